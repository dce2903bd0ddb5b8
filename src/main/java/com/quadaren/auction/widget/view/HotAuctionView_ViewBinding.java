/*
 * Fills the view fields of a HotAuctionView from a view hierarchy and clears them again. The
 * constructor looks up each view by resource id in source through the ButterKnife Finder and
 * stores it on the target. unbind sets the same fields and the held target back to null, so both
 * lists must name the same fields.
 */
package com.quadaren.auction.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class HotAuctionView_ViewBinding<T extends HotAuctionView> implements Unbinder {
  protected T target;

  @UiThread
  public HotAuctionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view is not the given class, and
    // the quoted field name is used in that error.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPriceBg = finder.findRequiredViewAsType(source, R.id.iv_price_bg, "field 'ivPriceBg'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDeal = finder.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
    target.ivCollection = finder.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvAuction = finder.findRequiredViewAsType(source, R.id.tv_auction, "field 'tvAuction'", TextView.class);
    target.ivTenZone = finder.findRequiredViewAsType(source, R.id.tv_ten_zone, "field 'ivTenZone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.ivPriceBg = null;
    target.tvPrice = null;
    target.tvName = null;
    target.ivImg = null;
    target.ivDeal = null;
    target.ivCollection = null;
    target.tvAuction = null;
    target.ivTenZone = null;

    this.target = null;
  }
}
