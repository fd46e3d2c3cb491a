/*
 * Shows the install_position value from each bean's initial_data JSON in one text view of its row.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean

class MesDeviceCameraAdapter  (layoutId: Int, data: List<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val objectJson = JSONObject.parseObject(item!!.initial_data)
        // The target view is addressed by the raw id 2131300467 rather than by an R constant.
        helper!!.setText(2131300467,objectJson.getString("install_position"))


    }
}
