/*
 * Carries a picked department or group between screens, either by Java serialization or as a
 * Parcelable. writeToParcel and the Parcel constructor share a fixed order: id, name, type, the
 * selected flag as one byte, a presence byte for the member-id list, the list itself when present,
 * and then the member-name list.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A department (type 1) or user group (type 0) picked on the select screens; a group carries its
 * members' ids and names at matching indexes.
 */
public class SelectDepartmentData implements Parcelable, Serializable {
    private long id;
    private String name;
    private int type;
    private boolean isSelected;
    private List<Long> mHasUserIdList;
    private List<String> mHasUserUserList;

    public SelectDepartmentData() {
    }

    protected SelectDepartmentData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
        // Any non-zero byte reads as true, while writeToParcel writes only 1 or 0.
        isSelected = in.readByte() != 0;
        // The presence byte keeps a null id list null after the round trip, while an empty list
        // comes back as a new empty list.
        if (in.readByte() != 0) {
            mHasUserIdList = new ArrayList<>();
            // Elements are read with the class loader of Long, the boxed type the list holds.
            in.readList(mHasUserIdList, Long.class.getClassLoader());
        }
        // createStringArrayList returns null when writeStringList was given null, so the name list
        // needs no presence byte.
        mHasUserUserList = in.createStringArrayList();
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

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (mHasUserIdList != null ? 1 : 0));
        if (mHasUserIdList != null) {
            dest.writeList(mHasUserIdList);
        }
        dest.writeStringList(mHasUserUserList);
    }
}
