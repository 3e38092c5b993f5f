/*
 * Assigns BoostIconActivity's four view fields from views found under a source view, and sends
 * clicks on btn_ok to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the target reference first, so a
 * second call throws, and then clears the fields and the click listener.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class BoostIconActivity_ViewBinding implements Unbinder {
  private BoostIconActivity target;

  /**
   * Keeps the confirm button so unbind can detach its listener.
   */
  private View view7f080128;

  public BoostIconActivity_ViewBinding(BoostIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoostIconActivity_ViewBinding(final BoostIconActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvIconList = Utils.findRequiredViewAsType(source, R.id.rv_icon_list, "field 'rvIconList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoostIconActivity target = this.target;
    // Clearing target before anything else means this guard stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rvIconList = null;

    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
