/*
 * Combines a RecyclerView inside a SwipeRefreshLayout, inflated from one layout and bound through
 * ButterKnife in every constructor, and passes common calls through to them. It keeps the
 * LinearLayoutManager it installs so scrollToTop and isScrollTop can use it. It also keeps the
 * refresh listener so setRefresh can fire it, and the divider it adds so that divider can be
 * removed again. A layout manager setter and setAdapter must run before the list can show items.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quadaren.auction.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 封装recyclerView 和 refreshLayout
 */
public class RefreshRecyclerView extends LinearLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Stays null until one of the set*LayoutManager methods below runs, or while setLayoutManager
     * was given a manager that is not a LinearLayoutManager; scrollToTop and isScrollTop throw then.
     */
    LinearLayoutManager layoutManager;
    private HorizontalDividerItemDecoration horizontalDividerItemDecoration;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    public RefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_refresh_recyclerview, this));
        // The spinner uses the app's primary color from the moment the view is built.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
        recyclerView.setLayoutManager(manager);
    }

    public void setVerLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setHorLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setGridLayoutManager(int spanCount) {
        // GridLayoutManager extends LinearLayoutManager, so scrollToTop and isScrollTop also work
        // on grids, counting positions across rows.
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void addItemDecoration() {
    }

    public void showLastDivider() {
        // Builds a divider of size 1 in colorDivider that is also drawn after the last item.
        // Calling this again adds a second decoration but keeps only the newest in the field, so
        // removeItemDecoration then removes only that one.
        horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.colorDivider)
                .showLastDivider()
                .size(1).build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
    }

    public void removeItemDecoration() {
        recyclerView.removeItemDecoration(horizontalDividerItemDecoration);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnItemTouchListener(OnItemClickListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.onRefreshListener =listener;
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public void setRefresh(final boolean isRefreshing) {

        // Posted so it runs on the UI thread after pending work. Passing true jumps the list to
        // position 0 and then runs the listener; false only hides the spinner.
        post(() -> {
            refreshLayout.setRefreshing(isRefreshing);
            if (onRefreshListener != null && isRefreshing) {
                recyclerView.scrollToPosition(0);
                onRefreshListener.onRefresh();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void scrollToTop() {
        layoutManager.scrollToPosition(0);
    }

    public boolean isScrollTop() {
        // True only while item 0 is fully shown. An empty list gives NO_POSITION (-1) and so
        // false, and a partly cut-off first item also gives false. With a horizontal manager this
        // means scrolled fully to the start.
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }
}
