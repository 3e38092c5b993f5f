/*
 * Binds RateSetActivity's layout views into its fields, and sends clicks on the back icon, the
 * right-hand title text and the add button to the activity's single onViewClicked handler. The
 * constructor finds each view under the given root and fails if one is missing. unbind later
 * clears those fields and detaches the listeners, and it may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class RateSetActivity_ViewBinding implements Unbinder {
  private RateSetActivity target;

  /**
   * Holds the ivLeft view so unbind can later remove its click listener.
   */
  private View view7f08050d;

  private View view7f080ef2;

  /**
   * The only reference kept to btnAdd, because the activity has no field for it.
   */
  private View view7f0800d5;

  public RateSetActivity_ViewBinding(RateSetActivity target) {
    // Searches from the window's decor view, so each required id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public RateSetActivity_ViewBinding(final RateSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view7f080ef2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvRateList = Utils.findRequiredViewAsType(source, R.id.rv_rate_list, "field 'rvRateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RateSetActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.rvRateList = null;

    // Clearing the listeners drops each anonymous listener's reference to target.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f080ef2.setOnClickListener(null);
    view7f080ef2 = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
  }
}
