/*
 * Looks up each bound view of ConfirmOrderActivity in the source and assigns it to the matching
 * field. For the address tip, the address block and the pay button it also installs a debouncing
 * listener that forwards to target.onClick. Those three views are kept in fields of their own, so
 * unbind can detach their listeners after the target fields are nulled. Each lookup names the
 * field it serves, and the library puts that name in the error it raises when a required view is
 * missing or has the wrong type.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws.
   */
  protected T target;

  private View tvAddressTipsView;

  private View llAddressView;

  private View tvPayView;

  public ConfirmOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is cast separately and
    // kept for unbind.
    view = finder.findRequiredView(source, R.id.tv_address_tips, "field 'tvAddressTips' and method 'onClick'");
    target.tvAddressTips = finder.castView(view, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
    tvAddressTipsView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after a
    // handled click, so a quick double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvAuctionPriceTitle = finder.findRequiredViewAsType(source, R.id.tv_auction_price_title, "field 'tvAuctionPriceTitle'", TextView.class);
    target.tvAuctionPrice = finder.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tvAuctionPrice'", TextView.class);
    target.tvDealerPriceTitle = finder.findRequiredViewAsType(source, R.id.tv_dealer_price_title, "field 'tvDealerPriceTitle'", TextView.class);
    target.tvDealerPrice = finder.findRequiredViewAsType(source, R.id.tv_dealer_price, "field 'tvDealerPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbGw = finder.findRequiredViewAsType(source, R.id.cb_gw, "field 'cbGw'", CheckBox.class);
    // cxLine is only used as a plain View, so it needs no cast.
    target.cxLine = finder.findRequiredView(source, R.id.cx_line, "field 'cxLine'");
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvPaymentAmount = finder.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = finder.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing the bindings twice counts as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.tvAddressTips = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivImg = null;
    target.tvMarketPrice = null;
    target.tvAuctionPriceTitle = null;
    target.tvAuctionPrice = null;
    target.tvDealerPriceTitle = null;
    target.tvDealerPrice = null;
    target.tvPay = null;
    target.cbGw = null;
    target.cxLine = null;
    target.etRemark = null;
    target.tvPaymentAmount = null;
    target.rbAlipay = null;
    target.rbWechat = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // forwarding listeners.
    tvAddressTipsView.setOnClickListener(null);
    tvAddressTipsView = null;

    llAddressView.setOnClickListener(null);
    llAddressView = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
