/*
 * Realm-stored, Serializable customer record whose public getters and setters never touch the
 * fields directly; each goes through the matching realmGet$ or realmSet$ method of
 * ErpCustomerModelRealmProxyInterface. Those methods, at the end of the class, read and write the
 * plain fields, so on an ordinary instance the getters act as usual. A RealmObjectProxy subclass
 * that overrides them changes where every value lives. The constructor hooks such a subclass in
 * before any field is used.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import io.realm.ErpCustomerModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A customer as the ERP bills use it, stored in Realm; post_id is the id of the CRM customer.
 */
public class ErpCustomerModel extends RealmObject implements Serializable, ErpCustomerModelRealmProxyInterface {
    /**
     * Realm keeps stored customers unique by this id, so saving a second object with an existing
     * id needs an update write, not a plain insert.
     */
    @PrimaryKey
    private long id;
    private long company_id;
    private String name;
    /**
     * first_char and full_char are stored as given; nothing here derives them from name.
     */
    private String first_char;
    private String full_char;
    private String city;
    private String province;
    /**
     * A plain long, not a Realm link, so following it to the other record is a separate lookup.
     */
    private long post_id;
    private String address;
    private String link_phone;
    private String link_man;
    /**
     * manager_id and manager_name are set independently, so nothing keeps the name matching the
     * id; the same holds for link_man and link_phone.
     */
    private long manager_id;
    private String manager_name;

    /**
     * A plain new ErpCustomerModel() is not a RealmObjectProxy, so nothing happens. Only an
     * instance of a proxy subclass gets its object context injected, and this runs before that
     * subclass's own constructor body.
     */
    public ErpCustomerModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Going through realmGet$id rather than the field means an override in a subclass decides the
     * value, so code here should not read id directly.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Like every setter here, this writes through realmSet$, so the new value goes wherever an
     * overriding subclass stores it.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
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

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public long getPost_id() {
        return realmGet$post_id();
    }

    public void setPost_id(long post_id) {
        realmSet$post_id(post_id);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getLink_phone() {
        return realmGet$link_phone();
    }

    public void setLink_phone(String link_phone) {
        realmSet$link_phone(link_phone);
    }

    public String getLink_man() {
        return realmGet$link_man();
    }

    public void setLink_man(String link_man) {
        realmSet$link_man(link_man);
    }

    public long getManager_id() {
        return realmGet$manager_id();
    }

    public void setManager_id(long manager_id) {
        realmSet$manager_id(manager_id);
    }

    public String getManager_name() {
        return realmGet$manager_name();
    }

    public void setManager_name(String manager_name) {
        realmSet$manager_name(manager_name);
    }

    /**
     * On this class each realmGet$ and realmSet$ pair only reads or writes its field, so an
     * unmanaged customer behaves like a plain Java bean.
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
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(long value) {
        this.company_id = value;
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

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        this.city = value;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String value) {
        this.province = value;
    }

    @Override
    public long realmGet$post_id() {
        return post_id;
    }

    @Override
    public void realmSet$post_id(long value) {
        this.post_id = value;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public String realmGet$link_phone() {
        return link_phone;
    }

    @Override
    public void realmSet$link_phone(String value) {
        this.link_phone = value;
    }

    @Override
    public String realmGet$link_man() {
        return link_man;
    }

    @Override
    public void realmSet$link_man(String value) {
        this.link_man = value;
    }

    @Override
    public long realmGet$manager_id() {
        return manager_id;
    }

    @Override
    public void realmSet$manager_id(long value) {
        this.manager_id = value;
    }

    @Override
    public String realmGet$manager_name() {
        return manager_name;
    }

    @Override
    public void realmSet$manager_name(String value) {
        this.manager_name = value;
    }
}
