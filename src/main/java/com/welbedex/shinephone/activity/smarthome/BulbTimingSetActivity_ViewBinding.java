// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the bulb timing screen's views into the activity. The four rows and the delete text are
 * all wired to the one onViewClicked handler. The views that get listeners are also kept in fields
 * of this class, so unbind can detach them.
 */
public class BulbTimingSetActivity_ViewBinding implements Unbinder {
  private BulbTimingSetActivity target;

  /**
   * These hold the clicked views only so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view7f08016c;

  private View view7f080168;

  private View view7f080170;

  private View view7f080164;

  private View view7f080129;

  @UiThread
  public BulbTimingSetActivity_ViewBinding(BulbTimingSetActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulbTimingSetActivity_ViewBinding(final BulbTimingSetActivity target, View source) {
    this.target = target;

    View view;
    // Each "Required" lookup throws IllegalStateException if the id is absent or the view is not
    // of the given class.
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.iv_more3, "field 'ivMore3'", ImageView.class);
    target.ivMore4 = Utils.findRequiredViewAsType(source, R.id.iv_more4, "field 'ivMore4'", ImageView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", AppCompatTextView.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tv_repeat_value, "field 'tvRepeatValue'", AppCompatTextView.class);
    target.tvOnoffValue = Utils.findRequiredViewAsType(source, R.id.tv_onoff_value, "field 'tvOnoffValue'", AppCompatTextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvOnoff = Utils.findRequiredViewAsType(source, R.id.tv_onoff, "field 'tvOnoff'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // For clickable views, the view is found once as a plain View and then checked with castView.
    // That same instance is then kept for the listener and its removal.
    view = Utils.findRequiredView(source, R.id.cl_onoff, "field 'clOnoff' and method 'onViewClicked'");
    target.clOnoff = Utils.castView(view, R.id.cl_onoff, "field 'clOnoff'", ConstraintLayout.class);
    view7f08016c = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on, so onViewClicked has to tell the rows apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_repeat, "field 'clRepeat' and method 'onViewClicked'");
    target.clRepeat = Utils.castView(view, R.id.cl_repeat, "field 'clRepeat'", ConstraintLayout.class);
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_temp, "field 'clTemp' and method 'onViewClicked'");
    target.clTemp = Utils.castView(view, R.id.cl_temp, "field 'clTemp'", ConstraintLayout.class);
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_time, "field 'clTime' and method 'onViewClicked'");
    target.clTime = Utils.castView(view, R.id.cl_time, "field 'clTime'", ConstraintLayout.class);
    view7f080164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // statusBarView has no type check; any view with that id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // tvDelete is the fifth view sent to onViewClicked, next to the four rows.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f080129 = view;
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
    BulbTimingSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the null check above.
    this.target = null;

    target.ivMore1 = null;
    target.ivMore2 = null;
    target.ivMore3 = null;
    target.ivMore4 = null;
    target.tvTimeValue = null;
    target.tvRepeatValue = null;
    target.tvOnoffValue = null;
    target.tvTempValue = null;
    target.tvTitle = null;
    target.tvRepeat = null;
    target.tvTemp = null;
    target.tvOnoff = null;
    target.tvTime = null;
    target.headerView = null;
    target.clOnoff = null;
    target.clRepeat = null;
    target.clTemp = null;
    target.clTime = null;
    target.toolbar = null;
    target.statusBarView = null;
    target.tvDelete = null;

    // Detaching the listeners stops the anonymous classes, which hold target, from keeping the
    // activity alive through views that outlive this binding.
    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080164.setOnClickListener(null);
    view7f080164 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
  }
}
