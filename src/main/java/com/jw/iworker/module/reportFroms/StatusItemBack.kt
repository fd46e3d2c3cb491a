/*
 * Takes the pick from the status drop-down, stores it as selectStatusItem on MesFromActivity,
 * shows its name in tv_order_status and closes statusPopupWindow; unlike the time callbacks it
 * makes no further call, and a null pick is ignored.
 */
package com.jw.iworker.module.reportFroms

import com.jw.iworker.commonModule.form.model.FormDropDownValueModel
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter

/**
 * 订单状态
 */
internal class StatusItemBack : FromDropDownItemAdapter.FromDropDownOnItemBack{

    val listener:StatusClickListener

    constructor(listener: StatusClickListener)
    {
        this.listener = listener
    }

    override fun onItemBack(formDropDownValueModel: FormDropDownValueModel?, position: Int) {

        if (null == formDropDownValueModel)
        {
            return
        }

        listener.activity.selectStatusItem = formDropDownValueModel
        listener.activity.tv_order_status?.setText(formDropDownValueModel.name)


        if(listener.activity.statusPopupWindow != null){
            val timePopupWindow = listener.activity.statusPopupWindow
            timePopupWindow?.dismiss()
        }

    }

}
