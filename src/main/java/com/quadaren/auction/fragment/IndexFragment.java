/*
 * Builds the home screen. It has an image banner, two notice tickers fed by a sticky event,
 * shortcut buttons, and three tab pages in a ViewPager inside a PagerScrollView. init registers
 * for events, wires the banner, the pull-to-refresh and the pages, and then loads the banner. The
 * banner setting comes from aCache, and the reply fills sysUnitses, which click handling reads by
 * position. A one-time layout pass measures where the notice strip sits, and scrolling past that
 * point shows a floating copy of it. The event registration is undone in onDestroyView.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.GoodsDetailsActivity;
import com.quadaren.auction.activity.H5Activity;
import com.quadaren.auction.activity.RechargeActivity;
import com.quadaren.auction.activity.SunSquareActivity;
import com.quadaren.auction.activity.TenZoneActivity;
import com.quadaren.auction.adapter.FragAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.event.NoticeDataEvent;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.listener.OnScrollChangeListener;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.PagerScrollView;
import com.quadaren.auction.widget.view.TitleView;

import ezy.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.notice_view_float)
    NoticeView noticeViewFloat;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_float_notice)
    LinearLayout llFloatNotice;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.app_bar)
    LinearLayout appBar;
    @BindView(R.id.coordinator_layout)
    LinearLayout coordinatorLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    PagerScrollView scrollView;

    /**
     * Tab labels, one per page, in the same order as the IndextabFragment instances 0, 1 and 2.
     */
    private String[] title = {"正在热拍", "我在拍", "我的收藏"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the first banner reply. Its order matches the image list given to the banner, so
     * a click position indexes it directly.
     */
    private List<SysUnits> sysUnitses;
    @Override
    protected int getLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        titleView.setNewMessageBg(R.drawable.bg_read_status_white);
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        // The banner is as wide as the device, and its height is 4/9 of that width; for example,
        // 1080 px wide gives 480 px high.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.getDeviceWidth(getActivity()) * 4 / 9));
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageView iv = (ImageView) itemView;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.load(getActivity(), (String) model, iv);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The position indexes sysUnitses, which is in the same order the image URLs were
                // added to the banner.
                SysUnits item = sysUnitses.get(position);
                Bundle bundle;
                // urlType 1 opens the url as a web page, 2 uses the url as a goods id for the
                // details screen, and 3 opens recharge; any other value does nothing.
                switch (item.getUrlType()) {
                    case 1:
                        bundle = new Bundle();
                        bundle.putString("extra_url", item.getUrl());
                        intentTo(H5Activity.class, bundle);
                        break;
                    case 2:
                        bundle = new Bundle();
                        bundle.putString("extra_good_id", item.getUrl());
                        intentTo(GoodsDetailsActivity.class, bundle);
                        break;
                    case 3:
                        intentTo(RechargeActivity.class);
                        break;
                }
            }
        });

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the page on the selected tab and the banner. The cast requires
                // every page to be an IndextabFragment.
                IndextabFragment indextabFragment = (IndextabFragment) fragments.get(tablayout.getSelectedTabPosition());
                indextabFragment.refresh();
                getData();
            }
        });
        // The pages are made once: a recreated view keeps the three the pager already holds.
        if (fragments.isEmpty()) {
            fragments.add(IndextabFragment.newInstance(0));
            fragments.add(IndextabFragment.newInstance(1));
            fragments.add(IndextabFragment.newInstance(2));
        }
        // All pages share this one SwipeRefreshLayout, so any of them can drive or stop the same
        // spinner.
        scrollView.setFragments(fragments);
        scrollView.setTabIndex(0);
        for (Fragment fragment : fragments) {
            IndextabFragment indextabFragment = (IndextabFragment) fragment;
            indextabFragment.setRefreshLayout(refreshLayout);
        }
        viewPager.setAdapter(new FragAdapter(getChildFragmentManager(), fragments, title));
        tablayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 2 keeps all of them alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tabs after the first need a login; a guest is sent to log in and the pager jumps
                // back to tab 0.
                if (!isLogin && position > 0) {
                    goLogin();
                    viewPager.setCurrentItem(0);
                } else {
                    scrollView.setTabIndex(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llNotice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                llNotice.getLocationOnScreen(location);
                // floatNoticeY is the scroll offset at which the notice reaches the title bar. For
                // example, notice top 700, title 150 and status bar 60 give 490.
                floatNoticeY = location[1]
                        - titleView.getHeight()
                        - Utils.getStatusBarHeight(getActivity());
                // The listener is removed after its first pass, so the measurements are taken only
                // once.
                llNotice.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The pager gets the height left below the floating notice, less 10 dp. This is
                // measured before the floating notice is hidden, so its bottom and height are
                // still set.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getView().getBottom() - llFloatNotice.getBottom() - llFloatNotice.getHeight() - Utils.dp2px(getActivity(), 10));
                viewPager.setLayoutParams(lp);
                llFloatNotice.setVisibility(View.GONE);
            }
        });
        scrollView.setListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The floating notice shows once the scroll reaches floatNoticeY and hides again
                // above it.
                if (scrollY >= floatNoticeY) {
                    llFloatNotice.setVisibility(View.VISIBLE);
                } else {
                    llFloatNotice.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setRefreshing(true);
        getData();
    }

    /**
     * Sticky delivery means notices posted before registration still arrive at register time, on
     * the main thread; both tickers get the same list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNoticeDataEvent(NoticeDataEvent event) {
        noticeView.start(event.getNotices());
        noticeViewFloat.start(event.getNotices());
    }

    private void getData() {
        // The banner setting comes only from the cache; with no cached entry, no banner request is
        // made.
        SysUnits info = (SysUnits) aCache.getAsObject("key_index_banner");
        if (info != null) {
            HttpManager.getInstance(getActivity()).getBanner(info.getValue(), this);
        }
    }
    private int floatNoticeY;

    @OnClick({R.id.tv_recharge, R.id.tv_ten_zone, R.id.tv_sun, R.id.tv_helper})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                intentTo(RechargeActivity.class);
                break;
            case R.id.tv_ten_zone:
                intentTo(TenZoneActivity.class);
                break;
            case R.id.tv_sun:
                intentTo(SunSquareActivity.class);
                break;
            case R.id.tv_helper:
                Bundle bundle = new Bundle();
                // The help page uses the tapped label's own text as its title.
                bundle.putString("extra_title", ((TextView) v).getText().toString());
                bundle.putString("extra_url", UrlManager.H5_HELP);
                intentTo(H5Activity.class, bundle);
                break;
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_BANNER:
                try {
                    if (result.getInt("errcode") == 0) {
                        sysUnitses = new Gson().fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<SysUnits>>() {
                                }.getType());
                        List<String> imgs = new ArrayList<>();
                        for (SysUnits sysUnits : sysUnitses) {
                            imgs.add(sysUnits.getImg());
                        }
                        // Auto-play is on only with two or more images; a single image stays
                        // still.
                        banner.setAutoPlayAble(imgs.size() > 1);
                        banner.setData(imgs, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
