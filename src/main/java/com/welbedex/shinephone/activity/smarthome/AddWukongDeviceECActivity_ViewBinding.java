/*
 * Binds the views of an AddWukongDeviceECActivity to its fields and routes clicks on the back icon
 * and the OK button to its onViewClicked method. The constructor resolves each required view from
 * the source view, so a missing id fails at once. unbind undoes every assignment and may run only
 * once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class AddWukongDeviceECActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AddWukongDeviceECActivity target;

  /**
   * Kept apart from target.ivLeft so unbind can still detach its listener after the target's
   * fields have been nulled.
   */
  private View ivLeftView;

  private View btnOkView;

  public AddWukongDeviceECActivity_ViewBinding(AddWukongDeviceECActivity target) {
    // Uses the activity window's decor view as the search root, so every id in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddWukongDeviceECActivity_ViewBinding(final AddWukongDeviceECActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // The description string is only used in the exception ButterKnife throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWukongDeviceECActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call hits the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.headerView = null;
    target.ivIcon = null;
    target.tvTips = null;
    target.btnOk = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
