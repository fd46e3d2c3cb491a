/*
 * Copies ErpNewGoodsModel objects into a Realm database, either from an existing object or by
 * parsing one JSON object from a stream. copyOrUpdate chooses among four outcomes: return the
 * object unchanged, reuse a managed copy already in the per-call cache, bind a new proxy to an
 * existing row with the same sku_id and pass it to update, or pass the object to copy. The update
 * path sets the thread-local object context of BaseRealm, which the proxy constructor reads, and
 * clears it afterwards. createUsingJsonStream fills a plain model field by field and rejects JSON
 * nulls for numeric fields. It requires sku_id and then stores the result with realm.copyToRealm.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Extends the model class and implements RealmObjectProxy, so an instance can stand in for a model
 * while being bound to a table row. The static methods below are entry points that take either a
 * plain model or a JSON reader and return a managed instance.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Returns a managed ErpNewGoodsModel for object. The cache maps each source object to its
     * managed counterpart, so a source reached more than once during one copy maps to a single
     * row. When update is true and a row with the same sku_id already exists, that row is
     * overwritten instead of a new one being created. The caller owns the cache and must pass the
     * same map through a whole copy so the mapping stays consistent.
     */
    public static ErpNewGoodsModel copyOrUpdate(Realm realm, ErpNewGoodsModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only a proxy that is already attached to a Realm enters this block. Plain models and
        // detached proxies go straight to the cache and primary-key logic.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A Realm instance is tied to the thread that opened it, so an object from another
            // thread's instance is rejected here rather than read across threads.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object already lives in this database file, so it is
            // returned as is. An object from a different file opened on the same thread falls
            // through and is copied like a plain model.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The context is fetched up front, but it is only used on the update branch, where a proxy
        // is bound to an existing row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The lookup is keyed by the source object. A hit means this source was already copied
        // earlier in the same operation, so its managed copy is returned without touching the
        // table again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ErpNewGoodsModel) cachedRealmObject;
        }

        ErpNewGoodsModel realmObject = null;
        // canUpdate starts as the caller's flag and is turned off below when no row matches the
        // primary key. That is why the final dispatch tests canUpdate and not update.
        boolean canUpdate = update;
        if (canUpdate) {
            // Worked example: with update true and sku_id 42, findFirstLong searches the
            // primary-key column for 42. If the value sits at row index 7, a proxy is bound to row
            // 7 and its fields are later overwritten by update. If 42 is absent, the search yields
            // -1 and copy creates a new row.
            Table table = realm.getTable(ErpNewGoodsModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The cast to the proxy interface reads sku_id from both plain models and proxies. It
            // relies on the model type implementing that interface, which createUsingJsonStream
            // also relies on.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ErpNewGoodsModelRealmProxyInterface) object).realmGet$sku_id());
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context carries the Realm, the found row, the column info for this
                    // class, a false flag and an empty field list. The proxy constructor on the
                    // next line picks these up, so set must come before new.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ErpNewGoodsModel.class), false, Collections.<String> emptyList());
                    realmObject = new ErpNewGoodsModelRealmProxy();
                    // The new proxy is cached before update runs, so anything reached during the
                    // update that points back to this source resolves to the same proxy instead of
                    // copying it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // This runs in finally so the thread-local context is cleared even if
                    // construction throws. Otherwise a later proxy built on this thread could pick
                    // up this stale row.
                    objectContext.clear();
                }
            }
        }
        // update receives the proxy bound to the existing row. copy receives the original update
        // flag, which is still true when the key was not found, so copy sees the caller's intent.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Reads one JSON object starting at the reader's current position, builds an unmanaged model
     * from it and stores it in the Realm. The next token must be an object start, or beginObject
     * throws. A JSON null on any numeric field, or a missing sku_id, throws
     * IllegalArgumentException before anything is written.
     */
    public static ErpNewGoodsModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are set on this plain instance first, and only the finished object is copied into
        // the database. A failure partway through therefore leaves nothing behind in the Realm.
        ErpNewGoodsModel obj = new ErpNewGoodsModel();
        final ErpNewGoodsModelRealmProxyInterface objProxy = (ErpNewGoodsModelRealmProxyInterface) obj;
        // Records whether sku_id appeared in the JSON. Its presence is checked only after the
        // whole object has been read.
        boolean hassku_id = false;
        reader.beginObject();
        // Each name is handled by the branch that matches it. If a name appears twice, the later
        // value overwrites the earlier one, because every branch simply calls the setter.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("source_bill_id")) {
                // This is the string-field pattern: a JSON null is consumed with skipValue and the
                // field is set to null. Any other token goes through nextString, which also
                // accepts a JSON number and returns its text.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$source_bill_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$source_bill_id(null);
                }
            } else if (name.equals("source_entry_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$source_entry_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$source_entry_id(null);
                }
            } else if (name.equals("source_object_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$source_object_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$source_object_id(null);
                }
            } else if (name.equals("source_object_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$source_object_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$source_object_name(null);
                }
            } else if (name.equals("return_qty")) {
                if (reader.peek() != JsonToken.NULL) {
                    // return_qty is stored as a string, so a JSON value of 5 becomes "5". A quoted
                    // value is kept exactly as written.
                    objProxy.realmSet$return_qty((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$return_qty(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("discount_rule_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$discount_rule_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$discount_rule_id(null);
                }
            } else if (name.equals("cost_price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cost_price((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cost_price(null);
                }
            } else if (name.equals("cost_amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cost_amount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cost_amount(null);
                }
            } else if (name.equals("sku_long_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_long_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_long_name(null);
                }
            } else if (name.equals("data_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$data_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$data_id(null);
                }
            } else if (name.equals("company_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // This is the numeric-field pattern: nextLong parses a number, or a string
                    // holding one, and throws NumberFormatException if the text is not a long. A
                    // JSON null is consumed first and then rejected, because this field cannot
                    // hold null.
                    objProxy.realmSet$company_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'company_id' to null.");
                }
            } else if (name.equals("unit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // id is parsed like company_id. It is not the primary key, so its presence is
                    // not tracked.
                    objProxy.realmSet$id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$companyId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$companyId(null);
                }
            } else if (name.equals("parentid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentid(null);
                }
            } else if (name.equals("qty")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble accepts both integer and fractional JSON numbers, so 3 and 3.5
                    // are both valid quantities.
                    objProxy.realmSet$qty(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qty' to null.");
                }
            } else if (name.equals("unit_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_id(null);
                }
            } else if (name.equals("amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$amount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$amount(null);
                }
            } else if (name.equals("sku_brand")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_brand((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_brand(null);
                }
            } else if (name.equals("sku_long_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_long_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_long_id(null);
                }
            } else if (name.equals("sku_pic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_pic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_pic(null);
                }
            } else if (name.equals("sku_brand_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_brand_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_brand_id(null);
                }
            } else if (name.equals("sku_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_name(null);
                }
            } else if (name.equals("sku_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_code(null);
                }
            } else if (name.equals("unit_decimal")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException if the value cannot be represented
                    // exactly as an int. For example, 2 is accepted but 2.5 is not.
                    objProxy.realmSet$unit_decimal(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unit_decimal' to null.");
                }
            } else if (name.equals("sku_batch_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_batch_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_batch_type(null);
                }
            } else if (name.equals("sku_is_open_batch")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_is_open_batch((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_is_open_batch(null);
                }
            } else if (name.equals("batch_number")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$batch_number((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$batch_number(null);
                }
            } else if (name.equals("sku_batch_number_rule_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_batch_number_rule_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sku_batch_number_rule_id' to null.");
                }
            } else if (name.equals("sku_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // sku_id is the primary key that copyOrUpdate searches on, so it must be a
                    // non-null long.
                    objProxy.realmSet$sku_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sku_id' to null.");
                }
                // The flag is set only after the null check, so a null sku_id throws here before
                // it is ever counted as present.
                hassku_id = true;
            } else if (name.equals("sku_no")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sku_no((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sku_no(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    // price, taking_qty and stock_qty follow the same non-nullable double pattern
                    // as qty.
                    objProxy.realmSet$price(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                }
            } else if (name.equals("taking_qty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taking_qty(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taking_qty' to null.");
                }
            } else if (name.equals("stock_qty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stock_qty(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stock_qty' to null.");
                }
            } else if (name.equals("addType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$addType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$addType(null);
                }
            } else if (name.equals("parentname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentname(null);
                }
            } else if (name.equals("property_value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_value((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_value(null);
                }
            } else if (name.equals("note")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$note((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$note(null);
                }
            } else if (name.equals("is_free")) {
                if (reader.peek() != JsonToken.NULL) {
                    // is_free is read as an int, not a boolean, so a JSON true or false fails
                    // here. Only integral numbers, or strings holding them, are accepted.
                    objProxy.realmSet$is_free(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_free' to null.");
                }
            } else if (name.equals("stock_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stock_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stock_id' to null.");
                }
            } else if (name.equals("stock_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stock_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stock_name(null);
                }
            } else if (name.equals("position_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$position_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'position_id' to null.");
                }
            } else if (name.equals("position_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$position_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$position_name(null);
                }
            } else if (name.equals("unit_group_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_group_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_group_name(null);
                }
            } else if (name.equals("unit_group_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit_group_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit_group_id(null);
                }
            } else if (name.equals("base_unit_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$base_unit_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$base_unit_name(null);
                }
            } else if (name.equals("base_unit_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // base_unit_id and sale_unit_id are longs that reject null, while the
                    // neighbouring usually_unit_id is a nullable string.
                    objProxy.realmSet$base_unit_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'base_unit_id' to null.");
                }
            } else if (name.equals("usually_unit_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_unit_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usually_unit_name(null);
                }
            } else if (name.equals("usually_unit_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_unit_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usually_unit_id(null);
                }
            } else if (name.equals("sale_unit_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sale_unit_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sale_unit_name(null);
                }
            } else if (name.equals("sale_unit_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sale_unit_id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sale_unit_id' to null.");
                }
            } else if (name.equals("base_unit_accuracy")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The three accuracy fields are ints read with the same non-nullable pattern
                    // as unit_decimal.
                    objProxy.realmSet$base_unit_accuracy(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'base_unit_accuracy' to null.");
                }
            } else if (name.equals("usually_unit_accuracy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_unit_accuracy(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_accuracy' to null.");
                }
            } else if (name.equals("sale_unit_accuracy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sale_unit_accuracy(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sale_unit_accuracy' to null.");
                }
            } else if (name.equals("usually_price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_price(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_price' to null.");
                }
            } else if (name.equals("usually_unit_exchange_rate")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The exchange rate is a non-nullable double. A JSON value of 1 is stored as
                    // 1.0.
                    objProxy.realmSet$usually_unit_exchange_rate(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_exchange_rate' to null.");
                }
            } else if (name.equals("is_open_multi_unit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_open_multi_unit(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_open_multi_unit' to null.");
                }
            } else if (name.equals("usually_stock_qty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usually_stock_qty(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usually_stock_qty' to null.");
                }
            } else {
                // Unknown names are skipped. skipValue discards a nested object or array in one
                // call, so extra fields of any shape leave the reader positioned at the next name.
                reader.skipValue();
            }
        }
        // This consumes the closing brace, so a caller reading an enclosing array or object can
        // continue after this element.
        reader.endObject();
        // The check runs after the whole object has been read, so a missing key is reported only
        // once all the other fields have been parsed. Nothing has been written to the Realm at
        // this point.
        if (!hassku_id) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sku_id'.");
        }
        // The managed copy returned by copyToRealm is what the method returns. The local obj stays
        // a plain, unattached instance.
        ErpNewGoodsModel realmObj = realm.copyToRealm(obj);
        return realmObj;
    }

}
