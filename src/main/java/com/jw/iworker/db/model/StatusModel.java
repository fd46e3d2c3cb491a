/*
 * Represents one posted status in Realm, keyed by its integer id. It holds text, two timestamps,
 * counters, permission flags and links to the posting user, its group and relation data. The user
 * and group are other stored objects, so saving a status also saves or links them. Every member is
 * a plain field accessor with no derived logic.
 */
package com.jw.iworker.db.model;

import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class StatusModel extends RealmObject implements Serializable {
    /**
     * The int id is the primary key, so a refreshed copy of the same status overwrites the stored
     * one when saved with an update-style copy; ids above Integer.MAX_VALUE cannot be held here.
     */
    @PrimaryKey
    private int id;
    /**
     * Both times are doubles; their unit is whatever the caller stores, and nothing here converts
     * them.
     */
    private double createdTime;
    private double lastreplyTime;
    private String title;
    private String content;
    /**
     * is_media is an int code, not a boolean, and pictures is likewise an int, separate from the
     * boolean isFiles.
     */
    private int is_media;
    private int comments;
    private String source;
    private int apptype;
    private int groupid;
    private int pictures;
    private boolean isFiles;
    private boolean group_can_view;
    private String sound_url;
    /**
     * user links to a UserModel, whose own id primary key lets many statuses share one stored user
     * row.
     */
    private UserModel user;
    private GroupModel group;
    /**
     * Permission flags default to false, so a status saved without them reads as neither deletable
     * nor praisable through these getters.
     */
    private boolean if_can_delete;
    private boolean if_can_praise;
    private int praises;
    private MyProjectRelationData relation_data;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public double getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(double value) {
        this.createdTime = value;
    }

    public double getLastreplyTime() {
        return lastreplyTime;
    }

    public void setLastreplyTime(double value) {
        this.lastreplyTime = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int value) {
        this.is_media = value;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int value) {
        this.comments = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int value) {
        this.apptype = value;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int value) {
        this.groupid = value;
    }

    public int getPictures() {
        return pictures;
    }

    public void setPictures(int value) {
        this.pictures = value;
    }

    public boolean getIsFiles() {
        return isFiles;
    }

    public void setIsFiles(boolean value) {
        this.isFiles = value;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean value) {
        this.group_can_view = value;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String value) {
        this.sound_url = value;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel value) {
        this.user = value;
    }

    public GroupModel getGroup() {
        return group;
    }

    public void setGroup(GroupModel value) {
        this.group = value;
    }

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean value) {
        this.if_can_delete = value;
    }

    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean value) {
        this.if_can_praise = value;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int value) {
        this.praises = value;
    }

    public MyProjectRelationData getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(MyProjectRelationData value) {
        this.relation_data = value;
    }
}
