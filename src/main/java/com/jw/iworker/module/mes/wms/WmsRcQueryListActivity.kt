/*
 * Lists barcode records through BaseMesListPlusActivity, with one search field mapped to bill_no
 * and rows bound by WMesRcQueryListAdapter.
 */
package com.jw.iworker.module.mes.wms

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.wms.adpter.WMesRcQueryListAdapter

// Wms条码查询
class WmsRcQueryListActivity : BaseMesListPlusActivity<WMesRcQueryListAdapter>() {
    override fun initSearchKey(): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        map["条码号"] = "bill_no"
        return map
    }

    override fun initAdapter(): WMesRcQueryListAdapter {
        // The base class's data list is cast and shared with the adapter; it must be non-null here
        // or the !! throws.
        return WMesRcQueryListAdapter(initItemLayoutId(), data!! as MutableList<ToolsListBaseBean?>)
    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_rc_query
    }
}
