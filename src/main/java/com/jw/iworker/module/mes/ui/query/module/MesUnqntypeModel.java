/*
 * A defect-category entry with its own id, number and name, a quantity, and a second id and name
 * held as unqutype_id and unqutype_name.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

/**
 * 不良类别（报工时按类别填写的不良/报废数量）
 */
public class MesUnqntypeModel implements Serializable {

    private long id;
    private String number;
    private String name;
    /**
     * Held as a double, so fractional quantities are kept; it is 0.0 until set, which reads the
     * same as a real zero quantity.
     */
    private double uqty;
    /**
     * Stored apart from id and name, and the class does not keep the two pairs in step.
     */
    private long unqutype_id;
    private String unqutype_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getUqty() {
        return uqty;
    }

    public void setUqty(double uqty) {
        this.uqty = uqty;
    }

    public long getUnqutype_id() {
        return unqutype_id;
    }

    public void setUnqutype_id(long unqutype_id) {
        this.unqutype_id = unqutype_id;
    }

    public String getUnqutype_name() {
        return unqutype_name;
    }

    public void setUnqutype_name(String unqutype_name) {
        this.unqutype_name = unqutype_name;
    }
}
