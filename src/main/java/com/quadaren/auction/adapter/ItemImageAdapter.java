/*
 * Shows each string in the list as one image row of layout_item_image by passing it unchanged to
 * GlideUtils.load, together with the adapter's context and the row's iv_img view; no other view in
 * the row is set.
 */
package com.quadaren.auction.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.utils.GlideUtils;

import java.util.List;

public class ItemImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ItemImageAdapter(@Nullable List<String> data) {
        super(R.layout.layout_item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideUtils.load(mContext, item, ivImg);
    }
}
