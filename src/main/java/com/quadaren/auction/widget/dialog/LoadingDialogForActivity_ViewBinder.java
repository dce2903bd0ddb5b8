/*
 * Lets ButterKnife bind a LoadingDialogForActivity by returning a binding that fills its views
 * from the source and later clears them through the returned Unbinder.
 */
package com.quadaren.auction.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadingDialogForActivity_ViewBinder implements ViewBinder<LoadingDialogForActivity> {
  @Override
  public Unbinder bind(Finder finder, LoadingDialogForActivity target, Object source) {
    return new LoadingDialogForActivity_ViewBinding<>(target, finder, source);
  }
}
