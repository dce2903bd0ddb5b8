package com.fentenix.alpha.interfaces;

import android.app.Activity;

import com.fentenix.alpha.interfaces.bean.OrderBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;

// Stands in for the pay SDK's PayChannelInterface: one pay channel.
public interface PayChannelInterface {
    void startPay(Activity activity, OrderBean payOrder, PayCallback payCallback);
}
