/*
 * Binds each outsourced work-report row by parsing the item's initial_data JSON string and copying
 * its fields into a status badge, a date line and seven labelled value rows. The badge colour is
 * chosen from the text just written into it, so setText must run before that comparison. The three
 * registered child ids send taps to the adapter's child-click listener.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

/**
 * 外协报工的Adapter
 */
class MesOutsourceReportAdapter(layoutId: Int, data: MutableList<ToolsListBaseBean>):
        BaseQuickAdapter<ToolsListBaseBean,BaseViewHolder>(layoutId,data) {

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // initial_data is parsed again on every bind, including when a recycled row scrolls back
        // into view, because nothing parsed is kept on the item.
        val jsonObject= JSONObject.parseObject(item!!.initial_data)
        // operate_date arrives as a string and is converted to Double for DateUtils. The
        // yyyy-MM-dd pattern keeps only the day, so any time of day is dropped.
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setText(R.id.tv_group_text,jsonObject.getString("status_name"))
                .setText(R.id.tv_time,DateUtils.format(DateUtils.getDateTime(jsonObject.getString("operate_date").toDouble()),"yyyy-MM-dd").toString())
        var tv_status_group=helper.getView<TextView>(R.id.tv_group_text)
        // Only this one fixed status label gets green. Every other status, including a missing one
        // that leaves the view empty, falls to red. Both branches set colour and background, so a
        // recycled view never keeps the previous row's styling.
        if(tv_status_group.text.toString()=="已开工"){
            tv_status_group.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_green))
            tv_status_group.setBackgroundResource(R.drawable.shape_mes_status_tv_green)
        }else{
            tv_status_group.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_red))
            tv_status_group.setBackgroundResource(R.drawable.shape_mes_status_tv_red)
        }

        var mciv_rc_no=helper.getView<MesCommonListItemView>(R.id.label_1)
        var mciv_sku_no=helper.getView<MesCommonListItemView>(R.id.label_2)
        var mciv_sku_name=helper.getView<MesCommonListItemView>(R.id.label_3)
        var mciv_product_detail=helper.getView<MesCommonListItemView>(R.id.label_4)
        var mciv_wp_name=helper.getView<MesCommonListItemView>(R.id.label_5)
        var mciv_prodesc=helper.getView<MesCommonListItemView>(R.id.label_6)
        var mciv_uqty=helper.getView<MesCommonListItemView>(R.id.label_7)

        mciv_rc_no.tvValue= jsonObject.getString("rc_no")
        mciv_sku_no.tvValue= jsonObject.getString("sku_no")
        mciv_sku_name.tvValue= jsonObject.getString("sku_name")
        mciv_product_detail.tvValue= jsonObject.getString("product_detail")
        // Two fields are joined with a hyphen, e.g. order_no A12 and wp_name cut show as A12-cut.
        mciv_wp_name.tvValue=jsonObject.getString("order_no")+"-"+jsonObject.getString("wp_name")
        mciv_prodesc.tvValue=jsonObject.getString("prodesc")
        mciv_uqty.tvValue= jsonObject.getString("uqty")

    }

}
