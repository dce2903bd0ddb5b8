/*
 * Shows a paged list of the user's orders for one list type, chosen by the int given to
 * newInstance and sent with every request. A pull to refresh asks for page 1, and reaching the end
 * of the list asks for the next page. Replies for the orders tag come back to onSuccess, which
 * uses the view's refreshing state to decide whether to replace the list or append to it. Buttons
 * inside a row pick their action by their label text and either call the server or open another
 * screen with the row's GoodsInfo.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.ConfirmOrderActivity;
import com.quadaren.auction.activity.GoodsDetailsActivity;
import com.quadaren.auction.activity.OrderDetailActivity;
import com.quadaren.auction.activity.PulishSunActivity;
import com.quadaren.auction.adapter.DifferenceOrderAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DifferenceOrderFragment extends BaseFragment {

    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView recyclerView;

    /**
     * The adapter takes infos as its starting list; later pages reach it only through setNewData
     * and addData.
     */
    private DifferenceOrderAdapter differenceOrderAdapter;
    private List<GoodsInfo> infos = new ArrayList<>();
    /**
     * The list type, read from the arguments in init and sent unchanged with each orders request.
     */
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.fragment_sun_square;
    }

    public static DifferenceOrderFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        DifferenceOrderFragment fragment = new DifferenceOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        position = getArguments().getInt("position");
        recyclerView.setVerLayoutManager();
        differenceOrderAdapter = new DifferenceOrderAdapter(infos);
        differenceOrderAdapter.setLoadMoreView(new MyLoadMoreView());
        differenceOrderAdapter.setOnLoadMoreListener(this, recyclerView.getRecyclerView());
        differenceOrderAdapter.setEnableLoadMore(true);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setViewType(EmptyView.OTHER);
        differenceOrderAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(differenceOrderAdapter);
        recyclerView.setOnRefreshListener(this);
        // Starts the list in its refreshing state; onSuccess reads isRefreshing() to tell a fresh
        // page 1 from a next page.
        recyclerView.setRefresh(true);
        differenceOrderAdapter.setOnLoadMoreListener(this, recyclerView.getRecyclerView());
        differenceOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row opens the goods detail screen with that row's GoodsInfo parcelled
                // under extra_good_info.
                GoodsInfo info = differenceOrderAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_good_info", info);
                intentTo(GoodsDetailsActivity.class, bundle);
            }
        });
        // the action is chosen by the button's current label
        differenceOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looking up the view's own id on the view itself returns that same view, so tv is
                // the tapped child, and the cast holds only while every clickable child is a
                // TextView.
                TextView tv = (TextView) view.findViewById(view.getId());
                final GoodsInfo info = differenceOrderAdapter.getItem(position);
                // The match is on the exact label string, so a label changed in the adapter or
                // layout falls through to default and the tap does nothing.
                switch (tv.getText().toString()) {
                    case "确认签收":
                        showProgressDialog();
                        // The confirm request reports back to this fragment, but onSuccess acts
                        // only on the orders tag, so no list update follows here.
                        HttpManager.getInstance(getActivity()).sureOrder(info.getOrderId(), DifferenceOrderFragment.this);
                        break;
                    case "查看详情":
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("extra_cj_buy",true);
                        bundle.putParcelable("extra_good_info", info);
                        intentTo(OrderDetailActivity.class, bundle);
                        break;
                    case "我要晒单":
                        // The bundle declared in the previous case is in scope here but not
                        // initialised on this path, so it has to be assigned again.
                        bundle = new Bundle();
                        bundle.putParcelable("extra_good_info", info);
                        intentTo(PulishSunActivity.class, bundle);
                        break;
                    case "立即付款":
                        // Paying passes only the order id and two flags, not the parcelled
                        // GoodsInfo.
                        bundle = new Bundle();
                        bundle.putBoolean("extra_cj_buy",true);
                        bundle.putBoolean("extra_cj_buy_pay",true);
                        bundle.putString("extra_order_id",info.getOrderId());
                        intentTo(ConfirmOrderActivity.class, bundle);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void setRefresh() {
        recyclerView.setRefresh(true);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts at page 1, so onLoadMoreFail has nothing to roll back when a
        // refresh fails.
        pageIndex = 1;
        HttpManager.getInstance(getActivity()).getCjOrders(pageIndex, pageSize, position, this);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request; a failed load rolls it back in onLoadMoreFail.
        pageIndex++;
        HttpManager.getInstance(getActivity()).getCjOrders(pageIndex, pageSize, position, this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_CJ_ORDERS:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<GoodsInfo> newInfos = new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<GoodsInfo>>() {
                        }.getType());
                        // No separate flag is kept, so the view's refreshing state alone decides
                        // between replacing and appending.
                        if (recyclerView.isRefreshing()) {
                            differenceOrderAdapter.setNewData(newInfos);
                            if (newInfos.size() < pageSize) {
                                differenceOrderAdapter.setEnableLoadMore(false);
                            } else {
                                differenceOrderAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            differenceOrderAdapter.addData(newInfos);
                            differenceOrderAdapter.loadMoreComplete();
                            if (newInfos.size() < pageSize) {
                                differenceOrderAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // A non-zero errcode is handled like a network error, so the page index
                        // rolls back and the footer shows the failure.
                        onLoadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        super.onError(httpTag, call, e);
        // Only failed orders requests touch paging; a failed confirm request leaves the page index
        // alone.
        if (httpTag == HttpTag.TAG_GET_CJ_ORDERS) onLoadMoreFail();
    }

    /**
     * A failed next page goes back to the page before it, and the footer offers to ask again.
     */
    private void onLoadMoreFail() {
        if (!recyclerView.isRefreshing()) {
            pageIndex--;
            differenceOrderAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Ends the refreshing state; onSuccess and onLoadMoreFail read isRefreshing(), so they
        // must run before this for a reply to be sorted correctly.
        recyclerView.setRefresh(false);
    }

}
