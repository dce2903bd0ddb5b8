/*
 * bind returns a new SunSquareActivity_ViewBinding built from the target, the finder and the view
 * source, as the Unbinder for those bindings.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SunSquareActivity_ViewBinder implements ViewBinder<SunSquareActivity> {
  @Override public Unbinder bind(Finder finder, SunSquareActivity target, Object source) {
    return new SunSquareActivity_ViewBinding<>(target, finder, source);
  }
}
