// Stand-in for Y_DividerItemDecoration's Y_DividerItemDecoration: asks getDivider for each item's
// layout position, leaves room for its right and bottom lines and fills them with their colour.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final float density;

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private Y_Divider dividerOf(View child) {
        return getDivider(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
    }

    private int px(float dp) {
        return Math.round(dp * density);
    }

    private int width(Y_Divider.SideLine line) {
        return line == null ? 0 : px(line.widthDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerOf(view);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Only right and bottom space is reserved, since this stub knows no left or top line;
            // the library reserves and draws all four sides.
            outRect.set(0, 0, width(divider.right), width(divider.bottom));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child);
            if (divider == null) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            Y_Divider.SideLine line = divider.right;
            if (line != null) {
                paint.setColor(line.color);
                c.drawRect(right, top + px(line.startPaddingDp), right + width(line),
                        bottom - px(line.endPaddingDp), paint);
            }
            line = divider.bottom;
            if (line != null) {
                paint.setColor(line.color);
                c.drawRect(left + px(line.startPaddingDp), bottom,
                        right + width(divider.right) - px(line.endPaddingDp), bottom + width(line), paint);
            }
        }
    }
}
