/*
 * Binds user share posts into rows with an avatar, name, time, goods title, text and a nested
 * image grid. Tapping any image in the grid opens SunDetailActivity, with the whole post passed as
 * a Parcelable under "extra_sun_info". The title can be hidden for every row through setShowTitle.
 */
package com.quadaren.auction.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.SunDetailActivity;
import com.quadaren.auction.bean.SunSquareInfo;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SunSquareAdapter extends BaseQuickAdapter<SunSquareInfo, BaseViewHolder> {
    private boolean showTitle = true;
    private ItemImageAdapter adapter;

    public SunSquareAdapter(@Nullable List<SunSquareInfo> data) {
        super(R.layout.layout_sun_square_item, data);
    }

    /**
     * Only affects rows bound after the call. Rows already on screen keep their title state until
     * they are rebound, for example after notifyDataSetChanged.
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, SunSquareInfo item) {
        CircleImageView ivAvatar=helper.getView(R.id.iv_avatar);
        GlideUtils.load(mContext,item.getFacePic(),ivAvatar);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_date, Utils.timedate(item.getAddtime()));
        helper.setText(R.id.tv_title, item.getGoodName());
        helper.setVisible(R.id.tv_title, showTitle);
        helper.setText(R.id.tv_desc, item.getContents());
        helper.addOnClickListener(R.id.rv_img);
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        List<String> imgs = item.getImgs();
        // A null image list hides the grid, while an empty list still shows the grid with no
        // cells.
        if (imgs != null) {
            rvImg.setVisibility(View.VISIBLE);
            // A fresh ItemImageAdapter is built on every bind; otherwise a recycled row would keep
            // showing the previous post's images.
            ItemImageAdapter adapter = new ItemImageAdapter(imgs);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("extra_sun_info",item);
                    Intent intent = new Intent(mContext, SunDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            rvImg.setAdapter(adapter);
        } else {
            rvImg.setVisibility(View.GONE);
        }
    }
}
