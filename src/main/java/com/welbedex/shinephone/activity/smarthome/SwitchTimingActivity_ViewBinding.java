// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for SwitchTimingActivity. The constructor looks up views under the root,
 * stores eight fields on the activity and gives five views a click listener that forwards to
 * onViewClicked. unbind undoes all of it and may run only once.
 */
public class SwitchTimingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private SwitchTimingActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view7f080188;

  private View view7f080129;

  private View view7f0801a7;

  private View view7f0801a4;

  private View view7f0801a3;

  @UiThread
  public SwitchTimingActivity_ViewBinding(SwitchTimingActivity target) {
    // Binds against the window's decor view, so every id must be found in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchTimingActivity_ViewBinding(final SwitchTimingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and this string names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f080188 = view;
    // Butter Knife's debouncing listener drops a click that follows another before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvSwitch = Utils.findRequiredViewAsType(source, R.id.rvSwitch, "field 'rvSwitch'", RecyclerView.class);
    target.ivHeadSwitch = Utils.findRequiredViewAsType(source, R.id.ivHeadSwitch, "field 'ivHeadSwitch'", ImageView.class);
    // tvName must be an AutoFitTextViewTwo; a view of another type makes the lookup throw.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AutoFitTextViewTwo.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_save, rlHeadSwitch and clPanelHead get only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeadSwitch, "method 'onViewClicked'");
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPanelHead, "method 'onViewClicked'");
    view7f0801a3 = view;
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
    SwitchTimingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvSwitch = null;
    target.ivHeadSwitch = null;
    target.tvName = null;
    target.tvDelete = null;

    // Removing the listeners drops the views' references to the activity.
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
  }
}
