/*
 * Connects AddDeviceECActivity's annotated fields to views in its layout and sends clicks on
 * ivLeft, ivRight and btnOk to onViewClicked. The constructor looks up each view and fails with a
 * message naming the field if the view is missing or of the wrong type. It keeps the three
 * clickable views so that unbind can clear their listeners. unbind is meant to be called once; a
 * second call throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public class AddDeviceECActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and a null value is how a repeated unbind is detected.
     */
    private AddDeviceECActivity target;

    private View ivLeftView;
    private View ivRightView;
    private View btnOkView;

    /**
     * Searches the whole window through the decor view, so it only finds views after
     * setContentView has run.
     */
    public AddDeviceECActivity_ViewBinding(AddDeviceECActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceECActivity_ViewBinding(final AddDeviceECActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap on OK does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddDeviceECActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.ivIcon = null;
        target.tvTips = null;
        target.btnOk = null;

        // Clearing the listeners stops the views from holding the activity through their click
        // callbacks.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
