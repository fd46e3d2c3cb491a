/*
 * Serializable settings for a member dashboard, with plain getters and setters and no checks.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;
import java.util.List;

/**
 * What a member dashboard shows: the object (id, name, id_type), the date range type, the request key and the modules it may view.
 */
public class MemberDashBoardCommonModel implements Serializable {

    /**
     * A long here, while the rows of the other dashboard models use int ids.
     */
    private long id;
    private String name;
    private int id_type;
    /**
     * The date range type as an int. Nothing here checks which values are allowed.
     */
    private int date_type;
    /**
     * The request key string, stored and returned unchanged.
     */
    private String guid_key;
    /**
     * Module names as strings. The setter keeps the caller's list by reference, and the getter
     * returns null until a list is set.
     */
    private List<String> module;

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

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public int getDate_type() {
        return date_type;
    }

    public void setDate_type(int date_type) {
        this.date_type = date_type;
    }

    public String getGuid_key() {
        return guid_key;
    }

    public void setGuid_key(String guid_key) {
        this.guid_key = guid_key;
    }

    public List<String> getModule() {
        return module;
    }

    public void setModule(List<String> module) {
        this.module = module;
    }
}
