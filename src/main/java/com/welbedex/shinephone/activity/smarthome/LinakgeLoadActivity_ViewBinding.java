/*
 * Connects LinakgeLoadActivity's fields to views in its layout and sends clicks on the back icon,
 * the confirm text and the device-type row to onViewClicked. The constructor looks up each view by
 * id and fails, naming the field in its message, if a required view is missing or has the wrong
 * type. It keeps the three clickable views so their listeners can be removed later. unbind clears
 * the activity's fields and those listeners, and it may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class LinakgeLoadActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the binding as cleared.
     */
    private LinakgeLoadActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners.
     */
    private View ivLeftView;
    private View tvRightView;
    private View vDeviceTypeView;

    public LinakgeLoadActivity_ViewBinding(LinakgeLoadActivity target) {
        // With no root view given, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LinakgeLoadActivity_ViewBinding(final LinakgeLoadActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a single tap
        // gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.tvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tvTypeValue'", TextView.class);
        target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
        target.etPower = Utils.findRequiredViewAsType(source, R.id.et_power, "field 'etPower'", EditText.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        target.gpPower = Utils.findRequiredViewAsType(source, R.id.gp_power, "field 'gpPower'", Group.class);
        view = Utils.findRequiredView(source, R.id.v_device_type, "field 'vDeviceType' and method 'onViewClicked'");
        // vDeviceType is declared as a plain View, so no cast is needed.
        target.vDeviceType = view;
        vDeviceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LinakgeLoadActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.relativeLayout1 = null;
        target.headerView = null;
        target.tvTypeValue = null;
        target.textview = null;
        target.etPower = null;
        target.tvPower = null;
        target.gpPower = null;
        target.vDeviceType = null;

        // Removing the listeners means these views no longer reference the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        vDeviceTypeView.setOnClickListener(null);
        vDeviceTypeView = null;
    }
}
