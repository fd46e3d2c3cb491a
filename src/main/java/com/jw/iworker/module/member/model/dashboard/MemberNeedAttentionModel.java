/*
 * Serializable holder for one attention item: the object's id and id_type, a message and a figure.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;

/**
 * An object whose members need attention: the message and its figure.
 */
public class MemberNeedAttentionModel implements Serializable {

    private int id;
    /**
     * id_type is stored next to id, with no checks.
     */
    private int id_type;
    private String msg;
    /**
     * A String, unlike the numeric data fields of the ratio models, so the figure is passed on as
     * text.
     */
    private String data;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
