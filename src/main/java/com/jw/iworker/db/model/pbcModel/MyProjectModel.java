/*
 * Holds one project record as a Realm-persisted object. It has plain columns for text, dates,
 * state, counts and permission flags, single links to a user, a manager, a project type, a
 * customer and a reminder, and lists of team users, files and pictures. Realm stores every field,
 * and the id primary key identifies each row, so saving another instance with the same id through
 * an update-style copy overwrites the stored row. Callers fill it through the setters and read it
 * back through the getters. Nothing here checks or converts values, and several boolean flags have
 * both an is-style and a get-style reader returning the same field.
 */
package com.jw.iworker.db.model.pbcModel;

import com.jw.iworker.db.model.BaseAll.MyProjectTypeModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.db.model.UserModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyProjectModel extends RealmObject{
    /**
     * Realm keeps id unique. Copying in an object whose id is already stored replaces that row
     * with copyToRealmOrUpdate and fails with plain copyToRealm. Example: save id 42 with state
     * "a", then id 42 with state "b" through copyToRealmOrUpdate, and one row with state "b"
     * remains.
     */
    @PrimaryKey
    private long id;//ID
    private String text;
    /**
     * Held apart from the primary key id. Nothing here ties the two together, and only id decides
     * which row a save replaces.
     */
    private long project_id;
    private String type;
    private UserModel user;
    /**
     * start_date and end_date are stored exactly as given, with no unit or time zone applied here.
     * An unset value reads back as 0.0.
     */
    private double start_date;
    private double end_date;
    private String state;
    private String description;
    /**
     * The amount is kept as text rather than a number, so arithmetic needs parsing first. It is
     * null when never set.
     */
    private String amount;
    private String project_name;
    private boolean group_can_view;
    private boolean is_complete_data;
    private MyProjectTypeModel projecttype;
    private UserModel manager;
    private double created_at;
    private int relation_type;
    /**
     * team_users, files and pictures are RealmList columns. On an instance not yet stored they
     * stay null until a setter assigns a list, so iterating them needs a null check.
     */
    private RealmList<UserModel> team_users;
    private double lastreply;
    private int comments;
    private long groupid;
    private RealmList<FilesModel> files;
    private RealmList<PicturesModel> pictures;

    private boolean link_customer;
    private boolean link_project;
    private boolean link_flow;
    private boolean is_attend;
    private boolean if_can_close;
    private boolean if_can_restart;

    /**
     * lng and lat are two separate double columns. Both default to 0.0, which can't be told apart
     * from a real coordinate of zero.
     */
    private double lng,lat;

    /**
     * group_id is a column of its own beside groupid, each with its own getter and setter. Writing
     * one leaves the other unchanged.
     */
    private long group_id;

    private boolean if_can_delete;

    /**
     * Reads the same field as getIf_can_edit. The field is declared further down, which Java
     * allows anywhere in the class.
     */
    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    private boolean if_can_edit;
    private CustomerModel customer;

    private int is_media;

    private RemindModel remind1;

    /**
     * This and the other is-style readers return the same fields as the matching get-style readers
     * further down. Only the setters change these flags.
     */
    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public boolean is_complete_data() {
        return is_complete_data;
    }

    public boolean is_attend() {
        return is_attend;
    }

    public boolean isIf_can_close() {
        return if_can_close;
    }

    public boolean isLink_customer() {
        return link_customer;
    }

    public boolean isLink_project() {
        return link_project;
    }

    public boolean isLink_flow() {
        return link_flow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    public long getId() {
        return id;
    }

    /**
     * On a stored (managed) object every setter here writes straight to Realm and must run inside
     * a write transaction. Set id before the object is copied in, because the key decides which
     * row it lands in.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    /**
     * apptype is persisted like every other field even though it is declared between methods.
     * Realm stores each non-static, non-transient field wherever it sits.
     */
    private int apptype;

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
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

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    /**
     * Returns the linked UserModel row, or null when none was set. The same UserModel row can also
     * be linked as manager or appear in team_users.
     */
    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public boolean getIs_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    public boolean getGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean getIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean getIf_can_close() {
        return if_can_close;
    }

    public void setIf_can_close(boolean if_can_close) {
        this.if_can_close = if_can_close;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double start_date) {
        this.start_date = start_date;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double end_date) {
        this.end_date = end_date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public UserModel getManager() {
        return manager;
    }

    public void setManager(UserModel manager) {
        this.manager = manager;
    }

    public MyProjectTypeModel getProjecttype() {
        return projecttype;
    }

    public void setProjecttype(MyProjectTypeModel projecttype) {
        this.projecttype = projecttype;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }

    public RealmList<UserModel> getTeam_users() {
        return team_users;
    }

    /**
     * Replaces the whole list reference. On an instance not yet stored, the caller's list object
     * itself is kept, so later changes to it show through getTeam_users.
     */
    public void setTeam_users(RealmList<UserModel> team_users) {
        this.team_users = team_users;
    }

    public boolean getLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    public boolean getLink_project() {
        return link_project;
    }

    public void setLink_project(boolean link_project) {
        this.link_project = link_project;
    }

    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    /**
     * is_media is an int, not a boolean, so it reads as 0 when never set and callers compare it as
     * a number.
     */
    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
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

    /**
     * The single linked RemindModel, null when none was set.
     */
    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }

}
