/*
 * Maps the MesjobbillModel class onto a Realm table of 46 persisted columns and moves its data
 * between Java objects, JSON and that table. The nested column-info type resolves each column's
 * position from the schema by name. Every accessor then reads or writes the bound row through
 * those positions, after checking that the Realm can still be used. Static helpers build rows from
 * a JSONObject or a JsonReader stream, copy objects into a Realm, bulk-insert through native table
 * setters keyed by a per-call cache, and make detached copies. A proxy must be bound through
 * realm$injectObjectContext before its constructor body runs, and setters behave differently while
 * construction is under way.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;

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
 * Subclass of the model whose accessors are backed by one table row instead of Java fields. Each
 * instance is tied to a single Realm and a single row through proxyState, and equality and hashing
 * follow that row rather than the field values.
 */
public class MesjobbillModelRealmProxy extends MesjobbillModel
    implements RealmObjectProxy, MesjobbillModelRealmProxyInterface {

    /**
     * Holds the table column position for each persisted field of MesjobbillModel. Positions are
     * looked up by name, so the order of Java fields does not have to match column order. A
     * property added to the model needs a field here, a line in the schema constructor, a line in
     * copy(src, dst), an entry in FIELD_NAMES and one in createExpectedObjectSchemaInfo.
     */
    static final class MesjobbillModelColumnInfo extends ColumnInfo {

        /**
         * Each long below is a column position in the MesjobbillModel table, valid only for the
         * schema it was resolved against. The accessors, the JSON builders and the native insert
         * paths all index the row with these values.
         */
        long idIndex;
        long workbill_noIndex;
        long bill_noIndex;
        long wp_nameIndex;
        long sku_nameIndex;
        /**
         * The DOUBLE columns are subplusuqty, okuqty, nookuqty, lossuuqty, fxuqty and uqty; each
         * is declared required, so none of them can hold null.
         */
        long subplusuqtyIndex;
        long companyIdIndex;
        long status_nameIndex;
        long wc_nameIndex;
        long dept_nameIndex;
        long wc_idIndex;
        long is_usedeviceIndex;
        long status_idIndex;
        long okuqtyIndex;
        long nookuqtyIndex;
        long lossuuqtyIndex;
        long is_wp_lossIndex;
        long is_device_collectIndex;
        long rc_noIndex;
        long fxuqtyIndex;
        long wp_idIndex;
        long sku_idIndex;
        /**
         * is_firstquality shares the INTEGER column type with the long fields, as do dept_id,
         * is_onsidequality, is_wpqupara, is_jobcheck_param and the two finished columns; only the
         * Java accessors narrow these to int.
         */
        long is_firstqualityIndex;
        long is_onsidequalityIndex;
        long parentidIndex;
        long jobbill_noIndex;
        long emp_nameIndex;
        long emp_idIndex;
        long sku_noIndex;
        long uqtyIndex;
        long work_noIndex;
        long dept_idIndex;
        long work_idIndex;
        long order_noIndex;
        long prodescIndex;
        long product_detailIndex;
        long is_wpquparaIndex;
        long is_jobcheck_paramIndex;
        long actstarttimeIndex;
        long operate_dateIndex;
        /**
         * is_insert_work is a nullable STRING column, unlike the other is_ columns, which are
         * required INTEGER columns.
         */
        long is_insert_workIndex;
        long operator_nameIndex;
        long xsdd_noIndex;
        long custom_valueIndex;
        long is_firstquality_finishedIndex;
        long is_onsidequality_finishedIndex;

        /**
         * Resolves all 46 positions from the schema's description of MesjobbillModel. Each name
         * passed to addColumnDetails matches a property declared in
         * createExpectedObjectSchemaInfo, and the object schema is looked up under the same class
         * name the builder uses.
         */
        MesjobbillModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 46 is passed to the base class as the expected number of columns and equals the
            // number of addColumnDetails calls below; add one to it when a column is added.
            super(46);
            // The class name here must be the one given to OsObjectSchemaInfo.Builder, since the
            // lookup is by that name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesjobbillModel");
            // addColumnDetails returns the position of the named property, which is cached in a
            // field so that accessors need no name lookup on each call.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.workbill_noIndex = addColumnDetails("workbill_no", objectSchemaInfo);
            this.bill_noIndex = addColumnDetails("bill_no", objectSchemaInfo);
            this.wp_nameIndex = addColumnDetails("wp_name", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.subplusuqtyIndex = addColumnDetails("subplusuqty", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", objectSchemaInfo);
            this.status_nameIndex = addColumnDetails("status_name", objectSchemaInfo);
            this.wc_nameIndex = addColumnDetails("wc_name", objectSchemaInfo);
            this.dept_nameIndex = addColumnDetails("dept_name", objectSchemaInfo);
            this.wc_idIndex = addColumnDetails("wc_id", objectSchemaInfo);
            this.is_usedeviceIndex = addColumnDetails("is_usedevice", objectSchemaInfo);
            this.status_idIndex = addColumnDetails("status_id", objectSchemaInfo);
            this.okuqtyIndex = addColumnDetails("okuqty", objectSchemaInfo);
            this.nookuqtyIndex = addColumnDetails("nookuqty", objectSchemaInfo);
            this.lossuuqtyIndex = addColumnDetails("lossuuqty", objectSchemaInfo);
            this.is_wp_lossIndex = addColumnDetails("is_wp_loss", objectSchemaInfo);
            this.is_device_collectIndex = addColumnDetails("is_device_collect", objectSchemaInfo);
            this.rc_noIndex = addColumnDetails("rc_no", objectSchemaInfo);
            this.fxuqtyIndex = addColumnDetails("fxuqty", objectSchemaInfo);
            this.wp_idIndex = addColumnDetails("wp_id", objectSchemaInfo);
            this.sku_idIndex = addColumnDetails("sku_id", objectSchemaInfo);
            this.is_firstqualityIndex = addColumnDetails("is_firstquality", objectSchemaInfo);
            this.is_onsidequalityIndex = addColumnDetails("is_onsidequality", objectSchemaInfo);
            this.parentidIndex = addColumnDetails("parentid", objectSchemaInfo);
            this.jobbill_noIndex = addColumnDetails("jobbill_no", objectSchemaInfo);
            this.emp_nameIndex = addColumnDetails("emp_name", objectSchemaInfo);
            this.emp_idIndex = addColumnDetails("emp_id", objectSchemaInfo);
            this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
            this.uqtyIndex = addColumnDetails("uqty", objectSchemaInfo);
            this.work_noIndex = addColumnDetails("work_no", objectSchemaInfo);
            this.dept_idIndex = addColumnDetails("dept_id", objectSchemaInfo);
            this.work_idIndex = addColumnDetails("work_id", objectSchemaInfo);
            this.order_noIndex = addColumnDetails("order_no", objectSchemaInfo);
            this.prodescIndex = addColumnDetails("prodesc", objectSchemaInfo);
            this.product_detailIndex = addColumnDetails("product_detail", objectSchemaInfo);
            this.is_wpquparaIndex = addColumnDetails("is_wpqupara", objectSchemaInfo);
            this.is_jobcheck_paramIndex = addColumnDetails("is_jobcheck_param", objectSchemaInfo);
            this.actstarttimeIndex = addColumnDetails("actstarttime", objectSchemaInfo);
            this.operate_dateIndex = addColumnDetails("operate_date", objectSchemaInfo);
            this.is_insert_workIndex = addColumnDetails("is_insert_work", objectSchemaInfo);
            this.operator_nameIndex = addColumnDetails("operator_name", objectSchemaInfo);
            this.xsdd_noIndex = addColumnDetails("xsdd_no", objectSchemaInfo);
            this.custom_valueIndex = addColumnDetails("custom_value", objectSchemaInfo);
            this.is_firstquality_finishedIndex = addColumnDetails("is_firstquality_finished", objectSchemaInfo);
            this.is_onsidequality_finishedIndex = addColumnDetails("is_onsidequality_finished", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base constructor receives the mutability
         * flag, then copy(src, this) transfers every position, so the new object starts with the
         * same indices as src.
         */
        MesjobbillModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep every index field at 0, since none is
            // set by the base constructor in this class.
            copy(src, this);
        }

        /**
         * Returns a new instance with the same positions and the requested mutability flag.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MesjobbillModelColumnInfo(this, mutable);
        }

        /**
         * Overwrites every position in dst with the one in src. Both must be
         * MesjobbillModelColumnInfo, or the casts throw ClassCastException. An index field added
         * to the class must also be copied here; a copy built through the copy constructor would
         * otherwise leave that field at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MesjobbillModelColumnInfo src = (MesjobbillModelColumnInfo) rawSrc;
            final MesjobbillModelColumnInfo dst = (MesjobbillModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.workbill_noIndex = src.workbill_noIndex;
            dst.bill_noIndex = src.bill_noIndex;
            dst.wp_nameIndex = src.wp_nameIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.subplusuqtyIndex = src.subplusuqtyIndex;
            dst.companyIdIndex = src.companyIdIndex;
            dst.status_nameIndex = src.status_nameIndex;
            dst.wc_nameIndex = src.wc_nameIndex;
            dst.dept_nameIndex = src.dept_nameIndex;
            dst.wc_idIndex = src.wc_idIndex;
            dst.is_usedeviceIndex = src.is_usedeviceIndex;
            dst.status_idIndex = src.status_idIndex;
            dst.okuqtyIndex = src.okuqtyIndex;
            dst.nookuqtyIndex = src.nookuqtyIndex;
            dst.lossuuqtyIndex = src.lossuuqtyIndex;
            dst.is_wp_lossIndex = src.is_wp_lossIndex;
            dst.is_device_collectIndex = src.is_device_collectIndex;
            dst.rc_noIndex = src.rc_noIndex;
            dst.fxuqtyIndex = src.fxuqtyIndex;
            dst.wp_idIndex = src.wp_idIndex;
            dst.sku_idIndex = src.sku_idIndex;
            dst.is_firstqualityIndex = src.is_firstqualityIndex;
            dst.is_onsidequalityIndex = src.is_onsidequalityIndex;
            dst.parentidIndex = src.parentidIndex;
            dst.jobbill_noIndex = src.jobbill_noIndex;
            dst.emp_nameIndex = src.emp_nameIndex;
            dst.emp_idIndex = src.emp_idIndex;
            dst.sku_noIndex = src.sku_noIndex;
            dst.uqtyIndex = src.uqtyIndex;
            dst.work_noIndex = src.work_noIndex;
            dst.dept_idIndex = src.dept_idIndex;
            dst.work_idIndex = src.work_idIndex;
            dst.order_noIndex = src.order_noIndex;
            dst.prodescIndex = src.prodescIndex;
            dst.product_detailIndex = src.product_detailIndex;
            dst.is_wpquparaIndex = src.is_wpquparaIndex;
            dst.is_jobcheck_paramIndex = src.is_jobcheck_paramIndex;
            dst.actstarttimeIndex = src.actstarttimeIndex;
            dst.operate_dateIndex = src.operate_dateIndex;
            dst.is_insert_workIndex = src.is_insert_workIndex;
            dst.operator_nameIndex = src.operator_nameIndex;
            dst.xsdd_noIndex = src.xsdd_noIndex;
            dst.custom_valueIndex = src.custom_valueIndex;
            dst.is_firstquality_finishedIndex = src.is_firstquality_finishedIndex;
            dst.is_onsidequality_finishedIndex = src.is_onsidequality_finishedIndex;
        }
    }

    /**
     * Built once when the class is loaded, by the static method below; getExpectedObjectSchemaInfo
     * hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column positions used by every accessor of this proxy; taken from the object context in
     * realm$injectObjectContext.
     */
    private MesjobbillModelColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and records whether construction is still under way.
     * It has no initializer, so a value assigned through realm$injectObjectContext before this
     * class's constructor body runs is not reset; the constructor dereferences it.
     */
    private ProxyState<MesjobbillModel> proxyState;
    /**
     * Persisted property names in schema order, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The 46 names below are in the same order as the schema builder and the column-info
        // constructor; keep all three in step when a property changes.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("workbill_no");
        fieldNames.add("bill_no");
        fieldNames.add("wp_name");
        fieldNames.add("sku_name");
        fieldNames.add("subplusuqty");
        fieldNames.add("companyId");
        fieldNames.add("status_name");
        fieldNames.add("wc_name");
        fieldNames.add("dept_name");
        fieldNames.add("wc_id");
        fieldNames.add("is_usedevice");
        fieldNames.add("status_id");
        fieldNames.add("okuqty");
        fieldNames.add("nookuqty");
        fieldNames.add("lossuuqty");
        fieldNames.add("is_wp_loss");
        fieldNames.add("is_device_collect");
        fieldNames.add("rc_no");
        fieldNames.add("fxuqty");
        fieldNames.add("wp_id");
        fieldNames.add("sku_id");
        fieldNames.add("is_firstquality");
        fieldNames.add("is_onsidequality");
        fieldNames.add("parentid");
        fieldNames.add("jobbill_no");
        fieldNames.add("emp_name");
        fieldNames.add("emp_id");
        fieldNames.add("sku_no");
        fieldNames.add("uqty");
        fieldNames.add("work_no");
        fieldNames.add("dept_id");
        fieldNames.add("work_id");
        fieldNames.add("order_no");
        fieldNames.add("prodesc");
        fieldNames.add("product_detail");
        fieldNames.add("is_wpqupara");
        fieldNames.add("is_jobcheck_param");
        fieldNames.add("actstarttime");
        fieldNames.add("operate_date");
        fieldNames.add("is_insert_work");
        fieldNames.add("operator_name");
        fieldNames.add("xsdd_no");
        fieldNames.add("custom_value");
        fieldNames.add("is_firstquality_finished");
        fieldNames.add("is_onsidequality_finished");
        // Wrapped as unmodifiable, so callers of getFieldNames share one list and any add or
        // remove on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only code in io.realm can create a proxy.
     */
    MesjobbillModelRealmProxy() {
        // Dereferences proxyState, so realm$injectObjectContext must already have run for this
        // instance from code that executes before this body; otherwise this line throws
        // NullPointerException. After it, setters stop treating writes as construction-time
        // defaults.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm, row and column info held in BaseRealm.objectContext for the
     * object being created. Calling it again does nothing: the first binding is kept because of
     * the null check.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must have been filled for this object before construction; its column info
        // must be a MesjobbillModelColumnInfo, or the cast on the next line throws
        // ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MesjobbillModelColumnInfo) context.getColumnInfo();
        // A fresh ProxyState starts in the under-construction state that the constructor ends;
        // every setter checks that state before choosing its write path.
        this.proxyState = new ProxyState<MesjobbillModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned while the model is still being
        // constructed are written to the row; setters read it only during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the required INTEGER id column of the bound row. checkIfValid runs first, so using a
     * closed Realm, or calling from a thread other than the Realm's own, fails with an exception
     * instead of touching the native row.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes id to the bound row. During construction the value is either dropped or stored as a
     * default value; afterwards it is an ordinary row write that needs a usable Realm.
     */
    public void realmSet$id(long value) {
        // Construction-time writes take a separate path that skips the validity check and writes
        // through the table.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false the value is discarded and the row keeps what the
            // creating call put there. That flag comes from the object context; copy passes false
            // to createObjectInternal and the JSONObject builder passes true.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Table-level setter addressed by column and row index; the trailing true marks the
            // value as a default rather than an ordinary change.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm is validated first, then the value goes through the row
        // object itself.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * Returns the nullable STRING workbill_no; a null cell comes back as null, which toString
     * prints as the text null.
     */
    public String realmGet$workbill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.workbill_noIndex);
    }

    /**
     * Nullable string setter: null is written as a real null through setNull instead of being
     * passed to setString. The construction-time rules of realmSet$id apply, with null handled on
     * both paths.
     */
    public void realmSet$workbill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null needs its own call on the table path too, because setString is only ever given
            // non-null values in this method.
            if (value == null) {
                row.getTable().setNull(columnInfo.workbill_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.workbill_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the same split applies; an empty string is stored as an empty string
        // and stays distinct from null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workbill_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workbill_noIndex, value);
    }

    /**
     * The explicit String cast only restates what getString already returns; the value may be null
     * because bill_no is not required in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bill_noIndex);
    }

    /**
     * Stores bill_no; JSON input with a null bill_no reaches this setter with null and clears the
     * cell, unlike the required numeric fields, whose null makes the JSON builders throw.
     */
    public void realmSet$bill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bill_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bill_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bill_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bill_noIndex, value);
    }

    /**
     * Reads wp_name from the bound row after the validity check; the column is nullable, so
     * callers can receive null.
     */
    @SuppressWarnings("cast")
    public String realmGet$wp_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_nameIndex);
    }

    /**
     * Null-aware string write. Of the bulk paths, insert leaves a null wp_name unwritten, while
     * insertOrUpdate writes an explicit null into the cell.
     */
    public void realmSet$wp_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wp_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wp_nameIndex, value);
    }

    /**
     * Returns sku_name or null; it has no cast, which makes no run-time difference compared with
     * the getters that have one.
     */
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    /**
     * During construction with acceptDefaultValue true, a null sku_name is stored through setNull
     * with isDefault true and a non-null one through setString; with the flag false neither runs.
     */
    public void realmSet$sku_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sku_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sku_nameIndex, value);
    }

    /**
     * Required DOUBLE column, so the result is a primitive and never null; a row that never
     * received a value returns whatever it was created with.
     */
    public double realmGet$subplusuqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.subplusuqtyIndex);
    }

    /**
     * No null branch is needed for a primitive double; NaN and infinities are handed to setDouble
     * unchanged.
     */
    public void realmSet$subplusuqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.subplusuqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.subplusuqtyIndex, value);
    }

    /**
     * Nullable STRING column read with getString, unlike id-style columns such as wc_id that are
     * read with getLong.
     */
    public String realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.companyIdIndex);
    }

    /**
     * Both JSON builders hand companyId over as text, through getString or nextString, so a JSON
     * number 12 arrives here as "12".
     */
    public void realmSet$companyId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Reads status_name; null is possible because the schema declares the column not required.
     */
    @SuppressWarnings("cast")
    public String realmGet$status_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.status_nameIndex);
    }

    /**
     * Writes status_name; the construction branch writes through the table with the row's index,
     * the normal branch through the row itself.
     */
    public void realmSet$status_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.status_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.status_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.status_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.status_nameIndex, value);
    }

    /**
     * Returns wc_name or null; checkIfValid throws first if the Realm is closed or used from
     * another thread.
     */
    public String realmGet$wc_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wc_nameIndex);
    }

    /**
     * Writes wc_name; each null branch returns straight after setNull, so setString is never
     * handed null.
     */
    public void realmSet$wc_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wc_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wc_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wc_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wc_nameIndex, value);
    }

    /**
     * Reads dept_name; no accessor in this class checks it against the numeric dept_id column, the
     * two are kept independently.
     */
    @SuppressWarnings("cast")
    public String realmGet$dept_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dept_nameIndex);
    }

    /**
     * Writes dept_name; an empty string is stored as empty text and stays distinct from null.
     */
    public void realmSet$dept_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dept_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dept_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dept_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dept_nameIndex, value);
    }

    /**
     * Required INTEGER read as long with no narrowing, so any 64-bit value comes back exactly as
     * stored.
     */
    public long realmGet$wc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wc_idIndex);
    }

    /**
     * Writes wc_id; a JSON null for it never arrives here, since both JSON builders throw
     * IllegalArgumentException first.
     */
    public void realmSet$wc_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wc_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wc_idIndex, value);
    }

    /**
     * Required INTEGER exposed as long; the getter returns any stored 64-bit value, not only 0 and
     * 1.
     */
    public long realmGet$is_usedevice() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.is_usedeviceIndex);
    }

    /**
     * Accepts any long; nothing in this class restricts is_usedevice to a range.
     */
    public void realmSet$is_usedevice(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_usedeviceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_usedeviceIndex, value);
    }

    /**
     * Reads the required status_id column as a full long.
     */
    public long realmGet$status_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.status_idIndex);
    }

    /**
     * Writes status_id; status_name is a separate column and is not updated along with it.
     */
    public void realmSet$status_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.status_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.status_idIndex, value);
    }

    /**
     * Required DOUBLE; JSON integers reach it through getDouble or nextDouble, so an input of 4 is
     * stored as 4.0.
     */
    public double realmGet$okuqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.okuqtyIndex);
    }

    /**
     * Writes okuqty; nothing in this class relates it to nookuqty, lossuuqty or uqty, each is
     * stored on its own.
     */
    public void realmSet$okuqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.okuqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.okuqtyIndex, value);
    }

    /**
     * Reads nookuqty, a required DOUBLE, so callers need no null check.
     */
    public double realmGet$nookuqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.nookuqtyIndex);
    }

    /**
     * Writes nookuqty; a JSON null for it is refused by both JSON builders before reaching this
     * setter.
     */
    public void realmSet$nookuqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.nookuqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.nookuqtyIndex, value);
    }

    /**
     * Reads lossuuqty; the cast to double restates getDouble's return type.
     */
    @SuppressWarnings("cast")
    public double realmGet$lossuuqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.lossuuqtyIndex);
    }

    /**
     * Writes lossuuqty through the same two-branch pattern as the other double setters.
     */
    public void realmSet$lossuuqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.lossuuqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.lossuuqtyIndex, value);
    }

    /**
     * Reads is_wp_loss as a full long; unlike is_firstquality it is not narrowed to int.
     */
    public long realmGet$is_wp_loss() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.is_wp_lossIndex);
    }

    /**
     * Writes is_wp_loss; the JSON builders read it with getLong or nextLong before calling this.
     */
    public void realmSet$is_wp_loss(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_wp_lossIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_wp_lossIndex, value);
    }

    /**
     * Returns the required INTEGER is_device_collect as long.
     */
    public long realmGet$is_device_collect() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.is_device_collectIndex);
    }

    /**
     * Writes is_device_collect; during construction the value is kept only when acceptDefaultValue
     * is true.
     */
    public void realmSet$is_device_collect(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_device_collectIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_device_collectIndex, value);
    }

    /**
     * Returns rc_no or null.
     */
    public String realmGet$rc_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.rc_noIndex);
    }

    /**
     * Writes rc_no; setNull clears the cell and setString stores the text, including an empty
     * string.
     */
    public void realmSet$rc_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rc_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rc_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.rc_noIndex, value);
    }

    /**
     * Reads the required DOUBLE fxuqty.
     */
    @SuppressWarnings("cast")
    public double realmGet$fxuqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.fxuqtyIndex);
    }

    /**
     * Writes fxuqty; copy and createDetachedCopy move it as a raw double with no conversion.
     */
    public void realmSet$fxuqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.fxuqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.fxuqtyIndex, value);
    }

    /**
     * Reads wp_id as long; it is a separate column from the wp_name text.
     */
    public long realmGet$wp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wp_idIndex);
    }

    /**
     * Writes wp_id; insert and insertOrUpdate write it unconditionally, as they do for every
     * numeric column.
     */
    public void realmSet$wp_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wp_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wp_idIndex, value);
    }

    /**
     * Reads sku_id as long.
     */
    public long realmGet$sku_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.sku_idIndex);
    }

    /**
     * Writes sku_id; JSON strings holding a number such as "15" are accepted by getLong and
     * nextLong before reaching here.
     */
    public void realmSet$sku_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sku_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sku_idIndex, value);
    }

    /**
     * Stored in a 64-bit INTEGER column but returned as int, so the cast keeps only the low 32
     * bits: a stored 4294967297 reads back as 1, and 2147483648 reads back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_firstquality() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_firstqualityIndex);
    }

    /**
     * The int argument widens to long for setLong, so every value written through this setter
     * reads back unchanged through the int getter.
     */
    public void realmSet$is_firstquality(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_firstqualityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_firstqualityIndex, value);
    }

    /**
     * Narrowed to int like is_firstquality; a stored value outside the int range comes back
     * wrapped.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_onsidequality() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_onsidequalityIndex);
    }

    /**
     * Writes is_onsidequality as a widened long.
     */
    public void realmSet$is_onsidequality(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_onsidequalityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_onsidequalityIndex, value);
    }

    /**
     * Reads parentid as a plain long; no other object is resolved from it.
     */
    public long realmGet$parentid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.parentidIndex);
    }

    /**
     * Writes parentid; nothing in this class checks that a row with that id exists.
     */
    public void realmSet$parentid(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.parentidIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.parentidIndex, value);
    }

    /**
     * Returns jobbill_no or null.
     */
    public String realmGet$jobbill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.jobbill_noIndex);
    }

    /**
     * Writes jobbill_no with the usual split between setNull for null and setString for text.
     */
    public void realmSet$jobbill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jobbill_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jobbill_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jobbill_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jobbill_noIndex, value);
    }

    /**
     * Returns emp_name or null.
     */
    public String realmGet$emp_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emp_nameIndex);
    }

    /**
     * Writes emp_name; during construction a rejected default leaves the cell as the creating call
     * made it.
     */
    public void realmSet$emp_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emp_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emp_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emp_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emp_nameIndex, value);
    }

    /**
     * Reads emp_id as long.
     */
    public long realmGet$emp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.emp_idIndex);
    }

    /**
     * Writes emp_id; emp_name is a separate column and is not changed with it.
     */
    public void realmSet$emp_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.emp_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.emp_idIndex, value);
    }

    /**
     * Returns sku_no or null; sku_no, sku_id and sku_name are three independent columns.
     */
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
    }

    /**
     * Writes sku_no; null clears the cell.
     */
    public void realmSet$sku_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sku_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sku_noIndex, value);
    }

    /**
     * Reads the required DOUBLE uqty; the cast repeats getDouble's type.
     */
    @SuppressWarnings("cast")
    public double realmGet$uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.uqtyIndex);
    }

    /**
     * Writes uqty; like every double setter here it has no null case.
     */
    public void realmSet$uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.uqtyIndex, value);
    }

    /**
     * Returns work_no or null.
     */
    public String realmGet$work_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.work_noIndex);
    }

    /**
     * Writes work_no with setNull for null and setString otherwise.
     */
    public void realmSet$work_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.work_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.work_noIndex, value);
    }

    /**
     * Stored in a 64-bit INTEGER column but returned as int; for a stored 2147483648 the cast
     * yields -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$dept_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dept_idIndex);
    }

    /**
     * Widens the int to long, so values written here always fit the int getter.
     */
    public void realmSet$dept_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dept_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dept_idIndex, value);
    }

    /**
     * Reads work_id as long; work_no is the separate text column.
     */
    public long realmGet$work_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.work_idIndex);
    }

    /**
     * Writes work_id through the row or, during construction, through the table.
     */
    public void realmSet$work_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.work_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.work_idIndex, value);
    }

    /**
     * Returns order_no or null.
     */
    public String realmGet$order_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_noIndex);
    }

    /**
     * Writes order_no; null input clears the cell instead of storing text.
     */
    public void realmSet$order_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.order_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.order_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.order_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.order_noIndex, value);
    }

    /**
     * Returns prodesc or null.
     */
    public String realmGet$prodesc() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.prodescIndex);
    }

    /**
     * Writes prodesc; no length or content check is applied in this class.
     */
    public void realmSet$prodesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.prodescIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.prodescIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.prodescIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.prodescIndex, value);
    }

    /**
     * Returns product_detail as stored, or null; no parsing is done here.
     */
    public String realmGet$product_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.product_detailIndex);
    }

    /**
     * Writes product_detail as plain text.
     */
    public void realmSet$product_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.product_detailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.product_detailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.product_detailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.product_detailIndex, value);
    }

    /**
     * Narrowed from long to int, so only the low 32 bits of the stored value are returned.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_wpqupara() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_wpquparaIndex);
    }

    /**
     * Writes is_wpqupara widened to long.
     */
    public void realmSet$is_wpqupara(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_wpquparaIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_wpquparaIndex, value);
    }

    /**
     * Same int narrowing as the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_jobcheck_param() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_jobcheck_paramIndex);
    }

    /**
     * Writes is_jobcheck_param; JSON input for it is read with getInt or nextInt.
     */
    public void realmSet$is_jobcheck_param(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_jobcheck_paramIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_jobcheck_paramIndex, value);
    }

    /**
     * STRING column; no date parsing or format check happens in this class, so the text comes back
     * exactly as written.
     */
    public String realmGet$actstarttime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.actstarttimeIndex);
    }

    /**
     * Writes actstarttime as text; any format is accepted.
     */
    public void realmSet$actstarttime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actstarttimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actstarttimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actstarttimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.actstarttimeIndex, value);
    }

    /**
     * Also a STRING column, returned as stored or null.
     */
    public String realmGet$operate_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.operate_dateIndex);
    }

    /**
     * Writes operate_date as text, with no format check.
     */
    public void realmSet$operate_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.operate_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.operate_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.operate_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.operate_dateIndex, value);
    }

    /**
     * Unlike the other is_ columns, this one is a nullable STRING and is read with getString.
     */
    public String realmGet$is_insert_work() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_insert_workIndex);
    }

    /**
     * Writes is_insert_work as text; null clears it, and a JSON null for it is accepted rather
     * than refused.
     */
    public void realmSet$is_insert_work(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_insert_workIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_insert_workIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_insert_workIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_insert_workIndex, value);
    }

    /**
     * Returns operator_name or null.
     */
    public String realmGet$operator_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.operator_nameIndex);
    }

    /**
     * Writes operator_name.
     */
    public void realmSet$operator_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.operator_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.operator_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.operator_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.operator_nameIndex, value);
    }

    /**
     * Returns xsdd_no or null; the cast restates the type.
     */
    @SuppressWarnings("cast")
    public String realmGet$xsdd_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xsdd_noIndex);
    }

    /**
     * Writes xsdd_no.
     */
    public void realmSet$xsdd_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xsdd_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.xsdd_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xsdd_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xsdd_noIndex, value);
    }

    /**
     * Returns custom_value as the stored text or null; no structure is imposed on it here.
     */
    public String realmGet$custom_value() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.custom_valueIndex);
    }

    /**
     * Writes custom_value; any string, empty or not, is stored unchanged.
     */
    public void realmSet$custom_value(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.custom_valueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.custom_valueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.custom_valueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.custom_valueIndex, value);
    }

    /**
     * Int getter over a 64-bit column; the cast keeps the low 32 bits.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_firstquality_finished() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_firstquality_finishedIndex);
    }

    /**
     * Writes is_firstquality_finished widened to long.
     */
    public void realmSet$is_firstquality_finished(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_firstquality_finishedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_firstquality_finishedIndex, value);
    }

    /**
     * Last property in schema order; read as int like the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_onsidequality_finished() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_onsidequality_finishedIndex);
    }

    /**
     * Writes is_onsidequality_finished; it is the last of the 46 setters and matches the last
     * schema entry.
     */
    public void realmSet$is_onsidequality_finished(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_onsidequality_finishedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_onsidequality_finishedIndex, value);
    }

    // Flags per property: primary key, indexed, required.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table this class expects: class name MesjobbillModel and 46 persisted
        // properties with type and flags; no property is marked as primary key or indexed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesjobbillModel");
        // id is a required INTEGER but not a primary key, so nothing in the schema keeps two rows
        // from sharing an id.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        // Every string property is passed required false, which is what allows the setNull calls
        // in its setter.
        builder.addPersistedProperty("workbill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        // The Java double fields map to DOUBLE with required true, matching their primitive
        // accessors.
        builder.addPersistedProperty("subplusuqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("companyId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wc_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dept_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_usedevice", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("okuqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("nookuqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("lossuuqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("is_wp_loss", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_device_collect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rc_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fxuqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("wp_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sku_id", RealmFieldType.INTEGER, false, false, true);
        // is_firstquality is declared INTEGER like the long fields; the int width exists only in
        // the Java accessors.
        builder.addPersistedProperty("is_firstquality", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_onsidequality", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("parentid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("jobbill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emp_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emp_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("work_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dept_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("work_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("order_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("prodesc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("product_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_wpqupara", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_jobcheck_param", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("actstarttime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("operate_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_insert_work", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("operator_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("xsdd_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("custom_value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_firstquality_finished", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_onsidequality_finished", RealmFieldType.INTEGER, false, false, true);
        // Produces the description stored in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the description built at class load; the same instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the column positions for the given schema; the schema passed must include the
     * MesjobbillModel class described above.
     */
    public static MesjobbillModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesjobbillModelColumnInfo(schemaInfo);
    }

    /**
     * Fixed table name used for MesjobbillModel rows: the builder's class name with class_ in
     * front.
     */
    public static String getTableName() {
        return "class_MesjobbillModel";
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one managed MesjobbillModel row and fills it from the keys present in json. The row
     * exists before any key is read, and this method does not remove it if a later key throws. The
     * update argument is not read here; with no primary key in the schema there is no existing row
     * to match.
     */
    public static MesjobbillModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // true lets values assigned during the model's own construction be stored as defaults; the
        // empty list excludes no field.
        MesjobbillModel obj = realm.createObjectInternal(MesjobbillModel.class, true, Collections.<String> emptyList());
        // The returned object is a proxy, so the interface setters below write straight into the
        // new row.
        final MesjobbillModelRealmProxyInterface objProxy = (MesjobbillModelRealmProxyInterface) obj;
        // Absent keys are skipped, leaving the column at what the new row received. A key present
        // with null on a required column throws IllegalArgumentException; id is checked first.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong accepts a JSON number or a numeric string; a fraction such as 7.9
                // becomes 7.
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        // Nullable string key: JSON null clears the column, and any other value is stored as the
        // text getString returns.
        if (json.has("workbill_no")) {
            if (json.isNull("workbill_no")) {
                objProxy.realmSet$workbill_no(null);
            } else {
                objProxy.realmSet$workbill_no((String) json.getString("workbill_no"));
            }
        }
        if (json.has("bill_no")) {
            if (json.isNull("bill_no")) {
                objProxy.realmSet$bill_no(null);
            } else {
                objProxy.realmSet$bill_no((String) json.getString("bill_no"));
            }
        }
        if (json.has("wp_name")) {
            if (json.isNull("wp_name")) {
                objProxy.realmSet$wp_name(null);
            } else {
                objProxy.realmSet$wp_name((String) json.getString("wp_name"));
            }
        }
        if (json.has("sku_name")) {
            if (json.isNull("sku_name")) {
                objProxy.realmSet$sku_name(null);
            } else {
                objProxy.realmSet$sku_name((String) json.getString("sku_name"));
            }
        }
        // Required double: null throws; a numeric string such as "2.5" is accepted by getDouble
        // and stored as 2.5.
        if (json.has("subplusuqty")) {
            if (json.isNull("subplusuqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subplusuqty' to null.");
            } else {
                objProxy.realmSet$subplusuqty((double) json.getDouble("subplusuqty"));
            }
        }
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                objProxy.realmSet$companyId(null);
            } else {
                objProxy.realmSet$companyId((String) json.getString("companyId"));
            }
        }
        if (json.has("status_name")) {
            if (json.isNull("status_name")) {
                objProxy.realmSet$status_name(null);
            } else {
                objProxy.realmSet$status_name((String) json.getString("status_name"));
            }
        }
        if (json.has("wc_name")) {
            if (json.isNull("wc_name")) {
                objProxy.realmSet$wc_name(null);
            } else {
                objProxy.realmSet$wc_name((String) json.getString("wc_name"));
            }
        }
        if (json.has("dept_name")) {
            if (json.isNull("dept_name")) {
                objProxy.realmSet$dept_name(null);
            } else {
                objProxy.realmSet$dept_name((String) json.getString("dept_name"));
            }
        }
        // wc_id and the other long columns follow the pattern of id: present and null throws,
        // present and numeric is stored, absent is left alone.
        if (json.has("wc_id")) {
            if (json.isNull("wc_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wc_id' to null.");
            } else {
                objProxy.realmSet$wc_id((long) json.getLong("wc_id"));
            }
        }
        if (json.has("is_usedevice")) {
            if (json.isNull("is_usedevice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_usedevice' to null.");
            } else {
                objProxy.realmSet$is_usedevice((long) json.getLong("is_usedevice"));
            }
        }
        if (json.has("status_id")) {
            if (json.isNull("status_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status_id' to null.");
            } else {
                objProxy.realmSet$status_id((long) json.getLong("status_id"));
            }
        }
        if (json.has("okuqty")) {
            if (json.isNull("okuqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'okuqty' to null.");
            } else {
                objProxy.realmSet$okuqty((double) json.getDouble("okuqty"));
            }
        }
        if (json.has("nookuqty")) {
            if (json.isNull("nookuqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nookuqty' to null.");
            } else {
                objProxy.realmSet$nookuqty((double) json.getDouble("nookuqty"));
            }
        }
        if (json.has("lossuuqty")) {
            if (json.isNull("lossuuqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lossuuqty' to null.");
            } else {
                objProxy.realmSet$lossuuqty((double) json.getDouble("lossuuqty"));
            }
        }
        if (json.has("is_wp_loss")) {
            if (json.isNull("is_wp_loss")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_wp_loss' to null.");
            } else {
                objProxy.realmSet$is_wp_loss((long) json.getLong("is_wp_loss"));
            }
        }
        if (json.has("is_device_collect")) {
            if (json.isNull("is_device_collect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_device_collect' to null.");
            } else {
                objProxy.realmSet$is_device_collect((long) json.getLong("is_device_collect"));
            }
        }
        if (json.has("rc_no")) {
            if (json.isNull("rc_no")) {
                objProxy.realmSet$rc_no(null);
            } else {
                objProxy.realmSet$rc_no((String) json.getString("rc_no"));
            }
        }
        if (json.has("fxuqty")) {
            if (json.isNull("fxuqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fxuqty' to null.");
            } else {
                objProxy.realmSet$fxuqty((double) json.getDouble("fxuqty"));
            }
        }
        if (json.has("wp_id")) {
            if (json.isNull("wp_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
            } else {
                objProxy.realmSet$wp_id((long) json.getLong("wp_id"));
            }
        }
        if (json.has("sku_id")) {
            if (json.isNull("sku_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sku_id' to null.");
            } else {
                objProxy.realmSet$sku_id((long) json.getLong("sku_id"));
            }
        }
        // is_firstquality is read with getInt, matching its int setter; the cast in front of
        // getInt repeats its declared type.
        if (json.has("is_firstquality")) {
            if (json.isNull("is_firstquality")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_firstquality' to null.");
            } else {
                objProxy.realmSet$is_firstquality((int) json.getInt("is_firstquality"));
            }
        }
        if (json.has("is_onsidequality")) {
            if (json.isNull("is_onsidequality")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_onsidequality' to null.");
            } else {
                objProxy.realmSet$is_onsidequality((int) json.getInt("is_onsidequality"));
            }
        }
        if (json.has("parentid")) {
            if (json.isNull("parentid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'parentid' to null.");
            } else {
                objProxy.realmSet$parentid((long) json.getLong("parentid"));
            }
        }
        if (json.has("jobbill_no")) {
            if (json.isNull("jobbill_no")) {
                objProxy.realmSet$jobbill_no(null);
            } else {
                objProxy.realmSet$jobbill_no((String) json.getString("jobbill_no"));
            }
        }
        if (json.has("emp_name")) {
            if (json.isNull("emp_name")) {
                objProxy.realmSet$emp_name(null);
            } else {
                objProxy.realmSet$emp_name((String) json.getString("emp_name"));
            }
        }
        if (json.has("emp_id")) {
            if (json.isNull("emp_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'emp_id' to null.");
            } else {
                objProxy.realmSet$emp_id((long) json.getLong("emp_id"));
            }
        }
        if (json.has("sku_no")) {
            if (json.isNull("sku_no")) {
                objProxy.realmSet$sku_no(null);
            } else {
                objProxy.realmSet$sku_no((String) json.getString("sku_no"));
            }
        }
        if (json.has("uqty")) {
            if (json.isNull("uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
            } else {
                objProxy.realmSet$uqty((double) json.getDouble("uqty"));
            }
        }
        if (json.has("work_no")) {
            if (json.isNull("work_no")) {
                objProxy.realmSet$work_no(null);
            } else {
                objProxy.realmSet$work_no((String) json.getString("work_no"));
            }
        }
        // dept_id is read with getInt because its setter takes an int.
        if (json.has("dept_id")) {
            if (json.isNull("dept_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dept_id' to null.");
            } else {
                objProxy.realmSet$dept_id((int) json.getInt("dept_id"));
            }
        }
        if (json.has("work_id")) {
            if (json.isNull("work_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'work_id' to null.");
            } else {
                objProxy.realmSet$work_id((long) json.getLong("work_id"));
            }
        }
        if (json.has("order_no")) {
            if (json.isNull("order_no")) {
                objProxy.realmSet$order_no(null);
            } else {
                objProxy.realmSet$order_no((String) json.getString("order_no"));
            }
        }
        if (json.has("prodesc")) {
            if (json.isNull("prodesc")) {
                objProxy.realmSet$prodesc(null);
            } else {
                objProxy.realmSet$prodesc((String) json.getString("prodesc"));
            }
        }
        if (json.has("product_detail")) {
            if (json.isNull("product_detail")) {
                objProxy.realmSet$product_detail(null);
            } else {
                objProxy.realmSet$product_detail((String) json.getString("product_detail"));
            }
        }
        if (json.has("is_wpqupara")) {
            if (json.isNull("is_wpqupara")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_wpqupara' to null.");
            } else {
                objProxy.realmSet$is_wpqupara((int) json.getInt("is_wpqupara"));
            }
        }
        if (json.has("is_jobcheck_param")) {
            if (json.isNull("is_jobcheck_param")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_jobcheck_param' to null.");
            } else {
                objProxy.realmSet$is_jobcheck_param((int) json.getInt("is_jobcheck_param"));
            }
        }
        if (json.has("actstarttime")) {
            if (json.isNull("actstarttime")) {
                objProxy.realmSet$actstarttime(null);
            } else {
                objProxy.realmSet$actstarttime((String) json.getString("actstarttime"));
            }
        }
        if (json.has("operate_date")) {
            if (json.isNull("operate_date")) {
                objProxy.realmSet$operate_date(null);
            } else {
                objProxy.realmSet$operate_date((String) json.getString("operate_date"));
            }
        }
        // is_insert_work is a nullable string, so JSON null here clears it instead of throwing
        // like the numeric is_ keys.
        if (json.has("is_insert_work")) {
            if (json.isNull("is_insert_work")) {
                objProxy.realmSet$is_insert_work(null);
            } else {
                objProxy.realmSet$is_insert_work((String) json.getString("is_insert_work"));
            }
        }
        if (json.has("operator_name")) {
            if (json.isNull("operator_name")) {
                objProxy.realmSet$operator_name(null);
            } else {
                objProxy.realmSet$operator_name((String) json.getString("operator_name"));
            }
        }
        if (json.has("xsdd_no")) {
            if (json.isNull("xsdd_no")) {
                objProxy.realmSet$xsdd_no(null);
            } else {
                objProxy.realmSet$xsdd_no((String) json.getString("xsdd_no"));
            }
        }
        if (json.has("custom_value")) {
            if (json.isNull("custom_value")) {
                objProxy.realmSet$custom_value(null);
            } else {
                objProxy.realmSet$custom_value((String) json.getString("custom_value"));
            }
        }
        if (json.has("is_firstquality_finished")) {
            if (json.isNull("is_firstquality_finished")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_firstquality_finished' to null.");
            } else {
                objProxy.realmSet$is_firstquality_finished((int) json.getInt("is_firstquality_finished"));
            }
        }
        if (json.has("is_onsidequality_finished")) {
            if (json.isNull("is_onsidequality_finished")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_onsidequality_finished' to null.");
            } else {
                objProxy.realmSet$is_onsidequality_finished((int) json.getInt("is_onsidequality_finished"));
            }
        }
        // Returns the managed object; keys in json that match no property were never looked at.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged MesjobbillModel, then copies it into
     * the Realm in one step. Because nothing touches the Realm until copyToRealm, an exception
     * while reading leaves no row behind, unlike the JSONObject builder.
     */
    @SuppressWarnings("cast")
    public static MesjobbillModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain instance, not yet bound to any Realm row, collects values while parsing runs.
        MesjobbillModel obj = new MesjobbillModel();
        final MesjobbillModelRealmProxyInterface objProxy = (MesjobbillModelRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        // Each name is matched against the 46 properties; a repeated key overwrites the earlier
        // value because its setter simply runs again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek shows a null without consuming it, so skipValue steps past it before either
                // throwing or storing null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong accepts an integer or a quoted integer; a value such as 1.5 that is
                    // not an exact long makes it throw NumberFormatException.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("workbill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null has already been consumed by skipValue, so the loop continues at
                    // the next name.
                    objProxy.realmSet$workbill_no(null);
                } else {
                    // nextString also accepts a number token and returns its text, so workbill_no
                    // can arrive as 42 and be stored as "42".
                    objProxy.realmSet$workbill_no((String) reader.nextString());
                }
            } else if (name.equals("bill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bill_no(null);
                } else {
                    objProxy.realmSet$bill_no((String) reader.nextString());
                }
            } else if (name.equals("wp_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_name(null);
                } else {
                    objProxy.realmSet$wp_name((String) reader.nextString());
                }
            } else if (name.equals("sku_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sku_name(null);
                } else {
                    objProxy.realmSet$sku_name((String) reader.nextString());
                }
            } else if (name.equals("subplusuqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subplusuqty' to null.");
                } else {
                    objProxy.realmSet$subplusuqty((double) reader.nextDouble());
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$companyId(null);
                } else {
                    objProxy.realmSet$companyId((String) reader.nextString());
                }
            } else if (name.equals("status_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status_name(null);
                } else {
                    objProxy.realmSet$status_name((String) reader.nextString());
                }
            } else if (name.equals("wc_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wc_name(null);
                } else {
                    objProxy.realmSet$wc_name((String) reader.nextString());
                }
            } else if (name.equals("dept_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dept_name(null);
                } else {
                    objProxy.realmSet$dept_name((String) reader.nextString());
                }
            } else if (name.equals("wc_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wc_id' to null.");
                } else {
                    objProxy.realmSet$wc_id((long) reader.nextLong());
                }
            } else if (name.equals("is_usedevice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_usedevice' to null.");
                } else {
                    objProxy.realmSet$is_usedevice((long) reader.nextLong());
                }
            } else if (name.equals("status_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status_id' to null.");
                } else {
                    objProxy.realmSet$status_id((long) reader.nextLong());
                }
            } else if (name.equals("okuqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'okuqty' to null.");
                } else {
                    objProxy.realmSet$okuqty((double) reader.nextDouble());
                }
            } else if (name.equals("nookuqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nookuqty' to null.");
                } else {
                    objProxy.realmSet$nookuqty((double) reader.nextDouble());
                }
            } else if (name.equals("lossuuqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lossuuqty' to null.");
                } else {
                    objProxy.realmSet$lossuuqty((double) reader.nextDouble());
                }
            } else if (name.equals("is_wp_loss")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_wp_loss' to null.");
                } else {
                    objProxy.realmSet$is_wp_loss((long) reader.nextLong());
                }
            } else if (name.equals("is_device_collect")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_device_collect' to null.");
                } else {
                    objProxy.realmSet$is_device_collect((long) reader.nextLong());
                }
            } else if (name.equals("rc_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rc_no(null);
                } else {
                    objProxy.realmSet$rc_no((String) reader.nextString());
                }
            } else if (name.equals("fxuqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fxuqty' to null.");
                } else {
                    objProxy.realmSet$fxuqty((double) reader.nextDouble());
                }
            } else if (name.equals("wp_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
                } else {
                    objProxy.realmSet$wp_id((long) reader.nextLong());
                }
            } else if (name.equals("sku_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sku_id' to null.");
                } else {
                    objProxy.realmSet$sku_id((long) reader.nextLong());
                }
            } else if (name.equals("is_firstquality")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_firstquality' to null.");
                } else {
                    // nextInt throws for numbers that are not exact ints, such as 2.5 or
                    // 3000000000.
                    objProxy.realmSet$is_firstquality((int) reader.nextInt());
                }
            } else if (name.equals("is_onsidequality")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_onsidequality' to null.");
                } else {
                    objProxy.realmSet$is_onsidequality((int) reader.nextInt());
                }
            } else if (name.equals("parentid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentid' to null.");
                } else {
                    objProxy.realmSet$parentid((long) reader.nextLong());
                }
            } else if (name.equals("jobbill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$jobbill_no(null);
                } else {
                    objProxy.realmSet$jobbill_no((String) reader.nextString());
                }
            } else if (name.equals("emp_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$emp_name(null);
                } else {
                    objProxy.realmSet$emp_name((String) reader.nextString());
                }
            } else if (name.equals("emp_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'emp_id' to null.");
                } else {
                    objProxy.realmSet$emp_id((long) reader.nextLong());
                }
            } else if (name.equals("sku_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sku_no(null);
                } else {
                    objProxy.realmSet$sku_no((String) reader.nextString());
                }
            } else if (name.equals("uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
                } else {
                    objProxy.realmSet$uqty((double) reader.nextDouble());
                }
            } else if (name.equals("work_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$work_no(null);
                } else {
                    objProxy.realmSet$work_no((String) reader.nextString());
                }
            } else if (name.equals("dept_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dept_id' to null.");
                } else {
                    objProxy.realmSet$dept_id((int) reader.nextInt());
                }
            } else if (name.equals("work_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'work_id' to null.");
                } else {
                    objProxy.realmSet$work_id((long) reader.nextLong());
                }
            } else if (name.equals("order_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$order_no(null);
                } else {
                    objProxy.realmSet$order_no((String) reader.nextString());
                }
            } else if (name.equals("prodesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$prodesc(null);
                } else {
                    objProxy.realmSet$prodesc((String) reader.nextString());
                }
            } else if (name.equals("product_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$product_detail(null);
                } else {
                    objProxy.realmSet$product_detail((String) reader.nextString());
                }
            } else if (name.equals("is_wpqupara")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_wpqupara' to null.");
                } else {
                    objProxy.realmSet$is_wpqupara((int) reader.nextInt());
                }
            } else if (name.equals("is_jobcheck_param")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_jobcheck_param' to null.");
                } else {
                    objProxy.realmSet$is_jobcheck_param((int) reader.nextInt());
                }
            } else if (name.equals("actstarttime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actstarttime(null);
                } else {
                    objProxy.realmSet$actstarttime((String) reader.nextString());
                }
            } else if (name.equals("operate_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$operate_date(null);
                } else {
                    objProxy.realmSet$operate_date((String) reader.nextString());
                }
            } else if (name.equals("is_insert_work")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_insert_work(null);
                } else {
                    objProxy.realmSet$is_insert_work((String) reader.nextString());
                }
            } else if (name.equals("operator_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$operator_name(null);
                } else {
                    objProxy.realmSet$operator_name((String) reader.nextString());
                }
            } else if (name.equals("xsdd_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$xsdd_no(null);
                } else {
                    objProxy.realmSet$xsdd_no((String) reader.nextString());
                }
            } else if (name.equals("custom_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$custom_value(null);
                } else {
                    objProxy.realmSet$custom_value((String) reader.nextString());
                }
            } else if (name.equals("is_firstquality_finished")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_firstquality_finished' to null.");
                } else {
                    objProxy.realmSet$is_firstquality_finished((int) reader.nextInt());
                }
            } else if (name.equals("is_onsidequality_finished")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_onsidequality_finished' to null.");
                } else {
                    objProxy.realmSet$is_onsidequality_finished((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so extra fields in the input are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader can continue with an enclosing array or
        // document.
        reader.endObject();
        // copyToRealm turns the plain object into a managed row and returns the managed proxy,
        // which replaces the local reference.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed object for object inside realm, copying only when needed. A proxy already
     * in this same Realm file comes back unchanged, a proxy owned by a Realm on another thread is
     * refused, and anything else goes through the cache and then copy.
     */
    public static MesjobbillModel copyOrUpdate(Realm realm, MesjobbillModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm skips these checks and is copied like a plain object.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Comparing threadId throws IllegalArgumentException for a Realm on another
                // thread, even when both Realms use the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path: the object already lives here, so it is returned
                // as is and no row is added.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies within one operation, so the same
        // source given twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MesjobbillModel) cachedRealmObject;
        } else {
            // copy receives update unchanged; for this model it always creates a new row.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all 46 fields into it from newObject through the
     * interface getters, so newObject may be plain or a proxy of another Realm file on the same
     * thread.
     */
    public static MesjobbillModel copy(Realm realm, MesjobbillModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MesjobbillModel) cachedRealmObject;
        } else {
            // false drops values the model assigns during its own construction, so every column
            // receives exactly what the source holds.
            MesjobbillModel realmObject = realm.createObjectInternal(MesjobbillModel.class, false, Collections.<String>emptyList());
            // The new proxy is cached before its fields are filled, so a later lookup of the same
            // source within this operation finds it.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            MesjobbillModelRealmProxyInterface realmObjectSource = (MesjobbillModelRealmProxyInterface) newObject;
            MesjobbillModelRealmProxyInterface realmObjectCopy = (MesjobbillModelRealmProxyInterface) realmObject;
            // Each line reads from the source and writes to the new row; the order follows the
            // schema but no field depends on another.
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$workbill_no(realmObjectSource.realmGet$workbill_no());
            realmObjectCopy.realmSet$bill_no(realmObjectSource.realmGet$bill_no());
            realmObjectCopy.realmSet$wp_name(realmObjectSource.realmGet$wp_name());
            realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
            realmObjectCopy.realmSet$subplusuqty(realmObjectSource.realmGet$subplusuqty());
            realmObjectCopy.realmSet$companyId(realmObjectSource.realmGet$companyId());
            realmObjectCopy.realmSet$status_name(realmObjectSource.realmGet$status_name());
            realmObjectCopy.realmSet$wc_name(realmObjectSource.realmGet$wc_name());
            realmObjectCopy.realmSet$dept_name(realmObjectSource.realmGet$dept_name());
            realmObjectCopy.realmSet$wc_id(realmObjectSource.realmGet$wc_id());
            realmObjectCopy.realmSet$is_usedevice(realmObjectSource.realmGet$is_usedevice());
            realmObjectCopy.realmSet$status_id(realmObjectSource.realmGet$status_id());
            realmObjectCopy.realmSet$okuqty(realmObjectSource.realmGet$okuqty());
            realmObjectCopy.realmSet$nookuqty(realmObjectSource.realmGet$nookuqty());
            realmObjectCopy.realmSet$lossuuqty(realmObjectSource.realmGet$lossuuqty());
            realmObjectCopy.realmSet$is_wp_loss(realmObjectSource.realmGet$is_wp_loss());
            realmObjectCopy.realmSet$is_device_collect(realmObjectSource.realmGet$is_device_collect());
            realmObjectCopy.realmSet$rc_no(realmObjectSource.realmGet$rc_no());
            realmObjectCopy.realmSet$fxuqty(realmObjectSource.realmGet$fxuqty());
            realmObjectCopy.realmSet$wp_id(realmObjectSource.realmGet$wp_id());
            realmObjectCopy.realmSet$sku_id(realmObjectSource.realmGet$sku_id());
            realmObjectCopy.realmSet$is_firstquality(realmObjectSource.realmGet$is_firstquality());
            realmObjectCopy.realmSet$is_onsidequality(realmObjectSource.realmGet$is_onsidequality());
            realmObjectCopy.realmSet$parentid(realmObjectSource.realmGet$parentid());
            realmObjectCopy.realmSet$jobbill_no(realmObjectSource.realmGet$jobbill_no());
            realmObjectCopy.realmSet$emp_name(realmObjectSource.realmGet$emp_name());
            realmObjectCopy.realmSet$emp_id(realmObjectSource.realmGet$emp_id());
            realmObjectCopy.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
            realmObjectCopy.realmSet$uqty(realmObjectSource.realmGet$uqty());
            realmObjectCopy.realmSet$work_no(realmObjectSource.realmGet$work_no());
            realmObjectCopy.realmSet$dept_id(realmObjectSource.realmGet$dept_id());
            realmObjectCopy.realmSet$work_id(realmObjectSource.realmGet$work_id());
            realmObjectCopy.realmSet$order_no(realmObjectSource.realmGet$order_no());
            realmObjectCopy.realmSet$prodesc(realmObjectSource.realmGet$prodesc());
            realmObjectCopy.realmSet$product_detail(realmObjectSource.realmGet$product_detail());
            realmObjectCopy.realmSet$is_wpqupara(realmObjectSource.realmGet$is_wpqupara());
            realmObjectCopy.realmSet$is_jobcheck_param(realmObjectSource.realmGet$is_jobcheck_param());
            realmObjectCopy.realmSet$actstarttime(realmObjectSource.realmGet$actstarttime());
            realmObjectCopy.realmSet$operate_date(realmObjectSource.realmGet$operate_date());
            realmObjectCopy.realmSet$is_insert_work(realmObjectSource.realmGet$is_insert_work());
            realmObjectCopy.realmSet$operator_name(realmObjectSource.realmGet$operator_name());
            realmObjectCopy.realmSet$xsdd_no(realmObjectSource.realmGet$xsdd_no());
            realmObjectCopy.realmSet$custom_value(realmObjectSource.realmGet$custom_value());
            realmObjectCopy.realmSet$is_firstquality_finished(realmObjectSource.realmGet$is_firstquality_finished());
            realmObjectCopy.realmSet$is_onsidequality_finished(realmObjectSource.realmGet$is_onsidequality_finished());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row using native table setters, with no managed object created, and
     * returns the row index. cache records the row chosen for each source object.
     */
    public static long insert(Realm realm, MesjobbillModel object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at the same path is not written again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table and its native pointer are looked up once per call and reused for every column
        // write.
        Table table = realm.getTable(MesjobbillModel.class);
        long tableNativePtr = table.getNativePtr();
        // Column positions come from realm's own schema rather than from a proxy.
        MesjobbillModelColumnInfo columnInfo = (MesjobbillModelColumnInfo) realm.getSchema().getColumnInfo(MesjobbillModel.class);
        // createRow appends an empty row and returns its index, which all following writes target.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the writes, so the index is in cache even if a later write throws.
        cache.put(object, rowIndex);
        // Required numeric columns are written unconditionally; the final false marks each write
        // as ordinary, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$workbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$workbill_no();
        // A null string is skipped rather than written, leaving the cell at the new row's initial
        // value.
        if (realmGet$workbill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workbill_noIndex, rowIndex, realmGet$workbill_no, false);
        }
        String realmGet$bill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$bill_no();
        if (realmGet$bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
        }
        String realmGet$wp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        }
        String realmGet$sku_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        // Doubles and longs have no null case, so they are always written.
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplusuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$subplusuqty(), false);
        String realmGet$companyId = ((MesjobbillModelRealmProxyInterface) object).realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        }
        String realmGet$status_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$status_name();
        if (realmGet$status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
        }
        String realmGet$wc_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        }
        String realmGet$dept_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_name();
        if (realmGet$dept_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_usedeviceIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_usedevice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.status_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$status_id(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.okuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$okuqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.nookuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$nookuqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lossuuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$lossuuqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_wp_lossIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wp_loss(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_device_collectIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_device_collect(), false);
        String realmGet$rc_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$rc_no();
        if (realmGet$rc_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.fxuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$fxuqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sku_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_id(), false);
        // The int getters widen to long here, since nativeSetLong takes a long.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_firstqualityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequalityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$parentid(), false);
        String realmGet$jobbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$jobbill_no();
        if (realmGet$jobbill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
        }
        String realmGet$emp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_name();
        if (realmGet$emp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_id(), false);
        String realmGet$sku_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$uqty(), false);
        String realmGet$work_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$work_id(), false);
        String realmGet$order_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$order_no();
        if (realmGet$order_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
        }
        String realmGet$prodesc = ((MesjobbillModelRealmProxyInterface) object).realmGet$prodesc();
        if (realmGet$prodesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
        }
        String realmGet$product_detail = ((MesjobbillModelRealmProxyInterface) object).realmGet$product_detail();
        if (realmGet$product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_wpquparaIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wpqupara(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_jobcheck_paramIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_jobcheck_param(), false);
        String realmGet$actstarttime = ((MesjobbillModelRealmProxyInterface) object).realmGet$actstarttime();
        if (realmGet$actstarttime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actstarttimeIndex, rowIndex, realmGet$actstarttime, false);
        }
        String realmGet$operate_date = ((MesjobbillModelRealmProxyInterface) object).realmGet$operate_date();
        if (realmGet$operate_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, realmGet$operate_date, false);
        }
        String realmGet$is_insert_work = ((MesjobbillModelRealmProxyInterface) object).realmGet$is_insert_work();
        if (realmGet$is_insert_work != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_insert_workIndex, rowIndex, realmGet$is_insert_work, false);
        }
        String realmGet$operator_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$operator_name();
        if (realmGet$operator_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operator_nameIndex, rowIndex, realmGet$operator_name, false);
        }
        String realmGet$xsdd_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$xsdd_no();
        if (realmGet$xsdd_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xsdd_noIndex, rowIndex, realmGet$xsdd_no, false);
        }
        String realmGet$custom_value = ((MesjobbillModelRealmProxyInterface) object).realmGet$custom_value();
        if (realmGet$custom_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custom_valueIndex, rowIndex, realmGet$custom_value, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_firstquality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality_finished(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality_finished(), false);
        // Index of the row created above.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column positions are fetched once, then each
     * object from the iterator gets its own row. Objects already in cache, including repeats of an
     * earlier item of this iterator, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesjobbillModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobbillModelColumnInfo columnInfo = (MesjobbillModelColumnInfo) realm.getSchema().getColumnInfo(MesjobbillModel.class);
        MesjobbillModel object = null;
        // An empty iterator writes nothing.
        while (objects.hasNext()) {
            object = (MesjobbillModel) objects.next();
            // containsKey is checked first, so a second occurrence of the same object adds no
            // second row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this same Realm file are only recorded with their existing index.
            if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
            }
            // Same column sequence as the single-object insert; a change to one must be made to
            // the other.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$workbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$workbill_no();
                if (realmGet$workbill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workbill_noIndex, rowIndex, realmGet$workbill_no, false);
                }
                String realmGet$bill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$bill_no();
                if (realmGet$bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
                }
                String realmGet$wp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                }
                String realmGet$sku_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplusuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$subplusuqty(), false);
                String realmGet$companyId = ((MesjobbillModelRealmProxyInterface) object).realmGet$companyId();
                if (realmGet$companyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                }
                String realmGet$status_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$status_name();
                if (realmGet$status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
                }
                String realmGet$wc_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                }
                String realmGet$dept_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_name();
                if (realmGet$dept_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_usedeviceIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_usedevice(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.status_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$status_id(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.okuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$okuqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.nookuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$nookuqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lossuuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$lossuuqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_wp_lossIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wp_loss(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_device_collectIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_device_collect(), false);
                String realmGet$rc_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$rc_no();
                if (realmGet$rc_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.fxuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$fxuqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sku_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_firstqualityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequalityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$parentid(), false);
                String realmGet$jobbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$jobbill_no();
                if (realmGet$jobbill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
                }
                String realmGet$emp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_name();
                if (realmGet$emp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_id(), false);
                String realmGet$sku_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$uqty(), false);
                String realmGet$work_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$work_id(), false);
                String realmGet$order_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$order_no();
                if (realmGet$order_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
                }
                String realmGet$prodesc = ((MesjobbillModelRealmProxyInterface) object).realmGet$prodesc();
                if (realmGet$prodesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
                }
                String realmGet$product_detail = ((MesjobbillModelRealmProxyInterface) object).realmGet$product_detail();
                if (realmGet$product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_wpquparaIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wpqupara(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_jobcheck_paramIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_jobcheck_param(), false);
                String realmGet$actstarttime = ((MesjobbillModelRealmProxyInterface) object).realmGet$actstarttime();
                if (realmGet$actstarttime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actstarttimeIndex, rowIndex, realmGet$actstarttime, false);
                }
                String realmGet$operate_date = ((MesjobbillModelRealmProxyInterface) object).realmGet$operate_date();
                if (realmGet$operate_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, realmGet$operate_date, false);
                }
                String realmGet$is_insert_work = ((MesjobbillModelRealmProxyInterface) object).realmGet$is_insert_work();
                if (realmGet$is_insert_work != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_insert_workIndex, rowIndex, realmGet$is_insert_work, false);
                }
                String realmGet$operator_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$operator_name();
                if (realmGet$operator_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.operator_nameIndex, rowIndex, realmGet$operator_name, false);
                }
                String realmGet$xsdd_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$xsdd_no();
                if (realmGet$xsdd_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xsdd_noIndex, rowIndex, realmGet$xsdd_no, false);
                }
                String realmGet$custom_value = ((MesjobbillModelRealmProxyInterface) object).realmGet$custom_value();
                if (realmGet$custom_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.custom_valueIndex, rowIndex, realmGet$custom_value, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_firstquality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality_finished(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality_finished(), false);
        }
    }

    /**
     * Same as insert except that a null string is written as an explicit null instead of being
     * skipped. With no primary key in the schema, each call adds a new row; nothing here searches
     * for an existing one.
     */
    public static long insertOrUpdate(Realm realm, MesjobbillModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MesjobbillModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobbillModelColumnInfo columnInfo = (MesjobbillModelColumnInfo) realm.getSchema().getColumnInfo(MesjobbillModel.class);
        // A new row every time, so two calls with equal ids produce two rows.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$workbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$workbill_no();
        if (realmGet$workbill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workbill_noIndex, rowIndex, realmGet$workbill_no, false);
        } else {
            // Writing null explicitly makes the result independent of the new row's initial cell
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.workbill_noIndex, rowIndex, false);
        }
        String realmGet$bill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$bill_no();
        if (realmGet$bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bill_noIndex, rowIndex, false);
        }
        String realmGet$wp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
        }
        String realmGet$sku_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplusuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$subplusuqty(), false);
        String realmGet$companyId = ((MesjobbillModelRealmProxyInterface) object).realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
        }
        String realmGet$status_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$status_name();
        if (realmGet$status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.status_nameIndex, rowIndex, false);
        }
        String realmGet$wc_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
        }
        String realmGet$dept_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_name();
        if (realmGet$dept_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_usedeviceIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_usedevice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.status_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$status_id(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.okuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$okuqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.nookuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$nookuqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lossuuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$lossuuqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_wp_lossIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wp_loss(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_device_collectIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_device_collect(), false);
        String realmGet$rc_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$rc_no();
        if (realmGet$rc_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_noIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.fxuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$fxuqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sku_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_firstqualityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequalityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$parentid(), false);
        String realmGet$jobbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$jobbill_no();
        if (realmGet$jobbill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, false);
        }
        String realmGet$emp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_name();
        if (realmGet$emp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_id(), false);
        String realmGet$sku_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$uqty(), false);
        String realmGet$work_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$work_id(), false);
        String realmGet$order_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$order_no();
        if (realmGet$order_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.order_noIndex, rowIndex, false);
        }
        String realmGet$prodesc = ((MesjobbillModelRealmProxyInterface) object).realmGet$prodesc();
        if (realmGet$prodesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.prodescIndex, rowIndex, false);
        }
        String realmGet$product_detail = ((MesjobbillModelRealmProxyInterface) object).realmGet$product_detail();
        if (realmGet$product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.product_detailIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_wpquparaIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wpqupara(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_jobcheck_paramIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_jobcheck_param(), false);
        String realmGet$actstarttime = ((MesjobbillModelRealmProxyInterface) object).realmGet$actstarttime();
        if (realmGet$actstarttime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actstarttimeIndex, rowIndex, realmGet$actstarttime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actstarttimeIndex, rowIndex, false);
        }
        String realmGet$operate_date = ((MesjobbillModelRealmProxyInterface) object).realmGet$operate_date();
        if (realmGet$operate_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, realmGet$operate_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, false);
        }
        String realmGet$is_insert_work = ((MesjobbillModelRealmProxyInterface) object).realmGet$is_insert_work();
        if (realmGet$is_insert_work != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_insert_workIndex, rowIndex, realmGet$is_insert_work, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_insert_workIndex, rowIndex, false);
        }
        String realmGet$operator_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$operator_name();
        if (realmGet$operator_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operator_nameIndex, rowIndex, realmGet$operator_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.operator_nameIndex, rowIndex, false);
        }
        String realmGet$xsdd_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$xsdd_no();
        if (realmGet$xsdd_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xsdd_noIndex, rowIndex, realmGet$xsdd_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xsdd_noIndex, rowIndex, false);
        }
        String realmGet$custom_value = ((MesjobbillModelRealmProxyInterface) object).realmGet$custom_value();
        if (realmGet$custom_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custom_valueIndex, rowIndex, realmGet$custom_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.custom_valueIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_firstquality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality_finished(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality_finished(), false);
        // Row index of the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the skip rules of the bulk insert: cached objects and
     * managed objects of this Realm file create no row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesjobbillModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobbillModelColumnInfo columnInfo = (MesjobbillModelColumnInfo) realm.getSchema().getColumnInfo(MesjobbillModel.class);
        MesjobbillModel object = null;
        while (objects.hasNext()) {
            object = (MesjobbillModel) objects.next();
            // Repeats within the iterator are caught here.
            if(cache.containsKey(object)) {
                continue;
            }
            // The existing row index is recorded so later lookups in cache resolve to it.
            if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
            }
            // Each remaining object gets a fresh row, with nulls written explicitly as in the
            // single form.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$workbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$workbill_no();
                if (realmGet$workbill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workbill_noIndex, rowIndex, realmGet$workbill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workbill_noIndex, rowIndex, false);
                }
                String realmGet$bill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$bill_no();
                if (realmGet$bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bill_noIndex, rowIndex, false);
                }
                String realmGet$wp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
                }
                String realmGet$sku_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplusuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$subplusuqty(), false);
                String realmGet$companyId = ((MesjobbillModelRealmProxyInterface) object).realmGet$companyId();
                if (realmGet$companyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
                }
                String realmGet$status_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$status_name();
                if (realmGet$status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.status_nameIndex, rowIndex, false);
                }
                String realmGet$wc_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
                }
                String realmGet$dept_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_name();
                if (realmGet$dept_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wc_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_usedeviceIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_usedevice(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.status_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$status_id(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.okuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$okuqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.nookuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$nookuqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lossuuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$lossuuqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_wp_lossIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wp_loss(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_device_collectIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_device_collect(), false);
                String realmGet$rc_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$rc_no();
                if (realmGet$rc_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_noIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.fxuqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$fxuqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$wp_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sku_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_firstqualityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequalityIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$parentid(), false);
                String realmGet$jobbill_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$jobbill_no();
                if (realmGet$jobbill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, false);
                }
                String realmGet$emp_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_name();
                if (realmGet$emp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$emp_id(), false);
                String realmGet$sku_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$uqty(), false);
                String realmGet$work_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$dept_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$work_id(), false);
                String realmGet$order_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$order_no();
                if (realmGet$order_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.order_noIndex, rowIndex, false);
                }
                String realmGet$prodesc = ((MesjobbillModelRealmProxyInterface) object).realmGet$prodesc();
                if (realmGet$prodesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.prodescIndex, rowIndex, false);
                }
                String realmGet$product_detail = ((MesjobbillModelRealmProxyInterface) object).realmGet$product_detail();
                if (realmGet$product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_detailIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_wpquparaIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_wpqupara(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_jobcheck_paramIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_jobcheck_param(), false);
                String realmGet$actstarttime = ((MesjobbillModelRealmProxyInterface) object).realmGet$actstarttime();
                if (realmGet$actstarttime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actstarttimeIndex, rowIndex, realmGet$actstarttime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actstarttimeIndex, rowIndex, false);
                }
                String realmGet$operate_date = ((MesjobbillModelRealmProxyInterface) object).realmGet$operate_date();
                if (realmGet$operate_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, realmGet$operate_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, false);
                }
                String realmGet$is_insert_work = ((MesjobbillModelRealmProxyInterface) object).realmGet$is_insert_work();
                if (realmGet$is_insert_work != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_insert_workIndex, rowIndex, realmGet$is_insert_work, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_insert_workIndex, rowIndex, false);
                }
                String realmGet$operator_name = ((MesjobbillModelRealmProxyInterface) object).realmGet$operator_name();
                if (realmGet$operator_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.operator_nameIndex, rowIndex, realmGet$operator_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.operator_nameIndex, rowIndex, false);
                }
                String realmGet$xsdd_no = ((MesjobbillModelRealmProxyInterface) object).realmGet$xsdd_no();
                if (realmGet$xsdd_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xsdd_noIndex, rowIndex, realmGet$xsdd_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xsdd_noIndex, rowIndex, false);
                }
                String realmGet$custom_value = ((MesjobbillModelRealmProxyInterface) object).realmGet$custom_value();
                if (realmGet$custom_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.custom_valueIndex, rowIndex, realmGet$custom_value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.custom_valueIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_firstquality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_firstquality_finished(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_onsidequality_finishedIndex, rowIndex, ((MesjobbillModelRealmProxyInterface) object).realmGet$is_onsidequality_finished(), false);
        }
    }

    /**
     * Builds an unmanaged MesjobbillModel holding the current values of realmObject. currentDepth
     * and maxDepth bound how deep copying goes; with no linked objects in this model they only
     * decide whether this object is copied at all.
     */
    public static MesjobbillModel createDetachedCopy(MesjobbillModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past the limit or a null source yields null; for example currentDepth 2 with
        // maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache holds, for each source, the plain copy made for it and the shallowest depth at
        // which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MesjobbillModel unmanagedObject;
        if (cachedObject == null) {
            // First visit: a new plain object is created and registered at this depth before its
            // fields are set.
            unmanagedObject = new MesjobbillModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower: the earlier copy is returned as is.
            // Reached at depth 1 after a copy at depth 3, 1 is less than 3, so the fields are
            // copied again into the same object.
            if (currentDepth >= cachedObject.minDepth) {
                return (MesjobbillModel)cachedObject.object;
            }
            unmanagedObject = (MesjobbillModel) cachedObject.object;
            // The shallower depth is recorded, so later visits at that depth or deeper reuse the
            // copy.
            cachedObject.minDepth = currentDepth;
        }
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$workbill_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$workbill_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$bill_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$bill_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$wp_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$wp_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$sku_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$sku_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$subplusuqty(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$subplusuqty());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$companyId(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$companyId());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$status_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$status_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$wc_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$wc_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$dept_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$dept_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$wc_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$wc_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_usedevice(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_usedevice());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$status_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$status_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$okuqty(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$okuqty());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$nookuqty(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$nookuqty());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$lossuuqty(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$lossuuqty());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_wp_loss(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_wp_loss());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_device_collect(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_device_collect());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$rc_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$rc_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$fxuqty(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$fxuqty());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$wp_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$wp_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$sku_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$sku_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_firstquality(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_firstquality());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_onsidequality(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_onsidequality());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$parentid(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$parentid());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$jobbill_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$jobbill_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$emp_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$emp_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$emp_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$emp_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$sku_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$sku_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$uqty(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$uqty());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$work_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$work_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$dept_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$dept_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$work_id(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$work_id());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$order_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$order_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$prodesc(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$prodesc());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$product_detail(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$product_detail());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_wpqupara(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_wpqupara());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_jobcheck_param(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_jobcheck_param());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$actstarttime(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$actstarttime());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$operate_date(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$operate_date());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_insert_work(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_insert_work());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$operator_name(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$operator_name());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$xsdd_no(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$xsdd_no());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$custom_value(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$custom_value());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_firstquality_finished(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_firstquality_finished());
            ((MesjobbillModelRealmProxyInterface) unmanagedObject).realmSet$is_onsidequality_finished(((MesjobbillModelRealmProxyInterface) realmObject).realmGet$is_onsidequality_finished());
        // Returns the plain copy, either new or reused from cache.
        return unmanagedObject;
    }

    /**
     * Describes the row as MesjobbillModel = proxy[ followed by one {name:value} group per
     * property, joined by commas and closed with ]; for example it begins MesjobbillModel =
     * proxy[{id:5},{workbill_no:null},
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as a deleted row or one from a closed Realm, yields the fixed
        // text Invalid object instead of letting the getters throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MesjobbillModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workbill_no:");
        // Null strings print as the word null; the getter is called twice, once to test and once
        // to append.
        stringBuilder.append(realmGet$workbill_no() != null ? realmGet$workbill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bill_no:");
        stringBuilder.append(realmGet$bill_no() != null ? realmGet$bill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_name:");
        stringBuilder.append(realmGet$wp_name() != null ? realmGet$wp_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_name:");
        stringBuilder.append(realmGet$sku_name() != null ? realmGet$sku_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subplusuqty:");
        stringBuilder.append(realmGet$subplusuqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId() != null ? realmGet$companyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_name:");
        stringBuilder.append(realmGet$status_name() != null ? realmGet$status_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_name:");
        stringBuilder.append(realmGet$wc_name() != null ? realmGet$wc_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dept_name:");
        stringBuilder.append(realmGet$dept_name() != null ? realmGet$dept_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_id:");
        stringBuilder.append(realmGet$wc_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_usedevice:");
        stringBuilder.append(realmGet$is_usedevice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_id:");
        stringBuilder.append(realmGet$status_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{okuqty:");
        stringBuilder.append(realmGet$okuqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nookuqty:");
        stringBuilder.append(realmGet$nookuqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lossuuqty:");
        stringBuilder.append(realmGet$lossuuqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_wp_loss:");
        stringBuilder.append(realmGet$is_wp_loss());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_device_collect:");
        stringBuilder.append(realmGet$is_device_collect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_no:");
        stringBuilder.append(realmGet$rc_no() != null ? realmGet$rc_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fxuqty:");
        stringBuilder.append(realmGet$fxuqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_id:");
        stringBuilder.append(realmGet$wp_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_id:");
        stringBuilder.append(realmGet$sku_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_firstquality:");
        stringBuilder.append(realmGet$is_firstquality());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_onsidequality:");
        stringBuilder.append(realmGet$is_onsidequality());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentid:");
        stringBuilder.append(realmGet$parentid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobbill_no:");
        stringBuilder.append(realmGet$jobbill_no() != null ? realmGet$jobbill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emp_name:");
        stringBuilder.append(realmGet$emp_name() != null ? realmGet$emp_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emp_id:");
        stringBuilder.append(realmGet$emp_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_no:");
        stringBuilder.append(realmGet$sku_no() != null ? realmGet$sku_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uqty:");
        stringBuilder.append(realmGet$uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_no:");
        stringBuilder.append(realmGet$work_no() != null ? realmGet$work_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dept_id:");
        stringBuilder.append(realmGet$dept_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_id:");
        stringBuilder.append(realmGet$work_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_no:");
        stringBuilder.append(realmGet$order_no() != null ? realmGet$order_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prodesc:");
        stringBuilder.append(realmGet$prodesc() != null ? realmGet$prodesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_detail:");
        stringBuilder.append(realmGet$product_detail() != null ? realmGet$product_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_wpqupara:");
        stringBuilder.append(realmGet$is_wpqupara());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_jobcheck_param:");
        stringBuilder.append(realmGet$is_jobcheck_param());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actstarttime:");
        stringBuilder.append(realmGet$actstarttime() != null ? realmGet$actstarttime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operate_date:");
        stringBuilder.append(realmGet$operate_date() != null ? realmGet$operate_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_insert_work:");
        stringBuilder.append(realmGet$is_insert_work() != null ? realmGet$is_insert_work() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operator_name:");
        stringBuilder.append(realmGet$operator_name() != null ? realmGet$operator_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xsdd_no:");
        stringBuilder.append(realmGet$xsdd_no() != null ? realmGet$xsdd_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom_value:");
        stringBuilder.append(realmGet$custom_value() != null ? realmGet$custom_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_firstquality_finished:");
        stringBuilder.append(realmGet$is_firstquality_finished());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_onsidequality_finished:");
        stringBuilder.append(realmGet$is_onsidequality_finished());
        stringBuilder.append("}");
        // Closing bracket; no comma follows the last group.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and row this object is bound to; copyOrUpdate and insert read it through
     * the RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its field values: Realm path, table name and row index,
     * combined with 17 and 31, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // With rowIndex 5 the last term adds 5, since 5 >>> 32 is 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for rowIndex 4294967296, rowIndex >>> 32 is 1, the
        // XOR is 4294967297, and the int cast keeps 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; two rows with identical values are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal.
        if (this == o) return true;
        // getClass must match exactly, so a plain MesjobbillModel never equals a proxy even when
        // its values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        MesjobbillModelRealmProxy aMesjobbillModel = (MesjobbillModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesjobbillModel.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesjobbillModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; a mismatch means a different row.
        if (proxyState.getRow$realm().getIndex() != aMesjobbillModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
