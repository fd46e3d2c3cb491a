/*
 * Binds production return list rows held as ToolsListBaseBean, whose initial_data string is parsed
 * to JSON on each bind. The date is filled inside a try block that blanks it on failure. The other
 * five fields go from the parsed object into reused layout ids.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class WmsProductionReturnStListAdapter(layoutResId: Int, data: MutableList<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // item must not be null, and initial_data is parsed afresh each time a row is bound.
        val data = JSONObject.parseObject(item!!.initial_data)

        // Taps on these three child views go to the adapter's item child click listener, and the
        // responsible-person line is hidden.
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setVisible(R.id.resonsible_people, false)

        //日期：data[bill_date]
        try {
            // Any failure here, such as a missing or non-numeric bill_date, is swallowed, and
            // update_time is then cleared by this bind.
            val dateStr = data.getString("bill_date")
            helper.setText(R.id.update_time, DateUtils.format(DateUtils.getDateTime(dateStr.toDouble()),"yyyy-MM-dd").toString())
        } catch (e: Exception) {
            // Blanking matters because holders are reused; without it a row whose date fails would
            // show the previous row's date.
            helper.setText(R.id.update_time, "")
        }


        // Layout ids are reused with other meanings: operate_performing_content holds the out type
        // name, bill_type the department number, start_time the department name and user_name the
        // source bill number.
        val tvBillNo = helper.getView<MesCommonListItemView>(R.id.bill_no)
        val tvOutTypeName = helper.getView<MesCommonListItemView>(R.id.operate_performing_content)
        val tvDeptNumber = helper.getView<MesCommonListItemView>(R.id.bill_type)
        val tvDeptName = helper.getView<MesCommonListItemView>(R.id.start_time)
        val tvSourceBillNo = helper.getView<MesCommonListItemView>(R.id.user_name)

        tvBillNo.tvValue = data.getString("bill_no")
        tvOutTypeName.tvValue = data.getString("out_type_name")
        tvDeptNumber.tvValue = data.getString("dept_number")
        tvDeptName.tvValue = data.getString("dept_name")
        tvSourceBillNo.tvValue = data.getString("source_bill_no")
    }
}
