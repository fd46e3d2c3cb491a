/*
 * Holds one task-flow record in the local Realm database, as a set of scalar fields and permission
 * flags. The linked UserModel and LocationModel are single links. Fields, files, copy users, nodes
 * and pictures are to-many RealmList links. Every field is private and is reached only through a
 * plain getter and setter pair, with no checks and no derived values. The id field is the Realm
 * primary key, so each id maps to one stored row. TaskFlowDetailsModelSerializer reads a subset of
 * these getters to build JSON, and TaskFlowNodeModel rows hang off the nodes list.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Extends RealmObject, so on a managed instance every setter call must run inside a Realm write
 * transaction, and the getters read through Realm's generated proxy. Serializable marks its field
 * values for Java object serialization.
 */
public class TaskFlowDetailsModel extends RealmObject implements Serializable {
    /**
     * Single link to a LocationModel that is null when nothing is linked; the serializer then
     * writes attend_record as JSON null rather than leaving the key out.
     */
    private LocationModel attend_record;
    private int apptype;
    private int comments;
    /**
     * Count kept apart from the copy_users list, and nothing here keeps it equal to that list's
     * size, so a caller that changes one must update the other itself.
     */
    private int copy_user_num;
    /**
     * created_at, start_date and end_date are doubles, while TaskFlowListModel stores created_at
     * as a long, so copying between the two needs a cast. A cast from double to long drops the
     * fraction, so 1.5 becomes 1.
     */
    private double created_at;
    private int current_level;
    private double end_date;
    /**
     * To-many links that stay null on an unmanaged instance until their setters run, so code
     * building an instance by hand must set them or null-check them before iterating.
     */
    private RealmList<TaskFlowFieldModel> fields;
    private RealmList<FilesModel> files;
    private RealmList<UserModel> copy_users;
    private boolean group_can_view;
    private int groupid;
    /**
     * Realm primary key, so each id maps to at most one stored row, and upserting an instance with
     * an existing id overwrites that row instead of adding one. It is an int here but a long in
     * the list, node and assign models, so an id above 2147483647 cannot be held in this field.
     */
    @PrimaryKey
    private int id;
    /**
     * Permission flags, each a plain boolean with no relation enforced between any two of them.
     * The serializer writes every one of these flags, plus group_can_view, under its field name.
     */
    private boolean if_can_accept;
    private boolean if_can_claim;
    private boolean if_can_delete;
    private boolean if_can_edit;
    private boolean if_can_finish;
    private boolean if_can_pause;
    private boolean if_can_praise;
    private boolean if_can_reject;
    private boolean if_can_reply;
    private boolean if_can_restart;
    private boolean if_can_resume;
    private boolean if_can_stop;
    private boolean if_can_transfer;
    private boolean if_can_urge;
    private boolean if_can_take_attend;
    private boolean if_can_take_photo;
    /**
     * is_media and is_whole are ints rather than booleans, so any integer is stored unchanged. The
     * serializer writes is_media as a JSON number and never writes is_whole.
     */
    private int is_media;
    private int is_whole;
    private int lastreply;
    private String name;
    /**
     * Ordered list of TaskFlowNodeModel rows, each holding its own assigns list, so a record
     * reaches users through details, then nodes, then assigns.
     */
    private RealmList<TaskFlowNodeModel> nodes;
    private RealmList<PicturesModel> pictures;
    private int praises;
    private int relation_type;
    private String source;
    private double start_date;
    private int state;
    private int taskflow_id;
    private String text;
    /**
     * Single UserModel link, serialized through the Gson context so that any adapter registered
     * for UserModel shapes its JSON.
     */
    private UserModel user;

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int pApptype) {
        apptype = pApptype;
    }

    public LocationModel getAttend_record() {
        return attend_record;
    }

    public void setAttend_record(LocationModel pAttend_record) {
        attend_record = pAttend_record;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int pComments) {
        comments = pComments;
    }

    public int getCopy_user_num() {
        return copy_user_num;
    }

    public void setCopy_user_num(int pCopy_user_num) {
        copy_user_num = pCopy_user_num;
    }

    public RealmList<UserModel> getCopy_users() {
        return copy_users;
    }

    public void setCopy_users(RealmList<UserModel> pCopy_users) {
        copy_users = pCopy_users;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double pCreated_at) {
        created_at = pCreated_at;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int pCurrent_level) {
        current_level = pCurrent_level;
    }

    public double getEnd_date() {
        return end_date;
    }

    public void setEnd_date(double pEnd_date) {
        end_date = pEnd_date;
    }

    public RealmList<TaskFlowFieldModel> getFields() {
        return fields;
    }

    public void setFields(RealmList<TaskFlowFieldModel> pFields) {
        fields = pFields;
    }

    public RealmList<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModel> pFiles) {
        files = pFiles;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean pGroup_can_view) {
        group_can_view = pGroup_can_view;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int pGroupid) {
        groupid = pGroupid;
    }

    public int getId() {
        return id;
    }

    public void setId(int pId) {
        id = pId;
    }

    public boolean isIf_can_accept() {
        return if_can_accept;
    }

    public void setIf_can_accept(boolean pIf_can_accept) {
        if_can_accept = pIf_can_accept;
    }

    public boolean isIf_can_claim() {
        return if_can_claim;
    }

    public void setIf_can_claim(boolean pIf_can_claim) {
        if_can_claim = pIf_can_claim;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean pIf_can_delete) {
        if_can_delete = pIf_can_delete;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean pIf_can_edit) {
        if_can_edit = pIf_can_edit;
    }

    public boolean isIf_can_finish() {
        return if_can_finish;
    }

    public void setIf_can_finish(boolean pIf_can_finish) {
        if_can_finish = pIf_can_finish;
    }

    public boolean isIf_can_pause() {
        return if_can_pause;
    }

    public void setIf_can_pause(boolean pIf_can_pause) {
        if_can_pause = pIf_can_pause;
    }

    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean pIf_can_praise) {
        if_can_praise = pIf_can_praise;
    }

    public boolean isIf_can_reject() {
        return if_can_reject;
    }

    public void setIf_can_reject(boolean pIf_can_reject) {
        if_can_reject = pIf_can_reject;
    }

    public boolean isIf_can_reply() {
        return if_can_reply;
    }

    public void setIf_can_reply(boolean pIf_can_reply) {
        if_can_reply = pIf_can_reply;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean pIf_can_restart) {
        if_can_restart = pIf_can_restart;
    }

    public boolean isIf_can_resume() {
        return if_can_resume;
    }

    public void setIf_can_resume(boolean pIf_can_resume) {
        if_can_resume = pIf_can_resume;
    }

    public boolean isIf_can_stop() {
        return if_can_stop;
    }

    public void setIf_can_stop(boolean pIf_can_stop) {
        if_can_stop = pIf_can_stop;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean pIf_can_transfer) {
        if_can_transfer = pIf_can_transfer;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean pIf_can_urge) {
        if_can_urge = pIf_can_urge;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int pIs_media) {
        is_media = pIs_media;
    }

    public int getIs_whole() {
        return is_whole;
    }

    public void setIs_whole(int pIs_whole) {
        is_whole = pIs_whole;
    }

    public int getLastreply() {
        return lastreply;
    }

    public void setLastreply(int pLastreply) {
        lastreply = pLastreply;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public RealmList<TaskFlowNodeModel> getNodes() {
        return nodes;
    }

    public void setNodes(RealmList<TaskFlowNodeModel> pNodes) {
        nodes = pNodes;
    }

    public RealmList<PicturesModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PicturesModel> pPictures) {
        pictures = pPictures;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int pPraises) {
        praises = pPraises;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int pRelation_type) {
        relation_type = pRelation_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }

    public double getStart_date() {
        return start_date;
    }

    public void setStart_date(double pStart_date) {
        start_date = pStart_date;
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

    public boolean isIf_can_take_photo() {
        return if_can_take_photo;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field; without it the parameter would be assigned to itself and the field left unchanged.
     */
    public void setIf_can_take_photo(boolean if_can_take_photo) {
        this.if_can_take_photo = if_can_take_photo;
    }

    public boolean isIf_can_take_attend() {
        return if_can_take_attend;
    }

    /**
     * Same shadowing as the setter above: dropping this. would leave if_can_take_attend at its
     * previous value.
     */
    public void setIf_can_take_attend(boolean if_can_take_attend) {
        this.if_can_take_attend = if_can_take_attend;
    }
}
