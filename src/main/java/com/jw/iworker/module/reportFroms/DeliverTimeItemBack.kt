/*
 * Takes the pick from the time drop-down after a deliver-time tap: stores it as
 * selectOrderTimeItem, shows its name in tv_deliver_time, closes the time popup, then passes its
 * id with the deliver-time group and start/end labels to onTimePopClicked.
 */
package com.jw.iworker.module.reportFroms

import com.jw.iworker.commonModule.form.model.FormDropDownValueModel
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter

internal class DeliverTimeItemBack : FromDropDownItemAdapter.FromDropDownOnItemBack{
    val listener:DeliverTimeClickListener

    constructor(listener: DeliverTimeClickListener)
    {
        this.listener = listener
    }

    override fun onItemBack(formDropDownValueModel: FormDropDownValueModel?, position: Int) {
        if (null == formDropDownValueModel)
        {
            return
        }

        listener.activity.selectOrderTimeItem = formDropDownValueModel
        listener.activity.tv_deliver_time?.setText(formDropDownValueModel.name)
        if(listener.activity.timePopupWindow != null){
            val timePopupWindow = listener.activity.timePopupWindow
            timePopupWindow?.dismiss()
        }

        // A null id is passed as the text "null", because toString runs on the nullable value; the
        // deliver group and both labels are force-unwrapped, so they must already be bound.
        listener.activity.onTimePopClicked(listener.activity.selectOrderTimeItem?.id.toString(),listener.activity.ll_group_deliver_time!!,listener.activity.tv_deliver_start_time!!,listener.activity.tv_deliver_end_time!!)
    }

}
