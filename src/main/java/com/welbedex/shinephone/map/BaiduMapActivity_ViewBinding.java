/*
 * Connects BaiduMapActivity's annotated fields and its onViewClicked handler to views. The
 * constructor looks up each view under the given root, failing if a view is absent or has the
 * wrong type, and keeps the clickable views in fields. Every click goes to target.onViewClicked,
 * which switches on the view id. unbind clears the fields and detaches the listeners, and it can
 * run only once.
 */
package com.welbedex.shinephone.map;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class BaiduMapActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private BaiduMapActivity target;

    /**
     * These view fields, together with the one declared at the end, keep each clickable view so
     * unbind can remove its listener.
     */
    private View view2131232095;
    private View view2131231568;
    private View view2131232013;
    private View view2131234546;

    public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
        this.target = target;

        View view;
        target.mTvMarker = Utils.findRequiredViewAsType(source, R.id.tvMarker, "field 'mTvMarker'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivReset, "field 'mIvReset' and method 'onViewClicked'");
        target.mIvReset = Utils.castView(view, R.id.ivReset, "field 'mIvReset'", ImageView.class);
        view2131232095 = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
        // searches or finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", SearchView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.flSearch, "field 'mFlSearch' and method 'onViewClicked'");
        target.mFlSearch = Utils.castView(view, R.id.flSearch, "field 'mFlSearch'", FrameLayout.class);
        view2131231568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPoiSugRV = Utils.findRequiredViewAsType(source, R.id.poiSugRV, "field 'mPoiSugRV'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        view2131232013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
        view2131234546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // btnSearch has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
        view2131230970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BaiduMapActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMarker = null;
        target.mEtSearch = null;
        target.mIvReset = null;
        target.mSearch = null;
        target.mEtContent = null;
        target.mFlSearch = null;
        target.mPoiSugRV = null;
        target.mTvTitle = null;
        target.mIvLeft = null;
        target.mTvRight = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the click callbacks.
        view2131232095.setOnClickListener(null);
        view2131232095 = null;
        view2131231568.setOnClickListener(null);
        view2131231568 = null;
        view2131232013.setOnClickListener(null);
        view2131232013 = null;
        view2131234546.setOnClickListener(null);
        view2131234546 = null;
        view2131230970.setOnClickListener(null);
        view2131230970 = null;
    }

    private View view2131230970;
}
