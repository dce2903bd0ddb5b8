/*
 * SwipeRefreshLayout that keeps the refresh listener it is given, so setRefresh can both show the
 * spinner and run the refresh callback, which setRefreshing alone does not do.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.quadaren.auction.R;

/**
 * recyclerView上添加下拉刷新
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener onRefreshListener;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this two-argument constructor applies the primary color to the spinner.
        setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.onRefreshListener = listener;
    }


    public void setRefresh(final boolean isRefreshing) {
        // Posted to run later on the UI thread. Passing false only hides the spinner and does not
        // call the listener.
        post(() -> {
            setRefreshing(isRefreshing);
            if (onRefreshListener != null && isRefreshing) {
                onRefreshListener.onRefresh();
            }
        });
    }
}
