/*
 * Binds goods records into HotAuctionView rows and registers the collection icon for child clicks.
 * Just before the view reads a record, the adapter writes its own isTenZone flag into that record.
 */
package com.quadaren.auction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.widget.view.HotAuctionView;

import java.util.List;

public class IndexAuctionAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public void setTenZone(boolean tenZone) {
        isTenZone = tenZone;
    }

    public boolean isTenZone;

    public IndexAuctionAdapter(List<GoodsInfo> data) {
        super(R.layout.layout_index_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        // This writes the flag into the record object itself. A change made through setTenZone
        // reaches rows only when they are bound again.
        item.setTenZone(isTenZone);
        HotAuctionView hotAuctionView = helper.getView(R.id.view_hot_auction);
        hotAuctionView.setInfo(item);
        helper.addOnClickListener(R.id.iv_collection);
    }
}
