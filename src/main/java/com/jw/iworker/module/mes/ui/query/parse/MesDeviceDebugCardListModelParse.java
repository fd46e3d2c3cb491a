/*
 * Turns a JSON page of device debug cards, or a list of MesDeviceDebugCardModel already built,
 * into a MesDeviceDebugCardListModel. parse reads only page, pages, rows and total, with no cache
 * key, and passes rows to parseCardList. ParseList fills the same fields from the list's size.
 */
package com.jw.iworker.module.mes.ui.query.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel;

import java.util.ArrayList;
import java.util.List;

public class MesDeviceDebugCardListModelParse {
    /**
     * Each field is set only if its key exists, so calling this on a reused model merges into
     * earlier values. Null input is a no-op.
     */
    public static void parse(MesDeviceDebugCardListModel listModel, JSONObject jsonObject){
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

    public static void ParseList(MesDeviceDebugCardListModel listModel, List<MesDeviceDebugCardModel> cardModelList){
        if (cardModelList == null){
            return;
        }
        // Counts come from the size alone: page is 0, and pages equals total, for example 2 and 2
        // for two cards.
        listModel.setPage(0);
        listModel.setPages(cardModelList.size());
        listModel.setTotal(cardModelList.size());
        if (cardModelList.size() > 0){
            // An empty list leaves the card list as it was.
            listModel.setCard_list(cardModelList);
        }
    }

    public static List<MesDeviceDebugCardModel> parseCardList(JSONArray list){
        List<MesDeviceDebugCardModel> mLst = new ArrayList<MesDeviceDebugCardModel>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = list.getJSONObject(i);
                if (jsonObject != null){
                    // Each entry is round-tripped through JSON text into the card class. The
                    // method returns an empty list, not null, when the array is null or empty.
                    MesDeviceDebugCardModel model = JSON.parseObject(jsonObject.toJSONString(),MesDeviceDebugCardModel.class);
                    if (model != null){
                        mLst.add(model);
                    }
                }
            }
        }
        return mLst;
    }
}
