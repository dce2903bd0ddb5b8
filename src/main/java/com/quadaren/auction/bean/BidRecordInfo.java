package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One bid: who placed it, from where, and the price after it.
 */
public class BidRecordInfo {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("now_price")
    private String nowPrice;

    public String getUserName() {
        return userName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getNowPrice() {
        return nowPrice;
    }
}
