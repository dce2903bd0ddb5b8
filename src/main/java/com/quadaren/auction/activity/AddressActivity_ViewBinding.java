/*
 * Assigns each view field of an AddressActivity from its layout id and routes clicks on the area
 * field to the activity's onClick; unbind later clears all of them. The findRequired lookups throw
 * if a view is missing, and the message names the field.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Remembers the area view so unbind can remove the click listener installed on it.
   */
  private View tvAreaView;

  public AddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etMark = finder.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    target.etQQ = finder.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
    target.etALipayAccount = finder.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etALipayAccount'", EditText.class);
    target.etALipayName = finder.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etALipayName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.etMark = null;
    target.etQQ = null;
    target.etALipayAccount = null;
    target.etALipayName = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;

    this.target = null;
  }
}
