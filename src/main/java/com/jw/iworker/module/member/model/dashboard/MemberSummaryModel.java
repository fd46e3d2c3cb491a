/*
 * Carries one member summary as Serializable fields with getters and setters and no logic.
 * MemberSummaryHelper.getUserInfoFopDrc fills it from a JSON object, copying each key only when
 * present, so any field whose key is absent keeps the Java default of 0 or null.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;

public class MemberSummaryModel implements Serializable {
    /**
     * id, id_type and date_type come from the JSON keys of the same names; id is a long while the
     * two type fields are ints.
     */
    private long id;
    private int id_type;
    private int date_type;
    private String name;
    private double total_expense;
    private long total_members;
    private long new_members;
    private long total_id;
    /**
     * Spelled with a capital I, yet filled from the lowercase JSON key total_id_type; the getter
     * and setter keep the capital, so code that maps fields by name must use this spelling.
     */
    private long total_Id_type;
    private long new_id;
    private long new_id_type;


    public long getNew_id_type() {
        return new_id_type;
    }

    public void setNew_id_type(long new_id_type) {
        this.new_id_type = new_id_type;
    }

    public long getNew_id() {
        return new_id;
    }

    public void setNew_id(long new_id) {
        this.new_id = new_id;
    }

    public long getTotal_Id_type() {
        return total_Id_type;
    }

    public void setTotal_Id_type(long total_Id_type) {
        this.total_Id_type = total_Id_type;
    }

    public long getTotal_id() {
        return total_id;
    }

    public void setTotal_id(long total_id) {
        this.total_id = total_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(double total_expense) {
        this.total_expense = total_expense;
    }

    public long getTotal_members() {
        return total_members;
    }

    public void setTotal_members(long total_members) {
        this.total_members = total_members;
    }

    public long getNew_members() {
        return new_members;
    }

    public void setNew_members(long new_members) {
        this.new_members = new_members;
    }
}
