/*
 * Shows one auction item and keeps it live: it loads the item's details, refreshes the bid log
 * every two seconds while the sale is running, counts down the bid timer each second, and cycles a
 * fading "newest" notice. onCreate takes either a full GoodsInfo parcel or just an id, applies the
 * sale state, and calls init, which wires the views and sends the first detail and log requests.
 * Every response comes back through onSuccess, keyed by HttpTag. onFinish then decides what to
 * schedule next on the base class's default handler. The shared state is info, indexGoodId,
 * saleStatus, shownPrice and secondsLeft, plus three Runnables on that handler; the countdown runs
 * through message 10 in onHandleMessage.
 */
package com.quadaren.auction.activity;

import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.adapter.BidRecordAdapter;
import com.quadaren.auction.adapter.FragAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.BidRecordInfo;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.fragment.GoodDetailFragment;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.listener.OnScrollChangeListener;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.DetailPrice;
import com.quadaren.auction.widget.view.FloatDetailPrice;
import com.quadaren.auction.widget.view.PagerScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function 商品详情
 */

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.iv_dear)
    ImageView ivDear;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.ll_price)
    DetailPrice llPrice;
    @BindView(R.id.ll_progress)
    View llProgress;
    @BindView(R.id.ll_offer)
    View llOffer;
    @BindView(R.id.tv_starting_price)
    TextView tvStartingPrice;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_offer_price)
    TextView tvOfferPrice;
    @BindView(R.id.et_coin)
    EditText etCoin;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_differential_purchase)
    TextView tvDifferentialPurchase;
    @BindView(R.id.tv_fare_increase)
    TextView tvFareIncrease;
    @BindView(R.id.tv_auction_countdown)
    TextView tvAuctionCountdown;
    @BindView(R.id.tv_refund_ratio)
    TextView tvRefundRatio;
    @BindView(R.id.tv_bid_record)
    TextView tvBidRecord;
    @BindView(R.id.rv_bid_record)
    RecyclerView rvBidRecord;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_accumulated_expenditure)
    TextView tvAccumulatedExpenditure;
    @BindView(R.id.ll_differential_purchase)
    View llDifferentialPurchase;
    @BindView(R.id.tv_next_issue)
    View tvNextIssue;
    @BindView(R.id.ll_accumulated_expenditure)
    LinearLayout llAccumulatedExpenditure;
    @BindView(R.id.iv_consume)
    ImageView ivConsume;
    @BindView(R.id.progress_offer)
    ProgressBar progressOffer;
    @BindView(R.id.tv_auto_coin_unit)
    TextView tvAutoCoinUnit;
    @BindView(R.id.tv_auto_offer)
    TextView tvAutoOffer;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_end)
    View tvEnd;
    @BindView(R.id.scrollView)
    PagerScrollView scrollView;
    @BindView(R.id.float_price)
    FloatDetailPrice floatPrice;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_newsest)
    View llNewsest;
    @BindView(R.id.iv_notice_pic)
    CircleImageView ivNoticepic;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_bottom)
    View llBottom;

    /**
     * Tab titles passed to FragAdapter. Their order must match the fragment list built in init,
     * because the selected tab position is used as an index into fragments.
     */
    private String title[] = {"晒单", "往期成交", "竞拍规则"};
    /**
     * Filled once in init with three GoodDetailFragment instances, with types 0, 1 and 2 in that
     * order. Entries are later cast back to GoodDetailFragment by tab position.
     */
    List<Fragment> fragments = new ArrayList<>();
    private BidRecordAdapter bidRecordAdapter;
    /**
     * The same list object backs bidRecordAdapter. Each log response clears it and refills it in
     * place, so it never holds more than three records.
     */
    private List<BidRecordInfo> bidRecordInfos = new ArrayList<>();
    /**
     * The item currently shown. It may start as a placeholder with only an id set, and each
     * successful detail response replaces it completely with a freshly parsed object.
     */
    private GoodsInfo info;
    /**
     * The bid count last read from etCoin. Its starting value of 1 is written into etCoin at the
     * end of init.
     */
    private int auctionCoin = 1;
    /**
     * Delay in milliseconds between bid-log requests while the sale is live: 2 * 1000 = 2000.
     */
    private int logPollDelay = 2 * 1000;
    /**
     * The sale_status from the latest log response. A value of 1 keeps polling going in onFinish
     * and onRestart, and 2 is shown as ended in onSuccess. It is 0 until the first log response
     * arrives.
     */
    private int saleStatus;

    /**
     * The order matters: views are bound first, then info is resolved, then indexGoodId is set,
     * and only then do setAuctionStatus and init run, because both depend on info and on the id.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Every @BindView field is null until this call, so no view may be touched before it.
        ButterKnife.bind(this);
        llPrice.setDetailPrice(floatPrice);
        // The caller supplies either a full GoodsInfo parcel or only an id string.
        info = getIntent().getParcelableExtra("extra_good_info");
        // In the id-only case, a blank GoodsInfo carrying just the id stands in until the detail
        // response replaces it. Its other fields keep the GoodsInfo defaults in the meantime.
        if (info == null) {
            info = new GoodsInfo();
            info.setId(getIntent().getStringExtra("extra_good_id"));
        } else {
            // The price bar's timer is seeded from the parcel's countdown only when full info was
            // passed in.
            llPrice.setTime(Utils.countDown(info.getCountdown()));
        }
        // Every later request uses indexGoodId. The next-issue button and each detail response can
        // change it.
        indexGoodId = info.getId();
        // Runs before init. Unless the item has ended, this already schedules the first delayed
        // log poll.
        setAuctionStatus();
        init();
        // Starts the notice loop: each time this request finishes, onFinish re-posts newestRun
        // five seconds later.
        HttpManager.getInstance(this).getOneNewest(this);
    }

    /**
     * onPause removed the pending log poll. A live sale therefore resumes polling after the usual
     * delay; otherwise the details are fetched again, and their onFinish reapplies the sale state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (saleStatus == 1) {
            getDefaultHandler().postDelayed(auctionLogRun, logPollDelay);
        } else {
            HttpManager.getInstance(this).goodDetailInfo(indexGoodId, this);
        }
    }

    /**
     * Only the log poll stops here. The countdown and notice Runnables stay queued until
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getDefaultHandler().removeCallbacks(auctionLogRun);
    }

    private void init() {
        mBanner.setFocusable(true);
        mBanner.setFocusableInTouchMode(true);
        mBanner.requestFocus();
        // Banner height is 4/9 of the device width; for example, a width of 1080 px gives a height
        // of 1080 * 4 / 9 = 480 px.
        mBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getDeviceWidth(this) * 4 / 9));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull refresh reloads three things: the fragment under the selected tab, the item
        // details and the bid log.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The selected tab position doubles as the index into fragments, which holds
                // because the tabs are set up from the same adapter and list.
                GoodDetailFragment fragment = (GoodDetailFragment) fragments.get(tablayout.getSelectedTabPosition());
                fragment.refresh(indexGoodId);
                HttpManager.getInstance(GoodsDetailsActivity.this).goodDetailInfo(indexGoodId, GoodsDetailsActivity.this);
                getAuctionLog();
            }
        });
        // Posted so it runs after the refresh layout has been laid out, when the spinner can
        // actually be shown. This is the first detail request.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                HttpManager.getInstance(GoodsDetailsActivity.this).goodDetailInfo(indexGoodId, GoodsDetailsActivity.this);
            }
        });
        // The three tab pages share indexGoodId and differ only by their type argument, given in
        // the same order as title.
        fragments.add(GoodDetailFragment.newInstance(0, indexGoodId));
        fragments.add(GoodDetailFragment.newInstance(1, indexGoodId));
        fragments.add(GoodDetailFragment.newInstance(2, indexGoodId));
        scrollView.setFragments(fragments);
        scrollView.setTabIndex(0);
        // Every page gets the activity's refresh layout.
        for (Fragment fragment : fragments) {
            ((GoodDetailFragment) fragment).setRefreshLayout(refreshLayout);
        }
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments, title));
        tablayout.setupWithViewPager(viewPager);
        // Keeps scrollView's tab index in step with the page the user swipes to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollView.setTabIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs once after the first layout, when positions are known, to find the scroll offset at
        // which the price bar reaches the bottom of the title bar.
        llPrice.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int location[] = new int[2];
                        llPrice.getLocationOnScreen(location);
                        // Example: with llPrice at screen y 900, a title bar 144 px tall and a
                        // status bar of 72 px, the threshold is 900 - 144 - 72 = 684.
                        floatPriceY = location[1] - titleView.getHeight() - Utils.getStatusBarHeight(GoodsDetailsActivity.this);
                        // The listener removes itself, so later layout passes do not recompute the
                        // threshold or resize the pager.
                        llPrice.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Pager height is the root bottom minus floatPrice's bottom, minus
                        // floatPrice's height, minus the bottom bar height, plus 10 dp. Example:
                        // 1920 - 400 - 120 - 150 + 30 = 1280 px.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    getRootView().getBottom() - floatPrice.getBottom() - floatPrice.getHeight() - llBottom.getHeight() + Utils.dp2px(GoodsDetailsActivity.this, 10));
                        viewPager.setLayoutParams(lp);
                        // floatPrice stays visible until this point so that its bottom and height
                        // can be measured above; only then is it hidden.
                        floatPrice.setVisibility(View.GONE);
                    }
                });
        // The floating price bar appears once the scroll reaches floatPriceY. Until the layout
        // listener has run, floatPriceY is 0, so any scroll shows it.
        scrollView.setListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= floatPriceY) {
                    floatPrice.setVisibility(View.VISIBLE);
                } else {
                    floatPrice.setVisibility(View.GONE);
                }
            }
        });
        // Creates bidRecordAdapter before the log request below is sent, because the log response
        // hands its records to this adapter.
        setTopData();
        etCoin.setText(String.valueOf(auctionCoin));
        scrollView.scrollTo(0, 0);
        showProgressDialog();
        getAuctionLog();
        // Fills the title and icons from whatever info holds now, whether that is the full parcel
        // or the id-only placeholder.
        updateGoodInfo();
    }

    /**
     * Does nothing when info is null. An isOnSale value of 2 shows the ended marker, and
     * isCollected picks between the two collection icons.
     */
    private void updateGoodInfo() {
        if (info != null) {
            tvGoodsTitle.setText(info.getGoodName());
            if (info.getIsOnSale() == 2) {
                ivDear.setVisibility(View.VISIBLE);
            } else {
                ivDear.setVisibility(View.GONE);
            }
            if (info.getIsCollected() == 0) {
                tvCollection.setText("收藏");
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first; without them it would draw with empty bounds.
                Drawable image = getResources().getDrawable(R.drawable.ic_collection_detail_def);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                tvCollection.setCompoundDrawables(null, image, null, null);
            } else {
                tvCollection.setText("收藏");
                Drawable image = getResources().getDrawable(R.drawable.ic_collection_sel);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                tvCollection.setCompoundDrawables(null, image, null, null);
            }
        }
    }

    /**
     * isOnSale == 2 means ended; any other value is treated as live. Every branch clears the
     * pending log poll, and only the live branch posts a new one.
     */
    private void setAuctionStatus() {
        if (info.getIsOnSale() == 2) {
            //已结束
            llPrice.setAuctionEnd();
            ivDear.setVisibility(View.VISIBLE);
            llProgress.setVisibility(View.GONE);
            // The "no next issue" path is taken only when newGoodId is non-null and is either the
            // literal "null" or empty. A null id falls to the else branch, which shows the
            // next-issue button.
            if (info.getNewGoodId() != null && (info.getNewGoodId().equals("null") || Utils.isEmpty(info.getNewGoodId()))) {
                llOffer.setVisibility(View.GONE);
                tvNextIssue.setVisibility(View.GONE);
                tvEnd.setVisibility(View.VISIBLE);
                getDefaultHandler().removeCallbacks(auctionLogRun);
            } else {
                //已结束当前期
                tvEnd.setVisibility(View.GONE);
                llOffer.setVisibility(View.GONE);
                tvNextIssue.setVisibility(View.VISIBLE);
                getDefaultHandler().removeCallbacks(auctionLogRun);
            }
        } else {
            //竞拍中
            llPrice.setAuctionStart();
            tvNextIssue.setVisibility(View.GONE);
            llProgress.setVisibility(View.GONE);
            llOffer.setVisibility(View.VISIBLE);
            // The remove-then-post pair keeps at most one log poll pending, however often this
            // method is called.
            getDefaultHandler().removeCallbacks(auctionLogRun);
            getDefaultHandler().postDelayed(auctionLogRun, logPollDelay);
        }
    }

    /**
     * leftTime counts the remaining automatic bids and sumTime the total. Progress shows the bids
     * already placed; for example, sum 5 with 3 left gives 2 of 5.
     */
    private void setAutoOffer(int leftTime, int sumTime) {
        // Anything without a positive remainder, or with a total of 1 or less, falls back to the
        // normal sale-state view. So a bid of one coin, sent as (1, 1), never shows the progress
        // row.
        if (leftTime <= 0 || sumTime <= 1) {
            //不是自动竞拍
            setAuctionStatus();
        } else {
            //自动竞拍中
            llProgress.setVisibility(View.VISIBLE);
            tvNextIssue.setVisibility(View.GONE);
            llOffer.setVisibility(View.GONE);
            // The maximum is the total count, so a full bar means every automatic bid has been
            // placed.
            progressOffer.setMax(sumTime);
            progressOffer.setProgress(sumTime - leftTime);
            String autoOffer = getString(R.string.automatic_bid, (sumTime - leftTime), sumTime);
            SpannableStringBuilder style = new SpannableStringBuilder(autoOffer);
            // Colours the first place where the done count appears in the formatted text; with 2
            // of 5, the first "2" is highlighted.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), autoOffer.indexOf(String.valueOf(sumTime - leftTime)),
                    autoOffer.indexOf(String.valueOf(sumTime - leftTime)) + String.valueOf(sumTime - leftTime).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAutoOffer.setText(style);
        }
    }

    /**
     * Each banner model is cast to String and passed to GlideUtils.load. The bid-record list gets
     * a vertical layout over the shared bidRecordInfos.
     */
    private void setTopData() {
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageView iv = (ImageView) itemView;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.load(GoodsDetailsActivity.this, (String) model, iv);

            }
        });
        bidRecordAdapter = new BidRecordAdapter(bidRecordInfos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBidRecord.setLayoutManager(layoutManager);
        rvBidRecord.setAdapter(bidRecordAdapter);
    }

    /**
     * The current isCollected flag picks which request to send. The flag itself flips only when
     * the server confirms success in onSuccess.
     */
    private void collect() {
        showProgressDialog();
        if (info.getIsCollected() == 0) {
            HttpManager.getInstance(this).collectGood(info.getId(), this);
        } else {
            HttpManager.getInstance(this).delCollection(info.getId(), this);
        }
    }

    /**
     * The scroll offset at which the floating price bar appears. It is 0 until the one-shot layout
     * listener sets it.
     */
    private int floatPriceY;

    /**
     * The first child of the content frame is the root view inflated from activity_goods_details.
     */
    private View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Every bid-log request goes through here using indexGoodId. The TAG_GET_AUCTION_LOG branch of
     * onFinish schedules the next one.
     */
    private void getAuctionLog() {
        HttpManager.getInstance(this).getAuctionLog(indexGoodId, this);
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_home, R.id.ll_bid_record, R.id.iv_consume, R.id.tv_collection,
            R.id.tv_next_issue, R.id.iv_reduction, R.id.iv_add, R.id.ll_auction, R.id.tv_customer_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                // Asks the main screen to switch to its first tab, then pops the activity stack
                // back to MainActivity.
                EventBus.getDefault().post(new TabIndexEvent(0));
                screenManager.popAllActivities(MainActivity.class);
                break;
            case R.id.ll_bid_record:
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_good_info", info);
                intentTo(BidRecordActivity.class, bundle);
                break;
            case R.id.iv_consume:
                if (llAccumulatedExpenditure.getVisibility() == View.VISIBLE) {
                    ivConsume.setImageResource(R.drawable.ic_arrow_bottom_black);
                    llAccumulatedExpenditure.setVisibility(View.GONE);
                } else {
                    ivConsume.setImageResource(R.drawable.ic_arrow_top_black);
                    llAccumulatedExpenditure.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_collection:
                collect();
                break;
            case R.id.tv_next_issue:
                // Switches the screen to the successor item's id. info itself is replaced only
                // when the detail response for the new id arrives.
                indexGoodId = info.getNewGoodId();
                refreshLayout.setRefreshing(true);
                GoodDetailFragment fragment = (GoodDetailFragment) fragments.get(tablayout.getSelectedTabPosition());
                fragment.refresh(indexGoodId);
                HttpManager.getInstance(this).goodDetailInfo(indexGoodId, this);
                getAuctionLog();
                break;
            case R.id.iv_reduction:
                // Reads the current entry, an empty one as 0, and lowers it only while it is above
                // 1, so this button never takes the shown value below 1.
                auctionCoin = Utils.isEmpty(etCoin.getText().toString()) ? 0 : Integer.valueOf(etCoin.getText().toString());
                if (auctionCoin > 1) {
                    etCoin.setText(String.valueOf(auctionCoin - 1));
                }
                break;
            case R.id.iv_add:
                // Adds one to the entry's current value, an empty one read as 0, and writes the
                // result back.
                auctionCoin = Utils.isEmpty(etCoin.getText().toString()) ? 0 : Integer.valueOf(etCoin.getText().toString());
                ++auctionCoin;
                etCoin.setText(String.valueOf(auctionCoin));
                break;
            case R.id.ll_auction:
                if (isLogin) {
                    // An empty entry holds no bid count, so nothing is sent.
                    if (Utils.isEmpty(etCoin.getText().toString().trim())) {
                        break;
                    }
                    showProgressDialog();
                    // Shows automatic-bid progress at 0 of num before the request is sent. When
                    // num is 1, setAutoOffer falls back to the normal sale state instead.
                    int num = Integer.valueOf(etCoin.getText().toString().trim());
                    setAutoOffer(num, num);
                    HttpManager.getInstance(this).doAuction(info.getId(), etCoin.getText().toString().trim(), this);
                    Utils.hideKeyboard(this);
                } else {
                    // Not logged in: the bid is not sent and goLogin is called instead.
                    goLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every branch acts only when errcode is 0. A JSONException is printed and the rest of that
     * branch is skipped.
     */
    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GOOD_DETAIL_INFO:
                try {
                    if (result.getInt("errcode") == 0) {
                        JSONObject data = result.getJSONObject("data");
                        JSONObject baseInfo = data.getJSONObject("base_info");
                        // info is replaced wholesale with the parsed base_info, including the
                        // collection flag and sale status. indexGoodId then follows the server's
                        // id.
                        info = new Gson().fromJson(baseInfo.toString(), GoodsInfo.class);
                        indexGoodId = info.getId();
                        // A JSON null for new_good_id is stored as an empty string.
                        // setAuctionStatus then reads it as "no next issue" rather than falling to
                        // its null path.
                        if (!data.isNull("new_good_id")) {
                            newGoodId = data.getString("new_good_id");
                        } else {
                            newGoodId = "";
                        }
                        info.setNewGoodId(newGoodId);
                        updateGoodInfo();
                        tvStartingPrice.setText(info.getStartPrice());
                        tvServiceCharge.setText(getString(R.string.auto_coin_unit_format, info.getServicePrice()));
                        // The offer price shows exactly the same formatted text as the service
                        // charge.
                        tvOfferPrice.setText(tvServiceCharge.getText().toString());
                        tvFareIncrease.setText(info.getUpRange());
                        tvAuctionCountdown.setText(getString(R.string.scend_format, info.getTolBuytime()));
                        tvRefundRatio.setText(info.getBackRate());
                        llPrice.setMarketPrice(Utils.priceUnitFormat(this, info.getPrice()));
                        if (info.getIsDifBuy() == 1) {
                            tvDifferentialPurchase.setText("有");
                            llDifferentialPurchase.setVisibility(View.VISIBLE);
                        } else {
                            tvDifferentialPurchase.setText("无");
                            llDifferentialPurchase.setVisibility(View.GONE);
                        }
                        // The banner URLs come from data.banner as a list of strings. The sale
                        // state is applied afterwards, in onFinish.
                        List<String> bannerInfos = new Gson().fromJson(result.getJSONObject("data").getJSONArray("banner").toString(), new TypeToken<List<String>>() {
                        }.getType());
                        mBanner.setData(bannerInfos, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_DO_AUCTION:
                try {
                    if (result.getInt("errcode") == 0) {
                        getAuctionLog();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_AUCTION_LOG:
                try {
                    if (result.getInt("errcode") == 0) {
                        // Log responses keep arriving from the polling loop, so they are ignored
                        // once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        JSONObject data = result.getJSONObject("data");
                        int logCount = data.getInt("log_count");
                        tvBidRecord.setText(getString(R.string.bid_record_format, logCount));
                        int pSumCost = data.getInt("p_sum_cost");
                        int zSumCost = data.getInt("z_sum_cost");
                        tvConsume.setText(getString(R.string.consume_format, pSumCost, zSumCost));
                        tvAccumulatedExpenditure.setText(Utils.priceUnitFormat(this, pSumCost + zSumCost));
                        JSONArray jsonArray = result.getJSONObject("data").getJSONArray("log");
                        if (jsonArray.length() == 0) {
                            tvTips.setVisibility(View.GONE);
                        } else {
                            tvTips.setVisibility(View.VISIBLE);
                        }
                        bidRecordInfos.clear();
                        // The loop stops at three records or at the end of the array, whichever
                        // comes first; the full list opens in BidRecordActivity.
                        for (int i = 0; i < jsonArray.length() && i != 3; i++) {
                            BidRecordInfo bidRecordInfo = new Gson().fromJson(jsonArray.get(i).toString(), BidRecordInfo.class);
                            bidRecordInfos.add(bidRecordInfo);
                        }
                        bidRecordAdapter.setNewData(bidRecordInfos);
                        saleStatus = data.getInt("sale_status");
                        // The price and countdown reset only when now_price differs from the last
                        // shown price and the log has entries. shownPrice starts at 0, so the
                        // first non-empty log with a nonzero price seeds both.
                        if (shownPrice != Float.valueOf(data.getString("now_price")) && jsonArray.length() > 0) {
                            secondsLeft = info.getTolBuytime();
                            shownPrice = Float.valueOf(data.getString("now_price"));
                            llPrice.setNowPrice(getString(R.string.price_format, shownPrice));
                            llPrice.setTime(Utils.countDown(secondsLeft));
                        }
                        // Uses shownPrice, which can still hold an earlier response's price when
                        // the log is empty.
                        String nowPrice = Utils.priceUnitFormat(this, shownPrice);
                        String nowOwner = data.getString("now_owner");
                        String tips;
                        // A sale_status of 2 stops the countdown and shows zero. Any other status
                        // restarts the one-second tick while the countdown is above 1, as
                        // onHandleMessage does, and refreshes the automatic-bid row. Both drop a
                        // tick already sent as message 10, so that only one tick chain runs.
                        if (saleStatus == 2) {
                            tips = getString(R.string.auction_detail_end_tips_format, nowOwner, nowPrice);
                            getDefaultHandler().removeCallbacks(countDownRun);
                            getDefaultHandler().removeMessages(10);
                            llPrice.setTime(Utils.countDown(0));
                        } else {
                            tips = getString(R.string.auction_detail_tips_format, nowOwner, nowPrice);
                            getDefaultHandler().removeCallbacks(countDownRun);
                            getDefaultHandler().removeMessages(10);
                            if (secondsLeft > 1) {
                                getDefaultHandler().postDelayed(countDownRun, 1000);
                            }
                            //自动竞拍
                            int sumTime = data.getInt("sum_times");
                            int leftTime = data.getInt("left_times");
                            setAutoOffer(leftTime, sumTime);

                        }
                        // Highlights the first occurrence of the owner's name and of the formatted
                        // price within the tips text.
                        SpannableStringBuilder style = new SpannableStringBuilder(tips);
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), tips.indexOf(nowOwner),
                                tips.indexOf(nowOwner) + nowOwner.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), tips.indexOf(nowPrice),
                                tips.indexOf(nowPrice) + nowPrice.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTips.setText(style);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_COLLECT_GOOD:
                try {
                    if (result.getInt("errcode") == 0) {
                        // The local flag is updated only after the server confirms, so the next
                        // tap on collect sends the opposite request.
                        info.setIsCollected(1);
                        tvCollection.setText("收藏");
                        Drawable image = getResources().getDrawable(R.drawable.ic_collection_sel);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, image, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_DEL_COLLECT:
                try {
                    if (result.getInt("errcode") == 0) {
                        info.setIsCollected(0);
                        tvCollection.setText("收藏");
                        Drawable image = getResources().getDrawable(R.drawable.ic_collection_detail_def);
                        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, image, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_ONE_NEWEST:
                try {
                    if (result.getInt("errcode") == 0) {
                        // Once the activity is destroyed, the avatar load and the view updates
                        // below are skipped.
                        if (isDestroyed()) return;
                        JSONObject data = result.getJSONObject("data");
                        String facePic = data.getString("face_pic");
                        String content = data.getString("content");
                        showNoticeAnim();
                        GlideUtils.loadAvatar(getApplicationContext(), facePic, ivNoticepic);
                        tvNoticeContent.setText(Html.fromHtml(content));
                        // The notice fades out four seconds after it appears. onFinish asks for a
                        // new one five seconds after the request ends.
                        getDefaultHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideNoticeAnim();
                            }
                        }, 4000);
                    } else {
                        // A nonzero errcode hides the notice row; the next request is still
                        // scheduled from onFinish.
                        llNewsest.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llNewsest.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the row visible, then fades it in over 800 ms.
     */
    private void showNoticeAnim() {
        llNewsest.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(800);
        llNewsest.startAnimation(animation);
    }

    /**
     * Fades the row out over 1000 ms.
     */
    private void hideNoticeAnim() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        llNewsest.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter, the view would return to full opacity once the animation
                // ends, so it is hidden at that moment instead.
                llNewsest.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Schedules the follow-up request for each tag.
     */
    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        switch (httpTag) {
            case TAG_GOOD_DETAIL_INFO:
                // The sale state is applied after the detail response has been parsed, using the
                // new info and its newGoodId.
                setAuctionStatus();
                break;
            case TAG_GET_AUCTION_LOG:
                // saleStatus 1 keeps polling every two seconds. Any other value, including 0
                // before a first successful log response, stops polling and fetches the details
                // again; if those still show the item as live, setAuctionStatus restarts polling.
                if (saleStatus == 1) {
                    getDefaultHandler().removeCallbacks(auctionLogRun);
                    getDefaultHandler().postDelayed(auctionLogRun, logPollDelay);
                } else {
                    getDefaultHandler().removeCallbacks(auctionLogRun);
                    HttpManager.getInstance(this).goodDetailInfo(indexGoodId, this);
                }
                break;
            case TAG_GET_ONE_NEWEST:
                // The notice loop repeats every five seconds, with remove-then-post keeping a
                // single request pending.
                getDefaultHandler().removeCallbacks(newestRun);
                getDefaultHandler().postDelayed(newestRun, 5000);
                break;
            default:
                break;
        }
    }

    /**
     * Only the notice row reacts to a network error here, by hiding itself; every other tag relies
     * on the base class and on onFinish.
     */
    @Override
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        super.onError(httpTag, call, e);
        if (httpTag == HttpTag.TAG_GET_ONE_NEWEST) {
            llNewsest.setVisibility(View.GONE);
        }
    }

    /**
     * The last price shown in the price bar. It starts at 0f and is compared against each
     * response's now_price.
     */
    private float shownPrice;
    /**
     * Seconds left on the displayed countdown. A changed price reloads it from info and each tick
     * lowers it by one.
     */
    private int secondsLeft;

    /**
     * Each run sends one log request, but only while the screen is started: a reply that arrives
     * after onStop re-posts this Runnable, and onRestart starts polling again. The next run is
     * scheduled from onFinish or setAuctionStatus, not from inside the Runnable.
     */
    private Runnable auctionLogRun = new Runnable() {
        @Override
        public void run() {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                getAuctionLog();
            }
        }
    };

    /**
     * Sends message 10 to the handler instead of updating the view here, so each tick is handled
     * in onHandleMessage.
     */
    private Runnable countDownRun = new Runnable() {
        @Override
        public void run() {
            getDefaultHandler().sendEmptyMessage(10);
        }
    };

    private String indexGoodId;
    private String newGoodId;
    /**
     * Each run sends one notice request until the screen is destroyed; onFinish re-posts it.
     */
    private Runnable newestRun = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed()) {
                HttpManager.getInstance(GoodsDetailsActivity.this).getOneNewest(GoodsDetailsActivity.this);
            }
        }
    };

    /**
     * Message 10 is one countdown tick. It reschedules only while the value stays above 1; for
     * example, 3 shows 2 and then 1, and then stops.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 10:
                secondsLeft--;
                llPrice.setTime(Utils.countDown(secondsLeft));
                // No further tick is posted once the value is 1 or less, until a changed price
                // restarts the countdown.
                if (secondsLeft > 1) {
                    getDefaultHandler().postDelayed(countDownRun, 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears all three pending Runnables so none of them fires after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDefaultHandler().removeCallbacks(auctionLogRun);
        getDefaultHandler().removeCallbacks(countDownRun);
        // Pauses the application-scoped Glide request manager, not one tied to this activity.
        Glide.with(getApplicationContext()).pauseRequests();
        getDefaultHandler().removeCallbacks(newestRun);
    }
}
