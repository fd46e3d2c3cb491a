/*
 * Shows one device repair record for final entry and submits it back to the server. When the base
 * form supplies its template, a serialized "data" bean from the launching intent is used to fetch
 * the record's header. The header JSON is written into the bean's initial_data, and the detail
 * views are then filled from it. The submit button is only registered after that load succeeds. On
 * submit, that stored header is re-parsed, five editable fields are overwritten with the views'
 * text, and the result is saved. A successful save returns RESULT_OK, broadcasts a
 * FromRefreshEvent and closes the screen.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import java.util.LinkedHashMap

class MesDeviceExecuteCreatedActivity:BaseMesFormActivity() {
    var data:ToolsListBaseBean? = null
    override fun onGetTemplateBean(templateBean: TemplateBean) {
        // Without a "data" extra, nothing is fetched and no submit button is ever set.
        if (intent.hasExtra("data")){
            data = intent.getSerializableExtra("data") as ToolsListBaseBean
            getTemplateData()
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.actiivty_mes_device_repair_execute_created
    }
    /**
     * Called only from the detail response, with the "header" object of the fetched record.
     */
    private fun initTemplate(jsonObject:JSONObject){
            saveDataHeaderData = jsonObject
            findViewById<MesCommonDetailItemView>(R.id.tv_note).setTvValue(jsonObject.getString("note"))
        findViewById<MesCommonDetailItemView>(R.id.tv_fault_explanation).setTvValue(jsonObject.getString("fault_explanation"))
        // bill_date and start_time arrive as epoch seconds in string form and are multiplied by
        // 1000 for millisecond formatting. A missing or non-numeric value makes toLong throw.
        findViewById<MesCommonDetailItemView>(R.id.tv_bill_date).setTvValue(DateUtils.format(jsonObject.getString("bill_date").toLong()*1000,"yyyy年M月d日"))
        findViewById<MesCommonDetailItemView>(R.id.tv_emp_name).setTvValue(jsonObject.getString("emp_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setTvValue(jsonObject.getString("wc_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_device_name).setTvValue(jsonObject.getString("device_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_dept_name).setTvValue(jsonObject.getString("dept_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_device_number).setTvValue(jsonObject.getString("device_number"))
        findViewById<MesCommonDetailItemView>(R.id.tv_bill_no).setTvValue(jsonObject.getString("bill_no"))
        findViewById<MesCommonDetailItemView>(R.id.tv_start_time).setTvValue(DateUtils.format(jsonObject.getString("start_time").toLong()*1000,"yyyy年M月d日 HH:mm"))
        // End time is the device's current clock, not a value from the record.
        findViewById<MesCommonDetailItemView>(R.id.tv_end_time).setTvValue(DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日 HH:mm"))
        // elapsed minutes since start_time (seconds)
         var takeup_times = (System.currentTimeMillis() / 1000 -jsonObject.getString("start_time").toLong() )/60
             findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).setTvValue(takeup_times.toInt().toString())

        findViewById<MesCommonDetailItemView>(R.id.tv_wxcost).setTvValue(jsonObject.getString("wxcost"))
        findViewById<MesCommonDetailItemView>(R.id.tv_maintenance_schedule).setTvValue(jsonObject.getString("maintenance_schedule"))
        findViewById<MesCommonDetailItemView>(R.id.tv_maintenance_result).setTvValue(jsonObject.getString("maintenance_result"))
        // Each detail load replaces the listener, so a click always uses the latest initial_data.
        setRightText("提交",View.OnClickListener {
            // Starting from the full fetched header means untouched fields are sent back exactly
            // as loaded. Only the five keys below are replaced with view text.
            val headData = JSONObject.parseObject(data!!.initial_data)
                headData.put("note",findViewById<MesCommonDetailItemView>(R.id.tv_note).getText())
                headData.put("maintenance_schedule",findViewById<MesCommonDetailItemView>(R.id.tv_maintenance_schedule).getText())
                headData.put("maintenance_result",findViewById<MesCommonDetailItemView>(R.id.tv_maintenance_result).getText())
                // The duration saved is whatever text the view holds, which is the minute count
                // computed above unless edited.
                headData.put("takeup_times",findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).getText())
                headData.put("wxcost",findViewById<MesCommonDetailItemView>(R.id.tv_wxcost).getText())
            val saveDataParams: MutableMap<String, Any> = LinkedHashMap()
            saveDataParams.put("object_key", object_key)
            saveDataParams.put("company_id", UserUtils.getCompanyId())
            saveDataParams.put("view_key", view_key)
            saveDataParams.put("root_view_key", view_key)
            val saveData = JSONArray()
            // The array is put into the map before it is filled; the header entry added later
            // still appears because the map holds the same array object.
            saveDataParams.put("save_data", saveData)

            //组织header数据
            val headerData: JSONObject = JSONObject()
            // Only a header entry is sent; no detail rows are included.
            headerData.put("object_data_key", "bill_mes_device_operate_header")
            headerData.put("structure", "header")
            headerData.put("data", headData)
            saveData.add(headerData)
            // The loading dialog is dismissed in both the success and the error listener.
            var loading = PromptManager.showMaterialLoadView(this, "提交中...");
            NetworkLayerApi.sendHandlerSaveData(saveDataParams, Response.Listener {
                PromptManager.dismissDialog(loading)
                setResult(Activity.RESULT_OK,intent)
                // Subscribers such as the regular-check list reload from page 1 when they receive
                // this.
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener {
                PromptManager.dismissDialog(loading)
                // On failure the screen stays open with its edits, so the user can submit again.
                ToastUtils.showNetErrorToast()
            })

        })
    }

    private fun getTemplateData() {
        var params: MutableMap<String, Any> = LinkedHashMap()
        params.put("view_key",view_key)
        params.put("object_key",object_key)
        params.put("data_id",data!!.id)
        params.put("company_id", UserUtils.getCompanyId())
        IWorkerTemplateManager.getInstance().getBillDetailForNet(params,
                Response.Listener<JSONObject> { response ->
                    data!!.initial_data = response.getJSONObject("header").toJSONString()
                    val jsonObject = response.getJSONObject("header")
                    initTemplate(jsonObject)
                }, Response.ErrorListener { error ->
            ToastUtils.showNetErrorToast()
        })
    }
}
