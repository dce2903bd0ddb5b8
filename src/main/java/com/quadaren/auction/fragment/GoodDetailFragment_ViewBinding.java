/*
 * Binds GoodDetailFragment's list (R.id.recycler_view) for ButterKnife; unbind nulls it and the
 * target, and a second unbind throws.
 */
package com.quadaren.auction.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class GoodDetailFragment_ViewBinding<T extends GoodDetailFragment> implements Unbinder {
  protected T target;

  public GoodDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
