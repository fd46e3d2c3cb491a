/*
 * Shows the outsourced job-report list on top of BaseMesListPlusActivity: rows are searched by
 * "rc_no", drawn with mes_jobbill_item_show_layout_new and show the keys from getShowAttributeKey.
 * initData also asks the server for a company system setting and keeps its "data" text in
 * IsSelect_Emp_JobReport, which every report screen later receives as "IsSelect_Emp". A row tap
 * parses the row's initial_data into a MesjobbillModel and, from its status and inspection flags,
 * opens an inspection item list, the start-work detail or one of two report screens for a result.
 * Any RESULT_OK that comes back, except REQUEST_CAPTURE_CODE, reloads the list from page 1.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.adapter.MesOutsourceReportAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.ToastUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 委外报工列表
 */

class MesOutsourceReportListActivity : BaseMesListPlusActivity<MesOutsourceReportAdapter>() {

    /**
     * Request codes for the screens opened from a row; onActivityResult treats them all the same
     * and reloads on any of them.
     */
    private val REQUEST_REPORT_CODE = 290
    private val REQUEST_START_CODE = 289

    private val REQUEST_REPORT_QU_CODE = 292
    private val REQUEST_INQUE_CODE = 293
    /**
     * Holds the raw "data" string from the system-setting request; the request is asynchronous, so
     * a row tapped before the response arrives forwards the initial value.
     */
    private var IsSelect_Emp_JobReport = ""


    override fun initSearchKey(): MutableMap<String, String> {
        // Only one search entry is mapped, from the on-screen label to the "rc_no" query field.
        val keyMap = LinkedHashMap<String, String>()
        keyMap["流转卡"] = "rc_no"
        return keyMap
    }


    override fun initData() {
        super.initData()
        // Runs after the base setup and returns at once; the setting arrives later through the
        // network callback.
        getSystemDataForNet()//获取报工时是否选择人员的系统设置
    }

    override fun initAdapter(): MesOutsourceReportAdapter {
        // Throws if the base class has not created its data list before initAdapter is called.
        val adapter = MesOutsourceReportAdapter(initItemLayoutId(), data!!)

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_more_label -> {
                    val baseMesShowCustomHelper = MesShowCustomHelper.get()
                    val items = adapter.data
                    // The dialog gets initial_data as a generic JSON object, not as a
                    // MesjobbillModel.
                    baseMesShowCustomHelper.showDialog(this@MesOutsourceReportListActivity, view, JSON.parseObject(items!![position].initial_data))
                }
                else ->{
                    val intent = Intent()
                    val item = adapter.data[position]
                    // Every branch below works from this parsed model, not from the adapter row
                    // itself.
                    val model = JSONObject.parseObject(item.initial_data, MesjobbillModel::class.java)
                    val id = model.id
                    val status_id = model.status_id  //开工状态
                    val isWpQupara = model.is_wpqupara
                    val isFirstQuality = model.is_firstquality
                    val isFirstQualityFinished = model.is_firstquality_finished

                    // Status 0 or 2 takes the start-work path; any other status, for example 1,
                    // takes the report path.
                    if (status_id == 0L || status_id == 2L) { //待开工
                        // First inspection flagged 2 and not finished only shows a toast and
                        // returns, so no screen opens.
                        if (isFirstQuality == 2 && isFirstQualityFinished == 0) {
                            ToastUtils.showShort("请其他人员进行首检！")
                            return@setOnItemChildClickListener
                        }
                        // Flag 1 and not finished opens the inspection item list; any other
                        // combination, e.g. flag 0 or finished 1, opens the start-work detail.
                        if (isFirstQuality == 1 && isFirstQualityFinished == 0) {
                            intent.setClass(this@MesOutsourceReportListActivity, MesQuInspecItemListActivity::class.java)
                            intent.putExtra("bill_id", model.id)
                            intent.putExtra("choosejobbills", model)
                            startActivityForResult(intent, REQUEST_INQUE_CODE)

                        } else {
                            //否则跳转开工信息页面
                            intent.setClass(this@MesOutsourceReportListActivity, MesSiteManageDetailActivity::class.java)
                            intent.putExtra("choosejobbills", model)
                            startActivityForResult(intent, REQUEST_START_CODE)

                        }

                    } else { //待报工
                        val isOnsideQualityFinished = model.is_onsidequality_finished //现场是否已经巡检

                        // On-site inspection flagged 2 and not finished blocks reporting with a
                        // toast, as the first-inspection check does above.
                        if (model.is_onsidequality == 2 &&
                                isOnsideQualityFinished == 0) {
                            ToastUtils.showShort("请其他人员进行巡检！")
                            return@setOnItemChildClickListener
                        }

                        // is_wpqupara 0 opens the plain report screen and 1 the quality-parameter
                        // report screen; any other value opens nothing.
                        if (isWpQupara == 0) {  // 非品检方式
                            intent.setClass(this@MesOutsourceReportListActivity, MesSiteManageReport::class.java)
                            intent.putExtra("choosejobbills", model)
                            intent.putExtra("object_key", object_key)
                            intent.putExtra("root_view_key", "hyhrsgpe")
                            intent.putExtra("choosejobbills", model)
                            intent.putExtra("bill_id", id)
                            intent.putExtra("IsSelect_Emp", IsSelect_Emp_JobReport)
                            startActivityForResult(intent, REQUEST_REPORT_CODE)

                        } else if (isWpQupara == 1) {   // 品检方式
                            intent.setClass(this@MesOutsourceReportListActivity, MesReportWpQuparaActivity::class.java)
                            intent.putExtra("choosejobbills", model)
                            intent.putExtra("object_key", object_key)
                            intent.putExtra("root_view_key", "kmvldoop")
                            intent.putExtra("bill_id", id)
                            intent.putExtra("IsSelect_Emp", IsSelect_Emp_JobReport)
                            startActivityForResult(intent, REQUEST_REPORT_QU_CODE) //跳转报工页面

                        }
                    }
                }
            }
        }
        return adapter
    }

    /*
    * 获取系统设置，保存到 IsSelect_Emp_JobReport
    */
    private fun getSystemDataForNet() {
        val requestMap = HashMap<String, Any>()
        // Company id comes from preferences and falls back to 0L when none is stored.
        val company_id = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        requestMap["company_id"] = company_id

        NetworkLayerApi.get_system_data_isgetemp_Data(requestMap, Response.Listener<JSONObject> { result ->
            if (result != null && result.containsKey("data") && result.getString("data") != null) {
                var string = result.getString("data")
                IsSelect_Emp_JobReport =string
            }

        }, Response.ErrorListener { volleyError -> ToastUtils.showNetErrorToast() })

    }

    override fun getShowAttributeKey(): MutableList<String> {
        // The order of these keys is the order the row attributes are listed for display.
        val attributeKey = ArrayList<String>()

        attributeKey.add("rc_bill_no")
        attributeKey.add("sku_no")
        attributeKey.add("sku_name")
        attributeKey.add("product_detail")
        attributeKey.add("dept_name")
        attributeKey.add("order_no")
        attributeKey.add("wp_name")
        attributeKey.add("uqty")
        attributeKey.add("status_name")
        attributeKey.add("operate_date")
        return attributeKey
    }


    override fun initItemLayoutId(): Int {
        return R.layout.mes_jobbill_item_show_layout_new
    }


    //刷新结果监听
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {//requestCode 请求码，即调用startActivityForResult()传递过去的值
        super.onActivityResult(requestCode, resultCode, data) //resultCode 结果码，结果码用于标识返回数据来自哪个新Activity
        // Results other than RESULT_OK, and capture results, leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode != REQUEST_CAPTURE_CODE) {
            setPage(1)
            getData(listDataFinished)

        }

    }


}
