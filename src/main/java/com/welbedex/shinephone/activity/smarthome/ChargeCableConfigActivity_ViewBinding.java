/*
 * Wires the activity's annotated view fields and its button click to views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup fails if a required view is missing or has the wrong type. The
 * button's view is kept so unbind can detach its listener.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ChargeCableConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ChargeCableConfigActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnNextView;

  @UiThread
  public ChargeCableConfigActivity_ViewBinding(ChargeCableConfigActivity target) {
    // Searches the whole window content, so setContentView must already have run; the activity
    // binds right after calling it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeCableConfigActivity_ViewBinding(final ChargeCableConfigActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the ID is absent under source. The quoted text names the field in
    // that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.etIpValue = Utils.findRequiredViewAsType(source, R.id.et_ip_value, "field 'etIpValue'", EditText.class);
    target.clIp = Utils.findRequiredViewAsType(source, R.id.cl_ip, "field 'clIp'", ConstraintLayout.class);
    target.tvGateway = Utils.findRequiredViewAsType(source, R.id.tv_gateway, "field 'tvGateway'", TextView.class);
    target.etGatewayValue = Utils.findRequiredViewAsType(source, R.id.et_gateway_value, "field 'etGatewayValue'", EditText.class);
    target.clGateway = Utils.findRequiredViewAsType(source, R.id.cl_gateway, "field 'clGateway'", ConstraintLayout.class);
    target.tvMask = Utils.findRequiredViewAsType(source, R.id.tv_mask, "field 'tvMask'", TextView.class);
    target.etMaskValue = Utils.findRequiredViewAsType(source, R.id.et_mask_value, "field 'etMaskValue'", EditText.class);
    target.clMask = Utils.findRequiredViewAsType(source, R.id.cl_mask, "field 'clMask'", ConstraintLayout.class);
    target.tvDns = Utils.findRequiredViewAsType(source, R.id.tv_dns, "field 'tvDns'", TextView.class);
    target.etDnsValue = Utils.findRequiredViewAsType(source, R.id.et_dns_value, "field 'etDnsValue'", EditText.class);
    target.clDns = Utils.findRequiredViewAsType(source, R.id.cl_dns, "field 'clDns'", ConstraintLayout.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.etMacValue = Utils.findRequiredViewAsType(source, R.id.et_mac_value, "field 'etMacValue'", EditText.class);
    target.clMac = Utils.findRequiredViewAsType(source, R.id.cl_mac, "field 'clMac'", ConstraintLayout.class);
    View view;
    // The button is looked up once, then both assigned to btnNext and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a double tap opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeCableConfigActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so any later call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvSubtitle = null;
    target.tvIp = null;
    target.etIpValue = null;
    target.clIp = null;
    target.tvGateway = null;
    target.etGatewayValue = null;
    target.clGateway = null;
    target.tvMask = null;
    target.etMaskValue = null;
    target.clMask = null;
    target.tvDns = null;
    target.etDnsValue = null;
    target.clDns = null;
    target.tvMac = null;
    target.etMacValue = null;
    target.clMac = null;
    target.btnNext = null;

    // Removes the listener so the button no longer references the activity through the anonymous
    // class.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
