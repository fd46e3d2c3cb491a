/*
 * Binds a fastjson object onto ErpFlowModel by re-serialising it to text and letting fastjson map
 * fields by name.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;

public class ErpFlowModelHelper {

    public static ErpFlowModel getErpFlowModelWithDic(JSONObject jsonObject) {
        return JSON.parseObject(jsonObject.toString(), ErpFlowModel.class);
    }
}
