// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three fields and no click handlers, so unbind has only fields to clear.
 */
public class ChargeConfigFinshActivity_ViewBinding implements Unbinder {
  private ChargeConfigFinshActivity target;

  /**
   * Requires setContentView to have run already, since the lookups start at the window's decor
   * view.
   */
  @UiThread
  public ChargeConfigFinshActivity_ViewBinding(ChargeConfigFinshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeConfigFinshActivity_ViewBinding(ChargeConfigFinshActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException with the quoted field
    // name in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeConfigFinshActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.headerView = null;
    target.tvTitle = null;
  }
}
