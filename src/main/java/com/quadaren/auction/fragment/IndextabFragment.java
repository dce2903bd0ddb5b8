/*
 * Shows one tab of auction goods in a two-column grid, chosen by the position stored in its
 * arguments: 0 requests hot goods, 1 self-sold goods and 2 the user's collections. init builds the
 * adapter and makes the first request. refresh and onLoadMore set isRefresh and pageIndex and call
 * getData again, and onSuccess either replaces or appends the parsed page depending on isRefresh.
 * Tapping a card opens its details, while a child click collects or uncollects the good on the
 * server and updates that row once the reply arrives.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.GoodsDetailsActivity;
import com.quadaren.auction.adapter.IndexAuctionAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.GridSpaceItemDecoration;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.MyLoadMoreView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on pageIndex, pageSize and isLogin from BaseFragment. It passes itself both as the HTTP
 * callback and as the adapter's load-more listener.
 */
public class IndextabFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Selects which request getData makes; it is read once from the arguments in init.
     */
    private int tabIndex;
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    private IndexAuctionAdapter indexAuctionAdapter;
    private EmptyView emptyView;
    /**
     * When true, the next page reply replaces the list; when false, it is appended. It starts true
     * so that the first page loaded in init replaces the empty list.
     */
    private boolean isRefresh = true;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Position of the card whose collect button was last tapped; the collect and uncollect replies
     * apply their change to this row.
     */
    private int collectIndex;

    /**
     * init reads this same key back, so the fragment expects to be made here; without arguments,
     * getArguments() in init would be null.
     */
    public static IndextabFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_position", position);
        IndextabFragment indextabFragment = new IndextabFragment();
        indextabFragment.setArguments(bundle);
        return indextabFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_index_tab;
    }

    /**
     * Optional; when set, onFinish clears its refreshing state after each request.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected void init() {
        super.init();
        tabIndex = getArguments().getInt("extra_position");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(getActivity(), 1));
        // Later replies go through setNewData and addData, so after the first refresh the
        // adapter's own list, not goodsInfos, is what positions index into. That is why the click
        // handlers read getData().
        indexAuctionAdapter = new IndexAuctionAdapter(goodsInfos);
        indexAuctionAdapter.setLoadMoreView(new MyLoadMoreView());
        indexAuctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_good_info", indexAuctionAdapter.getData().get(position));
                intentTo(GoodsDetailsActivity.class, bundle);
            }
        });
        indexAuctionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to log in instead; no request is made and collectIndex is left
                // as it was.
                if (isLogin) {
                    collectIndex = position;
                    showProgressDialog();
                    // A getIsCollected of 0 means the good is not collected yet, so the tap
                    // collects it; any other value uncollects it.
                    if (indexAuctionAdapter.getData().get(position).getIsCollected() == 0) { //未收藏
                        HttpManager.getInstance(getActivity()).collectGood(indexAuctionAdapter.getData().get(position).getId(), IndextabFragment.this);
                    } else {
                        HttpManager.getInstance(getActivity()).delCollection(indexAuctionAdapter.getData().get(position).getId(), IndextabFragment.this);
                    }
                } else {
                    goLogin();
                }
            }
        });
        recyclerView.setAdapter(indexAuctionAdapter);
        getData();
    }

    private void getData() {
        // Each branch creates the empty view only on its first call, with a type matching the tab;
        // later refresh and load-more calls reuse it.
        switch (tabIndex) {
            case 0://推荐
                if (emptyView == null) {
                    emptyView = new EmptyView(getActivity());
                    emptyView.setViewType(EmptyView.OTHER);
                    indexAuctionAdapter.setEmptyView(emptyView);
                }
                HttpManager.getInstance(getActivity()).getHotGoods(pageIndex, pageSize, this);
                // Load-more is registered for tabs 0 and 2 only, so tab 1 shows a single page.
                indexAuctionAdapter.setOnLoadMoreListener(this, recyclerView);
                break;
            case 1://自营
                if (emptyView == null) {
                    emptyView = new EmptyView(getActivity());
                    emptyView.setViewType(EmptyView.I_AUCTION);
                    indexAuctionAdapter.setEmptyView(emptyView);
                }
                HttpManager.getInstance(getActivity()).getSelfSales(pageIndex, pageSize, this);
                break;
            case 2://收藏
                if (emptyView == null) {
                    emptyView = new EmptyView(getActivity());
                    emptyView.setViewType(EmptyView.FOCUS);
                    indexAuctionAdapter.setEmptyView(emptyView);
                }
                HttpManager.getInstance(getActivity()).getCollections(pageIndex, pageSize, this);
                indexAuctionAdapter.setOnLoadMoreListener(this, recyclerView);
                break;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Goes back to page 1 and marks the reply to replace the whole list.
     */
    public void refresh() {
        isRefresh = true;
        pageIndex = 1;
        getData();
    }

    /**
     * pageIndex is advanced before the request. If that page fails, onLoadMoreFail steps it back
     * so the retry asks for the same page: from page 2, a failed load of page 3 leaves pageIndex
     * at 2.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isRefresh = false;
        pageIndex++;
        getData();
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_HOT_GOODS://热销
                try {
                    // Responses with a nonzero errcode leave the list as it was; a failed next
                    // page is offered again.
                    if (result.getInt("errcode") == 0) {
                        // Gson parses the data array into a fresh list of GoodsInfo, which the
                        // branch below either installs or appends.
                        List<GoodsInfo> goodsInfos = new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<GoodsInfo>>() {
                        }.getType());
                        if (isRefresh) {
                            indexAuctionAdapter.setNewData(goodsInfos);
                            // A page shorter than pageSize is taken as the last one. With a
                            // pageSize of 10, a refresh returning 7 goods turns load-more off,
                            // while exactly 10 leaves it on.
                            if (goodsInfos.size() < pageSize) {
                                indexAuctionAdapter.setEnableLoadMore(false);
                            } else {
                                indexAuctionAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            indexAuctionAdapter.addData(goodsInfos);
                            indexAuctionAdapter.loadMoreComplete();
                            // The short page is added and loadMoreComplete is called first;
                            // loadMoreEnd then shows the end-of-list footer, so an appended page
                            // of 4 out of 10 stops further loading.
                            if (goodsInfos.size() < pageSize) indexAuctionAdapter.loadMoreEnd();
                        }
                    } else {
                        onLoadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail();
                }
                break;
            case TAG_GET_SELF_SALES:
                try {
                    // When errcode is 0, the reply is handled like the hot-goods reply; any other
                    // reply, or a parse error, leaves the list untouched.
                    if (result.getInt("errcode") == 0) {
                        List<GoodsInfo> goodsInfos = new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<GoodsInfo>>() {
                        }.getType());
                        if (isRefresh) {
                            indexAuctionAdapter.setNewData(goodsInfos);
                            if (goodsInfos.size() < pageSize) {
                                indexAuctionAdapter.setEnableLoadMore(false);
                            } else {
                                indexAuctionAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            indexAuctionAdapter.addData(goodsInfos);
                            indexAuctionAdapter.loadMoreComplete();
                            if (goodsInfos.size() < pageSize) indexAuctionAdapter.loadMoreEnd();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_COLLECT_GOOD://收藏
                try {
                    if (result.getInt("errcode") == 0) {
                        // Only the row at collectIndex is marked as collected and redrawn; the
                        // page is not reloaded.
                        indexAuctionAdapter.getData().get(collectIndex).setIsCollected(1);
                        indexAuctionAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_COLLECTIONS:
                try {
                    if (result.getInt("errcode") == 0) {
                        // The same replace-or-append rule as the hot-goods reply, including the
                        // short-page end check.
                        List<GoodsInfo> goodsInfos = new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<GoodsInfo>>() {
                        }.getType());
                        if (isRefresh) {
                            indexAuctionAdapter.setNewData(goodsInfos);
                            if (goodsInfos.size() < pageSize) {
                                indexAuctionAdapter.setEnableLoadMore(false);
                            } else {
                                indexAuctionAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            indexAuctionAdapter.addData(goodsInfos);
                            indexAuctionAdapter.loadMoreComplete();
                            if (goodsInfos.size() < pageSize) indexAuctionAdapter.loadMoreEnd();
                        }
                    } else {
                        onLoadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail();
                }
                break;
            case TAG_DEL_COLLECT://取消收藏
                try {
                    if (result.getInt("errcode") == 0) {
                        // On the collections tab an uncollected good no longer belongs in the
                        // list, so its row is removed; on the other tabs only its flag is cleared.
                        if (tabIndex == 2) {
                            indexAuctionAdapter.remove(collectIndex);
                        } else {
                            indexAuctionAdapter.getData().get(collectIndex).setIsCollected(0);
                            indexAuctionAdapter.notifyDataSetChanged();
                        }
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
        switch (httpTag) {
            case TAG_GET_NEWST_ORDERS:

                break;
            case TAG_GET_HOT_GOODS:
            // Network failures of hot goods and collections go through the same next-page rollback
            // as an error reply.
            case TAG_GET_COLLECTIONS:
                onLoadMoreFail();
                break;
        }
    }

    /**
     * A failed next page goes back to the page before it, and the footer offers to ask again.
     */
    private void onLoadMoreFail() {
        // A failed refresh leaves pageIndex as it is and changes no footer; only a next page is
        // rolled back.
        if (!isRefresh) {
            pageIndex--;
            indexAuctionAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // This runs for every request this fragment makes, collect toggles included, so it also
        // stops the spinner. Afterwards isRefresh stays false until refresh sets it again.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        isRefresh = false;
    }
}
