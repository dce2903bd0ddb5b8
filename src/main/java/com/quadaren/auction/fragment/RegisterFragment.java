/*
 * Runs phone-number registration: the user types account, SMS code, password and confirmation,
 * asks for a code, then submits. Text watchers on the four inputs call updateBtn, so the submit
 * button is enabled only while all four hold non-blank text. Submitting chains two requests with
 * this fragment as the callback: checkCode first, then register with a hash of the trimmed
 * password, but only when errcode is 0. A successful registration marks the user logged in, stores
 * the profile, selects MainActivity's My tab and finishes the host activity. The progress dialog
 * stays open across both requests and is closed by hand in the callbacks.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.H5Activity;
import com.quadaren.auction.activity.MainActivity;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.ScreenManager;
import com.quadaren.auction.widget.MyClickable;
import com.reyun.sdk.TrackingIO;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.iv_account_del)
    ImageView ivAccountDel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_eye)
    ImageView ivPwdEye;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.iv_confirm_pwd_eye)
    ImageView ivConfirmPwdEye;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    Unbinder unbinder;


    public RegisterFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_register;
    }

    @Override
    protected void init() {
        super.init();
        // tvAgreement must already be bound and hold its layout text, since getClickableSpan
        // copies that text; the movement method set next lets clickable spans in it receive taps.
        tvAgreement.setText(getClickableSpan());
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so text such as "  " keeps the clear icon
                // hidden.
                if (etAccount.getText().toString().trim().length() > 0) {
                    ivAccountDel.setVisibility(View.VISIBLE);
                } else {
                    ivAccountDel.setVisibility(View.GONE);
                }
                updateBtn();
            }
        });
        // The other three watchers only re-run updateBtn, because each of the four fields is one
        // of its conditions.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
    }

    /**
     * Enables the register button only when account, password, confirmation and code are all
     * non-empty after trimming. The agreement checkbox and the password match are not checked here
     * but on click. The colours follow the state, so a disabled button shows grey text on the
     * layout background.
     */
    private void updateBtn() {
        if (etAccount.getText().toString().trim().length() > 0
                && etPwd.getText().toString().trim().length() > 0
                && etConfirmPwd.getText().toString().trim().length() > 0
                && etCode.getText().toString().trim().length() > 0
        ) {
            tvRegister.setEnabled(true);
            tvRegister.setTextColor(getResources().getColor(R.color.white));
            tvRegister.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvRegister.setEnabled(false);
            tvRegister.setTextColor(getResources().getColor(R.color.gray99));
            tvRegister.setBackgroundColor(getResources().getColor(R.color.layout_bg));
        }
    }

    /**
     * One handler for all five clickable views bound in RegisterFragment_ViewBinding, dispatched
     * by view id.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_register, R.id.iv_account_del, R.id.iv_pwd_eye, R.id.iv_confirm_pwd_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                getCode();
                break;
            case R.id.tv_register:
                // Checks run in order: the agreement box first, then an exact, untrimmed match of
                // password and confirmation. Either failure shows a toast and sends no request.
                if (cbAgreement.isChecked()) {
                    if (etPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
                        // Set to false here, unlike getCode, because the dialog must stay up
                        // across checkCode and the register call that follows; onSuccess,
                        // onFailure and onFinish close it.
                        isAutoDismissDialog = false;
                        showProgressDialog();
                        HttpManager.getInstance(getActivity()).checkCode(etAccount.getText().toString(), etCode.getText().toString(), this);
                    } else {
                        showToastSafe(R.string.pwd_inconsistency);
                    }
                } else {
                    showToastSafe(R.string.please_agree_privacy_agreement);
                }
                break;
            case R.id.iv_account_del:
                etAccount.setText("");
                break;
            case R.id.iv_pwd_eye:
                // HideReturnsTransformationMethod means the password is shown, so a tap masks it
                // and restores the default eye icon. Any other method, including the initial mask,
                // is switched to plain text.
                if (etPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    ivPwdEye.setImageResource(R.drawable.ic_eye_def);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPwdEye.setImageResource(R.drawable.ic_eye_sel);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation swap.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.iv_confirm_pwd_eye:
                // Same toggle as the password field, applied to the confirmation field and its own
                // icon.
                if (etConfirmPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    ivConfirmPwdEye.setImageResource(R.drawable.ic_eye_def);
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivConfirmPwdEye.setImageResource(R.drawable.ic_eye_sel);
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                etConfirmPwd.setSelection(etConfirmPwd.getText().toString().length());
                break;
        }
    }

    /**
     * Checks the raw account text before asking for an SMS code. Empty input and an invalid phone
     * number get different toasts and send no request.
     */
    private void getCode() {
        if (Utils.isEmpty(etAccount.getText().toString())) {
            showToastSafe(R.string.phone_isempty);
        } else if (!Utils.isValidPhone(etAccount.getText().toString())) {
            showToastSafe(R.string.phone_error);
        } else {
            // Set to true here, the opposite of the register path, which has to keep its dialog
            // open across two requests.
            isAutoDismissDialog = true;
            showProgressDialog();
            HttpManager.getInstance(getActivity()).getCode(etAccount.getText().toString(), this);
        }
    }

    /**
     * Makes characters 4 through 9 of the agreement label clickable; a tap opens H5Activity with
     * the agreement title and URL. The label must be at least 10 characters long, or setSpan
     * throws IndexOutOfBoundsException. SPAN_INCLUSIVE_EXCLUSIVE widens the span for text inserted
     * at its start but not at its end.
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
        spanableInfo.setSpan(new MyClickable(getActivity(), listener), 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            // The server message is shown as a toast whatever the errcode is.
            case TAG_SEND_CODE:
                try {
                    if (result.getInt("errcode") == 0) {

                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_CHECK_CODE:
                try {
                    // Only a passed check starts the registration, reusing the dialog that is
                    // still open. The account is sent trimmed and the password as
                    // Utils.stringToMD5 of its trimmed text.
                    if (result.getInt("errcode") == 0) {
                        HttpManager.getInstance(getActivity()).register(etAccount.getText().toString().trim(), Utils.stringToMD5(etPwd.getText().toString().trim()), this);
                    } else {
                        showToastSafe(result);
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_REGISTER:
                try {
                    if (result.getInt("errcode") == 0) {
                        // Order matters: profileInfo must be parsed before its id goes to
                        // TrackingIO, setAlias, updateProfile and spManager. After that
                        // ScreenManager.popAllActivities is called with MainActivity, the My tab
                        // is requested through EventBus with the new-user flag, and the host
                        // activity is finished.
                        spManager.setIsLogin(true);
                        profileInfo = new Gson().fromJson(result.getJSONObject("data").toString(), ProfileInfo.class);
                        TrackingIO.setRegisterWithAccountID(profileInfo.getId());
                        setAlias();
                        updateProfile();
                        spManager.setUserId(profileInfo.getId());
                        ScreenManager.getInstance().popAllActivities(MainActivity.class);
                        EventBus.getDefault().post(new TabIndexEvent(MainActivity.TAB_MY, profileInfo.isNewUser()));
                        getActivity().finish();
                    }
                    // Runs on success and failure alike, so the server's message is always shown
                    // unless a JSONException skipped it.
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
        // Only the check-code request needs a manual dismiss on failure here; the register
        // request's dialog is closed in onFinish.
        if (httpTag == HttpTag.TAG_CHECK_CODE) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Closes the dialog that has stayed open since the register button was tapped, once the
        // register request ends.
        if (httpTag == HttpTag.TAG_REGISTER) {
            dismissProgressDialog();
        }
    }


}
