/*
 * Binds the user's auction records into rows with a status label, two action buttons, two
 * title/value lines and a date. What these show depends first on whether the record is in progress
 * (status 6). Next it depends on whether the user id stored by SPManager equals the record's uid.
 * Last it depends on the status code. Both buttons are registered for child clicks, and after each
 * bind the text left in tv_status is copied into a field, so getStatus reports the label of the
 * row bound most recently.
 */
package com.quadaren.auction.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.SPManager;

import java.util.List;

public class MyAuctionAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    /**
     * Status text of the last row bound. RecyclerView binds rows in whatever order they scroll
     * into view, so the value is not tied to any one position.
     */
    private String status;

    public MyAuctionAdapter(List<GoodsInfo> data) {
        super(R.layout.layout_my_auction_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        // The date text is always filled, but its visibility is decided below: hidden for
        // in-progress records and shown in every other branch.
        helper.setText(R.id.tv_date, Utils.timedate(item.getFinalTime()));
        helper.addOnClickListener(R.id.tv_action1);
        helper.addOnClickListener(R.id.tv_action2);
        ImageView view = helper.getView(R.id.iv_img);
        GlideUtils.load(mContext, item.getImg(), view);

        // The market price is the same for every status, so it is set once before the branching.
        helper.setText(R.id.tv_market_price, Utils.priceUnitFormat(mContext, item.getPrice()));

        // Status 6 is handled before the owner check, so every in-progress record shows this
        // layout whoever its uid is. It shows "进行中" (in progress), "继续竞拍" (continue bidding) and
        // view details. It also shows the final price as the auction price and the user's bid
        // count, for example 3 bids shown as "3次".
        if (item.getStatus() == 6) {
            helper.setText(R.id.tv_status, "进行中");
            helper.setText(R.id.tv_action1, "继续竞拍");
            helper.setVisible(R.id.tv_action1, true);
            helper.setText(R.id.tv_action2, "查看详情");
            helper.setVisible(R.id.tv_action2, true);
            helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
            helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
            helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.i_bid_tip));
            helper.setText(R.id.tv_dealer_price, item.getOrderCount() + "次");
            helper.setVisible(R.id.tv_date, false);
        } else {
            // equals is called on the stored user id, so a null uid on the record counts as
            // unequal and the row falls to the not-won branch.
            if ((SPManager.getInstance(mContext).getUserId()).equals(item.getUid())) {
                helper.setVisible(R.id.tv_date, true);
                // The cases for 0 to 5 each set the label, both buttons and both title/value
                // lines. A code with no case leaves these views as the reused row last showed
                // them.
                switch (item.getStatus()) {
                    case 0://待付款
                        // An unpaid win shows only the pay-now button. The second line is titled
                        // with the dealer string and shows the owner's name instead of a price.
                        helper.setText(R.id.tv_status, "待付款");
                        helper.setText(R.id.tv_action1, "立即付款");
                        helper.setVisible(R.id.tv_action1, true);
                        helper.setVisible(R.id.tv_action2, false);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice() + ""));
                        helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.dealer));
                        helper.setText(R.id.tv_dealer_price, item.getOwnerName());
                        break;
                    case 1://已付款
                        // Paid, shipped, expired and completed rows share one layout: only view
                        // details, and the final price shown twice, under the auction-price title
                        // and again under the final-price title.
                        helper.setText(R.id.tv_status, "已付款");
                        helper.setVisible(R.id.tv_action1, false);
                        helper.setText(R.id.tv_action2, "查看详情");
                        helper.setVisible(R.id.tv_action2, true);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.final_price_tip));
                        helper.setText(R.id.tv_dealer_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        break;
                    case 2://已发货
                        helper.setText(R.id.tv_status, "已发货");
                        helper.setVisible(R.id.tv_action1, false);
                        helper.setText(R.id.tv_action2, "查看详情");
                        helper.setVisible(R.id.tv_action2, true);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.final_price_tip));
                        helper.setText(R.id.tv_dealer_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        break;
                    case 3://已签收
                        // A signed-for row is the only one with both buttons visible besides
                        // in-progress rows. The second title is the literal "成交人：" (deal winner),
                        // not a string resource, followed by the owner's name.
                        helper.setText(R.id.tv_status, "已签收");
                        helper.setText(R.id.tv_action1, "我要晒单");
                        helper.setVisible(R.id.tv_action1, true);
                        helper.setText(R.id.tv_action2, "查看详情");
                        helper.setVisible(R.id.tv_action2, true);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        helper.setText(R.id.tv_dealer_price_title, "成交人：");
                        helper.setText(R.id.tv_dealer_price, item.getOwnerName());
                        break;
                    case 4://已过期
                        helper.setText(R.id.tv_status, "已过期");
                        helper.setVisible(R.id.tv_action1, false);
                        helper.setText(R.id.tv_action2, "查看详情");
                        helper.setVisible(R.id.tv_action2, true);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.final_price_tip));
                        helper.setText(R.id.tv_dealer_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        break;
                    case 5://已完成
                        helper.setText(R.id.tv_status, "已完成");
                        helper.setVisible(R.id.tv_action1, false);
                        helper.setText(R.id.tv_action2, "查看详情");
                        helper.setVisible(R.id.tv_action2, true);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.final_price_tip));
                        helper.setText(R.id.tv_dealer_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        break;
                    case 6://进行中
                        if (item.getUid().equals("0")) {
                            helper.setText(R.id.tv_status, "进行中");
                        }
                        helper.setText(R.id.tv_action1, "继续竞拍");
                        helper.setVisible(R.id.tv_action1, true);
                        helper.setText(R.id.tv_action2, "查看详情");
                        helper.setVisible(R.id.tv_action2, true);
                        helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                        helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                        helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.i_bid_tip));
                        helper.setText(R.id.tv_dealer_price, item.getOrderCount() + "次");
                        break;
                }
            } else {
                // A record owned by someone else, at any status except 6, is shown as "未拍中" (not
                // won). It offers only the "差价购买" (buy for the difference) button. The final price
                // and the winning owner's name fill the two lines.
                helper.setText(R.id.tv_status, "未拍中");
                helper.setText(R.id.tv_action1, "差价购买");
                helper.setVisible(R.id.tv_action1, true);
                helper.setVisible(R.id.tv_action2, false);
                helper.setText(R.id.tv_auction_price_title, mContext.getString(R.string.auction_price_tip));
                helper.setText(R.id.tv_auction_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
                helper.setText(R.id.tv_dealer_price_title, mContext.getString(R.string.dealer));
                helper.setText(R.id.tv_dealer_price, item.getOwnerName());
                helper.setVisible(R.id.tv_date, true);
            }
        }

        // The label is read back from the view after all branches have run, so the field holds
        // what this row's tv_status displays at the end of the bind.
        status = ((TextView) helper.getView(R.id.tv_status)).getText().toString();
    }

    /**
     * Returns the status label of the most recently bound row, or null if no row has been bound
     * yet.
     */
    public String getStatus() {
        return status;
    }

    public String getAction() {
        return status;
    }
}
