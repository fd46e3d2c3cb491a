package com.jw.iworker.module.homepage.ui.report.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One report of the report sort list: its key, title and logo, state 1 when it is shown on the
 * report tab and 0 when hidden, and the reports grouped under it in item. A bean built with
 * nullData true is only a title row of the sort view and is never sent to the server.
 */
public class ReportSortBean implements Serializable {
    private String key;
    private String title;
    private String logo;
    private int state;
    private List<ReportSortBean> item;
    private boolean nullData;

    public ReportSortBean() {
    }

    public ReportSortBean(boolean nullData) {
        this.nullData = nullData;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<ReportSortBean> getItem() {
        return item;
    }

    public void setItem(List<ReportSortBean> item) {
        this.item = item;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isNullData() {
        return nullData;
    }
}
