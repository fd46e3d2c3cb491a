/*
 * Maps the MesDeviceDebugCardModel entity onto a Realm table row: each realmGet$/realmSet$
 * accessor reads or writes one of 22 columns through the ProxyState's Row, locating columns by the
 * indices kept in MesDeviceDebugCardModelColumnInfo. Static methods describe the expected schema,
 * build objects from a JSONObject or a streaming JsonReader, copy unmanaged objects into a Realm,
 * write objects straight into native table rows for bulk inserts, and produce detached unmanaged
 * copies. realm$injectObjectContext must fill columnInfo and proxyState before the constructor
 * body or any accessor runs. Equality and hashing use the Realm path, table name and row index
 * rather than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel;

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
 * Managed instances are this subclass. It implements the realmGet$/realmSet$ pairs of
 * MesDeviceDebugCardModelRealmProxyInterface against a table row, and through RealmObjectProxy it
 * exposes its ProxyState to the static methods below.
 */
public class MesDeviceDebugCardModelRealmProxy extends MesDeviceDebugCardModel
        implements RealmObjectProxy, MesDeviceDebugCardModelRealmProxyInterface {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this model in the owning Realm. The field stays null until
     * realm$injectObjectContext copies it from the object context, so no accessor may run before
     * injection.
     */
    private MesDeviceDebugCardModelColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the accept-default-values switch and the excluded field list for
     * this instance. A non-null value also marks that injection has already happened.
     */
    private ProxyState<MesDeviceDebugCardModel> proxyState;

    /**
     * Persisted field names in the same order as createExpectedObjectSchemaInfo and the column
     * info constructor; getFieldNames returns this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in declaration order. Adding a persisted field means adding a matching entry
        // here, in createExpectedObjectSchemaInfo, in the column info constructor and in its copy
        // method, so the lists stay aligned.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("isChecked");
        fieldNames.add("id");
        fieldNames.add("rc_bill_no");
        fieldNames.add("sku_no");
        fieldNames.add("sku_name");
        fieldNames.add("work_no");
        fieldNames.add("bill_no");
        fieldNames.add("bill_date");
        fieldNames.add("qty");
        fieldNames.add("uqty");
        fieldNames.add("exe_qty");
        fieldNames.add("exe_uqty");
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
        // Wrapped read-only so callers of getFieldNames cannot alter the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so instances are made from inside io.realm. The body assumes proxyState was
     * already set by realm$injectObjectContext. Once construction is marked finished, setters stop
     * taking their under-construction branch and write through the checked Row path instead.
     */
    MesDeviceDebugCardModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and options staged in the shared object context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so a proxy that is already bound is never rebound to
        // another row or Realm.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that the code creating this proxy staged beforehand; the Realm, row,
        // default-value switch and excluded fields all come from it together.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the staged column info belongs to this model; a context prepared for
        // another model class fails here with a ClassCastException.
        this.columnInfo = (MesDeviceDebugCardModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MesDeviceDebugCardModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This switch decides whether writes made while the object is still under construction
        // reach the row; see the first branch of every setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the required BOOLEAN column isChecked. checkIfValid runs first so that a Realm
     * instance that can no longer be used throws before the row is touched.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isChecked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCheckedIndex);
    }

    /**
     * Every setter has this shape. While the proxy is under construction, the value is written
     * only when the context accepts default values. After construction, the Realm is validated and
     * the value goes through the Row.
     */
    public void realmSet$isChecked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Without the accept-default-values switch the write is dropped and the row keeps
            // whatever value it already had.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writing through row.getTable() with the row index and a trailing true marks the
            // value as a default rather than an ordinary set.
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCheckedIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the Realm is validated before the write, just as in the getter.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCheckedIndex, value);
    }

    /**
     * id is an ordinary INTEGER column. The schema registers it as neither primary key nor
     * indexed, so nothing in this class stops two rows from sharing an id.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Same two write paths as realmSet$isChecked, for a long. Neither path checks whether the id
     * is unique.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * rc_bill_no is a nullable STRING column, so this can return null; toString prints the word
     * null in that case.
     */
    @SuppressWarnings("cast")
    public String realmGet$rc_bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rc_bill_noIndex);
    }

    /**
     * String setters split on null. On both the under-construction path and the normal path, null
     * clears the column with setNull and any other value is stored with setString.
     */
    public void realmSet$rc_bill_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null cannot go through setString, so it takes the separate setNull call, still with
            // the default flag set to true.
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_bill_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rc_bill_noIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The normal path makes the same split after validation; only an actual null reference
        // clears the column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rc_bill_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.rc_bill_noIndex, value);
    }

    /**
     * Nullable STRING column read like rc_bill_no. JSON input reaches it through getString or
     * nextString.
     */
    @SuppressWarnings("cast")
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
    }

    /**
     * Stores sku_no with the null split. A JSON null for this key becomes a call here with null
     * rather than an error.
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
     * Returns the nullable sku_name. For this column insert skips the write when the value is
     * null, while insertOrUpdate writes an explicit null.
     */
    @SuppressWarnings("cast")
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    /**
     * Null clears sku_name via setNull. The under-construction branch still honours the
     * accept-default-values switch before writing anything.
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
     * Returns the nullable work_no string from the column index held in columnInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_noIndex);
    }

    /**
     * Writes work_no with the same null handling as the other string setters.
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
     * Returns the nullable bill_no string.
     */
    @SuppressWarnings("cast")
    public String realmGet$bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bill_noIndex);
    }

    /**
     * Writes bill_no. Null is allowed because the schema marks this column as not required.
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
     * bill_date is a required INTEGER column held as a plain long; nothing here converts it to or
     * from a date type.
     */
    @SuppressWarnings("cast")
    public long realmGet$bill_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.bill_dateIndex);
    }

    /**
     * A JSON null for bill_date never reaches this setter, because both JSON loaders throw
     * IllegalArgumentException first.
     */
    public void realmSet$bill_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.bill_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bill_dateIndex, value);
    }

    /**
     * qty is a required DOUBLE column, so neither reading nor writing it has a null case.
     */
    @SuppressWarnings("cast")
    public double realmGet$qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.qtyIndex);
    }

    /**
     * Writes qty with setDouble. Like every numeric setter, it has no null branch because a
     * primitive double cannot be null.
     */
    public void realmSet$qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.qtyIndex, value);
    }

    /**
     * Returns the required DOUBLE column uqty.
     */
    @SuppressWarnings("cast")
    public double realmGet$uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.uqtyIndex);
    }

    /**
     * Writes uqty. The JSON loaders feed it from getDouble or nextDouble.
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
     * Returns the required DOUBLE column exe_qty.
     */
    @SuppressWarnings("cast")
    public double realmGet$exe_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.exe_qtyIndex);
    }

    /**
     * Writes exe_qty with setDouble, on whichever path the construction state selects.
     */
    public void realmSet$exe_qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.exe_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.exe_qtyIndex, value);
    }

    /**
     * Returns exe_uqty, a required DOUBLE column.
     */
    @SuppressWarnings("cast")
    public double realmGet$exe_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.exe_uqtyIndex);
    }

    /**
     * Writes exe_uqty. A JSON null for this key makes both loaders throw before this setter is
     * called.
     */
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

    /**
     * Returns sub_wc_qty, a required DOUBLE column.
     */
    @SuppressWarnings("cast")
    public double realmGet$sub_wc_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sub_wc_qtyIndex);
    }

    /**
     * Writes sub_wc_qty through the same two paths as the other double setters.
     */
    public void realmSet$sub_wc_qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.sub_wc_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.sub_wc_qtyIndex, value);
    }

    /**
     * Returns sub_wc_uqty, a required DOUBLE column.
     */
    @SuppressWarnings("cast")
    public double realmGet$sub_wc_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sub_wc_uqtyIndex);
    }

    /**
     * Writes sub_wc_uqty. Values copied in by copy and createDetachedCopy also pass through here
     * or through the model's own setter.
     */
    public void realmSet$sub_wc_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.sub_wc_uqtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.sub_wc_uqtyIndex, value);
    }

    /**
     * plan_start_time is a required INTEGER column kept as a raw long, and toString prints the
     * number unchanged.
     */
    @SuppressWarnings("cast")
    public long realmGet$plan_start_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.plan_start_timeIndex);
    }

    /**
     * Writes plan_start_time. Nothing here compares it with plan_end_time.
     */
    public void realmSet$plan_start_time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.plan_start_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.plan_start_timeIndex, value);
    }

    /**
     * Returns plan_end_time, a required INTEGER column held as a raw long.
     */
    @SuppressWarnings("cast")
    public long realmGet$plan_end_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.plan_end_timeIndex);
    }

    /**
     * Writes plan_end_time, with no ordering check against plan_start_time.
     */
    public void realmSet$plan_end_time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.plan_end_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.plan_end_timeIndex, value);
    }

    /**
     * wp_wc_id is a required INTEGER column, not a link to another object, so copy, insert and
     * createDetachedCopy all carry it over as a plain number.
     */
    @SuppressWarnings("cast")
    public long realmGet$wp_wc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wp_wc_idIndex);
    }

    /**
     * Writes wp_wc_id with setLong on whichever path the construction state selects.
     */
    public void realmSet$wp_wc_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wp_wc_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wp_wc_idIndex, value);
    }

    /**
     * Returns the nullable wp_wc_number string.
     */
    @SuppressWarnings("cast")
    public String realmGet$wp_wc_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_wc_numberIndex);
    }

    /**
     * Writes wp_wc_number, clearing the column on null.
     */
    public void realmSet$wp_wc_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_wc_numberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wp_wc_numberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_wc_numberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wp_wc_numberIndex, value);
    }

    /**
     * Returns the nullable wp_wc_name string.
     */
    @SuppressWarnings("cast")
    public String realmGet$wp_wc_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wp_wc_nameIndex);
    }

    /**
     * Writes wp_wc_name, clearing the column on null.
     */
    public void realmSet$wp_wc_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_wc_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wp_wc_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_wc_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wp_wc_nameIndex, value);
    }

    /**
     * ok_qty is stored as a nullable STRING, not as a number. A JSON number still loads: for input
     * {"ok_qty": 5}, getString or nextString yields "5", and that text is what this returns.
     */
    @SuppressWarnings("cast")
    public String realmGet$ok_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ok_qtyIndex);
    }

    /**
     * Writes ok_qty. No numeric parsing or range check happens here.
     */
    public void realmSet$ok_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ok_qtyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ok_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ok_qtyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ok_qtyIndex, value);
    }

    /**
     * scrap_qty is also a nullable STRING, so a JSON number arrives in its text form.
     */
    @SuppressWarnings("cast")
    public String realmGet$scrap_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scrap_qtyIndex);
    }

    /**
     * Writes scrap_qty with the same null split as the other string setters.
     */
    public void realmSet$scrap_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scrap_qtyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.scrap_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scrap_qtyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.scrap_qtyIndex, value);
    }

    /**
     * Returns the nullable companyId string. It is a plain column, and this class does no
     * filtering on it.
     */
    @SuppressWarnings("cast")
    public String realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyIdIndex);
    }

    /**
     * Writes companyId, clearing the column on null.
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
     * Describes the table this proxy expects: the class name first, then one property per field in
     * FIELD_NAMES order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The bare class name here must match the name that the column info constructor passes to
        // getObjectSchemaInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesDeviceDebugCardModel");
        // The three flags after the type are primary key, indexed and required. No property here
        // is a primary key or indexed. Required is true for the boolean, integer and double
        // columns and false for each string, which is what lets the string setters store null.
        builder.addPersistedProperty("isChecked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("rc_bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bill_date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("exe_qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("exe_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("sub_wc_qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("sub_wc_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("plan_start_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("plan_end_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wp_wc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wp_wc_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_wc_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ok_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("scrap_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("companyId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indices from the schema actually opened, so the indices come from that schema
     * rather than from the order used here.
     */
    public static MesDeviceDebugCardModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesDeviceDebugCardModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared read-only field name list.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object first, then copies each recognised key from the JSONObject onto it
     * through the proxy setters. Absent keys leave their column untouched. A JSON null clears a
     * string column. A JSON null for any boolean, integer or double column throws
     * IllegalArgumentException.
     */
    public static MesDeviceDebugCardModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // The object is created before any key is read. A later throw therefore comes after the
        // object already exists in the Realm, with only the keys handled so far copied onto it.
        MesDeviceDebugCardModel obj = realm.createObjectInternal(MesDeviceDebugCardModel.class, true, excludeFields);
        final MesDeviceDebugCardModelRealmProxyInterface objProxy = (MesDeviceDebugCardModelRealmProxyInterface) obj;
        // Presence and nullness are tested separately: has() is true even for an explicit null, so
        // isNull then decides between throwing and setting.
        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                objProxy.realmSet$isChecked((boolean) json.getBoolean("isChecked"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong coerces values under org.json rules: a JSON 12.9 becomes 12 and the
                // string "12" becomes 12. A value with no numeric form throws JSONException.
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("rc_bill_no")) {
            if (json.isNull("rc_bill_no")) {
                // A JSON null on a string key is stored as null instead of throwing, because the
                // column is nullable.
                objProxy.realmSet$rc_bill_no(null);
            } else {
                // getString coerces non-string values to text, so a JSON number here is stored in
                // its string form.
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
        if (json.has("bill_date")) {
            if (json.isNull("bill_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bill_date' to null.");
            } else {
                objProxy.realmSet$bill_date((long) json.getLong("bill_date"));
            }
        }
        if (json.has("qty")) {
            if (json.isNull("qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qty' to null.");
            } else {
                // getDouble also accepts integral JSON numbers, so 3 is stored as 3.0.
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
        if (json.has("exe_qty")) {
            if (json.isNull("exe_qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'exe_qty' to null.");
            } else {
                objProxy.realmSet$exe_qty((double) json.getDouble("exe_qty"));
            }
        }
        if (json.has("exe_uqty")) {
            if (json.isNull("exe_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'exe_uqty' to null.");
            } else {
                objProxy.realmSet$exe_uqty((double) json.getDouble("exe_uqty"));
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
        // Returns the managed object that was filled in, not anything built from the JSON
        // separately.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged instance and copies it into the Realm only at
     * the end, so nothing reaches the Realm if parsing fails partway. Keys may come in any order.
     * A repeated key overwrites the earlier value, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static MesDeviceDebugCardModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The instance starts unmanaged, so no row exists until copyToRealm runs at the end.
        MesDeviceDebugCardModel obj = new MesDeviceDebugCardModel();
        final MesDeviceDebugCardModelRealmProxyInterface objProxy = (MesDeviceDebugCardModelRealmProxyInterface) obj;
        // The reader must sit at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isChecked")) {
                // The null token is consumed with skipValue before the throw, so the reader has
                // moved past it when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                } else {
                    objProxy.realmSet$isChecked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong also accepts a quoted number such as "42". It throws
                    // NumberFormatException when the value cannot be read as a long.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("rc_bill_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rc_bill_no(null);
                } else {
                    // nextString returns number tokens as their literal text, so a JSON 7 on a
                    // string field is stored as "7".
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
            } else if (name.equals("bill_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bill_date' to null.");
                } else {
                    objProxy.realmSet$bill_date((long) reader.nextLong());
                }
            } else if (name.equals("qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qty' to null.");
                } else {
                    objProxy.realmSet$qty((double) reader.nextDouble());
                }
            } else if (name.equals("uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uqty' to null.");
                } else {
                    objProxy.realmSet$uqty((double) reader.nextDouble());
                }
            } else if (name.equals("exe_qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'exe_qty' to null.");
                } else {
                    objProxy.realmSet$exe_qty((double) reader.nextDouble());
                }
            } else if (name.equals("exe_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'exe_uqty' to null.");
                } else {
                    objProxy.realmSet$exe_uqty((double) reader.nextDouble());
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
                // Unrecognised keys are skipped whole, including any nested object or array under
                // them.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned just after this object.
        reader.endObject();
        // copyToRealm creates the managed copy, and that copy is what this method returns.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when a Realm with the same path on the same thread already manages
     * it; otherwise returns a cached or newly made copy. A managed object from a Realm on another
     * thread is refused with IllegalArgumentException.
     */
    public static MesDeviceDebugCardModel copyOrUpdate(Realm realm, MesDeviceDebugCardModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Only proxies whose ProxyState carries a Realm go through the thread and path checks.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread test comes before the path test, so the same file opened on another
                // thread is still refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path on the same thread means the object already lives in this Realm, so no
                // new row is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made in this operation, so a source
        // seen twice yields one managed object.
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (MesDeviceDebugCardModel) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all 22 fields from the source, through its accessors, into the
     * new proxy. The cache entry is written before the fields, so a lookup for the same source
     * during the copy finds the new object.
     */
    public static MesDeviceDebugCardModel copy(Realm realm, MesDeviceDebugCardModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MesDeviceDebugCardModel) cachedRealmObject;
        }
        // createObjectInternal is called here with false, unlike the JSONObject path which passes
        // true, and with no excluded fields.
        MesDeviceDebugCardModel realmObject = realm.createObjectInternal(MesDeviceDebugCardModel.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final MesDeviceDebugCardModelRealmProxyInterface realmObjectCopy = (MesDeviceDebugCardModelRealmProxyInterface) realmObject;
        final MesDeviceDebugCardModelRealmProxyInterface realmObjectSourceProxy = (MesDeviceDebugCardModelRealmProxyInterface) newObject;
        // Values pass through the new proxy's setters, so each write validates the Realm, and each
        // string write takes the null split.
        realmObjectCopy.realmSet$isChecked(realmObjectSourceProxy.realmGet$isChecked());
        realmObjectCopy.realmSet$id(realmObjectSourceProxy.realmGet$id());
        realmObjectCopy.realmSet$rc_bill_no(realmObjectSourceProxy.realmGet$rc_bill_no());
        realmObjectCopy.realmSet$sku_no(realmObjectSourceProxy.realmGet$sku_no());
        realmObjectCopy.realmSet$sku_name(realmObjectSourceProxy.realmGet$sku_name());
        realmObjectCopy.realmSet$work_no(realmObjectSourceProxy.realmGet$work_no());
        realmObjectCopy.realmSet$bill_no(realmObjectSourceProxy.realmGet$bill_no());
        realmObjectCopy.realmSet$bill_date(realmObjectSourceProxy.realmGet$bill_date());
        realmObjectCopy.realmSet$qty(realmObjectSourceProxy.realmGet$qty());
        realmObjectCopy.realmSet$uqty(realmObjectSourceProxy.realmGet$uqty());
        realmObjectCopy.realmSet$exe_qty(realmObjectSourceProxy.realmGet$exe_qty());
        realmObjectCopy.realmSet$exe_uqty(realmObjectSourceProxy.realmGet$exe_uqty());
        realmObjectCopy.realmSet$sub_wc_qty(realmObjectSourceProxy.realmGet$sub_wc_qty());
        realmObjectCopy.realmSet$sub_wc_uqty(realmObjectSourceProxy.realmGet$sub_wc_uqty());
        realmObjectCopy.realmSet$plan_start_time(realmObjectSourceProxy.realmGet$plan_start_time());
        realmObjectCopy.realmSet$plan_end_time(realmObjectSourceProxy.realmGet$plan_end_time());
        realmObjectCopy.realmSet$wp_wc_id(realmObjectSourceProxy.realmGet$wp_wc_id());
        realmObjectCopy.realmSet$wp_wc_number(realmObjectSourceProxy.realmGet$wp_wc_number());
        realmObjectCopy.realmSet$wp_wc_name(realmObjectSourceProxy.realmGet$wp_wc_name());
        realmObjectCopy.realmSet$ok_qty(realmObjectSourceProxy.realmGet$ok_qty());
        realmObjectCopy.realmSet$scrap_qty(realmObjectSourceProxy.realmGet$scrap_qty());
        realmObjectCopy.realmSet$companyId(realmObjectSourceProxy.realmGet$companyId());
        return realmObject;
    }

    /**
     * Writes an object straight into a new native row without building a proxy, and returns the
     * row index. An object already managed by a Realm at the same path returns its existing index
     * instead. This overload does not consult the cache before creating the row.
     */
    public static long insert(Realm realm, MesDeviceDebugCardModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Only the path is compared here; unlike copyOrUpdate, there is no thread check.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // The table, native pointer and column info are fetched once, then used for every column
        // write below.
        Table table = realm.getTable(MesDeviceDebugCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesDeviceDebugCardModelColumnInfo columnInfo = (MesDeviceDebugCardModelColumnInfo) realm.getSchema().getColumnInfo(MesDeviceDebugCardModel.class);
        // The new row is created before any field is read from the object.
        long rowIndex = OsObject.createRow(table);
        // Recording the row index lets callers resolve this object to its row later in the same
        // batch.
        cache.put(object, rowIndex);
        // The trailing false marks each write as an ordinary value, not a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$id(), false);
        // Null strings are skipped rather than written, so those columns keep the value the new
        // row started with.
        String realmGet$rc_bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        }
        String realmGet$sku_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        String realmGet$sku_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        String realmGet$work_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        }
        String realmGet$bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_no();
        if (realmGet$bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
        }
        // Numeric and boolean values are primitives and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_date(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
        String realmGet$wp_wc_number = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
        if (realmGet$wp_wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
        }
        String realmGet$wp_wc_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
        if (realmGet$wp_wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
        }
        String realmGet$ok_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$ok_qty();
        if (realmGet$ok_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
        }
        String realmGet$scrap_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$scrap_qty();
        if (realmGet$scrap_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
        }
        String realmGet$companyId = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        }
        // Returns the index of the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insert, with the table, pointer and column info resolved once for the whole
     * iterator. An object already in the cache is skipped. One managed by a Realm at the same path
     * is recorded with its existing row index. Any other object gets a new row, filled the same
     * way as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesDeviceDebugCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesDeviceDebugCardModelColumnInfo columnInfo = (MesDeviceDebugCardModelColumnInfo) realm.getSchema().getColumnInfo(MesDeviceDebugCardModel.class);
        MesDeviceDebugCardModel object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields some other model type.
            object = (MesDeviceDebugCardModel) objects.next();
            // The cache check stops an object that appears twice in the iterator, or was inserted
            // earlier with the same cache, from getting a second row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects are recorded but not written again, and continue moves
                        // on to the next object.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$rc_bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                }
                String realmGet$sku_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                String realmGet$sku_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                String realmGet$work_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                }
                String realmGet$bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_no();
                if (realmGet$bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_date(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
                String realmGet$wp_wc_number = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
                if (realmGet$wp_wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
                }
                String realmGet$wp_wc_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
                if (realmGet$wp_wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
                }
                String realmGet$ok_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$ok_qty();
                if (realmGet$ok_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
                }
                String realmGet$scrap_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$scrap_qty();
                if (realmGet$scrap_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
                }
                String realmGet$companyId = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$companyId();
                if (realmGet$companyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                }
            }
        }
    }

    /**
     * Works like the single-object insert, except that null strings are written as explicit nulls.
     * No row is looked up by id or by any other field, so an unmanaged object always gets a new
     * row.
     */
    public static long insertOrUpdate(Realm realm, MesDeviceDebugCardModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(MesDeviceDebugCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesDeviceDebugCardModelColumnInfo columnInfo = (MesDeviceDebugCardModelColumnInfo) realm.getSchema().getColumnInfo(MesDeviceDebugCardModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$rc_bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            // Writing the null explicitly makes the outcome independent of what the new row
            // started with.
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
        }
        String realmGet$sku_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        String realmGet$sku_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$work_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
        }
        String realmGet$bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_no();
        if (realmGet$bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bill_noIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_date(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
        String realmGet$wp_wc_number = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
        if (realmGet$wp_wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, false);
        }
        String realmGet$wp_wc_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
        if (realmGet$wp_wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, false);
        }
        String realmGet$ok_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$ok_qty();
        if (realmGet$ok_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, false);
        }
        String realmGet$scrap_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$scrap_qty();
        if (realmGet$scrap_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, false);
        }
        String realmGet$companyId = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate. It makes the same cache and same-path checks as the bulk
     * insert and writes explicit nulls for string columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MesDeviceDebugCardModel.class);
        long tableNativePtr = table.getNativePtr();
        MesDeviceDebugCardModelColumnInfo columnInfo = (MesDeviceDebugCardModelColumnInfo) realm.getSchema().getColumnInfo(MesDeviceDebugCardModel.class);
        MesDeviceDebugCardModel object = null;
        while (objects.hasNext()) {
            object = (MesDeviceDebugCardModel) objects.next();
            // Objects already in the cache are skipped, so a repeated object produces one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$isChecked(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$rc_bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
                }
                String realmGet$sku_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                }
                String realmGet$sku_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                String realmGet$work_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
                }
                String realmGet$bill_no = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_no();
                if (realmGet$bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bill_noIndex, rowIndex, realmGet$bill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bill_noIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.bill_dateIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$bill_date(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$exe_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_qtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_qty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.sub_wc_uqtyIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$sub_wc_uqty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_start_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_start_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.plan_end_timeIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$plan_end_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_wc_idIndex, rowIndex, ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_id(), false);
                String realmGet$wp_wc_number = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_number();
                if (realmGet$wp_wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, realmGet$wp_wc_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_numberIndex, rowIndex, false);
                }
                String realmGet$wp_wc_name = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$wp_wc_name();
                if (realmGet$wp_wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, realmGet$wp_wc_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_wc_nameIndex, rowIndex, false);
                }
                String realmGet$ok_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$ok_qty();
                if (realmGet$ok_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, realmGet$ok_qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ok_qtyIndex, rowIndex, false);
                }
                String realmGet$scrap_qty = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$scrap_qty();
                if (realmGet$scrap_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, realmGet$scrap_qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scrap_qtyIndex, rowIndex, false);
                }
                String realmGet$companyId = ((MesDeviceDebugCardModelRealmProxyInterface) object).realmGet$companyId();
                if (realmGet$companyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object. Returns null when the object is null or
     * currentDepth exceeds maxDepth: with maxDepth 0, a call at depth 0 copies and a call at depth
     * 1 returns null. The cache keeps one copy per source, together with the smallest depth at
     * which it was reached.
     */
    public static MesDeviceDebugCardModel createDetachedCopy(MesDeviceDebugCardModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MesDeviceDebugCardModel unmanagedObject;
        // On a first visit, the copy is created and remembered at the current depth.
        if (cachedObject == null) {
            unmanagedObject = new MesDeviceDebugCardModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at a depth no shallower than before, the earlier copy is returned as
            // it is. For example, cached at depth 2 and reached at depth 3, no fields are read
            // again.
            if (currentDepth >= cachedObject.minDepth) {
                return (MesDeviceDebugCardModel) cachedObject.object;
            }
            // Reached at a shallower depth, for example 1 after 2, the same instance is refilled
            // and minDepth drops to 1, so callers keep getting one object per source.
            unmanagedObject = (MesDeviceDebugCardModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final MesDeviceDebugCardModelRealmProxyInterface unmanagedCopy = (MesDeviceDebugCardModelRealmProxyInterface) unmanagedObject;
        final MesDeviceDebugCardModelRealmProxyInterface realmSource = (MesDeviceDebugCardModelRealmProxyInterface) realmObject;
        // Every field is copied at any depth, because this model holds only plain values and no
        // links.
        unmanagedCopy.realmSet$isChecked(realmSource.realmGet$isChecked());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$rc_bill_no(realmSource.realmGet$rc_bill_no());
        unmanagedCopy.realmSet$sku_no(realmSource.realmGet$sku_no());
        unmanagedCopy.realmSet$sku_name(realmSource.realmGet$sku_name());
        unmanagedCopy.realmSet$work_no(realmSource.realmGet$work_no());
        unmanagedCopy.realmSet$bill_no(realmSource.realmGet$bill_no());
        unmanagedCopy.realmSet$bill_date(realmSource.realmGet$bill_date());
        unmanagedCopy.realmSet$qty(realmSource.realmGet$qty());
        unmanagedCopy.realmSet$uqty(realmSource.realmGet$uqty());
        unmanagedCopy.realmSet$exe_qty(realmSource.realmGet$exe_qty());
        unmanagedCopy.realmSet$exe_uqty(realmSource.realmGet$exe_uqty());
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
     * Renders each field as {name:value}, comma-separated inside proxy[...], for example
     * MesDeviceDebugCardModel = proxy[{isChecked:false},{id:7},...]. Null strings print as the
     * word null.
     */
    @Override
    public String toString() {
        // An invalid object, such as a deleted row or one from a closed Realm, prints as Invalid
        // object without calling any accessor.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MesDeviceDebugCardModel = proxy[");
        stringBuilder.append("{isChecked:");
        stringBuilder.append(realmGet$isChecked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_bill_no:");
        // Each string getter is called twice, once for the null test and once for the value.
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
        stringBuilder.append("{bill_date:");
        stringBuilder.append(realmGet$bill_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qty:");
        stringBuilder.append(realmGet$qty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uqty:");
        stringBuilder.append(realmGet$uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exe_qty:");
        stringBuilder.append(realmGet$exe_qty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exe_uqty:");
        stringBuilder.append(realmGet$exe_uqty());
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
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState, so the static methods here can read another proxy's Realm path and
     * row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, combining the Realm path, table name and row index
     * with the 17/31 scheme. Field values play no part, so the hash stays the same while fields
     * change, and it agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR with its high half. Index 5 gives 5. Index
        // 4294967297 (2^32 + 1) gives 4294967297 XOR 1 = 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in a table of the same name, in
     * a Realm with the same path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain unmanaged MesDeviceDebugCardModel is never equal
        // to a proxy, even if every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        MesDeviceDebugCardModelRealmProxy aMesDeviceDebugCardModel = (MesDeviceDebugCardModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesDeviceDebugCardModel.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison, where two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesDeviceDebugCardModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name.
        if (proxyState.getRow$realm().getIndex() != aMesDeviceDebugCardModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the table name with the class_ prefix. The schema builder and the column info use
     * the bare class name instead.
     */
    public static String getTableName() {
        return "class_MesDeviceDebugCardModel";
    }

    /**
     * Holds the column index for each persisted field, resolved by name against the opened schema,
     * plus the copy hooks that ColumnInfo uses to clone it.
     */
    static final class MesDeviceDebugCardModelColumnInfo extends ColumnInfo {
        /**
         * Each index is found by name at construction, so it holds whatever position that column
         * has in the opened schema.
         */
        long isCheckedIndex;
        long idIndex;
        long rc_bill_noIndex;
        long sku_noIndex;
        long sku_nameIndex;
        long work_noIndex;
        long bill_noIndex;
        long bill_dateIndex;
        long qtyIndex;
        long uqtyIndex;
        long exe_qtyIndex;
        long exe_uqtyIndex;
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

        MesDeviceDebugCardModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 22 columns registered below; the number must change whenever a field
            // is added or removed.
            super(22);
            // Looks up the bare class name, matching the name given in
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesDeviceDebugCardModel");
            this.isCheckedIndex = addColumnDetails("isChecked", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.rc_bill_noIndex = addColumnDetails("rc_bill_no", objectSchemaInfo);
            this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.work_noIndex = addColumnDetails("work_no", objectSchemaInfo);
            this.bill_noIndex = addColumnDetails("bill_no", objectSchemaInfo);
            this.bill_dateIndex = addColumnDetails("bill_date", objectSchemaInfo);
            this.qtyIndex = addColumnDetails("qty", objectSchemaInfo);
            this.uqtyIndex = addColumnDetails("uqty", objectSchemaInfo);
            this.exe_qtyIndex = addColumnDetails("exe_qty", objectSchemaInfo);
            this.exe_uqtyIndex = addColumnDetails("exe_uqty", objectSchemaInfo);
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
         * Copy constructor: the base class takes the source and the mutability flag, then
         * copy(src, this) fills the per-field indices.
         */
        MesDeviceDebugCardModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class obtain a copy of the right subtype with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MesDeviceDebugCardModelColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst. Both casts assume the two objects are this
         * column info type, and any new index field must be copied here as well.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MesDeviceDebugCardModelColumnInfo src = (MesDeviceDebugCardModelColumnInfo) rawSrc;
            final MesDeviceDebugCardModelColumnInfo dst = (MesDeviceDebugCardModelColumnInfo) rawDst;
            dst.isCheckedIndex = src.isCheckedIndex;
            dst.idIndex = src.idIndex;
            dst.rc_bill_noIndex = src.rc_bill_noIndex;
            dst.sku_noIndex = src.sku_noIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.work_noIndex = src.work_noIndex;
            dst.bill_noIndex = src.bill_noIndex;
            dst.bill_dateIndex = src.bill_dateIndex;
            dst.qtyIndex = src.qtyIndex;
            dst.uqtyIndex = src.uqtyIndex;
            dst.exe_qtyIndex = src.exe_qtyIndex;
            dst.exe_uqtyIndex = src.exe_uqtyIndex;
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
}
