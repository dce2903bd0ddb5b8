/*
 * Hosts five DifferenceOrderFragment pages in a ViewPager with matching tabs and listens on
 * EventBus for payment results. When a PayResultEvent of type 4 arrives, which
 * ConfirmOrderActivity posts after a deduction-mode payment, it moves to the third page and asks
 * that fragment to refresh. It registers in onCreate and unregisters in onDestroy, so events only
 * arrive while the screen exists.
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
import com.quadaren.auction.fragment.DifferenceOrderFragment;
import com.quadaren.auction.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DifferenceOrderActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab labels, matched to the fragments list by position; both must keep the same order and
     * length.
     */
    private String[] title = new String[]{"全部", "待付款", "待发货", "待签收", "待晒单"};

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difference_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // Each page gets a status argument: the first tab uses 100 and the others 0 to 3. The
        // event handler relies on the index order set here.
        fragments.add(DifferenceOrderFragment.newInstance(100));
        fragments.add(DifferenceOrderFragment.newInstance(0));
        fragments.add(DifferenceOrderFragment.newInstance(1));
        fragments.add(DifferenceOrderFragment.newInstance(2));
        fragments.add(DifferenceOrderFragment.newInstance(3));

        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(), fragments, title);
        // 设置Adapter
        viewPager.setAdapter(fragAdapter);
        // 将TabLayout和ViewPager关联起来
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * MAIN delivery is needed because the handler touches the ViewPager. Index 2 holds the
     * fragment created with 1, and the cast assumes that every entry is a DifferenceOrderFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        if (event.getType() == 4) {
            viewPager.setCurrentItem(2);
            ((DifferenceOrderFragment) fragments.get(2)).setRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
