/*
 * Shows a screen for reassigning one dispatch order to another department, work centre and
 * operator, and then saves that change. `initEvent` reads the intent extras. `initData` parses
 * `models.initial_data` into `saveDataHeaderData`, fills the read-only rows and starts fetching
 * three picker lists. Each picker row opens `BaseSelectItemActivity`, and `onActivityResult`
 * writes the chosen record's name and id back into `saveDataHeaderData`. The save button wraps
 * that header in the request payload. The pickers cascade: work centres are filtered by the chosen
 * `dept_id`, and operators are filtered by the chosen `wc_id`.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import java.io.Serializable

/**
 * 派工单改派
 */
class MesDispatchCreatedActivity: BaseActivity() {

    /**
     * Serialized bean taken from the "models" extra; its `initial_data` JSON string seeds the
     * header, so `initData` needs it set first.
     */
    var models: ToolsListBaseBean? = null

    var object_key = ""

    /**
     * Filled from the "root_view_key" extra and sent on save as both `view_key` and
     * `root_view_key`.
     */
    var view_key = ""

    /**
     * Request code for the picker screen; `onActivityResult` ignores results that carry any other
     * code.
     */
    val SELECT_PICKER = 65331

    /**
     * The three source lists stay null until their requests succeed, and stay null if a request
     * fails.
     */
    var dept_number_list: JSONArray? = null

    var wc_number_list:JSONArray? = null

    var operator_name_list:JSONArray? = null

    /**
     * Full records of the current picks, each looked up by the id that the picker screen returns.
     */
    var selectDept: JSONObject?=null

    var selectWc: JSONObject? = null

    var selectOperator: JSONObject? = null

    /**
     * Header sent on save; `initData` replaces it with the parsed initial data, so fields the user
     * never touches are sent back as they were loaded.
     */
    var saveDataHeaderData = JSONObject()

    override fun initView() {
        setLeftDefault()
        setRightText("保存") {
            // Only checks that the key exists, so a `dept_id` or `wc_id` already present in the
            // initial data passes without a new pick.
            if (!saveDataHeaderData.containsKey("dept_id") ) {
                ToastUtils.showLong("改派部门不可为空!")
                return@setRightText
            }
            if (!saveDataHeaderData.containsKey("wc_id") ) {
                ToastUtils.showLong("改派工作中心不可为空!")
                return@setRightText
            }
            saveDataHeaderData["company_id"] = UserUtils.getCompanyId()
            // Takes the executed quantity from that row's text, which `initData` seeds with
            // `subplusuqty`.
            saveDataHeaderData["exe_uqty"] = findViewById<MesCommonDetailItemView>(R.id.tv_exe_uqty).text

            // The same `view_key` is sent as both `view_key` and `root_view_key`.
            val map = LinkedHashMap<String, Any>()
            map["object_key"] = object_key
            map["company_id"] = UserUtils.getCompanyId()
            map["view_key"] = view_key
            map["root_view_key"] = view_key

            // `save_data` is a one-element array that marks the header structure of the job bill
            // and carries the edited header.
            val array = JSONArray()
            val object1 = JSONObject()
            object1.apply {
                put( "object_data_key", "bill_mes_rc_jobbill_header")
                put( "structure", "header")
                put("data", saveDataHeaderData)
            }

            array.add(object1)
            map["save_data"] = array

            // The loading dialog is closed on both the success path and the error path.
            val dialog = PromptManager.showMaterialLoadView(this, "提交中...")
            NetworkLayerApi.commitChangeJobbill(map, Response.Listener {
                PromptManager.hideMaterialLoadView(dialog)
                ToastUtils.showLong("提交成功")
                // On success, posts a refresh event, returns `RESULT_OK` with the intent that
                // started this screen, and closes.
                EventBusUtils.post(FromRefreshEvent(true))
                setResult(RESULT_OK,intent)
                finish()
            }, Response.ErrorListener {
                ToastUtils.showNetErrorToast()
                PromptManager.hideMaterialLoadView(dialog)
            })
        }

        setText("派工单改派")
    }

    override fun initEvent() {
        models = intent.getSerializableExtra("models") as ToolsListBaseBean?
        object_key = intent.getStringExtra("object_key")

        view_key = intent.getStringExtra("root_view_key")

    }

    override fun initData() {
        // The parsed object becomes the save header itself, so the later picker writes change the
        // same map that gets submitted.
        val initialData = JSONObject.parseObject(models!!.initial_data)

        saveDataHeaderData = initialData

        findViewById<MesCommonDetailItemView>(R.id.tv_bill_no).setRightTextViewText(initialData.getString("bill_no"))
        findViewById<MesCommonDetailItemView>(R.id.tv_rc_no).setRightTextViewText(initialData.getString("rc_no"))
        // Joins order number and process name, so "A1" and "Cut" show as "A1-Cut".
        findViewById<MesCommonDetailItemView>(R.id.tv_wp_name).setRightTextViewText(initialData.getString("order_no") + "-" + initialData.getString("wp_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setRightTextViewText(initialData.getString("wc_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_dept_name).setRightTextViewText(initialData.getString("dept_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_subplusuqty).setRightTextViewText(initialData.getString("subplusuqty"))
        findViewById<MesCommonDetailItemView>(R.id.tv_sku_no).setRightTextViewText(initialData.getString("sku_no"))
        findViewById<MesCommonDetailItemView>(R.id.tv_sku_name).setRightTextViewText(initialData.getString("sku_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_product_detail).setRightTextViewText(initialData.getString("product_detail"))
        findViewById<MesCommonDetailItemView>(R.id.tv_employee_name).setRightTextViewText(initialData.getString("employee_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_exe_uqty).setRightTextViewText(initialData.getString("subplusuqty"))

        //picker view data
        initPickerView()

        // Each tag names the picker it belongs to; the same string travels to
        // `BaseSelectItemActivity` as `pickerTag` and comes back to pick the branch in
        // `onActivityResult`.
        findViewById<MesCommonDetailItemView>(R.id.tv_dept_number).apply {
            tag = "dept_number"
        }

        findViewById<MesCommonDetailItemView>(R.id.tv_wc_number).apply {
            tag = "wc_number"
        }

        findViewById<MesCommonDetailItemView>(R.id.tv_operator_name).apply {
            tag = "operator_name"
        }

        findViewById<MesCommonDetailItemView>(R.id.tv_dept_number).setOnClickListener(pickerClickListener)
        findViewById<MesCommonDetailItemView>(R.id.tv_wc_number).setOnClickListener (pickerClickListener)
        findViewById<MesCommonDetailItemView>(R.id.tv_operator_name).setOnClickListener (pickerClickListener)

    }

    /**
     * picker click
     */
    private val pickerClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Picks the source list and title by the clicked row's tag, and for the dependent
            // pickers filters that list by the current upstream choice.
            var datas =  mutableListOf<Any>()
            var title = ""
            if (p0!!.tag == "dept_number") {
                // Departments are offered unfiltered; before the list loads, the picker opens with
                // an empty list.
                datas = (dept_number_list ?: JSONArray()) as MutableList<Any>
                title = "选择改派部门"
            }else if (p0.tag == "wc_number") {
                // A work centre can only be picked after a department; for `dept_id` "5", only
                // work centres whose `dept_id` is "5" are kept.
                if (!saveDataHeaderData.containsKey("dept_id")) {
                    ToastUtils.showLong("请选择改派的部门")
                    return
                }
                val wc = JSONArray()
                wc_number_list?.forEach {
                    val item = JSONObject.parseObject(it.toString())
                    if (item.getString("dept_id") == saveDataHeaderData.getString("dept_id")) {
                        wc.add(item)
                    }
                }
                datas = wc as MutableList<Any>
                title = "选择改派工作中心"
            }else {
                // The operator picker needs a work centre first and keeps only operators whose
                // `wc_id` matches the current one.
                if (!saveDataHeaderData.containsKey("wc_id")) {
                    ToastUtils.showLong("请选择改派的工作中心")
                    return
                }
                val emp = JSONArray()

                operator_name_list?.forEach {
                    val item = JSONObject.parseObject(it.toString())
                    if (item.getString("wc_id") == saveDataHeaderData.getString("wc_id")) {
                        emp.add(item)
                    }
                }

                datas = emp as MutableList<Any>
                title = "选择改派生产人"
            }

            // Turns each record into a `SelectItemBean` with its id and trimmed display name;
            // operators use `emp_name`, and the other two lists use `name`.
            val select_arr = (datas as JSONArray).map {
                val item = JSONObject.parseObject(it.toString())
                return@map SelectItemBean().apply {
                    id = item.getString("id")
                    name = if (p0.tag == "operator_name") {
                        item.getString("emp_name").trim()
                    }else {
                        item.getString("name").trim()
                    }
                }
            }

            val intent = Intent(this@MesDispatchCreatedActivity, BaseSelectItemActivity::class.java)
            intent.putExtra("select_arr", select_arr as Serializable)
            intent.putExtra("title", title)
            intent.putExtra("pickerTag", p0.tag.toString())
            // The result is handled in `onActivityResult` under `SELECT_PICKER`.
            startActivityForResult(intent, SELECT_PICKER)
        }

    }

    /**
     * init picker view
     */
    private fun initPickerView() {
        // One map serves all three requests, which differ only in `view_key` and `root_view_key`.
        // Each success callback fills its own list, whatever order the responses arrive in.
        val map = LinkedHashMap<String, Any>()
        map["company_id"] = UserUtils.getCompanyId()
        map["view_key"] = "huxhrcrx"
        map["root_view_key"] = "huxhrcrx"
        NetworkLayerApi.getHandlerSelectList(map, Response.Listener {
            dept_number_list = it
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })

        map["view_key"] = "hthzamld"
        map["root_view_key"] = "hthzamld"
        NetworkLayerApi.getHandlerSelectList(map, Response.Listener {
            wc_number_list = it
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })

        map["view_key"] = "jpbabftf"
        map["root_view_key"] = "jpbabftf"
        NetworkLayerApi.getHandlerSelectList(map, Response.Listener {
            operator_name_list = it
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only confirmed picker results; a cancelled picker leaves the header unchanged.
        if (resultCode == RESULT_OK  && requestCode == SELECT_PICKER) {
            val item = data!!.getSerializableExtra("select_item") as SelectItemBean
            when(data.getStringExtra("pickerTag")) {
                "dept_number" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_dept_number).setRightTextViewText(item.name)
                    // Finds the full department record whose id equals the returned id, so name
                    // and id are taken from the loaded data rather than from the display bean.
                    selectDept = JSONObject.parseObject(dept_number_list!!.first { JSONObject.parseObject(it.toString()).getString("id") == item.id }.toString())
                    // Choosing a different department clears the work centre and operator keys and
                    // labels, because they were filtered by the old department. Picking the same
                    // department again keeps them.
                    if (saveDataHeaderData.getString("dept_id") != selectDept!!.getString("id")) {
                        saveDataHeaderData.remove("wc_id")
                        saveDataHeaderData.remove("wc_number")
                        saveDataHeaderData.remove("operator_id")
                        saveDataHeaderData.remove("operator_name")
                        findViewById<MesCommonDetailItemView>(R.id.tv_wc_number).setRightTextViewText("")
                        findViewById<MesCommonDetailItemView>(R.id.tv_operator_name).setRightTextViewText("")
                    }

                    // `dept_number` holds the department's name, not a separate number field.
                    saveDataHeaderData["dept_number"] = selectDept!!.getString("name")
                    saveDataHeaderData["dept_id"] = selectDept!!.getString("id")
                }

                "wc_number" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_wc_number).setRightTextViewText(item.name)
                    // Looks up the work centre by id, as for departments; this branch leaves the
                    // operator fields as they are.
                    selectWc = JSONObject.parseObject(wc_number_list!!.first { JSONObject.parseObject(it.toString()).getString("id") == item.id }.toString())
                    saveDataHeaderData["wc_number"] = selectWc!!.getString("name")
                    saveDataHeaderData["wc_id"] = selectWc!!.getString("id")
                }

                "operator_name" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_operator_name).setRightTextViewText(item.name)
                    selectOperator = JSONObject.parseObject(operator_name_list!!.first { JSONObject.parseObject(it.toString()).getString("id") == item.id }.toString())
                    // Stores the operator's `emp_name` under `operator_name`, matching the label
                    // used in the picker.
                    saveDataHeaderData["operator_name"] = selectOperator!!.getString("emp_name")
                    saveDataHeaderData["operator_id"] = selectOperator!!.getString("id")
                }
            }
        }
    }

    override fun getActivityTag(): Int {
        return R.integer.MesDispatchCreatedActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_dispatch_created
    }

}
