/*
 * ButterKnife binding that takes the dialog's tip TextView from the view tree on construction and
 * clears that field on unbind.
 */
package com.quadaren.auction.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class LoadingDialogForActivity_ViewBinding<T extends LoadingDialogForActivity> implements Unbinder {
  protected T target;

  public LoadingDialogForActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTip = null;

    this.target = null;
  }
}
