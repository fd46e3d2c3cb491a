/*
 * Maps the unit, position, price and stock properties of ErpNewGoodsModel onto a row stored by
 * Realm, so reads and writes on the model go to storage rather than to plain Java fields. Each
 * getter first has the owning Realm check that it is still usable, then reads the cell whose
 * column index is held in columnInfo. Each setter has two paths. While the object is under
 * construction, it writes through the row's table with the default flag set, and only when default
 * values are accepted; otherwise it validates the Realm and writes to the row directly.
 * createExpectedObjectSchemaInfo declares every column's name, type and flags.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Subclasses the model, so code typed against ErpNewGoodsModel gets these storage-backed accessors
 * through ordinary overriding.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
        implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Column indices into the backing table, one per persisted property. Every accessor in this
     * class finds its cell through this object, so it must be set before any getter or setter
     * runs.
     */
    private ErpNewGoodsModelColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the bound row and the construction flags. Every accessor
     * dereferences it, so a proxy whose state is not yet filled in fails with a
     * NullPointerException on first use.
     */
    private ProxyState<ErpNewGoodsModel> proxyState;


    /**
     * Stores a long into position_id. The construction branch writes through the table with a
     * trailing true, which marks the value as a default rather than an explicit write. It then
     * returns early, so the Realm validity check below is not run while the object is being built.
     */
    @Override
    public void realmSet$position_id(long value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not being accepted, the value is dropped without an error and the
            // row keeps what it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fetched once into a local because the table-level write needs both the table and
            // this row's index.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.position_idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, the Realm is validated before the row is touched, so a write on an
        // unusable Realm fails with a clear error instead of reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.position_idIndex, value);
    }

    /**
     * Reads the nullable position_name string. A null cell comes back as null, with no
     * substitution.
     */
    @Override
    public String realmGet$position_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.position_nameIndex);
    }

    @Override
    public void realmSet$position_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is written as an explicit null cell through setNull. The schema declares
            // position_name as not required, so null is a legal stored state.
            if (value == null) {
                row.getTable().setNull(columnInfo.position_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.position_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The same null split as the construction branch, but here the write goes through the row
        // rather than the table.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.position_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.position_nameIndex, value);
    }

    /**
     * Because validity is checked first, calling this on an unusable Realm raises an error rather
     * than reading the row.
     */
    @Override
    public String realmGet$unit_group_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.unit_group_nameIndex);
    }

    @Override
    public void realmSet$unit_group_name(String value) {
        // Both branches target the same cell: construction writes pass the row index to the table
        // explicitly, while later writes go through the row object.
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
        proxyState.getRow$realm().setString(columnInfo.unit_group_nameIndex, value);
    }

    /**
     * Unlike base_unit_id and sale_unit_id, this identifier is a nullable string column, so it is
     * read with getString and may return null.
     */
    @Override
    public String realmGet$unit_group_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.unit_group_idIndex);
    }

    /**
     * Keeps the null and non-null cases apart, so null clears the cell instead of storing text.
     */
    @Override
    public void realmSet$unit_group_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unit_group_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unit_group_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unit_group_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unit_group_idIndex, value);
    }

    /**
     * Plain nullable string read of base_unit_name, guarded by the same validity check.
     */
    @Override
    public String realmGet$base_unit_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.base_unit_nameIndex);
    }

    @Override
    public void realmSet$base_unit_name(String value) {
        // The construction test must come first, because the validity check is skipped entirely on
        // that path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.base_unit_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.base_unit_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.base_unit_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.base_unit_nameIndex, value);
    }

    /**
     * base_unit_id is declared as a required integer, so the result is a primitive long and never
     * null.
     */
    @Override
    public long realmGet$base_unit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.base_unit_idIndex);
    }

    /**
     * There is no null branch because the parameter is a primitive long and the column is required
     * in the schema.
     */
    @Override
    public void realmSet$base_unit_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.base_unit_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.base_unit_idIndex, value);
    }

    /**
     * Nullable string read. A null result means the cell was cleared or never set to text.
     */
    @Override
    public String realmGet$usually_unit_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usually_unit_nameIndex);
    }

    @Override
    public void realmSet$usually_unit_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The default-flagged table write applies the value only because defaults are
            // currently accepted.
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
        proxyState.getRow$realm().setString(columnInfo.usually_unit_nameIndex, value);
    }

    /**
     * Read as a string although sale_unit_id and base_unit_id are longs. The schema declares
     * usually_unit_id as STRING, so the accessor types must stay in step with it.
     */
    @Override
    public String realmGet$usually_unit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usually_unit_idIndex);
    }

    @Override
    public void realmSet$usually_unit_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usually_unit_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.usually_unit_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usually_unit_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usually_unit_idIndex, value);
    }

    /**
     * Same validated string read as the other name columns, but against sale_unit_nameIndex.
     */
    @Override
    public String realmGet$sale_unit_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sale_unit_nameIndex);
    }

    @Override
    public void realmSet$sale_unit_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null here stores an empty cell, not the text "null".
            if (value == null) {
                row.getTable().setNull(columnInfo.sale_unit_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sale_unit_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sale_unit_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sale_unit_nameIndex, value);
    }

    /**
     * Read with getLong to match the INTEGER declaration of sale_unit_id. Switching to getString
     * would not match the column type.
     */
    @Override
    public long realmGet$sale_unit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.sale_unit_idIndex);
    }

    @Override
    public void realmSet$sale_unit_id(long value) {
        // During construction this write lands only if defaults are accepted, mirroring every
        // other setter in the class.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sale_unit_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sale_unit_idIndex, value);
    }

    /**
     * The column holds a 64-bit integer, and the cast keeps only its low 32 bits. A stored
     * 4294967298 would read back as 2, while any value written through the int setter round-trips
     * unchanged.
     */
    @Override
    public int realmGet$base_unit_accuracy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.base_unit_accuracyIndex);
    }

    /**
     * The int widens to long with no loss, so -3 is stored as -3L.
     */
    @Override
    public void realmSet$base_unit_accuracy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.base_unit_accuracyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.base_unit_accuracyIndex, value);
    }

    /**
     * Same narrowing read as base_unit_accuracy: a long cell cast to int.
     */
    @Override
    public int realmGet$usually_unit_accuracy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.usually_unit_accuracyIndex);
    }

    /**
     * Stores the int as a 64-bit cell. During construction the write is flagged as a default
     * value.
     */
    @Override
    public void realmSet$usually_unit_accuracy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.usually_unit_accuracyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.usually_unit_accuracyIndex, value);
    }

    /**
     * Returns the low 32 bits of the stored long, like the other accuracy getters.
     */
    @Override
    public int realmGet$sale_unit_accuracy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sale_unit_accuracyIndex);
    }

    /**
     * Outside construction, this performs a validated direct row write. There is no null case
     * because the column is a required integer.
     */
    @Override
    public void realmSet$sale_unit_accuracy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sale_unit_accuracyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sale_unit_accuracyIndex, value);
    }

    /**
     * Read straight from a required DOUBLE column with getDouble, with no cast or conversion.
     */
    @Override
    public double realmGet$usually_price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.usually_priceIndex);
    }

    /**
     * Doubles use setDouble on both paths, with the same default flag and early return during
     * construction.
     */
    @Override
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
        proxyState.getRow$realm().setDouble(columnInfo.usually_priceIndex, value);
    }

    /**
     * Validated read of a required double property.
     */
    @Override
    public double realmGet$usually_unit_exchange_rate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.usually_unit_exchange_rateIndex);
    }

    /**
     * Writes the double unchanged. Any value the parameter can hold is passed straight to storage.
     */
    @Override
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
        proxyState.getRow$realm().setDouble(columnInfo.usually_unit_exchange_rateIndex, value);
    }

    /**
     * Declared INTEGER in the schema but exposed as int, so the stored long is narrowed the same
     * way as the accuracy columns.
     */
    @Override
    public int realmGet$is_open_multi_unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_open_multi_unitIndex);
    }

    @Override
    public void realmSet$is_open_multi_unit(int value) {
        // The construction guard drops the write unless defaults are accepted, so the stored value
        // stays as it was.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_open_multi_unitIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_open_multi_unitIndex, value);
    }

    /**
     * Validated double read of usually_stock_qty.
     */
    @Override
    public double realmGet$usually_stock_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.usually_stock_qtyIndex);
    }

    /**
     * Last accessor in the class. It follows the same two-path write as the other double setters.
     */
    @Override
    public void realmSet$usually_stock_qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.usually_stock_qtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.usually_stock_qtyIndex, value);
    }

    /**
     * Builds the expected schema for the ErpNewGoodsModel table, with every persisted property
     * listed with its storage type and three flags. In Realm's builder those flags are primary
     * key, indexed and required, in that order. A new builder is made on each call, so each call
     * returns a separately built description.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ErpNewGoodsModel");
        // String properties are declared not required, which is why the string setters above can
        // store null.
        builder.addPersistedProperty("source_bill_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("source_entry_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("source_object_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("source_object_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("return_qty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("discount_rule_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cost_price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cost_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_long_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("data_id", RealmFieldType.STRING, false, false, false);
        // Integer and double properties are declared required, which matches the primitive setters
        // that have no null branch.
        builder.addPersistedProperty("company_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unit", RealmFieldType.STRING, false, false, false);
        // id is an ordinary required integer here, not the primary key.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("companyId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentid", RealmFieldType.STRING, false, false, false);
        // qty is a required double, like price, taking_qty and stock_qty below.
        builder.addPersistedProperty("qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("unit_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_brand", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_long_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_pic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_brand_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit_decimal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sku_batch_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_is_open_batch", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("batch_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sku_batch_number_rule_id", RealmFieldType.INTEGER, false, false, true);
        // sku_id is the only property flagged as primary key and indexed, so rows are identified
        // by sku_id and two rows cannot share one.
        builder.addPersistedProperty("sku_id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("sku_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("taking_qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("stock_qty", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("addType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("property_value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_free", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("stock_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("stock_name", RealmFieldType.STRING, false, false, false);
        // From position_id onward, the declarations correspond to the accessors above. Each type
        // here must agree with the row method used: INTEGER with getLong and setLong, DOUBLE with
        // getDouble and setDouble, STRING with getString, setString and setNull.
        builder.addPersistedProperty("position_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("position_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit_group_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit_group_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("base_unit_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("base_unit_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("usually_unit_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usually_unit_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sale_unit_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sale_unit_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("base_unit_accuracy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("usually_unit_accuracy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sale_unit_accuracy", RealmFieldType.INTEGER, false, false, true);
        // Both doubles are required, matching the primitive double accessors for usually_price and
        // usually_unit_exchange_rate.
        builder.addPersistedProperty("usually_price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("usually_unit_exchange_rate", RealmFieldType.DOUBLE, false, false, true);
        // Declared INTEGER, which is why its accessors go through getLong and setLong despite the
        // int signature.
        builder.addPersistedProperty("is_open_multi_unit", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("usually_stock_qty", RealmFieldType.DOUBLE, false, false, true);
        // The assembled description is returned directly. Nothing in this method caches it between
        // calls.
        return builder.build();
    }

}
