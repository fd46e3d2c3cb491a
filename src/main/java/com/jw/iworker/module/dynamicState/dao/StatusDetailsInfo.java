/*
 * Holds the detail of one dynamic-state post as a Realm-persisted object that can also be passed
 * through Java serialization. The fields carry the post's author, group, title, text and content,
 * media, pictures and attached files, vote state, comment, praise and hit counts, and timestamps,
 * plus lists of Opt, Su and SuAnswer entries. The class has only plain getters and setters, so
 * each value is exactly what the filling code stored, and Realm keys stored rows on id.
 */
package com.jw.iworker.module.dynamicState.dao;

import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.db.model.MediaModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 点击查看动态详情时获取的数据dao
 */
public class StatusDetailsInfo extends RealmObject implements Serializable {

    /**
     * Permission flags such as this one, if_can_delete and group_can_view are stored as given;
     * nothing in the class derives or checks them.
     */
    private boolean if_can_praise;

    /**
     * Realm allows one stored row per primary key, so saving another object with the same id
     * through an update-style copy replaces the earlier row rather than adding a second.
     */
    @PrimaryKey
    private int id;
    //动态所属type
    private  int    type;
    //所属组id
    private  int   groupid;

    private int    praises;
    private String source;
    //动态描述
    private String content;
    /**
     * group, relation_data, media and user are references to other model objects and are null on a
     * new instance until their setters are called.
     */
    private GroupModel group;

    /**
     * is_vote and is_end each have two readers, getIs_vote/is_vote and getIs_end/is_end, returning
     * the same field, and one setter each.
     */
    private boolean is_vote;
    private boolean is_end;

    private MyProjectRelationData relation_data;

    /**
     * endtime, lastreply and created_at are kept as double with no unit conversion anywhere in the
     * class, so readers must use the same unit as the code that filled them.
     */
    private double    endtime;


    private String title;
    private String sound_url;
    private boolean group_can_view;
    private boolean if_can_delete;

    //动态中的附件
    private RealmList<FilesModel> files;

    private double lastreply;
    /**
     * On an unmanaged instance the RealmList fields (files, opt_list, su_title, su_records,
     * pictures) start as null until a setter assigns them, so callers should check before
     * iterating.
     */
    private RealmList<Opt> opt_list;
    //评论数目
    private int    comments;
    private RealmList<Su> su_title;
    private double created_at;

    /**
     * 多媒体
     */
    private int    is_media;
    // 图片
    private  RealmList<PicturesModel> pictures;
    private MediaModel media;
    //用户信息
    private UserModel  user;
    private int    apptype;

    //传统动态文字内容
    private String text;
    /**
     * all_hit and all_p_hit are separate counters with their own getter and setter; the class
     * keeps no relation between them.
     */
    private int    all_hit;
    private int    all_p_hit;

    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }



    public int getPraises() {
        return praises;
    }
    public void setPraises(int praises) {
        this.praises = praises;
    }


    public boolean getIs_vote() {
        return is_vote;
    }
    public boolean getIs_end(){
        return is_end;
    }

    public MyProjectRelationData getRelation_data() {
        return relation_data;
    }
    public void setRelation_data(MyProjectRelationData relation_data) {
        this.relation_data = relation_data;
    }



    /**
     * getGroup_can_view and isGroup_can_view read the same field, as do getIf_can_delete and
     * isIf_can_delete.
     */
    public boolean getGroup_can_view() {
        return group_can_view;
    }

    public boolean getIf_can_delete() {
        return if_can_delete;
    }




    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }


    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * su_records is declared below its accessors; its place in the class does not change how the
     * getter and setter reach it.
     */
    public RealmList<SuAnswer> getSu_records() {
        return su_records;
    }

    public void setSu_records(RealmList<SuAnswer> su_records) {
        this.su_records = su_records;
    }

    private RealmList<SuAnswer> su_records;


    public String getContent() {
        return content;
    }

    public int getAll_hit() {
        return all_hit;
    }



    public int getAll_p_hit() {
        return all_p_hit;
    }

    public void setAll_p_hit(int all_p_hit) {
        this.all_p_hit = all_p_hit;
    }



    public void setAll_hit(int all_hit) {
        this.all_hit = all_hit;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public double getEndtime() {
        return endtime;
    }

    public void setEndtime(double endtime) {
        this.endtime = endtime;
    }

    public GroupModel getGroup() {
        return group;
    }

    public void setGroup(GroupModel group) {
        this.group = group;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw int is_media, unlike the boolean is_vote and is_end; no range is enforced on
     * it.
     */
    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    public MediaModel getMedia() {
        return media;
    }

    public void setMedia(MediaModel media) {
        this.media = media;
    }
    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pictures) {
        this.pictures = pictures;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }


    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> files) {
        this.files = files;
    }

    public RealmList<Opt> getOpt_list() {
        return opt_list;
    }

    public void setOpt_list(RealmList<Opt> opt_list) {
        this.opt_list = opt_list;
    }

    public RealmList<Su> getSu_title() {
        return su_title;
    }

    public void setSu_title(RealmList<Su> su_title) {
        this.su_title = su_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean is_end() {
        return is_end;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public boolean is_vote() {
        return is_vote;
    }

    public void setIs_vote(boolean is_vote) {
        this.is_vote = is_vote;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
