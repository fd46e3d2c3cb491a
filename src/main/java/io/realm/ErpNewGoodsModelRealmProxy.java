/*
 * Backs each managed ErpNewGoodsModel with a Realm database row: every overridden
 * realmGet$/realmSet$ accessor reads or writes one column of that row instead of a Java field.
 * realm$injectObjectContext fills columnInfo and proxyState from the per-thread object context,
 * and it must run before any accessor, since every accessor dereferences both. Getters first check
 * that the owning Realm is still valid, then read the column at the index held in columnInfo.
 * Setters branch on whether the object is still under construction. During construction they write
 * default values through the Table, or drop them when defaults are not accepted; afterwards they
 * write through the Row. FIELD_NAMES fixes the persisted field names in a set order.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends the model so that code typed as ErpNewGoodsModel can hold a managed instance. It
 * implements the generated accessor interface, whose realmGet$/realmSet$ pairs here each map to
 * one column index in columnInfo.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
    implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Built once when the class loads, by the static factory, and shared by every instance; it
     * describes the schema this proxy expects the Realm file to contain.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Maps each field to its column index in the table. It is cast from the context in
     * realm$injectObjectContext and read by every accessor, so an accessor called before injection
     * fails with NullPointerException.
     */
    private ErpNewGoodsModelColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags for this object. It stays null until
     * realm$injectObjectContext runs, which also makes it the marker that injection has already
     * happened.
     */
    private ProxyState<ErpNewGoodsModel> proxyState;
    /**
     * The 59 persisted field names, one per entry, in the order they are added below; shared by
     * all instances.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built as a mutable list first and published only after wrapping, so the static field
        // never exposes a list that can still change.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("source_bill_id");
        fieldNames.add("source_entry_id");
        fieldNames.add("source_object_id");
        fieldNames.add("source_object_name");
        fieldNames.add("return_qty");
        fieldNames.add("description");
        fieldNames.add("discount_rule_id");
        fieldNames.add("cost_price");
        fieldNames.add("cost_amount");
        fieldNames.add("sku_long_name");
        fieldNames.add("data_id");
        fieldNames.add("company_id");
        fieldNames.add("unit");
        fieldNames.add("id");
        fieldNames.add("companyId");
        fieldNames.add("parentid");
        fieldNames.add("qty");
        fieldNames.add("unit_id");
        fieldNames.add("amount");
        fieldNames.add("sku_brand");
        fieldNames.add("sku_long_id");
        fieldNames.add("sku_pic");
        fieldNames.add("sku_brand_id");
        fieldNames.add("sku_name");
        fieldNames.add("sku_code");
        fieldNames.add("unit_decimal");
        fieldNames.add("sku_batch_type");
        fieldNames.add("sku_is_open_batch");
        fieldNames.add("batch_number");
        fieldNames.add("sku_batch_number_rule_id");
        fieldNames.add("sku_id");
        fieldNames.add("sku_no");
        fieldNames.add("price");
        fieldNames.add("taking_qty");
        fieldNames.add("stock_qty");
        fieldNames.add("addType");
        fieldNames.add("parentname");
        fieldNames.add("property_value");
        fieldNames.add("note");
        fieldNames.add("is_free");
        fieldNames.add("stock_id");
        fieldNames.add("stock_name");
        fieldNames.add("position_id");
        fieldNames.add("position_name");
        fieldNames.add("unit_group_name");
        fieldNames.add("unit_group_id");
        fieldNames.add("base_unit_name");
        fieldNames.add("base_unit_id");
        fieldNames.add("usually_unit_name");
        fieldNames.add("usually_unit_id");
        fieldNames.add("sale_unit_name");
        fieldNames.add("sale_unit_id");
        fieldNames.add("base_unit_accuracy");
        fieldNames.add("usually_unit_accuracy");
        fieldNames.add("sale_unit_accuracy");
        fieldNames.add("usually_price");
        fieldNames.add("usually_unit_exchange_rate");
        fieldNames.add("is_open_multi_unit");
        fieldNames.add("usually_stock_qty");
        // The unmodifiable wrapper makes add, remove or set on the shared list throw
        // UnsupportedOperationException instead of altering it for every user.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so instances are made from within io.realm rather than by application code
     * calling new.
     */
    ErpNewGoodsModelRealmProxy() {
        // Ends construction: from here on, setters skip the default-value path and write straight
        // to the row. proxyState has no field initializer, so it must already be assigned by the
        // time this body runs, or this line throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to its Realm and row; it has to complete before the constructor body's
     * setConstructionFinished call and before any accessor is used.
     */
    @Override
    public void realm$injectObjectContext() {
        // Idempotent: once proxyState is set, a second call keeps the original binding instead of
        // rebinding the object to whatever row the current thread's context now holds.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this must run on the thread that prepared it. Its values
        // are copied into proxyState here, so later changes to the context do not reach this
        // object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for this model; a context carrying another
        // class's column info would throw ClassCastException here.
        this.columnInfo = (ErpNewGoodsModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ErpNewGoodsModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is under construction are written to
        // the row or silently discarded.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Lets framework code reach the Realm and row behind this object through the RealmObjectProxy
     * interface; it returns null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Getters keep no cached copy: each call reads the current value from the row, so a later call
     * sees the latest value visible in this Realm.
     */
    @Override
    public String realmGet$source_bill_id() {
        // Throws if the Realm has been closed or is used from a thread other than the one that
        // opened it, before any row access is attempted.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.source_bill_idIndex);
    }

    /**
     * Template for every String setter in this class: a construction-time path and a normal path.
     * Each path has its own null branch that returns early, so the string write only ever receives
     * a non-null value.
     */
    @Override
    public void realmSet$source_bill_id(String value) {
        // True only from injection until the constructor finishes; in that window the row already
        // exists but the object is still being built.
        if (proxyState.isUnderConstruction()) {
            // Example: with acceptDefaultValue false, a call realmSet$source_bill_id("A1") during
            // construction returns here and the column keeps its existing value. With it true,
            // "A1" is written below.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table-level calls need the row's index, so the row is fetched once and reused
            // for both branches.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an ordinary
                // change; the same flag is passed in every construction-time write.
                row.getTable().setNull(columnInfo.source_bill_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.source_bill_idIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, validity is checked before writing, matching the getter; Realm also
        // requires an open write transaction for the row write to succeed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.source_bill_idIndex);
            return;
        }
        // Normal write goes through the Row bound to this object and addresses the column only by
        // the index from columnInfo.
        proxyState.getRow$realm().setString(columnInfo.source_bill_idIndex, value);
    }

    @Override
    public String realmGet$source_entry_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.source_entry_idIndex);
    }

    @Override
    public void realmSet$source_entry_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.source_entry_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.source_entry_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.source_entry_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.source_entry_idIndex, value);
    }

    /**
     * Same read and write pattern as source_bill_id, bound to source_object_idIndex; a wrong index
     * constant in any pair would silently read or write another column.
     */
    @Override
    public String realmGet$source_object_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.source_object_idIndex);
    }

    @Override
    public void realmSet$source_object_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.source_object_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.source_object_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.source_object_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.source_object_idIndex, value);
    }

    @Override
    public String realmGet$source_object_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.source_object_nameIndex);
    }

    @Override
    public void realmSet$source_object_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.source_object_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.source_object_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.source_object_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.source_object_nameIndex, value);
    }

    /**
     * A quantity-like value kept in a String column, unlike qty, which is a double. The text comes
     * back exactly as stored, so "2.50" stays "2.50", and any arithmetic needs the caller to parse
     * it.
     */
    @Override
    public String realmGet$return_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.return_qtyIndex);
    }

    @Override
    public void realmSet$return_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.return_qtyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.return_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.return_qtyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.return_qtyIndex, value);
    }

    /**
     * A free-text field; an empty string is written with setString and stays distinct from null,
     * which the null branch writes with setNull.
     */
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public String realmGet$discount_rule_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.discount_rule_idIndex);
    }

    @Override
    public void realmSet$discount_rule_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discount_rule_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.discount_rule_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discount_rule_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.discount_rule_idIndex, value);
    }

    /**
     * Price kept as text; the column stores whatever string was given, with no numeric check or
     * rounding on either path.
     */
    @Override
    public String realmGet$cost_price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cost_priceIndex);
    }

    @Override
    public void realmSet$cost_price(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cost_priceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cost_priceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cost_priceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cost_priceIndex, value);
    }

    @Override
    public String realmGet$cost_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cost_amountIndex);
    }

    @Override
    public void realmSet$cost_amount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cost_amountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cost_amountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cost_amountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cost_amountIndex, value);
    }

    @Override
    public String realmGet$sku_long_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_long_nameIndex);
    }

    @Override
    public void realmSet$sku_long_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_long_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sku_long_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_long_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sku_long_nameIndex, value);
    }

    @Override
    public String realmGet$data_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.data_idIndex);
    }

    @Override
    public void realmSet$data_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.data_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.data_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.data_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.data_idIndex, value);
    }

    /**
     * Long columns have no null state in these accessors: the getter returns a primitive long, and
     * the setter has no null branch.
     */
    @Override
    public long realmGet$company_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.company_idIndex);
    }

    /**
     * Same two paths as the String setters, minus the null check, since a primitive long cannot be
     * null. Example: realmSet$company_id(7) after construction checks validity and then writes 7
     * at company_idIndex.
     */
    @Override
    public void realmSet$company_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Construction-time long write, flagged as a default like the String writes, and
            // skipped entirely when defaults are not accepted.
            row.getTable().setLong(columnInfo.company_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.company_idIndex, value);
    }

    @Override
    public String realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.unitIndex);
    }

    @Override
    public void realmSet$unit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unitIndex, value);
    }

    /**
     * Read as a plain long column value on each call, like company_id.
     */
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * No primary-key check appears in this setter, so after construction id is changed like any
     * other long field.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * A String column separate from the long company_id column; writing one leaves the other
     * unchanged, and nothing here keeps them in step.
     */
    @Override
    public String realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.companyIdIndex);
    }

    @Override
    public void realmSet$companyId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyIdIndex, value);
    }

    @Override
    public String realmGet$parentid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.parentidIndex);
    }

    @Override
    public void realmSet$parentid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parentidIndex, value);
    }

    /**
     * Read as a double straight from the column. Unlike return_qty and amount, this value is
     * numeric, so a value such as 0.1 carries binary floating-point rounding.
     */
    @Override
    public double realmGet$qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.qtyIndex);
    }

    /**
     * Primitive double setter with no null branch. During construction with defaults accepted, a
     * call such as realmSet$qty(3.0) writes 3.0 through the Table, flagged as a default.
     */
    @Override
    public void realmSet$qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.qtyIndex, value);
    }

    /**
     * The unit's id is kept as text beside the unit column. The two are written independently, so
     * a caller changing one must update the other itself.
     */
    @Override
    public String realmGet$unit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.unit_idIndex);
    }

    @Override
    public void realmSet$unit_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unit_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unit_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unit_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unit_idIndex, value);
    }

    /**
     * A money amount stored as text; the getter returns the stored string unchanged, with no
     * formatting or rounding.
     */
    @Override
    public String realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.amountIndex);
    }

    /**
     * Follows the same String template, so a call with null after construction clears the column
     * at amountIndex and returns without reaching setString.
     */
    @Override
    public void realmSet$amount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.amountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.amountIndex, value);
    }

}
