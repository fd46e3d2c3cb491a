/*
 * Fetches the receivable and payable accounting-period lists for the current company and turns a
 * TextView into a drop-down trigger for picking one of them. It also forwards three other finance
 * queries to NetworkLayerApi. Both period fetches write the same arPeriodRangeModels field, and
 * the click handler reads that field when tapped, so the menu shows whichever response was stored
 * last. Picking an entry hands the chosen ArPeriodRangeModel to the activity's refresh method.
 * Every request here reports failure through one shared listener that shows a network-error toast.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.presenter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ArPeriodRangeModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceDetailPresenter {

    /**
     * Parsed period list shared by both period fetches. It stays null until a non-empty response
     * arrives, and a later empty response leaves the previous list in place.
     */
    private List<ArPeriodRangeModel> arPeriodRangeModels;

    /**
     * Shared by every request in this class. It only shows a toast, so callers get no failure
     * callback and the refresh view keeps whatever state it had.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtils.showNetErrorToast();
        }
    };

    /**
     * refreshView becomes clickable only once a non-empty period list is held. Until then it has
     * no arrow and no click listener.
     */
    public void getArPeriodRange(final BaseActivity baseActivity, final TextView refreshView) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The company id is read from preferences and defaults to 0 when none has been stored.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        NetworkLayerApi.getArPeriodRange(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if (CollectionUtils.isNotEmpty(jsonArray)) {
                    arPeriodRangeModels = JSONArray.parseArray(jsonArray.toJSONString(), ArPeriodRangeModel.class);
                }
                // This checks the field rather than the response, so a list stored by an earlier
                // call still enables the menu when this response is empty.
                if (CollectionUtils.isNotEmpty(arPeriodRangeModels)) {
                    refreshView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jw_arrowdown_nor, 0);
                    refreshView.setCompoundDrawablePadding(ViewUtils.dip2px( 4f));
                    refreshView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PromptManager.showCustomMessage(baseActivity, arPeriodRangeModels, new PromptManager.PopMenuCallback() {
                                @Override
                                public void onPopMenuItemClick(List arrayList, int position) {
                                    // The menu position indexes arPeriodRangeModels directly, so
                                    // the menu rows and the field must stay in the same order.
                                    ArPeriodRangeModel itemModel = arPeriodRangeModels.get(position);
                                    baseActivity.refresh(itemModel);
                                }
                            });
                        }
                    });
                }
            }
        }, errorListener);
    }

    /**
     * Same flow as getArPeriodRange, sent to the payable endpoint and without the 4dp drawable
     * padding. It overwrites the same shared list.
     */
    public void getApPeriodRange(final BaseActivity baseActivity, final TextView refreshView) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        NetworkLayerApi.getApPeriodRange(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if (CollectionUtils.isNotEmpty(jsonArray)) {
                    arPeriodRangeModels = JSONArray.parseArray(jsonArray.toJSONString(), ArPeriodRangeModel.class);
                }
                if (CollectionUtils.isNotEmpty(arPeriodRangeModels)) {
                    refreshView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jw_arrowdown_nor, 0);
                    refreshView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PromptManager.showCustomMessage(baseActivity, arPeriodRangeModels, new PromptManager.PopMenuCallback() {
                                @Override
                                public void onPopMenuItemClick(List arrayList, int position) {
                                    ArPeriodRangeModel itemModel = arPeriodRangeModels.get(position);
                                    baseActivity.refresh(itemModel);
                                }
                            });
                        }
                    });
                }
            }
        }, errorListener);
    }

    /**
     * Pass-through queries: the caller supplies the params and a success listener, and failures go
     * to the shared toast listener. This one is sent through getHandlerSelectListSum.
     */
    public void getCustomerBalanceListHeader(Map<String, Object> params, Response.Listener<JSONObject> responseListener) {
        NetworkLayerApi.getHandlerSelectListSum(params, responseListener, errorListener);
    }

    public void getCustomerReceiveAmount(HashMap<String, Object> param, Response.Listener<JSONObject> listener) {
        NetworkLayerApi.getCustomerReceiveAmount(param, listener, errorListener);
    }

    public void getSupplierPayAmount(HashMap<String, Object> param, Response.Listener<JSONObject> listener) {
        NetworkLayerApi.getSupplierPayAmount(param, listener, errorListener);
    }
}
