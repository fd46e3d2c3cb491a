/*
 * Declares the screen callbacks the stamp flow uses: showing and hiding progress, the template
 * query results (default user, user list, templates) and send confirmation.
 */
package com.jw.iworker.module.erpStamp.view

import com.jw.iworker.module.base.baseInterface.IView
import com.jw.iworker.module.erpStamp.bean.StampModel
import com.jw.iworker.module.erpStamp.bean.StampUser

interface ErpStampView : IView {
    fun showProgress()
    fun hideProgress()
    fun onGetDefaultUser(user:StampUser)
    fun onGetImUserSuccess(users:List<StampUser>)
    fun onGetStampModel(models:List<StampModel>)
    fun onSendSuccess()
}
