/*
 * Assigns BoostInfoActivity's eight view fields from views found under a source view. Clicks on
 * btn_reboot, tvDelete and cl_load all go to the activity's single onViewClicked, which tells them
 * apart by view id, and each click passes through a DebouncingOnClickListener. unbind reverses
 * this: it clears the target reference first, so a second call throws IllegalStateException, then
 * nulls the fields and detaches the three listeners.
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

public class BoostInfoActivity_ViewBinding implements Unbinder {
  private BoostInfoActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners later.
   */
  private View view7f080129;

  private View view7f080d13;

  private View view7f0801cc;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's layout can be
   * found.
   */
  public BoostInfoActivity_ViewBinding(BoostInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoostInfoActivity_ViewBinding(final BoostInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a view of the wrong type fails during binding
    // instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tvSnValue'", AppCompatTextView.class);
    target.tvMailingAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_mailing_address_value, "field 'tvMailingAddressValue'", TextView.class);
    target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tvVersionValue'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", TextView.class);
    target.tvLoadList = Utils.findRequiredViewAsType(source, R.id.tv_load_list, "field 'tvLoadList'", TextView.class);
    // The local view is reused for each clickable view. Each reference is copied into its own
    // field before the next lookup overwrites it, so unbind can still reach all three.
    view = Utils.findRequiredView(source, R.id.btn_reboot, "method 'onViewClicked'");
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    view7f080d13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_load, "method 'onViewClicked'");
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoostInfoActivity target = this.target;
    // Because target is cleared before the fields, this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvSnValue = null;
    target.tvMailingAddressValue = null;
    target.tvVersionValue = null;
    target.tvStatusValue = null;
    target.tvLoadList = null;

    // Detaches the three listeners so the views stop calling into the activity.
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f080d13.setOnClickListener(null);
    view7f080d13 = null;
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
  }
}
