/*
 * Connects DeviceSettingActivity's annotated fields to the views of its layout and routes taps to
 * its onViewClicked. The constructor looks up each id under a root view, checks its type and
 * assigns it to the target's field. Six clickable views also get a listener and are kept in
 * viewSource to viewSource5, so unbind can detach them later. unbind nulls every field and
 * listener, and it may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private DeviceSettingActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is missing under the root, and the quoted text names the field
   * in the message. Typed lookups also fail when the view has a different class.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    // A view with a click handler is looked up once and then cast, so that one lookup serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onViewClicked'");
    target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view unchanged, and onViewClicked tells the views
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene_edit, "field 'ivSceneEdit' and method 'onViewClicked'");
    target.ivSceneEdit = Utils.castView(view, R.id.iv_scene_edit, "field 'ivSceneEdit'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no type check, so findRequiredView is used without a class.
    target.vDividerRoom = Utils.findRequiredView(source, R.id.v_divider_room, "field 'vDividerRoom'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivRoomMore = Utils.findRequiredViewAsType(source, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_room, "field 'llRoom' and method 'onViewClicked'");
    target.llRoom = Utils.castView(view, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDividerSn = Utils.findRequiredView(source, R.id.v_divider_sn, "field 'vDividerSn'");
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.ivSnMore = Utils.findRequiredViewAsType(source, R.id.iv_sn_more, "field 'ivSnMore'", ImageView.class);
    target.llSn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'llSn'", LinearLayout.class);
    target.vDividerChackVersion = Utils.findRequiredView(source, R.id.v_divider_chack_version, "field 'vDividerChackVersion'");
    target.ivChackVersion = Utils.findRequiredViewAsType(source, R.id.iv_chack_version, "field 'ivChackVersion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_chack_version, "field 'llChackVersion' and method 'onViewClicked'");
    target.llChackVersion = Utils.castView(view, R.id.ll_chack_version, "field 'llChackVersion'", LinearLayout.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDividerReconfig = Utils.findRequiredView(source, R.id.v_divider_reconfig, "field 'vDividerReconfig'");
    target.ivReconfig = Utils.findRequiredViewAsType(source, R.id.iv_reconfig, "field 'ivReconfig'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reconfig, "field 'llReconfig' and method 'onViewClicked'");
    target.llReconfig = Utils.castView(view, R.id.ll_reconfig, "field 'llReconfig'", LinearLayout.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound but get no listener, since only the six @OnClick ids are
    // clickable.
    target.tvThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_third_party, "field 'tvThirdParty'", AppCompatTextView.class);
    target.iconAlexa = Utils.findRequiredViewAsType(source, R.id.icon_alexa, "field 'iconAlexa'", ImageView.class);
    target.tvAlexa = Utils.findRequiredViewAsType(source, R.id.tv_alexa, "field 'tvAlexa'", AppCompatTextView.class);
    target.clAlexa = Utils.findRequiredViewAsType(source, R.id.cl_alexa, "field 'clAlexa'", ConstraintLayout.class);
    target.iconGoogle = Utils.findRequiredViewAsType(source, R.id.icon_google, "field 'iconGoogle'", ImageView.class);
    target.tvGoogle = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'tvGoogle'", AppCompatTextView.class);
    target.clGoogle = Utils.findRequiredViewAsType(source, R.id.cl_google, "field 'clGoogle'", ConstraintLayout.class);
    target.cardViewThird = Utils.findRequiredViewAsType(source, R.id.card_view_third, "field 'cardViewThird'", CardView.class);
    target.tvAddScenes = Utils.findRequiredViewAsType(source, R.id.tv_add_scenes, "field 'tvAddScenes'", AppCompatTextView.class);
    target.rlvScenesList = Utils.findRequiredViewAsType(source, R.id.rlv_scenes_list, "field 'rlvScenesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object is still
    // referenced.
    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.ivSceneEdit = null;
    target.vDividerRoom = null;
    target.tvRoomName = null;
    target.ivRoomMore = null;
    target.llRoom = null;
    target.vDividerSn = null;
    target.tvDeviceId = null;
    target.ivSnMore = null;
    target.llSn = null;
    target.vDividerChackVersion = null;
    target.ivChackVersion = null;
    target.llChackVersion = null;
    target.vDividerReconfig = null;
    target.ivReconfig = null;
    target.llReconfig = null;
    target.tvThirdParty = null;
    target.iconAlexa = null;
    target.tvAlexa = null;
    target.clAlexa = null;
    target.iconGoogle = null;
    target.tvGoogle = null;
    target.clGoogle = null;
    target.cardViewThird = null;
    target.tvAddScenes = null;
    target.rlvScenesList = null;
    target.tvDelete = null;

    // Removing the listeners stops the views from holding references back into the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
  }
}
