/*
 * Binds NewsFragment's title bar, NoticeView and refresh list into its fields in the constructor,
 * and nulls all three on unbind. No listeners are attached. Because target is cleared last, a
 * second unbind throws IllegalStateException.
 */
package com.quadaren.auction.fragment;


import butterknife.Unbinder;
import butterknife.internal.Finder;

import ezy.ui.view.NoticeView;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  public NewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // NoticeView comes from an outside library, but the lookup follows the same rule as the
    // others: construction throws if notice_view is missing or the view has another type.
    target.noticeView = finder.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.noticeView = null;
    target.refreshRecyclerView = null;

    // Clearing target after the fields is what arms the check at the top of unbind.
    this.target = null;
  }
}
