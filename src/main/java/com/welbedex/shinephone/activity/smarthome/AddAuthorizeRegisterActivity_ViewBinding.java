/*
 * Wires AddAuthorizeRegisterActivity's annotated fields and click handlers: each view is looked up
 * in the source view and stored on the activity. The terms link and the finish button both forward
 * clicks to toRegister through debouncing listeners, which drop rapid repeat taps. unbind() undoes
 * all of this once, clearing the fields and detaching the listeners.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class AddAuthorizeRegisterActivity_ViewBinding implements Unbinder {
  private AddAuthorizeRegisterActivity target;

  /**
   * Kept so that unbind() can remove the listener from the terms link.
   */
  private View view7f080c25;

  /**
   * Kept so that unbind() can remove the listener from the finish button.
   */
  private View view7f0800c9;

  /**
   * Looks views up in the window's decor view, so it only works after the activity has called
   * setContentView.
   */
  public AddAuthorizeRegisterActivity_ViewBinding(AddAuthorizeRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAuthorizeRegisterActivity_ViewBinding(final AddAuthorizeRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field description if the layout lacks the id, so a
    // layout change shows up when the screen is bound.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etConfirm'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox'", CheckBox.class);
    // textView4 is both a bound field and a click target, so it is found once, cast for the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.textView4, "field 'terms' and method 'toRegister'");
    target.terms = Utils.castView(view, R.id.textView4, "field 'terms'", TextView.class);
    view7f080c25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'etPostCode'", EditText.class);
    target.etInstanller = Utils.findRequiredViewAsType(source, R.id.et_installer, "field 'etInstanller'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btFinish, "method 'toRegister'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAuthorizeRegisterActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvTitle = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etConfirm = null;
    target.etEmail = null;
    target.checkBox = null;
    target.terms = null;
    target.etPhone = null;
    target.etPostCode = null;
    target.etInstanller = null;

    // Removing the listeners drops their reference to the activity held by the views.
    view7f080c25.setOnClickListener(null);
    view7f080c25 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
