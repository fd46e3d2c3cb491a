/*
 * Binds remark rows for an overdue task from each item's initial_data JSON string. It shows the
 * remark author after a fixed label, build_date formatted as yyyy-MM-dd HH:mm:ss, and the comment
 * text. No click targets are registered.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.util.DateUtils

class MesBeyondTaskMarkAdapter : BaseQuickAdapter<ToolsListBaseBean?, BaseViewHolder?> {

    /**
     * @param layoutResId ID for an XML layout resource to load
     */
    constructor(layoutResId: Int, data: List<ToolsListBaseBean?>) : super(layoutResId, data) {}

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val initData = JSONObject.parseObject(item!!.initial_data)

        // A missing builder_name is concatenated as "null" after the label, because Kotlin string
        // concatenation renders null that way.
        helper!!.setText( R.id.remark_name_tv, "备注人:"+initData.getString("builder_name"))
            .setText(R.id.remark_time_tv, DateUtils.format(DateUtils.getDateTime(
                initData.getDoubleValue("build_date")), "yyyy-MM-dd HH:mm:ss").toString())
            .setText(R.id.remark_content, initData.getString("comment"))

    }
}
