// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the activity only from construction until unbind; the activity's six bound view fields are
 * valid only in between.
 */
public class ChargeApPileSettingActivity_ViewBinding implements Unbinder {
  private ChargeApPileSettingActivity target;

  /**
   * Looks the views up under the window's decor view, so it must be called after the activity's
   * setContentView, or every lookup fails.
   */
  @UiThread
  public ChargeApPileSettingActivity_ViewBinding(ChargeApPileSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeApPileSettingActivity_ViewBinding(ChargeApPileSettingActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent from the layout or the view has another type; statusBarView is taken as a plain View,
    // so only its presence is checked.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.rlvSetting = Utils.findRequiredViewAsType(source, R.id.rlv_setting, "field 'rlvSetting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeApPileSettingActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.toolbar = null;
    target.tvTitle = null;
    target.statusBarView = null;
    target.headerView = null;
    target.srlPull = null;
    target.rlvSetting = null;
  }
}
