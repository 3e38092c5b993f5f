/*
 * Butter Knife binding for ChargeApSettingActivity: the constructor looks up six views by id in
 * the given root, or in the window's decor view, and writes them into the activity's fields;
 * unbind nulls them again.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeApSettingActivity_ViewBinding implements Unbinder {
    private ChargeApSettingActivity target;

    public ChargeApSettingActivity_ViewBinding(ChargeApSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargeApSettingActivity_ViewBinding(ChargeApSettingActivity target, View source) {
        this.target = target;

        // statusBarView is only required to exist, so no type is checked for it.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.rlvSetting = Utils.findRequiredViewAsType(source, R.id.rlv_setting, "field 'rlvSetting'", RecyclerView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChargeApSettingActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.rlvSetting = null;
        target.srlPull = null;
    }
}
