/*
 * Shows one device repair bill and lets the user start, pause, resume or finish it.
 * onGetTemplateBean parses the bill's initial_data JSON and passes it to initTemplate, which fills
 * the detail rows, uses initBtn to choose which buttons are visible, and wires the four buttons to
 * btnClickListener. Start, resume and pause send an action_id through changeDeviceStatus. Its
 * response header replaces the bill's initial_data and redraws the screen, while finish opens an
 * edit screen and waits for its result. commitSuccess records that something changed, so onDestroy
 * can post a refresh event for the previous page.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button

import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils

import java.io.Serializable
import java.util.LinkedHashMap

class MesDeviceRepairExecuteActivity : BaseMesFormActivity() {

    /**
     * The bill taken from the intent. It stays null until onGetTemplateBean finds a "data" extra,
     * and both the click listener and changeDeviceStatus dereference it with !!, so they rely on
     * that extra being present.
     */
    var data: ToolsListBaseBean? = null
    /**
     * Request code passed to startActivityForResult for the finish screen and matched again in
     * onActivityResult.
     */
    var BTN_FINISHED = 65297
    /**
     * Set to true after a successful status change or an OK result from the finish screen, and
     * read only in onDestroy.
     */
    var commitSuccess = false

    override fun onGetTemplateBean(templateBean: TemplateBean) {
        // Without a "data" extra nothing is parsed or shown, and no button gets a click listener.
        if (intent.hasExtra("data")) {
            data = intent.getSerializableExtra("data") as ToolsListBaseBean
            val initial = JSONObject.parseObject(data!!.initial_data)
            initTemplate(initial)
        }
    }

    private fun initTemplate(initial: JSONObject) {
        // Stores the header in the inherited saveDataHeaderData on every redraw, so it also
        // follows each later server response.
        saveDataHeaderData = initial

        findViewById<MesCommonDetailItemView>(R.id.tv_note).setTvValue(initial.getString("note"))
        findViewById<MesCommonDetailItemView>(R.id.tv_fault_explanation).setTvValue(initial.getString("fault_explanation"))
        // bill_date is expected as a numeric string of seconds, and times 1000 gives milliseconds
        // for DateUtils.format, e.g. "1600000000" becomes 1600000000000.
        findViewById<MesCommonDetailItemView>(R.id.tv_bill_date).setTvValue(DateUtils.format(initial.getString("bill_date").toLong() * 1000, "yyyy年M月d日"))
        findViewById<MesCommonDetailItemView>(R.id.tv_emp_name).setTvValue(initial.getString("emp_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setTvValue(initial.getString("wc_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_device_name).setTvValue(initial.getString("device_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_dept_name).setTvValue(initial.getString("dept_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_device_number).setTvValue(initial.getString("device_number"))
        findViewById<MesCommonDetailItemView>(R.id.tv_bill_no).setTvValue(initial.getString("bill_no"))
        findViewById<MesCommonDetailItemView>(R.id.tv_op_type_name).setTvValue(initial.getString("op_type_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_start_time).setTvValue(DateUtils.format(initial.getString("start_time").toLong() * 1000, "yyyy年M月d日"))
        findViewById<MesCommonDetailItemView>(R.id.tv_end_time).setTvValue(DateUtils.format(initial.getString("end_time").toLong() * 1000, "yyyy年M月d日"))

        // Visibility is set before the listeners are attached, and both steps run again after each
        // status change because changeDeviceStatus calls initTemplate.
        initBtn(initial)
        findViewById<Button>(R.id.btn_start).setOnClickListener(btnClickListener)
        findViewById<Button>(R.id.btn_resume).setOnClickListener(btnClickListener)
        findViewById<Button>(R.id.btn_pause).setOnClickListener(btnClickListener)
        findViewById<Button>(R.id.btn_finish).setOnClickListener(btnClickListener)
    }

    private fun initBtn(initial: JSONObject) {
        // Status "0" shows only start, and status "1" then depends on suspend_time. Any other
        // status leaves the buttons' visibility unchanged.
        when (initial.getString("status_id")) {
            "0" -> {
                findViewById<Button>(R.id.btn_start).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_resume).visibility = View.GONE
                findViewById<Button>(R.id.btn_pause).visibility = View.GONE
                findViewById<Button>(R.id.btn_finish).visibility = View.GONE
            }
            "1" -> {
                findViewById<Button>(R.id.btn_start).visibility = View.GONE
                // A suspend_time of "0" shows pause and finish, and any other value shows only
                // resume.
                if (initial.getString("suspend_time") == "0") {
                    findViewById<Button>(R.id.btn_pause).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_resume).visibility = View.GONE
                    findViewById<Button>(R.id.btn_finish).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.btn_pause).visibility = View.GONE
                    findViewById<Button>(R.id.btn_resume).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_finish).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Dispatches on the button's displayed text, not its id, so the labels must match these
     * strings exactly. The resulting action_id is 1 for start, 2 for pause and 3 for resume.
     */
    var btnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val params = LinkedHashMap<String, Any>()
        params["id"] = data!!.id
        val text = (v as Button).text
        if (text == "开始") {//开始
            params["action_id"] = 1
            changeDeviceStatus(params)
        } else if (text == "继续") {//继续
            params["action_id"] = 3
            changeDeviceStatus(params)
        } else if (text == "暂停") {//暂停
            params["action_id"] = 2
            changeDeviceStatus(params)
        } else if (text == "完成") {//完成
            // Finish makes no server call here. It hands the current bill to
            // MesDeviceExecuteCreatedActivity, and the outcome arrives in onActivityResult.
            val intent = Intent(this@MesDeviceRepairExecuteActivity, MesDeviceExecuteCreatedActivity::class.java)
            intent.putExtra("tools_title", "编辑设备维修")
            intent.putExtra("object_key", "bill_mes_device_operate")
            intent.putExtra("root_view_key", "ijtbxpfy")
            intent.putExtra("data", data as Serializable?)
            startActivityForResult(intent, BTN_FINISHED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list page is asked to refresh only if a status change or finish actually succeeded.
        if (commitSuccess) {
            //刷新上一页
            EventBusUtils.post(FromRefreshEvent(true))
        }
    }

    fun changeDeviceStatus(params: Map<String, Any>) {
        // The loading dialog is dismissed in both the success and error callbacks.
        val loadView = PromptManager.showMaterialLoadView(this, "提交中...")
        NetworkLayerApi.changeDeviceRepairStatus(params, Response.Listener<JSONObject> { response ->
            PromptManager.dismissDialog(loadView)
            // Writes the new header back into data, so a later finish passes the updated bill.
            // initTemplate then redraws the fields and buttons from the same header.
            data!!.initial_data = response.getJSONObject("save_data").getJSONObject("header").toJSONString()
            initTemplate(response.getJSONObject("save_data").getJSONObject("header"))
            commitSuccess = true
        }, Response.ErrorListener { e ->
            PromptManager.dismissDialog(loadView)
            ToastUtils.showNetErrorToast()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for BTN_FINISHED closes this screen; a cancelled finish leaves it open
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BTN_FINISHED) {
                commitSuccess = true
                finish()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.actiivty_mes_device_repair_execute
    }
}
