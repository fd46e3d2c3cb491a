/*
 * Takes the pick from the time drop-down after a bill-time tap: stores it as selectBillTimeItem,
 * shows its name in tv_bill_time, closes the time popup, then passes its id with the bill-time
 * group and start/end labels to onTimePopClicked.
 */
package com.jw.iworker.module.reportFroms

import com.jw.iworker.commonModule.form.model.FormDropDownValueModel
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter

internal class BillTimeItemBack : FromDropDownItemAdapter.FromDropDownOnItemBack{
    val listener:BillTimeClickListener

    constructor(listener: BillTimeClickListener)
    {
        this.listener = listener
    }

    override fun onItemBack(formDropDownValueModel: FormDropDownValueModel?, position: Int) {
        if (null == formDropDownValueModel)
        {
            return
        }

        listener.activity.selectBillTimeItem = formDropDownValueModel
        listener.activity.tv_bill_time?.setText(formDropDownValueModel.name)

        if(listener.activity.timePopupWindow != null){
            val timePopupWindow = listener.activity.timePopupWindow
            timePopupWindow?.dismiss()
        }

        // A null id reaches onTimePopClicked as the text "null", since toString is called on the
        // nullable result; each of the four views is force-unwrapped and must already be bound.
        listener.activity.onTimePopClicked(listener.activity.selectBillTimeItem?.id.toString(),listener.activity.ll_group_bill_time!!,listener.activity.tv_bill_start_time!!,listener.activity.tv_bill_end_time!!)
    }

}
