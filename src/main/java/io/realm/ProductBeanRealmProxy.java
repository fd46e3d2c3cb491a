/*
 * Backs the ProductBean model with a row in the Realm table class_ProductBean, so reads and writes
 * on a managed instance go to stored columns instead of Java fields. ProductBeanColumnInfo
 * resolves each of the 28 field names to a column index once per schema, and every instance pairs
 * that index set with a ProxyState holding the Realm and the row. The ProxyState is filled from
 * the shared object context before the constructor body runs. Static helpers turn JSON, plain
 * ProductBean objects or iterators of them into rows, update rows keyed by sku_id, and build
 * unmanaged snapshots. Caller-supplied maps make sure each source object is handled only once per
 * call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;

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
 * Each instance stands for one stored row rather than holding values itself: every realmGet$ and
 * realmSet$ below reads or writes through proxyState's row, using the indices in columnInfo.
 * Instances are only made with an object context in place, as in createOrUpdateUsingJsonObject and
 * copyOrUpdate, so they are already bound to a row when other code receives them.
 */
@SuppressWarnings("all")
public class ProductBeanRealmProxy extends ProductBean
    implements RealmObjectProxy, ProductBeanRealmProxyInterface {

    /**
     * Holds the column index of each persisted field for one schema. Indices are resolved by name
     * from the schema of the open file, so they follow the file's column layout, not the order of
     * declarations here. A proxy reads these numbers on every access instead of looking names up
     * again.
     */
    static final class ProductBeanColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. Only the getter reads it. The key lookups in the static
         * helpers ask the table for its primary-key column instead.
         */
        long sku_idIndex;
        long sku_nameIndex;
        long sku_noIndex;
        long is_weighingIndex;
        long thumbnail_picIndex;
        long bmiddle_picIndex;
        long original_picIndex;
        long stripe_codeIndex;
        long product_depositIndex;
        long type_idIndex;
        long long_idIndex;
        long is_agentIndex;
        long unit_costIndex;
        long retail_priceIndex;
        long usually_retail_priceIndex;
        long unitIndex;
        long unit_decimalIndex;
        long priceIndex;
        long usually_priceIndex;
        long old_priceIndex;
        long usually_old_priceIndex;
        long is_open_multi_unitIndex;
        long unit_group_idIndex;
        long unit_group_nameIndex;
        long usually_unit_accuracyIndex;
        long usually_unit_exchange_rateIndex;
        long usually_unit_idIndex;
        long usually_unit_nameIndex;

        /**
         * Resolves every index from the object schema. The 28 passed to the superclass equals the
         * number of addColumnDetails calls below. A new persisted field needs a line here, an
         * index field, an entry in copy(ColumnInfo, ColumnInfo), an entry in FIELD_NAMES and in
         * the schema builder, and matching steps in each static helper.
         */
        ProductBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(28);
            // The name looked up must be the one given to the builder in
            // createExpectedObjectSchemaInfo, or no object schema for this class is found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProductBean");
            this.sku_idIndex = addColumnDetails("sku_id", objectSchemaInfo);
            this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
            this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
            this.is_weighingIndex = addColumnDetails("is_weighing", objectSchemaInfo);
            this.thumbnail_picIndex = addColumnDetails("thumbnail_pic", objectSchemaInfo);
            this.bmiddle_picIndex = addColumnDetails("bmiddle_pic", objectSchemaInfo);
            this.original_picIndex = addColumnDetails("original_pic", objectSchemaInfo);
            this.stripe_codeIndex = addColumnDetails("stripe_code", objectSchemaInfo);
            this.product_depositIndex = addColumnDetails("product_deposit", objectSchemaInfo);
            this.type_idIndex = addColumnDetails("type_id", objectSchemaInfo);
            this.long_idIndex = addColumnDetails("long_id", objectSchemaInfo);
            this.is_agentIndex = addColumnDetails("is_agent", objectSchemaInfo);
            this.unit_costIndex = addColumnDetails("unit_cost", objectSchemaInfo);
            this.retail_priceIndex = addColumnDetails("retail_price", objectSchemaInfo);
            this.usually_retail_priceIndex = addColumnDetails("usually_retail_price", objectSchemaInfo);
            this.unitIndex = addColumnDetails("unit", objectSchemaInfo);
            this.unit_decimalIndex = addColumnDetails("unit_decimal", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", objectSchemaInfo);
            this.usually_priceIndex = addColumnDetails("usually_price", objectSchemaInfo);
            this.old_priceIndex = addColumnDetails("old_price", objectSchemaInfo);
            this.usually_old_priceIndex = addColumnDetails("usually_old_price", objectSchemaInfo);
            this.is_open_multi_unitIndex = addColumnDetails("is_open_multi_unit", objectSchemaInfo);
            this.unit_group_idIndex = addColumnDetails("unit_group_id", objectSchemaInfo);
            this.unit_group_nameIndex = addColumnDetails("unit_group_name", objectSchemaInfo);
            this.usually_unit_accuracyIndex = addColumnDetails("usually_unit_accuracy", objectSchemaInfo);
            this.usually_unit_exchange_rateIndex = addColumnDetails("usually_unit_exchange_rate", objectSchemaInfo);
            this.usually_unit_idIndex = addColumnDetails("usually_unit_id", objectSchemaInfo);
            this.usually_unit_nameIndex = addColumnDetails("usually_unit_name", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The superclass takes src and the mutable flag,
         * then copy(src, this) fills the 28 index fields declared in this class.
         */
        ProductBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indices, made through the copy constructor with
         * the given mutable flag. This instance is left unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProductBeanColumnInfo(this, mutable);
        }

        /**
         * Copies field by field. Both arguments are cast, so column info of another model class
         * throws ClassCastException. An index left out of this list keeps its default of 0 in dst,
         * which would point that field at whatever column sits at index 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProductBeanColumnInfo src = (ProductBeanColumnInfo) rawSrc;
            final ProductBeanColumnInfo dst = (ProductBeanColumnInfo) rawDst;
            dst.sku_idIndex = src.sku_idIndex;
            dst.sku_nameIndex = src.sku_nameIndex;
            dst.sku_noIndex = src.sku_noIndex;
            dst.is_weighingIndex = src.is_weighingIndex;
            dst.thumbnail_picIndex = src.thumbnail_picIndex;
            dst.bmiddle_picIndex = src.bmiddle_picIndex;
            dst.original_picIndex = src.original_picIndex;
            dst.stripe_codeIndex = src.stripe_codeIndex;
            dst.product_depositIndex = src.product_depositIndex;
            dst.type_idIndex = src.type_idIndex;
            dst.long_idIndex = src.long_idIndex;
            dst.is_agentIndex = src.is_agentIndex;
            dst.unit_costIndex = src.unit_costIndex;
            dst.retail_priceIndex = src.retail_priceIndex;
            dst.usually_retail_priceIndex = src.usually_retail_priceIndex;
            dst.unitIndex = src.unitIndex;
            dst.unit_decimalIndex = src.unit_decimalIndex;
            dst.priceIndex = src.priceIndex;
            dst.usually_priceIndex = src.usually_priceIndex;
            dst.old_priceIndex = src.old_priceIndex;
            dst.usually_old_priceIndex = src.usually_old_priceIndex;
            dst.is_open_multi_unitIndex = src.is_open_multi_unitIndex;
            dst.unit_group_idIndex = src.unit_group_idIndex;
            dst.unit_group_nameIndex = src.unit_group_nameIndex;
            dst.usually_unit_accuracyIndex = src.usually_unit_accuracyIndex;
            dst.usually_unit_exchange_rateIndex = src.usually_unit_exchange_rateIndex;
            dst.usually_unit_idIndex = src.usually_unit_idIndex;
            dst.usually_unit_nameIndex = src.usually_unit_nameIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * It describes the table layout this class expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Index set for this instance's table, taken from the object context in
     * realm$injectObjectContext. Every accessor reads it, so it must be set before any realmGet$
     * or realmSet$ call.
     */
    private ProductBeanColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the accept-default flag, the excluded fields and the construction
     * state for this instance. It stays null until realm$injectObjectContext runs, and the
     * constructor dereferences it, so an instance made without an object context fails at once
     * with NullPointerException.
     */
    private ProxyState<ProductBean> proxyState;

    /**
     * Names of the persisted fields in schema order. The same 28 names appear in the column info,
     * the schema builder and the JSON readers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in a static block so the list can be built step by step and then frozen.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("sku_id");
        fieldNames.add("sku_name");
        fieldNames.add("sku_no");
        fieldNames.add("is_weighing");
        fieldNames.add("thumbnail_pic");
        fieldNames.add("bmiddle_pic");
        fieldNames.add("original_pic");
        fieldNames.add("stripe_code");
        fieldNames.add("product_deposit");
        fieldNames.add("type_id");
        fieldNames.add("long_id");
        fieldNames.add("is_agent");
        fieldNames.add("unit_cost");
        fieldNames.add("retail_price");
        fieldNames.add("usually_retail_price");
        fieldNames.add("unit");
        fieldNames.add("unit_decimal");
        fieldNames.add("price");
        fieldNames.add("usually_price");
        fieldNames.add("old_price");
        fieldNames.add("usually_old_price");
        fieldNames.add("is_open_multi_unit");
        fieldNames.add("unit_group_id");
        fieldNames.add("unit_group_name");
        fieldNames.add("usually_unit_accuracy");
        fieldNames.add("usually_unit_exchange_rate");
        fieldNames.add("usually_unit_id");
        fieldNames.add("usually_unit_name");
        // Wrapped read-only, so callers of getFieldNames cannot change it. An add or remove
        // attempt throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so code outside io.realm cannot make bound instances directly. By the time
     * this body runs, proxyState must already hold the values from the object context. Marking
     * construction finished moves every setter from the default-value path to the normal
     * managed-write path, and from then on realmSet$sku_id always throws.
     */
    ProductBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Runs at most once per instance. Once proxyState exists, a repeat call returns without
        // reading the context again, so a context left by later code cannot rebind the object to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries a ProductBeanColumnInfo. The callers here pass
        // realm.getSchema().getColumnInfo(ProductBean.class), which satisfies it.
        this.columnInfo = (ProductBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProductBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied from the context so the setters can decide, while construction is in progress,
        // whether values assigned during ProductBean's own initialization are written to the row
        // or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from its column on every call. checkIfValid runs first, so an invalid
     * Realm is reported before the row is touched. The result is null when the key column holds
     * null, which the schema allows for sku_id.
     */
    @SuppressWarnings("cast")
    public String realmGet$sku_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_idIndex);
    }

    /**
     * The key is fixed when the row is created: createObjectInternal and
     * OsObject.createRowWithPrimaryKey receive it directly. copy and update never call this setter
     * on their managed target. Any call that reaches this method after construction fails.
     */
    public void realmSet$sku_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is ignored while the object is being constructed.
            return;
        }

        // a managed object's primary key cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs before the throw, so on an invalid Realm the caller sees that error
        // instead of this RealmException. The value passed in is never compared with the stored
        // key, so even the same key is refused.
        throw new RealmException("Primary key field 'sku_id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null, which is what createOrUpdateUsingJsonObject stores
     * for a JSON null sku_name.
     */
    @SuppressWarnings("cast")
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
    }

    /**
     * Has two write paths. While the object is under construction, the write goes straight to the
     * table and is flagged as a default value, but only if the context accepted defaults.
     * Otherwise assignments made during construction are dropped, so they cannot overwrite the
     * row. After construction, the Realm is checked and the row is written normally.
     */
    public void realmSet$sku_name(String value) {
        if (proxyState.isUnderConstruction()) {
            // copyOrUpdate passes false to the object context and copy passes false to
            // createObjectInternal. In those cases this early return leaves the column at whatever
            // the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the table is addressed by row index. The trailing true on
            // setNull and setString marks the value as a default.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sku_nameIndex, row.getIndex(), value, true);
            return;
        }
        // Managed path: validity is checked before writing, and a null value clears the column
        // instead of being passed to setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sku_nameIndex, value);
    }

    /**
     * Same read pattern as sku_name: a validity check, then the String at sku_noIndex, or null
     * when the column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
    }

    /**
     * Mirrors realmSet$sku_name for the sku_no column. It drops construction-time values when
     * defaults are refused and maps null to setNull on both paths.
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
     * The column is BOOLEAN and required, so this returns true or false and has no null case.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$is_weighing() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_weighingIndex);
    }

    /**
     * Boolean setter without a null branch, since a primitive argument cannot be null. The
     * construction path and the managed path otherwise match the string setters.
     */
    public void realmSet$is_weighing(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_weighingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_weighingIndex, value);
    }

    /**
     * Returns the stored text of thumbnail_pic unchanged, or null. Its content is not parsed or
     * checked here.
     */
    @SuppressWarnings("cast")
    public String realmGet$thumbnail_pic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnail_picIndex);
    }

    /**
     * Nulls and non-null values are handled as in realmSet$sku_name on both paths. Under
     * construction with defaults refused, the value is discarded.
     */
    public void realmSet$thumbnail_pic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnail_picIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnail_picIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnail_picIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnail_picIndex, value);
    }

    /**
     * Same read path as the other nullable string columns, using bmiddle_picIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$bmiddle_pic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bmiddle_picIndex);
    }

    /**
     * Follows the same two-path rule. For example, on a managed object realmSet$bmiddle_pic(null)
     * ends in setNull rather than storing any text.
     */
    public void realmSet$bmiddle_pic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bmiddle_picIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bmiddle_picIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bmiddle_picIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bmiddle_picIndex, value);
    }

    /**
     * Reads original_pic the same way as the two picture columns before it, each through its own
     * index.
     */
    @SuppressWarnings("cast")
    public String realmGet$original_pic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.original_picIndex);
    }

    /**
     * Writes original_pic. Under construction the write happens only when defaults are accepted. A
     * managed object always writes, after the validity check.
     */
    public void realmSet$original_pic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.original_picIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.original_picIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.original_picIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.original_picIndex, value);
    }

    /**
     * Returns stripe_code as stored text, or null when the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$stripe_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stripe_codeIndex);
    }

    /**
     * Writes stripe_code with the same null handling as the other string setters. Values are
     * stored as given, with no trimming or format check.
     */
    public void realmSet$stripe_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stripe_codeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.stripe_codeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stripe_codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stripe_codeIndex, value);
    }

    /**
     * DOUBLE column marked required, so the value is a primitive and is never null. The JSON
     * readers reject a JSON null for product_deposit before it gets here.
     */
    @SuppressWarnings("cast")
    public double realmGet$product_deposit() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.product_depositIndex);
    }

    /**
     * Stores the double exactly as passed, with no rounding. For example, 12.5 is stored as 12.5.
     */
    public void realmSet$product_deposit(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.product_depositIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.product_depositIndex, value);
    }

    /**
     * type_id is a nullable STRING column. The getter returns the text or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$type_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.type_idIndex);
    }

    /**
     * Same rules as the other string setters: defaults only during construction when accepted, and
     * null becomes setNull.
     */
    public void realmSet$type_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.type_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.type_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.type_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.type_idIndex, value);
    }

    /**
     * long_id is read as a String from a nullable STRING column. No numeric conversion takes
     * place.
     */
    @SuppressWarnings("cast")
    public String realmGet$long_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.long_idIndex);
    }

    /**
     * Writes long_id as text. A managed object checks validity first, then sets either the string
     * or null.
     */
    public void realmSet$long_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.long_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.long_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.long_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.long_idIndex, value);
    }

    /**
     * is_agent is a nullable STRING column, so this returns whatever text was stored, or null.
     * Nothing here converts it to a boolean.
     */
    @SuppressWarnings("cast")
    public String realmGet$is_agent() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_agentIndex);
    }

    /**
     * Stores any text or null in is_agent. The construction path again depends on the
     * accept-default flag.
     */
    public void realmSet$is_agent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_agentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_agentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_agentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_agentIndex, value);
    }

    /**
     * unit_cost is stored as text, unlike the DOUBLE price columns, so a caller that needs
     * arithmetic on it has to parse it.
     */
    @SuppressWarnings("cast")
    public String realmGet$unit_cost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unit_costIndex);
    }

    /**
     * Writes unit_cost as a string or null, with the same two paths as realmSet$sku_name.
     */
    public void realmSet$unit_cost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unit_costIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unit_costIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unit_costIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unit_costIndex, value);
    }

    /**
     * Required DOUBLE read through getDouble. The cast to double does not change the value.
     */
    @SuppressWarnings("cast")
    public double realmGet$retail_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.retail_priceIndex);
    }

    /**
     * Writes retail_price as given. For example, 9.99 is stored without rounding to two decimals.
     */
    public void realmSet$retail_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.retail_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.retail_priceIndex, value);
    }

    /**
     * Reads usually_retail_price, a separate required DOUBLE column from retail_price. The two are
     * stored independently.
     */
    @SuppressWarnings("cast")
    public double realmGet$usually_retail_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_retail_priceIndex);
    }

    /**
     * Same double write pattern as realmSet$retail_price, against usually_retail_priceIndex.
     */
    public void realmSet$usually_retail_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_retail_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_retail_priceIndex, value);
    }

    /**
     * Returns unit as stored text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitIndex);
    }

    /**
     * Writes unit through the usual string paths. A null value on a managed object clears the
     * column.
     */
    public void realmSet$unit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * unit_decimal is a STRING column, so any value comes back as text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$unit_decimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unit_decimalIndex);
    }

    /**
     * Writes unit_decimal as text. Nothing here checks that the text is a number.
     */
    public void realmSet$unit_decimal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unit_decimalIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unit_decimalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unit_decimalIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unit_decimalIndex, value);
    }

    /**
     * Reads price as a primitive double from its required column.
     */
    @SuppressWarnings("cast")
    public double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * Writes price. During construction the value lands only when defaults are accepted; otherwise
     * it is dropped.
     */
    public void realmSet$price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, value);
    }

    /**
     * Reads usually_price, which is stored apart from price.
     */
    @SuppressWarnings("cast")
    public double realmGet$usually_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_priceIndex);
    }

    /**
     * Same double write pattern, against usually_priceIndex.
     */
    public void realmSet$usually_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_priceIndex, value);
    }

    /**
     * Reads old_price as a primitive double.
     */
    @SuppressWarnings("cast")
    public double realmGet$old_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.old_priceIndex);
    }

    /**
     * Writes old_price. It is not compared with or derived from price here.
     */
    public void realmSet$old_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.old_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.old_priceIndex, value);
    }

    /**
     * Reads usually_old_price from its own required DOUBLE column.
     */
    @SuppressWarnings("cast")
    public double realmGet$usually_old_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_old_priceIndex);
    }

    /**
     * Same double write pattern, against usually_old_priceIndex.
     */
    public void realmSet$usually_old_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_old_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_old_priceIndex, value);
    }

    /**
     * The INTEGER column is read as a long and narrowed to int, keeping only the low 32 bits. A
     * stored 4294967301, which is 2^32 plus 5, would come back as 5. Values written through
     * realmSet$is_open_multi_unit always fit, since it takes an int.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_open_multi_unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_open_multi_unitIndex);
    }

    /**
     * The int widens to long for setLong, so negative values keep their sign. For example, -1 is
     * stored as -1.
     */
    public void realmSet$is_open_multi_unit(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_open_multi_unitIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_open_multi_unitIndex, value);
    }

    /**
     * Reads unit_group_id as a full long, with no narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$unit_group_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.unit_group_idIndex);
    }

    /**
     * Writes unit_group_id across the full 64-bit range of the INTEGER column.
     */
    public void realmSet$unit_group_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unit_group_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unit_group_idIndex, value);
    }

    /**
     * Returns unit_group_name as text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$unit_group_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unit_group_nameIndex);
    }

    /**
     * Writes unit_group_name with the standard null handling for string columns.
     */
    public void realmSet$unit_group_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unit_group_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unit_group_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unit_group_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unit_group_nameIndex, value);
    }

    /**
     * usually_unit_accuracy is a STRING column, so it is returned as text rather than a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$usually_unit_accuracy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usually_unit_accuracyIndex);
    }

    /**
     * Writes usually_unit_accuracy as a string or null, with the same two paths as the other
     * string setters.
     */
    public void realmSet$usually_unit_accuracy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usually_unit_accuracyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.usually_unit_accuracyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usually_unit_accuracyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usually_unit_accuracyIndex, value);
    }

    /**
     * Reads usually_unit_exchange_rate as a primitive double from a required column.
     */
    @SuppressWarnings("cast")
    public double realmGet$usually_unit_exchange_rate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_unit_exchange_rateIndex);
    }

    /**
     * Writes the rate as given. A value of 0 is accepted and stored like any other value.
     */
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

    /**
     * Reads usually_unit_id as a long without narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$usually_unit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.usually_unit_idIndex);
    }

    /**
     * Writes usually_unit_id through setLong, on either path.
     */
    public void realmSet$usually_unit_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.usually_unit_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.usually_unit_idIndex, value);
    }

    /**
     * Returns usually_unit_name as text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$usually_unit_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usually_unit_nameIndex);
    }

    /**
     * Last string setter, with the same rules as realmSet$sku_name.
     */
    public void realmSet$usually_unit_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usually_unit_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.usually_unit_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usually_unit_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usually_unit_nameIndex, value);
    }

    /**
     * Describes the expected table with one entry per field, giving the name, the column type and
     * three flags that the builder takes as primary key, indexed and required. Only sku_id is
     * primary key and indexed. Every primitive field is required, while every String, sku_id
     * included, may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ProductBean");
        // sku_id is primary key and indexed but not required. That is why the lookup code in this
        // class handles a null key with findFirstNull.
        builder.addPersistedProperty("sku_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_weighing", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("thumbnail_pic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bmiddle_pic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("original_pic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("stripe_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("product_deposit", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("type_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("long_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_agent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit_cost", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("retail_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("usually_retail_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("unit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit_decimal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("usually_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("old_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("usually_old_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("is_open_multi_unit", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unit_group_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unit_group_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usually_unit_accuracy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usually_unit_exchange_rate", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("usually_unit_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("usually_unit_name", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the cached instance built at class load, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index set from the given schema on each call. Unlike the expected schema
     * info, it is not cached here.
     */
    public static ProductBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProductBeanColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared read-only list, so every caller sees the same 28 names in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns one JSON object into a managed ProductBean. With update true, an existing row whose
     * sku_id matches is reused. Otherwise, or when no row matches, a new row is created with the
     * key from the JSON. Only keys present in the JSON are then written, so on update any absent
     * keys keep their stored values.
     */
    @SuppressWarnings("cast")
    public static ProductBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded for objects created by this method.
        final List<String> excludeFields = Collections.<String> emptyList();
        ProductBean obj = null;
        if (update) {
            Table table = realm.getTable(ProductBean.class);
            // The key column comes from the table rather than columnInfo, so the lookup uses
            // whichever column the table reports as its primary key.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // isNull is also true when sku_id is absent, so an absent key searches for the row
            // whose key is null. For example, an object with sku_id A1 searches for A1, while an
            // empty object and one with sku_id set to null both search for the null-key row.
            if (json.isNull("sku_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("sku_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context carries the Realm, the matched row and this class's column info,
                    // with defaults refused and no excluded fields, for realm$injectObjectContext
                    // to pick up during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ProductBean.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ProductBeanRealmProxy();
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row in the
                    // context for the next proxy that is built.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Here a missing sku_id key is an error,
        // while an explicit JSON null creates a row whose key is null.
        if (obj == null) {
            if (!json.has("sku_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sku_id'.");
            }
            if (json.isNull("sku_id")) {
                // The true argument is the accept-default flag that the setters consult during
                // construction. Values set by ProductBean's own initialization are kept, and the
                // JSON values below are applied over them.
                obj = (io.realm.ProductBeanRealmProxy) realm.createObjectInternal(ProductBean.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ProductBeanRealmProxy) realm.createObjectInternal(ProductBean.class, json.getString("sku_id"), true, excludeFields);
            }
        }

        // From here on obj is bound to a row, so each realmSet$ call writes its column directly.
        final ProductBeanRealmProxyInterface objProxy = (ProductBeanRealmProxyInterface) obj;
        // Each optional String field has this shape: an absent key writes nothing, a JSON null
        // sets the column to null, and any other value is taken from getString.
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
        // Required fields reject a JSON null with IllegalArgumentException. Writes made before the
        // throw, including a newly created row, are not undone in this method.
        if (json.has("is_weighing")) {
            if (json.isNull("is_weighing")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_weighing' to null.");
            } else {
                objProxy.realmSet$is_weighing((boolean) json.getBoolean("is_weighing"));
            }
        }
        if (json.has("thumbnail_pic")) {
            if (json.isNull("thumbnail_pic")) {
                objProxy.realmSet$thumbnail_pic(null);
            } else {
                objProxy.realmSet$thumbnail_pic((String) json.getString("thumbnail_pic"));
            }
        }
        if (json.has("bmiddle_pic")) {
            if (json.isNull("bmiddle_pic")) {
                objProxy.realmSet$bmiddle_pic(null);
            } else {
                objProxy.realmSet$bmiddle_pic((String) json.getString("bmiddle_pic"));
            }
        }
        if (json.has("original_pic")) {
            if (json.isNull("original_pic")) {
                objProxy.realmSet$original_pic(null);
            } else {
                objProxy.realmSet$original_pic((String) json.getString("original_pic"));
            }
        }
        if (json.has("stripe_code")) {
            if (json.isNull("stripe_code")) {
                objProxy.realmSet$stripe_code(null);
            } else {
                objProxy.realmSet$stripe_code((String) json.getString("stripe_code"));
            }
        }
        // product_deposit is read with getDouble and stored as a double. A JSON null throws, as
        // with every required field.
        if (json.has("product_deposit")) {
            if (json.isNull("product_deposit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'product_deposit' to null.");
            } else {
                objProxy.realmSet$product_deposit((double) json.getDouble("product_deposit"));
            }
        }
        if (json.has("type_id")) {
            if (json.isNull("type_id")) {
                objProxy.realmSet$type_id(null);
            } else {
                objProxy.realmSet$type_id((String) json.getString("type_id"));
            }
        }
        if (json.has("long_id")) {
            if (json.isNull("long_id")) {
                objProxy.realmSet$long_id(null);
            } else {
                objProxy.realmSet$long_id((String) json.getString("long_id"));
            }
        }
        if (json.has("is_agent")) {
            if (json.isNull("is_agent")) {
                objProxy.realmSet$is_agent(null);
            } else {
                objProxy.realmSet$is_agent((String) json.getString("is_agent"));
            }
        }
        if (json.has("unit_cost")) {
            if (json.isNull("unit_cost")) {
                objProxy.realmSet$unit_cost(null);
            } else {
                objProxy.realmSet$unit_cost((String) json.getString("unit_cost"));
            }
        }
        if (json.has("retail_price")) {
            if (json.isNull("retail_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'retail_price' to null.");
            } else {
                objProxy.realmSet$retail_price((double) json.getDouble("retail_price"));
            }
        }
        if (json.has("usually_retail_price")) {
            if (json.isNull("usually_retail_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_retail_price' to null.");
            } else {
                objProxy.realmSet$usually_retail_price((double) json.getDouble("usually_retail_price"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                objProxy.realmSet$unit(null);
            } else {
                objProxy.realmSet$unit((String) json.getString("unit"));
            }
        }
        if (json.has("unit_decimal")) {
            if (json.isNull("unit_decimal")) {
                objProxy.realmSet$unit_decimal(null);
            } else {
                objProxy.realmSet$unit_decimal((String) json.getString("unit_decimal"));
            }
        }
        // price follows the same required-double rule as the other price fields.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                objProxy.realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("usually_price")) {
            if (json.isNull("usually_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_price' to null.");
            } else {
                objProxy.realmSet$usually_price((double) json.getDouble("usually_price"));
            }
        }
        if (json.has("old_price")) {
            if (json.isNull("old_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'old_price' to null.");
            } else {
                objProxy.realmSet$old_price((double) json.getDouble("old_price"));
            }
        }
        if (json.has("usually_old_price")) {
            if (json.isNull("usually_old_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_old_price' to null.");
            } else {
                objProxy.realmSet$usually_old_price((double) json.getDouble("usually_old_price"));
            }
        }
        // The value is read with getInt, so the number stored in the long column always fits in an
        // int.
        if (json.has("is_open_multi_unit")) {
            if (json.isNull("is_open_multi_unit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_open_multi_unit' to null.");
            } else {
                objProxy.realmSet$is_open_multi_unit((int) json.getInt("is_open_multi_unit"));
            }
        }
        // unit_group_id uses getLong and so keeps the full 64-bit range of the INTEGER column.
        if (json.has("unit_group_id")) {
            if (json.isNull("unit_group_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unit_group_id' to null.");
            } else {
                objProxy.realmSet$unit_group_id((long) json.getLong("unit_group_id"));
            }
        }
        if (json.has("unit_group_name")) {
            if (json.isNull("unit_group_name")) {
                objProxy.realmSet$unit_group_name(null);
            } else {
                objProxy.realmSet$unit_group_name((String) json.getString("unit_group_name"));
            }
        }
        if (json.has("usually_unit_accuracy")) {
            if (json.isNull("usually_unit_accuracy")) {
                objProxy.realmSet$usually_unit_accuracy(null);
            } else {
                objProxy.realmSet$usually_unit_accuracy((String) json.getString("usually_unit_accuracy"));
            }
        }
        if (json.has("usually_unit_exchange_rate")) {
            if (json.isNull("usually_unit_exchange_rate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_exchange_rate' to null.");
            } else {
                objProxy.realmSet$usually_unit_exchange_rate((double) json.getDouble("usually_unit_exchange_rate"));
            }
        }
        if (json.has("usually_unit_id")) {
            if (json.isNull("usually_unit_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_id' to null.");
            } else {
                objProxy.realmSet$usually_unit_id((long) json.getLong("usually_unit_id"));
            }
        }
        if (json.has("usually_unit_name")) {
            if (json.isNull("usually_unit_name")) {
                objProxy.realmSet$usually_unit_name(null);
            } else {
                objProxy.realmSet$usually_unit_name((String) json.getString("usually_unit_name"));
            }
        }
        // Returns the managed object, either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain ProductBean first, then copies it into the
     * Realm. The key is needed to create a row, and it may appear anywhere in the stream. Unknown
     * names are skipped. A missing sku_id is only detected after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static ProductBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain ProductBean, not this proxy, so the realmSet$ calls below run
        // ProductBean's own accessors. realmSet$sku_id here does not reach the proxy version that
        // throws.
        ProductBean obj = new ProductBean();
        final ProductBeanRealmProxyInterface objProxy = (ProductBeanRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched exactly with equals, which is case-sensitive. A name such as
            // SKU_ID falls to the final else and is skipped.
            if (name.equals("sku_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_id((String) reader.nextString());
                } else {
                    // The null token is consumed with skipValue before the field is set to null.
                    // Otherwise the reader would still sit on it when nextName is called.
                    reader.skipValue();
                    objProxy.realmSet$sku_id(null);
                }
                // Set for a null key too, so an explicit null sku_id passes the check after the
                // loop and reaches copyToRealm as a null key.
                hasPrimaryKey = true;
            } else if (name.equals("sku_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_name(null);
                }
            } else if (name.equals("sku_no")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_no((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_no(null);
                }
            } else if (name.equals("is_weighing")) {
                // Required fields consume the null token before throwing, so the reader stays
                // positioned after that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_weighing' to null.");
                } else {
                    objProxy.realmSet$is_weighing((boolean) reader.nextBoolean());
                }
            } else if (name.equals("thumbnail_pic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbnail_pic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbnail_pic(null);
                }
            } else if (name.equals("bmiddle_pic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bmiddle_pic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bmiddle_pic(null);
                }
            } else if (name.equals("original_pic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$original_pic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$original_pic(null);
                }
            } else if (name.equals("stripe_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stripe_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stripe_code(null);
                }
            } else if (name.equals("product_deposit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'product_deposit' to null.");
                } else {
                    objProxy.realmSet$product_deposit((double) reader.nextDouble());
                }
            } else if (name.equals("type_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type_id(null);
                }
            } else if (name.equals("long_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$long_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$long_id(null);
                }
            } else if (name.equals("is_agent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_agent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_agent(null);
                }
            } else if (name.equals("unit_cost")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_cost((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_cost(null);
                }
            } else if (name.equals("retail_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'retail_price' to null.");
                } else {
                    objProxy.realmSet$retail_price((double) reader.nextDouble());
                }
            } else if (name.equals("usually_retail_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_retail_price' to null.");
                } else {
                    objProxy.realmSet$usually_retail_price((double) reader.nextDouble());
                }
            } else if (name.equals("unit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit(null);
                }
            } else if (name.equals("unit_decimal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_decimal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_decimal(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                } else {
                    objProxy.realmSet$price((double) reader.nextDouble());
                }
            } else if (name.equals("usually_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_price' to null.");
                } else {
                    objProxy.realmSet$usually_price((double) reader.nextDouble());
                }
            } else if (name.equals("old_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'old_price' to null.");
                } else {
                    objProxy.realmSet$old_price((double) reader.nextDouble());
                }
            } else if (name.equals("usually_old_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_old_price' to null.");
                } else {
                    objProxy.realmSet$usually_old_price((double) reader.nextDouble());
                }
            } else if (name.equals("is_open_multi_unit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_open_multi_unit' to null.");
                } else {
                    // nextInt throws NumberFormatException if the number does not fit an int or
                    // has a fractional part; it does not truncate.
                    objProxy.realmSet$is_open_multi_unit((int) reader.nextInt());
                }
            } else if (name.equals("unit_group_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unit_group_id' to null.");
                } else {
                    objProxy.realmSet$unit_group_id((long) reader.nextLong());
                }
            } else if (name.equals("unit_group_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_group_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_group_name(null);
                }
            } else if (name.equals("usually_unit_accuracy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_unit_accuracy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usually_unit_accuracy(null);
                }
            } else if (name.equals("usually_unit_exchange_rate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_exchange_rate' to null.");
                } else {
                    objProxy.realmSet$usually_unit_exchange_rate((double) reader.nextDouble());
                }
            } else if (name.equals("usually_unit_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_id' to null.");
                } else {
                    objProxy.realmSet$usually_unit_id((long) reader.nextLong());
                }
            } else if (name.equals("usually_unit_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_unit_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usually_unit_name(null);
                }
            } else {
                // Any name not listed above is skipped together with its whole value, including
                // nested objects and arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object.
        reader.endObject();
        // Checked only after the full object is read, so the stream is already consumed when this
        // error is thrown.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sku_id'.");
        }
        // The managed object returned by copyToRealm, not obj, is what callers get. obj itself
        // stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ProductBean for object. An object already managed by this same Realm file
     * comes back unchanged, and one from a Realm on another thread is refused. Otherwise, with
     * update true and a row matching the key, that row is overwritten field by field through
     * update. In all other cases copy creates a new row. The cache maps source objects to managed
     * results for the whole operation.
     */
    public static ProductBean copyOrUpdate(Realm realm, ProductBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            // A proxy whose proxy state has no Realm is not treated as managed and goes through
            // the copy steps below.
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // refused even when both instances open the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored, so it is
                // returned without consulting the cache or update. A managed object from a
                // different file falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so copying the same instance twice in one operation
        // yields the same managed object both times.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProductBean) cachedRealmObject;
        } else {
            ProductBean realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as update and is turned off when no row has the key, which sends
            // the object to copy instead.
            if (canUpdate) {
                Table table = realm.getTable(ProductBean.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((ProductBeanRealmProxyInterface) object).realmGet$sku_id();
                long rowIndex = Table.NO_MATCH;
                // A null key is matched against a row whose sku_id is null, using findFirstNull
                // instead of a string search.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The found row is bound with defaults refused, so assignments made while
                        // the proxy is constructed do not overwrite the stored row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ProductBean.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ProductBeanRealmProxy();
                        // The source is cached before update runs, so if the same source is
                        // reached again in this operation it maps to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: with update true and sku_id A1 stored, the proxy on that row is refreshed
            // by update. With sku_id B2 not stored, canUpdate is false and copy inserts a new row,
            // even though update was requested.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's sku_id and copies the 27 other fields into it. The
     * cache is checked first and filled before copying, so a source already handled in this
     * operation returns its earlier result.
     */
    public static ProductBean copy(Realm realm, ProductBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProductBean) cachedRealmObject;
        } else {
            // The key goes in when the row is created, because the proxy's key setter refuses
            // changes afterwards. The false flag refuses construction-time defaults, so only the
            // values copied below end up in the row.
            ProductBean realmObject = realm.createObjectInternal(ProductBean.class, ((ProductBeanRealmProxyInterface) newObject).realmGet$sku_id(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, in the same order copyOrUpdate uses.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ProductBeanRealmProxyInterface realmObjectSource = (ProductBeanRealmProxyInterface) newObject;
            ProductBeanRealmProxyInterface realmObjectCopy = (ProductBeanRealmProxyInterface) realmObject;
            // Each field is read from the source and written through the managed setter, so null
            // strings become null columns. sku_id is skipped because it was set when the row was
            // created.
            realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
            realmObjectCopy.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
            realmObjectCopy.realmSet$is_weighing(realmObjectSource.realmGet$is_weighing());
            realmObjectCopy.realmSet$thumbnail_pic(realmObjectSource.realmGet$thumbnail_pic());
            realmObjectCopy.realmSet$bmiddle_pic(realmObjectSource.realmGet$bmiddle_pic());
            realmObjectCopy.realmSet$original_pic(realmObjectSource.realmGet$original_pic());
            realmObjectCopy.realmSet$stripe_code(realmObjectSource.realmGet$stripe_code());
            realmObjectCopy.realmSet$product_deposit(realmObjectSource.realmGet$product_deposit());
            realmObjectCopy.realmSet$type_id(realmObjectSource.realmGet$type_id());
            realmObjectCopy.realmSet$long_id(realmObjectSource.realmGet$long_id());
            realmObjectCopy.realmSet$is_agent(realmObjectSource.realmGet$is_agent());
            realmObjectCopy.realmSet$unit_cost(realmObjectSource.realmGet$unit_cost());
            realmObjectCopy.realmSet$retail_price(realmObjectSource.realmGet$retail_price());
            realmObjectCopy.realmSet$usually_retail_price(realmObjectSource.realmGet$usually_retail_price());
            realmObjectCopy.realmSet$unit(realmObjectSource.realmGet$unit());
            realmObjectCopy.realmSet$unit_decimal(realmObjectSource.realmGet$unit_decimal());
            realmObjectCopy.realmSet$price(realmObjectSource.realmGet$price());
            realmObjectCopy.realmSet$usually_price(realmObjectSource.realmGet$usually_price());
            realmObjectCopy.realmSet$old_price(realmObjectSource.realmGet$old_price());
            realmObjectCopy.realmSet$usually_old_price(realmObjectSource.realmGet$usually_old_price());
            realmObjectCopy.realmSet$is_open_multi_unit(realmObjectSource.realmGet$is_open_multi_unit());
            realmObjectCopy.realmSet$unit_group_id(realmObjectSource.realmGet$unit_group_id());
            realmObjectCopy.realmSet$unit_group_name(realmObjectSource.realmGet$unit_group_name());
            realmObjectCopy.realmSet$usually_unit_accuracy(realmObjectSource.realmGet$usually_unit_accuracy());
            realmObjectCopy.realmSet$usually_unit_exchange_rate(realmObjectSource.realmGet$usually_unit_exchange_rate());
            realmObjectCopy.realmSet$usually_unit_id(realmObjectSource.realmGet$usually_unit_id());
            realmObjectCopy.realmSet$usually_unit_name(realmObjectSource.realmGet$usually_unit_name());
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the table through native setters, without building a proxy,
     * and returns the row index. Unlike insertOrUpdate, an existing key is not overwritten, and
     * null strings are skipped rather than written, which leaves those columns as the new row has
     * them.
     */
    public static long insert(Realm realm, ProductBean object, Map<RealmModel, Long> cache) {
        // An object already managed by this same Realm file is not written again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table pointer, column info and key column are looked up once and reused for every
        // column write below.
        Table table = realm.getTable(ProductBean.class);
        long tableNativePtr = table.getNativePtr();
        ProductBeanColumnInfo columnInfo = (ProductBeanColumnInfo) realm.getSchema().getColumnInfo(ProductBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ProductBeanRealmProxyInterface) object).realmGet$sku_id();
        long rowIndex = Table.NO_MATCH;
        // Null keys are searched with nativeFindFirstNull, and other keys with
        // nativeFindFirstString on the key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else {
            // A matching row is passed to Table.throwDuplicatePrimaryKeyException instead of being
            // reused. insertOrUpdate reuses that row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached under the source object, so callers sharing the map can tell
        // this object has been written.
        cache.put(object, rowIndex);
        String realmGet$sku_name = ((ProductBeanRealmProxyInterface) object).realmGet$sku_name();
        // Null strings are not written at all. The trailing false on each native setter marks the
        // value as explicit rather than a default.
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        }
        String realmGet$sku_no = ((ProductBeanRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        }
        // Primitive fields have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_weighingIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_weighing(), false);
        String realmGet$thumbnail_pic = ((ProductBeanRealmProxyInterface) object).realmGet$thumbnail_pic();
        if (realmGet$thumbnail_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnail_picIndex, rowIndex, realmGet$thumbnail_pic, false);
        }
        String realmGet$bmiddle_pic = ((ProductBeanRealmProxyInterface) object).realmGet$bmiddle_pic();
        if (realmGet$bmiddle_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bmiddle_picIndex, rowIndex, realmGet$bmiddle_pic, false);
        }
        String realmGet$original_pic = ((ProductBeanRealmProxyInterface) object).realmGet$original_pic();
        if (realmGet$original_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.original_picIndex, rowIndex, realmGet$original_pic, false);
        }
        String realmGet$stripe_code = ((ProductBeanRealmProxyInterface) object).realmGet$stripe_code();
        if (realmGet$stripe_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stripe_codeIndex, rowIndex, realmGet$stripe_code, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.product_depositIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$product_deposit(), false);
        String realmGet$type_id = ((ProductBeanRealmProxyInterface) object).realmGet$type_id();
        if (realmGet$type_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
        }
        String realmGet$long_id = ((ProductBeanRealmProxyInterface) object).realmGet$long_id();
        if (realmGet$long_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
        }
        String realmGet$is_agent = ((ProductBeanRealmProxyInterface) object).realmGet$is_agent();
        if (realmGet$is_agent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
        }
        String realmGet$unit_cost = ((ProductBeanRealmProxyInterface) object).realmGet$unit_cost();
        if (realmGet$unit_cost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_costIndex, rowIndex, realmGet$unit_cost, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_retail_price(), false);
        String realmGet$unit = ((ProductBeanRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        }
        String realmGet$unit_decimal = ((ProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
        if (realmGet$unit_decimal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
        // The int from realmGet$is_open_multi_unit widens to the long that nativeSetLong takes.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
        String realmGet$unit_group_name = ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
        if (realmGet$unit_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
        }
        String realmGet$usually_unit_accuracy = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
        if (realmGet$usually_unit_accuracy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
        String realmGet$usually_unit_name = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
        if (realmGet$usually_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, column info and key column are resolved once for the whole
     * iterator, then each object is written as in the single-object insert. Each element is cast
     * to ProductBean, so an element of another model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProductBean.class);
        long tableNativePtr = table.getNativePtr();
        ProductBeanColumnInfo columnInfo = (ProductBeanColumnInfo) realm.getSchema().getColumnInfo(ProductBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (ProductBean) objects.next();
            // Objects already in the cache, whether written earlier in this loop or by another
            // call sharing the map, are skipped. The same instance passed twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this Realm file records its existing row and the
                        // loop moves on to the next element.
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                }
                String primaryKeyValue = ((ProductBeanRealmProxyInterface) object).realmGet$sku_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                } else {
                    // As in the single insert, a key already present goes to
                    // throwDuplicatePrimaryKeyException rather than being overwritten. Rows
                    // written for earlier elements stay in place.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$sku_name = ((ProductBeanRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                }
                String realmGet$sku_no = ((ProductBeanRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_weighingIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_weighing(), false);
                String realmGet$thumbnail_pic = ((ProductBeanRealmProxyInterface) object).realmGet$thumbnail_pic();
                if (realmGet$thumbnail_pic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnail_picIndex, rowIndex, realmGet$thumbnail_pic, false);
                }
                String realmGet$bmiddle_pic = ((ProductBeanRealmProxyInterface) object).realmGet$bmiddle_pic();
                if (realmGet$bmiddle_pic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bmiddle_picIndex, rowIndex, realmGet$bmiddle_pic, false);
                }
                String realmGet$original_pic = ((ProductBeanRealmProxyInterface) object).realmGet$original_pic();
                if (realmGet$original_pic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.original_picIndex, rowIndex, realmGet$original_pic, false);
                }
                String realmGet$stripe_code = ((ProductBeanRealmProxyInterface) object).realmGet$stripe_code();
                if (realmGet$stripe_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stripe_codeIndex, rowIndex, realmGet$stripe_code, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.product_depositIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$product_deposit(), false);
                String realmGet$type_id = ((ProductBeanRealmProxyInterface) object).realmGet$type_id();
                if (realmGet$type_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
                }
                String realmGet$long_id = ((ProductBeanRealmProxyInterface) object).realmGet$long_id();
                if (realmGet$long_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
                }
                String realmGet$is_agent = ((ProductBeanRealmProxyInterface) object).realmGet$is_agent();
                if (realmGet$is_agent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
                }
                String realmGet$unit_cost = ((ProductBeanRealmProxyInterface) object).realmGet$unit_cost();
                if (realmGet$unit_cost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_costIndex, rowIndex, realmGet$unit_cost, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_retail_price(), false);
                String realmGet$unit = ((ProductBeanRealmProxyInterface) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                }
                String realmGet$unit_decimal = ((ProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
                if (realmGet$unit_decimal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
                String realmGet$unit_group_name = ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
                if (realmGet$unit_group_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
                }
                String realmGet$usually_unit_accuracy = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
                if (realmGet$usually_unit_accuracy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
                String realmGet$usually_unit_name = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
                if (realmGet$usually_unit_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * being reported. Every column is written, nulls included, so the row ends up holding exactly
     * the object's values.
     */
    public static long insertOrUpdate(Realm realm, ProductBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ProductBean.class);
        long tableNativePtr = table.getNativePtr();
        ProductBeanColumnInfo columnInfo = (ProductBeanColumnInfo) realm.getSchema().getColumnInfo(ProductBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ProductBeanRealmProxyInterface) object).realmGet$sku_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A match falls through and is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$sku_name = ((ProductBeanRealmProxyInterface) object).realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            // Writing null explicitly matters here: if the row held sku_name Tea and the object's
            // sku_name is null, the column becomes null rather than keeping Tea.
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$sku_no = ((ProductBeanRealmProxyInterface) object).realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_weighingIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_weighing(), false);
        String realmGet$thumbnail_pic = ((ProductBeanRealmProxyInterface) object).realmGet$thumbnail_pic();
        if (realmGet$thumbnail_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnail_picIndex, rowIndex, realmGet$thumbnail_pic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnail_picIndex, rowIndex, false);
        }
        String realmGet$bmiddle_pic = ((ProductBeanRealmProxyInterface) object).realmGet$bmiddle_pic();
        if (realmGet$bmiddle_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bmiddle_picIndex, rowIndex, realmGet$bmiddle_pic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bmiddle_picIndex, rowIndex, false);
        }
        String realmGet$original_pic = ((ProductBeanRealmProxyInterface) object).realmGet$original_pic();
        if (realmGet$original_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.original_picIndex, rowIndex, realmGet$original_pic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.original_picIndex, rowIndex, false);
        }
        String realmGet$stripe_code = ((ProductBeanRealmProxyInterface) object).realmGet$stripe_code();
        if (realmGet$stripe_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stripe_codeIndex, rowIndex, realmGet$stripe_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stripe_codeIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.product_depositIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$product_deposit(), false);
        String realmGet$type_id = ((ProductBeanRealmProxyInterface) object).realmGet$type_id();
        if (realmGet$type_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.type_idIndex, rowIndex, false);
        }
        String realmGet$long_id = ((ProductBeanRealmProxyInterface) object).realmGet$long_id();
        if (realmGet$long_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.long_idIndex, rowIndex, false);
        }
        String realmGet$is_agent = ((ProductBeanRealmProxyInterface) object).realmGet$is_agent();
        if (realmGet$is_agent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_agentIndex, rowIndex, false);
        }
        String realmGet$unit_cost = ((ProductBeanRealmProxyInterface) object).realmGet$unit_cost();
        if (realmGet$unit_cost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_costIndex, rowIndex, realmGet$unit_cost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_costIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_retail_price(), false);
        String realmGet$unit = ((ProductBeanRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        String realmGet$unit_decimal = ((ProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
        if (realmGet$unit_decimal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
        String realmGet$unit_group_name = ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
        if (realmGet$unit_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, false);
        }
        String realmGet$usually_unit_accuracy = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
        if (realmGet$usually_unit_accuracy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
        String realmGet$usually_unit_name = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
        if (realmGet$usually_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It resolves the table, column info and key column once, then
     * upserts each element that is not already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProductBean.class);
        long tableNativePtr = table.getNativePtr();
        ProductBeanColumnInfo columnInfo = (ProductBeanColumnInfo) realm.getSchema().getColumnInfo(ProductBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (ProductBean) objects.next();
            // Skipping cached objects means an instance listed twice is upserted once. Two
            // distinct objects with the same key are both applied, and the later one's values
            // remain.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                }
                String primaryKeyValue = ((ProductBeanRealmProxyInterface) object).realmGet$sku_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A second object whose key was already seen in this loop finds the row made for
                // the first one and overwrites it.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$sku_name = ((ProductBeanRealmProxyInterface) object).realmGet$sku_name();
                if (realmGet$sku_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                }
                String realmGet$sku_no = ((ProductBeanRealmProxyInterface) object).realmGet$sku_no();
                if (realmGet$sku_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_weighingIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_weighing(), false);
                String realmGet$thumbnail_pic = ((ProductBeanRealmProxyInterface) object).realmGet$thumbnail_pic();
                if (realmGet$thumbnail_pic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnail_picIndex, rowIndex, realmGet$thumbnail_pic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnail_picIndex, rowIndex, false);
                }
                String realmGet$bmiddle_pic = ((ProductBeanRealmProxyInterface) object).realmGet$bmiddle_pic();
                if (realmGet$bmiddle_pic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bmiddle_picIndex, rowIndex, realmGet$bmiddle_pic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bmiddle_picIndex, rowIndex, false);
                }
                String realmGet$original_pic = ((ProductBeanRealmProxyInterface) object).realmGet$original_pic();
                if (realmGet$original_pic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.original_picIndex, rowIndex, realmGet$original_pic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.original_picIndex, rowIndex, false);
                }
                String realmGet$stripe_code = ((ProductBeanRealmProxyInterface) object).realmGet$stripe_code();
                if (realmGet$stripe_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stripe_codeIndex, rowIndex, realmGet$stripe_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stripe_codeIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.product_depositIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$product_deposit(), false);
                String realmGet$type_id = ((ProductBeanRealmProxyInterface) object).realmGet$type_id();
                if (realmGet$type_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.type_idIndex, rowIndex, false);
                }
                String realmGet$long_id = ((ProductBeanRealmProxyInterface) object).realmGet$long_id();
                if (realmGet$long_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.long_idIndex, rowIndex, false);
                }
                String realmGet$is_agent = ((ProductBeanRealmProxyInterface) object).realmGet$is_agent();
                if (realmGet$is_agent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_agentIndex, rowIndex, false);
                }
                String realmGet$unit_cost = ((ProductBeanRealmProxyInterface) object).realmGet$unit_cost();
                if (realmGet$unit_cost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_costIndex, rowIndex, realmGet$unit_cost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unit_costIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_retail_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_retail_price(), false);
                String realmGet$unit = ((ProductBeanRealmProxyInterface) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
                }
                String realmGet$unit_decimal = ((ProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
                if (realmGet$unit_decimal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
                String realmGet$unit_group_name = ((ProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
                if (realmGet$unit_group_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, false);
                }
                String realmGet$usually_unit_accuracy = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
                if (realmGet$usually_unit_accuracy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
                String realmGet$usually_unit_name = ((ProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
                if (realmGet$usually_unit_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged ProductBean holding the current column values of realmObject. The cache
     * maps each source to its copy and to the shallowest depth at which that copy was made, so
     * repeated visits within one detach operation share a single copy. Past maxDepth, or for a
     * null source, it returns null.
     */
    public static ProductBean createDetachedCopy(ProductBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies the object and a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProductBean unmanagedObject;
        if (cachedObject == null) {
            // First copy of this object: create it and remember it.
            unmanagedObject = new ProductBean();
            // Recorded before the fields are copied, together with the depth at which this copy
            // was made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cache object if we have already created a copy of this parent.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth is returned untouched. For example,
                // a copy made at depth 1 is reused for a request at depth 2.
                return (ProductBean) cachedObject.object;
            }
            // Reuse the cached object and update minDepth.
            unmanagedObject = (ProductBean) cachedObject.object;
            // A copy first made at depth 2 and requested again at depth 1 is refilled below and
            // marked with depth 1.
            cachedObject.minDepth = currentDepth;
        }
        // Copy of all fields.
        ProductBeanRealmProxyInterface unmanagedCopy = (ProductBeanRealmProxyInterface) unmanagedObject;
        ProductBeanRealmProxyInterface realmSource = (ProductBeanRealmProxyInterface) realmObject;
        // The key is copied as well. unmanagedCopy is a plain ProductBean, so this call reaches
        // ProductBean's own setter rather than the proxy's, which would refuse it.
        unmanagedCopy.realmSet$sku_id(realmSource.realmGet$sku_id());
        unmanagedCopy.realmSet$sku_name(realmSource.realmGet$sku_name());
        unmanagedCopy.realmSet$sku_no(realmSource.realmGet$sku_no());
        unmanagedCopy.realmSet$is_weighing(realmSource.realmGet$is_weighing());
        unmanagedCopy.realmSet$thumbnail_pic(realmSource.realmGet$thumbnail_pic());
        unmanagedCopy.realmSet$bmiddle_pic(realmSource.realmGet$bmiddle_pic());
        unmanagedCopy.realmSet$original_pic(realmSource.realmGet$original_pic());
        unmanagedCopy.realmSet$stripe_code(realmSource.realmGet$stripe_code());
        unmanagedCopy.realmSet$product_deposit(realmSource.realmGet$product_deposit());
        unmanagedCopy.realmSet$type_id(realmSource.realmGet$type_id());
        unmanagedCopy.realmSet$long_id(realmSource.realmGet$long_id());
        unmanagedCopy.realmSet$is_agent(realmSource.realmGet$is_agent());
        unmanagedCopy.realmSet$unit_cost(realmSource.realmGet$unit_cost());
        unmanagedCopy.realmSet$retail_price(realmSource.realmGet$retail_price());
        unmanagedCopy.realmSet$usually_retail_price(realmSource.realmGet$usually_retail_price());
        unmanagedCopy.realmSet$unit(realmSource.realmGet$unit());
        unmanagedCopy.realmSet$unit_decimal(realmSource.realmGet$unit_decimal());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$usually_price(realmSource.realmGet$usually_price());
        unmanagedCopy.realmSet$old_price(realmSource.realmGet$old_price());
        unmanagedCopy.realmSet$usually_old_price(realmSource.realmGet$usually_old_price());
        unmanagedCopy.realmSet$is_open_multi_unit(realmSource.realmGet$is_open_multi_unit());
        unmanagedCopy.realmSet$unit_group_id(realmSource.realmGet$unit_group_id());
        unmanagedCopy.realmSet$unit_group_name(realmSource.realmGet$unit_group_name());
        unmanagedCopy.realmSet$usually_unit_accuracy(realmSource.realmGet$usually_unit_accuracy());
        unmanagedCopy.realmSet$usually_unit_exchange_rate(realmSource.realmGet$usually_unit_exchange_rate());
        unmanagedCopy.realmSet$usually_unit_id(realmSource.realmGet$usually_unit_id());
        unmanagedCopy.realmSet$usually_unit_name(realmSource.realmGet$usually_unit_name());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject except sku_id with the values of
     * newObject, and returns realmObject. The key is left alone because copyOrUpdate found this
     * row through newObject's key, so both already share it.
     */
    static ProductBean update(Realm realm, ProductBean realmObject, ProductBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ProductBeanRealmProxyInterface realmObjectTarget = (ProductBeanRealmProxyInterface) realmObject;
        ProductBeanRealmProxyInterface realmObjectSource = (ProductBeanRealmProxyInterface) newObject;
        // Writes go through the managed setters, so a null string in newObject clears the stored
        // value, and each call checks the Realm's validity.
        realmObjectTarget.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
        realmObjectTarget.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
        realmObjectTarget.realmSet$is_weighing(realmObjectSource.realmGet$is_weighing());
        realmObjectTarget.realmSet$thumbnail_pic(realmObjectSource.realmGet$thumbnail_pic());
        realmObjectTarget.realmSet$bmiddle_pic(realmObjectSource.realmGet$bmiddle_pic());
        realmObjectTarget.realmSet$original_pic(realmObjectSource.realmGet$original_pic());
        realmObjectTarget.realmSet$stripe_code(realmObjectSource.realmGet$stripe_code());
        realmObjectTarget.realmSet$product_deposit(realmObjectSource.realmGet$product_deposit());
        realmObjectTarget.realmSet$type_id(realmObjectSource.realmGet$type_id());
        realmObjectTarget.realmSet$long_id(realmObjectSource.realmGet$long_id());
        realmObjectTarget.realmSet$is_agent(realmObjectSource.realmGet$is_agent());
        realmObjectTarget.realmSet$unit_cost(realmObjectSource.realmGet$unit_cost());
        realmObjectTarget.realmSet$retail_price(realmObjectSource.realmGet$retail_price());
        realmObjectTarget.realmSet$usually_retail_price(realmObjectSource.realmGet$usually_retail_price());
        realmObjectTarget.realmSet$unit(realmObjectSource.realmGet$unit());
        realmObjectTarget.realmSet$unit_decimal(realmObjectSource.realmGet$unit_decimal());
        realmObjectTarget.realmSet$price(realmObjectSource.realmGet$price());
        realmObjectTarget.realmSet$usually_price(realmObjectSource.realmGet$usually_price());
        realmObjectTarget.realmSet$old_price(realmObjectSource.realmGet$old_price());
        realmObjectTarget.realmSet$usually_old_price(realmObjectSource.realmGet$usually_old_price());
        realmObjectTarget.realmSet$is_open_multi_unit(realmObjectSource.realmGet$is_open_multi_unit());
        realmObjectTarget.realmSet$unit_group_id(realmObjectSource.realmGet$unit_group_id());
        realmObjectTarget.realmSet$unit_group_name(realmObjectSource.realmGet$unit_group_name());
        realmObjectTarget.realmSet$usually_unit_accuracy(realmObjectSource.realmGet$usually_unit_accuracy());
        realmObjectTarget.realmSet$usually_unit_exchange_rate(realmObjectSource.realmGet$usually_unit_exchange_rate());
        realmObjectTarget.realmSet$usually_unit_id(realmObjectSource.realmGet$usually_unit_id());
        realmObjectTarget.realmSet$usually_unit_name(realmObjectSource.realmGet$usually_unit_name());
        return realmObject;
    }

    /**
     * Lists every field in schema order as name:value pairs in braces, for example ProductBean =
     * proxy[{sku_id:A1},{sku_name:null},...]. Null strings print as null. An object that is no
     * longer valid prints Invalid object instead, so no column is read from an invalid row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductBean = proxy[");
        stringBuilder.append("{sku_id:");
        // Each nullable string getter is called twice, once for the null test and once for the
        // value, so each field is read from the row twice.
        stringBuilder.append(realmGet$sku_id() != null ? realmGet$sku_id() : "null");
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
        stringBuilder.append("{is_weighing:");
        // Primitive values are appended directly, with no null case.
        stringBuilder.append(realmGet$is_weighing());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail_pic:");
        stringBuilder.append(realmGet$thumbnail_pic() != null ? realmGet$thumbnail_pic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bmiddle_pic:");
        stringBuilder.append(realmGet$bmiddle_pic() != null ? realmGet$bmiddle_pic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{original_pic:");
        stringBuilder.append(realmGet$original_pic() != null ? realmGet$original_pic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stripe_code:");
        stringBuilder.append(realmGet$stripe_code() != null ? realmGet$stripe_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_deposit:");
        stringBuilder.append(realmGet$product_deposit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type_id:");
        stringBuilder.append(realmGet$type_id() != null ? realmGet$type_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{long_id:");
        stringBuilder.append(realmGet$long_id() != null ? realmGet$long_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_agent:");
        stringBuilder.append(realmGet$is_agent() != null ? realmGet$is_agent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit_cost:");
        stringBuilder.append(realmGet$unit_cost() != null ? realmGet$unit_cost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retail_price:");
        stringBuilder.append(realmGet$retail_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_retail_price:");
        stringBuilder.append(realmGet$usually_retail_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit:");
        stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit_decimal:");
        stringBuilder.append(realmGet$unit_decimal() != null ? realmGet$unit_decimal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_price:");
        stringBuilder.append(realmGet$usually_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{old_price:");
        stringBuilder.append(realmGet$old_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_old_price:");
        stringBuilder.append(realmGet$usually_old_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_open_multi_unit:");
        stringBuilder.append(realmGet$is_open_multi_unit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit_group_id:");
        stringBuilder.append(realmGet$unit_group_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit_group_name:");
        stringBuilder.append(realmGet$unit_group_name() != null ? realmGet$unit_group_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_unit_accuracy:");
        stringBuilder.append(realmGet$usually_unit_accuracy() != null ? realmGet$usually_unit_accuracy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_unit_exchange_rate:");
        stringBuilder.append(realmGet$usually_unit_exchange_rate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_unit_id:");
        stringBuilder.append(realmGet$usually_unit_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usually_unit_name:");
        stringBuilder.append(realmGet$usually_unit_name() != null ? realmGet$usually_unit_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so other code can reach this object's Realm and row. copyOrUpdate
     * and insert use it to check whether an object is already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes storage identity, not field values: the Realm file path, the table name and the row
     * index. Two proxies for the same row hash alike even when created separately.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and mixes in each part by multiplying the running result by 31 before
        // adding. A null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves. For row 5 the
        // high half is 0, so it adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal means the same stored row: same class, same Realm file path, same table name and same
     * row index. Field values are never compared, so two rows with identical data are not equal.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain ProductBean never equals a proxy, even with the
        // same values.
        if (o == null || getClass() != o.getClass()) return false;
            ProductBeanRealmProxy aProductBean = (ProductBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aProductBean.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, while a null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProductBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table, so matching indices in different
        // files or tables are not enough.
        if (proxyState.getRow$realm().getIndex() != aProductBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the name of the table holding ProductBean rows, which is the model name with a
     * class_ prefix.
     */
    public static String getTableName() {
        return "class_ProductBean";
    }

}
