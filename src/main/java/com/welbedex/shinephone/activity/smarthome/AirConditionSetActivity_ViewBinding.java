// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AirConditionSetActivity's views and sends clicks from eleven views to its single
 * onViewClicked: the back arrow, the on/off icon and the settings rows. unbind clears the same
 * set.
 */
public class AirConditionSetActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which also treats it as the marker that bindings are still live.
   */
  private AirConditionSetActivity target;

  /**
   * Each of the eleven clickable views is kept here, including the rows with no activity field, so
   * unbind can detach its listener.
   */
  private View view7f080188;

  private View view7f08010c;

  private View view7f080121;

  private View view7f080129;

  private View view7f080126;

  private View view7f080125;

  private View view7f080124;

  private View view7f08011a;

  private View view7f080127;

  private View view7f080123;

  private View view7f08011d;

  @UiThread
  public AirConditionSetActivity_ViewBinding(AirConditionSetActivity target) {
    // With only the activity given, ids are looked up under the window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionSetActivity_ViewBinding(final AirConditionSetActivity target, View source) {
    this.target = target;

    View view;
    // The name, serial and room values are display-only text views.
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvSnValue = Utils.findRequiredViewAsType(source, R.id.tv_sn_value, "field 'tvSnValue'", TextView.class);
    target.tvRoomValue = Utils.findRequiredViewAsType(source, R.id.tv_room_value, "field 'tvRoomValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f080188 = view;
    // The debouncing listener drops a click that follows another too closely. Every view here
    // calls the same onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    // The list and the right-hand header text are bound without click handling here.
    target.rvSencesList = Utils.findRequiredViewAsType(source, R.id.rv_sences_list, "field 'rvSencesList'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    // The on/off icon is both a field, so its image can change, and a click target.
    view = Utils.findRequiredView(source, R.id.iv_onoff, "field 'ivOnoff' and method 'onViewClicked'");
    target.ivOnoff = Utils.castView(view, R.id.iv_onoff, "field 'ivOnoff'", ImageView.class);
    view7f08010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", AutofitTextViewThree.class);
    // The view with id tv_type is the one stored in the field named tvName.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvName'", TextView.class);
    // vOpenTemp is kept as a plain View with no cast, so any widget type with this id binds.
    view = Utils.findRequiredView(source, R.id.v_open_temp, "field 'vOpenTemp' and method 'onViewClicked'");
    target.vOpenTemp = view;
    view7f080121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenValue = Utils.findRequiredViewAsType(source, R.id.tv_open_value, "field 'tvOpenValue'", TextView.class);
    // From here on, the delete, config, control, timing, name, update-check, preset and room views
    // have no activity field. Their reference lives only in this class.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_config, "method 'onViewClicked'");
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_control, "method 'onViewClicked'");
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_timing, "method 'onViewClicked'");
    view7f080124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_name, "method 'onViewClicked'");
    view7f08011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_check_updata, "method 'onViewClicked'");
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_preset, "method 'onViewClicked'");
    view7f080123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_room, "method 'onViewClicked'");
    view7f08011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirConditionSetActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, and any use of them after unbind fails
    // fast.
    target.tvNameValue = null;
    target.tvSnValue = null;
    target.tvRoomValue = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.headerView = null;
    target.rvSencesList = null;
    target.tvRight = null;
    target.ivOnoff = null;
    target.tvStatusValue = null;
    target.tvName = null;
    target.vOpenTemp = null;
    target.tvOpenValue = null;

    // Removing each listener drops the anonymous listener's reference to target, so these views no
    // longer lead back to the activity.
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
    view7f08011a.setOnClickListener(null);
    view7f08011a = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
    view7f08011d.setOnClickListener(null);
    view7f08011d = null;
  }
}
