package com.welbedex.shinephone.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welbedex.shinephone.R;

/** The load-more row of the record lists: loading, failed (tap to retry) and no-more texts. */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
