/*
 * Binds BindPhoneActivity's phone and code inputs, and routes taps on the send-code and bind views
 * to the single target.onClick. onClick receives the tapped view, so the activity can tell the two
 * apart by id. unbind clears the inputs, detaches both listeners and then the target; calling it
 * twice throws.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View tvSendCodeView;

  private View tvBindView;

  /**
   * Each findRequired call throws if its id is missing from source, so the layout must contain all
   * four views.
   */
  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_send_code, "method 'onClick'");
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
    tvBindView = view;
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
    // this.target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;

    this.target = null;
  }
}
