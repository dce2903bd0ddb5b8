/*
 * Binds goods records into a list where each row holds one IndexNewsGoodsView, which fills itself
 * from the record it is given.
 */
package com.quadaren.auction.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.widget.view.IndexNewsGoodsView;

import java.util.List;

public class NewestOrdersAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    public NewestOrdersAdapter(@Nullable List<GoodsInfo> data) {
        super(R.layout.layout_newest_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        IndexNewsGoodsView newestOrder=helper.getView(R.id.newest_order);
        newestOrder.setData(item);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three, so only the first three records show however long the list
        // is; for example, 5 records give 3 rows and 2 records give 2.
        return getData().size()<=3?getData().size():3;
    }
}
