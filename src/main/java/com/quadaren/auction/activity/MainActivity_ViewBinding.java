/*
 * Binds MainActivity's four bottom tabs and its ad image, and routes a tap on any of the five to
 * the one target.onClick through debouncing listeners. onClick gets the tapped view, so it must
 * branch on its id. Every view is both a target field and a reference kept here, and unbind
 * releases the fields, then the listeners, then the target.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TabView;

/**
 * All five saved views are non-null from construction until unbind, and unbind relies on that when
 * it calls setOnClickListener on each.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View tabIndexView;

  private View tabNewsView;

  private View tabGoodsView;

  private View tabMyView;

  private View ivAdView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tab_index, "field 'tabIndex' and method 'onClick'");
    // castView checks that the found view is a TabView, so a layout that uses another class for
    // tab_index makes construction throw here.
    target.tabIndex = finder.castView(view, R.id.tab_index, "field 'tabIndex'", TabView.class);
    tabIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_news, "field 'tabNews' and method 'onClick'");
    target.tabNews = finder.castView(view, R.id.tab_news, "field 'tabNews'", TabView.class);
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_goods, "field 'tabGoods' and method 'onClick'");
    target.tabGoods = finder.castView(view, R.id.tab_goods, "field 'tabGoods'", TabView.class);
    tabGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onClick'");
    target.tabMy = finder.castView(view, R.id.tab_my, "field 'tabMy'", TabView.class);
    tabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    // Unlike the tabs, the ad view is cast to a plain ImageView.
    target.ivAd = finder.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the null check and the field clearing use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabIndex = null;
    target.tabNews = null;
    target.tabGoods = null;
    target.tabMy = null;
    target.ivAd = null;

    // Removing each listener drops the anonymous class's hold on target, so the views no longer
    // call back into the released activity.
    tabIndexView.setOnClickListener(null);
    tabIndexView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    tabGoodsView.setOnClickListener(null);
    tabGoodsView = null;
    tabMyView.setOnClickListener(null);
    tabMyView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;

    this.target = null;
  }
}
