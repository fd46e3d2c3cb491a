/*
 * Callbacks for a report view: form configuration arrives as NewReportBean items and form list
 * data as a JSONObject, each with a parameterless error counterpart.
 */
package com.jw.iworker.module.homepage.ui.view

import com.alibaba.fastjson.JSONObject
import com.jw.iworker.module.base.baseInterface.IView
import com.jw.iworker.module.homepage.ui.bean.NewReportBean

interface NewReportView : IView {
    fun getFromConfigError()

    fun getFromListDataSuccess(obj: JSONObject)

    fun getFromListDataError()

    fun getFromConfigSuccess(arr: List<NewReportBean>)
}
