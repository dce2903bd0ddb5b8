/*
 * Shows the user's auctions as eight swipeable pages under a scrollable tab bar and jumps to one
 * page after a payment result. init builds eight MyAuctionFragment pages whose order must match
 * the eight labels in title, links the TabLayout to the ViewPager and selects the tab named in the
 * Intent. The activity listens on the default EventBus for PayResultEvent from onCreate until
 * onDestroy.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.adapter.FragAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.event.PayResultEvent;
import com.quadaren.auction.fragment.MyAuctionFragment;
import com.quadaren.auction.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAuctionActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels are matched to fragments by index, so both lists must stay eight long and in the
     * same order.
     */
    private String[] title = new String[]{"全部", "我在拍", "我拍中", "未拍中", "待付款", "待发货", "待签收", "待晒单"};
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difference_order);
        ButterKnife.bind(this);
        titleView.setTitle(R.string.my_auction);
        init();

        // Registered after init, so an event never finds the fragment list empty. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void init() {
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragments.add(MyAuctionFragment.newInstance(100));
        fragments.add(MyAuctionFragment.newInstance(101));
        fragments.add(MyAuctionFragment.newInstance(102));
        fragments.add(MyAuctionFragment.newInstance(103));

        fragments.add(MyAuctionFragment.newInstance(0));
        fragments.add(MyAuctionFragment.newInstance(1));
        fragments.add(MyAuctionFragment.newInstance(2));
        fragments.add(MyAuctionFragment.newInstance(3));
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments, title));
        tablayout.setupWithViewPager(viewPager);
        // extra_tab_index picks the starting tab and defaults to 0, the first page. It must be a
        // valid index from 0 to 7.
        tablayout.getTabAt(getIntent().getIntExtra("extra_tab_index", 0)).select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        // Type 2 moves to page 5, the fragment built with argument 1, and calls setRefresh on it.
        // Index 5 depends on the order used in init.
        if (event.getType() == 2) {
            viewPager.setCurrentItem(5);
            ((MyAuctionFragment) fragments.get(5)).setRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
