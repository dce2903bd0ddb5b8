/*
 * Shows one auction item card and, while the item is on sale, polls the server every
 * postDelayedHttp milliseconds for its current status and price. setInfo stores the GoodsInfo and
 * setData draws it, and for an item on sale setData posts refreshGoodsRun on the handler.
 * refreshGoods sends getGoodOrder with this view as callback, onSuccess updates the card and info
 * from the reply, and onFinish posts the next run while status is 1. call and the handler queue
 * are shared state: before scheduling again, the code cancels the request in flight and removes
 * queued runs. Hiding or detaching the view stops polling.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseLayout;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassGoodsView extends BaseLayout {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.iv_price_bg)
    ImageView ivPriceBg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_auction)
    TextView tvAuction;
    private GoodsInfo info;
    /**
     * Holds the latest request so that cancelCall can abort it; each refreshGoods replaces it.
     */
    private Call call;//网络请求引用
    private String goodsId;
    /**
     * The status from the last successful reply, starting at 0. onFinish decides from this value,
     * so a reply that updates nothing leaves the earlier decision in force.
     */
    private int status;
    /**
     * This delay is used both for the first poll after setData and for each repeat posted in
     * onFinish.
     */
    private int postDelayedHttp = 2000;//http延时
    private Runnable refreshGoodsRun = new Runnable() {
        @Override
        public void run() {
            refreshGoods();
        }
    };

    public ClassGoodsView(Context context) {
        super(context);
        init();
    }

    public ClassGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClassGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_goods, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置商品信息
     */
    public void setInfo(GoodsInfo info) {
        this.info = info;
        setData();
    }

    /**
     * 设置数据
     */
    public void setData() {
        ivPriceBg.setVisibility(GONE);
        // refreshGoods reads goodsId, so polling always follows the item set most recently.
        goodsId = info.getId();
        tvPrice.setText(Utils.priceUnitFormat(getContext(), info.getNowPrice()));
        tvGoodName.setText(info.getGoodName());
        GlideUtils.load(getContext(), info.getImg(), ivImg);
        if (info.getIsOnSale() == 1) {//正在拍卖
            // The old request and any queued run are cleared first, so a reused view does not keep
            // polling an earlier item or queue two runs.
            cancelCall();
            getDefaultHandler().removeCallbacks(refreshGoodsRun);
            getDefaultHandler().postDelayed(refreshGoodsRun, postDelayedHttp);
            setAnima();
            ivDeal.setVisibility(GONE);
            tvAuction.setText("竞拍");
            tvAuction.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            cancelCall();
            tvPrice.setText(Utils.priceUnitFormat(getContext(), info.getNowPrice()));
            ivDeal.setVisibility(VISIBLE);
            tvAuction.setText("结束");
            tvAuction.setBackgroundColor(getResources().getColor(R.color.gray_bb));
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes. When the view is
        // shown again, the card is redrawn and a request goes out at once, in addition to the
        // delayed run setData posts for an item on sale. info is null until setInfo is called, so
        // nothing happens before then.
        if (visibility == VISIBLE) {
            if (info != null) {
                setData();
                refreshGoods();
            }
        } else {
            cancelCall();
            getDefaultHandler().removeCallbacks(refreshGoodsRun);
        }
    }

    /**
     * 刷新商品信息，进行轮询操作
     */
    private void refreshGoods() {
        // No request is sent when Utils.isEmpty reports goodsId as empty.
        if (!Utils.isEmpty(goodsId)) {
            call = HttpManager.getInstance(getContext()).getGoodOrder(goodsId, this);
        }
    }

    /**
     * 设置动画
     */
    private void setAnima() {
        ivPriceBg.setVisibility(VISIBLE);
        // Fades the price highlight from opaque to transparent over 1000 ms; fillAfter keeps it
        // transparent after the fade, while the view itself stays VISIBLE.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        ivPriceBg.startAnimation(alphaAnimation);
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_GOOD_ORDER:
                try {
                    // The card changes only when errcode is 0 and data is not empty, and then only
                    // the first element of data is used.
                    if (result.getInt("errcode") == 0) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            JSONObject resultJsonObject = jsonArray.getJSONObject(0);
                            status = resultJsonObject.getInt("status");
                            // Updating info keeps the model in step, so a later setData takes the
                            // branch that matches the latest status.
                            info.setIsOnSale(status);
                            float nowPrice = Float.valueOf(resultJsonObject.getString("now_price"));
                            if (status == 1) {//正在拍卖
                                ivDeal.setVisibility(GONE);
                                // For example, with a cached price of 100.0 and a reply of
                                // "120.5", the flash plays and both the label and info become
                                // 120.5. A reply of 0 or of the same price updates them without a
                                // flash.
                                if (nowPrice > 0 && info.getNowPrice() != nowPrice) {//价格变化，进行闪动提示
                                    setAnima();
                                }
                                tvAuction.setText("竞拍");
                                tvAuction.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                ivDeal.setVisibility(VISIBLE);
                                tvAuction.setText("结束");
                                tvAuction.setBackgroundColor(getResources().getColor(R.color.gray_bb));
                            }
                            tvPrice.setText(Utils.priceUnitFormat(getContext(), nowPrice));
                            info.setNowPrice(nowPrice);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        // Reschedules only while the last known status is 1, and removes any queued run first so
        // that runs do not pile up.
        if (status == 1) {
            getDefaultHandler().removeCallbacks(refreshGoodsRun);
            getDefaultHandler().postDelayed(refreshGoodsRun, postDelayedHttp);
        }
    }

    /**
     * 取消网络请求
     */
    private void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling once the view leaves the window, so neither the request nor a queued run
        // keeps working for this view.
        cancelCall();
        getDefaultHandler().removeCallbacks(refreshGoodsRun);
    }
}
