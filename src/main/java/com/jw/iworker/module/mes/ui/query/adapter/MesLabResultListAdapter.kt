/*
 * Binds each lab result row from the JSON text in ToolsListBaseBean.initial_data, filling a status
 * badge, a yyyy-MM-dd bill date and nine labelled rows from named fields. It registers the same
 * three child click targets and uses the same status-based colouring as MesLabCheckOutListAdapter.
 * It differs in which fields fill the rows and in how uqty is converted.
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

class MesLabResultListAdapter(layoutResId: Int, data: List<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // The JSON is parsed on every bind, and a null item or helper throws at !!.
        val itemContent = JSONObject.parseObject(item!!.initial_data)
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setText(R.id.tv_status, itemContent.getString("bill_status_name"))
                .setText(R.id.tv_time, DateUtils.format(DateUtils.getDateTime(itemContent.getString("bill_date").toDouble()), "yyyy-MM-dd").toString())

        val tvStatus: TextView = helper.getView(R.id.tv_status)
        // Compares the text just written to tv_status: an exact match with the fixed label gives
        // green, and anything else, including a missing status, gives red.
        if (tvStatus.text.toString() == "已审核") {
            tvStatus.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_green))
            tvStatus.setBackgroundResource(R.drawable.shape_mes_status_tv_green)
        } else {
            // Setting both colour and background in each branch resets the styling a recycled
            // holder carries over.
            tvStatus.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_red))
            tvStatus.setBackgroundResource(R.drawable.shape_mes_status_tv_red)
        }

        val listItemViewFirst = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_first)
        val listItemViewSecond = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_second)
        val listItemViewthZero = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_thZero)
        val listItemViewfourth = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_fourth)
        val listItemViewfifth = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_fifth)
        val listItemViewsixth = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_sixth)
        val listItemViewSeventh = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_seventh)
        val listItemViewEighth = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_eighth)
        val listItemViewninth = helper.getView<MesCommonListItemView>(R.id.mes_lvlti_ninth)

        listItemViewFirst.tvValue = itemContent.getString("rc_no")
        listItemViewSecond.tvValue = itemContent.getString("sku_no")
        listItemViewthZero.tvValue = itemContent.getString("sku_name")
        listItemViewfourth.tvValue = itemContent.getString("product_detail")
        listItemViewfifth.tvValue = itemContent.getString("wp_name")
        listItemViewsixth.tvValue = itemContent.getString("wc_name")
        listItemViewSeventh.tvValue = itemContent.getString("laboratory_name")
        listItemViewEighth.tvValue = itemContent.getString("inspec_type_name")
        // uqty is parsed from text as a Float, so "12" shows as "12.0", and a missing or
        // non-numeric value throws.
        listItemViewninth.tvValue = itemContent.getString("uqty").toFloat().toString()

    }
}
