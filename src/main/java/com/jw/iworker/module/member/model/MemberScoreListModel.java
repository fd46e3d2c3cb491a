/*
 * Serializable paging result for a member's points records. The outer class holds the paging
 * counters and cache_key, and rows holds the records as nested MemberScoreDetailModel items. Every
 * member is a plain field with a getter and setter, with no checks or derived values.
 */
package com.jw.iworker.module.member.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a member's points records.
 */
public class MemberScoreListModel implements Serializable {

    /**
     * Kept with the page data and passed through unchanged.
     */
    private String cache_key;
    private int page;
    private int pages;
    private int total;
    /**
     * Unlike the rows of MemberListModel, this field has no initial value, so getRows returns null
     * until setRows is called.
     */
    private List<MemberScoreDetailModel> rows;

    public String getCache_key() {
        return cache_key;
    }

    public void setCache_key(String cache_key) {
        this.cache_key = cache_key;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MemberScoreDetailModel> getRows() {
        return rows;
    }

    public void setRows(List<MemberScoreDetailModel> rows) {
        this.rows = rows;
    }

    /**
     * One points record: the bill it came from, the spending and the points.
     */
    public static class MemberScoreDetailModel implements Serializable {

        /**
         * id, company_id and bill_id are longs, and each is 0 when not set.
         */
        private long id;
        private long company_id;
        /**
         * As a boolean property, it is read through isCan_see and is false by default.
         */
        private boolean can_see;
        private long bill_id;
        /**
         * The bill number is text, while bill_id is the numeric id of the same bill.
         */
        private String bill_no;
        /**
         * expense and integral are doubles, so both spending and points may be fractional.
         */
        private double expense;
        private double integral;
        /**
         * occur_date is a double rather than a long, so a caller that needs a whole timestamp must
         * convert it.
         */
        private double occur_date;
        /**
         * object_id is an int while the other ids here are longs, so it cannot hold values beyond
         * the int range.
         */
        private int object_id;
        private String object_key;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCompany_id() {
            return company_id;
        }

        public void setCompany_id(long company_id) {
            this.company_id = company_id;
        }

        public boolean isCan_see() {
            return can_see;
        }

        public void setCan_see(boolean can_see) {
            this.can_see = can_see;
        }

        public long getBill_id() {
            return bill_id;
        }

        public void setBill_id(long bill_id) {
            this.bill_id = bill_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public double getExpense() {
            return expense;
        }

        public void setExpense(double expense) {
            this.expense = expense;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public double getOccur_date() {
            return occur_date;
        }

        public void setOccur_date(double occur_date) {
            this.occur_date = occur_date;
        }

        public int getObject_id() {
            return object_id;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }

        public String getObject_key() {
            return object_key;
        }

        public void setObject_key(String object_key) {
            this.object_key = object_key;
        }
    }
}
