/*
 * Binds MessageFragment's single RefreshRecyclerView field from the source by id and clears it on
 * unbind; a second unbind throws because target is nulled at the end of the first.
 */
package com.quadaren.auction.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.RefreshRecyclerView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
