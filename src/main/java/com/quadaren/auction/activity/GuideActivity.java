/*
 * Shows a full-screen, swipeable guide on a BGABanner and leaves for MainActivity when the enter
 * or skip view is tapped. onCreate makes the status bar translucent on API 19 and up, binds the
 * views and records through spManager that the guide has been shown. It then calls init, which
 * wires the enter/skip delegate and loads the pages.
 */
package com.quadaren.auction.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.guide)
    BGABanner guide;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    private int[] locaGuide = new int[]{};
    List<SysUnits> sysUnitses;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check; OR-ing keeps
        // the window's existing flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        spManager.setShowGuide(true);
        sysUnitses = (List<SysUnits>) getIntent().getSerializableExtra("extra_guide");
        init();
    }

    private void init() {
        guide.setEnterSkipViewIdAndDelegate(R.id.tv_enter, R.id.tv_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Either tap opens MainActivity and finishes this screen, so Back does not return
                // to the guide.
                intentTo(MainActivity.class);
                finish();
            }
        });

        // With no sysUnitses list the three bundled drawables are shown; otherwise each item's
        // getImg() string is loaded with Glide and center-cropped, one page per item in list
        // order.
        if (sysUnitses == null) {
            guide.setData(new int[]{R.drawable.ic_guide_01, R.drawable.ic_guide_02, R.drawable.ic_guide_03});
        } else {
            guide.setAdapter((banner, view, model, position) -> {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.load(this, (String) model, iv);
            });
            List<String> imgs = new ArrayList<>();
            for (SysUnits sysUnits : sysUnitses) {
                imgs.add(sysUnits.getImg());
            }
            guide.setData(imgs,null);
        }
    }

}
