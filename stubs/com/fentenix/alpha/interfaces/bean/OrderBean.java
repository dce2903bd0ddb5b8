package com.fentenix.alpha.interfaces.bean;

// Stands in for the pay SDK's OrderBean: the pay method and the order string for the channel.
public class OrderBean {
    private final int payType;
    private final String payParam;

    public OrderBean(int payType, String payParam) {
        this.payType = payType;
        this.payParam = payParam;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayParam() {
        return payParam;
    }
}
