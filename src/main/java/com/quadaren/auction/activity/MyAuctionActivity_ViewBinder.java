/*
 * Implements ButterKnife's ViewBinder for MyAuctionActivity by creating a
 * MyAuctionActivity_ViewBinding for the target and source and returning it as the Unbinder.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAuctionActivity_ViewBinder
    implements ViewBinder<MyAuctionActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MyAuctionActivity target, Object source) {
    return new MyAuctionActivity_ViewBinding<>(target, finder, source);
  }
}
