/*
 * Binds each quality-issue row by parsing the item's initial_data JSON into a status badge and
 * five labelled value rows. The badge text comes from bill_status_name. Its colour is chosen by
 * comparing the text already written into the view, so setText must come before that check. Taps
 * on the three registered child ids reach the adapter's child-click listener.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView

/**
 * 质检问题的 Adapter
 */
class MesQualityIssueListAdapter(layoutId: Int, data: MutableList<ToolsListBaseBean>):
        BaseQuickAdapter<ToolsListBaseBean,BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val jsonObject= JSONObject.parseObject(item!!.initial_data)
        helper!!.addOnClickListener(R.id.rl_more_label).addOnClickListener(R.id.content).addOnClickListener(R.id.click_fl)
                .setText(R.id.tv_group_text,jsonObject.getString("bill_status_name"))

        var tv_status_group=helper.getView<TextView>(R.id.tv_group_text)
        // Only this one fixed status label shows green. All others, including a missing status
        // that leaves the view empty, show red. Both branches set colour and background, so
        // recycled rows never carry over the previous styling.
        if(tv_status_group.text.toString()=="已审核"){
            tv_status_group.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_green))
            tv_status_group.setBackgroundResource(R.drawable.shape_mes_status_tv_green)
        }else{
            tv_status_group.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_red))
            tv_status_group.setBackgroundResource(R.drawable.shape_mes_status_tv_red)
        }

        var mciv_bill_no=helper.getView<MesCommonListItemView>(R.id.label_1)
        var mciv_test_type=helper.getView<MesCommonListItemView>(R.id.label_2)
        var mciv_attribute_level=helper.getView<MesCommonListItemView>(R.id.label_3)
        var mciv_quality_assessment=helper.getView<MesCommonListItemView>(R.id.label_4)
        var mciv_reason=helper.getView<MesCommonListItemView>(R.id.label_5)

        // All five fields are shown exactly as the JSON text gives them, with no formatting.
        mciv_bill_no.tvValue=jsonObject.getString("bill_no")
        mciv_test_type.tvValue=jsonObject.getString("test_type")
        mciv_attribute_level.tvValue=jsonObject.getString("attribute_level")
        mciv_quality_assessment.tvValue=jsonObject.getString("quality_assessment")
        mciv_reason.tvValue=jsonObject.getString("reason")

    }
}
