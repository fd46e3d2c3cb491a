/*
 * Handles a failed transfer commit by closing the loading dialog. When ResponseCodeHandler reports
 * code 2000, meaning the material plan for the new location lacks the items, it asks the user
 * whether to submit anyway and on yes resends through commitTransfer with confirm set to 1. Any
 * other failure shows the network error toast.
 */
package com.jw.iworker.module.mes.wms

import com.android.volley.Response
import com.android.volley.VolleyError
import com.jw.iworker.commons.OnDialogClickInvoke
import com.jw.iworker.io.base.ResponseCodeHandler
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils

class WMSTransferCommitErrorListener(private var activity: WMSTransferActivity) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        activity.loadingDialog!!.dismiss()
        if (ResponseCodeHandler.getCurrentCode() == 2000) {
            //物料规划未找到时，由用户确认后强制提交
            PromptManager.showMessageWithBtnDialog(activity, "提示",
                "新库位物料规划未找到提交的物料,是否确认提交",
                object : OnDialogClickInvoke {
                    override fun onPositiveInvoke() {
                        activity.confirm = 1
                        activity.commitTransfer()
                    }

                    override fun onNegativeInvoke() {}
                })
        } else {
            ToastUtils.showNetErrorToast()
        }
    }

}
