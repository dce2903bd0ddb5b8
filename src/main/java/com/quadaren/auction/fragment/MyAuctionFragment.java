/*
 * Lists orders for the one status given at creation, fetched page by page through HttpManager,
 * with pull to refresh and load more. A tap on a row opens goods details. A tap on one of a row's
 * buttons is routed by the button's text: some buttons open other screens, one sends a sign-off
 * request and one sends a difference-buy request. Every reply comes back through onSuccess,
 * onError and onFinish, keyed by HttpTag. pageIndex is shared between the request methods and
 * those handlers, so each reply is read against the page number that was asked for.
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
import com.quadaren.auction.adapter.MyAuctionAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.bean.OrderInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.manager.SPManager;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAuctionFragment extends BaseFragment{

    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView recyclerView;
    //订单状态
    private int status;
    /**
     * Handed to the adapter as its starting data. After that, rows are changed only through the
     * adapter's own methods.
     */
    private List<GoodsInfo> infos=new ArrayList<>();
    private MyAuctionAdapter myAuctionAdapter;
    /**
     * Row position of the last sign-off tap; the sign-off success handler removes this row. Taps
     * on other buttons leave it as it is.
     */
    private int clickIndex;

    @Override
    protected int getLayout() {
        return R.layout.fragment_sun_square;
    }
    /**
     * Puts the status under "extra_status", which init reads back. The fragment must be built
     * here, or getArguments() in init has nothing to read.
     */
    public static MyAuctionFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("extra_status",status);
        MyAuctionFragment fragment = new MyAuctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        status=getArguments().getInt("extra_status");
        recyclerView.setVerLayoutManager();
        recyclerView.setOnRefreshListener(this);
        myAuctionAdapter=new MyAuctionAdapter(infos);
        myAuctionAdapter.setLoadMoreView(new MyLoadMoreView());
        EmptyView emptyView=new EmptyView(getActivity());
        emptyView.setViewType(EmptyView.ORDER);
        myAuctionAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(myAuctionAdapter);
        recyclerView.setRefresh(true);
        // Load more is tied to the inner RecyclerView of the refresh wrapper, so reaching the end
        // of the list calls onLoadMore.
        myAuctionAdapter.setOnLoadMoreListener(this,recyclerView.getRecyclerView());
        myAuctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo goodsInfo= myAuctionAdapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putParcelable("extra_good_info",goodsInfo);
                intentTo(GoodsDetailsActivity.class,bundle);
            }
        });

        myAuctionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // findViewById on a view with its own id returns that view, so tv is the tapped
                // child itself. That child must be a TextView, because its label picks the case
                // below.
                TextView tv= (TextView) view.findViewById(view.getId());
                GoodsInfo goodsInfo= myAuctionAdapter.getItem(position);
                switch (tv.getText().toString()){
                    case "查看详情":
                        // Only a row whose status is not 6 and whose uid equals the stored user id
                        // opens the order detail screen. Every other row opens goods details.
                        if(goodsInfo.getStatus()!=6&&SPManager.getInstance(getActivity()).getUserId().equals(goodsInfo.getUid())&&goodsInfo.getStatus()!=6) {
                            Bundle bundle=new Bundle();
                            bundle.putParcelable("extra_good_info",goodsInfo);
                         intentTo(OrderDetailActivity.class,bundle);
                        }else {
                            Bundle bundle=new Bundle();
                            bundle.putParcelable("extra_good_info",goodsInfo);
                            intentTo(GoodsDetailsActivity.class,bundle);
                        }
                        break;
                    case "差价购买":
                        cjBuy(goodsInfo.getId());
                        break;
                    case "申请反币":

                        break;
                    case "继续竞拍":
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("extra_good_info",goodsInfo);
                        intentTo(GoodsDetailsActivity.class,bundle);
                        break;
                    case "我要晒单":
                        Bundle sunExtras=new Bundle();
                        sunExtras.putParcelable("extra_good_info",goodsInfo);
                        intentTo(PulishSunActivity.class,sunExtras);
                        break;
                    case "确认签收":
                        // The position is kept before the request is sent, because the sign-off
                        // reply carries no row index and the success branch removes the row at
                        // clickIndex.
                        clickIndex=position;
                        showProgressDialog();
                        HttpManager.getInstance(getActivity()).sureOrder(goodsInfo.getOrderId(),MyAuctionFragment.this);
                        break;

                    case "立即付款":
                        Bundle payExtras=new Bundle();
                        payExtras.putString("extra_order_id",goodsInfo.getOrderId());
                        intentTo(ConfirmOrderActivity.class,payExtras);
                        break;
                }
            }
        });

    }

    /**
     * Shows the progress dialog and asks the server for a difference-buy order for this goods id.
     * The reply is handled in onSuccess.
     */
    private void cjBuy(String id) {
        showProgressDialog();
        HttpManager.getInstance(getActivity()).cxBuy(id,MyAuctionFragment.this);
    }

    public void setRefresh() {
        recyclerView.setRefresh(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1, so the first-page branch in onSuccess replaces
        // the list instead of appending to it.
        pageIndex=1;
        HttpManager.getInstance(getActivity()).getOrderList(pageIndex,pageSize,status,MyAuctionFragment.this);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The page number advances before the request; a failed request rolls it back in
        // onLoadMoreFail.
        pageIndex++;
        HttpManager.getInstance(getActivity()).getOrderList(pageIndex,pageSize,status,MyAuctionFragment.this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag){
            case TAG_GET_ORDER_LIST :
                try {
                    if (result.getInt("errcode")==0){
                        // A reply whose errcode is 0 is parsed from its "data" array into a list
                        // of GoodsInfo.
                        List<GoodsInfo> newInfos= new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<GoodsInfo>>(){}.getType());
                        // Say pageSize were 10. If page 1 brings 7 rows, the list is replaced and
                        // load more is switched off. If it brings 10, load more stays on. A later
                        // page of 10 is appended and the footer reset. A later page of 3 is
                        // appended and loadMoreEnd marks the list as finished.
                        if (pageIndex==1){
                            myAuctionAdapter.setNewData(newInfos);
                            if (newInfos.size() < pageSize) {
                                myAuctionAdapter.setEnableLoadMore(false);
                            } else {
                                myAuctionAdapter.setEnableLoadMore(true);
                            }
                        }else{
                            myAuctionAdapter.addData(newInfos);
                            myAuctionAdapter.loadMoreComplete();
                            if (newInfos.size()<pageSize){
                                myAuctionAdapter.loadMoreEnd();
                            }
                        }
                    }else {
                        // A non-zero errcode is handled the same as a failed request, so a later
                        // page is rolled back.
                        onLoadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail();
                }
                break;
            case TAG_SURE_ORDER:
                try {
                    if (result.getInt("errcode")==0){
                        // Only a successful sign-off removes the row. The response goes to
                        // showToastSafe whether or not it succeeded.
                        myAuctionAdapter.remove(clickIndex);
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_CX_BUY:
                try {
                    if (result.getInt("errcode")==0){
                        // On success the returned order is parsed and ConfirmOrderActivity opens
                        // with the order and the extra_cj_buy_pay flag. Any other errcode only
                        // goes to showToastSafe.
                        OrderInfo orderInfo= OrderInfo.objectFromData(result.getJSONObject("data").toString());
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("extra_cj_buy_pay",true);
                        bundle.putParcelable("extra_order_info",orderInfo);
                        intentTo(ConfirmOrderActivity.class,bundle);
                    }else {
                        showToastSafe(result);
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
        // Only list requests roll paging back. IO errors for the other tags go no further than the
        // base handler.
        if (httpTag==HttpTag.TAG_GET_ORDER_LIST) onLoadMoreFail();
    }

    /**
     * A failed next page goes back to the page before it, and the footer offers to ask again.
     */
    private void onLoadMoreFail() {
        // On page 1 there is no earlier page to go back to, so nothing changes and the footer is
        // left alone.
        if (pageIndex>1){
            pageIndex--;
            myAuctionAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Runs for every tag, so the refresh indicator is cleared after sign-off and
        // difference-buy replies as well as list replies.
        recyclerView.setRefresh(false);
    }
}
