// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BoostLinkageActivity's views to its fields and sends clicks from five views (back, status,
 * save, timing row, meter row) to its one onViewClicked, which has to switch on the view id.
 */
public class BoostLinkageActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks bindings already cleared and is what the guard in unbind checks.
   */
  private BoostLinkageActivity target;

  /**
   * Kept only so unbind can detach the listener. For btnSave, clTimging and cl_select_ammeter,
   * these view7f fields are the only reference, since the activity has no field for them.
   */
  private View view7f08121a;

  private View view7f0811c2;

  private View view7f0811c9;

  private View view7f0811c5;

  private View view7f0811c3;

  @UiThread
  public BoostLinkageActivity_ViewBinding(BoostLinkageActivity target) {
    // Looks in the window's decor view, so setContentView must run first or the first lookup
    // throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostLinkageActivity_ViewBinding(final BoostLinkageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, leaving earlier fields and
    // listeners bound and later ones not.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08121a = view;
    // The debouncing listener drops further clicks on debounced views until the main thread
    // re-enables them, so one fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.rvConditon = Utils.findRequiredViewAsType(source, R.id.rv_conditon, "field 'rvConditon'", RecyclerView.class);
    // ivStatus is both a field and a click source, so it is nulled on the activity and detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view7f0811c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.tvAmmeterName = Utils.findRequiredViewAsType(source, R.id.tv_ammeter_name, "field 'tvAmmeterName'", TextView.class);
    target.tvTimgValue = Utils.findRequiredViewAsType(source, R.id.tvTimgValue, "field 'tvTimgValue'", AppCompatTextView.class);
    // Click-only binding: the save button gets no activity field, only view7f0811c9.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view7f0811c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTimging, "method 'onViewClicked'");
    view7f0811c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select_ammeter, "method 'onViewClicked'");
    view7f0811c3 = view;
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
    BoostLinkageActivity target = this.target;
    // Calling unbind twice throws here rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve fields set in the constructor; reads after unbind get null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvName = null;
    target.etNameValue = null;
    target.tvDetail = null;
    target.rvConditon = null;
    target.ivStatus = null;
    target.relativeLayout1 = null;
    target.tvAmmeterName = null;
    target.tvTimgValue = null;

    // The listeners captured the constructor's target, so they must be removed here or clicks
    // would still reach the unbound activity.
    view7f08121a.setOnClickListener(null);
    view7f08121a = null;
    view7f0811c2.setOnClickListener(null);
    view7f0811c2 = null;
    view7f0811c9.setOnClickListener(null);
    view7f0811c9 = null;
    view7f0811c5.setOnClickListener(null);
    view7f0811c5 = null;
    view7f0811c3.setOnClickListener(null);
    view7f0811c3 = null;
  }
}
