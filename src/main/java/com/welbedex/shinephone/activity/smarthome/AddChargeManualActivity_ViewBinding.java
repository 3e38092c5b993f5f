/*
 * Wires AddChargeManualActivity's annotated fields and its two click targets: the Next button and
 * the scan row both forward clicks to addDevice through debouncing listeners. unbind() may be
 * called only once; it nulls the fields and detaches both listeners.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class AddChargeManualActivity_ViewBinding implements Unbinder {
  private AddChargeManualActivity target;

  /**
   * Kept so that unbind() can remove the Next button's listener.
   */
  private View view7f0800ea;

  /**
   * Kept so that unbind() can remove the scan row's listener.
   */
  private View view7f0808a8;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public AddChargeManualActivity_ViewBinding(AddChargeManualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChargeManualActivity_ViewBinding(final AddChargeManualActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.etInputSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'etInputSn'", EditText.class);
    // btnNext is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'addDevice'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'addDevice'");
    view7f0808a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddChargeManualActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.etInputSn = null;
    target.btnNext = null;

    // Detaching the listeners drops the views' references to the activity.
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0808a8.setOnClickListener(null);
    view7f0808a8 = null;
  }
}
