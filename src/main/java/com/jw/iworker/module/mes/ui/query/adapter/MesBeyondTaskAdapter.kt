/*
 * Binds overdue task rows from each item's initial_data JSON string. convert parses the JSON,
 * hides the printer icon and registers three click targets. It formats bill_date and the plan
 * start and end times as yyyy-MM-dd, then fills bill, goods, overdue days, department and note
 * rows. Two quantity pairs are formatted by getNoMoreThanTwoDigits and joined as "a/b".
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

class MesBeyondTaskAdapter : BaseQuickAdapter<ToolsListBaseBean?, BaseViewHolder?> {

    /**
     * @param layoutResId ID for an XML layout resource to load
     */
    constructor(layoutResId: Int, data: List<ToolsListBaseBean?>) : super(layoutResId, data) {}

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val initData = JSONObject.parseObject(item!!.initial_data)
        helper!!.setVisible(R.id.done_image_printer_icon, false)
            .addOnClickListener(R.id.rl_more_label)
            .addOnClickListener(R.id.content)
            .addOnClickListener(R.id.click_fl)
        // getDouble gives null for a missing key, and assigning that to the non-null Double
        // throws, so a missing bill_date fails the bind.
        val dateTime: Double = initData.getDouble("bill_date")
        helper.setText(R.id.due_date, DateUtils.format(DateUtils.getDateTime(dateTime), "yyyy-MM-dd").toString())

        val billNoItem: MesCommonListItemView = helper.getView(R.id.wine_lot_number)
        val skuNoItem: MesCommonListItemView = helper.getView(R.id.property_no)
        val skuNameItem: MesCommonListItemView = helper.getView(R.id.property_name)
        val skuSpecItem: MesCommonListItemView = helper.getView(R.id.property_specs)
        val planQtyAndFinishQtyItem: MesCommonListItemView = helper.getView(2131298290)
        val alreadyProductQtyAndAlreadyIssuedMaterialItem: MesCommonListItemView = helper.getView(2131298291)
        val startDateItem: MesCommonListItemView = helper.getView(2131298292)
        val endDateItem: MesCommonListItemView = helper.getView(R.id.beyond_end_date)
        val overTimeDaysItem: MesCommonListItemView = helper.getView(R.id.beyond_days)
        val deptTimeDaysItem: MesCommonListItemView = helper.getView(R.id.production_name)
        val remarkItem: MesCommonListItemView = helper.getView(R.id.remark)

        billNoItem.setTvValue(initData.getString("bill_no"))
        skuNoItem.setTvValue(initData.getString("sku_no"))
        skuNameItem.setTvValue(initData.getString("sku_name"))
        skuSpecItem.setTvValue(initData.getString("product_detail"))
        // getDoubleValue yields 0 for a missing key. For example, uqty 1200.5 and
        // already_product_qty 300 show as "1,200.5/300", and a missing uqty shows "0".
        planQtyAndFinishQtyItem.setTvValue(getNoMoreThanTwoDigits(initData.getDoubleValue("uqty"))+"/"+getNoMoreThanTwoDigits(initData.getDoubleValue("already_product_qty")))
        alreadyProductQtyAndAlreadyIssuedMaterialItem.setTvValue(getNoMoreThanTwoDigits(initData.getDoubleValue("exec_uqty"))+"/"+getNoMoreThanTwoDigits(initData.getDoubleValue("subplusuqty")))
        val doubleStart = initData.getDouble("plan_start_time")
        startDateItem.setTvValue(DateUtils.format((DateUtils.getDateTime(doubleStart)), "yyyy-MM-dd").toString())
        val doubleEnd = initData.getDouble("plan_end_time")
        endDateItem.setTvValue(DateUtils.format((DateUtils.getDateTime(doubleEnd)), "yyyy-MM-dd").toString())

        // Overdue days pass a fixed opaque ARGB colour as the second argument, unlike the other
        // rows.
        overTimeDaysItem.setTvValue(initData.getString("overtime_days"),0xFFFF3B30.toInt())
        deptTimeDaysItem.setTvValue(initData.getString("dept_name"))
        remarkItem.setTvValue(initData.getString("note"))
    }

    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5 gives
     * "1,234.5", 3.456 gives "3.46", 2.0 gives "2". s starts as "0" and is returned if formatting
     * does not assign it.
     */
    private fun getNoMoreThanTwoDigits(number:Double):String{
        val df = NumberFormat.getInstance()
        var s="0"
        try {
           s = DecimalFormat("#,##0.##").format(number)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return  s
    }
}
