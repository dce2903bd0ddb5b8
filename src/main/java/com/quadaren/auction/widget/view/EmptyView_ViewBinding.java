/*
 * Fills an EmptyView's image, tip and button fields by looking each id up in the source, and
 * clears them again on unbind.
 */
package com.quadaren.auction.widget.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class EmptyView_ViewBinding<T extends EmptyView> implements Unbinder {
  protected T target;

  public EmptyView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivEmptyImg = finder.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmptyImg'", ImageView.class);
    target.tvEmptyTip = finder.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.tvEmptyBtn = finder.findRequiredViewAsType(source, R.id.tv_empty_btn, "field 'tvEmptyBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEmptyImg = null;
    target.tvEmptyTip = null;
    target.tvEmptyBtn = null;

    // The target is dropped last, so the check above catches any later call.
    this.target = null;
  }
}
