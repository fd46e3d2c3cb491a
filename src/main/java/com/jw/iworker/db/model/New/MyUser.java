/*
 * Holds one user record as a Realm database object, so users can be stored, queried and linked
 * from other objects by their long id. Every public getter and setter forwards to a matching
 * realmGet$ or realmSet$ accessor, and only those accessors touch the private fields. On a plain
 * instance made with new, the accessors read and write the fields. On an instance Realm manages,
 * Realm's proxy subclass overrides them to read and write the stored row instead, so callers must
 * always go through the getters. The constructor runs in both cases and binds a proxy to its Realm
 * context.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyUserRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A user of the company (colleague or external contact), as parsed by UserHelper; the id is the primary key.
 */
public class MyUser extends RealmObject implements Serializable, MyUserRealmProxyInterface {
    /**
     * Primary key, which Realm keeps unique within the MyUser table. Writing a second user with an
     * id already stored either fails or, with an insert-or-update call, replaces the stored user.
     * Because it is a primitive long, an id that was never set is 0, and Realm treats 0 as a real
     * key.
     */
    @PrimaryKey
    private long id;
    /**
     * company_id is stored as a string, unlike the numeric org_id and data_id below, so a Realm
     * query on it needs a string argument.
     */
    private String company_id;
    private String type;
    private String name;
    private String fullname;
    private String screen_name;
    private String employee_number;
    private String mobilephone;
    private String profile_image_url;
    private String init_image_url;
    /**
     * state and leave are plain ints. This class gives no meaning to their values and does no
     * range check, so any int is kept exactly as set.
     */
    private int state;
    private long org_id;
    private long data_id;
    private String description;
    private String birthdate;
    private String gender;
    private String id_card;
    /**
     * Stored as a double, so a value kept here can carry a fractional part. It reads 0.0 when
     * never set.
     */
    private double created_at;
    private String email;
    private String work_mobile;
    private String work_email;
    private String phone;
    private String department;
    private String position;
    private String reportor;
    private String object_key;
    private String view_key;
    private String hr_employee_type;
    private String ext_viewer;
    /**
     * The boolean flags default to false, so a flag that was never set cannot be told apart from
     * an explicit false.
     */
    private boolean verified;
    private boolean is_external;
    private long ext_linker_id;
    private String ext_linker_name;
    private int leave;
    private boolean is_company_admin;
    private boolean is_paid;
    private String location;
    private boolean is_mobile_bind;
    private boolean is_email_bind;
    /**
     * first_char, full_char and firstLetter are three separate stored strings. This class derives
     * none of them from name or fullname, so they change only through their own setters.
     */
    private String first_char;
    private String full_char;
    /**
     * A link to a MyCompany object rather than a copy of its fields: on a managed user, Realm
     * stores a reference to the company's own row. A null value means the user has no company.
     */
    private MyCompany company;
    private String firstLetter;

    /**
     * When Realm creates a managed MyUser, it instantiates a proxy subclass, and this check lets
     * that proxy pick up the Realm and row context prepared for it before any accessor runs. An
     * object built with new MyUser() is not a proxy, so it skips the call and stays unmanaged
     * until it is copied into a Realm.
     */
    public MyUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field. The same call therefore returns the stored
     * key on a managed proxy and the field value on an unmanaged copy.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Realm does not allow a primary key to change once the row exists, so on a managed user this
     * throws. It is meant for unmanaged instances before they are written.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getCompany_id() {
        return realmGet$company_id();
    }

    /**
     * On a managed user, this setter, like every setter here, must run inside a Realm write
     * transaction on the thread that owns the Realm, or Realm throws. On an unmanaged user it only
     * sets the field, and nothing is persisted until the object is copied into a Realm.
     */
    public void setCompany_id(String company_id) {
        realmSet$company_id(company_id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * On a managed user, getters read the stored row at the time of the call. A value read earlier
     * can differ from a later read if a write transaction changed the row and this Realm has since
     * been refreshed.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getFullname() {
        return realmGet$fullname();
    }

    public void setFullname(String fullname) {
        realmSet$fullname(fullname);
    }

    public String getScreen_name() {
        return realmGet$screen_name();
    }

    public void setScreen_name(String screen_name) {
        realmSet$screen_name(screen_name);
    }

    public String getEmployee_number() {
        return realmGet$employee_number();
    }

    public void setEmployee_number(String employee_number) {
        realmSet$employee_number(employee_number);
    }

    public String getMobilephone() {
        return realmGet$mobilephone();
    }

    public void setMobilephone(String mobilephone) {
        realmSet$mobilephone(mobilephone);
    }

    public String getProfile_image_url() {
        return realmGet$profile_image_url();
    }

    public void setProfile_image_url(String profile_image_url) {
        realmSet$profile_image_url(profile_image_url);
    }

    public String getInit_image_url() {
        return realmGet$init_image_url();
    }

    public void setInit_image_url(String init_image_url) {
        realmSet$init_image_url(init_image_url);
    }

    /**
     * Returns 0 when the state was never set, the same as an explicitly stored 0.
     */
    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public long getOrg_id() {
        return realmGet$org_id();
    }

    public void setOrg_id(long org_id) {
        realmSet$org_id(org_id);
    }

    public long getData_id() {
        return realmGet$data_id();
    }

    public void setData_id(long data_id) {
        realmSet$data_id(data_id);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getBirthdate() {
        return realmGet$birthdate();
    }

    public void setBirthdate(String birthdate) {
        realmSet$birthdate(birthdate);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getId_card() {
        return realmGet$id_card();
    }

    public void setId_card(String id_card) {
        realmSet$id_card(id_card);
    }

    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getWork_mobile() {
        return realmGet$work_mobile();
    }

    public void setWork_mobile(String work_mobile) {
        realmSet$work_mobile(work_mobile);
    }

    public String getWork_email() {
        return realmGet$work_email();
    }

    public void setWork_email(String work_email) {
        realmSet$work_email(work_email);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getDepartment() {
        return realmGet$department();
    }

    public void setDepartment(String department) {
        realmSet$department(department);
    }

    public String getPosition() {
        return realmGet$position();
    }

    public void setPosition(String position) {
        realmSet$position(position);
    }

    public String getReportor() {
        return realmGet$reportor();
    }

    public void setReportor(String reportor) {
        realmSet$reportor(reportor);
    }

    public String getObject_key() {
        return realmGet$object_key();
    }

    public void setObject_key(String object_key) {
        realmSet$object_key(object_key);
    }

    public String getView_key() {
        return realmGet$view_key();
    }

    public void setView_key(String view_key) {
        realmSet$view_key(view_key);
    }

    public String getHr_employee_type() {
        return realmGet$hr_employee_type();
    }

    public void setHr_employee_type(String hr_employee_type) {
        realmSet$hr_employee_type(hr_employee_type);
    }

    public String getExt_viewer() {
        return realmGet$ext_viewer();
    }

    public void setExt_viewer(String ext_viewer) {
        realmSet$ext_viewer(ext_viewer);
    }

    public boolean getVerified() {
        return realmGet$verified();
    }

    public void setVerified(boolean verified) {
        realmSet$verified(verified);
    }

    public boolean getIs_external() {
        return realmGet$is_external();
    }

    public void setIs_external(boolean is_external) {
        realmSet$is_external(is_external);
    }

    public long getExt_linker_id() {
        return realmGet$ext_linker_id();
    }

    public void setExt_linker_id(long ext_linker_id) {
        realmSet$ext_linker_id(ext_linker_id);
    }

    public String getExt_linker_name() {
        return realmGet$ext_linker_name();
    }

    public void setExt_linker_name(String ext_linker_name) {
        realmSet$ext_linker_name(ext_linker_name);
    }

    public int getLeave() {
        return realmGet$leave();
    }

    public void setLeave(int leave) {
        realmSet$leave(leave);
    }

    public boolean getIs_company_admin() {
        return realmGet$is_company_admin();
    }

    public void setIs_company_admin(boolean is_company_admin) {
        realmSet$is_company_admin(is_company_admin);
    }

    public boolean getIs_paid() {
        return realmGet$is_paid();
    }

    public void setIs_paid(boolean is_paid) {
        realmSet$is_paid(is_paid);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public boolean getIs_mobile_bind() {
        return realmGet$is_mobile_bind();
    }

    public void setIs_mobile_bind(boolean is_mobile_bind) {
        realmSet$is_mobile_bind(is_mobile_bind);
    }

    public boolean getIs_email_bind() {
        return realmGet$is_email_bind();
    }

    public void setIs_email_bind(boolean is_email_bind) {
        realmSet$is_email_bind(is_email_bind);
    }

    public String getFirst_char() {
        return realmGet$first_char();
    }

    public void setFirst_char(String first_char) {
        realmSet$first_char(first_char);
    }

    public String getFull_char() {
        return realmGet$full_char();
    }

    public void setFull_char(String full_char) {
        realmSet$full_char(full_char);
    }

    /**
     * On a managed user, this returns the linked MyCompany as a managed object of the same Realm,
     * bound by the same thread and transaction rules. It returns null when no company is linked.
     */
    public MyCompany getCompany() {
        return realmGet$company();
    }

    /**
     * Passing null removes only the link; the company object itself stays stored.
     */
    public void setCompany(MyCompany company) {
        realmSet$company(company);
    }

    public String getFirstLetter() {
        return realmGet$firstLetter();
    }

    public void setFirstLetter(String firstLetter) {
        realmSet$firstLetter(firstLetter);
    }

    /**
     * Base accessor, used only while the instance is unmanaged. A managed proxy overrides this
     * getter and its setter, so on a managed user the id field here stays at its default and the
     * value lives in the row.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Writes the field directly with no check, so the key is only checked for uniqueness once the
     * object is written into a Realm.
     */
    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(String value) {
        this.company_id = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$fullname() {
        return fullname;
    }

    @Override
    public void realmSet$fullname(String value) {
        this.fullname = value;
    }

    @Override
    public String realmGet$screen_name() {
        return screen_name;
    }

    @Override
    public void realmSet$screen_name(String value) {
        this.screen_name = value;
    }

    @Override
    public String realmGet$employee_number() {
        return employee_number;
    }

    @Override
    public void realmSet$employee_number(String value) {
        this.employee_number = value;
    }

    @Override
    public String realmGet$mobilephone() {
        return mobilephone;
    }

    @Override
    public void realmSet$mobilephone(String value) {
        this.mobilephone = value;
    }

    @Override
    public String realmGet$profile_image_url() {
        return profile_image_url;
    }

    @Override
    public void realmSet$profile_image_url(String value) {
        this.profile_image_url = value;
    }

    @Override
    public String realmGet$init_image_url() {
        return init_image_url;
    }

    @Override
    public void realmSet$init_image_url(String value) {
        this.init_image_url = value;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int value) {
        this.state = value;
    }

    @Override
    public long realmGet$org_id() {
        return org_id;
    }

    @Override
    public void realmSet$org_id(long value) {
        this.org_id = value;
    }

    @Override
    public long realmGet$data_id() {
        return data_id;
    }

    @Override
    public void realmSet$data_id(long value) {
        this.data_id = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public String realmGet$birthdate() {
        return birthdate;
    }

    @Override
    public void realmSet$birthdate(String value) {
        this.birthdate = value;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(String value) {
        this.gender = value;
    }

    @Override
    public String realmGet$id_card() {
        return id_card;
    }

    @Override
    public void realmSet$id_card(String value) {
        this.id_card = value;
    }

    @Override
    public double realmGet$created_at() {
        return created_at;
    }

    @Override
    public void realmSet$created_at(double value) {
        this.created_at = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public String realmGet$work_mobile() {
        return work_mobile;
    }

    @Override
    public void realmSet$work_mobile(String value) {
        this.work_mobile = value;
    }

    @Override
    public String realmGet$work_email() {
        return work_email;
    }

    @Override
    public void realmSet$work_email(String value) {
        this.work_email = value;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public String realmGet$department() {
        return department;
    }

    @Override
    public void realmSet$department(String value) {
        this.department = value;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String value) {
        this.position = value;
    }

    @Override
    public String realmGet$reportor() {
        return reportor;
    }

    @Override
    public void realmSet$reportor(String value) {
        this.reportor = value;
    }

    @Override
    public String realmGet$object_key() {
        return object_key;
    }

    @Override
    public void realmSet$object_key(String value) {
        this.object_key = value;
    }

    @Override
    public String realmGet$view_key() {
        return view_key;
    }

    @Override
    public void realmSet$view_key(String value) {
        this.view_key = value;
    }

    @Override
    public String realmGet$hr_employee_type() {
        return hr_employee_type;
    }

    @Override
    public void realmSet$hr_employee_type(String value) {
        this.hr_employee_type = value;
    }

    @Override
    public String realmGet$ext_viewer() {
        return ext_viewer;
    }

    @Override
    public void realmSet$ext_viewer(String value) {
        this.ext_viewer = value;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    @Override
    public void realmSet$verified(boolean value) {
        this.verified = value;
    }

    @Override
    public boolean realmGet$is_external() {
        return is_external;
    }

    @Override
    public void realmSet$is_external(boolean value) {
        this.is_external = value;
    }

    @Override
    public long realmGet$ext_linker_id() {
        return ext_linker_id;
    }

    @Override
    public void realmSet$ext_linker_id(long value) {
        this.ext_linker_id = value;
    }

    @Override
    public String realmGet$ext_linker_name() {
        return ext_linker_name;
    }

    @Override
    public void realmSet$ext_linker_name(String value) {
        this.ext_linker_name = value;
    }

    @Override
    public int realmGet$leave() {
        return leave;
    }

    @Override
    public void realmSet$leave(int value) {
        this.leave = value;
    }

    @Override
    public boolean realmGet$is_company_admin() {
        return is_company_admin;
    }

    @Override
    public void realmSet$is_company_admin(boolean value) {
        this.is_company_admin = value;
    }

    @Override
    public boolean realmGet$is_paid() {
        return is_paid;
    }

    @Override
    public void realmSet$is_paid(boolean value) {
        this.is_paid = value;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String value) {
        this.location = value;
    }

    @Override
    public boolean realmGet$is_mobile_bind() {
        return is_mobile_bind;
    }

    @Override
    public void realmSet$is_mobile_bind(boolean value) {
        this.is_mobile_bind = value;
    }

    @Override
    public boolean realmGet$is_email_bind() {
        return is_email_bind;
    }

    @Override
    public void realmSet$is_email_bind(boolean value) {
        this.is_email_bind = value;
    }

    @Override
    public String realmGet$first_char() {
        return first_char;
    }

    @Override
    public void realmSet$first_char(String value) {
        this.first_char = value;
    }

    @Override
    public String realmGet$full_char() {
        return full_char;
    }

    @Override
    public void realmSet$full_char(String value) {
        this.full_char = value;
    }

    /**
     * For an unmanaged user, this holds a plain Java reference. When the user is copied into a
     * Realm, the linked company is copied along as a row of its own.
     */
    @Override
    public MyCompany realmGet$company() {
        return company;
    }

    @Override
    public void realmSet$company(MyCompany value) {
        this.company = value;
    }

    /**
     * Last accessor pair. Each realmGet$/realmSet$ pair in this class only reads or writes its own
     * field, so a field added here follows the same pattern: a private field, a pair that touches
     * only that field, and public getter and setter that call only the pair.
     */
    @Override
    public String realmGet$firstLetter() {
        return firstLetter;
    }

    @Override
    public void realmSet$firstLetter(String value) {
        this.firstLetter = value;
    }
}
