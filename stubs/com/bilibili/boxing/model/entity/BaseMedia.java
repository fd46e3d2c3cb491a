// Stand-in for boxing 1.0.x (com.bilibili.boxing), the media picker, which no served artifact provides.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked media file: its id in the media store, its path and its size. */
public abstract class BaseMedia implements Parcelable {
    protected String mId;
    protected String mPath;
    protected long mSize;

    public BaseMedia(String id, String path) {
        mId = id;
        mPath = path;
    }

    protected BaseMedia(Parcel in) {
        mId = in.readString();
        mPath = in.readString();
        mSize = in.readLong();
    }

    public String getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPath);
        dest.writeLong(mSize);
    }
}
