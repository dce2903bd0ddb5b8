/*
 * Renders past deal records as rows with the buyer name, market and deal prices, the computed
 * saving, the deal time and the face picture. The row layout follows NewsAdapter but reads
 * DealInfo, so the user name and face picture replace the owner name and goods image.
 */
package com.quadaren.auction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.fragment.DealInfo;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

import java.util.List;

public class OldOrdersAdapter extends BaseQuickAdapter<DealInfo, BaseViewHolder> {

    public OldOrdersAdapter(List<DealInfo> data) {
        super(R.layout.layout_old_orders_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealInfo item) {
        helper.setText(R.id.tv_dealer, item.getUserName());
        helper.setText(R.id.tv_market_price,Utils.priceUnitFormat(mContext,item.getPrice()));
        helper.setText(R.id.tv_deal_price,Utils.priceUnitFormat(mContext,item.getFinalPrice()));
        // The final price comes first and the market price second, matching NewsAdapter.
        helper.setText(R.id.tv_save, Utils.saveFormat(mContext,item.getFinalPrice(),item.getPrice()));
        helper.setText(R.id.tv_date,Utils.timedate(item.getFinalTime()));
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideUtils.load(mContext, item.getFacePic(), ivImg);
    }
}
