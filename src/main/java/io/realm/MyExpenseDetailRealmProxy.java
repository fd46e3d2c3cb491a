/*
 * Backs the MyExpenseDetail model with a Realm table row: on a managed instance, every field read
 * or write goes to the row held in proxyState, using the column indexes held in columnInfo. Static
 * helpers describe the table (schema, field names, table name) and move data in and out of it:
 * from JSON objects and streams, by copying plain objects in, by bulk insert or insert-or-update
 * straight to the native table, and back out as detached copies. To bind a proxy to an existing
 * row, this class sets a thread-local object context, constructs the proxy and clears the context;
 * realm$injectObjectContext reads that context to attach the proxy to its Realm and row. The long
 * id column is the primary key and cannot be changed through a constructed proxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.db.model.New.MyExpenseDetail;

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
 * Managed subclass of MyExpenseDetail. Both columnInfo and proxyState stay null until
 * realm$injectObjectContext runs, and every accessor, toString, hashCode and equals dereferences
 * them, so an unbound proxy fails on first use.
 */
public class MyExpenseDetailRealmProxy extends MyExpenseDetail
    implements RealmObjectProxy, MyExpenseDetailRealmProxyInterface {

    /**
     * Maps each of the 13 persisted fields to its column index in the table of the Realm being
     * opened. Indexes are looked up by property name, so they follow the table's real layout
     * rather than the order of the fields declared here.
     */
    static final class MyExpenseDetailColumnInfo extends ColumnInfo {
        long idIndex;
        long afr_idIndex;
        long post_idIndex;
        long company_idIndex;
        long entry_idIndex;
        long usageIndex;
        long amountIndex;
        long begin_dateIndex;
        long end_dateIndex;
        long remarkIndex;
        long afr_fee_typeIndex;
        long feeapply_fee_typeIndex;
        long can_use_amountIndex;

        /**
         * Fills every index from the MyExpenseDetail entry of the given schema. The 13 passed to
         * super matches the number of addColumnDetails calls below, so adding or removing a
         * persisted field means changing that count, this list, the copy method, the schema
         * builder and FIELD_NAMES together.
         */
        MyExpenseDetailColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MyExpenseDetail");
            // Each addColumnDetails call registers the name and returns the column index that the
            // accessors later pass to the row.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.afr_idIndex = addColumnDetails("afr_id", objectSchemaInfo);
            this.post_idIndex = addColumnDetails("post_id", objectSchemaInfo);
            this.company_idIndex = addColumnDetails("company_id", objectSchemaInfo);
            this.entry_idIndex = addColumnDetails("entry_id", objectSchemaInfo);
            this.usageIndex = addColumnDetails("usage", objectSchemaInfo);
            this.amountIndex = addColumnDetails("amount", objectSchemaInfo);
            this.begin_dateIndex = addColumnDetails("begin_date", objectSchemaInfo);
            this.end_dateIndex = addColumnDetails("end_date", objectSchemaInfo);
            this.remarkIndex = addColumnDetails("remark", objectSchemaInfo);
            this.afr_fee_typeIndex = addColumnDetails("afr_fee_type", objectSchemaInfo);
            this.feeapply_fee_typeIndex = addColumnDetails("feeapply_fee_type", objectSchemaInfo);
            this.can_use_amountIndex = addColumnDetails("can_use_amount", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor takes the mutability flag, and copy(src,
         * this) then moves all 13 index values across.
         */
        MyExpenseDetailColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives back a separate ColumnInfo with the same indexes, so the copy can be mutable or
         * frozen independently of this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MyExpenseDetailColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be MyExpenseDetailColumnInfo or the casts throw
         * ClassCastException. Any index field left out of this list would keep its Java default of
         * 0 in the destination and point the accessors at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MyExpenseDetailColumnInfo src = (MyExpenseDetailColumnInfo) rawSrc;
            final MyExpenseDetailColumnInfo dst = (MyExpenseDetailColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.afr_idIndex = src.afr_idIndex;
            dst.post_idIndex = src.post_idIndex;
            dst.company_idIndex = src.company_idIndex;
            dst.entry_idIndex = src.entry_idIndex;
            dst.usageIndex = src.usageIndex;
            dst.amountIndex = src.amountIndex;
            dst.begin_dateIndex = src.begin_dateIndex;
            dst.end_dateIndex = src.end_dateIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.afr_fee_typeIndex = src.afr_fee_typeIndex;
            dst.feeapply_fee_typeIndex = src.feeapply_fee_typeIndex;
            dst.can_use_amountIndex = src.can_use_amountIndex;
        }
    }

    /**
     * Built once when the class loads. It runs before the static block that fills FIELD_NAMES,
     * which is harmless because createExpectedObjectSchemaInfo reads no other static field.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned in the static block below; it stays null only while that block is running.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order as the schema builder and the column info. The list is
        // wrapped unmodifiable, so callers of getFieldNames cannot alter it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("afr_id");
        fieldNames.add("post_id");
        fieldNames.add("company_id");
        fieldNames.add("entry_id");
        fieldNames.add("usage");
        fieldNames.add("amount");
        fieldNames.add("begin_date");
        fieldNames.add("end_date");
        fieldNames.add("remark");
        fieldNames.add("afr_fee_type");
        fieldNames.add("feeapply_fee_type");
        fieldNames.add("can_use_amount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column indexes of the Realm this proxy belongs to; taken from the thread-local
     * context during injection.
     */
    private MyExpenseDetailColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the construction flag, the default-value flag and the
     * excluded fields; every accessor goes through it.
     */
    private ProxyState<MyExpenseDetail> proxyState;

    /**
     * This body reads proxyState, so realm$injectObjectContext must already have run by this
     * point, or this line throws NullPointerException. Marking construction finished makes the
     * setters write through the row normally and makes realmSet$id throw.
     */
    MyExpenseDetailRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when already bound, so a second call keeps the first Realm and row instead
        // of rebinding to whatever the context holds now.
        if (this.proxyState != null) { return; }
        // The methods in this class fill this thread-local context just before they construct a
        // proxy and clear it in a finally block. The context is read only on the same thread that
        // filled it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry MyExpenseDetailColumnInfo; the callers in this
        // class pass realm.getSchema().getColumnInfo(MyExpenseDetail.class).
        columnInfo = (MyExpenseDetailColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MyExpenseDetail>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether values assigned while the object is under
        // construction reach the row; see the setters below.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Validity is checked before the native read, so a closed or invalid Realm fails here
        // rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        // The cast is a no-op on a long; it is kept so every getter follows the same
        // read-then-return pattern.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // The key was already fixed when the row was created, because createObjectInternal
        // receives it as an argument, so a value assigned during construction has nowhere to go.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call after construction once the validity check passes, whatever the
        // value, including the id the row already holds.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$afr_id() {
        // Validates the Realm, then reads the column; a null column comes back as null, since
        // every string column is declared optional.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.afr_idIndex);
    }

    @Override
    public void realmSet$afr_id(String value) {
        // While under construction, values come from the object's own initialisation. They are
        // written only when the context accepts default values; otherwise they are dropped so they
        // cannot overwrite what the row already holds.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Under construction the write goes through the table with the row index, and the
            // trailing true marks it as a default-value write.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.afr_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.afr_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the Realm is validated first, and the write then goes to the bound
        // row. A null value clears the column, and any other string, including an empty one, is
        // stored as is.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.afr_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.afr_idIndex, value);
        }
    }

    @Override
    public String realmGet$post_id() {
        // Returns the stored text or null; the getter does no conversion.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.post_idIndex);
    }

    @Override
    public void realmSet$post_id(String value) {
        // Follows the same construction rule as realmSet$afr_id: initial values are dropped unless
        // defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level set with the row index is used while the object is still being
            // built; the row-level set below is used afterwards.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.post_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.post_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // A normal write after construction: validate, then set the value or clear the column to
        // null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.post_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.post_idIndex, value);
        }
    }

    @Override
    public String realmGet$company_id() {
        // Returns the stored text or null; a string column is read the same way whether or not it
        // has ever been written.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.company_idIndex);
    }

    @Override
    public void realmSet$company_id(String value) {
        // While the object is under construction, values are kept only when the context accepts
        // defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A null value becomes an explicit null in the column rather than being skipped.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.company_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.company_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, the Realm is validated before each row write, so every assignment is
        // checked on its own.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.company_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.company_idIndex, value);
        }
    }

    @Override
    public String realmGet$entry_id() {
        // Returns the stored text or null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.entry_idIndex);
    }

    @Override
    public void realmSet$entry_id(String value) {
        // Same default-value gate as the other string setters; when the gate is closed the method
        // returns without touching the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes during construction are marked as default-value writes by the trailing true.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.entry_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entry_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write path: validate, then setNull or setString on the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.entry_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.entry_idIndex, value);
        }
    }

    @Override
    public String realmGet$usage() {
        // Returns the stored text or null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usageIndex);
    }

    @Override
    public void realmSet$usage(String value) {
        // Values assigned while the object is still being built reach the row only if the context
        // accepted default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Same null-versus-string branching as the post-construction path, but done through
            // the table.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.usageIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, each assignment validates the Realm and then writes the row
        // directly.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.usageIndex, value);
        }
    }

    @Override
    public String realmGet$amount() {
        // amount is stored as text in a STRING column, so any numeric use needs the caller to
        // parse it; null means no value stored.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.amountIndex);
    }

    @Override
    public void realmSet$amount(String value) {
        // Same construction gate as the other setters: defaults are dropped unless accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string is stored unparsed; nothing here checks that it holds a number.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.amountIndex, row.getIndex(), value, true);
            }
            return;
        }

        // A normal write after construction; null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.amountIndex, value);
        }
    }

    @Override
    public String realmGet$begin_date() {
        // begin_date is a STRING column, so the stored text comes back exactly as written, with no
        // date parsing.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.begin_dateIndex);
    }

    @Override
    public void realmSet$begin_date(String value) {
        // Values from initialisation are written only when the context accepts defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null clears the column; otherwise the text is written as a default-value write.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.begin_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.begin_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validates, then writes; no format check is applied to the date text.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.begin_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.begin_dateIndex, value);
        }
    }

    @Override
    public String realmGet$end_date() {
        // end_date is likewise raw text or null; nothing orders it against begin_date.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.end_dateIndex);
    }

    @Override
    public void realmSet$end_date(String value) {
        // Follows the same construction-time default-value rule.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Uses the table-level setters with the row index while construction is still in
            // progress.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.end_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.end_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write after construction: validate, then set or clear.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.end_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.end_dateIndex, value);
        }
    }

    @Override
    public String realmGet$remark() {
        // Returns the stored text or null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.remarkIndex);
    }

    @Override
    public void realmSet$remark(String value) {
        // Values assigned during construction are written only when defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null maps to setNull; any other string is stored as given.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Post-construction write, validated first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remarkIndex, value);
        }
    }

    @Override
    public String realmGet$afr_fee_type() {
        // Returns the stored text or null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.afr_fee_typeIndex);
    }

    @Override
    public void realmSet$afr_fee_type(String value) {
        // Same default-value gate applies during construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The trailing true on the table writes marks these as default values.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.afr_fee_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.afr_fee_typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction: validate, then write to the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.afr_fee_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.afr_fee_typeIndex, value);
        }
    }

    @Override
    public String realmGet$feeapply_fee_type() {
        // Returns the stored text or null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.feeapply_fee_typeIndex);
    }

    @Override
    public void realmSet$feeapply_fee_type(String value) {
        // Construction-time writes are dropped unless the context accepts defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null and non-null values take separate table calls.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.feeapply_fee_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.feeapply_fee_typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // A normal write once construction has finished.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.feeapply_fee_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.feeapply_fee_typeIndex, value);
        }
    }

    @Override
    public String realmGet$can_use_amount() {
        // can_use_amount is stored as text like amount; the getter does no arithmetic and no
        // comparison between the two.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.can_use_amountIndex);
    }

    @Override
    public void realmSet$can_use_amount(String value) {
        // The same construction gate as every other string setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // While still under construction, the value goes to the table at this row's index.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.can_use_amountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.can_use_amountIndex, row.getIndex(), value, true);
            }
            return;
        }

        // A validated row write after construction; null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.can_use_amountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.can_use_amountIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: id is an INTEGER primary key that is also indexed
     * and required, and the twelve other fields are plain optional STRING columns, which is why
     * their setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MyExpenseDetail");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("afr_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("post_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("entry_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("begin_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("end_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("afr_fee_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("feeapply_fee_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("can_use_amount", RealmFieldType.STRING, false, false, false);
        // The built description is what getExpectedObjectSchemaInfo hands out; its property order
        // matches FIELD_NAMES.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The schema passed in must contain MyExpenseDetail, since the column info constructor looks
     * that object up by name.
     */
    public static MyExpenseDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyExpenseDetailColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the class name with the class_ prefix.
     */
    public static String getTableName() {
        return "class_MyExpenseDetail";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update true and a non-null id
     * that matches a row, that row is wrapped and overwritten. Otherwise a new row is created with
     * the id taken from the JSON. Only keys that are present are written: a missing key leaves the
     * column as it was, or at its initial value for a new row, and an explicit JSON null clears
     * it.
     */
    public static MyExpenseDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded from default-value handling for rows created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        MyExpenseDetail obj = null;
        if (update) {
            Table table = realm.getTable(MyExpenseDetail.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A value of -1 means no row was found. It stays -1 when id is null or absent, because
            // isNull is true for a missing key, and the code then goes on to create a new row.
            long rowIndex = -1;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1) {
                // The proxy constructor takes its Realm, row and column info from this
                // thread-local context. The false flag refuses default values, so the new proxy's
                // initialisation cannot overwrite the existing row, and clear runs in finally so a
                // failed construction leaves no stale row for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MyExpenseDetail.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MyExpenseDetailRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A JSON null id creates the row with a null key. A missing id is rejected, even in
            // update mode when no match was possible.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // Passing true accepts default values, so the object's initial values reach
                    // the new row first; the JSON values written below then replace them.
                    obj = (io.realm.MyExpenseDetailRealmProxy) realm.createObjectInternal(MyExpenseDetail.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MyExpenseDetailRealmProxy) realm.createObjectInternal(MyExpenseDetail.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Thrown only when the id key is absent and no existing row was wrapped.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on every write goes through the proxy setters, so each one validates the Realm
        // and writes the bound row.
        final MyExpenseDetailRealmProxyInterface objProxy = (MyExpenseDetailRealmProxyInterface) obj;
        // Example: {"id":3,"remark":null} with update true and row 3 present wraps row 3, finds no
        // afr_id key so leaves it alone, and later clears remark; the other string columns keep
        // their stored values.
        if (json.has("afr_id")) {
            if (json.isNull("afr_id")) {
                objProxy.realmSet$afr_id(null);
            } else {
                objProxy.realmSet$afr_id((String) json.getString("afr_id"));
            }
        }
        if (json.has("post_id")) {
            if (json.isNull("post_id")) {
                objProxy.realmSet$post_id(null);
            } else {
                objProxy.realmSet$post_id((String) json.getString("post_id"));
            }
        }
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                objProxy.realmSet$company_id(null);
            } else {
                objProxy.realmSet$company_id((String) json.getString("company_id"));
            }
        }
        if (json.has("entry_id")) {
            if (json.isNull("entry_id")) {
                objProxy.realmSet$entry_id(null);
            } else {
                objProxy.realmSet$entry_id((String) json.getString("entry_id"));
            }
        }
        if (json.has("usage")) {
            if (json.isNull("usage")) {
                objProxy.realmSet$usage(null);
            } else {
                objProxy.realmSet$usage((String) json.getString("usage"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                objProxy.realmSet$amount(null);
            } else {
                // json.getString coerces non-string JSON values to text, so a numeric amount of
                // 12.5 is stored as the string "12.5".
                objProxy.realmSet$amount((String) json.getString("amount"));
            }
        }
        if (json.has("begin_date")) {
            if (json.isNull("begin_date")) {
                objProxy.realmSet$begin_date(null);
            } else {
                objProxy.realmSet$begin_date((String) json.getString("begin_date"));
            }
        }
        if (json.has("end_date")) {
            if (json.isNull("end_date")) {
                objProxy.realmSet$end_date(null);
            } else {
                objProxy.realmSet$end_date((String) json.getString("end_date"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("afr_fee_type")) {
            if (json.isNull("afr_fee_type")) {
                objProxy.realmSet$afr_fee_type(null);
            } else {
                objProxy.realmSet$afr_fee_type((String) json.getString("afr_fee_type"));
            }
        }
        if (json.has("feeapply_fee_type")) {
            if (json.isNull("feeapply_fee_type")) {
                objProxy.realmSet$feeapply_fee_type(null);
            } else {
                objProxy.realmSet$feeapply_fee_type((String) json.getString("feeapply_fee_type"));
            }
        }
        if (json.has("can_use_amount")) {
            if (json.isNull("can_use_amount")) {
                objProxy.realmSet$can_use_amount(null);
            } else {
                objProxy.realmSet$can_use_amount((String) json.getString("can_use_amount"));
            }
        }
        // Returns either the wrapped existing row or the newly created managed object.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged MyExpenseDetail, then hands it to
     * copyToRealm. The object is therefore filled completely before any row exists, unlike the
     * JSONObject path, which writes field by field.
     */
    public static MyExpenseDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MyExpenseDetail obj = new MyExpenseDetail();
        final MyExpenseDetailRealmProxyInterface objProxy = (MyExpenseDetailRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether an id was read successfully; it is checked only after the whole object
        // has been consumed.
        boolean hasPrimaryKey = false;
        // Keys may arrive in any order. A repeated key overwrites the earlier value, because each
        // occurrence calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before the throw, and the exception then abandons the
                // rest of the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // JsonReader.nextLong also accepts a numeric string such as "42". A fractional
                    // or out-of-range value makes the reader throw instead.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                hasPrimaryKey = true;
            } else if (name.equals("afr_id")) {
                // Each string field turns a JSON null into a null value. nextString also returns a
                // JSON number as its text, for example 12.5 becomes "12.5".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$afr_id(null);
                } else {
                    objProxy.realmSet$afr_id((String) reader.nextString());
                }
            } else if (name.equals("post_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$post_id(null);
                } else {
                    objProxy.realmSet$post_id((String) reader.nextString());
                }
            } else if (name.equals("company_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$company_id(null);
                } else {
                    objProxy.realmSet$company_id((String) reader.nextString());
                }
            } else if (name.equals("entry_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$entry_id(null);
                } else {
                    objProxy.realmSet$entry_id((String) reader.nextString());
                }
            } else if (name.equals("usage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$usage(null);
                } else {
                    objProxy.realmSet$usage((String) reader.nextString());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$amount(null);
                } else {
                    objProxy.realmSet$amount((String) reader.nextString());
                }
            } else if (name.equals("begin_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$begin_date(null);
                } else {
                    objProxy.realmSet$begin_date((String) reader.nextString());
                }
            } else if (name.equals("end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$end_date(null);
                } else {
                    objProxy.realmSet$end_date((String) reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
                } else {
                    objProxy.realmSet$remark((String) reader.nextString());
                }
            } else if (name.equals("afr_fee_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$afr_fee_type(null);
                } else {
                    objProxy.realmSet$afr_fee_type((String) reader.nextString());
                }
            } else if (name.equals("feeapply_fee_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$feeapply_fee_type(null);
                } else {
                    objProxy.realmSet$feeapply_fee_type((String) reader.nextString());
                }
            } else if (name.equals("can_use_amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$can_use_amount(null);
                } else {
                    objProxy.realmSet$can_use_amount((String) reader.nextString());
                }
            } else {
                // An unknown key is skipped together with its whole value, including nested
                // objects or arrays, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object without an id key fails only after endObject, so the stream is already
        // positioned past it when the exception is raised.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the filled unmanaged object into a managed one and returns that
        // managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the one given. A managed object from the same Realm file comes
     * back unchanged, and one bound to a Realm on another thread is rejected. Anything else is
     * copied in, or, with update true, merged into the row that already has the same id.
     */
    public static MyExpenseDetail copyOrUpdate(Realm realm, MyExpenseDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxyState.getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // a Realm instance on another thread is still refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object already lives here, so it is returned
                // without copying and without a cache entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the whole operation, so
        // a source passed twice resolves to one managed object instead of two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MyExpenseDetail) cachedRealmObject;
        } else {
            MyExpenseDetail realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(MyExpenseDetail.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The lookup uses the source's id. A result of -1 means no matching row, and the
                // call falls back to a plain copy.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The found row is wrapped through the thread-local context with default
                        // values refused. It is cached before update runs, and the context is
                        // cleared even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MyExpenseDetail.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.MyExpenseDetailRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the fields of the wrapped existing row; copy creates a new row
            // under the source's id.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies the twelve string fields. Default
     * values are refused when the row is created, so only the copied values end up in it.
     */
    public static MyExpenseDetail copy(Realm realm, MyExpenseDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // A source already copied in this operation returns its earlier managed object instead of
        // creating a second row with the same key.
        if (cachedRealmObject != null) {
            return (MyExpenseDetail) cachedRealmObject;
        } else {
            MyExpenseDetail realmObject = realm.createObjectInternal(MyExpenseDetail.class, ((MyExpenseDetailRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The mapping is cached before the fields are copied, so it already exists while the
            // copy is in progress.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            MyExpenseDetailRealmProxyInterface realmObjectCopy = (MyExpenseDetailRealmProxyInterface) realmObject;
            MyExpenseDetailRealmProxyInterface realmObjectSource = (MyExpenseDetailRealmProxyInterface) newObject;
            // Each assignment is a normal validated row write on the new proxy. The id is not
            // assigned here because it was fixed when the row was created.
            realmObjectCopy.realmSet$afr_id(realmObjectSource.realmGet$afr_id());
            realmObjectCopy.realmSet$post_id(realmObjectSource.realmGet$post_id());
            realmObjectCopy.realmSet$company_id(realmObjectSource.realmGet$company_id());
            realmObjectCopy.realmSet$entry_id(realmObjectSource.realmGet$entry_id());
            realmObjectCopy.realmSet$usage(realmObjectSource.realmGet$usage());
            realmObjectCopy.realmSet$amount(realmObjectSource.realmGet$amount());
            realmObjectCopy.realmSet$begin_date(realmObjectSource.realmGet$begin_date());
            realmObjectCopy.realmSet$end_date(realmObjectSource.realmGet$end_date());
            realmObjectCopy.realmSet$remark(realmObjectSource.realmGet$remark());
            realmObjectCopy.realmSet$afr_fee_type(realmObjectSource.realmGet$afr_fee_type());
            realmObjectCopy.realmSet$feeapply_fee_type(realmObjectSource.realmGet$feeapply_fee_type());
            realmObjectCopy.realmSet$can_use_amount(realmObjectSource.realmGet$can_use_amount());
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the native table without building a proxy, and returns its
     * row index. An object already managed by this Realm file only has its existing row index
     * returned, and nothing is written.
     */
    public static long insert(Realm realm, MyExpenseDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxyState.getRealm$realm();
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return proxyState.getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(MyExpenseDetail.class);
        long tableNativePtr = table.getNativePtr();
        MyExpenseDetailColumnInfo columnInfo = (MyExpenseDetailColumnInfo) realm.getSchema().getColumnInfo(MyExpenseDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The source's id is read once here and reused for the lookup, the row creation and the
        // duplicate error.
        Object primaryKeyValue = ((MyExpenseDetailRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // nativeFindFirstInt returns -1 when no row holds this id.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created with the id as its key. If a row with this id already exists, the
        // insert fails through throwDuplicatePrimaryKeyException; for example, inserting id 7
        // twice makes the second call throw.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached as soon as the row exists, so later references to the same
        // object in the same operation resolve to this row.
        cache.put(object, rowIndex);
        // A null field is skipped rather than written, so the new row keeps its initial value for
        // that column. The false argument marks each write as an ordinary write, not a default
        // value.
        String realmGet$afr_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_id();
        if (realmGet$afr_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.afr_idIndex, rowIndex, realmGet$afr_id, false);
        }
        String realmGet$post_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$post_id();
        if (realmGet$post_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
        }
        String realmGet$company_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$company_id();
        if (realmGet$company_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
        }
        String realmGet$entry_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$entry_id();
        if (realmGet$entry_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entry_idIndex, rowIndex, realmGet$entry_id, false);
        }
        String realmGet$usage = ((MyExpenseDetailRealmProxyInterface) object).realmGet$usage();
        if (realmGet$usage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageIndex, rowIndex, realmGet$usage, false);
        }
        String realmGet$amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
        }
        String realmGet$begin_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$begin_date();
        if (realmGet$begin_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.begin_dateIndex, rowIndex, realmGet$begin_date, false);
        }
        String realmGet$end_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$end_date();
        if (realmGet$end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
        }
        String realmGet$remark = ((MyExpenseDetailRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        String realmGet$afr_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_fee_type();
        if (realmGet$afr_fee_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.afr_fee_typeIndex, rowIndex, realmGet$afr_fee_type, false);
        }
        String realmGet$feeapply_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$feeapply_fee_type();
        if (realmGet$feeapply_fee_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feeapply_fee_typeIndex, rowIndex, realmGet$feeapply_fee_type, false);
        }
        String realmGet$can_use_amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$can_use_amount();
        if (realmGet$can_use_amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.can_use_amountIndex, rowIndex, realmGet$can_use_amount, false);
        }
        // The returned index is the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Applies the same per-object logic as the single insert, but looks up the table, column info
     * and key column once for the whole iterator. An object already in the cache is skipped, so an
     * object repeated in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MyExpenseDetail.class);
        long tableNativePtr = table.getNativePtr();
        MyExpenseDetailColumnInfo columnInfo = (MyExpenseDetailColumnInfo) realm.getSchema().getColumnInfo(MyExpenseDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        MyExpenseDetail object = null;
        while (objects.hasNext()) {
            object = (MyExpenseDetail) objects.next();
            // Cache membership is checked per object, so the same cache can be shared with earlier
            // calls in one operation.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    ProxyState proxyState = realmObjectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null) {
                        BaseRealm otherRealm = proxyState.getRealm$realm();
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            // An object already managed by this Realm file is only recorded with
                            // its existing row index, and its fields are not written again.
                            cache.put(object, proxyState.getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((MyExpenseDetailRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate id throws at that object and ends the loop; rows for the objects
                    // before it have already been written by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // As in the single insert, null strings are left unwritten on the new row.
                String realmGet$afr_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_id();
                if (realmGet$afr_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.afr_idIndex, rowIndex, realmGet$afr_id, false);
                }
                String realmGet$post_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$post_id();
                if (realmGet$post_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
                }
                String realmGet$company_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$company_id();
                if (realmGet$company_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
                }
                String realmGet$entry_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$entry_id();
                if (realmGet$entry_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entry_idIndex, rowIndex, realmGet$entry_id, false);
                }
                String realmGet$usage = ((MyExpenseDetailRealmProxyInterface) object).realmGet$usage();
                if (realmGet$usage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageIndex, rowIndex, realmGet$usage, false);
                }
                String realmGet$amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$amount();
                if (realmGet$amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
                }
                String realmGet$begin_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$begin_date();
                if (realmGet$begin_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.begin_dateIndex, rowIndex, realmGet$begin_date, false);
                }
                String realmGet$end_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$end_date();
                if (realmGet$end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
                }
                String realmGet$remark = ((MyExpenseDetailRealmProxyInterface) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                }
                String realmGet$afr_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_fee_type();
                if (realmGet$afr_fee_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.afr_fee_typeIndex, rowIndex, realmGet$afr_fee_type, false);
                }
                String realmGet$feeapply_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$feeapply_fee_type();
                if (realmGet$feeapply_fee_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feeapply_fee_typeIndex, rowIndex, realmGet$feeapply_fee_type, false);
                }
                String realmGet$can_use_amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$can_use_amount();
                if (realmGet$can_use_amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.can_use_amountIndex, rowIndex, realmGet$can_use_amount, false);
                }
            }
        }
    }

    /**
     * Works like insert, but a row with the same id is reused instead of rejected, and every
     * column is written. A null source field is written as an explicit null, so an old value
     * cannot survive the update.
     */
    public static long insertOrUpdate(Realm realm, MyExpenseDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxyState.getRealm$realm();
                // A managed object from this same Realm file is left untouched and its existing
                // row index is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return proxyState.getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(MyExpenseDetail.class);
        long tableNativePtr = table.getNativePtr();
        MyExpenseDetailColumnInfo columnInfo = (MyExpenseDetailColumnInfo) realm.getSchema().getColumnInfo(MyExpenseDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Object primaryKeyValue = ((MyExpenseDetailRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
        }
        // Example: if id 7 has no row, a row keyed 7 is created; if it does, that row's index is
        // reused and all twelve string columns are overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
        }
        // The index is cached whether the row was found or newly created.
        cache.put(object, rowIndex);
        String realmGet$afr_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_id();
        if (realmGet$afr_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.afr_idIndex, rowIndex, realmGet$afr_id, false);
        } else {
            // This explicit null write is what insert skips; it makes an update clear any column
            // that the source leaves null.
            Table.nativeSetNull(tableNativePtr, columnInfo.afr_idIndex, rowIndex, false);
        }
        String realmGet$post_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$post_id();
        if (realmGet$post_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.post_idIndex, rowIndex, false);
        }
        String realmGet$company_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$company_id();
        if (realmGet$company_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.company_idIndex, rowIndex, false);
        }
        String realmGet$entry_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$entry_id();
        if (realmGet$entry_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entry_idIndex, rowIndex, realmGet$entry_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entry_idIndex, rowIndex, false);
        }
        String realmGet$usage = ((MyExpenseDetailRealmProxyInterface) object).realmGet$usage();
        if (realmGet$usage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageIndex, rowIndex, realmGet$usage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageIndex, rowIndex, false);
        }
        String realmGet$amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountIndex, rowIndex, false);
        }
        String realmGet$begin_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$begin_date();
        if (realmGet$begin_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.begin_dateIndex, rowIndex, realmGet$begin_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.begin_dateIndex, rowIndex, false);
        }
        String realmGet$end_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$end_date();
        if (realmGet$end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
        }
        String realmGet$remark = ((MyExpenseDetailRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        String realmGet$afr_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_fee_type();
        if (realmGet$afr_fee_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.afr_fee_typeIndex, rowIndex, realmGet$afr_fee_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.afr_fee_typeIndex, rowIndex, false);
        }
        String realmGet$feeapply_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$feeapply_fee_type();
        if (realmGet$feeapply_fee_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feeapply_fee_typeIndex, rowIndex, realmGet$feeapply_fee_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feeapply_fee_typeIndex, rowIndex, false);
        }
        String realmGet$can_use_amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$can_use_amount();
        if (realmGet$can_use_amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.can_use_amountIndex, rowIndex, realmGet$can_use_amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.can_use_amountIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate: lookups are made once outside the loop, cached objects are
     * skipped, and managed objects from this same Realm file are only recorded with their row
     * index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MyExpenseDetail.class);
        long tableNativePtr = table.getNativePtr();
        MyExpenseDetailColumnInfo columnInfo = (MyExpenseDetailColumnInfo) realm.getSchema().getColumnInfo(MyExpenseDetail.class);
        long pkColumnIndex = table.getPrimaryKey();
        MyExpenseDetail object = null;
        while (objects.hasNext()) {
            object = (MyExpenseDetail) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    ProxyState proxyState = realmObjectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null) {
                        BaseRealm otherRealm = proxyState.getRealm$realm();
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            // Managed objects from this Realm file are cached with their current
                            // row and none of their columns are rewritten.
                            cache.put(object, proxyState.getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((MyExpenseDetailRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
                }
                // No duplicate check here: a matching id means that row is overwritten in place.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((MyExpenseDetailRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$afr_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_id();
                if (realmGet$afr_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.afr_idIndex, rowIndex, realmGet$afr_id, false);
                } else {
                    // As in the single form, a null source value clears the column instead of
                    // leaving the old text.
                    Table.nativeSetNull(tableNativePtr, columnInfo.afr_idIndex, rowIndex, false);
                }
                String realmGet$post_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$post_id();
                if (realmGet$post_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.post_idIndex, rowIndex, realmGet$post_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.post_idIndex, rowIndex, false);
                }
                String realmGet$company_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$company_id();
                if (realmGet$company_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.company_idIndex, rowIndex, realmGet$company_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.company_idIndex, rowIndex, false);
                }
                String realmGet$entry_id = ((MyExpenseDetailRealmProxyInterface) object).realmGet$entry_id();
                if (realmGet$entry_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.entry_idIndex, rowIndex, realmGet$entry_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.entry_idIndex, rowIndex, false);
                }
                String realmGet$usage = ((MyExpenseDetailRealmProxyInterface) object).realmGet$usage();
                if (realmGet$usage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageIndex, rowIndex, realmGet$usage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usageIndex, rowIndex, false);
                }
                String realmGet$amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$amount();
                if (realmGet$amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountIndex, rowIndex, false);
                }
                String realmGet$begin_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$begin_date();
                if (realmGet$begin_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.begin_dateIndex, rowIndex, realmGet$begin_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.begin_dateIndex, rowIndex, false);
                }
                String realmGet$end_date = ((MyExpenseDetailRealmProxyInterface) object).realmGet$end_date();
                if (realmGet$end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
                }
                String realmGet$remark = ((MyExpenseDetailRealmProxyInterface) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
                }
                String realmGet$afr_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$afr_fee_type();
                if (realmGet$afr_fee_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.afr_fee_typeIndex, rowIndex, realmGet$afr_fee_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.afr_fee_typeIndex, rowIndex, false);
                }
                String realmGet$feeapply_fee_type = ((MyExpenseDetailRealmProxyInterface) object).realmGet$feeapply_fee_type();
                if (realmGet$feeapply_fee_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feeapply_fee_typeIndex, rowIndex, realmGet$feeapply_fee_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feeapply_fee_typeIndex, rowIndex, false);
                }
                String realmGet$can_use_amount = ((MyExpenseDetailRealmProxyInterface) object).realmGet$can_use_amount();
                if (realmGet$can_use_amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.can_use_amountIndex, rowIndex, realmGet$can_use_amount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.can_use_amountIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged MyExpenseDetail holding the current values of a managed one. It
     * returns null for a null input or when currentDepth is past maxDepth. The cache keeps, for
     * each source, the copy and the smallest depth at which it was reached.
     */
    public static MyExpenseDetail createDetachedCopy(MyExpenseDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 copies, and a call at currentDepth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MyExpenseDetail unmanagedObject;
        // On a first visit, a new unmanaged object is registered with its depth before its fields
        // are filled.
        if (cachedObject == null) {
            unmanagedObject = new MyExpenseDetail();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy cached at minDepth 1 and reached again at depth 3 is
                // returned as it is, without being refilled.
                return (MyExpenseDetail)cachedObject.object;
            }
            // Reached at a smaller depth than before: the same object is refilled and minDepth is
            // lowered. For example, a copy cached at 2 and reached now at 1 gets minDepth 1.
            unmanagedObject = (MyExpenseDetail)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        MyExpenseDetailRealmProxyInterface unmanagedCopy = (MyExpenseDetailRealmProxyInterface) unmanagedObject;
        MyExpenseDetailRealmProxyInterface realmSource = (MyExpenseDetailRealmProxyInterface) realmObject;
        // The id is copied as well, since the target is a fresh unmanaged object rather than a
        // constructed proxy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$afr_id(realmSource.realmGet$afr_id());
        unmanagedCopy.realmSet$post_id(realmSource.realmGet$post_id());
        unmanagedCopy.realmSet$company_id(realmSource.realmGet$company_id());
        unmanagedCopy.realmSet$entry_id(realmSource.realmGet$entry_id());
        unmanagedCopy.realmSet$usage(realmSource.realmGet$usage());
        unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
        unmanagedCopy.realmSet$begin_date(realmSource.realmGet$begin_date());
        unmanagedCopy.realmSet$end_date(realmSource.realmGet$end_date());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());
        unmanagedCopy.realmSet$afr_fee_type(realmSource.realmGet$afr_fee_type());
        unmanagedCopy.realmSet$feeapply_fee_type(realmSource.realmGet$feeapply_fee_type());
        unmanagedCopy.realmSet$can_use_amount(realmSource.realmGet$can_use_amount());
        // The returned object is the same one stored in the cache, so repeated calls with that
        // cache share it.
        return unmanagedObject;
    }

    /**
     * Overwrites the twelve string columns of an already managed row with the source's values,
     * nulls included. The id is left alone because copyOrUpdate found this row by that same id.
     */
    static MyExpenseDetail update(Realm realm, MyExpenseDetail realmObject, MyExpenseDetail newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MyExpenseDetailRealmProxyInterface realmObjectTarget = (MyExpenseDetailRealmProxyInterface) realmObject;
        MyExpenseDetailRealmProxyInterface realmObjectSource = (MyExpenseDetailRealmProxyInterface) newObject;
        // Each assignment is a validated write on the managed target; the order of the writes has
        // no effect on the result.
        realmObjectTarget.realmSet$afr_id(realmObjectSource.realmGet$afr_id());
        realmObjectTarget.realmSet$post_id(realmObjectSource.realmGet$post_id());
        realmObjectTarget.realmSet$company_id(realmObjectSource.realmGet$company_id());
        realmObjectTarget.realmSet$entry_id(realmObjectSource.realmGet$entry_id());
        realmObjectTarget.realmSet$usage(realmObjectSource.realmGet$usage());
        realmObjectTarget.realmSet$amount(realmObjectSource.realmGet$amount());
        realmObjectTarget.realmSet$begin_date(realmObjectSource.realmGet$begin_date());
        realmObjectTarget.realmSet$end_date(realmObjectSource.realmGet$end_date());
        realmObjectTarget.realmSet$remark(realmObjectSource.realmGet$remark());
        realmObjectTarget.realmSet$afr_fee_type(realmObjectSource.realmGet$afr_fee_type());
        realmObjectTarget.realmSet$feeapply_fee_type(realmObjectSource.realmGet$feeapply_fee_type());
        realmObjectTarget.realmSet$can_use_amount(realmObjectSource.realmGet$can_use_amount());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted row or an invalid Realm gives "Invalid object" before any column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: MyExpenseDetail = proxy[{id:7},{afr_id:null},{post_id:P1},...], with the
        // fields in schema order and null columns printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("MyExpenseDetail = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_id:");
        // Each getter runs twice, once for the null test and once for the value, and both calls
        // validate the Realm.
        stringBuilder.append(realmGet$afr_id() != null ? realmGet$afr_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_id:");
        stringBuilder.append(realmGet$post_id() != null ? realmGet$post_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(realmGet$company_id() != null ? realmGet$company_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entry_id:");
        stringBuilder.append(realmGet$entry_id() != null ? realmGet$entry_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usage:");
        stringBuilder.append(realmGet$usage() != null ? realmGet$usage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount() != null ? realmGet$amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{begin_date:");
        stringBuilder.append(realmGet$begin_date() != null ? realmGet$begin_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_date:");
        stringBuilder.append(realmGet$end_date() != null ? realmGet$end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afr_fee_type:");
        stringBuilder.append(realmGet$afr_fee_type() != null ? realmGet$afr_fee_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feeapply_fee_type:");
        stringBuilder.append(realmGet$feeapply_fee_type() != null ? realmGet$feeapply_fee_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{can_use_amount:");
        stringBuilder.append(realmGet$can_use_amount() != null ? realmGet$can_use_amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null on a proxy that has not yet gone through realm$injectObjectContext.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm file path, the table name and the row index, not from
        // field values, so two proxies on the same row hash alike whatever their values, which
        // keeps it in line with equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and multiplies by 31 before each of the three terms is added.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high and low halves; for example,
        // rowIndex 5 has zero high bits, so this term adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged MyExpenseDetail, or any other class, is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        // The other object is known to be a proxy of this class here, so its proxyState can be
        // read directly.
        MyExpenseDetailRealmProxy aMyExpenseDetail = (MyExpenseDetailRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMyExpenseDetail.proxyState.getRealm$realm().getPath();
        // Paths must match; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMyExpenseDetail.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index mean the same stored object, so the field
        // values are never compared.
        if (proxyState.getRow$realm().getIndex() != aMyExpenseDetail.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
