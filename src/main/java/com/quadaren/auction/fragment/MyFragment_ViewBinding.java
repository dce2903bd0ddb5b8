/*
 * Wires MyFragment's profile screen for ButterKnife. The constructor finds fourteen views and
 * stores them in the fragment's fields, and attaches a debouncing click listener to fifteen views,
 * each forwarding to the fragment's single onClick(View). Views that are wired only for clicks are
 * kept in this binder's own private fields, so unbind can later detach their listeners. unbind is
 * meant to run once after the constructor: it nulls the fragment fields, removes every listener,
 * then clears target so a repeat call throws.
 */
package com.quadaren.auction.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view whose listener unbind must remove. tvIsTakeView and
   * tvRechargeView point at views that are also stored in the fragment. unbind nulls the fragment
   * copies first, so these private copies are the only way left to reach those views.
   */
  private View ivMessageView;

  private View tvRechargeView;

  private View llProfileView;

  private View llPropertyView;

  private View tvPropertyView;

  private View tvMyAuctionView;

  private View tvIsTakeView;

  private View tvTakenInView;

  private View tvMissedView;

  private View tvPaymentView;

  private View tvBaskSingleView;

  private View llDifferenceOrderView;

  private View llMySunView;

  private View llBindPhoneView;

  private View llReceivingInformationView;

  /**
   * target is final so the anonymous listeners can capture it. They call the fragment directly,
   * not through this.target.
   */
  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every clickable lookup, in four steps: find the view, cast it into a fragment
    // field where one exists, remember it in a private field, then attach the listener.
    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBindPhone = finder.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvZBalance = finder.findRequiredViewAsType(source, R.id.tv_z_balance, "field 'tvZBalance'", TextView.class);
    target.tvPBalance = finder.findRequiredViewAsType(source, R.id.tv_p_balance, "field 'tvPBalance'", TextView.class);
    target.tvGBalance = finder.findRequiredViewAsType(source, R.id.tv_g_balance, "field 'tvGBalance'", TextView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    // findRequiredView followed by castView gives the same type check as findRequiredViewAsType,
    // but keeps the plain View for the listener and the private field. The description names both
    // the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.tv_is_take, "field 'tvIsTake' and method 'onClick'");
    target.tvIsTake = finder.castView(view, R.id.tv_is_take, "field 'tvIsTake'", TextView.class);
    tvIsTakeView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. All fifteen listeners call this same method, so onClick
        // has to tell the sources apart by p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three coin rows are stored for the fragment but get no listener here.
    target.llAuctionCoin = finder.findRequiredViewAsType(source, R.id.ll_auction_coin, "field 'llAuctionCoin'", LinearLayout.class);
    target.llShoppingCoin = finder.findRequiredViewAsType(source, R.id.ll_shopping_coin, "field 'llShoppingCoin'", LinearLayout.class);
    target.llGiftCoin = finder.findRequiredViewAsType(source, R.id.ll_gift_coin, "field 'llGiftCoin'", LinearLayout.class);
    // ivMessage has no fragment field, so the description names only the method. The view is held
    // only in ivMessageView so unbind can reach it.
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_profile, "method 'onClick'");
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_property, "method 'onClick'");
    llPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_property, "method 'onClick'");
    tvPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_auction, "method 'onClick'");
    tvMyAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_taken_in, "method 'onClick'");
    tvTakenInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_missed, "method 'onClick'");
    tvMissedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bask_single, "method 'onClick'");
    tvBaskSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This block repeats the same pattern for the remaining rows. Adding a clickable view means
    // adding a private field here and a matching pair of lines in unbind.
    view = finder.findRequiredView(source, R.id.ll_difference_order, "method 'onClick'");
    llDifferenceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_sun, "method 'onClick'");
    llMySunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_phone, "method 'onClick'");
    llBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receiving_information, "method 'onClick'");
    llReceivingInformationView = view;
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

    // Nulls the fragment fields first. Views that also carry listeners stay reachable through the
    // private fields below.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.tvBindPhone = null;
    target.tvZBalance = null;
    target.tvPBalance = null;
    target.tvGBalance = null;
    target.titleView = null;
    target.llItem = null;
    target.tvIsTake = null;
    target.tvRecharge = null;
    target.llAuctionCoin = null;
    target.llShoppingCoin = null;
    target.llGiftCoin = null;

    // Removing each listener drops the captured reference to the fragment, so the view no longer
    // points back to it. Nulling the private field afterwards releases the view itself.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llPropertyView.setOnClickListener(null);
    llPropertyView = null;
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvMyAuctionView.setOnClickListener(null);
    tvMyAuctionView = null;
    tvIsTakeView.setOnClickListener(null);
    tvIsTakeView = null;
    tvTakenInView.setOnClickListener(null);
    tvTakenInView = null;
    tvMissedView.setOnClickListener(null);
    tvMissedView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    tvBaskSingleView.setOnClickListener(null);
    tvBaskSingleView = null;
    llDifferenceOrderView.setOnClickListener(null);
    llDifferenceOrderView = null;
    llMySunView.setOnClickListener(null);
    llMySunView = null;
    llBindPhoneView.setOnClickListener(null);
    llBindPhoneView = null;
    llReceivingInformationView.setOnClickListener(null);
    llReceivingInformationView = null;

    // Cleared last, so a second unbind fails the null check at the top instead of calling
    // setOnClickListener on private fields that are already null.
    this.target = null;
  }
}
