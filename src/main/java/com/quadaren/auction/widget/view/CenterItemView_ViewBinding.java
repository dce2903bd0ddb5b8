/*
 * Sets CenterItemView's three bound fields from views found by id in the source, and each lookup
 * requires the view to exist with the stated type. unbind sets them and the target back to null,
 * so it can run only once.
 */
package com.quadaren.auction.widget.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class CenterItemView_ViewBinding<T extends CenterItemView> implements Unbinder {
  protected T target;

  public CenterItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.llItem = null;

    this.target = null;
  }
}
