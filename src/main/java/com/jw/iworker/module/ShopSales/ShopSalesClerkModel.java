/*
 * Holds one sales clerk record (id, name, the two pinyin fields, data id, view keys and source)
 * and builds lists of them from two kinds of input. parseFromJsonArray walks a JSON array and
 * hands each object to parseFromJsonObject. parseFromNameAndId pairs two comma-separated strings
 * by position. The class is Serializable, so a list of these can travel as an Intent extra; the
 * header screen reads such a list back under its select-clerk key.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopSalesClerkModel implements Serializable {
    /**
     * id
     */
    private long id;

    /**
     * 营业员姓名
     */
    private String fullname;

    /**
     * 拼音首字母
     */
    private String first_char;

    /**
     * 拼音
     */
    private String full_char;

    private long data_id;
    private String detail_view_key;
    private String add_view_key;
    private String source;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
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

    /**
     * A fresh list is built for each call and returned even when CollectionUtils reports the array
     * empty, so callers get an empty list rather than null.
     */
    public static List<ShopSalesClerkModel> parseFromJsonArray(JSONArray data) {
        List<ShopSalesClerkModel> modelList = new ArrayList<>();

        if (CollectionUtils.isEmpty(data)) {
            return modelList;
        }

        int size = data.size();

        for (int i = 0; i < size; i++) {
            JSONObject jobj = data.getJSONObject(i);
            // Null entries are skipped, and so are objects that parseFromJsonObject rejects, so
            // the result can be shorter than the input array.
            if (jobj == null) continue;
            ShopSalesClerkModel model = parseFromJsonObject(jobj);
            if (model != null) {
                modelList.add(model);
            }

        }

        return modelList;
    }


    /**
     * Each field is set only when its key is present, so an absent key leaves the default: 0 for
     * the long fields and null for the strings. Both ids go through ShopSalesUtil.getLongValue
     * with a 0L fallback.
     */
    public static ShopSalesClerkModel parseFromJsonObject(JSONObject jobj) {


        if (jobj == null) {
            return null;
        }

        ShopSalesClerkModel model = new ShopSalesClerkModel();

        if (jobj.containsKey("id")) {
            model.setId(ShopSalesUtil.getLongValue(jobj, "id", 0L));
        }

        if (jobj.containsKey("fullname")) {
            model.setFullname(jobj.getString("fullname"));
        }

        if (jobj.containsKey("first_char")) {
            model.setFirst_char(jobj.getString("first_char"));
        }

        if (jobj.containsKey("full_char")) {
            model.setFull_char(jobj.getString("full_char"));
        }

        if (jobj.containsKey("data_id")) {
            model.setData_id(ShopSalesUtil.getLongValue(jobj, "data_id", 0L));
        }

        if (jobj.containsKey("detail_view_key")) {
            model.setDetail_view_key(jobj.getString("detail_view_key"));
        }

        if (jobj.containsKey("add_view_key")) {
            model.setAdd_view_key(jobj.getString("add_view_key"));
        }

        if (jobj.containsKey("source")) {
            model.setSource(jobj.getString("source"));
        }
        return model;

    }

    /**
     * Pairs names and ids by index. For example, "Ann,Bob" with "3,7" gives (Ann, 3) and (Bob, 7).
     * The result is empty when either string is blank or the counts differ, as with "Ann,Bob" and
     * "3". An id that Long.valueOf cannot parse throws NumberFormatException out of this method,
     * because nothing here catches it.
     */
    public static List<ShopSalesClerkModel> parseFromNameAndId(String clerkName, String clerkId) {
        List<ShopSalesClerkModel> list = new ArrayList<>();
        if (StringUtils.isBlank(clerkName) || StringUtils.isBlank(clerkId)) {
            return list;
        }

        String[] nameArray = clerkName.split(",");
        String[] idArray = clerkId.split(",");

        List<String> nameList = Arrays.asList(nameArray);
        List<String> idList = Arrays.asList(idArray);

        // String.split drops trailing empty pieces, so an input of just "," splits to zero
        // elements; the size-zero check catches that case.
        if (nameList.size() != idList.size() || nameList.size() == 0) {
            return list;
        }

        int size = nameList.size();
        for (int i = 0; i < size; i++) {
            String name = nameList.get(i);
            String id = idList.get(i);

            ShopSalesClerkModel model = new ShopSalesClerkModel();
            model.setFullname(name);
            model.setId(Long.valueOf(id));

            list.add(model);
        }

        return list;
    }

}
