/*
 * Binds and releases the six view fields of a MyPropertyActivity: the title bar, tab bar, pager
 * and three balance text views. That activity's init uses them right after binding.
 */
package com.quadaren.auction.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class MyPropertyActivity_ViewBinding<T extends MyPropertyActivity> implements Unbinder {
  protected T target;

  public MyPropertyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so the layout must contain all six views.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvPBalance = finder.findRequiredViewAsType(source, R.id.tv_p_balance, "field 'tvPBalance'", TextView.class);
    target.tvZBalance = finder.findRequiredViewAsType(source, R.id.tv_z_balance, "field 'tvZBalance'", TextView.class);
    target.tvGBalance = finder.findRequiredViewAsType(source, R.id.tv_g_balance, "field 'tvGBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. It nulls the fields and the target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleView = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tvPBalance = null;
    target.tvZBalance = null;
    target.tvGBalance = null;
    this.target = null;
  }
}
