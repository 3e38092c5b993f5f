/*
 * Wires ChargeConfigMethodActivity to its layout. Every bound field is found by id and cast to its
 * declared type. The Wi-Fi panel, cable panel, skip text and skip icon each get a debouncing
 * listener that forwards to the activity's onViewClicked, where the id picks the action. The
 * constructor must run once the content view exists, since a missing id throws at once. unbind
 * nulls the fields, detaches the four listeners and throws if called twice.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChargeConfigMethodActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks for null here to detect a repeated
     * call.
     */
    private ChargeConfigMethodActivity target;

    /**
     * The four clickable views, kept so that unbind can remove their listeners.
     */
    private View view7f0813e3;
    private View view7f081369;
    private View view7f081239;
    private View view7f08123a;

    /**
     * Searches the activity's decor view, which contains the whole content layout.
     */
    public ChargeConfigMethodActivity_ViewBinding(ChargeConfigMethodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargeConfigMethodActivity_ViewBinding(final ChargeConfigMethodActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        // The Wi-Fi panel is bound as a plain View, so no cast is needed before storing it in the
        // field and attaching the listener.
        view = Utils.findRequiredView(source, R.id.v_wifi_background, "field 'vWifiBackground' and method 'onViewClicked'");
        target.vWifiBackground = view;
        view7f0813e3 = view;
        // All four listeners pass the clicked view through unchanged; onViewClicked relies on its
        // id to tell the Wi-Fi, cable and skip actions apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWifiIcon = Utils.findRequiredViewAsType(source, R.id.iv_wifi_icon, "field 'ivWifiIcon'", ImageView.class);
        target.tvWifiTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_title, "field 'tvWifiTitle'", AppCompatTextView.class);
        target.ivWifiRight = Utils.findRequiredViewAsType(source, R.id.iv_wifi_right, "field 'ivWifiRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.v_cable_bacground, "field 'vCableBacground' and method 'onViewClicked'");
        target.vCableBacground = view;
        view7f081369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCableIcon = Utils.findRequiredViewAsType(source, R.id.iv_cable_icon, "field 'ivCableIcon'", ImageView.class);
        target.tvCableTitle = Utils.findRequiredViewAsType(source, R.id.tv_cable_title, "field 'tvCableTitle'", AppCompatTextView.class);
        target.ivCableRight = Utils.findRequiredViewAsType(source, R.id.iv_cable_right, "field 'ivCableRight'", ImageView.class);
        // The skip text and its icon are separate views with separate listeners, but both reach
        // the same skip case in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        view7f081239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_icon, "field 'tvSkipIcon' and method 'onViewClicked'");
        target.tvSkipIcon = Utils.castView(view, R.id.tv_skip_icon, "field 'tvSkipIcon'", TextView.class);
        view7f08123a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeConfigMethodActivity target = this.target;
        // Guards against a double unbind: target is cleared below, so a second call throws before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.headerView = null;
        target.tvSubTitle = null;
        target.vWifiBackground = null;
        target.ivWifiIcon = null;
        target.tvWifiTitle = null;
        target.ivWifiRight = null;
        target.vCableBacground = null;
        target.ivCableIcon = null;
        target.tvCableTitle = null;
        target.ivCableRight = null;
        target.tvSkip = null;
        target.tvSkipIcon = null;

        // Detaching the listeners drops the handlers' hold on the activity, so the views no longer
        // keep it reachable after the references are cleared.
        view7f0813e3.setOnClickListener(null);
        view7f0813e3 = null;
        view7f081369.setOnClickListener(null);
        view7f081369 = null;
        view7f081239.setOnClickListener(null);
        view7f081239 = null;
        view7f08123a.setOnClickListener(null);
        view7f08123a = null;
    }
}
