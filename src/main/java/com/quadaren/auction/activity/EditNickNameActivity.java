/*
 * Sends a new nickname to the server and, on success, stores it in the local profile and closes
 * the screen. The click on iv_clear trims the input and either sends updateUserInfo with the key
 * name or shows an empty-name toast, and onSuccess handles the reply.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:编辑昵称
 */

public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_clear)
    public void onClick(View view) {
        // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
        if (etName.getText().toString().trim().length() > 0) {
            HttpManager.getInstance(this).updateUserInfo("name", etName.getText().toString().trim(), this);
        } else {
            showToastSafe(R.string.nick_name_isempty);
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject jsonObject) {
        super.onSuccess(httpTag, call, jsonObject);
        switch (httpTag) {
            case TAG_UPDATE_USER_INFO:
                try {
                    // The stored name is read again from the field when the reply arrives, not
                    // taken from the reply. The server message is shown whatever errcode is, even
                    // after finish.
                    if (jsonObject.getInt("errcode") == 0) {
                        profileInfo.setName(etName.getText().toString().trim());
                        updateProfile();
                        finish();
                    }
                    showToastSafe(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
