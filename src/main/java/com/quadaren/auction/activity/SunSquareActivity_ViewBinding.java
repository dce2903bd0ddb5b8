/*
 * Binds SunSquareActivity's title bar and refresh list for ButterKnife; unbind nulls them and the target,
 * and a second unbind throws.
 */
package com.quadaren.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;

/**
 * T lets a subclass of SunSquareActivity reuse this binder. The target field is the only state,
 * and it is non-null exactly while the views are bound.
 */
public class SunSquareActivity_ViewBinding<T extends SunSquareActivity> implements Unbinder {
  protected T target;

  public SunSquareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id, or when the view is of
    // another type. The quoted text names the field in that error, so the Activity is never left
    // half-bound without a failure.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.refreshRecyclerView = null;

    this.target = null;
  }
}
