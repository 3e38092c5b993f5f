/*
 * Connects PhoneVerificationActivity's annotated fields to its layout views and sends clicks on
 * btnSendCode to onViewClicked. The constructor looks up every view at once and fails if a listed
 * id is missing or has a different class. unbind clears the activity's fields and then detaches
 * the send button's listener. For that reason the view is also kept in btnSendCodeClick.
 */
package com.welbedex.shinephone.oss;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  private View btnSendCodeClick;

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    // Searches the decor view, so setContentView must run first, as
    // PhoneVerificationActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // The same view becomes both the field and the click source. The debounced listener calls
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", TextView.class);
    btnSendCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", TextView.class);
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second unbind fails here rather than reaching the already-nulled btnSendCodeClick.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.etPhone = null;
    target.etVerification = null;
    target.btnSendCode = null;
    target.et_area = null;
    target.v_divider = null;

    // Detaching the listener releases the anonymous class's captured reference to the activity.
    btnSendCodeClick.setOnClickListener(null);
    btnSendCodeClick = null;
  }
}
