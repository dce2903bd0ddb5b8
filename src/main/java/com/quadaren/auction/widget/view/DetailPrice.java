/*
 * Shows an item's current price, market price and auction time, and copies every value it is given
 * onto a linked FloatDetailPrice so both show the same figures. setDetailPrice must be called
 * before any setter, because each setter updates its own text and then writes through to that
 * linked view. Every constructor calls init, which inflates the layout and binds the four text
 * views.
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
import com.quadaren.auction.utils.Utils;

public class DetailPrice extends LinearLayout {

    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_markt_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_time_tips)
    TextView tvTimeTips;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The linked view that receives a copy of each value; it is only assigned by setDetailPrice,
     * never created here.
     */
    private FloatDetailPrice detailPrice;

    public void setDetailPrice(FloatDetailPrice detailPrice) {
        this.detailPrice = detailPrice;
    }

    public DetailPrice(Context context) {
        super(context);
        init();
    }

    public DetailPrice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailPrice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_commodity_detail_price, this));
    }

    @OnClick({})
    public void onClick(View view) {
    }

    public void setNowPrice(String nowPrice) {
        tvNowPrice.setText(nowPrice);
        detailPrice.setNowPrice(nowPrice);
    }

    public void setMarketPrice(String marketPrice) {
        tvMarketPrice.setText(marketPrice);
        detailPrice.setMarketPrice(marketPrice);
    }

    public void setTime(String time) {
        tvTime.setText(time);
        detailPrice.setTime(time);
    }

    /**
     * Shows the end tip and a zero countdown; setTime also forwards the zero time to the linked
     * view before that view's tip is switched.
     */
    public void setAuctionEnd() {
        tvTimeTips.setText(getContext().getString(R.string.auction_end));
        setTime(Utils.countDown(0));
        detailPrice.setAuctionEnd();
    }

    /**
     * Switches only the tip text; the time shown stays as it was until setTime is called.
     */
    public void setAuctionStart() {
        tvTimeTips.setText(getContext().getString(R.string.distance_end));
        detailPrice.setAuctionStart();
    }
}
