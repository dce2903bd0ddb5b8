/*
 * Shows one auction item as a card and keeps it live with two loops on the base layout's handler.
 * One is a countdown that ticks every postDelayedTime; the other polls the item's order state
 * postDelayedHttp after each request finishes. setInfo stores the item and calls setData, which
 * renders it and starts both loops only when the item is on sale. Becoming invisible or detaching
 * stops both loops and cancels the last request, and neither loop re-posts once status is no
 * longer 1.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.os.Message;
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

public class HotAuctionView extends BaseLayout {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_auction)
    TextView tvAuction;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ten_zone)
    ImageView ivTenZone;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.iv_price_bg)
    ImageView ivPriceBg;
    private String goodsId;
    /**
     * Delays in milliseconds, as postDelayed takes them: one countdown step every 1000, and a new
     * poll 2000 after the previous request ends.
     */
    private int postDelayedTime = 1000;
    private int postDelayedHttp = 2000;
    /**
     * Does not change the countdown itself; it sends message 100, and the decrement runs in
     * onHandleMessage.
     */
    private Runnable countDownRun = new Runnable() {
        @Override
        public void run() {
            getDefaultHandler().sendEmptyMessage(100);
        }
    };
    /**
     * Remaining time, lowered by one per tick; it starts from info.getCountdown() and is reset to
     * info.getTolBuytime() when a reply shows a new price.
     */
    private int countDownTime;
    private Call call;
    private GoodsInfo info;
    private Runnable refreshGoodsRun = new Runnable() {
        @Override
        public void run() {
            refreshGoods();
        }
    };
    /**
     * Status of the goods: taken from info in setData, then from the latest server reply; both
     * loops re-post themselves only while it is 1.
     */
    private int status;

    public HotAuctionView(Context context) {
        super(context);
        init();
    }

    public HotAuctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotAuctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_view, this));
    }

    /**
     * setData reads info directly, so this must run before any direct setData call; each call
     * resets the countdown to the item's own value.
     */
    public void setInfo(GoodsInfo info) {
        this.info = info;
        countDownTime = info.getCountdown();
        setData();
    }

    public void setData() {
        // Hidden first so that an item not on sale shows no price background; setAnima makes it
        // visible again for an item on sale.
        ivPriceBg.setVisibility(GONE);
        goodsId = info.getId();
        status = info.getIsOnSale();
        tvTime.setText(Utils.countDown(countDownTime));
        tvPrice.setText(Utils.priceUnitFormat(getContext(), info.getNowPrice()));
        tvName.setText(info.getOwnerName());
        GlideUtils.load(getContext(), info.getImg(), ivImg);
        if (info.getIsCollected() == 1) {//1 已收藏
            ivCollection.setImageResource(R.drawable.ic_collection_sel);
        } else {
            ivCollection.setImageResource(R.drawable.ic_collection_def);
        }
        ivTenZone.setVisibility(GONE);
        // Pending runs are removed before new ones are posted, so repeated setData calls never
        // leave two copies of a loop queued.
        getDefaultHandler().removeCallbacks(countDownRun);
        getDefaultHandler().removeCallbacks(refreshGoodsRun);
        if (info.getIsOnSale() == 1) {
            getDefaultHandler().postDelayed(countDownRun, postDelayedTime);
            // The first poll is posted without delay; onFinish schedules the later ones.
            getDefaultHandler().post(refreshGoodsRun);
            setAnima();
            tvAuction.setText("参与竞拍");
            tvAuction.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ivDeal.setVisibility(GONE);
        } else {
            tvAuction.setBackgroundColor(getResources().getColor(R.color.gray99));
            tvAuction.setText("竞拍结束");
            tvTime.setText(Utils.countDown(0));
            ivDeal.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // On becoming visible, the view requests fresh data at once and re-renders from info,
        // which restarts both loops if the item is on sale. Any other visibility stops both loops
        // and cancels the request.
        if (visibility == VISIBLE) {
            if (info != null) {
                refreshGoods();
                setData();
            }
        } else {
            getDefaultHandler().removeCallbacks(countDownRun);
            cancelCall();
            getDefaultHandler().removeCallbacks(refreshGoodsRun);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    private void refreshGoods() {
        // No request is made until setData has taken goodsId from info; the view itself is passed
        // as the listener for the reply.
        if (!Utils.isEmpty(goodsId)) {
            call = HttpManager.getInstance(getContext()).getGoodOrder(goodsId, this);
        }
    }

    /**
     * 价格背景淡出动画
     */
    private void setAnima() {
        ivPriceBg.setVisibility(VISIBLE);
        // Fades from fully opaque to transparent over one second; fillAfter keeps it transparent
        // afterwards, so each call plays a single flash.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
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
                    if (result.getInt("errcode") == 0) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        // Only the first element of data is read; an empty array leaves every view
                        // and field unchanged.
                        if (jsonArray.length() > 0) {
                            JSONObject data = jsonArray.getJSONObject(0);
                            status = data.getInt("status");
                            info.setIsOnSale(status);
                            info.setOwnerName(data.getString("owner_name"));
                            float nowPrice = Float.valueOf(data.getString("now_price"));
                            if (status == 1) {
                                ivDeal.setVisibility(GONE);
                                if (nowPrice > 0) {
                                    // A changed price counts as a new bid, so the countdown is
                                    // reset and restarted and the background flashes. Example:
                                    // info holds 10.0 and the reply says 12.0, so the reset runs;
                                    // info is set to 12.0 below, so a repeat reply of 12.0 changes
                                    // only the text.
                                    if (info.getNowPrice() != nowPrice) {
                                        countDownTime = info.getTolBuytime();
                                        setAnima();
                                        getDefaultHandler().removeCallbacks(countDownRun);
                                        getDefaultHandler().postDelayed(countDownRun, postDelayedTime);
                                    }
                                    tvName.setText(data.getString("owner_name"));
                                    tvTime.setText(Utils.countDown(countDownTime));
                                }
                                tvAuction.setText("参与竞拍");
                                tvAuction.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                tvName.setText(data.getString("owner_name"));
                                tvTime.setText(Utils.countDown(0));
                                ivDeal.setVisibility(VISIBLE);
                                tvAuction.setBackgroundColor(getResources().getColor(R.color.gray99));
                                tvAuction.setText("竞拍结束");
                            }
                            // The price text and info are updated for both statuses, but only
                            // after the comparison above has used the old value.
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
        // Removing first keeps a single pending poll even when one was already queued, for example
        // by setData.
        getDefaultHandler().removeCallbacks(refreshGoodsRun);
        // Polling continues only while the status is on sale; any other status ends the loop.
        if (status == 1) {
            getDefaultHandler().postDelayed(refreshGoodsRun, postDelayedHttp);
        }
    }

    private void cancelCall() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Message 100 from countDownRun drives the countdown; each step re-posts itself only while
     * status is 1 and more than one unit remains.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 100:
                if (status == 1) {
                    // The loop stops at 1 rather than 0. With countDownTime at 3 it shows 2, then
                    // 1, and then posts nothing more until a reply or setData resets it.
                    if (countDownTime > 1) {
                        countDownTime--;
                        tvTime.setText(Utils.countDown(countDownTime));
                        getDefaultHandler().removeCallbacks(countDownRun);
                        getDefaultHandler().postDelayed(countDownRun, postDelayedTime);
                    }
                } else {
                    tvTime.setText(Utils.countDown(0));
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same teardown as becoming invisible, so nothing keeps updating a view that has left the
        // window.
        getDefaultHandler().removeCallbacks(countDownRun);
        cancelCall();
        getDefaultHandler().removeCallbacks(refreshGoodsRun);
    }
}
