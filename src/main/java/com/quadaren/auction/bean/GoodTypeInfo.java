/*
 * Gson-filled pair of a category id and its display name, both as strings and both settable.
 */
package com.quadaren.auction.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A goods category.
 */
public class GoodTypeInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
