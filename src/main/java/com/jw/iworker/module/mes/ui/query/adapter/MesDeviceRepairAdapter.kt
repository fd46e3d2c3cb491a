/*
 * Binds each device repair record from the bean's initial_data JSON. The header is adjusted and
 * shows only the bill date. Child clicks are registered on the content and click_fl areas. Nine
 * labelled rows are then filled by position, starting with the bill number and ending with the
 * note.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class MesDeviceRepairAdapter (layoutId: Int, data: List<ToolsListBaseBean>) :
        BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val objectJson = JSONObject.parseObject(item!!.initial_data)
        // setGone with false sets rl_more_label to GONE, removing it from the layout. setVisible
        // with false only makes the 2131300520 view invisible, so that view keeps its space.
        helper!!.setGone(R.id.rl_more_label, false)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setVisible(2131300520, false)
                .setText(2131300526, "${DateUtils.format(DateUtils.getDateTime(objectJson.getDouble("bill_date")), "yyyy-MM-dd")}")
        val item1 = helper.getView<MesCommonListItemView>(R.id.item1)
        val item2 = helper.getView<MesCommonListItemView>(R.id.item2)
        val item3 = helper.getView<MesCommonListItemView>(R.id.item3)
        val item4 = helper.getView<MesCommonListItemView>(R.id.item4)
        val item5 = helper.getView<MesCommonListItemView>(R.id.item5)
        val item6 = helper.getView<MesCommonListItemView>(R.id.item6)
        val item7 = helper.getView<MesCommonListItemView>(R.id.item7)
        val item8 = helper.getView<MesCommonListItemView>(R.id.item8)
        val item9 = helper.getView<MesCommonListItemView>(R.id.item9)
        // Nine views are filled by position, from bill_no in item1 through note in item9.
        // fault_explanation and note are passed through as they come, without trimming or
        // formatting.
        item1.setTvValue(objectJson.getString("bill_no"))
        item2.setTvValue(objectJson.getString("device_number"))
        item3.setTvValue(objectJson.getString("device_name"))
        item4.setTvValue(objectJson.getString("dept_name"))
        item5.setTvValue(objectJson.getString("wc_name"))
        item6.setTvValue(objectJson.getString("emp_name"))
        item7.setTvValue(objectJson.getString("op_type_name"))
        item8.setTvValue(objectJson.getString("fault_explanation"))
        item9.setTvValue(objectJson.getString("note"))
    }
}
