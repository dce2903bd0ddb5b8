/*
 * Binds MessageActivity's message and notice views, back icon, message layout, new-message label
 * and message icon. Only the first three get debouncing listeners that forward the tapped view to
 * target.onClick; the other three are plain fields. unbind clears all six fields, then the three
 * listeners, then the target.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvMessageView;

  private View tvNoticeView;

  public MessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The clickable views are found and wired first, so a missing id throws before the plain
    // fields below are looked up.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three carry no listener, so no view is saved for them and unbind only nulls their
    // fields.
    target.rlMessage = finder.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvNewMessage = finder.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    target.ivMessage = finder.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the saved views are already null and the calls below
    // would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessage = null;
    target.tvNotice = null;
    target.ivBack = null;
    target.rlMessage = null;
    target.tvNewMessage = null;
    target.ivMessage = null;

    // Listeners are detached in a different order than they were attached. Each removal is
    // independent, so the order has no effect.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;

    this.target = null;
  }
}
