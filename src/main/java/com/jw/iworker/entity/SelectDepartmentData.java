package com.jw.iworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A chosen department handed back to the caller: its id and name, and for a department with
 * lower departments (type 1) the ids and names of all its users.
 */
public class SelectDepartmentData implements Parcelable {
    private long id;
    private String name;
    private int type;
    private List<Long> mHasUserIdList = new ArrayList<>();
    private List<String> mHasUserUserList = new ArrayList<>();

    public SelectDepartmentData() {
    }

    protected SelectDepartmentData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
        in.readList(mHasUserIdList, Long.class.getClassLoader());
        in.readStringList(mHasUserUserList);
    }

    public static final Creator<SelectDepartmentData> CREATOR = new Creator<SelectDepartmentData>() {
        @Override
        public SelectDepartmentData createFromParcel(Parcel in) {
            return new SelectDepartmentData(in);
        }

        @Override
        public SelectDepartmentData[] newArray(int size) {
            return new SelectDepartmentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeList(mHasUserIdList);
        dest.writeStringList(mHasUserUserList);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getmHasUserIdList() {
        return mHasUserIdList;
    }

    public void setmHasUserIdList(List<Long> mHasUserIdList) {
        this.mHasUserIdList = mHasUserIdList;
    }

    public List<String> getmHasUserUserList() {
        return mHasUserUserList;
    }

    public void setmHasUserUserList(List<String> mHasUserUserList) {
        this.mHasUserUserList = mHasUserUserList;
    }
}
