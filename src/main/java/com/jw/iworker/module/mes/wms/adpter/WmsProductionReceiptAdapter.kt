/*
 * Binds production receipt list rows, each a JSONObject, into MesCommonListItemView fields for ERP
 * number, bill number, type, customer number and name, and date. convert registers the content
 * view for child clicks, so row taps reach whoever listens on the adapter.
 */
package com.jw.iworker.module.mes.wms.adpter

import android.graphics.Color
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

/**
 * 生产入库单列表
 */
class WmsProductionReceiptAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        // Registration happens on every bind, so a recycled holder keeps its click routing.
        helper!!.addOnClickListener(R.id.content)
        helper.getView<MesCommonListItemView>(R.id.erp_no).setTvValue(item!!.getString("erp_no"))//生产入库单号
        helper.getView<MesCommonListItemView>(R.id.transfer_tool_number).setTvValue(item.getString("transfer_tool_number"))//单据编号
        helper.getView<MesCommonListItemView>(R.id.transfer_tool_name).setTvValue(item.getString("transfer_tool_name"))//领料类型
        helper.getView<MesCommonListItemView>(R.id.customer_number).setTvValue(item.getString("customer_number"))//客户编号
        helper.getView<MesCommonListItemView>(R.id.customer_name).setTvValue(item.getString("customer_name"))//客户名称
        // bill_date is a count of seconds scaled by 1000 to milliseconds before yyyy-MM-dd
        // formatting, so 5 becomes 5000.
        helper.getView<MesCommonListItemView>(R.id.time).setTvValue(DateUtils.dateStringToFormat(item.getLong("bill_date") * 1000, "yyyy-MM-dd"))//日期
    }

    fun getTextColor(item: JSONObject): Int {
        return if (item.getBoolean("is_scan")) Color.parseColor("#22B262") else Color.parseColor("#333333")
    }
}
