/*
 * Data holder for a set of string, date and int fields, with plain getters and setters and custom
 * Java serialization as its only logic. The Realm list of optional assignees is transient, so
 * default serialization skips it. writeObject therefore appends it as an ArrayList after the other
 * fields, and readObject reads it back at the same point and wraps it in a new RealmList. Any
 * value added to one of the two methods must be added to the other at the same position in the
 * stream, or reading fails or gets the wrong data.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so every non-transient field must be serializable too, and so must the MyUser items in
 * optional_assign_users, which are written as a plain list. Otherwise writing this object throws NotSerializableException. It is not
 * a RealmObject itself.
 */
public class TaskFlowNodeModel implements Serializable {

    private String status;
    /**
     * Both dates are stored as doubles. Nothing in this class fixes their unit or epoch, so
     * callers must agree on it.
     */
    private double finish_date;
    private double begin_date;
    private int claim_limit;
    private int assign_users_count;
    private String assigns;
    private String optional_assign;
    private int is_need_claim;
    private int level;
    private int assign_type;
    /**
     * Transient so that defaultWriteObject leaves it out. It travels only through the explicit
     * writeObject and readObject calls below.
     */
    private transient RealmList<MyUser> optional_assign_users;
    private int require_attach;
    private int require_attend;
    private int require_photo;
    private int only_need_one_finish;
    private String state_description;
    private String remark;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(double finish_date) {
        this.finish_date = finish_date;
    }

    public double getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(double begin_date) {
        this.begin_date = begin_date;
    }

    public int getClaim_limit() {
        return claim_limit;
    }

    public void setClaim_limit(int claim_limit) {
        this.claim_limit = claim_limit;
    }

    public int getAssign_users_count() {
        return assign_users_count;
    }

    public void setAssign_users_count(int assign_users_count) {
        this.assign_users_count = assign_users_count;
    }

    public String getAssigns() {
        return assigns;
    }

    public void setAssigns(String assigns) {
        this.assigns = assigns;
    }

    public String getOptional_assign() {
        return optional_assign;
    }

    public void setOptional_assign(String optional_assign) {
        this.optional_assign = optional_assign;
    }

    public int getIs_need_claim() {
        return is_need_claim;
    }

    public void setIs_need_claim(int is_need_claim) {
        this.is_need_claim = is_need_claim;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAssign_type() {
        return assign_type;
    }

    public void setAssign_type(int assign_type) {
        this.assign_type = assign_type;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public RealmList<MyUser> getOptional_assign_users() {
        return optional_assign_users;
    }

    public void setOptional_assign_users(RealmList<MyUser> optional_assign_users) {
        this.optional_assign_users = optional_assign_users;
    }

    public int getRequire_attach() {
        return require_attach;
    }

    public void setRequire_attach(int require_attach) {
        this.require_attach = require_attach;
    }

    public int getRequire_attend() {
        return require_attend;
    }

    public void setRequire_attend(int require_attend) {
        this.require_attend = require_attend;
    }

    public int getRequire_photo() {
        return require_photo;
    }

    public void setRequire_photo(int require_photo) {
        this.require_photo = require_photo;
    }

    public int getOnly_need_one_finish() {
        return only_need_one_finish;
    }

    public void setOnly_need_one_finish(int only_need_one_finish) {
        this.only_need_one_finish = only_need_one_finish;
    }

    public String getState_description() {
        return state_description;
    }

    public void setState_description(String state_description) {
        this.state_description = state_description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The order is fixed: default fields first, then the assignee list. readObject must read them
     * in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null list is written as null and an unset list stays distinct from an empty one. For
        // example, an empty RealmList comes back as an empty RealmList, while null leaves the
        // field null after reading.
        out.writeObject(optional_assign_users == null ? null : new ArrayList<MyUser>(optional_assign_users));
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast is unchecked because of generic erasure, which is why the method suppresses
        // that warning.
        ArrayList<MyUser> users = (ArrayList<MyUser>) in.readObject();
        // Transient fields start as null after deserialization, so when null was written nothing
        // needs to be done here.
        if (users != null) {
            // The rebuilt list is a new standalone RealmList created with its no-argument
            // constructor, holding the deserialized MyUser objects.
            optional_assign_users = new RealmList<MyUser>();
            optional_assign_users.addAll(users);
        }
    }
}
