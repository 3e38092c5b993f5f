/*
 * Binds the views of ChargePVLinkageActvity's layout into the activity's fields and sends the
 * clicks of fifteen views to its single onViewClicked(View) method, which must tell them apart by
 * the view it receives. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set. The two-argument constructor accepts any root view.
 * Each clickable view is also kept in a private field of this class so that unbind() can detach
 * its listener. unbind() then nulls every bound field and may be called only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargePVLinkageActvity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind() clears it, and a null value marks
     * the bindings as already released.
     */
    private ChargePVLinkageActvity target;

    /**
     * One field per clickable view, in the order the constructor wires them. Views without a
     * listener, such as tvUnit, get no field here because there is nothing to detach from them.
     */
    private View view2131297103;
    private View view2131297107;
    private View view2131297105;
    private View view2131297106;
    private View view2131296427;
    private View view2131295960;
    private View view2131295956;
    private View view2131297746;
    private View view2131297704;
    private View view2131297685;
    private View view2131297673;
    private View view2131297651;
    private View view2131296449;
    private View view2131295241;
    private View view2131295308;

    /**
     * Uses the decor view as the root, so every id must exist somewhere in the window's hierarchy.
     * Called before the layout is inflated, the first required lookup fails.
     */
    public ChargePVLinkageActvity_ViewBinding(ChargePVLinkageActvity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class throws IllegalStateException at that lookup, with
     * a message built from the description string. Fields bound before the failure stay assigned
     * in the activity.
     */
    public ChargePVLinkageActvity_ViewBinding(final ChargePVLinkageActvity target, View source) {
        this.target = target;

        // statusBarView is taken as a plain View with no cast, so any view class at this id is
        // accepted.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        // Scratch variable reused for every clickable view: the view is found once as a plain
        // View, cast into its activity field, stored in its own view-numbered field, and then
        // given a listener.
        View view;
        // The description names both the field and the handler, so a failed lookup says which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.tv_external_current, "field 'tvExternalCurrent' and method 'onViewClicked'");
        target.tvExternalCurrent = Utils.castView(view, R.id.tv_external_current, "field 'tvExternalCurrent'", AppCompatTextView.class);
        view2131297103 = view;
        // Every listener forwards to the same onViewClicked. DebouncingOnClickListener drops a
        // click that arrives before the previous click's re-enable has run on the main thread, so
        // a fast double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_current_type, "field 'tvCurrentType' and method 'onViewClicked'");
        target.tvCurrentType = Utils.castView(view, R.id.tv_current_type, "field 'tvCurrentType'", AppCompatTextView.class);
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meter_type, "field 'tvMeterType' and method 'onViewClicked'");
        target.tvMeterType = Utils.castView(view, R.id.tv_meter_type, "field 'tvMeterType'", AppCompatTextView.class);
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meter_value, "field 'tvMeterValue' and method 'onViewClicked'");
        target.tvMeterValue = Utils.castView(view, R.id.tv_meter_value, "field 'tvMeterValue'", AppCompatTextView.class);
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_meter_next, "field 'ivMeterNext' and method 'onViewClicked'");
        target.ivMeterNext = Utils.castView(view, R.id.iv_meter_next, "field 'ivMeterNext'", ImageView.class);
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The on/off toggles are ImageViews rather than text but use the same shared handler,
        // which can tell them apart only by the View argument.
        view = Utils.findRequiredView(source, R.id.iv_grid_onoff, "field 'ivGridOnoff' and method 'onViewClicked'");
        target.ivGridOnoff = Utils.castView(view, R.id.iv_grid_onoff, "field 'ivGridOnoff'", ImageView.class);
        view2131295960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvUnit is bound without a listener, so clicks on it reach no handler through this class.
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_boost_onoff, "field 'ivBoostOnoff' and method 'onViewClicked'");
        target.ivBoostOnoff = Utils.castView(view, R.id.iv_boost_onoff, "field 'ivBoostOnoff'", ImageView.class);
        view2131295956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The manual and smart options are separate views, each with its own listener. Any
        // exclusive selection between them has to be kept by the handler.
        view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onViewClicked'");
        target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", AppCompatTextView.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smart, "field 'tvSmart' and method 'onViewClicked'");
        target.tvSmart = Utils.castView(view, R.id.tv_smart, "field 'tvSmart'", AppCompatTextView.class);
        view2131297704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // vTimeBackground, vPaddingBottom and vCenterLine stay typed as View, so any view class at
        // those ids passes the lookup.
        target.vTimeBackground = Utils.findRequiredView(source, R.id.v_time_background, "field 'vTimeBackground'");
        target.tvModeTips = Utils.findRequiredViewAsType(source, R.id.tv_mode_tips, "field 'tvModeTips'", AppCompatTextView.class);
        target.vPaddingBottom = Utils.findRequiredView(source, R.id.v_padding_bottom, "field 'vPaddingBottom'");
        target.tvFromTitle = Utils.findRequiredViewAsType(source, R.id.tv_from_title, "field 'tvFromTitle'", AppCompatTextView.class);
        // The from, to and time values are clickable, while their titles (tvFromTitle, tvToTitle,
        // tvPickUpTime) are bound with no listener.
        view = Utils.findRequiredView(source, R.id.tv_from_value, "field 'tvFromValue' and method 'onViewClicked'");
        target.tvFromValue = Utils.castView(view, R.id.tv_from_value, "field 'tvFromValue'", AppCompatTextView.class);
        view2131297673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vCenterLine = Utils.findRequiredView(source, R.id.v_center_line, "field 'vCenterLine'");
        target.tvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'tvToTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_value, "field 'tvToValue' and method 'onViewClicked'");
        target.tvToValue = Utils.castView(view, R.id.tv_to_value, "field 'tvToValue'", AppCompatTextView.class);
        view2131297685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'tvPickUpTime'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time_value, "field 'tvTimeValue' and method 'onViewClicked'");
        target.tvTimeValue = Utils.castView(view, R.id.tv_time_value, "field 'tvTimeValue'", AppCompatTextView.class);
        view2131297651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivSmartRight, tvPresetEnergy, tvSmartUnit and clManualSmart are lookups only.
        // clManualSmart must be a ConstraintLayout, or binding fails here.
        target.ivSmartRight = Utils.findRequiredViewAsType(source, R.id.iv_smart_right, "field 'ivSmartRight'", ImageView.class);
        target.tvPresetEnergy = Utils.findRequiredViewAsType(source, R.id.tv_preset_energy, "field 'tvPresetEnergy'", AppCompatTextView.class);
        target.tvSmartUnit = Utils.findRequiredViewAsType(source, R.id.tv_smart_unit, "field 'tvSmartUnit'", AppCompatTextView.class);
        target.clManualSmart = Utils.findRequiredViewAsType(source, R.id.cl_manual_smart, "field 'clManualSmart'", ConstraintLayout.class);
        // The confirm control must be a Button, or the cast fails and binding stops.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two input fields differ in declared type: etInputGrid must be an AppCompatEditText,
        // while etEleValue may be any EditText. None of these four input views gets a listener.
        target.etInputGrid = Utils.findRequiredViewAsType(source, R.id.et_input_grid, "field 'etInputGrid'", AppCompatEditText.class);
        target.tvInputGrid = Utils.findRequiredViewAsType(source, R.id.tv_input_grid, "field 'tvInputGrid'", TextView.class);
        target.etEleValue = Utils.findRequiredViewAsType(source, R.id.et_ele_value, "field 'etEleValue'", EditText.class);
        target.tvEleValue = Utils.findRequiredViewAsType(source, R.id.tv_ele_value, "field 'tvEleValue'", TextView.class);
        // iv_next and iv_from_grid_tips have no activity field. The handler sees them only through
        // its View argument, and the view-numbered fields below are this class's only references
        // to them.
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        view2131295241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_from_grid_tips, "method 'onViewClicked'");
        view2131295308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field so the rest of the method can still
        // reach the activity. A second call finds null and throws instead of touching views that
        // were already released.
        ChargePVLinkageActvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. Code in the
        // activity that reads these fields afterwards sees null.
        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.tvExternalCurrent = null;
        target.tvCurrentType = null;
        target.tvMeterType = null;
        target.tvMeterValue = null;
        target.ivMeterNext = null;
        target.ivGridOnoff = null;
        target.tvUnit = null;
        target.ivBoostOnoff = null;
        target.tvManual = null;
        target.tvSmart = null;
        target.vTimeBackground = null;
        target.tvModeTips = null;
        target.vPaddingBottom = null;
        target.tvFromTitle = null;
        target.tvFromValue = null;
        target.vCenterLine = null;
        target.tvToTitle = null;
        target.tvToValue = null;
        target.tvPickUpTime = null;
        target.tvTimeValue = null;
        target.ivSmartRight = null;
        target.tvPresetEnergy = null;
        target.tvSmartUnit = null;
        target.clManualSmart = null;
        target.btnConfirm = null;
        target.etInputGrid = null;
        target.tvInputGrid = null;
        target.etEleValue = null;
        target.tvEleValue = null;

        // Listeners are removed because each anonymous listener captures the activity. Removing
        // them keeps the views from holding it reachable. The view fields are non-null here
        // whenever the constructor returned, since every lookup is required.
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131297106.setOnClickListener(null);
        view2131297106 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
        view2131295960.setOnClickListener(null);
        view2131295960 = null;
        view2131295956.setOnClickListener(null);
        view2131295956 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297704.setOnClickListener(null);
        view2131297704 = null;
        view2131297673.setOnClickListener(null);
        view2131297673 = null;
        view2131297685.setOnClickListener(null);
        view2131297685 = null;
        view2131297651.setOnClickListener(null);
        view2131297651 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131295241.setOnClickListener(null);
        view2131295241 = null;
        view2131295308.setOnClickListener(null);
        view2131295308 = null;
    }
}
