/*
 * Binds the activity's layout views to its fields and sends clicks on seven of those views to its
 * one onViewClicked handler. The one-argument constructor searches the window's decor view and
 * hands off to the two-argument one. That constructor looks up each required view, casts it to the
 * field's type, and keeps every clickable view in its own field so unbind can later detach its
 * listener. unbind clears the activity's fields and the listeners, and it throws if it is called a
 * second time.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class SmartConfigFinishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs and is null afterwards; that null is how a repeated
   * unbind is detected.
   */
  private SmartConfigFinishActivity target;

  /**
   * The seven View fields below keep the clickable views reachable after binding, so unbind can
   * clear their listeners; their names are used as they stand.
   */
  private View view7f08050d;

  private View view7f080ef2;

  private View view7f0805ff;

  private View view7f0801ec;

  private View view7f080681;

  private View view7f0801cb;

  private View view7f0801db;

  public SmartConfigFinishActivity_ViewBinding(SmartConfigFinishActivity target) {
    // Searching the decor view covers the whole window, so setContentView must already have run
    // before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public SmartConfigFinishActivity_ViewBinding(final SmartConfigFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source view, and the quoted
    // description names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // One lookup serves both the field and the click target: the view is cast for the field and
    // also stored for its listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    view7f080ef2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onViewClicked'");
    target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    view7f0805ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpName = Utils.findRequiredViewAsType(source, R.id.gp_name, "field 'gpName'", Group.class);
    target.gpNameEdit = Utils.findRequiredViewAsType(source, R.id.gp_name_edit, "field 'gpNameEdit'", Group.class);
    view = Utils.findRequiredView(source, R.id.cl_timing, "field 'clTiming' and method 'onViewClicked'");
    target.clTiming = Utils.castView(view, R.id.cl_timing, "field 'clTiming'", ConstraintLayout.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_save, cl_linkage and cl_scenes get a click listener but no activity field, so only the
    // stored view keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    view7f080681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_linkage, "method 'onViewClicked'");
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_scenes, "method 'onViewClicked'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartConfigFinishActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.tvName = null;
    target.etEditName = null;
    target.ivEditName = null;
    target.gpName = null;
    target.gpNameEdit = null;
    target.clTiming = null;

    // Clearing each listener releases the anonymous listeners, which reach the activity through
    // the captured target.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f080ef2.setOnClickListener(null);
    view7f080ef2 = null;
    view7f0805ff.setOnClickListener(null);
    view7f0805ff = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f080681.setOnClickListener(null);
    view7f080681 = null;
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
  }
}
