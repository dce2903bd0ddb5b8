/*
 * Shows goods from one category in a two-column grid with pull-to-refresh and load-more. onRefresh
 * resets the inherited pageIndex to 1 and onLoadMore advances it; both call getGoodsByCategory
 * with the same category argument. onSuccess replaces the adapter data while the list is
 * refreshing and appends otherwise, and it shuts off load-more when a page is shorter than
 * pageSize. Tapping an item opens GoodsDetailsActivity with that GoodsInfo.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.adapter.IndexAuctionAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.GridSpaceItemDecoration;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TenZoneActivity extends BaseActivity {


    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private IndexAuctionAdapter indexAuctionAdapter;
    /**
     * Backing list given to the adapter at creation; responses reach the adapter through
     * setNewData and addData.
     */
    private List<GoodsInfo> goodsInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten_zone);
        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        indexAuctionAdapter = new IndexAuctionAdapter(goodsInfos);
        indexAuctionAdapter.setLoadMoreView(new MyLoadMoreView());
        indexAuctionAdapter.setTenZone(true);
        indexAuctionAdapter.openLoadAnimation();
        indexAuctionAdapter.setEnableLoadMore(true);
        refreshRecyclerView.setGridLayoutManager(2);
        refreshRecyclerView.setOnRefreshListener(this);
        indexAuctionAdapter.setOnLoadMoreListener(this, refreshRecyclerView.getRecyclerView());
        // Replace or append depends on this refreshing state still being set when the response
        // arrives.
        refreshRecyclerView.setRefresh(true);
        refreshRecyclerView.setAdapter(indexAuctionAdapter);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(this, 1);
        // No header is set because this adapter never gets a header view.
        itemDecoration.setHasHeader(false);
        refreshRecyclerView.addItemDecoration(itemDecoration);
        indexAuctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The extra_good_info key must match what GoodsDetailsActivity reads.
                bundle.putParcelable("extra_good_info", indexAuctionAdapter.getItem(position));
                intentTo(GoodsDetailsActivity.class, bundle);
            }
        });

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        HttpManager.getInstance(this).getGoodsByCategory("1", pageIndex, pageSize, this);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Incremented before the call, so the next page is requested.
        pageIndex++;
        HttpManager.getInstance(this).getGoodsByCategory("1", pageIndex, pageSize, this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_GOODS_BY_CATEGORY:
                try {
                    if (result.getInt("errcode") == 0) {

                        List<GoodsInfo> pageGoods = new Gson().fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<GoodsInfo>>() {
                                }.getType());

                        // Branches on the refresh indicator rather than pageIndex. Example with a
                        // pageSize of 10: a refresh returning 4 items replaces the grid and
                        // disables load-more, while a later load-more returning 10 items appends
                        // and keeps paging open.
                        if (refreshRecyclerView.isRefreshing()) {
                            indexAuctionAdapter.setNewData(pageGoods);

                            if (pageGoods.size() < pageSize) {
                                indexAuctionAdapter.setEnableLoadMore(false);
                            } else {
                                indexAuctionAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            indexAuctionAdapter.addData(pageGoods);
                            indexAuctionAdapter.loadMoreComplete();

                            // A short load-more page marks the end of the list.
                            if (pageGoods.size() < pageSize) {
                                indexAuctionAdapter.loadMoreEnd();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Hides the indicator after each request, so later responses take the append branch.
        refreshRecyclerView.setRefresh(false);
    }
}
