/*
 * Fills each check-history row straight from a JSONObject: company and operator names as plain
 * text, and start and end times formatted as year, month, day, hour and minute in Chinese date
 * style.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.util.DateUtils

class MesDeviceCheckHistoryAdapter (layoutResId: Int, data: List<JSONObject>) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data)   {
    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper!!.setText(R.id.tv_value_1,item!!.getString("company_name"))
                .setText(R.id.tv_value_2,"${DateUtils.format(DateUtils.getDateTime(item.getString("start_time").toDouble()),"yyyy年M月d日 HH:mm")}")
                .setText(R.id.tv_value_3,"${DateUtils.format(DateUtils.getDateTime(item.getString("end_time").toDouble()),"yyyy年M月d日 HH:mm")}")
                .setText(R.id.tv_value_4,item.getString("operator_name"))
    }
}
