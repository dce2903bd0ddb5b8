/*
 * Receives the Alipay SDK result on the handler's thread, reports it to the server and an event
 * tracker, then maps the result status to one PayCallback method.
 */
package com.fentenix.alpha.pay.channel.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fentenix.alpha.interfaces.network.HttpReqTask;
import com.fentenix.alpha.log.Logger;
import com.fentenix.alpha.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果处理
 */
class PayResultHandler extends Handler {
	final AliPayHandler payHandler;

	PayResultHandler(AliPayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1, as sent by PayThread, is handled; other messages are ignored.
		switch (msg.what) {
		case 1: {
			//上报支付Log
			HttpReqTask.getInstance().payReport(msg.obj.toString());			
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			// An empty status fails at once, before the event is tracked.
			if (payResult == null
					|| TextUtils.isEmpty(payResult.getResultStatus())) {
				payHandler.payCallback.onPayFail("支付失败");
				return;
			}

			String code = payResult.getResultStatus();
			Map<String, String> evtMap = new HashMap<String, String>();
			// paytype is added only while an order is held; code is always added.
			if(payHandler.payOrder != null){
				evtMap.put("paytype", String.valueOf(payHandler.payOrder.getPayType()));
			}
			evtMap.put("code", code);
			EventTracker.track("pay_return_code", evtMap);
			
			// 判断resultStatus 为“9000”则代表支付成功
			if (code.equals("9000")) {
				Logger.info(AliPayHandler.TAG, "---支付成功log-");
				payHandler.payCallback.onPaySuccess();
			} else if (code.equals("8000")) {
				payHandler.payCallback.onPayFail("正在处理中");
			} else if (code.equals("6001")) {
				// Cancel passes the numeric status to the callback instead of a message.
				payHandler.payCallback.onPayCancel(6001);
				return;
			} else if (code.equals("6002")) {
				payHandler.payCallback.onPayFail("网络连接出错");
			} else {
				payHandler.payCallback.onPayFail("支付失败");
			}
			break;
		}
		default:
			break;
		}
	}
}
