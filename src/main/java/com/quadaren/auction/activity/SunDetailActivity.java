/*
 * Shows one SunSquareInfo passed in the extra_sun_info extra: a header with the face image, goods
 * name, formatted add time and text, above a vertical list of its images in a BigImgAdapter. All
 * setup happens once in init; with no extra, the list gets no adapter and the screen stays empty.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.adapter.BigImgAdapter;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.SunSquareInfo;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.quadaren.auction.widget.view.TitleView;

public class SunDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    private BigImgAdapter adapter;
    private SunSquareInfo info;
    private View headerView;
    private ImageView ivIcon;
    private TextView tvTitle, tvDate, tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // This key must match the one SunSquareActivity uses when it opens this screen.
        info = getIntent().getParcelableExtra("extra_sun_info");
        if (info != null) {
            // Inflated with a null parent, so the root's layout_ attributes from XML are not
            // applied against the list.
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_sun_detail_header, null);
            adapter = new BigImgAdapter(info.getImgs());
            adapter.addHeaderView(headerView);
            refreshRecyclerView.setVerLayoutManager();
            refreshRecyclerView.setAdapter(adapter);
            // Lookups go through headerView rather than the activity, because the header is not
            // part of the content layout.
            ivIcon = headerView.findViewById(R.id.iv_icon);
            tvTitle = headerView.findViewById(R.id.tv_title);
            tvDate = headerView.findViewById(R.id.tv_date);
            tvContent = headerView.findViewById(R.id.tv_content);
            GlideUtils.load(this, info.getFacePic(), ivIcon);
            tvTitle.setText(info.getGoodName());
            tvDate.setText(Utils.timedate(info.getAddtime()));
            tvContent.setText(info.getContents());
        }
    }
}
