/*
 * Holds one relation record as a Realm-persisted row: each field is written and read straight
 * through its getter and setter pair, with no validation, conversion or derived values. Nothing
 * here ties one field to another, so callers may set them in any order and keep whatever
 * combination they like. The key table in the block comments lists many of the same names, types
 * and labels as the fields below. Unset fields keep Java defaults: null for strings, 0 for numbers
 * and false for flags.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

/**
 * Realm persists the declared fields under their own names. Renaming, retyping or removing one
 * therefore changes the stored schema, and existing databases then need a Realm migration.
 */
public class RelationData extends RealmObject {

    private long id;
    private String link_man;
    private String link_phone;
    private String link_email;
    private String link_position;

    /**
     * This is kept as an int rather than a boolean, so any integer value round-trips unchanged
     * through the getter and setter.
     */
    private int is_media;
    /*
  #customer_type_name| string| 所属客户类型|
  #property_name| string| 客户属性|
  #province| string| 省|
  #city| string| 市|
  #fax| string| 传真|
  #customer_address| string| 客户地址|
  #customer_note| string| 客户备注|
  #group_can_view| boolean| 是否是组中的群组动态|
  #if_can_praise| boolean| 是否可以点赞|
  #can_view| boolean| 是否可以查看详细|
  !is_attend| boolean| 是否关注|
  #if_can_edit| boolean| 是否可以编辑|
  #if_can_delete|boolean| 是否可以删除|
     */
    private String customer_type_name;

    /**
     * These identifiers are ints while id is a long. A value above Integer.MAX_VALUE cannot be
     * stored here.
     */
    private int groupid;
    private int apptype;
    private int customer_id;
    private int property;//客户属性  客户专属的资料
    private int praises;//点赞次数
    private int relation_type;//状态

    /**
     * Both timestamps are stored as doubles exactly as set, with no unit conversion in this class.
     */
    private double created_at;
    private double lastreply;
    /**
     * Coordinates default to 0.0, so an unset position reads the same as latitude 0 and longitude
     * 0.
     */
    private double lat;
    private double lng;
    private String text;
    private String source;
    private String customer_name;
    private String property_name;
    private String province;
    private String city;
    private String fax;
    private String customer_address;
    private String customer_note;
    private String business_name;
    /**
     * These permission flags default to false until set, so an unset record reads as not allowed.
     */
    private boolean group_can_view;
    private boolean if_can_praise;
    private boolean can_view;
/*
      !is_attend| boolean| 是否关注|
      #if_can_edit| boolean| 是否可以编辑|
      #if_can_delete|boolean| 是否可以删除|
 */
    private boolean is_attend;
    private boolean if_can_edit;
    private boolean if_can_delete;
    private int comments;//评论次数

    /**
     * Realm needs this public no-argument constructor to create instances when it reads them from
     * the database.
     */
    public RelationData() {
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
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

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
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

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_type_name() {
        return customer_type_name;
    }

    public void setCustomer_type_name(String customer_type_name) {
        this.customer_type_name = customer_type_name;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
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
     * Boolean accessors use the get prefix instead of is, so callers must use getGroup_can_view
     * and similar names.
     */
    public boolean getGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public boolean getIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    public boolean getCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }

    /**
     * The second block comment marks is_attend with "!" instead of "#", and this accessor is the
     * plain getter for that field.
     */
    public boolean getIs_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    public boolean getIf_can_edit() {
        return if_can_edit;
    }

    public void setIf_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    /**
     * Same pattern as the other flags: the value returns exactly as last set, or false if it was
     * never set.
     */
    public boolean getIf_can_delete() {

        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }
}
