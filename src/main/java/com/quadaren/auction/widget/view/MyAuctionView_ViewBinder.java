/*
 * Gives ButterKnife the binding for MyAuctionView: bind returns a MyAuctionView_ViewBinding that
 * fills the seven fields now and clears them on unbind.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAuctionView_ViewBinder implements ViewBinder<MyAuctionView> {
  @Override
  public Unbinder bind(Finder finder, MyAuctionView target, Object source) {
    return new MyAuctionView_ViewBinding<>(target, finder, source);
  }
}
