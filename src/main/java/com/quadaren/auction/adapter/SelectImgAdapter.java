/*
 * Shows picked local media as thumbnails loaded from their file paths. Clicks are registered on
 * both the image and its delete button, so the adapter's child-click listener can use the view id
 * to tell a preview from a removal.
 */
package com.quadaren.auction.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SelectImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public SelectImgAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.layout_select_img_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideUtils.load(mContext, item.getPath(), ivImg);
        helper.addOnClickListener(R.id.iv_img);
        helper.addOnClickListener(R.id.iv_del);
    }
}
