/*
 * Carries one goods listing decoded from JSON, keeping nearly every value as the raw string the
 * server sent, prices and flags included, so any arithmetic is left to callers that parse them.
 * Only isDifBuy and tolBuytime are ints. The class has no parsing helper of its own; Gson fills it
 * through reflection, and callers read it back through its getters and setters.
 */
package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

public class BaseInfo {

    /**
     * Each SerializedName string is the JSON key Gson matches, so a Java field can be renamed
     * freely, but changing a key string stops that value from being filled.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("good_name")
    private String goodName;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Prices stay strings such as "12.50". Callers that compare or add them must parse them first,
     * and a blank or non-numeric value fails at that parse rather than during decoding.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("auction")
    private String auction;
    @SerializedName("img")
    private String img;
    @SerializedName("remark")
    private String remark;
    @SerializedName("a_price")
    private String aPrice;
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("now_price")
    private String nowPrice;
    /**
     * These flags are held as String here, while GoodsInfo decodes the same keys into int, so code
     * moving values between the two classes must convert them.
     */
    @SerializedName("is_on_sale")
    private String isOnSale;
    @SerializedName("is_collected")
    private String isCollected;
    @SerializedName("g_time")
    private String gTime;
    @SerializedName("start_price")
    private String startPrice;
    @SerializedName("service_price")
    private String servicePrice;
    /**
     * Primitive int fields stay 0 when the key is absent from the JSON; if the server sends a
     * non-numeric string for them, Gson throws instead of leaving 0.
     */
    @SerializedName("is_dif_buy")
    private int isDifBuy;
    @SerializedName("up_range")
    private String upRange;
    @SerializedName("tol_buytime")
    private int tolBuytime;
    @SerializedName("back_rate")
    private String backRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAuction() {
        return auction;
    }

    public void setAuction(String auction) {
        this.auction = auction;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAPrice() {
        return aPrice;
    }

    public void setAPrice(String aPrice) {
        this.aPrice = aPrice;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getGTime() {
        return gTime;
    }

    public void setGTime(String gTime) {
        this.gTime = gTime;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getIsDifBuy() {
        return isDifBuy;
    }

    public void setIsDifBuy(int isDifBuy) {
        this.isDifBuy = isDifBuy;
    }

    public String getUpRange() {
        return upRange;
    }

    public void setUpRange(String upRange) {
        this.upRange = upRange;
    }

    public int getTolBuytime() {
        return tolBuytime;
    }

    public void setTolBuytime(int tolBuytime) {
        this.tolBuytime = tolBuytime;
    }

    public String getBackRate() {
        return backRate;
    }

    public void setBackRate(String backRate) {
        this.backRate = backRate;
    }
}
