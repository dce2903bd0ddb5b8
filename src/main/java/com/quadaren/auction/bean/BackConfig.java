/*
 * Holds one JSON record decoded by Gson into three string fields and a float total, with
 * objectFromData as the entry point and plain accessors over the decoded values.
 */
package com.quadaren.auction.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BackConfig {

    @SerializedName("id")
    private String id;
    @SerializedName("auc_number")
    private String aucNumber;
    @SerializedName("ret_number")
    private String retNumber;
    @SerializedName("sum_cost")
    private float sumCost;

    /**
     * Builds a fresh Gson per call and maps keys through the SerializedName annotations; malformed
     * JSON makes Gson throw, and absent keys leave a field null or 0.
     */
    public static BackConfig objectFromData(String str) {

        return new Gson().fromJson(str, BackConfig.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAucNumber() {
        return aucNumber;
    }

    public void setAucNumber(String aucNumber) {
        this.aucNumber = aucNumber;
    }

    public String getRetNumber() {
        return retNumber;
    }

    public void setRetNumber(String retNumber) {
        this.retNumber = retNumber;
    }

    public float getSumCost() {
        return sumCost;
    }

    public void setSumCost(float sumCost) {
        this.sumCost = sumCost;
    }
}
