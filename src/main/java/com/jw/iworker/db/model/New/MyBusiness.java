/*
 * Holds one business record as a Realm model. Each field is a column. The three RealmList fields,
 * and the MyUser, MyCustomer, MyRemindOption, MyBusinessSource and MyBusinessPhase fields, link to
 * other stored objects. Every public getter and setter forwards to a realmGet$ or realmSet$ method
 * rather than touching the field, and in this class those methods only read or write the plain
 * field. That split lets the Realm proxy subclass of a managed object override the
 * realmGet$/realmSet$ pair and reach the database, while an object built with new keeps its values
 * in memory. Code added inside the class should also go through realmGet$/realmSet$, since a
 * direct field read on a managed proxy sees only the in-memory copy.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyBusinessRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Serializable lets an instance travel through Java serialization, which writes the declared
 * fields. For an object built with new, those fields hold all of its values.
 */
public class MyBusiness extends RealmObject implements Serializable, MyBusinessRealmProxyInterface {
    /**
     * The amount is kept as text, not a number, so any arithmetic on it needs parsing first, and
     * an unset amount reads as null.
     */
    private String amount;
    private int apptype;
    /**
     * b_id is its own long column, separate from the primary key id. Each has its own accessors
     * and neither is derived from the other.
     */
    private long b_id;
    /**
     * This is a list of links to CustomerFields objects. On an instance built with new it stays
     * null until setFields runs, so readers of getFields should handle null.
     */
    private RealmList<CustomerFields> fields;
    /**
     * possibility is stored as a String, so it holds whatever text it is given and is null until
     * set.
     */
    private String possibility;
    @PrimaryKey
    private long id;
    private String business_name;
    private String name;
    /**
     * status and status_name are set through separate setters. Nothing in this class keeps the
     * name in step with the status, so callers that change one must set the other themselves.
     */
    private String status;
    private  String status_name;
    /**
     * The four if_can_ permission flags are stored exactly as given and read false on an instance
     * built with new until their setters run.
     */
    private boolean if_can_edit;
    private boolean if_can_delete;
    private boolean if_can_restart;
    private boolean if_can_close;
    /**
     * comments is a plain int column. setComments stores any value it is given without range
     * checks, including zero or negative numbers.
     */
    private int comments;
    /**
     * groupid (int) and group_id (long) further down are two distinct columns with their own
     * accessors. Writing one leaves the other unchanged.
     */
    private int groupid;


    /**
     * These are links to MyUser objects. Like the other RealmList fields, the list is null on a
     * new unmanaged instance until setTeam_users supplies one.
     */
    private RealmList<MyUser> team_users;
    private MyUser manager;
    /**
     * is_complete_data is read through the method is_complete_data() and written through
     * setIs_complete_data.
     */
    private boolean is_complete_data;
    private String source;
    /**
     * lastreply, created_at and signing_date are held as double. Nothing here sets their unit, and
     * they read 0.0 until assigned.
     */
    private double lastreply;
    private double created_at;
    private String text;
    private RealmList<PostPicture> pictures;
    private RealmList<PostFile> files;
    /**
     * remind1 is a single link to a MyRemindOption object, null until setRemind1 stores one.
     */
    private MyRemindOption remind1;
    private double signing_date;
    /**
     * state is an int column independent of the String status above. Setting one does not touch
     * the other.
     */
    private int state ;
    private int relation_type ;
    private long group_id;
    private boolean group_can_view;
    /**
     * This is a single link to a MyCustomer object. Whether the link_customer flag below is true
     * is not tied to this field being non-null.
     */
    private MyCustomer customer;
    private boolean can_view;
    /**
     * is_media is an int rather than a boolean, so any int value can be stored, not just 0 or 1.
     */
    private int is_media;
    private boolean is_attend;
    /**
     * The coordinates default to 0.0, so an unset location and a point at latitude 0, longitude 0
     * read the same.
     */
    private double lat;
    private double lng;

    /**
     * The three link_ flags are independent booleans, false on a new instance. link_flow can be
     * read through either isLink_flow or getLink_flow.
     */
    private boolean link_project;
    private boolean link_customer;
    private boolean link_flow;
    private String type;

    /**
     * Realm needs a public no-argument constructor to build instances. An object created with new
     * is not a RealmObjectProxy, so the check is false and the object stays unmanaged.
     */
    public MyBusiness(){
        // managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Passes the list straight to realmSet$fields. On an unmanaged instance the same list object
     * is kept, not a copy.
     */
    public void setFields(RealmList<CustomerFields> fields) {
        realmSet$fields(fields);
    }

    /**
     * realmGet$fields returns a raw RealmList. The element type CustomerFields is applied here by
     * unchecked conversion, so the list's contents are not checked against it.
     */
    public RealmList<CustomerFields> getFields(){
        return realmGet$fields();
    }

    /**
     * Reads the same value as getLink_flow below. Both names go through realmGet$link_flow.
     */
    public boolean isLink_flow() {
        return realmGet$link_flow();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Uses a get prefix for a boolean, unlike the isIf_can_ getters. Search for both styles when
     * looking for callers.
     */
    public boolean getLink_customer() {
        return realmGet$link_customer();
    }

    public void setLink_customer(boolean link_customer) {
        realmSet$link_customer(link_customer);
    }

    public boolean getLink_flow() {
        return realmGet$link_flow();
    }

    public void setLink_flow(boolean link_flow) {
        realmSet$link_flow(link_flow);
    }

    public boolean getLink_project() {
        return realmGet$link_project();
    }

    public void setLink_project(boolean link_project) {
        realmSet$link_project(link_project);
    }

    /**
     * The longitude getter reads through realmGet$lng, so on a managed proxy it returns the stored
     * column rather than the field.
     */
    public double getLng() {
        return realmGet$lng();
    }

    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }
    public RealmList<PostPicture> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        realmSet$pictures(pictures);
    }

    public double getSigning_date() {
        return realmGet$signing_date();
    }

    public void setSigning_date(double signing_date) {
        realmSet$signing_date(signing_date);
    }

    public String getPossibility() {
        return realmGet$possibility();
    }

    public void setPossibility(String possibility) {
        realmSet$possibility(possibility);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getStatus_name() {
        return realmGet$status_name();
    }

    public void setStatus_name(String status_name) {
        realmSet$status_name(status_name);
    }

    public boolean isIf_can_edit() {
        return realmGet$if_can_edit();
    }

    public void setIf_can_edit(boolean if_can_edit) {
        realmSet$if_can_edit(if_can_edit);
    }

    public boolean isIf_can_delete() {
        return realmGet$if_can_delete();
    }

    public void setIf_can_delete(boolean if_can_delete) {
        realmSet$if_can_delete(if_can_delete);
    }

    public boolean isIf_can_restart() {
        return realmGet$if_can_restart();
    }

    public void setIf_can_restart(boolean if_can_restart) {
        realmSet$if_can_restart(if_can_restart);
    }

    public boolean isIf_can_close() {
        return realmGet$if_can_close();
    }

    public void setIf_can_close(boolean if_can_close) {
        realmSet$if_can_close(if_can_close);
    }

    /**
     * business_source and phase are declared among the methods but are ordinary model fields like
     * the ones at the top. They are read and written through the same realmGet$/realmSet$ pair as
     * the rest.
     */
    private  MyBusinessSource business_source;

    public MyBusinessSource getBusiness_source() {
        return realmGet$business_source();
    }

    public void setBusiness_source(MyBusinessSource business_source) {
        realmSet$business_source(business_source);
    }

    /**
     * Returns the linked MyBusinessPhase, or null when no phase has been set on an unmanaged
     * instance.
     */
    public MyBusinessPhase getPhase() {
        return realmGet$phase();
    }

    public void setPhase(MyBusinessPhase phase) {
        realmSet$phase(phase);
    }

    /**
     * This is the field behind getPhase and setPhase above, used through realmGet$phase and
     * realmSet$phase.
     */
    private MyBusinessPhase phase ;

    /**
     * The amount getter returns the text exactly as stored, with no formatting or parsing.
     */
    public String getAmount() {
        return realmGet$amount();
    }

    public void setAmount(String amount) {
        realmSet$amount(amount);
    }



    public MyCustomer getCustomer() {
        return realmGet$customer();
    }

    public void setCustomer(MyCustomer customer) {
        realmSet$customer(customer);
    }


    public RealmList<PostFile> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<PostFile> files) {
        realmSet$files(files);
    }

    public MyRemindOption getRemind1() {
        return realmGet$remind1();
    }

    public void setRemind1(MyRemindOption remind1) {
        realmSet$remind1(remind1);
    }

    public MyUser getManager() {
        return realmGet$manager();
    }

    public void setManager(MyUser manager) {
        realmSet$manager(manager);
    }

    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public double getLastreply() {
        return realmGet$lastreply();
    }

    public void setLastreply(double lastreply) {
        realmSet$lastreply(lastreply);
    }

    /**
     * This getter breaks the get/is naming pattern of the others, and its setter is
     * setIs_complete_data. Code that finds accessors by name prefix would miss it.
     */
    public boolean is_complete_data() {
        return realmGet$is_complete_data();
    }

    public void setIs_complete_data(boolean is_complete_data) {
        realmSet$is_complete_data(is_complete_data);
    }
    public int getApptype() {
        return realmGet$apptype();
    }

    public void setApptype(int apptype) {
        realmSet$apptype(apptype);
    }

    public int getComments() {
        return realmGet$comments();
    }

    public void setComments(int comments) {
        realmSet$comments(comments);
    }

    public boolean isGroup_can_view() {
        return realmGet$group_can_view();
    }

    public void setGroup_can_view(boolean group_can_view) {
        realmSet$group_can_view(group_can_view);
    }


    /**
     * The returned int is passed through unchanged; no mapping to a boolean happens here.
     */
    public int getIs_media() {
        return realmGet$is_media();
    }

    public void setIs_media(int is_media) {
        realmSet$is_media(is_media);
    }

    public int getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(int groupid) {
        realmSet$groupid(groupid);
    }

    public int getRelation_type() {
        return realmGet$relation_type();
    }

    public void setRelation_type(int relation_type) {
        realmSet$relation_type(relation_type);
    }

    /**
     * Returns the primary key. For an object built with new, it is 0 until setId runs.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Setting id changes which stored record this object maps to when it is written. An unmanaged
     * object does not check the value against ids already stored.
     */
    public void setId(long id) {
        realmSet$id(id);
    }


    public long getB_id() {
        return realmGet$b_id();
    }

    public void setB_id(long b_id) {
        realmSet$b_id(b_id);
    }

    public String getBusiness_name() {
        return realmGet$business_name();
    }

    public void setBusiness_name(String business_name) {
        realmSet$business_name(business_name);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * This setter pairs with is_attend() below, which, like is_complete_data(), has no get or is
     * prefix.
     */
    public void setIs_attend(boolean b) {
        realmSet$is_attend(b);
    }

    public boolean is_attend() {
        return realmGet$is_attend();
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public long getGroup_id() {
        return realmGet$group_id();
    }

    public void setGroup_id(long group_id) {
        realmSet$group_id(group_id);
    }

    /**
     * Returns the linked MyUser list. Changes made to the returned list on an unmanaged instance
     * change this object's team_users directly.
     */
    public RealmList<MyUser> getTeam_users() {
        return realmGet$team_users();
    }

    public void setTeam_users(RealmList<MyUser> team_users) {
        realmSet$team_users(team_users);
    }

    public boolean isCan_view() {
        return realmGet$can_view();
    }

    public void setCan_view(boolean can_view) {
        realmSet$can_view(can_view);
    }

    /**
     * These are plain field reads for an unmanaged instance. The Realm proxy subclass overrides
     * each realmGet$ to read the stored column instead, so the public getters work for both kinds
     * of object.
     */
    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public int realmGet$apptype() {
        return apptype;
    }

    @Override
    public long realmGet$b_id() {
        return b_id;
    }

    @Override
    public String realmGet$business_name() {
        return business_name;
    }

    @Override
    public MyBusinessSource realmGet$business_source() {
        return business_source;
    }

    @Override
    public boolean realmGet$can_view() {
        return can_view;
    }

    @Override
    public int realmGet$comments() {
        return comments;
    }

    @Override
    public double realmGet$created_at() {
        return created_at;
    }

    @Override
    public MyCustomer realmGet$customer() {
        return customer;
    }

    /**
     * The return type is a raw RealmList to match the proxy interface. The typed getFields above
     * narrows it to CustomerFields.
     */
    @Override
    public RealmList realmGet$fields() {
        return fields;
    }

    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public boolean realmGet$group_can_view() {
        return group_can_view;
    }

    @Override
    public long realmGet$group_id() {
        return group_id;
    }

    @Override
    public int realmGet$groupid() {
        return groupid;
    }

    /**
     * Returns the primary key field that getId reads.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$if_can_close() {
        return if_can_close;
    }

    @Override
    public boolean realmGet$if_can_delete() {
        return if_can_delete;
    }

    @Override
    public boolean realmGet$if_can_edit() {
        return if_can_edit;
    }

    @Override
    public boolean realmGet$if_can_restart() {
        return if_can_restart;
    }

    @Override
    public boolean realmGet$is_attend() {
        return is_attend;
    }

    @Override
    public boolean realmGet$is_complete_data() {
        return is_complete_data;
    }

    @Override
    public int realmGet$is_media() {
        return is_media;
    }

    @Override
    public double realmGet$lastreply() {
        return lastreply;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public boolean realmGet$link_customer() {
        return link_customer;
    }

    @Override
    public boolean realmGet$link_flow() {
        return link_flow;
    }

    @Override
    public boolean realmGet$link_project() {
        return link_project;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public MyUser realmGet$manager() {
        return manager;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public MyBusinessPhase realmGet$phase() {
        return phase;
    }

    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public String realmGet$possibility() {
        return possibility;
    }

    @Override
    public int realmGet$relation_type() {
        return relation_type;
    }

    @Override
    public MyRemindOption realmGet$remind1() {
        return remind1;
    }

    @Override
    public double realmGet$signing_date() {
        return signing_date;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$status_name() {
        return status_name;
    }

    @Override
    public RealmList realmGet$team_users() {
        return team_users;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * These store the value in the field with no checks: null strings, links and lists are kept as
     * is. On a managed instance the proxy override writes to the database instead, which Realm
     * allows only inside a write transaction.
     */
    @Override
    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$apptype(int apptype) {
        this.apptype = apptype;
    }

    @Override
    public void realmSet$b_id(long b_id) {
        this.b_id = b_id;
    }

    @Override
    public void realmSet$business_name(String business_name) {
        this.business_name = business_name;
    }

    @Override
    public void realmSet$business_source(MyBusinessSource business_source) {
        this.business_source = business_source;
    }

    @Override
    public void realmSet$can_view(boolean can_view) {
        this.can_view = can_view;
    }

    @Override
    public void realmSet$comments(int comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$created_at(double created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$customer(MyCustomer customer) {
        this.customer = customer;
    }

    /**
     * Keeps the reference itself, so later changes to that list object show through getFields on
     * an unmanaged instance.
     */
    @Override
    public void realmSet$fields(RealmList fields) {
        this.fields = fields;
    }

    @Override
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    @Override
    public void realmSet$group_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    @Override
    public void realmSet$group_id(long group_id) {
        this.group_id = group_id;
    }

    @Override
    public void realmSet$groupid(int groupid) {
        this.groupid = groupid;
    }

    /**
     * Assigns the primary key field. No uniqueness check happens at this point; Realm enforces it
     * only when the object is written.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$if_can_close(boolean if_can_close) {
        this.if_can_close = if_can_close;
    }

    @Override
    public void realmSet$if_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    @Override
    public void realmSet$if_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    @Override
    public void realmSet$if_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    @Override
    public void realmSet$is_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    @Override
    public void realmSet$is_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    @Override
    public void realmSet$is_media(int is_media) {
        this.is_media = is_media;
    }

    @Override
    public void realmSet$lastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$link_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    @Override
    public void realmSet$link_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    @Override
    public void realmSet$link_project(boolean link_project) {
        this.link_project = link_project;
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$manager(MyUser manager) {
        this.manager = manager;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phase(MyBusinessPhase phase) {
        this.phase = phase;
    }

    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$possibility(String possibility) {
        this.possibility = possibility;
    }

    @Override
    public void realmSet$relation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    @Override
    public void realmSet$remind1(MyRemindOption remind1) {
        this.remind1 = remind1;
    }

    @Override
    public void realmSet$signing_date(double signing_date) {
        this.signing_date = signing_date;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$status_name(String status_name) {
        this.status_name = status_name;
    }

    @Override
    public void realmSet$team_users(RealmList team_users) {
        this.team_users = team_users;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    /**
     * This is the last realmSet$ method. A new column needs a field plus a matching
     * realmGet$/realmSet$ pair, and public accessors that call them.
     */
    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
