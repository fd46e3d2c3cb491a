/*
 * Maps CartProductBean objects onto rows of a Realm table with 31 columns: 13 nullable strings, 12
 * doubles, 3 booleans and 3 integers. Column positions are resolved once into
 * CartProductBeanColumnInfo. Each proxy instance then reads and writes its own row through those
 * positions via proxyState, which realm$injectObjectContext fills from BaseRealm.objectContext.
 * Static helpers bring data in: JSON objects and streams are parsed field by field, unmanaged
 * beans are copied into new managed rows, and insert or insertOrUpdate write straight to the
 * native table while mapping each source object to its row index in a cache. createDetachedCopy
 * takes data back out into unmanaged beans. Equality and hashing use the Realm path, table name
 * and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;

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
 * Extends the bean so a managed object can be passed wherever a CartProductBean is expected, while
 * every field access goes to the database row instead of state held in the object. columnInfo and
 * proxyState are both null until realm$injectObjectContext runs, and every accessor dereferences
 * them, so an instance is usable only after that injection.
 */
public class CartProductBeanRealmProxy extends CartProductBean
        implements RealmObjectProxy, CartProductBeanRealmProxyInterface {

    /**
     * Caches the column index of each persisted field for one schema, so an accessor finds its
     * column with a field read instead of a lookup by name on every call. Each long holds the
     * value that addColumnDetails returned for the matching property name. A new persisted
     * property needs a field here, a line in the schema constructor and a line in copy, or its
     * index keeps the default 0.
     */
    static final class CartProductBeanColumnInfo extends ColumnInfo {
        /**
         * Index fields are set only by the schema constructor or copied by copy; nothing else in
         * this class writes them.
         */
        long product_idIndex;
        long type_idIndex;
        long long_idIndex;
        long nameIndex;
        long product_nameIndex;
        long product_noIndex;
        long amountIndex;
        long numIndex;
        long isWeighingProductIndex;
        long weightIndex;
        long isSelfSetGiftIndex;
        long sourceEntryIdIndex;
        long is_agentIndex;
        long retail_priceIndex;
        long bakPriceIndex;
        long unit_costIndex;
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
        long isFreeIndex;
        /**
         * Last index field; counted, there are 31 of them, the same number passed to super(31)
         * below.
         */
        long product_despositIndex;

        /**
         * Resolves the indices against the live schema rather than the expected one, so they
         * reflect the actual table. The base receives the column count 31, which matches the 31
         * addColumnDetails calls below. The property names must match those in
         * createExpectedObjectSchemaInfo and FIELD_NAMES letter for letter.
         */
        CartProductBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(31);
            // Looked up by the class name CartProductBean, while getTableName reports
            // class_CartProductBean for the underlying table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CartProductBean");
            this.product_idIndex = addColumnDetails("product_id", objectSchemaInfo);
            this.type_idIndex = addColumnDetails("type_id", objectSchemaInfo);
            this.long_idIndex = addColumnDetails("long_id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.product_nameIndex = addColumnDetails("product_name", objectSchemaInfo);
            this.product_noIndex = addColumnDetails("product_no", objectSchemaInfo);
            this.amountIndex = addColumnDetails("amount", objectSchemaInfo);
            this.numIndex = addColumnDetails("num", objectSchemaInfo);
            this.isWeighingProductIndex = addColumnDetails("isWeighingProduct", objectSchemaInfo);
            this.weightIndex = addColumnDetails("weight", objectSchemaInfo);
            this.isSelfSetGiftIndex = addColumnDetails("isSelfSetGift", objectSchemaInfo);
            this.sourceEntryIdIndex = addColumnDetails("sourceEntryId", objectSchemaInfo);
            this.is_agentIndex = addColumnDetails("is_agent", objectSchemaInfo);
            this.retail_priceIndex = addColumnDetails("retail_price", objectSchemaInfo);
            this.bakPriceIndex = addColumnDetails("bakPrice", objectSchemaInfo);
            this.unit_costIndex = addColumnDetails("unit_cost", objectSchemaInfo);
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
            this.isFreeIndex = addColumnDetails("isFree", objectSchemaInfo);
            this.product_despositIndex = addColumnDetails("product_desposit", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base constructor receives the mutable flag, and copy(src, this)
         * then moves all 31 indices across, so the new instance starts with exactly the column
         * positions of src.
         */
        CartProductBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance built by the copy constructor, with the requested mutability
         * and the same indices as this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CartProductBeanColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CartProductBeanColumnInfo src = (CartProductBeanColumnInfo) rawSrc;
            final CartProductBeanColumnInfo dst = (CartProductBeanColumnInfo) rawDst;
            dst.product_idIndex = src.product_idIndex;
            dst.type_idIndex = src.type_idIndex;
            dst.long_idIndex = src.long_idIndex;
            dst.nameIndex = src.nameIndex;
            dst.product_nameIndex = src.product_nameIndex;
            dst.product_noIndex = src.product_noIndex;
            dst.amountIndex = src.amountIndex;
            dst.numIndex = src.numIndex;
            dst.isWeighingProductIndex = src.isWeighingProductIndex;
            dst.weightIndex = src.weightIndex;
            dst.isSelfSetGiftIndex = src.isSelfSetGiftIndex;
            dst.sourceEntryIdIndex = src.sourceEntryIdIndex;
            dst.is_agentIndex = src.is_agentIndex;
            dst.retail_priceIndex = src.retail_priceIndex;
            dst.bakPriceIndex = src.bakPriceIndex;
            dst.unit_costIndex = src.unit_costIndex;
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
            dst.isFreeIndex = src.isFreeIndex;
            dst.product_despositIndex = src.product_despositIndex;
        }
    }

    /**
     * Built once during class initialisation from constants and shared by every caller of
     * getExpectedObjectSchemaInfo; it describes the layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions for this instance, taken from the object context on injection; null until
     * realm$injectObjectContext runs.
     */
    private CartProductBeanColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields for this instance.
     * Every accessor goes through it, and a non-null value also marks that injection has already
     * happened.
     */
    private ProxyState<CartProductBean> proxyState;

    /**
     * Package-private, so instances are created only from within io.realm. The call marks
     * construction finished. From then on setters leave the isUnderConstruction branch and write
     * through the row after a validity check. proxyState must already be set when this runs, or
     * the call throws NullPointerException.
     */
    CartProductBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to a row using the values in BaseRealm.objectContext: column info, Realm,
     * row, whether default values are accepted, and which fields are excluded. The early return
     * makes a second call do nothing, so a proxy keeps the row it was first given even if the
     * context later holds a different one.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must be filled in before this call. The cast on the next line assumes its
        // column info belongs to CartProductBean and throws ClassCastException otherwise.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CartProductBeanColumnInfo) context.getColumnInfo();
        // columnInfo is assigned before ProxyState is created and filled, because every accessor
        // needs both.
        this.proxyState = new ProxyState<CartProductBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the product_id string from the bound row. checkIfValid runs first, so a read on a
     * Realm that can no longer be used throws instead of touching the row. A null stored in this
     * nullable column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$product_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.product_idIndex);
    }

    /**
     * Takes one of two paths. While the object is still under construction, a write is kept only
     * if the context allowed default values, and it goes straight to the table; otherwise it is
     * dropped silently. After construction, the Realm is checked and the row is updated directly.
     * In both paths a null value clears the column with setNull, so setString never receives null.
     */
    public void realmSet$product_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, the write is discarded. For example, a value
            // assigned during construction of an object created with acceptDefaultValue false
            // never reaches the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The under-construction path addresses the table by the row's index and passes true
            // as the final flag, which marks these writes as default values. The normal path below
            // goes through the Row and does not set that flag.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.product_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.product_idIndex, row.getIndex(), value, true);
            return;
        }
        // Writes made after construction are checked against the Realm first, so a write after the
        // Realm has become unusable fails before it reaches the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.product_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.product_idIndex, (String) value);
    }

    /**
     * Returns null when no type_id was stored, because the column is nullable; callers must check
     * for null before using the text.
     */
    @SuppressWarnings("cast")
    public String realmGet$type_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.type_idIndex);
    }

    /**
     * Same two-path logic as realmSet$product_id. Null is allowed in both paths because the schema
     * does not mark type_id as required.
     */
    public void realmSet$type_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.type_idIndex, (String) value);
    }

    /**
     * long_id is held in a STRING column, so the value comes back as the stored text with no
     * conversion to a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$long_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.long_idIndex);
    }

    /**
     * Accepts any text, including text that is not numeric; no format check is made before the
     * value is stored.
     */
    public void realmSet$long_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.long_idIndex, (String) value);
    }

    /**
     * Reads the name column. It is stored separately from product_name, and this proxy does not
     * keep the two in step.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$product_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.product_nameIndex);
    }

    /**
     * After construction, a null value goes through setNull on the row, which is allowed because
     * the schema marks this column as nullable.
     */
    public void realmSet$product_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.product_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.product_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.product_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.product_nameIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$product_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.product_noIndex);
    }

    public void realmSet$product_no(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.product_noIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.product_noIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.product_noIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.product_noIndex, (String) value);
    }

    /**
     * amount is a DOUBLE column marked required in the schema, so there is no null branch;
     * getDouble returns the stored value, and the cast to double changes nothing.
     */
    @SuppressWarnings("cast")
    public double realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.amountIndex);
    }

    /**
     * A primitive double cannot be null, so unlike the string setters there is no setNull path.
     * The under-construction branch still drops the write when default values are not accepted.
     */
    public void realmSet$amount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.amountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.amountIndex, (double) value);
    }

    /**
     * num is stored as a double, not an integer, so a fractional value such as 1.5 reads back
     * exactly as it was written.
     */
    @SuppressWarnings("cast")
    public double realmGet$num() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.numIndex);
    }

    /**
     * Any double is written as given, including negative values and NaN; no range check is made
     * here.
     */
    public void realmSet$num(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.numIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.numIndex, (double) value);
    }

    /**
     * Required BOOLEAN column, so the result is always true or false and never absent.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isWeighingProduct() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isWeighingProductIndex);
    }

    /**
     * A Java boolean cannot be null, so the only condition checked is whether the object is still
     * under construction.
     */
    public void realmSet$isWeighingProduct(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isWeighingProductIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isWeighingProductIndex, (boolean) value);
    }

    /**
     * weight is stored separately from num; nothing in this proxy derives one from the other or
     * keeps them consistent.
     */
    @SuppressWarnings("cast")
    public double realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.weightIndex);
    }

    public void realmSet$weight(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.weightIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.weightIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isSelfSetGift() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSelfSetGiftIndex);
    }

    public void realmSet$isSelfSetGift(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSelfSetGiftIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSelfSetGiftIndex, (boolean) value);
    }

    /**
     * Nullable string column; a stored null is returned as null and not replaced with another
     * value.
     */
    @SuppressWarnings("cast")
    public String realmGet$sourceEntryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceEntryIdIndex);
    }

    public void realmSet$sourceEntryId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceEntryIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceEntryIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceEntryIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceEntryIdIndex, (String) value);
    }

    /**
     * is_agent is a STRING column while isWeighingProduct, isSelfSetGift and isFree are booleans,
     * so it is read back as text rather than as true or false.
     */
    @SuppressWarnings("cast")
    public String realmGet$is_agent() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_agentIndex);
    }

    /**
     * Stores the text exactly as given, so values such as "1" and "true" are kept as two different
     * strings.
     */
    public void realmSet$is_agent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.is_agentIndex, (String) value);
    }

    /**
     * One of six DOUBLE price columns (retail_price, bakPrice, price, usually_price, old_price,
     * usually_old_price). Each is read from its own index, and none is computed from another here.
     */
    @SuppressWarnings("cast")
    public double realmGet$retail_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.retail_priceIndex);
    }

    public void realmSet$retail_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.retail_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.retail_priceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$bakPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.bakPriceIndex);
    }

    public void realmSet$bakPrice(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.bakPriceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.bakPriceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$unit_cost() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.unit_costIndex);
    }

    public void realmSet$unit_cost(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.unit_costIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.unit_costIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitIndex);
    }

    public void realmSet$unit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.unitIndex, (String) value);
    }

    /**
     * unit_decimal is a string column, so no numeric conversion happens on read; null is allowed.
     */
    @SuppressWarnings("cast")
    public String realmGet$unit_decimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unit_decimalIndex);
    }

    public void realmSet$unit_decimal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.unit_decimalIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * Doubles are stored as binary floating point, so a value such as 0.1 reads back as the
     * nearest double rather than an exact decimal.
     */
    public void realmSet$price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$usually_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_priceIndex);
    }

    public void realmSet$usually_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_priceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$old_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.old_priceIndex);
    }

    public void realmSet$old_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.old_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.old_priceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$usually_old_price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_old_priceIndex);
    }

    public void realmSet$usually_old_price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_old_priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_old_priceIndex, (double) value);
    }

    /**
     * The INTEGER column is read as a long and narrowed to int. A stored value beyond the int
     * range wraps; for example 4294967297 becomes 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$is_open_multi_unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_open_multi_unitIndex);
    }

    /**
     * The int widens to long for setLong, so every int value is stored exactly; the (int) cast in
     * the normal path has no effect.
     */
    public void realmSet$is_open_multi_unit(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_open_multi_unitIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_open_multi_unitIndex, (int) value);
    }

    /**
     * Read as a full 64-bit long with no narrowing, unlike is_open_multi_unit.
     */
    @SuppressWarnings("cast")
    public long realmGet$unit_group_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.unit_group_idIndex);
    }

    public void realmSet$unit_group_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unit_group_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unit_group_idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$unit_group_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unit_group_nameIndex);
    }

    public void realmSet$unit_group_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.unit_group_nameIndex, (String) value);
    }

    /**
     * Kept as a string although usually_unit_exchange_rate and usually_unit_id are double and
     * long; the text is returned as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$usually_unit_accuracy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usually_unit_accuracyIndex);
    }

    public void realmSet$usually_unit_accuracy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.usually_unit_accuracyIndex, (String) value);
    }

    /**
     * Required DOUBLE. A row written by insert always has a value here, because primitive fields
     * are written unconditionally.
     */
    @SuppressWarnings("cast")
    public double realmGet$usually_unit_exchange_rate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.usually_unit_exchange_rateIndex);
    }

    public void realmSet$usually_unit_exchange_rate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_unit_exchange_rateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_unit_exchange_rateIndex, (double) value);
    }

    /**
     * Like unit_group_id, this is read as a full long, so ids above the int range are kept intact.
     */
    @SuppressWarnings("cast")
    public long realmGet$usually_unit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.usually_unit_idIndex);
    }

    public void realmSet$usually_unit_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.usually_unit_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.usually_unit_idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$usually_unit_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usually_unit_nameIndex);
    }

    public void realmSet$usually_unit_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
        proxyState.getRow$realm().setString(columnInfo.usually_unit_nameIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFreeIndex);
    }

    public void realmSet$isFree(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFreeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFreeIndex, (boolean) value);
    }

    /**
     * Last column in schema order. A field added after it needs matching entries in the column
     * info, the schema builder, FIELD_NAMES, toString, and every copy, insert and JSON routine in
     * this class.
     */
    @SuppressWarnings("cast")
    public double realmGet$product_desposit() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.product_despositIndex);
    }

    public void realmSet$product_desposit(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.product_despositIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.product_despositIndex, (double) value);
    }

    /**
     * Describes the expected table under the class name CartProductBean. Each call passes the
     * name, the field type and three flags: primary key, indexed and required. No property is a
     * primary key or indexed. The required flag is false for the 13 STRING columns and true for
     * all 18 DOUBLE, BOOLEAN and INTEGER ones. That is why only the string setters accept null,
     * and why both JSON readers reject null for every other field.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CartProductBean");
        builder.addPersistedProperty("product_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("long_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("product_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("product_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("amount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("num", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("isWeighingProduct", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("weight", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("isSelfSetGift", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("sourceEntryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_agent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("retail_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("bakPrice", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("unit_cost", RealmFieldType.DOUBLE, false, false, true);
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
        builder.addPersistedProperty("isFree", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("product_desposit", RealmFieldType.DOUBLE, false, false, true);
        // build produces the value held in expectedObjectSchemaInfo; this runs once, during class
        // initialisation.
        return builder.build();
    }

    /**
     * Returns the prebuilt description; every caller receives the same instance because it is
     * built only once.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column info by resolving the CartProductBean columns in the given schema; the
     * schema must contain that class for the lookup in the constructor to succeed.
     */
    public static CartProductBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CartProductBeanColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared read-only list; an attempt to add or remove names throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Property names in schema order, one for each of the 31 persisted fields; made unmodifiable
     * once in the static block so the list can be handed out without copying.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("product_id");
        fieldNames.add("type_id");
        fieldNames.add("long_id");
        fieldNames.add("name");
        fieldNames.add("product_name");
        fieldNames.add("product_no");
        fieldNames.add("amount");
        fieldNames.add("num");
        fieldNames.add("isWeighingProduct");
        fieldNames.add("weight");
        fieldNames.add("isSelfSetGift");
        fieldNames.add("sourceEntryId");
        fieldNames.add("is_agent");
        fieldNames.add("retail_price");
        fieldNames.add("bakPrice");
        fieldNames.add("unit_cost");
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
        fieldNames.add("isFree");
        fieldNames.add("product_desposit");
        // The backing ArrayList is referenced only inside this block, so after wrapping, the names
        // cannot change once class initialisation ends.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Creates a new managed object first, then applies only the keys present in json. A missing
     * key leaves its field as created. A JSON null clears a string field but throws
     * IllegalArgumentException for any of the 18 required fields. Keys are handled in schema
     * order, so when an exception is thrown, the fields before it are already written to the new
     * row.
     */
    public static CartProductBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // true asks for default values to be accepted while the object is being constructed, and
        // the empty list excludes no fields.
        final CartProductBean obj = realm.createObjectInternal(CartProductBean.class, true, Collections.<String>emptyList());
        final CartProductBeanRealmProxyInterface objProxy = (CartProductBeanRealmProxyInterface) obj;
        // For example, {"product_id":null} stores null in product_id, while a body with no
        // product_id key leaves that column untouched.
        if (json.has("product_id")) {
            if (json.isNull("product_id")) {
                objProxy.realmSet$product_id(null);
            } else {
                objProxy.realmSet$product_id((java.lang.String) json.getString("product_id"));
            }
        }
        if (json.has("type_id")) {
            if (json.isNull("type_id")) {
                objProxy.realmSet$type_id(null);
            } else {
                objProxy.realmSet$type_id((java.lang.String) json.getString("type_id"));
            }
        }
        if (json.has("long_id")) {
            if (json.isNull("long_id")) {
                objProxy.realmSet$long_id(null);
            } else {
                objProxy.realmSet$long_id((java.lang.String) json.getString("long_id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((java.lang.String) json.getString("name"));
            }
        }
        if (json.has("product_name")) {
            if (json.isNull("product_name")) {
                objProxy.realmSet$product_name(null);
            } else {
                objProxy.realmSet$product_name((java.lang.String) json.getString("product_name"));
            }
        }
        if (json.has("product_no")) {
            if (json.isNull("product_no")) {
                objProxy.realmSet$product_no(null);
            } else {
                objProxy.realmSet$product_no((java.lang.String) json.getString("product_no"));
            }
        }
        // Required numeric field: a JSON null throws before any value is read, so {"amount":null}
        // fails with the message below. A quoted number such as "2.5" is accepted, because
        // org.json getDouble converts numeric strings.
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
            } else {
                objProxy.realmSet$amount((double) json.getDouble("amount"));
            }
        }
        if (json.has("num")) {
            if (json.isNull("num")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num' to null.");
            } else {
                objProxy.realmSet$num((double) json.getDouble("num"));
            }
        }
        // getBoolean accepts a JSON boolean, and org.json also accepts the strings "true" and
        // "false" in any case; any other value throws JSONException.
        if (json.has("isWeighingProduct")) {
            if (json.isNull("isWeighingProduct")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWeighingProduct' to null.");
            } else {
                objProxy.realmSet$isWeighingProduct((boolean) json.getBoolean("isWeighingProduct"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'weight' to null.");
            } else {
                objProxy.realmSet$weight((double) json.getDouble("weight"));
            }
        }
        if (json.has("isSelfSetGift")) {
            if (json.isNull("isSelfSetGift")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfSetGift' to null.");
            } else {
                objProxy.realmSet$isSelfSetGift((boolean) json.getBoolean("isSelfSetGift"));
            }
        }
        if (json.has("sourceEntryId")) {
            if (json.isNull("sourceEntryId")) {
                objProxy.realmSet$sourceEntryId(null);
            } else {
                objProxy.realmSet$sourceEntryId((java.lang.String) json.getString("sourceEntryId"));
            }
        }
        if (json.has("is_agent")) {
            if (json.isNull("is_agent")) {
                objProxy.realmSet$is_agent(null);
            } else {
                objProxy.realmSet$is_agent((java.lang.String) json.getString("is_agent"));
            }
        }
        if (json.has("retail_price")) {
            if (json.isNull("retail_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'retail_price' to null.");
            } else {
                objProxy.realmSet$retail_price((double) json.getDouble("retail_price"));
            }
        }
        if (json.has("bakPrice")) {
            if (json.isNull("bakPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bakPrice' to null.");
            } else {
                objProxy.realmSet$bakPrice((double) json.getDouble("bakPrice"));
            }
        }
        if (json.has("unit_cost")) {
            if (json.isNull("unit_cost")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unit_cost' to null.");
            } else {
                objProxy.realmSet$unit_cost((double) json.getDouble("unit_cost"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                objProxy.realmSet$unit(null);
            } else {
                objProxy.realmSet$unit((java.lang.String) json.getString("unit"));
            }
        }
        if (json.has("unit_decimal")) {
            if (json.isNull("unit_decimal")) {
                objProxy.realmSet$unit_decimal(null);
            } else {
                objProxy.realmSet$unit_decimal((java.lang.String) json.getString("unit_decimal"));
            }
        }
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
        // getInt narrows a JSON number to int by truncation, so 2.9 is stored as 2.
        if (json.has("is_open_multi_unit")) {
            if (json.isNull("is_open_multi_unit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_open_multi_unit' to null.");
            } else {
                objProxy.realmSet$is_open_multi_unit((int) json.getInt("is_open_multi_unit"));
            }
        }
        // getLong reads the value at full 64-bit width, so ids above the int range are kept.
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
                objProxy.realmSet$unit_group_name((java.lang.String) json.getString("unit_group_name"));
            }
        }
        if (json.has("usually_unit_accuracy")) {
            if (json.isNull("usually_unit_accuracy")) {
                objProxy.realmSet$usually_unit_accuracy(null);
            } else {
                objProxy.realmSet$usually_unit_accuracy((java.lang.String) json.getString("usually_unit_accuracy"));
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
                objProxy.realmSet$usually_unit_name((java.lang.String) json.getString("usually_unit_name"));
            }
        }
        // isFree is required: {"isFree":null} throws, and false is not substituted as a default.
        if (json.has("isFree")) {
            if (json.isNull("isFree")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFree' to null.");
            } else {
                objProxy.realmSet$isFree((boolean) json.getBoolean("isFree"));
            }
        }
        if (json.has("product_desposit")) {
            if (json.isNull("product_desposit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'product_desposit' to null.");
            } else {
                objProxy.realmSet$product_desposit((double) json.getDouble("product_desposit"));
            }
        }
        // The returned object is managed by realm. Because Realm only allows objects to be created
        // and set inside a write transaction, the caller must have one open.
        return obj;
    }

    /**
     * Unlike the JSONObject path, this builds a plain unmanaged CartProductBean from the stream
     * and copies it into the Realm only at the end. No row exists until every field has been
     * parsed, so a failure part way through leaves the Realm unchanged. A name that appears twice
     * keeps its last value.
     */
    @SuppressWarnings("cast")
    public static CartProductBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CartProductBean obj = new CartProductBean();
        final CartProductBeanRealmProxyInterface objProxy = (CartProductBeanRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws
        // IllegalStateException otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("product_id")) {
                // peek inspects the next token without consuming it. A JSON null is consumed with
                // skipValue so the reader moves past it before the field is cleared.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$product_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$product_id(null);
                }
            } else if (name.equals("type_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type_id(null);
                }
            } else if (name.equals("long_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$long_id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$long_id(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("product_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$product_name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$product_name(null);
                }
            } else if (name.equals("product_no")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$product_no((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$product_no(null);
                }
            } else if (name.equals("amount")) {
                // For a required field the null is still consumed before the throw, leaving the
                // reader after this value. The exception ends parsing before anything has been
                // written to the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
                } else {
                    // nextDouble also accepts a quoted number such as "2.5" and throws
                    // NumberFormatException for any other string.
                    objProxy.realmSet$amount((double) reader.nextDouble());
                }
            } else if (name.equals("num")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'num' to null.");
                } else {
                    objProxy.realmSet$num((double) reader.nextDouble());
                }
            } else if (name.equals("isWeighingProduct")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isWeighingProduct' to null.");
                } else {
                    // nextBoolean accepts only a JSON true or false token. A quoted "true" throws
                    // IllegalStateException, which the JSONObject path would accept.
                    objProxy.realmSet$isWeighingProduct((boolean) reader.nextBoolean());
                }
            } else if (name.equals("weight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'weight' to null.");
                } else {
                    objProxy.realmSet$weight((double) reader.nextDouble());
                }
            } else if (name.equals("isSelfSetGift")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfSetGift' to null.");
                } else {
                    objProxy.realmSet$isSelfSetGift((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sourceEntryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sourceEntryId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sourceEntryId(null);
                }
            } else if (name.equals("is_agent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_agent((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_agent(null);
                }
            } else if (name.equals("retail_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'retail_price' to null.");
                } else {
                    objProxy.realmSet$retail_price((double) reader.nextDouble());
                }
            } else if (name.equals("bakPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bakPrice' to null.");
                } else {
                    objProxy.realmSet$bakPrice((double) reader.nextDouble());
                }
            } else if (name.equals("unit_cost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unit_cost' to null.");
                } else {
                    objProxy.realmSet$unit_cost((double) reader.nextDouble());
                }
            } else if (name.equals("unit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit(null);
                }
            } else if (name.equals("unit_decimal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_decimal((java.lang.String) reader.nextString());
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
                    // nextInt throws NumberFormatException when the token is not an exact int,
                    // such as 2.5 or a value above 2147483647, whereas the JSONObject path
                    // truncates.
                    objProxy.realmSet$is_open_multi_unit((int) reader.nextInt());
                }
            } else if (name.equals("unit_group_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unit_group_id' to null.");
                } else {
                    // nextLong accepts integral numbers and quoted integers; a fractional value
                    // such as 3.5 throws NumberFormatException.
                    objProxy.realmSet$unit_group_id((long) reader.nextLong());
                }
            } else if (name.equals("unit_group_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_group_name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_group_name(null);
                }
            } else if (name.equals("usually_unit_accuracy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_unit_accuracy((java.lang.String) reader.nextString());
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
                    objProxy.realmSet$usually_unit_name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usually_unit_name(null);
                }
            } else if (name.equals("isFree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFree' to null.");
                } else {
                    objProxy.realmSet$isFree((boolean) reader.nextBoolean());
                }
            } else if (name.equals("product_desposit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'product_desposit' to null.");
                } else {
                    objProxy.realmSet$product_desposit((double) reader.nextDouble());
                }
            } else {
                // A name that is not in the schema is skipped together with its whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace. copyToRealm then creates the managed row from the
        // unmanaged bean and returns the managed instance, not obj itself.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Decides whether a copy is needed. A proxy attached to a Realm on another thread is rejected.
     * One attached to a Realm at the same path is returned unchanged, so passing back an object
     * read from this Realm creates nothing new. Otherwise the cache is checked so one source
     * object maps to a single managed copy, and only then is copy called. A proxy bound to a Realm
     * at a different path on the same thread is copied like an unmanaged object.
     */
    public static CartProductBean copyOrUpdate(Realm realm, CartProductBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from the same file opened on
                // another thread throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this Realm, so the
                // caller gets back the very instance passed in.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object. An entry means this call chain already produced a
        // managed copy for it, and that copy is returned instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CartProductBean) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed object, records it in the cache, then copies all 31 fields through the
     * getters and setters. Values are read through the CartProductBeanRealmProxyInterface
     * accessors of whatever class newObject is.
     */
    public static CartProductBean copy(Realm realm, CartProductBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CartProductBean) cachedRealmObject;
        } else {
            // false means writes attempted while the new object is still under construction are
            // dropped; the field copy below runs after construction has finished, so those writes
            // do take effect.
            CartProductBean realmObject = realm.createObjectInternal(CartProductBean.class, false, Collections.<String>emptyList());
            // The cast works because createObjectInternal returns a proxy. Putting it in the cache
            // before the fields are copied means a repeat request for newObject returns this same
            // object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            CartProductBeanRealmProxyInterface realmObjectSource = (CartProductBeanRealmProxyInterface) newObject;
            CartProductBeanRealmProxyInterface realmObjectCopy = (CartProductBeanRealmProxyInterface) realmObject;
            // Each setter call checks the validity of the Realm first, so the whole copy requires
            // a Realm that is still usable.
            realmObjectCopy.realmSet$product_id(realmObjectSource.realmGet$product_id());
            realmObjectCopy.realmSet$type_id(realmObjectSource.realmGet$type_id());
            realmObjectCopy.realmSet$long_id(realmObjectSource.realmGet$long_id());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$product_name(realmObjectSource.realmGet$product_name());
            realmObjectCopy.realmSet$product_no(realmObjectSource.realmGet$product_no());
            realmObjectCopy.realmSet$amount(realmObjectSource.realmGet$amount());
            realmObjectCopy.realmSet$num(realmObjectSource.realmGet$num());
            realmObjectCopy.realmSet$isWeighingProduct(realmObjectSource.realmGet$isWeighingProduct());
            realmObjectCopy.realmSet$weight(realmObjectSource.realmGet$weight());
            realmObjectCopy.realmSet$isSelfSetGift(realmObjectSource.realmGet$isSelfSetGift());
            realmObjectCopy.realmSet$sourceEntryId(realmObjectSource.realmGet$sourceEntryId());
            realmObjectCopy.realmSet$is_agent(realmObjectSource.realmGet$is_agent());
            realmObjectCopy.realmSet$retail_price(realmObjectSource.realmGet$retail_price());
            realmObjectCopy.realmSet$bakPrice(realmObjectSource.realmGet$bakPrice());
            realmObjectCopy.realmSet$unit_cost(realmObjectSource.realmGet$unit_cost());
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
            realmObjectCopy.realmSet$isFree(realmObjectSource.realmGet$isFree());
            realmObjectCopy.realmSet$product_desposit(realmObjectSource.realmGet$product_desposit());
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the native table without creating a managed instance. If the
     * object is already managed by a Realm at the same path, its existing row index is returned
     * and nothing is written. Otherwise a new row is created and recorded in the cache, and each
     * field is set. Null strings are skipped, so the column keeps whatever the new row was created
     * with, while numbers and booleans are always written. Returns the row index.
     */
    public static long insert(Realm realm, CartProductBean object, Map<RealmModel,Long> cache) {
        // The shortcut needs all three parts of the test: the object is a proxy, it is bound to
        // some Realm, and that Realm's path equals this one's. Any other object, including a proxy
        // from a different file, gets a new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, native pointer and column info are fetched on every call; the batch overload
        // below fetches them once for all objects.
        Table table = realm.getTable(CartProductBean.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the Realm's schema, not from the object's proxy state, so this
        // works for unmanaged objects that have no columnInfo.
        CartProductBeanColumnInfo columnInfo = (CartProductBeanColumnInfo) realm.getSchema().getColumnInfo(CartProductBean.class);
        long rowIndex = OsObject.createRow(table);
        // The cache maps each source object to its row index; the batch overloads use it to write
        // each object only once.
        cache.put(object, rowIndex);
        String realmGet$product_id = ((CartProductBeanRealmProxyInterface) object).realmGet$product_id();
        // There is no else branch: a null string leaves this column as the new row had it, whereas
        // insertOrUpdate writes an explicit null.
        if (realmGet$product_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_idIndex, rowIndex, realmGet$product_id, false);
        }
        String realmGet$type_id = ((CartProductBeanRealmProxyInterface) object).realmGet$type_id();
        if (realmGet$type_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
        }
        String realmGet$long_id = ((CartProductBeanRealmProxyInterface) object).realmGet$long_id();
        if (realmGet$long_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
        }
        String realmGet$name = ((CartProductBeanRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$product_name = ((CartProductBeanRealmProxyInterface) object).realmGet$product_name();
        if (realmGet$product_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_nameIndex, rowIndex, realmGet$product_name, false);
        }
        String realmGet$product_no = ((CartProductBeanRealmProxyInterface) object).realmGet$product_no();
        if (realmGet$product_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_noIndex, rowIndex, realmGet$product_no, false);
        }
        // Primitive fields need no null check. The final false passes the default-value flag as
        // false, the opposite of the under-construction setters.
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$amount(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.numIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$num(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWeighingProductIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isWeighingProduct(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$weight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfSetGiftIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isSelfSetGift(), false);
        String realmGet$sourceEntryId = ((CartProductBeanRealmProxyInterface) object).realmGet$sourceEntryId();
        if (realmGet$sourceEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceEntryIdIndex, rowIndex, realmGet$sourceEntryId, false);
        }
        String realmGet$is_agent = ((CartProductBeanRealmProxyInterface) object).realmGet$is_agent();
        if (realmGet$is_agent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.bakPriceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$bakPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.unit_costIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_cost(), false);
        String realmGet$unit = ((CartProductBeanRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        }
        String realmGet$unit_decimal = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
        if (realmGet$unit_decimal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
        String realmGet$unit_group_name = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
        if (realmGet$unit_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
        }
        String realmGet$usually_unit_accuracy = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
        if (realmGet$usually_unit_accuracy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
        String realmGet$usually_unit_name = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
        if (realmGet$usually_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isFree(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.product_despositIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$product_desposit(), false);
        return rowIndex;
    }

    /**
     * Inserts every object the iterator yields, reusing one table, pointer and column info. An
     * object already in the cache is skipped, so an object listed twice, or one already written by
     * an earlier call sharing the cache, produces one row. For example, three unmanaged objects
     * where one is already cached at row 4 create two rows, and that entry stays 4. An empty
     * iterator creates no rows.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CartProductBean.class);
        long tableNativePtr = table.getNativePtr();
        CartProductBeanColumnInfo columnInfo = (CartProductBeanColumnInfo) realm.getSchema().getColumnInfo(CartProductBean.class);
        CartProductBean object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class.
            object = (CartProductBean) objects.next();
            // containsKey relies on the map's key equality. For proxies, equals and hashCode
            // compare path, table and row index, so two proxy instances for the same row count as
            // one key.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing index sends any later occurrence of this object down
                    // the skip path as well.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Reached only for objects that are neither in the cache nor managed at this path;
                // each one gets exactly one new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$product_id = ((CartProductBeanRealmProxyInterface) object).realmGet$product_id();
                if (realmGet$product_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_idIndex, rowIndex, realmGet$product_id, false);
                }
                String realmGet$type_id = ((CartProductBeanRealmProxyInterface) object).realmGet$type_id();
                if (realmGet$type_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
                }
                String realmGet$long_id = ((CartProductBeanRealmProxyInterface) object).realmGet$long_id();
                if (realmGet$long_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
                }
                String realmGet$name = ((CartProductBeanRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$product_name = ((CartProductBeanRealmProxyInterface) object).realmGet$product_name();
                if (realmGet$product_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_nameIndex, rowIndex, realmGet$product_name, false);
                }
                String realmGet$product_no = ((CartProductBeanRealmProxyInterface) object).realmGet$product_no();
                if (realmGet$product_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_noIndex, rowIndex, realmGet$product_no, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$amount(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.numIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$num(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWeighingProductIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isWeighingProduct(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$weight(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfSetGiftIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isSelfSetGift(), false);
                String realmGet$sourceEntryId = ((CartProductBeanRealmProxyInterface) object).realmGet$sourceEntryId();
                if (realmGet$sourceEntryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceEntryIdIndex, rowIndex, realmGet$sourceEntryId, false);
                }
                String realmGet$is_agent = ((CartProductBeanRealmProxyInterface) object).realmGet$is_agent();
                if (realmGet$is_agent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.bakPriceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$bakPrice(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.unit_costIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_cost(), false);
                String realmGet$unit = ((CartProductBeanRealmProxyInterface) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                }
                String realmGet$unit_decimal = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
                if (realmGet$unit_decimal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
                String realmGet$unit_group_name = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
                if (realmGet$unit_group_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
                }
                String realmGet$usually_unit_accuracy = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
                if (realmGet$usually_unit_accuracy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
                String realmGet$usually_unit_name = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
                if (realmGet$usually_unit_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isFree(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.product_despositIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$product_desposit(), false);
            }
        }
    }

    /**
     * Follows the same steps as the single-object insert, except that each null string is written
     * as an explicit null with nativeSetNull. It returns the existing row index for an object
     * already managed at this path, and otherwise the index of the row it creates.
     */
    public static long insertOrUpdate(Realm realm, CartProductBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CartProductBean.class);
        long tableNativePtr = table.getNativePtr();
        CartProductBeanColumnInfo columnInfo = (CartProductBeanColumnInfo) realm.getSchema().getColumnInfo(CartProductBean.class);
        // A new row is created here for each object that gets this far; no existing row is looked
        // up by any field value.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$product_id = ((CartProductBeanRealmProxyInterface) object).realmGet$product_id();
        if (realmGet$product_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_idIndex, rowIndex, realmGet$product_id, false);
        } else {
            // Explicit null: unlike insert, every string column is always written, so the result
            // does not depend on how the new row was first filled.
            Table.nativeSetNull(tableNativePtr, columnInfo.product_idIndex, rowIndex, false);
        }
        String realmGet$type_id = ((CartProductBeanRealmProxyInterface) object).realmGet$type_id();
        if (realmGet$type_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.type_idIndex, rowIndex, false);
        }
        String realmGet$long_id = ((CartProductBeanRealmProxyInterface) object).realmGet$long_id();
        if (realmGet$long_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.long_idIndex, rowIndex, false);
        }
        String realmGet$name = ((CartProductBeanRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$product_name = ((CartProductBeanRealmProxyInterface) object).realmGet$product_name();
        if (realmGet$product_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_nameIndex, rowIndex, realmGet$product_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.product_nameIndex, rowIndex, false);
        }
        String realmGet$product_no = ((CartProductBeanRealmProxyInterface) object).realmGet$product_no();
        if (realmGet$product_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_noIndex, rowIndex, realmGet$product_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.product_noIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$amount(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.numIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$num(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWeighingProductIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isWeighingProduct(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$weight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfSetGiftIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isSelfSetGift(), false);
        String realmGet$sourceEntryId = ((CartProductBeanRealmProxyInterface) object).realmGet$sourceEntryId();
        if (realmGet$sourceEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceEntryIdIndex, rowIndex, realmGet$sourceEntryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceEntryIdIndex, rowIndex, false);
        }
        String realmGet$is_agent = ((CartProductBeanRealmProxyInterface) object).realmGet$is_agent();
        if (realmGet$is_agent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_agentIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.bakPriceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$bakPrice(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.unit_costIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_cost(), false);
        String realmGet$unit = ((CartProductBeanRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        String realmGet$unit_decimal = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
        if (realmGet$unit_decimal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
        String realmGet$unit_group_name = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
        if (realmGet$unit_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, false);
        }
        String realmGet$usually_unit_accuracy = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
        if (realmGet$usually_unit_accuracy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
        String realmGet$usually_unit_name = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
        if (realmGet$usually_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isFree(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.product_despositIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$product_desposit(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert for cached and
     * already-managed objects, and null strings written as nulls. For example, an iterator
     * yielding a, b, a with an empty cache creates two rows; the second a is skipped because the
     * first one put it in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CartProductBean.class);
        long tableNativePtr = table.getNativePtr();
        CartProductBeanColumnInfo columnInfo = (CartProductBeanColumnInfo) realm.getSchema().getColumnInfo(CartProductBean.class);
        CartProductBean object = null;
        while (objects.hasNext()) {
            object = (CartProductBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$product_id = ((CartProductBeanRealmProxyInterface) object).realmGet$product_id();
                if (realmGet$product_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_idIndex, rowIndex, realmGet$product_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_idIndex, rowIndex, false);
                }
                String realmGet$type_id = ((CartProductBeanRealmProxyInterface) object).realmGet$type_id();
                if (realmGet$type_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.type_idIndex, rowIndex, realmGet$type_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.type_idIndex, rowIndex, false);
                }
                String realmGet$long_id = ((CartProductBeanRealmProxyInterface) object).realmGet$long_id();
                if (realmGet$long_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.long_idIndex, rowIndex, realmGet$long_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.long_idIndex, rowIndex, false);
                }
                String realmGet$name = ((CartProductBeanRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$product_name = ((CartProductBeanRealmProxyInterface) object).realmGet$product_name();
                if (realmGet$product_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_nameIndex, rowIndex, realmGet$product_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_nameIndex, rowIndex, false);
                }
                String realmGet$product_no = ((CartProductBeanRealmProxyInterface) object).realmGet$product_no();
                if (realmGet$product_no != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_noIndex, rowIndex, realmGet$product_no, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_noIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$amount(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.numIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$num(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWeighingProductIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isWeighingProduct(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$weight(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfSetGiftIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isSelfSetGift(), false);
                String realmGet$sourceEntryId = ((CartProductBeanRealmProxyInterface) object).realmGet$sourceEntryId();
                if (realmGet$sourceEntryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceEntryIdIndex, rowIndex, realmGet$sourceEntryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceEntryIdIndex, rowIndex, false);
                }
                String realmGet$is_agent = ((CartProductBeanRealmProxyInterface) object).realmGet$is_agent();
                if (realmGet$is_agent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_agentIndex, rowIndex, realmGet$is_agent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_agentIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.retail_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$retail_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.bakPriceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$bakPrice(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.unit_costIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_cost(), false);
                String realmGet$unit = ((CartProductBeanRealmProxyInterface) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
                }
                String realmGet$unit_decimal = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_decimal();
                if (realmGet$unit_decimal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, realmGet$unit_decimal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$old_price(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_old_priceIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_old_price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_id(), false);
                String realmGet$unit_group_name = ((CartProductBeanRealmProxyInterface) object).realmGet$unit_group_name();
                if (realmGet$unit_group_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, false);
                }
                String realmGet$usually_unit_accuracy = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_accuracy();
                if (realmGet$usually_unit_accuracy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, realmGet$usually_unit_accuracy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_id(), false);
                String realmGet$usually_unit_name = ((CartProductBeanRealmProxyInterface) object).realmGet$usually_unit_name();
                if (realmGet$usually_unit_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$isFree(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.product_despositIndex, rowIndex, ((CartProductBeanRealmProxyInterface) object).realmGet$product_desposit(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, respecting a depth limit and sharing copies through
     * the cache. Returns null when realmObject is null or currentDepth exceeds maxDepth, for
     * example depth 2 with maxDepth 1. A cached copy made at the same or a shallower depth is
     * returned as is. One made deeper is filled again and its minDepth lowered; for example, a
     * copy cached at 3 and requested at 1 is refreshed and minDepth becomes 1.
     */
    public static CartProductBean createDetachedCopy(CartProductBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CartProductBean unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new CartProductBean();
            // A new copy is cached with the current depth before its fields are filled, so any
            // later request for the same source during this detach gets the same instance.
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else {
            // currentDepth >= minDepth means this object was already copied at this depth or a
            // shallower one, so the existing copy is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (CartProductBean) cachedObject.object;
            }
            unmanagedObject = (CartProductBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Casting both objects to the proxy interface lets the same realmSet$ and realmGet$ calls
        // work on the unmanaged target and the managed source.
        CartProductBeanRealmProxyInterface unmanagedCopy = (CartProductBeanRealmProxyInterface) unmanagedObject;
        CartProductBeanRealmProxyInterface realmSource = (CartProductBeanRealmProxyInterface) realmObject;
        // All fields are copied because the class has only plain values and no links, so depth
        // decides only whether a copy is made, not how much of it is filled.
        unmanagedCopy.realmSet$product_id(realmSource.realmGet$product_id());
        unmanagedCopy.realmSet$type_id(realmSource.realmGet$type_id());
        unmanagedCopy.realmSet$long_id(realmSource.realmGet$long_id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$product_name(realmSource.realmGet$product_name());
        unmanagedCopy.realmSet$product_no(realmSource.realmGet$product_no());
        unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
        unmanagedCopy.realmSet$num(realmSource.realmGet$num());
        unmanagedCopy.realmSet$isWeighingProduct(realmSource.realmGet$isWeighingProduct());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$isSelfSetGift(realmSource.realmGet$isSelfSetGift());
        unmanagedCopy.realmSet$sourceEntryId(realmSource.realmGet$sourceEntryId());
        unmanagedCopy.realmSet$is_agent(realmSource.realmGet$is_agent());
        unmanagedCopy.realmSet$retail_price(realmSource.realmGet$retail_price());
        unmanagedCopy.realmSet$bakPrice(realmSource.realmGet$bakPrice());
        unmanagedCopy.realmSet$unit_cost(realmSource.realmGet$unit_cost());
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
        unmanagedCopy.realmSet$isFree(realmSource.realmGet$isFree());
        unmanagedCopy.realmSet$product_desposit(realmSource.realmGet$product_desposit());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid, so no row is read in that
     * case. Otherwise it lists the fields in schema order. For example, product_id "P1" and
     * type_id null make the text begin CartProductBean = proxy[{product_id:P1},{type_id:null},
     * with null strings printed as null and numbers in Java's default form, such as 2.0.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field becomes {name:value}, with commas between entries and a closing ] after the
        // last one. String fields are read twice, once for the null test and once to append.
        StringBuilder stringBuilder = new StringBuilder("CartProductBean = proxy[");
        stringBuilder.append("{product_id:");
        stringBuilder.append(realmGet$product_id() != null ? realmGet$product_id() : "null");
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
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_name:");
        stringBuilder.append(realmGet$product_name() != null ? realmGet$product_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_no:");
        stringBuilder.append(realmGet$product_no() != null ? realmGet$product_no() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num:");
        stringBuilder.append(realmGet$num());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWeighingProduct:");
        stringBuilder.append(realmGet$isWeighingProduct());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelfSetGift:");
        stringBuilder.append(realmGet$isSelfSetGift());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceEntryId:");
        stringBuilder.append(realmGet$sourceEntryId() != null ? realmGet$sourceEntryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_agent:");
        stringBuilder.append(realmGet$is_agent() != null ? realmGet$is_agent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{retail_price:");
        stringBuilder.append(realmGet$retail_price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bakPrice:");
        stringBuilder.append(realmGet$bakPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit_cost:");
        stringBuilder.append(realmGet$unit_cost());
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
        stringBuilder.append(",");
        stringBuilder.append("{isFree:");
        stringBuilder.append(realmGet$isFree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_desposit:");
        stringBuilder.append(realmGet$product_desposit());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to the static helpers above, which read its Realm and row to tell
     * whether an object is managed and where; it is null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its field values: Realm path, table name and row index,
     * combined with the usual 17 and 31 scheme. The long index is folded to an int by XOR of its
     * high and low halves: index 5 gives 5, and index 4294967297 gives 1 ^ 1 = 0. Changing a field
     * value does not change the hash.
     */
    @Override
    public int hashCode() {
        // Path, table name and index are read from proxyState on every call, so calling this on a
        // proxy that was never injected throws NullPointerException.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row of the same
     * table in a Realm with the same path; field values are not compared. Two instances obtained
     * separately for the same row are equal. A plain CartProductBean never equals a proxy, because
     * getClass must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact getClass comparison rules out subclasses and plain beans, which keeps equals
        // symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        CartProductBeanRealmProxy aCartProductBean = (CartProductBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCartProductBean.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, while a null on only one side
        // makes the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCartProductBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last test; reaching the end means path, table name and index all
        // matched.
        if (proxyState.getRow$realm().getIndex() != aCartProductBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The table name is the class name with a class_ prefix. The schema builder and the column
     * info use the bare name CartProductBean without that prefix.
     */
    public static String getTableName() {
        return "class_CartProductBean";
    }
}
