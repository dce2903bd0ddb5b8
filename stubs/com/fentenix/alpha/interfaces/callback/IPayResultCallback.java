package com.fentenix.alpha.interfaces.callback;

// Stands in for the pay SDK's IPayResultCallback: resultCode 0 is paid, any other code is not.
public interface IPayResultCallback {
    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
