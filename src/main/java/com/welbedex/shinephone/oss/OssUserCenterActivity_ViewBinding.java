/*
 * Connects OssUserCenterActivity's view fields to the views in its layout. Clicks on the photo
 * row, the phone text, the email row, the password row and the logout button all go to the
 * activity's single onViewClicked method. The constructor does every lookup at once, so each
 * listed id must exist in the layout with a matching class or binding fails. unbind reverses the
 * work. The five Click fields hold the clickable views only so that unbind can still detach their
 * listeners after it has cleared the activity's own fields.
 */
package com.welbedex.shinephone.oss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class OssUserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private OssUserCenterActivity target;

  /**
   * Kept apart from target.rlUserPhoto because unbind nulls the activity field before it removes
   * this view's listener.
   */
  private View rlUserPhotoClick;

  private View tvUserPhoneClick;

  private View llUserEmailClick;

  private View llUserPasswordClick;

  private View logoutClick;

  public OssUserCenterActivity_ViewBinding(OssUserCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView; otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  public OssUserCenterActivity_ViewBinding(final OssUserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description only names the field in the error raised when the id is missing from
    // the layout or the view has a different class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.ivMore1, "field 'ivMore1'", ImageView.class);
    // Each clickable view is found once as a plain View for the listener and then cast for the
    // field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.rl_user_photo, "field 'rlUserPhoto' and method 'onViewClicked'");
    target.rlUserPhoto = Utils.castView(view, R.id.rl_user_photo, "field 'rlUserPhoto'", RelativeLayout.class);
    rlUserPhotoClick = view;
    // The debouncing wrapper drops rapid repeated clicks. Every clickable view here shares
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.tvCompanyCoding = Utils.findRequiredViewAsType(source, R.id.tv_company_coding, "field 'tvCompanyCoding'", AppCompatTextView.class);
    target.llCompanyCoding = Utils.findRequiredViewAsType(source, R.id.ll_company_coding, "field 'llCompanyCoding'", LinearLayout.class);
    target.llRegisterTime = Utils.findRequiredViewAsType(source, R.id.ll_register_time, "field 'llRegisterTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", AppCompatTextView.class);
    tvUserPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.ivMore12 = Utils.findRequiredViewAsType(source, R.id.ivMore12, "field 'ivMore12'", ImageView.class);
    target.llUserPhone = Utils.findRequiredViewAsType(source, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", AppCompatTextView.class);
    target.ivMore13 = Utils.findRequiredViewAsType(source, R.id.ivMore13, "field 'ivMore13'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_email, "field 'llUserEmail' and method 'onViewClicked'");
    target.llUserEmail = Utils.castView(view, R.id.ll_user_email, "field 'llUserEmail'", LinearLayout.class);
    llUserEmailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserPassword = Utils.findRequiredViewAsType(source, R.id.tv_user_password, "field 'tvUserPassword'", AppCompatTextView.class);
    target.ivMore14 = Utils.findRequiredViewAsType(source, R.id.ivMore14, "field 'ivMore14'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_password, "field 'llUserPassword' and method 'onViewClicked'");
    target.llUserPassword = Utils.castView(view, R.id.ll_user_password, "field 'llUserPassword'", LinearLayout.class);
    llUserPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OssUserCenterActivity target = this.target;
    // A second call fails here, before it could reach setOnClickListener on click fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    // Nulling these drops the activity's references to its views, so the activity must not use
    // these fields after unbind.
    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivPhoto = null;
    target.vDivider = null;
    target.ivMore1 = null;
    target.rlUserPhoto = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.tvCompanyCoding = null;
    target.llCompanyCoding = null;
    target.llRegisterTime = null;
    target.tvUserPhone = null;
    target.tvRegisterTime = null;
    target.ivMore12 = null;
    target.llUserPhone = null;
    target.tvUserEmail = null;
    target.ivMore13 = null;
    target.llUserEmail = null;
    target.tvUserPassword = null;
    target.ivMore14 = null;
    target.llUserPassword = null;
    target.logout = null;

    // Removing each listener breaks the link from the view back to the activity, because the
    // anonymous listener captures target.
    rlUserPhotoClick.setOnClickListener(null);
    rlUserPhotoClick = null;
    tvUserPhoneClick.setOnClickListener(null);
    tvUserPhoneClick = null;
    llUserEmailClick.setOnClickListener(null);
    llUserEmailClick = null;
    llUserPasswordClick.setOnClickListener(null);
    llUserPasswordClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
  }
}
