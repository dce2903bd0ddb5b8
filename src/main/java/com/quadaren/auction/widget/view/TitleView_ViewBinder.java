/*
 * ButterKnife binder that creates a TitleView_ViewBinding, which wires the target's views from the
 * given source.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleView_ViewBinder implements ViewBinder<TitleView> {
  @Override
  public Unbinder bind(Finder finder, TitleView target, Object source) {
    return new TitleView_ViewBinding<>(target, finder, source);
  }
}
