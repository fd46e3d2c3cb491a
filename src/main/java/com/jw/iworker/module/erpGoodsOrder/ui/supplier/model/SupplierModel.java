/*
 * Realm-stored supplier keyed by a long id. It carries ids, view keys, contact, state and source,
 * creator and manager, coordinates, a build_date number, and address parts. Every public accessor
 * calls a realmGet$ or realmSet$ method: these read and write the field on an object made with
 * new, and the database row on a Realm-managed proxy. So a managed supplier is read through the
 * public getters and changed only inside a Realm write transaction. Unset numbers read 0 and unset
 * strings null.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier.model;

import io.realm.RealmObject;
import io.realm.SupplierModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A supplier, stored in Realm and passed between the supplier screens.
 */
public class SupplierModel extends RealmObject implements Serializable, SupplierModelRealmProxyInterface {
    /**
     * data_id is a String kept apart from the long primary key id; nothing here ties the two.
     */
    private String data_id;
    private String add_view_key;
    private String detail_view_key;
    private String company_id;
    /**
     * Primary key: one stored supplier per id. The id of an already stored supplier cannot be
     * changed, so it must be set before the object is saved.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String link_man;
    private String link_phone;
    private String state;
    private String source;
    private String first_char;
    private String full_char;
    /**
     * builder_id and manager_id are longs with matching name strings; each id and name pair is set
     * separately and not checked against the other.
     */
    private long builder_id;
    private String builder_name;
    private long manager_id;
    private String manager_name;
    /**
     * lng and lat are doubles that read 0.0 both when unset and when truly zero, so a 0,0 pair
     * cannot be told apart from missing coordinates here.
     */
    private double lng;
    private double lat;
    /**
     * build_date is a double, not a date type; this class stores the number as given and applies
     * no unit or conversion.
     */
    private double build_date;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * location is a separate String from lng and lat; nothing here keeps them in agreement.
     */
    private String location;

    /**
     * True only when Realm builds its proxy subclass, which then receives its Realm context; new
     * SupplierModel() gives an unmanaged object that just holds field values.
     */
    public SupplierModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$data_id so that, on a managed supplier, the proxy's override reads the
     * stored row instead of this object's field.
     */
    public String getData_id() {
        return realmGet$data_id();
    }

    public void setData_id(String data_id) {
        realmSet$data_id(data_id);
    }

    public String getAdd_view_key() {
        return realmGet$add_view_key();
    }

    public void setAdd_view_key(String add_view_key) {
        realmSet$add_view_key(add_view_key);
    }

    public String getDetail_view_key() {
        return realmGet$detail_view_key();
    }

    public void setDetail_view_key(String detail_view_key) {
        realmSet$detail_view_key(detail_view_key);
    }

    public String getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(String company_id) {
        realmSet$company_id(company_id);
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Routes to realmSet$id. On a managed supplier Realm refuses a new primary key value, so this
     * is only for objects not yet stored.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * link_man and link_phone are free strings with no format check.
     */
    public String getLink_man() {
        return realmGet$link_man();
    }

    public void setLink_man(String link_man) {
        realmSet$link_man(link_man);
    }

    public String getLink_phone() {
        return realmGet$link_phone();
    }

    public void setLink_phone(String link_phone) {
        realmSet$link_phone(link_phone);
    }

    /**
     * state and source are Strings stored as given; nothing here limits them to a set of values.
     */
    public String getState() {
        return realmGet$state();
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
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

    public long getBuilder_id() {
        return realmGet$builder_id();
    }

    public void setBuilder_id(long builder_id) {
        realmSet$builder_id(builder_id);
    }

    public String getBuilder_name() {
        return realmGet$builder_name();
    }

    public void setBuilder_name(String builder_name) {
        realmSet$builder_name(builder_name);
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

    public double getLng() {
        return realmGet$lng();
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getBuild_date() {
        return realmGet$build_date();
    }

    public void setBuild_date(double build_date) {
        realmSet$build_date(build_date);
    }

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getCounty() {
        return realmGet$county();
    }

    public void setCounty(String county) {
        realmSet$county(county);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    /**
     * Field-level accessor pair: on an unmanaged supplier it reads the field itself, and a managed
     * proxy overrides it, so other code calls getData_id instead.
     */
    @Override
    public String realmGet$data_id() {
        return data_id;
    }

    @Override
    public void realmSet$data_id(String value) {
        this.data_id = value;
    }

    @Override
    public String realmGet$add_view_key() {
        return add_view_key;
    }

    @Override
    public void realmSet$add_view_key(String value) {
        this.add_view_key = value;
    }

    @Override
    public String realmGet$detail_view_key() {
        return detail_view_key;
    }

    @Override
    public void realmSet$detail_view_key(String value) {
        this.detail_view_key = value;
    }

    @Override
    public String realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(String value) {
        this.company_id = value;
    }

    /**
     * Backs getId and setId; on an unmanaged object, the primary key value held here is what Realm
     * uses to place the row when it is saved.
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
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
    public String realmGet$link_phone() {
        return link_phone;
    }

    @Override
    public void realmSet$link_phone(String value) {
        this.link_phone = value;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(String value) {
        this.state = value;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(String value) {
        this.source = value;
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
    public long realmGet$builder_id() {
        return builder_id;
    }

    @Override
    public void realmSet$builder_id(long value) {
        this.builder_id = value;
    }

    @Override
    public String realmGet$builder_name() {
        return builder_name;
    }

    @Override
    public void realmSet$builder_name(String value) {
        this.builder_name = value;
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

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(double value) {
        this.lng = value;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(double value) {
        this.lat = value;
    }

    @Override
    public double realmGet$build_date() {
        return build_date;
    }

    @Override
    public void realmSet$build_date(double value) {
        this.build_date = value;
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
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        this.city = value;
    }

    @Override
    public String realmGet$county() {
        return county;
    }

    @Override
    public void realmSet$county(String value) {
        this.county = value;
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
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String value) {
        this.location = value;
    }
}
