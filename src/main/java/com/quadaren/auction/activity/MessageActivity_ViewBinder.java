/*
 * Implements ButterKnife's ViewBinder for MessageActivity by creating a
 * MessageActivity_ViewBinding for the target and source and returning it as the Unbinder.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder
    implements ViewBinder<MessageActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MessageActivity target, Object source) {
    return new MessageActivity_ViewBinding<>(target, finder, source);
  }
}
