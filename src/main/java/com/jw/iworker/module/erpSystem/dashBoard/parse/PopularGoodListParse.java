/*
 * Builds an ErpPopularGoodListResponseInfo from a fastjson object: parse copies paging and type
 * fields, then walks the rows array and hands each non-null element to parseGoodInfo, which copies
 * SKU fields, the value and its percentage into an ErpPopularGoodInfo. Each key is read only when
 * present, so missing keys leave defaults.
 */
package com.jw.iworker.module.erpSystem.dashBoard.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpPopularGoodInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpPopularGoodListResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class PopularGoodListParse {

    public ErpPopularGoodListResponseInfo parse(JSONObject json) {
        ErpPopularGoodListResponseInfo data = new ErpPopularGoodListResponseInfo();

        // A null json returns an empty response rather than null, so callers get an object either
        // way.
        if (json != null) {
            if (json.containsKey("page")) {
                data.setPage(json.getIntValue("page"));
            }
            if (json.containsKey("total")) {
                data.setTotal(json.getInteger("total"));
            }
            if (json.containsKey("pages")) {
                data.setPages(json.getIntValue("pages"));
            }
            if (json.containsKey("date_type")) {
                data.setDate_type(json.getIntValue("date_type"));
            }
            if (json.containsKey("data_type")) {
                data.setData_type(json.getIntValue("data_type"));
            }
            if (json.containsKey("rows")) {
                JSONArray rows = json.getJSONArray("rows");
                // A rows key holding null or an empty array still yields an empty list, while a
                // missing key leaves rows null.
                List<ErpPopularGoodInfo> rowList = new ArrayList<>();
                if (rows != null && rows.size() > 0) {
                    for (int i = 0; i < rows.size(); i++) {
                        JSONObject rowJson = rows.getJSONObject(i);
                        // Null elements are skipped, so the list can be shorter than the array; an
                        // array of three with one null gives two rows.
                        if (rowJson != null) {
                            ErpPopularGoodInfo tempMsg = parseGoodInfo(rowJson);
                            if (tempMsg != null) {
                                rowList.add(tempMsg);
                            }
                        }
                    }
                }
                data.setRows(rowList);
            }
        }
        return data;
    }

    /**
     * Returns a new object on every call; position is not read here, so it stays 0.
     */
    private ErpPopularGoodInfo parseGoodInfo(final JSONObject rowJson) {
        ErpPopularGoodInfo rowInfo = new ErpPopularGoodInfo();
        if (rowJson.containsKey("sku_id")) {
            rowInfo.setSku_id(rowJson.getString("sku_id"));
        }
        if (rowJson.containsKey("sku_number")) {
            rowInfo.setSku_number(rowJson.getString("sku_number"));
        }
        if (rowJson.containsKey("sku_name")) {
            rowInfo.setSku_name(rowJson.getString("sku_name"));
        }
        if (rowJson.containsKey("img_url")) {
            rowInfo.setImg_url(rowJson.getString("img_url"));
        }
        if (rowJson.containsKey("data")) {
            // The value is read through getDoubleValue, so full double precision reaches data.
            rowInfo.setData(rowJson.getDoubleValue("data"));
        }
        if (rowJson.containsKey("percent_data")) {
            // percent_data is read as a float, so it keeps only float precision, unlike data.
            rowInfo.setPercent_data(rowJson.getFloatValue("percent_data"));
        }
        return rowInfo;
    }

}
