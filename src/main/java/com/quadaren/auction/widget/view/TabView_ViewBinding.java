/*
 * Sets the icon, title and badge fields of a TabView from source by resource id. unbind nulls them
 * and the held target, so a second unbind throws. The title field tvTab is looked up under
 * tv_title and the badge field tvNum under tv_new.
 */
package com.quadaren.auction.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
  protected T target;

  @UiThread
  public TabView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTab = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTab'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTab = null;
    target.tvNum = null;

    this.target = null;
  }
}
