/*
 * Binds EditNickNameActivity's name field and forwards taps on the clear icon, through a
 * debouncing listener, to target.onClick. unbind nulls the field, removes that listener and then
 * the target, and throws if called again.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class EditNickNameActivity_ViewBinding<T extends EditNickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener. The listener captures target, so leaving it attached
   * would keep the activity reachable from the view.
   */
  private View ivClearView;

  public EditNickNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    ivClearView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;

    this.target = null;
  }
}
