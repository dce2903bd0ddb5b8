/*
 * Binds a GoodDetailFragment's views by passing the target, finder and source to its ViewBinding,
 * and returns that binding as the Unbinder.
 */
package com.quadaren.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodDetailFragment_ViewBinder implements ViewBinder<GoodDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodDetailFragment target, Object source) {
    return new GoodDetailFragment_ViewBinding<>(target, finder, source);
  }
}
