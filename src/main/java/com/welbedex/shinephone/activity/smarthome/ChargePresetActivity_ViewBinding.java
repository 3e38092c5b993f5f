/*
 * Binds ChargePresetActivity's layout views into its fields and sends the clicks of eight views to
 * its one onViewClicked(View) method. Every id is looked up as required, so a missing or wrongly
 * typed view fails as soon as the binding is constructed. unbind() clears the fields and listeners
 * and refuses a second call.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargePresetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() nulls it, which is how a repeated call is detected.
     */
    private ChargePresetActivity target;

    /**
     * One field per clickable view, kept only so unbind() can remove each listener after the
     * activity's fields are cleared.
     */
    private View view2131296396;
    private View view2131296403;
    private View view2131296416;
    private View view2131297036;
    private View view2131296400;
    private View view2131296398;
    private View view2131296401;
    private View view2131295960;

    /**
     * Searches the window's decor view, so the activity's layout must already be set or the first
     * required lookup throws.
     */
    public ChargePresetActivity_ViewBinding(ChargePresetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup assigns its activity field at once. A failure partway leaves earlier fields set
     * and throws IllegalStateException naming the field.
     */
    public ChargePresetActivity_ViewBinding(final ChargePresetActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        // Icon and label of each option row are bound without listeners. Only the enclosing row
        // layout (llCost, llEnergy, llTime) reports clicks, so the handler receives the row, never
        // the icon or text.
        target.ivCost = Utils.findRequiredViewAsType(source, R.id.iv_cost, "field 'ivCost'", ImageView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", AppCompatTextView.class);
        // Scratch variable reused for each clickable view: the view is found as a plain View, cast
        // into the activity field, stored for unbind(), then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_cost, "field 'llCost' and method 'onViewClicked'");
        target.llCost = Utils.castView(view, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
        view2131296396 = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until its
        // re-enable runs on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEnergy = Utils.findRequiredViewAsType(source, R.id.iv_energy, "field 'ivEnergy'", ImageView.class);
        target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_energy, "field 'llEnergy' and method 'onViewClicked'");
        target.llEnergy = Utils.castView(view, R.id.ll_energy, "field 'llEnergy'", LinearLayout.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The preset title and value texts have no listener. Taps are meant for the clPresetValue
        // container that is bound next.
        target.tvPresetTitle = Utils.findRequiredViewAsType(source, R.id.tv_preset_title, "field 'tvPresetTitle'", TextView.class);
        target.tvPresetValue = Utils.findRequiredViewAsType(source, R.id.tv_preset_value, "field 'tvPresetValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_preset_value, "field 'clPresetValue' and method 'onViewClicked'");
        target.clPresetValue = Utils.castView(view, R.id.cl_preset_value, "field 'clPresetValue'", ConstraintLayout.class);
        view2131297036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The every-day arrow and the cl_every_day container both call the same handler, so the
        // handler must treat either view as the same action if both are to behave alike.
        view = Utils.findRequiredView(source, R.id.iv_every_day_next, "field 'ivEveryDayNext' and method 'onViewClicked'");
        target.ivEveryDayNext = Utils.castView(view, R.id.iv_every_day_next, "field 'ivEveryDayNext'", ImageView.class);
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvStartTime is display only. Clicks for the start time come from the clStartTime
        // container.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_every_day, "field 'clEveryDay' and method 'onViewClicked'");
        target.clEveryDay = Utils.castView(view, R.id.cl_every_day, "field 'clEveryDay'", ConstraintLayout.class);
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_start_time, "field 'clStartTime' and method 'onViewClicked'");
        target.clStartTime = Utils.castView(view, R.id.cl_start_time, "field 'clStartTime'", ConstraintLayout.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm control must be a Button, or the cast fails and binding stops.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm =  Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131295960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field so the activity stays reachable for
        // the rest of the method. A second call throws because the field is already null.
        ChargePresetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to the view tree, and later
        // reads of these fields in the activity see null.
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.ivCost = null;
        target.tvCost = null;
        target.llCost = null;
        target.ivEnergy = null;
        target.tvEnergy = null;
        target.llEnergy = null;
        target.ivTime = null;
        target.tvTime = null;
        target.llTime = null;
        target.tvPresetTitle = null;
        target.tvPresetValue = null;
        target.clPresetValue = null;
        target.ivEveryDayNext = null;
        target.tvStartTime = null;
        target.clEveryDay = null;
        target.clStartTime = null;
        target.btnConfirm = null;

        // Listeners capture the activity, so they are cleared before the stored views are dropped.
        // These fields are non-null whenever construction returned, because every lookup is
        // required.
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131297036.setOnClickListener(null);
        view2131297036 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131295960.setOnClickListener(null);
        view2131295960 = null;
    }
}
