package com.fentenix.alpha.pay.channel.alipay;

import java.util.Map;

// Stands in for the pay SDK's PayResult: the resultStatus of an Alipay result map.
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
