/*
 * Holds one cashier cart line as a Realm object: product identity, unit and pricing fields, a
 * quantity or weight, and flags for gifts, weighing and promotions. Each public getter and setter
 * for a stored field goes through a realmGet$ or realmSet$ accessor from
 * CartProductBeanRealmProxyInterface, and on this class that accessor reads or writes the matching
 * field. isSelected, isDiscount, isReduce, description, total and despositTotal are read and
 * written directly instead. getTotal and getDespositTotal recompute money values on each call from
 * price or deposit times quantity, or per weight using the conversion value from
 * CashierConfigManager, then round half-up to two decimals. getDescription derives a tag string
 * from the two promotion flags.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;

import io.realm.CartProductBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.math.BigDecimal;

/**
 * 购物车商品列表的 bean
 */
public class CartProductBean extends RealmObject implements CartProductBeanRealmProxyInterface {

    private String product_id;
    private String product_name;
    private String product_no;
    private String is_agent;

    /**
     * Per-unit price used by getTotal: multiplied by num for normal items, or divided by the
     * weighing conversion value and multiplied by weight for weighing items.
     */
    private double price;
    /**
     * Quantity for items that are not weighing products; getTotal and getDespositTotal use weight
     * instead when isWeighingProduct is true.
     */
    private double num;
    private double total;
    private double bakPrice;
    private double retail_price;
    private double unit_cost;//进货价格
    private double usually_unit_exchange_rate;//单位换算比率
    private double usually_price; //零售单价
    private double old_price; //零售单价优惠
    private double usually_old_price; //常用单位最后一次优惠后的价格
    private long unit_group_id;
    private String unit_group_name;
    private String usually_unit_accuracy;//小数位
    private long usually_unit_id;
    private String usually_unit_name;//单位名称


    private String unit;//单位的数量
    /**
     * Kept as a plain field: its getter and setter do not pass through any realm accessor, and
     * this class has no realmGet$ or realmSet$ pair for it.
     */
    private boolean isSelected;

    private boolean isWeighingProduct;//是否为"称重商品"
    private boolean isFree;//是否为赠品

    /**
     * Like isReduce, read and written directly rather than through a realm accessor;
     * getDescription turns the two flags into tags.
     */
    private boolean isDiscount;//是否为折扣优惠
    private boolean isReduce; //是否为立减优惠
    private boolean isSelfSetGift;

    private String long_id;//充值类型时的, 充值对应的id
    private String type_id;//充值的类型id

    private String sourceEntryId;//记录商品来源id(源分录id)

    private double amount;
    private String description;//描述


    /**
     * Replaces num as the quantity in both totals when isWeighingProduct is true.
     */
    private double weight;
    /**
     * Per-unit deposit; getDespositTotal applies the same quantity or weight formula to it that
     * getTotal applies to price.
     */
    private double product_desposit;

    private double despositTotal;



    private String unit_decimal;//单位保留的小数位


    private String name;


    /**
     * Only proxy instances take the injection call; a plain new CartProductBean() skips the
     * branch.
     */
    public CartProductBean() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getSourceEntryId() {
        return realmGet$sourceEntryId();
    }

    public void setSourceEntryId(String sourceEntryId) {
        realmSet$sourceEntryId(sourceEntryId);
    }

    public boolean isSelfSetGift() {
        return realmGet$isSelfSetGift();
    }

    public void setSelfSetGift(boolean selfSetGift) {
        realmSet$isSelfSetGift(selfSetGift);
    }

    public double getRetail_price() {
        return realmGet$retail_price();
    }

    public void setRetail_price(double retail_price) {
        realmSet$retail_price(retail_price);
    }

    public String getLong_id() {
        return realmGet$long_id();
    }

    public void setLong_id(String long_id) {
        realmSet$long_id(long_id);
    }

    public double getBakPrice() {
        return realmGet$bakPrice();
    }

    public void setBakPrice(double bakPrice) {
        realmSet$bakPrice(bakPrice);
    }

    public double getUnit_cost() {
        return realmGet$unit_cost();
    }

    public void setUnit_cost(double unit_cost) {
        realmSet$unit_cost(unit_cost);
    }

    public String getProduct_id() {
        return realmGet$product_id();
    }

    public void setProduct_id(String product_id) {
        realmSet$product_id(product_id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getProduct_no() {
        return realmGet$product_no();
    }

    public void setProduct_no(String product_no) {
        realmSet$product_no(product_no);
    }

    public double getPrice() {
        return realmGet$price();
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    public double getNum() {
        return realmGet$num();
    }

    public void setNum(double num) {
        realmSet$num(num);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isWeighingProduct() {
        return realmGet$isWeighingProduct();
    }

    public void setWeighingProduct(boolean weighingProduct) {
        realmSet$isWeighingProduct(weighingProduct);
    }

    public double getWeight() {
        return realmGet$weight();
    }

    public void setWeight(double weight) {
        realmSet$weight(weight);
    }

    /**
     * Recomputed on every call, so the result follows the current price, num, weight and store
     * weight config. Example: num 3 at price 1.25 gives 3.75; a weighing item at price 20 with
     * conversion value 1000 and weight 500 gives 20 / 1000 × 500 = 10.00.
     */
    public double getTotal() {
        double mTotal;
        if(isWeighingProduct())
        {
            StoreBaseInfoBean.WeightConfigBean v_WeightConfigBean;
            int v_measure_conver_value;

            v_WeightConfigBean = CashierConfigManager.getInstance().getWeightConfigInfo();
            // With no weight config loaded the divisor falls back to 1, giving price × weight. The
            // division is done in double because getPrice is double; a conversion value of 0 makes
            // mTotal infinite or NaN, and BigDecimal.valueOf then throws NumberFormatException.
            v_measure_conver_value = v_WeightConfigBean!=null ? v_WeightConfigBean.getMeasure_conver_value() : 1;
            mTotal = getPrice()/v_measure_conver_value* getWeight();
        }
        else
        {
            mTotal = getNum() * getPrice();
        }
        // Same two-decimal half-up rounding as getDespositTotal; the result goes back to a double,
        // so a total of 3.10 is returned as 3.1.
        BigDecimal b = BigDecimal.valueOf(mTotal);
        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }

    public boolean isFree() {
        return realmGet$isFree();
    }

    public void setFree(boolean free) {
        realmSet$isFree(free);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUnit_decimal() {
        return realmGet$unit_decimal();
    }

    public void setUnit_decimal(String unit_decimal) {
        realmSet$unit_decimal(unit_decimal);
    }

    public String getProduct_name() {
        return realmGet$product_name();
    }

    public void setProduct_name(String product_name) {
        realmSet$product_name(product_name);
        // Mirrors the product name into name so that getName returns it; a later setName call can
        // make the two differ.
        setName(product_name);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    /**
     * Rebuilt from isReduce and isDiscount on each call, overwriting the field, so any value given
     * to setDescription is replaced on the next read. Results: neither flag gives an empty string,
     * reduce alone gives on_reduce, discount alone gives on_discount, and both give on_reduce
     * on_discount.
     */
    public String getDescription() {
        description = "";
        if(isReduce()){
            description += "on_reduce";
        }
        if(isDiscount()){
            // A separating space is added only when on_reduce is already in the string, so the
            // result never starts with a space.
            if (description.length() > 0){
                description += " on_discount";
            }else {
                description += "on_discount";
            }
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isReduce() {
        return isReduce;
    }

    public void setReduce(boolean reduce) {
        isReduce = reduce;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public double getProduct_desposit() {
        return realmGet$product_desposit();
    }

    public void setProduct_desposit(double product_desposit) {
        realmSet$product_desposit(product_desposit);
    }

    /**
     * Deposit counterpart of getTotal, also computed on each call. Example: num 4 with deposit 0.5
     * gives 2.00; a free item gives 0 whatever its quantity or weight.
     */
    public double getDespositTotal() {

        double mTotal;
        // Gift lines carry no deposit, and returning here also skips the weight config lookup and
        // the rounding.
        if(this.isFree()==true)
        {
            return 0;
        }

        if(isWeighingProduct())
        {
            StoreBaseInfoBean.WeightConfigBean v_WeightConfigBean;
            int v_measure_conver_value;

            v_WeightConfigBean = CashierConfigManager.getInstance().getWeightConfigInfo();
            // Same divisor rule as getTotal: 1 when no weight config is loaded, and a value of 0
            // ends in NumberFormatException from BigDecimal.valueOf.
            v_measure_conver_value = v_WeightConfigBean!=null ? v_WeightConfigBean.getMeasure_conver_value() : 1;
            mTotal = getProduct_desposit()/v_measure_conver_value* getWeight();
        }
        else
        {
            mTotal = getNum() * getProduct_desposit();
        }
        // BigDecimal.valueOf rounds the printed form of mTotal, so 0.5 × 0.15 = 0.075 gives 0.08.
        // Example: 2 × 1.2345 = 2.469 rounds to 2.47.
        BigDecimal b = BigDecimal.valueOf(mTotal);
        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();

    }

    public void setDespositTotal(double despositTotal) {
        this.despositTotal = despositTotal;
    }

    public String getType_id() {
        return realmGet$type_id();
    }

    public void setType_id(String type_id) {
        realmSet$type_id(type_id);
    }

    public String getIs_agent() {
        return realmGet$is_agent();
    }

    public void setIs_agent(String is_agent) {
        realmSet$is_agent(is_agent);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public double getUsually_price() {
        return realmGet$usually_price();
    }

    public void setUsually_price(double usually_price) {
        realmSet$usually_price(usually_price);
    }

    public double getOld_price() {
        return realmGet$old_price();
    }

    public void setOld_price(double old_price) {
        realmSet$old_price(old_price);
    }

    public double getUsually_old_price() {
        return realmGet$usually_old_price();
    }

    public void setUsually_old_price(double usually_old_price) {
        realmSet$usually_old_price(usually_old_price);
    }

    public int getIs_open_multi_unit() {
        return realmGet$is_open_multi_unit();
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        realmSet$is_open_multi_unit(is_open_multi_unit);
    }

    /**
     * Declared here among the accessors but stored like the fields at the top, through
     * realmGet$is_open_multi_unit and realmSet$is_open_multi_unit.
     */
    private int is_open_multi_unit;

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

    /**
     * The realmGet$ and realmSet$ methods below implement CartProductBeanRealmProxyInterface; here
     * each one only reads or writes its field, and the constructor check above shows instances may
     * be RealmObjectProxy subclasses that take over these accessors.
     */
    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public double realmGet$bakPrice() {
        return bakPrice;
    }

    @Override
    public boolean realmGet$isFree() {
        return isFree;
    }

    @Override
    public boolean realmGet$isSelfSetGift() {
        return isSelfSetGift;
    }

    @Override
    public boolean realmGet$isWeighingProduct() {
        return isWeighingProduct;
    }

    @Override
    public String realmGet$is_agent() {
        return is_agent;
    }

    @Override
    public int realmGet$is_open_multi_unit() {
        return is_open_multi_unit;
    }

    @Override
    public String realmGet$long_id() {
        return long_id;
    }

    /**
     * Returns name, which setProduct_name fills along with product_name.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public double realmGet$num() {
        return num;
    }

    @Override
    public double realmGet$old_price() {
        return old_price;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public double realmGet$product_desposit() {
        return product_desposit;
    }

    @Override
    public String realmGet$product_id() {
        return product_id;
    }

    @Override
    public String realmGet$product_name() {
        return product_name;
    }

    @Override
    public String realmGet$product_no() {
        return product_no;
    }

    @Override
    public double realmGet$retail_price() {
        return retail_price;
    }

    @Override
    public String realmGet$sourceEntryId() {
        return sourceEntryId;
    }

    @Override
    public String realmGet$type_id() {
        return type_id;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public double realmGet$unit_cost() {
        return unit_cost;
    }

    @Override
    public String realmGet$unit_decimal() {
        return unit_decimal;
    }

    @Override
    public long realmGet$unit_group_id() {
        return unit_group_id;
    }

    @Override
    public String realmGet$unit_group_name() {
        return unit_group_name;
    }

    @Override
    public double realmGet$usually_old_price() {
        return usually_old_price;
    }

    @Override
    public double realmGet$usually_price() {
        return usually_price;
    }

    @Override
    public String realmGet$usually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    @Override
    public double realmGet$usually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    @Override
    public long realmGet$usually_unit_id() {
        return usually_unit_id;
    }

    @Override
    public String realmGet$usually_unit_name() {
        return usually_unit_name;
    }

    @Override
    public double realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$bakPrice(double bakPrice) {
        this.bakPrice = bakPrice;
    }

    @Override
    public void realmSet$isFree(boolean isFree) {
        this.isFree = isFree;
    }

    @Override
    public void realmSet$isSelfSetGift(boolean isSelfSetGift) {
        this.isSelfSetGift = isSelfSetGift;
    }

    @Override
    public void realmSet$isWeighingProduct(boolean isWeighingProduct) {
        this.isWeighingProduct = isWeighingProduct;
    }

    @Override
    public void realmSet$is_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    @Override
    public void realmSet$is_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }

    @Override
    public void realmSet$long_id(String long_id) {
        this.long_id = long_id;
    }

    /**
     * Reached from setName and, through setName, from setProduct_name.
     */
    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$num(double num) {
        this.num = num;
    }

    @Override
    public void realmSet$old_price(double old_price) {
        this.old_price = old_price;
    }

    /**
     * Totals are not cached, so a new price shows up in getTotal on its next call.
     */
    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$product_desposit(double product_desposit) {
        this.product_desposit = product_desposit;
    }

    @Override
    public void realmSet$product_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Writes only product_name; the copy into name happens in setProduct_name, so calling this
     * accessor directly leaves name unchanged.
     */
    @Override
    public void realmSet$product_name(String product_name) {
        this.product_name = product_name;
    }

    @Override
    public void realmSet$product_no(String product_no) {
        this.product_no = product_no;
    }

    @Override
    public void realmSet$retail_price(double retail_price) {
        this.retail_price = retail_price;
    }

    @Override
    public void realmSet$sourceEntryId(String sourceEntryId) {
        this.sourceEntryId = sourceEntryId;
    }

    @Override
    public void realmSet$type_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$unit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    @Override
    public void realmSet$unit_decimal(String unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    @Override
    public void realmSet$unit_group_id(long unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    @Override
    public void realmSet$unit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    @Override
    public void realmSet$usually_old_price(double usually_old_price) {
        this.usually_old_price = usually_old_price;
    }

    @Override
    public void realmSet$usually_price(double usually_price) {
        this.usually_price = usually_price;
    }

    @Override
    public void realmSet$usually_unit_accuracy(String usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    @Override
    public void realmSet$usually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    @Override
    public void realmSet$usually_unit_id(long usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    @Override
    public void realmSet$usually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    /**
     * For weighing items a new weight changes both getTotal and getDespositTotal on their next
     * call, since both read weight at call time.
     */
    @Override
    public void realmSet$weight(double weight) {
        this.weight = weight;
    }
}
