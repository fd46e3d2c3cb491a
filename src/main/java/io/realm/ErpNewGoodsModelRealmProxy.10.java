/*
 * Binds the ErpNewGoodsModel entity to a Realm table: the proxy subclass holds a ProxyState that
 * ties each instance to a Realm file and a table row, and equality is decided from that binding
 * rather than from field values. The nested column-info class resolves all 59 persisted property
 * names against the object schema once, keeping each column index in its own field. It can later
 * be duplicated, mutable or not, by copying those indices field by field. The constructor taking
 * OsSchemaInfo must run against a schema that contains "ErpNewGoodsModel" before any copy can
 * exist.
 */
package io.realm;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Subclasses the model so a Realm-backed instance can stand wherever an ErpNewGoodsModel is
 * expected, while also exposing the proxy contract through RealmObjectProxy and the model-specific
 * proxy interface.
 */
public class ErpNewGoodsModelRealmProxy extends ErpNewGoodsModel
    implements RealmObjectProxy, ErpNewGoodsModelRealmProxyInterface {
  /**
   * Holds the Realm and row this instance is bound to; equals reads both the realm path and the
   * row from it, on this object and on the one compared.
   */
  private ProxyState<ErpNewGoodsModel> proxyState;

  /**
   * Two proxies are equal when they point at the same row of the same table in the same Realm
   * file, so two distinct Java objects fetched separately for one stored record compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so any other class, including a subclass, is never
    // equal; once this check passes the cast below cannot fail.
    if (o == null || getClass() != o.getClass()) return false;

    ErpNewGoodsModelRealmProxy aErpNewGoodsModel = (ErpNewGoodsModelRealmProxy)o;

    // The file path tells Realms apart; two rows with the same index in different files must not
    // match.
    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aErpNewGoodsModel.proxyState.getRealm$realm().getPath();
    // Null-tolerant comparison: two null paths count as equal, while exactly one null path makes
    // the objects unequal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    // Compares table names the same null-tolerant way; for this proxy the table is normally the
    // one named by getTableName.
    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aErpNewGoodsModel.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Only after path and table match does the row index decide: for example, rows 5 and 5 in the
    // same file and table give true, while rows 5 and 6 give false.
    if (proxyState.getRow$realm().getIndex() != aErpNewGoodsModel.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Returns the model name "ErpNewGoodsModel" with a "class_" prefix, unlike the unprefixed name
   * the column-info constructor uses for the schema lookup.
   */
  public static String getTableName() {
    return "class_ErpNewGoodsModel";
  }

  /**
   * Caches one column index per persisted property, so a row can be read or written by index
   * instead of looking each column up by name.
   */
  static final class ErpNewGoodsModelColumnInfo extends ColumnInfo {
    /**
     * Each field below holds the column index resolved for the property whose name it carries,
     * minus the Index suffix.
     */
    long source_bill_idIndex;
    long source_entry_idIndex;
    long source_object_idIndex;
    long source_object_nameIndex;
    long return_qtyIndex;
    long descriptionIndex;
    long discount_rule_idIndex;
    long cost_priceIndex;
    long cost_amountIndex;
    long sku_long_nameIndex;
    long data_idIndex;
    long company_idIndex;
    long unitIndex;
    long idIndex;
    long companyIdIndex;
    long parentidIndex;
    long qtyIndex;
    long unit_idIndex;
    long amountIndex;
    long sku_brandIndex;
    long sku_long_idIndex;
    long sku_picIndex;
    long sku_brand_idIndex;
    long sku_nameIndex;
    long sku_codeIndex;
    long unit_decimalIndex;
    long sku_batch_typeIndex;
    long sku_is_open_batchIndex;
    long batch_numberIndex;
    long sku_batch_number_rule_idIndex;
    long sku_idIndex;
    long sku_noIndex;
    long priceIndex;
    long taking_qtyIndex;
    long stock_qtyIndex;
    long addTypeIndex;
    long parentnameIndex;
    long property_valueIndex;
    long noteIndex;
    long is_freeIndex;
    long stock_idIndex;
    long stock_nameIndex;
    long position_idIndex;
    long position_nameIndex;
    long unit_group_nameIndex;
    long unit_group_idIndex;
    long base_unit_nameIndex;
    long base_unit_idIndex;
    long usually_unit_nameIndex;
    long usually_unit_idIndex;
    long sale_unit_nameIndex;
    long sale_unit_idIndex;
    long base_unit_accuracyIndex;
    long usually_unit_accuracyIndex;
    long sale_unit_accuracyIndex;
    long usually_priceIndex;
    long usually_unit_exchange_rateIndex;
    long is_open_multi_unitIndex;
    long usually_stock_qtyIndex;

    /**
     * Resolves every column index from the live schema; the property names must match the schema
     * exactly, since each index is found by its name string.
     */
    ErpNewGoodsModelColumnInfo(OsSchemaInfo schemaInfo) {
      // The 59 passed to the superclass matches the number of index fields declared above and the
      // number of addColumnDetails calls below; adding or removing a property means changing all
      // three together.
      super(59);
      // Looks up the object schema by the plain model name, without the table prefix that
      // getTableName adds.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ErpNewGoodsModel");
      // addColumnDetails records the column under this property name and returns its index, which
      // is stored in the matching field; the same pattern repeats for each property.
      this.source_bill_idIndex = addColumnDetails("source_bill_id", objectSchemaInfo);
      this.source_entry_idIndex = addColumnDetails("source_entry_id", objectSchemaInfo);
      this.source_object_idIndex = addColumnDetails("source_object_id", objectSchemaInfo);
      this.source_object_nameIndex = addColumnDetails("source_object_name", objectSchemaInfo);
      this.return_qtyIndex = addColumnDetails("return_qty", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
      this.discount_rule_idIndex = addColumnDetails("discount_rule_id", objectSchemaInfo);
      this.cost_priceIndex = addColumnDetails("cost_price", objectSchemaInfo);
      this.cost_amountIndex = addColumnDetails("cost_amount", objectSchemaInfo);
      this.sku_long_nameIndex = addColumnDetails("sku_long_name", objectSchemaInfo);
      this.data_idIndex = addColumnDetails("data_id", objectSchemaInfo);
      this.company_idIndex = addColumnDetails("company_id", objectSchemaInfo);
      this.unitIndex = addColumnDetails("unit", objectSchemaInfo);
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.companyIdIndex = addColumnDetails("companyId", objectSchemaInfo);
      this.parentidIndex = addColumnDetails("parentid", objectSchemaInfo);
      this.qtyIndex = addColumnDetails("qty", objectSchemaInfo);
      this.unit_idIndex = addColumnDetails("unit_id", objectSchemaInfo);
      this.amountIndex = addColumnDetails("amount", objectSchemaInfo);
      this.sku_brandIndex = addColumnDetails("sku_brand", objectSchemaInfo);
      this.sku_long_idIndex = addColumnDetails("sku_long_id", objectSchemaInfo);
      this.sku_picIndex = addColumnDetails("sku_pic", objectSchemaInfo);
      this.sku_brand_idIndex = addColumnDetails("sku_brand_id", objectSchemaInfo);
      this.sku_nameIndex = addColumnDetails("sku_name", objectSchemaInfo);
      this.sku_codeIndex = addColumnDetails("sku_code", objectSchemaInfo);
      this.unit_decimalIndex = addColumnDetails("unit_decimal", objectSchemaInfo);
      this.sku_batch_typeIndex = addColumnDetails("sku_batch_type", objectSchemaInfo);
      this.sku_is_open_batchIndex = addColumnDetails("sku_is_open_batch", objectSchemaInfo);
      this.batch_numberIndex = addColumnDetails("batch_number", objectSchemaInfo);
      this.sku_batch_number_rule_idIndex = addColumnDetails("sku_batch_number_rule_id", objectSchemaInfo);
      this.sku_idIndex = addColumnDetails("sku_id", objectSchemaInfo);
      this.sku_noIndex = addColumnDetails("sku_no", objectSchemaInfo);
      this.priceIndex = addColumnDetails("price", objectSchemaInfo);
      this.taking_qtyIndex = addColumnDetails("taking_qty", objectSchemaInfo);
      this.stock_qtyIndex = addColumnDetails("stock_qty", objectSchemaInfo);
      this.addTypeIndex = addColumnDetails("addType", objectSchemaInfo);
      this.parentnameIndex = addColumnDetails("parentname", objectSchemaInfo);
      this.property_valueIndex = addColumnDetails("property_value", objectSchemaInfo);
      this.noteIndex = addColumnDetails("note", objectSchemaInfo);
      this.is_freeIndex = addColumnDetails("is_free", objectSchemaInfo);
      this.stock_idIndex = addColumnDetails("stock_id", objectSchemaInfo);
      this.stock_nameIndex = addColumnDetails("stock_name", objectSchemaInfo);
      this.position_idIndex = addColumnDetails("position_id", objectSchemaInfo);
      this.position_nameIndex = addColumnDetails("position_name", objectSchemaInfo);
      this.unit_group_nameIndex = addColumnDetails("unit_group_name", objectSchemaInfo);
      this.unit_group_idIndex = addColumnDetails("unit_group_id", objectSchemaInfo);
      this.base_unit_nameIndex = addColumnDetails("base_unit_name", objectSchemaInfo);
      this.base_unit_idIndex = addColumnDetails("base_unit_id", objectSchemaInfo);
      this.usually_unit_nameIndex = addColumnDetails("usually_unit_name", objectSchemaInfo);
      this.usually_unit_idIndex = addColumnDetails("usually_unit_id", objectSchemaInfo);
      this.sale_unit_nameIndex = addColumnDetails("sale_unit_name", objectSchemaInfo);
      this.sale_unit_idIndex = addColumnDetails("sale_unit_id", objectSchemaInfo);
      this.base_unit_accuracyIndex = addColumnDetails("base_unit_accuracy", objectSchemaInfo);
      this.usually_unit_accuracyIndex = addColumnDetails("usually_unit_accuracy", objectSchemaInfo);
      this.sale_unit_accuracyIndex = addColumnDetails("sale_unit_accuracy", objectSchemaInfo);
      this.usually_priceIndex = addColumnDetails("usually_price", objectSchemaInfo);
      this.usually_unit_exchange_rateIndex = addColumnDetails("usually_unit_exchange_rate", objectSchemaInfo);
      this.is_open_multi_unitIndex = addColumnDetails("is_open_multi_unit", objectSchemaInfo);
      this.usually_stock_qtyIndex = addColumnDetails("usually_stock_qty", objectSchemaInfo);
    }

    /**
     * Copy constructor: the superclass copies its own state with the given mutability, and then
     * copy(src, this) fills in the 59 index fields that the superclass does not know about.
     */
    ErpNewGoodsModelColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      // Without this call the new instance would keep every index at the long default of 0,
      // pointing all properties at the first column.
      copy(src, this);
    }

    /**
     * Produces a duplicate carrying the requested mutability by routing through the copy
     * constructor above, so the superclass state and the index fields are copied together.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ErpNewGoodsModelColumnInfo(this, mutable);
    }

    /**
     * Overwrites every index field of the destination with the source's values; both arguments
     * must be ErpNewGoodsModelColumnInfo, or the casts below throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ErpNewGoodsModelColumnInfo src = (ErpNewGoodsModelColumnInfo) rawSrc;
      final ErpNewGoodsModelColumnInfo dst = (ErpNewGoodsModelColumnInfo) rawDst;
      // The assignments are independent of each other, so their order does not matter, but each
      // field declared above needs its own line here or that index will not carry over to copies.
      dst.source_bill_idIndex = src.source_bill_idIndex;
      dst.source_entry_idIndex = src.source_entry_idIndex;
      dst.source_object_idIndex = src.source_object_idIndex;
      dst.source_object_nameIndex = src.source_object_nameIndex;
      dst.return_qtyIndex = src.return_qtyIndex;
      dst.descriptionIndex = src.descriptionIndex;
      dst.discount_rule_idIndex = src.discount_rule_idIndex;
      dst.cost_priceIndex = src.cost_priceIndex;
      dst.cost_amountIndex = src.cost_amountIndex;
      dst.sku_long_nameIndex = src.sku_long_nameIndex;
      dst.data_idIndex = src.data_idIndex;
      dst.company_idIndex = src.company_idIndex;
      dst.unitIndex = src.unitIndex;
      dst.idIndex = src.idIndex;
      dst.companyIdIndex = src.companyIdIndex;
      dst.parentidIndex = src.parentidIndex;
      dst.qtyIndex = src.qtyIndex;
      dst.unit_idIndex = src.unit_idIndex;
      dst.amountIndex = src.amountIndex;
      dst.sku_brandIndex = src.sku_brandIndex;
      dst.sku_long_idIndex = src.sku_long_idIndex;
      dst.sku_picIndex = src.sku_picIndex;
      dst.sku_brand_idIndex = src.sku_brand_idIndex;
      dst.sku_nameIndex = src.sku_nameIndex;
      dst.sku_codeIndex = src.sku_codeIndex;
      dst.unit_decimalIndex = src.unit_decimalIndex;
      dst.sku_batch_typeIndex = src.sku_batch_typeIndex;
      dst.sku_is_open_batchIndex = src.sku_is_open_batchIndex;
      dst.batch_numberIndex = src.batch_numberIndex;
      dst.sku_batch_number_rule_idIndex = src.sku_batch_number_rule_idIndex;
      dst.sku_idIndex = src.sku_idIndex;
      dst.sku_noIndex = src.sku_noIndex;
      dst.priceIndex = src.priceIndex;
      dst.taking_qtyIndex = src.taking_qtyIndex;
      dst.stock_qtyIndex = src.stock_qtyIndex;
      dst.addTypeIndex = src.addTypeIndex;
      dst.parentnameIndex = src.parentnameIndex;
      dst.property_valueIndex = src.property_valueIndex;
      dst.noteIndex = src.noteIndex;
      dst.is_freeIndex = src.is_freeIndex;
      dst.stock_idIndex = src.stock_idIndex;
      dst.stock_nameIndex = src.stock_nameIndex;
      dst.position_idIndex = src.position_idIndex;
      dst.position_nameIndex = src.position_nameIndex;
      dst.unit_group_nameIndex = src.unit_group_nameIndex;
      dst.unit_group_idIndex = src.unit_group_idIndex;
      dst.base_unit_nameIndex = src.base_unit_nameIndex;
      dst.base_unit_idIndex = src.base_unit_idIndex;
      dst.usually_unit_nameIndex = src.usually_unit_nameIndex;
      dst.usually_unit_idIndex = src.usually_unit_idIndex;
      dst.sale_unit_nameIndex = src.sale_unit_nameIndex;
      dst.sale_unit_idIndex = src.sale_unit_idIndex;
      dst.base_unit_accuracyIndex = src.base_unit_accuracyIndex;
      dst.usually_unit_accuracyIndex = src.usually_unit_accuracyIndex;
      dst.sale_unit_accuracyIndex = src.sale_unit_accuracyIndex;
      dst.usually_priceIndex = src.usually_priceIndex;
      dst.usually_unit_exchange_rateIndex = src.usually_unit_exchange_rateIndex;
      dst.is_open_multi_unitIndex = src.is_open_multi_unitIndex;
      // Last of the 59 field copies, matching the final addColumnDetails call in the schema
      // constructor.
      dst.usually_stock_qtyIndex = src.usually_stock_qtyIndex;
    }
  }
}
