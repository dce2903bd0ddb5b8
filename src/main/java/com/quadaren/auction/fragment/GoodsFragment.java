/*
 * Shows goods in a paged, pull-to-refresh list, filtered by the category picked in a vertical list
 * of category tabs beside it. init binds the views, builds both lists and asks the server for
 * every category. That reply adds an id "0" tab at the front. Refreshes and load-more calls fetch
 * pages for the current categoryId. Every reply comes back through onSuccess, onError and
 * onFinish, keyed by HttpTag. The goods list state is shared across those calls: pageIndex counts
 * the pages held so far, and collectIndex remembers which row a collect or uncollect request was
 * for.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.GoodsDetailsActivity;
import com.quadaren.auction.adapter.GoodsAdapter;
import com.quadaren.auction.adapter.GoodsTabAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.GoodTypeInfo;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerviewTab;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private GoodsTabAdapter tabAdapter;
    private GoodsAdapter goodsAdapter;
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    private List<GoodTypeInfo> goodTypeInfos = new ArrayList<>();
    /**
     * Sent with every goods request; "0" matches the id of the all-categories tab that the
     * category reply puts first.
     */
    private String categoryId = "0";

    @Override
    protected int getLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this, view);
        initTab();
        initContent();
    }

    /**
     * The tab list starts out bound to the empty goodTypeInfos list, and the server reply replaces
     * its data.
     */
    private void initTab() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewTab.setLayoutManager(layoutManager);
        tabAdapter = new GoodsTabAdapter(goodTypeInfos);
        recyclerviewTab.setAdapter(tabAdapter);
        recyclerviewTab.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.colorDivider)
                .showLastDivider()
                .size(2)
                .build());

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped tab is marked selected and the whole list is redrawn so the old
                // highlight clears. categoryId changes before setRefresh, so a reload started from
                // there asks for the new category.
                tabAdapter.selected(position);
                tabAdapter.notifyDataSetChanged();
                categoryId = tabAdapter.getData().get(position).getId();
                refreshRecyclerView.setRefresh(true);
            }
        });
        // Asked for only once, when the fragment is set up; the tab list stays empty until this
        // reply arrives.
        HttpManager.getInstance(getActivity()).getAllTypes(this);
    }

    /**
     * Sets up the goods list: the footer is a MyLoadMoreView, this fragment handles both refresh
     * and load more, and row taps open details or toggle a collection.
     */
    private void initContent() {
        refreshRecyclerView.setVerLayoutManager();
        goodsAdapter = new GoodsAdapter(goodsInfos);
        goodsAdapter.setLoadMoreView(new MyLoadMoreView());
        refreshRecyclerView.setAdapter(goodsAdapter);
        // The adapter itself supplies the divider margins, so the inset can differ from row to
        // row.
        refreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.colorDivider)
                .marginProvider(goodsAdapter)
                .size(2)
                .build());
        refreshRecyclerView.setOnRefreshListener(this);
        // The load-more listener is attached to the RecyclerView inside the refresh widget,
        // because that inner view is the one that scrolls.
        goodsAdapter.setOnLoadMoreListener(this, refreshRecyclerView.getRecyclerView());
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The details screen receives the whole tapped GoodsInfo as a parcelable under
                // "extra_good_info", so it does not have to fetch the item again.
                bundle.putParcelable("extra_good_info", (GoodsInfo) adapter.getData().get(position));
                intentTo(GoodsDetailsActivity.class, bundle);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child view in a row toggles that item's collected state, but only for a
                // logged-in user; anyone else goes to login first.
                if (isLogin) {
                    // The reply handler gets no row position, so the row is stored here for
                    // TAG_COLLECT_GOOD and TAG_DEL_COLLECT to read back.
                    collectIndex = position;
                    showProgressDialog();
                    // isCollected 0 means the item is not yet collected, so it is added; any other
                    // value sends a removal.
                    if (goodsAdapter.getData().get(position).getIsCollected() == 0) {
                        HttpManager.getInstance(getActivity()).collectGood(goodsAdapter.getData().get(position).getId(), GoodsFragment.this);
                    } else {
                        HttpManager.getInstance(getActivity()).delCollection(goodsAdapter.getData().get(position).getId(), GoodsFragment.this);
                    }
                } else {
                    goLogin();
                }
            }
        });
    }
    private int collectIndex;

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always starts again from page 1, and the reply for page 1 replaces the list
        // instead of adding to it.
        pageIndex = 1;
        HttpManager.getInstance(getActivity()).
                getGoodsByCategory(categoryId, pageIndex, pageSize, this);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The page number goes up before the request is sent; onLoadMoreFail rolls it back if the
        // request fails.
        pageIndex++;
        HttpManager.getInstance(getActivity()).
                getGoodsByCategory(categoryId, pageIndex, pageSize, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            // The category list is fetched only at init; a nonzero errcode leaves the tabs as they
            // were.
            case TAG_GET_ALL_TYPES:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<GoodTypeInfo> goodTypeInfos = new Gson().fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<GoodTypeInfo>>() {
                                }.getType());
                        GoodTypeInfo info = new GoodTypeInfo();
                        // Puts a tab with id "0" at the head of the list, the same default as the
                        // categoryId field, so an unfiltered view is always offered first.
                        info.setId("0");
                        info.setName("全部");
                        goodTypeInfos.add(0, info);
                        tabAdapter.setNewData(goodTypeInfos);
                        // Once the tabs exist, the goods list is put into its refreshing state for
                        // the current category.
                        refreshRecyclerView.setRefresh(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_GOODS_BY_CATEGORY:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<GoodsInfo> goodsInfos = new Gson().fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<GoodsInfo>>() {
                                }.getType());
                        // Page 1 replaces the list. With pageSize 10, a reply of 7 items turns
                        // load more off, while 10 items keeps it on.
                        if (pageIndex == 1) {
                            goodsAdapter.setNewData(goodsInfos);
                            if (goodsInfos.size() < pageSize) {
                                goodsAdapter.setEnableLoadMore(false);
                            } else {
                                goodsAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // Later pages are appended. A short page, such as 4 items when
                            // pageSize is 10, ends load more so the footer stops asking.
                            goodsAdapter.addData(goodsInfos);
                            goodsAdapter.loadMoreComplete();
                            if (goodsInfos.size() < pageSize) {
                                goodsAdapter.loadMoreEnd();
                            }
                        }
                        // The empty view is tied to the adapter's item count after the update, so
                        // a page-1 reply with no items shows it.
                        if (goodsAdapter.getItemCount() > 0) {
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A nonzero errcode is handled the same as a network error. On page 1
                        // nothing is rolled back.
                        onLoadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail();
                }
                break;
            case TAG_COLLECT_GOOD:
                try {
                    if (result.getInt("errcode") == 0) {
                        // Only the stored row is marked collected and redrawn.
                        goodsAdapter.getData().get(collectIndex).setIsCollected(1);
                        goodsAdapter.notifyItemChanged(collectIndex);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_DEL_COLLECT:
                try {
                    if (result.getInt("errcode") == 0) {
                        // The uncollected row is set back to 0, and the whole list is redrawn.
                        goodsAdapter.getData().get(collectIndex).setIsCollected(0);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        super.onError(httpTag, call, e);
        // Only errors from goods list requests roll back the page; failed category or collect
        // requests change no state here.
        if (httpTag == HttpTag.TAG_GET_GOODS_BY_CATEGORY) onLoadMoreFail();
    }

    /**
     * A failed next page goes back to the page before it, and the footer offers to ask again.
     */
    private void onLoadMoreFail() {
        // Page 1 is never rolled back. If page 3 fails, pageIndex drops to 2, so the next load
        // more asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            goodsAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Runs after every tagged request, including collect calls, and clears the refresh
        // indicator whatever the outcome.
        refreshRecyclerView.setRefresh(false);
    }
}
