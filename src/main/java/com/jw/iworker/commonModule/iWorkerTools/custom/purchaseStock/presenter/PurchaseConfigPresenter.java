/*
 * Caches the code-order entries configured for a supplier and hands them to the form:
 * getCodeOrderBySupplier fetches the list over the network and replaces the cache, and a click on
 * an entry-title field posts the current list as a sticky event. Clicks are never intercepted, and
 * a click before a fetch completes posts whatever the list holds then, possibly nothing.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseConfigPresenter implements IToolsViewPreClickPlugin {

    /**
     * One list instance lives as long as the presenter; it is cleared and refilled in place, so a
     * reference from getSupplierEntryList sees later fetches.
     */
    private ArrayList<String> supplierEntryList = new ArrayList<>();

    /**
     * 点击值选择
     * @param formView 选择的控件
     * @return  是否拦截事件
     */
    @Override
    public boolean onClickAndIsIntercept(BaseFormView formView) {
        if (formView instanceof FormEntryTitleView) {
            EventBusUtils.postSticky(supplierEntryList);
        }
        // Returning false lets the form handle the click as usual after the list is posted.
        return false;
    }


    public void getCodeOrderBySupplier(final ILoadViewInterface viewInterface, String supplierId){
        // A blank supplier id does nothing, and the entries of the previous supplier stay in the
        // list.
        if (StringUtils.isBlank(supplierId)) {
            return;
        }
        viewInterface.showLoadDialog("");
        // The company id is read from preferences, defaulting to 0 when none is stored.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        HashMap<String,Object> params = new HashMap<>();
        params.put("company_id",companyId);
        params.put("supplier_id",supplierId);
        params.put("object_key","code_order_setting");
        NetworkLayerApi.getCodeOrderNumberSetting(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                viewInterface.hideLoadDialog();
                // Both outcomes hide the dialog and clear the list, so after a failed request it
                // is empty rather than holding another supplier's entries.
                supplierEntryList.clear();
                if (CollectionUtils.isNotEmpty(response)) {
                    for (int i = 0; i  < response.size(); i++) {
                        // Each element is stored as a string through getString.
                        supplierEntryList.add(response.getString(i));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                viewInterface.hideLoadDialog();
                supplierEntryList.clear();
                error.printStackTrace();
            }
        });
    }

    public ArrayList<String> getSupplierEntryList() {
        return supplierEntryList;
    }
}
