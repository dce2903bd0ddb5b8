package com.quadaren.auction.utils;

public class Constant {
    /**
     * Host of the app's backend, without a trailing slash (UrlManager appends "/api/..." once,
     * when it is first loaded). Set it with the system property auction.api.host.
     */
    public static String API_HOST = System.getProperty("auction.api.host", "http://127.0.0.1:8080");
    /**
     * Authorization code of a WeChat login, handed to LoginFragment, which resets it to "".
     */
    public static String TEMP_CODE = "";
}
