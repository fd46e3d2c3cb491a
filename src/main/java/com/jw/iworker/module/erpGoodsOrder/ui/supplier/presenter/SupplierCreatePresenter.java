/*
 * Submits the supplier form to the server. commit shows a progress dialog, then sends the
 * parameters from createView.getParam() through NetworkLayerApi.sendHandlerSaveData. A non-null
 * response closes the dialog, shows a success toast, sets RESULT_OK and finishes the activity. A
 * Volley error closes the dialog and shows the network error toast. The one-argument commit passes
 * a null file list to the two-argument form.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier.presenter;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.viewInterface.SupplierCreateView;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.List;

/**
 *创建供应商的控制器
 */

public class SupplierCreatePresenter {

    /**
     * Supplies the request parameters at the moment commit is called, so the form must be filled
     * before submitting.
     */
    private SupplierCreateView createView;

    public SupplierCreatePresenter(SupplierCreateView createView){
        this.createView = createView;
    }

    public void commit(final Activity activity) {
        commit(activity,null);
    }

    public void commit(final Activity activity, List<FileItem> fileItems) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, activity.getString(R.string.is_posting));
        materialDialog.show();
        NetworkLayerApi.sendHandlerSaveData(createView.getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(jsonObject!=null){
                    PromptManager.dismissDialog(materialDialog);
                    ToastUtils.showShort("提交成功");
                    // setResult must come before finish so that an activity which started this one
                    // for a result receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });


    }
}
