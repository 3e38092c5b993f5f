/*
 * Fills PriorityActivity's view fields from its window or from a given root view, and routes
 * btn_ok clicks to onViewClicked. unbind reverses both the field assignments and the click
 * listener.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class PriorityActivity_ViewBinding implements Unbinder {
  private PriorityActivity target;

  private View btnOkView;

  public PriorityActivity_ViewBinding(PriorityActivity target) {
    // Uses the window's decor view as root, so lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PriorityActivity_ViewBinding(final PriorityActivity target, View source) {
    this.target = target;

    // The required lookups throw when the id is not found, naming the field in the message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvListSelected = Utils.findRequiredViewAsType(source, R.id.rv_list_selected, "field 'rvListSelected'", RecyclerView.class);
    target.rvListUnseleted = Utils.findRequiredViewAsType(source, R.id.rv_list_unseleted, "field 'rvListUnseleted'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // Kept so that unbind can detach the click listener.
    btnOkView = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PriorityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.rvListSelected = null;
    target.rvListUnseleted = null;
    target.btnOk = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
