package com.quadaren.auction.http;

import android.content.Context;

import com.quadaren.auction.listener.RequestCallBack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One OkHttp client for the app. Every call is enqueued; on OkHttp's thread the callback gets
 * onResponse (any status) or onFailure, and then onRequestFinish.
 */
public class HttpEngine {
    private static HttpEngine instance;
    private OkHttpClient client;

    private HttpEngine() {
        // Uploads send base64 images in a form field, so writes and reads get a long time.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpEngine getInstance(Context context) {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /**
     * Form POST of params; a null value is sent as "".
     */
    public Call asyncPost(HttpTag tag, String url, Map<String, String> params, RequestCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return enqueue(tag, new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    public Call asyncGetNormal(HttpTag tag, String url, RequestCallBack callBack) {
        return enqueue(tag, new Request.Builder().url(url).get().build(), callBack);
    }

    private Call enqueue(final HttpTag tag, Request request, final RequestCallBack callBack) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    callBack.onFailure(tag, call, e);
                } finally {
                    callBack.onRequestFinish(tag);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callBack.onResponse(tag, call, response);
                } finally {
                    callBack.onRequestFinish(tag);
                }
            }
        });
        return call;
    }
}
