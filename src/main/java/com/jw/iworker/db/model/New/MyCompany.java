/*
 * Stores a company the user belongs to as a Realm object keyed by id. It holds the creation time,
 * name, avatar, number, description, points, company type id and name, the verified, default,
 * creator and vip flags, and all_model as a string. Every public accessor forwards to a realmGet$
 * or realmSet$ method of MyCompanyRealmProxyInterface. These hold the only direct field access in
 * the class, and a Realm proxy subclass overrides them so that reads and writes on a stored
 * company reach its row. As with any managed Realm object, writes to a stored company must happen
 * inside a Realm write transaction.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyCompanyRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyCompany extends RealmObject implements Serializable, MyCompanyRealmProxyInterface {
    /**
     * The id is the primary key, so an update-mode copy of a company whose id is already stored
     * replaces that row instead of adding a second one.
     */
    @PrimaryKey
    private long id;
    /**
     * created_at is a double with no unit applied here, so readers must use the unit the writer
     * used.
     */
    private double created_at;
    private String name;
    private String avatar;
    /**
     * number and points are plain ints with no range checks; both read as 0 until set.
     */
    private int number;
    private String description;
    private boolean verified;
    private int points;
    /**
     * company_type_id and company_type_name are stored side by side with no check that they match,
     * so a caller that changes one must also set the other.
     */
    private int company_type_id;
    private String company_type_name;
    /**
     * Nothing here keeps is_default true on only one stored company; setting it on one company
     * does not clear it on the others.
     */
    private boolean is_default;
    private boolean is_creator;
    private boolean is_vip;
    /**
     * all_model is kept as one string; any structure inside it must be parsed by the caller.
     */
    private String all_model;

    /**
     * When the instance is a Realm proxy, this connects it to its Realm before any accessor is
     * used; on a plain new instance the check fails and nothing is done.
     */
    public MyCompany() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * The boolean getters are named unevenly: getVerified, getIs_default and getIs_vip, but
     * is_creator() for the creator flag, so callers must use these exact names.
     */
    public boolean getVerified() {
        return realmGet$verified();
    }

    public void setVerified(boolean verified) {
        realmSet$verified(verified);
    }

    public int getPoints() {
        return realmGet$points();
    }

    public void setPoints(int points) {
        realmSet$points(points);
    }

    public int getCompany_type_id() {
        return realmGet$company_type_id();
    }

    public void setCompany_type_id(int company_type_id) {
        realmSet$company_type_id(company_type_id);
    }

    public String getCompany_type_name() {
        return realmGet$company_type_name();
    }

    public void setCompany_type_name(String company_type_name) {
        realmSet$company_type_name(company_type_name);
    }

    public boolean getIs_default() {
        return realmGet$is_default();
    }

    public void setIs_default(boolean is_default) {
        realmSet$is_default(is_default);
    }

    public boolean is_creator() {
        return realmGet$is_creator();
    }

    public void setIs_creator(boolean is_creator) {
        realmSet$is_creator(is_creator);
    }

    public boolean getIs_vip() {
        return realmGet$is_vip();
    }

    public void setIs_vip(boolean is_vip) {
        realmSet$is_vip(is_vip);
    }

    public String getAll_model() {
        return realmGet$all_model();
    }

    public void setAll_model(String all_model) {
        realmSet$all_model(all_model);
    }

    /**
     * On an unmanaged company these overrides read and write the fields directly; on a stored
     * company the proxy's versions are used, so public accessors must keep calling them rather
     * than the fields.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int value) {
        this.number = value;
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
    public boolean realmGet$verified() {
        return verified;
    }

    @Override
    public void realmSet$verified(boolean value) {
        this.verified = value;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public void realmSet$points(int value) {
        this.points = value;
    }

    @Override
    public int realmGet$company_type_id() {
        return company_type_id;
    }

    @Override
    public void realmSet$company_type_id(int value) {
        this.company_type_id = value;
    }

    @Override
    public String realmGet$company_type_name() {
        return company_type_name;
    }

    @Override
    public void realmSet$company_type_name(String value) {
        this.company_type_name = value;
    }

    @Override
    public boolean realmGet$is_default() {
        return is_default;
    }

    /**
     * Only stores the given value; it does not touch the is_default flag of any other company.
     */
    @Override
    public void realmSet$is_default(boolean value) {
        this.is_default = value;
    }

    @Override
    public boolean realmGet$is_creator() {
        return is_creator;
    }

    @Override
    public void realmSet$is_creator(boolean value) {
        this.is_creator = value;
    }

    @Override
    public boolean realmGet$is_vip() {
        return is_vip;
    }

    @Override
    public void realmSet$is_vip(boolean value) {
        this.is_vip = value;
    }

    @Override
    public String realmGet$all_model() {
        return all_model;
    }

    @Override
    public void realmSet$all_model(String value) {
        this.all_model = value;
    }
}
