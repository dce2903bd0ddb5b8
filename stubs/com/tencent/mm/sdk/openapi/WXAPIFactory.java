// Stand-in for the WeChat SDK's WXAPIFactory: WeChat sign-in is not available, so the IWXAPI it
// makes registers nothing and sends no request (both answer false; no sign-in takes place).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "WeChat sign-in is not available");
                return false;
            }
        };
    }
}
