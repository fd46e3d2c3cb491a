/*
 * Stores MesWpentryPlanModel objects as rows of a Realm table. The proxy subclass sends every
 * field read and write through a ProxyState, which holds the owning Realm and the Row. The nested
 * column-info class caches the column index of each field. The static helpers cover the rest of
 * the object's life: they describe the expected schema, build objects from a JSONObject or a
 * streaming JsonReader, copy plain objects into a Realm, write rows straight through native table
 * setters, and make detached plain copies. The constructor calls proxyState directly, so
 * realm$injectObjectContext must already have set proxyState by then or construction throws
 * NullPointerException. Two proxies are equal when they share the Realm path, table name and row
 * index, whatever their field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel;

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

public class MesWpentryPlanModelRealmProxy extends com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel
    implements RealmObjectProxy, MesWpentryPlanModelRealmProxyInterface {

    /**
     * Holds the column index of each of the eleven persisted fields, as resolved against the
     * schema of an opened Realm. Every getter, setter and native insert below reads these indexes,
     * so the table columns are never looked up by name on the hot path.
     */
    static final class MesWpentryPlanModelColumnInfo extends ColumnInfo {

        /**
         * Each field is filled once by addColumnDetails in the schema constructor, or copied by
         * copy(src, dst). A new persisted field needs its own index field here plus a line in both
         * places, or its index stays zero and reads hit the wrong column.
         */
        long idIndex;
        long plan_status_nameIndex;
        long work_noIndex;
        long rc_bill_noIndex;
        long sku_nameIndex;
        long uqtyIndex;
        long exe_uqtyIndex;
        long wpnamesIndex;
        long employee_nameIndex;
        long upwp_isoverIndex;
        long upwp_statuesIndex;

        /**
         * Resolves every index by name from the "MesWpentryPlanModel" object schema. The names
         * passed here must match the property names used in createExpectedObjectSchemaInfo and
         * FIELD_NAMES.
         */
        MesWpentryPlanModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 11 matches the eleven addColumnDetails calls that follow and must
            // change with them.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MesWpentryPlanModel");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.plan_status_nameIndex = addColumnDetails("plan_status_name", objectSchemaInfo);
            this.work_noIndex = addColumnDetails("work_no", objectSchemaInfo);
            this.rc_bill_noIndex = addColumnDetails("rc_bill_no", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.uqtyIndex = addColumnDetails("uqty", objectSchemaInfo);
            this.exe_uqtyIndex = addColumnDetails("exe_uqty", objectSchemaInfo);
            this.wpnamesIndex = addColumnDetails("wpnames", objectSchemaInfo);
            this.employee_nameIndex = addColumnDetails("employee_name", objectSchemaInfo);
            this.upwp_isoverIndex = addColumnDetails("upwp_isover", objectSchemaInfo);
            this.upwp_statuesIndex = addColumnDetails("upwp_statues", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column-info. The base constructor handles the shared state
         * and the mutable flag, then copy(src, this) transfers the eleven indexes.
         */
        MesWpentryPlanModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MesWpentryPlanModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MesWpentryPlanModelColumnInfo src = (MesWpentryPlanModelColumnInfo) rawSrc;
            final MesWpentryPlanModelColumnInfo dst = (MesWpentryPlanModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.plan_status_nameIndex = src.plan_status_nameIndex;
            dst.work_noIndex = src.work_noIndex;
            dst.rc_bill_noIndex = src.rc_bill_noIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.uqtyIndex = src.uqtyIndex;
            dst.exe_uqtyIndex = src.exe_uqtyIndex;
            dst.wpnamesIndex = src.wpnamesIndex;
            dst.employee_nameIndex = src.employee_nameIndex;
            dst.upwp_isoverIndex = src.upwp_isoverIndex;
            dst.upwp_statuesIndex = src.upwp_statuesIndex;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo. It
     * is the schema the Realm compares against or creates for this class.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Stays null until realm$injectObjectContext runs. Each accessor dereferences it, so an
     * instance without an injected context cannot read or write fields.
     */
    private MesWpentryPlanModelColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the default-value flag and the excluded fields for this instance.
     * It is the single source of truth that all accessors go through.
     */
    private ProxyState<com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // The order here follows the schema order in createExpectedObjectSchemaInfo. The list is
        // wrapped as unmodifiable, so getFieldNames callers cannot add or remove names.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("plan_status_name");
        fieldNames.add("work_no");
        fieldNames.add("rc_bill_no");
        fieldNames.add("sku_name");
        fieldNames.add("uqty");
        fieldNames.add("exe_uqty");
        fieldNames.add("wpnames");
        fieldNames.add("employee_name");
        fieldNames.add("upwp_isover");
        fieldNames.add("upwp_statues");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished. From here on, setters take the managed path: they check
     * validity and write to the row instead of honouring the default-value flag.
     */
    MesWpentryPlanModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must have been prepared for this object before this point. The casts and
        // setters below assume it holds column info of this class and the row that backs the new
        // object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MesWpentryPlanModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Runs in one of two modes. While the object is still under construction, only default values
     * assigned during construction arrive here, and they are written only if the context accepts
     * defaults. After construction, the write goes directly to the row once the Realm is checked.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            // Writing through the table with the trailing true flags the value as a default. An
            // object created with defaults off, as copy does, never reaches this line.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$plan_status_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plan_status_nameIndex);
    }

    /**
     * A null value is written as a null cell rather than an empty string, in both the construction
     * path and the managed path. For example, realmSet$plan_status_name(null) on a live object
     * ends up at setNull on the plan_status_name column.
     */
    public void realmSet$plan_status_name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plan_status_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.plan_status_nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.plan_status_nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.plan_status_nameIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$work_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_noIndex);
    }

    /**
     * Follows the same construction-versus-managed split as realmSet$id. The null check picks
     * setNull or setString, so callers may pass null freely.
     */
    public void realmSet$work_no(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this null as a default value written during
                // construction, not a user change.
                row.getTable().setNull(columnInfo.work_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_noIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.work_noIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.work_noIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$rc_bill_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rc_bill_noIndex);
    }

    /**
     * While the object is under construction, the value is only stored if the object was created
     * with defaults accepted. Otherwise the early return drops it and the column keeps whatever
     * the new row started with.
     */
    public void realmSet$rc_bill_no(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rc_bill_noIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rc_bill_noIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.rc_bill_noIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.rc_bill_noIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    /**
     * Same two-path write as the other string setters. The managed path needs an open Realm on the
     * correct thread, because checkIfValid runs before the setter chooses between setNull and
     * setString.
     */
    public void realmSet$sku_name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sku_nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sku_nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sku_nameIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uqtyIndex);
    }

    /**
     * Writes uqty as text. A value such as "12" is stored verbatim, and null clears the cell
     * instead of writing "null".
     */
    public void realmSet$uqty(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uqtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uqtyIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.uqtyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.uqtyIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$exe_uqty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exe_uqtyIndex);
    }

    /**
     * Stores exe_uqty as text. During construction, the early return on a rejected default means
     * the value passed in is silently discarded.
     */
    public void realmSet$exe_uqty(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exe_uqtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.exe_uqtyIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.exe_uqtyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.exe_uqtyIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$wpnames() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wpnamesIndex);
    }

    /**
     * The string is written as a whole. Null maps to a null cell in both modes.
     */
    public void realmSet$wpnames(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wpnamesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wpnamesIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.wpnamesIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.wpnamesIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$employee_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.employee_nameIndex);
    }

    /**
     * The construction path writes through the table using the row index, while the managed path
     * writes through the Row object. Both end in the same employee_name column.
     */
    public void realmSet$employee_name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.employee_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.employee_nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.employee_nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.employee_nameIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$upwp_isover() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.upwp_isoverIndex);
    }

    /**
     * Stores whatever text is given, unvalidated; only null is treated specially and becomes a
     * null cell.
     */
    public void realmSet$upwp_isover(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.upwp_isoverIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.upwp_isoverIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.upwp_isoverIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.upwp_isoverIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$upwp_statues() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.upwp_statuesIndex);
    }

    /**
     * Same write rules as the other nullable strings. Unlike realmSet$id, this setter never
     * rejects null.
     */
    public void realmSet$upwp_statues(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the object automatically while under construction
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.upwp_statuesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.upwp_statuesIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.upwp_statuesIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.upwp_statuesIndex, value);
            }
        }
    }

    /**
     * The arguments after the type are primary key, indexed and required. Only id is required, and
     * no property is a primary key or indexed. As a result, insertOrUpdate has no key to match on,
     * so it always adds a new row.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MesWpentryPlanModel");
        // Because id is required, JSON input that sets it to null is rejected with
        // IllegalArgumentException by both JSON readers.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("plan_status_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rc_bill_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uqty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exe_uqty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wpnames", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("employee_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("upwp_isover", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("upwp_statues", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; no new schema object is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given live schema. The result is what later appears as
     * columnInfo in realm$injectObjectContext.
     */
    public static MesWpentryPlanModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MesWpentryPlanModelColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the model name prefixed with "class_". It must stay in step with
     * the name used in the schema info.
     */
    public static String getTableName() {
        return "class_MesWpentryPlanModel";
    }

    /**
     * Returns the shared unmodifiable list, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every column may be set, so no fields are excluded.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is created in the Realm at once, with defaults accepted, before any JSON key
        // is read. If a later key makes this method throw, the partly filled object is already
        // part of the caller's write transaction.
        com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel obj = realm.createObjectInternal(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class, true, excludeFields);

        final MesWpentryPlanModelRealmProxyInterface objProxy = (MesWpentryPlanModelRealmProxyInterface) obj;
        // Only keys present in the JSON are applied; the rest keep their defaults. For example,
        // {"id":5,"work_no":null,"extra":1} gives id 5 and a null work_no. The key "extra" is
        // never looked at, because only the eleven known names are checked.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong throws JSONException when the value cannot be read as a number. The
                // exception then leaves this method with the object still created.
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        // For each nullable string, an explicit JSON null clears the field, while a missing key
        // leaves the default in place.
        if (json.has("plan_status_name")) {
            if (json.isNull("plan_status_name")) {
                objProxy.realmSet$plan_status_name(null);
            } else {
                objProxy.realmSet$plan_status_name((java.lang.String) json.getString("plan_status_name"));
            }
        }
        if (json.has("work_no")) {
            if (json.isNull("work_no")) {
                objProxy.realmSet$work_no(null);
            } else {
                objProxy.realmSet$work_no((java.lang.String) json.getString("work_no"));
            }
        }
        if (json.has("rc_bill_no")) {
            if (json.isNull("rc_bill_no")) {
                objProxy.realmSet$rc_bill_no(null);
            } else {
                objProxy.realmSet$rc_bill_no((java.lang.String) json.getString("rc_bill_no"));
            }
        }
        if (json.has("sku_name")) {
            if (json.isNull("sku_name")) {
                objProxy.realmSet$sku_name(null);
            } else {
                objProxy.realmSet$sku_name((java.lang.String) json.getString("sku_name"));
            }
        }
        if (json.has("uqty")) {
            if (json.isNull("uqty")) {
                objProxy.realmSet$uqty(null);
            } else {
                objProxy.realmSet$uqty((java.lang.String) json.getString("uqty"));
            }
        }
        if (json.has("exe_uqty")) {
            if (json.isNull("exe_uqty")) {
                objProxy.realmSet$exe_uqty(null);
            } else {
                objProxy.realmSet$exe_uqty((java.lang.String) json.getString("exe_uqty"));
            }
        }
        if (json.has("wpnames")) {
            if (json.isNull("wpnames")) {
                objProxy.realmSet$wpnames(null);
            } else {
                objProxy.realmSet$wpnames((java.lang.String) json.getString("wpnames"));
            }
        }
        if (json.has("employee_name")) {
            if (json.isNull("employee_name")) {
                objProxy.realmSet$employee_name(null);
            } else {
                objProxy.realmSet$employee_name((java.lang.String) json.getString("employee_name"));
            }
        }
        if (json.has("upwp_isover")) {
            if (json.isNull("upwp_isover")) {
                objProxy.realmSet$upwp_isover(null);
            } else {
                objProxy.realmSet$upwp_isover((java.lang.String) json.getString("upwp_isover"));
            }
        }
        if (json.has("upwp_statues")) {
            if (json.isNull("upwp_statues")) {
                objProxy.realmSet$upwp_statues(null);
            } else {
                objProxy.realmSet$upwp_statues((java.lang.String) json.getString("upwp_statues"));
            }
        }
        // Returns the managed object created above, not a plain copy.
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, this builds a plain object first and only copies it into the
        // Realm after the whole JSON object has been read. A parse failure therefore writes
        // nothing.
        com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel obj = new com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel();
        final MesWpentryPlanModelRealmProxyInterface objProxy = (MesWpentryPlanModelRealmProxyInterface) obj;
        // The stream must sit at the start of a JSON object; beginObject throws otherwise.
        reader.beginObject();
        // Reads one name-value pair per pass. Every branch consumes exactly one value, so the
        // reader stays aligned for the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader is left past the value
                // even on this error.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong fails with an exception if the token cannot be read as a long, for
                    // example a string that is not a number.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("plan_status_name")) {
                // Peeking first decides whether to read a string or to skip a null token. Calling
                // nextString on a null token would fail instead of storing null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$plan_status_name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$plan_status_name(null);
                }
            } else if (name.equals("work_no")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_no((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_no(null);
                }
            } else if (name.equals("rc_bill_no")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rc_bill_no((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rc_bill_no(null);
                }
            } else if (name.equals("sku_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_name(null);
                }
            } else if (name.equals("uqty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uqty((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uqty(null);
                }
            } else if (name.equals("exe_uqty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$exe_uqty((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$exe_uqty(null);
                }
            } else if (name.equals("wpnames")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$wpnames((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$wpnames(null);
                }
            } else if (name.equals("employee_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$employee_name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$employee_name(null);
                }
            } else if (name.equals("upwp_isover")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$upwp_isover((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$upwp_isover(null);
                }
            } else if (name.equals("upwp_statues")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$upwp_statues((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$upwp_statues(null);
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes the object so the caller can continue with the rest of the stream.
        reader.endObject();
        // copyToRealm turns the plain object into a managed one, and the managed copy is returned.
        // Field order in the JSON makes no difference, since each key maps to its own setter.
        return realm.copyToRealm(obj);
    }

    public static com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel copyOrUpdate(Realm realm, com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object gets special handling. From another thread it is rejected; from a Realm
        // with the same file path it is returned unchanged, with no copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects from another thread's Realm instance cannot be used here, so the method
                // throws instead of copying.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already copied during this operation to their new managed
        // objects, so a repeated source returns the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel copy(Realm realm, com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel) cachedRealmObject;
        } else {
            // The new row is created with defaults turned off. Defaults assigned while the proxy
            // is built are dropped, and the copied values below are the only ones written.
            com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel realmObject = realm.createObjectInternal(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class, false, Collections.<String>emptyList());
            // Registering the copy before its fields are filled lets a repeated reference to the
            // same source, met later in the same operation, reuse this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            MesWpentryPlanModelRealmProxyInterface realmObjectSource = (MesWpentryPlanModelRealmProxyInterface) newObject;
            MesWpentryPlanModelRealmProxyInterface realmObjectCopy = (MesWpentryPlanModelRealmProxyInterface) realmObject;

            // Each field is read through the source's accessor and written through the managed
            // setter, so null strings are stored as null cells.
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$plan_status_name(realmObjectSource.realmGet$plan_status_name());
            realmObjectCopy.realmSet$work_no(realmObjectSource.realmGet$work_no());
            realmObjectCopy.realmSet$rc_bill_no(realmObjectSource.realmGet$rc_bill_no());
            realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
            realmObjectCopy.realmSet$uqty(realmObjectSource.realmGet$uqty());
            realmObjectCopy.realmSet$exe_uqty(realmObjectSource.realmGet$exe_uqty());
            realmObjectCopy.realmSet$wpnames(realmObjectSource.realmGet$wpnames());
            realmObjectCopy.realmSet$employee_name(realmObjectSource.realmGet$employee_name());
            realmObjectCopy.realmSet$upwp_isover(realmObjectSource.realmGet$upwp_isover());
            realmObjectCopy.realmSet$upwp_statues(realmObjectSource.realmGet$upwp_statues());
            return realmObject;
        }
    }

    public static long insert(Realm realm, com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel object, Map<RealmModel,Long> cache) {
        // An object already managed in a Realm with the same file path is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // Writes by table pointer and column index, not through proxies. This skips per-object
        // proxy construction.
        Table table = realm.getTable(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesWpentryPlanModelColumnInfo columnInfo = (MesWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        // Always adds a fresh row; there is no primary-key lookup for this class.
        long rowIndex = OsObject.createRow(table);
        // The row index is cached under the source object so that later references in the same
        // batch can map it to this row.
        cache.put(object, rowIndex);
        MesWpentryPlanModelRealmProxyInterface objectRealmProxy = (MesWpentryPlanModelRealmProxyInterface) object;
        // id is always written, since a primitive long cannot be null. A plain object whose id was
        // never set writes 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, objectRealmProxy.realmGet$id(), false);
        // A null string is simply not written, so the new row keeps its initial value for that
        // column.
        String realmGet$plan_status_name = objectRealmProxy.realmGet$plan_status_name();
        if (realmGet$plan_status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plan_status_nameIndex, rowIndex, realmGet$plan_status_name, false);
        }
        String realmGet$work_no = objectRealmProxy.realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        }
        String realmGet$rc_bill_no = objectRealmProxy.realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        }
        String realmGet$sku_name = objectRealmProxy.realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        String realmGet$uqty = objectRealmProxy.realmGet$uqty();
        if (realmGet$uqty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
        }
        String realmGet$exe_uqty = objectRealmProxy.realmGet$exe_uqty();
        if (realmGet$exe_uqty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
        }
        String realmGet$wpnames = objectRealmProxy.realmGet$wpnames();
        if (realmGet$wpnames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wpnamesIndex, rowIndex, realmGet$wpnames, false);
        }
        String realmGet$employee_name = objectRealmProxy.realmGet$employee_name();
        if (realmGet$employee_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employee_nameIndex, rowIndex, realmGet$employee_name, false);
        }
        String realmGet$upwp_isover = objectRealmProxy.realmGet$upwp_isover();
        if (realmGet$upwp_isover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upwp_isoverIndex, rowIndex, realmGet$upwp_isover, false);
        }
        String realmGet$upwp_statues = objectRealmProxy.realmGet$upwp_statues();
        if (realmGet$upwp_statues != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upwp_statuesIndex, rowIndex, realmGet$upwp_statues, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, its pointer and column info once for the whole batch instead of once per
     * object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesWpentryPlanModelColumnInfo columnInfo = (MesWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel object = null;
        while (objects.hasNext()) {
            object = (com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel) objects.next();
            // An object already in the cache is skipped, so the same instance appearing twice in
            // the iterator gets only one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    // Managed objects from the same Realm path record their current row index and
                    // add no row, which the continue ensures.
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // The row is cached before its fields are filled, as in the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Writes the same columns as the single-object insert, with nulls left unwritten.
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$plan_status_name = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$plan_status_name();
                if (realmGet$plan_status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plan_status_nameIndex, rowIndex, realmGet$plan_status_name, false);
                }
                String realmGet$work_no = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                }
                String realmGet$rc_bill_no = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                }
                String realmGet$sku_name = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                String realmGet$uqty = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$uqty();
                if (realmGet$uqty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
                }
                String realmGet$exe_uqty = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$exe_uqty();
                if (realmGet$exe_uqty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
                }
                String realmGet$wpnames = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$wpnames();
                if (realmGet$wpnames != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wpnamesIndex, rowIndex, realmGet$wpnames, false);
                }
                String realmGet$employee_name = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$employee_name();
                if (realmGet$employee_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.employee_nameIndex, rowIndex, realmGet$employee_name, false);
                }
                String realmGet$upwp_isover = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$upwp_isover();
                if (realmGet$upwp_isover != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upwp_isoverIndex, rowIndex, realmGet$upwp_isover, false);
                }
                String realmGet$upwp_statues = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$upwp_statues();
                if (realmGet$upwp_statues != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upwp_statuesIndex, rowIndex, realmGet$upwp_statues, false);
                }
            }
        }
    }

    /**
     * Apart from insert, writes an explicit null into string columns whose value is null. With no
     * primary key in the schema, it still never finds an existing row and always creates a new
     * one.
     */
    public static long insertOrUpdate(Realm realm, com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesWpentryPlanModelColumnInfo columnInfo = (MesWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        // A new row is created on every call; two calls with equal field values leave two rows.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        MesWpentryPlanModelRealmProxyInterface objectRealmProxy = (MesWpentryPlanModelRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, objectRealmProxy.realmGet$id(), false);
        String realmGet$plan_status_name = objectRealmProxy.realmGet$plan_status_name();
        if (realmGet$plan_status_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plan_status_nameIndex, rowIndex, realmGet$plan_status_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plan_status_nameIndex, rowIndex, false);
        }
        String realmGet$work_no = objectRealmProxy.realmGet$work_no();
        if (realmGet$work_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
        }
        String realmGet$rc_bill_no = objectRealmProxy.realmGet$rc_bill_no();
        if (realmGet$rc_bill_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
        }
        String realmGet$sku_name = objectRealmProxy.realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$uqty = objectRealmProxy.realmGet$uqty();
        if (realmGet$uqty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uqtyIndex, rowIndex, false);
        }
        String realmGet$exe_uqty = objectRealmProxy.realmGet$exe_uqty();
        if (realmGet$exe_uqty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, false);
        }
        String realmGet$wpnames = objectRealmProxy.realmGet$wpnames();
        if (realmGet$wpnames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wpnamesIndex, rowIndex, realmGet$wpnames, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wpnamesIndex, rowIndex, false);
        }
        String realmGet$employee_name = objectRealmProxy.realmGet$employee_name();
        if (realmGet$employee_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employee_nameIndex, rowIndex, realmGet$employee_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employee_nameIndex, rowIndex, false);
        }
        String realmGet$upwp_isover = objectRealmProxy.realmGet$upwp_isover();
        if (realmGet$upwp_isover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upwp_isoverIndex, rowIndex, realmGet$upwp_isover, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.upwp_isoverIndex, rowIndex, false);
        }
        String realmGet$upwp_statues = objectRealmProxy.realmGet$upwp_statues();
        if (realmGet$upwp_statues != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upwp_statuesIndex, rowIndex, realmGet$upwp_statues, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.upwp_statuesIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache and same-Realm checks as the batch
     * insert, and writes explicit nulls the way the single-object insertOrUpdate does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        long tableNativePtr = table.getNativePtr();
        MesWpentryPlanModelColumnInfo columnInfo = (MesWpentryPlanModelColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel.class);
        com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel object = null;
        while (objects.hasNext()) {
            object = (com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel) objects.next();
            // A cached object was already handled earlier in this batch or an earlier call with
            // the same cache, so it is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // With no key to match on, each object not yet cached gets a new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Each column is written in schema order, one native call per column.
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$plan_status_name = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$plan_status_name();
                if (realmGet$plan_status_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plan_status_nameIndex, rowIndex, realmGet$plan_status_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plan_status_nameIndex, rowIndex, false);
                }
                String realmGet$work_no = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$work_no();
                if (realmGet$work_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_noIndex, rowIndex, realmGet$work_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_noIndex, rowIndex, false);
                }
                String realmGet$rc_bill_no = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$rc_bill_no();
                if (realmGet$rc_bill_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, realmGet$rc_bill_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rc_bill_noIndex, rowIndex, false);
                }
                String realmGet$sku_name = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                String realmGet$uqty = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$uqty();
                if (realmGet$uqty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uqtyIndex, rowIndex, realmGet$uqty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uqtyIndex, rowIndex, false);
                }
                String realmGet$exe_uqty = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$exe_uqty();
                if (realmGet$exe_uqty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, realmGet$exe_uqty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exe_uqtyIndex, rowIndex, false);
                }
                String realmGet$wpnames = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$wpnames();
                if (realmGet$wpnames != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wpnamesIndex, rowIndex, realmGet$wpnames, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wpnamesIndex, rowIndex, false);
                }
                String realmGet$employee_name = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$employee_name();
                if (realmGet$employee_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.employee_nameIndex, rowIndex, realmGet$employee_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.employee_nameIndex, rowIndex, false);
                }
                String realmGet$upwp_isover = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$upwp_isover();
                if (realmGet$upwp_isover != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upwp_isoverIndex, rowIndex, realmGet$upwp_isover, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.upwp_isoverIndex, rowIndex, false);
                }
                String realmGet$upwp_statues = ((MesWpentryPlanModelRealmProxyInterface) object).realmGet$upwp_statues();
                if (realmGet$upwp_statues != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upwp_statuesIndex, rowIndex, realmGet$upwp_statues, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.upwp_statuesIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns a plain copy of a managed object with all eleven fields copied. The depth arguments
     * and the cache come from a shared detaching walk; this class has no link fields, so depth
     * only matters for the cutoff and cache checks.
     */
    public static com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel createDetachedCopy(com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or on null input, the answer is null. For example, currentDepth 3
        // with maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source and records the shallowest depth at which it
        // was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at this depth or shallower, the earlier copy is
            // reused. For example, cached at minDepth 1 and reached again at depth 2, it returns
            // at once.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel) cachedObject.object;
            }
            // Reached at a shallower depth than before, say 0 after 1: the same plain object is
            // filled again and minDepth is lowered to 0.
            unmanagedObject = (com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        MesWpentryPlanModelRealmProxyInterface unmanagedCopy = (MesWpentryPlanModelRealmProxyInterface) unmanagedObject;
        MesWpentryPlanModelRealmProxyInterface realmSource = (MesWpentryPlanModelRealmProxyInterface) realmObject;
        // Reads go through the managed source's accessors and writes go to the plain object. The
        // result therefore stays usable after the Realm is closed.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$plan_status_name(realmSource.realmGet$plan_status_name());
        unmanagedCopy.realmSet$work_no(realmSource.realmGet$work_no());
        unmanagedCopy.realmSet$rc_bill_no(realmSource.realmGet$rc_bill_no());
        unmanagedCopy.realmSet$sku_name(realmSource.realmGet$sku_name());
        unmanagedCopy.realmSet$uqty(realmSource.realmGet$uqty());
        unmanagedCopy.realmSet$exe_uqty(realmSource.realmGet$exe_uqty());
        unmanagedCopy.realmSet$wpnames(realmSource.realmGet$wpnames());
        unmanagedCopy.realmSet$employee_name(realmSource.realmGet$employee_name());
        unmanagedCopy.realmSet$upwp_isover(realmSource.realmGet$upwp_isover());
        unmanagedCopy.realmSet$upwp_statues(realmSource.realmGet$upwp_statues());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one from a closed Realm, prints as "Invalid object" instead of
        // throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // A row with id 5 and only work_no set prints like: MesWpentryPlanModel =
        // proxy[{id:5},{plan_status_name:null},{work_no:A1},...]. Each null string appears as the
        // word null.
        StringBuilder stringBuilder = new StringBuilder("MesWpentryPlanModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan_status_name:");
        // Each non-null getter is called twice, once to test and once to append; every call
        // rechecks Realm validity.
        stringBuilder.append(realmGet$plan_status_name() != null ? realmGet$plan_status_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_no:");
        stringBuilder.append(realmGet$work_no() != null ? realmGet$work_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rc_bill_no:");
        stringBuilder.append(realmGet$rc_bill_no() != null ? realmGet$rc_bill_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sku_name:");
        stringBuilder.append(realmGet$sku_name() != null ? realmGet$sku_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uqty:");
        stringBuilder.append(realmGet$uqty() != null ? realmGet$uqty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exe_uqty:");
        stringBuilder.append(realmGet$exe_uqty() != null ? realmGet$exe_uqty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wpnames:");
        stringBuilder.append(realmGet$wpnames() != null ? realmGet$wpnames() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employee_name:");
        stringBuilder.append(realmGet$employee_name() != null ? realmGet$employee_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upwp_isover:");
        stringBuilder.append(realmGet$upwp_isover() != null ? realmGet$upwp_isover() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upwp_statues:");
        stringBuilder.append(realmGet$upwp_statues() != null ? realmGet$upwp_statues() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses only the Realm path, table name and row index, matching equals, so field
        // values have no effect on it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The hash starts at 17 and folds in each part with a multiplier of 31; a null path or
        // table name counts as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high half into its low half. A row
        // index of 7 contributes 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain MesWpentryPlanModel never equals a proxy, even
        // when their fields agree.
        if (o == null || getClass() != o.getClass()) return false;

        MesWpentryPlanModelRealmProxy aMesWpentryPlanModel = (MesWpentryPlanModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMesWpentryPlanModel.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMesWpentryPlanModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies fetched separately for the same row of the same file compare equal, because only
        // location is compared, never contents.
        if (proxyState.getRow$realm().getIndex() != aMesWpentryPlanModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
