/*
 * Lets ButterKnife bind a CenterItemView by returning a binding that fills its icon, name and item
 * fields and clears them on unbind.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterItemView_ViewBinder implements ViewBinder<CenterItemView> {
  @Override
  public Unbinder bind(Finder finder, CenterItemView target, Object source) {
    return new CenterItemView_ViewBinding<>(target, finder, source);
  }
}
