/*
 * Plain serializable holder of one stock record: an id, a name with its first_char and full_char
 * strings, the id and name of one position in that stock, and an is_detail value kept as text. It
 * has no logic, and ErpUserInfoStoresModel carries a list of these as stock_list.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * A stock (warehouse) of a store, with the position chosen in it.
 */
public class ErpStockInfoModel implements Serializable {
    private long id;
    private String name;
    private String first_char;
    private String full_char;
    /**
     * position_id and position_name describe one position; the id reads 0 until set, because a
     * primitive long has no null.
     */
    private long position_id;
    private String position_name;
    /**
     * Kept as a String, not a boolean, so callers compare its text; it is null when never set.
     */
    private String is_detail;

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

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public long getPosition_id() {
        return position_id;
    }

    public void setPosition_id(long position_id) {
        this.position_id = position_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getIs_detail() {
        return is_detail;
    }

    public void setIs_detail(String is_detail) {
        this.is_detail = is_detail;
    }

}
