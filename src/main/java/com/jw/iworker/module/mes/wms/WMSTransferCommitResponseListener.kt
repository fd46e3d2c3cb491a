/*
 * After a successful commit, resets the activity so a new transfer can start: both beans dropped,
 * the list emptied, the target header hidden and both code fields blanked.
 */
package com.jw.iworker.module.mes.wms

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R

/*
*   转移提交成功之后的通知
* */
class WMSTransferCommitResponseListener(private var activity:WMSTransferActivity) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        // Reset so the next commit starts unforced, even if this one was forced.
        activity.confirm = 0
        activity.loadingDialog!!.dismiss()
        activity.toast("提交成功")
        activity.headerBean = null
        activity.entryBean = null
        activity.unitData!!.clear()
        activity.mAdapter!!.notifyDataSetChanged()
        activity.findViewById<LinearLayout>(R.id.ll_scan_header).visibility = View.GONE
        activity.findViewById<EditText>(R.id.edit_code1).setText("")
        activity.findViewById<EditText>(R.id.edit_code2).setText("")
    }



}
