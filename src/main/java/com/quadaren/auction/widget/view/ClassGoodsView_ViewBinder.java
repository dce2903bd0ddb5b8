/*
 * Lets ButterKnife bind a ClassGoodsView by returning a binding that fills its six view fields and
 * clears them on unbind.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassGoodsView_ViewBinder implements ViewBinder<ClassGoodsView> {
  @Override
  public Unbinder bind(Finder finder, ClassGoodsView target, Object source) {
    return new ClassGoodsView_ViewBinding<>(target, finder, source);
  }
}
