/*
 * Lets ButterKnife bind a CompensationActivity by creating its CompensationActivity_ViewBinding
 * for the given target and view source.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompensationActivity_ViewBinder implements ViewBinder<CompensationActivity> {
  @Override public Unbinder bind(Finder finder, CompensationActivity target, Object source) {
    return new CompensationActivity_ViewBinding<>(target, finder, source);
  }
}
