/*
 * Wires ChooiseTypeActivity's annotated fields to the views in its layout and routes clicks on the
 * email and phone rows to onViewClicked. The constructor looks up every view by id, casts it to
 * the declared field type, and keeps the two clickable rows so unbind can detach their listeners.
 * unbind reverses this work once: it clears the target's fields and listeners and refuses a second
 * call.
 */
package com.welbedex.shinephone.oss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChooiseTypeActivity_ViewBinding implements Unbinder {
  private ChooiseTypeActivity target;

  private View llEmailView;
  private View llPhoneView;

  public ChooiseTypeActivity_ViewBinding(ChooiseTypeActivity target) {
    // With no source view given, lookups run against the window's decor view, so the layout must
    // already be set; the activity calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public ChooiseTypeActivity_ViewBinding(final ChooiseTypeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions only name the field in the exception thrown when the id is missing
    // from the layout.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
    target.ivEmailNext = Utils.findRequiredViewAsType(source, R.id.iv_email_next, "field 'ivEmailNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    // Kept beside the target's field so unbind can still reach this view to remove its listener.
    llEmailView = view;
    // ButterKnife's debouncing listener drops a second click arriving in the same frame, so a fast
    // double tap opens only one verification screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.ivPhoneNext = Utils.findRequiredViewAsType(source, R.id.iv_phone_next, "field 'ivPhoneNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooiseTypeActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvEmail = null;
    target.ivEmailNext = null;
    target.llEmail = null;
    target.tvPhone = null;
    target.ivPhoneNext = null;
    target.llPhone = null;

    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
