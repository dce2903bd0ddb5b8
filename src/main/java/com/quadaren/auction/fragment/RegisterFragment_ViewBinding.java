/*
 * Binds RegisterFragment's views and click handling. The constructor looks up each of the eleven
 * views in the source by id and assigns it to the fragment's field. The five clickable views also
 * get a debouncing listener that forwards to target.onClick, and they are kept in private fields
 * so unbind can detach those listeners. unbind clears every field and the target, so it can run
 * only once per binding.
 */
package com.quadaren.auction.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  /**
   * Held until unbind sets it to null; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the
   * other four view fields.
   */
  private View ivAccountDelView;

  private View tvSendCodeView;

  private View ivPwdEyeView;

  private View ivConfirmPwdEyeView;

  private View tvRegisterView;

  public RegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception naming the field when the id is not found, so the
    // layout must contain every one of these views.
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // One lookup serves both the field and the click method: the view is found once, cast for the
    // field, and reused for the listener.
    view = finder.findRequiredView(source, R.id.iv_account_del, "field 'ivAccountDel' and method 'onClick'");
    target.ivAccountDel = finder.castView(view, R.id.iv_account_del, "field 'ivAccountDel'", ImageView.class);
    ivAccountDelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick hands the view to the
    // fragment's onClick, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_pwd_eye, "field 'ivPwdEye' and method 'onClick'");
    target.ivPwdEye = finder.castView(view, R.id.iv_pwd_eye, "field 'ivPwdEye'", ImageView.class);
    ivPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etConfirmPwd = finder.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_confirm_pwd_eye, "field 'ivConfirmPwdEye' and method 'onClick'");
    target.ivConfirmPwdEye = finder.castView(view, R.id.iv_confirm_pwd_eye, "field 'ivConfirmPwdEye'", ImageView.class);
    ivConfirmPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAgreement = finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    // A second unbind throws IllegalStateException instead of running on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.ivAccountDel = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPwd = null;
    target.ivPwdEye = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdEye = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvRegister = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // fragment.
    ivAccountDelView.setOnClickListener(null);
    ivAccountDelView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivPwdEyeView.setOnClickListener(null);
    ivPwdEyeView = null;
    ivConfirmPwdEyeView.setOnClickListener(null);
    ivConfirmPwdEyeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    this.target = null;
  }
}
