/*
 * Sets ClassGoodsView's six bound image and text fields from views found by id in the source, and
 * each lookup requires the view to exist with the stated type. unbind sets the fields and the
 * target back to null. After that, code in ClassGoodsView that touches these fields would find
 * them null.
 */
package com.quadaren.auction.widget.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class ClassGoodsView_ViewBinding<T extends ClassGoodsView> implements Unbinder {
  protected T target;

  public ClassGoodsView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDeal = finder.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
    target.tvGoodName = finder.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.ivPriceBg = finder.findRequiredViewAsType(source, R.id.iv_price_bg, "field 'ivPriceBg'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAuction = finder.findRequiredViewAsType(source, R.id.tv_auction, "field 'tvAuction'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.ivDeal = null;
    target.tvGoodName = null;
    target.ivPriceBg = null;
    target.tvPrice = null;
    target.tvAuction = null;

    this.target = null;
  }
}
