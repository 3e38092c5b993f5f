/*
 * Connects LoginActivity's annotated fields to views found by id in a view tree, and sends clicks
 * from the eye icons, the login button and the two text links to onViewClicked through
 * ButterKnife's debouncing listener. The constructor fills in the target's fields and keeps each
 * clickable view. unbind then clears the fields and removes those listeners, and it can be called
 * only once.
 */
package com.welbedex.shinephone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Created by ButterKnife.bind(this) in LoginActivity.onCreate; the activity's fields must not be
 * used before that call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners.
   */
  private View flEyeView;
  private View flHideEyeView;
  private View btnLoginView;
  private View tvResetPwdView;
  private View tvRegisterView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is marked required, so a missing id or a view of the wrong type fails while the
   * binding is built.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flEye, "field 'mFlEye' and method 'onViewClicked'");
    target.mFlEye = Utils.castView(view, R.id.flEye, "field 'mFlEye'", ImageView.class);
    flEyeView = view;
    // DebouncingOnClickListener drops a second click that comes in before the first has been
    // handled, which adds to the disabled-button guard in btnLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flHideEye, "field 'mFlHideEye' and method 'onViewClicked'");
    target.mFlHideEye = Utils.castView(view, R.id.flHideEye, "field 'mFlHideEye'", ImageView.class);
    flHideEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetPwd, "field 'mTvResetPwd' and method 'onViewClicked'");
    target.mTvResetPwd = Utils.castView(view, R.id.tvResetPwd, "field 'mTvResetPwd'", AutoFitTextView.class);
    tvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tvRegister, "field 'mTvRegister'", AutoFitTextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The root layout is bound only as a field and gets no click listener.
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.clAll, "field 'mRlAll'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPwd = null;
    target.mFlEye = null;
    target.mFlHideEye = null;
    target.mBtnLogin = null;
    target.mTvResetPwd = null;
    target.mTvRegister = null;
    target.mRlAll = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    flEyeView.setOnClickListener(null);
    flEyeView = null;
    flHideEyeView.setOnClickListener(null);
    flHideEyeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
