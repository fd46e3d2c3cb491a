/*
 * Realm-stored shopping cart holding products, totals, discounts and combination-promotion fields.
 * Fields marked @Ignore (bill type, bound member and selection flag) are not persisted by Realm
 * and live only in memory. getOrderId builds an ID the first time it is read, getAllQty derives
 * the quantity from the products instead of the stored field, and getProducts supplies an empty
 * list when none is set.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.Random;

// 购物车
public class CartBean extends RealmObject implements Serializable {
    /**
     * Null until getOrderId or setOrderId fills it; getOrderId generates a value on first read.
     */
    private String orderId; // 订单ID
    private long createdTime; // 创建时间
    /**
     * Written by setAllQty but never returned, because getAllQty recomputes the quantity from
     * products.
     */
    private double allQty; // 总数
    private double total; // 总金额
    @Ignore
    private String curBillType = ErpCommonEnum.BillType.SALE_BILL.getObject_key(); // 当前单据类型  销售订单
    private RealmList<CartProductBean> products; // 购物车内的商品

    @Ignore
    private CashierMemberBean bindMember; // 绑定的会员
    private String salerId; // 销售人员

    private double useDepositAmt;//余额

    @Ignore
    private boolean isSelected; //选中状态


    /**
     * 订单折扣金额
     */
    private double discount_amt;

    /**
     * 订单总折扣金额（包含订单折扣与改价折扣）
     */
    private double discount_total_amt;

    /**
     * 组合促销方案
     */
    private String sale_rule_id;

    /**
     * 组合促销方案名称
     */
    private String sale_rule_name;

    /**
     * 组合促销方案内容
     */
    private String sale_rule_content;

    public CartBean() {
        // Stamps the current time on each construction; setCreatedTime can overwrite it
        // afterwards.
        setCreatedTime(System.currentTimeMillis());
    }

    public double getUseDepositAmt() {
        return useDepositAmt;
    }

    public void setUseDepositAmt(double useDepositAmt) {
        this.useDepositAmt = useDepositAmt;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getOrderId() {
        // The ID is yyyyMMdd, a dash, HHmmss, then a random number from 0 to 999 with no padding.
        // For example, time part 093015 with random 7 gives a suffix of 0930157, so the length
        // varies from one ID to the next.
        if (orderId == null) { // 如果没订单ID  生成订单ID 形式：   年月日-时分秒+随机数
            StringBuilder builder = new StringBuilder();
            String datePart = DateUtils.format(System.currentTimeMillis(), "yyyyMMdd") + "-";
            String timePart = DateUtils.format(System.currentTimeMillis(), "HHmmss") + new Random().nextInt(1000);
            builder.append(datePart);
            builder.append(timePart);
            // Stored at once so later calls return the same ID rather than a new random one.
            setOrderId(builder.toString());
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAllQty() {
        // Always recomputed from products, so any value set with setAllQty is ignored here.
        // For example, a regular item with num 3 plus a weighing item with weight 0.5 gives 4; a
        // weighing item with weight 0 counts its num.
        double qty = 0;
        if (CollectionUtils.isNotEmpty(products)) {
            for (CartProductBean productBean : products) {
                qty += (productBean.isWeighingProduct() && productBean.getWeight() > 0) ? 1 : productBean.getNum(); // 已称重的称重商品按1件计
            }
        }
        return qty;
    }

    public void setAllQty(double allQty) {
        this.allQty = allQty;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public RealmList<CartProductBean> getProducts() {
        // An empty list is created and kept instead of returning null, so callers can add items
        // without a null check.
        if (products == null) {
            products = new RealmList<>();
        }
        return products;
    }

    public void setProducts(RealmList<CartProductBean> products) {
        this.products = products;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public CashierMemberBean getBindMember() {
        return bindMember;
    }

    public void setBindMember(CashierMemberBean bindMember) {
        this.bindMember = bindMember;
    }

    public double getDiscount_amt() {
        return discount_amt;
    }

    public void setDiscount_amt(double discount_amt) {
        this.discount_amt = discount_amt;
    }

    public double getDiscount_total_amt() {
        return discount_total_amt;
    }

    public void setDiscount_total_amt(double discount_total_amt) {
        this.discount_total_amt = discount_total_amt;
    }

    public String getSale_rule_id() {
        return sale_rule_id;
    }

    public void setSale_rule_id(String sale_rule_id) {
        this.sale_rule_id = sale_rule_id;
    }

    public String getSale_rule_name() {
        // Name and content return an empty string for null, while getSale_rule_id can still return
        // null.
        return sale_rule_name == null ? "" : sale_rule_name;
    }

    public void setSale_rule_name(String sale_rule_name) {
        this.sale_rule_name = sale_rule_name;
    }

    public String getSale_rule_content() {
        return sale_rule_content == null ? "" : sale_rule_content;
    }

    public void setSale_rule_content(String sale_rule_content) {
        this.sale_rule_content = sale_rule_content;
    }


    public String getCurBillType() {
        return curBillType;
    }

    public void setCurBillType(String curBillType) {
        this.curBillType = curBillType;
    }
}
