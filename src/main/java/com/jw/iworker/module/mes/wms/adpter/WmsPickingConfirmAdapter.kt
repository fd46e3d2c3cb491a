/*
 * Renders pick-list confirmation rows from JSONObject items: ERP number, transfer tool number and
 * name, date, and customer number and name, each in its own MesCommonListItemView. Only the
 * content view is made clickable.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

/**
 * 领料单确认列表
 */
class WmsPickingConfirmAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        // Row taps arrive through the adapter's item child click listener.
        helper!!.addOnClickListener(R.id.content)
        helper.getView<MesCommonListItemView>(R.id.erp_no).setTvValue(item!!.getString("erp_no"))//明细领料单
        helper.getView<MesCommonListItemView>(R.id.transfer_tool_number).setTvValue(item.getString("transfer_tool_number"))//领料单号
        helper.getView<MesCommonListItemView>(R.id.transfer_tool_name).setTvValue(item.getString("transfer_tool_name"))//领料类型
        // bill_date holds seconds, and the factor of 1000 gives the milliseconds
        // DateUtils.dateStringToFormat takes, so 3 becomes 3000 before it is shown as yyyy-MM-dd.
        helper.getView<MesCommonListItemView>(R.id.time).setTvValue(DateUtils.dateStringToFormat(item.getLong("bill_date")*1000, "yyyy-MM-dd"))//日期
        helper.getView<MesCommonListItemView>(R.id.customer_number).setTvValue(item.getString("customer_number"))//客户编号
        helper.getView<MesCommonListItemView>(R.id.customer_name).setTvValue(item.getString("customer_name"))//客户名称
    }
}
