/*
 * Holds one checked material line of a quality inspection as a Realm object that can also be
 * serialized: SKU identity and detail, a parent id, two sets of unit data, quantities, a unit
 * group, a company and several int flags. Each public getter and setter goes through its matching
 * realmGet$ or realmSet$ method, which on a plain instance reads or writes the private field. For
 * a Realm proxy instance, the constructor injects the object context, and the proxy's overrides of
 * those methods are reached instead of the fields.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesQuInspecCheckedItemModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 质量检验 已检物料（检验明细中选中的物料行）
 */

@SuppressWarnings("serial")
public class MesQuInspecCheckedItemModel extends RealmObject implements Serializable, MesQuInspecCheckedItemModelRealmProxyInterface {

    /**
     * With no serialVersionUID declared, Java derives the serialization id from the class shape,
     * so adding or removing a field stops older serialized copies from being read back. The id is
     * a plain long with no primary-key mark, so uniqueness is not enforced here.
     */
    private long id;
    private String note;
    /**
     * is_delete, is_checked_sku and is_open_multi_unit are ints rather than booleans. This class
     * gives no meaning to any value and accepts any int, with 0 as the default.
     */
    private int is_delete;
    /**
     * A plain long rather than a Realm link, so nothing here loads or checks the parent it names;
     * it defaults to 0. Like companyId, it uses camelCase where most fields use snake_case, and
     * its accessors keep that spelling.
     */
    private long parentId;
    private long sku_id;
    private String sku_no;
    private String sku_name;
    /**
     * This and the other String fields default to null, with no empty-string fallback.
     */
    private String product_detail;
    private int is_checked_sku;
    /**
     * The usually_unit fields form a second unit set beside unit_id, unit and unit_decimal. The
     * two sets are stored independently, and nothing checks that they agree.
     */
    private long usually_unit_id;
    private String usually_unit_name;
    private int usually_unit_accuracy;
    private double usually_unit_exchange_rate;
    /**
     * qty and uqty are independent doubles. No method here derives uqty from qty with
     * usually_unit_exchange_rate, or rounds either to unit_decimal or usually_unit_accuracy
     * places.
     */
    private double qty;
    private double uqty;
    private long unit_id;
    private int unit_decimal;
    private String unit;
    /**
     * unit_group_id and unit_group_name, like companyId and company_name, are set separately, so
     * one can change without the other.
     */
    private long unit_group_id;
    private String unit_group_name;
    private long companyId;
    private String company_name;
    private int is_open_multi_unit;

    /**
     * Runs for plain instances and for Realm proxy instances. Only proxies get the context
     * injection, so unmanaged objects keep using the private fields.
     */
    public MesQuInspecCheckedItemModel() {
        super();
        // managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$id rather than reading id, so a managed proxy's override answers instead of
     * the unused field.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Routes through realmSet$id. On a managed proxy, Realm requires an open write transaction for
     * this set, while a plain instance just stores the value.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    /**
     * Returns the stored int through realmGet$is_delete; nothing here filters rows by this value.
     */
    public int getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(int is_delete) {
        realmSet$is_delete(is_delete);
    }

    public long getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(long parentId) {
        realmSet$parentId(parentId);
    }

    public long getSku_id() {
        return realmGet$sku_id();
    }

    public void setSku_id(long sku_id) {
        realmSet$sku_id(sku_id);
    }

    public String getSku_no() {
        return realmGet$sku_no();
    }

    public void setSku_no(String sku_no) {
        realmSet$sku_no(sku_no);
    }

    public String getSku_name() {
        return realmGet$sku_name();
    }

    public void setSku_name(String sku_name) {
        realmSet$sku_name(sku_name);
    }

    public String getProduct_detail() {
        return realmGet$product_detail();
    }

    public void setProduct_detail(String product_detail) {
        realmSet$product_detail(product_detail);
    }

    public int getIs_checked_sku() {
        return realmGet$is_checked_sku();
    }

    public void setIs_checked_sku(int is_checked_sku) {
        realmSet$is_checked_sku(is_checked_sku);
    }

    public long getUsually_unit_id() {
        return realmGet$usually_unit_id();
    }

    public void setUsually_unit_id(long usually_unit_id) {
        realmSet$usually_unit_id(usually_unit_id);
    }

    public String getUsually_unit_name() {
        return realmGet$usually_unit_name();
    }

    public void setUsually_unit_name(String usually_unit_name) {
        realmSet$usually_unit_name(usually_unit_name);
    }

    public int getUsually_unit_accuracy() {
        return realmGet$usually_unit_accuracy();
    }

    public void setUsually_unit_accuracy(int usually_unit_accuracy) {
        realmSet$usually_unit_accuracy(usually_unit_accuracy);
    }

    public double getUsually_unit_exchange_rate() {
        return realmGet$usually_unit_exchange_rate();
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        realmSet$usually_unit_exchange_rate(usually_unit_exchange_rate);
    }

    public double getQty() {
        return realmGet$qty();
    }

    public void setQty(double qty) {
        realmSet$qty(qty);
    }

    public double getUqty() {
        return realmGet$uqty();
    }

    public void setUqty(double uqty) {
        realmSet$uqty(uqty);
    }

    public long getUnit_id() {
        return realmGet$unit_id();
    }

    public void setUnit_id(long unit_id) {
        realmSet$unit_id(unit_id);
    }

    public int getUnit_decimal() {
        return realmGet$unit_decimal();
    }

    public void setUnit_decimal(int unit_decimal) {
        realmSet$unit_decimal(unit_decimal);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public long getUnit_group_id() {
        return realmGet$unit_group_id();
    }

    public void setUnit_group_id(long unit_group_id) {
        realmSet$unit_group_id(unit_group_id);
    }

    public String getUnit_group_name() {
        return realmGet$unit_group_name();
    }

    public void setUnit_group_name(String unit_group_name) {
        realmSet$unit_group_name(unit_group_name);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public String getCompany_name() {
        return realmGet$company_name();
    }

    public void setCompany_name(String company_name) {
        realmSet$company_name(company_name);
    }

    public int getIs_open_multi_unit() {
        return realmGet$is_open_multi_unit();
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        realmSet$is_open_multi_unit(is_open_multi_unit);
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface and are the only methods
     * here that touch the fields. Each returns or assigns its field with no conversion, null check
     * or range check, and their names must keep matching the fields because the public accessors
     * call them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public int realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public void realmSet$is_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public long realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$parentId(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public long realmGet$sku_id() {
        return sku_id;
    }

    @Override
    public void realmSet$sku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    @Override
    public String realmGet$sku_no() {
        return sku_no;
    }

    @Override
    public void realmSet$sku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    @Override
    public String realmGet$sku_name() {
        return sku_name;
    }

    @Override
    public void realmSet$sku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    @Override
    public String realmGet$product_detail() {
        return product_detail;
    }

    @Override
    public void realmSet$product_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    @Override
    public int realmGet$is_checked_sku() {
        return is_checked_sku;
    }

    @Override
    public void realmSet$is_checked_sku(int is_checked_sku) {
        this.is_checked_sku = is_checked_sku;
    }

    @Override
    public long realmGet$usually_unit_id() {
        return usually_unit_id;
    }

    @Override
    public void realmSet$usually_unit_id(long usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    @Override
    public String realmGet$usually_unit_name() {
        return usually_unit_name;
    }

    @Override
    public void realmSet$usually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    @Override
    public int realmGet$usually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    @Override
    public void realmSet$usually_unit_accuracy(int usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    @Override
    public double realmGet$usually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    @Override
    public void realmSet$usually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    @Override
    public double realmGet$qty() {
        return qty;
    }

    @Override
    public void realmSet$qty(double qty) {
        this.qty = qty;
    }

    @Override
    public double realmGet$uqty() {
        return uqty;
    }

    @Override
    public void realmSet$uqty(double uqty) {
        this.uqty = uqty;
    }

    @Override
    public long realmGet$unit_id() {
        return unit_id;
    }

    @Override
    public void realmSet$unit_id(long unit_id) {
        this.unit_id = unit_id;
    }

    @Override
    public int realmGet$unit_decimal() {
        return unit_decimal;
    }

    @Override
    public void realmSet$unit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public long realmGet$unit_group_id() {
        return unit_group_id;
    }

    @Override
    public void realmSet$unit_group_id(long unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    @Override
    public String realmGet$unit_group_name() {
        return unit_group_name;
    }

    @Override
    public void realmSet$unit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public void realmSet$company_name(String company_name) {
        this.company_name = company_name;
    }

    @Override
    public int realmGet$is_open_multi_unit() {
        return is_open_multi_unit;
    }

    /**
     * Like every realmSet$ here, assigns without validation; on a managed instance the proxy's
     * override runs in place of this body.
     */
    @Override
    public void realmSet$is_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }
}
