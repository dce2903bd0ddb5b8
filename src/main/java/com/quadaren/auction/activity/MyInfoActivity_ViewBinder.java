/*
 * Implements ButterKnife's ViewBinder for MyInfoActivity by creating a MyInfoActivity_ViewBinding
 * for the target and source and returning it.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInfoActivity_ViewBinder
    implements ViewBinder<MyInfoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MyInfoActivity target, Object source) {
    return new MyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
