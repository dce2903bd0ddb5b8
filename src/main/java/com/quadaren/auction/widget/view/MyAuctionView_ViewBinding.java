/*
 * Sets each of the seven bound view fields of a MyAuctionView from source by resource id, and
 * unbind sets the same seven back to null. The two lists must stay in step, or a field is either
 * never filled or kept after unbind.
 */
package com.quadaren.auction.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class MyAuctionView_ViewBinding<T extends MyAuctionView> implements Unbinder {
  protected T target;

  @UiThread
  public MyAuctionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when its id is absent or its view has another type, and names the field
    // in the message.
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvShoppingCoin = finder.findRequiredViewAsType(source, R.id.tv_shopping_coin, "field 'tvShoppingCoin'", TextView.class);
    target.tvMyBid = finder.findRequiredViewAsType(source, R.id.tv_my_bid, "field 'tvMyBid'", TextView.class);
    target.tvAuction = finder.findRequiredViewAsType(source, R.id.tv_auction, "field 'tvAuction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvStatus = null;
    target.ivImg = null;
    target.tvMarketPrice = null;
    target.tvShoppingCoin = null;
    target.tvMyBid = null;
    target.tvAuction = null;

    this.target = null;
  }
}
