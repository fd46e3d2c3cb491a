/*
 * Holds one store record as received in JSON and turns fastjson data into instances.
 * parseFromJsonArray walks an array, hands each non-null element to parseFromJsonObject and keeps
 * the results in array order. parseFromJsonObject copies each known key into its field through the
 * matching setter. Ids and dates are read through ShopSalesUtil.getLongValue, which takes a number
 * or numeric text, and an absent key leaves its field at 0 or null. The default stock id and name
 * are what ShopsSalesStockModel copies when it builds a stock from a store.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopSalesStoreModel implements Serializable {

    private String name;
    private String first_char;
    private String full_char;
    private long init_date;
    private long id;
    /**
     * Paired with default_stock_name; ShopsSalesStockModel(ShopSalesStoreModel) copies these two
     * into the stock's id and name.
     */
    private long default_stock_id;
    private String location;

    private String address;
    private String default_stock_name;
    private long company_id;
    private int status_id;
    private String status_name;
    private String add_view_key;
    private String detail_view_key;
    private long data_id;
    private String source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getInit_date() {
        return init_date;
    }

    public void setInit_date(long init_date) {
        this.init_date = init_date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDefault_stock_id() {
        return default_stock_id;
    }

    public void setDefault_stock_id(long default_stock_id) {
        this.default_stock_id = default_stock_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDefault_stock_name() {
        return default_stock_name;
    }

    public void setDefault_stock_name(String default_stock_name) {
        this.default_stock_name = default_stock_name;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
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

    public String getAdd_view_key() {
        return add_view_key;
    }

    public void setAdd_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    public String getDetail_view_key() {
        return detail_view_key;
    }

    public void setDetail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
    /**
     * The returned list is never null. It is empty when CollectionUtils.isEmpty reports the array
     * empty, and otherwise holds one model per non-null element in order, so [obj, null, obj]
     * gives two models.
     */
    public static List<ShopSalesStoreModel> parseFromJsonArray(JSONArray storesArray) {
        List<ShopSalesStoreModel> modelLists = new ArrayList<>();
        if (CollectionUtils.isEmpty(storesArray)) {
            return modelLists;
        }
        int size = storesArray.size();
        for (int i = 0; i< size; i++) {
            JSONObject object = storesArray.getJSONObject(i);
            // A null element is skipped, so the list can be shorter than the array.
            if (null == object) {
                continue;
            }
            ShopSalesStoreModel storeModel = parseFromJsonObject(object);
            if (null == storeModel) {
                continue;
            }
            modelLists.add(storeModel);
        }
        return modelLists;
    }


    /**
     * Returns null only for null input; any other object, even {}, gives a model whose unmatched
     * fields keep 0 or null. For {"id":"42","name":"Main"} the result has id 42, name Main and
     * every other field at its default.
     */
    public static ShopSalesStoreModel parseFromJsonObject(JSONObject storeObject) {
        if (null == storeObject) {
            return null;
        }
        ShopSalesStoreModel result = new ShopSalesStoreModel();
        // getLongValue goes through getString, so id may arrive as 42 or "42". A blank value falls
        // back to 0, while text that is not a whole number makes Long.valueOf throw
        // NumberFormatException.
        if (storeObject.containsKey("id")) {
            result.setId(ShopSalesUtil.getLongValue(storeObject, "id",0));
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
        // These long fields need no containsKey check, because getLongValue already returns the
        // default 0 for a missing or blank key, and 0 is also the field's starting value.
        result.setInit_date(ShopSalesUtil.getLongValue(storeObject, "init_date", 0));
        result.setDefault_stock_id(ShopSalesUtil.getLongValue(storeObject, "default_stock_id", 0));

        ///地理信息
        if (storeObject.containsKey("location")) {
            result.setLocation(storeObject.getString("location"));
        }
        //具体地址
        if (storeObject.containsKey("address")) {
            result.setAddress(storeObject.getString("address"));
        }

        if (storeObject.containsKey("default_stock_name")) {
            result.setDefault_stock_name(storeObject.getString("default_stock_name"));
        }
        result.setCompany_id(ShopSalesUtil.getLongValue(storeObject, "company_id", 0));
        // fastjson's getIntValue gives 0 when the key maps to null, so a null status_id leaves the
        // field at 0.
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
        result.setData_id(ShopSalesUtil.getLongValue(storeObject, "data_id", 0));
        if (storeObject.containsKey("source")) {
            result.setSource(storeObject.getString("source"));
        }
        return result;
    }





}
