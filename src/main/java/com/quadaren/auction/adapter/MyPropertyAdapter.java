/*
 * Binds balance-change records into rows that show the remark as title, the formatted add time and
 * the balance value. As divider margin provider it returns 0 on both sides, so dividers span the
 * full row width.
 */
package com.quadaren.auction.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.PropertyInfo;
import com.quadaren.auction.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MyPropertyAdapter extends BaseQuickAdapter<PropertyInfo, BaseViewHolder> implements HorizontalDividerItemDecoration.MarginProvider {
    public MyPropertyAdapter(@Nullable List<PropertyInfo> data) {
        super(R.layout.layout_property_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyInfo item) {
        helper.setText(R.id.tv_title, item.getRemark());
        helper.setText(R.id.tv_date, Utils.timedate(item.getAddTime()));
        // The balance value goes to setText as returned, without the price formatting that the
        // other adapters apply to amounts.
        helper.setText(R.id.tv_activity, item.getBalanceValue());
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position , RecyclerView parent) {
        return 0;
    }
}
