/*
 * Shows a paged list of lab result rows fetched through getData, with listDataFinished as the
 * shared callback that refreshes the adapter and closes the loading dialog. Every path that
 * restarts the list sets page to 1 first: the search box, typed search, pull-to-refresh, and a
 * FromRefreshEvent with isRefresh set. Load-more instead increments page, so getData reads
 * whatever page value is current at call time. initEvent wires search and the list, and initData
 * starts the first fetch. A row child click either shows a custom dialog for the row's
 * initial_data or opens a template detail screen.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesLabResultListAdapter
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import java.util.LinkedHashMap

class MesLayResultListActivity : BaseMesListActivity() {
    override fun getShowAttributeKey(): List<String> {
        val data = ArrayList<String>()
        data.add("bill_date")
        data.add("rc_no")
        data.add("sku_no")
        data.add("sku_name")
        data.add("product_detail")
        data.add("wp_name")
        data.add("wc_name")
        data.add("uqty")
        data.add("bill_status_name")
        data.add("laboratory_name")
        data.add("inspec_type_name")
        return data
    }

    /**
     * Registers one search field for "rc_no". The callback ignores its view argument and reloads
     * from page 1.
     */
    private fun openSearchConfig() {
        val map = LinkedHashMap<String, String>()
        map.put("流转卡号", "rc_no")
        initSearchView(map) { v ->
            page = 1
            getData(listDataFinished)
        }
    }

    /**
     * Copies the given text into the search box, then reloads from page 1.
     */
    override fun todoSearch(search: String) {
        findViewById<EditText>(R.id.job_bill_search_content_tv).setText(search)
        page = 1
        getData(listDataFinished)
    }

    /**
     * After a failed fetch the adapter is not notified, but the loading dialog is dismissed in
     * both cases.
     */
    var listDataFinished = object : OnNetDataFinished {
        override fun onNetFinished(isSuccess: Boolean) {
            if (isSuccess) {
                mAdapter?.notifyDataSetChanged()
            }
            PromptManager.dismissDialog(loading)
        }

    }

    override fun initEvent() {
        super.initEvent()
        openSearchConfig()
        initRecyclerView(R.layout.item_lay_result)
    }

    /**
     * Stays null until initRecyclerView runs. listDataFinished uses a safe call, so a fetch that
     * finishes earlier only dismisses the dialog.
     */
    var mAdapter: MesLabResultListAdapter? = null
    override fun initRecyclerView(layoutResID: Int) {
        // data!! throws if the inherited list is still null.
        mAdapter = MesLabResultListAdapter(layoutResID, data!!)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        // Each load-more adds one to page. Starting from page 1, two load-mores request page 3.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadmoreListener(OnLoadmoreListener { refreshlayout ->
            page++
            getData(listDataFinished)
        })
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(OnRefreshListener { refreshlayout ->
            page = 1
            getData(listDataFinished)
        })
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // The same index i reads data directly in both branches.
                if (view.id == R.id.rl_more_label) {
                    MesShowCustomHelper.get().showDialog(
                        this@MesLayResultListActivity,
                        view,
                        JSON.parseObject(data!![i].initial_data)
                    )
                } else {
                    val intent =
                        Intent(this@MesLayResultListActivity, ToolsAllTemplateDetailActivity::class.java)
                    intent.putExtra("object_key", "bill_mes_lab_inspec")
                    intent.putExtra("root_view_key", "sgtojpay")
                    // id is converted to Long for data_id, and detail_item carries the whole row.
                    intent.putExtra("data_id", data!![i].id.toLong())
                    intent.putExtra("detail_item", data!![i])
                    startActivity(intent)
                }

            }

        })
    }

    override fun initData() {
        super.initData()
        getData(listDataFinished)
    }

    /**
     * isUseEventBus returns true to opt this screen into EventBus delivery. Events with isRefresh
     * false are ignored.
     */
    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        if (event.isRefresh) {
            page = 1
            getData(listDataFinished)
        }
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun getActivityTag(): Int {
        return R.integer.MesLayResultListActivity
    }
}
