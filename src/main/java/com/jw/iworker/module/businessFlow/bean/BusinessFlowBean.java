/*
 * Holds one flow's header fields and its ordered node list, with getters and setters only.
 * current_level is a plain int and is not checked against the levels of the nodes.
 */
package com.jw.iworker.module.businessFlow.bean;

import java.util.List;

/**
 * Description:businessflow节点集合解析类
 */
public class BusinessFlowBean {

    private long post_id;
    private String app_type;
    private int template_id;
    private String name;
    private int current_level;
    private String create_view_key;
    /**
     * Null until set. The list is returned as stored, so callers share and can change it.
     */
    private List<BizFlowNodeBean> nodes;

    public long getPost_id() {
        return post_id;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public String getCreate_view_key() {
        return create_view_key;
    }

    public void setCreate_view_key(String create_view_key) {
        this.create_view_key = create_view_key;
    }

    public List<BizFlowNodeBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<BizFlowNodeBean> nodes) {
        this.nodes = nodes;
    }
}
