/*
 * Holds one stock record and turns fastjson data into instances, following the same pattern as
 * ShopSalesStoreModel's parsers. A stock can also be built from a store, taking that store's
 * default stock id and name. parseFromJsonArray collects one model per non-null array element.
 * parseFromJsonObject copies each key that is present through its setter and reads numbers with
 * fastjson's getLongValue and getIntValue rather than ShopSalesUtil. Any field whose key is absent
 * keeps 0 or null.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 用以表示stock信息
 */
public class ShopsSalesStockModel implements Serializable {

    private int accounting_type_id;
    private String accounting_type_name;
    private String add_view_key;
    private long company_id;
    private long data_id;
    private String detail_view_key;
    private String first_char;
    private String full_char;
    private long id;
    private long init_date;
    private String name;
    private String source;
    private int status_id;
    private String status_name;
    private long store_id;
    private String store_name;

    /**
     * Empty model used by the parser; every field starts at 0 or null.
     */
    public ShopsSalesStockModel() {}

    /**
     * 取门店的默认仓库作为仓库信息
     * @param store 门店信息
     */
    public ShopsSalesStockModel(ShopSalesStoreModel store) {
        // A null store leaves the model as empty as the no-argument constructor does.
        if (null == store) {
            return;
        }
        // Only id and name come from the store. A store with default_stock_id 5 and
        // default_stock_name Main gives a stock with id 5 and name Main, and every other field,
        // store_id included, stays at its default.
        this.id = store.getDefault_stock_id();
        this.name = store.getDefault_stock_name();
    }

    public int getAccounting_type_id() {
        return accounting_type_id;
    }

    public void setAccounting_type_id(int accounting_type_id) {
        this.accounting_type_id = accounting_type_id;
    }

    public String getAccounting_type_name() {
        return accounting_type_name;
    }

    public void setAccounting_type_name(String accounting_type_name) {
        this.accounting_type_name = accounting_type_name;
    }

    public String getAdd_view_key() {
        return add_view_key;
    }

    public void setAdd_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public String getDetail_view_key() {
        return detail_view_key;
    }

    public void setDetail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInit_date() {
        return init_date;
    }

    public void setInit_date(long init_date) {
        this.init_date = init_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Never returns null. An array that CollectionUtils.isEmpty treats as empty gives an empty
     * list, and null elements are dropped, so [a, null, b] gives two models in that order.
     */
    public static List<ShopsSalesStockModel> parseFromJsonArray(JSONArray stocksArray) {
        List<ShopsSalesStockModel> modelLists = new ArrayList<>();
        if (CollectionUtils.isEmpty(stocksArray)) {
            return modelLists;
        }
        int size = stocksArray.size();
        for (int i = 0; i< size; i++) {
            JSONObject object = stocksArray.getJSONObject(i);
            if (null == object) {
                continue;
            }
            ShopsSalesStockModel storeModel = parseFromJsonObject(object);
            if (null == storeModel) {
                continue;
            }
            modelLists.add(storeModel);
        }
        return modelLists;
    }

    /**
     * Returns null only for null input. Every field is guarded by containsKey, and longs go
     * through fastjson's getLongValue, which turns a null value into 0. For
     * {"id":"8","status_id":2} the model gets id 8 and status_id 2.
     */
    public static ShopsSalesStockModel parseFromJsonObject(JSONObject storeObject) {
        if (null == storeObject) {
            return null;
        }
        ShopsSalesStockModel result = new ShopsSalesStockModel();
        if (storeObject.containsKey("id")) {
            result.setId(storeObject.getLongValue("id"));
        }
        if (storeObject.containsKey("name")) {
            result.setName(storeObject.getString("name"));
        }
        if (storeObject.containsKey("first_char")) {
            result.setFirst_char(storeObject.getString("first_char"));
        }
        if (storeObject.containsKey("full_char")) {
            result.setFull_char(storeObject.getString("full_char"));
        }
        // When absent, init_date and company_id stay 0, the same value ShopSalesStoreModel gets
        // from its defaulted reads.
        if (storeObject.containsKey("init_date")) {
            result.setInit_date(storeObject.getLongValue("init_date"));
        }
        if (storeObject.containsKey("company_id")) {
            result.setCompany_id(storeObject.getLongValue("company_id"));
        }
        if (storeObject.containsKey("status_id")) {
            result.setStatus_id(storeObject.getIntValue("status_id"));
        }
        if (storeObject.containsKey("status_name")) {
            result.setStatus_name(storeObject.getString("status_name"));
        }
        if (storeObject.containsKey("add_view_key")) {
            result.setAdd_view_key(storeObject.getString("add_view_key"));
        }
        if (storeObject.containsKey("detail_view_key")) {
            result.setDetail_view_key(storeObject.getString("detail_view_key"));
        }
        if (storeObject.containsKey("data_id")) {
            result.setData_id(storeObject.getLongValue("data_id"));
        }
        if (storeObject.containsKey("source")) {
            result.setSource(storeObject.getString("source"));
        }
        // The accounting type id and name are read independently, so a record can carry one
        // without the other; a null id becomes 0 through getIntValue.
        if (storeObject.containsKey("accounting_type_id")) {
            result.setAccounting_type_id(storeObject.getIntValue("accounting_type_id"));
        }
        if (storeObject.containsKey("accounting_type_name")) {
            result.setAccounting_type_name(storeObject.getString("accounting_type_name"));
        }
        return result;
    }
}
