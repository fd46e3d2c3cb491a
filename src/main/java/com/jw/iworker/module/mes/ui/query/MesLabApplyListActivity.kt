/*
 * Lists MES lab inspection applications in one of four modes, chosen from the object_key extra.
 * The mode picks the row layout, the fields shown, and the type handed to both the adapter and the
 * detail page. initEvent installs search and the RecyclerView, and initData loads the first page.
 * Every reload goes through getData with listDataFinished, whether it comes from pull-to-refresh,
 * load-more, search or a FromRefreshEvent on EventBus. That callback refreshes the adapter on
 * success and dismisses the loading dialog in every case.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesLabApplyListAdapter
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

class MesLabApplyListActivity : BaseMesListActivity() {
    var mAdapter: MesLabApplyListAdapter? = null
    /**
     * Stays 0 until initView assigns one of the four type constants.
     */
    private var mApplyType = 0


    /**
     * apply_type lives in the companion, so every instance shares it and the last activity to run
     * initView sets it. initView must run before initEvent and getShowAttributeKey, which both
     * branch on this instance's own copy, mApplyType.
     */
    companion object {
        var apply_type = 0
        val TYPE_START_WORK = 1
        val TYPE_REPORT_WORK = 2
        val TYPE_PROCESSING = 3
        val TYPE_FINISH_WORK = 4
    }

    override fun getActivityTag(): Int {
        return R.integer.MesLabApplyListActivity
    }

    override fun initView() {
        super.initView()
        val object_key = intent.getStringExtra("object_key")
        // For example, "bill_mes_rc_jobreport" gives TYPE_REPORT_WORK (2); any other key,
        // including a missing extra, falls through to TYPE_PROCESSING (3).
        mApplyType = when (object_key) {
            "bill_mes_rc_jobbill" -> {
                TYPE_START_WORK
            }
            "bill_mes_rc_jobreport" -> {
                TYPE_REPORT_WORK
            }
            "bill_mes_rc_complete" -> {
                TYPE_FINISH_WORK
            }
            else -> TYPE_PROCESSING
        }
        apply_type = mApplyType
    }

    /**
     *  刷新列表的接收器
     */
    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        // Only events with isRefresh set cause a reload, and page is reset to 1 so that the first
        // page is fetched again.
        if (event.isRefresh) {
            page = 1
            getData(listDataFinished)
        }
    }

    override fun isUseEventBus(): Boolean {
        return true
    }


    var listDataFinished: BaseMesListActivity.OnNetDataFinished = object : BaseMesListActivity.OnNetDataFinished {
        override fun onNetFinished(isSuccess: Boolean) {
            // The null check covers loads that finish before initRecyclerView has created the
            // adapter.
            if (isSuccess && null != mAdapter) {
                mAdapter!!.notifyDataSetChanged()
            }
            // The loading dialog is dismissed whether or not the load succeeded.
            PromptManager.dismissDialog(loading)
        }
    };

    override fun getShowAttributeKey(): List<String>? {
        return mutableListOf<String>().apply {
            add("sku_no")
            add("sku_name")
            // Processing mode shows seven fields. The other modes share nine, then start work adds
            // status_name (10 in all), report work adds two (11), and finish work adds none (9).
            if (mApplyType == TYPE_PROCESSING) {
                add("operate_date")
                add("apply_bill_no")
                add("usually_unit")//默认单位
                add("usually_qty")//默认数量
                add("inspection_type")
            } else {
                add("rc_no")
                add("product_detail")
                add("order_no")
                add("wp_name")//工序
                add("wc_name")//工作中心
                add("dept_name")//部门
                add("uqty")
                if (mApplyType == TYPE_START_WORK) {
                    add("status_name")
                } else if (mApplyType == TYPE_REPORT_WORK) {
                    add("operate_date")
                    add("emp_name")//操作人
                }

            }
        }
    }

    private fun openSearchConfig() {
        // One search label, mapped to rc_no; submitting a search restarts at page 1 and reloads.
        val map = mutableMapOf("流转卡号" to "rc_no")
        initSearchView(map) {
            page = 1
            getData(listDataFinished)
        }
    }

    override fun todoSearch(search: String) {
        val test = findViewById<EditText>(R.id.job_bill_search_content_tv)
        // The given text is placed in the search box, then the list reloads from page 1.
        test.setText(search)
        page = 1
        getData(listDataFinished)
    }

    override fun initEvent() {
        super.initEvent()
        openSearchConfig()
        //根据开工，报工来切换界面
        when (mApplyType) {
            // Each mode gets its own row layout, and any unmatched value uses the processing
            // layout.
            TYPE_START_WORK -> {
                initRecyclerView(R.layout.item_mes_lab_start_work_apply_list)
            }
            TYPE_REPORT_WORK -> {
                initRecyclerView(R.layout.item_mes_lab_report_work_apply_list)
            }
            TYPE_FINISH_WORK -> {
                initRecyclerView(R.layout.item_mes_lab_finish_work_apply_list)
            }
            else -> {
                initRecyclerView(R.layout.item_mes_lab_processing_apply_list)
            }
        }
    }

    override fun initRecyclerView(layoutResID: Int) {
        // The adapter receives the base class's data list and the current mode; getData() is
        // force-unwrapped, so that list must already exist.
        mAdapter = MesLabApplyListAdapter(layoutResID, getData()!!)
        mAdapter?.type = mApplyType
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadmoreListener {
            // Load-more advances one page, while pull-to-refresh below restarts at page 1; both
            // report back to listDataFinished.
            page += 1
            getData(listDataFinished)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            getData(listDataFinished)
        }
        mAdapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rl_more_label) {
                MesShowCustomHelper.get().showDialog(
                    this@MesLabApplyListActivity,
                    view,
                    JSON.parseObject(getData()!![position].initial_data)
                )
            } else {
                val intent = Intent(this@MesLabApplyListActivity, MesLabApplyCreatedActivity::class.java)
                intent.putExtra("object_key", "bill_mes_lab_inspec_apply")
                intent.putExtra("view_key", "sfkjkvee")
                intent.putExtra("id", getData()!![position].id)
                intent.putExtra("apply_type", mApplyType)
                startActivity(intent)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Runs the first load after the base class has initialized its data.
        getData(listDataFinished)
    }
}
