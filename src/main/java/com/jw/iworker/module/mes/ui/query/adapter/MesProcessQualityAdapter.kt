/*
 * Binds each process quality-inspection row by parsing the item's initial_data JSON and copying
 * its fields into a date line and eight labelled value rows. Unlike the sibling list adapters, it
 * sets no status badge. Two quantity fields are normalised through Double before display. Taps on
 * the three registered child ids reach the adapter's child-click listener.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

/**
 *  工序质检的Adapter
 */
class MesProcessQualityAdapter(layoutId: Int, data: MutableList<ToolsListBaseBean>):
        BaseQuickAdapter<ToolsListBaseBean,BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val jsonObject= JSONObject.parseObject(item!!.initial_data)
        // Only year-month-day is shown. operate_date comes in as a string and is converted to
        // Double before DateUtils builds the date.
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setText(R.id.tv_time,DateUtils.format(DateUtils.getDateTime(jsonObject.getString("operate_date").toDouble()),"yyyy-MM-dd").toString())

        var mciv_apply_bill_no=helper.getView<MesCommonListItemView>(R.id.label_1)
        var mciv_sku_no=helper.getView<MesCommonListItemView>(R.id.label_2)
        var mciv_sku_name=helper.getView<MesCommonListItemView>(R.id.label_3)
        var mciv_usually_qty=helper.getView<MesCommonListItemView>(R.id.label_4)
        var mciv_inspection_type=helper.getView<MesCommonListItemView>(R.id.label_5)
        var mciv_quscheme_name=helper.getView<MesCommonListItemView>(R.id.label_6)
        var mciv_sample_uqty=helper.getView<MesCommonListItemView>(R.id.label_7)
        var mciv_note=helper.getView<MesCommonListItemView>(R.id.label_8)

        mciv_apply_bill_no.tvValue= jsonObject.getString("apply_bill_no")
        mciv_sku_no.tvValue= jsonObject.getString("sku_no")
        mciv_sku_name.tvValue= jsonObject.getString("sku_name")
        // Passing the value through Double normalises the number text: "5" shows as "5.0" and
        // "2.50" shows as "2.5".
        mciv_usually_qty.tvValue= jsonObject.getString("usually_qty").toDouble().toString()
        mciv_inspection_type.tvValue=jsonObject.getString("inspection_type")
        mciv_quscheme_name.tvValue=jsonObject.getString("quscheme_name")
        // sample_uqty gets the same Double normalisation as usually_qty, so "3" shows as "3.0".
        mciv_sample_uqty.tvValue=jsonObject.getString("sample_uqty").toDouble().toString()
        mciv_note.tvValue=jsonObject.getString("note")

    }

}
