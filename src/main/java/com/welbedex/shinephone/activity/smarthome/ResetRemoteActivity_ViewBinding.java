/*
 * Connects ResetRemoteActivity's bound fields and its click handler to a layout. The constructor
 * finds each id under a source view, casts it, and stores it on the target. It also attaches
 * debounced listeners to ivLeft and iv_fresh, and both listeners call onclickListener. unbind
 * reverses all of this, clearing the fields and listeners, and it may run only once per binding.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ResetRemoteActivity_ViewBinding implements Unbinder {
  private ResetRemoteActivity target;

  private View view7f08050d;

  private View view7f080613;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ResetRemoteActivity_ViewBinding(ResetRemoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetRemoteActivity_ViewBinding(final ResetRemoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent under source. The view
    // is kept in view7f08050d so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onclickListener'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in a field of
    // this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fresh, "field 'ivFresh' and method 'onclickListener'");
    target.ivFresh = Utils.castView(view, R.id.iv_fresh, "field 'ivFresh'", ImageView.class);
    view7f080613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    target.tvFresh = Utils.findRequiredViewAsType(source, R.id.tv_fresh, "field 'tvFresh'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetRemoteActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTips = null;
    target.clParent = null;
    target.ivFresh = null;
    target.tvFresh = null;

    // Listeners are detached from the two stored views so they no longer call the target.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f080613.setOnClickListener(null);
    view7f080613 = null;
  }
}
