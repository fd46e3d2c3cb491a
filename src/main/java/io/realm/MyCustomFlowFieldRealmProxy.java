/*
 * Maps the MyCustomFlowField model onto a Realm table row: a proxy subclass whose
 * realmGet$/realmSet$ accessors read and write the row through column indices kept in
 * MyCustomFlowFieldColumnInfo, plus static helpers that build objects from JSON, copy or update
 * objects into a Realm, bulk-insert them by row index, and make detached copies. Copying runs from
 * copyOrUpdate to copy or update and then to the accessors, recursing into the MyCustomer,
 * MyProject, MyUser and MyOrganization proxies with a shared identity cache. Proxies are built by
 * filling BaseRealm.objectContext, constructing, then clearing it; realm$injectObjectContext reads
 * that context and must run before any accessor.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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
 * The proxy extends the model class, so callers keep using MyCustomFlowField while every field
 * access goes to the underlying row. It implements RealmObjectProxy so Realm can reach its
 * ProxyState. It implements MyCustomFlowFieldRealmProxyInterface so the static helpers can call
 * realmGet$/realmSet$ on proxies and plain model objects alike through one cast.
 */
public class MyCustomFlowFieldRealmProxy extends com.jw.iworker.db.model.New.MyCustomFlowField
  implements RealmObjectProxy, MyCustomFlowFieldRealmProxyInterface {

    /**
     * Holds one column index per persisted field of MyCustomFlowField. The indices are resolved at
     * runtime from the object schema instead of being fixed, so the accessors and insert helpers
     * use the column positions the opened file actually has. A proxy gets its instance from the
     * object context in realm$injectObjectContext; the static insert methods fetch it from
     * realm.getSchema().
     */
    static final class MyCustomFlowFieldColumnInfo extends ColumnInfo {
        /**
         * The 23 long fields below are column indices, one per entry of FIELD_NAMES and per
         * property in createExpectedObjectSchemaInfo. A new field has to be added in all three
         * places and in copy(ColumnInfo, ColumnInfo), or copies will carry a zero index for it.
         */
        long idIndex;
        long post_idIndex;
        long workflow_idIndex;
        long field_idIndex;
        long field_nameIndex;
        long field_typeIndex;
        long scaleIndex;
        long field_lengthIndex;
        long field_valueIndex;
        long option_valueIndex;
        long levelIndex;
        long company_idIndex;
        long is_disableIndex;
        long orderIndex;
        long is_requiredIndex;
        long customerIndex;
        long projectIndex;
        long storeIndex;
        long supplierIndex;
        long if_disable_clickIndex;
        long flowIndex;
        long user_pickerIndex;
        long org_pickerIndex;

        /**
         * Resolves every index by property name from the "MyCustomFlowField" object schema; that
         * name has to match the one given to OsObjectSchemaInfo.Builder in
         * createExpectedObjectSchemaInfo.
         */
        MyCustomFlowFieldColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 is the number of columns registered below and must equal the count of
            // addColumnDetails calls: 17 strings, 2 integers and 4 links.
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MyCustomFlowField");
            // addColumnDetails records the property in the base class and returns its column
            // index, which the accessors later pass to Row and Table calls.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.post_idIndex = addColumnDetails("post_id", objectSchemaInfo);
            this.workflow_idIndex = addColumnDetails("workflow_id", objectSchemaInfo);
            this.field_idIndex = addColumnDetails("field_id", objectSchemaInfo);
            this.field_nameIndex = addColumnDetails("field_name", objectSchemaInfo);
            this.field_typeIndex = addColumnDetails("field_type", objectSchemaInfo);
            this.scaleIndex = addColumnDetails("scale", objectSchemaInfo);
            this.field_lengthIndex = addColumnDetails("field_length", objectSchemaInfo);
            this.field_valueIndex = addColumnDetails("field_value", objectSchemaInfo);
            this.option_valueIndex = addColumnDetails("option_value", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", objectSchemaInfo);
            this.company_idIndex = addColumnDetails("company_id", objectSchemaInfo);
            this.is_disableIndex = addColumnDetails("is_disable", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", objectSchemaInfo);
            this.is_requiredIndex = addColumnDetails("is_required", objectSchemaInfo);
            this.customerIndex = addColumnDetails("customer", objectSchemaInfo);
            this.projectIndex = addColumnDetails("project", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", objectSchemaInfo);
            this.supplierIndex = addColumnDetails("supplier", objectSchemaInfo);
            this.if_disable_clickIndex = addColumnDetails("if_disable_click", objectSchemaInfo);
            this.flowIndex = addColumnDetails("flow", objectSchemaInfo);
            this.user_pickerIndex = addColumnDetails("user_picker", objectSchemaInfo);
            this.org_pickerIndex = addColumnDetails("org_picker", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base class copies its own state with the
         * requested mutability, then copy(src, this) copies the 23 indices, which the base
         * constructor does not know about.
         */
        MyCustomFlowFieldColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same indices; mutable decides whether the copy's base
         * state may change later, as the ColumnInfo base handles it.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MyCustomFlowFieldColumnInfo(this, mutable);
        }

        /**
         * Copies all 23 indices one by one. Both arguments are cast without a check, so a
         * ColumnInfo of another model class throws ClassCastException here.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MyCustomFlowFieldColumnInfo src = (MyCustomFlowFieldColumnInfo) rawSrc;
            final MyCustomFlowFieldColumnInfo dst = (MyCustomFlowFieldColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.post_idIndex = src.post_idIndex;
            dst.workflow_idIndex = src.workflow_idIndex;
            dst.field_idIndex = src.field_idIndex;
            dst.field_nameIndex = src.field_nameIndex;
            dst.field_typeIndex = src.field_typeIndex;
            dst.scaleIndex = src.scaleIndex;
            dst.field_lengthIndex = src.field_lengthIndex;
            dst.field_valueIndex = src.field_valueIndex;
            dst.option_valueIndex = src.option_valueIndex;
            dst.levelIndex = src.levelIndex;
            dst.company_idIndex = src.company_idIndex;
            dst.is_disableIndex = src.is_disableIndex;
            dst.orderIndex = src.orderIndex;
            dst.is_requiredIndex = src.is_requiredIndex;
            dst.customerIndex = src.customerIndex;
            dst.projectIndex = src.projectIndex;
            dst.storeIndex = src.storeIndex;
            dst.supplierIndex = src.supplierIndex;
            dst.if_disable_clickIndex = src.if_disable_clickIndex;
            dst.flowIndex = src.flowIndex;
            dst.user_pickerIndex = src.user_pickerIndex;
            dst.org_pickerIndex = src.org_pickerIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Realm this proxy belongs to; set only in realm$injectObjectContext
     * and read by every accessor.
     */
    private MyCustomFlowFieldColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, its row and the construction flags. It is null until
     * realm$injectObjectContext runs, which is why that method returns early once it is set.
     */
    private ProxyState<com.jw.iworker.db.model.New.MyCustomFlowField> proxyState;
    /**
     * Property names in schema order, returned by getFieldNames; wrapped unmodifiable so no caller
     * can change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the property order in createExpectedObjectSchemaInfo and the
        // index fields of MyCustomFlowFieldColumnInfo.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("post_id");
        fieldNames.add("workflow_id");
        fieldNames.add("field_id");
        fieldNames.add("field_name");
        fieldNames.add("field_type");
        fieldNames.add("scale");
        fieldNames.add("field_length");
        fieldNames.add("field_value");
        fieldNames.add("option_value");
        fieldNames.add("level");
        fieldNames.add("company_id");
        fieldNames.add("is_disable");
        fieldNames.add("order");
        fieldNames.add("is_required");
        fieldNames.add("customer");
        fieldNames.add("project");
        fieldNames.add("store");
        fieldNames.add("supplier");
        fieldNames.add("if_disable_click");
        fieldNames.add("flow");
        fieldNames.add("user_picker");
        fieldNames.add("org_picker");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private: proxies are made only inside io.realm, as copyOrUpdate and
     * createOrUpdateUsingJsonObject do here, after the object context has been filled.
     */
    MyCustomFlowFieldRealmProxy() {
        // Ends the under-construction phase. From here on the realmSet$ methods take their normal
        // path, checking validity and writing to the row. Before this point they only apply
        // default values, which is how initializer values of the model class are either kept or
        // dropped. proxyState must already have been set by realm$injectObjectContext when this
        // line runs.
        proxyState.setConstructionFinished();
    }

    /**
     * Takes this proxy's Realm, row, column info, default-value flag and excluded field names from
     * BaseRealm.objectContext. Callers fill that context just before constructing a proxy and
     * clear it right after. The ProxyState is created once; a second call does nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        // The guard keeps a proxy bound to the row it was first given, even if the context later
        // holds another object's data.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Unchecked cast: the context must carry the column info of MyCustomFlowField, which
        // copyOrUpdate and createOrUpdateUsingJsonObject supply through
        // realm.getSchema().getColumnInfo.
        this.columnInfo = (MyCustomFlowFieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.jw.iworker.db.model.New.MyCustomFlowField>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and the excluded field list matter only to the setters while the
        // object is under construction; see realmSet$post_id and realmSet$customer.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row; the schema marks id as required, so the column
     * never holds null.
     */
    @Override
    public long realmGet$id() {
        // Every getter checks the Realm first, so a read through a proxy whose Realm is unusable
        // fails here instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists. Rows get their key when they are created,
     * through createObjectInternal or OsObject.createRowWithPrimaryKey, never through this setter.
     */
    @Override
    public void realmSet$id(long value) {
        // During construction a model initializer may assign id; ignoring it keeps the key chosen
        // when the row was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction the Realm is still validated before the throw, so an unusable Realm
        // reports that state instead of the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null; post_id is declared nullable in the schema.
     */
    @Override
    public String realmGet$post_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.post_idIndex);
    }

    /**
     * Two-phase setter that every string field shares. While under construction it writes only if
     * the context accepts default values, and it reaches the row through its table with true as
     * the last argument. Afterwards it validates the Realm and writes through the row. A null
     * value stores null in both phases.
     */
    @Override
    public void realmSet$post_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as when copy creates its row with false, initializer
            // values are dropped because the caller sets every field itself right after.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction-time write goes through Table.setString/setNull with the extra
            // boolean, which the Row calls used after construction do not take.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.post_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.post_idIndex, row.getIndex(), value, true);
            return;
        }

        // Past construction the Realm must be valid before the write; the value then goes straight
        // into the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.post_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.post_idIndex, value);
    }

    /**
     * Nullable string read from workflow_idIndex; a stored null comes back as null, not as an
     * empty string.
     */
    @Override
    public String realmGet$workflow_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workflow_idIndex);
    }

    /**
     * Same two-phase rule as realmSet$post_id, on workflow_idIndex. JSON import calls it only when
     * the key is present, so a missing key leaves the stored value as it was.
     */
    @Override
    public void realmSet$workflow_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workflow_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.workflow_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workflow_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workflow_idIndex, value);
    }

    /**
     * Reads field_id from field_idIndex, null included.
     */
    @Override
    public String realmGet$field_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.field_idIndex);
    }

    /**
     * Writes field_id; the object importer passes json.getString, so the value always arrives here
     * as a Java String.
     */
    @Override
    public void realmSet$field_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.field_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.field_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.field_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.field_idIndex, value);
    }

    /**
     * Reads the nullable field_name column.
     */
    @Override
    public String realmGet$field_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.field_nameIndex);
    }

    /**
     * Same two-phase write on field_nameIndex. When update passes a null from the source object,
     * the stored name is cleared, not kept.
     */
    @Override
    public void realmSet$field_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.field_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.field_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.field_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.field_nameIndex, value);
    }

    /**
     * Reads field_type from field_typeIndex as a string; nothing here interprets its contents.
     */
    @Override
    public String realmGet$field_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.field_typeIndex);
    }

    /**
     * Writes field_type; the stream importer passes reader.nextString, or null after skipping an
     * explicit JSON null.
     */
    @Override
    public void realmSet$field_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.field_typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.field_typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.field_typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.field_typeIndex, value);
    }

    /**
     * scale is a string column; reading it does no numeric conversion.
     */
    @Override
    public String realmGet$scale() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scaleIndex);
    }

    /**
     * Writes scale as text. In the stream importer nextString also accepts a JSON number and
     * returns its text form, so {"scale": 2} stores "2".
     */
    @Override
    public void realmSet$scale(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scaleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.scaleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scaleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.scaleIndex, value);
    }

    /**
     * field_length is stored as text too; callers that need a number must parse it themselves.
     */
    @Override
    public String realmGet$field_length() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.field_lengthIndex);
    }

    /**
     * Same two-phase write on field_lengthIndex; null is stored as null, which is distinct from an
     * empty string.
     */
    @Override
    public void realmSet$field_length(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.field_lengthIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.field_lengthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.field_lengthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.field_lengthIndex, value);
    }

    /**
     * Reads field_value, null included.
     */
    @Override
    public String realmGet$field_value() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.field_valueIndex);
    }

    /**
     * Writes field_value. insert skips the column when the value is null, while insertOrUpdate
     * writes an explicit null, which matters when the row already existed.
     */
    @Override
    public void realmSet$field_value(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.field_valueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.field_valueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.field_valueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.field_valueIndex, value);
    }

    /**
     * Reads option_value from its column.
     */
    @Override
    public String realmGet$option_value() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.option_valueIndex);
    }

    /**
     * Same two-phase write on option_valueIndex. During construction with defaults accepted, the
     * value is whatever the model's initializer assigned.
     */
    @Override
    public void realmSet$option_value(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.option_valueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.option_valueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.option_valueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.option_valueIndex, value);
    }

    /**
     * Reads level from its string column.
     */
    @Override
    public String realmGet$level() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.levelIndex);
    }

    /**
     * Writes level; the string is stored as given, with no trimming or checks.
     */
    @Override
    public void realmSet$level(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.levelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.levelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.levelIndex, value);
    }

    /**
     * Reads company_id as a string.
     */
    @Override
    public String realmGet$company_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.company_idIndex);
    }

    /**
     * Same two-phase write on company_idIndex.
     */
    @Override
    public void realmSet$company_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.company_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.company_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.company_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.company_idIndex, value);
    }

    /**
     * is_disable is stored as a string, not a boolean; its text is returned unchanged.
     */
    @Override
    public String realmGet$is_disable() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_disableIndex);
    }

    /**
     * Writes is_disable as text, under the same null and construction rules as post_id.
     */
    @Override
    public void realmSet$is_disable(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_disableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_disableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_disableIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_disableIndex, value);
    }

    /**
     * Reads order; the JSON key and the schema property are both named "order".
     */
    @Override
    public String realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderIndex);
    }

    /**
     * Writes order through orderIndex with the shared two-phase rule.
     */
    @Override
    public void realmSet$order(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderIndex, value);
    }

    /**
     * is_required is also a nullable string rather than a boolean.
     */
    @Override
    public String realmGet$is_required() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_requiredIndex);
    }

    /**
     * Writes is_required through is_requiredIndex.
     */
    @Override
    public void realmSet$is_required(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_requiredIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_requiredIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_requiredIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_requiredIndex, value);
    }

    /**
     * Returns null for an empty link. Otherwise it asks the Realm for the MyCustomer at the linked
     * row index, without default values or excluded fields, and returns a managed MyCustomer bound
     * to that row.
     */
    @Override
    public com.jw.iworker.db.model.New.MyCustomer realmGet$customer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.customerIndex)) {
            return null;
        }
        return (com.jw.iworker.db.model.New.MyCustomer) proxyState.getRealm$realm().get(com.jw.iworker.db.model.New.MyCustomer.class, proxyState.getRow$realm().getLink(columnInfo.customerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with two phases. Under construction it skips the write if defaults are off or
     * "customer" is excluded, copies an unmanaged value into the Realm first, then checks validity
     * and the Realm before linking. After construction it accepts only null or a valid managed
     * object of this same Realm.
     */
    @Override
    public void realmSet$customer(com.jw.iworker.db.model.New.MyCustomer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes "customer" when the JSON has that key. A
            // default MyCustomer from the model initializer is then not copied into the Realm only
            // to be replaced by the JSON value a moment later.
            if (proxyState.getExcludeFields$realm().contains("customer")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                com.jw.iworker.db.model.New.MyCustomer proxyObj = value;

                // copyToRealm turns an unmanaged default into a new managed object. So each object
                // built with defaults, whose initializer creates a MyCustomer, adds a MyCustomer
                // row.
                if (!isManaged) {
                    proxyObj = ((Realm)proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                // A null result from the copy clears the link instead of failing.
                if (proxyObj == null) {
                    row.nullifyLink(columnInfo.customerIndex);
                    return;
                }
                if (!RealmObject.isValid(proxyObj)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Compares BaseRealm instances by identity, so an object managed by any other
                // Realm instance is rejected, even one opened on the same file.
                if (((RealmObjectProxy)proxyObj).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Links by the target's row index through the table, with true as the last
                // argument like the other construction-time writes.
                row.getTable().setLink(columnInfo.customerIndex, row.getIndex(), ((RealmObjectProxy)proxyObj).realmGet$proxyState().getRow$realm().getIndex(), true);
                return;
            }
            // A null default clears the link.
            final Row row = proxyState.getRow$realm();
            row.nullifyLink(columnInfo.customerIndex);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.customerIndex);
            return;
        }
        // Unmanaged objects are refused here, unlike during construction; copy and update only
        // pass cached objects or results of copyOrUpdate.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target's row index, so the link refers to that row and not to the Java
        // object.
        proxyState.getRow$realm().setLink(columnInfo.customerIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$customer, for MyProject: null for an empty link, otherwise a managed
     * MyProject at the linked row.
     */
    @Override
    public com.jw.iworker.db.model.New.MyProject realmGet$project() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.projectIndex)) {
            return null;
        }
        return (com.jw.iworker.db.model.New.MyProject) proxyState.getRealm$realm().get(com.jw.iworker.db.model.New.MyProject.class, proxyState.getRow$realm().getLink(columnInfo.projectIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$customer for the project link, with "project" as the excluded-field key
     * that JSON import adds when that key is present.
     */
    @Override
    public void realmSet$project(com.jw.iworker.db.model.New.MyProject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("project")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                com.jw.iworker.db.model.New.MyProject proxyObj = value;

                // An unmanaged default project is copied into the Realm before linking, as for
                // customer.
                if (!isManaged) {
                    proxyObj = ((Realm)proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (proxyObj == null) {
                    row.nullifyLink(columnInfo.projectIndex);
                    return;
                }
                if (!RealmObject.isValid(proxyObj)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Identity check against this proxy's Realm; an object managed by another instance
                // throws IllegalArgumentException.
                if (((RealmObjectProxy)proxyObj).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.getTable().setLink(columnInfo.projectIndex, row.getIndex(), ((RealmObjectProxy)proxyObj).realmGet$proxyState().getRow$realm().getIndex(), true);
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.nullifyLink(columnInfo.projectIndex);
            return;
        }

        // Normal path: null clears the link, and anything else must be managed, valid and in this
        // Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.projectIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.projectIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads store as a nullable string; unlike customer and project, store is a text column and
     * not a link.
     */
    @Override
    public String realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.storeIndex);
    }

    /**
     * Writes store with the shared string rule.
     */
    @Override
    public void realmSet$store(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.storeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.storeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.storeIndex, value);
    }

    /**
     * Reads supplier, also a plain string column.
     */
    @Override
    public String realmGet$supplier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.supplierIndex);
    }

    /**
     * Writes supplier through supplierIndex.
     */
    @Override
    public void realmSet$supplier(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.supplierIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.supplierIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.supplierIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.supplierIndex, value);
    }

    /**
     * The value is stored as a long and narrowed to int. A value written through the int setter
     * reads back unchanged, but a stored long beyond int range keeps only its low 32 bits:
     * 4294967297 reads back as 1.
     */
    @Override
    public int realmGet$if_disable_click() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.if_disable_clickIndex);
    }

    /**
     * Primitive setter, so there is no null branch. The schema marks if_disable_click as required,
     * and both JSON importers throw before reaching here when the JSON value is null.
     */
    @Override
    public void realmSet$if_disable_click(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The construction-time write goes through Table.setLong, with the same trailing true
            // that the string setters use.
            row.getTable().setLong(columnInfo.if_disable_clickIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Widens the int to long for the integer column.
        proxyState.getRow$realm().setLong(columnInfo.if_disable_clickIndex, (long) value);
    }

    /**
     * Reads flow as a nullable string.
     */
    @Override
    public String realmGet$flow() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.flowIndex);
    }

    /**
     * Writes flow through flowIndex with the shared string rule.
     */
    @Override
    public void realmSet$flow(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.flowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.flowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flowIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.flowIndex, value);
    }

    /**
     * Returns the linked MyUser as a managed object, or null for an empty link.
     */
    @Override
    public com.jw.iworker.db.model.New.MyUser realmGet$user_picker() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.user_pickerIndex)) {
            return null;
        }
        return (com.jw.iworker.db.model.New.MyUser) proxyState.getRealm$realm().get(com.jw.iworker.db.model.New.MyUser.class, proxyState.getRow$realm().getLink(columnInfo.user_pickerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same two-phase link logic as realmSet$customer, keyed on "user_picker" in the excluded list.
     */
    @Override
    public void realmSet$user_picker(com.jw.iworker.db.model.New.MyUser value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("user_picker")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                com.jw.iworker.db.model.New.MyUser proxyObj = value;

                // An unmanaged MyUser given as a default is copied into the Realm first.
                if (!isManaged) {
                    proxyObj = ((Realm)proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (proxyObj == null) {
                    row.nullifyLink(columnInfo.user_pickerIndex);
                    return;
                }
                if (!RealmObject.isValid(proxyObj)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Cross-Realm links are refused; only objects managed by this exact BaseRealm can
                // be linked.
                if (((RealmObjectProxy)proxyObj).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.getTable().setLink(columnInfo.user_pickerIndex, row.getIndex(), ((RealmObjectProxy)proxyObj).realmGet$proxyState().getRow$realm().getIndex(), true);
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.nullifyLink(columnInfo.user_pickerIndex);
            return;
        }

        // After construction, null clears the link and every other value must already be managed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.user_pickerIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.user_pickerIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns the linked MyOrganization as a managed object, or null.
     */
    @Override
    public com.jw.iworker.db.model.New.MyOrganization realmGet$org_picker() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.org_pickerIndex)) {
            return null;
        }
        return (com.jw.iworker.db.model.New.MyOrganization) proxyState.getRealm$realm().get(com.jw.iworker.db.model.New.MyOrganization.class, proxyState.getRow$realm().getLink(columnInfo.org_pickerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same two-phase link logic for org_picker, which JSON import excludes whenever the JSON has
     * that key.
     */
    @Override
    public void realmSet$org_picker(com.jw.iworker.db.model.New.MyOrganization value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("org_picker")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                com.jw.iworker.db.model.New.MyOrganization proxyObj = value;

                // An unmanaged default MyOrganization is copied with copyToRealm, as for the other
                // links.
                if (!isManaged) {
                    proxyObj = ((Realm)proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (proxyObj == null) {
                    row.nullifyLink(columnInfo.org_pickerIndex);
                    return;
                }
                if (!RealmObject.isValid(proxyObj)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Rejects a value managed by another Realm instance.
                if (((RealmObjectProxy)proxyObj).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.getTable().setLink(columnInfo.org_pickerIndex, row.getIndex(), ((RealmObjectProxy)proxyObj).realmGet$proxyState().getRow$realm().getIndex(), true);
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.nullifyLink(columnInfo.org_pickerIndex);
            return;
        }

        // Normal path for org_picker links.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.org_pickerIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.org_pickerIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the table this proxy expects. id is the integer primary key, indexed and required;
     * the 17 strings are optional; if_disable_click is a required integer; four OBJECT links point
     * at MyCustomer, MyProject, MyUser and MyOrganization by schema name. The three booleans of
     * addPersistedProperty mean primary key, indexed and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MyCustomFlowField");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("post_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("workflow_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("field_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("field_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("field_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("scale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("field_length", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("field_value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("option_value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("level", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_disable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("order", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_required", RealmFieldType.STRING, false, false, false);
        // A link property names its target by schema name; these must match the names the linked
        // classes register.
        builder.addPersistedLinkProperty("customer", RealmFieldType.OBJECT, "MyCustomer");
        builder.addPersistedLinkProperty("project", RealmFieldType.OBJECT, "MyProject");
        builder.addPersistedProperty("store", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("supplier", RealmFieldType.STRING, false, false, false);
        // The required flag is true to match the primitive int field, so this column can never
        // hold null.
        builder.addPersistedProperty("if_disable_click", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("flow", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("user_picker", RealmFieldType.OBJECT, "MyUser");
        builder.addPersistedLinkProperty("org_picker", RealmFieldType.OBJECT, "MyOrganization");
        return builder.build();
    }

    /**
     * Returns the schema that was built once when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the column index table from the Realm's actual schema; the schema passed in has to
     * contain "MyCustomFlowField".
     */
    public static MyCustomFlowFieldColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyCustomFlowFieldColumnInfo(schemaInfo);
    }

    /**
     * The table name is the schema name with the "class_" prefix.
     */
    public static String getTableName() {
        return "class_MyCustomFlowField";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot add or remove names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one object from a JSONObject. With update true and a matching id, the
     * existing row is wrapped in a proxy; otherwise a new object is created with the JSON id. Each
     * key present in the JSON is then written through the setters: absent keys keep their stored
     * or default values, and explicit nulls clear them. Linked objects are imported recursively
     * with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.jw.iworker.db.model.New.MyCustomFlowField createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of link fields present in the JSON, passed to createObjectInternal so the link
        // setters skip defaults for fields the JSON sets anyway.
        final List<String> excludeFields = new ArrayList<String>(4);
        com.jw.iworker.db.model.New.MyCustomFlowField obj = null;
        if (update) {
            Table table = realm.getTable(com.jw.iworker.db.model.New.MyCustomFlowField.class);
            // The lookup runs only for a non-null id; a null id leaves rowIndex at NO_MATCH and
            // falls through to creation.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // For {"id": 42} this finds the row whose primary key is 42.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Fills the object context with the found row and column info, with defaults off
                // and no exclusions. The new proxy then binds to the existing row, and its
                // construction writes no defaults over stored data.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyCustomFlowField.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MyCustomFlowFieldRealmProxy();
                } finally {
                    // Clearing in finally leaves the context empty for the next construction, even
                    // if building the proxy throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row is created.
        if (obj == null) {
            // Only link keys go into excludeFields; scalar defaults are still written and then
            // overwritten below when the JSON has the key.
            if (json.has("customer")) {
                excludeFields.add("customer");
            }
            if (json.has("project")) {
                excludeFields.add("project");
            }
            if (json.has("user_picker")) {
                excludeFields.add("user_picker");
            }
            if (json.has("org_picker")) {
                excludeFields.add("org_picker");
            }
            // An explicit null id is passed to createObjectInternal as null; a missing id key is
            // rejected below.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.MyCustomFlowFieldRealmProxy) realm.createObjectInternal(com.jw.iworker.db.model.New.MyCustomFlowField.class, null, true, excludeFields);
                } else {
                    // Defaults are accepted here, so initializer values apply to every key the
                    // JSON lacks, except the excluded link fields.
                    obj = (io.realm.MyCustomFlowFieldRealmProxy) realm.createObjectInternal(com.jw.iworker.db.model.New.MyCustomFlowField.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Thrown before any row is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on obj is a managed proxy in both branches, so each setter writes straight to
        // the row.
        final MyCustomFlowFieldRealmProxyInterface objProxy = (MyCustomFlowFieldRealmProxyInterface) obj;
        // Pattern for each optional field: a missing key leaves the column as it is, JSON null
        // stores null, and any other value is written through getString.
        if (json.has("post_id")) {
            if (json.isNull("post_id")) {
                objProxy.realmSet$post_id(null);
            } else {
                objProxy.realmSet$post_id((String) json.getString("post_id"));
            }
        }
        if (json.has("workflow_id")) {
            if (json.isNull("workflow_id")) {
                objProxy.realmSet$workflow_id(null);
            } else {
                objProxy.realmSet$workflow_id((String) json.getString("workflow_id"));
            }
        }
        if (json.has("field_id")) {
            if (json.isNull("field_id")) {
                objProxy.realmSet$field_id(null);
            } else {
                objProxy.realmSet$field_id((String) json.getString("field_id"));
            }
        }
        if (json.has("field_name")) {
            if (json.isNull("field_name")) {
                objProxy.realmSet$field_name(null);
            } else {
                objProxy.realmSet$field_name((String) json.getString("field_name"));
            }
        }
        if (json.has("field_type")) {
            if (json.isNull("field_type")) {
                objProxy.realmSet$field_type(null);
            } else {
                objProxy.realmSet$field_type((String) json.getString("field_type"));
            }
        }
        if (json.has("scale")) {
            if (json.isNull("scale")) {
                objProxy.realmSet$scale(null);
            } else {
                objProxy.realmSet$scale((String) json.getString("scale"));
            }
        }
        if (json.has("field_length")) {
            if (json.isNull("field_length")) {
                objProxy.realmSet$field_length(null);
            } else {
                objProxy.realmSet$field_length((String) json.getString("field_length"));
            }
        }
        if (json.has("field_value")) {
            if (json.isNull("field_value")) {
                objProxy.realmSet$field_value(null);
            } else {
                objProxy.realmSet$field_value((String) json.getString("field_value"));
            }
        }
        if (json.has("option_value")) {
            if (json.isNull("option_value")) {
                objProxy.realmSet$option_value(null);
            } else {
                objProxy.realmSet$option_value((String) json.getString("option_value"));
            }
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                objProxy.realmSet$level(null);
            } else {
                objProxy.realmSet$level((String) json.getString("level"));
            }
        }
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                objProxy.realmSet$company_id(null);
            } else {
                objProxy.realmSet$company_id((String) json.getString("company_id"));
            }
        }
        if (json.has("is_disable")) {
            if (json.isNull("is_disable")) {
                objProxy.realmSet$is_disable(null);
            } else {
                objProxy.realmSet$is_disable((String) json.getString("is_disable"));
            }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                objProxy.realmSet$order(null);
            } else {
                objProxy.realmSet$order((String) json.getString("order"));
            }
        }
        if (json.has("is_required")) {
            if (json.isNull("is_required")) {
                objProxy.realmSet$is_required(null);
            } else {
                objProxy.realmSet$is_required((String) json.getString("is_required"));
            }
        }
        // The nested object is imported first, creating or updating a MyCustomer row, and the
        // managed result is then linked; JSON null clears the link.
        if (json.has("customer")) {
            if (json.isNull("customer")) {
                objProxy.realmSet$customer(null);
            } else {
                com.jw.iworker.db.model.New.MyCustomer customerObj = MyCustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customer"), update);
                objProxy.realmSet$customer(customerObj);
            }
        }
        if (json.has("project")) {
            if (json.isNull("project")) {
                objProxy.realmSet$project(null);
            } else {
                com.jw.iworker.db.model.New.MyProject projectObj = MyProjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("project"), update);
                objProxy.realmSet$project(projectObj);
            }
        }
        if (json.has("store")) {
            if (json.isNull("store")) {
                objProxy.realmSet$store(null);
            } else {
                objProxy.realmSet$store((String) json.getString("store"));
            }
        }
        if (json.has("supplier")) {
            if (json.isNull("supplier")) {
                objProxy.realmSet$supplier(null);
            } else {
                objProxy.realmSet$supplier((String) json.getString("supplier"));
            }
        }
        // Null is rejected for the required int column. By this point the row and the fields above
        // have already been written.
        if (json.has("if_disable_click")) {
            if (json.isNull("if_disable_click")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'if_disable_click' to null.");
            } else {
                // getInt reads the value as an int, so the cast changes nothing.
                objProxy.realmSet$if_disable_click((int) json.getInt("if_disable_click"));
            }
        }
        if (json.has("flow")) {
            if (json.isNull("flow")) {
                objProxy.realmSet$flow(null);
            } else {
                objProxy.realmSet$flow((String) json.getString("flow"));
            }
        }
        if (json.has("user_picker")) {
            if (json.isNull("user_picker")) {
                objProxy.realmSet$user_picker(null);
            } else {
                com.jw.iworker.db.model.New.MyUser user_pickerObj = MyUserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user_picker"), update);
                objProxy.realmSet$user_picker(user_pickerObj);
            }
        }
        if (json.has("org_picker")) {
            if (json.isNull("org_picker")) {
                objProxy.realmSet$org_picker(null);
            } else {
                com.jw.iworker.db.model.New.MyOrganization org_pickerObj = MyOrganizationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("org_picker"), update);
                objProxy.realmSet$org_picker(org_pickerObj);
            }
        }
        return obj;
    }

    /**
     * Reads one object from a JsonReader, token by token, into a new unmanaged MyCustomFlowField,
     * then copies it into the Realm with copyToRealm. Keys may come in any order and unknown keys
     * are skipped. The id key is required and may not be null.
     */
    @SuppressWarnings("cast")
    public static com.jw.iworker.db.model.New.MyCustomFlowField createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain model instance, not a proxy, so nothing below touches the Realm until the
        // final copy.
        final com.jw.iworker.db.model.New.MyCustomFlowField obj = new com.jw.iworker.db.model.New.MyCustomFlowField();
        final MyCustomFlowFieldRealmProxyInterface objProxy = (MyCustomFlowFieldRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // jsonHasPrimaryKey records that id was seen; the check runs only after the whole
            // object has been read.
            if (name.equals("id")) {
                // The null value is consumed before the throw, leaving the reader past that token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // obj is not a proxy, so the proxy's realmSet$id, which refuses changes, is
                    // not the method called here.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("post_id")) {
                // Null-token pattern for nullable strings: peek for NULL, consume it with
                // skipValue and store null; otherwise read nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$post_id(null);
                } else {
                    objProxy.realmSet$post_id((String) reader.nextString());
                }
            } else if (name.equals("workflow_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workflow_id(null);
                } else {
                    objProxy.realmSet$workflow_id((String) reader.nextString());
                }
            } else if (name.equals("field_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$field_id(null);
                } else {
                    objProxy.realmSet$field_id((String) reader.nextString());
                }
            } else if (name.equals("field_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$field_name(null);
                } else {
                    objProxy.realmSet$field_name((String) reader.nextString());
                }
            } else if (name.equals("field_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$field_type(null);
                } else {
                    objProxy.realmSet$field_type((String) reader.nextString());
                }
            } else if (name.equals("scale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scale(null);
                } else {
                    objProxy.realmSet$scale((String) reader.nextString());
                }
            } else if (name.equals("field_length")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$field_length(null);
                } else {
                    objProxy.realmSet$field_length((String) reader.nextString());
                }
            } else if (name.equals("field_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$field_value(null);
                } else {
                    objProxy.realmSet$field_value((String) reader.nextString());
                }
            } else if (name.equals("option_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$option_value(null);
                } else {
                    objProxy.realmSet$option_value((String) reader.nextString());
                }
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$level(null);
                } else {
                    objProxy.realmSet$level((String) reader.nextString());
                }
            } else if (name.equals("company_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$company_id(null);
                } else {
                    objProxy.realmSet$company_id((String) reader.nextString());
                }
            } else if (name.equals("is_disable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_disable(null);
                } else {
                    objProxy.realmSet$is_disable((String) reader.nextString());
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$order(null);
                } else {
                    objProxy.realmSet$order((String) reader.nextString());
                }
            } else if (name.equals("is_required")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_required(null);
                } else {
                    objProxy.realmSet$is_required((String) reader.nextString());
                }
            } else if (name.equals("customer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$customer(null);
                } else {
                    // The nested object is read from the same reader, which is positioned at that
                    // object's start, and the returned MyCustomer is set as the link.
                    com.jw.iworker.db.model.New.MyCustomer customerObj = MyCustomerRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$customer(customerObj);
                }
            } else if (name.equals("project")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$project(null);
                } else {
                    com.jw.iworker.db.model.New.MyProject projectObj = MyProjectRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$project(projectObj);
                }
            } else if (name.equals("store")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$store(null);
                } else {
                    objProxy.realmSet$store((String) reader.nextString());
                }
            } else if (name.equals("supplier")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$supplier(null);
                } else {
                    objProxy.realmSet$supplier((String) reader.nextString());
                }
            } else if (name.equals("if_disable_click")) {
                // Null is refused for the required int field, after the token has been consumed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'if_disable_click' to null.");
                } else {
                    // nextInt throws NumberFormatException when the token is not an exact int, for
                    // example 1.5 or a number beyond int range.
                    objProxy.realmSet$if_disable_click((int) reader.nextInt());
                }
            } else if (name.equals("flow")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$flow(null);
                } else {
                    objProxy.realmSet$flow((String) reader.nextString());
                }
            } else if (name.equals("user_picker")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_picker(null);
                } else {
                    com.jw.iworker.db.model.New.MyUser user_pickerObj = MyUserRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$user_picker(user_pickerObj);
                }
            } else if (name.equals("org_picker")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$org_picker(null);
                } else {
                    com.jw.iworker.db.model.New.MyOrganization org_pickerObj = MyOrganizationRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$org_picker(org_pickerObj);
                }
            } else {
                // An unknown key is skipped together with its whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        // The object is closed before the primary key check, so the reader is past this object
        // even when the check throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the filled object and its links into the Realm and returns the managed result;
        // obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into the Realm. A proxy already managed at the same path
     * is returned unchanged, and one from another thread is refused. Otherwise the cache is
     * checked; then, with update true, the row with the same id is updated in place, or else copy
     * makes a new row. The cache maps each source object to its managed result across the whole
     * graph.
     */
    public static com.jw.iworker.db.model.New.MyCustomFlowField copyOrUpdate(Realm realm, com.jw.iworker.db.model.New.MyCustomFlowField object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
            // A proxy whose Realm is null falls through and is copied like an unmanaged object.
            if (otherRealm != null) {
                // Compares thread ids, because an object may only be used on the thread of its
                // Realm instance.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this file, so no copy is needed; a
                // proxy for a file at another path is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched up front but filled only when an existing row is found.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already copied earlier in the same call graph.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.jw.iworker.db.model.New.MyCustomFlowField) cachedRealmObject;
        }

        com.jw.iworker.db.model.New.MyCustomFlowField realmObject = null;
        // canUpdate starts as update and drops to false when no row has this id, so an update
        // falls back to creating a row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.jw.iworker.db.model.New.MyCustomFlowField.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Reads id through the interface, which works for plain model objects and proxies
            // alike.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a new proxy to the matched row without default values, then caches it
                    // before update runs, so links leading back to this object reuse it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyCustomFlowField.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.MyCustomFlowFieldRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the existing row's fields and copy creates a new row; the update flag
        // goes on to copy so that linked objects follow the same rule.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every field into it. The row is made
     * without default values, so initializer values are never written first. Linked objects go
     * through the cache or their own copyOrUpdate.
     */
    public static com.jw.iworker.db.model.New.MyCustomFlowField copy(Realm realm, com.jw.iworker.db.model.New.MyCustomFlowField newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.jw.iworker.db.model.New.MyCustomFlowField) cachedRealmObject;
        }

        // The primary key is supplied at creation, because realmSet$id refuses changes once
        // construction has finished.
        com.jw.iworker.db.model.New.MyCustomFlowField realmObject = realm.createObjectInternal(com.jw.iworker.db.model.New.MyCustomFlowField.class, ((MyCustomFlowFieldRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a linked object that links back to newObject
        // resolves to this realmObject instead of recursing.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        MyCustomFlowFieldRealmProxyInterface realmObjectSource = (MyCustomFlowFieldRealmProxyInterface) newObject;
        MyCustomFlowFieldRealmProxyInterface realmObjectCopy = (MyCustomFlowFieldRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$post_id(realmObjectSource.realmGet$post_id());
        realmObjectCopy.realmSet$workflow_id(realmObjectSource.realmGet$workflow_id());
        realmObjectCopy.realmSet$field_id(realmObjectSource.realmGet$field_id());
        realmObjectCopy.realmSet$field_name(realmObjectSource.realmGet$field_name());
        realmObjectCopy.realmSet$field_type(realmObjectSource.realmGet$field_type());
        realmObjectCopy.realmSet$scale(realmObjectSource.realmGet$scale());
        realmObjectCopy.realmSet$field_length(realmObjectSource.realmGet$field_length());
        realmObjectCopy.realmSet$field_value(realmObjectSource.realmGet$field_value());
        realmObjectCopy.realmSet$option_value(realmObjectSource.realmGet$option_value());
        realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());
        realmObjectCopy.realmSet$company_id(realmObjectSource.realmGet$company_id());
        realmObjectCopy.realmSet$is_disable(realmObjectSource.realmGet$is_disable());
        realmObjectCopy.realmSet$order(realmObjectSource.realmGet$order());
        realmObjectCopy.realmSet$is_required(realmObjectSource.realmGet$is_required());

        // For each link: null clears it, a cached counterpart is reused, and otherwise the linked
        // object is copied or updated with the same update flag and the result is linked.
        com.jw.iworker.db.model.New.MyCustomer customerObj = ((MyCustomFlowFieldRealmProxyInterface) newObject).realmGet$customer();
        if (customerObj == null) {
            realmObjectCopy.realmSet$customer(null);
        } else {
            com.jw.iworker.db.model.New.MyCustomer cachecustomer = (com.jw.iworker.db.model.New.MyCustomer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObjectCopy.realmSet$customer(cachecustomer);
            } else {
                realmObjectCopy.realmSet$customer(MyCustomerRealmProxy.copyOrUpdate(realm, customerObj, update, cache));
            }
        }

        com.jw.iworker.db.model.New.MyProject projectObj = ((MyCustomFlowFieldRealmProxyInterface) newObject).realmGet$project();
        if (projectObj == null) {
            realmObjectCopy.realmSet$project(null);
        } else {
            com.jw.iworker.db.model.New.MyProject cacheproject = (com.jw.iworker.db.model.New.MyProject) cache.get(projectObj);
            if (cacheproject != null) {
                realmObjectCopy.realmSet$project(cacheproject);
            } else {
                realmObjectCopy.realmSet$project(MyProjectRealmProxy.copyOrUpdate(realm, projectObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$store(realmObjectSource.realmGet$store());
        realmObjectCopy.realmSet$supplier(realmObjectSource.realmGet$supplier());
        // if_disable_click is copied as an int and always written, since it has no null case.
        realmObjectCopy.realmSet$if_disable_click(realmObjectSource.realmGet$if_disable_click());
        realmObjectCopy.realmSet$flow(realmObjectSource.realmGet$flow());

        com.jw.iworker.db.model.New.MyUser user_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) newObject).realmGet$user_picker();
        if (user_pickerObj == null) {
            realmObjectCopy.realmSet$user_picker(null);
        } else {
            com.jw.iworker.db.model.New.MyUser cacheuser_picker = (com.jw.iworker.db.model.New.MyUser) cache.get(user_pickerObj);
            if (cacheuser_picker != null) {
                realmObjectCopy.realmSet$user_picker(cacheuser_picker);
            } else {
                realmObjectCopy.realmSet$user_picker(MyUserRealmProxy.copyOrUpdate(realm, user_pickerObj, update, cache));
            }
        }

        com.jw.iworker.db.model.New.MyOrganization org_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) newObject).realmGet$org_picker();
        if (org_pickerObj == null) {
            realmObjectCopy.realmSet$org_picker(null);
        } else {
            com.jw.iworker.db.model.New.MyOrganization cacheorg_picker = (com.jw.iworker.db.model.New.MyOrganization) cache.get(org_pickerObj);
            if (cacheorg_picker != null) {
                realmObjectCopy.realmSet$org_picker(cacheorg_picker);
            } else {
                realmObjectCopy.realmSet$org_picker(MyOrganizationRealmProxy.copyOrUpdate(realm, org_pickerObj, update, cache));
            }
        }

        return realmObject;
    }

    /**
     * Inserts one object without returning a proxy, and returns its row index. An object already
     * managed in this Realm's file returns its own row index. Otherwise a row is created for the
     * id, and an existing row with that id leads to throwDuplicatePrimaryKeyException. Null
     * strings and null links are not written.
     */
    public static long insert(Realm realm, com.jw.iworker.db.model.New.MyCustomFlowField object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Nothing is written for an object that already belongs to this file.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        // The native table pointer lets the code below call the static Table.native* setters
        // directly.
        long tableNativePtr = table.getNativePtr();
        MyCustomFlowFieldColumnInfo columnInfo = (MyCustomFlowFieldColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long pkColumnIndex = table.getPrimaryKey();
        MyCustomFlowFieldRealmProxyInterface objectFH = (MyCustomFlowFieldRealmProxyInterface) object;
        // Boxes the long id; the same value is later passed to createRowWithPrimaryKey.
        Long primaryKeyValue = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // nativeFindFirstInt returns the first row whose id equals the value, or NO_MATCH.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
        } else {
            // insert never overwrites: inserting id 7 twice throws on the second call.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before any link is followed, so a cycle back to this object finds its row index
        // instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$post_id = objectFH.realmGet$post_id();
        // A null value is skipped and the new row's column stays as created; insertOrUpdate writes
        // an explicit null instead.
        if (realmGet$post_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
        }
        String realmGet$workflow_id = objectFH.realmGet$workflow_id();
        if (realmGet$workflow_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workflow_idIndex, rowIndex, realmGet$workflow_id, false);
        }
        String realmGet$field_id = objectFH.realmGet$field_id();
        if (realmGet$field_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_idIndex, rowIndex, realmGet$field_id, false);
        }
        String realmGet$field_name = objectFH.realmGet$field_name();
        if (realmGet$field_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_nameIndex, rowIndex, realmGet$field_name, false);
        }
        String realmGet$field_type = objectFH.realmGet$field_type();
        if (realmGet$field_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_typeIndex, rowIndex, realmGet$field_type, false);
        }
        String realmGet$scale = objectFH.realmGet$scale();
        if (realmGet$scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
        }
        String realmGet$field_length = objectFH.realmGet$field_length();
        if (realmGet$field_length != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_lengthIndex, rowIndex, realmGet$field_length, false);
        }
        String realmGet$field_value = objectFH.realmGet$field_value();
        if (realmGet$field_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_valueIndex, rowIndex, realmGet$field_value, false);
        }
        String realmGet$option_value = objectFH.realmGet$option_value();
        if (realmGet$option_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.option_valueIndex, rowIndex, realmGet$option_value, false);
        }
        String realmGet$level = objectFH.realmGet$level();
        if (realmGet$level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
        }
        String realmGet$company_id = objectFH.realmGet$company_id();
        if (realmGet$company_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
        }
        String realmGet$is_disable = objectFH.realmGet$is_disable();
        if (realmGet$is_disable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_disableIndex, rowIndex, realmGet$is_disable, false);
        }
        String realmGet$order = objectFH.realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
        }
        String realmGet$is_required = objectFH.realmGet$is_required();
        if (realmGet$is_required != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_requiredIndex, rowIndex, realmGet$is_required, false);
        }

        com.jw.iworker.db.model.New.MyCustomer customerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$customer();
        if (customerObj != null) {
            // The linked row comes from the Long cache when that object was already inserted;
            // otherwise the object is inserted now.
            Long cachecustomer = cache.get(customerObj);
            if (cachecustomer == null) {
                cachecustomer = MyCustomerRealmProxy.insert(realm, customerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customerIndex, rowIndex, cachecustomer, false);
        }

        com.jw.iworker.db.model.New.MyProject projectObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$project();
        if (projectObj != null) {
            Long cacheproject = cache.get(projectObj);
            if (cacheproject == null) {
                cacheproject = MyProjectRealmProxy.insert(realm, projectObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.projectIndex, rowIndex, cacheproject, false);
        }

        String realmGet$store = objectFH.realmGet$store();
        if (realmGet$store != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeIndex, rowIndex, realmGet$store, false);
        }
        String realmGet$supplier = objectFH.realmGet$supplier();
        if (realmGet$supplier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supplierIndex, rowIndex, realmGet$supplier, false);
        }
        // if_disable_click is written unconditionally, because a primitive has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.if_disable_clickIndex, rowIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$if_disable_click(), false);
        String realmGet$flow = objectFH.realmGet$flow();
        if (realmGet$flow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flowIndex, rowIndex, realmGet$flow, false);
        }

        com.jw.iworker.db.model.New.MyUser user_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$user_picker();
        if (user_pickerObj != null) {
            Long cacheuser_picker = cache.get(user_pickerObj);
            if (cacheuser_picker == null) {
                cacheuser_picker = MyUserRealmProxy.insert(realm, user_pickerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.user_pickerIndex, rowIndex, cacheuser_picker, false);
        }

        com.jw.iworker.db.model.New.MyOrganization org_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$org_picker();
        if (org_pickerObj != null) {
            Long cacheorg_picker = cache.get(org_pickerObj);
            if (cacheorg_picker == null) {
                cacheorg_picker = MyOrganizationRealmProxy.insert(realm, org_pickerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.org_pickerIndex, rowIndex, cacheorg_picker, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator; the table, pointer, column info and primary key column
     * are resolved once for all objects. Objects already in the cache are skipped, so an object
     * that appears twice is inserted once. Objects already managed in this file only have their
     * row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long tableNativePtr = table.getNativePtr();
        MyCustomFlowFieldColumnInfo columnInfo = (MyCustomFlowFieldColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.jw.iworker.db.model.New.MyCustomFlowField object = null;
        while (objects.hasNext()) {
            object = (com.jw.iworker.db.model.New.MyCustomFlowField) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object is not rewritten, only registered so later links can point to
                // its row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                MyCustomFlowFieldRealmProxyInterface objectFH = (MyCustomFlowFieldRealmProxyInterface) object;
                Long primaryKeyValue = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
                } else {
                    // Same duplicate rule as the single insert: an id already in the table throws.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$post_id = objectFH.realmGet$post_id();
                if (realmGet$post_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
                }
                String realmGet$workflow_id = objectFH.realmGet$workflow_id();
                if (realmGet$workflow_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workflow_idIndex, rowIndex, realmGet$workflow_id, false);
                }
                String realmGet$field_id = objectFH.realmGet$field_id();
                if (realmGet$field_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_idIndex, rowIndex, realmGet$field_id, false);
                }
                String realmGet$field_name = objectFH.realmGet$field_name();
                if (realmGet$field_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_nameIndex, rowIndex, realmGet$field_name, false);
                }
                String realmGet$field_type = objectFH.realmGet$field_type();
                if (realmGet$field_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_typeIndex, rowIndex, realmGet$field_type, false);
                }
                String realmGet$scale = objectFH.realmGet$scale();
                if (realmGet$scale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
                }
                String realmGet$field_length = objectFH.realmGet$field_length();
                if (realmGet$field_length != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_lengthIndex, rowIndex, realmGet$field_length, false);
                }
                String realmGet$field_value = objectFH.realmGet$field_value();
                if (realmGet$field_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_valueIndex, rowIndex, realmGet$field_value, false);
                }
                String realmGet$option_value = objectFH.realmGet$option_value();
                if (realmGet$option_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.option_valueIndex, rowIndex, realmGet$option_value, false);
                }
                String realmGet$level = objectFH.realmGet$level();
                if (realmGet$level != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
                }
                String realmGet$company_id = objectFH.realmGet$company_id();
                if (realmGet$company_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
                }
                String realmGet$is_disable = objectFH.realmGet$is_disable();
                if (realmGet$is_disable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_disableIndex, rowIndex, realmGet$is_disable, false);
                }
                String realmGet$order = objectFH.realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
                }
                String realmGet$is_required = objectFH.realmGet$is_required();
                if (realmGet$is_required != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_requiredIndex, rowIndex, realmGet$is_required, false);
                }

                com.jw.iworker.db.model.New.MyCustomer customerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$customer();
                if (customerObj != null) {
                    Long cachecustomer = cache.get(customerObj);
                    if (cachecustomer == null) {
                        cachecustomer = MyCustomerRealmProxy.insert(realm, customerObj, cache);
                    }
                    // This loop sets links through table.setLink instead of the
                    // Table.nativeSetLink used by the single-object insert.
                    table.setLink(columnInfo.customerIndex, rowIndex, cachecustomer, false);
                }

                com.jw.iworker.db.model.New.MyProject projectObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$project();
                if (projectObj != null) {
                    Long cacheproject = cache.get(projectObj);
                    if (cacheproject == null) {
                        cacheproject = MyProjectRealmProxy.insert(realm, projectObj, cache);
                    }
                    table.setLink(columnInfo.projectIndex, rowIndex, cacheproject, false);
                }

                String realmGet$store = objectFH.realmGet$store();
                if (realmGet$store != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeIndex, rowIndex, realmGet$store, false);
                }
                String realmGet$supplier = objectFH.realmGet$supplier();
                if (realmGet$supplier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.supplierIndex, rowIndex, realmGet$supplier, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.if_disable_clickIndex, rowIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$if_disable_click(), false);
                String realmGet$flow = objectFH.realmGet$flow();
                if (realmGet$flow != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flowIndex, rowIndex, realmGet$flow, false);
                }

                com.jw.iworker.db.model.New.MyUser user_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$user_picker();
                if (user_pickerObj != null) {
                    Long cacheuser_picker = cache.get(user_pickerObj);
                    if (cacheuser_picker == null) {
                        cacheuser_picker = MyUserRealmProxy.insert(realm, user_pickerObj, cache);
                    }
                    table.setLink(columnInfo.user_pickerIndex, rowIndex, cacheuser_picker, false);
                }

                com.jw.iworker.db.model.New.MyOrganization org_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$org_picker();
                if (org_pickerObj != null) {
                    Long cacheorg_picker = cache.get(org_pickerObj);
                    if (cacheorg_picker == null) {
                        cacheorg_picker = MyOrganizationRealmProxy.insert(realm, org_pickerObj, cache);
                    }
                    table.setLink(columnInfo.org_pickerIndex, rowIndex, cacheorg_picker, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising a duplicate-key error, and every column is written: null strings become null and
     * null links are cleared. A row holding post_id "a", updated from an object whose post_id is
     * null, ends with post_id null.
     */
    public static long insertOrUpdate(Realm realm, com.jw.iworker.db.model.New.MyCustomFlowField object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long tableNativePtr = table.getNativePtr();
        MyCustomFlowFieldColumnInfo columnInfo = (MyCustomFlowFieldColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long pkColumnIndex = table.getPrimaryKey();
        MyCustomFlowFieldRealmProxyInterface objectFH = (MyCustomFlowFieldRealmProxyInterface) object;
        Long primaryKeyValue = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only an id that is not found creates a new row; there is no duplicate branch here.
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$post_id = objectFH.realmGet$post_id();
        if (realmGet$post_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
        } else {
            // The explicit null clears any old value an existing row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.post_idIndex, rowIndex, false);
        }
        String realmGet$workflow_id = objectFH.realmGet$workflow_id();
        if (realmGet$workflow_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workflow_idIndex, rowIndex, realmGet$workflow_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workflow_idIndex, rowIndex, false);
        }
        String realmGet$field_id = objectFH.realmGet$field_id();
        if (realmGet$field_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_idIndex, rowIndex, realmGet$field_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.field_idIndex, rowIndex, false);
        }
        String realmGet$field_name = objectFH.realmGet$field_name();
        if (realmGet$field_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_nameIndex, rowIndex, realmGet$field_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.field_nameIndex, rowIndex, false);
        }
        String realmGet$field_type = objectFH.realmGet$field_type();
        if (realmGet$field_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_typeIndex, rowIndex, realmGet$field_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.field_typeIndex, rowIndex, false);
        }
        String realmGet$scale = objectFH.realmGet$scale();
        if (realmGet$scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scaleIndex, rowIndex, false);
        }
        String realmGet$field_length = objectFH.realmGet$field_length();
        if (realmGet$field_length != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_lengthIndex, rowIndex, realmGet$field_length, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.field_lengthIndex, rowIndex, false);
        }
        String realmGet$field_value = objectFH.realmGet$field_value();
        if (realmGet$field_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.field_valueIndex, rowIndex, realmGet$field_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.field_valueIndex, rowIndex, false);
        }
        String realmGet$option_value = objectFH.realmGet$option_value();
        if (realmGet$option_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.option_valueIndex, rowIndex, realmGet$option_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.option_valueIndex, rowIndex, false);
        }
        String realmGet$level = objectFH.realmGet$level();
        if (realmGet$level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
        }
        String realmGet$company_id = objectFH.realmGet$company_id();
        if (realmGet$company_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.company_idIndex, rowIndex, false);
        }
        String realmGet$is_disable = objectFH.realmGet$is_disable();
        if (realmGet$is_disable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_disableIndex, rowIndex, realmGet$is_disable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_disableIndex, rowIndex, false);
        }
        String realmGet$order = objectFH.realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIndex, rowIndex, false);
        }
        String realmGet$is_required = objectFH.realmGet$is_required();
        if (realmGet$is_required != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_requiredIndex, rowIndex, realmGet$is_required, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_requiredIndex, rowIndex, false);
        }

        com.jw.iworker.db.model.New.MyCustomer customerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$customer();
        if (customerObj != null) {
            Long cachecustomer = cache.get(customerObj);
            if (cachecustomer == null) {
                // Linked objects are inserted or updated the same way, so their existing rows are
                // overwritten too.
                cachecustomer = MyCustomerRealmProxy.insertOrUpdate(realm, customerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customerIndex, rowIndex, cachecustomer, false);
        } else {
            // A null link in the source clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.customerIndex, rowIndex);
        }

        com.jw.iworker.db.model.New.MyProject projectObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$project();
        if (projectObj != null) {
            Long cacheproject = cache.get(projectObj);
            if (cacheproject == null) {
                cacheproject = MyProjectRealmProxy.insertOrUpdate(realm, projectObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.projectIndex, rowIndex, cacheproject, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.projectIndex, rowIndex);
        }

        String realmGet$store = objectFH.realmGet$store();
        if (realmGet$store != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeIndex, rowIndex, realmGet$store, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeIndex, rowIndex, false);
        }
        String realmGet$supplier = objectFH.realmGet$supplier();
        if (realmGet$supplier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supplierIndex, rowIndex, realmGet$supplier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.supplierIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.if_disable_clickIndex, rowIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$if_disable_click(), false);
        String realmGet$flow = objectFH.realmGet$flow();
        if (realmGet$flow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flowIndex, rowIndex, realmGet$flow, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flowIndex, rowIndex, false);
        }

        com.jw.iworker.db.model.New.MyUser user_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$user_picker();
        if (user_pickerObj != null) {
            Long cacheuser_picker = cache.get(user_pickerObj);
            if (cacheuser_picker == null) {
                cacheuser_picker = MyUserRealmProxy.insertOrUpdate(realm, user_pickerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.user_pickerIndex, rowIndex, cacheuser_picker, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.user_pickerIndex, rowIndex);
        }

        com.jw.iworker.db.model.New.MyOrganization org_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$org_picker();
        if (org_pickerObj != null) {
            Long cacheorg_picker = cache.get(org_pickerObj);
            if (cacheorg_picker == null) {
                cacheorg_picker = MyOrganizationRealmProxy.insertOrUpdate(realm, org_pickerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.org_pickerIndex, rowIndex, cacheorg_picker, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.org_pickerIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate over an iterator. It shares setup across objects, skips objects already
     * cached and registers already-managed ones by their row index. Every other object overwrites
     * or creates its row exactly as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long tableNativePtr = table.getNativePtr();
        MyCustomFlowFieldColumnInfo columnInfo = (MyCustomFlowFieldColumnInfo) realm.getSchema().getColumnInfo(com.jw.iworker.db.model.New.MyCustomFlowField.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.jw.iworker.db.model.New.MyCustomFlowField object = null;
        while (objects.hasNext()) {
            object = (com.jw.iworker.db.model.New.MyCustomFlowField) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                MyCustomFlowFieldRealmProxyInterface objectFH = (MyCustomFlowFieldRealmProxyInterface) object;
                Long primaryKeyValue = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // New rows are created only for ids that are not found; rows that are found
                    // are rewritten in place.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$post_id = objectFH.realmGet$post_id();
                if (realmGet$post_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.post_idIndex, rowIndex, false);
                }
                String realmGet$workflow_id = objectFH.realmGet$workflow_id();
                if (realmGet$workflow_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workflow_idIndex, rowIndex, realmGet$workflow_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workflow_idIndex, rowIndex, false);
                }
                String realmGet$field_id = objectFH.realmGet$field_id();
                if (realmGet$field_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_idIndex, rowIndex, realmGet$field_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.field_idIndex, rowIndex, false);
                }
                String realmGet$field_name = objectFH.realmGet$field_name();
                if (realmGet$field_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_nameIndex, rowIndex, realmGet$field_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.field_nameIndex, rowIndex, false);
                }
                String realmGet$field_type = objectFH.realmGet$field_type();
                if (realmGet$field_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_typeIndex, rowIndex, realmGet$field_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.field_typeIndex, rowIndex, false);
                }
                String realmGet$scale = objectFH.realmGet$scale();
                if (realmGet$scale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scaleIndex, rowIndex, realmGet$scale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scaleIndex, rowIndex, false);
                }
                String realmGet$field_length = objectFH.realmGet$field_length();
                if (realmGet$field_length != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_lengthIndex, rowIndex, realmGet$field_length, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.field_lengthIndex, rowIndex, false);
                }
                String realmGet$field_value = objectFH.realmGet$field_value();
                if (realmGet$field_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.field_valueIndex, rowIndex, realmGet$field_value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.field_valueIndex, rowIndex, false);
                }
                String realmGet$option_value = objectFH.realmGet$option_value();
                if (realmGet$option_value != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.option_valueIndex, rowIndex, realmGet$option_value, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.option_valueIndex, rowIndex, false);
                }
                String realmGet$level = objectFH.realmGet$level();
                if (realmGet$level != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
                }
                String realmGet$company_id = objectFH.realmGet$company_id();
                if (realmGet$company_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.company_idIndex, rowIndex, false);
                }
                String realmGet$is_disable = objectFH.realmGet$is_disable();
                if (realmGet$is_disable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_disableIndex, rowIndex, realmGet$is_disable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_disableIndex, rowIndex, false);
                }
                String realmGet$order = objectFH.realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderIndex, rowIndex, false);
                }
                String realmGet$is_required = objectFH.realmGet$is_required();
                if (realmGet$is_required != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_requiredIndex, rowIndex, realmGet$is_required, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_requiredIndex, rowIndex, false);
                }

                com.jw.iworker.db.model.New.MyCustomer customerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$customer();
                if (customerObj != null) {
                    Long cachecustomer = cache.get(customerObj);
                    if (cachecustomer == null) {
                        cachecustomer = MyCustomerRealmProxy.insertOrUpdate(realm, customerObj, cache);
                    }
                    // Unlike the bulk insert, this loop sets links with Table.nativeSetLink and
                    // clears null links.
                    Table.nativeSetLink(tableNativePtr, columnInfo.customerIndex, rowIndex, cachecustomer, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.customerIndex, rowIndex);
                }

                com.jw.iworker.db.model.New.MyProject projectObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$project();
                if (projectObj != null) {
                    Long cacheproject = cache.get(projectObj);
                    if (cacheproject == null) {
                        cacheproject = MyProjectRealmProxy.insertOrUpdate(realm, projectObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.projectIndex, rowIndex, cacheproject, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.projectIndex, rowIndex);
                }

                String realmGet$store = objectFH.realmGet$store();
                if (realmGet$store != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeIndex, rowIndex, realmGet$store, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.storeIndex, rowIndex, false);
                }
                String realmGet$supplier = objectFH.realmGet$supplier();
                if (realmGet$supplier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.supplierIndex, rowIndex, realmGet$supplier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.supplierIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.if_disable_clickIndex, rowIndex, ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$if_disable_click(), false);
                String realmGet$flow = objectFH.realmGet$flow();
                if (realmGet$flow != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flowIndex, rowIndex, realmGet$flow, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.flowIndex, rowIndex, false);
                }

                com.jw.iworker.db.model.New.MyUser user_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$user_picker();
                if (user_pickerObj != null) {
                    Long cacheuser_picker = cache.get(user_pickerObj);
                    if (cacheuser_picker == null) {
                        cacheuser_picker = MyUserRealmProxy.insertOrUpdate(realm, user_pickerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.user_pickerIndex, rowIndex, cacheuser_picker, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.user_pickerIndex, rowIndex);
                }

                com.jw.iworker.db.model.New.MyOrganization org_pickerObj = ((MyCustomFlowFieldRealmProxyInterface) object).realmGet$org_picker();
                if (org_pickerObj != null) {
                    Long cacheorg_picker = cache.get(org_pickerObj);
                    if (cacheorg_picker == null) {
                        cacheorg_picker = MyOrganizationRealmProxy.insertOrUpdate(realm, org_pickerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.org_pickerIndex, rowIndex, cacheorg_picker, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.org_pickerIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth levels. The
     * root is depth 0 and each link is copied at currentDepth + 1; a MyCustomFlowField reached at
     * depth 3 with maxDepth 2 becomes null. The cache maps each managed object to its copy and to
     * the shallowest depth it was copied at.
     */
    public static com.jw.iworker.db.model.New.MyCustomFlowField createDetachedCopy(com.jw.iworker.db.model.New.MyCustomFlowField realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source also returns null, which is how empty links come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.jw.iworker.db.model.New.MyCustomFlowField standaloneObject;
        // First visit: the copy is created and recorded with the current depth before its fields
        // are filled, so a cycle back to this object returns the same copy.
        if (cachedObject == null) {
            standaloneObject = new com.jw.iworker.db.model.New.MyCustomFlowField();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Seen before at the same or a shallower depth, so the earlier copy is already at
            // least as deep and is returned as it is. For example, copied at depth 1 and met again
            // at depth 2: 2 >= 1, so it is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.jw.iworker.db.model.New.MyCustomFlowField)cachedObject.object;
            }
            // Seen before but deeper, for example first at depth 2 and now at depth 1. The same
            // copy is refilled from this shallower depth so its links can reach one level further,
            // and minDepth becomes 1.
            standaloneObject = (com.jw.iworker.db.model.New.MyCustomFlowField)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        MyCustomFlowFieldRealmProxyInterface standaloneObjectProxy = (MyCustomFlowFieldRealmProxyInterface) standaloneObject;
        MyCustomFlowFieldRealmProxyInterface realmObjectProxy = (MyCustomFlowFieldRealmProxyInterface) realmObject;
        // standaloneObject is a plain model instance, not a proxy, so the proxy's refusal to
        // change id does not apply to this call.
        standaloneObjectProxy.realmSet$id(realmObjectProxy.realmGet$id());
        standaloneObjectProxy.realmSet$post_id(realmObjectProxy.realmGet$post_id());
        standaloneObjectProxy.realmSet$workflow_id(realmObjectProxy.realmGet$workflow_id());
        standaloneObjectProxy.realmSet$field_id(realmObjectProxy.realmGet$field_id());
        standaloneObjectProxy.realmSet$field_name(realmObjectProxy.realmGet$field_name());
        standaloneObjectProxy.realmSet$field_type(realmObjectProxy.realmGet$field_type());
        standaloneObjectProxy.realmSet$scale(realmObjectProxy.realmGet$scale());
        standaloneObjectProxy.realmSet$field_length(realmObjectProxy.realmGet$field_length());
        standaloneObjectProxy.realmSet$field_value(realmObjectProxy.realmGet$field_value());
        standaloneObjectProxy.realmSet$option_value(realmObjectProxy.realmGet$option_value());
        standaloneObjectProxy.realmSet$level(realmObjectProxy.realmGet$level());
        standaloneObjectProxy.realmSet$company_id(realmObjectProxy.realmGet$company_id());
        standaloneObjectProxy.realmSet$is_disable(realmObjectProxy.realmGet$is_disable());
        standaloneObjectProxy.realmSet$order(realmObjectProxy.realmGet$order());
        standaloneObjectProxy.realmSet$is_required(realmObjectProxy.realmGet$is_required());

        // Deep copy of customer
        standaloneObjectProxy.realmSet$customer(MyCustomerRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$customer(), currentDepth + 1, maxDepth, cache));

        // Deep copy of project
        standaloneObjectProxy.realmSet$project(MyProjectRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$project(), currentDepth + 1, maxDepth, cache));
        // Strings and the int are copied by value and need no depth check.
        standaloneObjectProxy.realmSet$store(realmObjectProxy.realmGet$store());
        standaloneObjectProxy.realmSet$supplier(realmObjectProxy.realmGet$supplier());
        standaloneObjectProxy.realmSet$if_disable_click(realmObjectProxy.realmGet$if_disable_click());
        standaloneObjectProxy.realmSet$flow(realmObjectProxy.realmGet$flow());

        // Deep copy of user_picker
        standaloneObjectProxy.realmSet$user_picker(MyUserRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$user_picker(), currentDepth + 1, maxDepth, cache));

        // Deep copy of org_picker
        standaloneObjectProxy.realmSet$org_picker(MyOrganizationRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$org_picker(), currentDepth + 1, maxDepth, cache));
        return standaloneObject;
    }

    /**
     * Writes every field of newObject except id onto the managed realmObject, whose row
     * copyOrUpdate matched by id. Null values clear columns. Links are resolved through the cache
     * or through copyOrUpdate with update true, so linked objects whose ids already exist are
     * updated too.
     */
    static com.jw.iworker.db.model.New.MyCustomFlowField update(Realm realm, com.jw.iworker.db.model.New.MyCustomFlowField realmObject, com.jw.iworker.db.model.New.MyCustomFlowField newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MyCustomFlowFieldRealmProxyInterface realmObjectTarget = (MyCustomFlowFieldRealmProxyInterface) realmObject;
        MyCustomFlowFieldRealmProxyInterface realmObjectSource = (MyCustomFlowFieldRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$post_id(realmObjectSource.realmGet$post_id());
        realmObjectTarget.realmSet$workflow_id(realmObjectSource.realmGet$workflow_id());
        realmObjectTarget.realmSet$field_id(realmObjectSource.realmGet$field_id());
        realmObjectTarget.realmSet$field_name(realmObjectSource.realmGet$field_name());
        realmObjectTarget.realmSet$field_type(realmObjectSource.realmGet$field_type());
        realmObjectTarget.realmSet$scale(realmObjectSource.realmGet$scale());
        realmObjectTarget.realmSet$field_length(realmObjectSource.realmGet$field_length());
        realmObjectTarget.realmSet$field_value(realmObjectSource.realmGet$field_value());
        realmObjectTarget.realmSet$option_value(realmObjectSource.realmGet$option_value());
        realmObjectTarget.realmSet$level(realmObjectSource.realmGet$level());
        realmObjectTarget.realmSet$company_id(realmObjectSource.realmGet$company_id());
        realmObjectTarget.realmSet$is_disable(realmObjectSource.realmGet$is_disable());
        realmObjectTarget.realmSet$order(realmObjectSource.realmGet$order());
        realmObjectTarget.realmSet$is_required(realmObjectSource.realmGet$is_required());
        com.jw.iworker.db.model.New.MyCustomer customerObj = realmObjectSource.realmGet$customer();
        if (customerObj == null) {
            realmObjectTarget.realmSet$customer(null);
        } else {
            com.jw.iworker.db.model.New.MyCustomer cachecustomer = (com.jw.iworker.db.model.New.MyCustomer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObjectTarget.realmSet$customer(cachecustomer);
            } else {
                // update is fixed at true here, since this path runs only when the caller asked
                // for updates.
                realmObjectTarget.realmSet$customer(MyCustomerRealmProxy.copyOrUpdate(realm, customerObj, true, cache));
            }
        }
        com.jw.iworker.db.model.New.MyProject projectObj = realmObjectSource.realmGet$project();
        if (projectObj == null) {
            realmObjectTarget.realmSet$project(null);
        } else {
            com.jw.iworker.db.model.New.MyProject cacheproject = (com.jw.iworker.db.model.New.MyProject) cache.get(projectObj);
            if (cacheproject != null) {
                realmObjectTarget.realmSet$project(cacheproject);
            } else {
                realmObjectTarget.realmSet$project(MyProjectRealmProxy.copyOrUpdate(realm, projectObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$store(realmObjectSource.realmGet$store());
        realmObjectTarget.realmSet$supplier(realmObjectSource.realmGet$supplier());
        realmObjectTarget.realmSet$if_disable_click(realmObjectSource.realmGet$if_disable_click());
        realmObjectTarget.realmSet$flow(realmObjectSource.realmGet$flow());
        com.jw.iworker.db.model.New.MyUser user_pickerObj = realmObjectSource.realmGet$user_picker();
        if (user_pickerObj == null) {
            realmObjectTarget.realmSet$user_picker(null);
        } else {
            com.jw.iworker.db.model.New.MyUser cacheuser_picker = (com.jw.iworker.db.model.New.MyUser) cache.get(user_pickerObj);
            if (cacheuser_picker != null) {
                realmObjectTarget.realmSet$user_picker(cacheuser_picker);
            } else {
                realmObjectTarget.realmSet$user_picker(MyUserRealmProxy.copyOrUpdate(realm, user_pickerObj, true, cache));
            }
        }
        com.jw.iworker.db.model.New.MyOrganization org_pickerObj = realmObjectSource.realmGet$org_picker();
        if (org_pickerObj == null) {
            realmObjectTarget.realmSet$org_picker(null);
        } else {
            com.jw.iworker.db.model.New.MyOrganization cacheorg_picker = (com.jw.iworker.db.model.New.MyOrganization) cache.get(org_pickerObj);
            if (cacheorg_picker != null) {
                realmObjectTarget.realmSet$org_picker(cacheorg_picker);
            } else {
                realmObjectTarget.realmSet$org_picker(MyOrganizationRealmProxy.copyOrUpdate(realm, org_pickerObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Gives a readable dump of the row, or "Invalid object" when the proxy is no longer valid. A
     * link shows only its target type name, such as {customer:MyCustomer}, or null, so printing
     * never recurses into linked objects. The output starts like MyCustomFlowField =
     * proxy[{id:7},{post_id:null},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyCustomFlowField = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_id:");
        stringBuilder.append(realmGet$post_id() != null ? realmGet$post_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workflow_id:");
        stringBuilder.append(realmGet$workflow_id() != null ? realmGet$workflow_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_id:");
        stringBuilder.append(realmGet$field_id() != null ? realmGet$field_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_name:");
        stringBuilder.append(realmGet$field_name() != null ? realmGet$field_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_type:");
        stringBuilder.append(realmGet$field_type() != null ? realmGet$field_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scale:");
        stringBuilder.append(realmGet$scale() != null ? realmGet$scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_length:");
        stringBuilder.append(realmGet$field_length() != null ? realmGet$field_length() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field_value:");
        stringBuilder.append(realmGet$field_value() != null ? realmGet$field_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{option_value:");
        stringBuilder.append(realmGet$option_value() != null ? realmGet$option_value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level() != null ? realmGet$level() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(realmGet$company_id() != null ? realmGet$company_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_disable:");
        stringBuilder.append(realmGet$is_disable() != null ? realmGet$is_disable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order() != null ? realmGet$order() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_required:");
        stringBuilder.append(realmGet$is_required() != null ? realmGet$is_required() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(realmGet$customer() != null ? "MyCustomer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(realmGet$project() != null ? "MyProject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        stringBuilder.append(realmGet$store() != null ? realmGet$store() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supplier:");
        stringBuilder.append(realmGet$supplier() != null ? realmGet$supplier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{if_disable_click:");
        stringBuilder.append(realmGet$if_disable_click());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flow:");
        stringBuilder.append(realmGet$flow() != null ? realmGet$flow() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_picker:");
        stringBuilder.append(realmGet$user_picker() != null ? "MyUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{org_picker:");
        stringBuilder.append(realmGet$org_picker() != null ? "MyOrganization" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm access to this proxy's state; the value is null until realm$injectObjectContext
     * has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash combines realm path, table name and row index, the same three values that equals
     * compares. For row index 5 the last term adds 5; for row 4294967297 the long folds as
     * 4294967297 ^ 1 = 4294967296, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they have the same class and point at the same row index of
        // the same table in the same Realm file. Field values are never compared, so two different
        // rows with equal contents are not equal.
        if (this == o) return true;
        // Because getClass is compared, a plain MyCustomFlowField is never equal to a proxy,
        // whatever its field values.
        if (o == null || getClass() != o.getClass()) return false;
        MyCustomFlowFieldRealmProxy aMyCustomFlowField = (MyCustomFlowFieldRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMyCustomFlowField.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMyCustomFlowField.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMyCustomFlowField.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
