/*
 * Lets ButterKnife bind a BannerView by returning a binding that fills its banner field from the
 * source and clears it on unbind.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerView_ViewBinder implements ViewBinder<BannerView> {
  @Override
  public Unbinder bind(Finder finder, BannerView target, Object source) {
    return new BannerView_ViewBinding<>(target, finder, source);
  }
}
