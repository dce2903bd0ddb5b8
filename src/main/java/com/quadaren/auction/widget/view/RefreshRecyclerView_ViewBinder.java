/*
 * Gives ButterKnife the binding for RefreshRecyclerView: bind returns a
 * RefreshRecyclerView_ViewBinding built from target and source, which serves as the Unbinder.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefreshRecyclerView_ViewBinder implements ViewBinder<RefreshRecyclerView> {
  @Override
  public Unbinder bind(Finder finder, RefreshRecyclerView target, Object source) {
    return new RefreshRecyclerView_ViewBinding<>(target, finder, source);
  }
}
