/*
 * Adjusts the inherited tools list: new filter results first clear otherParams, and a non-null
 * template show_name goes to setText after the base item setup.
 */
package com.jw.iworker.module.homepage.ui.report

import android.content.Intent

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity

class ReportListDetailActivity : ToolsListActivity() {

    override fun setFilterParamsAndRefresh(data: Intent) {
        val params = data.getSerializableExtra("tools_intent_filter_data") as List<ToolsFilterParamsBean?>
        // An empty filter list leaves otherParams intact, and the superclass still applies the
        // data either way.
        if (!params.isNullOrEmpty()) {
            // 有新的筛选条件时清空之前的其他参数
            otherParams.clear()
        }
        super.setFilterParamsAndRefresh(data)
    }



    override fun initValidItemViews() {
        super.initValidItemViews()
        if (templateBean.show_name != null) {
            setText(templateBean.show_name)
        }
    }
}
