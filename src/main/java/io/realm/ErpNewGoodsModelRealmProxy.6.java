/*
 * Copies an ErpNewGoodsModel that is not yet stored in a given Realm into that Realm, in one of
 * two ways. copy() builds a managed object keyed by sku_id and then pushes every other field
 * through the proxy setters. insert() writes the same fields straight into the native table row
 * and returns only the row index, with no managed object created. Both methods take a caller-owned
 * cache map from source object to result, filled as soon as the target exists, so repeated sources
 * within one batch resolve to the same object or row. Both write to the Realm, so they run inside
 * the caller's write transaction.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Collections;
import java.util.Map;

@SuppressWarnings("all")
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
    implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

  /**
   * Returns the managed copy of newObject, reusing any copy already recorded in cache for the same
   * source instance. The caller must share one cache across a batch so that each source is copied
   * once.
   */
  public static ErpNewGoodsModel copy(Realm realm, ErpNewGoodsModel newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // The cache is keyed by the source object itself, so only the very same instance hits. An
    // equal but separate object with the same sku_id falls through to creation.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
        return (ErpNewGoodsModel) cachedRealmObject;
    } else {
      // Reads go through the accessor interface rather than the model's own getters, so the cast
      // fails with ClassCastException for a source type that does not implement it.
      ErpNewGoodsModelRealmProxyInterface realmObjectSource = (ErpNewGoodsModelRealmProxyInterface) newObject;
      // sku_id is handed over at creation as the primary key value, which is why it does not
      // appear among the setter calls below.
      ErpNewGoodsModel realmObject = realm.createObjectInternal(ErpNewGoodsModel.class, realmObjectSource.realmGet$sku_id(), false, Collections.<String>emptyList());
      // The new object is registered before any field is set, so a lookup for the same source made
      // later in this copy returns this object instead of creating a second row.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ErpNewGoodsModelRealmProxyInterface realmObjectCopy = (ErpNewGoodsModelRealmProxyInterface) realmObject;

      // Each setter here targets the managed copy and writes through to its row, so this sequence
      // must run in an open write transaction. The order of the calls does not matter because no
      // field depends on another.
      realmObjectCopy.realmSet$source_bill_id(realmObjectSource.realmGet$source_bill_id());
      realmObjectCopy.realmSet$source_entry_id(realmObjectSource.realmGet$source_entry_id());
      realmObjectCopy.realmSet$source_object_id(realmObjectSource.realmGet$source_object_id());
      realmObjectCopy.realmSet$source_object_name(realmObjectSource.realmGet$source_object_name());
      realmObjectCopy.realmSet$return_qty(realmObjectSource.realmGet$return_qty());
      realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
      realmObjectCopy.realmSet$discount_rule_id(realmObjectSource.realmGet$discount_rule_id());
      realmObjectCopy.realmSet$cost_price(realmObjectSource.realmGet$cost_price());
      realmObjectCopy.realmSet$cost_amount(realmObjectSource.realmGet$cost_amount());
      realmObjectCopy.realmSet$sku_long_name(realmObjectSource.realmGet$sku_long_name());
      realmObjectCopy.realmSet$data_id(realmObjectSource.realmGet$data_id());
      realmObjectCopy.realmSet$company_id(realmObjectSource.realmGet$company_id());
      realmObjectCopy.realmSet$unit(realmObjectSource.realmGet$unit());
      // id is copied as an ordinary column; the row's identity remains sku_id from the creation
      // step above.
      realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
      realmObjectCopy.realmSet$companyId(realmObjectSource.realmGet$companyId());
      realmObjectCopy.realmSet$parentid(realmObjectSource.realmGet$parentid());
      realmObjectCopy.realmSet$qty(realmObjectSource.realmGet$qty());
      realmObjectCopy.realmSet$unit_id(realmObjectSource.realmGet$unit_id());
      realmObjectCopy.realmSet$amount(realmObjectSource.realmGet$amount());
      realmObjectCopy.realmSet$sku_brand(realmObjectSource.realmGet$sku_brand());
      realmObjectCopy.realmSet$sku_long_id(realmObjectSource.realmGet$sku_long_id());
      realmObjectCopy.realmSet$sku_pic(realmObjectSource.realmGet$sku_pic());
      realmObjectCopy.realmSet$sku_brand_id(realmObjectSource.realmGet$sku_brand_id());
      realmObjectCopy.realmSet$sku_name(realmObjectSource.realmGet$sku_name());
      realmObjectCopy.realmSet$sku_code(realmObjectSource.realmGet$sku_code());
      realmObjectCopy.realmSet$unit_decimal(realmObjectSource.realmGet$unit_decimal());
      realmObjectCopy.realmSet$sku_batch_type(realmObjectSource.realmGet$sku_batch_type());
      realmObjectCopy.realmSet$sku_is_open_batch(realmObjectSource.realmGet$sku_is_open_batch());
      realmObjectCopy.realmSet$batch_number(realmObjectSource.realmGet$batch_number());
      realmObjectCopy.realmSet$sku_batch_number_rule_id(realmObjectSource.realmGet$sku_batch_number_rule_id());
      realmObjectCopy.realmSet$sku_no(realmObjectSource.realmGet$sku_no());
      realmObjectCopy.realmSet$price(realmObjectSource.realmGet$price());
      realmObjectCopy.realmSet$taking_qty(realmObjectSource.realmGet$taking_qty());
      realmObjectCopy.realmSet$stock_qty(realmObjectSource.realmGet$stock_qty());
      realmObjectCopy.realmSet$addType(realmObjectSource.realmGet$addType());
      realmObjectCopy.realmSet$parentname(realmObjectSource.realmGet$parentname());
      realmObjectCopy.realmSet$property_value(realmObjectSource.realmGet$property_value());
      realmObjectCopy.realmSet$note(realmObjectSource.realmGet$note());
      realmObjectCopy.realmSet$is_free(realmObjectSource.realmGet$is_free());
      realmObjectCopy.realmSet$stock_id(realmObjectSource.realmGet$stock_id());
      realmObjectCopy.realmSet$stock_name(realmObjectSource.realmGet$stock_name());
      realmObjectCopy.realmSet$position_id(realmObjectSource.realmGet$position_id());
      realmObjectCopy.realmSet$position_name(realmObjectSource.realmGet$position_name());
      realmObjectCopy.realmSet$unit_group_name(realmObjectSource.realmGet$unit_group_name());
      realmObjectCopy.realmSet$unit_group_id(realmObjectSource.realmGet$unit_group_id());
      realmObjectCopy.realmSet$base_unit_name(realmObjectSource.realmGet$base_unit_name());
      realmObjectCopy.realmSet$base_unit_id(realmObjectSource.realmGet$base_unit_id());
      realmObjectCopy.realmSet$usually_unit_name(realmObjectSource.realmGet$usually_unit_name());
      realmObjectCopy.realmSet$usually_unit_id(realmObjectSource.realmGet$usually_unit_id());
      realmObjectCopy.realmSet$sale_unit_name(realmObjectSource.realmGet$sale_unit_name());
      realmObjectCopy.realmSet$sale_unit_id(realmObjectSource.realmGet$sale_unit_id());
      realmObjectCopy.realmSet$base_unit_accuracy(realmObjectSource.realmGet$base_unit_accuracy());
      realmObjectCopy.realmSet$usually_unit_accuracy(realmObjectSource.realmGet$usually_unit_accuracy());
      realmObjectCopy.realmSet$sale_unit_accuracy(realmObjectSource.realmGet$sale_unit_accuracy());
      realmObjectCopy.realmSet$usually_price(realmObjectSource.realmGet$usually_price());
      realmObjectCopy.realmSet$usually_unit_exchange_rate(realmObjectSource.realmGet$usually_unit_exchange_rate());
      realmObjectCopy.realmSet$is_open_multi_unit(realmObjectSource.realmGet$is_open_multi_unit());
      realmObjectCopy.realmSet$usually_stock_qty(realmObjectSource.realmGet$usually_stock_qty());
      // The managed object is returned, not newObject, so callers must switch to the result to see
      // later changes stored in the Realm.
      return realmObject;
    }
  }

  /**
   * Writes object as a new row and returns that row's index. Unlike copy(), it yields only an
   * index, and it refuses a key that is already present rather than reusing that row.
   */
  public static long insert(Realm realm, ErpNewGoodsModel object, Map<RealmModel, Long> cache) {
    // An object already managed by a Realm at the same file path is not written again; its
    // existing row index is returned. Paths are compared rather than Realm instances, so another
    // instance opened on the same file also counts as a match.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ErpNewGoodsModel.class);
    long tableNativePtr = table.getNativePtr();
    // The column info maps each field to its column index in this schema. Every native write below
    // uses those indexes, so a field added to the model needs a matching index entry there.
    ErpNewGoodsModelColumnInfo columnInfo = (ErpNewGoodsModelColumnInfo) realm.getSchema().getColumnInfo(ErpNewGoodsModel.class);
    long pkColumnIndex = table.getPrimaryKey();
    ErpNewGoodsModelRealmProxyInterface object_row = (ErpNewGoodsModelRealmProxyInterface) object;
    // NO_MATCH is the starting value so that a null sku_id skips the search entirely and falls
    // through to row creation.
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = object_row.realmGet$sku_id();
    if (primaryKeyValue != null) {
      // The key column is searched as an integer, so sku_id is a boxed integer here. The null
      // check above is needed before the value is unboxed for this call.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object_row.realmGet$sku_id());
    }
    // With no row found, a new row is created carrying the key (null if sku_id was null). An
    // existing key is an error: with a row already stored for sku_id 42, inserting another object
    // with sku_id 42 throws here and writes none of its fields.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, object_row.realmGet$sku_id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row index is recorded before the field writes, matching the early cache registration in
    // copy().
    cache.put(object, rowIndex);
    // String columns are written only when the value is non-null. A null leaves that column at
    // whatever the freshly created row holds by default, so insert never needs to clear a value.
    String realmGet$source_bill_id = object_row.realmGet$source_bill_id();
    if (realmGet$source_bill_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.source_bill_idIndex, rowIndex, realmGet$source_bill_id, false);
    }
    String realmGet$source_entry_id = object_row.realmGet$source_entry_id();
    if (realmGet$source_entry_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.source_entry_idIndex, rowIndex, realmGet$source_entry_id, false);
    }
    String realmGet$source_object_id = object_row.realmGet$source_object_id();
    if (realmGet$source_object_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.source_object_idIndex, rowIndex, realmGet$source_object_id, false);
    }
    String realmGet$source_object_name = object_row.realmGet$source_object_name();
    if (realmGet$source_object_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.source_object_nameIndex, rowIndex, realmGet$source_object_name, false);
    }
    String realmGet$return_qty = object_row.realmGet$return_qty();
    if (realmGet$return_qty != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.return_qtyIndex, rowIndex, realmGet$return_qty, false);
    }
    String realmGet$description = object_row.realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
    }
    String realmGet$discount_rule_id = object_row.realmGet$discount_rule_id();
    if (realmGet$discount_rule_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discount_rule_idIndex, rowIndex, realmGet$discount_rule_id, false);
    }
    String realmGet$cost_price = object_row.realmGet$cost_price();
    if (realmGet$cost_price != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cost_priceIndex, rowIndex, realmGet$cost_price, false);
    }
    String realmGet$cost_amount = object_row.realmGet$cost_amount();
    if (realmGet$cost_amount != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cost_amountIndex, rowIndex, realmGet$cost_amount, false);
    }
    String realmGet$sku_long_name = object_row.realmGet$sku_long_name();
    if (realmGet$sku_long_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_long_nameIndex, rowIndex, realmGet$sku_long_name, false);
    }
    String realmGet$data_id = object_row.realmGet$data_id();
    if (realmGet$data_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.data_idIndex, rowIndex, realmGet$data_id, false);
    }
    // Primitive number columns such as company_id are written without a null check because the
    // getter cannot return null. company_id and the String companyId further down are two separate
    // columns.
    Table.nativeSetLong(tableNativePtr, columnInfo.company_idIndex, rowIndex, object_row.realmGet$company_id(), false);
    String realmGet$unit = object_row.realmGet$unit();
    if (realmGet$unit != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
    }
    // id goes in as a plain long column, independent of the sku_id key used to find and create the
    // row.
    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object_row.realmGet$id(), false);
    String realmGet$companyId = object_row.realmGet$companyId();
    if (realmGet$companyId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
    }
    String realmGet$parentid = object_row.realmGet$parentid();
    if (realmGet$parentid != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.parentidIndex, rowIndex, realmGet$parentid, false);
    }
    // qty is a double column and, like the other primitives, is written even when its value is
    // zero.
    Table.nativeSetDouble(tableNativePtr, columnInfo.qtyIndex, rowIndex, object_row.realmGet$qty(), false);
    String realmGet$unit_id = object_row.realmGet$unit_id();
    if (realmGet$unit_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unit_idIndex, rowIndex, realmGet$unit_id, false);
    }
    String realmGet$amount = object_row.realmGet$amount();
    if (realmGet$amount != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.amountIndex, rowIndex, realmGet$amount, false);
    }
    String realmGet$sku_brand = object_row.realmGet$sku_brand();
    if (realmGet$sku_brand != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_brandIndex, rowIndex, realmGet$sku_brand, false);
    }
    String realmGet$sku_long_id = object_row.realmGet$sku_long_id();
    if (realmGet$sku_long_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_long_idIndex, rowIndex, realmGet$sku_long_id, false);
    }
    String realmGet$sku_pic = object_row.realmGet$sku_pic();
    if (realmGet$sku_pic != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_picIndex, rowIndex, realmGet$sku_pic, false);
    }
    String realmGet$sku_brand_id = object_row.realmGet$sku_brand_id();
    if (realmGet$sku_brand_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_brand_idIndex, rowIndex, realmGet$sku_brand_id, false);
    }
    String realmGet$sku_name = object_row.realmGet$sku_name();
    if (realmGet$sku_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_nameIndex, rowIndex, realmGet$sku_name, false);
    }
    String realmGet$sku_code = object_row.realmGet$sku_code();
    if (realmGet$sku_code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_codeIndex, rowIndex, realmGet$sku_code, false);
    }
    // unit_decimal is stored as a long, while the neighbouring sku_* batch fields are strings. The
    // native setter chosen for each column must match that column's type, so a type change in the
    // model must be mirrored here.
    Table.nativeSetLong(tableNativePtr, columnInfo.unit_decimalIndex, rowIndex, object_row.realmGet$unit_decimal(), false);
    String realmGet$sku_batch_type = object_row.realmGet$sku_batch_type();
    if (realmGet$sku_batch_type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_batch_typeIndex, rowIndex, realmGet$sku_batch_type, false);
    }
    String realmGet$sku_is_open_batch = object_row.realmGet$sku_is_open_batch();
    if (realmGet$sku_is_open_batch != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_is_open_batchIndex, rowIndex, realmGet$sku_is_open_batch, false);
    }
    String realmGet$batch_number = object_row.realmGet$batch_number();
    if (realmGet$batch_number != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.batch_numberIndex, rowIndex, realmGet$batch_number, false);
    }
    // The batch number rule id is numeric and written unconditionally, unlike batch_number and
    // sku_batch_type just above, which are skipped when null.
    Table.nativeSetLong(tableNativePtr, columnInfo.sku_batch_number_rule_idIndex, rowIndex, object_row.realmGet$sku_batch_number_rule_id(), false);
    String realmGet$sku_no = object_row.realmGet$sku_no();
    if (realmGet$sku_no != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sku_noIndex, rowIndex, realmGet$sku_no, false);
    }
    // price, taking_qty and stock_qty are the first of several double columns. Each is copied
    // as-is, with no rounding against unit_decimal or the accuracy fields.
    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object_row.realmGet$price(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.taking_qtyIndex, rowIndex, object_row.realmGet$taking_qty(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.stock_qtyIndex, rowIndex, object_row.realmGet$stock_qty(), false);
    String realmGet$addType = object_row.realmGet$addType();
    if (realmGet$addType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addTypeIndex, rowIndex, realmGet$addType, false);
    }
    String realmGet$parentname = object_row.realmGet$parentname();
    if (realmGet$parentname != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.parentnameIndex, rowIndex, realmGet$parentname, false);
    }
    String realmGet$property_value = object_row.realmGet$property_value();
    if (realmGet$property_value != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.property_valueIndex, rowIndex, realmGet$property_value, false);
    }
    String realmGet$note = object_row.realmGet$note();
    if (realmGet$note != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
    }
    // is_free and stock_id go through the long setter, so is_free is held as a number rather than
    // a boolean column.
    Table.nativeSetLong(tableNativePtr, columnInfo.is_freeIndex, rowIndex, object_row.realmGet$is_free(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.stock_idIndex, rowIndex, object_row.realmGet$stock_id(), false);
    String realmGet$stock_name = object_row.realmGet$stock_name();
    if (realmGet$stock_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stock_nameIndex, rowIndex, realmGet$stock_name, false);
    }
    // position_id is numeric while position_name below is a nullable string; the two are written
    // independently and can disagree.
    Table.nativeSetLong(tableNativePtr, columnInfo.position_idIndex, rowIndex, object_row.realmGet$position_id(), false);
    String realmGet$position_name = object_row.realmGet$position_name();
    if (realmGet$position_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.position_nameIndex, rowIndex, realmGet$position_name, false);
    }
    String realmGet$unit_group_name = object_row.realmGet$unit_group_name();
    if (realmGet$unit_group_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unit_group_nameIndex, rowIndex, realmGet$unit_group_name, false);
    }
    String realmGet$unit_group_id = object_row.realmGet$unit_group_id();
    if (realmGet$unit_group_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unit_group_idIndex, rowIndex, realmGet$unit_group_id, false);
    }
    String realmGet$base_unit_name = object_row.realmGet$base_unit_name();
    if (realmGet$base_unit_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.base_unit_nameIndex, rowIndex, realmGet$base_unit_name, false);
    }
    // base_unit_id is a long, but usually_unit_id below is a String and sale_unit_id is a long
    // again. Each id column is typed separately, so these three are not interchangeable.
    Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_idIndex, rowIndex, object_row.realmGet$base_unit_id(), false);
    String realmGet$usually_unit_name = object_row.realmGet$usually_unit_name();
    if (realmGet$usually_unit_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_nameIndex, rowIndex, realmGet$usually_unit_name, false);
    }
    String realmGet$usually_unit_id = object_row.realmGet$usually_unit_id();
    if (realmGet$usually_unit_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usually_unit_idIndex, rowIndex, realmGet$usually_unit_id, false);
    }
    String realmGet$sale_unit_name = object_row.realmGet$sale_unit_name();
    if (realmGet$sale_unit_name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sale_unit_nameIndex, rowIndex, realmGet$sale_unit_name, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_idIndex, rowIndex, object_row.realmGet$sale_unit_id(), false);
    // The three accuracy values are plain longs, written one per unit kind, with no check against
    // each other or against unit_decimal.
    Table.nativeSetLong(tableNativePtr, columnInfo.base_unit_accuracyIndex, rowIndex, object_row.realmGet$base_unit_accuracy(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.usually_unit_accuracyIndex, rowIndex, object_row.realmGet$usually_unit_accuracy(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.sale_unit_accuracyIndex, rowIndex, object_row.realmGet$sale_unit_accuracy(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.usually_priceIndex, rowIndex, object_row.realmGet$usually_price(), false);
    // The usual-unit exchange rate is stored as a double with no range check, so zero or negative
    // values are written unchanged.
    Table.nativeSetDouble(tableNativePtr, columnInfo.usually_unit_exchange_rateIndex, rowIndex, object_row.realmGet$usually_unit_exchange_rate(), false);
    // is_open_multi_unit, like is_free, is kept in a long column.
    Table.nativeSetLong(tableNativePtr, columnInfo.is_open_multi_unitIndex, rowIndex, object_row.realmGet$is_open_multi_unit(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.usually_stock_qtyIndex, rowIndex, object_row.realmGet$usually_stock_qty(), false);
    // The result is the row index, the same kind of value the early return at the top yields for
    // objects that were already managed.
    return rowIndex;
  }

}
