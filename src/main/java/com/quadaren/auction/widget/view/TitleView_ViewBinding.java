/*
 * Assigns TitleView's annotated fields by looking up each required view id in the source, and
 * attaches click listeners to the left image and the message area that forward to
 * TitleView.onClick. The two clickable views are kept so that unbind can remove their listeners.
 * unbind clears every field and the target, and a second call throws.
 */
package com.quadaren.auction.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class TitleView_ViewBinding<T extends TitleView> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View rlMessageView;

  public TitleView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field name in its message when an id is missing, so every
    // id below must exist in the inflated layout.
    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMessage = finder.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvNewMessage = finder.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlMessage = null;
    target.ivMessage = null;
    target.tvNewMessage = null;
    target.ivCenter = null;
    target.line = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;

    this.target = null;
  }
}
