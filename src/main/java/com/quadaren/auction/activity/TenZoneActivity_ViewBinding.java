/*
 * Binds and clears TenZoneActivity's refreshRecyclerView for ButterKnife: the constructor finds
 * the view by R.id.refresh_recycler_view through the finder, and unbind nulls that field and the
 * target.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

public class TenZoneActivity_ViewBinding<T extends TenZoneActivity> implements Unbinder {
  protected T target;

  public TenZoneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
