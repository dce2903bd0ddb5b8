/*
 * Holds a delivery and payout record that Gson fills from the JSON keys in @SerializedName, and
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the nine strings in one fixed order, and CREATOR is what the framework calls to
 * rebuild an instance. id has a getter but no setter, so within this class it is set only by Gson
 * or by unparcelling.
 */
package com.quadaren.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's delivery and payout details; id goes back to the server as address_id.
 */
public class AddressInfo implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("area")
    private String area;
    @SerializedName("address")
    private String address;
    @SerializedName("remark")
    private String remark;
    @SerializedName("qq_number")
    private String qqNumber;
    @SerializedName("zfb_number")
    private String zfbNumber;
    @SerializedName("zfb_name")
    private String zfbName;

    /**
     * Empty record for building in code. Every field stays null until a setter or Gson fills it.
     */
    public AddressInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so adding or reordering a field means changing both methods together; otherwise
     * values land in the wrong fields.
     */
    protected AddressInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        area = in.readString();
        address = in.readString();
        remark = in.readString();
        qqNumber = in.readString();
        zfbNumber = in.readString();
        zfbName = in.readString();
    }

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getZfbNumber() {
        return zfbNumber;
    }

    public void setZfbNumber(String zfbNumber) {
        this.zfbNumber = zfbNumber;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip unchanged.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(remark);
        dest.writeString(qqNumber);
        dest.writeString(zfbNumber);
        dest.writeString(zfbName);
    }

    /**
     * Android finds this by the exact name CREATOR on a public static field when rebuilding the
     * object from a Parcel, so it must not be renamed.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            // Only allocates; every slot is null until filled.
            return new AddressInfo[size];
        }
    };
}
