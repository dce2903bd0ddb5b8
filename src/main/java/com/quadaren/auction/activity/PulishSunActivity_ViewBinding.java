/*
 * Connects a PulishSunActivity layout to the activity: the constructor finds each view by id in
 * the source through the Finder, stores it in the matching activity field, and sends clicks on the
 * publish text and the add image to the activity's onClick. The two clicked views are also kept
 * here so that unbind can detach their listeners. unbind nulls every field it set, and it may run
 * only once, because it clears target and a second call then throws.
 */
package com.quadaren.auction.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class PulishSunActivity_ViewBinding<T extends PulishSunActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View tvPublishView;

    /**
     * The activity has no field for the add image; this reference exists only so unbind can remove
     * its listener.
     */
    private View ivAddView;

    public PulishSunActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvMarketPrice = finder.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.tvShoppingCoin = finder.findRequiredViewAsType(source, R.id.tv_shopping_coin, "field 'tvShoppingCoin'", TextView.class);
        target.tvDealer = finder.findRequiredViewAsType(source, R.id.tv_dealer, "field 'tvDealer'", TextView.class);
        target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The view is looked up once and then used both for the typed field and for the click
        // listener.
        View view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        this.tvPublishView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a burst of taps reaches the
        // activity's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The same local variable is reused; iv_add gets a listener but no activity field.
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        this.ivAddView = view;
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
        // target is nulled at the end of unbind, so a second call fails here instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.ivImg = null;
        target.tvMarketPrice = null;
        target.tvShoppingCoin = null;
        target.tvDealer = null;
        target.etContent = null;
        target.recyclerView = null;
        target.tvPublish = null;
        target.tvDate = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listener objects.
        this.tvPublishView.setOnClickListener(null);
        this.tvPublishView = null;
        this.ivAddView.setOnClickListener(null);
        this.ivAddView = null;

        this.target = null;
    }
}
