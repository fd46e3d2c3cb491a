/*
 * Holds the workflow detail that ToolsBusinessFlowDetailHelper.detailBusinessFlowData fills in.
 * This covers the flow marker and button rights as text, the view_data node as text along with its
 * files and pictures children, a TemplateBean from view_item, and lock_view as an int. Fields
 * whose keys were absent keep their Java defaults, null or 0.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * 业务流详情
 **/

public class ToolsBusinessFlowModel implements Serializable {
    private String businessflow;//根节点：表示业务流程起草、审批的流转标记
    private String view_data;//业务流无法识别的结构部分使用，每次起草、审核均需要提交此结构
    private TemplateBean templateBean;
    private String button_auth;
    private String files;
    private String pictures;
    /**
     * Stays 0 when the response has no lock_view key, so a 0 cannot be told apart from a missing
     * value.
     */
    private int lock_view;

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setTemplateBean(TemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    public TemplateBean getTemplateBean() {
        return templateBean;
    }

    public String getButton_auth() {
        return button_auth;
    }

    public void setButton_auth(String button_auth) {
        this.button_auth = button_auth;
    }

    public String getView_data() {
        return view_data;
    }

    public void setView_data(String view_data) {
        this.view_data = view_data;
    }

    public String getBusinessflow() {
        return businessflow;
    }

    public void setBusinessflow(String businessflow) {
        this.businessflow = businessflow;
    }

    public int getLock_view() {
        return lock_view;
    }

    public void setLock_view(int lock_view) {
        this.lock_view = lock_view;
    }
}
