/*
 * Shows one production record's header fields and an editable grid of its entry rows, then submits
 * the header and the edited rows back. The template arrives first through onGetTemplateBean, which
 * parses the entry column definitions and then calls getDataInfo with the id passed in the intent.
 * The response fills the header with initHeaderView and then builds the grid with initFromView.
 * That order matters because initHeaderView sets decimal, which the grid uses to format
 * quantities. Cell edits are written into entryData through the static
 * FormViewClickHelper.completeListener, and the submit button in initEvent posts
 * saveDataHeaderData together with entryData.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.help.FormViewClickHelper
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.GlobalVariableUtils
import com.jw.iworker.util.NumberUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.widget.MyFormView

/**
 * iWorker 创建生产记录过程
 */
class MesProductionRecordDetailActivity : BaseMesFormActivity() {

    /**
     * Grid adapter, rebuilt on every call to initFromView.
     */
    var fromAdapter: BaseMESFromAdapter? = null
    /**
     * All entry column definitions from the template, before initFromView filters them by
     * check_qty and visibility.
     */
    var templateEntryViews: MutableList<TemplateViewItemBean>? = null

    /**
     * 模板bean
     */
    override fun onGetTemplateBean(templateBean: TemplateBean) {
        //获取表格HeaderView 数据集合等
        templateEntryViews = arrayListOf()
        // Takes the fourth element of the view_items array and then its first object as the entry
        // definition; a shorter array throws here.
        val entryObj = JSONArray.parseArray(templateBean.view_items).getJSONArray(3).getJSONObject(0)

        TemplateBeanHelper.handleEntryInputItems(entryObj  , templateEntryViews)
        // The list activity sets this extra to the record's id.
        val id = intent.getStringExtra("data_id")
        getDataInfo(id)
    }


    fun getDataInfo(dataID: String){
        showLoading("获取详情..")
        val params = HashMap<String, Any?>()
        params["view_key"] = view_key
        params["object_key"] = object_key
        params["data_id"] = dataID
        params["company_id"] = GlobalVariableUtils.getCompanyId()
        IWorkerTemplateManager.getInstance().getBillDetailForNet(params, Response.Listener {
            hideLoading()
            // initHeaderView must run before initFromView, because it sets decimal for the qty
            // columns.
            val header = it.getJSONObject("header")
            initHeaderView(header)

            val jsonArray = it.getJSONArray("entrys").getJSONObject(0).getJSONArray("data")
            // check_qty has to be integer text, or toInt throws; it caps how many valueN columns
            // are shown.
            val count = it.getJSONObject("header").getString("check_qty").toInt()
            initFromView(jsonArray, count)


        } , Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })

    }

    fun initHeaderView(jsonObject: JSONObject) {
        // The header is stored here and sent back unchanged as the header part on submit.
        saveDataHeaderData = jsonObject
        findViewById<MesCommonDetailItemView>(R.id.tv_workbill_no).setTvValue(jsonObject.getString("workbill_no"))
        findViewById<MesCommonDetailItemView>(R.id.tv_rc_no).setTvValue(jsonObject.getString("rc_no"))
        findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setTvValue(jsonObject.getString("wc_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_wp_name).setTvValue(jsonObject.getString("wp_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_dept_name).setTvValue(jsonObject.getString("dept_name"))
        findViewById<MesCommonDetailItemView>(R.id.tv_emp_name).setTvValue(jsonObject.getString("emp_name"))

        // Number of decimal places used for columns whose key contains "qty".
        decimal = jsonObject.getString("unit_decimal").toInt()
    }

    var decimal = 0

    override fun getLayoutResId(): Int = R.layout.activity_mes_production_record_created
    override fun initEvent() {
        super.initEvent()
        setRightText("提交", View.OnClickListener {

            val params = mutableMapOf<String, Any?>()
            params["object_key"] = object_key
            params["company_id"] = UserUtils.getCompanyId()
            // Submit uses this fixed view key, not the view_key field used for loading.
            params["view_key"] = "xrinudek"
            params["root_view_key"] = "xrinudek"

            val saveData = JSONArray()


            val headerData = JSONObject()
            headerData["object_data_key"] = "mes_production_process_record_entry2"
            headerData["structure"] = "header"
            headerData["data"] = saveDataHeaderData

            saveData.add(headerData)

            val saveEntryData = JSONObject()
            saveEntryData["object_data_key"] = "mes_production_process_record_entry1"
            saveEntryData["structure"] = "entry1"
            // These are the cloned rows with blank ids, carrying any edits made in the grid.
            saveEntryData["data"] = entryData
            saveData.add(saveEntryData)

            params["save_data"] = saveData

            val loadingViewAlert = PromptManager.showMaterialLoadView(this, "提交中...")
            NetworkLayerApi.sendHandlerNewCommitData(params, Response.Listener<JSONObject> {
                PromptManager.dismissDialog(loadingViewAlert)
                toast("保存成功")
                // Returns RESULT_OK and posts a refresh event for listening screens before
                // closing.
                setResult(Activity.RESULT_OK)
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener {
                PromptManager.dismissDialog(loadingViewAlert)
                ToastUtils.showNetErrorToast()
            })

        })
    }

    var entryViews: MutableList<TemplateViewItemBean>? = null
    var fromKey: MutableList<String>? = null
    var fromViewData: MutableList<MutableList<String>>? = null
    var entryData: MutableList<JSONObject> = arrayListOf()
    /**
     * Builds the grid data: row 0 holds the visible column names, and each later row holds one
     * entry's values in fromKey order.
     */
    fun initFromView(jsonEntry: JSONArray   , check_qty: Int) {

        // Clearing prevents entries from an earlier load from being submitted twice.
        entryData.clear()
        //表格总集合
        fromViewData = arrayListOf()
        entryViews = arrayListOf()
        run breakHere@ {
            templateEntryViews!!.forEach {
                // For keys such as value3, every "value" is removed and the rest parsed; the first
                // N above check_qty ends the whole scan. With check_qty 2, value1 and value2 are
                // kept, and at value4 every remaining column, value-named or not, is dropped. A
                // non-numeric remainder throws.
                if (it.db_field_name.startsWith("value") && it.db_field_name.replace("value", "").toInt() > check_qty) {
                    return@breakHere
                }
                // Hidden columns are skipped but do not end the scan.
                if (it.is_visible()) {
                    entryViews!!.add(it)
                }
            }
        }
        //首行集合
        val firstData = arrayListOf<String>()
        fromKey = arrayListOf<String>()
        entryViews!!.forEach {
            firstData.add(it.name)
            fromKey!!.add(it.db_field_name)
        }

        // The header row sits at index 0, so data row r matches entryData[r - 1].
        fromViewData!!.add(firstData)

        for (i in 0 until jsonEntry.size) {//行数
            val data = arrayListOf<String>()
            val jsonObject = jsonEntry.getJSONObject(i)

            // Each entry is cloned with its id blanked, so submitted rows carry an empty id while
            // the grid shows the original values.
            val clone = jsonObject.clone() as JSONObject
            clone["id"] = ""
            entryData.add(clone)
            for (key in fromKey!!) {//列数(表头key)
                // A missing key becomes the text "null" through the string template.
                if (key.contains("qty")) {
                    data.add(NumberUtils.getDecimalString("${jsonObject[key]}", decimal))
                } else {
                    data.add("${jsonObject[key]}")
                }
            }
            fromViewData!!.add(data)
        }
        // Static listener: row is shifted by one past the header row, and column indexes fromKey,
        // so the edited value lands on the matching field.
        FormViewClickHelper.completeListener = (object : FormViewClickHelper.OnInputCompletedListener {
            override fun onComplete(value: String?, row: Int, column: Int) {
                entryData[row - 1][fromKey!![column]] = value
            }
        })

        val listener = object : BaseMESFromAdapter.OnItemClickListener {
            override fun onItemClick(row: Int, column: Int, view: TextView) {
                // Only valueN columns can be edited; the row's valtype_name picks the input: 数字
                // numeric, 布尔 boolean, anything else text.
                if (fromKey!![column].startsWith("value")) {
                    when (entryData[row - 1].getString("valtype_name")) {
                        "数字" -> FormViewClickHelper.numberInput(this@MesProductionRecordDetailActivity, view, row, column, fromViewData!!)
                        "布尔" -> FormViewClickHelper.booleanInput(this@MesProductionRecordDetailActivity, view, row, column, fromViewData!!)
                        else -> {
                            FormViewClickHelper.stringInput(this@MesProductionRecordDetailActivity, view, row, column, fromViewData!!)
                        }
                    }
                }
            }
        }
        fromAdapter = BaseMESFromAdapter(fromViewData!!, listener)
        findViewById<MyFormView>(R.id.from_view).setPanelAdapter(fromAdapter)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static listener so it no longer points at this finished activity.
        FormViewClickHelper.completeListener = null
    }



}
