/*
 * Connects GoodsDetailsActivity's view fields to the views in its layout and sends clicks on ten
 * of those views to the activity's single onClick(View) method. The constructor does all binding
 * in one pass. Each required view is looked up by id and cast where the field type needs it.
 * Clickable views are also kept in a private field here and given a debouncing listener. unbind
 * undoes all of this once: it nulls every field on the activity, detaches the ten listeners and
 * drops the target, after which a second call throws.
 */
package com.quadaren.auction.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.DetailPrice;
import com.quadaren.auction.widget.view.FloatDetailPrice;
import com.quadaren.auction.widget.view.PagerScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the private view fields from here down hold
   * every clickable view, including the five that have no field on the activity.
   */
  private View viewIvBack;

  private View viewIvHome;

  private View viewIvConsume;

  private View viewTvNextIssue;

  private View viewTvCollection;

  private View viewTvCustomerService;

  private View viewIvReduction;

  private View viewIvAdd;

  private View viewLlAuction;

  private View viewLlBidRecord;

  /**
   * target is final because every anonymous listener below captures this parameter, not the field,
   * so clearing this.target in unbind does not stop them; that is why unbind also removes each
   * listener. Any id missing from source makes findRequiredView throw, naming the field or method
   * from the description string, so the layout must contain every id used here.
   */
  public GoodsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Pattern for a view with both a field and a click handler: find it once, cast it for the
    // field, remember it for unbind, then attach the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // dispatched, so a fast double tap reaches onClick once; the activity must tell the ten views
    // apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views: findRequiredViewAsType finds and casts in one call and attaches nothing,
    // so unbind only has to null these.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = finder.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ivDear = finder.findRequiredViewAsType(source, R.id.iv_dear, "field 'ivDear'", ImageView.class);
    target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", DetailPrice.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvBidRecord = finder.findRequiredViewAsType(source, R.id.tv_bid_record, "field 'tvBidRecord'", TextView.class);
    target.rvBidRecord = finder.findRequiredViewAsType(source, R.id.rv_bid_record, "field 'rvBidRecord'", RecyclerView.class);
    target.tvConsume = finder.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_consume, "field 'ivConsume' and method 'onClick'");
    target.ivConsume = finder.castView(view, R.id.iv_consume, "field 'ivConsume'", ImageView.class);
    viewIvConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccumulatedExpenditure = finder.findRequiredViewAsType(source, R.id.tv_accumulated_expenditure, "field 'tvAccumulatedExpenditure'", TextView.class);
    target.llAccumulatedExpenditure = finder.findRequiredViewAsType(source, R.id.ll_accumulated_expenditure, "field 'llAccumulatedExpenditure'", LinearLayout.class);
    target.tvStartingPrice = finder.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
    target.tvFareIncrease = finder.findRequiredViewAsType(source, R.id.tv_fare_increase, "field 'tvFareIncrease'", TextView.class);
    target.tvServiceCharge = finder.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvAuctionCountdown = finder.findRequiredViewAsType(source, R.id.tv_auction_countdown, "field 'tvAuctionCountdown'", TextView.class);
    target.tvDifferentialPurchase = finder.findRequiredViewAsType(source, R.id.tv_differential_purchase, "field 'tvDifferentialPurchase'", TextView.class);
    target.tvRefundRatio = finder.findRequiredViewAsType(source, R.id.tv_refund_ratio, "field 'tvRefundRatio'", TextView.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PagerScrollView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.floatPrice = finder.findRequiredViewAsType(source, R.id.float_price, "field 'floatPrice'", FloatDetailPrice.class);
    // llBottom, llDifferentialPurchase, llOffer, tvEnd, llProgress and llNewsest are bound as
    // plain View, so no type is checked for them.
    target.llBottom = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.etCoin = finder.findRequiredViewAsType(source, R.id.et_coin, "field 'etCoin'", EditText.class);
    target.llDifferentialPurchase = finder.findRequiredView(source, R.id.ll_differential_purchase, "field 'llDifferentialPurchase'");
    target.llOffer = finder.findRequiredView(source, R.id.ll_offer, "field 'llOffer'");
    view = finder.findRequiredView(source, R.id.tv_next_issue, "field 'tvNextIssue' and method 'onClick'");
    // Unlike the other clickable fields, tvNextIssue gets the uncast view, which compiles only
    // because the activity field accepts a plain View.
    target.tvNextIssue = view;
    viewTvNextIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEnd = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProgress = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.progressOffer = finder.findRequiredViewAsType(source, R.id.progress_offer, "field 'progressOffer'", ProgressBar.class);
    target.tvAutoOffer = finder.findRequiredViewAsType(source, R.id.tv_auto_offer, "field 'tvAutoOffer'", TextView.class);
    target.tvAutoCoinUnit = finder.findRequiredViewAsType(source, R.id.tv_auto_coin_unit, "field 'tvAutoCoinUnit'", TextView.class);
    target.tvOfferPrice = finder.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tvOfferPrice'", TextView.class);
    target.llNewsest = finder.findRequiredView(source, R.id.ll_newsest, "field 'llNewsest'");
    target.ivNoticepic = finder.findRequiredViewAsType(source, R.id.iv_notice_pic, "field 'ivNoticepic'", CircleImageView.class);
    target.tvNoticeContent = finder.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    // From here on the views have a click handler but no activity field; the private view field is
    // the only reference this binding keeps to them.
    view = finder.findRequiredView(source, R.id.tv_customer_service, "method 'onClick'");
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reduction, "method 'onClick'");
    viewIvReduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auction, "method 'onClick'");
    viewLlAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bid_record, "method 'onClick'");
    viewLlBidRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The private view fields are always set once the constructor has returned, so the listener
   * removals below need no null checks.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because this.target is cleared at the end of the first, so the
    // activity is never touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every activity field so the activity no longer holds the layout's views after
    // unbinding.
    target.ivBack = null;
    target.ivHome = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.titleView = null;
    target.mBanner = null;
    target.ivDear = null;
    target.llPrice = null;
    target.tvGoodsTitle = null;
    target.tvTips = null;
    target.tvBidRecord = null;
    target.rvBidRecord = null;
    target.tvConsume = null;
    target.ivConsume = null;
    target.tvAccumulatedExpenditure = null;
    target.llAccumulatedExpenditure = null;
    target.tvStartingPrice = null;
    target.tvFareIncrease = null;
    target.tvServiceCharge = null;
    target.tvAuctionCountdown = null;
    target.tvDifferentialPurchase = null;
    target.tvRefundRatio = null;
    target.tablayout = null;
    target.viewPager = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.floatPrice = null;
    target.llBottom = null;
    target.etCoin = null;
    target.llDifferentialPurchase = null;
    target.llOffer = null;
    target.tvNextIssue = null;
    target.tvEnd = null;
    target.tvCollection = null;
    target.llProgress = null;
    target.progressOffer = null;
    target.tvAutoOffer = null;
    target.tvAutoCoinUnit = null;
    target.tvOfferPrice = null;
    target.llNewsest = null;
    target.ivNoticepic = null;
    target.tvNoticeContent = null;

    // Removing each listener breaks the link from the view back to the activity captured inside
    // the listener; the view reference is then dropped as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewIvConsume.setOnClickListener(null);
    viewIvConsume = null;
    viewTvNextIssue.setOnClickListener(null);
    viewTvNextIssue = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
    viewIvReduction.setOnClickListener(null);
    viewIvReduction = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewLlAuction.setOnClickListener(null);
    viewLlAuction = null;
    viewLlBidRecord.setOnClickListener(null);
    viewLlBidRecord = null;

    // Cleared last so that a later unbind call hits the check above.
    this.target = null;
  }
}
