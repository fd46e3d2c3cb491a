/*
 * Binds each row of a list of tool-list beans to three labelled item views, filling them with the
 * name, number and is_prepare_produce_name values from the bean's initial_data JSON text.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView

class MesDepartStatusListAdapter (layoutId: Int, data: List<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // initial_data is parsed again on every bind, and the non-null assertion throws if a null
        // item is ever bound.
        val objectJson = JSONObject.parseObject(item!!.initial_data)

        helper!!.getView<MesCommonListItemView>(R.id.name)
                .setTvValue(objectJson.getString("name"))
        helper.getView<MesCommonListItemView>(R.id.number)
                .setTvValue(objectJson.getString("number"))
        helper.getView<MesCommonListItemView>(R.id.produce)
                .setTvValue(objectJson.getString("is_prepare_produce_name"))
    }

}
