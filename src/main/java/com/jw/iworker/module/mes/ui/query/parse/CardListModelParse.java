/*
 * Fills a MesSchemeWcCardListModel with paging counts and MesSchemeWcCardModel entries, taken
 * either from a server JSON object through parse or from an in-memory list through ParseList.
 * parse hands the "rows" array to parseCardList, which binds each element to the card class.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;

import java.util.ArrayList;
import java.util.List;

public class CardListModelParse {
    /**
     * A null object changes nothing, and an absent key leaves the matching model value as it was.
     */
    public static void parse(MesSchemeWcCardListModel listModel, JSONObject jsonObject){
        if (jsonObject != null){
            if (jsonObject.containsKey("page")){
                listModel.setPage(jsonObject.getIntValue("page"));
            }

            if (jsonObject.containsKey("pages")){
                listModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("rows")){
                listModel.setCard_list(parseCardList(jsonObject.getJSONArray("rows")));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
        }
    }

    public static void ParseList(MesSchemeWcCardListModel listModel, List<MesSchemeWcCardModel> cardModelList){
        if (cardModelList == null){
            return;
        }
        listModel.setPage(0);
        // The whole list counts as one page: for 3 cards, page is 0 and pages and total are both
        // 3. An empty list zeroes these counts but keeps the old card list.
        listModel.setPages(cardModelList.size());
        listModel.setTotal(cardModelList.size());
        if (cardModelList.size() > 0){
            listModel.setCard_list(cardModelList);
        }
    }

    public static List<MesSchemeWcCardModel> parseCardList(JSONArray list){
        List<MesSchemeWcCardModel> mLst = new ArrayList<MesSchemeWcCardModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    // Each element is re-serialized and bound by fastjson. Null elements and null
                    // results are skipped, so the returned list, never null, can be shorter than
                    // the array.
                    MesSchemeWcCardModel model = JSON.parseObject(jsonObject.toJSONString(),MesSchemeWcCardModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
