/*
 * Serializable paging result for the member list. page, pages and total arrive with the rows, and
 * cache_key is kept alongside them.
 */
package com.jw.iworker.module.member.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The member list loaded so far; rows grow page by page.
 */
public class MemberListModel implements Serializable {

    private String cache_key;
    /**
     * page, pages and total are set independently; nothing here checks that page is at most pages.
     */
    private int page;
    private int pages;
    private int total;

    /**
     * Starts as an empty ArrayList, so getRows returns a list before anything is set. setRows
     * replaces it and will also accept null.
     */
    private List<MemberModel> rows = new ArrayList<>();

    public List<MemberModel> getRows() {
        return rows;
    }

    public void setRows(List<MemberModel> rows) {
        this.rows = rows;
    }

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
}
