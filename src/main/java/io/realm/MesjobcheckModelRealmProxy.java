/*
 * Binds MesjobcheckModel objects to rows of the Realm table class_MesjobcheckModel. The table is
 * flat, with 44 columns and no links: 11 long, 13 double and 20 string columns. The nested
 * column-info class resolves each field name to a column index once per schema, and every
 * accessor, insert and copy path uses those indexes to reach a cell. A managed instance carries a
 * ProxyState, filled at most once by realm$injectObjectContext, which holds the Realm, the Row and
 * the construction flags that the setters consult. Objects enter a Realm through JSON (org.json or
 * Android's JsonReader), through copy and copyOrUpdate, or through the bulk insert paths that
 * write straight to the native table, and createDetachedCopy takes them back out as plain objects.
 * A column added or removed has to be mirrored in every field list below, and all of them walk the
 * fields in the same order.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;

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
 * Proxy subclass of MesjobcheckModel that implements the realmGet$ and realmSet$ accessors of
 * MesjobcheckModelRealmProxyInterface as reads and writes on the bound row. Values therefore live
 * in the row rather than in this object. The instance state is only columnInfo and proxyState. The
 * static methods serve the surrounding Realm machinery for this one model class.
 */
@SuppressWarnings({"unchecked", "cast", "RedundantCast"})
public class MesjobcheckModelRealmProxy extends MesjobcheckModel
    implements RealmObjectProxy, MesjobcheckModelRealmProxyInterface {

    // Maps each of the 44 persisted field names to its column index in the live schema. Indexes
    // are found by name rather than assumed from declaration order, so they stay right even if the
    // physical column order of the table differs from the order written here.
    static final class MesjobcheckModelColumnInfo extends ColumnInfo {
        /**
         * Each long below is the column index for the field of the same name, and the accessors
         * read it as columnInfo.xxxIndex. The fields are plain and non-final because copy(src,
         * dst) overwrites every one of them.
         */
        long idIndex;
        long rc_noIndex;
        long jobbill_noIndex;
        long sku_noIndex;
        long sku_nameIndex;
        long product_detailIndex;
        long jobbill_idIndex;
        long rc_idIndex;
        long wc_idIndex;
        long wc_nameIndex;
        long uqtyIndex;
        long unqutype_nameIndex;
        long wp_nameIndex;
        long emp_idIndex;
        long emp_nameIndex;
        long exe_uqtyIndex;
        long ok_uqtyIndex;
        long subplus_uqtyIndex;
        long scrap_uqtyIndex;
        long wpentry_idIndex;
        long jobreport_idIndex;
        long roughplace_idIndex;
        long castingnumberIndex;
        long serialnumberIndex;
        long usually_unit_exchange_rateIndex;
        long usually_unit_decimalIndex;
        long work_idIndex;
        long work_noIndex;
        long dept_idIndex;
        long dept_nameIndex;
        long dept_numberIndex;
        long wp_idIndex;
        long noteIndex;
        long jobbill_uqtyIndex;
        long exe_jobbill_uqtyIndex;
        long subplus_jobbill_uqtyIndex;
        long rc_bill_noIndex;
        long transfer_can_out_uqtyIndex;
        long transfer_upwpout_uqtyIndex;
        long transfer_downwpin_uqtyIndex;
        long bill_dateIndex;
        long prodescIndex;
        long status_nameIndex;
        long order_noIndex;

        /**
         * Builds the mapping from the OsSchemaInfo of an opened Realm by asking the
         * MesjobcheckModel object schema for each column in turn. Within this class it is reached
         * only through createColumnInfo.
         */
        MesjobcheckModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 44 equals the number of addColumnDetails calls below, one per field; change it
            // together with them whenever the column set changes.
            super(44);
            // The lookup uses the bare class name MesjobcheckModel, while getTableName reports the
            // same table under its class_ prefixed name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesjobcheckModel");
            // addColumnDetails returns the index it registered for the name, and that index is
            // kept so accessors reach the cell without a name lookup on every read or write.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.rc_noIndex = addColumnDetails("rc_no", objectSchemaInfo);
            this.jobbill_noIndex = addColumnDetails("jobbill_no", objectSchemaInfo);
            this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.product_detailIndex = addColumnDetails("product_detail", objectSchemaInfo);
            this.jobbill_idIndex = addColumnDetails("jobbill_id", objectSchemaInfo);
            this.rc_idIndex = addColumnDetails("rc_id", objectSchemaInfo);
            this.wc_idIndex = addColumnDetails("wc_id", objectSchemaInfo);
            this.wc_nameIndex = addColumnDetails("wc_name", objectSchemaInfo);
            this.uqtyIndex = addColumnDetails("uqty", objectSchemaInfo);
            this.unqutype_nameIndex = addColumnDetails("unqutype_name", objectSchemaInfo);
            this.wp_nameIndex = addColumnDetails("wp_name", objectSchemaInfo);
            this.emp_idIndex = addColumnDetails("emp_id", objectSchemaInfo);
            this.emp_nameIndex = addColumnDetails("emp_name", objectSchemaInfo);
            this.exe_uqtyIndex = addColumnDetails("exe_uqty", objectSchemaInfo);
            this.ok_uqtyIndex = addColumnDetails("ok_uqty", objectSchemaInfo);
            this.subplus_uqtyIndex = addColumnDetails("subplus_uqty", objectSchemaInfo);
            this.scrap_uqtyIndex = addColumnDetails("scrap_uqty", objectSchemaInfo);
            this.wpentry_idIndex = addColumnDetails("wpentry_id", objectSchemaInfo);
            this.jobreport_idIndex = addColumnDetails("jobreport_id", objectSchemaInfo);
            this.roughplace_idIndex = addColumnDetails("roughplace_id", objectSchemaInfo);
            this.castingnumberIndex = addColumnDetails("castingnumber", objectSchemaInfo);
            this.serialnumberIndex = addColumnDetails("serialnumber", objectSchemaInfo);
            this.usually_unit_exchange_rateIndex = addColumnDetails("usually_unit_exchange_rate", objectSchemaInfo);
            this.usually_unit_decimalIndex = addColumnDetails("usually_unit_decimal", objectSchemaInfo);
            this.work_idIndex = addColumnDetails("work_id", objectSchemaInfo);
            this.work_noIndex = addColumnDetails("work_no", objectSchemaInfo);
            this.dept_idIndex = addColumnDetails("dept_id", objectSchemaInfo);
            this.dept_nameIndex = addColumnDetails("dept_name", objectSchemaInfo);
            this.dept_numberIndex = addColumnDetails("dept_number", objectSchemaInfo);
            this.wp_idIndex = addColumnDetails("wp_id", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", objectSchemaInfo);
            this.jobbill_uqtyIndex = addColumnDetails("jobbill_uqty", objectSchemaInfo);
            this.exe_jobbill_uqtyIndex = addColumnDetails("exe_jobbill_uqty", objectSchemaInfo);
            this.subplus_jobbill_uqtyIndex = addColumnDetails("subplus_jobbill_uqty", objectSchemaInfo);
            this.rc_bill_noIndex = addColumnDetails("rc_bill_no", objectSchemaInfo);
            this.transfer_can_out_uqtyIndex = addColumnDetails("transfer_can_out_uqty", objectSchemaInfo);
            this.transfer_upwpout_uqtyIndex = addColumnDetails("transfer_upwpout_uqty", objectSchemaInfo);
            this.transfer_downwpin_uqtyIndex = addColumnDetails("transfer_downwpin_uqty", objectSchemaInfo);
            this.bill_dateIndex = addColumnDetails("bill_date", objectSchemaInfo);
            this.prodescIndex = addColumnDetails("prodesc", objectSchemaInfo);
            this.status_nameIndex = addColumnDetails("status_name", objectSchemaInfo);
            this.order_noIndex = addColumnDetails("order_no", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base class records the mutable flag, then
         * copy(src, this) takes over all 44 index values from src.
         */
        MesjobcheckModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh MesjobcheckModelColumnInfo holding the same indexes, with mutability
         * chosen by the caller; the source object is left unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MesjobcheckModelColumnInfo(this, mutable);
        }

        /**
         * Overwrites every index field of rawDst with the matching one from rawSrc. Both arguments
         * are cast to this class, so passing the column info of another model fails with
         * ClassCastException before anything is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MesjobcheckModelColumnInfo src = (MesjobcheckModelColumnInfo) rawSrc;
            final MesjobcheckModelColumnInfo dst = (MesjobcheckModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.rc_noIndex = src.rc_noIndex;
            dst.jobbill_noIndex = src.jobbill_noIndex;
            dst.sku_noIndex = src.sku_noIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.product_detailIndex = src.product_detailIndex;
            dst.jobbill_idIndex = src.jobbill_idIndex;
            dst.rc_idIndex = src.rc_idIndex;
            dst.wc_idIndex = src.wc_idIndex;
            dst.wc_nameIndex = src.wc_nameIndex;
            dst.uqtyIndex = src.uqtyIndex;
            dst.unqutype_nameIndex = src.unqutype_nameIndex;
            dst.wp_nameIndex = src.wp_nameIndex;
            dst.emp_idIndex = src.emp_idIndex;
            dst.emp_nameIndex = src.emp_nameIndex;
            dst.exe_uqtyIndex = src.exe_uqtyIndex;
            dst.ok_uqtyIndex = src.ok_uqtyIndex;
            dst.subplus_uqtyIndex = src.subplus_uqtyIndex;
            dst.scrap_uqtyIndex = src.scrap_uqtyIndex;
            dst.wpentry_idIndex = src.wpentry_idIndex;
            dst.jobreport_idIndex = src.jobreport_idIndex;
            dst.roughplace_idIndex = src.roughplace_idIndex;
            dst.castingnumberIndex = src.castingnumberIndex;
            dst.serialnumberIndex = src.serialnumberIndex;
            dst.usually_unit_exchange_rateIndex = src.usually_unit_exchange_rateIndex;
            dst.usually_unit_decimalIndex = src.usually_unit_decimalIndex;
            dst.work_idIndex = src.work_idIndex;
            dst.work_noIndex = src.work_noIndex;
            dst.dept_idIndex = src.dept_idIndex;
            dst.dept_nameIndex = src.dept_nameIndex;
            dst.dept_numberIndex = src.dept_numberIndex;
            dst.wp_idIndex = src.wp_idIndex;
            dst.noteIndex = src.noteIndex;
            dst.jobbill_uqtyIndex = src.jobbill_uqtyIndex;
            dst.exe_jobbill_uqtyIndex = src.exe_jobbill_uqtyIndex;
            dst.subplus_jobbill_uqtyIndex = src.subplus_jobbill_uqtyIndex;
            dst.rc_bill_noIndex = src.rc_bill_noIndex;
            dst.transfer_can_out_uqtyIndex = src.transfer_can_out_uqtyIndex;
            dst.transfer_upwpout_uqtyIndex = src.transfer_upwpout_uqtyIndex;
            dst.transfer_downwpin_uqtyIndex = src.transfer_downwpin_uqtyIndex;
            dst.bill_dateIndex = src.bill_dateIndex;
            dst.prodescIndex = src.prodescIndex;
            dst.status_nameIndex = src.status_nameIndex;
            dst.order_noIndex = src.order_noIndex;
        }
    }

    // Schema this proxy expects. createExpectedObjectSchemaInfo builds it once when the class
    // loads, and getExpectedObjectSchemaInfo hands out the same instance every time.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    // Column indexes for this instance, taken from the object context in
    // realm$injectObjectContext; it stays null until that method runs.
    private MesjobcheckModelColumnInfo columnInfo;
    // Holds the Realm, the Row and the construction flags for this managed instance. Every
    // accessor dereferences it, so none of them may run before realm$injectObjectContext has set
    // it.
    private ProxyState<MesjobcheckModel> proxyState;
    // Field names in column order, wrapped read-only in the static block below so that callers of
    // getFieldNames cannot add or remove names.
    private static final List<String> FIELD_NAMES;
    static {
        // The order here follows the ColumnInfo constructor and the schema builder; keep all three
        // in step when fields change.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("rc_no");
        fieldNames.add("jobbill_no");
        fieldNames.add("sku_no");
        fieldNames.add("sku_name");
        fieldNames.add("product_detail");
        fieldNames.add("jobbill_id");
        fieldNames.add("rc_id");
        fieldNames.add("wc_id");
        fieldNames.add("wc_name");
        fieldNames.add("uqty");
        fieldNames.add("unqutype_name");
        fieldNames.add("wp_name");
        fieldNames.add("emp_id");
        fieldNames.add("emp_name");
        fieldNames.add("exe_uqty");
        fieldNames.add("ok_uqty");
        fieldNames.add("subplus_uqty");
        fieldNames.add("scrap_uqty");
        fieldNames.add("wpentry_id");
        fieldNames.add("jobreport_id");
        fieldNames.add("roughplace_id");
        fieldNames.add("castingnumber");
        fieldNames.add("serialnumber");
        fieldNames.add("usually_unit_exchange_rate");
        fieldNames.add("usually_unit_decimal");
        fieldNames.add("work_id");
        fieldNames.add("work_no");
        fieldNames.add("dept_id");
        fieldNames.add("dept_name");
        fieldNames.add("dept_number");
        fieldNames.add("wp_id");
        fieldNames.add("note");
        fieldNames.add("jobbill_uqty");
        fieldNames.add("exe_jobbill_uqty");
        fieldNames.add("subplus_jobbill_uqty");
        fieldNames.add("rc_bill_no");
        fieldNames.add("transfer_can_out_uqty");
        fieldNames.add("transfer_upwpout_uqty");
        fieldNames.add("transfer_downwpin_uqty");
        fieldNames.add("bill_date");
        fieldNames.add("prodesc");
        fieldNames.add("status_name");
        fieldNames.add("order_no");
        // unmodifiableList makes add or remove on the returned list throw
        // UnsupportedOperationException, and the backing ArrayList is not reachable from outside
        // this block.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    // Package-private constructor for managed instances. proxyState has no initializer of its own,
    // so this constructor relies on realm$injectObjectContext having set it before this body runs;
    // if that has not happened, the call below throws NullPointerException.
    MesjobcheckModelRealmProxy() {
        // Ends the construction phase that every setter tests with isUnderConstruction. Later
        // setter calls take the checked Row path instead of the direct Table path.
        proxyState.setConstructionFinished();
    }

    // Attaches this instance to the object currently described by BaseRealm.objectContext. It
    // copies the column info, Realm, Row, acceptDefaultValue flag and excluded field list into a
    // new ProxyState. It runs at most once per instance: a second call returns at the null check
    // below and keeps the first binding.
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read at the moment of the call, so it must already describe this object's
        // row; later changes to the context do not reach this instance.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries column info for this model; any other ColumnInfo
        // subclass fails here with ClassCastException.
        this.columnInfo = (MesjobcheckModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MesjobcheckModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row
        // or are dropped; the setters below test it first.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    // Reads id from the bound row. checkIfValid comes first, so reading through a Realm that can
    // no longer be used fails there instead of inside the row access. id is a required INTEGER
    // column, and nothing in this class checks it for uniqueness across rows.
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    // Writes id by one of two routes. While the object is still under construction, the value goes
    // straight into this row's cell through the Table with a true flag, but only if the context
    // accepted default values; otherwise the call is silently dropped. After construction, the
    // setter validates the Realm and then writes through the Row. A long has no null case, so
    // there is no null branch.
    public void realmSet$id(long value) {
        // Construction phase: checkIfValid is not called here, and the write bypasses the Row
        // setter.
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false the value is ignored, leaving the cell as the row
            // already had it; the caller gets no sign that the value was discarded.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // row.getIndex() addresses the same cell the Row setter would use, but the write goes
            // through the table with true as the last argument, unlike the false passed by the
            // bulk insert paths.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // Normal path: validation comes first, so a write on an unusable Realm fails before the
        // Row is touched.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    // Reads rc_no. The column is nullable, so a cleared cell comes back as null rather than an
    // empty string, and toString prints that case as the text null.
    public String realmGet$rc_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rc_noIndex);
    }

    // Takes the same two routes as the id setter, with a null check on each route: null becomes
    // setNull and any other String becomes setString. rc_no is nullable in the schema, which is
    // why null is accepted here, while the JSON readers throw on null only for the long and double
    // fields.
    public void realmSet$rc_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null must go through setNull, so setString is only ever reached with a non-null
            // value.
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rc_noIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null split after construction, now through the Row once checkIfValid has passed.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rc_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rc_noIndex, value);
        }
    }

    // Returns jobbill_no after validating the Realm; a null cell comes back as null, with no
    // conversion to an empty string.
    public String realmGet$jobbill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jobbill_noIndex);
    }

    // Nullable string write following the same construction and post-construction routes as rc_no;
    // createOrUpdateUsingJsonObject passes null here for a JSON null instead of rejecting it.
    public void realmSet$jobbill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jobbill_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.jobbill_noIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jobbill_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.jobbill_noIndex, value);
        }
    }

    // Returns sku_no straight from the cell at columnInfo.sku_noIndex. Nothing is cached in the
    // object, so two calls can see different values if the row changes between them.
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
    }

    // Writes sku_no. During construction a dropped call leaves the cell unchanged; afterwards a
    // null clears the cell with setNull and any other text replaces it.
    public void realmSet$sku_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Reads sku_name from the live row. Like every getter here, it throws from checkIfValid rather
    // than returning an old value once the Realm is unusable.
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    // Writes sku_name, null included: through the Table while constructing if defaults are
    // accepted, and through the Row afterwards.
    public void realmSet$sku_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns product_detail or null. toString shows null as the four-letter text null, so an
    // empty string prints as {product_detail:} and null as {product_detail:null}.
    public String realmGet$product_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.product_detailIndex);
    }

    // Nullable write of product_detail. The empty string is a real value here and is stored with
    // setString, distinct from null.
    public void realmSet$product_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Reads jobbill_id as a primitive long. The column is required, and both JSON readers throw on
    // a null jobbill_id instead of storing one.
    @SuppressWarnings("cast")
    public long realmGet$jobbill_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.jobbill_idIndex);
    }

    // Long write with no null branch. During construction it reaches the Table only when defaults
    // are accepted; afterwards it goes through the Row after checkIfValid.
    public void realmSet$jobbill_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.jobbill_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.jobbill_idIndex, value);
    }

    // Reads rc_id, one of the 11 INTEGER columns. The insert paths write it unconditionally
    // because a primitive long has no absent state.
    @SuppressWarnings("cast")
    public long realmGet$rc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.rc_idIndex);
    }

    // Writes rc_id. Any long is stored as given with no range check, so 0 and negative values are
    // kept as they are.
    public void realmSet$rc_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rc_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rc_idIndex, value);
    }

    // Reads wc_id as a long from the cell at columnInfo.wc_idIndex, fetched again on every call.
    @SuppressWarnings("cast")
    public long realmGet$wc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wc_idIndex);
    }

    // Writes wc_id by the same two routes as the other long setters; a call dropped during
    // construction is not reported to the caller.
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

    // Returns wc_name, or null for a null cell. wc_name sits in its own nullable column, separate
    // from the required wc_id column.
    public String realmGet$wc_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wc_nameIndex);
    }

    // Nullable write of wc_name. insertOrUpdate writes an explicit null for a null wc_name, while
    // plain insert skips that cell.
    public void realmSet$wc_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Reads uqty as a double. It is one of the 13 required DOUBLE columns, so a JSON null for it
    // is rejected rather than stored.
    public double realmGet$uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.uqtyIndex);
    }

    // Writes uqty with setDouble, on the Table while constructing (only if defaults are accepted)
    // and on the Row afterwards. The value is stored exactly as passed, since nothing here checks
    // it. createUsingJsonStream feeds it from nextDouble, which in Android's JsonReader also
    // accepts a quoted number such as "2.5".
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

    // Returns unqutype_name or null from the row, after the usual validity check.
    public String realmGet$unqutype_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unqutype_nameIndex);
    }

    // Writes unqutype_name, turning null into setNull on either route; no trimming or length check
    // is applied to the text.
    public void realmSet$unqutype_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unqutype_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unqutype_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unqutype_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unqutype_nameIndex, value);
        }
    }

    // Reads wp_name, a nullable string column that is stored independently of the required wp_id
    // column.
    public String realmGet$wp_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_nameIndex);
    }

    // Writes wp_name; a call made while constructing with defaults refused leaves the cell
    // untouched.
    public void realmSet$wp_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Reads emp_id as a long from the required INTEGER column; both JSON readers reject a null
    // emp_id with IllegalArgumentException.
    @SuppressWarnings("cast")
    public long realmGet$emp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.emp_idIndex);
    }

    // Long write of emp_id through the Table during construction or through the Row afterwards,
    // with the same silent drop when defaults are refused.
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

    // Returns emp_name, or null when the cell is null; the stored text comes back unchanged.
    public String realmGet$emp_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emp_nameIndex);
    }

    // Writes emp_name; null is legal because the schema marks this STRING column as not required.
    public void realmSet$emp_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emp_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.emp_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emp_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emp_nameIndex, value);
        }
    }

    // Reads exe_uqty as a double from the required DOUBLE column; a JSON integer such as 3 arrives
    // here as 3.0.
    public double realmGet$exe_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.exe_uqtyIndex);
    }

    // Writes exe_uqty through one of the two double routes; no relation to uqty or ok_uqty is
    // checked or kept in step.
    public void realmSet$exe_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.exe_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.exe_uqtyIndex, value);
    }

    // Reads ok_uqty from its own DOUBLE column, fetched from the row each time.
    public double realmGet$ok_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.ok_uqtyIndex);
    }

    // Writes ok_uqty; like every double setter it has no null branch, and a JSON null never
    // reaches it because both readers throw first.
    public void realmSet$ok_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.ok_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.ok_uqtyIndex, value);
    }

    // Reads subplus_uqty as a double from the required column at columnInfo.subplus_uqtyIndex.
    public double realmGet$subplus_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.subplus_uqtyIndex);
    }

    // Writes subplus_uqty: through the Table while constructing, if defaults are accepted, and
    // through the Row after checkIfValid otherwise.
    public void realmSet$subplus_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.subplus_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.subplus_uqtyIndex, value);
    }

    // Reads scrap_uqty as a double; values are returned as stored, with no rounding.
    public double realmGet$scrap_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.scrap_uqtyIndex);
    }

    // Writes scrap_uqty exactly as given; no sign or range check is made.
    public void realmSet$scrap_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.scrap_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.scrap_uqtyIndex, value);
    }

    // Reads wpentry_id, a required INTEGER column, as a long.
    @SuppressWarnings("cast")
    public long realmGet$wpentry_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wpentry_idIndex);
    }

    // Writes wpentry_id through the Table or Row route; the value is not checked against any other
    // table.
    public void realmSet$wpentry_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wpentry_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wpentry_idIndex, value);
    }

    // Reads jobreport_id as a long; toString prints it as a plain decimal number.
    @SuppressWarnings("cast")
    public long realmGet$jobreport_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.jobreport_idIndex);
    }

    // Writes jobreport_id by the standard long routes, dropping the call only during construction
    // when defaults are refused.
    public void realmSet$jobreport_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.jobreport_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.jobreport_idIndex, value);
    }

    // Reads roughplace_id as a long from its required column.
    @SuppressWarnings("cast")
    public long realmGet$roughplace_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.roughplace_idIndex);
    }

    // Writes roughplace_id; after construction the write happens only once checkIfValid has
    // passed.
    public void realmSet$roughplace_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.roughplace_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.roughplace_idIndex, value);
    }

    // Returns castingnumber as text or null. It is a STRING column, so a value such as 007 keeps
    // its leading zeros.
    public String realmGet$castingnumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.castingnumberIndex);
    }

    // Writes castingnumber, with null mapped to setNull on both routes.
    public void realmSet$castingnumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.castingnumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.castingnumberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.castingnumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.castingnumberIndex, value);
        }
    }

    // Returns serialnumber as stored text, or null for a null cell.
    public String realmGet$serialnumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serialnumberIndex);
    }

    // Writes serialnumber; the empty string and null stay distinct, because only null goes to
    // setNull.
    public void realmSet$serialnumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serialnumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serialnumberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serialnumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serialnumberIndex, value);
        }
    }

    // Reads usually_unit_exchange_rate as a double from a required DOUBLE column.
    public double realmGet$usually_unit_exchange_rate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_unit_exchange_rateIndex);
    }

    // Writes usually_unit_exchange_rate exactly as passed; nothing here uses it to convert any
    // other quantity.
    public void realmSet$usually_unit_exchange_rate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_unit_exchange_rateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_unit_exchange_rateIndex, value);
    }

    // Reads usually_unit_decimal. The column is DOUBLE, not INTEGER, so a stored 2 reads back as
    // 2.0.
    public double realmGet$usually_unit_decimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_unit_decimalIndex);
    }

    // Writes usually_unit_decimal as a double; a fractional value such as 1.5 is stored as is,
    // with no rounding to a whole number.
    public void realmSet$usually_unit_decimal(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_unit_decimalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_unit_decimalIndex, value);
    }

    // Reads work_id as a long from its required INTEGER column.
    @SuppressWarnings("cast")
    public long realmGet$work_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.work_idIndex);
    }

    // Writes work_id by the standard long routes, with no null case.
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

    // Returns work_no, kept as text in a nullable column separate from work_id.
    public String realmGet$work_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_noIndex);
    }

    // Writes work_no, null included, through the Table during construction or through the Row
    // afterwards.
    public void realmSet$work_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Reads dept_id as a long; the JSON readers throw rather than store a null for it.
    @SuppressWarnings("cast")
    public long realmGet$dept_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dept_idIndex);
    }

    // Writes dept_id; a call dropped during construction leaves the row's existing value in place.
    public void realmSet$dept_id(long value) {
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

    // Returns dept_name or null, read fresh from the row.
    public String realmGet$dept_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dept_nameIndex);
    }

    // Writes dept_name; null clears the cell via setNull.
    public void realmSet$dept_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns dept_number. It is a STRING column, so values like 010 and 10 are stored and
    // returned as different texts.
    public String realmGet$dept_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dept_numberIndex);
    }

    // Writes dept_number as text, null allowed; no numeric parsing happens here.
    public void realmSet$dept_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dept_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dept_numberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dept_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dept_numberIndex, value);
        }
    }

    // Reads wp_id as a long from a required INTEGER column.
    @SuppressWarnings("cast")
    public long realmGet$wp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wp_idIndex);
    }

    // Writes wp_id by the standard long routes; there is no link to wp_name, which is set
    // separately.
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

    // Returns note or null; the text can be of any length the row accepts, and the value is
    // returned unchanged.
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    // Writes note, with null mapped to setNull and any other text, the empty string included,
    // stored with setString.
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noteIndex, value);
        }
    }

    // Reads jobbill_uqty as a double from a required column.
    public double realmGet$jobbill_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.jobbill_uqtyIndex);
    }

    // Writes jobbill_uqty through the Table or Row route; it is not derived from uqty or checked
    // against it.
    public void realmSet$jobbill_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.jobbill_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.jobbill_uqtyIndex, value);
    }

    // Reads exe_jobbill_uqty as a double, fetched from the row on each call.
    public double realmGet$exe_jobbill_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.exe_jobbill_uqtyIndex);
    }

    // Writes exe_jobbill_uqty as given; after construction an unusable Realm makes checkIfValid
    // throw before the write.
    public void realmSet$exe_jobbill_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.exe_jobbill_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.exe_jobbill_uqtyIndex, value);
    }

    // Reads subplus_jobbill_uqty from its required DOUBLE column.
    public double realmGet$subplus_jobbill_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.subplus_jobbill_uqtyIndex);
    }

    // Writes subplus_jobbill_uqty by the standard double routes, with no null branch.
    public void realmSet$subplus_jobbill_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.subplus_jobbill_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.subplus_jobbill_uqtyIndex, value);
    }

    // Returns rc_bill_no as text or null, stored separately from rc_no and rc_id.
    public String realmGet$rc_bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rc_bill_noIndex);
    }

    // Writes rc_bill_no; null goes to setNull, and text goes to setString on the route chosen by
    // the construction state.
    public void realmSet$rc_bill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_bill_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rc_bill_noIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rc_bill_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rc_bill_noIndex, value);
        }
    }

    // Reads transfer_can_out_uqty as a double.
    public double realmGet$transfer_can_out_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.transfer_can_out_uqtyIndex);
    }

    // Writes transfer_can_out_uqty exactly as passed; no check against the other transfer
    // quantities is made.
    public void realmSet$transfer_can_out_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.transfer_can_out_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.transfer_can_out_uqtyIndex, value);
    }

    // Reads transfer_upwpout_uqty from its required DOUBLE column.
    public double realmGet$transfer_upwpout_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.transfer_upwpout_uqtyIndex);
    }

    // Writes transfer_upwpout_uqty through the Table while constructing, if defaults are accepted,
    // or through the Row afterwards.
    public void realmSet$transfer_upwpout_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.transfer_upwpout_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.transfer_upwpout_uqtyIndex, value);
    }

    // Reads transfer_downwpin_uqty as a double from the row.
    public double realmGet$transfer_downwpin_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.transfer_downwpin_uqtyIndex);
    }

    // Writes transfer_downwpin_uqty; the value is not validated here.
    public void realmSet$transfer_downwpin_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.transfer_downwpin_uqtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.transfer_downwpin_uqtyIndex, value);
    }

    // Returns bill_date as stored text. The column is a STRING, not a date type, so no parsing or
    // format check happens on the way in or out.
    public String realmGet$bill_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bill_dateIndex);
    }

    // Writes bill_date as plain text or null; whatever string is passed is stored unchanged.
    public void realmSet$bill_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bill_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bill_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bill_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bill_dateIndex, value);
        }
    }

    // Returns prodesc or null from its nullable string column.
    public String realmGet$prodesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.prodescIndex);
    }

    // Writes prodesc, sending null to setNull on whichever route applies.
    public void realmSet$prodesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.prodescIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.prodescIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.prodescIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.prodescIndex, value);
        }
    }

    // Returns status_name as stored text or null; nothing restricts it to a fixed set of values.
    public String realmGet$status_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.status_nameIndex);
    }

    // Writes status_name, null allowed, with the usual construction-time drop when defaults are
    // refused.
    public void realmSet$status_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Returns order_no, the last of the 44 columns, as text or null.
    public String realmGet$order_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.order_noIndex);
    }

    // Writes order_no, null included; as the last field it is also the last key checked by both
    // JSON readers.
    public void realmSet$order_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    // Builds the schema this class expects for MesjobcheckModel: one persisted property per field,
    // in FIELD_NAMES order, with its Realm type. Of the three booleans on each property, only the
    // last differs between columns. It is true for exactly the 24 INTEGER and DOUBLE columns and
    // false for the 20 STRING columns, matching the fields the JSON readers refuse to set to null.
    // No property has either of the first two flags set.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder takes the bare class name; getTableName adds the class_ prefix for the table
        // itself.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesjobcheckModel");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rc_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("jobbill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("product_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("jobbill_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wc_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("unqutype_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emp_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("emp_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exe_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("ok_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("subplus_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("scrap_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("wpentry_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("jobreport_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("roughplace_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("castingnumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("serialnumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usually_unit_exchange_rate", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("usually_unit_decimal", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("work_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("work_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dept_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dept_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dept_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("jobbill_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("exe_jobbill_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("subplus_jobbill_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("rc_bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("transfer_can_out_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("transfer_upwpout_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("transfer_downwpin_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("bill_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("prodesc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("order_no", RealmFieldType.STRING, false, false, false);
        // Called once, from the static field initializer, so every proxy shares this one schema
        // description.
        return builder.build();
    }

    // Returns the shared instance built at class load; every caller gets the same object.
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Factory for this model's column index map against a given schema; each call builds a new
    // MesjobcheckModelColumnInfo by name lookups.
    public static MesjobcheckModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesjobcheckModelColumnInfo(schemaInfo);
    }

    // Returns the read-only field name list, in the same order as the schema and the column info.
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    // Table name for this model: the class name with the class_ prefix, as opposed to the bare
    // name used for schema lookups.
    public static String getTableName() {
        return "class_MesjobcheckModel";
    }

    // Creates a new managed MesjobcheckModel and fills it from json, one known key at a time; keys
    // that match no field are ignored. A missing key leaves its column as the new object got it. A
    // key present with JSON null clears a string column but throws IllegalArgumentException for
    // any of the 24 long or double columns. The row is created before any key is read, so a throw
    // part way through leaves that new row holding only the fields set before the failing key.
    public static MesjobcheckModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MesjobcheckModel obj = null;
        // No field is excluded, so every column is open to the writes below.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The returned object is already a managed proxy, so each setter call below writes
        // straight to its row.
        obj = realm.createObjectInternal(MesjobcheckModel.class, true, excludeFields);

        final MesjobcheckModelRealmProxyInterface objProxy = (MesjobcheckModelRealmProxyInterface) obj;
        // Under Android's org.json rules getLong also accepts a numeric string such as "12", and a
        // non-numeric value raises JSONException. For example, {"id": null} throws, {} leaves id
        // alone and {"id": 12} stores 12.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        // String fields take JSON null as an explicit clear. Android's org.json getString turns a
        // non-string value into its text form, so {"rc_no": 5} stores the string 5.
        if (json.has("rc_no")) {
            if (json.isNull("rc_no")) {
                objProxy.realmSet$rc_no(null);
            } else {
                objProxy.realmSet$rc_no((String) json.getString("rc_no"));
            }
        }
        if (json.has("jobbill_no")) {
            if (json.isNull("jobbill_no")) {
                objProxy.realmSet$jobbill_no(null);
            } else {
                objProxy.realmSet$jobbill_no((String) json.getString("jobbill_no"));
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
        if (json.has("product_detail")) {
            if (json.isNull("product_detail")) {
                objProxy.realmSet$product_detail(null);
            } else {
                objProxy.realmSet$product_detail((String) json.getString("product_detail"));
            }
        }
        // From here on, each long key follows the id pattern and each string key follows the rc_no
        // pattern; keys are tested in field order, but that order has no effect on the result.
        if (json.has("jobbill_id")) {
            if (json.isNull("jobbill_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobbill_id' to null.");
            } else {
                objProxy.realmSet$jobbill_id((long) json.getLong("jobbill_id"));
            }
        }
        if (json.has("rc_id")) {
            if (json.isNull("rc_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rc_id' to null.");
            } else {
                objProxy.realmSet$rc_id((long) json.getLong("rc_id"));
            }
        }
        if (json.has("wc_id")) {
            if (json.isNull("wc_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wc_id' to null.");
            } else {
                objProxy.realmSet$wc_id((long) json.getLong("wc_id"));
            }
        }
        if (json.has("wc_name")) {
            if (json.isNull("wc_name")) {
                objProxy.realmSet$wc_name(null);
            } else {
                objProxy.realmSet$wc_name((String) json.getString("wc_name"));
            }
        }
        // Doubles are read with getDouble, so a JSON integer such as 3 is stored as 3.0 and a
        // numeric string such as "3.5" is accepted.
        if (json.has("uqty")) {
            if (json.isNull("uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
            } else {
                objProxy.realmSet$uqty((double) json.getDouble("uqty"));
            }
        }
        if (json.has("unqutype_name")) {
            if (json.isNull("unqutype_name")) {
                objProxy.realmSet$unqutype_name(null);
            } else {
                objProxy.realmSet$unqutype_name((String) json.getString("unqutype_name"));
            }
        }
        if (json.has("wp_name")) {
            if (json.isNull("wp_name")) {
                objProxy.realmSet$wp_name(null);
            } else {
                objProxy.realmSet$wp_name((String) json.getString("wp_name"));
            }
        }
        if (json.has("emp_id")) {
            if (json.isNull("emp_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'emp_id' to null.");
            } else {
                objProxy.realmSet$emp_id((long) json.getLong("emp_id"));
            }
        }
        if (json.has("emp_name")) {
            if (json.isNull("emp_name")) {
                objProxy.realmSet$emp_name(null);
            } else {
                objProxy.realmSet$emp_name((String) json.getString("emp_name"));
            }
        }
        if (json.has("exe_uqty")) {
            if (json.isNull("exe_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'exe_uqty' to null.");
            } else {
                objProxy.realmSet$exe_uqty((double) json.getDouble("exe_uqty"));
            }
        }
        if (json.has("ok_uqty")) {
            if (json.isNull("ok_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ok_uqty' to null.");
            } else {
                objProxy.realmSet$ok_uqty((double) json.getDouble("ok_uqty"));
            }
        }
        if (json.has("subplus_uqty")) {
            if (json.isNull("subplus_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subplus_uqty' to null.");
            } else {
                objProxy.realmSet$subplus_uqty((double) json.getDouble("subplus_uqty"));
            }
        }
        if (json.has("scrap_uqty")) {
            if (json.isNull("scrap_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scrap_uqty' to null.");
            } else {
                objProxy.realmSet$scrap_uqty((double) json.getDouble("scrap_uqty"));
            }
        }
        if (json.has("wpentry_id")) {
            if (json.isNull("wpentry_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wpentry_id' to null.");
            } else {
                objProxy.realmSet$wpentry_id((long) json.getLong("wpentry_id"));
            }
        }
        if (json.has("jobreport_id")) {
            if (json.isNull("jobreport_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'jobreport_id' to null.");
            } else {
                objProxy.realmSet$jobreport_id((long) json.getLong("jobreport_id"));
            }
        }
        if (json.has("roughplace_id")) {
            if (json.isNull("roughplace_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roughplace_id' to null.");
            } else {
                objProxy.realmSet$roughplace_id((long) json.getLong("roughplace_id"));
            }
        }
        if (json.has("castingnumber")) {
            if (json.isNull("castingnumber")) {
                objProxy.realmSet$castingnumber(null);
            } else {
                objProxy.realmSet$castingnumber((String) json.getString("castingnumber"));
            }
        }
        if (json.has("serialnumber")) {
            if (json.isNull("serialnumber")) {
                objProxy.realmSet$serialnumber(null);
            } else {
                objProxy.realmSet$serialnumber((String) json.getString("serialnumber"));
            }
        }
        if (json.has("usually_unit_exchange_rate")) {
            if (json.isNull("usually_unit_exchange_rate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_exchange_rate' to null.");
            } else {
                objProxy.realmSet$usually_unit_exchange_rate((double) json.getDouble("usually_unit_exchange_rate"));
            }
        }
        if (json.has("usually_unit_decimal")) {
            if (json.isNull("usually_unit_decimal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_decimal' to null.");
            } else {
                objProxy.realmSet$usually_unit_decimal((double) json.getDouble("usually_unit_decimal"));
            }
        }
        if (json.has("work_id")) {
            if (json.isNull("work_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'work_id' to null.");
            } else {
                objProxy.realmSet$work_id((long) json.getLong("work_id"));
            }
        }
        if (json.has("work_no")) {
            if (json.isNull("work_no")) {
                objProxy.realmSet$work_no(null);
            } else {
                objProxy.realmSet$work_no((String) json.getString("work_no"));
            }
        }
        if (json.has("dept_id")) {
            if (json.isNull("dept_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dept_id' to null.");
            } else {
                objProxy.realmSet$dept_id((long) json.getLong("dept_id"));
            }
        }
        if (json.has("dept_name")) {
            if (json.isNull("dept_name")) {
                objProxy.realmSet$dept_name(null);
            } else {
                objProxy.realmSet$dept_name((String) json.getString("dept_name"));
            }
        }
        if (json.has("dept_number")) {
            if (json.isNull("dept_number")) {
                objProxy.realmSet$dept_number(null);
            } else {
                objProxy.realmSet$dept_number((String) json.getString("dept_number"));
            }
        }
        if (json.has("wp_id")) {
            if (json.isNull("wp_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
            } else {
                objProxy.realmSet$wp_id((long) json.getLong("wp_id"));
            }
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                objProxy.realmSet$note(null);
            } else {
                objProxy.realmSet$note((String) json.getString("note"));
            }
        }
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
        if (json.has("rc_bill_no")) {
            if (json.isNull("rc_bill_no")) {
                objProxy.realmSet$rc_bill_no(null);
            } else {
                objProxy.realmSet$rc_bill_no((String) json.getString("rc_bill_no"));
            }
        }
        if (json.has("transfer_can_out_uqty")) {
            if (json.isNull("transfer_can_out_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transfer_can_out_uqty' to null.");
            } else {
                objProxy.realmSet$transfer_can_out_uqty((double) json.getDouble("transfer_can_out_uqty"));
            }
        }
        if (json.has("transfer_upwpout_uqty")) {
            if (json.isNull("transfer_upwpout_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transfer_upwpout_uqty' to null.");
            } else {
                objProxy.realmSet$transfer_upwpout_uqty((double) json.getDouble("transfer_upwpout_uqty"));
            }
        }
        if (json.has("transfer_downwpin_uqty")) {
            if (json.isNull("transfer_downwpin_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transfer_downwpin_uqty' to null.");
            } else {
                objProxy.realmSet$transfer_downwpin_uqty((double) json.getDouble("transfer_downwpin_uqty"));
            }
        }
        if (json.has("bill_date")) {
            if (json.isNull("bill_date")) {
                objProxy.realmSet$bill_date(null);
            } else {
                objProxy.realmSet$bill_date((String) json.getString("bill_date"));
            }
        }
        if (json.has("prodesc")) {
            if (json.isNull("prodesc")) {
                objProxy.realmSet$prodesc(null);
            } else {
                objProxy.realmSet$prodesc((String) json.getString("prodesc"));
            }
        }
        if (json.has("status_name")) {
            if (json.isNull("status_name")) {
                objProxy.realmSet$status_name(null);
            } else {
                objProxy.realmSet$status_name((String) json.getString("status_name"));
            }
        }
        if (json.has("order_no")) {
            if (json.isNull("order_no")) {
                objProxy.realmSet$order_no(null);
            } else {
                objProxy.realmSet$order_no((String) json.getString("order_no"));
            }
        }
        // Returns the managed object even when json held none of the known keys.
        return obj;
    }

    // Reads one JSON object from reader into a new MesjobcheckModel and only then copies it into
    // realm with copyToRealm. Each name is matched against the 44 field names; unknown names are
    // skipped, so extra keys in the input do no harm. Nothing touches the Realm until the closing
    // brace is consumed, so a rejected null or a malformed value leaves the Realm without a new
    // row, unlike createOrUpdateUsingJsonObject.
    @SuppressWarnings("cast")
    public static MesjobcheckModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain instance rather than a managed proxy; none of the values read below reach the
        // Realm before copyToRealm.
        MesjobcheckModel obj = new MesjobcheckModel();
        final MesjobcheckModelRealmProxyInterface objProxy = (MesjobcheckModelRealmProxyInterface) obj;
        // beginObject requires the stream to sit at the start of an object; an array or scalar
        // there makes JsonReader throw IllegalStateException.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before the throw, leaving the reader
                // past the value; the exception still aborts the whole read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong also accepts a quoted whole number; a fraction such as 1.5 makes it
                    // throw NumberFormatException instead of truncating.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("rc_no")) {
                // For a string field, a JSON null is consumed and recorded as null. Any other
                // token goes to nextString, which also returns a number in its text form.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rc_no(null);
                } else {
                    objProxy.realmSet$rc_no((String) reader.nextString());
                }
            } else if (name.equals("jobbill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$jobbill_no(null);
                } else {
                    objProxy.realmSet$jobbill_no((String) reader.nextString());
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
            } else if (name.equals("product_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$product_detail(null);
                } else {
                    objProxy.realmSet$product_detail((String) reader.nextString());
                }
            } else if (name.equals("jobbill_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'jobbill_id' to null.");
                } else {
                    objProxy.realmSet$jobbill_id((long) reader.nextLong());
                }
            } else if (name.equals("rc_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rc_id' to null.");
                } else {
                    objProxy.realmSet$rc_id((long) reader.nextLong());
                }
            } else if (name.equals("wc_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wc_id' to null.");
                } else {
                    objProxy.realmSet$wc_id((long) reader.nextLong());
                }
            } else if (name.equals("wc_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wc_name(null);
                } else {
                    objProxy.realmSet$wc_name((String) reader.nextString());
                }
            } else if (name.equals("uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
                } else {
                    // nextDouble reads the value as a double; an integer token such as 4 is stored
                    // as 4.0.
                    objProxy.realmSet$uqty((double) reader.nextDouble());
                }
            } else if (name.equals("unqutype_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$unqutype_name(null);
                } else {
                    objProxy.realmSet$unqutype_name((String) reader.nextString());
                }
            } else if (name.equals("wp_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_name(null);
                } else {
                    objProxy.realmSet$wp_name((String) reader.nextString());
                }
            } else if (name.equals("emp_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'emp_id' to null.");
                } else {
                    objProxy.realmSet$emp_id((long) reader.nextLong());
                }
            } else if (name.equals("emp_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$emp_name(null);
                } else {
                    objProxy.realmSet$emp_name((String) reader.nextString());
                }
            } else if (name.equals("exe_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'exe_uqty' to null.");
                } else {
                    objProxy.realmSet$exe_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("ok_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ok_uqty' to null.");
                } else {
                    objProxy.realmSet$ok_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("subplus_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subplus_uqty' to null.");
                } else {
                    objProxy.realmSet$subplus_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("scrap_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scrap_uqty' to null.");
                } else {
                    objProxy.realmSet$scrap_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("wpentry_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wpentry_id' to null.");
                } else {
                    objProxy.realmSet$wpentry_id((long) reader.nextLong());
                }
            } else if (name.equals("jobreport_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'jobreport_id' to null.");
                } else {
                    objProxy.realmSet$jobreport_id((long) reader.nextLong());
                }
            } else if (name.equals("roughplace_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'roughplace_id' to null.");
                } else {
                    objProxy.realmSet$roughplace_id((long) reader.nextLong());
                }
            } else if (name.equals("castingnumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$castingnumber(null);
                } else {
                    objProxy.realmSet$castingnumber((String) reader.nextString());
                }
            } else if (name.equals("serialnumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$serialnumber(null);
                } else {
                    objProxy.realmSet$serialnumber((String) reader.nextString());
                }
            } else if (name.equals("usually_unit_exchange_rate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_exchange_rate' to null.");
                } else {
                    objProxy.realmSet$usually_unit_exchange_rate((double) reader.nextDouble());
                }
            } else if (name.equals("usually_unit_decimal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_decimal' to null.");
                } else {
                    objProxy.realmSet$usually_unit_decimal((double) reader.nextDouble());
                }
            } else if (name.equals("work_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'work_id' to null.");
                } else {
                    objProxy.realmSet$work_id((long) reader.nextLong());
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
                    objProxy.realmSet$dept_id((long) reader.nextLong());
                }
            } else if (name.equals("dept_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dept_name(null);
                } else {
                    objProxy.realmSet$dept_name((String) reader.nextString());
                }
            } else if (name.equals("dept_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dept_number(null);
                } else {
                    objProxy.realmSet$dept_number((String) reader.nextString());
                }
            } else if (name.equals("wp_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
                } else {
                    objProxy.realmSet$wp_id((long) reader.nextLong());
                }
            } else if (name.equals("note")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$note(null);
                } else {
                    objProxy.realmSet$note((String) reader.nextString());
                }
            } else if (name.equals("jobbill_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'jobbill_uqty' to null.");
                } else {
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
            } else if (name.equals("rc_bill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rc_bill_no(null);
                } else {
                    objProxy.realmSet$rc_bill_no((String) reader.nextString());
                }
            } else if (name.equals("transfer_can_out_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transfer_can_out_uqty' to null.");
                } else {
                    objProxy.realmSet$transfer_can_out_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("transfer_upwpout_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transfer_upwpout_uqty' to null.");
                } else {
                    objProxy.realmSet$transfer_upwpout_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("transfer_downwpin_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transfer_downwpin_uqty' to null.");
                } else {
                    objProxy.realmSet$transfer_downwpin_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("bill_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bill_date(null);
                } else {
                    objProxy.realmSet$bill_date((String) reader.nextString());
                }
            } else if (name.equals("prodesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$prodesc(null);
                } else {
                    objProxy.realmSet$prodesc((String) reader.nextString());
                }
            } else if (name.equals("status_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status_name(null);
                } else {
                    objProxy.realmSet$status_name((String) reader.nextString());
                }
            } else if (name.equals("order_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$order_no(null);
                } else {
                    objProxy.realmSet$order_no((String) reader.nextString());
                }
            } else {
                // A name matching no field is skipped whole, nested objects and arrays included,
                // and the loop moves to the next name.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for a
        // caller that is reading a larger document.
        reader.endObject();
        // The managed result of copyToRealm replaces obj, so the caller receives the managed
        // object, not the instance built above.
        obj = realm.copyToRealm((MesjobcheckModel) obj);
        return obj;
    }

    // Returns a managed MesjobcheckModel in realm for object. A proxy bound to a Realm on another
    // thread is rejected. One already in a Realm with the same path is returned unchanged.
    // Anything else is looked up in cache and, if absent, copied with copy. This means a managed
    // object is never duplicated into the Realm that already holds it.
    public static MesjobcheckModel copyOrUpdate(Realm realm, MesjobcheckModel object, boolean update,
                                                Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An unmanaged proxy with no Realm falls through to the cache and copy branch, just
            // like a plain model instance.
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from the same file but
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same path means the same Realm file, so the object is already in place and no
                // row is added.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed copies already made during this operation, so
        // the same source passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MesjobcheckModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    // Creates a new row in realm and fills all 44 columns from newObject through the interface
    // getters. The new object is recorded in cache before any field is copied. Null strings are
    // passed to the setters as null, so they become null cells rather than being skipped.
    public static MesjobcheckModel copy(Realm realm, MesjobcheckModel newObject, boolean update,
                                        Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied during this operation returns its earlier copy instead of
        // creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MesjobcheckModel) cachedRealmObject;
        } else {
            MesjobcheckModel realmObject = realm.createObjectInternal(MesjobcheckModel.class, false, Collections.<String>emptyList());
            // Recording the copy before its fields are filled lets any later lookup of newObject
            // during this operation find it.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // newObject may be a plain model or a proxy from another Realm; either way it is read
            // through the interface getters, which for a proxy read its own row.
            MesjobcheckModelRealmProxyInterface realmObjectSource = (MesjobcheckModelRealmProxyInterface) newObject;
            MesjobcheckModelRealmProxyInterface realmObjectCopy = (MesjobcheckModelRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$rc_no(realmObjectSource.realmGet$rc_no());
            realmObjectCopy.realmSet$jobbill_no(realmObjectSource.realmGet$jobbill_no());
            realmObjectCopy.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
            realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
            realmObjectCopy.realmSet$product_detail(realmObjectSource.realmGet$product_detail());
            realmObjectCopy.realmSet$jobbill_id(realmObjectSource.realmGet$jobbill_id());
            realmObjectCopy.realmSet$rc_id(realmObjectSource.realmGet$rc_id());
            realmObjectCopy.realmSet$wc_id(realmObjectSource.realmGet$wc_id());
            realmObjectCopy.realmSet$wc_name(realmObjectSource.realmGet$wc_name());
            realmObjectCopy.realmSet$uqty(realmObjectSource.realmGet$uqty());
            realmObjectCopy.realmSet$unqutype_name(realmObjectSource.realmGet$unqutype_name());
            realmObjectCopy.realmSet$wp_name(realmObjectSource.realmGet$wp_name());
            realmObjectCopy.realmSet$emp_id(realmObjectSource.realmGet$emp_id());
            realmObjectCopy.realmSet$emp_name(realmObjectSource.realmGet$emp_name());
            realmObjectCopy.realmSet$exe_uqty(realmObjectSource.realmGet$exe_uqty());
            realmObjectCopy.realmSet$ok_uqty(realmObjectSource.realmGet$ok_uqty());
            realmObjectCopy.realmSet$subplus_uqty(realmObjectSource.realmGet$subplus_uqty());
            realmObjectCopy.realmSet$scrap_uqty(realmObjectSource.realmGet$scrap_uqty());
            realmObjectCopy.realmSet$wpentry_id(realmObjectSource.realmGet$wpentry_id());
            realmObjectCopy.realmSet$jobreport_id(realmObjectSource.realmGet$jobreport_id());
            realmObjectCopy.realmSet$roughplace_id(realmObjectSource.realmGet$roughplace_id());
            realmObjectCopy.realmSet$castingnumber(realmObjectSource.realmGet$castingnumber());
            realmObjectCopy.realmSet$serialnumber(realmObjectSource.realmGet$serialnumber());
            realmObjectCopy.realmSet$usually_unit_exchange_rate(realmObjectSource.realmGet$usually_unit_exchange_rate());
            realmObjectCopy.realmSet$usually_unit_decimal(realmObjectSource.realmGet$usually_unit_decimal());
            realmObjectCopy.realmSet$work_id(realmObjectSource.realmGet$work_id());
            realmObjectCopy.realmSet$work_no(realmObjectSource.realmGet$work_no());
            realmObjectCopy.realmSet$dept_id(realmObjectSource.realmGet$dept_id());
            realmObjectCopy.realmSet$dept_name(realmObjectSource.realmGet$dept_name());
            realmObjectCopy.realmSet$dept_number(realmObjectSource.realmGet$dept_number());
            realmObjectCopy.realmSet$wp_id(realmObjectSource.realmGet$wp_id());
            realmObjectCopy.realmSet$note(realmObjectSource.realmGet$note());
            realmObjectCopy.realmSet$jobbill_uqty(realmObjectSource.realmGet$jobbill_uqty());
            realmObjectCopy.realmSet$exe_jobbill_uqty(realmObjectSource.realmGet$exe_jobbill_uqty());
            realmObjectCopy.realmSet$subplus_jobbill_uqty(realmObjectSource.realmGet$subplus_jobbill_uqty());
            realmObjectCopy.realmSet$rc_bill_no(realmObjectSource.realmGet$rc_bill_no());
            realmObjectCopy.realmSet$transfer_can_out_uqty(realmObjectSource.realmGet$transfer_can_out_uqty());
            realmObjectCopy.realmSet$transfer_upwpout_uqty(realmObjectSource.realmGet$transfer_upwpout_uqty());
            realmObjectCopy.realmSet$transfer_downwpin_uqty(realmObjectSource.realmGet$transfer_downwpin_uqty());
            realmObjectCopy.realmSet$bill_date(realmObjectSource.realmGet$bill_date());
            realmObjectCopy.realmSet$prodesc(realmObjectSource.realmGet$prodesc());
            realmObjectCopy.realmSet$status_name(realmObjectSource.realmGet$status_name());
            realmObjectCopy.realmSet$order_no(realmObjectSource.realmGet$order_no());
            return realmObject;
        }
    }

    // Adds object to realm as a new row by writing directly to the native table, without creating
    // a managed proxy, and returns the row index. If object is already managed by a Realm with the
    // same path, its existing index is returned and nothing is written. Long and double columns
    // are always written; a null string is skipped, so that cell keeps what the new row was
    // created with.
    public static long insert(Realm realm, MesjobcheckModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already stored in this Realm: the row index is returned, and this branch does not
            // add the object to cache.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are fetched on every call here; the iterator
        // overload fetches them once for the whole batch.
        Table table = realm.getTable(MesjobcheckModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobcheckModelColumnInfo columnInfo =
            (MesjobcheckModelColumnInfo) realm.getSchema().getColumnInfo(MesjobcheckModel.class);
        // createRow adds an empty row and returns its index, which is put into cache at once so
        // the caller can map the object to its row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        long idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$id();
        // The value is passed with false as the last argument, whereas the setters pass true while
        // an object is under construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        String realmGet$rc_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_no();
        // A null string is not written at all; the insertOrUpdate variant writes nativeSetNull in
        // the same case.
        if (realmGet$rc_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
        }
        String realmGet$jobbill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_no();
        if (realmGet$jobbill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
        }
        String realmGet$sku_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        String realmGet$sku_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        String realmGet$product_detail = ((MesjobcheckModelRealmProxyInterface) object).realmGet$product_detail();
        if (realmGet$product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
        }
        long jobbill_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.jobbill_idIndex, rowIndex, jobbill_idValue, false);
        long rc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.rc_idIndex, rowIndex, rc_idValue, false);
        long wc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, wc_idValue, false);
        String realmGet$wc_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        }
        double realmGet$uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
        String realmGet$unqutype_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$unqutype_name();
        if (realmGet$unqutype_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unqutype_nameIndex, rowIndex, realmGet$unqutype_name, false);
        }
        String realmGet$wp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        }
        long emp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, emp_idValue, false);
        String realmGet$emp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_name();
        if (realmGet$emp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
        }
        double realmGet$exe_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
        double realmGet$ok_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$ok_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, realmGet$ok_uqty, false);
        double realmGet$subplus_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_uqtyIndex, rowIndex, realmGet$subplus_uqty, false);
        double realmGet$scrap_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$scrap_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, realmGet$scrap_uqty, false);
        long wpentry_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wpentry_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.wpentry_idIndex, rowIndex, wpentry_idValue, false);
        long jobreport_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobreport_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.jobreport_idIndex, rowIndex, jobreport_idValue, false);
        long roughplace_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$roughplace_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.roughplace_idIndex, rowIndex, roughplace_idValue, false);
        String realmGet$castingnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$castingnumber();
        if (realmGet$castingnumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.castingnumberIndex, rowIndex, realmGet$castingnumber, false);
        }
        String realmGet$serialnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$serialnumber();
        if (realmGet$serialnumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialnumberIndex, rowIndex, realmGet$serialnumber, false);
        }
        double realmGet$usually_unit_exchange_rate = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_exchange_rate();
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, realmGet$usually_unit_exchange_rate, false);
        double realmGet$usually_unit_decimal = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_decimal();
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_decimalIndex, rowIndex, realmGet$usually_unit_decimal, false);
        long work_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, work_idValue, false);
        String realmGet$work_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        }
        long dept_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, dept_idValue, false);
        String realmGet$dept_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_name();
        if (realmGet$dept_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
        }
        String realmGet$dept_number = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_number();
        if (realmGet$dept_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_numberIndex, rowIndex, realmGet$dept_number, false);
        }
        long wp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, wp_idValue, false);
        String realmGet$note = ((MesjobcheckModelRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        }
        double realmGet$jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, realmGet$jobbill_uqty, false);
        double realmGet$exe_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_jobbill_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, realmGet$exe_jobbill_uqty, false);
        double realmGet$subplus_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_jobbill_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, realmGet$subplus_jobbill_uqty, false);
        String realmGet$rc_bill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        }
        double realmGet$transfer_can_out_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_can_out_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_can_out_uqtyIndex, rowIndex, realmGet$transfer_can_out_uqty, false);
        double realmGet$transfer_upwpout_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_upwpout_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_upwpout_uqtyIndex, rowIndex, realmGet$transfer_upwpout_uqty, false);
        double realmGet$transfer_downwpin_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_downwpin_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_downwpin_uqtyIndex, rowIndex, realmGet$transfer_downwpin_uqty, false);
        String realmGet$bill_date = ((MesjobcheckModelRealmProxyInterface) object).realmGet$bill_date();
        if (realmGet$bill_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, realmGet$bill_date, false);
        }
        String realmGet$prodesc = ((MesjobcheckModelRealmProxyInterface) object).realmGet$prodesc();
        if (realmGet$prodesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
        }
        String realmGet$status_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$status_name();
        if (realmGet$status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
        }
        String realmGet$order_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$order_no();
        if (realmGet$order_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
        }
        // This is the index of the row just created. The single-object overload never checks cache
        // beforehand, so inserting the same unmanaged object twice creates two rows.
        return rowIndex;
    }

    // Batch form of insert that walks objects once and writes each new one to its own row. Objects
    // already in cache, including repeats earlier in the same iterator, are skipped. Objects
    // already managed by a Realm with this path are recorded in cache with their existing index
    // and not written again. Null strings are left unwritten, as in the single insert.
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MesjobcheckModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobcheckModelColumnInfo columnInfo =
            (MesjobcheckModelColumnInfo) realm.getSchema().getColumnInfo(MesjobcheckModel.class);
        MesjobcheckModel object = null;
        while (objects.hasNext()) {
            // The cast assumes every element is a MesjobcheckModel; an element of another model
            // class throws ClassCastException.
            object = (MesjobcheckModel) objects.next();
            // Skips objects already mapped in this batch, or in an earlier call sharing the same
            // cache, so an object listed twice yields one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object in the same Realm is mapped to its current row index, so
                    // cache ends up holding an entry for every element, written or not.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each new element gets its own row, and the index is cached before any cell is
                // written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                long idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$id();
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
                String realmGet$rc_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_no();
                if (realmGet$rc_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
                }
                String realmGet$jobbill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_no();
                if (realmGet$jobbill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
                }
                String realmGet$sku_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                String realmGet$sku_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                String realmGet$product_detail = ((MesjobcheckModelRealmProxyInterface) object).realmGet$product_detail();
                if (realmGet$product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
                }
                long jobbill_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.jobbill_idIndex, rowIndex, jobbill_idValue, false);
                long rc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.rc_idIndex, rowIndex, rc_idValue, false);
                long wc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, wc_idValue, false);
                String realmGet$wc_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                }
                double realmGet$uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
                String realmGet$unqutype_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$unqutype_name();
                if (realmGet$unqutype_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unqutype_nameIndex, rowIndex, realmGet$unqutype_name, false);
                }
                String realmGet$wp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                }
                long emp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, emp_idValue, false);
                String realmGet$emp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_name();
                if (realmGet$emp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
                }
                double realmGet$exe_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
                double realmGet$ok_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$ok_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, realmGet$ok_uqty, false);
                double realmGet$subplus_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_uqtyIndex, rowIndex, realmGet$subplus_uqty, false);
                double realmGet$scrap_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$scrap_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, realmGet$scrap_uqty, false);
                long wpentry_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wpentry_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.wpentry_idIndex, rowIndex, wpentry_idValue, false);
                long jobreport_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobreport_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.jobreport_idIndex, rowIndex, jobreport_idValue, false);
                long roughplace_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$roughplace_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.roughplace_idIndex, rowIndex, roughplace_idValue, false);
                String realmGet$castingnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$castingnumber();
                if (realmGet$castingnumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.castingnumberIndex, rowIndex, realmGet$castingnumber, false);
                }
                String realmGet$serialnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$serialnumber();
                if (realmGet$serialnumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialnumberIndex, rowIndex, realmGet$serialnumber, false);
                }
                double realmGet$usually_unit_exchange_rate = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_exchange_rate();
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, realmGet$usually_unit_exchange_rate, false);
                double realmGet$usually_unit_decimal = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_decimal();
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_decimalIndex, rowIndex, realmGet$usually_unit_decimal, false);
                long work_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, work_idValue, false);
                String realmGet$work_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                }
                long dept_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, dept_idValue, false);
                String realmGet$dept_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_name();
                if (realmGet$dept_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
                }
                String realmGet$dept_number = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_number();
                if (realmGet$dept_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_numberIndex, rowIndex, realmGet$dept_number, false);
                }
                long wp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, wp_idValue, false);
                String realmGet$note = ((MesjobcheckModelRealmProxyInterface) object).realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                }
                double realmGet$jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, realmGet$jobbill_uqty, false);
                double realmGet$exe_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_jobbill_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, realmGet$exe_jobbill_uqty, false);
                double realmGet$subplus_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_jobbill_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, realmGet$subplus_jobbill_uqty, false);
                String realmGet$rc_bill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                }
                double realmGet$transfer_can_out_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_can_out_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_can_out_uqtyIndex, rowIndex, realmGet$transfer_can_out_uqty, false);
                double realmGet$transfer_upwpout_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_upwpout_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_upwpout_uqtyIndex, rowIndex, realmGet$transfer_upwpout_uqty, false);
                double realmGet$transfer_downwpin_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_downwpin_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_downwpin_uqtyIndex, rowIndex, realmGet$transfer_downwpin_uqty, false);
                String realmGet$bill_date = ((MesjobcheckModelRealmProxyInterface) object).realmGet$bill_date();
                if (realmGet$bill_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, realmGet$bill_date, false);
                }
                String realmGet$prodesc = ((MesjobcheckModelRealmProxyInterface) object).realmGet$prodesc();
                if (realmGet$prodesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
                }
                String realmGet$status_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$status_name();
                if (realmGet$status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
                }
                String realmGet$order_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$order_no();
                if (realmGet$order_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
                }
            }
        }
    }

    // Writes object as a new row in realm and returns its index, like insert, except that a null
    // string is written explicitly with nativeSetNull instead of being skipped. No existing row is
    // searched for. The only reuse is the early return for an object already managed by a Realm
    // with the same path, so each call with an unmanaged object adds a row.
    public static long insertOrUpdate(Realm realm, MesjobcheckModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // The early return for an object already stored in this Realm, with no write and no
            // cache entry.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MesjobcheckModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobcheckModelColumnInfo columnInfo =
            (MesjobcheckModelColumnInfo) realm.getSchema().getColumnInfo(MesjobcheckModel.class);
        // Creates the row and caches its index before the first cell is written, just as insert
        // does.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        long idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$id();
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        String realmGet$rc_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_no();
        if (realmGet$rc_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
        }
        else {
            // The explicit null here means every one of the 44 cells of the new row is set by this
            // method.
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_noIndex, rowIndex, false);
        }
        String realmGet$jobbill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_no();
        if (realmGet$jobbill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, false);
        }
        String realmGet$sku_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        String realmGet$sku_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$product_detail = ((MesjobcheckModelRealmProxyInterface) object).realmGet$product_detail();
        if (realmGet$product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.product_detailIndex, rowIndex, false);
        }
        long jobbill_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.jobbill_idIndex, rowIndex, jobbill_idValue, false);
        long rc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.rc_idIndex, rowIndex, rc_idValue, false);
        long wc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, wc_idValue, false);
        String realmGet$wc_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
        }
        double realmGet$uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
        String realmGet$unqutype_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$unqutype_name();
        if (realmGet$unqutype_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unqutype_nameIndex, rowIndex, realmGet$unqutype_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unqutype_nameIndex, rowIndex, false);
        }
        String realmGet$wp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
        }
        long emp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, emp_idValue, false);
        String realmGet$emp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_name();
        if (realmGet$emp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, false);
        }
        double realmGet$exe_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
        double realmGet$ok_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$ok_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, realmGet$ok_uqty, false);
        double realmGet$subplus_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_uqtyIndex, rowIndex, realmGet$subplus_uqty, false);
        double realmGet$scrap_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$scrap_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, realmGet$scrap_uqty, false);
        long wpentry_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wpentry_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.wpentry_idIndex, rowIndex, wpentry_idValue, false);
        long jobreport_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobreport_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.jobreport_idIndex, rowIndex, jobreport_idValue, false);
        long roughplace_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$roughplace_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.roughplace_idIndex, rowIndex, roughplace_idValue, false);
        String realmGet$castingnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$castingnumber();
        if (realmGet$castingnumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.castingnumberIndex, rowIndex, realmGet$castingnumber, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.castingnumberIndex, rowIndex, false);
        }
        String realmGet$serialnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$serialnumber();
        if (realmGet$serialnumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialnumberIndex, rowIndex, realmGet$serialnumber, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serialnumberIndex, rowIndex, false);
        }
        double realmGet$usually_unit_exchange_rate = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_exchange_rate();
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, realmGet$usually_unit_exchange_rate, false);
        double realmGet$usually_unit_decimal = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_decimal();
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_decimalIndex, rowIndex, realmGet$usually_unit_decimal, false);
        long work_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, work_idValue, false);
        String realmGet$work_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
        }
        long dept_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, dept_idValue, false);
        String realmGet$dept_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_name();
        if (realmGet$dept_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, false);
        }
        String realmGet$dept_number = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_number();
        if (realmGet$dept_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dept_numberIndex, rowIndex, realmGet$dept_number, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dept_numberIndex, rowIndex, false);
        }
        long wp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_id();
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, wp_idValue, false);
        String realmGet$note = ((MesjobcheckModelRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        double realmGet$jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, realmGet$jobbill_uqty, false);
        double realmGet$exe_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_jobbill_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, realmGet$exe_jobbill_uqty, false);
        double realmGet$subplus_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_jobbill_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, realmGet$subplus_jobbill_uqty, false);
        String realmGet$rc_bill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
        }
        double realmGet$transfer_can_out_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_can_out_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_can_out_uqtyIndex, rowIndex, realmGet$transfer_can_out_uqty, false);
        double realmGet$transfer_upwpout_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_upwpout_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_upwpout_uqtyIndex, rowIndex, realmGet$transfer_upwpout_uqty, false);
        double realmGet$transfer_downwpin_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_downwpin_uqty();
        Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_downwpin_uqtyIndex, rowIndex, realmGet$transfer_downwpin_uqty, false);
        String realmGet$bill_date = ((MesjobcheckModelRealmProxyInterface) object).realmGet$bill_date();
        if (realmGet$bill_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, realmGet$bill_date, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, false);
        }
        String realmGet$prodesc = ((MesjobcheckModelRealmProxyInterface) object).realmGet$prodesc();
        if (realmGet$prodesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.prodescIndex, rowIndex, false);
        }
        String realmGet$status_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$status_name();
        if (realmGet$status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.status_nameIndex, rowIndex, false);
        }
        String realmGet$order_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$order_no();
        if (realmGet$order_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.order_noIndex, rowIndex, false);
        }
        // Index of the row just created, which was also stored in cache above.
        return rowIndex;
    }

    // Batch form of insertOrUpdate, with the same skip rules as the batch insert: elements already
    // in cache, and objects managed by a Realm with this path, are not rewritten. Every row it
    // writes has all 44 cells set, null strings included.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MesjobcheckModel.class);
        long tableNativePtr = table.getNativePtr();
        MesjobcheckModelColumnInfo columnInfo =
            (MesjobcheckModelColumnInfo) realm.getSchema().getColumnInfo(MesjobcheckModel.class);
        MesjobcheckModel object = null;
        while (objects.hasNext()) {
            object = (MesjobcheckModel) objects.next();
            // An element seen earlier in this batch, or already in the caller's cache, is not
            // written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object only gets its existing index recorded, so the
                    // caller can still look it up in cache.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A fresh row is created for every element that reaches this point; no existing
                // row is matched by any field value.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                long idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$id();
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
                String realmGet$rc_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_no();
                if (realmGet$rc_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_noIndex, rowIndex, realmGet$rc_no, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_noIndex, rowIndex, false);
                }
                String realmGet$jobbill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_no();
                if (realmGet$jobbill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, realmGet$jobbill_no, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jobbill_noIndex, rowIndex, false);
                }
                String realmGet$sku_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                }
                String realmGet$sku_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                String realmGet$product_detail = ((MesjobcheckModelRealmProxyInterface) object).realmGet$product_detail();
                if (realmGet$product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_detailIndex, rowIndex, realmGet$product_detail, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_detailIndex, rowIndex, false);
                }
                long jobbill_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.jobbill_idIndex, rowIndex, jobbill_idValue, false);
                long rc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.rc_idIndex, rowIndex, rc_idValue, false);
                long wc_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, wc_idValue, false);
                String realmGet$wc_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
                }
                double realmGet$uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
                String realmGet$unqutype_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$unqutype_name();
                if (realmGet$unqutype_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unqutype_nameIndex, rowIndex, realmGet$unqutype_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unqutype_nameIndex, rowIndex, false);
                }
                String realmGet$wp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
                }
                long emp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.emp_idIndex, rowIndex, emp_idValue, false);
                String realmGet$emp_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$emp_name();
                if (realmGet$emp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, realmGet$emp_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emp_nameIndex, rowIndex, false);
                }
                double realmGet$exe_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
                double realmGet$ok_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$ok_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, realmGet$ok_uqty, false);
                double realmGet$subplus_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_uqtyIndex, rowIndex, realmGet$subplus_uqty, false);
                double realmGet$scrap_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$scrap_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, realmGet$scrap_uqty, false);
                long wpentry_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wpentry_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.wpentry_idIndex, rowIndex, wpentry_idValue, false);
                long jobreport_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobreport_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.jobreport_idIndex, rowIndex, jobreport_idValue, false);
                long roughplace_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$roughplace_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.roughplace_idIndex, rowIndex, roughplace_idValue, false);
                String realmGet$castingnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$castingnumber();
                if (realmGet$castingnumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.castingnumberIndex, rowIndex, realmGet$castingnumber, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.castingnumberIndex, rowIndex, false);
                }
                String realmGet$serialnumber = ((MesjobcheckModelRealmProxyInterface) object).realmGet$serialnumber();
                if (realmGet$serialnumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialnumberIndex, rowIndex, realmGet$serialnumber, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serialnumberIndex, rowIndex, false);
                }
                double realmGet$usually_unit_exchange_rate = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_exchange_rate();
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, realmGet$usually_unit_exchange_rate, false);
                double realmGet$usually_unit_decimal = ((MesjobcheckModelRealmProxyInterface) object).realmGet$usually_unit_decimal();
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_decimalIndex, rowIndex, realmGet$usually_unit_decimal, false);
                long work_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.work_idIndex, rowIndex, work_idValue, false);
                String realmGet$work_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
                }
                long dept_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.dept_idIndex, rowIndex, dept_idValue, false);
                String realmGet$dept_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_name();
                if (realmGet$dept_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, realmGet$dept_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dept_nameIndex, rowIndex, false);
                }
                String realmGet$dept_number = ((MesjobcheckModelRealmProxyInterface) object).realmGet$dept_number();
                if (realmGet$dept_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dept_numberIndex, rowIndex, realmGet$dept_number, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dept_numberIndex, rowIndex, false);
                }
                long wp_idValue = ((MesjobcheckModelRealmProxyInterface) object).realmGet$wp_id();
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, wp_idValue, false);
                String realmGet$note = ((MesjobcheckModelRealmProxyInterface) object).realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
                }
                double realmGet$jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$jobbill_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.jobbill_uqtyIndex, rowIndex, realmGet$jobbill_uqty, false);
                double realmGet$exe_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$exe_jobbill_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_jobbill_uqtyIndex, rowIndex, realmGet$exe_jobbill_uqty, false);
                double realmGet$subplus_jobbill_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$subplus_jobbill_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.subplus_jobbill_uqtyIndex, rowIndex, realmGet$subplus_jobbill_uqty, false);
                String realmGet$rc_bill_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
                }
                double realmGet$transfer_can_out_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_can_out_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_can_out_uqtyIndex, rowIndex, realmGet$transfer_can_out_uqty, false);
                double realmGet$transfer_upwpout_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_upwpout_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_upwpout_uqtyIndex, rowIndex, realmGet$transfer_upwpout_uqty, false);
                double realmGet$transfer_downwpin_uqty = ((MesjobcheckModelRealmProxyInterface) object).realmGet$transfer_downwpin_uqty();
                Table.nativeSetDouble(tableNativePtr, columnInfo.transfer_downwpin_uqtyIndex, rowIndex, realmGet$transfer_downwpin_uqty, false);
                String realmGet$bill_date = ((MesjobcheckModelRealmProxyInterface) object).realmGet$bill_date();
                if (realmGet$bill_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, realmGet$bill_date, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, false);
                }
                String realmGet$prodesc = ((MesjobcheckModelRealmProxyInterface) object).realmGet$prodesc();
                if (realmGet$prodesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.prodescIndex, rowIndex, realmGet$prodesc, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.prodescIndex, rowIndex, false);
                }
                String realmGet$status_name = ((MesjobcheckModelRealmProxyInterface) object).realmGet$status_name();
                if (realmGet$status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_nameIndex, rowIndex, realmGet$status_name, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.status_nameIndex, rowIndex, false);
                }
                String realmGet$order_no = ((MesjobcheckModelRealmProxyInterface) object).realmGet$order_no();
                if (realmGet$order_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.order_noIndex, rowIndex, realmGet$order_no, false);
                }
                else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.order_noIndex, rowIndex, false);
                }
            }
        }
    }

    // Builds an unmanaged MesjobcheckModel holding the current values of realmObject, for use
    // outside the Realm. currentDepth is the depth at which this object is reached and maxDepth is
    // the limit; past the limit, or for a null input, null is returned. The cache keeps one
    // unmanaged copy per source object together with the smallest depth at which it was reached. A
    // repeated object is therefore copied once and refreshed only when it is reached at a
    // shallower depth.
    public static MesjobcheckModel createDetachedCopy(MesjobcheckModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, currentDepth 2 with maxDepth 1 returns null, while currentDepth 1 with
        // maxDepth 1 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MesjobcheckModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MesjobcheckModel();
            // A new cache entry records the depth of this first visit as its minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an entry cached at minDepth 2 that is reached again at depth 2 or 3 is
            // returned as is. Reached at depth 1, the same copy is reused, its fields are written
            // again below and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (MesjobcheckModel)cachedObject.object;
            }
            unmanagedObject = (MesjobcheckModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The target is a plain MesjobcheckModel rather than a proxy, so none of this class's
        // row-backed setters run for it, while the source getters still read the managed row.
        MesjobcheckModelRealmProxyInterface unmanagedCopy = (MesjobcheckModelRealmProxyInterface) unmanagedObject;
        MesjobcheckModelRealmProxyInterface realmSource = (MesjobcheckModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$rc_no(realmSource.realmGet$rc_no());
        unmanagedCopy.realmSet$jobbill_no(realmSource.realmGet$jobbill_no());
        unmanagedCopy.realmSet$sku_no(realmSource.realmGet$sku_no());
        unmanagedCopy.realmSet$sku_name(realmSource.realmGet$sku_name());
        unmanagedCopy.realmSet$product_detail(realmSource.realmGet$product_detail());
        unmanagedCopy.realmSet$jobbill_id(realmSource.realmGet$jobbill_id());
        unmanagedCopy.realmSet$rc_id(realmSource.realmGet$rc_id());
        unmanagedCopy.realmSet$wc_id(realmSource.realmGet$wc_id());
        unmanagedCopy.realmSet$wc_name(realmSource.realmGet$wc_name());
        unmanagedCopy.realmSet$uqty(realmSource.realmGet$uqty());
        unmanagedCopy.realmSet$unqutype_name(realmSource.realmGet$unqutype_name());
        unmanagedCopy.realmSet$wp_name(realmSource.realmGet$wp_name());
        unmanagedCopy.realmSet$emp_id(realmSource.realmGet$emp_id());
        unmanagedCopy.realmSet$emp_name(realmSource.realmGet$emp_name());
        unmanagedCopy.realmSet$exe_uqty(realmSource.realmGet$exe_uqty());
        unmanagedCopy.realmSet$ok_uqty(realmSource.realmGet$ok_uqty());
        unmanagedCopy.realmSet$subplus_uqty(realmSource.realmGet$subplus_uqty());
        unmanagedCopy.realmSet$scrap_uqty(realmSource.realmGet$scrap_uqty());
        unmanagedCopy.realmSet$wpentry_id(realmSource.realmGet$wpentry_id());
        unmanagedCopy.realmSet$jobreport_id(realmSource.realmGet$jobreport_id());
        unmanagedCopy.realmSet$roughplace_id(realmSource.realmGet$roughplace_id());
        unmanagedCopy.realmSet$castingnumber(realmSource.realmGet$castingnumber());
        unmanagedCopy.realmSet$serialnumber(realmSource.realmGet$serialnumber());
        unmanagedCopy.realmSet$usually_unit_exchange_rate(realmSource.realmGet$usually_unit_exchange_rate());
        unmanagedCopy.realmSet$usually_unit_decimal(realmSource.realmGet$usually_unit_decimal());
        unmanagedCopy.realmSet$work_id(realmSource.realmGet$work_id());
        unmanagedCopy.realmSet$work_no(realmSource.realmGet$work_no());
        unmanagedCopy.realmSet$dept_id(realmSource.realmGet$dept_id());
        unmanagedCopy.realmSet$dept_name(realmSource.realmGet$dept_name());
        unmanagedCopy.realmSet$dept_number(realmSource.realmGet$dept_number());
        unmanagedCopy.realmSet$wp_id(realmSource.realmGet$wp_id());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        unmanagedCopy.realmSet$jobbill_uqty(realmSource.realmGet$jobbill_uqty());
        unmanagedCopy.realmSet$exe_jobbill_uqty(realmSource.realmGet$exe_jobbill_uqty());
        unmanagedCopy.realmSet$subplus_jobbill_uqty(realmSource.realmGet$subplus_jobbill_uqty());
        unmanagedCopy.realmSet$rc_bill_no(realmSource.realmGet$rc_bill_no());
        unmanagedCopy.realmSet$transfer_can_out_uqty(realmSource.realmGet$transfer_can_out_uqty());
        unmanagedCopy.realmSet$transfer_upwpout_uqty(realmSource.realmGet$transfer_upwpout_uqty());
        unmanagedCopy.realmSet$transfer_downwpin_uqty(realmSource.realmGet$transfer_downwpin_uqty());
        unmanagedCopy.realmSet$bill_date(realmSource.realmGet$bill_date());
        unmanagedCopy.realmSet$prodesc(realmSource.realmGet$prodesc());
        unmanagedCopy.realmSet$status_name(realmSource.realmGet$status_name());
        unmanagedCopy.realmSet$order_no(realmSource.realmGet$order_no());
        return unmanagedObject;
    }

    // Renders every field as a {name:value} pair, the pairs joined by commas inside
    // MesjobcheckModel = proxy[ and ]. For example: MesjobcheckModel =
    // proxy[{id:7},{rc_no:null},...,{order_no:A1}]. Each value is read live from the row; null
    // strings print as the text null, and doubles print in Java's default form such as 2.0.
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row or Realm is no longer valid returns fixed text instead of reaching
        // the getters, whose checkIfValid would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The opening text names the model and marks the value as coming from a proxy, so a plain
        // model's own output can be told apart.
        StringBuilder stringBuilder = new StringBuilder("MesjobcheckModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_no:");
        stringBuilder.append(realmGet$rc_no() != null ? realmGet$rc_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobbill_no:");
        stringBuilder.append(realmGet$jobbill_no() != null ? realmGet$jobbill_no() : "null");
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
        stringBuilder.append("{product_detail:");
        stringBuilder.append(realmGet$product_detail() != null ? realmGet$product_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobbill_id:");
        stringBuilder.append(realmGet$jobbill_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_id:");
        stringBuilder.append(realmGet$rc_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_id:");
        stringBuilder.append(realmGet$wc_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wc_name:");
        stringBuilder.append(realmGet$wc_name() != null ? realmGet$wc_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uqty:");
        stringBuilder.append(realmGet$uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unqutype_name:");
        stringBuilder.append(realmGet$unqutype_name() != null ? realmGet$unqutype_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_name:");
        stringBuilder.append(realmGet$wp_name() != null ? realmGet$wp_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emp_id:");
        stringBuilder.append(realmGet$emp_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emp_name:");
        stringBuilder.append(realmGet$emp_name() != null ? realmGet$emp_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exe_uqty:");
        stringBuilder.append(realmGet$exe_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ok_uqty:");
        stringBuilder.append(realmGet$ok_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subplus_uqty:");
        stringBuilder.append(realmGet$subplus_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scrap_uqty:");
        stringBuilder.append(realmGet$scrap_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wpentry_id:");
        stringBuilder.append(realmGet$wpentry_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobreport_id:");
        stringBuilder.append(realmGet$jobreport_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roughplace_id:");
        stringBuilder.append(realmGet$roughplace_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{castingnumber:");
        stringBuilder.append(realmGet$castingnumber() != null ? realmGet$castingnumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialnumber:");
        stringBuilder.append(realmGet$serialnumber() != null ? realmGet$serialnumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_unit_exchange_rate:");
        stringBuilder.append(realmGet$usually_unit_exchange_rate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_unit_decimal:");
        stringBuilder.append(realmGet$usually_unit_decimal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_id:");
        stringBuilder.append(realmGet$work_id());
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
        stringBuilder.append("{dept_name:");
        stringBuilder.append(realmGet$dept_name() != null ? realmGet$dept_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dept_number:");
        stringBuilder.append(realmGet$dept_number() != null ? realmGet$dept_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_id:");
        stringBuilder.append(realmGet$wp_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobbill_uqty:");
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
        stringBuilder.append("{rc_bill_no:");
        stringBuilder.append(realmGet$rc_bill_no() != null ? realmGet$rc_bill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transfer_can_out_uqty:");
        stringBuilder.append(realmGet$transfer_can_out_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transfer_upwpout_uqty:");
        stringBuilder.append(realmGet$transfer_upwpout_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transfer_downwpin_uqty:");
        stringBuilder.append(realmGet$transfer_downwpin_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bill_date:");
        stringBuilder.append(realmGet$bill_date() != null ? realmGet$bill_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prodesc:");
        stringBuilder.append(realmGet$prodesc() != null ? realmGet$prodesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_name:");
        stringBuilder.append(realmGet$status_name() != null ? realmGet$status_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_no:");
        stringBuilder.append(realmGet$order_no() != null ? realmGet$order_no() : "null");
        stringBuilder.append("}");
        // Closes the bracket; only the final pair lacks the trailing comma that every earlier pair
        // gets.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Exposes this instance's ProxyState to the static helpers, which use it to find an object's
    // Realm and row; it is null until realm$injectObjectContext has run.
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Hashes the identity of the row rather than the field values: the Realm path, the table name
    // and the row index, combined with the 17 and 31 multiplier scheme. Values changing inside the
    // row do not change the hash, which keeps it consistent with equals below.
    @Override
    public int hashCode() {
        // No checkIfValid call here, unlike the field getters; the path and table name come
        // straight from the ProxyState.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves. Index 5 gives 5, while
        // index 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // Two proxies are equal when they point at the same row: same Realm path, same table name and
    // same row index. Field values are never compared, so two rows holding identical data are
    // unequal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a plain MesjobcheckModel never equals a
        // proxy, even with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        MesjobcheckModelRealmProxy aMesjobcheckModel = (MesjobcheckModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesjobcheckModel.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a single null counts as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesjobcheckModel.proxyState.getRow$realm().getTable().getName();
        // The table name is compared the same null-safe way, separating proxies of different
        // tables that share a row index.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; on its own it cannot tell rows of different Realms or
        // tables apart, which is why the path and table checks run first.
        if (proxyState.getRow$realm().getIndex() != aMesjobcheckModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
