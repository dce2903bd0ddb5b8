package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One balance change; balance_value stays text because it is shown as it is.
 */
public class PropertyInfo {
    @SerializedName("remark")
    private String remark;
    @SerializedName("addtime")
    private String addTime;
    @SerializedName("balance_value")
    private String balanceValue;

    public String getRemark() {
        return remark;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBalanceValue() {
        return balanceValue;
    }
}
