/*
 * Binds bid records into rows of layout_bid_record_item and treats the row at layout position 0 as
 * the leading bid. That row gets a red phone icon, primary-colour text and the "领先" (leading)
 * label. Every other row gets a black icon, gray66 text and "出局" (out). Name, city and the price
 * from Utils.priceUnitFormat are filled the same way for every row. The highlight depends only on
 * position, so whichever record sits first in the list is shown as leading.
 */
package com.quadaren.auction.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.BidRecordInfo;
import com.quadaren.auction.utils.Utils;

import java.util.List;

public class BidRecordAdapter extends BaseQuickAdapter<BidRecordInfo, BaseViewHolder> {
    public BidRecordAdapter(@Nullable List<BidRecordInfo> data) {
        super(R.layout.layout_bid_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidRecordInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);

        // Both branches set the icon and all four text colours, so a recycled view that once
        // showed the first row loses its highlight when it is rebound lower down.
        if (helper.getLayoutPosition() == 0){
            Drawable image = mContext.getResources().getDrawable(R.drawable.ic_phone_red);
            // setCompoundDrawables draws the drawable within the bounds it already has, so they
            // are set to its minimum size first; with the default empty bounds the icon would not
            // show.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tvName.setCompoundDrawables(image,null,null,null);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_location, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            Drawable image = mContext.getResources().getDrawable(R.drawable.ic_phone_phone_black);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tvName.setCompoundDrawables(image, null, null, null);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.gray66));
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray66));
            helper.setTextColor(R.id.tv_location, mContext.getResources().getColor(R.color.gray66));
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.gray66));
        }
        helper.setText(R.id.tv_name, item.getUserName());
        // The label follows the same position test as the colours, not any field of the record.
        if (helper.getLayoutPosition() == 0){
            helper.setText(R.id.tv_status, "领先");
        }else {
            helper.setText(R.id.tv_status, "出局");
        }
        helper.setText(R.id.tv_location, item.getCityName());
        helper.setText(R.id.tv_price, Utils.priceUnitFormat(mContext, item.getNowPrice()));
    }
}
