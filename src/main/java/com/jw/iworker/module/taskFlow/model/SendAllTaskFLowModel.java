/*
 * Holds the data for sending a task flow: the post id, per-node assignments, field values, a whole
 * flag, start and end values, copy recipients, local and remote files and related task flows. It
 * is a plain bean with one getter and setter per field and no logic, so values pass through
 * exactly as set and unset lists stay null.
 */
package com.jw.iworker.module.taskFlow.model;

import com.jw.iworker.io.base.FileItem;

import java.util.List;

public class SendAllTaskFLowModel {
    private long post_id;
    /**
     * One entry per flow node, each carrying its own level, claim flag and assignee lists.
     */
    private List<SendTaskFlowNodeModel> nodes;
    private List<SendTaskFlowFieldModel> fields;
    private String is_whole;
    /**
     * Start and end are plain ints with no conversion here; whatever unit the caller uses is
     * passed through unchanged.
     */
    private int startdate;
    private int enddate;
    /**
     * Copy recipients are split into three independent id lists by kind: users, groups and
     * organizations.
     */
    private List<Long> copy_users_user;
    private List<Long> copy_users_group;
    private List<Long> copy_users_org;

    private List<FileItem> mListFile; //本地的图片数据
    private List<Integer> mSerViceFile; //远程的图片数据

    /**
     * Related task flows are kept as one string, not a list, so any joining or encoding is left to
     * the caller.
     */
    private String relation_taskflows;


    public long getPost_id() {
        return post_id;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public List<SendTaskFlowNodeModel> getNodes() {
        return nodes;
    }

    public void setNodes(List<SendTaskFlowNodeModel> nodes) {
        this.nodes = nodes;
    }

    public List<SendTaskFlowFieldModel> getFields() {
        return fields;
    }

    public void setFields(List<SendTaskFlowFieldModel> fields) {
        this.fields = fields;
    }

    public String getIs_whole() {
        return is_whole;
    }

    public void setIs_whole(String is_whole) {
        this.is_whole = is_whole;
    }

    public int getStartdate() {
        return startdate;
    }

    public void setStartdate(int startdate) {
        this.startdate = startdate;
    }

    public int getEnddate() {
        return enddate;
    }

    public void setEnddate(int enddate) {
        this.enddate = enddate;
    }

    public List<Long> getCopy_users_user() {
        return copy_users_user;
    }

    public void setCopy_users_user(List<Long> copy_users_user) {
        this.copy_users_user = copy_users_user;
    }

    public List<Long> getCopy_users_group() {
        return copy_users_group;
    }

    public void setCopy_users_group(List<Long> copy_users_group) {
        this.copy_users_group = copy_users_group;
    }

    public List<Long> getCopy_users_org() {
        return copy_users_org;
    }

    public void setCopy_users_org(List<Long> copy_users_org) {
        this.copy_users_org = copy_users_org;
    }

    public List<FileItem> getmListFile() {
        return mListFile;
    }

    public void setmListFile(List<FileItem> mListFile) {
        this.mListFile = mListFile;
    }

    public List<Integer> getmSerViceFile() {
        return mSerViceFile;
    }

    public void setmSerViceFile(List<Integer> mSerViceFile) {
        this.mSerViceFile = mSerViceFile;
    }

    public String getRelation_taskflows() {
        return relation_taskflows;
    }

    public void setRelation_taskflows(String relation_taskflows) {
        this.relation_taskflows = relation_taskflows;
    }
}
