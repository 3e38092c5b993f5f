/*
 * Butter Knife binding for ChargeCableActivity: the constructor finds the title bar, the
 * static/DHCP radio group, the static-address group and five address fields by id, and wires the
 * next button to the activity's onViewClicked. unbind clears every field and detaches that
 * listener, and it may run only once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeCableActivity_ViewBinding implements Unbinder {
    private ChargeCableActivity target;

    /**
     * Keeps the next button so unbind can remove its click listener after the activity's fields
     * are nulled.
     */
    private View view7f0a005c;

    public ChargeCableActivity_ViewBinding(ChargeCableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargeCableActivity_ViewBinding(final ChargeCableActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.rbStatic = Utils.findRequiredViewAsType(source, R.id.rb_static, "field 'rbStatic'", RadioButton.class);
        target.rbDhcp = Utils.findRequiredViewAsType(source, R.id.rb_dhcp, "field 'rbDhcp'", RadioButton.class);
        target.rgMode = Utils.findRequiredViewAsType(source, R.id.rg_mode, "field 'rgMode'", RadioGroup.class);
        target.groupStatic = Utils.findRequiredViewAsType(source, R.id.group_static, "field 'groupStatic'", Group.class);
        target.etIpValue = Utils.findRequiredViewAsType(source, R.id.et_ip_value, "field 'etIpValue'", EditText.class);
        target.etGatewayValue = Utils.findRequiredViewAsType(source, R.id.et_gateway_value, "field 'etGatewayValue'", EditText.class);
        target.etMaskValue = Utils.findRequiredViewAsType(source, R.id.et_mask_value, "field 'etMaskValue'", EditText.class);
        target.etDnsValue = Utils.findRequiredViewAsType(source, R.id.et_dns_value, "field 'etDnsValue'", EditText.class);
        target.etMacValue = Utils.findRequiredViewAsType(source, R.id.et_mac_value, "field 'etMacValue'", EditText.class);
        View view;
        // One lookup serves both the btnNext field and the click binding, which is why the error
        // text names both.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0a005c = view;
        // A DebouncingOnClickListener filters rapid repeat taps, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through, so onViewClicked can tell which view fired.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeCableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.rbStatic = null;
        target.rbDhcp = null;
        target.rgMode = null;
        target.groupStatic = null;
        target.etIpValue = null;
        target.etGatewayValue = null;
        target.etMaskValue = null;
        target.etDnsValue = null;
        target.etMacValue = null;
        target.btnNext = null;

        // Detaching the listener releases the anonymous class's reference to target, which would
        // otherwise keep the activity reachable from the button.
        view7f0a005c.setOnClickListener(null);
        view7f0a005c = null;
    }
}
