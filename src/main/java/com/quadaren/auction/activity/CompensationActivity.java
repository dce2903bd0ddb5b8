/*
 * Sells a compensation plan for a goods item. init requests the back-sale data. onSuccess then
 * fills the item header and turns the back_config array into up to three options, and configData
 * labels them and preselects the first. setPayPrice records the chosen option in indexConfig and
 * configId, and the pay button sends these with goodId and payType through compensationPay. After
 * payment, paySuccess calls doBackAuction, and a successful reply opens the goods detail page.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseRechargeActivity;
import com.quadaren.auction.bean.BackConfig;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.MyClickable;
import com.quadaren.auction.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompensationActivity extends BaseRechargeActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.iv_good_icon)
    ImageView ivGoodIcon;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_back1)
    TextView tvBack1;
    @BindView(R.id.tv_continuity1)
    TextView tvContinuity1;
    @BindView(R.id.tv_back2)
    TextView tvBack2;
    @BindView(R.id.tv_continuity2)
    TextView tvContinuity2;
    @BindView(R.id.tv_back3)
    TextView tvBack3;
    @BindView(R.id.tv_continuity3)
    TextView tvContinuity3;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    /**
     * Options from the server's back_config array, in display order. Indexes 0 to 2 map to the
     * three continuity views, and any further entries are ignored.
     */
    private List<BackConfig> configs = new ArrayList<>();

    /**
     * Set from the back-sale reply and possibly replaced by the doBackAuction reply; both the pay
     * request and doBackAuction send it.
     */
    private String goodId;
    private String transId;
    /**
     * Always assigned together with indexConfig in setPayPrice, so it holds the same id as
     * indexConfig.getId().
     */
    private String configId;

    /**
     * The option currently chosen; only setPayPrice assigns it, so it is null until the back-sale
     * reply brings at least one option. The pay button and paySuccess read its total cost and id.
     */
    private BackConfig indexConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compensation);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        showProgressDialog();
        HttpManager.getInstance(this).getBackSale(this);

        tvAgreement.setText(getClickableSpan());
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Each radio button sets the inherited payType and unchecks the other by hand, so exactly
        // one stays checked and payType matches it.
        rbAlipay.setOnClickListener(v -> {
            rbAlipay.setChecked(true);
            rbWechat.setChecked(false);
            payType = "alipay_h5";
        });
        rbWechat.setOnClickListener(v -> {
            payType = "wechat_h5";
            rbWechat.setChecked(true);
            rbAlipay.setChecked(false);
        });
    }

    /**
     * Makes characters 4 to 9 of the agreement label clickable (start inclusive, end exclusive); a
     * tap opens the agreement page in H5Activity. The label text comes from the layout, so this
     * needs the bound view and at least 10 characters, or setSpan throws. The span takes clicks
     * only because init sets LinkMovementMethod.
     */
    private CharSequence getClickableSpan() {
        View.OnClickListener listener = new View.OnClickListener() {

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
        spanableInfo.setSpan(new MyClickable(this, listener),
                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @OnClick({R.id.tv_continuity1, R.id.tv_continuity2, R.id.tv_continuity3, R.id.tv_rule, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each option tap selects only its own view and passes its index to setPayPrice, which
            // ignores an index the server sent no config for.
            case R.id.tv_continuity1:
                tvContinuity1.setSelected(true);
                tvContinuity2.setSelected(false);
                tvContinuity3.setSelected(false);
                setPayPrice(0);
                break;
            case R.id.tv_continuity2:
                tvContinuity2.setSelected(true);
                tvContinuity1.setSelected(false);
                tvContinuity3.setSelected(false);
                setPayPrice(1);
                break;
            case R.id.tv_continuity3:
                tvContinuity3.setSelected(true);
                tvContinuity1.setSelected(false);
                tvContinuity2.setSelected(false);
                setPayPrice(2);
                break;
            case R.id.tv_rule:
                Bundle bundle = new Bundle();
                bundle.putString("extra_title", getString(R.string.detail_rule));
                bundle.putString("extra_url", UrlManager.H5_RULE_BZ);
                intentTo(H5Activity.class, bundle);
                break;
            case R.id.tv_pay:
                // A user who is not logged in is sent to log in. A logged-in user who has not
                // ticked the agreement gets a toast. Only otherwise, and once an option is chosen,
                // is compensationPay sent, with the chosen option's total cost as a string.
                if(isLogin) {
                    if (cbAgreement.isChecked()) {
                        if (indexConfig != null) {
                            HttpManager.getInstance(this).compensationPay(String.valueOf(indexConfig.getSumCost()), goodId, configId, payType, this);
                        }
                    } else {
                        showToastSafe(R.string.please_agree_privacy_agreement);
                    }
                } else {
                    goLogin();
                }
                break;
        }
    }

    /**
     * Example: if the server returned two configs and the third option is tapped, position 2 fails
     * 2 < 2, so price, tip and configId keep the previous choice even though the third view is now
     * shown as selected.
     */
    private void setPayPrice(int position) {
        // the server may return fewer configs than there are options on screen
        if (configs != null && position < configs.size()) {
            indexConfig = configs.get(position);
            tvPayPrice.setText(Utils.priceUnitFormat(this, String.valueOf(indexConfig.getSumCost())));
            // The tip fills compensation_tips with the option's aucNumber and then its retNumber.
            tvTip.setText(getString(R.string.compensation_tips, indexConfig.getAucNumber(), indexConfig.getRetNumber()));
            configId = indexConfig.getId();
        }
    }

    /**
     * Fills the labels in list order. Only index 0 also selects its view and calls setPayPrice(0),
     * so after loading the first option is the active choice. An empty list leaves every label and
     * indexConfig unchanged.
     */
    private void configData() {
        if (configs != null) {
            for (int i = 0; i < configs.size(); i++) {
                BackConfig config = configs.get(i);
                switch (i) {
                    case 0:
                        tvBack1.setText(getString(R.string.back_format, config.getRetNumber()));
                        tvContinuity1.setText(getString(R.string.continuity_format, config.getAucNumber()));
                        tvContinuity1.setSelected(true);
                        tvContinuity2.setSelected(false);
                        tvContinuity3.setSelected(false);
                        setPayPrice(0);
                        break;
                    case 1:
                        tvBack2.setText(getString(R.string.back_format, config.getRetNumber()));
                        tvContinuity2.setText(getString(R.string.continuity_format, config.getAucNumber()));
                        break;
                    case 2:
                        tvBack3.setText(getString(R.string.back_format, config.getRetNumber()));
                        tvContinuity3.setText(getString(R.string.continuity_format, config.getAucNumber()));
                        break;
                }
            }
        }
    }

    @Override
    protected void paySuccess() {
        super.paySuccess();
        // The inherited isAutoDismissDialog flag is cleared before showing the dialog; onFinish
        // below dismisses it itself once the TAG_DO_BACK_AUCTION request completes.
        isAutoDismissDialog = false;
        showProgressDialog();
        HttpManager.getInstance(this).doBackAuction(goodId, indexConfig.getId(), this);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_BACK_SALE:
                try {
                    if (result.getInt("errcode") == 0) {
                        JSONObject data = result.getJSONObject("data");
                        // The goodId stored here is the one later sent by compensationPay and
                        // doBackAuction.
                        goodId = data.getString("good_id");
                        GlideUtils.load(this, data.getString("good_pic"), ivGoodIcon);
                        tvGoodName.setText(data.getString("good_name"));
                        tvPrice.setText(Utils.priceUnitFormat(this, data.getString("now_price")));

                        Gson gson = new Gson();
                        // The whole configs list is replaced by the parsed list, and configData
                        // then redraws the options from it.
                        configs = gson.fromJson(data.getJSONArray("back_config").toString(),
                                new TypeToken<List<BackConfig>>(){}.getType());
                        configData();
                    } else {
                        // Any non-zero errcode shows the message and closes the screen, because
                        // there is no item or option data to display.
                        showToastSafe(result);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_DO_BACK_AUCTION:
                try {
                    if (result.getInt("errcode") == 0) {
                        // When data is absent or null, the goodId from the back-sale reply is
                        // kept, so the detail page still receives an id.
                        if(!result.isNull("data")) {
                            goodId = result.getString("data");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_good_id", goodId);
                        intentTo(GoodsDetailsActivity.class, bundle);
                        finish();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A successful order reply carries a transid, which startPay receives along with the
            // chosen option's total cost. On failure the dialog is dismissed, because no payment
            // step follows.
            case TAG_DO_ORDER:
                try {
                    if (result.getInt("errcode") == 0) {
                        transId = result.getJSONObject("data").getString("transid");
                        startPay(3, transId, indexConfig.getSumCost());
                    } else {
                        showToastSafe(result);
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                break;

        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Only the doBackAuction request has its dialog dismissed here; other tags are not handled
        // in this method.
        if (httpTag == HttpTag.TAG_DO_BACK_AUCTION) {
            dismissProgressDialog();
        }
    }
}
