/*
 * Gives ButterKnife the binding for IndexNewsGoodsView: bind builds an
 * IndexNewsGoodsView_ViewBinding, which fills the fields now and unbinds them later.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexNewsGoodsView_ViewBinder implements ViewBinder<IndexNewsGoodsView> {
  @Override
  public Unbinder bind(Finder finder, IndexNewsGoodsView target, Object source) {
    return new IndexNewsGoodsView_ViewBinding<>(target, finder, source);
  }
}
