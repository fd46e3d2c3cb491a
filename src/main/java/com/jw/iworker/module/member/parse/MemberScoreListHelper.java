/*
 * Turns a paged member score response into a MemberScoreListModel. parsingScoreListForNet reads
 * the paging keys and walks the rows, passing each entry to parsingScoreDetailForNet, which copies
 * known keys into a detail model. Both return null for null input, unlike MemberSummaryHelper,
 * which returns an empty model.
 */
package com.jw.iworker.module.member.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.member.model.MemberScoreListModel;

import java.util.ArrayList;
import java.util.List;

public class MemberScoreListHelper {

    public static MemberScoreListModel parsingScoreListForNet(JSONObject jsonObject) {
        if (jsonObject != null) {
            MemberScoreListModel scoreListModel = new MemberScoreListModel();
            // Each paging field is set only when its key is present; absent keys keep the model's
            // defaults.
            if (jsonObject.containsKey("cache_key")) {
                scoreListModel.setCache_key(jsonObject.getString("cache_key"));
            }
            if (jsonObject.containsKey("page")) {
                scoreListModel.setPage(jsonObject.getIntValue("page"));
            }
            if (jsonObject.containsKey("total")) {
                scoreListModel.setTotal(jsonObject.getIntValue("total"));
            }
            if (jsonObject.containsKey("pages")) {
                scoreListModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("rows")) {
                JSONArray rows = jsonObject.getJSONArray("rows");
                // When rows is missing or holds null, setRows is never called and the rows keep
                // whatever the new model starts with.
                if (rows != null) {
                    List<MemberScoreListModel.MemberScoreDetailModel> list = new ArrayList<>();
                    for (int i = 0; i < rows.size(); i++) {
                        JSONObject rowObj = rows.getJSONObject(i);
                        // Null entries are skipped, so the list can be shorter than rows; for
                        // example rows holding object, null, object yields two details in their
                        // original order.
                        if (rowObj != null) {
                            MemberScoreListModel.MemberScoreDetailModel detailModel = parsingScoreDetailForNet(rowObj);
                            if (detailModel != null) {
                                list.add(detailModel);
                            }
                        }
                    }
                    // The list replaces any rows rather than appending, unlike
                    // MemberListModelParse.parse.
                    scoreListModel.setRows(list);
                }
            }
            return scoreListModel;
        } else {
            return null;
        }

    }

    public static MemberScoreListModel.MemberScoreDetailModel parsingScoreDetailForNet(JSONObject jsonObject) {
        if (jsonObject != null) {
            MemberScoreListModel.MemberScoreDetailModel detailModel = new MemberScoreListModel.MemberScoreDetailModel();
            // Each key is copied only when present; ids are read as longs, object_id as an int,
            // and expense, integral and occur_date as doubles.
            if (jsonObject.containsKey("id")) {
                detailModel.setId(jsonObject.getLongValue("id"));
            }
            if (jsonObject.containsKey("company_id")) {
                detailModel.setCompany_id(jsonObject.getLongValue("company_id"));
            }
            if (jsonObject.containsKey("can_see")) {
                // getBooleanValue reads a present but null can_see as false.
                detailModel.setCan_see(jsonObject.getBooleanValue("can_see"));
            }
            if (jsonObject.containsKey("bill_id")) {
                detailModel.setBill_id(jsonObject.getLongValue("bill_id"));
            }
            if (jsonObject.containsKey("bill_no")) {
                detailModel.setBill_no(jsonObject.getString("bill_no"));
            }
            if (jsonObject.containsKey("expense")) {
                detailModel.setExpense(jsonObject.getDoubleValue("expense"));
            }
            if (jsonObject.containsKey("integral")) {
                detailModel.setIntegral(jsonObject.getDoubleValue("integral"));
            }
            if (jsonObject.containsKey("occur_date")) {
                detailModel.setOccur_date(jsonObject.getDoubleValue("occur_date"));
            }
            if (jsonObject.containsKey("object_id")) {
                detailModel.setObject_id(jsonObject.getIntValue("object_id"));
            }
            if (jsonObject.containsKey("object_key")) {
                detailModel.setObject_key(jsonObject.getString("object_key"));
            }
            return detailModel;
        } else {
            return null;
        }
    }
}
