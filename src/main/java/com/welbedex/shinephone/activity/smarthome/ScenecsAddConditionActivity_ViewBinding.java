/*
 * Connects the scene-condition activity's fields and click handlers to the views of its layout, as
 * a ButterKnife Unbinder. The constructor looks up each required view under a root view, stores it
 * in the matching activity field, and attaches a debouncing click listener to the views the
 * activity handles. Every listener calls the activity's single onViewClicked, which tells the
 * views apart by id. unbind reverses this: it clears the fields, detaches the listeners and marks
 * the binding as finished. It may run only once.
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
import com.welbedex.shinephone.view.AutofitTextViewThree;

public class ScenecsAddConditionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value here marks the binding as already
     * released.
     */
    private ScenecsAddConditionActivity target;

    /**
     * These fields keep the views that received a click listener, so unbind can detach each one
     * later. Views bound only as fields have no entry here.
     */
    private View view7f08050d;
    private View view7f080853;
    private View view7f080813;
    private View view7f08012c;
    private View view7f081355;
    private View view7f0801c9;
    private View view7f081354;

    /**
     * Uses the activity window's decor view as the root, so the whole content hierarchy is
     * searched. The content view must already be set, or the required lookups below find nothing.
     */
    public ScenecsAddConditionActivity_ViewBinding(ScenecsAddConditionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScenecsAddConditionActivity_ViewBinding(final ScenecsAddConditionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. A
        // layout mismatch therefore fails here at bind time instead of later as a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        // ivLeft is both stored as a field and given a click listener. The description string
        // names both uses so a failed lookup reports them.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view7f08050d = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source,  R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
        target.relativeLayout1 = Utils.findRequiredViewAsType(source,  R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source,  R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source,  R.id.et_name, "field 'etName'", EditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source,  R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // Bound as a plain View with no cast, because the field is declared as View.
        target.view = Utils.findRequiredView(source, R.id. view, "field 'view'");
        target.ivFixoneSelect = Utils.findRequiredViewAsType(source,  R.id.iv_fixone_select, "field 'ivFixoneSelect'", ImageView.class);
        target.tvFixoneSelect = Utils.findRequiredViewAsType(source,  R.id.tv_fixone_select, "field 'tvFixoneSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_fixone_select, "field 'llFixoneSelect' and method 'onViewClicked'");
        target.llFixoneSelect = Utils.castView(view, R.id.ll_fixone_select, "field 'llFixoneSelect'", LinearLayout.class);
        view7f080853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAllSelect = Utils.findRequiredViewAsType(source,  R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
        target.tvAllSelect = Utils.findRequiredViewAsType(source,  R.id.tv_all_select, "field 'tvAllSelect'", AutofitTextViewThree.class);
        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onViewClicked'");
        target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
        view7f080813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvTaskCondition = Utils.findRequiredViewAsType(source,  R.id.rv_task_condition, "field 'rvTaskCondition'", RecyclerView.class);
        target.rvTaskDevice = Utils.findRequiredViewAsType(source,  R.id.rv_task_device, "field 'rvTaskDevice'", RecyclerView.class);
        // From here on, views without a field only get listeners. All of them still call the same
        // onViewClicked.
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
        view = Utils.findRequiredView(source, R.id.v_add_condition, "method 'onViewClicked'");
        view7f081354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScenecsAddConditionActivity target = this.target;
        // A second unbind throws instead of doing nothing. Clearing target right after the check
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
        target.view = null;
        target.ivFixoneSelect = null;
        target.tvFixoneSelect = null;
        target.llFixoneSelect = null;
        target.ivAllSelect = null;
        target.tvAllSelect = null;
        target.llAllSelect = null;
        target.rvTaskCondition = null;
        target.rvTaskDevice = null;

        // Each anonymous listener holds the target activity. Removing them before dropping the
        // references keeps the views from holding on to the activity after unbind.
        view7f08050d.setOnClickListener(null);
        view7f08050d = null;
        view7f080853.setOnClickListener(null);
        view7f080853 = null;
        view7f080813.setOnClickListener(null);
        view7f080813 = null;
        view7f0801c9.setOnClickListener(null);
        view7f0801c9 = null;
        view7f081355.setOnClickListener(null);
        view7f081355 = null;
        view7f08012c.setOnClickListener(null);
        view7f08012c = null;
        view7f081354.setOnClickListener(null);
        view7f081354 = null;
    }
}
