/*
 * Connects a ChargeStatusException to views found under the given root view. It looks up the image
 * view and the two text views by id and assigns them to the target's fields. It then attaches a
 * debounced click listener to each of the four action rows, and each listener forwards to
 * onViewClicked. Every lookup is required, so a layout that lacks any of these ids fails during
 * construction. unbind undoes all of this: it clears the target's view fields and detaches every
 * listener.
 */
package com.welbedex.shinephone.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeStatusException_ViewBinding implements Unbinder {
    private ChargeStatusException target;

    /**
     * The row views are kept only so that unbind can remove their listeners.
     */
    private View llRecordView;
    private View llDataView;
    private View llSettingView;
    private View llApModeView;

    public ChargeStatusException_ViewBinding(ChargeStatusException target, View source) {
        this.target = target;

        target.ivErrorPic = Utils.findRequiredViewAsType(source, R.id.iv_error_pic, "field 'ivErrorPic'", ImageView.class);
        target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        llRecordView = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not run
        // onViewClicked twice.
        llRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        llDataView = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
        llDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        llSettingView = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        llSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        llApModeView = Utils.findRequiredView(source, R.id.ll_ap_mode, "method 'onViewClicked'");
        llApModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeStatusException target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivErrorPic = null;
        target.tvStatusTitle = null;
        target.tvTips = null;

        // Detaching the listeners lets the rows stop referring back to the target, which would
        // otherwise keep it reachable through the view tree.
        llRecordView.setOnClickListener(null);
        llRecordView = null;
        llDataView.setOnClickListener(null);
        llDataView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llApModeView.setOnClickListener(null);
        llApModeView = null;
    }
}
