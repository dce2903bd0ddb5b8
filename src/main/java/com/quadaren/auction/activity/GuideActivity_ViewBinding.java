/*
 * Assigns GuideActivity's guide banner and its enter and skip text views from the layout by id,
 * without attaching listeners; a missing id makes construction throw. unbind nulls the three
 * fields and then the target, so a second call throws IllegalStateException.
 */
package com.quadaren.auction.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quadaren.auction.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.guide = finder.findRequiredViewAsType(source, R.id.guide, "field 'guide'", BGABanner.class);
    target.tvEnter = finder.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    target.tvSkip = finder.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guide = null;
    target.tvEnter = null;
    target.tvSkip = null;

    this.target = null;
  }
}
