/*
 * bind returns a new TenZoneActivity_ViewBinding built from the target, the finder and the view
 * source, as the Unbinder for those bindings.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TenZoneActivity_ViewBinder implements ViewBinder<TenZoneActivity> {
  @Override public Unbinder bind(Finder finder, TenZoneActivity target, Object source) {
    return new TenZoneActivity_ViewBinding<>(target, finder, source);
  }
}
