/*
 * Holds one call participant and flattens it into an Android Parcel and back. writeToParcel writes
 * id, name, phone, url, state and is_mute in that order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.jw.iworker.module.chat.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A participant of a multi-party call: user id, name, phone, avatar url, call state (see
 * MultPrepareCallActivity, e.g. DILA_CALL, NO_RESPONCE) and is_mute (0 = not muted). Parcelable,
 * since the chosen people are passed to the call screens as a parcelable list ("home").
 */
public class UserSimpleInfo implements Parcelable {
    private long id;
    private String name;
    private String phone;
    private String url;
    private int state;
    private int is_mute;

    public UserSimpleInfo() {
    }

    /**
     * A Parcel carries no field names, only values in sequence, so each read here must sit at the
     * same position as its write in writeToParcel. Adding a field to one method but not the other
     * shifts every later value into the wrong field.
     */
    protected UserSimpleInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        phone = in.readString();
        url = in.readString();
        state = in.readInt();
        is_mute = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel; newArray
     * serves typed arrays.
     */
    public static final Creator<UserSimpleInfo> CREATOR = new Creator<UserSimpleInfo>() {
        @Override
        public UserSimpleInfo createFromParcel(Parcel in) {
            return new UserSimpleInfo(in);
        }

        @Override
        public UserSimpleInfo[] newArray(int size) {
            return new UserSimpleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(url);
        dest.writeInt(state);
        dest.writeInt(is_mute);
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(int is_mute) {
        this.is_mute = is_mute;
    }
}
