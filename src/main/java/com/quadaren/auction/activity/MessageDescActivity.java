/*
 * Shows one message passed in the Intent under extra_message_info, then asks the server for the
 * new-message count and stores it. onCreate fills the title bar and text views from the
 * MessageInfo, with addtime formatted by Utils.timedate. It then starts getNewCount with this
 * activity as callback, and onSuccess writes data.msg_count to spManager.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.MessageInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TitleView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDescActivity extends BaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private MessageInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_desc);
        ButterKnife.bind(this);
        // The extra is read with no default, so the activity has to be started with a MessageInfo
        // under this key.
        info = getIntent().getParcelableExtra("extra_message_info");
        titleView.setTitle(info.getTitle());
        tvTitle.setText(info.getTitle());
        tvDesc.setText(info.getContent());
        tvDate.setText(Utils.timedate(info.getAddtime()));

        HttpManager.getInstance(this).getNewCount(this);

    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        try {
            // Only errcode 0 updates the stored count. Any other code, or a JSONException, leaves
            // the previous value in spManager.
            if (result.getInt("errcode") == 0) {
                spManager.setNewMessageCount(result.getJSONObject("data").getInt("msg_count"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
