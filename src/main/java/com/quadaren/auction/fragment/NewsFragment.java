/*
 * Shows a paged list of the newest orders, with pull to refresh and load more, plus a scrolling
 * notice bar. The notice bar is fed by a sticky NoticeDataEvent on EventBus. The fragment
 * registers with EventBus in init and unregisters in onDestroyView. Paging state comes from the
 * base fragment's pageIndex and pageSize. A row opens goods details only when it has an id.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.GoodsDetailsActivity;
import com.quadaren.auction.adapter.NewsAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.event.NoticeDataEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import ezy.ui.view.NoticeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private List<GoodsInfo> goodsInfos=new ArrayList<>();
    private NewsAdapter newsAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        super.init();
        // Because the subscriber below is sticky, registering here delivers the last posted
        // NoticeDataEvent at once, so the notices show even if the event was posted before this
        // fragment existed.
        EventBus.getDefault().register(this);
        newsAdapter=new NewsAdapter(goodsInfos);
        newsAdapter.openLoadAnimation();
        // Load more is switched on from the start, and the first-page reply turns it on or off by
        // how many rows came back.
        newsAdapter.setEnableLoadMore(true);
        newsAdapter.setOnLoadMoreListener(this,refreshRecyclerView.getRecyclerView());
        EmptyView emptyView=new EmptyView(getActivity());
        emptyView.setViewType(EmptyView.OTHER);
        newsAdapter.setEmptyView(emptyView);
        newsAdapter.setLoadMoreView(new MyLoadMoreView());
        refreshRecyclerView.setVerLayoutManager();
        refreshRecyclerView.setOnRefreshListener(this);
        refreshRecyclerView.setRefresh(true);
        refreshRecyclerView.setAdapter(newsAdapter);
        refreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1)
                .color(getResources().getColor(R.color.colorDivider))
                .build());
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              String id=newsAdapter.getData().get(position).getId();
                // Rows with an empty id are ignored when tapped.
                if (!Utils.isEmpty(id)){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("extra_good_info",newsAdapter.getData().get(position));
                    intentTo(GoodsDetailsActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex=1;
        HttpManager.getInstance(getActivity()).getNewestOrders(pageIndex,pageSize,NewsFragment.this);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The page number advances before the request. onLoadMoreFail takes it back if the request
        // fails or returns a non-zero errcode.
        pageIndex++;
        HttpManager.getInstance(getActivity()).getNewestOrders(pageIndex,pageSize,NewsFragment.this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag){
            case TAG_GET_NEWST_ORDERS:
                try {
                    if (result.getInt("errcode")==0){
                        List<GoodsInfo> infos= new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<GoodsInfo>>(){}.getType());
                        // Page 1 replaces the list, and load more stays on only if a full pageSize
                        // of rows arrived. Later pages are appended, and a short page ends load
                        // more.
                        if (pageIndex==1){
                            newsAdapter.setNewData(infos);
                            if (infos.size()<pageSize){
                                newsAdapter.setEnableLoadMore(false);
                            }else {
                                newsAdapter.setEnableLoadMore(true);
                            }
                        }else{
                            newsAdapter.addData(infos);
                            newsAdapter.loadMoreComplete();
                            if (infos.size()<pageSize){
                                newsAdapter.loadMoreEnd();
                            }
                        }
                    }else {
                        onLoadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMoreFail();
                }
                break;
        }
    }

    @Override
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        super.onError(httpTag, call, e);
        // Only this list request rolls paging back.
        if (httpTag==HttpTag.TAG_GET_NEWST_ORDERS) onLoadMoreFail();
    }

    /**
     * A failed next page goes back to the page before it, and the footer offers to ask again.
     */
    private void onLoadMoreFail() {
        // On page 1 nothing is rolled back and the footer keeps its state.
        if (pageIndex>1){
            pageIndex--;
            newsAdapter.loadMoreFail();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNoticeDataEvent(NoticeDataEvent event) {
        noticeView.start(event.getNotices());
    }
    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Runs for every request, clearing the pull-to-refresh indicator whether the request
        // succeeded or failed.
        refreshRecyclerView.setRefresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, matching the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
