/*
 * Creates the binding that fills a FloatDetailPrice's four text views from the source; the
 * returned Unbinder clears them.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FloatDetailPrice_ViewBinder implements ViewBinder<FloatDetailPrice> {

  @Override public Unbinder bind(Finder finder, FloatDetailPrice target, Object source) {
    return new FloatDetailPrice_ViewBinding<FloatDetailPrice>(target, finder, source);
  }
}
