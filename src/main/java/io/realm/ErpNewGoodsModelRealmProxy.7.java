/*
 * Bulk-copies a batch of model objects into the Realm table for ErpNewGoodsModel, creating a row
 * for each object that the target Realm does not already manage. Each field is written through
 * static native setters on the table's raw pointer rather than through managed accessors. The
 * single method walks the caller's iterator and checks and fills the caller's cache map, so an
 * object that appears more than once is written only once. For each new object it creates the row
 * keyed by sku_id and then sets every other column in turn. After the call the cache maps each
 * input object to its row index, which the caller can reuse.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Iterator;
import java.util.Map;

public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
        implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Writes every object from the iterator into the table and records each object's row index in
     * cache; a ClassCastException is raised if the iterator yields anything that is not an
     * ErpNewGoodsModel, because each element is cast on the way out.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table handle, raw pointer, column indices and primary-key column are looked up once
        // per call and reused for every object, so the per-object loop only does native writes.
        Table table = realm.getTable(ErpNewGoodsModel.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the Realm's schema rather than fixed numbers, so every setter
        // below addresses the column layout of this particular Realm file.
        ErpNewGoodsModelColumnInfo columnInfo = (ErpNewGoodsModelColumnInfo) realm.getSchema().getColumnInfo(ErpNewGoodsModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            // The cast only checks the element's type; later calls read the element through the
            // proxy interface, which the model class is expected to implement.
            RealmModel object = (ErpNewGoodsModel) objects.next();
            // An object already in the cache, for example a repeat within this batch or one the
            // caller added beforehand, is skipped without touching the table again.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object that is already managed by a Realm at the same file path already has a
            // row, so only its existing row index is recorded; objects that are unmanaged or
            // belong to a Realm at another path fall through and are copied as new rows.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Starts from NO_MATCH so that a null primary key skips the lookup and leads straight
            // to row creation.
            long rowIndex = Table.NO_MATCH;
            // The sku_id getter is read into an Object so that a null key can be detected before
            // it is handed to the integer lookup below.
            Object primaryKeyValue = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id();
            if (primaryKeyValue != null)
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id());
            // A missing key gets a fresh row created with that key value; a key that already has a
            // row is not overwritten but rejected, so inserting two objects with sku_id 5 fails on
            // the second one.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id());
            } else {
                // This call is made only when a row with the same key was found, and it raises a
                // duplicate-primary-key exception, which aborts the rest of the batch.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // The object is cached as soon as its row exists, before any field is set, so the
            // cache holds the row index even though the columns are filled afterwards.
            cache.put(object, rowIndex);
            // For every String column, a null value is skipped and the column keeps the value a
            // newly created row starts with, while a non-null value is copied as is.
            String realmGet$source_bill_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_bill_id();
            if (realmGet$source_bill_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.source_bill_idIndex, rowIndex, realmGet$source_bill_id, false);
            }
            String realmGet$source_entry_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_entry_id();
            if (realmGet$source_entry_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.source_entry_idIndex, rowIndex, realmGet$source_entry_id, false);
            }
            String realmGet$source_object_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_object_id();
            if (realmGet$source_object_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.source_object_idIndex, rowIndex, realmGet$source_object_id, false);
            }
            String realmGet$source_object_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_object_name();
            if (realmGet$source_object_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.source_object_nameIndex, rowIndex, realmGet$source_object_name, false);
            }
            String realmGet$return_qty = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$return_qty();
            if (realmGet$return_qty != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.return_qtyIndex, rowIndex, realmGet$return_qty, false);
            }
            String realmGet$description = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$discount_rule_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$discount_rule_id();
            if (realmGet$discount_rule_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.discount_rule_idIndex, rowIndex, realmGet$discount_rule_id, false);
            }
            String realmGet$cost_price = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$cost_price();
            if (realmGet$cost_price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cost_priceIndex, rowIndex, realmGet$cost_price, false);
            }
            String realmGet$cost_amount = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$cost_amount();
            if (realmGet$cost_amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cost_amountIndex, rowIndex, realmGet$cost_amount, false);
            }
            String realmGet$sku_long_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_long_name();
            if (realmGet$sku_long_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_long_nameIndex, rowIndex, realmGet$sku_long_name, false);
            }
            String realmGet$data_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$data_id();
            if (realmGet$data_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.data_idIndex, rowIndex, realmGet$data_id, false);
            }
            // Primitive long and double columns have no null check and are always written, so an
            // unset primitive field is stored as Java's default of 0 or 0.0.
            Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$company_id(), false);
            String realmGet$unit = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit();
            if (realmGet$unit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
            }
            // The id column is a plain long written like any other field; the row's identity comes
            // only from sku_id, so two objects with the same id but different sku_id become two
            // rows.
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$id(), false);
            String realmGet$companyId = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$companyId();
            if (realmGet$companyId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
            }
            String realmGet$parentid = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$parentid();
            if (realmGet$parentid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentidIndex, rowIndex, realmGet$parentid, false);
            }
            // Quantities and prices are stored as doubles through nativeSetDouble, while related
            // amounts such as amount, cost_price and return_qty are String columns and go through
            // the null-checked string path instead.
            Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$qty(), false);
            String realmGet$unit_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_id();
            if (realmGet$unit_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unit_idIndex, rowIndex, realmGet$unit_id, false);
            }
            String realmGet$amount = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$amount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
            }
            String realmGet$sku_brand = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_brand();
            if (realmGet$sku_brand != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_brandIndex, rowIndex, realmGet$sku_brand, false);
            }
            String realmGet$sku_long_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_long_id();
            if (realmGet$sku_long_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_long_idIndex, rowIndex, realmGet$sku_long_id, false);
            }
            String realmGet$sku_pic = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_pic();
            if (realmGet$sku_pic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_picIndex, rowIndex, realmGet$sku_pic, false);
            }
            String realmGet$sku_brand_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_brand_id();
            if (realmGet$sku_brand_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_brand_idIndex, rowIndex, realmGet$sku_brand_id, false);
            }
            String realmGet$sku_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_name();
            if (realmGet$sku_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
            }
            String realmGet$sku_code = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_code();
            if (realmGet$sku_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_codeIndex, rowIndex, realmGet$sku_code, false);
            }
            // unit_decimal is a long column, so it is written unconditionally with whatever
            // integer the getter returns.
            Table.nativeSetLong(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_decimal(), false);
            String realmGet$sku_batch_type = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_batch_type();
            if (realmGet$sku_batch_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_batch_typeIndex, rowIndex, realmGet$sku_batch_type, false);
            }
            String realmGet$sku_is_open_batch = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_is_open_batch();
            if (realmGet$sku_is_open_batch != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_is_open_batchIndex, rowIndex, realmGet$sku_is_open_batch, false);
            }
            String realmGet$batch_number = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$batch_number();
            if (realmGet$batch_number != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.batch_numberIndex, rowIndex, realmGet$batch_number, false);
            }
            // The batch rule id is a long and is always written, unlike the neighbouring batch
            // type and batch number strings, which are skipped when null.
            Table.nativeSetLong(tableNativePtr, columnInfo.sku_batch_number_rule_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_batch_number_rule_id(), false);
            String realmGet$sku_no = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_no();
            if (realmGet$sku_no != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
            }
            // price, taking_qty and stock_qty are three separate double columns written back to
            // back; a zero in any of them overwrites nothing, because the row was just created.
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$price(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.taking_qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$taking_qty(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.stock_qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$stock_qty(), false);
            String realmGet$addType = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$addType();
            if (realmGet$addType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addTypeIndex, rowIndex, realmGet$addType, false);
            }
            String realmGet$parentname = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$parentname();
            if (realmGet$parentname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentnameIndex, rowIndex, realmGet$parentname, false);
            }
            String realmGet$property_value = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$property_value();
            if (realmGet$property_value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.property_valueIndex, rowIndex, realmGet$property_value, false);
            }
            String realmGet$note = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$note();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
            }
            // is_free is stored as a long rather than a boolean column, so any integer the getter
            // returns, not only 0 or 1, reaches the table unchanged.
            Table.nativeSetLong(tableNativePtr, columnInfo.is_freeIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$is_free(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stock_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$stock_id(), false);
            String realmGet$stock_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$stock_name();
            if (realmGet$stock_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stock_nameIndex, rowIndex, realmGet$stock_name, false);
            }
            // position_id is always written as a long, while its paired position_name string below
            // is written only when non-null, so a row can hold an id without a name.
            Table.nativeSetLong(tableNativePtr, columnInfo.position_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$position_id(), false);
            String realmGet$position_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$position_name();
            if (realmGet$position_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.position_nameIndex, rowIndex, realmGet$position_name, false);
            }
            String realmGet$unit_group_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_group_name();
            if (realmGet$unit_group_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
            }
            String realmGet$unit_group_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_group_id();
            if (realmGet$unit_group_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, realmGet$unit_group_id, false);
            }
            String realmGet$base_unit_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$base_unit_name();
            if (realmGet$base_unit_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_unit_nameIndex, rowIndex, realmGet$base_unit_name, false);
            }
            // base_unit_id is a long column, while usually_unit_id below is a String column, so
            // the two unit ids go through different setters and only the string one can be left
            // unset.
            Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$base_unit_id(), false);
            String realmGet$usually_unit_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_name();
            if (realmGet$usually_unit_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
            }
            String realmGet$usually_unit_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_id();
            if (realmGet$usually_unit_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, realmGet$usually_unit_id, false);
            }
            String realmGet$sale_unit_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sale_unit_name();
            if (realmGet$sale_unit_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sale_unit_nameIndex, rowIndex, realmGet$sale_unit_name, false);
            }
            // The unit ids and accuracies in this run are long columns written unconditionally,
            // one setter call per field in the schema's column order.
            Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sale_unit_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_accuracyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$base_unit_accuracy(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_accuracy(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_accuracyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sale_unit_accuracy(), false);
            // The usual price and exchange rate are doubles, so a getter returning 0.0 is stored
            // as 0.0 rather than as an absent value.
            Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_price(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
            // usually_stock_qty is the last column written; once it is set, the loop moves on to
            // the next object, and the method returns when the iterator is exhausted, so an empty
            // iterator leaves the table and the cache unchanged.
            Table.nativeSetDouble(tableNativePtr, columnInfo.usually_stock_qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_stock_qty(), false);
        }
    }
}
