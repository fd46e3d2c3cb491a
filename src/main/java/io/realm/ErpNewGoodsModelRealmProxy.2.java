/*
 * Backs an ErpNewGoodsModel object with a Realm database row, so each field read or write goes to
 * a table column instead of a Java field. Every accessor looks up its column index in columnInfo
 * and reaches the row and Realm through proxyState, so both fields must be set before any accessor
 * runs. Getters check that the Realm is usable and then read the row. Setters take one of two
 * paths: while the object is under construction they write into the table with a default-value
 * flag, or skip the write entirely. Otherwise they check validity and write through the row. The
 * primary-key setter never changes a stored value.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Overrides the model's realmGet$ and realmSet$ accessors so that callers using the model type
 * transparently read and write the stored row; each override pairs one column index from
 * columnInfo with the row held by proxyState.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
    implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Maps every persisted field to its column index in the table; all accessors in this class
     * dereference it, so a null value here makes the first accessor call throw
     * NullPointerException.
     */
    private ErpNewGoodsModelColumnInfo columnInfo;
    /**
     * Shared by every accessor: supplies the Realm used for validity checks, the Row being read or
     * written, and the under-construction and accept-default-value flags that choose the setter
     * path.
     */
    private ProxyState<ErpNewGoodsModel> proxyState;

    /**
     * Every getter follows this shape: validate the Realm first, then read the column by index, so
     * a read against a closed or otherwise unusable Realm fails at the check rather than inside
     * the row access.
     */
    @Override
    public String realmGet$sku_brand() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_brandIndex);
    }

    /**
     * Setter template repeated for every nullable String column below: the construction path
     * writes through the Table with a row index, and the normal path validates the Realm and
     * writes through the Row.
     */
    @Override
    public void realmSet$sku_brand(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the construction-time state does not accept default values, the assignment is
            // dropped and the column keeps whatever the row already holds, so field initialisers
            // in the model do not overwrite it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is fetched only to obtain its table and index, because the construction-time
            // writes go through Table methods that take an explicit row index.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true argument marks this write as a default value rather than an
                // ordinary user assignment.
                row.getTable().setNull(columnInfo.sku_brandIndex, row.getIndex(), true);
                return;
            } else {
                // Same default-value flag as the null branch; both branches return at once so the
                // normal validity check and row write below are not also performed.
                row.getTable().setString(columnInfo.sku_brandIndex, row.getIndex(), value, true);
                return;
            }
        }

        // Ordinary assignment path: validation happens before the write so that a write against an
        // unusable Realm is rejected before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // A null String is stored as a column null through setNull, not passed to setString, so a
        // later read returns null again.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_brandIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_brandIndex, value);
        }
    }

    @Override
    public String realmGet$sku_long_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_long_idIndex);
    }

    /**
     * Same two-path pattern as sku_brand: default-value write while under construction, otherwise
     * validate and write, with null mapped to setNull.
     */
    @Override
    public void realmSet$sku_long_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_long_idIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.sku_long_idIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_long_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_long_idIndex, value);
        }
    }

    @Override
    public String realmGet$sku_pic() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_picIndex);
    }

    @Override
    public void realmSet$sku_pic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_picIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.sku_picIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_picIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_picIndex, value);
        }
    }

    @Override
    public String realmGet$sku_brand_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_brand_idIndex);
    }

    /**
     * Follows the sku_brand pattern; the String id is stored as text, unlike sku_id, which is a
     * long column.
     */
    @Override
    public void realmSet$sku_brand_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_brand_idIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.sku_brand_idIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_brand_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_brand_idIndex, value);
        }
    }

    @Override
    public String realmGet$sku_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_nameIndex);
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
                return;
            } else {
                row.getTable().setString(columnInfo.sku_nameIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_nameIndex, value);
        }
    }

    @Override
    public String realmGet$sku_code() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_codeIndex);
    }

    /**
     * Same construction and normal paths as the other String setters; a null code is stored as a
     * column null.
     */
    @Override
    public void realmSet$sku_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_codeIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.sku_codeIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_codeIndex, value);
        }
    }

    /**
     * The column is read as a long and narrowed to int, so values outside the int range wrap: a
     * stored 4294967297 (2^32 + 1) comes back as 1.
     */
    @Override
    public int realmGet$unit_decimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unit_decimalIndex);
    }

    /**
     * The int is widened to long for storage, so every int value round-trips through the getter
     * unchanged; being primitive, there is no null branch.
     */
    @Override
    public void realmSet$unit_decimal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Written with the default-value flag set, matching the String setters' construction
            // path.
            row.getTable().setLong(columnInfo.unit_decimalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unit_decimalIndex, value);
    }

    @Override
    public String realmGet$sku_batch_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_batch_typeIndex);
    }

    @Override
    public void realmSet$sku_batch_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_batch_typeIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.sku_batch_typeIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_batch_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_batch_typeIndex, value);
        }
    }

    /**
     * Despite the flag-like name, the column is read as a String, so callers get text or null
     * rather than a boolean.
     */
    @Override
    public String realmGet$sku_is_open_batch() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_is_open_batchIndex);
    }

    @Override
    public void realmSet$sku_is_open_batch(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sku_is_open_batchIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.sku_is_open_batchIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_is_open_batchIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_is_open_batchIndex, value);
        }
    }

    @Override
    public String realmGet$batch_number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.batch_numberIndex);
    }

    @Override
    public void realmSet$batch_number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.batch_numberIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.batch_numberIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.batch_numberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.batch_numberIndex, value);
        }
    }

    /**
     * Long column returned without narrowing, so the full long range is preserved, unlike the
     * int-typed getters.
     */
    @Override
    public long realmGet$sku_batch_number_rule_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.sku_batch_number_rule_idIndex);
    }

    @Override
    public void realmSet$sku_batch_number_rule_id(long value) {
        // Same construction handling as unit_decimal: skip when defaults are not accepted,
        // otherwise write with the default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sku_batch_number_rule_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sku_batch_number_rule_idIndex, value);
    }

    /**
     * Reads the primary-key column, which this class itself never writes.
     */
    @Override
    public long realmGet$sku_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.sku_idIndex);
    }

    /**
     * The primary key can never be assigned through this setter. During construction the call
     * returns immediately, without even the accept-default-value check the other setters make, so
     * the value set when the row was created stays.
     */
    @Override
    public void realmSet$sku_id(long value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Validity is checked before throwing, so on an unusable Realm the caller sees the
        // validity error rather than the primary-key message. On a valid Realm every call reaches
        // the RealmException.
        proxyState.getRealm$realm().checkIfValid();
        // This is a primary key field
        throw new RealmException("Primary key field 'sku_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$sku_no() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sku_noIndex);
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
                return;
            } else {
                row.getTable().setString(columnInfo.sku_noIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sku_noIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sku_noIndex, value);
        }
    }

    /**
     * Double column read directly, with no conversion between the stored and returned value.
     */
    @Override
    public double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * Doubles are written as-is on both paths; there is no null branch because the parameter is
     * primitive.
     */
    @Override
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
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, value);
    }

    @Override
    public double realmGet$taking_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.taking_qtyIndex);
    }

    /**
     * Same construction and normal write paths as price.
     */
    @Override
    public void realmSet$taking_qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.taking_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.taking_qtyIndex, value);
    }

    @Override
    public double realmGet$stock_qty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.stock_qtyIndex);
    }

    /**
     * Identical pattern to price and taking_qty, targeting the stock quantity column.
     */
    @Override
    public void realmSet$stock_qty(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.stock_qtyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.stock_qtyIndex, value);
    }

    @Override
    public String realmGet$addType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addTypeIndex);
    }

    /**
     * Nullable String setter; a null addType is stored as a column null, so a later read returns
     * null.
     */
    @Override
    public void realmSet$addType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addTypeIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.addTypeIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addTypeIndex, value);
        }
    }

    @Override
    public String realmGet$parentname() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.parentnameIndex);
    }

    /**
     * Same pattern as the other nullable String setters.
     */
    @Override
    public void realmSet$parentname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentnameIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.parentnameIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentnameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentnameIndex, value);
        }
    }

    @Override
    public String realmGet$property_value() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.property_valueIndex);
    }

    /**
     * Follows the String setter template; empty strings are passed to setString, so only null
     * becomes a column null.
     */
    @Override
    public void realmSet$property_value(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_valueIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.property_valueIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_valueIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.property_valueIndex, value);
        }
    }

    @Override
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    /**
     * Same construction-time default handling and null mapping as the other String columns.
     */
    @Override
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noteIndex, value);
        }
    }

    /**
     * Like unit_decimal, an int read from a long column by narrowing cast; a stored value of 1
     * returns 1, and out-of-range values wrap.
     */
    @Override
    public int realmGet$is_free() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_freeIndex);
    }

    /**
     * int widened to long on both write paths, so the getter's cast always returns exactly what
     * was set here.
     */
    @Override
    public void realmSet$is_free(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_freeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_freeIndex, value);
    }

    @Override
    public long realmGet$stock_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.stock_idIndex);
    }

    /**
     * Long setter with no narrowing; on the normal path it validates the Realm before writing.
     */
    @Override
    public void realmSet$stock_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stock_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stock_idIndex, value);
    }

    @Override
    public String realmGet$stock_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stock_nameIndex);
    }

    /**
     * Same nullable String handling as sku_brand, for the stock name column.
     */
    @Override
    public void realmSet$stock_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stock_nameIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.stock_nameIndex, row.getIndex(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stock_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stock_nameIndex, value);
        }
    }

    /**
     * Reads position_id as a long after the usual validity check, with the full long range
     * preserved.
     */
    @Override
    public long realmGet$position_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.position_idIndex);
    }

}
