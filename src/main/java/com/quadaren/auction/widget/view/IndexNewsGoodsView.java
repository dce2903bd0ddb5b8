/*
 * A card view that inflates its own layout, binds four child views through ButterKnife, and fills
 * them from a GoodsInfo in setData. Each constructor runs the same init, so the card is built the
 * same way from code or XML. The image loads through GlideUtils with this view's context.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

/**
 * A newest-deal card: goods image with the deal mark, name and deal price.
 */
public class IndexNewsGoodsView extends LinearLayout {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public IndexNewsGoodsView(Context context) {
        super(context);
        init();
    }

    public IndexNewsGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexNewsGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_index_news_goods, this);
        ButterKnife.bind(this, view);
    }

    public void setData(GoodsInfo info) {
        GlideUtils.load(getContext(), info.getImg(), ivImg);
        // The deal mark is switched on for every item, whatever its data.
        ivDeal.setVisibility(VISIBLE);
        tvTitle.setText(info.getGoodName());
        // The final price is formatted with its unit, e.g. "20" becomes "¥20.00"; text that is not
        // a number is shown unchanged.
        tvPrice.setText(Utils.priceUnitFormat(getContext(), info.getFinalPrice()));
    }
}
