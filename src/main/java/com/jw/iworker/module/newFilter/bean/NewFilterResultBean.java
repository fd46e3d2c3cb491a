package com.jw.iworker.module.newFilter.bean;

import com.jw.iworker.db.model.New.MyUser;

/**
 * One row of a filter result list: the common fields of the item plus the parsed item itself
 * (sourceObj: a post, task, flow, work plan or task flow, chosen by apptype).
 */
public class NewFilterResultBean {
    private long id;
    private int apptype;
    private String bill_no;
    private String text;
    private String created_at;
    private int comments;
    private MyUser myUser;
    private Object sourceObj;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public MyUser getMyUser() {
        return myUser;
    }

    public void setMyUser(MyUser myUser) {
        this.myUser = myUser;
    }

    public Object getSourceObj() {
        return sourceObj;
    }

    public void setSourceObj(Object sourceObj) {
        this.sourceObj = sourceObj;
    }
}
