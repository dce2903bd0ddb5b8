/*
 * Gives the adapter library's load-more footer a custom layout and the ids of its three state
 * views.
 */
package com.quadaren.auction.widget.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quadaren.auction.R;

/**
 * The list footer: loading, failed (tap to retry) and no-more states.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist inside this layout for the footer to switch between
        // states.
        return R.layout.layout_load_more;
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
