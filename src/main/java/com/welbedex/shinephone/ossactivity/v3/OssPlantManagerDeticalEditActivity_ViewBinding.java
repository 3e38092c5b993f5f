// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.ossactivity.v3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OssPlantManagerDeticalEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private OssPlantManagerDeticalEditActivity target;

  /**
   * Each of these fields holds one clicked view, kept only so unbind can remove its listener.
   */
  private View view7f08017c;

  private View view7f080180;

  private View view7f080174;

  private View view7f080187;

  private View view7f080186;

  private View view7f080185;

  private View view7f080184;

  private View view7f080171;

  private View view7f08017a;

  private View view7f08016d;

  @UiThread
  public OssPlantManagerDeticalEditActivity_ViewBinding(OssPlantManagerDeticalEditActivity target) {
    // The decor view is the root of the whole window, so views from the activity's full layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every annotated field on the target and attaches the click listeners; it must run
   * after the target's content view is set, or the required lookups fail.
   */
  @UiThread
  public OssPlantManagerDeticalEditActivity_ViewBinding(
      final OssPlantManagerDeticalEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent or the view is of another type.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etAddress'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'mRelativeLayout1'", RelativeLayout.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'mTvCountry'", TextView.class);
    // One lookup serves both the field and the click binding; the description names both so a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.llCountry, "field 'mLlCountry' and method 'onViewClicked'");
    // castView checks the type separately, because findRequiredView returns a plain View.
    target.mLlCountry = Utils.castView(view, R.id.llCountry, "field 'mLlCountry'", LinearLayout.class);
    // Kept so unbind can clear this view's listener.
    view7f08017c = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the single onViewClicked(View); the target has to tell
        // them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'mEtMoney'", EditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'mTvUnit'", TextView.class);
    target.mEtMei = Utils.findRequiredViewAsType(source, R.id.etMei, "field 'mEtMei'", EditText.class);
    target.mEtCO2 = Utils.findRequiredViewAsType(source, R.id.etCO2, "field 'mEtCO2'", EditText.class);
    target.mEtSO2 = Utils.findRequiredViewAsType(source, R.id.etSO2, "field 'mEtSO2'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLocation, "field 'mLlLocation' and method 'onViewClicked'");
    target.mLlLocation = Utils.castView(view, R.id.llLocation, "field 'mLlLocation'", LinearLayout.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnit, "field 'mLlUnit' and method 'onViewClicked'");
    target.mLlUnit = Utils.castView(view, R.id.llUnit, "field 'mLlUnit'", LinearLayout.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationImg, "field 'mIvLocationImg' and method 'onViewClicked'");
    target.mIvLocationImg = Utils.castView(view, R.id.ivLocationImg, "field 'mIvLocationImg'", ImageView.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLocationImg, "field 'mLlLocationImg' and method 'onViewClicked'");
    target.mLlLocationImg = Utils.castView(view, R.id.llLocationImg, "field 'mLlLocationImg'", LinearLayout.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlantImg, "field 'mIvPlantImg' and method 'onViewClicked'");
    target.mIvPlantImg = Utils.castView(view, R.id.ivPlantImg, "field 'mIvPlantImg'", ImageView.class);
    view7f080185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlantImg, "field 'mLlPlantImg' and method 'onViewClicked'");
    target.mLlPlantImg = Utils.castView(view, R.id.llPlantImg, "field 'mLlPlantImg'", LinearLayout.class);
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ten views get the same listener in all: llCountry, llLocation, llUnit, ivLocationImg,
    // llLocationImg, ivPlantImg, llPlantImg, llInstallTime, llTimeZ and llPlantType.
    target.mTvTimeZ = Utils.findRequiredViewAsType(source, R.id.tvTimeZ, "field 'mTvTimeZ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llInstallTime, "field 'mLlInstallTime' and method 'onViewClicked'");
    target.mLlInstallTime = Utils.castView(view, R.id.llInstallTime, "field 'mLlInstallTime'", LinearLayout.class);
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInstallTime = Utils.findRequiredViewAsType(source, R.id.tvInstallTime, "field 'mTvInstallTime'", TextView.class);
    target.mTvPlantType = Utils.findRequiredViewAsType(source, R.id.tvPlantType, "field 'mTvPlantType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTimeZ, "field 'mLlTimeZ' and method 'onViewClicked'");
    target.mLlTimeZ = Utils.castView(view, R.id.llTimeZ, "field 'mLlTimeZ'", LinearLayout.class);
    view7f08017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAlias = Utils.findRequiredViewAsType(source, R.id.etAlias, "field 'mEtAlias'", EditText.class);
    target.mEtPlantName = Utils.findRequiredViewAsType(source, R.id.etPlantName, "field 'mEtPlantName'", EditText.class);
    target.mEtPower = Utils.findRequiredViewAsType(source, R.id.etPower, "field 'mEtPower'", EditText.class);
    // llPlantType is bound only for clicks; no target field receives it, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.llPlantType, "method 'onViewClicked'");
    view7f08016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    OssPlantManagerDeticalEditActivity target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling the view fields drops the activity's references to its views.
    target.etAddress = null;
    target.etCity = null;
    target.llCity = null;
    target.llAddress = null;
    target.mRelativeLayout1 = null;
    target.mTvCountry = null;
    target.mLlCountry = null;
    target.headerView = null;
    target.mEtMoney = null;
    target.mTvUnit = null;
    target.mEtMei = null;
    target.mEtCO2 = null;
    target.mEtSO2 = null;
    target.mTvLocation = null;
    target.mLlLocation = null;
    target.mLlUnit = null;
    target.mIvLocationImg = null;
    target.mLlLocationImg = null;
    target.mIvPlantImg = null;
    target.mLlPlantImg = null;
    target.mTvTimeZ = null;
    target.mLlInstallTime = null;
    target.mTvInstallTime = null;
    target.mTvPlantType = null;
    target.mLlTimeZ = null;
    target.mEtAlias = null;
    target.mEtPlantName = null;
    target.mEtPower = null;

    // Each anonymous listener captured the final target, so removing it breaks the link from the
    // view back to the activity.
    view7f08017c.setOnClickListener(null);
    view7f08017c = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    // After this, the binding holds no view and no target.
    view7f08016d.setOnClickListener(null);
    view7f08016d = null;
  }
}
