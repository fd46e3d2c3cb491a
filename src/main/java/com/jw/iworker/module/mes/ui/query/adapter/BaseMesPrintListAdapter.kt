/*
 * Binds print list rows from each item's initial_data JSON string. convert parses the JSON,
 * registers the more label, content and click area as click targets, and hides the printer icon.
 * It then fills the date, card, goods, order-process and quantity rows, plus a last slot whose
 * content depends on type. type has to be set before rows are bound, or the list notified
 * afterwards, for a change to show.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class BaseMesPrintListAdapter : BaseQuickAdapter<ToolsListBaseBean?, BaseViewHolder?> {

    constructor(layoutId: Int, data: List<ToolsListBaseBean?>) : super(layoutId, data) {}

     /**
      * Only 1 switches the last slot to prodesc; the default 0 and every other value show the
      * employee name.
      */
     var type:Int = 0


    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // A null item throws through !! before any view is touched.
        val initData = JSONObject.parseObject(item!!.initial_data)
        // In this adapter library setGone shows the view when its flag is true and hides it
        // otherwise. The insert marker therefore appears only when is_insert_work equals "1".
        helper!!.addOnClickListener(R.id.rl_more_label)
            .addOnClickListener(R.id.content)
            .addOnClickListener(R.id.click_fl)
            .setVisible(
                R.id.done_image_printer_icon,
                false
            )
            .setGone(R.id.insert_ll, initData.getString("is_insert_work") == "1")
            // the layout's label_1..4 rows are the other lists'; this one shows its card and goods in wine_lot_number/property_* (print_rows, gone for the others)
            .setGone(R.id.label_1, false).setGone(R.id.label_2, false).setGone(R.id.label_3, false).setGone(R.id.label_4, false).setGone(R.id.print_rows, true)
        // If operate_date is missing or not numeric, the due date text is cleared.
        try {
            // operate_date is read as a string and turned into a Double before
            // DateUtils.getDateTime formats it.
            val dateStr = initData.getString("operate_date")
            helper.setText(
                R.id.due_date, DateUtils.format(
                    DateUtils.getDateTime(
                        dateStr.toDouble()
                    ), "yyyy-MM-dd"
                ).toString()
            )
        } catch (e: Exception) {
            helper.setText(R.id.due_date, "")
        }
        val rcNoItem: MesCommonListItemView = helper.getView(R.id.wine_lot_number)
        val skuNoItem: MesCommonListItemView = helper.getView(R.id.property_no)
        val skuNameItem: MesCommonListItemView = helper.getView(R.id.property_name)
        val skuSpecItem: MesCommonListItemView = helper.getView(R.id.property_specs)
        val orderNoItem: MesCommonListItemView = helper.getView(2131298290)
        val baseQtyItem: MesCommonListItemView = helper.getView(R.id.label_7)
        val empNameItem: MesCommonListItemView = helper.getView(R.id.label_6)
        rcNoItem.setTvValue(initData.getString("rc_no"))
        skuNoItem.setTvValue(initData.getString("sku_no"))
        skuNameItem.setTvValue(initData.getString("sku_name"))
        skuSpecItem.setTvValue(initData.getString("product_detail"))
        // Order number and process name are joined with a hyphen, so "A1" and "P2" show as
        // "A1-P2".
        orderNoItem.setTvValue(initData.getString("order_no") + "-" +initData.getString("wp_name"))
        baseQtyItem.setTvValue(
            initData.getString("uqty").toDouble().toString()
        )
        // type 1 shows prodesc (生产说明) in this slot. Any other value shows emp_name, named 员工.
        if(type==1){
            empNameItem.setTvValue(initData.getString("prodesc"))

        }else {
            // The label name is set again on every bind here, because the type 1 branch leaves it
            // unset.
            empNameItem.setTvName(mContext.getString(R.string.tv_employee_name))
            empNameItem.setTvValue(initData.getString("emp_name"))
        }
    }
}
