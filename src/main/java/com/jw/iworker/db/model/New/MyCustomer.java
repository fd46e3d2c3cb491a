/*
 * Holds one customer record as a Realm-persisted object keyed by id. It carries the customer's
 * identity, contact, address and location fields, the current user's permission flags and workflow
 * state. Attachments, contacts, custom fields, visible users, the manager and a reminder are Realm
 * links to other model classes. Every method is a bare getter or setter over one field, with no
 * checks, defaults or derived values. Because the class extends RealmObject, setters on an
 * instance read from a Realm must run inside a write transaction, while a detached instance can be
 * filled freely before it is copied in.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class MyCustomer extends RealmObject implements Serializable {

    /**
     * Realm primary key, separate from customer_id below. Realm keeps one row per id value, so
     * writing a second object with an existing id replaces that row through copyToRealmOrUpdate
     * and fails through copyToRealm.
     */
    @PrimaryKey
    private long id;
    private long customer_id;       //客户id
    private String customer_name;   //客户名称
    private String type;            //类型
    private boolean is_attend;         //是否关注
    private boolean can_view;          //本人是否有权查看(可读权限)
    private boolean if_can_edit;       //本人是否有权修改(编辑权限)
    private boolean is_complete_data;  //此客户信息是否完整
    private boolean group_can_view;    //同一用户组成员是否可查看此客户，是否有跨组客户(即部分协作协作的客户)
    private boolean if_can_delete;     //本人是否有权删除
    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; nothing in this
     * class limits its range.
     */
    private int is_media; //是否有图片
    private int comments;//评论数
    private int apptype;//APP类型

    private String text;     //描述
    private int relation_type;      //关联类型，关联的外键表名
    private double lat;             //最新动态所在地纬度
    private double lng;             //最新动态所在地经度
    private int property;           //性质
    private String property_name;   //性质名
    private String customer_type_name; // 分类名称
    private String province;        //省
    private String city;            //市
    private String fax;             //传真
    private String customer_address;
    private String customer_note;
    /**
     * Stored as a raw double with no unit conversion here, so readers must apply whatever scale
     * the writer used; created_at below is handled the same way.
     */
    private double lastreply;       //最后回复时间
    private String source;

    private String link_man;        //联系人
    private String link_phone;      //电话
    private String link_email;      //邮箱
    private String link_position;   //职位

    private double created_at;        //创建时间

    /**
     * On an unmanaged instance these list and link fields start as null until a setter assigns
     * them, so code building a new customer must assign a list before adding items.
     */
    private RealmList<PostPicture> pictures;//图片列表
    private RealmList<PostFile> files;//文件列表
    private MyRemindOption remind1;//提醒信息

    private RealmList<CustomerContacts> contacts;//客户的联系人信息列表
    private RealmList<CustomerFields> fields;//自定义属性
    /**
     * Holds references to MyUser records rather than copies of their fields, so the same user can
     * be linked from many customers.
     */
    private RealmList<MyUser> view_users;//指定查看的用户列表
    private MyUser manager;//客户负责人

    private int groupid;//部门id
    /**
     * Has a plain setter and a getter named after the field itself, with no other logic attached.
     */
    private boolean is_whole;
    //---------功能权限-----------
    private boolean link_task;
    private boolean link_customer;
    private boolean link_project;
    private boolean if_can_restart;     //重启
    private boolean if_can_audit;       //重新审核标记
    private boolean if_can_unaudit;     //作废标记
    private boolean if_can_back;        //退回标记
    private boolean if_can_transfer;    //转移标记
    private boolean if_can_urge;        //催办标记
    private boolean if_can_auditor_edit;//编辑标记
    private boolean if_can_to_task;//指派任务
    private boolean if_can_call_revoke;//撤销电话
    private boolean if_can_praise;//赞标签
    private boolean link_flow;

    /**
     * Independent of can_view: no accessor derives one flag from the other, so each must be set on
     * its own.
     */
    private boolean can_view_simple;//是否可读（简单权限）

    private int bill_flow_type;//流程类型
    /**
     * Plain int with no validation; the setters accept any value, including negatives.
     */
    private int state;                  //当前状态的状态信息
    private int current_level;          //阶次

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Getter named after the field itself rather than in get or is form; its setter is
     * setIs_attend further down.
     */
    public boolean is_attend() {
        return is_attend;
    }

    /**
     * Returns the same field as isCan_view(); both readers see whatever setCan_view last stored.
     */
    public boolean getCan_view() {
        return can_view;
    }

    /**
     * Same field as isIf_can_edit(); setIf_can_edit feeds both.
     */
    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    /**
     * Same field as is_complete_data(); setIs_complete_data feeds both.
     */
    public boolean getIs_complete_data() {
        return is_complete_data;
    }

    /**
     * Same field as isGroup_can_view(); setGroup_can_view feeds both.
     */
    public boolean getGroup_can_view() {
        return group_can_view;
    }

    /**
     * Same field as isIf_can_delete(); setIf_can_delete feeds both.
     */
    public boolean getIf_can_delete() {
        return if_can_delete;
    }


    /**
     * link_customer and link_project are read only through a get form, while link_task further
     * down is read only through an is form.
     */
    public boolean getLink_customer() {
        return link_customer;
    }

    public boolean getLink_project() {
        return link_project;
    }

    /**
     * Same field as isLink_flow() just below.
     */
    public boolean getLink_flow() {
        return link_flow;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    public void setLink_project(boolean link_project) {
        this.link_project = link_project;
    }

    public boolean isLink_flow() {
        return link_flow;
    }

    public void setLink_flow(boolean link_flow) {
        this.link_flow = link_flow;
    }

    /**
     * Returns the stored list reference itself; on a managed object that is Realm's live list, so
     * adding or removing items needs a write transaction.
     */
    public RealmList<PostPicture> getPictures() {
        return pictures;
    }

    /**
     * Replaces the whole list reference instead of merging with the existing items.
     */
    public void setPictures(RealmList<PostPicture> pictures) {
        this.pictures = pictures;
    }

    public RealmList<PostFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<PostFile> files) {
        this.files = files;
    }

    /**
     * Single link rather than a list, so it is null whenever no reminder was assigned.
     */
    public MyRemindOption getRemind1() {
        return remind1;
    }

    public void setRemind1(MyRemindOption remind1) {
        this.remind1 = remind1;
    }

    public RealmList<CustomerContacts> getContacts() {
        return contacts;
    }

    public void setContacts(RealmList<CustomerContacts> contacts) {
        this.contacts = contacts;
    }

    public RealmList<CustomerFields> getFields() {
        return fields;
    }

    public void setFields(RealmList<CustomerFields> fields) {
        this.fields = fields;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public RealmList<MyUser> getView_users() {
        return view_users;
    }

    public void setView_users(RealmList<MyUser> view_users) {
        this.view_users = view_users;
    }

    /**
     * Single MyUser link, null until one is assigned.
     */
    public MyUser getManager() {
        return manager;
    }

    public void setManager(MyUser manager) {
        this.manager = manager;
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

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getLink_email() {
        return link_email;
    }

    public void setLink_email(String link_email) {
        this.link_email = link_email;
    }

    public String getLink_position() {
        return link_position;
    }

    public void setLink_position(String link_position) {
        this.link_position = link_position;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getCustomer_type_name() {
        return customer_type_name;
    }

    public void setCustomer_type_name(String customer_type_name) {
        this.customer_type_name = customer_type_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_note() {
        return customer_note;
    }

    public void setCustomer_note(String customer_note) {
        this.customer_note = customer_note;
    }

    public int getIs_media() {
        return is_media;
    }

    /**
     * Stores the argument unchanged; any int is accepted.
     */
    public void setIs_media(int b) {
        this.is_media = b;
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

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    /**
     * Latitude and longitude are separate doubles with no range check, so an unset position reads
     * as 0.0 for both.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public boolean isIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    public boolean is_complete_data() {
        return is_complete_data;
    }

    public void setIs_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public long getId() {
        return id;
    }

    /**
     * Realm does not allow the primary key of an object already stored in a Realm to change, so
     * set id before the object is first copied in.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * Pairs with the is_attend() getter above.
     */
    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }

    /**
     * Getter named after the field itself, the same pattern as is_attend().
     */
    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    public boolean isLink_task() {
        return link_task;
    }

    public void setLink_task(boolean link_task) {
        this.link_task = link_task;
    }

    public boolean isIf_can_restart() {
        return if_can_restart;
    }

    public void setIf_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    public boolean isIf_can_audit() {
        return if_can_audit;
    }

    public void setIf_can_audit(boolean if_can_audit) {
        this.if_can_audit = if_can_audit;
    }

    public boolean isIf_can_unaudit() {
        return if_can_unaudit;
    }

    public void setIf_can_unaudit(boolean if_can_unaudit) {
        this.if_can_unaudit = if_can_unaudit;
    }

    public boolean isIf_can_back() {
        return if_can_back;
    }

    public void setIf_can_back(boolean if_can_back) {
        this.if_can_back = if_can_back;
    }

    public boolean isIf_can_transfer() {
        return if_can_transfer;
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }

    public boolean isIf_can_urge() {
        return if_can_urge;
    }

    public void setIf_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
    }

    public boolean isIf_can_auditor_edit() {
        return if_can_auditor_edit;
    }

    public void setIf_can_auditor_edit(boolean if_can_auditor_edit) {
        this.if_can_auditor_edit = if_can_auditor_edit;
    }

    public boolean isIf_can_to_task() {
        return if_can_to_task;
    }

    public void setIf_can_to_task(boolean if_can_to_task) {
        this.if_can_to_task = if_can_to_task;
    }

    public boolean isIf_can_call_revoke() {
        return if_can_call_revoke;
    }

    public void setIf_can_call_revoke(boolean if_can_call_revoke) {
        this.if_can_call_revoke = if_can_call_revoke;
    }

    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    /**
     * Workflow fields bill_flow_type, state and current_level are plain ints stored as given, with
     * nothing here tying one to another.
     */
    public int getBill_flow_type() {
        return bill_flow_type;
    }

    public void setBill_flow_type(int bill_flow_type) {
        this.bill_flow_type = bill_flow_type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public boolean isCan_view_simple() {
        return can_view_simple;
    }

    /**
     * Writes only can_view_simple and leaves can_view untouched.
     */
    public void setCan_view_simple(boolean can_view_simple) {
        this.can_view_simple = can_view_simple;
    }
}
