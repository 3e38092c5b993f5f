/*
 * Connects a LoadBalancingActivity to its views. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also sends taps on the enable icon and the confirm
 * button to the activity's onViewClicked. The one-argument form searches from the window's decor
 * view, so the activity's content view must already be set. unbind clears every field, detaches
 * both listeners and may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class LoadBalancingActivity_ViewBinding implements Unbinder {
    private LoadBalancingActivity target;

    /**
     * Holds the enable icon so unbind can still reach it to remove its listener after the target's
     * field has been cleared.
     */
    private View view7f080605;

    /**
     * Holds the confirm button for the same reason, so unbind can remove its listener.
     */
    private View view7f08011e;

    public LoadBalancingActivity_ViewBinding(LoadBalancingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoadBalancingActivity_ViewBinding(final LoadBalancingActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        View view;
        // The description names both the field and the handler, so if the id is absent the thrown
        // error says which binding failed. findRequiredView throws instead of returning null.
        view = Utils.findRequiredView(source, R.id.iv_enable, "field 'ivEnable' and method 'onViewClicked'");
        target.ivEnable = Utils.castView(view, R.id.iv_enable, "field 'ivEnable'", ImageView.class);
        view7f080605 = view;
        // A debouncing listener drops a second tap that arrives before the first has been handled,
        // so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInputGrid = Utils.findRequiredViewAsType(source, R.id.et_input_grid, "field 'etInputGrid'", AppCompatEditText.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
        View view2;
        // Both clickable views share one handler, which must tell them apart by view id.
        view2 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view2, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f08011e = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoadBalancingActivity target = this.target;
        // A second call fails here instead of dereferencing listener views that were already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.ivEnable = null;
        target.etInputGrid = null;
        target.tvUnit = null;
        target.tvTipsContent = null;
        target.btnConfirm = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        view7f080605.setOnClickListener(null);
        view7f080605 = null;
        view7f08011e.setOnClickListener(null);
        view7f08011e = null;
    }
}
