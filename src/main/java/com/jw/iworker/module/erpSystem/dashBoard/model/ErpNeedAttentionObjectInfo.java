/*
 * Serializable holder for one message together with the id, id_type, name and level of the object
 * it concerns, all set and read through plain accessors.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;

/**
 * One message about an object (e.g. a store) that needs attention.
 */
public class ErpNeedAttentionObjectInfo implements Serializable {

    private int id;
    private int id_type;
    private String name;
    private int level;
    /**
     * A single message; ErpNeedAttentionObjectListMsgInfo has the same other fields but a list of
     * messages in its place.
     */
    private String msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
