/*
 * Edit and delete actions for a supplier shown in SupplierDetailActivity. Edit passes the
 * SupplierModel to NewSupplierActivity under bill_data. Delete builds a batch delete request for a
 * single id, scoped by the saved company id and the object_key of billType. It finishes the detail
 * screen with RESULT_OK once the server answers with a non-null response.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.NewSupplierActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.SupplierDetailActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;

public class SupplierDetailAction extends ActionMethod {
    private SupplierDetailActivity activity;
    private SupplierModel editData;
    private ErpCommonEnum.BillType billType;

    public SupplierDetailAction(SupplierDetailActivity activity, SupplierModel editData, ErpCommonEnum.BillType actionType) {
        this.activity = activity;
        this.editData = editData;
        this.billType = actionType;
    }

    @Override
    public void editBillInvoke() {
        Intent intent = new Intent(activity, NewSupplierActivity.class);
        intent.putExtra("bill_data", editData);
        activity.startActivityForResult(intent, 1400);
        // RESULT_OK is set as soon as the editor opens, so whoever launched this detail screen
        // receives RESULT_OK when it finishes, unless a later setResult replaces it.
        activity.setResult(Activity.RESULT_OK);
    }

    private String actionKey;
    @Override
    public void deleteBillInvoke() {
        actionKey = "erp_delete";
        getSupplierAction();
    }

    private void getSupplierAction() {
        // Without billType there is no object_key, and without editData there is no id, so the
        // request is skipped with no message.
        if (billType == null || editData == null) return;
        // The company id is read from stored preferences with 0L as the default; the cast requires
        // the stored value to be a Long.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        // The ids travel as a JSON array string, so a single supplier id is wrapped in a
        // one-element array.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(editData.getId());
        params.put("delete_ids", jsonArray.toJSONString());
        params.put("object_key", billType.getObject_key());
        NetworkLayerApi.sendHandlerDeleteData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored: the screen stays open and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
