/*
 * Carries a picked id and name between screens as a Parcelable: writeToParcel puts the id and then
 * the name, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id and name picked on a list screen and handed back under "extra.param.obj.key".
 */
public class Parameter implements Parcelable {
    private long id;
    private String name;

    public Parameter() {
    }

    /**
     * Reads must mirror writeToParcel field for field; adding a field to one side without the
     * other shifts every later value.
     */
    protected Parameter(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name is written and read back as null.
        dest.writeLong(id);
        dest.writeString(name);
    }
}
