/*
 * Connects the quick-scene activity's fields and click handlers to its layout, as a ButterKnife
 * Unbinder. The constructor finds each required view under a root, assigns it to the activity
 * field, and attaches debouncing listeners that all call onViewClicked. unbind clears the fields
 * and detaches the listeners, and it can run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class ScenecsAddQuickActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor. A null value means unbind has already run.
     */
    private ScenecsAddQuickActivity target;

    /**
     * The four views that received listeners, kept only so unbind can detach them.
     */
    private View view7f08050d;
    private View view7f0801c9;
    private View view7f081355;
    private View view7f08012c;

    public ScenecsAddQuickActivity_ViewBinding(ScenecsAddQuickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScenecsAddQuickActivity_ViewBinding(final ScenecsAddQuickActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle,"field 'tvTitle'", AutoFitTextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view7f08050d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.rvTaskDevice = Utils.findRequiredViewAsType(source, R.id.rv_task_device, "field 'rvTaskDevice'", RecyclerView.class);
        // cl_icon, v_add_device and btn_save have no activity field, so the lookup only attaches
        // the listener, and its description names only the method.
        view = Utils.findRequiredView(source, R.id.cl_icon, "method 'onViewClicked'");
        view7f0801c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_add_device, "method 'onViewClicked'");
        view7f081355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view7f08012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScenecsAddQuickActivity target = this.target;
        // A repeated unbind throws instead of running twice. Clearing target right after the check
        // is what makes the next call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.relativeLayout1 = null;
        target.headerView = null;
        target.etName = null;
        target.ivIcon = null;
        target.rvTaskDevice = null;

        // Detaching the listeners drops the views' references to the activity through the
        // anonymous listener classes.
        view7f08050d.setOnClickListener(null);
        view7f08050d = null;
        view7f0801c9.setOnClickListener(null);
        view7f0801c9 = null;
        view7f081355.setOnClickListener(null);
        view7f081355 = null;
        view7f08012c.setOnClickListener(null);
        view7f08012c = null;
    }
}
