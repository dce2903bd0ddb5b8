/*
 * Read-only holder that Gson fills with an access token, its expiry and an openid. It has no
 * setters, and expiresIn stays a string, so callers must parse it if they need a number.
 */
package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The login reply of the QQ SDK.
 */
public class QQInfo {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private String expiresIn;
    @SerializedName("openid")
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getOpenid() {
        return openid;
    }
}
