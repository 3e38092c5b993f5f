/*
 * Connects BaiduMap2Activity's annotated fields to views in its layout and routes clicks on the
 * three image buttons to onViewClicked. The constructor looks up every view by id and fails if a
 * required one is missing. It also keeps the clickable views so unbind can detach their listeners.
 * unbind clears the target's fields and those listeners and may run only once.
 */
package com.welbedex.shinephone.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welbedex.shinephone.R;

public class BaiduMap2Activity_ViewBinding implements Unbinder {
    private BaiduMap2Activity target;

    private View view2131231880;
    private View view2131231853;
    private View view2131231891;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public BaiduMap2Activity_ViewBinding(BaiduMap2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaiduMap2Activity_ViewBinding(final BaiduMap2Activity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws with the quoted field description when the id is absent
        // or the view has the wrong type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'mTvPlantName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAddress, "field 'mIvAddress' and method 'onViewClicked'");
        target.mIvAddress = Utils.castView(view, R.id.ivAddress, "field 'mIvAddress'", ImageView.class);
        view2131231853 = view;
        // The listener passes the clicked view into onViewClicked, which tells the buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        view2131231880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivChange, "field 'mIvChange' and method 'onViewClicked'");
        target.mIvChange = Utils.castView(view, R.id.ivChange, "field 'mIvChange'", ImageView.class);
        view2131231891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaiduMap2Activity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mTvAddress = null;
        target.mTvPlantName = null;
        target.mIvAddress = null;
        target.mIvBack = null;
        target.mIvChange = null;

        view2131231853.setOnClickListener(null);
        view2131231853 = null;
        view2131231880.setOnClickListener(null);
        view2131231880 = null;
        view2131231891.setOnClickListener(null);
        view2131231891 = null;
    }
}
