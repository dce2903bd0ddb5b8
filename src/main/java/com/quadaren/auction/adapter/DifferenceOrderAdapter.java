/*
 * Binds goods records into order rows that show the end time, the market price, the shopping-coin
 * price and the final price, all formatted by Utils.priceFormat. Each row also shows the product
 * image loaded through Glide and a status label. Up to two action buttons are chosen by the
 * record's status code, 0 to 5. Clicks on both buttons are registered with the adapter's
 * child-click mechanism, so the hosting screen's listener receives them and tells them apart by
 * view id.
 */
package com.quadaren.auction.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.utils.Utils;

import java.util.List;

public class DifferenceOrderAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    public DifferenceOrderAdapter(List<GoodsInfo> data) {
        super(R.layout.layout_difference_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        helper.setText(R.id.tv_date, Utils.timedate(item.getFinalTime()));
        // This is the default label: a status code outside 0–5 matches no case below and keeps it.
        // In that case the buttons keep whatever text and visibility the reused view last had.
        helper.setText(R.id.tv_status, "待付款");
        helper.setText(R.id.tv_market_price, Utils.priceFormat(mContext, item.getPrice()));
        helper.setText(R.id.tv_use_shopping_coin, Utils.priceFormat(mContext, item.getGwPrice()));
        helper.setText(R.id.tv_real_time_price, Utils.priceFormat(mContext, item.getFinalPrice()));
        ImageView view = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getImg()).into(view);
        // Both buttons are registered on every bind, even when the switch hides one. A hidden view
        // receives no touches, so only the visible buttons ever report clicks.
        helper.addOnClickListener(R.id.tv_action1).addOnClickListener(R.id.tv_action2);
        // Each case sets the text of every button it shows and hides the other one, so a reused
        // row does not keep a button from an earlier status. Code 0 shows only action1 ("立即付款",
        // pay now). Code 3 shows both buttons ("我要晒单" share the order, "查看详情" view details). Codes
        // 1, 2, 4 and 5 show only action2 (view details).
        switch (item.getStatus()){
            case 0://待付款
                helper.setText(R.id.tv_status, "待付款");
                helper.setText(R.id.tv_action1, "立即付款");
                helper.setVisible(R.id.tv_action1, true);
                helper.setVisible(R.id.tv_action2, false);
                break;
            case 1://已付款
                helper.setText(R.id.tv_status, "已付款");
                helper.setVisible(R.id.tv_action1, false);
                helper.setText(R.id.tv_action2, "查看详情");
                helper.setVisible(R.id.tv_action2, true);
                break;
            case 2://已发货
                helper.setText(R.id.tv_status, "已发货");
                helper.setVisible(R.id.tv_action1, false);
                helper.setText(R.id.tv_action2, "查看详情");
                helper.setVisible(R.id.tv_action2, true);
                break;
            case 3://已签收
                helper.setText(R.id.tv_status, "已签收");
                helper.setText(R.id.tv_action1, "我要晒单");
                helper.setVisible(R.id.tv_action1, true);
                helper.setText(R.id.tv_action2, "查看详情");
                helper.setVisible(R.id.tv_action2, true);
                break;
            case 4://已过期
                helper.setText(R.id.tv_status, "已过期");
                helper.setVisible(R.id.tv_action1, false);
                helper.setText(R.id.tv_action2, "查看详情");
                helper.setVisible(R.id.tv_action2, true);
                break;
            case 5://已完成
                helper.setText(R.id.tv_status, "已完成");
                helper.setVisible(R.id.tv_action1, false);
                helper.setText(R.id.tv_action2, "查看详情");
                helper.setVisible(R.id.tv_action2, true);
                break;
        }
    }
}
