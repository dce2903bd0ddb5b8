/*
 * Shows one auction entry for the user. Each constructor inflates the layout into this
 * LinearLayout and binds its child views through ButterKnife, and setData then copies fields of a
 * GoodsInfo into those views.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;

public class MyAuctionView extends LinearLayout {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_shopping_coin)
    TextView tvShoppingCoin;
    @BindView(R.id.tv_my_bid)
    TextView tvMyBid;
    @BindView(R.id.tv_auction)
    TextView tvAuction;

    public MyAuctionView(Context context) {
        super(context);
        init();
    }

    public MyAuctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyAuctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout's children to this view and
        // returns this, so the bind lookups search this view's own children.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_my_auciton_view, this));
    }

    /**
     * info must be non-null, and Glide loads the image asynchronously. tvStatus and tvAuction are
     * not set here and keep whatever the layout or other code gave them.
     */
    public void setData(GoodsInfo info) {
        Glide.with(getContext()).load(info.getImg()).into(ivImg);
        tvDate.setText(info.getDate());
        tvMarketPrice.setText(info.getPrice());
        tvShoppingCoin.setText(info.getUseShoppingCoin());
        // The bid count gets the suffix 次, so 3 becomes "3次".
        tvMyBid.setText(info.getDid()+  "次");
    }
}
