/*
 * Binds BidRecordActivity's refresh list (R.id.refresh_recycler_view) for ButterKnife; unbind nulls it and
 * the target, and a second unbind throws.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

public class BidRecordActivity_ViewBinding<T extends BidRecordActivity> implements Unbinder {
  protected T target;

  public BidRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
