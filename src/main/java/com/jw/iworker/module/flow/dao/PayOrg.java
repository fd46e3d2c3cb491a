/*
 * Realm-persisted, serializable organisation record keyed by its int id. parent holds another
 * organisation's id as a plain int rather than a Realm link, so walking up the tree means looking
 * up each parent id in turn. Most other fields are strings stored exactly as set, with no parsing
 * here.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The organisation (department) that pays an expense claim.
 */
public class PayOrg extends RealmObject implements Serializable {
    /**
     * The int id is the Realm primary key, so each organisation is stored at most once.
     */
    @PrimaryKey
    private int id;
    /**
     * parent is an int id, not a PayOrg reference; an unset parent reads 0.
     */
    private int parent;
    private int company_id;
    private String name;
    /**
     * first_char and full_char are separate strings; neither is derived from name here, so
     * changing name leaves them as they were.
     */
    private String first_char;
    private String full_char;
    /**
     * manager is an int id rather than a user object, so finding the manager needs a separate
     * lookup.
     */
    private int manager;
    private String description;
    /**
     * order is an int here, unlike the string order in Fields, so it compares numerically: 9 comes
     * before 10.
     */
    private int order;
    /**
     * level, root and longid are kept as strings and are never parsed in this class.
     */
    private String level;
    private String root;
    private String longid;
    private String group_id;
    private String wx_id;
    private String number;
    /**
     * share_sch and can_edit_sch are strings rather than booleans, so callers have to compare
     * their text.
     */
    private String share_sch;
    private String can_edit_sch;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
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

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getLongid() {
        return longid;
    }

    public void setLongid(String longid) {
        this.longid = longid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getShare_sch() {
        return share_sch;
    }

    public void setShare_sch(String share_sch) {
        this.share_sch = share_sch;
    }

    public String getCan_edit_sch() {
        return can_edit_sch;
    }

    public void setCan_edit_sch(String can_edit_sch) {
        this.can_edit_sch = can_edit_sch;
    }
}
