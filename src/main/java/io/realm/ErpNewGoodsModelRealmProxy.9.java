/*
 * Copies a batch of ErpNewGoodsModel objects into that model's Realm table. Each object gets a new
 * row keyed by its sku_id primary key, or, if that key already exists, overwrites the stored
 * columns of the existing row. The static insertOrUpdate walks the iterator once and mutates the
 * caller-owned cache map, which records the row index chosen for each object and lets an element
 * already present as a key be skipped. Objects already managed by the same Realm file only have
 * their row index recorded. All other objects have each field written straight into native columns
 * through Table's static setters, using column indices from the schema's
 * ErpNewGoodsModelColumnInfo.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Iterator;
import java.util.Map;

/**
 * Subclass of ErpNewGoodsModel that also implements the realmGet$ accessor interface;
 * insertOrUpdate reads every field through a cast to that interface rather than through
 * ErpNewGoodsModel's own getters.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
    implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Returns nothing: its results are the written rows and the entries it adds to cache, each
     * mapping an object to its row index. An empty iterator writes nothing and leaves cache
     * untouched.
     */
    @SuppressWarnings("unused")
    public static void insertOrUpdate(Realm realm, @SuppressWarnings("NullableProblems") Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer, the column info and the primary key column are looked up
        // once, before the loop, so every element reuses them instead of repeating the schema
        // lookups.
        Table table = realm.getTable(ErpNewGoodsModel.class);
        long tableNativePtr = table.getNativePtr();
        ErpNewGoodsModelColumnInfo columnInfo = (ErpNewGoodsModelColumnInfo) realm.getSchema().getColumnInfo(ErpNewGoodsModel.class);
        // pkColumnIndex is the table's primary key column; every lookup below compares it against
        // the object's sku_id.
        long pkColumnIndex = table.getPrimaryKey();
        // Declared outside the loop and reassigned on each pass; the initial null is never read.
        RealmModel object = null;
        while (objects.hasNext()) {
            // An element that is not an ErpNewGoodsModel throws ClassCastException here, before
            // anything is written for it, while rows already written for earlier elements stay in
            // place.
            object = (ErpNewGoodsModel) objects.next();
            // If the same element comes up again, it is skipped: nothing is rewritten and its
            // cache entry keeps the row index from its first pass.
            if(!cache.containsKey(object)) {
                // All three tests must hold: the element is a proxy, its proxy state points at a
                // Realm, and that Realm's path equals this one's. Only then does the row already
                // live in this table, so its current index is cached and no field is copied. An
                // unmanaged instance, or one bound to a different Realm file, falls through to the
                // copying branch.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // -1 is also what nativeFindFirstInt returns when no row matches. A null key
                    // and a key with no matching row therefore both lead to row creation below.
                    long rowIndex = -1L;
                    // Read as a boxed Number so a null sku_id can be caught before the lookup,
                    // which takes the key as a primitive long.
                    Number primaryKeyValue = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id();
                    if (primaryKeyValue != null) {
                        // Finds the first row whose primary key column equals sku_id. The getter
                        // is called again here and its value is unboxed to long, which the null
                        // check above guards.
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id());
                    }
                    // Example: sku_id 42 is not yet stored, so the lookup gives -1 and a new row
                    // keyed 42 is created, say at index 7. A later call with another object whose
                    // sku_id is 42 finds row 7 and overwrites its columns.
                    if (rowIndex == -1L) {
                        // When sku_id is null, no lookup was made and the null key is passed on to
                        // createRowWithPrimaryKey unchanged.
                        rowIndex = OsObject.createRowWithPrimaryKey(table, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id());
                    }
                    // The cache entry is stored before any column is written. If a setter below
                    // throws, the entry already points at a row that is only partly filled.
                    cache.put(object, rowIndex);
                    // Every String column follows this pattern: a non-null value goes through
                    // nativeSetString and null through nativeSetNull. A null field therefore
                    // clears what an existing row held instead of keeping it; updating a row whose
                    // source_bill_id is "A1" with an object whose source_bill_id is null leaves
                    // that column null.
                    String realmGet$source_bill_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_bill_id();
                    if (realmGet$source_bill_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.source_bill_idIndex, rowIndex, realmGet$source_bill_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.source_bill_idIndex, rowIndex, false);
                    }
                    String realmGet$source_entry_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_entry_id();
                    if (realmGet$source_entry_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.source_entry_idIndex, rowIndex, realmGet$source_entry_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.source_entry_idIndex, rowIndex, false);
                    }
                    String realmGet$source_object_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_object_id();
                    if (realmGet$source_object_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.source_object_idIndex, rowIndex, realmGet$source_object_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.source_object_idIndex, rowIndex, false);
                    }
                    String realmGet$source_object_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$source_object_name();
                    if (realmGet$source_object_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.source_object_nameIndex, rowIndex, realmGet$source_object_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.source_object_nameIndex, rowIndex, false);
                    }
                    // return_qty is stored as a String column, unlike qty further down, so its
                    // value is written verbatim as text with no numeric parsing or rounding.
                    String realmGet$return_qty = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$return_qty();
                    if (realmGet$return_qty != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.return_qtyIndex, rowIndex, realmGet$return_qty, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.return_qtyIndex, rowIndex, false);
                    }
                    String realmGet$description = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$description();
                    if (realmGet$description != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                    }
                    String realmGet$discount_rule_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$discount_rule_id();
                    if (realmGet$discount_rule_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.discount_rule_idIndex, rowIndex, realmGet$discount_rule_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.discount_rule_idIndex, rowIndex, false);
                    }
                    // cost_price and cost_amount are also String columns, so any text the object
                    // holds is stored as given.
                    String realmGet$cost_price = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$cost_price();
                    if (realmGet$cost_price != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cost_priceIndex, rowIndex, realmGet$cost_price, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cost_priceIndex, rowIndex, false);
                    }
                    String realmGet$cost_amount = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$cost_amount();
                    if (realmGet$cost_amount != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cost_amountIndex, rowIndex, realmGet$cost_amount, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cost_amountIndex, rowIndex, false);
                    }
                    String realmGet$sku_long_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_long_name();
                    if (realmGet$sku_long_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_long_nameIndex, rowIndex, realmGet$sku_long_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_long_nameIndex, rowIndex, false);
                    }
                    // Each write targets its own column index in the same row, so the order of
                    // these writes does not change the final row unless a setter throws partway.
                    String realmGet$data_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$data_id();
                    if (realmGet$data_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.data_idIndex, rowIndex, realmGet$data_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.data_idIndex, rowIndex, false);
                    }
                    // company_id has no null branch: whatever number the getter yields, zero
                    // included, replaces the stored value of an existing row.
                    Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$company_id(), false);
                    String realmGet$unit = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit();
                    if (realmGet$unit != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
                    }
                    // The id column is written like any other numeric field and is separate from
                    // sku_id, which was used only to find or create the row.
                    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$id(), false);
                    // companyId is a String column distinct from the numeric company_id written
                    // above; each goes to its own column index, and both are set on every pass.
                    String realmGet$companyId = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$companyId();
                    if (realmGet$companyId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
                    }
                    String realmGet$parentid = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$parentid();
                    if (realmGet$parentid != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.parentidIndex, rowIndex, realmGet$parentid, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.parentidIndex, rowIndex, false);
                    }
                    // qty is a double column written with nativeSetDouble, whereas return_qty took
                    // the String path. Moving a field between these patterns also means changing
                    // the column type that ErpNewGoodsModelColumnInfo describes for it.
                    Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$qty(), false);
                    String realmGet$unit_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_id();
                    if (realmGet$unit_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.unit_idIndex, rowIndex, realmGet$unit_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.unit_idIndex, rowIndex, false);
                    }
                    String realmGet$amount = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$amount();
                    if (realmGet$amount != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.amountIndex, rowIndex, false);
                    }
                    // sku_brand and sku_brand_id both go through the String path, so a brand id is
                    // stored as text here, unlike numeric ids such as stock_id.
                    String realmGet$sku_brand = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_brand();
                    if (realmGet$sku_brand != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_brandIndex, rowIndex, realmGet$sku_brand, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_brandIndex, rowIndex, false);
                    }
                    String realmGet$sku_long_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_long_id();
                    if (realmGet$sku_long_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_long_idIndex, rowIndex, realmGet$sku_long_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_long_idIndex, rowIndex, false);
                    }
                    String realmGet$sku_pic = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_pic();
                    if (realmGet$sku_pic != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_picIndex, rowIndex, realmGet$sku_pic, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_picIndex, rowIndex, false);
                    }
                    String realmGet$sku_brand_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_brand_id();
                    if (realmGet$sku_brand_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_brand_idIndex, rowIndex, realmGet$sku_brand_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_brand_idIndex, rowIndex, false);
                    }
                    String realmGet$sku_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_name();
                    if (realmGet$sku_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, false);
                    }
                    String realmGet$sku_code = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_code();
                    if (realmGet$sku_code != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_codeIndex, rowIndex, realmGet$sku_code, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_codeIndex, rowIndex, false);
                    }
                    // unit_decimal is written as a long with no null branch, so a zero in the
                    // object overwrites any stored value.
                    Table.nativeSetLong(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_decimal(), false);
                    // The batch-related Strings (sku_batch_type, sku_is_open_batch, batch_number)
                    // each follow the set-or-clear pattern independently, so one can be cleared
                    // while the others keep values.
                    String realmGet$sku_batch_type = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_batch_type();
                    if (realmGet$sku_batch_type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_batch_typeIndex, rowIndex, realmGet$sku_batch_type, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_batch_typeIndex, rowIndex, false);
                    }
                    String realmGet$sku_is_open_batch = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_is_open_batch();
                    if (realmGet$sku_is_open_batch != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_is_open_batchIndex, rowIndex, realmGet$sku_is_open_batch, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_is_open_batchIndex, rowIndex, false);
                    }
                    String realmGet$batch_number = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$batch_number();
                    if (realmGet$batch_number != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.batch_numberIndex, rowIndex, realmGet$batch_number, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.batch_numberIndex, rowIndex, false);
                    }
                    // sku_batch_number_rule_id is a numeric column written among String batch
                    // fields; unlike them, it has no null branch and can never be cleared to null.
                    Table.nativeSetLong(tableNativePtr, columnInfo.sku_batch_number_rule_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_batch_number_rule_id(), false);
                    String realmGet$sku_no = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_no();
                    if (realmGet$sku_no != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sku_noIndex, rowIndex, false);
                    }
                    // price, taking_qty and stock_qty are three separate double columns, each
                    // overwritten with the object's value as it stands, with no rounding and no
                    // check of one against another.
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$price(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.taking_qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$taking_qty(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.stock_qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$stock_qty(), false);
                    String realmGet$addType = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$addType();
                    if (realmGet$addType != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.addTypeIndex, rowIndex, realmGet$addType, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.addTypeIndex, rowIndex, false);
                    }
                    String realmGet$parentname = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$parentname();
                    if (realmGet$parentname != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.parentnameIndex, rowIndex, realmGet$parentname, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.parentnameIndex, rowIndex, false);
                    }
                    String realmGet$property_value = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$property_value();
                    if (realmGet$property_value != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.property_valueIndex, rowIndex, realmGet$property_value, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.property_valueIndex, rowIndex, false);
                    }
                    String realmGet$note = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$note();
                    if (realmGet$note != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
                    }
                    // is_free is stored through nativeSetLong like the other numeric flags in this
                    // method, with no range check, so any integer the getter returns is kept.
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_freeIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$is_free(), false);
                    // stock_id is numeric while stock_name is a String with its own null branch,
                    // so the name can be cleared while the id still holds a number.
                    Table.nativeSetLong(tableNativePtr, columnInfo.stock_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$stock_id(), false);
                    String realmGet$stock_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$stock_name();
                    if (realmGet$stock_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.stock_nameIndex, rowIndex, realmGet$stock_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.stock_nameIndex, rowIndex, false);
                    }
                    // position_id and position_name follow the same split as stock_id and
                    // stock_name: a numeric column that is always set, next to a text column that
                    // can be cleared.
                    Table.nativeSetLong(tableNativePtr, columnInfo.position_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$position_id(), false);
                    String realmGet$position_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$position_name();
                    if (realmGet$position_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.position_nameIndex, rowIndex, realmGet$position_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.position_nameIndex, rowIndex, false);
                    }
                    String realmGet$unit_group_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_group_name();
                    if (realmGet$unit_group_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, false);
                    }
                    // unit_group_id and usually_unit_id are String columns, whereas base_unit_id
                    // and sale_unit_id below are numeric. The setter used for each field follows
                    // its getter's type.
                    String realmGet$unit_group_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$unit_group_id();
                    if (realmGet$unit_group_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, realmGet$unit_group_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, false);
                    }
                    String realmGet$base_unit_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$base_unit_name();
                    if (realmGet$base_unit_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.base_unit_nameIndex, rowIndex, realmGet$base_unit_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.base_unit_nameIndex, rowIndex, false);
                    }
                    // base_unit_id has no null branch, so a zero in the object replaces the stored
                    // unit id of an existing row.
                    Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$base_unit_id(), false);
                    String realmGet$usually_unit_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_name();
                    if (realmGet$usually_unit_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, false);
                    }
                    String realmGet$usually_unit_id = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_id();
                    if (realmGet$usually_unit_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, realmGet$usually_unit_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, false);
                    }
                    String realmGet$sale_unit_name = ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sale_unit_name();
                    if (realmGet$sale_unit_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sale_unit_nameIndex, rowIndex, realmGet$sale_unit_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sale_unit_nameIndex, rowIndex, false);
                    }
                    // sale_unit_id and the three unit accuracy columns after it are numeric. Each
                    // is written even when it equals the stored value, since no comparison is made
                    // before a write.
                    Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_idIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sale_unit_id(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_accuracyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$base_unit_accuracy(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_accuracy(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_accuracyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sale_unit_accuracy(), false);
                    // usually_price and usually_unit_exchange_rate are doubles written unchanged;
                    // nothing here computes one from the other or from price.
                    Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_price(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_unit_exchange_rate(), false);
                    // is_open_multi_unit is a numeric flag, written as a long with no check that
                    // it matches the unit fields above.
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$is_open_multi_unit(), false);
                    // usually_stock_qty is the last column written for an element; with no linked
                    // objects or lists to follow, the loop then moves on to the next element.
                    Table.nativeSetDouble(tableNativePtr, columnInfo.usually_stock_qtyIndex, rowIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$usually_stock_qty(), false);
                }
            }
        }
    }

}
