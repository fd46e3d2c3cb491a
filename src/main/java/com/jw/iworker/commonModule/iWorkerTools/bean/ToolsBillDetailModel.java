/*
 * Stores the parts of a bill detail as separate strings, one for each root node, plus a list of
 * strings for select_data. The class only holds and returns these values, so any parsing of the
 * strings is done by the code that uses it.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单据详情实体类
 */

public class ToolsBillDetailModel implements Serializable {
    private String btns;//根节点：表示单据详情底部的按钮集合，
    private String entrys;//根节点：表示每个明细项里的条目集合
    private String header;//根节点：表示单据的标题和编号等相关信息
    private String pictures;//根节点：表示单据内的图片
    private String files;//根节点：表示单据内的附件
    private String workflow;//根节点：返回该业务的工作流相关信息
    /**
     * Held as text like the other nodes. Nothing in this class reads or checks it.
     */
    private String convert;
    /**
     * The setter keeps the list reference it is given, not a copy, so later changes to that list
     * show through getSelect_data. The field stays null until it is set.
     */
    private List<String> select_data;

    public List<String> getSelect_data() {
        return select_data;
    }

    public void setSelect_data(List<String> select_data) {
        this.select_data = select_data;
    }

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
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getBtns() {
        return btns;
    }

    public void setBtns(String btns) {
        this.btns = btns;
    }

    public String getEntrys() {
        return entrys;
    }

    public void setEntrys(String entrys) {
        this.entrys = entrys;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public String getConvert() {
        return convert;
    }

    public void setConvert(String convert) {
        this.convert = convert;
    }


}
