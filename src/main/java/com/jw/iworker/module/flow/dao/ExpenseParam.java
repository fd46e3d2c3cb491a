/*
 * Request holder that is neither Realm-stored nor Serializable, so it exists only while a request
 * is built and sent. The ids are primitives, so an unset link reads 0 rather than null, while the
 * two attachment lists stay null until set.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.io.base.FileItem;

import java.util.List;

/**
 * What an expense claim (type 3) or fee application sends: text, amount, period (milliseconds),
 * fee type, paying organisation, linked business/customer/project, the fee application it is based on
 * (applyPostId), the detail lines as a JSON string, @-mentioned users and attachments. postId is set
 * when an existing one is edited.
 */
public class ExpenseParam {
    /**
     * Left unset, postId keeps Java's default 0, which is the state of a new claim rather than an
     * edited one.
     */
    private long postId;
    private int type;
    private String status;
    private String amount;
    /**
     * startdate and enddate are millisecond values held as longs; nothing here checks that the
     * start precedes the end.
     */
    private long startdate;
    private long enddate;
    private int feetype;
    /**
     * expenseOrgId and feetype are ints while the business, customer, project and apply ids are
     * longs, so only the latter can hold values beyond the int range.
     */
    private int expenseOrgId;
    private long businessId;
    private long customer_postid;
    private long project_postid;
    private long applyPostId;
    /**
     * expDetail holds the detail lines already serialised into one JSON string, so this class
     * neither sees nor checks the individual lines.
     */
    private String expDetail;
    /**
     * atUserIds is a single string rather than a list; it is stored exactly as given.
     */
    private String atUserIds;
    /**
     * files holds FileItem objects while mSerViceFils holds Integers; the two lists are set and
     * read separately and nothing here merges them.
     */
    private List<FileItem> files;
    private List<Integer> mSerViceFils;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public int getFeetype() {
        return feetype;
    }

    public void setFeetype(int feetype) {
        this.feetype = feetype;
    }

    public int getExpenseOrgId() {
        return expenseOrgId;
    }

    public void setExpenseOrgId(int expenseOrgId) {
        this.expenseOrgId = expenseOrgId;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public long getCustomer_postid() {
        return customer_postid;
    }

    public void setCustomer_postid(long customer_postid) {
        this.customer_postid = customer_postid;
    }

    public long getProject_postid() {
        return project_postid;
    }

    public void setProject_postid(long project_postid) {
        this.project_postid = project_postid;
    }

    public long getApplyPostId() {
        return applyPostId;
    }

    public void setApplyPostId(long applyPostId) {
        this.applyPostId = applyPostId;
    }

    public String getExpDetail() {
        return expDetail;
    }

    public void setExpDetail(String expDetail) {
        this.expDetail = expDetail;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public List<Integer> getmSerViceFils() {
        return mSerViceFils;
    }

    public void setmSerViceFils(List<Integer> mSerViceFils) {
        this.mSerViceFils = mSerViceFils;
    }
}
