/*
 * Factory that ButterKnife calls to bind an H5Activity; it only creates an H5Activity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5Activity_ViewBinder implements ViewBinder<H5Activity> {
  @Override
  public Unbinder bind(Finder finder, H5Activity target, Object source) {
    return new H5Activity_ViewBinding<>(target, finder, source);
  }
}
