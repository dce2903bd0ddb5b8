/*
 * bind returns a new SunDetailActivity_ViewBinding built from the target, the finder and the view
 * source, as the Unbinder for those bindings.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SunDetailActivity_ViewBinder implements ViewBinder<SunDetailActivity> {
  @Override public Unbinder bind(Finder finder, SunDetailActivity target, Object source) {
    return new SunDetailActivity_ViewBinding<>(target, finder, source);
  }
}
