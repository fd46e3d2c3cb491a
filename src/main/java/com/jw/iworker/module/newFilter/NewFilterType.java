/*
 * Lists the filter types that lockFilterType can fix, each pairing the type string written to
 * post_type with a display name; findFilterType maps a string back to its constant.
 */
package com.jw.iworker.module.newFilter;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 新版搜索
 */
public enum NewFilterType implements Serializable {
    ALL("all","全部"),
    POST("post","动态"),
    TASK("task","任务"),
    WORKPLAN("workplan","日志"),
    FLOW("flow","审批"),
    TASKFLOW("taskflow","工作流");

    NewFilterType(String post_type,String post_name){
        this.post_type = post_type;
        this.post_name = post_name;
    }

    private String post_type;
    private String post_name;

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getPost_type() {
        return post_type;
    }

    /**
     * The setters change the constant itself, so a change is seen by every user of the enum.
     */
    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    /**
     * Compares case-insensitively, so "Flow" gives FLOW; an empty string or no match gives null.
     */
    public static NewFilterType findFilterType(String type){
        if (TextUtils.isEmpty(type)) return null;
        for (NewFilterType filterType : NewFilterType.values()){
            if (filterType.getPost_type().equalsIgnoreCase(type)){
                return filterType;
            }
        }
        return null;
    }
}
