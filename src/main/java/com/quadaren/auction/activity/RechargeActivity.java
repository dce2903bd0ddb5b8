/*
 * Recharge screen: the user picks a preset amount of 10, 100, 200, 300 or 400 or types one,
 * chooses Alipay or WeChat H5 payment, accepts the agreement, and submits. Each preset or typed
 * change calls index(), which cancels the still-running quote request and asks the server for the
 * coin amount matching the new amount. The TAG_INDEX reply fills tvExchangeCoin and hides the
 * progress bar. Submitting sends a recharge request; a TAG_DO_ORDER reply with errcode 0 passes
 * the returned transid to startPay, and paySuccess switches MainActivity to its My tab. amount and
 * the inherited payType are the state shared between the listeners and the requests.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseRechargeActivity;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.MyClickable;
import com.quadaren.auction.widget.view.TitleView;
import com.fentenix.alpha.sdk.main.FenteNix;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseRechargeActivity {

    @BindView(R.id.title_view)
    TitleView titleView;

    @BindView(R.id.tv_ten)
    TextView tvTen;
    @BindView(R.id.tv_one_hundred)
    TextView tvOneHundred;
    @BindView(R.id.tv_two_hundred)
    TextView tvTwoHundred;
    @BindView(R.id.tv_three_hundred)
    TextView tvThreeHundred;
    @BindView(R.id.tv_four_hundred)
    TextView tvFourHundred;

    @BindView(R.id.edit_amount)
    EditText etAmount;
    @BindView(R.id.tv_exchange_coin)
    TextView tvExchangeCoin;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @BindView(R.id.tv_exchange_coin_unit)
    TextView tvExchangeCoinUnit;

    /**
     * Whole amount sent to both index and recharge; when it is 0, tapping recharge does nothing.
     */
    private int amount;
    /**
     * Order id taken from a successful TAG_DO_ORDER reply and handed to startPay.
     */
    private String transid;
    /**
     * Latest quote request, kept so the next amount change can cancel it.
     */
    private Call call;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        init();
        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID");
    }

    private void init() {
        // The 10 button starts out selected, and its quote is requested at once so the coin field
        // is filled when the screen opens.
        tvTen.setSelected(true);
        amount = 10;
        index();
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is parsed, so clearing the field keeps the previous amount.
                // Integer.valueOf throws NumberFormatException for text that is not a decimal int,
                // for example eleven digits.
                if (etAmount.getText().toString().trim().length() > 0) {
                    amount = Integer.valueOf(etAmount.getText().toString().trim());
                    tvExchangeCoin.setText(String.valueOf(amount));
                    tvPaymentAmount.setText(String.valueOf(amount));
                    // Runs on every edit, so typing "250" requests quotes for 2, 25 and 250, and
                    // each new request cancels the one before it.
                    index();
                }
            }
        });
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Shows a fixed toast for IME_ACTION_UNSPECIFIED; returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    showToastSafe("huiche");
                }
                return false;
            }
        });
        // The two radio buttons are handled by hand, and each click unchecks the other one.
        // payType is the value that recharge sends.
        rbAlipay.setOnClickListener(view -> {
            rbAlipay.setChecked(true);
            rbWechat.setChecked(false);
            payType = "alipay_h5";
            payMethod = 401;
        });
        // payMethod is set here but not read anywhere in this class.
        rbWechat.setOnClickListener(view -> {
            payType = "wechat_h5";
            rbWechat.setChecked(true);
            rbAlipay.setChecked(false);
            payMethod = 403;
        });
        tvAgreement.setText(getClickableSpan());
        // LinkMovementMethod is what delivers taps to the clickable span; without it, the span is
        // drawn but does not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Builds the agreement text with characters 4 to 9 clickable: the start is inclusive and end
     * 10 is exclusive, so the span covers six characters. A tap opens H5Activity with the
     * agreement URL. The text must be at least 10 characters long, or setSpan throws.
     */
    private CharSequence getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.reg_agreement));
                bundle.putString("extra_url", UrlManager.H5_AGREEMENT);
                intentTo(H5Activity.class, bundle);
            }
        };
        SpannableString spanableInfo = new SpannableString(tvAgreement.getText().toString());
        int start = 4;
        int end = 10;
        spanableInfo.setSpan(new MyClickable(this, l), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Each preset case selects only its own button, sets amount, writes it into both the coin and
     * payment fields, hides the keyboard and refreshes the quote.
     */
    @OnClick({R.id.tv_ten, R.id.tv_one_hundred, R.id.tv_two_hundred, R.id.tv_three_hundred, R.id.tv_four_hundred, R.id.tv_recharge, R.id.edit_amount})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ten:
                tvTen.setSelected(true);
                tvOneHundred.setSelected(false);
                tvTwoHundred.setSelected(false);
                tvThreeHundred.setSelected(false);
                tvFourHundred.setSelected(false);
                amount = 10;
                tvExchangeCoin.setText(String.valueOf(amount));
                tvPaymentAmount.setText(String.valueOf(amount));
                Utils.hideKeyboard(this);
                index();
                break;
            case R.id.tv_one_hundred:
                tvTen.setSelected(false);
                tvOneHundred.setSelected(true);
                tvTwoHundred.setSelected(false);
                tvThreeHundred.setSelected(false);
                tvFourHundred.setSelected(false);
                amount = 100;
                tvExchangeCoin.setText(String.valueOf(amount));
                tvPaymentAmount.setText(String.valueOf(amount));
                Utils.hideKeyboard(this);
                index();
                break;
            case R.id.tv_two_hundred:
                tvTen.setSelected(false);
                tvOneHundred.setSelected(false);
                tvTwoHundred.setSelected(true);
                tvThreeHundred.setSelected(false);
                tvFourHundred.setSelected(false);
                amount = 200;
                tvExchangeCoin.setText(String.valueOf(amount));
                tvPaymentAmount.setText(String.valueOf(amount));
                Utils.hideKeyboard(this);
                index();
                break;
            case R.id.tv_three_hundred:
                tvTen.setSelected(false);
                tvOneHundred.setSelected(false);
                tvTwoHundred.setSelected(false);
                tvThreeHundred.setSelected(true);
                tvFourHundred.setSelected(false);
                amount = 300;
                tvExchangeCoin.setText(String.valueOf(amount));
                tvPaymentAmount.setText(String.valueOf(amount));
                Utils.hideKeyboard(this);
                index();
                break;
            case R.id.tv_four_hundred:
                tvTen.setSelected(false);
                tvOneHundred.setSelected(false);
                tvTwoHundred.setSelected(false);
                tvThreeHundred.setSelected(false);
                tvFourHundred.setSelected(true);
                amount = 400;
                tvExchangeCoin.setText(String.valueOf(amount));
                tvPaymentAmount.setText(String.valueOf(amount));
                Utils.hideKeyboard(this);
                index();
                break;
            // Tapping the input field only clears the preset selection and reflects the typed
            // value; it does not call index, because the text watcher already does that when the
            // text changes.
            case R.id.edit_amount:
                tvTen.setSelected(false);
                tvOneHundred.setSelected(false);
                tvTwoHundred.setSelected(false);
                tvThreeHundred.setSelected(false);
                tvFourHundred.setSelected(false);

                if (etAmount.getText().toString().trim().length() > 0) {
                    amount = Integer.valueOf(etAmount.getText().toString().trim());
                } else {
                    // An empty field gives amount 0, which turns the recharge tap into a no-op.
                    amount = 0;
                }
                tvExchangeCoin.setText(String.valueOf(amount));
                tvPaymentAmount.setText(String.valueOf(amount));

                break;
            case R.id.tv_recharge:
                // Checks run in order: a logged-out user is sent to login, an amount of 0 is
                // ignored without a message, and an unchecked agreement shows a toast.
                if (isLogin) {
                    if (amount > 0) {
                        if (cbAgreement.isChecked()) {
                            HttpManager.getInstance(this).recharge(String.valueOf(amount), payType, this);
                        } else {
                            showToastSafe(R.string.please_agree_privacy_agreement);
                        }
                    }
                } else {
                    goLogin();
                }
                break;
        }
    }

    private void index() {
        // Cancel the previous, still running request before starting a new one
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = HttpManager.getInstance(this).index(String.valueOf(amount), this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_DO_ORDER:
                try {
                    if (result.getInt("errcode") == 0) {
                        transid = result.getJSONObject("data").getString("transid");
                        // startPay receives the current amount, together with the transid the
                        // server returned for this order.
                        startPay(1, transid, amount);
                    } else {
                        // On a non-zero errcode, the server's message is shown and the progress
                        // dialog is closed, because no payment follows.
                        showToastSafe(result);
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();

                }
                break;
            case TAG_INDEX:
                try {
                    if (result.getInt("errcode") == 0) {
                        // The server's data string replaces the locally written amount. When
                        // errcode is non-zero, the progress bar stays visible and the field keeps
                        // its previous value.
                        tvExchangeCoin.setText(result.getString("data"));
                        progressBar.setVisibility(View.GONE);
                        tvExchangeCoin.setVisibility(View.VISIBLE);
                        tvExchangeCoinUnit.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                break;
        }
    }

    @Override
    protected void paySuccess() {
        super.paySuccess();
        // The tab switch is posted first, then every activity above MainActivity is popped, so the
        // user lands on the My tab.
        EventBus.getDefault().post(new TabIndexEvent(MainActivity.TAB_MY));
        screenManager.popAllActivities(MainActivity.class);
    }

}
