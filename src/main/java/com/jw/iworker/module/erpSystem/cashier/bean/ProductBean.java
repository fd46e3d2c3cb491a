/*
 * Holds one product record stored in Realm under its sku_id and turns it into a cart item for the
 * cashier. Each public getter and setter goes through a realmGet$ or realmSet$ accessor instead of
 * the field. A Realm-managed proxy can then serve the value from its database row, while a plain
 * instance just uses its own fields. The constructor binds the proxy context first and then sets
 * the default retail prices through those accessors. convertCartProductObject reads the product
 * through its getters, gets price, retail price and unit cost from ToolsUnitUtil for the sale bill
 * type, and copies most other fields onto a new CartProductBean.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import io.realm.annotations.PrimaryKey;
import android.text.TextUtils;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.ToolsUnitUtil;

import io.realm.ProductBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * As a RealmObject, an instance is either unmanaged, with its state in the fields below, or a
 * Realm proxy whose overriding accessors read and write the stored row.
 */
public class ProductBean extends RealmObject implements Serializable, ProductBeanRealmProxyInterface {

    /**
     * Realm primary key, so no two stored products can share an sku_id. Inserting a second object
     * with the same id through copyToRealm fails, while copyToRealmOrUpdate replaces the existing
     * row.
     */
    @PrimaryKey
    private String sku_id;

    private String sku_no;

    private String sku_name;

    private String unit;

    private String thumbnail_pic;

    private String bmiddle_pic;

    private String original_pic;

    /**
     * Kept as text. convertCartProductObject does not read this field directly: it parses the unit
     * cost returned by ToolsUnitUtil into a double and skips it when that text is empty or not a
     * number.
     */
    private String unit_cost;
    //拆零
    private String unit_decimal;
    //零售价
    private double retail_price;
    //经销价
    private double price;
    //单位押金
    private double product_deposit;
    //原价
    private double old_price;

    /**
     * Both isIs_weighing and is_weighing return this value.
     */
    private boolean is_weighing;

    private String stripe_code;

    private String long_id;

    private String type_id;

    private String is_agent;

    /**
     * Stored as an int rather than a boolean and copied unchanged to the cart bean.
     */
    private int is_open_multi_unit;

    private long unit_group_id;

    private String unit_group_name;

    private long usually_unit_id;

    private String usually_unit_name;

    private double usually_unit_exchange_rate;

    private String usually_unit_accuracy;

    /**
     * The usually_ price, old price and retail price fields are not set on the cart bean by
     * convertCartProductObject. They reach ToolsUnitUtil only as part of the product passed to it.
     */
    private double usually_price;

    private double usually_old_price;

    private double usually_retail_price;

    /**
     * The proxy check has to come before any accessor call, so that the realmSet$ calls below go
     * through the injected context on a proxy. On a plain instance the check is false and the
     * setters assign the fields directly.
     */
    public ProductBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with retail_price at -1.0 and usually_retail_price at 0.0, so
        // readers see these values until something else is set.
        realmSet$retail_price(-1.0);
        realmSet$usually_retail_price(0.0);
    }

    /**
     * Like every getter and setter pair below, this calls realmGet$ or realmSet$ rather than the
     * field, so a managed proxy can substitute database reads and writes.
     */
    public String getLong_id() {
        return realmGet$long_id();
    }

    public void setLong_id(String long_id) {
        realmSet$long_id(long_id);
    }

    public String getType_id() {
        return realmGet$type_id();
    }

    public void setType_id(String type_id) {
        realmSet$type_id(type_id);
    }

    public double getRetail_price() {
        return realmGet$retail_price();
    }

    public void setRetail_price(double retail_price) {
        realmSet$retail_price(retail_price);
    }

    public String getUnit_cost() {
        return realmGet$unit_cost();
    }

    public void setUnit_cost(String unit_cost) {
        realmSet$unit_cost(unit_cost);
    }

    public double getProduct_deposit() {
        return realmGet$product_deposit();
    }

    public void setProduct_deposit(double product_deposit) {
        realmSet$product_deposit(product_deposit);
    }

    public String getSku_id() {
        return realmGet$sku_id();
    }

    public void setSku_id(String sku_id) {
        realmSet$sku_id(sku_id);
    }

    public String getSku_name() {
        return realmGet$sku_name();
    }

    public void setSku_name(String sku_name) {
        realmSet$sku_name(sku_name);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public String getUnit_decimal() {
        return realmGet$unit_decimal();
    }

    public void setUnit_decimal(String unit_decimal) {
        realmSet$unit_decimal(unit_decimal);
    }

    public double getPrice() {
        return realmGet$price();
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    public double getOld_price() {
        return realmGet$old_price();
    }

    public void setOld_price(double old_price) {
        realmSet$old_price(old_price);
    }

    public boolean isIs_weighing() {
        return realmGet$is_weighing();
    }

    public void setIs_weighing(boolean is_weighing) {
        realmSet$is_weighing(is_weighing);
    }

    public String getThumbnail_pic() {
        return realmGet$thumbnail_pic();
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        realmSet$thumbnail_pic(thumbnail_pic);
    }

    public String getBmiddle_pic() {
        return realmGet$bmiddle_pic();
    }

    public void setBmiddle_pic(String bmiddle_pic) {
        realmSet$bmiddle_pic(bmiddle_pic);
    }

    public String getOriginal_pic() {
        return realmGet$original_pic();
    }

    public void setOriginal_pic(String original_pic) {
        realmSet$original_pic(original_pic);
    }

    public String getSku_no() {
        return realmGet$sku_no();
    }

    public void setSku_no(String sku_no) {
        realmSet$sku_no(sku_no);
    }

    /**
     * Returns the same value as isIs_weighing. convertCartProductObject uses this one.
     */
    public boolean is_weighing() {
        return realmGet$is_weighing();
    }

    /**
     * Builds a new cart item from a stored product using only its getters, so the same code works
     * for managed and unmanaged products. A managed product still has to be read on its Realm's
     * thread while that Realm is open. A null argument throws NullPointerException at the first
     * getter call.
     */
    public static CartProductBean convertCartProductObject(ProductBean productDtailsObject){
        CartProductBean bean = new CartProductBean();
        bean.setName(productDtailsObject.getSku_name());
        bean.setWeighingProduct(productDtailsObject.is_weighing());
        // Price, retail price and unit cost are taken from ToolsUnitUtil with the sale bill type's
        // object key instead of being read from this product's price, retail_price and unit_cost
        // fields.
        double price = ToolsUnitUtil.getPosCorrectPrice(productDtailsObject, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        double retailPrice = ToolsUnitUtil.getPosCorrectRetailPrice(productDtailsObject, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        String unitCost = ToolsUnitUtil.getPosCorrectUnitCost(productDtailsObject, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        bean.setPrice(price);
        // The same price goes into both price and bakPrice, so the cart item starts with the two
        // equal.
        bean.setBakPrice(price);
        bean.setRetail_price(retailPrice);
        // Concatenating with "" always yields a String. A null sku_id therefore becomes the text
        // "null" rather than a null product id.
        bean.setProduct_id(productDtailsObject.getSku_id() + "");
        // The same applies to sku_no: a null number becomes "null".
        bean.setProduct_no(productDtailsObject.getSku_no()+"");
        bean.setUnit_decimal(productDtailsObject.getUnit_decimal());
        bean.setProduct_desposit(productDtailsObject.getProduct_deposit());
        bean.setLong_id(productDtailsObject.getLong_id());
        bean.setType_id(productDtailsObject.getType_id());
        bean.setIs_agent(productDtailsObject.getIs_agent());
        bean.setUnit(productDtailsObject.getUnit());
        // The multi-unit flag, unit group and usual-unit id, name, accuracy and exchange rate are
        // copied as stored.
        bean.setIs_open_multi_unit(productDtailsObject.getIs_open_multi_unit());
        bean.setUnit_group_id(productDtailsObject.getUnit_group_id());
        bean.setUnit_group_name(productDtailsObject.getUnit_group_name());
        bean.setUsually_unit_id(productDtailsObject.getUsually_unit_id());
        bean.setUsually_unit_name(productDtailsObject.getUsually_unit_name());
        bean.setUsually_unit_accuracy(productDtailsObject.getUsually_unit_accuracy());
        bean.setUsually_unit_exchange_rate(productDtailsObject.getUsually_unit_exchange_rate());

        // Unit cost is set only when the text is non-empty. TextUtils.isEmpty treats null and ""
        // alike, so either one leaves the cart bean's unit cost as the bean itself set it.
        if (!TextUtils.isEmpty(unitCost)) {
            try {
                // Double.parseDouble turns "12.50" into 12.5 but throws NumberFormatException on
                // text such as "abc". The catch prints the trace and the bean is returned without
                // a unit cost, so bad text never stops the conversion.
                bean.setUnit_cost(Double.parseDouble(unitCost));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The thumbnail and picture fields, stripe_code, old_price and the usually_ prices are not
        // copied to the returned bean.
        return bean;
    }

    public String getStripe_code() {
        return realmGet$stripe_code();
    }

    public void setStripe_code(String stripe_code) {
        realmSet$stripe_code(stripe_code);
    }

    public String getIs_agent() {
        return realmGet$is_agent();
    }

    public void setIs_agent(String is_agent) {
        realmSet$is_agent(is_agent);
    }

    public int getIs_open_multi_unit() {
        return realmGet$is_open_multi_unit();
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        realmSet$is_open_multi_unit(is_open_multi_unit);
    }

    public long getUnit_group_id() {
        return realmGet$unit_group_id();
    }

    public void setUnit_group_id(long unit_group_id) {
        realmSet$unit_group_id(unit_group_id);
    }

    public String getUnit_group_name() {
        return realmGet$unit_group_name();
    }

    public void setUnit_group_name(String unit_group_name) {
        realmSet$unit_group_name(unit_group_name);
    }

    public double getUsually_price() {
        return realmGet$usually_price();
    }

    public void setUsually_price(double usually_price) {
        realmSet$usually_price(usually_price);
    }

    public String getUsually_unit_accuracy() {
        return realmGet$usually_unit_accuracy();
    }

    public void setUsually_unit_accuracy(String usually_unit_accuracy) {
        realmSet$usually_unit_accuracy(usually_unit_accuracy);
    }

    public double getUsually_unit_exchange_rate() {
        return realmGet$usually_unit_exchange_rate();
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        realmSet$usually_unit_exchange_rate(usually_unit_exchange_rate);
    }

    public long getUsually_unit_id() {
        return realmGet$usually_unit_id();
    }

    public void setUsually_unit_id(long usually_unit_id) {
        realmSet$usually_unit_id(usually_unit_id);
    }

    public String getUsually_unit_name() {
        return realmGet$usually_unit_name();
    }

    public void setUsually_unit_name(String usually_unit_name) {
        realmSet$usually_unit_name(usually_unit_name);
    }

    public double getUsually_old_price() {
        return realmGet$usually_old_price();
    }

    public void setUsually_old_price(double usually_old_price) {
        realmSet$usually_old_price(usually_old_price);
    }

    public double getUsually_retail_price() {
        return realmGet$usually_retail_price();
    }

    public void setUsually_retail_price(double usually_retail_price) {
        realmSet$usually_retail_price(usually_retail_price);
    }

    /**
     * The realmGet$ and realmSet$ pairs implement ProductBeanRealmProxyInterface. Here they touch
     * only the fields; a managed proxy overrides them to use the Realm row. That is why the public
     * getters and setters call them instead of the fields.
     */
    @Override
    public String realmGet$sku_id() {
        return sku_id;
    }

    @Override
    public void realmSet$sku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    @Override
    public String realmGet$sku_no() {
        return sku_no;
    }

    @Override
    public void realmSet$sku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    @Override
    public String realmGet$sku_name() {
        return sku_name;
    }

    @Override
    public void realmSet$sku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public String realmGet$thumbnail_pic() {
        return thumbnail_pic;
    }

    @Override
    public void realmSet$thumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    @Override
    public String realmGet$bmiddle_pic() {
        return bmiddle_pic;
    }

    @Override
    public void realmSet$bmiddle_pic(String bmiddle_pic) {
        this.bmiddle_pic = bmiddle_pic;
    }

    @Override
    public String realmGet$original_pic() {
        return original_pic;
    }

    @Override
    public void realmSet$original_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    @Override
    public String realmGet$unit_cost() {
        return unit_cost;
    }

    @Override
    public void realmSet$unit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    @Override
    public String realmGet$unit_decimal() {
        return unit_decimal;
    }

    @Override
    public void realmSet$unit_decimal(String unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    @Override
    public double realmGet$retail_price() {
        return retail_price;
    }

    @Override
    public void realmSet$retail_price(double retail_price) {
        this.retail_price = retail_price;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public double realmGet$product_deposit() {
        return product_deposit;
    }

    @Override
    public void realmSet$product_deposit(double product_deposit) {
        this.product_deposit = product_deposit;
    }

    @Override
    public double realmGet$old_price() {
        return old_price;
    }

    @Override
    public void realmSet$old_price(double old_price) {
        this.old_price = old_price;
    }

    @Override
    public boolean realmGet$is_weighing() {
        return is_weighing;
    }

    @Override
    public void realmSet$is_weighing(boolean is_weighing) {
        this.is_weighing = is_weighing;
    }

    @Override
    public String realmGet$stripe_code() {
        return stripe_code;
    }

    @Override
    public void realmSet$stripe_code(String stripe_code) {
        this.stripe_code = stripe_code;
    }

    @Override
    public String realmGet$long_id() {
        return long_id;
    }

    @Override
    public void realmSet$long_id(String long_id) {
        this.long_id = long_id;
    }

    @Override
    public String realmGet$type_id() {
        return type_id;
    }

    @Override
    public void realmSet$type_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public String realmGet$is_agent() {
        return is_agent;
    }

    @Override
    public void realmSet$is_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    @Override
    public int realmGet$is_open_multi_unit() {
        return is_open_multi_unit;
    }

    @Override
    public void realmSet$is_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }

    @Override
    public long realmGet$unit_group_id() {
        return unit_group_id;
    }

    @Override
    public void realmSet$unit_group_id(long unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    @Override
    public String realmGet$unit_group_name() {
        return unit_group_name;
    }

    @Override
    public void realmSet$unit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    @Override
    public long realmGet$usually_unit_id() {
        return usually_unit_id;
    }

    @Override
    public void realmSet$usually_unit_id(long usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    @Override
    public String realmGet$usually_unit_name() {
        return usually_unit_name;
    }

    @Override
    public void realmSet$usually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    @Override
    public double realmGet$usually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    @Override
    public void realmSet$usually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    @Override
    public String realmGet$usually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    @Override
    public void realmSet$usually_unit_accuracy(String usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    @Override
    public double realmGet$usually_price() {
        return usually_price;
    }

    @Override
    public void realmSet$usually_price(double usually_price) {
        this.usually_price = usually_price;
    }

    @Override
    public double realmGet$usually_old_price() {
        return usually_old_price;
    }

    @Override
    public void realmSet$usually_old_price(double usually_old_price) {
        this.usually_old_price = usually_old_price;
    }

    @Override
    public double realmGet$usually_retail_price() {
        return usually_retail_price;
    }

    @Override
    public void realmSet$usually_retail_price(double usually_retail_price) {
        this.usually_retail_price = usually_retail_price;
    }
}
