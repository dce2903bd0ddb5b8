/*
 * Last step of registration: it reads the phone number passed in extra_phone, checks the password
 * the user typed, and sends the phone together with the MD5 of the trimmed password to register.
 * When the TAG_REGISTER reply has errcode 0, it marks the user as logged in, parses data into the
 * inherited profileInfo, calls setAlias and updateProfile, stores the user id, clears the activity
 * stack and opens MainActivity. The server's message is shown as a toast whether or not the
 * request succeeded.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.ScreenManager;
import com.quadaren.auction.widget.view.TitleView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;

    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Null when the starting intent carries no extra_phone.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        phone = getIntent().getStringExtra("extra_phone");
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View v) {
        // The empty check uses the raw text, while the length check uses the trimmed text. For
        // example, "abcdef" has 6 characters and is sent, but " abc " trims to 3 characters and
        // shows pwd_error.
        if (Utils.isEmpty(etPwd.getText().toString())) {
            showToastSafe(R.string.pwd_isempty);
        } else if (etPwd.getText().toString().trim().length() >= 6 && etPwd.getText().toString().trim().length() <= 18) {
            showProgressDialog(R.string.login_now);
            // Only the MD5 of the trimmed password is sent, never the plain text.
            HttpManager.getInstance(this).register(phone, Utils.stringToMD5(etPwd.getText().toString().trim()), this);
        } else {
            showToastSafe(R.string.pwd_error);
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_REGISTER:
                try {
                    if (result.getInt("errcode") == 0) {
                        spManager.setIsLogin(true);
                        profileInfo = new Gson().fromJson(result.getJSONObject("data").toString(), ProfileInfo.class);
                        setAlias();
                        updateProfile();
                        spManager.setUserId(profileInfo.getId());
                        // The whole stack is popped before MainActivity is started, so
                        // MainActivity opens on an empty stack.
                        ScreenManager.getInstance().popAllActivities();
                        intentTo(MainActivity.class);
                    }
                    // This toast runs after both success and a non-zero errcode.
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
