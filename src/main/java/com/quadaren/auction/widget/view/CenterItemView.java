/*
 * A row that shows a remote icon and a name and, when tapped, opens H5Activity on a given page.
 * init inflates the layout into this view and binds its children so that setData can fill them.
 * Each setData call replaces the click listener with one that holds the newest name and url.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.activity.H5Activity;
import com.quadaren.auction.utils.GlideUtils;

public class CenterItemView extends LinearLayout {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    public CenterItemView(Context context) {
        super(context);
        init();
    }

    public CenterItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Because this is passed as root, the layout's children are attached to this LinearLayout
        // and the returned view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_center_item, this);
        ButterKnife.bind(this, view);
    }


    /**
     * 设置数据
     */
    public void setData(String iconUrl, final String name, final String url) {
        GlideUtils.load(getContext(), iconUrl, ivIcon);
        tvName.setText(name);
        // The listener is set on the whole view, not on llItem; the title and the url are passed
        // to H5Activity as extras under extra_title and extra_url.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_title", name);
                bundle.putString("extra_url", url);
                Intent intentH5 = new Intent(getContext(), H5Activity.class);
                intentH5.putExtras(bundle);
                getContext().startActivity(intentH5);
            }
        });
    }
}
