package com.quadaren.auction.listener;

import com.quadaren.auction.http.HttpTag;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * HttpEngine calls onResponse or onFailure on OkHttp's thread, then onRequestFinish.
 */
public interface RequestCallBack {

    void onFailure(HttpTag httpTag, Call call, IOException e);

    void onResponse(HttpTag httpTag, Call call, Response response);

    void onRequestFinish(HttpTag httpTag);
}
