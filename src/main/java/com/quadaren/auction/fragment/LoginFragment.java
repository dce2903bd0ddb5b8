/*
 * Runs a login screen that offers three ways in: account and password, WeChat, and QQ. Each path
 * ends in a server login whose reply is handled in onSuccess. Password login sends the trimmed
 * account and the converted password, but only once the agreement box is ticked. WeChat sends an
 * auth request, later reads the returned code from Constant.TEMP_CODE in onResume, and then chains
 * token, user-info and third-party login requests. QQ logs in through the Tencent SDK, whose
 * result comes back via onActivityResult, and then fetches the QQ profile before the third-party
 * login. On errcode 0 the profile is stored, tracking and an event are sent, and the host activity
 * finishes.
 */
package com.quadaren.auction.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.H5Activity;
import com.quadaren.auction.activity.MainActivity;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.bean.QQInfo;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Constant;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.ScreenManager;
import com.quadaren.auction.widget.MyClickable;
import com.reyun.sdk.TrackingIO;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.iv_account_del)
    ImageView ivAccountDel;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    /**
     * WeChat client, created and registered in registerToWx during init; wechatLogin needs it to
     * exist before the WeChat button is handled.
     */
    private IWXAPI api;
    /**
     * QQ SDK entry point from registerToQQ; the QQ listeners store the access token and open id on
     * it and read them back for the profile request and the third-party login.
     */
    private Tencent tencent;

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void init() {
        super.init();
        // LinkMovementMethod is what lets the clickable span inside this text receive taps;
        // without it the agreement link would not respond.
        tvAgreement.setText(getClickableSpan());
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        registerToWx();
        registerToQQ();
        // Both watchers recompute the login button from both fields, because a change in either
        // can enable or disable it. Text is trimmed, so an account of only spaces counts as empty:
        // the clear icon hides and login stays disabled.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etAccount.getText().toString().trim().length() > 0) {
                    ivAccountDel.setVisibility(View.VISIBLE);
                } else {
                    ivAccountDel.setVisibility(View.GONE);
                }
                // The enabled flag and the colors always change together: white on colorPrimary
                // when both fields have text, gray99 on layout_bg otherwise.
                if (etAccount.getText().toString().trim().length() > 0 && etPwd.getText().toString().trim().length() > 0) {
                    tvLogin.setEnabled(true);
                    tvLogin.setTextColor(getResources().getColor(R.color.white));
                    tvLogin.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    tvLogin.setEnabled(false);
                    tvLogin.setTextColor(getResources().getColor(R.color.gray99));
                    tvLogin.setBackgroundColor(getResources().getColor(R.color.layout_bg));
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon is shown only while the password has non-blank text.
                if (etPwd.getText().toString().trim().length() > 0) {
                    ivEye.setVisibility(View.VISIBLE);
                } else {
                    ivEye.setVisibility(View.GONE);
                }
                if (etAccount.getText().toString().trim().length() > 0 && etPwd.getText().toString().trim().length() > 0) {
                    tvLogin.setEnabled(true);
                    tvLogin.setTextColor(getResources().getColor(R.color.white));
                    tvLogin.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    tvLogin.setEnabled(false);
                    tvLogin.setTextColor(getResources().getColor(R.color.gray99));
                    tvLogin.setBackgroundColor(getResources().getColor(R.color.layout_bg));
                }
            }
        });
    }

    /**
     * Makes characters 4 through 9 of the agreement text clickable (start 4 inclusive, end 10
     * exclusive, six characters). Tapping them opens H5Activity with the agreement title and URL.
     * The span is built from the text already in tvAgreement, so that text must be at least 10
     * characters long or setSpan throws.
     */
    private CharSequence getClickableSpan() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.reg_agreement));
                bundle.putString("extra_url", UrlManager.H5_REGISTER_AGREEMENT);
                intentTo(H5Activity.class, bundle);
            }
        };
        SpannableString spanableInfo = new SpannableString(tvAgreement.getText().toString());
        int start = 4;
        int end = 10;
        spanableInfo.setSpan(new MyClickable(getActivity(), listener), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty Constant.TEMP_CODE is taken as a pending WeChat authorization code. It is
        // copied locally and reset before this method returns, so the token request uses the code
        // seen at this resume.
        if (!Utils.isEmpty(Constant.TEMP_CODE)) {
            String wxCode = Constant.TEMP_CODE;
            // With auto-dismiss off, this class closes the dialog itself: in onFailure if the
            // token request fails, or in onFinish once the user-info request ends.
            isAutoDismissDialog = false;
            showProgressDialog(false);
            HttpManager.getInstance(getActivity()).getWXToken(wxCode, this);
            Constant.TEMP_CODE = "";
        }
    }

    @OnClick({R.id.iv_account_del, R.id.iv_eye, R.id.tv_login, R.id.tv_qq, R.id.tv_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Login needs the agreement box ticked; otherwise only a toast is shown and no
                // request is sent.
                if (cbAgreement.isChecked()) {
                    showProgressDialog();
                    // The password is trimmed and passed through Utils.stringToMD5 before sending;
                    // the reply arrives in onSuccess as TAG_LOGIN.
                    HttpManager.getInstance(getActivity()).login(etAccount.getText().toString().trim(), Utils.stringToMD5(etPwd.getText().toString().trim()), this);
                } else {
                    showToastSafe(R.string.please_agree_privacy_agreement);
                }
                break;
            case R.id.iv_account_del:
                etAccount.setText("");
                break;
            case R.id.iv_eye:
                // HideReturnsTransformationMethod means the password is currently readable, so
                // this branch masks it again with the default eye icon; the else branch reveals it
                // with the selected icon.
                if (etPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    ivEye.setImageResource(R.drawable.ic_eye_def);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivEye.setImageResource(R.drawable.ic_eye_sel);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the transformation swap, so typing
                // continues after the last character.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.tv_wechat:
                wechatLogin();
                break;
            case R.id.tv_qq:
                qqLogin();
                break;
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        // Each WeChat step starts the next, so that chain runs TAG_GET_WX_TOKEN, then
        // TAG_GET_WX_INFO, then TAG_THIRD_LOGIN; both login tags share the success handling.
        switch (httpTag) {
            case TAG_LOGIN:
                try {
                    // The toast from result is shown after this if, on success and on error alike;
                    // a JSONException only prints its stack trace.
                    if (result.getInt("errcode") == 0) {
                        spManager.setIsLogin(true);
                        profileInfo = new Gson().fromJson(result.getJSONObject("data").toString(), ProfileInfo.class);
                        TrackingIO.setLoginSuccessBusiness(profileInfo.getId());
                        setAlias();
                        updateProfile();
                        spManager.setUserId(profileInfo.getId());
                        // Password login also clears activities through ScreenManager before
                        // posting the tab event; third-party login skips this step.
                        ScreenManager.getInstance().popAllActivities(MainActivity.class);
                        // The event carries TAB_MY and whether the server flagged the user as new.
                        EventBus.getDefault().post(new TabIndexEvent(MainActivity.TAB_MY, profileInfo.isNewUser()));
                        getActivity().finish();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_WX_TOKEN:
                try {
                    // The token reply's access_token and openid feed getWXInfo. If either key is
                    // missing the chain stops, so the dialog is closed here.
                    String token = result.getString("access_token");
                    String openid = result.getString("openid");
                    HttpManager.getInstance(getActivity()).getWXInfo(token, openid, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                break;
            case TAG_GET_WX_INFO:
                try {
                    // WeChat sends type "1" (QQ sends "2" in userInfoListener), with openid,
                    // nickname and headimgurl taken from the info reply.
                    HttpManager.getInstance(getActivity()).thirdLogin(result.getString("openid"), "1",
                            result.getString("nickname"), result.getString("headimgurl"), this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply missing these keys shows its own toast instead; the dialog is still
                    // closed in onFinish.
                    showToastSafe(result);
                }
                break;
            case TAG_THIRD_LOGIN:
                try {
                    if (result.getInt("errcode") == 0) {
                        spManager.setIsLogin(true);
                        profileInfo = new Gson().fromJson(result.getJSONObject("data").toString(), ProfileInfo.class);
                        setAlias();
                        updateProfile();
                        spManager.setUserId(profileInfo.getId());
                        // New users are reported with setRegisterWithAccountID and returning users
                        // with setLoginSuccessBusiness; password login always uses the latter.
                        if (profileInfo.isNewUser()) {
                            TrackingIO.setRegisterWithAccountID(profileInfo.getId());
                        } else {
                            TrackingIO.setLoginSuccessBusiness(profileInfo.getId());
                        }
                        EventBus.getDefault().post(new TabIndexEvent(MainActivity.TAB_MY, profileInfo.isNewUser()));
                        getActivity().finish();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpTag httpTag, Call call, IOException e) {
        super.onFailure(httpTag, call, e);
        switch (httpTag) {
            // Only the token request needs an explicit dismissal here, since it ran with
            // auto-dismiss off; other tags are left to the base class.
            case TAG_GET_WX_TOKEN:
                dismissProgressDialog();
                break;
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        switch (httpTag) {
            // Closes the dialog opened in onResume when the WeChat info request ends.
            case TAG_GET_WX_INFO:
                dismissProgressDialog();
                break;
        }
    }

    private void registerToWx() {
        // The false argument turns off signature checking; the same app id is then registered with
        // WeChat.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void registerToQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
    }

    /**
     * Requests the snsapi_userinfo scope with a fixed state string. No result returns here: this
     * fragment only picks the authorization code up later from Constant.TEMP_CODE in onResume.
     */
    private void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "auction_wechat_login";
        api.sendReq(req);
    }

    private void qqLogin() {
        // Requests scope "all"; the result reaches qqLoginListener through onActivityResult and
        // Tencent.handleResultData.
        tencent.login(LoginFragment.this, "all", qqLoginListener);
    }

    /**
     * Parses the login response into QQInfo and stores its token, expiry (as a string) and openid
     * on tencent. It then uses tencent's QQ token to request the user profile, which
     * userInfoListener handles.
     */
    private IUiListener qqLoginListener = new IUiListener() {

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            QQInfo info = new Gson().fromJson(json.toString(), QQInfo.class);
            tencent.setAccessToken(info.getAccessToken(), String.valueOf(info.getExpiresIn()));
            tencent.setOpenId(info.getOpenid());
            UserInfo userInfo = new UserInfo(getActivity(), tencent.getQQToken());
            userInfo.getUserInfo(userInfoListener);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Sends the third-party login with tencent's openid, type "2", and nickname and figureurl_qq_2
     * from the profile reply, then shows the dialog with auto-dismiss off. If a key is missing,
     * the flag is restored and the reply's msg is toasted.
     */
    private IUiListener userInfoListener = new IUiListener() {

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onComplete(Object response) {
            try {
                isAutoDismissDialog = false;
                JSONObject result = (JSONObject) response;
                HttpManager.getInstance(getActivity()).thirdLogin(tencent.getOpenId(), "2",
                        result.getString("nickname"), result.getString("figureurl_qq_2"), LoginFragment.this);
                showProgressDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                isAutoDismissDialog = true;
                showToastSafe(((JSONObject) response).optString("msg"));
            }
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code used by the QQ SDK for its login screen
        if (requestCode == 11101) {
            // Hands the data to the SDK so qqLoginListener.onComplete runs; super is still called
            // for every request code.
            Tencent.handleResultData(data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
