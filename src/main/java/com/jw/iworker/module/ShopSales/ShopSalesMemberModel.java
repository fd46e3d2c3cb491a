/*
 * Holds one member as returned by the member list service and parses it from fastjson objects.
 * parseFromJsonArray walks the array and delegates each element to parseFromJsonObject. Keys
 * missing from the JSON leave String fields null, while id, balance, build_date and data_id are
 * always set with 0 as the fallback value. The class is Serializable so a member can travel in an
 * Intent extra.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each field maps to the JSON key of the same name.
 */
public class ShopSalesMemberModel implements Serializable{
    private long id;
    //名称
    private String name;
    //拼音首字母
    private String first_char;
    /**
     * Read from full_char, next to the initials in first_char.
     */
    private String full_char;
    //电话
    private String phone;
    //余额
    private double balance;
    //卡号
    private String card_no;
    /**
     * company_id and builder_id are set only when their keys are present; otherwise they stay 0.
     */
    private long company_id;
    private long builder_id;
    private String builder_name;
    /**
     * Numeric value taken from build_date with a fallback of 0; the code does not convert it.
     */
    private long build_date;
    private long data_id;

    /**
     * View keys as sent by the server, kept as strings.
     */
    private String detail_view_key;
    private String add_view_key;
    //来源
    private String source;

    /**
     * A null or empty array gives an empty list, never null. Null elements are skipped, so a
     * three-element array with one null entry gives two members, and their order follows the
     * array.
     */
    public static List<ShopSalesMemberModel> parseFromJsonArray(JSONArray jsonArray){

        List<ShopSalesMemberModel> values = new ArrayList<>();
        if (CollectionUtils.isEmpty(jsonArray)) {
            return values;
        }
        int size = jsonArray.size();

        for (int i = 0; i < size; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            if (object != null) {
                ShopSalesMemberModel value = ShopSalesMemberModel.parseFromJsonObject(object);
                if (value != null) {
                    values.add(value);
                }
            }

        }

        return values;
    }

    /**
     * Returns null only when object is null; any non-null object gives a model, even one with no
     * known keys.
     */
    public static ShopSalesMemberModel parseFromJsonObject(JSONObject object){
        if (object == null) {
            return null;
        }
        ShopSalesMemberModel model = new ShopSalesMemberModel();
        // ShopSalesUtil is called with 0 as the fallback, so id is set even when the key is
        // absent.
        model.setId(ShopSalesUtil.getLongValue(object, "id", 0));

        if (object.containsKey("name")) {
            model.setName(object.getString("name"));
        }

        if (object.containsKey("first_char")) {
            model.setFirst_char(object.getString("first_char"));
        }
        if (object.containsKey("full_char")) {
            model.setFull_char(object.getString("full_char"));
        }
        if (object.containsKey("phone")) {
            model.setPhone(object.getString("phone"));
        }
        // balance is set unconditionally, with 0 as the fallback.
        model.setBalance(ShopSalesUtil.getDoubleValue(object, "balance", 0));

        if (object.containsKey("card_no")) {
            model.setCard_no(object.getString("card_no"));
        }
        if (object.containsKey("company_id")) {
            model.setCompany_id(ShopSalesUtil.getLongValue(object, "company_id", 0));
        }

        if (object.containsKey("builder_id")) {
            model.setBuilder_id(ShopSalesUtil.getLongValue(object, "builder_id", 0));
        }
        if (object.containsKey("builder_name")) {
            model.setBuilder_name(object.getString("builder_name"));
        }
        // build_date and data_id are set unconditionally, unlike company_id and builder_id above.
        model.setBuild_date(ShopSalesUtil.getLongValue(object, "build_date", 0));
        model.setData_id(ShopSalesUtil.getLongValue(object, "data_id", 0));

        if (object.containsKey("detail_view_key")) {
            model.setDetail_view_key(object.getString("detail_view_key"));
        }

        if (object.containsKey("add_view_key")) {
            model.setAdd_view_key(object.getString("add_view_key"));
        }
        if (object.containsKey("source")) {
            model.setSource(object.getString("source"));
        }

        return model;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getBuilder_id() {
        return builder_id;
    }

    public void setBuilder_id(long builder_id) {
        this.builder_id = builder_id;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public long getBuild_date() {
        return build_date;
    }

    public void setBuild_date(long build_date) {
        this.build_date = build_date;
    }

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    /**
     * Plain getter; the return type and method name are split across two lines.
     */
    public String
    getDetail_view_key() {
        return detail_view_key;
    }

    public void setDetail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    public String getAdd_view_key() {
        return add_view_key;
    }

    public void setAdd_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
