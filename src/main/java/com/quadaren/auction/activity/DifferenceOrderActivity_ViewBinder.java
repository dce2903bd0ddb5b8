/*
 * Its bind method creates a DifferenceOrderActivity_ViewBinding for the target and returns it as
 * the Unbinder that later clears those bindings.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DifferenceOrderActivity_ViewBinder implements ViewBinder<DifferenceOrderActivity> {
  @Override
  public Unbinder bind(final Finder finder, final DifferenceOrderActivity target, Object source) {
    return new DifferenceOrderActivity_ViewBinding<>(target, finder, source);
  }
}
