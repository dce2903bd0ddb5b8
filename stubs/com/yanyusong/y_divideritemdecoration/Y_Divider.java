// Stand-in for Y_DividerItemDecoration's Y_Divider: the right and bottom lines of one item.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    final SideLine right;
    final SideLine bottom;

    Y_Divider(SideLine right, SideLine bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    /** One side's line: colour, width and the paddings at its two ends, all sizes in dp. */
    static class SideLine {
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
