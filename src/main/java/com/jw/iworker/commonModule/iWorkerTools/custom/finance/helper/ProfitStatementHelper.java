/*
 * Turns JSON text into the second-level detail model, and packs any values into a fastjson array.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ProfitStatementItemDetailSecondModel;
import com.jw.iworker.util.StringUtils;

import java.util.Collections;

/**
 *
 *   利润表 相关数据处理
 *
 */

public class ProfitStatementHelper {
    /**
     * 利润表第二级 下钻item 数据解析
     * @param detailDataJson  详细的具体数据
     * @return 分拆后的数据
     */
    public  static ProfitStatementItemDetailSecondModel parseDetailSecondModel(String detailDataJson){
        // Blank or null text yields a new empty model rather than null, so callers can read the
        // result without a null check.
        if (StringUtils.isNotBlank(detailDataJson)){
            JSONObject jsonObject = JSONObject.parseObject(detailDataJson);

            ProfitStatementItemDetailSecondModel model = JSONObject.parseObject(detailDataJson,ProfitStatementItemDetailSecondModel.class);
            // 这里单独设置abstract，因为abstract不能定义另变量
            String key = "abstract";
            model.setAbstractX(jsonObject.getString(key));
            return model;
        }
        return new ProfitStatementItemDetailSecondModel();
    }

    /**
     * Copies the arguments into a new array in the order given. No arguments give an empty array,
     * and a single Java array passed here is spread into its elements.
     */
    public static <T> JSONArray getJsonArray(T...objects){

        JSONArray jsonArray = new JSONArray();
        Collections.addAll(jsonArray, objects);

        return jsonArray;
    }
}
