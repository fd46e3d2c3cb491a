/*
 * Realm record of a user profile, held in the audit_user list of BaseAllEntrysModel, made of flat
 * string, int and boolean fields with one plain getter and setter each and no logic between them.
 * The int id is the primary key, so a second record stored with the same id addresses the same
 * row. Being Serializable, the object can also be passed whole outside the Realm store.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BaseAllAuditUserModel extends RealmObject implements Serializable {


    /**
     * Text values such as description, created_at and birthdate are kept as raw strings; no date
     * parsing or format check happens here.
     */
    private String description;
    private String created_at;
    private String phone;
    private boolean is_mobile_bind;
    private String init_image_url;
    private String location;
    private boolean verified;
    /**
     * is_vip is a String, unlike the boolean is_* flags, so callers compare its text rather than
     * testing a flag.
     */
    private String is_vip;
    private String employee_number;
    /**
     * org_id and community_id are int, while company_id below is a String, so joining them to
     * other records needs matching types.
     */
    private int org_id;
    private String name;
    private String type;
    private String mobilephone;
    private String department;
    private String fullname;
    private String gender;
    private String id_card;
    private String position;
    private int community_id;
    private String birthdate;
    /**
     * Primary key: a new record has id 0 until setId is called, and Realm keeps one row per id
     * value, so set it before the record is stored.
     */
    @PrimaryKey
    private int id;
    private String company_id;
    private String work_email;
    /**
     * Boolean fields default to false until set, so an absent flag reads the same as an explicit
     * false.
     */
    private boolean is_email_bind;
    private boolean is_company_admin;
    private String work_mobile;
    private String email;
    /**
     * state is a bare int whose codes are not defined in this class.
     */
    private int state;


    /**
     * screen_name, name and fullname are three separate strings; setting one does not update the
     * others.
     */
    private String screen_name;
    private boolean is_paid;
    /**
     * profile_image_url and init_image_url are stored independently of each other.
     */
    private String profile_image_url;

    public void setIs_email_bind(boolean is_email_bind) {
        this.is_email_bind = is_email_bind;
    }

    /**
     * Boolean getters use the getIs_ form rather than is, so callers must use these exact names.
     */
    public boolean getIs_email_bind() {
        return is_email_bind;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment() {
        return department;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card() {
        return id_card;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setWork_email(String work_email) {
        this.work_email = work_email;
    }

    public String getWork_email() {
        return work_email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setInit_image_url(String init_image_url) {
        this.init_image_url = init_image_url;
    }

    public String getInit_image_url() {
        return init_image_url;
    }

    public void setEmployee_number(String employee_number) {
        this.employee_number = employee_number;
    }

    public String getEmployee_number() {
        return employee_number;
    }

    public void setIs_mobile_bind(boolean is_mobile_bind) {
        this.is_mobile_bind = is_mobile_bind;
    }

    public boolean getIs_mobile_bind() {
        return is_mobile_bind;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setWork_mobile(String work_mobile) {
        this.work_mobile = work_mobile;
    }

    public String getWork_mobile() {
        return work_mobile;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setIs_company_admin(boolean is_company_admin) {
        this.is_company_admin = is_company_admin;
    }

    public boolean getIs_company_admin() {
        return is_company_admin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public boolean getIs_paid() {
        return is_paid;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
