/*
 * Binds each incoming-inspection row, held as a fastjson JSONObject, into a list item built from
 * MesCommonListItemView fields: bill number, out type name, supplier, date and note.
 * BaseQuickAdapter calls convert once per visible row, so every field is reread on each bind.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

/**
 * 来料检
 */
class WmsOQCListAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        // Tapping the content view is routed to the adapter's item child click listener.
        helper!!.addOnClickListener(R.id.content)

        helper.getView<MesCommonListItemView>(R.id.erp_no).setTvValue(item!!.getString("bill_no"))//明细来料检验单
        helper.getView<MesCommonListItemView>(R.id.out_type_name).setTvValue(item.getString("out_type_name"))//物料类型
        helper.getView<MesCommonListItemView>(R.id.dept_name).setTvValue(item.getString("supplier_name"))//供应商
        // bill_date is treated as a count of seconds and scaled to milliseconds before formatting,
        // so 2 becomes 2000; each row needs a numeric bill_date here.
        helper.getView<MesCommonListItemView>(R.id.dept_num).setTvValue(DateUtils.dateStringToFormat(item.getLong("bill_date") * 1000, "yyyy-MM-dd"))//日期
        helper.getView<MesCommonListItemView>(R.id.note).setTvValue(item.getString("note"))//备注
    }
}
