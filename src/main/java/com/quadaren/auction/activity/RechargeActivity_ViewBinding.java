/*
 * Binds RechargeActivity's views for ButterKnife. The five preset amounts, the amount field and
 * the recharge button also get a debouncing listener that forwards to target.onClick; those views
 * are kept so unbind can remove the listeners after nulling the fields.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

/**
 * Pairs each clickable view with a private field, so unbind can still reach it after the target's
 * field is nulled. The nine views without listeners live only on the target.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * The same view object as target.tvTen, kept separately because unbind nulls the target field
   * first.
   */
  private View tvTenView;

  private View tvOneHundredView;

  private View tvTwoHundredView;

  private View tvThreeHundredView;

  private View tvFourHundredView;

  /**
   * Named after the layout id edit_amount, while the target field is etAmount; both refer to the
   * same view.
   */
  private View editAmountView;

  private View tvRechargeView;

  /**
   * Lookups run in this order: titleView, the five preset views, the amount field, seven display
   * and choice views, the recharge view, then the coin unit label. The first missing or mistyped
   * id throws, and the views after it stay unbound.
   */
  public RechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // The description string names both the field and the method, so an error for a missing tv_ten
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.tv_ten, "field 'tvTen' and method 'onClick'");
    target.tvTen = finder.castView(view, R.id.tv_ten, "field 'tvTen'", TextView.class);
    tvTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one_hundred, "field 'tvOneHundred' and method 'onClick'");
    target.tvOneHundred = finder.castView(view, R.id.tv_one_hundred, "field 'tvOneHundred'", TextView.class);
    tvOneHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two_hundred, "field 'tvTwoHundred' and method 'onClick'");
    target.tvTwoHundred = finder.castView(view, R.id.tv_two_hundred, "field 'tvTwoHundred'", TextView.class);
    tvTwoHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three_hundred, "field 'tvThreeHundred' and method 'onClick'");
    target.tvThreeHundred = finder.castView(view, R.id.tv_three_hundred, "field 'tvThreeHundred'", TextView.class);
    tvThreeHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_four_hundred, "field 'tvFourHundred' and method 'onClick'");
    target.tvFourHundred = finder.castView(view, R.id.tv_four_hundred, "field 'tvFourHundred'", TextView.class);
    tvFourHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'etAmount' and method 'onClick'");
    // castView requires an EditText here, so a plain TextView at this id throws even though the
    // preset views are TextViews.
    target.etAmount = finder.castView(view, R.id.edit_amount, "field 'etAmount'", EditText.class);
    editAmountView = view;
    // The amount field also gets a click listener, so onClick receives taps on it alongside the
    // preset amounts and must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvExchangeCoin and tvPaymentAmount are display-only in this binding: they have no listener
    // and no saved view.
    target.tvExchangeCoin = finder.findRequiredViewAsType(source, R.id.tv_exchange_coin, "field 'tvExchangeCoin'", TextView.class);
    target.tvPaymentAmount = finder.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    // The progress bar, the two radio buttons and the agreement checkbox get no click listener
    // from this binding.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = finder.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cbAgreement = finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the recharge view, so a missing tv_exchange_coin_unit throws only after every
    // listener above is attached.
    target.tvExchangeCoinUnit = finder.findRequiredViewAsType(source, R.id.tv_exchange_coin_unit, "field 'tvExchangeCoinUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here. Past this point, all seven saved views are assumed non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All sixteen target fields are cleared, including the seven that also have saved views below.
    target.titleView = null;
    target.tvTen = null;
    target.tvOneHundred = null;
    target.tvTwoHundred = null;
    target.tvThreeHundred = null;
    target.tvFourHundred = null;
    target.etAmount = null;
    target.tvExchangeCoin = null;
    target.tvPaymentAmount = null;
    target.progressBar = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.tvAgreement = null;
    target.cbAgreement = null;
    target.tvRecharge = null;
    target.tvExchangeCoinUnit = null;

    // Detaching each listener releases the reference to target that it captured at construction.
    tvTenView.setOnClickListener(null);
    tvTenView = null;

    tvOneHundredView.setOnClickListener(null);
    tvOneHundredView = null;

    tvTwoHundredView.setOnClickListener(null);
    tvTwoHundredView = null;

    tvThreeHundredView.setOnClickListener(null);
    tvThreeHundredView = null;

    tvFourHundredView.setOnClickListener(null);
    tvFourHundredView = null;

    editAmountView.setOnClickListener(null);
    editAmountView = null;

    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;

    // Cleared last, so the guard above sees null on any later call.
    this.target = null;
  }
}
