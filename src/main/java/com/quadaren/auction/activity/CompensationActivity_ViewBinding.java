/*
 * Connects CompensationActivity's bound fields and its onClick handler to the views in its layout.
 * The constructor finds each required view by id, casts it to the field's type and assigns it. For
 * tv_pay, the three continuity views and tv_rule, it also installs a DebouncingOnClickListener
 * that forwards to target.onClick, and it keeps each of those views so unbind can remove the
 * listener. unbind nulls every field and listener and may run only once.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class CompensationActivity_ViewBinding<T extends CompensationActivity>
    implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can detach their listeners; for tv_rule, which
   * has no field on the activity, this is the only reference.
   */
  private View tvPayView;

  private View tvContinuity1View;

  private View tvContinuity2View;

  private View tvContinuity3View;

  private View tvRuleView;

  public CompensationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.ivGoodIcon = finder.findRequiredViewAsType(source, R.id.iv_good_icon, "field 'ivGoodIcon'", ImageView.class);
    target.tvGoodName = finder.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPayPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.cbAgreement = finder.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // Views that take clicks are first found as plain View and then cast, so one object gets both
    // the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // The debouncing listener keeps rapid double taps from reaching onClick twice, which would
    // otherwise send the pay request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBack1 = finder.findRequiredViewAsType(source, R.id.tv_back1, "field 'tvBack1'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_continuity1, "field 'tvContinuity1' and method 'onClick'");
    target.tvContinuity1 = finder.castView(view, R.id.tv_continuity1, "field 'tvContinuity1'", TextView.class);
    tvContinuity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBack2 = finder.findRequiredViewAsType(source, R.id.tv_back2, "field 'tvBack2'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_continuity2, "field 'tvContinuity2' and method 'onClick'");
    target.tvContinuity2 = finder.castView(view, R.id.tv_continuity2, "field 'tvContinuity2'", TextView.class);
    tvContinuity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBack3 = finder.findRequiredViewAsType(source, R.id.tv_back3, "field 'tvBack3'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_continuity3, "field 'tvContinuity3' and method 'onClick'");
    target.tvContinuity3 = finder.castView(view, R.id.tv_continuity3, "field 'tvContinuity3'", TextView.class);
    tvContinuity3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = finder.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    // tv_rule only needs a click binding and has no activity field, so it skips the cast.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    tvRuleView = view;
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
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.ivGoodIcon = null;
    target.tvGoodName = null;
    target.tvPrice = null;
    target.tvTip = null;
    target.tvPayPrice = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvPay = null;
    target.tvBack1 = null;
    target.tvContinuity1 = null;
    target.tvBack2 = null;
    target.tvContinuity2 = null;
    target.tvBack3 = null;
    target.tvContinuity3 = null;
    target.rbAlipay = null;
    target.rbWechat = null;

    // Listeners are removed before the views are dropped, so the views stop holding the activity
    // through the anonymous listeners.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvContinuity1View.setOnClickListener(null);
    tvContinuity1View = null;
    tvContinuity2View.setOnClickListener(null);
    tvContinuity2View = null;
    tvContinuity3View.setOnClickListener(null);
    tvContinuity3View = null;

    tvRuleView.setOnClickListener(null);
    tvRuleView = null;

    this.target = null;
  }
}
