/*
 * Binds the security-center screen's views into its fields and sends clicks on the two destroy
 * rows to the screen's onViewClicked. The constructor must run after the layout is set, because
 * every lookup is required and throws when its id is missing. unbind undoes the binding once: it
 * clears the fields, then removes the listeners from the two row views it kept.
 */
package com.welbedex.shinephone.acount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  private SecurityCenterActivity target;

  /**
   * Kept only so that unbind can remove this row's click listener, which holds the screen through
   * the captured target.
   */
  private View viewLlDestroyAcount;

  private View viewLlDestroyNote;

  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    // The decor view covers the whole window, so the lookups find anything under the content that
    // setContentView placed.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityCenterActivity_ViewBinding(final SecurityCenterActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvDestroy = Utils.findRequiredViewAsType(source, R.id.tv_destroy, "field 'tvDestroy'", TextView.class);
    // Both destroy rows call the same onViewClicked, and the clicked view passed to it is the only
    // hint of which row fired.
    view = Utils.findRequiredView(source, R.id.ll_destroy_acount, "field 'llDestroyAcount' and method 'onViewClicked'");
    target.llDestroyAcount = Utils.castView(view, R.id.ll_destroy_acount, "field 'llDestroyAcount'", LinearLayout.class);
    viewLlDestroyAcount = view;
    // The debouncing listener drops a click that arrives before the main thread's next pass after
    // an earlier click on any such listener, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDestroyNote = Utils.findRequiredViewAsType(source, R.id.tv_destroy_note, "field 'tvDestroyNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_destroy_note, "field 'llDestroyNote' and method 'onViewClicked'");
    target.llDestroyNote = Utils.castView(view, R.id.ll_destroy_note, "field 'llDestroyNote'", LinearLayout.class);
    viewLlDestroyNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityCenterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvDestroy = null;
    target.llDestroyAcount = null;
    target.tvDestroyNote = null;
    target.llDestroyNote = null;

    // Removing the listeners stops each view from holding the screen through the captured target.
    viewLlDestroyAcount.setOnClickListener(null);
    viewLlDestroyAcount = null;
    viewLlDestroyNote.setOnClickListener(null);
    viewLlDestroyNote = null;
  }
}
