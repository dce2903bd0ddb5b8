/*
 * Shows one auction order. The goods image and market price come from the GoodsInfo passed in the
 * launching intent, and the status row and the two price rows are filled from that same object.
 * The delivery address arrives later, through the orderDetail request whose reply onSuccess
 * handles. The label that setOrderStatus writes into tvAction later decides, in onClick, which
 * action a tap starts, so both methods must use exactly the same strings. Tapping the address
 * prompt on an unpaid order opens AddressActivity with request code 7, and onActivityResult then
 * fills the same address views that the server reply fills.
 */
package com.quadaren.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.AddressInfo;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.SPManager;
import com.quadaren.auction.widget.view.TitleView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_auction_price_title)
    TextView tvAuctionPriceTitle;
    @BindView(R.id.tv_auction_price)
    TextView tvAuctionPrice;
    @BindView(R.id.tv_dealer_price_title)
    TextView tvDealerPriceTitle;
    @BindView(R.id.tv_dealer_price)
    TextView tvDealerPrice;
    @BindView(R.id.ll_address)
    View llAddress;
    @BindView(R.id.tv_address_tips)
    View tvAddressTips;
    @BindView(R.id.cx_line)
    View cxLine;

    /**
     * Order and goods data read from the intent extra "extra_good_info"; init, setOrderStatus and
     * onClick all dereference it, so the activity needs that extra to be present.
     */
    private GoodsInfo info;
    /**
     * Status text from "extra_status"; it is shown first and replaced by setOrderStatus whenever
     * that method's switch matches a case.
     */
    private String status;
    /**
     * When true, init rewrites the two price rows to show the shopping coins used and the price
     * paid; it defaults to false when the extra is absent.
     */
    private boolean isCjBuy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before init, which writes into the bound views.
        ButterKnife.bind(this);
        info = getIntent().getParcelableExtra("extra_good_info");
        status = getIntent().getStringExtra("extra_status");
        isCjBuy = getIntent().getBooleanExtra("extra_cj_buy", false);
        init();
    }

    private void init() {
        tvStatus.setText(status);
        tvMarketPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getPrice()));
        GlideUtils.load(OrderDetailActivity.this, info.getImg(), ivImg);
        // The progress dialog is shown before the request whose reply fills the address section in
        // onSuccess.
        showProgressDialog();
        HttpManager.getInstance(OrderDetailActivity.this).orderDetail(info.getOrderId(), this);
        // Fills the status and price rows from the local GoodsInfo only, so these rows do not
        // depend on the orderDetail reply.
        setOrderStatus();

        // Placed after setOrderStatus so that, for this kind of purchase, these texts replace the
        // price rows the switch has just written; moving it earlier would let the switch overwrite
        // them.
        if (isCjBuy) {
            tvAuctionPriceTitle.setText(R.string.use_shopping_coin);
            // The coins are shown as a deduction by putting a minus sign in front of the formatted
            // amount.
            tvAuctionPrice.setText("-" + Utils.priceUnitFormat(OrderDetailActivity.this, info.getGwPrice()));
            tvDealerPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getPrice()));
            tvDealerPriceTitle.setText(R.string.paid_price_format);
            cxLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单状态(0:待付款,1:已付款,2:已发货,3:已签收,4:已过期,5:已取消,6:进行中)
     */
    private void setOrderStatus() {
        // The switch runs for an order in progress (status 6), whose uid names no winner yet, and
        // otherwise only when the logged-in user id from SPManager equals the order's uid; else
        // the labels keep their layout text and the status from the intent.
        if (info.getStatus() == 6 || SPManager.getInstance(this).getUserId().equals(info.getUid())) {
            // 我是中标用户
            switch (info.getStatus()) {
                case 0:
                    tvStatus.setText("待付款");
                    tvAction.setText("立即付款");
                    tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                    tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvDealerPriceTitle.setText(getString(R.string.dealer));
                    tvDealerPrice.setText(info.getOwnerName());
                    break;
                case 1:
                    tvStatus.setText("已付款");
                    // Paid, expired and cancelled orders offer no action, so the button is hidden
                    // instead of relabelled.
                    tvAction.setVisibility(View.GONE);
                    tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                    tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvDealerPriceTitle.setText(getString(R.string.final_price_tip));
                    tvDealerPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    break;
                case 2:
                    tvStatus.setText("已发货");
                    tvAction.setText("确认签收");
                    tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                    tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvDealerPriceTitle.setText(getString(R.string.final_price_tip));
                    tvDealerPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    break;
                case 3:
                    tvStatus.setText("已签收");
                    tvAction.setText("我要晒单");
                    tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                    tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    // Once the order is signed for, the second row shows the winner's name instead
                    // of a price.
                    tvDealerPriceTitle.setText("成交人:");
                    tvDealerPrice.setText(info.getOwnerName());
                    break;
                case 4:
                    tvStatus.setText("已过期");
                    tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                    tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvDealerPriceTitle.setText(getString(R.string.final_price_tip));
                    tvDealerPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvAction.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStatus.setText("已取消");
                    tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                    tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvDealerPriceTitle.setText(getString(R.string.final_price_tip));
                    tvDealerPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                    tvAction.setVisibility(View.GONE);
                    break;
                case 6:
                    // The in-progress rows are filled only when the order's uid is the string "0";
                    // otherwise this case leaves the views as they were.
                    if (info.getUid().equals("0")) {
                        tvStatus.setText("进行中");
                        tvAction.setText("继续竞拍");
                        tvAuctionPriceTitle.setText(getString(R.string.auction_price_tip));
                        tvAuctionPrice.setText(Utils.priceUnitFormat(OrderDetailActivity.this, info.getFinalPrice()));
                        tvDealerPriceTitle.setText(getString(R.string.i_bid_tip));
                        // Shows the bid count followed by 次; for example, a count of 3 becomes
                        // "3次".
                        tvDealerPrice.setText(info.getOrderCount() + "次");
                    }
                    break;
            }
        }
    }

    /**
     * Receives clicks from the three views wired in the generated binding; ll_address has no case
     * below, so its clicks change nothing.
     */
    @OnClick({R.id.tv_address_tips, R.id.tv_action, R.id.ll_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_tips:
                // Only an unpaid order (status 0) opens the address picker; request code 7 is the
                // one onActivityResult checks.
                if (info.getStatus() == 0) {
                    intentToForResult(AddressActivity.class, 7);
                }
                break;
            case R.id.tv_action:
                // Dispatch goes by the button's current text, so it relies on the exact strings
                // that setOrderStatus wrote.
                String action = ((TextView) v).getText().toString();
                switch (action) {
                    case "确认签收":
                        // Confirming receipt sends sureOrder with the order id; the reply comes
                        // back as TAG_SURE_ORDER in onSuccess.
                        showProgressDialog();
                        HttpManager.getInstance(OrderDetailActivity.this)
                                .sureOrder(info.getOrderId(),this);
                        break;
                    case "立即付款":

                        break;
                    case "我要晒单":
                        Bundle bundle = new Bundle();
                        // The share screen and the goods screen both receive the same GoodsInfo
                        // under the key this activity itself reads.
                        bundle.putParcelable("extra_good_info", info);
                        intentTo(PulishSunActivity.class, bundle);
                        break;
                    case "继续竞拍":
                        bundle = new Bundle();
                        bundle.putParcelable("extra_good_info", info);
                        intentTo(GoodsDetailsActivity.class, bundle);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with code 7 is handled; a cancelled
        // pick leaves the address views unchanged.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            AddressInfo addressInfo = data.getParcelableExtra("extra_address_info");
            if (addressInfo != null) {
                tvName.setText(getString(R.string.addressee, addressInfo.getName()));
                tvPhone.setText(addressInfo.getPhone());
                tvAddress.setText(getString(R.string.delivery_address, addressInfo.getAddress()));
                // Swaps the prompt for the filled address block, the same toggle onSuccess makes
                // when the server reports an address.
                tvAddressTips.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);

        switch (httpTag) {
            case TAG_ORDER_DETAIL:
                try {
                    // errcode 0 means the detail was fetched; any other code, or a parse failure
                    // in the catch, puts a prompt text on the title bar instead.
                    if (result.getInt("errcode") == 0) {
                        JSONObject orderObj = result.getJSONObject("data");
                        // An empty address shows the prompt and hides the block; the three text
                        // rows are filled from the reply either way.
                        if (Utils.isEmpty(orderObj.getString("address"))) {
                            tvAddressTips.setVisibility(View.VISIBLE);
                            llAddress.setVisibility(View.GONE);
                        } else {
                            tvAddressTips.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                        }
                        // addressee and delivery_address are format strings that each take the
                        // field value as their single argument.
                        tvName.setText(getString(R.string.addressee, orderObj.getString("user_name")));
                        tvPhone.setText(orderObj.getString("c_phone"));
                        tvAddress.setText(getString(R.string.delivery_address, orderObj.getString("address")));
                    } else {
                        titleView.setRightText("获取收货信息");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    titleView.setRightText("获取收货信息");
                }
                break;
            case TAG_SURE_ORDER:
                try {
                    if (result.getInt("errcode") == 0) {

                    }
                    // The receipt reply is shown as a toast whatever its errcode; a reply without
                    // errcode goes to the catch and shows nothing.
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }
}
