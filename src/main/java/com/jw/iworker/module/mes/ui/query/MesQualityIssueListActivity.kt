/*
 * Shows a paged list of quality issues with an rc_no search box and a button that opens the create
 * screen for object_key. Search, pull-to-refresh and a FromRefreshEvent with isRefresh set all
 * reset to page 1 and call getData with listDataFinished, while load-more only increments page.
 * listDataFinished redraws the adapter on success and dismisses the loading dialog either way.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper
import com.jw.iworker.module.mes.ui.query.adapter.MesQualityIssueListAdapter
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

class MesQualityIssueListActivity : BaseMesListActivity() {
    /**
     * Null until initRecyclerView runs; listDataFinished checks for null, so a load that finishes
     * earlier only dismisses the dialog.
     */
    var mAdapter: MesQualityIssueListAdapter? = null

    override fun initData() {
        super.initData()
        getData(listDataFinished)
    }

    override fun getShowAttributeKey(): MutableList<String> {
        return mutableListOf("bill_date","bill_no","test_type","attribute_level","quality_assessment","reason","bill_status_name")
    }
    override fun todoSearch(search: String) {
        findViewById<EditText>(R.id.job_bill_search_content_tv).setText(search)
        setPage(1)
        getData(listDataFinished)
    }

    override fun initEvent() {
        super.initEvent()
        openSearchConfig()
        initRecyclerView(R.layout.item_quality_issue)
        setRightImageRes(R.drawable.new_select, View.OnClickListener {
            val intent = Intent()
            // ToolsHelper picks the create screen from object_key, which is also forwarded as an
            // extra.
            intent.setClass(this, ToolsHelper.getToolsCreateClass(object_key))
            intent.putExtra("object_key", object_key)
            startActivity(intent)
        })
    }

    override fun initRecyclerView(layoutResID: Int) {
        mAdapter = MesQualityIssueListAdapter(layoutResID, data!!)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadmoreListener {
            // Load-more advances page without resetting it, so the next getData call asks for the
            // following page.
            page++
            getData(listDataFinished)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            setPage(1)
            getData(listDataFinished)
        }
        // Any child click opens the detail for the row's id under object_key; position indexes
        // data, the list the adapter was built on.
        mAdapter!!.setOnItemChildClickListener({ adapter, view, position ->
            ToolsHelper.jumpToolsErpDetail(this@MesQualityIssueListActivity,data!![position].id.toLong(),object_key)
        })
    }


    private fun openSearchConfig() {
        val searchConfig = LinkedHashMap<String, String>()
        searchConfig.put("流转卡", "rc_no")
        initSearchView(searchConfig, View.OnClickListener {
            setPage(1)
            getData(listDataFinished)
        })
    }
    var listDataFinished: OnNetDataFinished = object : OnNetDataFinished {
        override fun onNetFinished(isSuccess: Boolean) {
            var adapter = mAdapter
            // On failure the list is not redrawn.
            if (isSuccess&&adapter!=null) {
                adapter.notifyDataSetChanged();
            }
            PromptManager.dismissDialog(loading)
        }
    }
    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        // Events with isRefresh false are ignored; this subscriber receives events because
        // isUseEventBus returns true.
        if (event.isRefresh) {
            setPage(1)
            getData(listDataFinished)
        }
    }
    override fun isUseEventBus(): Boolean {
        return true
    }
}
