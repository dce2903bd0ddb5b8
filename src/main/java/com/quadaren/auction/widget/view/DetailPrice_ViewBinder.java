/*
 * Builds the binding object that fills a DetailPrice's four text views from the given source; its
 * unbind releases them.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailPrice_ViewBinder implements ViewBinder<DetailPrice> {

  @Override public Unbinder bind(Finder finder, DetailPrice target, Object source) {
    return new DetailPrice_ViewBinding<DetailPrice>(target, finder, source);
  }
}
