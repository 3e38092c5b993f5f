// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the datalogger settings views into the screen's fields. These include rows named for
 * router, time, server URL and base settings, plus tab_title, srl_pull and the unlock area. 24
 * views send their clicks to the screen's onViewClicked, and unbind undoes both the fields and the
 * listeners.
 */
public class DatalogerApSettingsActivity_ViewBinding implements Unbinder {
  private DatalogerApSettingsActivity target;

  /**
   * view7f080143 through view7f08015c, 24 in all, each keep one clickable view so that unbind can
   * remove its listener. Three of them (iv_intervals_next, tv_quite_ap and iv_datalog_time_next)
   * are held only here.
   */
  private View view7f080143;

  private View view7f080144;

  private View view7f080145;

  private View view7f080146;

  private View view7f080147;

  private View view7f080148;

  private View view7f080149;

  private View view7f080159;

  private View view7f08015b;

  private View view7f08015e;

  private View view7f08014c;

  private View view7f080134;

  private View view7f08014e;

  private View view7f080150;

  private View view7f080153;

  private View view7f08014b;

  private View view7f080154;

  private View view7f08014d;

  private View view7f08014f;

  private View view7f080151;

  private View view7f08015f;

  private View view7f08015a;

  private View view7f080160;

  private View view7f08015c;

  @UiThread
  public DatalogerApSettingsActivity_ViewBinding(DatalogerApSettingsActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. The first missing or mistyped id throws IllegalStateException naming
   * the field, and the earlier fields stay set with their listeners attached.
   */
  @UiThread
  public DatalogerApSettingsActivity_ViewBinding(final DatalogerApSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDhcp = Utils.findRequiredViewAsType(source, R.id.tv_dhcp, "field 'tvDhcp'", AppCompatTextView.class);
    // A CheckBox toggles itself before its click listener runs, so onViewClicked sees the new
    // checked state. A tap dropped by the debounce still toggles the box without calling the
    // handler, and setChecked from code calls neither.
    view = Utils.findRequiredView(source, R.id.cb_dhcp, "field 'cbDhcp' and method 'onViewClicked'");
    target.cbDhcp = Utils.castView(view, R.id.cb_dhcp, "field 'cbDhcp'", CheckBox.class);
    view7f080143 = view;
    // All debounced listeners share one enabled flag. After a click, any further click on this or
    // any other bound view is dropped until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method with the clicked view, and its id is the only
        // way to tell which of the 24 fired.
        target.onViewClicked(p0);
      }
    });
    // etIp is an AppCompatTextView despite its prefix, so it shows a value rather than taking
    // typed input. A tap on it and a tap on iv_ip_next each reach onViewClicked with their own id.
    view = Utils.findRequiredView(source, R.id.et_ip, "field 'etIp' and method 'onViewClicked'");
    target.etIp = Utils.castView(view, R.id.et_ip, "field 'etIp'", AppCompatTextView.class);
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ip_next, "field 'ivIpNext' and method 'onViewClicked'");
    target.ivIpNext = Utils.castView(view, R.id.iv_ip_next, "field 'ivIpNext'", ImageView.class);
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gateway and mask follow the same pattern as the IP: a value view plus a next arrow, each
    // with its own listener.
    view = Utils.findRequiredView(source, R.id.et_gateway, "field 'etGateway' and method 'onViewClicked'");
    target.etGateway = Utils.castView(view, R.id.et_gateway, "field 'etGateway'", AppCompatTextView.class);
    view7f080146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gateway_next, "field 'ivGatewayNext' and method 'onViewClicked'");
    target.ivGatewayNext = Utils.castView(view, R.id.iv_gateway_next, "field 'ivGatewayNext'", ImageView.class);
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mask, "field 'etMask' and method 'onViewClicked'");
    target.etMask = Utils.castView(view, R.id.et_mask, "field 'etMask'", AppCompatTextView.class);
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mask_next, "field 'ivMaskNext' and method 'onViewClicked'");
    target.ivMaskNext = Utils.castView(view, R.id.iv_mask_next, "field 'ivMaskNext'", ImageView.class);
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only with no listener, and unbind simply nulls it.
    target.llRouterSetting = Utils.findRequiredViewAsType(source, R.id.ll_router_setting, "field 'llRouterSetting'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.et_intervals, "field 'etIntervals' and method 'onViewClicked'");
    target.etIntervals = Utils.castView(view, R.id.et_intervals, "field 'etIntervals'", AppCompatTextView.class);
    view7f080159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and ids do not line up here: etDatalogSystemTime comes from et_datalog_time,
    // while etDatalogTime below comes from tv_datalog_time. Check the id before changing either
    // one.
    view = Utils.findRequiredView(source, R.id.et_datalog_time, "field 'etDatalogSystemTime' and method 'onViewClicked'");
    // Cast to a plain TextView, unlike the neighbouring value views, which are AppCompatTextView.
    target.etDatalogSystemTime = Utils.castView(view, R.id.et_datalog_time, "field 'etDatalogSystemTime'", TextView.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no listener; only et_datalog_time and iv_datalog_time_next react to taps for the
    // time value.
    target.etDatalogTime = Utils.findRequiredViewAsType(source, R.id.tv_datalog_time, "field 'etDatalogTime'", AppCompatTextView.class);
    // Like cbDhcp, this box has already flipped by the time onViewClicked reads it.
    view = Utils.findRequiredView(source, R.id.cb_synchronize_time, "field 'cbSynchronizeTime' and method 'onViewClicked'");
    target.cbSynchronizeTime = Utils.castView(view, R.id.cb_synchronize_time, "field 'cbSynchronizeTime'", CheckBox.class);
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTimeSetting = Utils.findRequiredViewAsType(source, R.id.ll_time_setting, "field 'llTimeSetting'", ConstraintLayout.class);
    // Server domain, IP and port each pair a value view with a next arrow, and all six of these
    // views take clicks.
    view = Utils.findRequiredView(source, R.id.et_server_domain, "field 'etServerDomain' and method 'onViewClicked'");
    target.etServerDomain = Utils.castView(view, R.id.et_server_domain, "field 'etServerDomain'", AppCompatTextView.class);
    view7f08014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnNext sits among the rows but goes to the same onViewClicked, so only its id separates it
    // from them.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header views (title, toolbar, headerView and statusBarView) are plain lookups with no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.et_server_ip, "field 'etServerIp' and method 'onViewClicked'");
    target.etServerIp = Utils.castView(view, R.id.et_server_ip, "field 'etServerIp'", AppCompatTextView.class);
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_server_port, "field 'etServerPort' and method 'onViewClicked'");
    target.etServerPort = Utils.castView(view, R.id.et_server_port, "field 'etServerPort'", AppCompatTextView.class);
    view7f080150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUrlSetting = Utils.findRequiredViewAsType(source, R.id.ll_url_setting, "field 'llUrlSetting'", ConstraintLayout.class);
    // etSerialnum takes clicks, while etMac, etDeviceType and etVersion below are lookups only. Of
    // the base values, only the serial and its arrow react to taps.
    view = Utils.findRequiredView(source, R.id.et_serialnum, "field 'etSerialnum' and method 'onViewClicked'");
    target.etSerialnum = Utils.castView(view, R.id.et_serialnum, "field 'etSerialnum'", AppCompatTextView.class);
    view7f080153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMac = Utils.findRequiredViewAsType(source, R.id.et_mac, "field 'etMac'", AppCompatTextView.class);
    target.etDeviceType = Utils.findRequiredViewAsType(source, R.id.et_device_type, "field 'etDeviceType'", AppCompatTextView.class);
    target.etVersion = Utils.findRequiredViewAsType(source, R.id.et_version, "field 'etVersion'", AppCompatTextView.class);
    target.llBaseSetting = Utils.findRequiredViewAsType(source, R.id.ll_base_setting, "field 'llBaseSetting'", ConstraintLayout.class);
    // cbDomainOnoff uses a click listener as well, so it has already toggled when onViewClicked
    // runs.
    view = Utils.findRequiredView(source, R.id.cb_domain_onoff, "field 'cbDomainOnoff' and method 'onViewClicked'");
    target.cbDomainOnoff = Utils.castView(view, R.id.cb_domain_onoff, "field 'cbDomainOnoff'", CheckBox.class);
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding sets no refresh listener on srl_pull; the screen must attach its own.
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_serialnum_next, "field 'ivSerialnumNext' and method 'onViewClicked'");
    target.ivSerialnumNext = Utils.castView(view, R.id.iv_serialnum_next, "field 'ivSerialnumNext'", ImageView.class);
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tab_title is bound with no listener, so tab selection is handled by the screen itself.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_server_domain_next, "field 'ivServerDomainNext' and method 'onViewClicked'");
    target.ivServerDomainNext = Utils.castView(view, R.id.iv_server_domain_next, "field 'ivServerDomainNext'", ImageView.class);
    view7f08014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_server_ip_next, "field 'ivServerIpNext' and method 'onViewClicked'");
    target.ivServerIpNext = Utils.castView(view, R.id.iv_server_ip_next, "field 'ivServerIpNext'", ImageView.class);
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_server_port_next, "field 'ivServerPortNext' and method 'onViewClicked'");
    target.ivServerPortNext = Utils.castView(view, R.id.iv_server_port_next, "field 'ivServerPortNext'", ImageView.class);
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Setting a click listener also marks this ConstraintLayout clickable, so taps anywhere in it
    // that no child consumes reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_unlock, "field 'clUnlock' and method 'onViewClicked'");
    target.clUnlock = Utils.castView(view, R.id.cl_unlock, "field 'clUnlock'", ConstraintLayout.class);
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click alone, so the description names only the method; no field takes this
    // view.
    view = Utils.findRequiredView(source, R.id.iv_intervals_next, "method 'onViewClicked'");
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_quite_ap likewise has no field; only view7f080160 keeps it, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_quite_ap, "method 'onViewClicked'");
    view7f080160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time row's arrow is the third view held only by the binding, and it is the last listener
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_datalog_time_next, "method 'onViewClicked'");
    view7f08015c = view;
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
    DatalogerApSettingsActivity target = this.target;
    // A second unbind finds target null and throws, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the guard above trips on any later call even if a line below throws.
    this.target = null;

    // Each of the 36 fields is set to null so the screen stops holding its views; code that
    // touches them after unbind meets null.
    target.tvDhcp = null;
    target.cbDhcp = null;
    target.etIp = null;
    target.ivIpNext = null;
    target.etGateway = null;
    target.ivGatewayNext = null;
    target.etMask = null;
    target.ivMaskNext = null;
    target.llRouterSetting = null;
    target.etIntervals = null;
    target.etDatalogSystemTime = null;
    target.etDatalogTime = null;
    target.cbSynchronizeTime = null;
    target.llTimeSetting = null;
    target.etServerDomain = null;
    target.btnNext = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.statusBarView = null;
    target.etServerIp = null;
    target.etServerPort = null;
    target.llUrlSetting = null;
    target.etSerialnum = null;
    target.etMac = null;
    target.etDeviceType = null;
    target.etVersion = null;
    target.llBaseSetting = null;
    target.cbDomainOnoff = null;
    target.srlPull = null;
    target.ivSerialnumNext = null;
    target.tabTitle = null;
    target.ivServerDomainNext = null;
    target.ivServerIpNext = null;
    target.ivServerPortNext = null;
    target.clUnlock = null;

    // Removing the 24 listeners releases the captured target from each view. The pairs may run in
    // any order, but each view must be detached before its reference is dropped.
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f08014c.setOnClickListener(null);
    view7f08014c = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f080150.setOnClickListener(null);
    view7f080150 = null;
    view7f080153.setOnClickListener(null);
    view7f080153 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    // This is the last of the 24; after it the binding holds no view and no screen.
    view7f08015c.setOnClickListener(null);
    view7f08015c = null;
  }
}
