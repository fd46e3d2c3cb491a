/*
 * Holds one row of a task-flow list in Realm, as a flatter record than TaskFlowDetailsModel. In
 * place of lists it keeps scalar fields, a has_file boolean, a single int picture field and one
 * UserModel link. All fields are private behind plain accessors with no derived values, and id is
 * the primary key. Unlike the details model it is not Serializable, and its id, created_at and
 * lastreply are longs.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 任务数据实体
 */

public class TaskFlowListModel extends RealmObject {

    /**
     * type, assignContent and stateDescription have no counterpart field in TaskFlowDetailsModel,
     * and nothing here restricts them to a fixed set of values.
     */
    private String type;
    private String assignContent;
    private int apptype;
    private int comments;
    private String source;
    /**
     * Here lastreply and created_at are longs, while TaskFlowDetailsModel holds them as int and
     * double. For example, a details created_at of 1.9 becomes 1 when cast to long.
     */
    private long lastreply;
    private String stateDescription;
    private long created_at;
    /**
     * has_file is a single boolean and picture a single int, where TaskFlowDetailsModel keeps full
     * files and pictures lists.
     */
    private boolean has_file;
    private int current_level;
    /**
     * Primary key, so upserting a row whose id already exists replaces that row rather than adding
     * a duplicate entry to the list.
     */
    @PrimaryKey
    private long id;
    private int picture;
    private String name;
    private int state;
    private int taskflow_id;
    private String text;
    /**
     * Single UserModel link, null on an unmanaged instance until setUser runs.
     */
    private UserModel user;

    public String getType() {
        return this.type;
    }

    public void setType(String pType) {
        type = pType;
    }

    public boolean isHas_file() {
        return has_file;
    }

    public void setHas_file(boolean pHas_file) {
        has_file = pHas_file;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int pPicture) {
        picture = pPicture;
    }

    public long getLastreply() {
        return lastreply;
    }

    public void setLastreply(long pLastreply) {
        lastreply = pLastreply;
    }

    public String getStateDescription() {
        return stateDescription;
    }

    public void setStateDescription(String pStateDescription) {
        stateDescription = pStateDescription;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int pApptype) {
        apptype = pApptype;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int pComments) {
        comments = pComments;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    public String getAssignContent() {
        return assignContent;
    }

    public void setAssignContent(String pAssignContent) {
        assignContent = pAssignContent;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long pCreated_at) {
        created_at = pCreated_at;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int pCurrent_level) {
        current_level = pCurrent_level;
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public int getState() {
        return state;
    }

    public void setState(int pState) {
        state = pState;
    }

    public int getTaskflow_id() {
        return taskflow_id;
    }

    public void setTaskflow_id(int pTaskflow_id) {
        taskflow_id = pTaskflow_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String pText) {
        text = pText;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel pUser) {
        user = pUser;
    }


}
