/*
 * Shows an order for confirmation, lets the user pick a delivery address and a payment channel,
 * works out the amount to pay and submits it. The order comes either as a parcelable extra or,
 * when that is absent, from an orderDetail request whose JSON is parsed in onSuccess. Both paths
 * end in init, which fills the views and sets payPrice. Two intent flags pick the mode: isCjBuyPay
 * switches to the shopping-coin deduction layout and the cjPay request, and isCjBuy picks
 * finalPrice over price as the base. payPrice and the inherited payType are the shared state read
 * by the pay click, the TAG_DO_ORDER response and startPay, and paySuccess then posts a
 * PayResultEvent and closes the screen.
 */
package com.quadaren.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseRechargeActivity;
import com.quadaren.auction.bean.AddressInfo;
import com.quadaren.auction.bean.OrderInfo;
import com.quadaren.auction.event.PayResultEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseRechargeActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_address_tips)
    TextView tvAddressTips;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_auction_price_title)
    TextView tvAuctionPriceTitle;
    @BindView(R.id.tv_auction_price)
    TextView tvAuctionPrice;
    @BindView(R.id.tv_dealer_price_title)
    TextView tvDealerPriceTitle;
    @BindView(R.id.tv_dealer_price)
    TextView tvDealerPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cb_gw)
    CheckBox cbGw;
    @BindView(R.id.cx_line)
    View cxLine;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    /**
     * Read from the intent, then replaced by the order's own id when an OrderInfo extra is
     * present; it is the id that orderDetail looks up.
     */
    private String orderId;
    private boolean isCjBuyPay;//差价购买
    private OrderInfo orderInfo;
    /**
     * Amount sent with the pay request and to startPay; init sets it, and toggling cbGw recomputes
     * it.
     */
    private float payPrice;
    private boolean isCjBuy;
    /**
     * Transaction id from the TAG_DO_ORDER response, stored just before startPay is called.
     */
    private String transId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("extra_order_id");
        isCjBuy = getIntent().getBooleanExtra("extra_cj_buy", false);
        isCjBuyPay = getIntent().getBooleanExtra("extra_cj_buy_pay", false);
        orderInfo = getIntent().getParcelableExtra("extra_order_info");
        // Without a parcelled order there is nothing to show yet, so init waits for the
        // orderDetail response handled in onSuccess.
        if (orderInfo == null) {
            showProgressDialog();
            HttpManager.getInstance(this).orderDetail(orderId, this);
        } else {
            orderId = orderInfo.getOrderId();
            init();
        }

        // The two radio buttons are kept mutually exclusive by hand, and each click also sets the
        // inherited payType that the pay request sends.
        rbAlipay.setOnClickListener(view -> {
            rbAlipay.setChecked(true);
            rbWechat.setChecked(false);
            payType = "alipay_h5";
        });
        rbWechat.setOnClickListener(view -> {
            payType = "wechat_h5";
            rbWechat.setChecked(true);
            rbAlipay.setChecked(false);
        });
    }

    /**
     * Fills the views from orderInfo and fixes the starting payPrice; it must only run once
     * orderInfo is set, because every branch dereferences it.
     */
    private void init() {
        tvMarketPrice.setText(Utils.priceUnitFormat(this, orderInfo.getPrice()));
        GlideUtils.load(this, orderInfo.getGoodPic(), ivImg);
        if (isCjBuyPay) {
            tvPay.setText("差价购买");
            tvAuctionPriceTitle.setText(R.string.use_shopping_coin);
            titleView.setTitle(tvPay.getText().toString());

            // isCjBuy picks finalPrice as the base, otherwise price; the deduction is shown as a
            // negative line but is not yet subtracted.
            if (isCjBuy) {
                tvDealerPrice.setText(Utils.priceUnitFormat(this, orderInfo.getFinalPrice()));
                payPrice = orderInfo.getFinalPrice();
            } else {
                payPrice = orderInfo.getPrice();
                tvDealerPrice.setText(Utils.priceUnitFormat(this, orderInfo.getPrice()));
            }
            tvAuctionPrice.setText("-" + Utils.priceUnitFormat(this, orderInfo.getGwPrice()));
            tvDealerPriceTitle.setText(R.string.paid_price_format);
            cbGw.setVisibility(View.VISIBLE);
            cxLine.setVisibility(View.VISIBLE);
            cbGw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The deduction comes off the same base as above, finalPrice with isCjBuy
                        // and price otherwise: price 100 and gwPrice 30 give 70, while gwPrice 120
                        // gives -20, which is floored to 0.
                        payPrice = (isCjBuy ? orderInfo.getFinalPrice() : orderInfo.getPrice()) - orderInfo.getGwPrice();
                        if (payPrice < 0) {
                            payPrice = 0;
                        }
                        tvDealerPrice.setText(Utils.priceUnitFormat(ConfirmOrderActivity.this, payPrice));
                    } else {
                        payPrice = isCjBuy ? orderInfo.getFinalPrice() : orderInfo.getPrice();
                        tvDealerPrice.setText(Utils.priceUnitFormat(ConfirmOrderActivity.this, payPrice));
                    }
                    // The summary shows the raw float, e.g. 70.0, not the formatted text used in
                    // the price rows.
                    tvPaymentAmount.setText(String.valueOf(payPrice));
                }
            });

            // A nonzero lock flag hides the checkbox that was just made visible and applies the
            // deduction at once, using the same formula and zero floor as a checked box.
            if (orderInfo.getIsGwPriceLock() == 0) {//可以使用购物金抵扣
                cbGw.setVisibility(View.VISIBLE);
            } else {
                cbGw.setVisibility(View.GONE);
                payPrice = (isCjBuy ? orderInfo.getFinalPrice() : orderInfo.getPrice()) - orderInfo.getGwPrice();
                if (payPrice < 0) {
                    payPrice = 0;
                }
                tvDealerPrice.setText(Utils.priceUnitFormat(this, payPrice));
            }
        } else {
            // Plain mode: both price rows and payPrice use finalPrice, and the deduction checkbox
            // stays hidden.
            tvAuctionPrice.setText(Utils.priceUnitFormat(this, orderInfo.getFinalPrice()));
            tvDealerPrice.setText(Utils.priceUnitFormat(this, orderInfo.getFinalPrice()));
            payPrice = orderInfo.getFinalPrice();
            cbGw.setVisibility(View.GONE);
        }
        tvPaymentAmount.setText(String.valueOf(payPrice));
        // An address already on the order fills the address block; otherwise only the tip row is
        // shown, so the user can choose an address.
        if (!Utils.isEmpty(orderInfo.getAddress())) {
            tvAddressTips.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvName.setText(getString(R.string.addressee, orderInfo.getConsignee()));
            tvPhone.setText(orderInfo.getCPhone());
            tvAddress.setText(getString(R.string.delivery_address, orderInfo.getAddress()));
        } else {
            tvAddressTips.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_pay, R.id.tv_address_tips, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Nothing is sent while the order has not loaded.
                if (orderInfo == null) {
                    break;
                }
                // Payment is only sent when all three address views have text; init or the address
                // result fills them.
                if (!Utils.isEmpty(tvName.getText().toString()) && !Utils.isEmpty(tvPhone.getText().toString())
                        && !Utils.isEmpty(tvAddress.getText().toString())) {
                    if (isCjBuyPay) {
                        // Deduction mode also sends the goods id and 1 or 0 for whether cbGw is
                        // checked.
                        HttpManager.getInstance(this).cjPay(payPrice, orderInfo.getOrderId()
                                , orderInfo.getGoodId(), cbGw.isChecked() ? 1 : 0, payType, etRemark.getText().toString(), this);
                    } else {
                        HttpManager.getInstance(this).myAuctionPay(payPrice, orderInfo.getOrderId(),
                                payType, etRemark.getText().toString(), this);
                    }
                } else {
                    showToastSafe("请先完善收货信息");
                }
                break;
            case R.id.tv_address_tips:
            case R.id.ll_address:
                // Both the tip and the filled block open AddressActivity with request code 7,
                // which onActivityResult matches.
                intentToForResult(AddressActivity.class, 7);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 7 and a non-null AddressInfo updates the views; area and
        // address are joined with no separator.
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                AddressInfo info = data.getParcelableExtra("extra_address_info");
                if (info != null) {
                    tvName.setText(getString(R.string.addressee, info.getName()));
                    tvPhone.setText(info.getPhone());
                    tvAddress.setText(getString(R.string.delivery_address, info.getArea() + info.getAddress()));
                    tvAddressTips.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject jsonObject) {
        super.onSuccess(httpTag, call, jsonObject);
        switch (httpTag) {
            case TAG_ORDER_DETAIL:
                try {
                    // Only errcode 0 parses data into OrderInfo and runs init; any other code
                    // leaves the views unfilled.
                    if (jsonObject.getInt("errcode") == 0) {
                        orderInfo = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), OrderInfo.class);
                        init();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_DO_ORDER:
                try {
                    // On errcode 0 the transid from data goes to startPay with 4 in deduction mode
                    // and 2 otherwise, plus payPrice. Any other code shows the server message and
                    // drops the progress dialog, and so does a malformed response.
                    if (jsonObject.getInt("errcode") == 0) {
                        transId = jsonObject.getJSONObject("data").getString("transid");
                        startPay(isCjBuyPay ? 4 : 2, transId, payPrice);
                    } else {
                        showToastSafe(jsonObject);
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
    protected void paySuccess() {
        super.paySuccess();
        // The event type matches the one given to startPay; DifferenceOrderActivity acts on type
        // 4.
        if (isCjBuyPay) {
            EventBus.getDefault().post(new PayResultEvent(4));
        } else {
            EventBus.getDefault().post(new PayResultEvent(2));
        }
        finish();
    }
}
