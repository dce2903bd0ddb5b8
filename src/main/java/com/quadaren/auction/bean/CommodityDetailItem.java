/*
 * Wraps either a SunSquareInfo or a GoodsInfo as one row of a multi-type list, where getItemType
 * tells a BaseRecyclerViewAdapterHelper multi-item adapter which layout to use.
 */
package com.quadaren.auction.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommodityDetailItem implements MultiItemEntity {

    /**
     * Row type codes returned by getItemType; they must match the types the adapter registers
     * layouts for.
     */
    public static final int SUN = 1;
    public static final int DEAL = 2;
    public static final int RULE = 3;

    private int itemType;

    private SunSquareInfo sunSquareInfo;
    private GoodsInfo goodsInfo;


    /**
     * Only the payload passed in is set and the other stays null, so a row built here returns null
     * from getGoodsInfo.
     */
    public CommodityDetailItem(int itemType, SunSquareInfo sunSquareInfo) {
        this.itemType = itemType;
        this.sunSquareInfo = sunSquareInfo;
    }

    public CommodityDetailItem(int itemType, GoodsInfo goodsInfo) {
        this.itemType = itemType;
        this.goodsInfo = goodsInfo;
    }

    public SunSquareInfo getSunSquareInfo() {
        return sunSquareInfo;
    }

    public void setSunSquareInfo(SunSquareInfo sunSquareInfo) {
        this.sunSquareInfo = sunSquareInfo;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
