/*
 * Carries one message that Gson builds from JSON and that can move between Android components as a
 * Parcelable. Only isRead can change after creation, through setIsRead; the other fields come from
 * Gson or from a Parcel. writeToParcel and the Parcel constructor share one order: four strings,
 * then the int.
 */
package com.quadaren.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user message or notice; addtime is in Unix seconds, is_read 0 means unread.
 */
public class MessageInfo implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("is_read")
    private int isRead;

    public MessageInfo() {
    }

    /**
     * Must mirror writeToParcel exactly. readInt comes last because isRead was written last.
     */
    protected MessageInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        addtime = in.readString();
        isRead = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * The only mutable field. The change stays in this object; nothing in this class sends it
     * anywhere.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(addtime);
        dest.writeInt(isRead);
    }

    /**
     * Looked up by name by the framework when unparcelling; newArray returns an array of nulls.
     */
    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel in) {
            return new MessageInfo(in);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
