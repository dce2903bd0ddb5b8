/*
 * Binds the list and the swipe layout that RefreshRecyclerView inflates from
 * layout_refresh_recyclerview; unbind nulls them and the target, and a second unbind throws.
 */
package com.quadaren.auction.widget.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class RefreshRecyclerView_ViewBinding<T extends RefreshRecyclerView> implements Unbinder {
  protected T target;

  public RefreshRecyclerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
