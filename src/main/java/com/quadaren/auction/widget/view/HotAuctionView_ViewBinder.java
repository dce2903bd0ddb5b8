/*
 * Hands the target, finder and source to a new HotAuctionView_ViewBinding and returns it as the
 * Unbinder for that card.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotAuctionView_ViewBinder implements ViewBinder<HotAuctionView> {

  @Override
  public Unbinder bind(Finder finder, HotAuctionView target, Object source) {
    return new HotAuctionView_ViewBinding<HotAuctionView>(target, finder, source);
  }
}
