/*
 * Holds one entry with a user name, face picture, add time, goods name, text contents and a
 * comma-separated image string, decoded from JSON via objectFromData and passed between components
 * as a Parcelable. getImgs splits the img string on each call instead of reading the imgs field.
 * The imgs field is written only by setImgs and the Parcel constructor, and read only by
 * writeToParcel.
 */
package com.quadaren.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quadaren.auction.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class SunSquareInfo implements Parcelable {

    @SerializedName("user_name")
    private String userName;
    @SerializedName("face_pic")
    private String facePic;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("good_name")
    private String goodName;
    @SerializedName("contents")
    private String contents;
    @SerializedName("img")
    private String img;

    private List<String> imgs;

    /**
     * Splits img on commas into a list backed by the split array, so add or remove throw
     * UnsupportedOperationException. For example, "a.jpg,b.jpg" gives two entries, and split drops
     * a trailing comma. Returns null, not an empty list, when Utils.isEmpty reports img empty.
     */
    public List<String> getImgs(){
        List<String> imgList = null;
        if(!Utils.isEmpty(img)){
            imgList = Arrays.asList(img.split(","));
        }

        return imgList;
    }

    public void setImgs(List<String> imgs){
        this.imgs = imgs;
    }

    /**
     * Uses a fresh Gson per call; the img key fills the raw string, and imgs is filled only if the
     * JSON has a key spelled imgs.
     */
    public static SunSquareInfo objectFromData(String str) {

        return new Gson().fromJson(str, SunSquareInfo.class);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public SunSquareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes imgs as held, not the getImgs result, and in the order the Parcel constructor reads.
     * writeStringList records a null list so that createStringArrayList returns null on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.facePic);
        dest.writeString(this.addtime);
        dest.writeString(this.goodName);
        dest.writeString(this.contents);
        dest.writeString(this.img);
        dest.writeStringList(this.imgs);
    }

    protected SunSquareInfo(Parcel in) {
        this.userName = in.readString();
        this.facePic = in.readString();
        this.addtime = in.readString();
        this.goodName = in.readString();
        this.contents = in.readString();
        this.img = in.readString();
        this.imgs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SunSquareInfo> CREATOR = new Parcelable.Creator<SunSquareInfo>() {
        @Override
        public SunSquareInfo createFromParcel(Parcel source) {
            return new SunSquareInfo(source);
        }

        @Override
        public SunSquareInfo[] newArray(int size) {
            return new SunSquareInfo[size];
        }
    };
}
