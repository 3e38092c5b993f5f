/*
 * Connects a MyAllDeviceActivity to its views. The constructor stores the title, back icon,
 * header, device list, prompt text and refresh layout in the activity's fields by id. It also
 * sends taps on the back icon to onViewClicked. The one-argument form searches the window's decor
 * view, so the content view must already be set. unbind clears the fields and the listener exactly
 * once.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class MyAllDeviceActivity_ViewBinding implements Unbinder {
    private MyAllDeviceActivity target;

    /**
     * Keeps the back icon so unbind can remove its listener after the field is nulled.
     */
    private View view7f08050d;

    public MyAllDeviceActivity_ViewBinding(MyAllDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAllDeviceActivity_ViewBinding(final MyAllDeviceActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        View view;
        // Throws with this description if the id is missing, naming both the field and its
        // handler.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view7f08050d = view;
        // Debounced, so a rapid double tap on back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyAllDeviceActivity target = this.target;
        // A repeated call fails here instead of touching the already-cleared view reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.headerView = null;
        target.rvDevice = null;
        target.tvDevice = null;
        target.swipeRefreshLayout = null;

        // Removing the listener releases the anonymous class that holds the activity.
        view7f08050d.setOnClickListener(null);
        view7f08050d = null;
    }
}
