/*
 * Binds each outside-check record from the JSON text in ToolsListBaseBean.initial_data, filling an
 * operate_date as yyyy-MM-dd and seven labelled values. The status badge is made invisible but
 * still gets status_name and a colour. Three child views are registered for clicks through
 * BaseQuickAdapter's item-child click listener.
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

class MesOutsideCheckManageAdapter(layoutResId: Int, data: List<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // The JSON is parsed on every bind, and item and helper must be non-null at !!.
        val itemContent = JSONObject.parseObject(item!!.initial_data)
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .setVisible(R.id.tv_status, false)
                .addOnClickListener(R.id.click_fl)
                // the layout's check_* rows are the check list's; this one fills its mes_lvlti_* rows
                .setGone(R.id.check_rows, false).setGone(R.id.outside_check_rows, true)
                .setText(R.id.tv_status, itemContent.getString("status_name"))
                .setText(R.id.tv_time, DateUtils.format(DateUtils.getDateTime(itemContent.getString("operate_date").toDouble()), "yyyy-MM-dd").toString())

        val tvStatus: TextView = helper.getView(R.id.tv_status)
        // Green only for an exact match with this adapter's fixed status label; any other text,
        // including null, gets red.
        if (tvStatus.text.toString() == "已开工") {
            tvStatus.setTextColor(mContext.resources.getColor(R.color.mes_tv_status_green))
            tvStatus.setBackgroundResource(R.drawable.shape_mes_status_tv_green)
        } else {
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

        listItemViewFirst.tvValue = itemContent.getString("rc_no")
        listItemViewSecond.tvValue = itemContent.getString("sku_no")
        listItemViewthZero.tvValue = itemContent.getString("sku_name")
        listItemViewfourth.tvValue = itemContent.getString("product_detail")
        // Joins two fields with a dash, so order_no "A1" and wp_name "Cut" show as "A1-Cut".
        listItemViewfifth.tvValue = itemContent.getString("order_no") + "-" + itemContent.getString("wp_name")
        // getDouble shows whole quantities with a decimal, so 3 appears as "3.0".
        listItemViewsixth.tvValue = itemContent.getDouble("subplusuqty").toString()
        listItemViewSeventh.tvValue = itemContent.getString("emp_name")

    }
}
