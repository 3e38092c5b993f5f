/*
 * Connects a SceneAddIconActivity's layout views to its fields and sends clicks on the back and
 * confirm views to its onViewClicked. The constructor resolves each id once against the given
 * root. The two clickable views are also kept here, so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class SceneAddIconActivity_ViewBinding implements Unbinder {
  private SceneAddIconActivity target;

  private View ivLeftView;

  private View tvRightView;

  /**
   * Searches the window's decor view, so the ids can be anywhere in the activity's layout.
   */
  public SceneAddIconActivity_ViewBinding(SceneAddIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view type throws IllegalStateException
   * during binding.
   */
  public SceneAddIconActivity_ViewBinding(final SceneAddIconActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    View view;
    // The same lookup gives both the ivLeft field and the view that receives the listener, so
    // field and click target are always one object.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores a repeat tap before the first is handled, so a double tap on
    // confirm calls setResult and finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivIconSeleted = Utils.findRequiredViewAsType(source, R.id.ivIconSeleted, "field 'ivIconSeleted'", ImageView.class);
    target.clSelected = Utils.findRequiredViewAsType(source, R.id.clSelected, "field 'clSelected'", ConstraintLayout.class);
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rvIcon, "field 'rvIcon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneAddIconActivity target = this.target;
    // Clearing twice is an error: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.headerView = null;
    target.tvName = null;
    target.ivIconSeleted = null;
    target.clSelected = null;
    target.rvIcon = null;

    // Detaching the listeners releases the anonymous classes that capture the activity, so these
    // views no longer refer to it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
