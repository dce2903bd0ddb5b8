/*
 * Shows the user's three balances and a tabbed list of account entries. init adds three
 * PropertyDetailFragment pages built with 1, 2 and 3, each matched by index to one of the three
 * labels in title. It attaches the pages through FragAdapter and links the tabs to the pager.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.adapter.FragAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.fragment.PropertyDetailFragment;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyActivity extends BaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_p_balance)
    TextView tvPBalance;
    @BindView(R.id.tv_z_balance)
    TextView tvZBalance;
    @BindView(R.id.tv_g_balance)
    TextView tvGBalance;
    /**
     * Labels for the three fragments, matched by index, so the two lists must stay the same
     * length.
     */
    private String[] title = new String[]{"全部", "收入", "支出"};
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_property);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        fragments.add(PropertyDetailFragment.newInstance(1));
        fragments.add(PropertyDetailFragment.newInstance(2));
        fragments.add(PropertyDetailFragment.newInstance(3));
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments, title));
        tablayout.setupWithViewPager(viewPager);

        // Balances are read from profileInfo once, in onCreate, and are not refreshed later. A
        // value that Utils.isEmpty reports as empty is shown as 0, so a missing z balance displays
        // 0.
        tvZBalance.setText(Utils.isEmpty(profileInfo.getzBalance()) ? "0" : profileInfo.getzBalance());
        tvPBalance.setText(Utils.isEmpty(profileInfo.getpBalance()) ? "0" : profileInfo.getpBalance());
        tvGBalance.setText(Utils.isEmpty(profileInfo.getgBalance()) ? "0" : profileInfo.getgBalance());
    }


}
