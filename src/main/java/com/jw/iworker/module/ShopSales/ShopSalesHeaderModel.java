/*
 * Carries a sales bill's header between screens as a Serializable Intent extra: store, clerks,
 * member, currency, date, remarks, discount info, total price, last cart goods and two flags.
 * Besides plain accessors it builds display values. These are the clerk names and ids joined by
 * commas, and the store name, id and default stock, with empty or zero fallbacks when no store is
 * set. date and dateLong are kept in step only by setDateLong. setCurrency also copies the
 * currency accuracy into the static ShopSalesActivity.ACCURACY.
 */
package com.jw.iworker.module.ShopSales;

import com.jw.iworker.db.model.New.CurrencyModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ShopSalesHeaderModel implements Serializable {

    private List<ShopSalesClerkModel> clerks;
    private ShopSalesStoreModel store;
    private CurrencyModel currency; // 货币
    private String date;
    private String remarks; // 备注
    private long id;
    private List<CartGoodModel> lastCartGoods;

    private ShopSalesMemberModel member;

    private boolean isFromDetail;
    private boolean isRecord ;

    /**
     * 批次相关
     */
    private String batchTitle;

    /**
     * 优惠信息
     */
    private PreferentialInfoModel preferentialInfo;

    /**
     * 单据总价
     */
    private double totalPrice;

    /**
     * Bill date in seconds since the epoch; setDateLong multiplies by 1000 before formatting.
     */
    private long dateLong;

    private int accuracy; // 精度

    /**
     * Six slots, each starting empty. The header screen reads index 1 for the clerk list and index
     * 2 for the store list.
     */
    private String[] viewKeys = new String[]{"", "", "", "", "", ""};


    public ShopSalesMemberModel getMember() {
        return member;
    }

    public void setMember(ShopSalesMemberModel member) {
        this.member = member;
    }

    public List<ShopSalesClerkModel> getClerks() {
        return clerks;
    }

    public void setClerks(List<ShopSalesClerkModel> clerks) {
        this.clerks = clerks;
    }

    public ShopSalesStoreModel getStore() {
        return store;
    }

    public void setStore(ShopSalesStoreModel store) {
        this.store = store;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String[] getViewKeys() {
        return viewKeys;
    }

    public void setViewKeys(String[] viewKeys) {
        this.viewKeys = viewKeys;
    }

    /**
     * Clerks Ann and Bob give "Ann,Bob"; a null or empty list gives "". The order matches
     * getClerkId, so parseFromNameAndId can rebuild the list from the two strings.
     */
    public String getClerkName() {
        if (CollectionUtils.isEmpty(this.clerks)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        int size = clerks.size();

        for (int i = 0; i < size; i++) {
            ShopSalesClerkModel model = clerks.get(i);

            if (i == 0) {
                sb.append(model.getFullname());
            } else {
                sb.append("," + model.getFullname());
            }

        }

        return sb.toString();
    }


    /**
     * Clerks with ids 3 and 7 give "3,7", in the same order as getClerkName.
     */
    public String getClerkId() {
        if (CollectionUtils.isEmpty(this.clerks)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        int size = clerks.size();

        for (int i = 0; i < size; i++) {
            ShopSalesClerkModel model = clerks.get(i);

            if (i == 0) {
                sb.append(model.getId());
            } else {
                sb.append("," + model.getId());
            }

        }

        return sb.toString();
    }


    public String getStoreName() {
        if (store != null) {
            return this.store.getName();
        }
        return "";
    }

    public long getStoreId() {
        if (store != null) {
            return this.store.getId();
        }
        return 0;
    }

    /**
     * Empties the existing list in place, so any other holder of the same list also sees it empty.
     * A null list stays null.
     */
    public void clearClerks() {
        if (CollectionUtils.isEmpty(clerks)) {
            return;
        }
        clerks.clear();
    }

    /**
     * The default stock of the chosen store; it is 0 when no store is set, like getStoreId.
     */
    public long getStockId() {
        if (store != null) {
            return this.store.getDefault_stock_id();
        }
        return 0;
    }

    public String getStockName() {
        if (store != null) {
            return this.store.getDefault_stock_name();
        }
        return "";
    }

    public long getDateLong() {
        return dateLong;
    }

    /**
     * Also overwrites date with the same moment formatted as "yyyy年M月d日". setDate alone does not
     * update dateLong.
     */
    public void setDateLong(long dateLong) {
        this.dateLong = dateLong;
        date = DateUtils.format(dateLong * 1000, "yyyy年M月d日");
    }

    /**
     * Falls back to the label "批号" when no title is set or it is blank.
     */
    public String getBatchTitle() {
        if (StringUtils.isBlank(batchTitle)) {
            return "批号";
        }
        return batchTitle;
    }

    public void setBatchTitle(String batchTitle) {
        this.batchTitle = batchTitle;
    }

    public PreferentialInfoModel getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPreferentialInfo(PreferentialInfoModel preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<CartGoodModel> getLastCartGoods() {
        return lastCartGoods;
    }

    public void setLastCartGoods(List<CartGoodModel> lastCartGoods) {
        this.lastCartGoods = lastCartGoods;
    }

    public CurrencyModel getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyModel currency) {
        // Whenever a non-null currency is set, it overwrites the shared static accuracy. A null
        // currency leaves that static value as it was.
        this.currency = currency;
        if (currency != null) {
            ShopSalesActivity.ACCURACY = currency.getAccuracy();
        }

    }

    public boolean getIsFromDetail() {
        return isFromDetail;
    }

    public void setIsFromDetail(boolean isFromDetail) {
        this.isFromDetail = isFromDetail;
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }
}
