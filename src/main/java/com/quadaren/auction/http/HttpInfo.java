/*
 * A value holder with two constructors and only getters, so an instance keeps exactly what its
 * constructor received and nothing changes it afterwards.
 */
package com.quadaren.auction.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * One finished request: its tag and call with either the body text or the error.
 */
public class HttpInfo {
    private HttpTag httpTag;
    private Call call;
    private String result;
    private IOException exception;

    /**
     * Exception stays null here, as result does in the other constructor, so the non-null getter
     * shows which case applies.
     */
    public HttpInfo(HttpTag httpTag, Call call, String result) {
        this.httpTag = httpTag;
        this.call = call;
        this.result = result;
    }

    public HttpInfo(HttpTag httpTag, Call call, IOException exception) {
        this.httpTag = httpTag;
        this.call = call;
        this.exception = exception;
    }

    public HttpTag getHttpTag() {
        return httpTag;
    }

    public Call getCall() {
        return call;
    }

    public String getResult() {
        return result;
    }

    public IOException getException() {
        return exception;
    }
}
