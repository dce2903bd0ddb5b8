/*
 * Lets ButterKnife bind a BidRecordActivity by creating its BidRecordActivity_ViewBinding for the
 * given target and view source.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BidRecordActivity_ViewBinder implements ViewBinder<BidRecordActivity> {
  @Override public Unbinder bind(Finder finder, BidRecordActivity target, Object source) {
    return new BidRecordActivity_ViewBinding<>(target, finder, source);
  }
}
