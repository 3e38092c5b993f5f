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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of BoostLinkDetailActivity's layout to the activity's fields. It also sends
 * clicks from thirteen views to the activity's one onViewClicked method, which has to tell them
 * apart by the clicked view's id.
 */
public class BoostLinkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings were
   * already cleared, and unbind uses this as its guard against a second call.
   */
  private BoostLinkDetailActivity target;

  /**
   * Each view7f field keeps one clickable view so unbind can detach its listener. For the
   * click-only views (ll_export_select, ll_import_select, iv_max_tips, iv_min_tips) these fields
   * are the binding's only reference, because the activity has no field for them.
   */
  private View view7f08121a;

  private View view7f0811ac;

  private View view7f081166;

  private View view7f0811b1;

  private View view7f08065c;

  private View view7f08121c;

  private View view7f0811ba;

  private View view7f0811b4;

  private View view7f0811bf;

  private View view7f0811a5;

  private View view7f0811a8;

  private View view7f0811b6;

  private View view7f0811bc;

  @UiThread
  public BoostLinkDetailActivity_ViewBinding(BoostLinkDetailActivity target) {
    // Searches the window's decor view, so the activity must already have called setContentView.
    // Otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostLinkDetailActivity_ViewBinding(final BoostLinkDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind has something to clear even if the
    // bindings were only partly made.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description, when the id is missing
    // from the source view. A throw partway through leaves the fields and listeners set so far in
    // place, and the rest unbound.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08121a = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the re-enable it posted after the first click. A quick double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's final target parameter, not
        // this.target. Clearing the field in unbind does not stop it; only removing the listener
        // does.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step. No listener is attached here, so this
    // view gets no view7f field and unbind only nulls the activity's reference.
    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tv_condition_title, "field 'tvConditionTitle'", TextView.class);
    target.tvImportType = Utils.findRequiredViewAsType(source, R.id.tv_import_type, "field 'tvImportType'", TextView.class);
    target.gpExPort = Utils.findRequiredViewAsType(source, R.id.gp_export, "field 'gpExPort'", Group.class);
    view = Utils.findRequiredView(source, R.id.et_power, "field 'etPower' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not a TextView. An EditText in the
    // layout passes, since it extends TextView, but the field then offers only the TextView type.
    target.etPower = Utils.castView(view, R.id.et_power, "field 'etPower'", TextView.class);
    view7f0811ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExportSelect = Utils.findRequiredViewAsType(source, R.id.iv_export_select, "field 'ivExportSelect'", ImageView.class);
    target.ivImportSelect = Utils.findRequiredViewAsType(source, R.id.iv_import_select, "field 'ivImportSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_limit_type, "field 'tvLimitType' and method 'onViewClicked'");
    target.tvLimitType = Utils.castView(view, R.id.tv_limit_type, "field 'tvLimitType'", TextView.class);
    view7f081166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_temp_setting, "field 'clTempSetting' and method 'onViewClicked'");
    target.clTempSetting = Utils.castView(view, R.id.cl_temp_setting, "field 'clTempSetting'", ConstraintLayout.class);
    view7f0811b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onoff_status, "field 'ivOnoffStatus' and method 'onViewClicked'");
    target.ivOnoffStatus = Utils.castView(view, R.id.iv_onoff_status, "field 'ivOnoffStatus'", ImageView.class);
    view7f08065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f08121c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.tvExportSelect = Utils.findRequiredViewAsType(source, R.id.tv_export_select, "field 'tvExportSelect'", AutofitTextViewThree.class);
    target.tvImportSelect = Utils.findRequiredViewAsType(source, R.id.tv_import_select, "field 'tvImportSelect'", AutofitTextViewThree.class);
    view = Utils.findRequiredView(source, R.id.iv_min_time, "field 'ivMinTime' and method 'onViewClicked'");
    target.ivMinTime = Utils.castView(view, R.id.iv_min_time, "field 'ivMinTime'", ImageView.class);
    view7f0811ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_max_time, "field 'ivMaxTime' and method 'onViewClicked'");
    target.ivMaxTime = Utils.castView(view, R.id.iv_max_time, "field 'ivMaxTime'", ImageView.class);
    view7f0811b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDurationMax = Utils.findRequiredViewAsType(source, R.id.et_duration_max, "field 'etDurationMax'", EditText.class);
    target.etDurationMin = Utils.findRequiredViewAsType(source, R.id.et_duration_min, "field 'etDurationMin'", EditText.class);
    target.tvTimeMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_min_unit, "field 'tvTimeMinUnit'", TextView.class);
    target.tvTimeMaxUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_max_unit, "field 'tvTimeMaxUnit'", TextView.class);
    target.clDurationMin = Utils.findRequiredViewAsType(source, R.id.cl_duration_min, "field 'clDurationMin'", ConstraintLayout.class);
    target.clDurationMax = Utils.findRequiredViewAsType(source, R.id.cl_duration_max, "field 'clDurationMax'", ConstraintLayout.class);
    target.tvOnoff = Utils.findRequiredViewAsType(source, R.id.tv_onoff, "field 'tvOnoff'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f0811bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the description names just the method. The view is kept in view7f0811a5
    // and nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.ll_export_select, "method 'onViewClicked'");
    view7f0811a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_import_select, "method 'onViewClicked'");
    view7f0811a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_max_tips, "method 'onViewClicked'");
    view7f0811b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_min_tips, "method 'onViewClicked'");
    view7f0811bc = view;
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
    BoostLinkDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so a repeat call hits the guard even if the rest
    // of this method has thrown.
    this.target = null;

    // These are the 28 fields set in the constructor. Once they are nulled, the activity's code
    // that reads them after unbind gets null instead of a detached view.
    target.ivLeft = null;
    target.tvConditionTitle = null;
    target.tvImportType = null;
    target.gpExPort = null;
    target.etPower = null;
    target.ivExportSelect = null;
    target.ivImportSelect = null;
    target.tvLimitType = null;
    target.clTempSetting = null;
    target.ivOnoffStatus = null;
    target.tvTempValue = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvTitle = null;
    target.tvExportSelect = null;
    target.tvImportSelect = null;
    target.ivMinTime = null;
    target.ivMaxTime = null;
    target.etDurationMax = null;
    target.etDurationMin = null;
    target.tvTimeMinUnit = null;
    target.tvTimeMaxUnit = null;
    target.clDurationMin = null;
    target.clDurationMax = null;
    target.tvOnoff = null;
    target.tvDeviceName = null;
    target.relativeLayout1 = null;
    target.tvDelete = null;

    // Each listener is removed before its view reference is dropped. Otherwise a later click would
    // still call onViewClicked on the released activity through the captured target.
    view7f08121a.setOnClickListener(null);
    view7f08121a = null;
    view7f0811ac.setOnClickListener(null);
    view7f0811ac = null;
    view7f081166.setOnClickListener(null);
    view7f081166 = null;
    view7f0811b1.setOnClickListener(null);
    view7f0811b1 = null;
    view7f08065c.setOnClickListener(null);
    view7f08065c = null;
    view7f08121c.setOnClickListener(null);
    view7f08121c = null;
    view7f0811ba.setOnClickListener(null);
    view7f0811ba = null;
    view7f0811b4.setOnClickListener(null);
    view7f0811b4 = null;
    view7f0811bf.setOnClickListener(null);
    view7f0811bf = null;
    view7f0811a5.setOnClickListener(null);
    view7f0811a5 = null;
    view7f0811a8.setOnClickListener(null);
    view7f0811a8 = null;
    view7f0811b6.setOnClickListener(null);
    view7f0811b6 = null;
    view7f0811bc.setOnClickListener(null);
    view7f0811bc = null;
  }
}
