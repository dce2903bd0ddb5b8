/*
 * Fills one tab of a good's detail page, with the tab chosen by the position argument: 0 lists the
 * good's sun posts, 1 lists past deals, and 2 shows only a rules header. Tabs 0 and 1 load pages
 * from the server, refresh and onLoadMore ask for pages, and onSuccess either replaces or appends
 * them. The isRefresh flag is shared across these methods to tell a fresh load from a next page. A
 * host screen supplies the SwipeRefreshLayout, which is stopped when each request finishes, and it
 * can reload the tab for another good through refresh.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.adapter.OldOrdersAdapter;
import com.quadaren.auction.adapter.SunSquareAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.SunSquareInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RuleView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Only one adapter is built, depending on the position: sunSquareAdapter for tab 0 and
     * oldOrdersAdapter for tabs 1 and 2.
     */
    private OldOrdersAdapter oldOrdersAdapter;
    private SunSquareAdapter sunSquareAdapter;
    private List<SunSquareInfo> infos = new ArrayList<>();
    private List<DealInfo> dealInfos = new ArrayList<>();
    private int position;
    private String goodId;
    private EmptyView emptyView;
    /**
     * Owned by the host screen and used without a null check in onFinish, so it must be set before
     * the first request ends.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * True means the next reply replaces the list. It starts true so that the first load from init
     * replaces, and it is set false again once each request finishes.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_good_detail;
    }

    public static GoodDetailFragment newInstance(int position, String goodId) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("extra_good_id", goodId);
        GoodDetailFragment fragment = new GoodDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected void init() {
        super.init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        position = getArguments().getInt("position");
        goodId = getArguments().getString("extra_good_id");
        // For example, position 1 builds the deals list and at once asks for the first page, with
        // the page index at whatever BaseFragment starts it at.
        switch (position) {
            case 0:
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .size(1).showLastDivider()
                        .color(getResources().getColor(R.color.colorDivider))
                        .build());
                emptyView = new EmptyView(getActivity());
                emptyView.setViewType(EmptyView.GOOD_DETAIL_SUN);
                sunSquareAdapter = new SunSquareAdapter(infos);
                // The square's title is hidden because this list is already scoped to one good.
                sunSquareAdapter.setShowTitle(false);
                sunSquareAdapter.setLoadMoreView(new MyLoadMoreView());
                sunSquareAdapter.setEmptyView(emptyView);
                recyclerView.setAdapter(sunSquareAdapter);
                sunSquareAdapter.setOnLoadMoreListener(this, recyclerView);
                HttpManager.getInstance(getContext()).getShowsByGood(goodId, pageIndex, pageSize, this);
                break;
            case 1:
                emptyView = new EmptyView(getActivity());
                emptyView.setViewType(EmptyView.OTHER);
                oldOrdersAdapter = new OldOrdersAdapter(dealInfos);
                oldOrdersAdapter.setLoadMoreView(new MyLoadMoreView());
                oldOrdersAdapter.setEmptyView(emptyView);
                recyclerView.setAdapter(oldOrdersAdapter);
                oldOrdersAdapter.setOnLoadMoreListener(this, recyclerView);
                HttpManager.getInstance(getContext()).getOldOrders(goodId, pageIndex, pageSize, this);
                break;
            case 2:
                // Tab 2 sends no request: its adapter keeps an empty list and shows only the
                // RuleView header, and no load more is wired up.
                oldOrdersAdapter = new OldOrdersAdapter(dealInfos);
                recyclerView.setAdapter(oldOrdersAdapter);
                RuleView ruleView = new RuleView(getActivity());
                oldOrdersAdapter.addHeaderView(ruleView);
                break;
            default:
                break;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Stores the new good id so later next-page requests use it, and restarts at page 1 in replace
     * mode; tab 2 sends nothing.
     */
    public void refresh(String goodId) {
        this.goodId = goodId;
        isRefresh = true;
        pageIndex = 1;
        switch (position) {
            case 0:
                HttpManager.getInstance(getContext()).getShowsByGood(goodId, pageIndex, pageSize, this);
                break;
            case 1:
                HttpManager.getInstance(getContext()).getOldOrders(goodId, pageIndex, pageSize, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Cleared before the request so that the reply is appended rather than replacing the list.
        isRefresh = false;
        pageIndex++;
        switch (position) {
            case 0:
                HttpManager.getInstance(getContext()).getShowsByGood(goodId, pageIndex, pageSize, this);
                break;
            case 1:
                HttpManager.getInstance(getContext()).getOldOrders(goodId, pageIndex, pageSize, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_SHOWS_BY_GOOD:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<SunSquareInfo> newData = new Gson().fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<SunSquareInfo>>() {
                                }.getType());
                        if (newData != null) {
                            // A refresh replaces the data and turns load more on only for a full
                            // page. For example, with a pageSize of 10, 4 rows turn it off and the
                            // check below also ends the footer, while a next page of 10 is
                            // appended and completes normally.
                            if (isRefresh) {
                                sunSquareAdapter.setNewData(newData);
                                if (newData.size() < pageSize) {
                                    sunSquareAdapter.setEnableLoadMore(false);
                                } else {
                                    sunSquareAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                sunSquareAdapter.addData(newData);
                                sunSquareAdapter.loadMoreComplete();
                            }
                            if (newData.size() < pageSize) {
                                sunSquareAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        onLoadMoreFail(sunSquareAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail(sunSquareAdapter);
                }
                break;
            case TAG_GET_OLD_ORDERS:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<DealInfo> newData = new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<DealInfo>>() {
                        }.getType());
                        // The same rules as the shows list apply, except there is no null check
                        // before the size test.
                        if (isRefresh) {
                            oldOrdersAdapter.setNewData(newData);
                            if (newData.size() < pageSize) {
                                oldOrdersAdapter.setEnableLoadMore(false);
                            } else {
                                oldOrdersAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            oldOrdersAdapter.addData(newData);
                            oldOrdersAdapter.loadMoreComplete();
                        }
                        if (newData.size() < pageSize) {
                            oldOrdersAdapter.loadMoreEnd();
                        }
                    } else {
                        // A non-zero errcode is handled like a network error for whichever list
                        // made the request.
                        onLoadMoreFail(oldOrdersAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail(oldOrdersAdapter);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        super.onError(httpTag, call, e);
        switch (httpTag) {
            case TAG_GET_SHOWS_BY_GOOD:
                onLoadMoreFail(sunSquareAdapter);
                break;
            case TAG_GET_OLD_ORDERS:
                onLoadMoreFail(oldOrdersAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * A failed next page goes back to the page before it, and the footer offers to ask again.
     */
    private void onLoadMoreFail(BaseQuickAdapter adapter) {
        // A failed refresh keeps page 1, and only a failed next page steps back and shows the
        // retry footer.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Runs after every request, whether it succeeded or failed; onSuccess reads isRefresh, so
        // it must run before the flag is reset here.
        refreshLayout.setRefreshing(false);
        isRefresh = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView recyclerView to the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }
}
