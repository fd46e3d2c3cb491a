/*
 * Stores one company the user belongs to as a Realm row keyed by company id. It holds flags for
 * default and creator, and a sort time kept alongside the text creation date.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One company of the user's company list (company list request); mSortAtTime is created_at in milliseconds, for sorting.
 */
public class CompanyListModel extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;
    private String name;
    /**
     * created_at and mSortAtTime are independent fields: setting one does not update the other, so
     * whoever fills the row must set both.
     */
    private String created_at;
    private boolean is_default;
    private boolean is_creator;
    private long mSortAtTime;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public boolean getIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public boolean getIs_creator() {
        return is_creator;
    }

    public void setIs_creator(boolean is_creator) {
        this.is_creator = is_creator;
    }

    /**
     * The accessor names keep the m prefix of the field.
     */
    public long getmSortAtTime() {
        return mSortAtTime;
    }

    public void setmSortAtTime(long mSortAtTime) {
        this.mSortAtTime = mSortAtTime;
    }
}
