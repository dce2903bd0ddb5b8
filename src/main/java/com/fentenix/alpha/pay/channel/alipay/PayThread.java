/*
 * Runs the blocking Alipay SDK payV2 call on its own thread with the owner's activity and the pay
 * string, then posts the result map to the owner's resultHandler.
 */
package com.fentenix.alpha.pay.channel.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fentenix.alpha.log.Logger;

import java.util.Map;

class PayThread extends Thread{
	final AliPayHandler owner;
	final String payInfo;

	PayThread(AliPayHandler owner, String payInfo) {
		this.owner = owner;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
	    PayTask alipay = new PayTask(owner.activity);
	    
	    // 调用支付宝支付
	    Map<String, String> result = alipay.payV2(payInfo, true); 
		if(result != null) {
			Logger.info("alipay支付结果：", result);
		}
				
		Message msg = new Message();
		// PayResultHandler acts only on what 1; the map goes in obj even when it is null.
		msg.what = 1;
		msg.obj = result;
		
		owner.resultHandler.sendMessage(msg);
	}
}
