/*
 * Gives Butterknife a binding for an IndextabFragment by building an IndextabFragment_ViewBinding
 * over the given finder and view source.
 */
package com.quadaren.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndextabFragment_ViewBinder implements ViewBinder<IndextabFragment> {
  @Override
  public Unbinder bind(Finder finder, IndextabFragment target, Object source) {
    return new IndextabFragment_ViewBinding<>(target, finder, source);
  }
}
