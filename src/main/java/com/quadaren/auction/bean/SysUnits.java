package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One system unit or banner: a named value with an image and where a tap leads (url_type 1 web
 * page, 2 goods id, 3 recharge).
 */
public class SysUnits implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("tab")
    private String tab;
    @SerializedName("value")
    private String value;
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;
    @SerializedName("url_type")
    private int urlType;

    public String getTab() {
        return tab;
    }

    public String getValue() {
        return value;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }
}
