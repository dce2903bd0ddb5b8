/*
 * Its bind method creates an EditNickNameActivity_ViewBinding for the target and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditNickNameActivity_ViewBinder implements ViewBinder<EditNickNameActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EditNickNameActivity target, Object source) {
    return new EditNickNameActivity_ViewBinding<>(target, finder, source);
  }
}
