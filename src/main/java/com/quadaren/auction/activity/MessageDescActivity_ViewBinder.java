/*
 * Implements ButterKnife's ViewBinder for MessageDescActivity by creating a
 * MessageDescActivity_ViewBinding for the target and source and returning it as the Unbinder.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDescActivity_ViewBinder
    implements ViewBinder<MessageDescActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MessageDescActivity target, Object source) {
    return new MessageDescActivity_ViewBinding<>(target, finder, source);
  }
}
