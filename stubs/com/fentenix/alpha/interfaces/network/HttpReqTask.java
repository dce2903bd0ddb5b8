package com.fentenix.alpha.interfaces.network;

import com.fentenix.alpha.log.Logger;
import com.fentenix.network.http.HttpRequester;

import java.nio.charset.Charset;

// Stands in for the pay SDK's HttpReqTask: the client of the pay server (see HttpRequester).
public class HttpReqTask {
    private static final HttpReqTask instance = new HttpReqTask();

    public static HttpReqTask getInstance() {
        return instance;
    }

    /** Sends the channel's raw result to the pay server in the background. */
    public void payReport(final String report) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post("/pay/report", report);
            }
        }).start();
    }

    /** Asks the pay server for the signed result of the order in transData; "" when none. Blocks. */
    public String queryResult(String transData) {
        return post("/pay/result", transData);
    }

    private String post(String path, String body) {
        try {
            return HttpRequester.getInstance().request(HttpRequester.serverUrl() + path, "POST",
                    body.getBytes(Charset.forName("UTF-8")), true, null, 10000, 10000, null);
        } catch (Exception e) {
            Logger.error("HttpReqTask", e.toString());
            return "";
        }
    }
}
