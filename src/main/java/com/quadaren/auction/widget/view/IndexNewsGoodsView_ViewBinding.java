/*
 * Sets the four view fields of an IndexNewsGoodsView from source by resource id and clears them on
 * unbind. unbind works once; after that it throws IllegalStateException.
 */
package com.quadaren.auction.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class IndexNewsGoodsView_ViewBinding<T extends IndexNewsGoodsView> implements Unbinder {
  protected T target;

  @UiThread
  public IndexNewsGoodsView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the requested class, so the
    // hierarchy in source must hold all four views.
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDeal = finder.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.ivDeal = null;
    target.tvPrice = null;
    target.tvTitle = null;

    // Dropping the target reference marks this binding as spent for the null check above.
    this.target = null;
  }
}
