/*
 * Connects an IndexFragment to its layout: the constructor looks up twelve views by resource id
 * and stores them in the fragment's fields. It then attaches a debounced click listener to four
 * more views, and each of them forwards to the fragment's single onClick. unbind undoes all of
 * this and drops the fragment reference, so a binding can be cleared only once.
 */
package com.quadaren.auction.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.PagerScrollView;
import com.quadaren.auction.widget.view.TitleView;

import ezy.ui.view.NoticeView;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The four click views are kept here, not on the fragment, so that unbind can remove the
   * listeners set on them.
   */
  private View tvRechargeView;

  private View tvTenZoneView;

  private View tvSunView;

  private View tvHelperView;

  /**
   * source is the root the finder searches. Every lookup is a required one, so a layout without
   * any of these ids fails while binding instead of leaving a null field.
   */
  public IndexFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.noticeView = finder.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    target.llNotice = finder.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", LinearLayout.class);
    target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PagerScrollView.class);
    target.noticeViewFloat = finder.findRequiredViewAsType(source, R.id.notice_view_float, "field 'noticeViewFloat'", NoticeView.class);
    target.llFloatNotice = finder.findRequiredViewAsType(source, R.id.ll_float_notice, "field 'llFloatNotice'", LinearLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Click targets only need to be a View, so no type is checked; the text names the bound method
    // instead of a field.
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
    // Butterknife's debouncing listener drops clicks that follow the first until the main thread
    // re-enables it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, and the fragment tells them apart by the View passed
        // in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ten_zone, "method 'onClick'");
    tvTenZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sun, "method 'onClick'");
    tvSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_helper, "method 'onClick'");
    tvHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the reference is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.banner = null;
    target.noticeView = null;
    target.llNotice = null;
    target.tablayout = null;
    target.viewPager = null;
    target.appBar = null;
    target.coordinatorLayout = null;
    target.scrollView = null;
    target.noticeViewFloat = null;
    target.llFloatNotice = null;
    target.refreshLayout = null;

    // Listeners are detached before the references are dropped, so these views stop holding
    // callbacks into the fragment.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvTenZoneView.setOnClickListener(null);
    tvTenZoneView = null;
    tvSunView.setOnClickListener(null);
    tvSunView = null;
    tvHelperView.setOnClickListener(null);
    tvHelperView = null;

    this.target = null;
  }
}
