// Stand-in for Y_DividerItemDecoration's Y_DividerBuilder: collects the lines wanted on an item's
// right and bottom sides.
package com.yanyusong.y_divideritemdecoration;

/**
 * Only right and bottom lines are kept here; the library's builder also offers left and top lines.
 */
public class Y_DividerBuilder {
    private Y_Divider.SideLine right;
    private Y_Divider.SideLine bottom;

    public Y_DividerBuilder setRightSideLine(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        right = have ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean have, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = have ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(right, bottom);
    }
}
