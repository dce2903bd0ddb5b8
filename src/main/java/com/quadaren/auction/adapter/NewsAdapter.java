/*
 * Fills one news row per goods record with the owner name, the market and deal prices, the saving
 * worked out from both, the final time and the goods image loaded through Glide. An action label
 * is shown or hidden depending on the record's new goods id.
 */
package com.quadaren.auction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public NewsAdapter(List<GoodsInfo> data) {
        super(R.layout.layout_news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        helper.setText(R.id.tv_dealer, item.getOwnerName());
        helper.setText(R.id.tv_market_price, Utils.priceUnitFormat(mContext, item.getPrice()));
        helper.setText(R.id.tv_deal_price, Utils.priceUnitFormat(mContext, item.getFinalPrice()));
        // The deal price goes first and the market price second, the same argument order
        // OldOrdersAdapter uses.
        helper.setText(R.id.tv_save, Utils.saveFormat(mContext, item.getFinalPrice(), item.getPrice()));
        helper.setText(R.id.tv_date, Utils.timedate(item.getFinalTime()));
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideUtils.load(mContext, item.getImg(), ivImg);
        // The action label shows only when a new goods id exists. The id counts as missing when it
        // is null or holds the literal text "null", so a null that was serialized as a string also
        // hides the label.
        if (item.getNewGoodId() == null || item.getNewGoodId().equals("null")) {
            helper.setVisible(R.id.tv_action, false);
        } else {
            helper.setVisible(R.id.tv_action, true);
        }
    }
}
