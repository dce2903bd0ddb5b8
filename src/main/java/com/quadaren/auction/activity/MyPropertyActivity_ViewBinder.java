/*
 * Implements ButterKnife's ViewBinder for MyPropertyActivity by creating a
 * MyPropertyActivity_ViewBinding for the target and source and returning it as the Unbinder.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPropertyActivity_ViewBinder
    implements ViewBinder<MyPropertyActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MyPropertyActivity target, Object source) {
    return new MyPropertyActivity_ViewBinding<>(target, finder, source);
  }
}
