/*
 * Represents one order, decoded from JSON by Gson through objectFromData and passed between
 * Android components as a Parcelable. Unlike GoodsInfo, its prices are floats, so they arrive
 * already numeric. writeToParcel and the Parcel constructor copy all thirteen fields in one
 * matching order. isGwPriceLock starts at 1 unless the JSON or a Parcel supplies another value.
 */
package com.quadaren.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OrderInfo implements Parcelable {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("type")
    private int type;
    @SerializedName("good_id")
    private String goodId;
    @SerializedName("status")
    private int status;
    @SerializedName("auction_time")
    private int auctionTime;
    @SerializedName("good_pic")
    private String goodPic;
    @SerializedName("price")
    private float price;
    @SerializedName("gw_price")
    private float gwPrice;
    @SerializedName("final_price")
    private float finalPrice;
    /**
     * Gson creates the object through the public no-arg constructor, so this default of 1 stays
     * when the key is absent; a JSON value, the setter or the Parcel constructor replaces it.
     */
    @SerializedName("is_gw_price_lock")
    private int isGwPriceLock = 1;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("c_phone")
    private String cPhone;
    @SerializedName("address")
    private String address;

    /**
     * Parses a JSON object string into a new OrderInfo using a fresh Gson instance. Bad JSON makes
     * Gson throw, and so does a non-numeric value sent for one of the float or int fields.
     */
    public static OrderInfo objectFromData(String str) {

        return new Gson().fromJson(str, OrderInfo.class);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuctionTime() {
        return auctionTime;
    }

    public void setAuctionTime(int auctionTime) {
        this.auctionTime = auctionTime;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getGwPrice() {
        return gwPrice;
    }

    public void setGwPrice(float gwPrice) {
        this.gwPrice = gwPrice;
    }

    public int getIsGwPriceLock() {
        return isGwPriceLock;
    }

    public void setIsGwPriceLock(int isGwPriceLock) {
        this.isGwPriceLock = isGwPriceLock;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * Spelled getCPhone with a capital C, whereas GoodsInfo spells it getcPhone.
     */
    public String getCPhone() {
        return cPhone;
    }

    public void setCPhone(String cPhone) {
        this.cPhone = cPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public OrderInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the Parcel constructor: each value is read back by
     * position and type, so inserting or reordering a write without the matching read corrupts
     * every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeInt(this.type);
        dest.writeString(this.goodId);
        dest.writeInt(this.status);
        dest.writeInt(this.auctionTime);
        dest.writeString(this.goodPic);
        dest.writeFloat(this.price);
        dest.writeFloat(this.gwPrice);
        dest.writeFloat(this.finalPrice);
        dest.writeInt(this.isGwPriceLock);
        dest.writeString(this.consignee);
        dest.writeString(this.cPhone);
        dest.writeString(this.address);
    }

    /**
     * Reads fields in exactly writeToParcel's sequence; isGwPriceLock's initializer runs first and
     * is then overwritten by the parcelled value.
     */
    protected OrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.type = in.readInt();
        this.goodId = in.readString();
        this.status = in.readInt();
        this.auctionTime = in.readInt();
        this.goodPic = in.readString();
        this.price = in.readFloat();
        this.gwPrice = in.readFloat();
        this.finalPrice = in.readFloat();
        this.isGwPriceLock = in.readInt();
        this.consignee = in.readString();
        this.cPhone = in.readString();
        this.address = in.readString();
    }

    /**
     * Framework entry point for rebuilding OrderInfo instances and arrays from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
