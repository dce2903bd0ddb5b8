/*
 * Describes the signed-in user as Gson reads it from JSON, and is Serializable so the whole object
 * can be stored as bytes and read back. The three balances are strings with setters, as are name,
 * phone and facePic, so a caller can update a copy in place. id, alisa and isNewUser have no
 * setters and keep what parsing gave them.
 */
package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user, cached in ACache under "key_profile".
 */
public class ProfileInfo implements Serializable {
    /**
     * Fixed so that serialized copies keep loading after compatible changes to the class. Changing
     * it makes objects stored earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("face_pic")
    private String facePic;
    @SerializedName("alisa")
    private String alisa;
    /**
     * Filled from a JSON boolean. If the key is missing, Gson leaves it at false.
     */
    @SerializedName("is_new_user")
    private boolean isNewUser;
    @SerializedName("z_balance")
    private String zBalance;
    @SerializedName("p_balance")
    private String pBalance;
    @SerializedName("g_balance")
    private String gBalance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getAlisa() {
        return alisa;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * The accessor names keep the field spelling, with a lowercase letter before the capital, as
     * in getzBalance.
     */
    public String getzBalance() {
        return zBalance;
    }

    public void setzBalance(String zBalance) {
        this.zBalance = zBalance;
    }

    public String getpBalance() {
        return pBalance;
    }

    public void setpBalance(String pBalance) {
        this.pBalance = pBalance;
    }

    public String getgBalance() {
        return gBalance;
    }

    public void setgBalance(String gBalance) {
        this.gBalance = gBalance;
    }
}
