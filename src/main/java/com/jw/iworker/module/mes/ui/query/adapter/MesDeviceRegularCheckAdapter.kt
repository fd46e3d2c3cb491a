/*
 * Binds each fixed-point check record. For every row it parses the bean's initial_data JSON and
 * registers child clicks on the content and click_fl areas. It then puts the run status and point
 * check date in the header and fills seven labelled rows by position. Dates come in as numbers and
 * are shown as year-month-day only, without the time of day.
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
 * 定点检查
 */
class MesDeviceRegularCheckAdapter (layoutResId: Int, data: List<ToolsListBaseBean>) :
        BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId, data)    {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val objectJson = JSONObject.parseObject(item!!.initial_data)
        // addOnClickListener only registers these child view ids; reacting to the clicks is left
        // to the adapter's child click listener set by the caller.
        helper!!.addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setText(2131300520,objectJson.getString("run_status_name"))
                .setText(2131300526,"${DateUtils.format(DateUtils.getDateTime(objectJson.getDouble("point_check_time")),"yyyy-MM-dd")}")
        val item1 = helper.getView<MesCommonListItemView>(R.id.item1)
        val item2 = helper.getView<MesCommonListItemView>(R.id.item2)
        val item3 = helper.getView<MesCommonListItemView>(R.id.item3)
        val item4 = helper.getView<MesCommonListItemView>(R.id.item4)
        val item5 = helper.getView<MesCommonListItemView>(R.id.item5)
        val item6 = helper.getView<MesCommonListItemView>(R.id.item6)
        val item7 = helper.getView<MesCommonListItemView>(R.id.item7)
        // Values are placed by position: item1 gets number, item4 the formatted beginusedate and
        // item7 wc_name. Reordering the layout's item views moves the values under other labels.
        item1.setTvValue(objectJson.getString("number"))
        item2.setTvValue(objectJson.getString("name"))
        item3.setTvValue(objectJson.getString("model"))
        // beginusedate is treated like the header date: it is read as a number, turned into a date
        // and shown without the time of day.
        item4.setTvValue("${DateUtils.format(DateUtils.getDateTime(objectJson.getDouble("beginusedate")),"yyyy-MM-dd")}")
        item5.setTvValue(objectJson.getString("settingplace"))
        item6.setTvValue(objectJson.getString("dept_name"))
        item7.setTvValue(objectJson.getString("wc_name"))

    }
}
