/*
 * Maps MesRcWpentryPlanModel onto a twenty-column Realm table. A managed instance of the proxy
 * class reads and writes each field straight from its table row, using column indexes held in a
 * column-info object that the object context supplies. The static part describes the expected
 * schema and builds column info from the live schema. It also moves data in four ways: from a JSON
 * object or stream into the Realm, from unmanaged objects copied or inserted as new rows, and from
 * managed objects back out into plain instances. Every accessor depends on
 * realm$injectObjectContext having set proxyState and columnInfo first. Equality and hashing go by
 * Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;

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
 * This is the managed form of the model. It subclasses the model so it can stand in for it, and it
 * overrides the realmGet$/realmSet$ pair for all twenty fields, so field access goes to the table
 * row instead of the superclass fields. Static helpers accept both plain and managed model
 * instances and tell them apart with instanceof RealmObjectProxy.
 */
public class MesRcWpentryPlanModelRealmProxy extends MesRcWpentryPlanModel
    implements RealmObjectProxy, MesRcWpentryPlanModelRealmProxyInterface {

    /**
     * Holds the position of each of the twenty columns as resolved from a schema, so accessors can
     * address cells by number instead of looking a name up on every read and write.
     */
    static final class MesRcWpentryPlanModelColumnInfo extends ColumnInfo {
        /**
         * Each persisted field has one index here. The schema constructor fills it and copy
         * duplicates it. A field left unset keeps Java's default 0 and would silently point at
         * column 0, so a new column needs a field here, a line in the constructor and a line in
         * copy.
         */
        long idIndex;
        long company_idIndex;
        long rc_bill_noIndex;
        long sku_nameIndex;
        long sku_noIndex;
        long product_detailIndex;
        long order_noIndex;
        long wp_idIndex;
        long wp_nameIndex;
        long wp_numberIndex;
        long dept_nameIndex;
        long dept_idIndex;
        long jobbill_uqtyIndex;
        long exe_jobbill_uqtyIndex;
        long subplus_jobbill_uqtyIndex;
        long operate_dateIndex;
        long status_nameIndex;
        long wc_idIndex;
        long wc_numberIndex;
        long wc_nameIndex;

        /**
         * Looks each column up by its persisted name in the live schema. The names are plain
         * strings, so they must match those given in createExpectedObjectSchemaInfo exactly;
         * renaming the Java field alone changes nothing here.
         */
        MesRcWpentryPlanModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes the column count, twenty, which matches the twenty addColumnDetails calls
            // below; change it together with them.
            super(20);
            // The object schema is found by the class name string, the same name given to the
            // builder in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesRcWpentryPlanModel");
            // addColumnDetails returns the column index for the name. It is kept in the typed
            // field so the accessors avoid a name lookup.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.company_idIndex = addColumnDetails("company_id", objectSchemaInfo);
            this.rc_bill_noIndex = addColumnDetails("rc_bill_no", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
            this.product_detailIndex = addColumnDetails("product_detail", objectSchemaInfo);
            this.order_noIndex = addColumnDetails("order_no", objectSchemaInfo);
            this.wp_idIndex = addColumnDetails("wp_id", objectSchemaInfo);
            this.wp_nameIndex = addColumnDetails("wp_name", objectSchemaInfo);
            this.wp_numberIndex = addColumnDetails("wp_number", objectSchemaInfo);
            this.dept_nameIndex = addColumnDetails("dept_name", objectSchemaInfo);
            this.dept_idIndex = addColumnDetails("dept_id", objectSchemaInfo);
            this.jobbill_uqtyIndex = addColumnDetails("jobbill_uqty", objectSchemaInfo);
            this.exe_jobbill_uqtyIndex = addColumnDetails("exe_jobbill_uqty", objectSchemaInfo);
            this.subplus_jobbill_uqtyIndex = addColumnDetails("subplus_jobbill_uqty", objectSchemaInfo);
            this.operate_dateIndex = addColumnDetails("operate_date", objectSchemaInfo);
            this.status_nameIndex = addColumnDetails("status_name", objectSchemaInfo);
            this.wc_idIndex = addColumnDetails("wc_id", objectSchemaInfo);
            this.wc_numberIndex = addColumnDetails("wc_number", objectSchemaInfo);
            this.wc_nameIndex = addColumnDetails("wc_name", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes the mutability flag,
         * then copy(src, this) transfers the twenty typed indexes. The base class cannot reach
         * these subclass fields by itself.
         */
        MesRcWpentryPlanModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same indexes and the requested mutability, built through
         * the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MesRcWpentryPlanModelColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so a ColumnInfo for another model fails with
         * ClassCastException. Every index field must be listed here, or copies keep 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MesRcWpentryPlanModelColumnInfo src = (MesRcWpentryPlanModelColumnInfo) rawSrc;
            final MesRcWpentryPlanModelColumnInfo dst = (MesRcWpentryPlanModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.company_idIndex = src.company_idIndex;
            dst.rc_bill_noIndex = src.rc_bill_noIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.sku_noIndex = src.sku_noIndex;
            dst.product_detailIndex = src.product_detailIndex;
            dst.order_noIndex = src.order_noIndex;
            dst.wp_idIndex = src.wp_idIndex;
            dst.wp_nameIndex = src.wp_nameIndex;
            dst.wp_numberIndex = src.wp_numberIndex;
            dst.dept_nameIndex = src.dept_nameIndex;
            dst.dept_idIndex = src.dept_idIndex;
            dst.jobbill_uqtyIndex = src.jobbill_uqtyIndex;
            dst.exe_jobbill_uqtyIndex = src.exe_jobbill_uqtyIndex;
            dst.subplus_jobbill_uqtyIndex = src.subplus_jobbill_uqtyIndex;
            dst.operate_dateIndex = src.operate_dateIndex;
            dst.status_nameIndex = src.status_nameIndex;
            dst.wc_idIndex = src.wc_idIndex;
            dst.wc_numberIndex = src.wc_numberIndex;
            dst.wc_nameIndex = src.wc_nameIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     * Static initialisers run in text order, so this is built before FIELD_NAMES, though neither
     * reads the other.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column positions for this proxy's table. Only realm$injectObjectContext sets it, so every
     * accessor that dereferences it needs that call to have happened.
     */
    private MesRcWpentryPlanModelColumnInfo columnInfo;
    /**
     * Links the proxy to its Realm instance and row. It has no field initializer, so a value
     * stored while the superclass constructor runs is not reset when this class's own field
     * initialisation follows.
     */
    private ProxyState<MesRcWpentryPlanModel> proxyState;
    /**
     * Persisted field names in the same order as the schema builder and the column info. The list
     * is frozen as unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("company_id");
        fieldNames.add("rc_bill_no");
        fieldNames.add("sku_name");
        fieldNames.add("sku_no");
        fieldNames.add("product_detail");
        fieldNames.add("order_no");
        fieldNames.add("wp_id");
        fieldNames.add("wp_name");
        fieldNames.add("wp_number");
        fieldNames.add("dept_name");
        fieldNames.add("dept_id");
        fieldNames.add("jobbill_uqty");
        fieldNames.add("exe_jobbill_uqty");
        fieldNames.add("subplus_jobbill_uqty");
        fieldNames.add("operate_date");
        fieldNames.add("status_name");
        fieldNames.add("wc_id");
        fieldNames.add("wc_number");
        fieldNames.add("wc_name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body runs after the superclass constructor and dereferences proxyState. That field must
     * therefore already be set through realm$injectObjectContext by then, or this line throws
     * NullPointerException.
     */
    MesRcWpentryPlanModelRealmProxy() {
        // Until this call, every realmSet$ takes its construction branch. Afterwards, setters go
        // through checkIfValid and write the row directly. So only setter calls made while the
        // model's own constructor runs are governed by the accept-default-value flag.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row and Realm instance placed in BaseRealm.objectContext. Column
     * info, Realm, row, accept-default flag and excluded fields all come from that one context, so
     * the context must be filled before the proxy is constructed.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent. Once proxyState exists, a second call keeps the original
        // binding instead of replacing it with whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's column info is cast to this model's type, so a context prepared for a
        // different model fails here with ClassCastException.
        this.columnInfo = (MesRcWpentryPlanModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MesRcWpentryPlanModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Stored for the setters' construction branch. When it is false, values assigned during
        // construction are dropped instead of written.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the id cell of the bound row. checkIfValid runs first, so a Realm that is no longer
     * usable raises an exception before the native row is touched.
     */
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The (long) cast has no effect, because getLong already yields a long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Has two paths. During construction, the value goes straight into the table through
     * Table.setLong with the final argument true, and only if default values are accepted. After
     * construction, the Realm is validated and the value is written through the Row.
     */
    @Override
    public void realmSet$id(long value) {
        // This is true only between the proxy's binding and the end of this class's constructor,
        // that is, for assignments made while the model superclass is being built.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as when copy creates the row with false, an initial
            // id the model assigns is discarded. The column keeps what the new row had, and copy
            // then sets the real value after construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes by table, column index and row index with true as the last argument, whereas
            // the insert helpers pass false for the same kind of write.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm is checked first. Row.setLong then writes the cell, which
        // Realm allows only inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    @Override
    public long realmGet$company_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.company_idIndex);
    }

    @Override
    public void realmSet$company_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.company_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.company_idIndex, value);
    }

    /**
     * String columns are nullable, so this may return null when the cell holds null; toString
     * substitutes the text null for display.
     */
    @Override
    public String realmGet$rc_bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rc_bill_noIndex);
    }

    /**
     * Same two-path shape as the numeric setters, plus a null check because strings map to
     * nullable columns.
     */
    @Override
    public void realmSet$rc_bill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is written with setNull rather than handed to setString, so the cell holds a
            // real null rather than any string value.
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_bill_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rc_bill_noIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, the same null split applies through Row.setNull and Row.setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rc_bill_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rc_bill_noIndex, value);
        }
    }

    @Override
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    @Override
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

    @Override
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
    }

    @Override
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

    @Override
    public String realmGet$product_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.product_detailIndex);
    }

    @Override
    public void realmSet$product_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.product_detailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.product_detailIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.product_detailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.product_detailIndex, value);
        }
    }

    @Override
    public String realmGet$order_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.order_noIndex);
    }

    @Override
    public void realmSet$order_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.order_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.order_noIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.order_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.order_noIndex, value);
        }
    }

    /**
     * Like id, wp_id is a required INTEGER column. Null can never be stored in it, so the getter
     * returns a primitive long.
     */
    @Override
    public long realmGet$wp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wp_idIndex);
    }

    @Override
    public void realmSet$wp_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wp_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wp_idIndex, value);
    }

    @Override
    public String realmGet$wp_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_nameIndex);
    }

    @Override
    public void realmSet$wp_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wp_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wp_nameIndex, value);
        }
    }

    @Override
    public String realmGet$wp_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_numberIndex);
    }

    @Override
    public void realmSet$wp_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wp_numberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wp_numberIndex, value);
        }
    }

    @Override
    public String realmGet$dept_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dept_nameIndex);
    }

    @Override
    public void realmSet$dept_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dept_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dept_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dept_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dept_nameIndex, value);
        }
    }

    @Override
    public long realmGet$dept_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dept_idIndex);
    }

    @Override
    public void realmSet$dept_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dept_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dept_idIndex, value);
    }

    /**
     * Double columns are read with getDouble. Like the long columns, they are required in the
     * schema, so a primitive is returned and there is no null case.
     */
    @Override
    public double realmGet$jobbill_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.jobbill_uqtyIndex);
    }

    /**
     * Mirrors realmSet$id but uses setDouble. NaN and infinite values pass through unchanged,
     * since nothing here checks the range.
     */
    @Override
    public void realmSet$jobbill_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.jobbill_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.jobbill_uqtyIndex, value);
    }

    @Override
    public double realmGet$exe_jobbill_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.exe_jobbill_uqtyIndex);
    }

    @Override
    public void realmSet$exe_jobbill_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.exe_jobbill_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.exe_jobbill_uqtyIndex, value);
    }

    @Override
    public double realmGet$subplus_jobbill_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.subplus_jobbill_uqtyIndex);
    }

    @Override
    public void realmSet$subplus_jobbill_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.subplus_jobbill_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.subplus_jobbill_uqtyIndex, value);
    }

    /**
     * operate_date is stored as a plain INTEGER column. The getter returns the raw long and
     * applies no unit or time-zone conversion.
     */
    @Override
    public long realmGet$operate_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.operate_dateIndex);
    }

    @Override
    public void realmSet$operate_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.operate_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.operate_dateIndex, value);
    }

    @Override
    public String realmGet$status_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.status_nameIndex);
    }

    @Override
    public void realmSet$status_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.status_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.status_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.status_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.status_nameIndex, value);
        }
    }

    @Override
    public long realmGet$wc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wc_idIndex);
    }

    @Override
    public void realmSet$wc_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wc_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wc_idIndex, value);
    }

    @Override
    public String realmGet$wc_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wc_numberIndex);
    }

    @Override
    public void realmSet$wc_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wc_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wc_numberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wc_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wc_numberIndex, value);
        }
    }

    @Override
    public String realmGet$wc_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wc_nameIndex);
    }

    /**
     * This is the last accessor pair. A new persisted field needs its own getter and setter in
     * this shape, plus entries in the schema builder, the column info, FIELD_NAMES, both JSON
     * readers, each copy and insert helper, and toString.
     */
    @Override
    public void realmSet$wc_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wc_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wc_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wc_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wc_nameIndex, value);
        }
    }

    /**
     * Describes the table this class expects: the builder name, then the twenty properties in the
     * same order as FIELD_NAMES and the column info. The three flags after the type are primary
     * key, indexed and required. No property is a primary key or indexed, and only the numeric
     * ones are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesRcWpentryPlanModel");
        // INTEGER with required true means the column cannot hold null. That is why the JSON
        // readers throw when id is null instead of storing it.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("company_id", RealmFieldType.INTEGER, false, false, true);
        // STRING with required false allows null, and the JSON readers store it through
        // realmSet$rc_bill_no(null).
        builder.addPersistedProperty("rc_bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("product_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("order_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wp_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dept_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dept_id", RealmFieldType.INTEGER, false, false, true);
        // DOUBLE columns are required in the same way as the INTEGER ones, and the JSON readers
        // reject null for them too.
        builder.addPersistedProperty("jobbill_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("exe_jobbill_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("subplus_jobbill_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("operate_date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wc_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wc_name", RealmFieldType.STRING, false, false, false);
        // build() turns the collected properties into the description cached in
        // expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the instance created when the class loaded; it is not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call makes a new column-info object that resolves all twenty names to indexes against
     * the given schema.
     */
    public static MesRcWpentryPlanModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesRcWpentryPlanModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list; add or remove on it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object first, then writes only the keys present in json through the proxy
     * setters. Keys not present leave the row as it was after construction. Because it creates a
     * row and writes cells, it must run inside a write transaction.
     */
    public static MesRcWpentryPlanModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row is created before any key is read. true is the accept-default-value argument and
        // no fields are excluded, so values the model assigns during its own construction reach
        // the row.
        MesRcWpentryPlanModel obj = realm.createObjectInternal(MesRcWpentryPlanModel.class, true, Collections.<String> emptyList());
        // The cast to the proxy interface lets each realmSet$ call reach the managed proxy, whose
        // setters write straight to the row.
        final MesRcWpentryPlanModelRealmProxyInterface objProxy = (MesRcWpentryPlanModelRealmProxyInterface) obj;
        // has() is checked before isNull(). A missing key is skipped, while a key present with
        // JSON null is an error for this required field.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // Thrown after createObjectInternal, so the row already exists, and fields earlier
                // in this sequence have already been written. Whether any of it remains depends on
                // how the caller's transaction handles the exception.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong coerces numeric JSON, so 12.9 stores 12 and the string "12" stores 12.
                // Text that is not a number throws JSONException.
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'company_id' to null.");
            } else {
                objProxy.realmSet$company_id((long) json.getLong("company_id"));
            }
        }
        // Nullable string: JSON null stores a null cell rather than failing.
        if (json.has("rc_bill_no")) {
            if (json.isNull("rc_bill_no")) {
                objProxy.realmSet$rc_bill_no(null);
            } else {
                // getString also accepts non-string JSON values and returns their text, so a JSON
                // value of 42 for rc_bill_no stores the string "42".
                objProxy.realmSet$rc_bill_no((String) json.getString("rc_bill_no"));
            }
        }
        if (json.has("sku_name")) {
            if (json.isNull("sku_name")) {
                objProxy.realmSet$sku_name(null);
            } else {
                objProxy.realmSet$sku_name((String) json.getString("sku_name"));
            }
        }
        if (json.has("sku_no")) {
            if (json.isNull("sku_no")) {
                objProxy.realmSet$sku_no(null);
            } else {
                objProxy.realmSet$sku_no((String) json.getString("sku_no"));
            }
        }
        if (json.has("product_detail")) {
            if (json.isNull("product_detail")) {
                objProxy.realmSet$product_detail(null);
            } else {
                objProxy.realmSet$product_detail((String) json.getString("product_detail"));
            }
        }
        if (json.has("order_no")) {
            if (json.isNull("order_no")) {
                objProxy.realmSet$order_no(null);
            } else {
                objProxy.realmSet$order_no((String) json.getString("order_no"));
            }
        }
        if (json.has("wp_id")) {
            if (json.isNull("wp_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
            } else {
                objProxy.realmSet$wp_id((long) json.getLong("wp_id"));
            }
        }
        if (json.has("wp_name")) {
            if (json.isNull("wp_name")) {
                objProxy.realmSet$wp_name(null);
            } else {
                objProxy.realmSet$wp_name((String) json.getString("wp_name"));
            }
        }
        if (json.has("wp_number")) {
            if (json.isNull("wp_number")) {
                objProxy.realmSet$wp_number(null);
            } else {
                objProxy.realmSet$wp_number((String) json.getString("wp_number"));
            }
        }
        if (json.has("dept_name")) {
            if (json.isNull("dept_name")) {
                objProxy.realmSet$dept_name(null);
            } else {
                objProxy.realmSet$dept_name((String) json.getString("dept_name"));
            }
        }
        if (json.has("dept_id")) {
            if (json.isNull("dept_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dept_id' to null.");
            } else {
                objProxy.realmSet$dept_id((long) json.getLong("dept_id"));
            }
        }
        // getDouble also converts integral JSON numbers, so a value of 3 is stored as 3.0.
        if (json.has("jobbill_uqty")) {
            if (json.isNull("jobbill_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobbill_uqty' to null.");
            } else {
                objProxy.realmSet$jobbill_uqty((double) json.getDouble("jobbill_uqty"));
            }
        }
        if (json.has("exe_jobbill_uqty")) {
            if (json.isNull("exe_jobbill_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'exe_jobbill_uqty' to null.");
            } else {
                objProxy.realmSet$exe_jobbill_uqty((double) json.getDouble("exe_jobbill_uqty"));
            }
        }
        if (json.has("subplus_jobbill_uqty")) {
            if (json.isNull("subplus_jobbill_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subplus_jobbill_uqty' to null.");
            } else {
                objProxy.realmSet$subplus_jobbill_uqty((double) json.getDouble("subplus_jobbill_uqty"));
            }
        }
        if (json.has("operate_date")) {
            if (json.isNull("operate_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'operate_date' to null.");
            } else {
                objProxy.realmSet$operate_date((long) json.getLong("operate_date"));
            }
        }
        if (json.has("status_name")) {
            if (json.isNull("status_name")) {
                objProxy.realmSet$status_name(null);
            } else {
                objProxy.realmSet$status_name((String) json.getString("status_name"));
            }
        }
        if (json.has("wc_id")) {
            if (json.isNull("wc_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wc_id' to null.");
            } else {
                objProxy.realmSet$wc_id((long) json.getLong("wc_id"));
            }
        }
        if (json.has("wc_number")) {
            if (json.isNull("wc_number")) {
                objProxy.realmSet$wc_number(null);
            } else {
                objProxy.realmSet$wc_number((String) json.getString("wc_number"));
            }
        }
        if (json.has("wc_name")) {
            if (json.isNull("wc_name")) {
                objProxy.realmSet$wc_name(null);
            } else {
                objProxy.realmSet$wc_name((String) json.getString("wc_name"));
            }
        }
        // The returned object is the managed proxy, not a plain model. It is usable only while its
        // Realm stays open on this thread.
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged model, then copies it into the Realm in one
     * step. Nothing touches the Realm until the whole object has been read, so a null for a
     * required field throws before any row exists.
     */
    public static MesRcWpentryPlanModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This is a plain instance, so realmSet$ calls on it are handled by the model class itself
        // rather than by a table row.
        MesRcWpentryPlanModel obj = new MesRcWpentryPlanModel();
        final MesRcWpentryPlanModelRealmProxyInterface objProxy = (MesRcWpentryPlanModelRealmProxyInterface) obj;
        // Expects the next token to start an object; any other token makes JsonReader throw before
        // anything is set.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are compared exactly and case-sensitively, so a key differing only in case
            // falls through to skipValue. A key given twice is applied twice, and the later value
            // wins.
            if (name.equals("id")) {
                // peek decides the null handling before any value is consumed.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader sits after the
                    // value even though this object is then abandoned.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong also parses a quoted number. A fractional or out-of-range value
                    // makes JsonReader throw NumberFormatException.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("company_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'company_id' to null.");
                } else {
                    objProxy.realmSet$company_id((long) reader.nextLong());
                }
            } else if (name.equals("rc_bill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rc_bill_no(null);
                } else {
                    objProxy.realmSet$rc_bill_no((String) reader.nextString());
                }
            } else if (name.equals("sku_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sku_name(null);
                } else {
                    objProxy.realmSet$sku_name((String) reader.nextString());
                }
            } else if (name.equals("sku_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sku_no(null);
                } else {
                    objProxy.realmSet$sku_no((String) reader.nextString());
                }
            } else if (name.equals("product_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$product_detail(null);
                } else {
                    objProxy.realmSet$product_detail((String) reader.nextString());
                }
            } else if (name.equals("order_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$order_no(null);
                } else {
                    objProxy.realmSet$order_no((String) reader.nextString());
                }
            } else if (name.equals("wp_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
                } else {
                    objProxy.realmSet$wp_id((long) reader.nextLong());
                }
            } else if (name.equals("wp_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_name(null);
                } else {
                    objProxy.realmSet$wp_name((String) reader.nextString());
                }
            } else if (name.equals("wp_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_number(null);
                } else {
                    objProxy.realmSet$wp_number((String) reader.nextString());
                }
            } else if (name.equals("dept_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dept_name(null);
                } else {
                    objProxy.realmSet$dept_name((String) reader.nextString());
                }
            } else if (name.equals("dept_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dept_id' to null.");
                } else {
                    objProxy.realmSet$dept_id((long) reader.nextLong());
                }
            } else if (name.equals("jobbill_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'jobbill_uqty' to null.");
                } else {
                    // nextDouble accepts integral and quoted numbers as well, so 4 is stored as
                    // 4.0.
                    objProxy.realmSet$jobbill_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("exe_jobbill_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'exe_jobbill_uqty' to null.");
                } else {
                    objProxy.realmSet$exe_jobbill_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("subplus_jobbill_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subplus_jobbill_uqty' to null.");
                } else {
                    objProxy.realmSet$subplus_jobbill_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("operate_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'operate_date' to null.");
                } else {
                    objProxy.realmSet$operate_date((long) reader.nextLong());
                }
            } else if (name.equals("status_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status_name(null);
                } else {
                    objProxy.realmSet$status_name((String) reader.nextString());
                }
            } else if (name.equals("wc_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wc_id' to null.");
                } else {
                    objProxy.realmSet$wc_id((long) reader.nextLong());
                }
            } else if (name.equals("wc_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wc_number(null);
                } else {
                    objProxy.realmSet$wc_number((String) reader.nextString());
                }
            } else if (name.equals("wc_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wc_name(null);
                } else {
                    objProxy.realmSet$wc_name((String) reader.nextString());
                }
            } else {
                // Unknown keys are consumed whole, including any nested object or array, so extra
                // fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader positioned on whatever follows, such as
        // the next element of an enclosing array.
        reader.endObject();
        // copyToRealm stores the unmanaged instance and returns a managed counterpart; obj itself
        // stays a plain object. This step needs an open write transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * Decides whether object needs copying. A proxy already in a Realm at the same path is
     * returned unchanged, and one from another thread is rejected. Everything else goes through
     * the cache or copy.
     */
    public static MesRcWpentryPlanModel copyOrUpdate(Realm realm, MesRcWpentryPlanModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Only proxies bound to a Realm are checked here; a plain model or an unbound proxy
            // goes straight to the cache lookup.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread is compared before the path, so an object from another thread is
                // refused even when it points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object is already stored in this Realm. A proxy from a
                // different file on this thread falls through and is copied as a new row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them, so a source seen
        // again while the same cache is in use yields the existing row instead of a new one.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MesRcWpentryPlanModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all twenty fields from newObject through the proxy interface.
     * This works for plain models and for proxies from other Realms, since both are cast to that
     * interface.
     */
    public static MesRcWpentryPlanModel copy(Realm realm, MesRcWpentryPlanModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // copy is public, so the cache check is repeated here for direct callers.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (MesRcWpentryPlanModel) realmObjectProxy;
        }

        // false is the accept-default-value argument, so values the model assigns during its own
        // construction are dropped. The row's cells are then set only by the copy lines below.
        MesRcWpentryPlanModel realmObject = realm.createObjectInternal(MesRcWpentryPlanModel.class, false, Collections.<String>emptyList());
        // The object is registered before any field is copied, so a lookup that reaches the same
        // source while this copy is in progress finds this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final MesRcWpentryPlanModelRealmProxyInterface realmObjectSource = (MesRcWpentryPlanModelRealmProxyInterface) newObject;
        final MesRcWpentryPlanModelRealmProxyInterface realmObjectCopy = (MesRcWpentryPlanModelRealmProxyInterface) realmObject;
        // Reads through the source's realmGet$ and writes through realmSet$ after construction.
        // Each write therefore passes checkIfValid on the target and needs an open write
        // transaction.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$company_id(realmObjectSource.realmGet$company_id());
        realmObjectCopy.realmSet$rc_bill_no(realmObjectSource.realmGet$rc_bill_no());
        realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
        realmObjectCopy.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
        realmObjectCopy.realmSet$product_detail(realmObjectSource.realmGet$product_detail());
        realmObjectCopy.realmSet$order_no(realmObjectSource.realmGet$order_no());
        realmObjectCopy.realmSet$wp_id(realmObjectSource.realmGet$wp_id());
        realmObjectCopy.realmSet$wp_name(realmObjectSource.realmGet$wp_name());
        realmObjectCopy.realmSet$wp_number(realmObjectSource.realmGet$wp_number());
        realmObjectCopy.realmSet$dept_name(realmObjectSource.realmGet$dept_name());
        realmObjectCopy.realmSet$dept_id(realmObjectSource.realmGet$dept_id());
        realmObjectCopy.realmSet$jobbill_uqty(realmObjectSource.realmGet$jobbill_uqty());
        realmObjectCopy.realmSet$exe_jobbill_uqty(realmObjectSource.realmGet$exe_jobbill_uqty());
        realmObjectCopy.realmSet$subplus_jobbill_uqty(realmObjectSource.realmGet$subplus_jobbill_uqty());
        realmObjectCopy.realmSet$operate_date(realmObjectSource.realmGet$operate_date());
        realmObjectCopy.realmSet$status_name(realmObjectSource.realmGet$status_name());
        realmObjectCopy.realmSet$wc_id(realmObjectSource.realmGet$wc_id());
        realmObjectCopy.realmSet$wc_number(realmObjectSource.realmGet$wc_number());
        realmObjectCopy.realmSet$wc_name(realmObjectSource.realmGet$wc_name());
        // Returns the new managed proxy; newObject is left as it was.
        return realmObject;
    }

    /**
     * Adds object as a new row through native table calls, bypassing the proxy setters, and
     * returns the row index. The cache records which row each source went to.
     */
    public static long insert(Realm realm, MesRcWpentryPlanModel object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this path is not inserted again. Its current row
        // index is returned and, unlike in the batch version, it is not added to the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, native pointer and column info are fetched on every single insert; the batch
        // version fetches them once.
        Table table = realm.getTable(MesRcWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesRcWpentryPlanModelColumnInfo columnInfo = (MesRcWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(MesRcWpentryPlanModel.class);
        // createRow adds a row to the table and returns its index, which is cached before any cell
        // is filled.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Each cell is written by column index and row index with false as the final argument,
        // unlike the true used by the setters' construction branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$company_id(), false);
        // A null string is skipped rather than written, so the cell keeps the value the new row
        // was created with.
        String realmGet$rc_bill_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        }
        String realmGet$sku_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        String realmGet$sku_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        String realmGet$product_detail = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$product_detail();
        if (realmGet$product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
        }
        String realmGet$order_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$order_no();
        if (realmGet$order_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_id(), false);
        String realmGet$wp_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        }
        String realmGet$wp_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_number();
        if (realmGet$wp_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
        }
        String realmGet$dept_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_name();
        if (realmGet$dept_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_id(), false);
        // Doubles are written as they are. There is no null case, since the getters return
        // primitives.
        Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$jobbill_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$exe_jobbill_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$subplus_jobbill_uqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$operate_date(), false);
        String realmGet$status_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$status_name();
        if (realmGet$status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_id(), false);
        String realmGet$wc_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_number();
        if (realmGet$wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
        }
        String realmGet$wc_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        }
        // The index returned is the same value stored in the cache for object.
        return rowIndex;
    }

    /**
     * Batch form of insert. Each element is cast to this model, so any other type stops the loop
     * with ClassCastException after earlier elements were already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Looked up once before the loop and reused for every element, since all of them go into
        // the same table.
        Table table = realm.getTable(MesRcWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesRcWpentryPlanModelColumnInfo columnInfo = (MesRcWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(MesRcWpentryPlanModel.class);
        MesRcWpentryPlanModel object = null;
        while (objects.hasNext()) {
            object = (MesRcWpentryPlanModel) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or was inserted earlier with the same cache, gets only one row.
            if(!cache.containsKey(object)) {
                // A managed object at this path is recorded with its existing row index and not
                // copied; continue then moves on without writing any cells.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the steps match the single-object insert: a new row, a cache entry,
                // then every field, with null strings skipped.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$company_id(), false);
                String realmGet$rc_bill_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                }
                String realmGet$sku_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                String realmGet$sku_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                String realmGet$product_detail = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$product_detail();
                if (realmGet$product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
                }
                String realmGet$order_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$order_no();
                if (realmGet$order_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_id(), false);
                String realmGet$wp_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                }
                String realmGet$wp_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_number();
                if (realmGet$wp_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
                }
                String realmGet$dept_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_name();
                if (realmGet$dept_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_id(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$jobbill_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$exe_jobbill_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$subplus_jobbill_uqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$operate_date(), false);
                String realmGet$status_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$status_name();
                if (realmGet$status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_id(), false);
                String realmGet$wc_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_number();
                if (realmGet$wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
                }
                String realmGet$wc_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                }
            }
        }
    }

    /**
     * Same shape as insert, except that a null string is written explicitly with nativeSetNull
     * instead of being skipped. A proxy already managed at this path returns its existing row
     * index without any writes.
     */
    public static long insertOrUpdate(Realm realm, MesRcWpentryPlanModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MesRcWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesRcWpentryPlanModelColumnInfo columnInfo = (MesRcWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(MesRcWpentryPlanModel.class);
        // No lookup of an existing row is made; the row index always comes from createRow.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$company_id(), false);
        String realmGet$rc_bill_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        } else {
            // Null is written explicitly, so the cell ends up null whatever the new row held. This
            // is the one point where the insertOrUpdate helpers differ from the insert helpers.
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
        }
        String realmGet$sku_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$sku_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        String realmGet$product_detail = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$product_detail();
        if (realmGet$product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.product_detailIndex, rowIndex, false);
        }
        String realmGet$order_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$order_no();
        if (realmGet$order_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.order_noIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_id(), false);
        String realmGet$wp_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
        }
        String realmGet$wp_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_number();
        if (realmGet$wp_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, false);
        }
        String realmGet$dept_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_name();
        if (realmGet$dept_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_id(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$jobbill_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$exe_jobbill_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$subplus_jobbill_uqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$operate_date(), false);
        String realmGet$status_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$status_name();
        if (realmGet$status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.status_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_id(), false);
        String realmGet$wc_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_number();
        if (realmGet$wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, false);
        }
        String realmGet$wc_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and managed-object shortcut as
     * the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesRcWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesRcWpentryPlanModelColumnInfo columnInfo = (MesRcWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(MesRcWpentryPlanModel.class);
        MesRcWpentryPlanModel object = null;
        while (objects.hasNext()) {
            object = (MesRcWpentryPlanModel) objects.next();
            // The cache check limits duplicate elements to one row per object and respects rows
            // recorded by earlier calls that shared this cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$company_id(), false);
                String realmGet$rc_bill_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                } else {
                    // As in the single version, a null string becomes an explicit null cell.
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
                }
                String realmGet$sku_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                String realmGet$sku_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                }
                String realmGet$product_detail = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$product_detail();
                if (realmGet$product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_detailIndex, rowIndex, false);
                }
                String realmGet$order_no = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$order_no();
                if (realmGet$order_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.order_noIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_id(), false);
                String realmGet$wp_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
                }
                String realmGet$wp_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wp_number();
                if (realmGet$wp_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, false);
                }
                String realmGet$dept_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_name();
                if (realmGet$dept_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$dept_id(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$jobbill_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$exe_jobbill_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$subplus_jobbill_uqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.operate_dateIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$operate_date(), false);
                String realmGet$status_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$status_name();
                if (realmGet$status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.status_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_id(), false);
                String realmGet$wc_number = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_number();
                if (realmGet$wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, false);
                }
                String realmGet$wc_name = ((MesRcWpentryPlanModelRealmProxyInterface)object).realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain model that holds its own field values. The cache
     * records, for each source, the plain copy and the smallest depth it was made at.
     */
    public static MesRcWpentryPlanModel createDetachedCopy(MesRcWpentryPlanModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for null input or when past maxDepth. For example, with maxDepth 0, a call
        // at currentDepth 0 copies and a call at currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object, so reaching the same source twice
        // reuses one plain copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MesRcWpentryPlanModel standaloneObject;
        // On the first visit a fresh model is made and stored, with the current depth as its
        // minimum, before any field is read.
        if (cachedObject == null) {
            standaloneObject = new MesRcWpentryPlanModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // If the source was already copied at this depth or a shallower one, the earlier copy
            // is returned untouched. With minDepth 2, a visit at depth 3 returns the cached copy,
            // while a visit at depth 1 falls through and refills it.
            if (currentDepth >= cachedObject.minDepth) {
                return (MesRcWpentryPlanModel)cachedObject.object;
            }
            standaloneObject = (MesRcWpentryPlanModel) cachedObject.object;
            // Lowering minDepth records that the copy now exists at the shallower depth, so later
            // visits at that depth or deeper reuse it.
            cachedObject.minDepth = currentDepth;
        }
        final MesRcWpentryPlanModelRealmProxyInterface standaloneObjectProxy = (MesRcWpentryPlanModelRealmProxyInterface) standaloneObject;
        final MesRcWpentryPlanModelRealmProxyInterface realmObjectProxy = (MesRcWpentryPlanModelRealmProxyInterface) realmObject;
        // The target is plain, so these setters write the model's own fields. All twenty fields
        // are scalars with no links to other objects, so the depth arguments only decide whether
        // this one object is copied.
        standaloneObjectProxy.realmSet$id(realmObjectProxy.realmGet$id());
        standaloneObjectProxy.realmSet$company_id(realmObjectProxy.realmGet$company_id());
        standaloneObjectProxy.realmSet$rc_bill_no(realmObjectProxy.realmGet$rc_bill_no());
        standaloneObjectProxy.realmSet$sku_name(realmObjectProxy.realmGet$sku_name());
        standaloneObjectProxy.realmSet$sku_no(realmObjectProxy.realmGet$sku_no());
        standaloneObjectProxy.realmSet$product_detail(realmObjectProxy.realmGet$product_detail());
        standaloneObjectProxy.realmSet$order_no(realmObjectProxy.realmGet$order_no());
        standaloneObjectProxy.realmSet$wp_id(realmObjectProxy.realmGet$wp_id());
        standaloneObjectProxy.realmSet$wp_name(realmObjectProxy.realmGet$wp_name());
        standaloneObjectProxy.realmSet$wp_number(realmObjectProxy.realmGet$wp_number());
        standaloneObjectProxy.realmSet$dept_name(realmObjectProxy.realmGet$dept_name());
        standaloneObjectProxy.realmSet$dept_id(realmObjectProxy.realmGet$dept_id());
        standaloneObjectProxy.realmSet$jobbill_uqty(realmObjectProxy.realmGet$jobbill_uqty());
        standaloneObjectProxy.realmSet$exe_jobbill_uqty(realmObjectProxy.realmGet$exe_jobbill_uqty());
        standaloneObjectProxy.realmSet$subplus_jobbill_uqty(realmObjectProxy.realmGet$subplus_jobbill_uqty());
        standaloneObjectProxy.realmSet$operate_date(realmObjectProxy.realmGet$operate_date());
        standaloneObjectProxy.realmSet$status_name(realmObjectProxy.realmGet$status_name());
        standaloneObjectProxy.realmSet$wc_id(realmObjectProxy.realmGet$wc_id());
        standaloneObjectProxy.realmSet$wc_number(realmObjectProxy.realmGet$wc_number());
        standaloneObjectProxy.realmSet$wc_name(realmObjectProxy.realmGet$wc_name());
        return standaloneObject;
    }

    /**
     * Describes the proxy with every field in schema order. Reads go through the realmGet$
     * accessors, so each value is fetched from the row at call time.
     */
    @Override
    public String toString() {
        // An invalid proxy, such as one whose row was deleted or whose Realm is closed, prints
        // Invalid object instead of reading cells and failing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The result looks like MesRcWpentryPlanModel =
        // proxy[{id:5},{company_id:2},{rc_bill_no:null},...], with commas between the braces and
        // none after the last field.
        StringBuilder stringBuilder = new StringBuilder("MesRcWpentryPlanModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(realmGet$company_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_bill_no:");
        // A null string prints as the word null, exactly as a stored string with that text would,
        // so the output cannot tell the two apart.
        stringBuilder.append(realmGet$rc_bill_no() != null ? realmGet$rc_bill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_name:");
        stringBuilder.append(realmGet$sku_name() != null ? realmGet$sku_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_no:");
        stringBuilder.append(realmGet$sku_no() != null ? realmGet$sku_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_detail:");
        stringBuilder.append(realmGet$product_detail() != null ? realmGet$product_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_no:");
        stringBuilder.append(realmGet$order_no() != null ? realmGet$order_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_id:");
        stringBuilder.append(realmGet$wp_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_name:");
        stringBuilder.append(realmGet$wp_name() != null ? realmGet$wp_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_number:");
        stringBuilder.append(realmGet$wp_number() != null ? realmGet$wp_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dept_name:");
        stringBuilder.append(realmGet$dept_name() != null ? realmGet$dept_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dept_id:");
        stringBuilder.append(realmGet$dept_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobbill_uqty:");
        // Doubles print through StringBuilder.append(double), so a stored 3 appears as 3.0.
        stringBuilder.append(realmGet$jobbill_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exe_jobbill_uqty:");
        stringBuilder.append(realmGet$exe_jobbill_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subplus_jobbill_uqty:");
        stringBuilder.append(realmGet$subplus_jobbill_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operate_date:");
        stringBuilder.append(realmGet$operate_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_name:");
        stringBuilder.append(realmGet$status_name() != null ? realmGet$status_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_id:");
        stringBuilder.append(realmGet$wc_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_number:");
        stringBuilder.append(realmGet$wc_number() != null ? realmGet$wc_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_name:");
        stringBuilder.append(realmGet$wc_name() != null ? realmGet$wc_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run. Static helpers call this on any
     * RealmObjectProxy to reach its Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not field values: Realm path, table name and row index, combined
     * with 17 and 31. Two proxies for the same row hash alike, and changing a field does not alter
     * the hash.
     */
    @Override
    public int hashCode() {
        // Reads proxyState without a null check, so calling hashCode on a proxy that was never
        // bound throws NullPointerException.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its halves. Index 5 gives 5, while index
        // 4294967297 (high half 1, low half 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm at
     * the same path. Field values are not compared, which keeps this consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain MesRcWpentryPlanModel never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        MesRcWpentryPlanModelRealmProxy aMesRcWpentryPlanModel = (MesRcWpentryPlanModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesRcWpentryPlanModel.proxyState.getRealm$realm().getPath();
        // The comparison tolerates nulls: two null paths count as equal, while one null and one
        // non-null count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesRcWpentryPlanModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table checks have ruled out proxies
        // from other files or tables.
        if (proxyState.getRow$realm().getIndex() != aMesRcWpentryPlanModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the fixed table name: the class_ prefix plus the model name used in the schema
     * builder.
     */
    public static String getTableName() {
        return "class_MesRcWpentryPlanModel";
    }
}
