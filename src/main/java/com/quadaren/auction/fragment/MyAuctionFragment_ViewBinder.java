/*
 * Butter Knife binder that wraps a MyAuctionFragment and its view source in a new
 * MyAuctionFragment_ViewBinding, which it returns as the Unbinder.
 */
package com.quadaren.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAuctionFragment_ViewBinder implements ViewBinder<MyAuctionFragment> {
  @Override
  public Unbinder bind(Finder finder, MyAuctionFragment target, Object source) {
    return new MyAuctionFragment_ViewBinding<>(target, finder, source);
  }
}
