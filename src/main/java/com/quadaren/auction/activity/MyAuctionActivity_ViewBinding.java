/*
 * Binds MyAuctionActivity's title bar, tab strip and pager for ButterKnife; unbind nulls them and the
 * target, and a second unbind throws.
 */
package com.quadaren.auction.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

/**
 * Gives MyAuctionActivity its title bar, tab strip and pager by id. It keeps only the target,
 * since none of the three gets a listener.
 */
public class MyAuctionActivity_ViewBinding<T extends MyAuctionActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of the wrong class throws partway through, leaving the fields bound
   * before it already set.
   */
  public MyAuctionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.tablayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
