/*
 * Returns a new binding that fills an EmptyView's image, tip and button fields from the source;
 * unbind releases them.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmptyView_ViewBinder implements ViewBinder<EmptyView> {

  @Override public Unbinder bind(Finder finder, EmptyView target, Object source) {
    return new EmptyView_ViewBinding<EmptyView>(target, finder, source);
  }
}
