/*
 * Connects OrderDetailActivity's annotated fields to the views of its layout and sends clicks on
 * three of those views to its onClick. The constructor looks up each required view through the
 * Finder and casts it to the field's type. For the clickable views it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener. unbind reverses all of this: it nulls
 * every target field, removes the three listeners and drops the target, so it can run only once.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null value here means the bindings were already released.
   */
  protected T target;

  /**
   * These three fields keep the views that were given click listeners, so that unbind can detach
   * those listeners after the target's own fields are nulled.
   */
  private View tvActionView;

  private View llAddressView;

  private View tvAddressTipsView;

  public OrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup takes a description that names the field, for the error ButterKnife
    // raises if the view is missing or has the wrong type.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    // Found first as a plain View because this view both fills tvAction and receives the click
    // listener; castView then narrows it to TextView.
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat clicks,
    // and then reach target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuctionPriceTitle = finder.findRequiredViewAsType(source, R.id.tv_auction_price_title, "field 'tvAuctionPriceTitle'", TextView.class);
    target.tvAuctionPrice = finder.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tvAuctionPrice'", TextView.class);
    target.tvDealerPriceTitle = finder.findRequiredViewAsType(source, R.id.tv_dealer_price_title, "field 'tvDealerPriceTitle'", TextView.class);
    target.tvDealerPrice = finder.findRequiredViewAsType(source, R.id.tv_dealer_price, "field 'tvDealerPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    // llAddress and tvAddressTips are declared as plain View, so no cast is needed.
    target.llAddress = view;
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_tips, "field 'tvAddressTips' and method 'onClick'");
    target.tvAddressTips = view;
    tvAddressTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cxLine is bound without click handling, so it has no stored view field.
    target.cxLine = finder.findRequiredView(source, R.id.cx_line, "field 'cxLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleView = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivImg = null;
    target.tvMarketPrice = null;
    target.tvAction = null;
    target.tvAuctionPriceTitle = null;
    target.tvAuctionPrice = null;
    target.tvDealerPriceTitle = null;
    target.tvDealerPrice = null;
    target.llAddress = null;
    target.tvAddressTips = null;
    target.cxLine = null;

    // Listeners are removed through the stored views, not through the target, whose fields are
    // already null at this point.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvAddressTipsView.setOnClickListener(null);
    tvAddressTipsView = null;

    this.target = null;
  }
}
