/*
 * Sets BannerView's banner field to the BGABanner with id banner found in the source, and the
 * lookup fails if that view is missing or of another type. unbind sets the field back to null, and
 * it can run only once.
 */
package com.quadaren.auction.widget.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quadaren.auction.R;

public class BannerView_ViewBinding<T extends BannerView> implements Unbinder {
  protected T target;

  public BannerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
