/*
 * A Realm-stored comment keyed by a long id. It holds a creation time, text, numeric codes, an
 * author link, file and picture lists, a reply-to user string and a location record. It has only
 * accessors, and comment_type, level and handle_type are raw ints with no range checks.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CommentModel extends RealmObject {
    @PrimaryKey
    private long id;
    private long link_status;
    /**
     * created_at is a double, while ChatMessageModel uses a long, so convert before comparing the
     * two.
     */
    private double created_at;
    private String text;
    private int attend_id;
    private int comment_type;
    private int level;
    /**
     * A link to a separate UserModel, so deleting the comment leaves the user in place.
     */
    private UserModel user;
    /**
     * On an object built with new, both lists stay null until their setters are called.
     */
    private RealmList<FilesModel> files;
    private RealmList<PicturesModel> pictures;
    /**
     * A plain string rather than a UserModel link, so it does not follow later changes to any user
     * record.
     */
    private String reply_comment_user;
    /**
     * A nested LocationModel link that stays null unless set.
     */
    private LocationModel attend_record;//地址相关，需要覆盖 action.find_function---comment.attend_record.<字段>
    private int handle_type;//地址相关,需要覆盖 handled_at--created_at;

    public long getLink_status() {
        return link_status;
    }

    public void setLink_status(long pLink_status) {
        link_status = pLink_status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAttend_id() {
        return attend_id;
    }

    public void setAttend_id(int attend_id) {
        this.attend_id = attend_id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> files) {
        this.files = files;
    }

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pictures) {
        this.pictures = pictures;
    }

    public String getReply_comment_user() {
        return reply_comment_user;
    }

    public void setReply_comment_user(String reply_comment_user) {
        this.reply_comment_user = reply_comment_user;
    }

    public LocationModel getAttend_record() {
        return attend_record;
    }

    public void setAttend_record(LocationModel attend_record) {
        this.attend_record = attend_record;
    }

    public int getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(int pHandle_type) {
        handle_type = pHandle_type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int pLevel) {
        level = pLevel;
    }
}
