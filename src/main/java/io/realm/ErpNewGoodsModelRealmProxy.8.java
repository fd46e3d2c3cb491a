/*
 * Copies the field values of an ErpNewGoodsModel into a row of its Realm table, inserting a row
 * keyed by sku_id when none exists and overwriting the existing row otherwise. The static
 * insertOrUpdate first returns at once for an object already managed by the same Realm file.
 * Otherwise it looks up the table, its native pointer, the schema's column indices and the
 * primary-key column. It then finds or creates the row, records object to row in the caller's
 * cache, and writes each listed field in turn. Nullable String fields are either set or cleared,
 * while long and double fields are written directly, and the row index is returned.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Map;

/**
 * Proxy subclass of the model that also implements the generated accessor interface; the static
 * insertOrUpdate below works on plain or managed instances and returns a row index rather than a
 * managed object.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel implements RealmObjectProxy,
        ErpNewGoodsModelRealmProxyInterface {

    /**
     * Returns the row index that now holds the object's data. The cache argument receives an entry
     * mapping the given object to that index, except on the early-return path. Each write goes
     * through static Table native setters keyed by column index from columnInfo, so a column index
     * and its value type must match the schema. Calling twice with the same sku_id touches one
     * row, and the second call's values win.
     */
    public static long insertOrUpdate(Realm realm, ErpNewGoodsModel object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm keeps its existing row
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Nothing is written and the cache is left untouched here, so a managed object's
            // current row stays as it is and its index is returned unchanged.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table and column info both come from the realm passed in, so the indices used below
        // belong to this Realm's schema and not to the object's own Realm, if it has one.
        Table table = realm.getTable(ErpNewGoodsModel.class);
        // The raw native pointer is fetched once and reused by every nativeSet call below, which
        // avoids going through Table instance methods for each column.
        long tableNativePtr = table.getNativePtr();
        // columnInfo maps each field to its column index; all the index names used below, such as
        // note or qty, resolve through it.
        ErpNewGoodsModelColumnInfo columnInfo = (ErpNewGoodsModelColumnInfo) realm.getSchema().getColumnInfo(ErpNewGoodsModel.class);
        // pkColumnIndex is the column searched for sku_id; the lookup below assumes it holds
        // integers, since it uses nativeFindFirstInt.
        long pkColumnIndex = table.getPrimaryKey();
        // Casting to the accessor interface lets the same realmGet$ calls read fields from either
        // a plain model or a proxy; an object that does not implement the interface would fail
        // here with ClassCastException.
        ErpNewGoodsModelRealmProxyInterface object2 = (ErpNewGoodsModelRealmProxyInterface) object;
        // rowIndex starts as NO_MATCH so that, if the search finds nothing, the creation branch
        // below runs.
        long rowIndex = Table.NO_MATCH;
        if (Long.valueOf(object2.realmGet$sku_id()) != null) {
            // Searches the primary-key column for the first row whose value equals sku_id. For
            // example, sku_id 42 with an existing row keyed 42 yields that row's index, and with
            // no such row it yields NO_MATCH.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$sku_id());
        }

        // Create a new row keyed by sku_id when none exists yet
        if (rowIndex == Table.NO_MATCH) {
            // The new row receives sku_id as its key at creation. Because no later step writes
            // sku_id again, the key of a row never changes through this method, and a changed
            // sku_id leads to a different row.
            rowIndex = OsObject.createRowWithPrimaryKey(table, Long.valueOf(object2.realmGet$sku_id()));
        }
        // The cache entry is stored before any column is written, so it maps the object to its row
        // even if a later write throws.
        cache.put(object, rowIndex);
        // Each String field follows the same pattern: a non-null value is stored and a null value
        // clears the column. For example, a note of "x" written earlier followed by a null note
        // now leaves the column null rather than keeping "x".
        String realmGet$source_bill_id = object2.realmGet$source_bill_id();
        if (realmGet$source_bill_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.source_bill_idIndex, rowIndex, realmGet$source_bill_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.source_bill_idIndex, rowIndex, false);
        }
        String realmGet$source_entry_id = object2.realmGet$source_entry_id();
        if (realmGet$source_entry_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.source_entry_idIndex, rowIndex, realmGet$source_entry_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.source_entry_idIndex, rowIndex, false);
        }
        String realmGet$source_object_id = object2.realmGet$source_object_id();
        if (realmGet$source_object_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.source_object_idIndex, rowIndex, realmGet$source_object_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.source_object_idIndex, rowIndex, false);
        }
        String realmGet$source_object_name = object2.realmGet$source_object_name();
        if (realmGet$source_object_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.source_object_nameIndex, rowIndex, realmGet$source_object_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.source_object_nameIndex, rowIndex, false);
        }
        String realmGet$return_qty = object2.realmGet$return_qty();
        if (realmGet$return_qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.return_qtyIndex, rowIndex, realmGet$return_qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.return_qtyIndex, rowIndex, false);
        }
        String realmGet$description = object2.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$discount_rule_id = object2.realmGet$discount_rule_id();
        if (realmGet$discount_rule_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discount_rule_idIndex, rowIndex, realmGet$discount_rule_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discount_rule_idIndex, rowIndex, false);
        }
        String realmGet$cost_price = object2.realmGet$cost_price();
        if (realmGet$cost_price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cost_priceIndex, rowIndex, realmGet$cost_price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cost_priceIndex, rowIndex, false);
        }
        String realmGet$cost_amount = object2.realmGet$cost_amount();
        if (realmGet$cost_amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cost_amountIndex, rowIndex, realmGet$cost_amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cost_amountIndex, rowIndex, false);
        }
        String realmGet$sku_long_name = object2.realmGet$sku_long_name();
        if (realmGet$sku_long_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_long_nameIndex, rowIndex, realmGet$sku_long_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_long_nameIndex, rowIndex, false);
        }
        String realmGet$data_id = object2.realmGet$data_id();
        if (realmGet$data_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.data_idIndex, rowIndex, realmGet$data_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.data_idIndex, rowIndex, false);
        }
        // company_id is a primitive long with no null branch, so an unset field stores 0. It is a
        // separate column from the String companyId written further down.
        Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, object2.realmGet$company_id(), false);
        String realmGet$unit = object2.realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        // id is written as an ordinary long column and plays no part in finding the row; only
        // sku_id does.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object2.realmGet$id(), false);
        // companyId is a String column with its own null handling, independent of the long
        // company_id column set above.
        String realmGet$companyId = object2.realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
        }
        String realmGet$parentid = object2.realmGet$parentid();
        if (realmGet$parentid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentidIndex, rowIndex, realmGet$parentid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentidIndex, rowIndex, false);
        }
        // qty is a primitive double, so the value is stored as is, including 0.0 when unset.
        Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, object2.realmGet$qty(), false);
        String realmGet$unit_id = object2.realmGet$unit_id();
        if (realmGet$unit_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_idIndex, rowIndex, realmGet$unit_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_idIndex, rowIndex, false);
        }
        String realmGet$amount = object2.realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountIndex, rowIndex, false);
        }
        String realmGet$sku_brand = object2.realmGet$sku_brand();
        if (realmGet$sku_brand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_brandIndex, rowIndex, realmGet$sku_brand, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_brandIndex, rowIndex, false);
        }
        String realmGet$sku_long_id = object2.realmGet$sku_long_id();
        if (realmGet$sku_long_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_long_idIndex, rowIndex, realmGet$sku_long_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_long_idIndex, rowIndex, false);
        }
        String realmGet$sku_pic = object2.realmGet$sku_pic();
        if (realmGet$sku_pic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_picIndex, rowIndex, realmGet$sku_pic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_picIndex, rowIndex, false);
        }
        String realmGet$sku_brand_id = object2.realmGet$sku_brand_id();
        if (realmGet$sku_brand_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_brand_idIndex, rowIndex, realmGet$sku_brand_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_brand_idIndex, rowIndex, false);
        }
        String realmGet$sku_name = object2.realmGet$sku_name();
        if (realmGet$sku_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
        }
        String realmGet$sku_code = object2.realmGet$sku_code();
        if (realmGet$sku_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_codeIndex, rowIndex, realmGet$sku_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_codeIndex, rowIndex, false);
        }
        // unit_decimal is written as a long; a model default of 0 is stored as 0, not as null.
        Table.nativeSetLong(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, object2.realmGet$unit_decimal(), false);
        String realmGet$sku_batch_type = object2.realmGet$sku_batch_type();
        if (realmGet$sku_batch_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_batch_typeIndex, rowIndex, realmGet$sku_batch_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_batch_typeIndex, rowIndex, false);
        }
        String realmGet$sku_is_open_batch = object2.realmGet$sku_is_open_batch();
        if (realmGet$sku_is_open_batch != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_is_open_batchIndex, rowIndex, realmGet$sku_is_open_batch, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_is_open_batchIndex, rowIndex, false);
        }
        String realmGet$batch_number = object2.realmGet$batch_number();
        if (realmGet$batch_number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.batch_numberIndex, rowIndex, realmGet$batch_number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.batch_numberIndex, rowIndex, false);
        }
        // The batch-number rule id is a primitive long column, unlike the String batch fields on
        // either side of it, so it is never nulled.
        Table.nativeSetLong(tableNativePtr, columnInfo.sku_batch_number_rule_idIndex, rowIndex, object2.realmGet$sku_batch_number_rule_id(), false);
        String realmGet$sku_no = object2.realmGet$sku_no();
        if (realmGet$sku_no != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
        }
        // price, taking_qty and stock_qty are three separate double columns, each written without
        // a null check.
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object2.realmGet$price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.taking_qtyIndex, rowIndex, object2.realmGet$taking_qty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.stock_qtyIndex, rowIndex, object2.realmGet$stock_qty(), false);
        // addType is read through the same accessor pattern as the other fields and is stored or
        // cleared like every nullable String here.
        String realmGet$addType = object2.realmGet$addType();
        if (realmGet$addType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addTypeIndex, rowIndex, realmGet$addType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addTypeIndex, rowIndex, false);
        }
        String realmGet$parentname = object2.realmGet$parentname();
        if (realmGet$parentname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentnameIndex, rowIndex, realmGet$parentname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentnameIndex, rowIndex, false);
        }
        String realmGet$property_value = object2.realmGet$property_value();
        if (realmGet$property_value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_valueIndex, rowIndex, realmGet$property_value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_valueIndex, rowIndex, false);
        }
        String realmGet$note = object2.realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        // is_free and stock_id are long columns; any number is stored as given, with no mapping or
        // range check on is_free.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_freeIndex, rowIndex, object2.realmGet$is_free(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stock_idIndex, rowIndex, object2.realmGet$stock_id(), false);
        String realmGet$stock_name = object2.realmGet$stock_name();
        if (realmGet$stock_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stock_nameIndex, rowIndex, realmGet$stock_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stock_nameIndex, rowIndex, false);
        }
        // position_id is a long while position_name is a String; the two are written to their own
        // columns, with no link between them beyond sharing this row.
        Table.nativeSetLong(tableNativePtr, columnInfo.position_idIndex, rowIndex, object2.realmGet$position_id(), false);
        String realmGet$position_name = object2.realmGet$position_name();
        if (realmGet$position_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.position_nameIndex, rowIndex, realmGet$position_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.position_nameIndex, rowIndex, false);
        }
        // The unit group name and id are both Strings, each cleared when null.
        String realmGet$unit_group_name = object2.realmGet$unit_group_name();
        if (realmGet$unit_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, false);
        }
        String realmGet$unit_group_id = object2.realmGet$unit_group_id();
        if (realmGet$unit_group_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, realmGet$unit_group_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, false);
        }
        String realmGet$base_unit_name = object2.realmGet$base_unit_name();
        if (realmGet$base_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_unit_nameIndex, rowIndex, realmGet$base_unit_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.base_unit_nameIndex, rowIndex, false);
        }
        // base_unit_id is a long, whereas usually_unit_id just below is a String column, so the
        // two unit id fields use different setters.
        Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_idIndex, rowIndex, object2.realmGet$base_unit_id(), false);
        String realmGet$usually_unit_name = object2.realmGet$usually_unit_name();
        if (realmGet$usually_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, false);
        }
        String realmGet$usually_unit_id = object2.realmGet$usually_unit_id();
        if (realmGet$usually_unit_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, realmGet$usually_unit_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, false);
        }
        String realmGet$sale_unit_name = object2.realmGet$sale_unit_name();
        if (realmGet$sale_unit_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sale_unit_nameIndex, rowIndex, realmGet$sale_unit_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sale_unit_nameIndex, rowIndex, false);
        }
        // sale_unit_id is a long, unlike usually_unit_id; the three accuracy values that follow
        // are also longs, one per unit kind.
        Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_idIndex, rowIndex, object2.realmGet$sale_unit_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_accuracyIndex, rowIndex, object2.realmGet$base_unit_accuracy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, object2.realmGet$usually_unit_accuracy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_accuracyIndex, rowIndex, object2.realmGet$sale_unit_accuracy(), false);
        // usually_price and usually_unit_exchange_rate are doubles stored without conversion; the
        // method performs no arithmetic between price and rate.
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, object2.realmGet$usually_price(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, object2.realmGet$usually_unit_exchange_rate(), false);
        // is_open_multi_unit is stored as a long, so any integer the model holds is kept as is.
        Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, object2.realmGet$is_open_multi_unit(), false);
        // usually_stock_qty is the last column written, after which every field this method
        // handles has been set on the row.
        Table.nativeSetDouble(tableNativePtr, columnInfo.usually_stock_qtyIndex, rowIndex, object2.realmGet$usually_stock_qty(), false);
        // The same index is returned whether the row was found or newly created, which lets a
        // caller use it alongside the cache entry stored above.
        return rowIndex;
    }

}
