/*
 * Supplier detail screen: before its action buttons are built, the bill header JSON is given the
 * BASE_SUPPLIER object_key when that key is missing or blank, and the patched model is what
 * ToolsBillFlowInvoke works on.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBillFlowInvoke;
import com.jw.iworker.util.StringUtils;

/**
 *供应商 详情
 */

public class SupplierToolsDetailActivity extends ToolsAllTemplateDetailActivity {
    private String addViewKey;
    private long billId;
    private long postId;


    @Override
    public void initBillAction(ErpButton erpButton, ToolsBillDetailModel detailModel, int typeId) {
        // The header is patched first so the invoke object and the buttons it backs see an
        // object_key.
        detailModel = addObjectToHeader(detailModel);
        toolsBillFlowInvoke = new ToolsBillFlowInvoke(this, detailModel);
        actionLayout.addActionBtn(toolsBillFlowInvoke, changeAction(ActionParse.billActionParse(erpButton, typeId)));
    }

    private ToolsBillDetailModel addObjectToHeader(ToolsBillDetailModel detailModel) {
        String headerStr = detailModel.getHeader();
        // A blank header is passed through unchanged; only a non-blank one is parsed, patched and
        // written back.
        if (StringUtils.isNotBlank(headerStr)) {
            JSONObject jsonObject = JSONObject.parseObject(headerStr);
            // An object_key that already has a non-blank value is kept; only an absent or blank
            // one is filled with the supplier key.
            if (jsonObject.containsKey("object_key")) {
                String jsonObjectString = jsonObject.getString("object_key");
                if (StringUtils.isBlank(jsonObjectString)) {
                    jsonObject.put("object_key", ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key());
                }
            } else {
                jsonObject.put("object_key", ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key());
            }
            headerStr = jsonObject.toJSONString();
            detailModel.setHeader(headerStr);
        }
        return detailModel;

    }


}
