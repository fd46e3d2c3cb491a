/*
 * Reads a form template from a JSON object into a flat list of field beans, then uses that list to
 * mark required fields on an expense form and to check submitted values before sending. The
 * constructor parses the template once and fills itemList, which every other method reads. Header
 * views and entry-row layouts show or hide their required markers from each field's isNeed_data
 * flag. Entry rows take their fields from the input_items of the item whose structure is "entry1".
 * checkParams walks the submitted map, matches each key to the template field it is checked
 * against, and stops at the first failure after showing a toast that names the field.
 */
package com.jw.iworker.module.flow.ui.helper

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.widget.ContentRelativeLayout
import com.jw.iworker.widget.CostDetailLayout

class ExpenseHelper(jsonObject: JSONObject) {

    /**
     * Stays null until a template with a non-empty view_items string has been parsed; shared by
     * the view setup methods and all validation methods.
     */
    var itemList:MutableList<TemplateViewItemBean>?=null

    init {
        getViewItemsByNet(jsonObject)
    }

    /**
     * view_items is a JSON array of arrays, with each inner array holding field objects; these are
     * flattened in order, so [[a,b],[c]] yields [a,b,c]. Each call with a non-empty view_items
     * replaces itemList with a new list.
     */
    fun getViewItemsByNet(jsonObject: JSONObject):List<TemplateViewItemBean>{
        val viewTemplate = TemplateBeanHelper.inviteTemplateWithDic(jsonObject)

        val viewItemsString = viewTemplate.view_items
        if (!TextUtils.isEmpty(viewItemsString)) {
            val jsonArray = JSONArray.parseArray(viewItemsString)
            itemList = ArrayList()
            for (i in 0 until jsonArray.size) {
                val nextJSONArray = jsonArray.getJSONArray(i)
                for (j in 0 until nextJSONArray.size) {
                    val jsonObject = nextJSONArray.getJSONObject(j)
                    val templateViewItemBean = JSONObject.parseObject(jsonObject.toJSONString(), TemplateViewItemBean::class.java)
                    itemList?.add(templateViewItemBean)
                }
            }
        }
        // The returned list is the same instance held in itemList.
        return itemList!!
    }

    /**
     * The views map is keyed by db_field_name. A TextView is shown or set INVISIBLE, which keeps
     * its layout space. Any other view is cast to ContentRelativeLayout, and only its red required
     * marker is toggled.
     */
    fun initTemplateHeaderView(views:Map<String, View>){
        if (itemList!=null && !itemList!!.isEmpty()) {
            for (item in itemList!!) {
                // Template fields with no matching view are skipped.
                val view = views.get(item.db_field_name)?:continue
                val visibility = item.isNeed_data
                if (view is TextView) {
                    view.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
                } else {
                    (view as ContentRelativeLayout).setLeftRedTvVisible(visibility)
                }
            }
        }
    }


    /**
     * Each child of the cost detail layout is treated as one entry row and gets the same required
     * markers.
     */
    fun initTemplateEntryView(costDetailLayout: CostDetailLayout){
        for (i in 0 until costDetailLayout.childCount) {
            val childView = costDetailLayout.getChildAt(i)
            initEntryItemLayout(childView)
        }
    }

    /**
     * Expects itemList to hold an item with structure "entry1", because first finds no match
     * otherwise. Each of that item's input_items is matched by db_field_name to one of six fixed
     * sub-layouts, and names not listed below are ignored.
     */
    fun initEntryItemLayout(childView:View){

        val amountLayout = childView!!.findViewById<ContentRelativeLayout>(R.id.cost_detail_item_amount)
        val typeLayout = childView!!.findViewById<ContentRelativeLayout>(R.id.cost_detail_item_type)
        val timeBeginLayout = childView!!.findViewById<ContentRelativeLayout>(R.id.cost_detail_item_begin_time)
        val timeEndLayout = childView!!.findViewById<ContentRelativeLayout>(R.id.cost_detail_item_end_time)
        val noteLayout = childView!!.findViewById<ContentRelativeLayout>(R.id.cost_detail_item_note)
        val descLayout = childView!!.findViewById<ContentRelativeLayout>(R.id.cost_detail_item_use)

        val templateViewItemBean = itemList?.first { it.structure=="entry1" }//表体字段
        val jsonArray = JSONArray.parseArray(templateViewItemBean?.input_items)
        // Each input item goes through updateTemplateViewForNet before its db_field_name and
        // isNeed_data are read.
        jsonArray.map { TemplateBeanHelper.updateTemplateViewForNet(JSONObject.parseObject(it.toString())) }.forEach {
            when (it.db_field_name) {
                "fee_type_name" -> {
                    typeLayout.setLeftRedTvVisible(it.isNeed_data)
                }
                "amount" -> {
                    amountLayout.setLeftRedTvVisible(it.isNeed_data)
                }
                "begin_date" -> {
                    timeBeginLayout.setLeftRedTvVisible(it.isNeed_data)
                }
                "end_date" -> {
                    timeEndLayout.setLeftRedTvVisible(it.isNeed_data)
                }
                "remark" -> {
                    noteLayout.setLeftRedTvVisible(it.isNeed_data)
                }
                "usage" -> {
                    descLayout.setLeftRedTvVisible(it.isNeed_data)
                }
            }
        }
    }

    /**
     * Several keys are validated against a different template field, so the required flag and
     * toast text come from that field. For example, currency_id, currency_accuracy and
     * currency_exchange_rate are checked as currency_name, and relation_id and link_data as
     * business_name. A null value becomes the text "null" through toString.
     */
    fun checkParams(params:Map<String, Any?>):Boolean{
        var isOk = true
        for ((key, value) in params) {
            when (key) {
                "project", "project_name" -> {
                    isOk = checkParamsItem("project_name",value.toString())
                }
                "original_actual_afr_amount" -> {
                    isOk = checkParamsItem("original_actual_afr_amount",value.toString())
                }
                "base_afr_amount" -> {
                    isOk = checkParamsItem("original_actual_afr_amount",value.toString())
                }
                "actual_afr_amount" -> {
                    isOk = checkParamsItem("original_actual_afr_amount",value.toString())
                }
                "currency_id", "currency_key" -> {
                    isOk = checkParamsItem("currency_name",value.toString())
                }
                "customer", "customer_name" -> {
                    isOk = checkParamsItem("customer_name",value.toString())
                }
                "relation_id" -> {
                    isOk = checkParamsItem("business_name",value.toString())
                }
                "link_data" -> {
                    isOk = checkParamsItem("business_name",value.toString())
                }
                "relation_workflow" -> {
                    isOk = checkParamsItem("relation_workflow_name",value.toString())
                }
                "entry" -> {
                    isOk = checkParamsEntry(value.toString())
                }
                "pay_org_type" -> {
                    isOk = checkParamsItem("pay_org_name",value.toString())
                }
                "pay_org" -> {
                    isOk = checkParamsItem("pay_org_name",value.toString())
                }
                "source_bill_data" -> {
                    isOk = checkParamsItem("source_bill_no",value.toString())
                }
                "currency_accuracy" -> {
                    isOk = checkParamsItem("currency_name",value.toString())
                }
                "currency_exchange_rate" -> {
                    isOk = checkParamsItem("currency_name",value.toString())
                }
                "currency_name" -> {
                    isOk = checkParamsItem("currency_name",value.toString())
                }
                "flushing_amount" -> {
                    isOk = checkParamsItem("original_flushing_amount",value.toString())
                }
                "original_flushing_amount" -> {
                    isOk = checkParamsItem("original_flushing_amount",value.toString())
                }
                "source_bill_id" -> {
                    isOk = checkParamsItem("source_bill_no",value.toString())
                }
                "source_bill_no" -> {
                    isOk = checkParamsItem("source_bill_no",value.toString())
                }
                "status" -> {
                    isOk = checkParamsItem("message",value.toString())
                }
                else -> {
                    isOk = checkParamsItem(key,value.toString())
                }
            }
            // Stops at the first failing key; checkParamsItem or checkParamsEntry has already
            // shown the toast.
            if (!isOk) {
                break
            }
        }
        if (!isOk) {
            return isOk
        }
        //利用遍历判断是否包含必填项
        for (key in listOf("currency_name","source_bill_no","pay_bank_account","business_name")) {
            val newKey = if (key == "business_name") "relation_id" else key
            val templateViewItemBean = itemList?.firstOrNull { it.db_field_name == key }
            if (templateViewItemBean?.isNeed_data?:false) {
                isOk = params.containsKey(newKey)
            }
            if (!isOk) {
                ToastUtils.showLong("${templateViewItemBean?.name}不能为空")
                break
            }
        }
        return isOk
    }

    /**
     * A key with no template field counts as not required and passes. Customer and project use "0"
     * as their empty id. So a required project_name with value "0" fails, and so does any required
     * field whose value is empty or "null".
     */
    fun checkParamsItem(key: String, value: String): Boolean {
        val templateViewItemBean = itemList?.firstOrNull { it.db_field_name == key }
        val isNeed = templateViewItemBean?.isNeed_data?:false
        if (isNeed && ("customer_name" == key || "project_name" == key) && "0" == value) {
            ToastUtils.showLong("${templateViewItemBean?.name}不能为空")
            return false
        }
        if (isNeed && (value == "null" || value.isEmpty())) {
            ToastUtils.showLong("${templateViewItemBean?.name}不能为空")
            return false
        }
        return true
    }

    /**
     * Every required entry field must be present and non-empty in every row of the entry JSON
     * array. The local itemList here shadows the class field. For example, with amount required,
     * rows [{"amount":"5"},{"amount":""}] fail on the second row, and the toast names amount.
     */
    fun checkParamsEntry(entry: String):Boolean {
        var isOk = true
        val templateViewItemBean = itemList?.first { it.structure == "entry1" }
        val itemList = JSONArray.parseArray(templateViewItemBean?.input_items).map { TemplateBeanHelper.updateTemplateViewForNet(JSONObject.parseObject(it.toString())) }
        val jsonArray = JSONArray.parseArray(entry, JSONObject::class.java)

        for (entryItem in itemList) {
            if (!entryItem.isNeed_data) {
                continue
            }
            for (jsonObject in jsonArray) {
                var tag = entryItem.db_field_name
                // In the entry rows the fee type name is stored under "feetypename" rather than
                // its template name.
                if (tag == "fee_type_name") {
                    tag = "feetypename"
                }
                isOk = jsonObject.containsKey(tag)
                if (isOk) {
                    // If getString returns null, isNullOrEmpty treats it like an empty string.
                    isOk = !jsonObject.getString(tag).isNullOrEmpty()
                }
                if (isOk) {
                    continue
                }
                // One failing row is enough to reject this field, so the remaining rows are not
                // checked.
                break
            }
            if (!isOk) {
                ToastUtils.showLong("表体${entryItem.name}不能为空")
                break
            }
        }
        return isOk
    }



}
