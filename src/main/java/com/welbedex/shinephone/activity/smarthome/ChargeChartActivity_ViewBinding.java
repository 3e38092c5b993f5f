/*
 * Wires a ChargeChartActivity to its layout. Each bound field is looked up by id in the source
 * view and cast to its declared type. Six views get click listeners, and all of them forward to
 * the activity's single onViewClicked. The constructor must run after the activity's content view
 * is set, because a lookup that finds nothing throws at once. unbind reverses the work: it nulls
 * the fields, detaches every listener and refuses a second call.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.welbedex.shinephone.R;

public class ChargeChartActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, which is how it detects a repeated call.
     */
    private ChargeChartActivity target;

    /**
     * Clickable views are kept only so that unbind can detach their listeners. The two data labels
     * are also stored in activity fields, but the four minus and plus icons are held here alone.
     */
    private View view7f08107e;
    private View view7f081226;
    private View view7f0805f3;
    private View view7f0805f4;
    private View view7f080690;
    private View view7f080692;

    /**
     * Binds against the window's decor view, so any view in the activity's content hierarchy can
     * be found by id.
     */
    public ChargeChartActivity_ViewBinding(ChargeChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargeChartActivity_ViewBinding(final ChargeChartActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source, and the error names the field from
        // the quoted description. A layout change therefore shows up when the screen opens rather
        // than as a null later on.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.radioTotalCharge = Utils.findRequiredViewAsType(source, R.id.radio_total_charge, "field 'radioTotalCharge'", RadioGroup.class);
        target.radioSelfConsumption = Utils.findRequiredViewAsType(source, R.id.radio_self_consumption, "field 'radioSelfConsumption'", RadioGroup.class);
        // tv_chart_data is found once as a plain View, then cast for the field and reused for the
        // listener, so the field and the click source are the same object.
        view = Utils.findRequiredView(source, R.id.tv_chart_data, "field 'tvChartData' and method 'onViewClicked'");
        target.tvChartData = Utils.castView(view, R.id.tv_chart_data, "field 'tvChartData'", TextView.class);
        view7f08107e = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled. Every handler passes the clicked view on, so onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chartChargeCost = Utils.findRequiredViewAsType(source, R.id.chart_charge_cost, "field 'chartChargeCost'", CombinedChart.class);
        view = Utils.findRequiredView(source, R.id.tv_self_data, "field 'tvSelfData' and method 'onViewClicked'");
        target.tvSelfData = Utils.castView(view, R.id.tv_self_data, "field 'tvSelfData'", TextView.class);
        view7f081226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chartSelfConsumption = Utils.findRequiredViewAsType(source, R.id.chart_self_consumption, "field 'chartSelfConsumption'", CombinedChart.class);
        target.tvCostUnit = Utils.findRequiredViewAsType(source, R.id.tv_cost_unit, "field 'tvCostUnit'", TextView.class);
        target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
        // The minus and plus icons have no activity field; they are reached only through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_cost_minus, "method 'onViewClicked'");
        view7f0805f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cost_plus, "method 'onViewClicked'");
        view7f0805f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_self_minus, "method 'onViewClicked'");
        view7f080690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_self_plus, "method 'onViewClicked'");
        view7f080692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeChartActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.radioTotalCharge = null;
        target.radioSelfConsumption = null;
        target.tvChartData = null;
        target.chartChargeCost = null;
        target.tvSelfData = null;
        target.chartSelfConsumption = null;
        target.tvCostUnit = null;
        target.tvChartTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer keep the
        // activity reachable through the anonymous handlers.
        view7f08107e.setOnClickListener(null);
        view7f08107e = null;
        view7f081226.setOnClickListener(null);
        view7f081226 = null;
        view7f0805f3.setOnClickListener(null);
        view7f0805f3 = null;
        view7f0805f4.setOnClickListener(null);
        view7f0805f4 = null;
        view7f080690.setOnClickListener(null);
        view7f080690 = null;
        view7f080692.setOnClickListener(null);
        view7f080692 = null;
    }
}
