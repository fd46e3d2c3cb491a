/*
 * Lists production records, searchable by bill number. Tapping a child view of an item opens
 * MesProductionRecordDetailActivity with that record's id, its object key and the view key the
 * detail screen submits under, so the record can be viewed and its checks edited.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.query.adapter.MesProductionRecordListAdapter

/**
 * iWorker 业务 报表_生产记录详细列表
 */
class MesProductionRecordListActivity : BaseMesListPlusActivity<MesProductionRecordListAdapter>() {
    /**
     * A single search option that maps the shown label to the bill_no field.
     */
    override fun initSearchKey(): Map<String, String> = linkedMapOf(Pair("单据编号","bill_no"))

    override fun initAdapter(): MesProductionRecordListAdapter {
        val listAdapter = MesProductionRecordListAdapter(initItemLayoutId(), data!!)
        // position indexes the adapter's current data, whose items are cast to ToolsListBaseBean
        // to read the id.
        listAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val intent = Intent(this, MesProductionRecordDetailActivity::class.java)
            intent.putExtra("tools_title", "生产记录过程")
            intent.putExtra("object_key", object_key)
            // The same fixed key that the detail screen uses when it submits.
            intent.putExtra("root_view_key", "xrinudek")
            intent.putExtra("data_id", (listAdapter.data[position] as ToolsListBaseBean).id)
            startActivity(intent)
        }
        return listAdapter
    }

    override fun initItemLayoutId(): Int = R.layout.item_production_record

}
