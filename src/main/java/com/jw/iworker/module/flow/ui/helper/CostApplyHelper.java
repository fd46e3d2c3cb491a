/*
 * Reads the cached base settings from the Realm store to list the active expense types, and
 * separately turns cost detail entries into a JSON array string. initCostTypeInfomation takes the
 * first stored MyBaseAll record, passes its options to getAfrArrayValue, which finds the option
 * typed "afr" and keeps its phases whose state is 1. getEntryJsonStr shares no state with them.
 */
package com.jw.iworker.module.flow.ui.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BaseOptionElementsHelper;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.module.flow.ui.model.CostDetailModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CostApplyHelper {

    /**
     * Returns null when there is no MyBaseAll row, when its options are null, or when no option is
     * typed "afr". Returns an empty list when the "afr" option exists but has no phase with state
     * 1.
     */
    public static List<MyBusinessPhase> initCostTypeInfomation(){
        if (DbHandler.RealmDataCount(MyBaseAll.class) > 0){
            // Only the first stored record is read.
            MyBaseAll myBaseAll = DbHandler.findAll(MyBaseAll.class).get(0);
            if (myBaseAll != null){
                RealmList<BaseOption> baseOptions = myBaseAll.getBase_options();
                if (baseOptions != null){
                    return getAfrArrayValue(baseOptions);
                }
            }
        }
        return null;
    }

    /**
     * The first option typed "afr" decides the result, and any later ones are ignored.
     */
    private static List<MyBusinessPhase> getAfrArrayValue(List<BaseOption> baseOptions){
        int size = baseOptions.size();
        for (int i = 0; i <size ; i++) {
            String type = baseOptions.get(i).getType();
            if (type.equals("afr")){
                List<MyBusinessPhase> myBusinessPhases = new ArrayList<>();
                BaseOption baseOption = baseOptions.get(i);
                RealmList<MyBusinessPhase> businessPhases ;
                if (baseOption != null){
                    businessPhases = (BaseOptionElementsHelper.parseBusinessPhase(baseOption.getElements()));
                    if (!CollectionUtils.isEmpty(businessPhases)){
                        for(MyBusinessPhase phase : businessPhases){
                            // Only phases whose state is 1 are kept, in their stored order.
                            if (phase.getState() == 1){
                                myBusinessPhases.add(phase);
                            }
                        }
                    }
                }
                return myBusinessPhases;
            }
        }
        return null;
    }

    /**
     * Returns "" for a null or empty collection, otherwise a JSON array with one object per
     * non-null entry.
     */
    public static String getEntryJsonStr(final Collection<CostDetailModel> costDetailModels){
        String result = "";
        if (CollectionUtils.isNotEmpty(costDetailModels)){
            JSONArray jsonObject = new JSONArray();
            for (CostDetailModel costDetailModel : costDetailModels){
                if (costDetailModel != null){
                    JSONObject object = new JSONObject();
                    object.put("amount",Double.valueOf(costDetailModel.getCostMoney()));
                    object.put("feetype",Integer.valueOf(costDetailModel.getCostTypeId()));
                    object.put("feetypename",costDetailModel.getCostTypeName());
                    // The start date text is parsed with the pattern "yyyy年M月d日" and divided by
                    // 1000, so a parsed value of 86,400,000 is sent as "86400".
                    Long start = DateUtils.format(costDetailModel.getCostStartTime(),"yyyy年M月d日") / 1000;
                    object.put("begin_date",String.valueOf(start));
                    Long end = DateUtils.format(costDetailModel.getCostEndTime(),"yyyy年M月d日") / 1000;
                    object.put("end_date",String.valueOf(end));
                    object.put("usage",costDetailModel.getCostUse());
                    object.put("remark",costDetailModel.getCostNote());
                    jsonObject.add(object);
                }
            }
            result = jsonObject.toString();
        }
        return result;
    }

}
