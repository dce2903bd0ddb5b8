/*
 * Holds one finished deal for a good: order id, buyer name, face picture, price, final time and
 * final price. Gson fills it from JSON through the serialized names, and plain getters and setters
 * expose each field. Every field is a String, so prices and times stay in the text form the server
 * sends.
 */
package com.quadaren.auction.fragment;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DealInfo {

    /**
     * The annotations map the snake_case JSON keys onto these fields; renaming a field is
     * harmless, but changing an annotation string breaks parsing of that key.
     */
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("face_pic")
    private String facePic;
    @SerializedName("price")
    private String price;
    @SerializedName("final_time")
    private String finalTime;
    @SerializedName("final_price")
    private String finalPrice;

    /**
     * Parses one JSON object with a fresh Gson; keys that are not annotated are ignored, missing
     * keys leave their fields null, and malformed JSON throws Gson's JsonSyntaxException.
     */
    public static DealInfo objectFromData(String str) {

        return new Gson().fromJson(str, DealInfo.class);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }
}
