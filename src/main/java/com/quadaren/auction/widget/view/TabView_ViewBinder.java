/*
 * Gives ButterKnife the binding for TabView: bind returns a TabView_ViewBinding, which sets the
 * three view fields now and clears them on unbind.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabView_ViewBinder implements ViewBinder<TabView> {
  @Override
  public Unbinder bind(Finder finder, TabView target, Object source) {
    return new TabView_ViewBinding<>(target, finder, source);
  }
}
