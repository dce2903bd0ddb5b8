/*
 * Binds MyInfoActivity's avatar image, nickname label and phone label as fields. It also wires
 * three separate views, ll_avatar, ll_nick_name and ll_phone, to target.onClick through debouncing
 * listeners. Those three are kept only here, not on the target, so unbind can detach them after it
 * clears the fields.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import com.quadaren.auction.R;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  protected T target;

  private View llAvatarView;

  private View llNickNameView;

  private View llPhoneView;

  public MyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The avatar uses the CircleImageView class, so iv_avatar in the layout must be that type or
    // the cast inside findRequiredViewAsType throws.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // These views have no target field. The listener closes over target, so the saved view is the
    // only handle unbind has to detach it.
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvPhone = null;

    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;

    this.target = null;
  }
}
