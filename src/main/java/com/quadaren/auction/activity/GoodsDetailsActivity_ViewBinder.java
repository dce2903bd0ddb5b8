/*
 * Its bind method creates a GoodsDetailsActivity_ViewBinding for the target and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailsActivity_ViewBinder implements ViewBinder<GoodsDetailsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GoodsDetailsActivity target, Object source) {
    return new GoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
