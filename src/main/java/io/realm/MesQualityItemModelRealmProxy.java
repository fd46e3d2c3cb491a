/*
 * Maps MesQualityItemModel objects onto rows of a Realm table with 42 columns of integer, nullable
 * string and double type. MesQualityItemModelColumnInfo resolves each field name to a column index
 * once per schema, and the realmGet$/realmSet$ accessors read and write the bound Row through
 * those indices after checking that the Realm is still usable. Static helpers put data into the
 * table: from a JSONObject or a JsonReader, by copying an unmanaged object field by field, or by
 * writing native cells directly in insert and insertOrUpdate. createDetachedCopy moves data back
 * out into an unmanaged object. Every instance method relies on realm$injectObjectContext having
 * set proxyState and columnInfo first.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;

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
 * Managed form of MesQualityItemModel: each accessor works on the table row held in proxyState,
 * not on the superclass's own fields, so reads return what is stored and writes go straight into
 * the table. Identity, hashing and equality are based on Realm path, table name and row index
 * rather than on field values.
 */
public class MesQualityItemModelRealmProxy extends MesQualityItemModel
    implements RealmObjectProxy, MesQualityItemModelRealmProxyInterface {

    /**
     * Holds the column index of every persisted field for one schema, so accessors do not look
     * columns up by name on each call. The ColumnInfo base can snapshot it as a mutable or
     * immutable copy; it calls back into the two copy overrides below to do so.
     */
    static final class MesQualityItemModelColumnInfo extends ColumnInfo {
        /**
         * Index of the required integer id column; like every index field in this class it comes
         * from the schema by name and is only meaningful for the schema it was read from.
         */
        long idIndex;
        long companyIdIndex;
        /**
         * First of the nullable string columns; the string accessors pair this kind of index with
         * setNull or setString depending on the value.
         */
        long company_nameIndex;
        long parentidIndex;
        long items_idIndex;
        long items_numberIndex;
        long items_nameIndex;
        /**
         * Backs the int-typed valtype_id accessors, although the column itself stores a 64-bit
         * integer.
         */
        long valtype_idIndex;
        long valtype_nameIndex;
        long default_valueIndex;
        long view_maskIndex;
        long page_nameIndex;
        long lengthIndex;
        long std_up_qtyIndex;
        long std_down_qtyIndex;
        long toleranceIndex;
        long wp_idIndex;
        long wp_numberIndex;
        long wp_nameIndex;
        long order_noIndex;
        long noteIndex;
        /**
         * value1Index through value10Index back ten separate nullable string columns; each has its
         * own accessor pair and none are stored as a list.
         */
        long value1Index;
        long value2Index;
        long value3Index;
        long value4Index;
        long value5Index;
        long value6Index;
        long value7Index;
        long value8Index;
        long value9Index;
        long value10Index;
        long wc_idIndex;
        long wc_nameIndex;
        long wc_numberIndex;
        long device_idIndex;
        long device_numberIndex;
        long device_nameIndex;
        /**
         * is_must_input_nameIndex points at a string column and is_must_inputIndex below at an
         * integer column; the two are written and read independently.
         */
        long is_must_input_nameIndex;
        long is_must_inputIndex;
        /**
         * Indices of the three required double columns; their accessors use getDouble and
         * setDouble rather than the long calls.
         */
        long samp_uqtyIndex;
        long ok_uqtyIndex;
        long scrap_uqtyIndex;

        /**
         * Builds the indices from a live schema. Each addColumnDetails call registers one name and
         * returns its index, and the result is kept in the matching field; the indices come from
         * the stored schema, not from the order of these calls.
         */
        MesQualityItemModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base class for 42 columns, one per index field registered below; adding a
            // field to the model means raising this count as well.
            super(42);
            // The lookup key is the bare model name, the same string handed to the schema builder
            // in createExpectedObjectSchemaInfo, so a rename has to change both.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesQualityItemModel");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", objectSchemaInfo);
            this.company_nameIndex = addColumnDetails("company_name", objectSchemaInfo);
            this.parentidIndex = addColumnDetails("parentid", objectSchemaInfo);
            this.items_idIndex = addColumnDetails("items_id", objectSchemaInfo);
            this.items_numberIndex = addColumnDetails("items_number", objectSchemaInfo);
            this.items_nameIndex = addColumnDetails("items_name", objectSchemaInfo);
            this.valtype_idIndex = addColumnDetails("valtype_id", objectSchemaInfo);
            this.valtype_nameIndex = addColumnDetails("valtype_name", objectSchemaInfo);
            this.default_valueIndex = addColumnDetails("default_value", objectSchemaInfo);
            this.view_maskIndex = addColumnDetails("view_mask", objectSchemaInfo);
            this.page_nameIndex = addColumnDetails("page_name", objectSchemaInfo);
            this.lengthIndex = addColumnDetails("length", objectSchemaInfo);
            this.std_up_qtyIndex = addColumnDetails("std_up_qty", objectSchemaInfo);
            this.std_down_qtyIndex = addColumnDetails("std_down_qty", objectSchemaInfo);
            this.toleranceIndex = addColumnDetails("tolerance", objectSchemaInfo);
            this.wp_idIndex = addColumnDetails("wp_id", objectSchemaInfo);
            this.wp_numberIndex = addColumnDetails("wp_number", objectSchemaInfo);
            this.wp_nameIndex = addColumnDetails("wp_name", objectSchemaInfo);
            this.order_noIndex = addColumnDetails("order_no", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", objectSchemaInfo);
            this.value1Index = addColumnDetails("value1", objectSchemaInfo);
            this.value2Index = addColumnDetails("value2", objectSchemaInfo);
            this.value3Index = addColumnDetails("value3", objectSchemaInfo);
            this.value4Index = addColumnDetails("value4", objectSchemaInfo);
            this.value5Index = addColumnDetails("value5", objectSchemaInfo);
            this.value6Index = addColumnDetails("value6", objectSchemaInfo);
            this.value7Index = addColumnDetails("value7", objectSchemaInfo);
            this.value8Index = addColumnDetails("value8", objectSchemaInfo);
            this.value9Index = addColumnDetails("value9", objectSchemaInfo);
            this.value10Index = addColumnDetails("value10", objectSchemaInfo);
            this.wc_idIndex = addColumnDetails("wc_id", objectSchemaInfo);
            this.wc_nameIndex = addColumnDetails("wc_name", objectSchemaInfo);
            this.wc_numberIndex = addColumnDetails("wc_number", objectSchemaInfo);
            this.device_idIndex = addColumnDetails("device_id", objectSchemaInfo);
            this.device_numberIndex = addColumnDetails("device_number", objectSchemaInfo);
            this.device_nameIndex = addColumnDetails("device_name", objectSchemaInfo);
            this.is_must_input_nameIndex = addColumnDetails("is_must_input_name", objectSchemaInfo);
            this.is_must_inputIndex = addColumnDetails("is_must_input", objectSchemaInfo);
            this.samp_uqtyIndex = addColumnDetails("samp_uqty", objectSchemaInfo);
            this.ok_uqtyIndex = addColumnDetails("ok_uqty", objectSchemaInfo);
            this.scrap_uqtyIndex = addColumnDetails("scrap_uqty", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the mutability the caller asks for; the base
         * constructor handles its own state and copy(src, this) then transfers all 42 indices.
         */
        MesQualityItemModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every index field would stay at 0 and each accessor would read or
            // write column 0.
            copy(src, this);
        }

        /**
         * Entry point the ColumnInfo base uses to snapshot this object; it returns a fresh
         * instance filled from this one through the constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MesQualityItemModelColumnInfo(this, mutable);
        }

        /**
         * Transfers every index field from src to dst. Both arguments must be of this class, or
         * the casts throw ClassCastException. A column added to the model needs a line here too,
         * or copies leave that index at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MesQualityItemModelColumnInfo src = (MesQualityItemModelColumnInfo) rawSrc;
            final MesQualityItemModelColumnInfo dst = (MesQualityItemModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.companyIdIndex = src.companyIdIndex;
            dst.company_nameIndex = src.company_nameIndex;
            dst.parentidIndex = src.parentidIndex;
            dst.items_idIndex = src.items_idIndex;
            dst.items_numberIndex = src.items_numberIndex;
            dst.items_nameIndex = src.items_nameIndex;
            dst.valtype_idIndex = src.valtype_idIndex;
            dst.valtype_nameIndex = src.valtype_nameIndex;
            dst.default_valueIndex = src.default_valueIndex;
            dst.view_maskIndex = src.view_maskIndex;
            dst.page_nameIndex = src.page_nameIndex;
            dst.lengthIndex = src.lengthIndex;
            dst.std_up_qtyIndex = src.std_up_qtyIndex;
            dst.std_down_qtyIndex = src.std_down_qtyIndex;
            dst.toleranceIndex = src.toleranceIndex;
            dst.wp_idIndex = src.wp_idIndex;
            dst.wp_numberIndex = src.wp_numberIndex;
            dst.wp_nameIndex = src.wp_nameIndex;
            dst.order_noIndex = src.order_noIndex;
            dst.noteIndex = src.noteIndex;
            dst.value1Index = src.value1Index;
            dst.value2Index = src.value2Index;
            dst.value3Index = src.value3Index;
            dst.value4Index = src.value4Index;
            dst.value5Index = src.value5Index;
            dst.value6Index = src.value6Index;
            dst.value7Index = src.value7Index;
            dst.value8Index = src.value8Index;
            dst.value9Index = src.value9Index;
            dst.value10Index = src.value10Index;
            dst.wc_idIndex = src.wc_idIndex;
            dst.wc_nameIndex = src.wc_nameIndex;
            dst.wc_numberIndex = src.wc_numberIndex;
            dst.device_idIndex = src.device_idIndex;
            dst.device_numberIndex = src.device_numberIndex;
            dst.device_nameIndex = src.device_nameIndex;
            dst.is_must_input_nameIndex = src.is_must_input_nameIndex;
            dst.is_must_inputIndex = src.is_must_inputIndex;
            dst.samp_uqtyIndex = src.samp_uqtyIndex;
            dst.ok_uqtyIndex = src.ok_uqtyIndex;
            dst.scrap_uqtyIndex = src.scrap_uqtyIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the thread's object context; it stays null until
     * then, so an accessor called before injection throws NullPointerException.
     */
    private MesQualityItemModelColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row, and carries the construction flags that the setters
     * consult; null until realm$injectObjectContext runs.
     */
    private ProxyState<MesQualityItemModel> proxyState;
    /**
     * Persisted field names in schema order, returned by getFieldNames; the list is wrapped as
     * unmodifiable, so callers share one instance and cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in the static initializer, so the list exists before any proxy is built; its
        // order matches the column info constructor and the schema builder.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("companyId");
        fieldNames.add("company_name");
        fieldNames.add("parentid");
        fieldNames.add("items_id");
        fieldNames.add("items_number");
        fieldNames.add("items_name");
        fieldNames.add("valtype_id");
        fieldNames.add("valtype_name");
        fieldNames.add("default_value");
        fieldNames.add("view_mask");
        fieldNames.add("page_name");
        fieldNames.add("length");
        fieldNames.add("std_up_qty");
        fieldNames.add("std_down_qty");
        fieldNames.add("tolerance");
        fieldNames.add("wp_id");
        fieldNames.add("wp_number");
        fieldNames.add("wp_name");
        fieldNames.add("order_no");
        fieldNames.add("note");
        fieldNames.add("value1");
        fieldNames.add("value2");
        fieldNames.add("value3");
        fieldNames.add("value4");
        fieldNames.add("value5");
        fieldNames.add("value6");
        fieldNames.add("value7");
        fieldNames.add("value8");
        fieldNames.add("value9");
        fieldNames.add("value10");
        fieldNames.add("wc_id");
        fieldNames.add("wc_name");
        fieldNames.add("wc_number");
        fieldNames.add("device_id");
        fieldNames.add("device_number");
        fieldNames.add("device_name");
        fieldNames.add("is_must_input_name");
        fieldNames.add("is_must_input");
        fieldNames.add("samp_uqty");
        fieldNames.add("ok_uqty");
        fieldNames.add("scrap_uqty");
        // Wrapping happens after all 42 adds, so the list is complete before anyone can read it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase, so later setter calls write through the Row instead of taking
     * the default-value branch. proxyState must already be set when this body runs, because the
     * field starts as null; realm$injectObjectContext is the only method here that assigns it.
     */
    MesQualityItemModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info staged in the thread-local
     * BaseRealm.objectContext. A second call returns at once because proxyState is no longer null,
     * so the first binding is the one that stays.
     */
    @Override
    public void realm$injectObjectContext() {
        // Guard that makes injection idempotent; without it a repeat call would replace the state
        // and rebind the proxy to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so this has to run on the same thread that staged the Realm
        // and row for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast is unchecked at compile time: the staged column info must belong to this model,
        // or a ClassCastException is thrown here.
        this.columnInfo = (MesQualityItemModelColumnInfo) context.getColumnInfo();
        // ProxyState is created before its setters are called, so the realm and row below are
        // stored on this new instance.
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction are stored as defaults or dropped;
        // the setters read it back through getAcceptDefaultValue$realm.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields the creating call asked to leave out, kept with the proxy state
        // alongside the other construction settings.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the required integer id column of the bound row. checkIfValid runs first, so a closed
     * Realm or use from another thread throws before the native read is attempted.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Has two paths. While the proxy is still under construction, the value is either dropped,
     * when the creating call did not accept default values, or written through the Table with the
     * default flag set. After construction it checks the Realm and writes the cell through the
     * Row. Example: createOrUpdateUsingJsonObject creates its object with default values accepted,
     * copy passes false, so a setter call made during that construction is kept in the first case
     * and ignored in the second.
     */
    public void realmSet$id(long value) {
        // Stays true until the constructor above calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted the value is discarded without touching the row, so
            // the cell keeps whatever the new row started with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            // The Row is fetched once so both the Table and the row index come from the same
            // object.
            final Row row = proxyState.getRow$realm();
            // Writes through the Table with the row index rather than through the Row, passing
            // true as the default-value flag.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            // Returning here skips the validity check below, which only applies once construction
            // is finished.
            return;
        }

        // Reached only after construction; the check sits here rather than at the top because the
        // construction branch has already returned.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * Returns companyId as stored; the column is required, so the value cannot be null and the
     * full 64-bit range is returned as is.
     */
    @SuppressWarnings("cast")
    public long realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.companyIdIndex);
    }

    /**
     * Same two-path write as realmSet$id; the long is stored unchanged in both branches, so any
     * value round-trips through the getter.
     */
    public void realmSet$companyId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.companyIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.companyIdIndex, value);
    }

    /**
     * Returns null when the cell holds null; the column is declared nullable, so callers have to
     * handle that case before using the text.
     */
    public String realmGet$company_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.company_nameIndex);
    }

    /**
     * Strings need a null branch because Row and Table offer separate setNull and setString calls.
     * Null is accepted in both the construction path and the normal path, since the column is not
     * required.
     */
    public void realmSet$company_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            // In the construction path a null is also written as a default, through setNull with
            // the default flag.
            if (value == null) {
                row.getTable().setNull(columnInfo.company_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.company_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the same null test picks between clearing the cell and storing the
        // text.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.company_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.company_nameIndex, value);
        }
    }

    /**
     * Returns the required parentid column as stored; nothing in this class checks that it refers
     * to another row.
     */
    @SuppressWarnings("cast")
    public long realmGet$parentid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.parentidIndex);
    }

    /**
     * Writes parentid using the same construction and post-construction branches as realmSet$id.
     */
    public void realmSet$parentid(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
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
     * Returns the items_id integer; it reads 64 bits and returns them unchanged, unlike the
     * int-typed getters that narrow.
     */
    @SuppressWarnings("cast")
    public long realmGet$items_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.items_idIndex);
    }

    /**
     * Two-path write of items_id; during construction with defaults refused, the value is silently
     * dropped rather than stored.
     */
    public void realmSet$items_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.items_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.items_idIndex, value);
    }

    /**
     * Returns the nullable items_number text, or null when the cell holds no value.
     */
    public String realmGet$items_number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.items_numberIndex);
    }

    /**
     * Writes items_number or clears it; null is a legal value here because the schema marks the
     * column as not required.
     */
    public void realmSet$items_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.items_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.items_numberIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.items_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.items_numberIndex, value);
        }
    }

    /**
     * Returns the nullable items_name text; an empty string and null are distinct values in this
     * column.
     */
    public String realmGet$items_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.items_nameIndex);
    }

    /**
     * Stores or clears items_name, using the Table with the default flag while under construction
     * and the Row afterwards.
     */
    public void realmSet$items_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.items_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.items_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.items_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.items_nameIndex, value);
        }
    }

    /**
     * Reads the 64-bit cell and narrows it to int. Values inside int range are unchanged; if the
     * cell holds a value outside that range the cast keeps only the low 32 bits, so 4294967297
     * reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$valtype_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.valtype_idIndex);
    }

    /**
     * The int argument widens to long before it is stored, so -1 is kept as -1; every value this
     * setter can receive fits the column.
     */
    public void realmSet$valtype_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.valtype_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.valtype_idIndex, value);
    }

    /**
     * Returns the nullable valtype_name text kept next to the integer valtype_id; the two are
     * independent columns.
     */
    public String realmGet$valtype_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valtype_nameIndex);
    }

    /**
     * Stores or clears valtype_name; nothing here keeps it consistent with valtype_id.
     */
    public void realmSet$valtype_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valtype_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.valtype_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valtype_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.valtype_nameIndex, value);
        }
    }

    /**
     * Returns the default_value column as stored text; no parsing or conversion is applied on
     * read.
     */
    public String realmGet$default_value() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.default_valueIndex);
    }

    /**
     * Stores or clears default_value; the value is plain text to this class whatever it represents
     * elsewhere.
     */
    public void realmSet$default_value(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.default_valueIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.default_valueIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.default_valueIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.default_valueIndex, value);
        }
    }

    /**
     * Returns view_mask as stored text, null when the cell is null.
     */
    public String realmGet$view_mask() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.view_maskIndex);
    }

    /**
     * Stores or clears view_mask with the usual construction-time and post-construction branches.
     */
    public void realmSet$view_mask(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.view_maskIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.view_maskIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.view_maskIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.view_maskIndex, value);
        }
    }

    /**
     * Returns the nullable page_name text.
     */
    public String realmGet$page_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.page_nameIndex);
    }

    /**
     * Stores or clears page_name; during construction it is dropped when default values are not
     * accepted.
     */
    public void realmSet$page_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.page_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.page_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.page_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.page_nameIndex, value);
        }
    }

    /**
     * Returns the required length column as a long, read directly without narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$length() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lengthIndex);
    }

    /**
     * Writes length; the cast-free long path means negative values are stored as given.
     */
    public void realmSet$length(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lengthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lengthIndex, value);
    }

    /**
     * std_up_qty is a string column, so the text is returned as stored; a value such as 12.5 stays
     * the text "12.5" and is not parsed here.
     */
    public String realmGet$std_up_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.std_up_qtyIndex);
    }

    /**
     * Stores or clears std_up_qty as text; nothing here checks that it holds a number.
     */
    public void realmSet$std_up_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.std_up_qtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.std_up_qtyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.std_up_qtyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.std_up_qtyIndex, value);
        }
    }

    /**
     * Returns std_down_qty as stored text, the string counterpart of std_up_qty.
     */
    public String realmGet$std_down_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.std_down_qtyIndex);
    }

    /**
     * Stores or clears std_down_qty; its value is not compared with std_up_qty by any code in this
     * class.
     */
    public void realmSet$std_down_qty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.std_down_qtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.std_down_qtyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.std_down_qtyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.std_down_qtyIndex, value);
        }
    }

    /**
     * Returns tolerance as stored text, null when unset.
     */
    public String realmGet$tolerance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.toleranceIndex);
    }

    /**
     * Stores or clears tolerance using the nullable-string setter pattern.
     */
    public void realmSet$tolerance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toleranceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.toleranceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toleranceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.toleranceIndex, value);
        }
    }

    /**
     * Returns the required wp_id integer.
     */
    @SuppressWarnings("cast")
    public long realmGet$wp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wp_idIndex);
    }

    /**
     * Writes wp_id through the two-path setter; the long is stored unchanged.
     */
    public void realmSet$wp_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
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
     * Returns the nullable wp_number text.
     */
    public String realmGet$wp_number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wp_numberIndex);
    }

    /**
     * Stores or clears wp_number; null clears the cell instead of writing an empty string.
     */
    public void realmSet$wp_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Returns the nullable wp_name text.
     */
    public String realmGet$wp_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wp_nameIndex);
    }

    /**
     * Stores or clears wp_name.
     */
    public void realmSet$wp_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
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

    /**
     * Returns order_no as a long; ordering by it is left to whoever queries the table.
     */
    @SuppressWarnings("cast")
    public long realmGet$order_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.order_noIndex);
    }

    /**
     * Writes order_no through the two-path setter.
     */
    public void realmSet$order_no(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.order_noIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.order_noIndex, value);
    }

    /**
     * Returns the nullable note text.
     */
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    /**
     * Stores or clears note; the text is passed to the row without trimming or length checks.
     */
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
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

    /**
     * Returns value1, the first of ten nullable text columns read with identical getters.
     */
    public String realmGet$value1() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value1Index);
    }

    /**
     * Stores or clears value1; value2 to value10 below follow the same steps with their own column
     * index.
     */
    public void realmSet$value1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value1Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value1Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value1Index, value);
        }
    }

    /**
     * Returns the nullable value2 text.
     */
    public String realmGet$value2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value2Index);
    }

    /**
     * Stores or clears value2.
     */
    public void realmSet$value2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value2Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value2Index, value);
        }
    }

    /**
     * Returns the nullable value3 text.
     */
    public String realmGet$value3() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value3Index);
    }

    /**
     * Stores or clears value3.
     */
    public void realmSet$value3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value3Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value3Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value3Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value3Index, value);
        }
    }

    /**
     * Returns the nullable value4 text.
     */
    public String realmGet$value4() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value4Index);
    }

    /**
     * Stores or clears value4.
     */
    public void realmSet$value4(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value4Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value4Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value4Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value4Index, value);
        }
    }

    /**
     * Returns the nullable value5 text.
     */
    public String realmGet$value5() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value5Index);
    }

    /**
     * Stores or clears value5.
     */
    public void realmSet$value5(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value5Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value5Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value5Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value5Index, value);
        }
    }

    /**
     * Returns the nullable value6 text.
     */
    public String realmGet$value6() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value6Index);
    }

    /**
     * Stores or clears value6.
     */
    public void realmSet$value6(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value6Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value6Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value6Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value6Index, value);
        }
    }

    /**
     * Returns the nullable value7 text.
     */
    public String realmGet$value7() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value7Index);
    }

    /**
     * Stores or clears value7.
     */
    public void realmSet$value7(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value7Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value7Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value7Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value7Index, value);
        }
    }

    /**
     * Returns the nullable value8 text.
     */
    public String realmGet$value8() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value8Index);
    }

    /**
     * Stores or clears value8.
     */
    public void realmSet$value8(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value8Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value8Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value8Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value8Index, value);
        }
    }

    /**
     * Returns the nullable value9 text.
     */
    public String realmGet$value9() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value9Index);
    }

    /**
     * Stores or clears value9.
     */
    public void realmSet$value9(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value9Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value9Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value9Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value9Index, value);
        }
    }

    /**
     * Returns value10, the last of the ten text columns.
     */
    public String realmGet$value10() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.value10Index);
    }

    /**
     * Stores or clears value10; any further value column would need its own index, accessor pair
     * and entries in every copy and insert method.
     */
    public void realmSet$value10(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.value10Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.value10Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.value10Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.value10Index, value);
        }
    }

    /**
     * Returns the required wc_id integer.
     */
    @SuppressWarnings("cast")
    public long realmGet$wc_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.wc_idIndex);
    }

    /**
     * Writes wc_id through the two-path setter.
     */
    public void realmSet$wc_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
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
     * Returns the nullable wc_name text.
     */
    public String realmGet$wc_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wc_nameIndex);
    }

    /**
     * Stores or clears wc_name.
     */
    public void realmSet$wc_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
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

    /**
     * Returns the nullable wc_number text; note the schema order is wc_name before wc_number.
     */
    public String realmGet$wc_number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wc_numberIndex);
    }

    /**
     * Stores or clears wc_number.
     */
    public void realmSet$wc_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Returns the required device_id integer.
     */
    @SuppressWarnings("cast")
    public long realmGet$device_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.device_idIndex);
    }

    /**
     * Writes device_id through the two-path setter.
     */
    public void realmSet$device_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.device_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.device_idIndex, value);
    }

    /**
     * Returns the nullable device_number text.
     */
    public String realmGet$device_number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.device_numberIndex);
    }

    /**
     * Stores or clears device_number.
     */
    public void realmSet$device_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.device_numberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.device_numberIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.device_numberIndex, value);
        }
    }

    /**
     * Returns the nullable device_name text.
     */
    public String realmGet$device_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.device_nameIndex);
    }

    /**
     * Stores or clears device_name.
     */
    public void realmSet$device_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.device_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.device_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.device_nameIndex, value);
        }
    }

    /**
     * Returns is_must_input_name as nullable text, separate from the integer is_must_input column.
     */
    public String realmGet$is_must_input_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_must_input_nameIndex);
    }

    /**
     * Stores or clears is_must_input_name; it is not derived from is_must_input here.
     */
    public void realmSet$is_must_input_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_must_input_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.is_must_input_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_must_input_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.is_must_input_nameIndex, value);
        }
    }

    /**
     * Reads the 64-bit is_must_input cell and narrows it to int; any int value is possible, since
     * nothing here limits it to 0 or 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_must_input() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_must_inputIndex);
    }

    /**
     * Widens the int to long and stores it; the column is required, so there is no null branch.
     */
    public void realmSet$is_must_input(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_must_inputIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_must_inputIndex, value);
    }

    /**
     * Reads samp_uqty with getDouble; the column is required, so it cannot be null.
     */
    public double realmGet$samp_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.samp_uqtyIndex);
    }

    /**
     * Writes samp_uqty through setDouble, with the same construction and validity branches as the
     * integer setters.
     */
    public void realmSet$samp_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Double columns have their own Table call with the default flag; passing a double to
            // setLong would not compile.
            row.getTable().setDouble(columnInfo.samp_uqtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.samp_uqtyIndex, value);
    }

    /**
     * Returns the required ok_uqty double.
     */
    public double realmGet$ok_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.ok_uqtyIndex);
    }

    /**
     * Writes ok_uqty through setDouble; NaN and infinities are passed through as given.
     */
    public void realmSet$ok_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.ok_uqtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.ok_uqtyIndex, value);
    }

    /**
     * Returns the required scrap_uqty double.
     */
    public double realmGet$scrap_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.scrap_uqtyIndex);
    }

    /**
     * Writes scrap_uqty through setDouble.
     */
    public void realmSet$scrap_uqty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is ignored on purpose.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.scrap_uqtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.scrap_uqtyIndex, value);
    }

    /**
     * Describes the table layout this class expects for MesQualityItemModel. The three booleans
     * after the type are primary key, indexed and required: no property is a key or indexed,
     * integers and doubles are required, and strings are nullable. The order here is the same as
     * FIELD_NAMES and the column info constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesQualityItemModel");
        // id is not declared a primary key, so nothing in the table enforces unique ids.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("companyId", RealmFieldType.INTEGER, false, false, true);
        // Passing false for required is what lets the string setters store null in this and every
        // other string column.
        builder.addPersistedProperty("company_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("items_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("items_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("items_name", RealmFieldType.STRING, false, false, false);
        // Declared as INTEGER even though the accessors use int; storage is 64-bit and the getter
        // narrows.
        builder.addPersistedProperty("valtype_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("valtype_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("default_value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("view_mask", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("page_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("length", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("std_up_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("std_down_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tolerance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wp_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("order_no", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value4", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value5", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value6", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value7", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value8", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value9", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value10", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wc_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wc_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wc_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("device_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("device_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("device_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_must_input_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_must_input", RealmFieldType.INTEGER, false, false, true);
        // Doubles are required, which is why the JSON readers reject a null for them.
        builder.addPersistedProperty("samp_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("ok_uqty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("scrap_uqty", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance each
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a concrete schema; each call constructs a new column info
     * rather than caching one.
     */
    public static MesQualityItemModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesQualityItemModelColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the model name with a class_ prefix, unlike the bare name used for
     * schema lookups.
     */
    public static String getTableName() {
        return "class_MesQualityItemModel";
    }

    /**
     * Returns the shared unmodifiable list; callers that need to change it have to copy it first.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and fills it from a JSONObject one key at a time. A missing key
     * leaves the column as the new row holds it; a JSON null on an integer or double field throws
     * IllegalArgumentException, while a JSON null on a string field stores null. A new row is
     * created on each call. A throw partway through leaves the row already created with the fields
     * set so far, so cleanup rests with the caller's transaction.
     */
    @SuppressWarnings("cast")
    public static MesQualityItemModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty list, so no field of the new object is excluded.
        final List<String> excludeFields = Collections.<String> emptyList();
        // true accepts default values, so setter calls made while the object is being constructed
        // are stored rather than dropped.
        MesQualityItemModel obj = realm.createObjectInternal(MesQualityItemModel.class, true, excludeFields);
        // All writes below go through the proxy's setters, which by now are past construction and
        // write through the Row.
        final MesQualityItemModelRealmProxyInterface objProxy = (MesQualityItemModelRealmProxyInterface) obj;
        // has() tests presence and isNull() then separates an explicit JSON null from a real
        // value.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // Raised before any write for this key; fields handled earlier in this method are
                // already in the row.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong converts: a JSON number 42.9 or the string "42" both give 42, and a
                // non-numeric string throws JSONException.
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
            } else {
                objProxy.realmSet$companyId((long) json.getLong("companyId"));
            }
        }
        if (json.has("company_name")) {
            if (json.isNull("company_name")) {
                // Explicit JSON null clears company_name, which differs from leaving the key out.
                objProxy.realmSet$company_name(null);
            } else {
                // getString turns non-string values into text, so a JSON number 5 is stored as
                // "5".
                objProxy.realmSet$company_name((String) json.getString("company_name"));
            }
        }
        if (json.has("parentid")) {
            if (json.isNull("parentid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'parentid' to null.");
            } else {
                objProxy.realmSet$parentid((long) json.getLong("parentid"));
            }
        }
        if (json.has("items_id")) {
            if (json.isNull("items_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'items_id' to null.");
            } else {
                objProxy.realmSet$items_id((long) json.getLong("items_id"));
            }
        }
        if (json.has("items_number")) {
            if (json.isNull("items_number")) {
                objProxy.realmSet$items_number(null);
            } else {
                objProxy.realmSet$items_number((String) json.getString("items_number"));
            }
        }
        if (json.has("items_name")) {
            if (json.isNull("items_name")) {
                objProxy.realmSet$items_name(null);
            } else {
                objProxy.realmSet$items_name((String) json.getString("items_name"));
            }
        }
        if (json.has("valtype_id")) {
            if (json.isNull("valtype_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'valtype_id' to null.");
            } else {
                // getInt truncates, so a JSON value 3.7 is stored as 3.
                objProxy.realmSet$valtype_id((int) json.getInt("valtype_id"));
            }
        }
        if (json.has("valtype_name")) {
            if (json.isNull("valtype_name")) {
                objProxy.realmSet$valtype_name(null);
            } else {
                objProxy.realmSet$valtype_name((String) json.getString("valtype_name"));
            }
        }
        if (json.has("default_value")) {
            if (json.isNull("default_value")) {
                objProxy.realmSet$default_value(null);
            } else {
                objProxy.realmSet$default_value((String) json.getString("default_value"));
            }
        }
        if (json.has("view_mask")) {
            if (json.isNull("view_mask")) {
                objProxy.realmSet$view_mask(null);
            } else {
                objProxy.realmSet$view_mask((String) json.getString("view_mask"));
            }
        }
        if (json.has("page_name")) {
            if (json.isNull("page_name")) {
                objProxy.realmSet$page_name(null);
            } else {
                objProxy.realmSet$page_name((String) json.getString("page_name"));
            }
        }
        // length follows the same required-integer rule: present and null throws, absent is
        // skipped.
        if (json.has("length")) {
            if (json.isNull("length")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'length' to null.");
            } else {
                objProxy.realmSet$length((long) json.getLong("length"));
            }
        }
        // std_up_qty is read as text, so 12.5 in the JSON is stored as "12.5".
        if (json.has("std_up_qty")) {
            if (json.isNull("std_up_qty")) {
                objProxy.realmSet$std_up_qty(null);
            } else {
                objProxy.realmSet$std_up_qty((String) json.getString("std_up_qty"));
            }
        }
        if (json.has("std_down_qty")) {
            if (json.isNull("std_down_qty")) {
                objProxy.realmSet$std_down_qty(null);
            } else {
                objProxy.realmSet$std_down_qty((String) json.getString("std_down_qty"));
            }
        }
        if (json.has("tolerance")) {
            if (json.isNull("tolerance")) {
                objProxy.realmSet$tolerance(null);
            } else {
                objProxy.realmSet$tolerance((String) json.getString("tolerance"));
            }
        }
        if (json.has("wp_id")) {
            if (json.isNull("wp_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
            } else {
                objProxy.realmSet$wp_id((long) json.getLong("wp_id"));
            }
        }
        if (json.has("wp_number")) {
            if (json.isNull("wp_number")) {
                objProxy.realmSet$wp_number(null);
            } else {
                objProxy.realmSet$wp_number((String) json.getString("wp_number"));
            }
        }
        if (json.has("wp_name")) {
            if (json.isNull("wp_name")) {
                objProxy.realmSet$wp_name(null);
            } else {
                objProxy.realmSet$wp_name((String) json.getString("wp_name"));
            }
        }
        if (json.has("order_no")) {
            if (json.isNull("order_no")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order_no' to null.");
            } else {
                objProxy.realmSet$order_no((long) json.getLong("order_no"));
            }
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                objProxy.realmSet$note(null);
            } else {
                objProxy.realmSet$note((String) json.getString("note"));
            }
        }
        // value1 to value10 are each handled by their own block with the nullable-string rule.
        if (json.has("value1")) {
            if (json.isNull("value1")) {
                objProxy.realmSet$value1(null);
            } else {
                objProxy.realmSet$value1((String) json.getString("value1"));
            }
        }
        if (json.has("value2")) {
            if (json.isNull("value2")) {
                objProxy.realmSet$value2(null);
            } else {
                objProxy.realmSet$value2((String) json.getString("value2"));
            }
        }
        if (json.has("value3")) {
            if (json.isNull("value3")) {
                objProxy.realmSet$value3(null);
            } else {
                objProxy.realmSet$value3((String) json.getString("value3"));
            }
        }
        if (json.has("value4")) {
            if (json.isNull("value4")) {
                objProxy.realmSet$value4(null);
            } else {
                objProxy.realmSet$value4((String) json.getString("value4"));
            }
        }
        if (json.has("value5")) {
            if (json.isNull("value5")) {
                objProxy.realmSet$value5(null);
            } else {
                objProxy.realmSet$value5((String) json.getString("value5"));
            }
        }
        if (json.has("value6")) {
            if (json.isNull("value6")) {
                objProxy.realmSet$value6(null);
            } else {
                objProxy.realmSet$value6((String) json.getString("value6"));
            }
        }
        if (json.has("value7")) {
            if (json.isNull("value7")) {
                objProxy.realmSet$value7(null);
            } else {
                objProxy.realmSet$value7((String) json.getString("value7"));
            }
        }
        if (json.has("value8")) {
            if (json.isNull("value8")) {
                objProxy.realmSet$value8(null);
            } else {
                objProxy.realmSet$value8((String) json.getString("value8"));
            }
        }
        if (json.has("value9")) {
            if (json.isNull("value9")) {
                objProxy.realmSet$value9(null);
            } else {
                objProxy.realmSet$value9((String) json.getString("value9"));
            }
        }
        if (json.has("value10")) {
            if (json.isNull("value10")) {
                objProxy.realmSet$value10(null);
            } else {
                objProxy.realmSet$value10((String) json.getString("value10"));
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
        if (json.has("wc_number")) {
            if (json.isNull("wc_number")) {
                objProxy.realmSet$wc_number(null);
            } else {
                objProxy.realmSet$wc_number((String) json.getString("wc_number"));
            }
        }
        if (json.has("device_id")) {
            if (json.isNull("device_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'device_id' to null.");
            } else {
                objProxy.realmSet$device_id((long) json.getLong("device_id"));
            }
        }
        if (json.has("device_number")) {
            if (json.isNull("device_number")) {
                objProxy.realmSet$device_number(null);
            } else {
                objProxy.realmSet$device_number((String) json.getString("device_number"));
            }
        }
        if (json.has("device_name")) {
            if (json.isNull("device_name")) {
                objProxy.realmSet$device_name(null);
            } else {
                objProxy.realmSet$device_name((String) json.getString("device_name"));
            }
        }
        if (json.has("is_must_input_name")) {
            if (json.isNull("is_must_input_name")) {
                objProxy.realmSet$is_must_input_name(null);
            } else {
                objProxy.realmSet$is_must_input_name((String) json.getString("is_must_input_name"));
            }
        }
        // is_must_input is read with getInt and stored through the int setter, so true or false in
        // the JSON would throw JSONException rather than become 1 or 0.
        if (json.has("is_must_input")) {
            if (json.isNull("is_must_input")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_must_input' to null.");
            } else {
                objProxy.realmSet$is_must_input((int) json.getInt("is_must_input"));
            }
        }
        // getDouble accepts integers and numeric strings, so 3 or "3" are stored as 3.0.
        if (json.has("samp_uqty")) {
            if (json.isNull("samp_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'samp_uqty' to null.");
            } else {
                objProxy.realmSet$samp_uqty((double) json.getDouble("samp_uqty"));
            }
        }
        if (json.has("ok_uqty")) {
            if (json.isNull("ok_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ok_uqty' to null.");
            } else {
                objProxy.realmSet$ok_uqty((double) json.getDouble("ok_uqty"));
            }
        }
        if (json.has("scrap_uqty")) {
            if (json.isNull("scrap_uqty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scrap_uqty' to null.");
            } else {
                objProxy.realmSet$scrap_uqty((double) json.getDouble("scrap_uqty"));
            }
        }
        // The returned object is the managed proxy created above, not a detached copy.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a new unmanaged MesQualityItemModel, then hands
     * it to copyToRealm, so the row is only created once parsing succeeds. Names not listed here
     * are skipped along with their values. A null on an integer or double field throws
     * IllegalArgumentException, and no row is created in that case.
     */
    @SuppressWarnings("cast")
    public static MesQualityItemModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unmanaged object, so the setters below store into its own fields and nothing touches the
        // Realm until the end.
        final MesQualityItemModel obj = new MesQualityItemModel();
        final MesQualityItemModelRealmProxyInterface objProxy = (MesQualityItemModelRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws IOException
        // or IllegalStateException otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched with equals, so case must match exactly; a repeated name calls the
            // setter again and the last value wins.
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek inspects the next token without consuming it, so the read in the else
                // branch still sees the value.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so a caller that catches the
                    // exception finds the reader past this value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong accepts a number or a numeric string; a fractional value such as
                    // 1.5 throws NumberFormatException instead of rounding.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
                } else {
                    objProxy.realmSet$companyId((long) reader.nextLong());
                }
            } else if (name.equals("company_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A JSON null on a string field stores null and reading continues.
                    objProxy.realmSet$company_name(null);
                } else {
                    // nextString also accepts number tokens and returns their text, so 12 becomes
                    // "12".
                    objProxy.realmSet$company_name((String) reader.nextString());
                }
            } else if (name.equals("parentid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentid' to null.");
                } else {
                    objProxy.realmSet$parentid((long) reader.nextLong());
                }
            } else if (name.equals("items_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'items_id' to null.");
                } else {
                    objProxy.realmSet$items_id((long) reader.nextLong());
                }
            } else if (name.equals("items_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$items_number(null);
                } else {
                    objProxy.realmSet$items_number((String) reader.nextString());
                }
            } else if (name.equals("items_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$items_name(null);
                } else {
                    objProxy.realmSet$items_name((String) reader.nextString());
                }
            } else if (name.equals("valtype_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'valtype_id' to null.");
                } else {
                    // nextInt throws NumberFormatException for a fraction or for a value outside
                    // int range.
                    objProxy.realmSet$valtype_id((int) reader.nextInt());
                }
            } else if (name.equals("valtype_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$valtype_name(null);
                } else {
                    objProxy.realmSet$valtype_name((String) reader.nextString());
                }
            } else if (name.equals("default_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$default_value(null);
                } else {
                    objProxy.realmSet$default_value((String) reader.nextString());
                }
            } else if (name.equals("view_mask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$view_mask(null);
                } else {
                    objProxy.realmSet$view_mask((String) reader.nextString());
                }
            } else if (name.equals("page_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$page_name(null);
                } else {
                    objProxy.realmSet$page_name((String) reader.nextString());
                }
            } else if (name.equals("length")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'length' to null.");
                } else {
                    // length is read as a full long, without the int narrowing used for
                    // valtype_id.
                    objProxy.realmSet$length((long) reader.nextLong());
                }
            } else if (name.equals("std_up_qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$std_up_qty(null);
                } else {
                    objProxy.realmSet$std_up_qty((String) reader.nextString());
                }
            } else if (name.equals("std_down_qty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$std_down_qty(null);
                } else {
                    objProxy.realmSet$std_down_qty((String) reader.nextString());
                }
            } else if (name.equals("tolerance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tolerance(null);
                } else {
                    objProxy.realmSet$tolerance((String) reader.nextString());
                }
            } else if (name.equals("wp_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wp_id' to null.");
                } else {
                    objProxy.realmSet$wp_id((long) reader.nextLong());
                }
            } else if (name.equals("wp_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_number(null);
                } else {
                    objProxy.realmSet$wp_number((String) reader.nextString());
                }
            } else if (name.equals("wp_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_name(null);
                } else {
                    objProxy.realmSet$wp_name((String) reader.nextString());
                }
            } else if (name.equals("order_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order_no' to null.");
                } else {
                    objProxy.realmSet$order_no((long) reader.nextLong());
                }
            } else if (name.equals("note")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$note(null);
                } else {
                    objProxy.realmSet$note((String) reader.nextString());
                }
            } else if (name.equals("value1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value1(null);
                } else {
                    objProxy.realmSet$value1((String) reader.nextString());
                }
            } else if (name.equals("value2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value2(null);
                } else {
                    objProxy.realmSet$value2((String) reader.nextString());
                }
            } else if (name.equals("value3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value3(null);
                } else {
                    objProxy.realmSet$value3((String) reader.nextString());
                }
            } else if (name.equals("value4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value4(null);
                } else {
                    objProxy.realmSet$value4((String) reader.nextString());
                }
            } else if (name.equals("value5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value5(null);
                } else {
                    objProxy.realmSet$value5((String) reader.nextString());
                }
            } else if (name.equals("value6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value6(null);
                } else {
                    objProxy.realmSet$value6((String) reader.nextString());
                }
            } else if (name.equals("value7")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value7(null);
                } else {
                    objProxy.realmSet$value7((String) reader.nextString());
                }
            } else if (name.equals("value8")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value8(null);
                } else {
                    objProxy.realmSet$value8((String) reader.nextString());
                }
            } else if (name.equals("value9")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value9(null);
                } else {
                    objProxy.realmSet$value9((String) reader.nextString());
                }
            } else if (name.equals("value10")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$value10(null);
                } else {
                    objProxy.realmSet$value10((String) reader.nextString());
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
            } else if (name.equals("wc_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wc_number(null);
                } else {
                    objProxy.realmSet$wc_number((String) reader.nextString());
                }
            } else if (name.equals("device_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'device_id' to null.");
                } else {
                    objProxy.realmSet$device_id((long) reader.nextLong());
                }
            } else if (name.equals("device_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$device_number(null);
                } else {
                    objProxy.realmSet$device_number((String) reader.nextString());
                }
            } else if (name.equals("device_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$device_name(null);
                } else {
                    objProxy.realmSet$device_name((String) reader.nextString());
                }
            } else if (name.equals("is_must_input_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_must_input_name(null);
                } else {
                    objProxy.realmSet$is_must_input_name((String) reader.nextString());
                }
            } else if (name.equals("is_must_input")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_must_input' to null.");
                } else {
                    // is_must_input must be a JSON number; a boolean token makes nextInt throw.
                    objProxy.realmSet$is_must_input((int) reader.nextInt());
                }
            } else if (name.equals("samp_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'samp_uqty' to null.");
                } else {
                    // nextDouble accepts integer tokens and numeric strings, so 5 becomes 5.0.
                    objProxy.realmSet$samp_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("ok_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ok_uqty' to null.");
                } else {
                    objProxy.realmSet$ok_uqty((double) reader.nextDouble());
                }
            } else if (name.equals("scrap_uqty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scrap_uqty' to null.");
                } else {
                    objProxy.realmSet$scrap_uqty((double) reader.nextDouble());
                }
            } else {
                // skipValue consumes the whole value, including nested objects or arrays, so
                // unknown fields do not derail the loop.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is left just after this object.
        reader.endObject();
        // copyToRealm creates the managed row and copies every field from the unmanaged object;
        // the result, not obj, is the managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one and reuses existing ones where it can. An object
     * already managed on the same thread by a Realm with the same path is returned as is, a source
     * seen earlier in this operation comes from the cache, and anything else goes to copy. The
     * update flag is only passed on to copy.
     */
    public static MesQualityItemModel copyOrUpdate(Realm realm, MesQualityItemModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // A proxy with no Realm set is handled like an unmanaged object and copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to the thread of their Realm, so a proxy from a Realm
                // on another thread is refused with IllegalArgumentException before any comparison
                // of paths.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same file means the object is already stored there; returning it avoids a
                // duplicate row. A proxy from a different file falls through and is copied field
                // by field.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so one source appearing twice in the same operation
        // maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MesQualityItemModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and fills every column from the source object's accessors,
     * returning the cached result instead when this source was already copied in the same
     * operation.
     */
    public static MesQualityItemModel copy(Realm realm, MesQualityItemModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MesQualityItemModel) cachedRealmObject;
        } else {
            // false for acceptDefaultValue means setter calls made during construction are
            // dropped, so the values copied below are the ones that end up in the row.
            MesQualityItemModel realmObject = realm.createObjectInternal(MesQualityItemModel.class, false, Collections.<String>emptyList());
            // Recorded before any field is copied, so a later lookup of this source during the
            // same operation returns this object instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            MesQualityItemModelRealmProxyInterface realmObjectSource = (MesQualityItemModelRealmProxyInterface) newObject;
            MesQualityItemModelRealmProxyInterface realmObjectCopy = (MesQualityItemModelRealmProxyInterface) realmObject;

            // Values are read through the source's accessors, so the source may be unmanaged or a
            // proxy of another Realm file; each write goes through the new proxy's normal setter
            // path.
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$companyId(realmObjectSource.realmGet$companyId());
            // A null company_name is copied as null, since the target column is nullable.
            realmObjectCopy.realmSet$company_name(realmObjectSource.realmGet$company_name());
            realmObjectCopy.realmSet$parentid(realmObjectSource.realmGet$parentid());
            realmObjectCopy.realmSet$items_id(realmObjectSource.realmGet$items_id());
            realmObjectCopy.realmSet$items_number(realmObjectSource.realmGet$items_number());
            realmObjectCopy.realmSet$items_name(realmObjectSource.realmGet$items_name());
            realmObjectCopy.realmSet$valtype_id(realmObjectSource.realmGet$valtype_id());
            realmObjectCopy.realmSet$valtype_name(realmObjectSource.realmGet$valtype_name());
            realmObjectCopy.realmSet$default_value(realmObjectSource.realmGet$default_value());
            realmObjectCopy.realmSet$view_mask(realmObjectSource.realmGet$view_mask());
            realmObjectCopy.realmSet$page_name(realmObjectSource.realmGet$page_name());
            realmObjectCopy.realmSet$length(realmObjectSource.realmGet$length());
            realmObjectCopy.realmSet$std_up_qty(realmObjectSource.realmGet$std_up_qty());
            realmObjectCopy.realmSet$std_down_qty(realmObjectSource.realmGet$std_down_qty());
            realmObjectCopy.realmSet$tolerance(realmObjectSource.realmGet$tolerance());
            realmObjectCopy.realmSet$wp_id(realmObjectSource.realmGet$wp_id());
            realmObjectCopy.realmSet$wp_number(realmObjectSource.realmGet$wp_number());
            realmObjectCopy.realmSet$wp_name(realmObjectSource.realmGet$wp_name());
            realmObjectCopy.realmSet$order_no(realmObjectSource.realmGet$order_no());
            realmObjectCopy.realmSet$note(realmObjectSource.realmGet$note());
            realmObjectCopy.realmSet$value1(realmObjectSource.realmGet$value1());
            realmObjectCopy.realmSet$value2(realmObjectSource.realmGet$value2());
            realmObjectCopy.realmSet$value3(realmObjectSource.realmGet$value3());
            realmObjectCopy.realmSet$value4(realmObjectSource.realmGet$value4());
            realmObjectCopy.realmSet$value5(realmObjectSource.realmGet$value5());
            realmObjectCopy.realmSet$value6(realmObjectSource.realmGet$value6());
            realmObjectCopy.realmSet$value7(realmObjectSource.realmGet$value7());
            realmObjectCopy.realmSet$value8(realmObjectSource.realmGet$value8());
            realmObjectCopy.realmSet$value9(realmObjectSource.realmGet$value9());
            realmObjectCopy.realmSet$value10(realmObjectSource.realmGet$value10());
            realmObjectCopy.realmSet$wc_id(realmObjectSource.realmGet$wc_id());
            realmObjectCopy.realmSet$wc_name(realmObjectSource.realmGet$wc_name());
            realmObjectCopy.realmSet$wc_number(realmObjectSource.realmGet$wc_number());
            realmObjectCopy.realmSet$device_id(realmObjectSource.realmGet$device_id());
            realmObjectCopy.realmSet$device_number(realmObjectSource.realmGet$device_number());
            realmObjectCopy.realmSet$device_name(realmObjectSource.realmGet$device_name());
            realmObjectCopy.realmSet$is_must_input_name(realmObjectSource.realmGet$is_must_input_name());
            realmObjectCopy.realmSet$is_must_input(realmObjectSource.realmGet$is_must_input());
            // The three doubles are copied last, in schema order, like the rest of the fields.
            realmObjectCopy.realmSet$samp_uqty(realmObjectSource.realmGet$samp_uqty());
            realmObjectCopy.realmSet$ok_uqty(realmObjectSource.realmGet$ok_uqty());
            realmObjectCopy.realmSet$scrap_uqty(realmObjectSource.realmGet$scrap_uqty());
            return realmObject;
        }
    }

    /**
     * Writes one object into the table with native cell setters, without building a proxy, and
     * returns its row index. An object already managed by a Realm with the same path is not
     * written; its existing row index is returned instead.
     */
    public static long insert(Realm realm, MesQualityItemModel object, Map<RealmModel, Long> cache) {
        // Only the path is compared here; unlike copyOrUpdate, no thread check is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are fetched once per call and reused
        // for every cell below.
        Table table = realm.getTable(MesQualityItemModel.class);
        long tableNativePtr = table.getNativePtr();
        MesQualityItemModelColumnInfo columnInfo = (MesQualityItemModelColumnInfo) realm.getSchema().getColumnInfo(MesQualityItemModel.class);
        // createRow adds an empty row; columns not written below keep the values the new row
        // starts with.
        long rowIndex = OsObject.createRow(table);
        // The source object is mapped to its row index before any cell is written.
        cache.put(object, rowIndex);
        MesQualityItemModelRealmProxyInterface objectProxy = (MesQualityItemModelRealmProxyInterface)object;
        // The final false is the default-value flag: these are ordinary writes, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, objectProxy.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, objectProxy.realmGet$companyId(), false);
        String realmGet$company_name = objectProxy.realmGet$company_name();
        // A null string is skipped rather than written, so the cell keeps the new row's initial
        // value; insertOrUpdate writes null explicitly instead.
        if (realmGet$company_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, objectProxy.realmGet$parentid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.items_idIndex, rowIndex, objectProxy.realmGet$items_id(), false);
        String realmGet$items_number = objectProxy.realmGet$items_number();
        if (realmGet$items_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.items_numberIndex, rowIndex, realmGet$items_number, false);
        }
        String realmGet$items_name = objectProxy.realmGet$items_name();
        if (realmGet$items_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.items_nameIndex, rowIndex, realmGet$items_name, false);
        }
        // The int from realmGet$valtype_id widens to long for the native call.
        Table.nativeSetLong(tableNativePtr, columnInfo.valtype_idIndex, rowIndex, objectProxy.realmGet$valtype_id(), false);
        String realmGet$valtype_name = objectProxy.realmGet$valtype_name();
        if (realmGet$valtype_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valtype_nameIndex, rowIndex, realmGet$valtype_name, false);
        }
        String realmGet$default_value = objectProxy.realmGet$default_value();
        if (realmGet$default_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.default_valueIndex, rowIndex, realmGet$default_value, false);
        }
        String realmGet$view_mask = objectProxy.realmGet$view_mask();
        if (realmGet$view_mask != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.view_maskIndex, rowIndex, realmGet$view_mask, false);
        }
        String realmGet$page_name = objectProxy.realmGet$page_name();
        if (realmGet$page_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.page_nameIndex, rowIndex, realmGet$page_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lengthIndex, rowIndex, objectProxy.realmGet$length(), false);
        String realmGet$std_up_qty = objectProxy.realmGet$std_up_qty();
        if (realmGet$std_up_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.std_up_qtyIndex, rowIndex, realmGet$std_up_qty, false);
        }
        String realmGet$std_down_qty = objectProxy.realmGet$std_down_qty();
        if (realmGet$std_down_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.std_down_qtyIndex, rowIndex, realmGet$std_down_qty, false);
        }
        String realmGet$tolerance = objectProxy.realmGet$tolerance();
        if (realmGet$tolerance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toleranceIndex, rowIndex, realmGet$tolerance, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, objectProxy.realmGet$wp_id(), false);
        String realmGet$wp_number = objectProxy.realmGet$wp_number();
        if (realmGet$wp_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
        }
        String realmGet$wp_name = objectProxy.realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.order_noIndex, rowIndex, objectProxy.realmGet$order_no(), false);
        String realmGet$note = objectProxy.realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        }
        String realmGet$value1 = objectProxy.realmGet$value1();
        if (realmGet$value1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value1Index, rowIndex, realmGet$value1, false);
        }
        String realmGet$value2 = objectProxy.realmGet$value2();
        if (realmGet$value2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value2Index, rowIndex, realmGet$value2, false);
        }
        String realmGet$value3 = objectProxy.realmGet$value3();
        if (realmGet$value3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value3Index, rowIndex, realmGet$value3, false);
        }
        String realmGet$value4 = objectProxy.realmGet$value4();
        if (realmGet$value4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value4Index, rowIndex, realmGet$value4, false);
        }
        String realmGet$value5 = objectProxy.realmGet$value5();
        if (realmGet$value5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value5Index, rowIndex, realmGet$value5, false);
        }
        String realmGet$value6 = objectProxy.realmGet$value6();
        if (realmGet$value6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value6Index, rowIndex, realmGet$value6, false);
        }
        String realmGet$value7 = objectProxy.realmGet$value7();
        if (realmGet$value7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value7Index, rowIndex, realmGet$value7, false);
        }
        String realmGet$value8 = objectProxy.realmGet$value8();
        if (realmGet$value8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value8Index, rowIndex, realmGet$value8, false);
        }
        String realmGet$value9 = objectProxy.realmGet$value9();
        if (realmGet$value9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value9Index, rowIndex, realmGet$value9, false);
        }
        String realmGet$value10 = objectProxy.realmGet$value10();
        if (realmGet$value10 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value10Index, rowIndex, realmGet$value10, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, objectProxy.realmGet$wc_id(), false);
        String realmGet$wc_name = objectProxy.realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        }
        String realmGet$wc_number = objectProxy.realmGet$wc_number();
        if (realmGet$wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, objectProxy.realmGet$device_id(), false);
        String realmGet$device_number = objectProxy.realmGet$device_number();
        if (realmGet$device_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
        }
        String realmGet$device_name = objectProxy.realmGet$device_name();
        if (realmGet$device_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_nameIndex, rowIndex, realmGet$device_name, false);
        }
        String realmGet$is_must_input_name = objectProxy.realmGet$is_must_input_name();
        if (realmGet$is_must_input_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_must_input_nameIndex, rowIndex, realmGet$is_must_input_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_must_inputIndex, rowIndex, objectProxy.realmGet$is_must_input(), false);
        // Doubles use nativeSetDouble with the same row and default flag as the integer writes.
        Table.nativeSetDouble(tableNativePtr, columnInfo.samp_uqtyIndex, rowIndex, objectProxy.realmGet$samp_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, objectProxy.realmGet$ok_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, objectProxy.realmGet$scrap_uqty(), false);
        // The returned index belongs to the table this call wrote to and is only valid for that
        // Realm.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column info are looked up once, then each object
     * from the iterator is written. Objects already in cache are skipped, so a duplicate in the
     * iterator yields one row; objects already managed by a Realm with the same path only have
     * their existing row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MesQualityItemModel.class);
        long tableNativePtr = table.getNativePtr();
        MesQualityItemModelColumnInfo columnInfo = (MesQualityItemModelColumnInfo) realm.getSchema().getColumnInfo(MesQualityItemModel.class);
        // Declared outside the loop and reassigned for each element.
        MesQualityItemModel object = null;
        while (objects.hasNext()) {
            // Each element must be a MesQualityItemModel; another model type throws
            // ClassCastException at this point, after the earlier rows were written.
            object = (MesQualityItemModel) objects.next();
            // The cache check runs before anything else, so an object seen earlier in this call or
            // in an earlier call sharing the map is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object is mapped to its own row, and continue moves on without
                    // creating a new one.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new empty row for this element; cells for null strings below stay at its
                // starting values.
                long rowIndex = OsObject.createRow(table);
                // Cached before the cells are written, so the same object later in the iterator is
                // skipped by the check above.
                cache.put(object, rowIndex);
                MesQualityItemModelRealmProxyInterface objectProxy = (MesQualityItemModelRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, objectProxy.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, objectProxy.realmGet$companyId(), false);
                String realmGet$company_name = objectProxy.realmGet$company_name();
                if (realmGet$company_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, objectProxy.realmGet$parentid(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.items_idIndex, rowIndex, objectProxy.realmGet$items_id(), false);
                String realmGet$items_number = objectProxy.realmGet$items_number();
                if (realmGet$items_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.items_numberIndex, rowIndex, realmGet$items_number, false);
                }
                String realmGet$items_name = objectProxy.realmGet$items_name();
                if (realmGet$items_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.items_nameIndex, rowIndex, realmGet$items_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.valtype_idIndex, rowIndex, objectProxy.realmGet$valtype_id(), false);
                String realmGet$valtype_name = objectProxy.realmGet$valtype_name();
                if (realmGet$valtype_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valtype_nameIndex, rowIndex, realmGet$valtype_name, false);
                }
                String realmGet$default_value = objectProxy.realmGet$default_value();
                if (realmGet$default_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.default_valueIndex, rowIndex, realmGet$default_value, false);
                }
                String realmGet$view_mask = objectProxy.realmGet$view_mask();
                if (realmGet$view_mask != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.view_maskIndex, rowIndex, realmGet$view_mask, false);
                }
                String realmGet$page_name = objectProxy.realmGet$page_name();
                if (realmGet$page_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.page_nameIndex, rowIndex, realmGet$page_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lengthIndex, rowIndex, objectProxy.realmGet$length(), false);
                String realmGet$std_up_qty = objectProxy.realmGet$std_up_qty();
                if (realmGet$std_up_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.std_up_qtyIndex, rowIndex, realmGet$std_up_qty, false);
                }
                String realmGet$std_down_qty = objectProxy.realmGet$std_down_qty();
                if (realmGet$std_down_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.std_down_qtyIndex, rowIndex, realmGet$std_down_qty, false);
                }
                String realmGet$tolerance = objectProxy.realmGet$tolerance();
                if (realmGet$tolerance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toleranceIndex, rowIndex, realmGet$tolerance, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, objectProxy.realmGet$wp_id(), false);
                String realmGet$wp_number = objectProxy.realmGet$wp_number();
                if (realmGet$wp_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
                }
                String realmGet$wp_name = objectProxy.realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.order_noIndex, rowIndex, objectProxy.realmGet$order_no(), false);
                String realmGet$note = objectProxy.realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                }
                String realmGet$value1 = objectProxy.realmGet$value1();
                if (realmGet$value1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value1Index, rowIndex, realmGet$value1, false);
                }
                String realmGet$value2 = objectProxy.realmGet$value2();
                if (realmGet$value2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value2Index, rowIndex, realmGet$value2, false);
                }
                String realmGet$value3 = objectProxy.realmGet$value3();
                if (realmGet$value3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value3Index, rowIndex, realmGet$value3, false);
                }
                String realmGet$value4 = objectProxy.realmGet$value4();
                if (realmGet$value4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value4Index, rowIndex, realmGet$value4, false);
                }
                String realmGet$value5 = objectProxy.realmGet$value5();
                if (realmGet$value5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value5Index, rowIndex, realmGet$value5, false);
                }
                String realmGet$value6 = objectProxy.realmGet$value6();
                if (realmGet$value6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value6Index, rowIndex, realmGet$value6, false);
                }
                String realmGet$value7 = objectProxy.realmGet$value7();
                if (realmGet$value7 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value7Index, rowIndex, realmGet$value7, false);
                }
                String realmGet$value8 = objectProxy.realmGet$value8();
                if (realmGet$value8 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value8Index, rowIndex, realmGet$value8, false);
                }
                String realmGet$value9 = objectProxy.realmGet$value9();
                if (realmGet$value9 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value9Index, rowIndex, realmGet$value9, false);
                }
                String realmGet$value10 = objectProxy.realmGet$value10();
                if (realmGet$value10 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value10Index, rowIndex, realmGet$value10, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, objectProxy.realmGet$wc_id(), false);
                String realmGet$wc_name = objectProxy.realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                }
                String realmGet$wc_number = objectProxy.realmGet$wc_number();
                if (realmGet$wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, objectProxy.realmGet$device_id(), false);
                String realmGet$device_number = objectProxy.realmGet$device_number();
                if (realmGet$device_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
                }
                String realmGet$device_name = objectProxy.realmGet$device_name();
                if (realmGet$device_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_nameIndex, rowIndex, realmGet$device_name, false);
                }
                String realmGet$is_must_input_name = objectProxy.realmGet$is_must_input_name();
                if (realmGet$is_must_input_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_must_input_nameIndex, rowIndex, realmGet$is_must_input_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_must_inputIndex, rowIndex, objectProxy.realmGet$is_must_input(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.samp_uqtyIndex, rowIndex, objectProxy.realmGet$samp_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, objectProxy.realmGet$ok_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, objectProxy.realmGet$scrap_uqty(), false);
            }
        }
    }

    /**
     * Same steps as the single-object insert, except that null strings are stored with
     * nativeSetNull instead of being skipped. Each object that is not already managed by a Realm
     * with this path gets a new row from createRow, and its index is returned and cached.
     */
    public static long insertOrUpdate(Realm realm, MesQualityItemModel object, Map<RealmModel, Long> cache) {
        // Already managed in this file: the existing row index is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MesQualityItemModel.class);
        long tableNativePtr = table.getNativePtr();
        MesQualityItemModelColumnInfo columnInfo = (MesQualityItemModelColumnInfo) realm.getSchema().getColumnInfo(MesQualityItemModel.class);
        // createRow adds a fresh row for this object, as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        MesQualityItemModelRealmProxyInterface objectProxy = (MesQualityItemModelRealmProxyInterface)object;
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, objectProxy.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, objectProxy.realmGet$companyId(), false);
        String realmGet$company_name = objectProxy.realmGet$company_name();
        if (realmGet$company_name != null) {
            // A non-null string is written the same way as in insert.
            Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
        } else {
            // nativeSetNull with default flag false; the column is nullable, so the null is
            // accepted.
            Table.nativeSetNull(tableNativePtr, columnInfo.company_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, objectProxy.realmGet$parentid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.items_idIndex, rowIndex, objectProxy.realmGet$items_id(), false);
        String realmGet$items_number = objectProxy.realmGet$items_number();
        if (realmGet$items_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.items_numberIndex, rowIndex, realmGet$items_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.items_numberIndex, rowIndex, false);
        }
        String realmGet$items_name = objectProxy.realmGet$items_name();
        if (realmGet$items_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.items_nameIndex, rowIndex, realmGet$items_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.items_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.valtype_idIndex, rowIndex, objectProxy.realmGet$valtype_id(), false);
        String realmGet$valtype_name = objectProxy.realmGet$valtype_name();
        if (realmGet$valtype_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valtype_nameIndex, rowIndex, realmGet$valtype_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valtype_nameIndex, rowIndex, false);
        }
        String realmGet$default_value = objectProxy.realmGet$default_value();
        if (realmGet$default_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.default_valueIndex, rowIndex, realmGet$default_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.default_valueIndex, rowIndex, false);
        }
        String realmGet$view_mask = objectProxy.realmGet$view_mask();
        if (realmGet$view_mask != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.view_maskIndex, rowIndex, realmGet$view_mask, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.view_maskIndex, rowIndex, false);
        }
        String realmGet$page_name = objectProxy.realmGet$page_name();
        if (realmGet$page_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.page_nameIndex, rowIndex, realmGet$page_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.page_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lengthIndex, rowIndex, objectProxy.realmGet$length(), false);
        String realmGet$std_up_qty = objectProxy.realmGet$std_up_qty();
        if (realmGet$std_up_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.std_up_qtyIndex, rowIndex, realmGet$std_up_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.std_up_qtyIndex, rowIndex, false);
        }
        String realmGet$std_down_qty = objectProxy.realmGet$std_down_qty();
        if (realmGet$std_down_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.std_down_qtyIndex, rowIndex, realmGet$std_down_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.std_down_qtyIndex, rowIndex, false);
        }
        String realmGet$tolerance = objectProxy.realmGet$tolerance();
        if (realmGet$tolerance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toleranceIndex, rowIndex, realmGet$tolerance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toleranceIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, objectProxy.realmGet$wp_id(), false);
        String realmGet$wp_number = objectProxy.realmGet$wp_number();
        if (realmGet$wp_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, false);
        }
        String realmGet$wp_name = objectProxy.realmGet$wp_name();
        if (realmGet$wp_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.order_noIndex, rowIndex, objectProxy.realmGet$order_no(), false);
        String realmGet$note = objectProxy.realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        String realmGet$value1 = objectProxy.realmGet$value1();
        if (realmGet$value1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value1Index, rowIndex, realmGet$value1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value1Index, rowIndex, false);
        }
        String realmGet$value2 = objectProxy.realmGet$value2();
        if (realmGet$value2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value2Index, rowIndex, realmGet$value2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value2Index, rowIndex, false);
        }
        String realmGet$value3 = objectProxy.realmGet$value3();
        if (realmGet$value3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value3Index, rowIndex, realmGet$value3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value3Index, rowIndex, false);
        }
        String realmGet$value4 = objectProxy.realmGet$value4();
        if (realmGet$value4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value4Index, rowIndex, realmGet$value4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value4Index, rowIndex, false);
        }
        String realmGet$value5 = objectProxy.realmGet$value5();
        if (realmGet$value5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value5Index, rowIndex, realmGet$value5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value5Index, rowIndex, false);
        }
        String realmGet$value6 = objectProxy.realmGet$value6();
        if (realmGet$value6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value6Index, rowIndex, realmGet$value6, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value6Index, rowIndex, false);
        }
        String realmGet$value7 = objectProxy.realmGet$value7();
        if (realmGet$value7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value7Index, rowIndex, realmGet$value7, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value7Index, rowIndex, false);
        }
        String realmGet$value8 = objectProxy.realmGet$value8();
        if (realmGet$value8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value8Index, rowIndex, realmGet$value8, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value8Index, rowIndex, false);
        }
        String realmGet$value9 = objectProxy.realmGet$value9();
        if (realmGet$value9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value9Index, rowIndex, realmGet$value9, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value9Index, rowIndex, false);
        }
        String realmGet$value10 = objectProxy.realmGet$value10();
        if (realmGet$value10 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.value10Index, rowIndex, realmGet$value10, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.value10Index, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, objectProxy.realmGet$wc_id(), false);
        String realmGet$wc_name = objectProxy.realmGet$wc_name();
        if (realmGet$wc_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
        }
        String realmGet$wc_number = objectProxy.realmGet$wc_number();
        if (realmGet$wc_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, objectProxy.realmGet$device_id(), false);
        String realmGet$device_number = objectProxy.realmGet$device_number();
        if (realmGet$device_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.device_numberIndex, rowIndex, false);
        }
        String realmGet$device_name = objectProxy.realmGet$device_name();
        if (realmGet$device_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_nameIndex, rowIndex, realmGet$device_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.device_nameIndex, rowIndex, false);
        }
        String realmGet$is_must_input_name = objectProxy.realmGet$is_must_input_name();
        if (realmGet$is_must_input_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_must_input_nameIndex, rowIndex, realmGet$is_must_input_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_must_input_nameIndex, rowIndex, false);
        }
        // is_must_input widens from int and is written after the last string column.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_must_inputIndex, rowIndex, objectProxy.realmGet$is_must_input(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.samp_uqtyIndex, rowIndex, objectProxy.realmGet$samp_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, objectProxy.realmGet$ok_uqty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, objectProxy.realmGet$scrap_uqty(), false);
        // Returns the index of the row just written.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: one table and column-info lookup, then the same per-object
     * steps, with null strings written as explicit nulls. Cached objects are skipped and already
     * managed objects in this file only have their row index recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MesQualityItemModel.class);
        long tableNativePtr = table.getNativePtr();
        MesQualityItemModelColumnInfo columnInfo = (MesQualityItemModelColumnInfo) realm.getSchema().getColumnInfo(MesQualityItemModel.class);
        MesQualityItemModel object = null;
        while (objects.hasNext()) {
            object = (MesQualityItemModel) objects.next();
            // The cache check runs first, so repeats within this call, or objects already handled
            // by an earlier call sharing the map, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An already managed object gets its existing row index cached without a new
                    // row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each uncached, unmanaged element gets its own new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                MesQualityItemModelRealmProxyInterface objectProxy = (MesQualityItemModelRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, objectProxy.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, objectProxy.realmGet$companyId(), false);
                String realmGet$company_name = objectProxy.realmGet$company_name();
                if (realmGet$company_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_nameIndex, rowIndex, realmGet$company_name, false);
                } else {
                    // Unlike bulk insert, a null string is written as an explicit null here.
                    Table.nativeSetNull(tableNativePtr, columnInfo.company_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.parentidIndex, rowIndex, objectProxy.realmGet$parentid(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.items_idIndex, rowIndex, objectProxy.realmGet$items_id(), false);
                String realmGet$items_number = objectProxy.realmGet$items_number();
                if (realmGet$items_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.items_numberIndex, rowIndex, realmGet$items_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.items_numberIndex, rowIndex, false);
                }
                String realmGet$items_name = objectProxy.realmGet$items_name();
                if (realmGet$items_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.items_nameIndex, rowIndex, realmGet$items_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.items_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.valtype_idIndex, rowIndex, objectProxy.realmGet$valtype_id(), false);
                String realmGet$valtype_name = objectProxy.realmGet$valtype_name();
                if (realmGet$valtype_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valtype_nameIndex, rowIndex, realmGet$valtype_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.valtype_nameIndex, rowIndex, false);
                }
                String realmGet$default_value = objectProxy.realmGet$default_value();
                if (realmGet$default_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.default_valueIndex, rowIndex, realmGet$default_value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.default_valueIndex, rowIndex, false);
                }
                String realmGet$view_mask = objectProxy.realmGet$view_mask();
                if (realmGet$view_mask != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.view_maskIndex, rowIndex, realmGet$view_mask, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.view_maskIndex, rowIndex, false);
                }
                String realmGet$page_name = objectProxy.realmGet$page_name();
                if (realmGet$page_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.page_nameIndex, rowIndex, realmGet$page_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.page_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lengthIndex, rowIndex, objectProxy.realmGet$length(), false);
                String realmGet$std_up_qty = objectProxy.realmGet$std_up_qty();
                if (realmGet$std_up_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.std_up_qtyIndex, rowIndex, realmGet$std_up_qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.std_up_qtyIndex, rowIndex, false);
                }
                String realmGet$std_down_qty = objectProxy.realmGet$std_down_qty();
                if (realmGet$std_down_qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.std_down_qtyIndex, rowIndex, realmGet$std_down_qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.std_down_qtyIndex, rowIndex, false);
                }
                String realmGet$tolerance = objectProxy.realmGet$tolerance();
                if (realmGet$tolerance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toleranceIndex, rowIndex, realmGet$tolerance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toleranceIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wp_idIndex, rowIndex, objectProxy.realmGet$wp_id(), false);
                String realmGet$wp_number = objectProxy.realmGet$wp_number();
                if (realmGet$wp_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, realmGet$wp_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_numberIndex, rowIndex, false);
                }
                String realmGet$wp_name = objectProxy.realmGet$wp_name();
                if (realmGet$wp_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, realmGet$wp_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.order_noIndex, rowIndex, objectProxy.realmGet$order_no(), false);
                String realmGet$note = objectProxy.realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
                }
                String realmGet$value1 = objectProxy.realmGet$value1();
                if (realmGet$value1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value1Index, rowIndex, realmGet$value1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value1Index, rowIndex, false);
                }
                String realmGet$value2 = objectProxy.realmGet$value2();
                if (realmGet$value2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value2Index, rowIndex, realmGet$value2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value2Index, rowIndex, false);
                }
                String realmGet$value3 = objectProxy.realmGet$value3();
                if (realmGet$value3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value3Index, rowIndex, realmGet$value3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value3Index, rowIndex, false);
                }
                String realmGet$value4 = objectProxy.realmGet$value4();
                if (realmGet$value4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value4Index, rowIndex, realmGet$value4, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value4Index, rowIndex, false);
                }
                String realmGet$value5 = objectProxy.realmGet$value5();
                if (realmGet$value5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value5Index, rowIndex, realmGet$value5, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value5Index, rowIndex, false);
                }
                String realmGet$value6 = objectProxy.realmGet$value6();
                if (realmGet$value6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value6Index, rowIndex, realmGet$value6, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value6Index, rowIndex, false);
                }
                String realmGet$value7 = objectProxy.realmGet$value7();
                if (realmGet$value7 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value7Index, rowIndex, realmGet$value7, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value7Index, rowIndex, false);
                }
                String realmGet$value8 = objectProxy.realmGet$value8();
                if (realmGet$value8 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value8Index, rowIndex, realmGet$value8, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value8Index, rowIndex, false);
                }
                String realmGet$value9 = objectProxy.realmGet$value9();
                if (realmGet$value9 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value9Index, rowIndex, realmGet$value9, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value9Index, rowIndex, false);
                }
                String realmGet$value10 = objectProxy.realmGet$value10();
                if (realmGet$value10 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.value10Index, rowIndex, realmGet$value10, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.value10Index, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wc_idIndex, rowIndex, objectProxy.realmGet$wc_id(), false);
                String realmGet$wc_name = objectProxy.realmGet$wc_name();
                if (realmGet$wc_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, realmGet$wc_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wc_nameIndex, rowIndex, false);
                }
                String realmGet$wc_number = objectProxy.realmGet$wc_number();
                if (realmGet$wc_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, realmGet$wc_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wc_numberIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.device_idIndex, rowIndex, objectProxy.realmGet$device_id(), false);
                String realmGet$device_number = objectProxy.realmGet$device_number();
                if (realmGet$device_number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_numberIndex, rowIndex, realmGet$device_number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.device_numberIndex, rowIndex, false);
                }
                String realmGet$device_name = objectProxy.realmGet$device_name();
                if (realmGet$device_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.device_nameIndex, rowIndex, realmGet$device_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.device_nameIndex, rowIndex, false);
                }
                String realmGet$is_must_input_name = objectProxy.realmGet$is_must_input_name();
                if (realmGet$is_must_input_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_must_input_nameIndex, rowIndex, realmGet$is_must_input_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_must_input_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_must_inputIndex, rowIndex, objectProxy.realmGet$is_must_input(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.samp_uqtyIndex, rowIndex, objectProxy.realmGet$samp_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.ok_uqtyIndex, rowIndex, objectProxy.realmGet$ok_uqty(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.scrap_uqtyIndex, rowIndex, objectProxy.realmGet$scrap_uqty(), false);
            }
        }
    }

    /**
     * Copies a managed object's values into an unmanaged MesQualityItemModel that no longer reads
     * from the Realm. currentDepth and maxDepth limit how deep a copy goes, and cache maps each
     * source to its copy along with the shallowest depth at which it was reached. The model has no
     * link fields, so depth only decides whether this object is copied at all and whether a cached
     * copy is reused or refilled.
     */
    public static MesQualityItemModel createDetachedCopy(MesQualityItemModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the limit or given null, the result is null: with currentDepth 3 and maxDepth 2
        // nothing is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looked up by source object, so a source visited twice in one detach can share one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MesQualityItemModel unmanagedObject;
        if (cachedObject == null) {
            // New unmanaged instance; its setters store into plain fields rather than a row.
            unmanagedObject = new MesQualityItemModel();
            // Cached with the depth at which it was first reached, before the fields are copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached with minDepth 1 and reached again at depth 2, the cached copy is
                // returned unchanged.
                return (MesQualityItemModel)cachedObject.object;
            }
            // Example: cached with minDepth 3 and reached again at depth 1, the same instance is
            // refilled below and minDepth drops to 1, so later visits at depth 1 or deeper reuse
            // it.
            unmanagedObject = (MesQualityItemModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        MesQualityItemModelRealmProxyInterface unmanagedCopy = (MesQualityItemModelRealmProxyInterface) unmanagedObject;
        MesQualityItemModelRealmProxyInterface realmSource = (MesQualityItemModelRealmProxyInterface) realmObject;
        // Each value is read from the managed source, whose getter checks the Realm first, and
        // written through the unmanaged copy's setter.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        // A null string in the source is copied as null.
        unmanagedCopy.realmSet$company_name(realmSource.realmGet$company_name());
        unmanagedCopy.realmSet$parentid(realmSource.realmGet$parentid());
        unmanagedCopy.realmSet$items_id(realmSource.realmGet$items_id());
        unmanagedCopy.realmSet$items_number(realmSource.realmGet$items_number());
        unmanagedCopy.realmSet$items_name(realmSource.realmGet$items_name());
        unmanagedCopy.realmSet$valtype_id(realmSource.realmGet$valtype_id());
        unmanagedCopy.realmSet$valtype_name(realmSource.realmGet$valtype_name());
        unmanagedCopy.realmSet$default_value(realmSource.realmGet$default_value());
        unmanagedCopy.realmSet$view_mask(realmSource.realmGet$view_mask());
        unmanagedCopy.realmSet$page_name(realmSource.realmGet$page_name());
        unmanagedCopy.realmSet$length(realmSource.realmGet$length());
        unmanagedCopy.realmSet$std_up_qty(realmSource.realmGet$std_up_qty());
        unmanagedCopy.realmSet$std_down_qty(realmSource.realmGet$std_down_qty());
        unmanagedCopy.realmSet$tolerance(realmSource.realmGet$tolerance());
        unmanagedCopy.realmSet$wp_id(realmSource.realmGet$wp_id());
        unmanagedCopy.realmSet$wp_number(realmSource.realmGet$wp_number());
        unmanagedCopy.realmSet$wp_name(realmSource.realmGet$wp_name());
        unmanagedCopy.realmSet$order_no(realmSource.realmGet$order_no());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        unmanagedCopy.realmSet$value1(realmSource.realmGet$value1());
        unmanagedCopy.realmSet$value2(realmSource.realmGet$value2());
        unmanagedCopy.realmSet$value3(realmSource.realmGet$value3());
        unmanagedCopy.realmSet$value4(realmSource.realmGet$value4());
        unmanagedCopy.realmSet$value5(realmSource.realmGet$value5());
        unmanagedCopy.realmSet$value6(realmSource.realmGet$value6());
        unmanagedCopy.realmSet$value7(realmSource.realmGet$value7());
        unmanagedCopy.realmSet$value8(realmSource.realmGet$value8());
        unmanagedCopy.realmSet$value9(realmSource.realmGet$value9());
        unmanagedCopy.realmSet$value10(realmSource.realmGet$value10());
        unmanagedCopy.realmSet$wc_id(realmSource.realmGet$wc_id());
        unmanagedCopy.realmSet$wc_name(realmSource.realmGet$wc_name());
        unmanagedCopy.realmSet$wc_number(realmSource.realmGet$wc_number());
        unmanagedCopy.realmSet$device_id(realmSource.realmGet$device_id());
        unmanagedCopy.realmSet$device_number(realmSource.realmGet$device_number());
        unmanagedCopy.realmSet$device_name(realmSource.realmGet$device_name());
        unmanagedCopy.realmSet$is_must_input_name(realmSource.realmGet$is_must_input_name());
        unmanagedCopy.realmSet$is_must_input(realmSource.realmGet$is_must_input());
        unmanagedCopy.realmSet$samp_uqty(realmSource.realmGet$samp_uqty());
        unmanagedCopy.realmSet$ok_uqty(realmSource.realmGet$ok_uqty());
        unmanagedCopy.realmSet$scrap_uqty(realmSource.realmGet$scrap_uqty());
        // The returned object is either newly made or the refilled cached instance; it is the same
        // instance that sits in cache.
        return unmanagedObject;
    }

    /**
     * Builds a one-line text form of the row, for example MesQualityItemModel =
     * proxy[{id:7},{companyId:3},{company_name:null},...], with every field in schema order. An
     * invalid object, such as one whose row was deleted, gives Invalid object without calling any
     * accessor.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MesQualityItemModel = proxy[");
        stringBuilder.append("{id:");
        // Integers are appended in decimal, so an id of 7 prints as 7.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_name:");
        // A null string prints as the text null; StringBuilder would print the same for a null
        // String, so the output is identical either way.
        stringBuilder.append(realmGet$company_name() != null ? realmGet$company_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentid:");
        stringBuilder.append(realmGet$parentid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items_id:");
        stringBuilder.append(realmGet$items_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items_number:");
        stringBuilder.append(realmGet$items_number() != null ? realmGet$items_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items_name:");
        stringBuilder.append(realmGet$items_name() != null ? realmGet$items_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valtype_id:");
        // The int value of valtype_id is printed, after the getter has narrowed it.
        stringBuilder.append(realmGet$valtype_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valtype_name:");
        stringBuilder.append(realmGet$valtype_name() != null ? realmGet$valtype_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{default_value:");
        stringBuilder.append(realmGet$default_value() != null ? realmGet$default_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{view_mask:");
        stringBuilder.append(realmGet$view_mask() != null ? realmGet$view_mask() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{page_name:");
        stringBuilder.append(realmGet$page_name() != null ? realmGet$page_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{length:");
        stringBuilder.append(realmGet$length());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{std_up_qty:");
        stringBuilder.append(realmGet$std_up_qty() != null ? realmGet$std_up_qty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{std_down_qty:");
        stringBuilder.append(realmGet$std_down_qty() != null ? realmGet$std_down_qty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tolerance:");
        stringBuilder.append(realmGet$tolerance() != null ? realmGet$tolerance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_id:");
        stringBuilder.append(realmGet$wp_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_number:");
        stringBuilder.append(realmGet$wp_number() != null ? realmGet$wp_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_name:");
        stringBuilder.append(realmGet$wp_name() != null ? realmGet$wp_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_no:");
        stringBuilder.append(realmGet$order_no());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value1:");
        stringBuilder.append(realmGet$value1() != null ? realmGet$value1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value2:");
        stringBuilder.append(realmGet$value2() != null ? realmGet$value2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value3:");
        stringBuilder.append(realmGet$value3() != null ? realmGet$value3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value4:");
        stringBuilder.append(realmGet$value4() != null ? realmGet$value4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value5:");
        stringBuilder.append(realmGet$value5() != null ? realmGet$value5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value6:");
        stringBuilder.append(realmGet$value6() != null ? realmGet$value6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value7:");
        stringBuilder.append(realmGet$value7() != null ? realmGet$value7() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value8:");
        stringBuilder.append(realmGet$value8() != null ? realmGet$value8() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value9:");
        stringBuilder.append(realmGet$value9() != null ? realmGet$value9() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value10:");
        stringBuilder.append(realmGet$value10() != null ? realmGet$value10() : "null");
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
        stringBuilder.append("{wc_number:");
        stringBuilder.append(realmGet$wc_number() != null ? realmGet$wc_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_id:");
        stringBuilder.append(realmGet$device_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_number:");
        stringBuilder.append(realmGet$device_number() != null ? realmGet$device_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_name:");
        stringBuilder.append(realmGet$device_name() != null ? realmGet$device_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_must_input_name:");
        stringBuilder.append(realmGet$is_must_input_name() != null ? realmGet$is_must_input_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_must_input:");
        stringBuilder.append(realmGet$is_must_input());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{samp_uqty:");
        // Doubles print with Java's default formatting, so 2 prints as 2.0.
        stringBuilder.append(realmGet$samp_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ok_uqty:");
        stringBuilder.append(realmGet$ok_uqty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scrap_uqty:");
        stringBuilder.append(realmGet$scrap_uqty());
        stringBuilder.append("}");
        // Closes the bracket opened with proxy[ at the start; the last field has no trailing
        // comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to code such as copyOrUpdate and insert, which read its Realm and
     * row; it returns null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes where the object is stored, not its field values: Realm path, table name and row
     * index. Two proxies for the same row therefore hash alike whatever their field values,
     * matching equals below.
     */
    @Override
    public int hashCode() {
        // Throws NullPointerException when called before injection, since proxyState is still
        // null.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds each part in by multiplying by 31, the usual scheme for combining
        // hashes.
        int result = 17;
        // A null path contributes 0 rather than throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: index 5 contributes 5, while 4294967297 gives
        // 4294967296 after the XOR, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another proxy of exactly this class that points at the same Realm path, table
     * name and row index. Field values are never compared, so two different rows holding identical
     * data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is equal without reading any state.
        if (this == o) return true;
        // The getClass comparison excludes plain MesQualityItemModel objects, so a proxy is never
        // equal to a detached copy of itself.
        if (o == null || getClass() != o.getClass()) return false;

        MesQualityItemModelRealmProxy aMesQualityItemModel = (MesQualityItemModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesQualityItemModel.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one not do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesQualityItemModel.proxyState.getRow$realm().getTable().getName();
        // Same null-safe comparison for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: same file and table but different rows means different objects.
        if (proxyState.getRow$realm().getIndex() != aMesQualityItemModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
