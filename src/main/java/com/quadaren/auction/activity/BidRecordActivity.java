/*
 * Shows a pull-to-refresh list of bid records for one goods item. onCreate reads the item from the
 * intent, and init wires the list and turns refreshing on. onRefresh asks HttpManager for that
 * item's auction log, with this activity as the callback. onSuccess parses the returned log into
 * BidRecordInfo objects and hands them to the adapter, and onFinish turns the refresh indicator
 * off.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.adapter.BidRecordAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.BidRecordInfo;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BidRecordActivity extends BaseActivity {
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView recyclerView;

    private BidRecordAdapter adapter;
    private List<BidRecordInfo> bidRecordInfos  = new ArrayList<>();

    private GoodsInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bid_record);

        // onRefresh uses this item's id to choose which auction log to load, so this must be set
        // before any refresh runs.
        info = getIntent().getParcelableExtra("extra_good_info");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        recyclerView.setVerLayoutManager();
        // The adapter starts with the empty field list; later results arrive through setNewData,
        // not by filling this list.
        adapter = new BidRecordAdapter(bidRecordInfos);
        recyclerView.setAdapter(adapter);
        // The activity itself is the refresh listener, so a pull ends up in the onRefresh override
        // below.
        recyclerView.setOnRefreshListener(this);
        recyclerView.setRefresh(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        HttpManager.getInstance(this).getAuctionLog(info.getId(), this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        try {
            // Only an errcode of 0 updates the list; any other value, or a missing key that throws
            // JSONException, leaves the current rows on screen.
            if (result.getInt("errcode") == 0) {
                Gson gson = new Gson();
                // The data.log array is turned back into text so Gson can map it, and the
                // TypeToken keeps the element type as BidRecordInfo rather than a generic map.
                List<BidRecordInfo> records = gson.fromJson(result.getJSONObject("data")
                        .getJSONArray("log").toString(), new TypeToken<List<BidRecordInfo>>(){}.getType());
                adapter.setNewData(records);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // The indicator is cleared here rather than in onSuccess, so it also stops when errcode
        // was non-zero or parsing failed.
        recyclerView.setRefresh(false);
    }
}
