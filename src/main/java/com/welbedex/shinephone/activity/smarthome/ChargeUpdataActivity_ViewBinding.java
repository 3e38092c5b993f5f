/*
 * Attaches one debounced click listener to each of the three views named in ChargeUpdataActivity's
 * @OnClick, all forwarding to the same onViewClicked. It keeps the views so that unbind can detach
 * them again.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeUpdataActivity_ViewBinding implements Unbinder {
  private ChargeUpdataActivity target;

  /**
   * Held only so unbind can remove the listener, since the activity has no field for these views.
   */
  private View vAutoUpdate;

  private View vUpdateRecord;

  private View tvNewVersion;

  public ChargeUpdataActivity_ViewBinding(ChargeUpdataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeUpdataActivity_ViewBinding(final ChargeUpdataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_auto_update, "method 'onViewClicked'");
    vAutoUpdate = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a quick double tap
    // opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_update_record, "method 'onViewClicked'");
    vUpdateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_version, "method 'onViewClicked'");
    tvNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; setting target to null marks this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the reference from the view to this binding, and through it to
    // the activity.
    vAutoUpdate.setOnClickListener(null);
    vAutoUpdate = null;
    vUpdateRecord.setOnClickListener(null);
    vUpdateRecord = null;
    tvNewVersion.setOnClickListener(null);
    tvNewVersion = null;
  }
}
