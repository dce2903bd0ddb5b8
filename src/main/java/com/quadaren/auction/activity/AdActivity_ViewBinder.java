/*
 * Lets ButterKnife bind an AdActivity by creating its AdActivity_ViewBinding for the given finder
 * and source; that binding is returned as the Unbinder.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdActivity_ViewBinder implements ViewBinder<AdActivity> {
  @Override
  public Unbinder bind(Finder finder, AdActivity target, Object source) {
    return new AdActivity_ViewBinding<>(target, finder, source);
  }
}
