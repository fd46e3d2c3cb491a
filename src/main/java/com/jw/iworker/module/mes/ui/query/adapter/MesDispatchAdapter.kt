/*
 * Binds each dispatch record from the bean's initial_data JSON. The header's 2131300520 view is
 * made invisible and the operate date is shown instead. Three areas are registered for child
 * clicks, and eight labelled rows are filled by position. One of those rows joins the order number
 * and work-process name into a single value.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class MesDispatchAdapter(layoutId: Int, data: List<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder?,  item: ToolsListBaseBean?) {
        val objectJson = JSONObject.parseObject(item!!.initial_data)
        // Unlike the repair adapter, this one registers rl_more_label for child clicks as well as
        // content and click_fl. The status view 2131300520 is made invisible but keeps its space.
        helper!!.setVisible(2131300520, false)
                .addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setText(2131300526, "${DateUtils.format(DateUtils.getDateTime(objectJson.getString("operate_date").toDouble()), "yyyy-MM-dd")}")
        val item1 = helper.getView<MesCommonListItemView>(R.id.item1)
        val item2 = helper.getView<MesCommonListItemView>(R.id.item2)
        val item3 = helper.getView<MesCommonListItemView>(R.id.item3)
        val item4 = helper.getView<MesCommonListItemView>(R.id.item4)
        val item5 = helper.getView<MesCommonListItemView>(R.id.item5)
        val item6 = helper.getView<MesCommonListItemView>(R.id.item6)
        val item7 = helper.getView<MesCommonListItemView>(R.id.item7)
        item1.setTvValue(objectJson.getString("rc_no"))
        item2.setTvValue(objectJson.getString("sku_no"))
        item3.setTvValue(objectJson.getString("sku_name"))
        item4.setTvValue(objectJson.getString("product_detail"))
        // item5 joins order_no and wp_name with a dash; for example, A1 and cut give A1-cut.
        item5.setTvValue(objectJson.getString("order_no") + "-" + objectJson.getString("wp_name"))
        item6.setTvValue(objectJson.getString("wc_name"))
        item7.setTvValue(objectJson.getString("dept_name"))
        // item8 is fetched after the others but filled the same way, with the subplusuqty value as
        // it stands.
        val item8 = helper.getView<MesCommonListItemView>(R.id.item8)
        item8.setTvValue(objectJson.getString("subplusuqty"))
    }
}
