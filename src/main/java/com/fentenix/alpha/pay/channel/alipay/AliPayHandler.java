/*
 * Runs an Alipay payment for one order. startPay stores the activity, order and callback in fields
 * that PayThread and PayResultHandler read later, so a new payment replaces the state of the one
 * before. The SDK call runs on a PayThread, and its result comes back as a message to
 * resultHandler, which turns it into a callback.
 */
package com.fentenix.alpha.pay.channel.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.fentenix.alpha.AppContextHolder;
import com.fentenix.alpha.interfaces.PayChannelInterface;
import com.fentenix.alpha.interfaces.bean.OrderBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;
import com.fentenix.alpha.log.Logger;

/** 
 * 支付入口方法，支付结果返回 
 */
@SuppressLint("HandlerLeak") 
public class AliPayHandler implements PayChannelInterface {
	public static final String TAG = AliPayHandler.class.getSimpleName();
	//订单对象，保存当前订单信息
	OrderBean payOrder;
	PayCallback payCallback;
	Activity activity;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * this object, and results and callbacks run on that thread.
	 */
	Handler resultHandler = new PayResultHandler(this);
	
	/**
	 * 开始支付宝支付
	 */
	private void startAlipay(){
		// An order without a pay parameter string ends here with a failure callback and no thread.
		if(!TextUtils.isEmpty(payOrder.getPayParam())){
			launchAlipay(payOrder.getPayParam());
		}else{
			payCallback.onPayFail("支付通道维护中，请使用其他方式支付");
		}
	}
	
	private void launchAlipay(final String paramStr) {
		new PayThread(this, paramStr).start();
	}
	
	/**
	 * 开始支付流程
	 */
	@Override
	public void startPay(Activity activity, OrderBean payOrder, final PayCallback payCallback) {
		Logger.debug(TAG, "-----------alipay   start-------------");
		this.payOrder = payOrder;
		this.payCallback = payCallback;
		this.activity = activity;
		// With no application context the method returns without touching the callback, so the
		// caller gets no result at all.
		if(AppContextHolder.getInstance().getContext() == null){
			return;
		}else{
			startAlipay();
		}
	}
}
