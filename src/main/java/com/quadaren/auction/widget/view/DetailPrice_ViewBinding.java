/*
 * Holds a DetailPrice while its text views are bound. The constructor looks up each view by id in
 * the source and assigns it to the target's field, and unbind clears them again.
 */
package com.quadaren.auction.widget.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class DetailPrice_ViewBinding<T extends DetailPrice> implements Unbinder {
  protected T target;

  public DetailPrice_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNowPrice = finder.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tv_markt_price, "field 'tvMarketPrice'", TextView.class);
    target.tvTimeTips = finder.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNowPrice = null;
    target.tvMarketPrice = null;
    target.tvTimeTips = null;
    target.tvTime = null;

    this.target = null;
  }
}
