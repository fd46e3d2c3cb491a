/*
 * Maps JSON objects onto Realm rows of the goods model and hands out the schema metadata Realm
 * needs for that model. When asked to update, createOrUpdateUsingJsonObject first looks for an
 * existing row by the sku_id primary key and binds a proxy to it through the shared object
 * context; otherwise it creates a new object keyed by sku_id. It then walks the JSON keys one by
 * one and copies each present key into the object through the proxy setters. Nullable text fields
 * accept JSON null and primitive fields reject it. The schema info and the field-name list are
 * built once when the class loads and are shared by every caller.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of the goods model whose setters write into the bound Realm row, which is why the
 * JSON loader assigns fields through the proxy interface rather than the plain model.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
    implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {

    /**
     * Built once during class initialization and shared by every caller of
     * getExpectedObjectSchemaInfo; it is declared before FIELD_NAMES, so static initialization
     * runs it first.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Wrapped as unmodifiable, so callers of getFieldNames cannot add, remove or replace names.
     * The list includes sku_id even though the JSON loader sets that field only when the object is
     * created.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(Arrays.asList(
        "source_bill_id", "source_entry_id", "source_object_id", "source_object_name",
        "return_qty", "description", "discount_rule_id", "cost_price", "cost_amount", "sku_long_name",
        "data_id", "company_id", "unit", "id", "companyId", "parentid", "qty", "unit_id", "amount",
        "sku_brand", "sku_long_id", "sku_pic", "sku_brand_id", "sku_name", "sku_code", "unit_decimal",
        "sku_batch_type", "sku_is_open_batch", "batch_number", "sku_batch_number_rule_id", "sku_id", "sku_no",
        "price", "taking_qty", "stock_qty", "addType", "parentname", "property_value", "note",
        "is_free", "stock_id", "stock_name", "position_id", "position_name", "unit_group_name",
        "unit_group_id", "base_unit_name", "base_unit_id", "usually_unit_name", "usually_unit_id",
        "sale_unit_name", "sale_unit_id", "base_unit_accuracy", "usually_unit_accuracy",
        "sale_unit_accuracy", "usually_price", "usually_unit_exchange_rate", "is_open_multi_unit",
        "usually_stock_qty"));

    /**
     * Returns the same cached instance on every call rather than rebuilding it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-info object from the given schema on each call; nothing here caches
     * it.
     */
    public static ErpNewGoodsModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ErpNewGoodsModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list, so the same instance comes back each time.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, keys from the JSON overwrite an existing row that has the same sku_id;
     * with update false, or when no such row exists, a new object is created. Keys absent from the
     * JSON leave their field untouched, so a partial JSON changes only what it names. For example,
     * {"sku_id": 42, "qty": 3.5} with update true and a row keyed 42 present changes only qty on
     * that row. Throws IllegalArgumentException when sku_id is missing or a primitive field is
     * given null, and JSONException when a value cannot be read as the needed type.
     */
    public static ErpNewGoodsModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Empty list passed to object creation, so no field is excluded.
        final List<String> excludeFields = Collections.emptyList();
        // Stays null unless the update lookup finds a row; the null check below then decides
        // whether to create.
        ErpNewGoodsModel obj = null;
        // Only with update set is an existing row searched for; otherwise a new object is always
        // requested.
        if (update) {
            Table table = realm.getTable(ErpNewGoodsModel.class);
            // Index of the primary-key column, which is searched below for the JSON sku_id.
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row with this primary key
            long rowIndex = -1L;
            // isNull is also true when the key is absent, so a missing or null sku_id skips the
            // search and falls through to creation, where a missing key is then rejected.
            if (!json.isNull("sku_id")) {
                // Example: sku_id 42 stored at row 7 gives rowIndex 7; if no row holds 42,
                // rowIndex stays -1.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("sku_id"));
            }
            if (rowIndex != -1L) {
                // The shared context carries the realm, the row and the column info to the proxy
                // constructor, so it must be filled before the constructor on the next lines runs.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ErpNewGoodsModel.class), false, Collections.<String> emptyList());
                    // The new proxy takes its row binding from the context filled just above, so
                    // it reads and writes the row the lookup found.
                    obj = new io.realm.ErpNewGoodsModelRealmProxy();
                } finally {
                    // Cleared in finally so that later proxy construction through this context
                    // does not pick up this row, even when the constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Reached with update false, or with update true when the lookup found nothing.
        if (obj == null) {
            // Checked with has rather than isNull, so an explicit JSON null goes on to the
            // null-key branch below while an absent key is an error.
            if (!json.has("sku_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sku_id'.");
            }
            // A JSON null creates the object with a null primary key.
            if (json.isNull("sku_id")) {
                obj = (io.realm.ErpNewGoodsModelRealmProxy) realm.createObjectInternal(ErpNewGoodsModel.class, null, true, excludeFields);
            } else {
                // The primary key is fixed here at creation, which is why sku_id is not assigned
                // again among the fields below.
                obj = (io.realm.ErpNewGoodsModelRealmProxy) realm.createObjectInternal(ErpNewGoodsModel.class, json.getLong("sku_id"), true, excludeFields);
            }
        }

        // Both the looked-up object and the created one are proxies, so this cast lets the setters
        // below write through to the row.
        final ErpNewGoodsModelRealmProxyInterface objProxy = (ErpNewGoodsModelRealmProxyInterface) obj;
        // Each text field follows the same pattern: an absent key leaves the field as it is, a
        // JSON null clears it, and any other value is read as text and stored.
        if (json.has("source_bill_id")) {
            if (json.isNull("source_bill_id")) {
                objProxy.realmSet$source_bill_id(null);
            } else {
                objProxy.realmSet$source_bill_id((String) json.getString("source_bill_id"));
            }
        }
        if (json.has("source_entry_id")) {
            if (json.isNull("source_entry_id")) {
                objProxy.realmSet$source_entry_id(null);
            } else {
                objProxy.realmSet$source_entry_id((String) json.getString("source_entry_id"));
            }
        }
        if (json.has("source_object_id")) {
            if (json.isNull("source_object_id")) {
                objProxy.realmSet$source_object_id(null);
            } else {
                objProxy.realmSet$source_object_id((String) json.getString("source_object_id"));
            }
        }
        if (json.has("source_object_name")) {
            if (json.isNull("source_object_name")) {
                objProxy.realmSet$source_object_name(null);
            } else {
                objProxy.realmSet$source_object_name((String) json.getString("source_object_name"));
            }
        }
        if (json.has("return_qty")) {
            if (json.isNull("return_qty")) {
                objProxy.realmSet$return_qty(null);
            } else {
                objProxy.realmSet$return_qty((String) json.getString("return_qty"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("discount_rule_id")) {
            if (json.isNull("discount_rule_id")) {
                objProxy.realmSet$discount_rule_id(null);
            } else {
                objProxy.realmSet$discount_rule_id((String) json.getString("discount_rule_id"));
            }
        }
        if (json.has("cost_price")) {
            if (json.isNull("cost_price")) {
                objProxy.realmSet$cost_price(null);
            } else {
                objProxy.realmSet$cost_price((String) json.getString("cost_price"));
            }
        }
        if (json.has("cost_amount")) {
            if (json.isNull("cost_amount")) {
                objProxy.realmSet$cost_amount(null);
            } else {
                objProxy.realmSet$cost_amount((String) json.getString("cost_amount"));
            }
        }
        if (json.has("sku_long_name")) {
            if (json.isNull("sku_long_name")) {
                objProxy.realmSet$sku_long_name(null);
            } else {
                objProxy.realmSet$sku_long_name((String) json.getString("sku_long_name"));
            }
        }
        if (json.has("data_id")) {
            if (json.isNull("data_id")) {
                objProxy.realmSet$data_id(null);
            } else {
                objProxy.realmSet$data_id((String) json.getString("data_id"));
            }
        }
        // Primitive fields such as this one cannot hold null, so an explicit JSON null throws
        // here. Fields assigned above stay written, and a newly created object stays in the realm
        // within the caller's write transaction.
        if (json.has("company_id")) {
            if (json.isNull("company_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'company_id' to null.");
            } else {
                // getLong also accepts a numeric string, so "15" becomes 15; text that is not a
                // number raises JSONException.
                objProxy.realmSet$company_id((long) json.getLong("company_id"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                objProxy.realmSet$unit(null);
            } else {
                objProxy.realmSet$unit((String) json.getString("unit"));
            }
        }
        // id is a separate plain number and not the primary key; lookup and creation use only
        // sku_id.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        // companyId is nullable text, while company_id above is a number that rejects null; they
        // are kept as two separate fields.
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                objProxy.realmSet$companyId(null);
            } else {
                objProxy.realmSet$companyId((String) json.getString("companyId"));
            }
        }
        if (json.has("parentid")) {
            if (json.isNull("parentid")) {
                objProxy.realmSet$parentid(null);
            } else {
                objProxy.realmSet$parentid((String) json.getString("parentid"));
            }
        }
        // Read as a double, so an integer JSON value such as 3 is stored as 3.0.
        if (json.has("qty")) {
            if (json.isNull("qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qty' to null.");
            } else {
                objProxy.realmSet$qty((double) json.getDouble("qty"));
            }
        }
        if (json.has("unit_id")) {
            if (json.isNull("unit_id")) {
                objProxy.realmSet$unit_id(null);
            } else {
                objProxy.realmSet$unit_id((String) json.getString("unit_id"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                objProxy.realmSet$amount(null);
            } else {
                objProxy.realmSet$amount((String) json.getString("amount"));
            }
        }
        if (json.has("sku_brand")) {
            if (json.isNull("sku_brand")) {
                objProxy.realmSet$sku_brand(null);
            } else {
                objProxy.realmSet$sku_brand((String) json.getString("sku_brand"));
            }
        }
        if (json.has("sku_long_id")) {
            if (json.isNull("sku_long_id")) {
                objProxy.realmSet$sku_long_id(null);
            } else {
                objProxy.realmSet$sku_long_id((String) json.getString("sku_long_id"));
            }
        }
        if (json.has("sku_pic")) {
            if (json.isNull("sku_pic")) {
                objProxy.realmSet$sku_pic(null);
            } else {
                objProxy.realmSet$sku_pic((String) json.getString("sku_pic"));
            }
        }
        if (json.has("sku_brand_id")) {
            if (json.isNull("sku_brand_id")) {
                objProxy.realmSet$sku_brand_id(null);
            } else {
                objProxy.realmSet$sku_brand_id((String) json.getString("sku_brand_id"));
            }
        }
        if (json.has("sku_name")) {
            if (json.isNull("sku_name")) {
                objProxy.realmSet$sku_name(null);
            } else {
                objProxy.realmSet$sku_name((String) json.getString("sku_name"));
            }
        }
        if (json.has("sku_code")) {
            if (json.isNull("sku_code")) {
                objProxy.realmSet$sku_code(null);
            } else {
                objProxy.realmSet$sku_code((String) json.getString("sku_code"));
            }
        }
        // getInt keeps only the integer part of a fractional number, so 2.7 is stored as 2.
        if (json.has("unit_decimal")) {
            if (json.isNull("unit_decimal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unit_decimal' to null.");
            } else {
                objProxy.realmSet$unit_decimal((int) json.getInt("unit_decimal"));
            }
        }
        if (json.has("sku_batch_type")) {
            if (json.isNull("sku_batch_type")) {
                objProxy.realmSet$sku_batch_type(null);
            } else {
                objProxy.realmSet$sku_batch_type((String) json.getString("sku_batch_type"));
            }
        }
        if (json.has("sku_is_open_batch")) {
            if (json.isNull("sku_is_open_batch")) {
                objProxy.realmSet$sku_is_open_batch(null);
            } else {
                objProxy.realmSet$sku_is_open_batch((String) json.getString("sku_is_open_batch"));
            }
        }
        if (json.has("batch_number")) {
            if (json.isNull("batch_number")) {
                objProxy.realmSet$batch_number(null);
            } else {
                objProxy.realmSet$batch_number((String) json.getString("batch_number"));
            }
        }
        // Unlike most id fields here, which are nullable text, this rule id is a number and
        // rejects null.
        if (json.has("sku_batch_number_rule_id")) {
            if (json.isNull("sku_batch_number_rule_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sku_batch_number_rule_id' to null.");
            } else {
                objProxy.realmSet$sku_batch_number_rule_id((long) json.getLong("sku_batch_number_rule_id"));
            }
        }
        if (json.has("sku_no")) {
            if (json.isNull("sku_no")) {
                objProxy.realmSet$sku_no(null);
            } else {
                objProxy.realmSet$sku_no((String) json.getString("sku_no"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                // Read with getDouble, so a numeric string such as "9.90" is parsed to 9.9.
                objProxy.realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("taking_qty")) {
            if (json.isNull("taking_qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taking_qty' to null.");
            } else {
                objProxy.realmSet$taking_qty((double) json.getDouble("taking_qty"));
            }
        }
        if (json.has("stock_qty")) {
            if (json.isNull("stock_qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stock_qty' to null.");
            } else {
                objProxy.realmSet$stock_qty((double) json.getDouble("stock_qty"));
            }
        }
        if (json.has("addType")) {
            if (json.isNull("addType")) {
                objProxy.realmSet$addType(null);
            } else {
                objProxy.realmSet$addType((String) json.getString("addType"));
            }
        }
        if (json.has("parentname")) {
            if (json.isNull("parentname")) {
                objProxy.realmSet$parentname(null);
            } else {
                objProxy.realmSet$parentname((String) json.getString("parentname"));
            }
        }
        if (json.has("property_value")) {
            if (json.isNull("property_value")) {
                objProxy.realmSet$property_value(null);
            } else {
                objProxy.realmSet$property_value((String) json.getString("property_value"));
            }
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                objProxy.realmSet$note(null);
            } else {
                objProxy.realmSet$note((String) json.getString("note"));
            }
        }
        // Stored as an int rather than a boolean, so a JSON true here cannot be read by getInt and
        // raises JSONException.
        if (json.has("is_free")) {
            if (json.isNull("is_free")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_free' to null.");
            } else {
                objProxy.realmSet$is_free((int) json.getInt("is_free"));
            }
        }
        if (json.has("stock_id")) {
            if (json.isNull("stock_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stock_id' to null.");
            } else {
                objProxy.realmSet$stock_id((long) json.getLong("stock_id"));
            }
        }
        if (json.has("stock_name")) {
            if (json.isNull("stock_name")) {
                objProxy.realmSet$stock_name(null);
            } else {
                objProxy.realmSet$stock_name((String) json.getString("stock_name"));
            }
        }
        if (json.has("position_id")) {
            if (json.isNull("position_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'position_id' to null.");
            } else {
                objProxy.realmSet$position_id((long) json.getLong("position_id"));
            }
        }
        if (json.has("position_name")) {
            if (json.isNull("position_name")) {
                objProxy.realmSet$position_name(null);
            } else {
                objProxy.realmSet$position_name((String) json.getString("position_name"));
            }
        }
        if (json.has("unit_group_name")) {
            if (json.isNull("unit_group_name")) {
                objProxy.realmSet$unit_group_name(null);
            } else {
                objProxy.realmSet$unit_group_name((String) json.getString("unit_group_name"));
            }
        }
        if (json.has("unit_group_id")) {
            if (json.isNull("unit_group_id")) {
                objProxy.realmSet$unit_group_id(null);
            } else {
                objProxy.realmSet$unit_group_id((String) json.getString("unit_group_id"));
            }
        }
        if (json.has("base_unit_name")) {
            if (json.isNull("base_unit_name")) {
                objProxy.realmSet$base_unit_name(null);
            } else {
                objProxy.realmSet$base_unit_name((String) json.getString("base_unit_name"));
            }
        }
        // base_unit_id and sale_unit_id are numbers that reject null, while usually_unit_id below
        // is text that accepts null, so the three unit ids are not read the same way.
        if (json.has("base_unit_id")) {
            if (json.isNull("base_unit_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'base_unit_id' to null.");
            } else {
                objProxy.realmSet$base_unit_id((long) json.getLong("base_unit_id"));
            }
        }
        if (json.has("usually_unit_name")) {
            if (json.isNull("usually_unit_name")) {
                objProxy.realmSet$usually_unit_name(null);
            } else {
                objProxy.realmSet$usually_unit_name((String) json.getString("usually_unit_name"));
            }
        }
        if (json.has("usually_unit_id")) {
            if (json.isNull("usually_unit_id")) {
                objProxy.realmSet$usually_unit_id(null);
            } else {
                objProxy.realmSet$usually_unit_id((String) json.getString("usually_unit_id"));
            }
        }
        if (json.has("sale_unit_name")) {
            if (json.isNull("sale_unit_name")) {
                objProxy.realmSet$sale_unit_name(null);
            } else {
                objProxy.realmSet$sale_unit_name((String) json.getString("sale_unit_name"));
            }
        }
        if (json.has("sale_unit_id")) {
            if (json.isNull("sale_unit_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sale_unit_id' to null.");
            } else {
                objProxy.realmSet$sale_unit_id((long) json.getLong("sale_unit_id"));
            }
        }
        if (json.has("base_unit_accuracy")) {
            if (json.isNull("base_unit_accuracy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'base_unit_accuracy' to null.");
            } else {
                objProxy.realmSet$base_unit_accuracy((int) json.getInt("base_unit_accuracy"));
            }
        }
        if (json.has("usually_unit_accuracy")) {
            if (json.isNull("usually_unit_accuracy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_accuracy' to null.");
            } else {
                objProxy.realmSet$usually_unit_accuracy((int) json.getInt("usually_unit_accuracy"));
            }
        }
        if (json.has("sale_unit_accuracy")) {
            if (json.isNull("sale_unit_accuracy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sale_unit_accuracy' to null.");
            } else {
                objProxy.realmSet$sale_unit_accuracy((int) json.getInt("sale_unit_accuracy"));
            }
        }
        if (json.has("usually_price")) {
            if (json.isNull("usually_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_price' to null.");
            } else {
                objProxy.realmSet$usually_price((double) json.getDouble("usually_price"));
            }
        }
        // No range check is made on this rate, so zero or a negative value is stored as given.
        if (json.has("usually_unit_exchange_rate")) {
            if (json.isNull("usually_unit_exchange_rate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_unit_exchange_rate' to null.");
            } else {
                objProxy.realmSet$usually_unit_exchange_rate((double) json.getDouble("usually_unit_exchange_rate"));
            }
        }
        if (json.has("is_open_multi_unit")) {
            if (json.isNull("is_open_multi_unit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_open_multi_unit' to null.");
            } else {
                objProxy.realmSet$is_open_multi_unit((int) json.getInt("is_open_multi_unit"));
            }
        }
        // Last field assigned; a null here throws after every earlier key has already been written
        // to the object.
        if (json.has("usually_stock_qty")) {
            if (json.isNull("usually_stock_qty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usually_stock_qty' to null.");
            } else {
                objProxy.realmSet$usually_stock_qty((double) json.getDouble("usually_stock_qty"));
            }
        }
        // Returns the managed object bound to the found or created row, not a detached copy.
        return obj;
    }

}
