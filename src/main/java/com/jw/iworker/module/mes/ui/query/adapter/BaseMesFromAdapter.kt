/*
 * Binds template field rows to values from a header JSON object. Each row's
 * MesCommonDetailItemView is tagged with its TemplateViewItemBean and registered as a click
 * target. setHeader stores the JSON and rebinds every row, and a row gets a value only when the
 * header has a key equal to its db_field_name.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView

class BaseMesFromAdapter(layoutId: Int, data: List<TemplateViewItemBean>) :
    BaseQuickAdapter<TemplateViewItemBean?, BaseViewHolder?>(layoutId, data) {
    /**
     * While this is null, convert sets no value on any row.
     */
    var headerData: JSONObject? = null
    override fun convert(helper: BaseViewHolder?, item: TemplateViewItemBean?) {
        val commonDetailItemView = helper!!.getView<MesCommonDetailItemView>(R.id.content)
        helper.addOnClickListener(R.id.content)
        commonDetailItemView.tag = item
        headerData?.apply {
            // A key that is absent from the header leaves the row's value untouched.
            if( this.containsKey(item!!.db_field_name)) {
                //TODO 解析字段数据
                commonDetailItemView.setTvValue(headerData!![item.db_field_name].toString())
            }
        }
    }

    fun setHeader(header: JSONObject) {
        headerData = header
        notifyDataSetChanged()
    }

}
