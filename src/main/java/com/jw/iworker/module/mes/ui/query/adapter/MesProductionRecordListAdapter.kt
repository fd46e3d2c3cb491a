/*
 * Binds each production-record row by parsing the item's initial_data JSON and copying seven
 * fields straight into the labelled value rows. It adds no date, status badge or number
 * formatting. Only the content and click_fl ids are registered for child clicks; the rl_more_label
 * id used by sibling adapters is left out here.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView

class MesProductionRecordListAdapter(layoutId: Int, data: MutableList<ToolsListBaseBean>):
        BaseQuickAdapter<ToolsListBaseBean,BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // Each label shows the result of getString unchanged, so numeric fields such as wp_number
        // appear as fastjson renders them as text, with no rounding or grouping.
        var jsonObject= JSONObject.parseObject(item!!.initial_data)
        helper!!.addOnClickListener(R.id.content).addOnClickListener(R.id.click_fl)

        var mciv_bill_no=helper.getView<MesCommonListItemView>(R.id.label_1)
        var mciv_wp_name=helper.getView<MesCommonListItemView>(R.id.label_2)
        var mciv_wp_number=helper.getView<MesCommonListItemView>(R.id.label_3)
        var mciv_wc_name=helper.getView<MesCommonListItemView>(R.id.label_4)
        var mciv_wc_number=helper.getView<MesCommonListItemView>(R.id.label_5)
        var mciv_supplier_name=helper.getView<MesCommonListItemView>(R.id.label_6)
        var mciv_operator_name=helper.getView<MesCommonListItemView>(R.id.label_7)

        mciv_bill_no.tvValue=jsonObject.getString("bill_no")
        mciv_wp_name.tvValue=jsonObject.getString("wp_name")
        mciv_wp_number.tvValue=jsonObject.getString("wp_number")
        mciv_wc_name.tvValue=jsonObject.getString("wc_name")
        mciv_wc_number.tvValue=jsonObject.getString("wc_number")
        mciv_supplier_name.tvValue=jsonObject.getString("supplier_name")
        mciv_operator_name.tvValue=jsonObject.getString("operator_name")
    }
}
