/*
 * A compact copy of the price block that holds the current price, market price, countdown time and
 * a tip line; DetailPrice pushes each value into it whenever its own text changes. The getters
 * read back the text currently shown. They return the last string passed to the matching setter,
 * or the layout's initial text if none was set. Every constructor calls init, which inflates the
 * layout and binds the four views.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;

/**
 * 向上悬浮价格
 */
public class FloatDetailPrice extends LinearLayout {

    @BindView(R.id.tv_float_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_float_markt_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_float_time_tips)
    TextView tvTimeTips;
    @BindView(R.id.tv_float_time)
    TextView tvTime;

    public FloatDetailPrice(Context context) {
        super(context);
        init();
    }

    public FloatDetailPrice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatDetailPrice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_commodity_detail_float_price, this));
    }

    @OnClick({})
    public void onClick(View view) {
    }

    public void setNowPrice(String nowPrice) {
        tvNowPrice.setText(nowPrice);
    }

    public String getNowPrice() {
        return tvNowPrice.getText().toString();
    }

    public void setMarketPrice(String marketPrice) {
        tvMarketPrice.setText(marketPrice);
    }

    public String getMarketPrice() {
        return tvMarketPrice.getText().toString();
    }

    public String getTime() {
        return tvTime.getText().toString();
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    /**
     * Only the tip changes here; the time field keeps its value unless setTime is called, as
     * DetailPrice.setAuctionEnd does.
     */
    public void setAuctionEnd() {
        tvTimeTips.setText(getContext().getString(R.string.auction_end));
    }

    public void setAuctionStart() {
        tvTimeTips.setText(getContext().getString(R.string.distance_end));
    }
}
