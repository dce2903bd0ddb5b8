/*
 * Shows a full-screen ad image passed in through the intent. A tap on the image leads to login, a
 * web page, a goods page or recharge, depending on whether the user is new and on the ad's link
 * type. onCreate reads the extras, loads the image with Glide and installs the tap listener. The
 * close button and every tap on the image end the activity.
 */
package com.quadaren.auction.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.SysUnits;

public class AdActivity extends BaseActivity {
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private SysUnits ad;
    private boolean newUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ad = (SysUnits) getIntent().getSerializableExtra("extra_ad");
        newUser = getIntent().getBooleanExtra("extra_new_user", false);
        // For a new user the image shown comes from the ad's value field instead of its img field.
        if (newUser)
            ad.setImg(ad.getValue());
        // Binding has to happen before the Glide callback or the tap listener touches ivAd.
        ButterKnife.bind(this);

        Glide.with(this).load(ad.getImg()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivAd.setImageDrawable(resource);
            }
        });

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newUser) {
                    intentTo(LoginActivity.class);
                } else {
                    // urlType 1 opens the url in H5Activity, 2 passes the url string on as a goods
                    // id, and 3 opens recharge. Any other value opens nothing, but the activity
                    // still finishes below.
                    switch (ad.getUrlType()) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_url", ad.getUrl());
                            intentTo(H5Activity.class, bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("extra_good_id", ad.getUrl());
                            intentTo(GoodsDetailsActivity.class, bundle);
                            break;
                        case 3:
                            intentTo(RechargeActivity.class);
                            break;
                    }
                }
                finish();
            }
        });
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        finish();
    }
}
