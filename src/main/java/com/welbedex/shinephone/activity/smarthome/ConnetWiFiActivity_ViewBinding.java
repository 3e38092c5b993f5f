/*
 * Wires a ConnetWiFiActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners. All four clickable views send
 * their clicks to the single onViewClicked method, which must tell them apart by the clicked view.
 * unbind reverses this and may run only once per binding.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ConnetWiFiActivity_ViewBinding implements Unbinder {
  private ConnetWiFiActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; card_ok and tv_fresh
   * have no activity field, so this is their only reference.
   */
  private View tvAptextView;

  private View tvConnectView;

  private View cardOkView;

  private View tvFreshView;

  public ConnetWiFiActivity_ViewBinding(ConnetWiFiActivity target) {
    // With no explicit root, the whole window's decor view is searched, so every id must exist in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ConnetWiFiActivity_ViewBinding(final ConnetWiFiActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws, and the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvChargeSn = Utils.findRequiredViewAsType(source, R.id.tv_charge_sn, "field 'tvChargeSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aptext, "field 'tvAptext' and method 'onViewClicked'");
    target.tvAptext = Utils.castView(view, R.id.tv_aptext, "field 'tvAptext'", TextView.class);
    tvAptextView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWifiSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tvWifiSsid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onViewClicked'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    tvConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_ok, "method 'onViewClicked'");
    cardOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh, "method 'onViewClicked'");
    tvFreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConnetWiFiActivity target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvChargeSn = null;
    target.tvAptext = null;
    target.tvWifiSsid = null;
    target.tvConnect = null;

    // Clearing the listeners lets the views release their anonymous listeners, which hold the
    // activity.
    tvAptextView.setOnClickListener(null);
    tvAptextView = null;
    tvConnectView.setOnClickListener(null);
    tvConnectView = null;
    cardOkView.setOnClickListener(null);
    cardOkView = null;
    tvFreshView.setOnClickListener(null);
    tvFreshView = null;
  }
}
