/*
 * Maps MesSchemeWcCardModel objects onto rows of a 19-column Realm table and moves their data
 * between that table, unmanaged model instances and JSON. A nested ColumnInfo holds each column's
 * index, resolved once by name from the schema, and every accessor and bulk writer reaches columns
 * through it rather than by position. A proxy gets its realm, row and column info from the
 * thread's object context in realm$injectObjectContext. Its getters and setters then read or write
 * that row directly, and setters take a separate default-value path while the object is under
 * construction. Static helpers build the expected schema, create rows from JSON, copy unmanaged
 * objects in and managed ones out, using identity caches so each source object maps to one result.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live view on one table row rather than a holder of values: every getter reads the row at call
 * time. Equality and hash come from realm path, table name and row index, not from the field
 * values.
 */
public class MesSchemeWcCardModelRealmProxy extends MesSchemeWcCardModel
        implements RealmObjectProxy, MesSchemeWcCardModelRealmProxyInterface {

    /**
     * Column index table for this model. Instances are built from the realm's schema and then
     * shared by proxies through the object context, so one lookup by name serves every accessor.
     */
    static final class MesSchemeWcCardModelColumnInfo extends ColumnInfo {
        /**
         * Each field below is a column index in the table, not a field value. Indices are filled
         * by name in the schema constructor or copied field by field in copy, and accessors pass
         * them straight to Row and Table calls.
         */
        long isCheckedIndex;
        long idIndex;
        long rc_bill_noIndex;
        long sku_noIndex;
        long sku_nameIndex;
        long work_noIndex;
        long bill_noIndex;
        long qtyIndex;
        long uqtyIndex;
        long sub_wc_qtyIndex;
        long sub_wc_uqtyIndex;
        long plan_start_timeIndex;
        long plan_end_timeIndex;
        long wp_wc_idIndex;
        long wp_wc_numberIndex;
        long wp_wc_nameIndex;
        long ok_qtyIndex;
        long scrap_qtyIndex;
        long companyIdIndex;

        /**
         * Resolves every column of the stored MesSchemeWcCardModel schema by name, so the indices
         * follow the table as it exists on disk even if the columns sit in a different order there
         * than in the builder below.
         */
        MesSchemeWcCardModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 19 is the count of addColumnDetails calls that follow and must change together with
            // them whenever a column is added or removed.
            super(19);
            // This name must match the one passed to the builder in
            // createExpectedObjectSchemaInfo; the lookup is by that string alone.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesSchemeWcCardModel");
            this.isCheckedIndex = addColumnDetails("isChecked", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.rc_bill_noIndex = addColumnDetails("rc_bill_no", objectSchemaInfo);
            this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.work_noIndex = addColumnDetails("work_no", objectSchemaInfo);
            this.bill_noIndex = addColumnDetails("bill_no", objectSchemaInfo);
            this.qtyIndex = addColumnDetails("qty", objectSchemaInfo);
            this.uqtyIndex = addColumnDetails("uqty", objectSchemaInfo);
            this.sub_wc_qtyIndex = addColumnDetails("sub_wc_qty", objectSchemaInfo);
            this.sub_wc_uqtyIndex = addColumnDetails("sub_wc_uqty", objectSchemaInfo);
            this.plan_start_timeIndex = addColumnDetails("plan_start_time", objectSchemaInfo);
            this.plan_end_timeIndex = addColumnDetails("plan_end_time", objectSchemaInfo);
            this.wp_wc_idIndex = addColumnDetails("wp_wc_id", objectSchemaInfo);
            this.wp_wc_numberIndex = addColumnDetails("wp_wc_number", objectSchemaInfo);
            this.wp_wc_nameIndex = addColumnDetails("wp_wc_name", objectSchemaInfo);
            this.ok_qtyIndex = addColumnDetails("ok_qty", objectSchemaInfo);
            this.scrap_qtyIndex = addColumnDetails("scrap_qty", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the mutable flag, and the
         * copy call below fills this instance's own indices from src.
         */
        MesSchemeWcCardModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep all its indices at 0, and every
            // accessor using it would hit the first column.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Produces a separate instance with the same indices, so changes to one instance's
            // index fields do not reach the other.
            return new MesSchemeWcCardModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be instances of this nested class; anything else fails here with
            // a ClassCastException before any index is copied.
            final MesSchemeWcCardModelColumnInfo src = (MesSchemeWcCardModelColumnInfo) rawSrc;
            final MesSchemeWcCardModelColumnInfo dst = (MesSchemeWcCardModelColumnInfo) rawDst;
            // All 19 indices are copied one by one; a field added to the class but not listed here
            // would keep its old value in dst.
            dst.isCheckedIndex = src.isCheckedIndex;
            dst.idIndex = src.idIndex;
            dst.rc_bill_noIndex = src.rc_bill_noIndex;
            dst.sku_noIndex = src.sku_noIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.work_noIndex = src.work_noIndex;
            dst.bill_noIndex = src.bill_noIndex;
            dst.qtyIndex = src.qtyIndex;
            dst.uqtyIndex = src.uqtyIndex;
            dst.sub_wc_qtyIndex = src.sub_wc_qtyIndex;
            dst.sub_wc_uqtyIndex = src.sub_wc_uqtyIndex;
            dst.plan_start_timeIndex = src.plan_start_timeIndex;
            dst.plan_end_timeIndex = src.plan_end_timeIndex;
            dst.wp_wc_idIndex = src.wp_wc_idIndex;
            dst.wp_wc_numberIndex = src.wp_wc_numberIndex;
            dst.wp_wc_nameIndex = src.wp_wc_nameIndex;
            dst.ok_qtyIndex = src.ok_qtyIndex;
            dst.scrap_qtyIndex = src.scrap_qtyIndex;
            dst.companyIdIndex = src.companyIdIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller receives the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only in realm$injectObjectContext; until then every accessor would fail on a null column
     * table.
     */
    private MesSchemeWcCardModelColumnInfo columnInfo;
    /**
     * Holds this proxy's realm, row, default-value flag and excluded fields. It is null until
     * realm$injectObjectContext runs, and the constructor, accessors, hashCode and equals all
     * dereference it.
     */
    private ProxyState<MesSchemeWcCardModel> proxyState;
    /**
     * Names of the 19 persisted fields in schema order, returned by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The list is filled in the same order as the schema builder and the ColumnInfo
        // constructor use.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("isChecked");
        fieldNames.add("id");
        fieldNames.add("rc_bill_no");
        fieldNames.add("sku_no");
        fieldNames.add("sku_name");
        fieldNames.add("work_no");
        fieldNames.add("bill_no");
        fieldNames.add("qty");
        fieldNames.add("uqty");
        fieldNames.add("sub_wc_qty");
        fieldNames.add("sub_wc_uqty");
        fieldNames.add("plan_start_time");
        fieldNames.add("plan_end_time");
        fieldNames.add("wp_wc_id");
        fieldNames.add("wp_wc_number");
        fieldNames.add("wp_wc_name");
        fieldNames.add("ok_qty");
        fieldNames.add("scrap_qty");
        fieldNames.add("companyId");
        // Wrapping the list makes it read-only, so callers of getFieldNames cannot add or remove
        // names from the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are created from inside io.realm rather than by application
     * code.
     */
    MesSchemeWcCardModelRealmProxy() {
        // proxyState must already be non-null when this body runs, which means
        // realm$injectObjectContext has filled it first. Ending the construction phase here
        // switches every setter from the default-value path to normal row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: once a proxy has its state, a second call keeps the first
        // realm, row and column info.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this only picks up the right row when it runs on the
        // thread that prepared the context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds column info for this model; info for another model
        // fails here with a ClassCastException.
        this.columnInfo = (MesSchemeWcCardModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MesSchemeWcCardModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the flag the setters consult while under construction; when it is false, every
        // setter ignores its value until setConstructionFinished has run.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Stored on the proxy state alongside the realm and row; nothing in this file reads the
        // excluded fields back.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isChecked() {
        // Every getter checks the realm first, so reading from a closed realm or on the wrong
        // thread fails here instead of returning stale data.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCheckedIndex);
    }

    /**
     * Every setter follows one two-phase pattern. While the object is under construction, the
     * value is written only when default values are accepted, through Table with the default flag
     * set. Afterwards it checks the realm and writes through Row.
     */
    public void realmSet$isChecked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Writes made before construction ends, when defaults are not accepted, are dropped
            // without error, so the row keeps whatever value it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value rather than an explicit
            // change; it goes through Table with the row's index because the proxy is not yet
            // fully usable.
            row.getTable().setBoolean(columnInfo.isCheckedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // isChecked is a required boolean column, so there is no null case to handle here.
        proxyState.getRow$realm().setBoolean(columnInfo.isCheckedIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the id column as a 64-bit long; the cast only restates the type Row returns.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * id is a plain required integer here: the schema marks it neither primary key nor indexed, so
     * this setter accepts an id that another row already has.
     */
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

    @SuppressWarnings("cast")
    public String realmGet$rc_bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        // Strings come back as stored, including null, because the schema lets these string
        // columns hold null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rc_bill_noIndex);
    }

    /**
     * String setters add a null branch because the column is nullable. A null value goes through
     * setNull, and any other value, including the empty string, is stored as text.
     */
    public void realmSet$rc_bill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction a null value is still written explicitly as a default, so the
            // column ends up null rather than untouched.
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_bill_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rc_bill_noIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the same null check picks setNull or setString on the live row; the
        // realm check runs first in both cases.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rc_bill_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rc_bill_noIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
    }

    /**
     * Same nullable-string pattern as rc_bill_no, writing to the sku_no column.
     */
    public void realmSet$sku_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sku_noIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_noIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    /**
     * Same nullable-string pattern, writing to the sku_name column.
     */
    public void realmSet$sku_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sku_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$work_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_noIndex);
    }

    /**
     * Same nullable-string pattern, writing to the work_no column.
     */
    public void realmSet$work_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_noIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_noIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bill_noIndex);
    }

    /**
     * Same nullable-string pattern, writing to the bill_no column.
     */
    public void realmSet$bill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bill_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bill_noIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bill_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bill_noIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public double realmGet$qty() {
        proxyState.getRealm$realm().checkIfValid();
        // qty is a required DOUBLE column; the getter returns the stored double, and an unset row
        // reads whatever value the row was created with.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.qtyIndex);
    }

    /**
     * Double setter following the two-phase pattern; there is no null branch because the column is
     * required. Special values such as NaN are passed to the row unchanged, since nothing here
     * checks the range.
     */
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

    @SuppressWarnings("cast")
    public double realmGet$uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.uqtyIndex);
    }

    /**
     * Same double pattern, writing to the uqty column; nothing relates this value to qty.
     */
    public void realmSet$uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.uqtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.uqtyIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$sub_wc_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sub_wc_qtyIndex);
    }

    /**
     * Same double pattern, writing to the sub_wc_qty column.
     */
    public void realmSet$sub_wc_qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.sub_wc_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.sub_wc_qtyIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$sub_wc_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sub_wc_uqtyIndex);
    }

    /**
     * Same double pattern, writing to the sub_wc_uqty column.
     */
    public void realmSet$sub_wc_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.sub_wc_uqtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.sub_wc_uqtyIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$plan_start_time() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit INTEGER column; this code gives the number no unit and passes it
        // through unchanged.
        return (long) proxyState.getRow$realm().getLong(columnInfo.plan_start_timeIndex);
    }

    /**
     * Long setter with the two-phase pattern; no range check is made on the value.
     */
    public void realmSet$plan_start_time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.plan_start_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.plan_start_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$plan_end_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.plan_end_timeIndex);
    }

    /**
     * Same long pattern as plan_start_time; nothing here checks the end value against the start
     * value.
     */
    public void realmSet$plan_end_time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.plan_end_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.plan_end_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$wp_wc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wp_wc_idIndex);
    }

    /**
     * Same long pattern, writing to the wp_wc_id column; nothing here ties it to another table.
     */
    public void realmSet$wp_wc_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wp_wc_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wp_wc_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$wp_wc_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_wc_numberIndex);
    }

    /**
     * Same nullable-string pattern, writing to the wp_wc_number column.
     */
    public void realmSet$wp_wc_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_wc_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wp_wc_numberIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_wc_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wp_wc_numberIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$wp_wc_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_wc_nameIndex);
    }

    /**
     * Same nullable-string pattern, writing to the wp_wc_name column.
     */
    public void realmSet$wp_wc_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_wc_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wp_wc_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_wc_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wp_wc_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ok_qty() {
        proxyState.getRealm$realm().checkIfValid();
        // Unlike qty and uqty, ok_qty is stored and returned as a nullable String, so callers get
        // text, not a number.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ok_qtyIndex);
    }

    /**
     * Takes a String, matching the STRING column in the schema; the value is stored as given with
     * no numeric parsing.
     */
    public void realmSet$ok_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ok_qtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ok_qtyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ok_qtyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ok_qtyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$scrap_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scrap_qtyIndex);
    }

    /**
     * Same nullable-string pattern as ok_qty; scrap_qty is also text, not a double.
     */
    public void realmSet$scrap_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scrap_qtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.scrap_qtyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scrap_qtyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.scrap_qtyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyIdIndex);
    }

    /**
     * Same nullable-string pattern, writing to the companyId column.
     */
    public void realmSet$companyId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.companyIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.companyIdIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: the name, type and flags of all 19 properties, in
     * the same order as FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesSchemeWcCardModel");
        // The three flags are primary key, indexed and required. No property here is a primary key
        // or indexed. Every boolean, integer and double property is required, and every string
        // property is nullable.
        builder.addPersistedProperty("isChecked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        // The last flag is false for each string column, which is why the string setters can store
        // null while the primitive setters have no null path.
        builder.addPersistedProperty("rc_bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bill_no", RealmFieldType.STRING, false, false, false);
        // Required DOUBLE, matching the double accessors for qty.
        builder.addPersistedProperty("qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("sub_wc_qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("sub_wc_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("plan_start_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("plan_end_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wp_wc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wp_wc_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_wc_name", RealmFieldType.STRING, false, false, false);
        // STRING here agrees with the String accessors for ok_qty and scrap_qty; changing either
        // side alone would break the schema check against the table.
        builder.addPersistedProperty("ok_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("scrap_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("companyId", RealmFieldType.STRING, false, false, false);
        // The result is cached in expectedObjectSchemaInfo when the class loads, so this runs once
        // per class load.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info by looking each name up in the given schema info, which therefore needs
     * a MesSchemeWcCardModel entry.
     */
    public static MesSchemeWcCardModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesSchemeWcCardModelColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // The table name is the model name with a "class_" prefix; hashCode and equals compare the
        // table names that rows report.
        return "class_MesSchemeWcCardModel";
    }

    public static List<String> getFieldNames() {
        // Returns the shared read-only list; its order matches the schema builder.
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object first, then copies each recognised key from the JSON into it
     * through the proxy setters. Keys that are absent leave their column at its default value, and
     * keys not listed here are ignored.
     */
    @SuppressWarnings("cast")
    public static MesSchemeWcCardModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No field is excluded, so every column takes part in default-value handling when the
        // object is created.
        final List<String> excludeFields = Collections.emptyList();
        // The true argument lets default values be written during construction, so the setter
        // calls below reach the row even while it is being set up.
        MesSchemeWcCardModel obj = realm.createObjectInternal(MesSchemeWcCardModel.class, true, excludeFields);
        final MesSchemeWcCardModelRealmProxyInterface objProxy = (MesSchemeWcCardModelRealmProxyInterface) obj;
        // has() is true for a key whose value is JSON null, so isNull is needed next to tell
        // "present but null" from a real value.
        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                // A null for a required column throws here. The managed object created above
                // already exists at that point, and the fields set before this key keep their
                // values.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case;
                // other values throw a JSONException.
                objProxy.realmSet$isChecked((boolean) json.getBoolean("isChecked"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong converts any JSON number, truncating fractions; for example, 3.7 becomes
                // 3. A numeric string is parsed too, and other values throw a JSONException.
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        // For a nullable string column, an explicit JSON null stores null, while a missing key
        // leaves the column untouched.
        if (json.has("rc_bill_no")) {
            if (json.isNull("rc_bill_no")) {
                objProxy.realmSet$rc_bill_no(null);
            } else {
                // getString returns non-string values in text form; for example, a JSON number 12
                // is stored as "12".
                objProxy.realmSet$rc_bill_no((String) json.getString("rc_bill_no"));
            }
        }
        if (json.has("sku_no")) {
            if (json.isNull("sku_no")) {
                objProxy.realmSet$sku_no(null);
            } else {
                objProxy.realmSet$sku_no((String) json.getString("sku_no"));
            }
        }
        if (json.has("sku_name")) {
            if (json.isNull("sku_name")) {
                objProxy.realmSet$sku_name(null);
            } else {
                objProxy.realmSet$sku_name((String) json.getString("sku_name"));
            }
        }
        if (json.has("work_no")) {
            if (json.isNull("work_no")) {
                objProxy.realmSet$work_no(null);
            } else {
                objProxy.realmSet$work_no((String) json.getString("work_no"));
            }
        }
        if (json.has("bill_no")) {
            if (json.isNull("bill_no")) {
                objProxy.realmSet$bill_no(null);
            } else {
                objProxy.realmSet$bill_no((String) json.getString("bill_no"));
            }
        }
        // getDouble accepts any JSON number or a numeric string; a null value is rejected just
        // above because qty is required.
        if (json.has("qty")) {
            if (json.isNull("qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qty' to null.");
            } else {
                objProxy.realmSet$qty((double) json.getDouble("qty"));
            }
        }
        if (json.has("uqty")) {
            if (json.isNull("uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
            } else {
                objProxy.realmSet$uqty((double) json.getDouble("uqty"));
            }
        }
        if (json.has("sub_wc_qty")) {
            if (json.isNull("sub_wc_qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sub_wc_qty' to null.");
            } else {
                objProxy.realmSet$sub_wc_qty((double) json.getDouble("sub_wc_qty"));
            }
        }
        if (json.has("sub_wc_uqty")) {
            if (json.isNull("sub_wc_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sub_wc_uqty' to null.");
            } else {
                objProxy.realmSet$sub_wc_uqty((double) json.getDouble("sub_wc_uqty"));
            }
        }
        // Same required-long handling as id; a fractional value would be truncated by getLong.
        if (json.has("plan_start_time")) {
            if (json.isNull("plan_start_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'plan_start_time' to null.");
            } else {
                objProxy.realmSet$plan_start_time((long) json.getLong("plan_start_time"));
            }
        }
        if (json.has("plan_end_time")) {
            if (json.isNull("plan_end_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'plan_end_time' to null.");
            } else {
                objProxy.realmSet$plan_end_time((long) json.getLong("plan_end_time"));
            }
        }
        if (json.has("wp_wc_id")) {
            if (json.isNull("wp_wc_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wp_wc_id' to null.");
            } else {
                objProxy.realmSet$wp_wc_id((long) json.getLong("wp_wc_id"));
            }
        }
        if (json.has("wp_wc_number")) {
            if (json.isNull("wp_wc_number")) {
                objProxy.realmSet$wp_wc_number(null);
            } else {
                objProxy.realmSet$wp_wc_number((String) json.getString("wp_wc_number"));
            }
        }
        if (json.has("wp_wc_name")) {
            if (json.isNull("wp_wc_name")) {
                objProxy.realmSet$wp_wc_name(null);
            } else {
                objProxy.realmSet$wp_wc_name((String) json.getString("wp_wc_name"));
            }
        }
        // ok_qty is read with getString, so a numeric JSON value arrives here as its text form.
        if (json.has("ok_qty")) {
            if (json.isNull("ok_qty")) {
                objProxy.realmSet$ok_qty(null);
            } else {
                objProxy.realmSet$ok_qty((String) json.getString("ok_qty"));
            }
        }
        if (json.has("scrap_qty")) {
            if (json.isNull("scrap_qty")) {
                objProxy.realmSet$scrap_qty(null);
            } else {
                objProxy.realmSet$scrap_qty((String) json.getString("scrap_qty"));
            }
        }
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                objProxy.realmSet$companyId(null);
            } else {
                objProxy.realmSet$companyId((String) json.getString("companyId"));
            }
        }
        // Returns the managed object built above, not a detached copy.
        return obj;
    }

    /**
     * Builds an unmanaged model from one JSON object in the stream, then copies it into the realm
     * in one step. A failure during parsing leaves the realm untouched because nothing is written
     * until copyToRealm.
     */
    @SuppressWarnings("cast")
    public static MesSchemeWcCardModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object starts unmanaged, so the setter calls below only fill it in memory.
        MesSchemeWcCardModel obj = new MesSchemeWcCardModel();
        final MesSchemeWcCardModelRealmProxyInterface objProxy = (MesSchemeWcCardModelRealmProxyInterface) obj;
        // The stream must be positioned at the start of a JSON object; any other token makes this
        // call fail before any field is read.
        reader.beginObject();
        // Keys are handled in whatever order they appear; if a key repeats, the last value wins
        // because each one overwrites the field.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader is left just past
                    // the offending value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                } else {
                    // nextBoolean needs a real JSON boolean token; a string "true" fails here,
                    // unlike the JSONObject path.
                    objProxy.realmSet$isChecked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong fails with a NumberFormatException on a value with a fractional
                    // part such as 3.5, whereas the JSONObject path truncates it.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("rc_bill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is skipped first, then the field is set to null explicitly.
                    objProxy.realmSet$rc_bill_no(null);
                } else {
                    // nextString also accepts number tokens and returns their text, so a numeric
                    // value becomes a string here.
                    objProxy.realmSet$rc_bill_no((String) reader.nextString());
                }
            } else if (name.equals("sku_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sku_no(null);
                } else {
                    objProxy.realmSet$sku_no((String) reader.nextString());
                }
            } else if (name.equals("sku_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sku_name(null);
                } else {
                    objProxy.realmSet$sku_name((String) reader.nextString());
                }
            } else if (name.equals("work_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$work_no(null);
                } else {
                    objProxy.realmSet$work_no((String) reader.nextString());
                }
            } else if (name.equals("bill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bill_no(null);
                } else {
                    objProxy.realmSet$bill_no((String) reader.nextString());
                }
            } else if (name.equals("qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qty' to null.");
                } else {
                    // nextDouble also accepts a quoted numeric string; a null value is rejected
                    // above because qty is required.
                    objProxy.realmSet$qty((double) reader.nextDouble());
                }
            } else if (name.equals("uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
                } else {
                    objProxy.realmSet$uqty((double) reader.nextDouble());
                }
            } else if (name.equals("sub_wc_qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sub_wc_qty' to null.");
                } else {
                    objProxy.realmSet$sub_wc_qty((double) reader.nextDouble());
                }
            } else if (name.equals("sub_wc_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sub_wc_uqty' to null.");
                } else {
                    objProxy.realmSet$sub_wc_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("plan_start_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'plan_start_time' to null.");
                } else {
                    // Same required-long handling as id; both planning times are read as exact
                    // longs.
                    objProxy.realmSet$plan_start_time((long) reader.nextLong());
                }
            } else if (name.equals("plan_end_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'plan_end_time' to null.");
                } else {
                    objProxy.realmSet$plan_end_time((long) reader.nextLong());
                }
            } else if (name.equals("wp_wc_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wp_wc_id' to null.");
                } else {
                    objProxy.realmSet$wp_wc_id((long) reader.nextLong());
                }
            } else if (name.equals("wp_wc_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_wc_number(null);
                } else {
                    objProxy.realmSet$wp_wc_number((String) reader.nextString());
                }
            } else if (name.equals("wp_wc_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_wc_name(null);
                } else {
                    objProxy.realmSet$wp_wc_name((String) reader.nextString());
                }
            } else if (name.equals("ok_qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ok_qty(null);
                } else {
                    // ok_qty comes in through nextString, so a JSON number for it is kept as text.
                    objProxy.realmSet$ok_qty((String) reader.nextString());
                }
            } else if (name.equals("scrap_qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scrap_qty(null);
                } else {
                    objProxy.realmSet$scrap_qty((String) reader.nextString());
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$companyId(null);
                } else {
                    objProxy.realmSet$companyId((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // server fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the reader then sits after this object, ready for the
        // caller's next token.
        reader.endObject();
        // The returned object is the managed copy, not obj; changes made to obj after this line do
        // not reach the realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given source. An object already managed by a realm at the
     * same path comes back as is, a source seen earlier in this operation comes back from the
     * cache, and anything else is copied into a new row.
     */
    public static MesSchemeWcCardModel copyOrUpdate(Realm realm, MesSchemeWcCardModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // An unmanaged object, or a proxy without a realm, skips these checks and goes to the
            // cache lookup.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects cannot cross threads; comparing thread ids catches this before
                // any row is created.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this realm, so no copy is made;
                // a different path on the same thread falls through and gets copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so the same unmanaged instance reached twice in one
        // operation yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MesSchemeWcCardModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all 19 fields into it through the proxy setters, reading each
     * from the source object's getters.
     */
    public static MesSchemeWcCardModel copy(Realm realm, MesSchemeWcCardModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MesSchemeWcCardModel) cachedRealmObject;
        } else {
            // False turns off default values for this creation; every field is then written
            // explicitly by the setter calls below.
            MesSchemeWcCardModel realmObject = realm.createObjectInternal(MesSchemeWcCardModel.class, false, Collections.<String>emptyList());
            // The cache entry is stored before the fields are copied, so a later lookup of the
            // same source during this operation finds the new object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            MesSchemeWcCardModelRealmProxyInterface realmObjectSource = (MesSchemeWcCardModelRealmProxyInterface) newObject;
            MesSchemeWcCardModelRealmProxyInterface realmObjectCopy = (MesSchemeWcCardModelRealmProxyInterface) realmObject;

            // Reads from the source and writes to the new row field by field; a String source
            // value of null is stored as null through the setters' null branch.
            realmObjectCopy.realmSet$isChecked(realmObjectSource.realmGet$isChecked());
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$rc_bill_no(realmObjectSource.realmGet$rc_bill_no());
            realmObjectCopy.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
            realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
            realmObjectCopy.realmSet$work_no(realmObjectSource.realmGet$work_no());
            realmObjectCopy.realmSet$bill_no(realmObjectSource.realmGet$bill_no());
            realmObjectCopy.realmSet$qty(realmObjectSource.realmGet$qty());
            realmObjectCopy.realmSet$uqty(realmObjectSource.realmGet$uqty());
            realmObjectCopy.realmSet$sub_wc_qty(realmObjectSource.realmGet$sub_wc_qty());
            realmObjectCopy.realmSet$sub_wc_uqty(realmObjectSource.realmGet$sub_wc_uqty());
            realmObjectCopy.realmSet$plan_start_time(realmObjectSource.realmGet$plan_start_time());
            realmObjectCopy.realmSet$plan_end_time(realmObjectSource.realmGet$plan_end_time());
            realmObjectCopy.realmSet$wp_wc_id(realmObjectSource.realmGet$wp_wc_id());
            realmObjectCopy.realmSet$wp_wc_number(realmObjectSource.realmGet$wp_wc_number());
            realmObjectCopy.realmSet$wp_wc_name(realmObjectSource.realmGet$wp_wc_name());
            realmObjectCopy.realmSet$ok_qty(realmObjectSource.realmGet$ok_qty());
            realmObjectCopy.realmSet$scrap_qty(realmObjectSource.realmGet$scrap_qty());
            realmObjectCopy.realmSet$companyId(realmObjectSource.realmGet$companyId());
            return realmObject;
        }
    }

    /**
     * Writes one object into a new row through native table calls without building a proxy, and
     * returns the row index. An object already managed by a realm at the same path returns its
     * existing index instead.
     */
    public static long insert(Realm realm, MesSchemeWcCardModel object, Map<RealmModel,Long> cache) {
        // For a proxy in the same realm no new row is made, and nothing is put in the cache on
        // this path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are looked up once and reused for all the field
        // writes below.
        Table table = realm.getTable(MesSchemeWcCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesSchemeWcCardModelColumnInfo columnInfo = (MesSchemeWcCardModelColumnInfo) realm.getSchema().getColumnInfo(MesSchemeWcCardModel.class);
        // The row exists from this point, so an exception in a later getter leaves it partly
        // filled.
        long rowIndex = OsObject.createRow(table);
        // The source object is mapped to its new row index so callers can find it again within the
        // same operation.
        cache.put(object, rowIndex);
        // Each write passes false for the default-value flag, marking it as an explicit value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$rc_bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
        // A null string is not written at all, so the column keeps the value the new row was
        // created with; insertOrUpdate writes null explicitly instead.
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        }
        String realmGet$sku_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        String realmGet$sku_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        String realmGet$work_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        }
        String realmGet$bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$bill_no();
        if (realmGet$bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
        }
        // The required doubles and longs are always written, since their getters return primitives
        // and cannot yield null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
        String realmGet$wp_wc_number = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
        if (realmGet$wp_wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
        }
        String realmGet$wp_wc_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
        if (realmGet$wp_wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
        }
        String realmGet$ok_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$ok_qty();
        if (realmGet$ok_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
        }
        String realmGet$scrap_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$scrap_qty();
        if (realmGet$scrap_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
        }
        String realmGet$companyId = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        }
        // This is the index of the row created above; callers use it to refer to the inserted
        // object.
        return rowIndex;
    }

    /**
     * Batch version of insert: the table, pointer and column info are fetched once, and then each
     * object is written as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesSchemeWcCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesSchemeWcCardModelColumnInfo columnInfo = (MesSchemeWcCardModelColumnInfo) realm.getSchema().getColumnInfo(MesSchemeWcCardModel.class);
        // Holds the current element; each element is cast to the model class, so an element of
        // another model type fails with a ClassCastException.
        MesSchemeWcCardModel object = null;
        while (objects.hasNext()) {
            object = (MesSchemeWcCardModel) objects.next();
            // Objects already in the cache are skipped, so an instance listed twice produces one
            // row.
            if(!cache.containsKey(object)) {
                // A proxy already in this realm gets its existing row index recorded in the cache,
                // and no new row is made.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row is created and recorded before its fields are written, matching the
                // single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$id(), false);
                // As in the single insert, null strings are skipped and leave the column with the
                // new row's initial value.
                String realmGet$rc_bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                }
                String realmGet$sku_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                String realmGet$sku_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                String realmGet$work_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                }
                String realmGet$bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$bill_no();
                if (realmGet$bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
                }
                // Primitive columns are written unconditionally for each object.
                Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
                String realmGet$wp_wc_number = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
                if (realmGet$wp_wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
                }
                String realmGet$wp_wc_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
                if (realmGet$wp_wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
                }
                String realmGet$ok_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$ok_qty();
                if (realmGet$ok_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
                }
                String realmGet$scrap_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$scrap_qty();
                if (realmGet$scrap_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
                }
                String realmGet$companyId = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$companyId();
                if (realmGet$companyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                }
            }
        }
    }

    /**
     * Writes one object into a new row like insert does, except that null strings are written
     * explicitly as null instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, MesSchemeWcCardModel object, Map<RealmModel,Long> cache) {
        // Same shortcut as insert: a proxy in a realm at the same path returns its current row
        // index without writing anything.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MesSchemeWcCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesSchemeWcCardModelColumnInfo columnInfo = (MesSchemeWcCardModelColumnInfo) realm.getSchema().getColumnInfo(MesSchemeWcCardModel.class);
        // A new row is created each time, with no lookup of an existing row by id, because the
        // schema gives this model no primary key.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$id(), false);
        // Each nullable string is written either as text or as an explicit null, so every column
        // of the new row is set by this method.
        String realmGet$rc_bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        } else {
            // The false flag marks the null as an explicit value rather than a default.
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
        }
        String realmGet$sku_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        String realmGet$sku_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$work_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
        }
        String realmGet$bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$bill_no();
        if (realmGet$bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bill_noIndex, rowIndex, false);
        }
        // Required columns are written unconditionally, as in insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
        String realmGet$wp_wc_number = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
        if (realmGet$wp_wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, false);
        }
        String realmGet$wp_wc_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
        if (realmGet$wp_wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, false);
        }
        String realmGet$ok_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$ok_qty();
        if (realmGet$ok_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, false);
        }
        String realmGet$scrap_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$scrap_qty();
        if (realmGet$scrap_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, false);
        }
        String realmGet$companyId = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
        }
        // Returns the index of the newly created row.
        return rowIndex;
    }

    /**
     * Batch version of insertOrUpdate: the per-object logic matches the single call, with cache
     * checks that skip repeated instances.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesSchemeWcCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesSchemeWcCardModelColumnInfo columnInfo = (MesSchemeWcCardModelColumnInfo) realm.getSchema().getColumnInfo(MesSchemeWcCardModel.class);
        MesSchemeWcCardModel object = null;
        while (objects.hasNext()) {
            object = (MesSchemeWcCardModel) objects.next();
            // Skips objects already mapped in this operation, so duplicates in the iterator
            // produce no extra rows.
            if(!cache.containsKey(object)) {
                // A proxy in the same realm is recorded under its current row index and skipped.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$id(), false);
                // As in the single insertOrUpdate, null strings become explicit nulls rather than
                // being skipped.
                String realmGet$rc_bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
                }
                String realmGet$sku_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                }
                String realmGet$sku_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                String realmGet$work_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
                }
                String realmGet$bill_no = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$bill_no();
                if (realmGet$bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bill_noIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
                String realmGet$wp_wc_number = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
                if (realmGet$wp_wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, false);
                }
                String realmGet$wp_wc_name = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
                if (realmGet$wp_wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, false);
                }
                String realmGet$ok_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$ok_qty();
                if (realmGet$ok_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, false);
                }
                String realmGet$scrap_qty = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$scrap_qty();
                if (realmGet$scrap_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, false);
                }
                String realmGet$companyId = ((MesSchemeWcCardModelRealmProxyInterface) object).realmGet$companyId();
                if (realmGet$companyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, limited by depth, and reuses copies through
     * the cache. The model has no links, so depth only decides whether a copy is made at all and
     * whether a cached copy is filled again.
     */
    public static MesSchemeWcCardModel createDetachedCopy(MesSchemeWcCardModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null source the result is null; for example, currentDepth
        // 2 with maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MesSchemeWcCardModel unmanagedObject;
        // First visit: a new unmanaged object is created and cached with the depth at which it was
        // first reached.
        if (cachedObject == null) {
            unmanagedObject = new MesSchemeWcCardModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a lower depth is returned as is; for example, cached
                // minDepth 1 with currentDepth 2 returns the cached object without copying again.
                return (MesSchemeWcCardModel) cachedObject.object;
            }
            unmanagedObject = (MesSchemeWcCardModel) cachedObject.object;
            // Reached at a lower depth than before, such as minDepth 3 now seen at 1, the cached
            // object is refilled below and its minDepth drops to 1.
            cachedObject.minDepth = currentDepth;
        }
        MesSchemeWcCardModelRealmProxyInterface unmanagedCopy = (MesSchemeWcCardModelRealmProxyInterface) unmanagedObject;
        MesSchemeWcCardModelRealmProxyInterface realmSource = (MesSchemeWcCardModelRealmProxyInterface) realmObject;
        // All 19 fields are read from the managed source, each getter checking the realm, and set
        // on the plain object, so the copy stays readable after the realm closes.
        unmanagedCopy.realmSet$isChecked(realmSource.realmGet$isChecked());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$rc_bill_no(realmSource.realmGet$rc_bill_no());
        unmanagedCopy.realmSet$sku_no(realmSource.realmGet$sku_no());
        unmanagedCopy.realmSet$sku_name(realmSource.realmGet$sku_name());
        unmanagedCopy.realmSet$work_no(realmSource.realmGet$work_no());
        unmanagedCopy.realmSet$bill_no(realmSource.realmGet$bill_no());
        unmanagedCopy.realmSet$qty(realmSource.realmGet$qty());
        unmanagedCopy.realmSet$uqty(realmSource.realmGet$uqty());
        unmanagedCopy.realmSet$sub_wc_qty(realmSource.realmGet$sub_wc_qty());
        unmanagedCopy.realmSet$sub_wc_uqty(realmSource.realmGet$sub_wc_uqty());
        unmanagedCopy.realmSet$plan_start_time(realmSource.realmGet$plan_start_time());
        unmanagedCopy.realmSet$plan_end_time(realmSource.realmGet$plan_end_time());
        unmanagedCopy.realmSet$wp_wc_id(realmSource.realmGet$wp_wc_id());
        unmanagedCopy.realmSet$wp_wc_number(realmSource.realmGet$wp_wc_number());
        unmanagedCopy.realmSet$wp_wc_name(realmSource.realmGet$wp_wc_name());
        unmanagedCopy.realmSet$ok_qty(realmSource.realmGet$ok_qty());
        unmanagedCopy.realmSet$scrap_qty(realmSource.realmGet$scrap_qty());
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        return unmanagedObject;
    }

    /**
     * Lists all 19 fields in schema order, or returns a fixed marker for an invalid object instead
     * of throwing.
     */
    @Override
    public String toString() {
        // Checked first because every getter below would throw on a deleted object or a closed
        // realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like MesSchemeWcCardModel = proxy[{isChecked:true},{id:7},...] with the
        // fields separated by commas.
        StringBuilder stringBuilder = new StringBuilder("MesSchemeWcCardModel = proxy[");
        stringBuilder.append("{isChecked:");
        stringBuilder.append(realmGet$isChecked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_bill_no:");
        // A null string prints as the text null; the getter is called twice, once for the check
        // and once for the value.
        stringBuilder.append(realmGet$rc_bill_no() != null ? realmGet$rc_bill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_no:");
        stringBuilder.append(realmGet$sku_no() != null ? realmGet$sku_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_name:");
        stringBuilder.append(realmGet$sku_name() != null ? realmGet$sku_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_no:");
        stringBuilder.append(realmGet$work_no() != null ? realmGet$work_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bill_no:");
        stringBuilder.append(realmGet$bill_no() != null ? realmGet$bill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qty:");
        // Doubles are appended in Java's default double format; for example, 2.0 prints as 2.0.
        stringBuilder.append(realmGet$qty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uqty:");
        stringBuilder.append(realmGet$uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sub_wc_qty:");
        stringBuilder.append(realmGet$sub_wc_qty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sub_wc_uqty:");
        stringBuilder.append(realmGet$sub_wc_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan_start_time:");
        stringBuilder.append(realmGet$plan_start_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan_end_time:");
        stringBuilder.append(realmGet$plan_end_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_wc_id:");
        stringBuilder.append(realmGet$wp_wc_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_wc_number:");
        stringBuilder.append(realmGet$wp_wc_number() != null ? realmGet$wp_wc_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_wc_name:");
        stringBuilder.append(realmGet$wp_wc_name() != null ? realmGet$wp_wc_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ok_qty:");
        stringBuilder.append(realmGet$ok_qty() != null ? realmGet$ok_qty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scrap_qty:");
        stringBuilder.append(realmGet$scrap_qty() != null ? realmGet$scrap_qty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId() != null ? realmGet$companyId() : "null");
        stringBuilder.append("}");
        // Closes the list opened in the header; the last field has no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the row binding to static helpers such as copyOrUpdate and insert, which check
        // its realm path and row index.
        return proxyState;
    }

    /**
     * Hashes the same three parts equals compares: realm path, table name and row index. Two
     * proxies for one row therefore hash alike, while field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example: with a null path and table name and row index 5, the result is 17·31³ + 5 =
        // 506447 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; for example, an index of 2^32 + 3 gives (2^32 + 3)
        // XOR 1 = 2^32 + 2, whose low 32 bits are 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row index of the same table in a
     * realm with the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an unmanaged MesSchemeWcCardModel is never equal to
        // a proxy even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        MesSchemeWcCardModelRealmProxy aMesSchemeWcCardModel = (MesSchemeWcCardModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesSchemeWcCardModel.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; one null and one non-null path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesSchemeWcCardModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last; the realm and table must already match for this
        // comparison to decide.
        if (proxyState.getRow$realm().getIndex() != aMesSchemeWcCardModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
