// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up eight required views of a GroChargeActivity and stores them in its fields. With no
 * click handlers bound, unbind only has to null those fields.
 */
public class GroChargeActivity_ViewBinding implements Unbinder {
  private GroChargeActivity target;

  @UiThread
  public GroChargeActivity_ViewBinding(GroChargeActivity target) {
    // Searches the window's decor view, so the content view must already be set. Any missing view,
    // or a view of another class, throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroChargeActivity_ViewBinding(GroChargeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.chargeContent = Utils.findRequiredViewAsType(source, R.id.charge_content, "field 'chargeContent'", LinearLayout.class);
    // gpData is a ConstraintLayout Group, which sets the visibility of all the views it references
    // together.
    target.gpData = Utils.findRequiredViewAsType(source, R.id.gp_data, "field 'gpData'", Group.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    target.srlPull2 = Utils.findRequiredViewAsType(source, R.id.srl_pull2, "field 'srlPull2'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroChargeActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, so they must not be used once unbound.
    target.toolbar = null;
    target.headerView = null;
    target.chargeContent = null;
    target.gpData = null;
    target.tabTitle = null;
    target.srlPull = null;
    target.srlPull2 = null;
    target.tvTitle = null;
  }
}
