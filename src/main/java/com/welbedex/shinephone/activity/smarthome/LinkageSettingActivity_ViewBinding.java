/*
 * Connects the settings screen's views to the fields of a LinkageSettingActivity and sends clicks
 * on eleven of those views to the activity's single onViewClicked method. The constructor looks up
 * every view under a root view, stores it in the target's fields and attaches debounced click
 * listeners. It also keeps its own reference to each clickable view. unbind reverses this by
 * clearing the target's fields, then removing each listener and dropping the stored view. The
 * binding must be built before the activity touches its view fields, and unbind may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public class LinkageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private LinkageSettingActivity target;

  /**
   * Each of these eleven view fields holds one clickable view for as long as the binding lives, so
   * that unbind can remove its listener. Views that only fill a field are not kept here.
   */
  private View view7f090478;

  private View view7f0909cc;

  private View view7f090632;

  private View view7f0906cd;

  private View view7f090291;

  private View view7f090796;

  private View view7f0904e9;

  private View view7f090708;

  private View view7f090681;

  private View view7f0905e4;

  private View view7f09059e;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups below will throw.
   */
  public LinkageSettingActivity_ViewBinding(LinkageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing id or wrong view class throws. The layout must
   * therefore contain every id below with the matching type.
   */
  public LinkageSettingActivity_ViewBinding(final LinkageSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // Clickable views are first fetched as a plain View, so that the same reference can be cast
    // into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f090478 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched, and this gate is shared by all such listeners. Two quick taps on different bound
    // views therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the tapped view, so
        // onViewClicked has to tell the views apart by that argument, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f0909cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only fill a field get no listener and no extra reference, so unbind only has to
    // null the field.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.ivExportSelect = Utils.findRequiredViewAsType(source, R.id.iv_export_select, "field 'ivExportSelect'", ImageView.class);
    target.tvExportSelect = Utils.findRequiredViewAsType(source, R.id.tv_export_select, "field 'tvExportSelect'", AutofitTextViewThree.class);
    target.ivImportSelect = Utils.findRequiredViewAsType(source, R.id.iv_import_select, "field 'ivImportSelect'", ImageView.class);
    target.tvImportSelect = Utils.findRequiredViewAsType(source, R.id.tv_import_select, "field 'tvImportSelect'", AutofitTextViewThree.class);
    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tv_condition_title, "field 'tvConditionTitle'", TextView.class);
    target.etPower = Utils.findRequiredViewAsType(source, R.id.et_power, "field 'etPower'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_limit_type, "field 'tvLimitType' and method 'onViewClicked'");
    target.tvLimitType = Utils.castView(view, R.id.tv_limit_type, "field 'tvLimitType'", TextView.class);
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_onoff_status, "field 'ivOnoffStatus' and method 'onViewClicked'");
    target.ivOnoffStatus = Utils.castView(view, R.id.iv_onoff_status, "field 'ivOnoffStatus'", ImageView.class);
    view7f0906cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clDeviceStatus = Utils.findRequiredViewAsType(source, R.id.cl_device_status, "field 'clDeviceStatus'", ConstraintLayout.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_temp_setting, "field 'clTempSetting' and method 'onViewClicked'");
    target.clTempSetting = Utils.castView(view, R.id.cl_temp_setting, "field 'clTempSetting'", ConstraintLayout.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDurationMax = Utils.findRequiredViewAsType(source, R.id.et_duration_max, "field 'etDurationMax'", EditText.class);
    // The quoted text is used only in the exception message when the lookup fails. It names the
    // Java field, so it may differ from the layout id.
    view = Utils.findRequiredView(source, R.id.iv_time_max_status, "field 'ivTimeStatusMax' and method 'onViewClicked'");
    target.ivTimeStatusMax = Utils.castView(view, R.id.iv_time_max_status, "field 'ivTimeStatusMax'", ImageView.class);
    view7f090796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clDurationMax = Utils.findRequiredViewAsType(source, R.id.cl_duration_max, "field 'clDurationMax'", ConstraintLayout.class);
    target.tvValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_value_title, "field 'tvValueTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_value_type, "field 'clValueType' and method 'onViewClicked'");
    target.clValueType = Utils.castView(view, R.id.cl_value_type, "field 'clValueType'", ConstraintLayout.class);
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f090708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clDurationMin = Utils.findRequiredViewAsType(source, R.id.cl_duration_min, "field 'clDurationMin'", ConstraintLayout.class);
    target.etDurationMin = Utils.findRequiredViewAsType(source, R.id.et_duration_min, "field 'etDurationMin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_time_min_status, "field 'ivTimeStatusMin' and method 'onViewClicked'");
    target.ivTimeStatusMin = Utils.castView(view, R.id.iv_time_min_status, "field 'ivTimeStatusMin'", ImageView.class);
    view7f090681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnoffStatus = Utils.findRequiredViewAsType(source, R.id.tv_onoff_status, "field 'tvOnoffStatus'", TextView.class);
    // This view gets a listener but no activity field, so the view field below is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_export_select, "method 'onViewClicked'");
    view7f0905e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the export row: the view is click-only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_import_select, "method 'onViewClicked'");
    view7f09059e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up. Afterwards the activity's bound fields read as null.
   */
  @Override
  public void unbind() {
    LinkageSettingActivity target = this.target;
    // A second call fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding. Any later
    // access through these fields gets null.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.ivExportSelect = null;
    target.tvExportSelect = null;
    target.ivImportSelect = null;
    target.tvImportSelect = null;
    target.tvConditionTitle = null;
    target.etPower = null;
    target.tvLimitType = null;
    target.tvDeviceName = null;
    target.ivOnoffStatus = null;
    target.clDeviceStatus = null;
    target.tvTempValue = null;
    target.clTempSetting = null;
    target.etDurationMax = null;
    target.ivTimeStatusMax = null;
    target.clDurationMax = null;
    target.tvValueTitle = null;
    target.clValueType = null;
    target.tvDelete = null;
    target.clDurationMin = null;
    target.etDurationMin = null;
    target.ivTimeStatusMin = null;
    target.tvOnoffStatus = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep
    // calling into the activity through the anonymous listeners, which capture target.
    view7f090478.setOnClickListener(null);
    view7f090478 = null;
    view7f0909cc.setOnClickListener(null);
    view7f0909cc = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f0906cd.setOnClickListener(null);
    view7f0906cd = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090796.setOnClickListener(null);
    view7f090796 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f090681.setOnClickListener(null);
    view7f090681 = null;
    view7f0905e4.setOnClickListener(null);
    view7f0905e4 = null;
    view7f09059e.setOnClickListener(null);
    view7f09059e = null;
  }
}
