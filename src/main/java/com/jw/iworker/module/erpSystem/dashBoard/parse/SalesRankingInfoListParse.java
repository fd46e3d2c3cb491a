/*
 * Builds an ErpSalesRankingListResponseInfo from a fastjson object in the same way as
 * PopularGoodListParse: parse copies page, total and pages, then turns each non-null element of
 * rows into a SalesRankingItemInfo through parseSalesRankingItemInfo. A null json gives an empty
 * response, and absent keys leave their defaults.
 */
package com.jw.iworker.module.erpSystem.dashBoard.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingInfo.SalesRankingItemInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingListResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class SalesRankingInfoListParse {
    public ErpSalesRankingListResponseInfo parse(JSONObject json) {
        ErpSalesRankingListResponseInfo data = new ErpSalesRankingListResponseInfo();
        if (json != null) {
            if (json.containsKey("page")) {
                data.setPage(json.getIntValue("page"));
            }
            if (json.containsKey("total")) {
                // Here total goes through getIntValue, so a null total becomes 0.
                data.setTotal(json.getIntValue("total"));
            }
            if (json.containsKey("pages")) {
                data.setPages(json.getIntValue("pages"));
            }
            if (json.containsKey("rows")) {
                JSONArray rows = json.getJSONArray("rows");
                // A present but null or empty rows value gives an empty list, and a missing key
                // leaves rows null.
                List<SalesRankingItemInfo> rowList = new ArrayList<>();
                if (rows != null && rows.size() > 0) {
                    for (int i = 0; i < rows.size(); i++) {
                        JSONObject rowJson = rows.getJSONObject(i);
                        if (rowJson != null) {
                            SalesRankingItemInfo rowInfo = parseSalesRankingItemInfo(rowJson);
                            if (rowJson != null) {
                                rowList.add(rowInfo);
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
     * Copies id, id_type, data_type, data, name and percent_data when present; position is not
     * read, so it stays 0, and a new item is returned on every call.
     */
    private SalesRankingItemInfo parseSalesRankingItemInfo(final JSONObject rowJson) {
        SalesRankingItemInfo rowInfo = new SalesRankingItemInfo();
        if (rowJson.containsKey("id")) {
            rowInfo.setId(rowJson.getIntValue("id"));
        }
        if (rowJson.containsKey("id_type")) {
            rowInfo.setId_type(rowJson.getIntValue("id_type"));
        }
        if (rowJson.containsKey("data_type")) {
            rowInfo.setData_type(rowJson.getIntValue("data_type"));
        }
        if (rowJson.containsKey("data")) {
            rowInfo.setData(rowJson.getDoubleValue("data"));
        }
        if (rowJson.containsKey("name")) {
            rowInfo.setName(rowJson.getString("name"));
        }
        if (rowJson.containsKey("percent_data")) {
            rowInfo.setPercent_data(rowJson.getFloatValue("percent_data"));
        }
        return rowInfo;
    }
}
