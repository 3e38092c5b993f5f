/*
 * Binds DestroyComfirActivity's toolbar, title and account text fields, and routes btn_destroy
 * clicks to onViewClicked. The one-argument constructor searches the activity's decor view. unbind
 * nulls the fields, removes the click listener and throws if called twice.
 */
package com.welbedex.shinephone.acount;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DestroyComfirActivity_ViewBinding implements Unbinder {
  private DestroyComfirActivity target;

  private View view7f08011f;

  public DestroyComfirActivity_ViewBinding(DestroyComfirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DestroyComfirActivity_ViewBinding(final DestroyComfirActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAcount = Utils.findRequiredViewAsType(source, R.id.tv_acount, "field 'tvAcount'", TextView.class);
    // btn_destroy has no field, so it is kept in view7f08011f only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.btn_destroy, "method 'onViewClicked'");
    view7f08011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DestroyComfirActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvAcount = null;

    view7f08011f.setOnClickListener(null);
    view7f08011f = null;
  }
}
