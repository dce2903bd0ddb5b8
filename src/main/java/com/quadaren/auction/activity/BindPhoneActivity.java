/*
 * Links a phone number to the current profile in two steps. Tapping send-code validates the number
 * and requests a verification code. Tapping bind validates the number and the code and calls
 * bdPhone. Both replies come back through onSuccess, which branches on the HttpTag. A successful
 * bind writes the number into the shared profileInfo, saves it with updateProfile and closes the
 * screen.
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
import com.quadaren.auction.utils.Utils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Holds the data string from a successful code request; the code shown here never reads it
     * back.
     */
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    /**
     * The empty check runs before the format check, so a blank field shows only the empty-number
     * message; a request is sent only when both checks pass.
     */
    private void getCode() {
        if (Utils.isEmpty(etPhone.getText().toString())) {
            showToastSafe(R.string.phone_isempty);
        } else if (!Utils.isValidPhone(etPhone.getText().toString())) {
            showToastSafe(R.string.phone_error);
        } else {
            // This dialog uses the login_now text while the code request is in flight.
            showProgressDialog(R.string.login_now);
            HttpManager.getInstance(this).getCode(etPhone.getText().toString(), this);
        }
    }

    /**
     * Repeats getCode's phone checks and then requires a non-empty code; the typed code is sent as
     * entered and is not compared with the stored code field.
     */
    private void bindPhone() {
        if (Utils.isEmpty(etPhone.getText().toString())) {
            showToastSafe(R.string.phone_isempty);
        } else if (!Utils.isValidPhone(etPhone.getText().toString())) {
            showToastSafe(R.string.phone_error);
        } else if(Utils.isEmpty(etCode.getText().toString())) {
            showToastSafe(R.string.verification_code_isempty);
        } else {
            showProgressDialog();
            HttpManager.getInstance(this).bdPhone(etPhone.getText().toString(), etCode.getText().toString(), this);
        }
    }


    @OnClick({R.id.tv_send_code, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                getCode();
                break;
            case R.id.tv_bind:
                bindPhone();
                break;
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_SEND_CODE:
                try {
                    // The server's message is toasted whatever the errcode, so the user sees
                    // failures as well as success.
                    if (result.getInt("errcode") == 0) {
                        code = result.getString("data");
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_BD_PHONE:
                try {
                    if (result.getInt("errcode") == 0) {
                        // The profile is updated and the screen closed only on errcode 0; after a
                        // failed bind the user stays on this screen and can try again.
                        profileInfo.setPhone(etPhone.getText().toString());
                        updateProfile();
                        finish();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
