/*
 * Looks up four views of GoodsFragment by id in the constructor, stores them in its fields, and
 * nulls them on unbind. No click listeners are attached. target is cleared last, so a second
 * unbind fails its null check and throws.
 */
package com.quadaren.auction.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  public GoodsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // The view with id recyclerview goes into recyclerviewTab, separate from the refresh list
    // bound next. Each lookup throws if its id is missing or the view has another type.
    target.recyclerviewTab = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerviewTab'", RecyclerView.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target doubles as the bound flag, which is why it is checked before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.recyclerviewTab = null;
    target.refreshRecyclerView = null;
    target.llEmpty = null;

    this.target = null;
  }
}
