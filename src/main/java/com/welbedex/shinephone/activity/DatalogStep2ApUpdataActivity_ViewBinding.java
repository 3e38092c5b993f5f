/*
 * Wires the views of a DatalogStep2ApUpdataActivity layout into the activity's fields and sends
 * clicks on the retry and check-host buttons to its onViewClicked method. The constructor looks up
 * every view under one root and fails if a required id is missing or has the wrong type. It keeps
 * the two clickable buttons so that unbind can later detach their listeners. unbind may run only
 * once after binding; it clears every field and listener, and a second call throws.
 */
package com.welbedex.shinephone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DatalogStep2ApUpdataActivity_ViewBinding implements Unbinder {
  private DatalogStep2ApUpdataActivity target;

  /**
   * Holds the retry button apart from the activity's field because unbind nulls that field before
   * it detaches the listener.
   */
  private View view7f08012a;

  /**
   * Holds the check-host button for the same reason, so its listener can still be removed after
   * btnCheckHost is cleared.
   */
  private View view7f08011c;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs or the lookups fail.
   */
  public DatalogStep2ApUpdataActivity_ViewBinding(DatalogStep2ApUpdataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatalogStep2ApUpdataActivity_ViewBinding(final DatalogStep2ApUpdataActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is absent, so a layout change
    // that drops a view shows up at binding time, not later as a null field.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", androidx.appcompat.widget.AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", android.widget.LinearLayout.class);
    target.gropUpdataing = Utils.findRequiredViewAsType(source, R.id.grop_updataing, "field 'gropUpdataing'", androidx.constraintlayout.widget.Group.class);
    target.ivUpdata = Utils.findRequiredViewAsType(source, R.id.iv_updata, "field 'ivUpdata'", ImageView.class);
    target.bpProgress = Utils.findRequiredViewAsType(source, R.id.bp_progress, "field 'bpProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.gropUpdataError = Utils.findRequiredViewAsType(source, R.id.grop_updata_error, "field 'gropUpdataError'", androidx.constraintlayout.widget.Group.class);
    target.ivUpdataError = Utils.findRequiredViewAsType(source, R.id.iv_updata_error, "field 'ivUpdataError'", ImageView.class);
    target.tvErrorTittle = Utils.findRequiredViewAsType(source, R.id.tv_error_tittle, "field 'tvErrorTittle'", TextView.class);
    target.tvErrorCheck = Utils.findRequiredViewAsType(source, R.id.tv_error_check, "field 'tvErrorCheck'", TextView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    // Looks the button up once as a plain View, so one reference serves the field, the saved copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view7f08012a = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap calls onViewClicked only once. Both buttons share onViewClicked, which must
    // tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_host, "field 'btnCheckHost' and method 'onViewClicked'");
    target.btnCheckHost = Utils.castView(view, R.id.btn_check_host, "field 'btnCheckHost'", Button.class);
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.groupReseting = Utils.findRequiredViewAsType(source, R.id.grop_reseting, "field 'groupReseting'", androidx.constraintlayout.widget.Group.class);
    target.bpReseting = Utils.findRequiredViewAsType(source, R.id.bp_reseting, "field 'bpReseting'", ProgressBar.class);
    target.tvReseting = Utils.findRequiredViewAsType(source, R.id.tv_reseting, "field 'tvReseting'", TextView.class);
  }

  @Override
  public void unbind() {
    DatalogStep2ApUpdataActivity target = this.target;
    // The target is cleared before any field, so a repeated unbind stops here with an exception
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.gropUpdataing = null;
    target.ivUpdata = null;
    target.bpProgress = null;
    target.tvProgress = null;
    target.tvTips = null;
    target.tvTips2 = null;
    target.gropUpdataError = null;
    target.ivUpdataError = null;
    target.tvErrorTittle = null;
    target.tvErrorCheck = null;
    target.tvHostName = null;
    target.btnRetry = null;
    target.btnCheckHost = null;
    target.groupReseting = null;
    target.bpReseting = null;
    target.tvReseting = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer keep it reachable.
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
  }
}
