/*
 * Holds one customer as a Realm record: scalar columns for identity, contact details, location,
 * counts and permission flags, plus links to contacts, pictures, files, viewer users, custom
 * fields, a remind record and a manager user. Callers fill an instance through its setters and
 * read it back through its getters. No method computes or checks anything, so each value is
 * exactly what was last set or stored. Unset numbers read as 0, unset booleans as false, and unset
 * strings, lists and linked objects as null.
 */
package com.jw.iworker.db.model;

import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;
import com.jw.iworker.db.model.pbcModel.MyCustomerContactsModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class CustomerModel extends RealmObject implements Serializable {

    /**
     * Realm key for the stored row, so two objects with the same id refer to the same record and
     * id must be unique per customer. It is a separate column from customer_id, and nothing here
     * keeps the two in step.
     */
    @PrimaryKey
    private long id;
    /**
     * 客户编号
     */
    private long customer_id;
    private String source ;

    /**
     * Stored as a double rather than as a date or a string; its unit is whatever the caller
     * writes, and 0.0 is both the default and a possible real value.
     */
    private double lastreply;
    /**
     * 客户名称
     */
    private String customer_name;
    /**
     * is_attend and the three link_* flags below are plain booleans that default to false; each
     * has both a get-prefixed and an is-prefixed getter further down, and both read the same
     * field.
     */
    private boolean is_attend;
    private boolean link_flow;
    private boolean link_project;
    private boolean link_customer;
    /**
     * 是否可查看
     */
    private boolean can_view;
    /**
     * 是否可编辑
     */
    private boolean if_can_edit;
    /**
     * 是否完善了基本信息
     */
    private boolean is_complete_data;
    /**
     * 客户分组是否可查看
     */
    private boolean group_can_view;
    /**
     * 是否可删除
     */
    private boolean  if_can_delete;
    /**
     * 联系人
     */
    private RealmList<MyCustomerContactsModel> contacts;
    /**
     * 提醒
     */
    private RemindModel remind1;
    /**
     * 创建人
     */
    private UserModel manager;
    /**
     * 创建时间
     */
    private String created_at;
    /**
     * 文本
     */
    private String text;
    /**
     * 评论
     */
    private int comments;
    /**
     * 是否有图片或者附件
     */
    private int is_media;
    /**
     * 客户所属行业名称
     */
    private String property_name;
    /**
     *客户方面
     */
    private String customer_type_name;
    /**
     * 所在省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 客户网址
     */
    private String fax;
    /**
     * 联系人
     */
    private String link_man;
    /**
     * 联系电话
     */
    private String link_phone;
    /**
     * 电子邮箱
     */
    private String link_email;
    /**
     * 联系人职位
     */
    private String link_position;
    /**
     * 客户地址
     */
    private String customer_address;
    /**
     * 客户备注
     */
    private String customer_note;
    /**
     * 客户图片
     */
    private RealmList<PicturesModel> pictures;
    /**
     * 客户附件
     */
    private RealmList<FilesModel> files;
    /**
     * 可查看成员
     */
    private RealmList<UserModel> view_users;
    /**
     * 自定义字段
     */
    private RealmList<CustomerFieldModel> fields;

    /**
     * lat and lng are doubles with no range check; an unset pair reads as 0.0, 0.0, which a caller
     * cannot tell apart from a point really stored at those values.
     */
    private double lat;

    private double lng;

    /**
     * Numeric property code kept beside the text property_name; their setters are independent, so
     * a caller that changes one must also set the other if the two are to match.
     */
    private int property;

    /**
     * groupid, relation_type and apptype are ints while id and customer_id are long, so values
     * above Integer.MAX_VALUE cannot be held in these three; no set of allowed codes is enforced
     * here.
     */
    private int groupid;

    private int relation_type;

    private int apptype;
    /**
     * The type field these accessors read and write is declared just below them; Java allows a
     * method to use a field declared later in the class, and Realm still stores it as a column.
     */
    public String getType(){
        return type;
    }
    public void setType(String pType){
        type=pType;
    }
    private String type;

    /**
     * The get-prefixed boolean getters from here down to getLink_flow each return the same field
     * as a matching is-prefixed or is_ method later in the class, so callers may use either form
     * and will see the same value.
     */
    public boolean getIs_attend() {
        return is_attend;
    }
    public boolean getCan_view(){
        return can_view;
    }
    public boolean getIf_can_edit(){
        return  if_can_edit;
    }
    public boolean getIs_complete_data(){
        return is_complete_data;
    }
    public boolean getGroup_can_view(){
        return group_can_view;
    }
    public boolean getIf_can_delete(){
        return  if_can_delete;
    }
    public boolean getLink_customer(){
          return link_customer;
    }
    public boolean getLink_project(){
        return link_project;
    }
    public boolean getLink_flow(){
        return  link_flow;
    }
    public boolean isLink_customer() {
        return link_customer;
    }

    public void setLink_customer(boolean link_customer) {
        this.link_customer = link_customer;
    }

    public boolean isLink_project() {
        return link_project;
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
     * The list getters return null until a list has been set or stored; callers that iterate
     * should check for null first.
     */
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

    public RemindModel getRemind1() {
        return remind1;
    }

    public void setRemind1(RemindModel remind1) {
        this.remind1 = remind1;
    }

    public RealmList<MyCustomerContactsModel> getContacts() {
        return contacts;
    }

    public void setContacts(RealmList<MyCustomerContactsModel> contacts) {
        this.contacts = contacts;
    }

    public boolean isIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public RealmList<CustomerFieldModel> getFields() {
        return fields;
    }

    public void setFields(RealmList<CustomerFieldModel> fields) {
        this.fields = fields;
    }

    public RealmList<UserModel> getView_users() {
        return view_users;
    }

    public void setView_users(RealmList<UserModel> view_users) {
        this.view_users = view_users;
    }

    /**
     * manager is a linked UserModel record; a null value means no user is linked.
     */
    public UserModel getManager() {
        return manager;
    }

    public void setManager(UserModel manager) {
        this.manager = manager;
    }

    /**
     * created_at is kept as a String, so any date comparison or sorting needs the caller to parse
     * it, unlike lastreply, which is already numeric.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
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

    /**
     * is_media is an int, not a boolean, and this class does not limit which numbers it may hold.
     */
    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    /**
     * A plain count field; nothing here updates it when comments are added or removed, so the
     * caller must set it.
     */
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

    /**
     * Named without a get or is prefix; it returns the same field as getIs_complete_data.
     */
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

    /**
     * Set id before the object is first stored, since Realm uses this value as the key that
     * matches the row.
     */
    public long getId() {
        return id;
    }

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
     * Named without a get or is prefix; it returns the same field as getIs_attend.
     */
    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }

}
