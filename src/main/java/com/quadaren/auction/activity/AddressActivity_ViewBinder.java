/*
 * Creates the AddressActivity_ViewBinding that wires views into an AddressActivity and returns it
 * as the Unbinder ButterKnife later uses to clear them.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressActivity_ViewBinder implements ViewBinder<AddressActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressActivity target, Object source) {
    return new AddressActivity_ViewBinding<>(target, finder, source);
  }
}
