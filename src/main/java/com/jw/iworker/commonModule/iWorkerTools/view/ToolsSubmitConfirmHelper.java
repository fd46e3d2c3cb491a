/*
 * Asks the server whether an object, identified by its key, may be submitted, and reports a yes/no
 * answer through ResultListenter. The constructor sends the toolsSubmitValid request straight
 * away. A listener therefore has to be set right after construction, before the response arrives,
 * or the answer is dropped by the null checks. showTipDialog builds a non-cancellable notice whose
 * positive button reports true. ToolsValidBean holds a tip text and a mode number.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PromptManager;

import java.util.HashMap;

public class ToolsSubmitConfirmHelper {
    private int DIALOG_TYPE_TIP_ALLOW = 1;
    private int DIALOG_TYPE_TIP_DENY = 2;
    private int DIALOG_TYPE_TIP_SELECT = 3;
    private int DIALOG_TYPE_TIP_NONE = 4;
    /**
     * Used only to build the tip dialog.
     */
    private final Context mContext;
    private String objectKey;
    private MaterialDialog tipDialog;
    private int dialogType;
    private ResultListenter resultListenter;
    public void setResultListenter(ResultListenter resultListenter) {
        this.resultListenter = resultListenter;
    }

    public ToolsSubmitConfirmHelper(Context mContext, String objectKey) {
        this.mContext = mContext;
        this.objectKey = objectKey;
        // The request starts here, before any listener can be attached by the caller.
        sendValidRequest();
    }
    private void sendValidRequest() {
        HashMap<String,Object> param = new HashMap<String, Object>();
        param.put("object_key",objectKey);
        NetworkLayerApi.toolsSubmitValid(param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any successful response counts as allowed; its body is not read.
                        if(resultListenter!=null){
                            resultListenter.onResult(true);
                        }
                    }
                },
                new Response.ErrorListener() {

                    // On a network error the listener is told that submission is not allowed.
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        if(resultListenter!=null){
                            resultListenter.onResult(false);
                        }
                    }
                });
    }

    private void showTipDialog(String tip) {
        // Closes any earlier tip dialog so at most one is showing.
        PromptManager.dismissDialog(tipDialog);
        tipDialog = new MaterialDialog.Builder(mContext)
                .theme(Theme.LIGHT)
                .content(tip)
                .title("提示")
                .cancelable(false)
                .positiveText("确定")
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if(resultListenter!=null){
                            resultListenter.onResult(true);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        if(resultListenter!=null){
                            resultListenter.onResult(false);
                        }
                    }
                })
                .build();
        // Cancellation is blocked on the dialog itself as well, and outside touches are ignored,
        // so the dialog closes only through its buttons.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * Receives the final decision from the validity request or the tip dialog.
     */
    public interface ResultListenter{
        void onResult(boolean allowSubmit);
    }

    public class ToolsValidBean{
        private String tip;
        private int mode;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
