/*
 * Builds the PulishSunActivity_ViewBinding for a target, letting ButterKnife's Finder find its
 * views in the given source.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PulishSunActivity_ViewBinder implements ViewBinder<PulishSunActivity> {
  @Override
  public Unbinder bind(Finder finder, PulishSunActivity target, Object source) {
    return new PulishSunActivity_ViewBinding<>(target, finder, source);
  }
}
