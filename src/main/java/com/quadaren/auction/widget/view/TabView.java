/*
 * Tab bar item with an icon, a title and a count badge, inflated from one layout and bound through
 * ButterKnife. Its only constructor takes an AttributeSet, so it is built by layout inflation.
 * Callers set the text and icon once through setTextAndDrawableTop, then switch the checked look
 * and the badge count.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;

/**
 * Tab控件
 */
public class TabView extends RelativeLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTab;
    @BindView(R.id.tv_new)
    TextView tvNum;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_tab, this));
    }

    public void setTextAndDrawableTop(@StringRes int resid, @DrawableRes int drawableid) {
        tvTab.setText(resid);
        ivIcon.setImageResource(drawableid);
    }

    public void setTabCheck(boolean isCheck) {
        // The icon is disabled while checked and enabled otherwise, and the title switches between
        // the tab_select and tab_normal colors.
        ivIcon.setEnabled(!isCheck);
        if (isCheck) {
            tvTab.setTextColor(getResources().getColor(R.color.tab_select));
        } else {
            tvTab.setTextColor(getResources().getColor(R.color.tab_normal));
        }
    }

    public void setNewNum(int num) {
        // Counts from 1 to 99 show as digits, 100 and above show "N", and zero or a negative count
        // hides the badge. For example, 150 shows "N".
        if (num > 0) {
            tvNum.setVisibility(VISIBLE);
            if (num < 100) {
                tvNum.setText(String.valueOf(num));
            } else {
                tvNum.setText("N");
            }
        } else {
            tvNum.setVisibility(GONE);
        }
    }

}
