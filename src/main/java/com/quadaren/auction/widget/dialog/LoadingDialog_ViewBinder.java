/*
 * Lets ButterKnife bind a LoadingDialog by returning a binding that fills its views from the
 * source and clears them on unbind.
 */
package com.quadaren.auction.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadingDialog_ViewBinder implements ViewBinder<LoadingDialog> {
  @Override
  public Unbinder bind(Finder finder, LoadingDialog target, Object source) {
    return new LoadingDialog_ViewBinding<>(target, finder, source);
  }
}
