package com.fentenix.alpha.interfaces.callback;

// Stands in for the pay SDK's PayCallback: a channel's outcome.
public interface PayCallback {
    void onPaySuccess();

    void onPayFail(String msg);

    void onPayCancel(int code);
}
