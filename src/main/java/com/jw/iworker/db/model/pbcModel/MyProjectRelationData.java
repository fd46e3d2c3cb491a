/*
 * Stores one flat Realm record that mixes customer contact and address text with counts,
 * timestamps, coordinates and permission flags. Unlike MyProjectModel it holds no links to other
 * Realm objects: the customer appears only as customer_id plus copied text fields such as
 * customer_name and customer_address. Rows are keyed by the int id, so a second save with the same
 * id replaces or clashes with the stored row rather than adding one. Every value is read and
 * written only through the plain getters and setters, with no checks or conversions.
 */
package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyProjectRelationData extends RealmObject {

    /**
     * The primary key is an int, so its range is that of int, unlike the long id used in
     * MyProjectModel and MyReturnMoneyModel.
     */
    @PrimaryKey
    private int id;
    private String text;
    /**
     * created_at and lastreply are doubles with no unit applied here. An unset value reads back as
     * 0.0.
     */
    private double created_at;
    private int relation_type;

    private double lastreply;
    private int apptype;
    private int comments;
    /**
     * groupid is an int here, while MyProjectModel and MyReturnMoneyModel store it as a long.
     */
    private int groupid;
    /**
     * customer_id is a bare number, not a link. Nothing here keeps it in step with the copied
     * customer text fields below.
     */
    private int customer_id;
    private String link_man;
    /**
     * lng and lat are two separate double columns, both 0.0 until set.
     */
    private double lng,lat;
    private String link_phone;
    private String province;
    private String city;
    private String fax;
    private String property_name;
    /**
     * property holds a number and property_name holds text. They are separate columns, and nothing
     * here derives one from the other.
     */
    private int property;
    private String business_name;
    private String source;
    private String link_email;
    private String link_position;
    private String customer_name;
    private String customer_type_name;
    /**
     * is_media is an int rather than a boolean, 0 when never set.
     */
    private int is_media;
    private String customer_address;
    private String customer_note;
    private boolean group_can_view;
    /**
     * if_can_praise and praises are independent: setting the flag does not change the count.
     */
    private boolean if_can_praise;
    /**
     * praises is a plain int with no floor or cap applied by its setter.
     */
    private int praises;
    /**
     * can_view and group_can_view are separate flags, and no rule here links them.
     */
    private boolean can_view;
    private boolean is_attend;
    private boolean if_can_edit;
    private boolean if_can_delete;
    /**
     * On a stored object each setter writes through to Realm and must run inside a write
     * transaction. On an instance not yet stored it only sets the Java field.
     */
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

    public int getId() {
        return id;
    }

    /**
     * Set id before copying the object into Realm, since the primary key decides which stored row
     * it matches.
     */
    public void setId(int id) {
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
        // Storing a new customer_id leaves customer_name and the other customer text fields as
        // they were.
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

    public boolean getIf_can_delete() {
        return if_can_delete;
    }

    public void setIf_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }


}
