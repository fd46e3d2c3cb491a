/*
 * Stores a full user profile as a Realm object keyed by its long id. It holds contact details,
 * identity and employment fields, account flags and state, a linked company, and an external
 * linker and viewer list of id–name pairs. Every member is a plain field accessor with no derived
 * values, so anything computed, such as firstLetter, must be set by whoever fills the object.
 * Statuses, task assignments and work plan copies link to it, and the primary key lets those links
 * share one row per user.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A user as the older screens keep it; the id is the primary key.
 */
public class UserModel extends RealmObject implements Serializable {
    /**
     * As primary key, id identifies the row, and an update-style save with the same id overwrites
     * every field, including ones left at their default. For example, saving a partial user with
     * only id and name set clears a stored phone to null.
     */
    @PrimaryKey
    private long id;
    private boolean is_email_bind;
    private String position;
    /**
     * company_id is a String while org_id is a long and community_id an int, so comparing these
     * ids needs a conversion.
     */
    private String company_id;
    private String phone;
    /**
     * is_vip is a String, not a boolean; its values are not interpreted here.
     */
    private String is_vip;
    private String location;
    private String department;
    /**
     * state and leave are int codes returned as stored; when unset they are 0.
     */
    private int state;
    private String id_card;
    private boolean is_external;
    private String type;
    private String mobilephone;
    private boolean verified;
    private String description;
    private String work_email;
    private String name;
    /**
     * Dates such as birthdate and created_at are kept as unparsed strings.
     */
    private String birthdate;
    private String created_at;
    private String gender;
    /**
     * fullname and screen_name are stored beside name, and nothing here ties the three together.
     */
    private String fullname;
    private String profile_image_url;
    private String employee_number;
    private boolean is_mobile_bind;
    private int community_id;
    private String work_mobile;
    private long org_id;
    /**
     * The admin, paid, verified and binding flags default to false when never set.
     */
    private boolean is_company_admin;
    private String email;
    /**
     * company links to a CompanyModel row; setting it here changes only this user's link.
     */
    private CompanyModel company;
    private String screen_name;
    private boolean is_paid;
    private int leave;
    /**
     * firstLetter is stored, not computed from name, so it stays null or stale unless it is set
     * along with name.
     */
    private String firstLetter;
    /**
     * ext_linker is a single UserIDNameModel, which has no primary key, so each user saved with
     * one gets its own copy.
     */
    private UserIDNameModel ext_linker;
    /**
     * ext_viewer is a RealmList, so on a managed user it is a live to-many link; on an unmanaged
     * one it stays null until set.
     */
    private RealmList<UserIDNameModel> ext_viewer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIs_email_bind() {
        return is_email_bind;
    }

    public void setIs_email_bind(boolean is_email_bind) {
        this.is_email_bind = is_email_bind;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public boolean getIs_external() {
        return is_external;
    }

    public void setIs_external(boolean is_external) {
        this.is_external = is_external;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWork_email() {
        return work_email;
    }

    public void setWork_email(String work_email) {
        this.work_email = work_email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getEmployee_number() {
        return employee_number;
    }

    public void setEmployee_number(String employee_number) {
        this.employee_number = employee_number;
    }

    public boolean getIs_mobile_bind() {
        return is_mobile_bind;
    }

    public void setIs_mobile_bind(boolean is_mobile_bind) {
        this.is_mobile_bind = is_mobile_bind;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getWork_mobile() {
        return work_mobile;
    }

    public void setWork_mobile(String work_mobile) {
        this.work_mobile = work_mobile;
    }

    public long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(long org_id) {
        this.org_id = org_id;
    }

    public boolean getIs_company_admin() {
        return is_company_admin;
    }

    public void setIs_company_admin(boolean is_company_admin) {
        this.is_company_admin = is_company_admin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public CompanyModel getCompany() {
        return company;
    }

    public void setCompany(CompanyModel company) {
        this.company = company;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public boolean getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public UserIDNameModel getExt_linker() {
        return ext_linker;
    }

    public void setExt_linker(UserIDNameModel ext_linker) {
        this.ext_linker = ext_linker;
    }

    /**
     * Returns the list object itself, so adding to it changes this user's viewers directly, inside
     * a write transaction when the user is managed.
     */
    public RealmList<UserIDNameModel> getExt_viewer() {
        return ext_viewer;
    }

    public void setExt_viewer(RealmList<UserIDNameModel> ext_viewer) {
        this.ext_viewer = ext_viewer;
    }
}
