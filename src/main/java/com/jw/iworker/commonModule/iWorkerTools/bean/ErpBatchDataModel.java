/*
 * A serializable get/set holder for one pick-list row; nothing is computed.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;


import java.io.Serializable;

/**
 * One row of an ERP pick list (e.g. a batch); data keeps the whole row JSON.
 */
public class ErpBatchDataModel implements Serializable {
    /**
     * A primitive long, so a row whose id was never set reads as 0, not null.
     */
    private long id;
    private String name;
    /**
     * fill_char and first_char are free text; the class attaches no format to them.
     */
    private String fill_char;
    private String first_char;
    /**
     * Held as a String rather than a parsed object, so reading its fields means parsing it first.
     */
    private String data;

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

    public String getFill_char() {
        return fill_char;
    }

    public void setFill_char(String fill_char) {
        this.fill_char = fill_char;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
