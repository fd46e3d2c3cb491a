/*
 * Binds sale picking rows from JSONObject items into MesCommonListItemView fields for ERP number,
 * date, and customer number and name, with the content view registered for child clicks.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class WmsSalePickingAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper!!.addOnClickListener(R.id.content)

        helper.getView<MesCommonListItemView>(R.id.erp_no).setTvValue(item!!.getString("erp_no"))//明细领料单
        // This date comes from operate_date rather than bill_date; it is seconds times 1000, so 4
        // becomes 4000 milliseconds.
        helper.getView<MesCommonListItemView>(R.id.time).setTvValue(DateUtils.dateStringToFormat(item.getLong("operate_date") * 1000, "yyyy-MM-dd"))//日期
        helper.getView<MesCommonListItemView>(R.id.customer_number).setTvValue(item.getString("customer_number"))//客户编号
        helper.getView<MesCommonListItemView>(R.id.customer_name).setTvValue(item.getString("customer_name"))//客户名称

    }
}
