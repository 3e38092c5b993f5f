/*
 * Binds AddChargingActivity's header and SN input views and routes clicks on the confirm button
 * and the scan-add row to addDevice through debounced listeners. Both clickable views are kept as
 * fields so that unbind can detach their listeners. unbind may run only once, and a second call
 * throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class AddChargingActivity_ViewBinding implements Unbinder {
  private AddChargingActivity target;

  private View btConfirmView;
  private View llScanAddView;

  /**
   * Without a separate source view, the view lookups run against the activity window's decor view.
   */
  public AddChargingActivity_ViewBinding(AddChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChargingActivity_ViewBinding(final AddChargingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given field or method description if that id is not in the
    // inflated layout.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'etSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btConfirm, "method 'addDevice'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_add, "method 'addDevice'");
    llScanAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddChargingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.headerView = null;
    target.etSn = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    llScanAddView.setOnClickListener(null);
    llScanAddView = null;
  }
}
