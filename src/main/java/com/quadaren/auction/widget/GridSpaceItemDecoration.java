/*
 * Draws right and bottom divider lines of a set thickness in the divider colour between the items
 * of a two-column grid, forming the cross pattern sketched in getDivider. Columns are told apart
 * by the parity of the position, and that parity flips when a full-width header takes position 0.
 * setItemCount and setHasHeader must be kept in step with the adapter, because they decide which
 * positions get no lines at all.
 */
package com.quadaren.auction.widget;

import android.content.Context;

import com.quadaren.auction.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridSpaceItemDecoration extends Y_DividerItemDecoration {

    private boolean hasHeader;
    private int dividerColor;
    private int space;
    /**
     * This must match the adapter's count. If it stays 0, the last-item check compares against -1,
     * never matches, and the last item gets lines like any other.
     */
    private int itemCount;

    public GridSpaceItemDecoration(Context context,int space) {
        super(context);
        dividerColor = context.getResources().getColor(R.color.colorDivider);
        this.space = space;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setHasHeader(boolean hasHeader){
        this.hasHeader =hasHeader;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
//        不显示header的底部
//              |
//              |
//          0   |   1
//              |
//*****************************
//              |
//          2   |   3
//              |
//
//  显示header(header占底部长度)的底部,
//              |
//          1   |   2
//              |
//*****************************
//              |
//          3   |   4
//              |
        Y_Divider divider = null;
        if (hasHeader) {//有header时
            if (itemPosition == 0 || itemPosition == itemCount - 1) {//首和尾不设置分割线
                return new Y_DividerBuilder().create();
            }
        } else {//无header时，则图标从0开始
            if (itemPosition == itemCount - 1) {//是最后一个
                return new Y_DividerBuilder().create();
            }
        }
        // With a header, items 1 and 2 share a row: 1 is odd and gets right and bottom lines, and
        // 2 is even and gets only a bottom line. Without a header, 0 gets right and bottom lines
        // and 1 gets only a bottom line.
        switch (itemPosition % 2) {
            case 0:
                if (hasHeader) {
                    divider = new Y_DividerBuilder()
                            .setBottomSideLine(true, dividerColor, space, 0, 0)//底部需要分割线
                            .create();
                } else {
                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, dividerColor, space, 0, 0)//右边需要分割线
                            .setBottomSideLine(true, dividerColor, space, 0, 0)//底部需要分割线
                            .create();
                }
                break;
            case 1:
                if (hasHeader) {
                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, dividerColor, space, 0, 0)
                            .setBottomSideLine(true, dividerColor, space, 0, 0)
                            .create();
                } else {
                    divider = new Y_DividerBuilder()
                            .setBottomSideLine(true, dividerColor, space, 0, 0)
                            .create();
                }
                break;
        }

        return divider;
    }
}
