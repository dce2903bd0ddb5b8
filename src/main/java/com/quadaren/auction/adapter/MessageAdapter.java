/*
 * Binds messages into rows showing the title and the formatted add time. The unread marker is
 * shown only when the adapter's type is 0 and the message's isRead is 0. As divider margin
 * provider it returns 0 on both sides, so dividers run the full width.
 */
package com.quadaren.auction.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.MessageInfo;
import com.quadaren.auction.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> implements HorizontalDividerItemDecoration.MarginProvider{

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to 0. Any other value hides the unread marker on every row, whatever isRead says.
     */
    private int type;

    public MessageAdapter(@Nullable List<MessageInfo> data) {
        super(R.layout.layout_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.tv_message, item.getTitle());
        helper.setText(R.id.tv_date, Utils.timedate( item.getAddtime()));
        if (type == 0) {
            // Only isRead equal to 0 counts as unread; any other value hides the marker.
            if (item.getIsRead() == 0){
                helper.setVisible(R.id.view_read, true);
            }else {
                helper.setVisible(R.id.view_read, false);
            }
        }else {
            helper.setVisible(R.id.view_read, false);
        }
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
