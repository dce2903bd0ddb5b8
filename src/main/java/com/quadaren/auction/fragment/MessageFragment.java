/*
 * Shows one list of messages whose source depends on the type argument: 0 loads user messages and
 * 1 loads notices, through onRefresh. The fragment is the item-click listener, the refresh
 * listener and the HTTP callback. A successful reply replaces the adapter's whole data set, and
 * onFinish stops the refresh indicator. Tapping a row opens MessageDescActivity with that row's
 * MessageInfo, marking user messages read first.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.MessageDescActivity;
import com.quadaren.auction.adapter.MessageAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.MessageInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.EmptyView;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {

    private MessageAdapter messageAdapter;
    /**
     * Initial backing list; setNewData later swaps in each reply's list.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private int type;

    /**
     * Stores type in the arguments bundle so it is restored with the fragment; any value other
     * than 0 or 1 makes onRefresh send no request.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment f = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        super.init();
        // Needs arguments to be set, as newInstance does.
        type = getArguments().getInt("type");
        refreshRecyclerView.setVerLayoutManager();
        messageAdapter = new MessageAdapter(messageInfos);
        messageAdapter.setType(type);
        messageAdapter.setOnItemClickListener(this);
        messageAdapter.setEmptyView(new EmptyView(getActivity()));
        refreshRecyclerView.setAdapter(messageAdapter);
        refreshRecyclerView.setOnRefreshListener(this);
        // Refresh indicator on at start; onFinish turns it off.
        refreshRecyclerView.setRefresh(true);
        // The divider is 2 pixels of colorDivider, also drawn below the last row, with per-row
        // margins supplied by messageAdapter.
        refreshRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.colorDivider)
                .marginProvider(messageAdapter)
                .showLastDivider()
                .size(2)
                .build());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        switch (type) {
            case 0:
                HttpManager.getInstance(getActivity()).getUserMessage(this);
                break;
            case 1:
                HttpManager.getInstance(getActivity()).getNotice(this);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only user messages (type 0) are marked read: a server call plus a local isRead of 1 and
        // a single-row redraw, so the row updates without waiting for a reload.
        if (type == 0) {
            HttpManager.getInstance(getActivity()).readMessage(messageAdapter.getItem(position).getId(), this);
            messageAdapter.getData().get(position).setIsRead(1);
            messageAdapter.notifyItemChanged(position);
        }
        Bundle bundle = new Bundle();
        // Passes the same item object, with its read flag already changed, as a Parcelable.
        bundle.putParcelable("extra_message_info", messageAdapter.getData().get(position));
        intentTo(MessageDescActivity.class, bundle);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_USER_MESSAGE:
            case TAG_GET_NOTICE:
                try {
                    // A nonzero errcode leaves the current list in place; a JSONException only
                    // prints.
                    if (result.getInt("errcode") == 0) {
                        List<MessageInfo> newMessages = new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<MessageInfo>>() {
                        }.getType());
                        messageAdapter.setNewData(newMessages);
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
        // Runs after every request, including readMessage from item clicks.
        refreshRecyclerView.setRefresh(false);
    }
}
