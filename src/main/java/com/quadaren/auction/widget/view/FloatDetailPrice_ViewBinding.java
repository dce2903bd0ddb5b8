/*
 * Binds a FloatDetailPrice's four text views from the source using the float-prefixed ids, which
 * differ from DetailPrice's, and clears them on unbind.
 */
package com.quadaren.auction.widget.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class FloatDetailPrice_ViewBinding<T extends FloatDetailPrice> implements Unbinder {
  protected T target;

  public FloatDetailPrice_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a TextView with that id in the inflated float layout, or binding
    // fails.
    target.tvNowPrice = finder.findRequiredViewAsType(source, R.id.tv_float_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tv_float_markt_price, "field 'tvMarketPrice'", TextView.class);
    target.tvTimeTips = finder.findRequiredViewAsType(source, R.id.tv_float_time_tips, "field 'tvTimeTips'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_float_time, "field 'tvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the target is nulled at the end, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNowPrice = null;
    target.tvMarketPrice = null;
    target.tvTimeTips = null;
    target.tvTime = null;

    this.target = null;
  }
}
