// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of BoostModeChoiseActivity straight into the activity's fields and clears them
 * again in unbind; it sets no click listeners, so unbind only has fields to null.
 */
public class BoostModeChoiseActivity_ViewBinding implements Unbinder {
  private BoostModeChoiseActivity target;

  @UiThread
  public BoostModeChoiseActivity_ViewBinding(BoostModeChoiseActivity target) {
    // With no root view given, the search starts at the window's decor view, so every view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostModeChoiseActivity_ViewBinding(BoostModeChoiseActivity target, View source) {
    this.target = target;

    // The "Required" lookups throw IllegalStateException when the id is missing or the view has
    // the wrong type, so a layout change fails here rather than with a null later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvMode = Utils.findRequiredViewAsType(source, R.id.rv_mode, "field 'rvMode'", RecyclerView.class);
    // statusBarView is kept as a plain View, so no type check is made for it.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostModeChoiseActivity target = this.target;
    // A null target means unbind already ran; a second call fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.headerView = null;
    target.rvMode = null;
    target.statusBarView = null;
  }
}
