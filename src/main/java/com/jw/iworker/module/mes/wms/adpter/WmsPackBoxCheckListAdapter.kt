/*
 * Lists packing-box check records whose fields live in each bean's initial_data JSON string, which
 * convert parses on every bind. The shared list layout's view ids are filled with other values,
 * and the variable names below tell which value goes where.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.NumberUtils

class WmsPackBoxCheckListAdapter(layoutResId: Int, data: MutableList<ToolsListBaseBean>) : BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // item must not be null, and initial_data is parsed afresh for each bind.
        val data = JSONObject.parseObject(item!!.initial_data)

        // Taps on these three child views reach the adapter's item child click listener, and the
        // responsible-person line of the shared layout is hidden for this list.
        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setVisible(R.id.resonsible_people, false)

        val tvBillNo = helper.getView<MesCommonListItemView>(R.id.bill_no)

        // The id bill_type carries the SKU number here, operate_performing_content the SKU name,
        // start_time the box quantity and user_name the batch number.
        val tvSkuNo = helper.getView<MesCommonListItemView>(R.id.bill_type)
        val tvSkuName = helper.getView<MesCommonListItemView>(R.id.operate_performing_content)
        val tvBoxQty = helper.getView<MesCommonListItemView>(R.id.start_time)
        val tvBatchNo = helper.getView<MesCommonListItemView>(R.id.user_name)

        tvBillNo.tvValue = data.getString("bill_no")
        tvSkuName.tvValue = data.getString("sku_name")
        tvSkuNo.tvValue = data.getString("sku_no")
        tvBatchNo.tvValue = data.getString("batch_no")
        // uqty is passed as a string with 0 as the digits argument, the same call the detail lists
        // use for quantities.
        tvBoxQty.tvValue = NumberUtils.getDecimalString(data.getString("uqty"),0)
    }
}
