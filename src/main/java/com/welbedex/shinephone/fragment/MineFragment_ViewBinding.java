/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's field and routes clicks on eight views to onViewClicked. The clickable
 * views are also kept here, so unbind can detach their listeners and drop every reference, letting
 * the fragment release its views. The constructor must run after inflation, and unbind may run
 * only once.
 */
package com.welbedex.shinephone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private MineFragment target;

    /**
     * These hold the clickable views, including those with no fragment field, so that unbind can
     * remove their listeners.
     */
    private View ivRightView;
    private View llFlowFeeView;
    private View llThirdServerView;

    private View rlUserCenterView;
    private View llCofigWifiView;
    private View llLocalDebugView;
    private View llSetView;
    private View llMessageView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, quoting the description in the message, so a layout mismatch fails at bind
        // time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        View view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main thread, so a double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.llWarranty = Utils.findRequiredViewAsType(source, R.id.ll_warranty, "field 'llWarranty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_flow_fee, "field 'llFlowfee' and method 'onViewClicked'");
        target.llFlowfee = Utils.castView(view, R.id.ll_flow_fee, "field 'llFlowfee'", LinearLayout.class);
        llFlowFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_third_server, "field 'llThirdServer' and method 'onViewClicked'");
        target.llThirdServer = Utils.castView(view, R.id.ll_third_server, "field 'llThirdServer'", LinearLayout.class);
        llThirdServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgbg = Utils.findRequiredViewAsType(source, R.id.msg_bg, "field 'msgbg'", TextView.class);
        // The remaining rows bind only a click handler; each view is kept here but never written
        // to the fragment.
        view = Utils.findRequiredView(source, R.id.rl_user_center, "method 'onViewClicked'");
        rlUserCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cofig_wifi, "method 'onViewClicked'");
        llCofigWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_local_debug, "method 'onViewClicked'");
        llLocalDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
        llSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
        llMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of clearing twice; target is nulled first so that this
        // check works.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment fields lets the old view tree be collected after the view is
        // destroyed.
        target.tvTitle = null;
        target.ivRight = null;
        target.headerView = null;
        target.ivPhoto = null;
        target.tvUserName = null;
        target.tvCompanyName = null;
        target.llWarranty = null;
        target.llFlowfee = null;
        target.llThirdServer = null;
        target.msgbg = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the fragment through the anonymous listener classes.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        llFlowFeeView.setOnClickListener(null);
        llFlowFeeView = null;
        llThirdServerView.setOnClickListener(null);
        llThirdServerView = null;
        rlUserCenterView.setOnClickListener(null);
        rlUserCenterView = null;
        llCofigWifiView.setOnClickListener(null);
        llCofigWifiView = null;
        llLocalDebugView.setOnClickListener(null);
        llLocalDebugView = null;
        llSetView.setOnClickListener(null);
        llSetView = null;
        llMessageView.setOnClickListener(null);
        llMessageView = null;
    }
}
