/*
 * Lists goods categories by name and paints the row at the selected layout position white, while
 * every other row gets the layout_bg colour.
 */
package com.quadaren.auction.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodTypeInfo;

import java.util.List;

public class GoodsTabAdapter extends BaseQuickAdapter<GoodTypeInfo, BaseViewHolder> {

    /**
     * Layout position of the highlighted tab. It starts at 0, so the first tab is highlighted
     * until selected is called.
     */
    private int selectedItem;

    public GoodsTabAdapter(@Nullable List<GoodTypeInfo> data) {
        super(R.layout.layout_goods_tab_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodTypeInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        if (selectedItem == helper.getLayoutPosition()) {
            helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.layout_bg));
        }
    }

    /**
     * Only stores the position. The rows change colour only when they are next bound, so the
     * caller has to refresh the adapter afterwards.
     */
    public void selected(int position) {
        selectedItem = position;
    }
}
