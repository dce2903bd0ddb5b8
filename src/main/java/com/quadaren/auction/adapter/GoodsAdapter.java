/*
 * Binds goods records into rows whose content is filled by ClassGoodsView.setInfo. The collection
 * button is registered for child clicks so the host screen handles it. The adapter also acts as
 * the margin provider of a HorizontalDividerItemDecoration.
 */
package com.quadaren.auction.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.ClassGoodsView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> implements HorizontalDividerItemDecoration.MarginProvider{
    public GoodsAdapter(List<GoodsInfo> data) {
        super(R.layout.layout_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        helper.addOnClickListener(R.id.tv_collection);
        ClassGoodsView view = helper.getView(R.id.class_goods_view);
        view.setInfo(item);
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Every divider starts 108dp in from the left, converted to pixels for the device density,
        // and runs to the right edge because the right margin is 0.
        return Utils.dp2px(mContext, 108);
    }

    @Override
    public int dividerRightMargin(int position , RecyclerView parent) {
        return 0;
    }
}
