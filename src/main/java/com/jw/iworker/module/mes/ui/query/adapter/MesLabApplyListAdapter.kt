/*
 * Binds lab application rows in one of several shapes chosen by the type field, which is compared
 * with type constants from MesLabApplyListActivity. Each bind parses initial_data and registers
 * three clickable areas. Depending on type, it then sets either the header status or a header
 * date. Item1 to item5 are filled in every case, and further rows are added by type. convert reads
 * type on every row, so type must be set before the list is bound.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.query.MesLabApplyListActivity
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class MesLabApplyListAdapter (layoutResId: Int, data: List<ToolsListBaseBean>) :
        BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId, data)   {

    /**
     * Defaults to 0. Changing it does not rebind rows by itself, so rows already on screen keep
     * their old layout until the adapter is refreshed.
     */
    var type : Int = 0
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val objectJson = JSONObject.parseObject(item!!.initial_data)
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
        // Start-work shows status_name in the 2131300520 view. Finish-work shows bill_date and
        // makes that view invisible. Any other type value shows operate_date and leaves that view
        // as it is.
        if (type == MesLabApplyListActivity.TYPE_START_WORK) {
            helper.setText(2131300520,objectJson.getString("status_name"))
        }else if(type == MesLabApplyListActivity.TYPE_FINISH_WORK) {
            helper.setText(2131300526, "${DateUtils.format(DateUtils.getDateTime(objectJson.getString("bill_date").toDouble()),"yyyy-MM-dd")}")
                    .setVisible(2131300520,false)
        }else {
            helper.setText(2131300526, "${DateUtils.format(DateUtils.getDateTime(objectJson.getString("operate_date").toDouble()),"yyyy-MM-dd")}")
        }
        val item1 = helper.getView<MesCommonListItemView>(R.id.item1)
        val item2 = helper.getView<MesCommonListItemView>(R.id.item2)
        val item3 = helper.getView<MesCommonListItemView>(R.id.item3)
        val item4 = helper.getView<MesCommonListItemView>(R.id.item4)
        val item5 = helper.getView<MesCommonListItemView>(R.id.item5)
        // The processing type fills six rows, with apply_bill_no in item1 and inspection_type in
        // item6. Every other type fills at least eight rows keyed on rc_no and adds a ninth only
        // for report-work.
        if (type == MesLabApplyListActivity.TYPE_PROCESSING) {
            item1.setTvValue(objectJson.getString("apply_bill_no"))
            item2.setTvValue(objectJson.getString("sku_no"))
            item3.setTvValue(objectJson.getString("sku_name"))
            item4.setTvValue(objectJson.getString("product_detail"))
            item5.setTvValue(objectJson.getString("usually_unit"))
            helper.getView<MesCommonListItemView>(R.id.item6).setTvValue(objectJson.getString("inspection_type"))
        }else {
            val item6 = helper.getView<MesCommonListItemView>(R.id.item6)
            val item7 = helper.getView<MesCommonListItemView>(R.id.item7)
            item1.setTvValue(objectJson.getString("rc_no"))
            item2.setTvValue(objectJson.getString("sku_no"))
            item3.setTvValue(objectJson.getString("sku_name"))
            item4.setTvValue(objectJson.getString("product_detail"))
            // item5 joins order_no and wp_name with a dash, the same way as in the dispatch list.
            item5.setTvValue(objectJson.getString("order_no")+"-"+objectJson.getString("wp_name"))
            item6.setTvValue(objectJson.getString("wc_name"))
            item7.setTvValue(objectJson.getString("dept_name"))
            // item8 gets uqty for every type other than processing, while item9 receives emp_name
            // only for report-work.
            helper.getView<MesCommonListItemView>(R.id.item8).setTvValue(objectJson.getString("uqty"))
            if (type == MesLabApplyListActivity.TYPE_REPORT_WORK) {
                helper.getView<MesCommonListItemView>(R.id.item9).setTvValue(objectJson.getString("emp_name"))
            }
        }
    }
}
