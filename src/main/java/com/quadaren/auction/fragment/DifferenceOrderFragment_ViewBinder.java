/*
 * Binds a DifferenceOrderFragment's views by passing the target, finder and source to its
 * ViewBinding, and returns that binding as the Unbinder.
 */
package com.quadaren.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DifferenceOrderFragment_ViewBinder implements ViewBinder<DifferenceOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, DifferenceOrderFragment target, Object source) {
    return new DifferenceOrderFragment_ViewBinding<>(target, finder, source);
  }
}
