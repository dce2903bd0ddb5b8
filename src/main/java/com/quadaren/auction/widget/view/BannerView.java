/*
 * A custom layout that inflates layout_banner_view into itself and lets ButterKnife fill the
 * package-visible BGABanner field.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quadaren.auction.R;

/**
 * A view holding one image banner.
 */
public class BannerView extends LinearLayout {
    @BindView(R.id.banner)
    BGABanner banner;

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated children here, so the returned view is this
        // layout itself and binding against it finds the banner.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_view, this);
        ButterKnife.bind(this, view);
    }
}
