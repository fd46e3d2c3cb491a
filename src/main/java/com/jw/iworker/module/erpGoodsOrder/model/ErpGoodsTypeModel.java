/*
 * Realm-stored, Serializable goods category. Categories form a tree only through numbers: each row
 * names its parent by parentid and carries child_count, long_id and long_name as stored values,
 * with no Realm links between rows. Public getters and setters pass through the realmGet$ and
 * realmSet$ methods of ErpGoodsTypeModelRealmProxyInterface, which on this class just read and
 * write the fields. A RealmObjectProxy subclass that overrides those methods takes over storage,
 * and the constructor prepares such a subclass.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import io.realm.ErpGoodsTypeModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A goods category (type), stored in Realm as a tree by parentid.
 */
public class ErpGoodsTypeModel extends RealmObject implements Serializable, ErpGoodsTypeModelRealmProxyInterface {
    /**
     * Only id is unique in Realm; writing a category again with an id that is already stored calls
     * for an update write, not a plain insert.
     */
    @PrimaryKey
    private long id;
    /**
     * data_id is a second id beside id, and Realm does not keep it unique.
     */
    private long data_id;
    private long company_id;
    private String company_name;
    private String name;
    /**
     * Stored as received; nothing here counts the rows whose parentid equals this id, so it
     * changes only through setChild_count.
     */
    private int child_count;
    /**
     * long_id and long_name are text kept beside id and name; nothing here builds them from the
     * parent chain.
     */
    private String long_id;
    /**
     * A plain long, not a RealmObject link, so finding the parent is a separate query, and a
     * missing parent goes unnoticed here.
     */
    private long parentid;
    /**
     * Separate from the parent row's name, so renaming the parent leaves this text as it was.
     */
    private String parentname;
    private long unit_id;
    private String unit;
    /**
     * A String here, while ErpAssignStoreModel and ErpGoodsOutInWareHouseModel hold unit_decimal
     * as an int, so a value moving between them needs parsing.
     */
    private String unit_decimal;
    /**
     * An int flag here, against a String is_detail in ErpAssignStoreModel.
     */
    private int is_detail;
    private String property_name;
    private String long_name;

    /**
     * Only an instance that is a RealmObjectProxy gets its object context injected; for a category
     * made with new, the check is false and the fields keep their defaults.
     */
    public ErpGoodsTypeModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id, so a subclass override decides the value; each getter and setter
     * below follows the same route.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getData_id() {
        return realmGet$data_id();
    }

    public void setData_id(long data_id) {
        realmSet$data_id(data_id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getCompany_name() {
        return realmGet$company_name();
    }

    public void setCompany_name(String company_name) {
        realmSet$company_name(company_name);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getChild_count() {
        return realmGet$child_count();
    }

    public void setChild_count(int child_count) {
        realmSet$child_count(child_count);
    }

    public String getLong_id() {
        return realmGet$long_id();
    }

    public void setLong_id(String long_id) {
        realmSet$long_id(long_id);
    }

    public long getParentid() {
        return realmGet$parentid();
    }

    public void setParentid(long parentid) {
        realmSet$parentid(parentid);
    }

    public String getParentname() {
        return realmGet$parentname();
    }

    public void setParentname(String parentname) {
        realmSet$parentname(parentname);
    }

    public long getUnit_id() {
        return realmGet$unit_id();
    }

    public void setUnit_id(long unit_id) {
        realmSet$unit_id(unit_id);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public String getUnit_decimal() {
        return realmGet$unit_decimal();
    }

    public void setUnit_decimal(String unit_decimal) {
        realmSet$unit_decimal(unit_decimal);
    }

    public int getIs_detail() {
        return realmGet$is_detail();
    }

    public void setIs_detail(int is_detail) {
        realmSet$is_detail(is_detail);
    }

    public String getProperty_name() {
        return realmGet$property_name();
    }

    public void setProperty_name(String property_name) {
        realmSet$property_name(property_name);
    }

    public String getLong_name() {
        return realmGet$long_name();
    }

    public void setLong_name(String long_name) {
        realmSet$long_name(long_name);
    }

    /**
     * Field-backed implementations: on an unmanaged category every getter and setter ends in one
     * of these plain reads or writes.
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
    public long realmGet$data_id() {
        return data_id;
    }

    @Override
    public void realmSet$data_id(long value) {
        this.data_id = value;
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
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public void realmSet$company_name(String value) {
        this.company_name = value;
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
    public int realmGet$child_count() {
        return child_count;
    }

    @Override
    public void realmSet$child_count(int value) {
        this.child_count = value;
    }

    @Override
    public String realmGet$long_id() {
        return long_id;
    }

    @Override
    public void realmSet$long_id(String value) {
        this.long_id = value;
    }

    @Override
    public long realmGet$parentid() {
        return parentid;
    }

    @Override
    public void realmSet$parentid(long value) {
        this.parentid = value;
    }

    @Override
    public String realmGet$parentname() {
        return parentname;
    }

    @Override
    public void realmSet$parentname(String value) {
        this.parentname = value;
    }

    @Override
    public long realmGet$unit_id() {
        return unit_id;
    }

    @Override
    public void realmSet$unit_id(long value) {
        this.unit_id = value;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(String value) {
        this.unit = value;
    }

    @Override
    public String realmGet$unit_decimal() {
        return unit_decimal;
    }

    @Override
    public void realmSet$unit_decimal(String value) {
        this.unit_decimal = value;
    }

    @Override
    public int realmGet$is_detail() {
        return is_detail;
    }

    @Override
    public void realmSet$is_detail(int value) {
        this.is_detail = value;
    }

    @Override
    public String realmGet$property_name() {
        return property_name;
    }

    @Override
    public void realmSet$property_name(String value) {
        this.property_name = value;
    }

    @Override
    public String realmGet$long_name() {
        return long_name;
    }

    @Override
    public void realmSet$long_name(String value) {
        this.long_name = value;
    }
}
