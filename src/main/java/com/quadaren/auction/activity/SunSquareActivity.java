/*
 * Lists sun-square posts page by page: everyone's, or only the user's own when opened with
 * extra_my_sun. onRefresh resets the inherited pageIndex to 1 and onLoadMore advances it; both
 * call getShows or getMyShows. onSuccess replaces the adapter data on page 1 and appends
 * otherwise, and it turns load-more off once a page comes back shorter than pageSize. Tapping a
 * post opens SunDetailActivity, and the title's right icon opens another copy of this screen in
 * my-posts mode.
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
import com.quadaren.auction.adapter.SunSquareAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.SunSquareInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.MyLoadMoreView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SunSquareActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private List<SunSquareInfo> infos = new ArrayList<>();
    private SunSquareAdapter adapter;
    private EmptyView emptyView;
    /**
     * True when only the user's posts are shown; it picks the endpoint and hides the right icon,
     * so my-posts mode cannot open itself again.
     */
    private boolean isMyShow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_square);
        ButterKnife.bind(this);
        isMyShow = getIntent().getBooleanExtra("extra_my_sun", false);
        if (isMyShow) {
            titleView.getRightImageView().setVisibility(View.GONE);
            titleView.setTitle(R.string.my_sun);
        }
        // The listener is attached in both modes, but in my-posts mode the icon is GONE and cannot
        // be tapped.
        titleView.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_my_sun", true);
                intentTo(SunSquareActivity.class, bundle);
            }
        });
        init();
    }

    private void init() {
        refreshRecyclerView.setVerLayoutManager();
        adapter = new SunSquareAdapter(infos);
        adapter.setLoadMoreView(new MyLoadMoreView());
        emptyView = new EmptyView(this);
        emptyView.setViewType(EmptyView.SUN);
        adapter.setEmptyView(emptyView);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setOnRefreshListener(this);
        refreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(2)
                .showLastDivider()
                .color(getResources().getColor(R.color.colorDivider))
                .build());
        // Load-more calls back into this activity's onLoadMore, attached to the inner
        // RecyclerView.
        adapter.setOnLoadMoreListener(this, refreshRecyclerView.getRecyclerView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The post is passed as a Parcelable under extra_sun_info, the key
                // SunDetailActivity reads.
                bundle.putParcelable("extra_sun_info", (SunSquareInfo) adapter.getItem(position));
                intentTo(SunDetailActivity.class, bundle);
            }
        });
        // Shows the refresh indicator at start; onFinish turns it off once a request completes.
        refreshRecyclerView.setRefresh(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Paging starts at 1, and onSuccess treats pageIndex == 1 as a full reload.
        pageIndex = 1;
        if (isMyShow) {
            HttpManager.getInstance(this).getMyShows(pageIndex, pageSize, this);
        } else {
            HttpManager.getInstance(this).getShows(pageIndex, pageSize, this);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request, so onSuccess sees a page above 1 and appends.
        pageIndex++;
        if (isMyShow) {
            HttpManager.getInstance(this).getMyShows(pageIndex, pageSize, this);
        } else {
            HttpManager.getInstance(this).getShows(pageIndex, pageSize, this);
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_SHOWS:
            // Both endpoints return the same shape, so one branch handles them.
            case TAG_GET_MY_SHOWS:
                try {
                    if (result.getInt("errcode") == 0) {

                        List<SunSquareInfo> sunSquareInfos = new Gson().fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<SunSquareInfo>>() {
                                }.getType());

                        if (sunSquareInfos != null) {

                            // Example with a pageSize of 10: page 1 returning 7 items replaces the
                            // list, disables load-more and marks the end, while page 3 returning
                            // 10 items appends and leaves paging open for page 4.
                            if (pageIndex == 1) {
                                adapter.setNewData(sunSquareInfos);

                                if (sunSquareInfos.size() < pageSize) {
                                    adapter.setEnableLoadMore(false);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }

                            } else {
                                adapter.addData(sunSquareInfos);
                                adapter.loadMoreComplete();
                            }

                            // A short page on any page number marks the end, so no further
                            // load-more fires.
                            if (sunSquareInfos.size() < pageSize) {
                                adapter.loadMoreEnd();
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
        // Clears the refresh indicator whenever a request finishes, whatever its tag.
        refreshRecyclerView.setRefresh(false);
    }
}
