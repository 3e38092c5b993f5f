// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a DeviceTimingSetActivity to its layout. The constructor looks up each required view,
 * stores eleven of them in the activity's fields and routes the clicks of seven of them to
 * onViewClicked; unbind undoes both.
 */
public class DeviceTimingSetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null once unbind has run, which is how a second unbind is
   * detected.
   */
  private DeviceTimingSetActivity target;

  /**
   * This field and the six below hold the seven views that get a click listener, so unbind can
   * remove those listeners. The clOnOff and clRepeat views are reachable only through these
   * fields, since the activity has no field for them.
   */
  private View view7f080188;

  private View view7f08018a;

  private View view7f080197;

  private View view7f0801a0;

  private View view7f080163;

  private View view7f08019d;

  private View view7f08019a;

  @UiThread
  public DeviceTimingSetActivity_ViewBinding(DeviceTimingSetActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    // A view missing from it makes the lookups below throw IllegalStateException, with the quoted
    // field and method names in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimingSetActivity_ViewBinding(final DeviceTimingSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id and castView on a view of the wrong class, so a
    // layout change shows up here at bind time rather than later as a null or a ClassCastException
    // in the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f080188 = view;
    // Every listener forwards the clicked view to the one onViewClicked, which has to tell the
    // seven views apart by id. DebouncingOnClickListener drops further clicks until the current
    // one has been dispatched, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvOnOffValue = Utils.findRequiredViewAsType(source, R.id.tvOnOffValue, "field 'tvOnOffValue'", AutoFitTextViewTwo.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tvRepeatValue, "field 'tvRepeatValue'", AutoFitTextViewTwo.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", AutoFitTextViewTwo.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tvTempValue, "field 'tvTempValue'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.clTime, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.clTime, "field 'clTime'", ConstraintLayout.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTemp, "field 'clTemp' and method 'onViewClicked'");
    target.clTemp = Utils.castView(view, R.id.clTemp, "field 'clTemp'", ConstraintLayout.class);
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the activity gets no field for this row.
    view = Utils.findRequiredView(source, R.id.clOnOff, "method 'onViewClicked'");
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRepeat, "method 'onViewClicked'");
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimingSetActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the layout; any code that reads them
    // afterwards gets null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvOnOffValue = null;
    target.tvRepeatValue = null;
    target.tvTimeValue = null;
    target.tvTempValue = null;
    target.clTime = null;
    target.clTemp = null;
    target.tvDelete = null;

    // Each listener captures the activity, so it is removed from its view too; otherwise a view
    // that outlives the binding would keep the activity reachable.
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
  }
}
