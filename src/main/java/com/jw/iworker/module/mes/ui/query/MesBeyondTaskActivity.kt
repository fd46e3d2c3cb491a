/*
 * Shows a paged task list with a bill-number search, pull-to-refresh and load-more, and every one
 * of these reloads through getData_2. initEvent sets up the search bar and the recycler view, and
 * initData then asks for the first page. The page counter and the data list are shared state: page
 * 1 replaces the list, later pages append to it, and a failed later page steps the counter back.
 * Tapping a row's child view either opens a detail dialog or, when the row's note is "有", opens
 * MesBeyondTaskMarkActivity for that row's id.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.module.mes.ui.query.adapter.MesBeyondTaskAdapter
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_mes_common_list.*

class MesBeyondTaskActivity : BaseMesListActivity() {

    /**
     * 适配器
     */
    var mAdapter: MesBeyondTaskAdapter? = null

    /**
     * 打开搜索栏 初始化配置
     */
    private fun openSearchConfig() {
        // LinkedHashMap keeps the entries in insertion order; the shown label maps to the request
        // field key bill_no.
        val searchMap: MutableMap<String, String> = LinkedHashMap()
        searchMap["任务单号"] = "bill_no"
        initSearchView(searchMap, object : View.OnClickListener {
            override fun onClick(view: View) {
                // Resetting to page 1 makes the success handler clear data first, so a new search
                // replaces the old rows instead of appending to them.
                page = 1
                getData_2()
            }
        })
    }


    override fun initEvent() {
        super.initEvent()
        openSearchConfig()
        // This creates data and mAdapter; getData_2's success handler dereferences data with !!,
        // so this must run before any response arrives.
        initRecyclerView(R.layout.item_beyond_task)
    }

    override fun initRecyclerView(adapterLayoutId: Int) {
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        data = ArrayList<ToolsListBaseBean>()
        // The adapter is built over data; getData_2 fills that list in place and then calls
        // notifyDataSetChanged on mAdapter.
        mAdapter = MesBeyondTaskAdapter(adapterLayoutId, data!!)
        refresh_layout.setOnLoadmoreListener(OnLoadmoreListener {
            // The counter moves forward before the request; if the request fails, onFailure moves
            // it back so the next load-more asks for the same page again.
            page++
            getData_2()
        })
        refresh_layout.setOnRefreshListener(OnRefreshListener {
            page = 1
            getData_2()
        })
        // i indexes data, and the row's initial_data JSON string is parsed again on every click.
        mAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.rl_more_label -> {
                    MesShowCustomHelper.get().showDialog(this, view, JSON.parseObject(data!![i].initial_data))
                }
                else -> {
                    // A missing note makes getString return null, which fails the comparison, so
                    // the toast is shown.
                    if ("有" == JSON.parseObject(data!![i].initial_data).getString("note")) {
                        val intent = Intent(this@MesBeyondTaskActivity, MesBeyondTaskMarkActivity::class.java)
                        // The remarks screen reads this extra with getStringExtra and uses it as
                        // its bill_id filter.
                        intent.putExtra("bill_id", data!![i].id)
                        startActivity(intent)
                    } else {
                        ToastUtils.showLong("暂无备注")
                    }
                }
            }
        }

        recyclerview.adapter = mAdapter
    }


    override fun initData() {
        super.initData()
        getData_2()
    }

    override fun getShowAttributeKey(): MutableList<String> {
        val keyList: MutableList<String> = java.util.ArrayList()
        keyList.add("bill_no")
        keyList.add("sku_no")
        keyList.add("sku_name")
        keyList.add("product_detail")
        keyList.add("dept_name")
        keyList.add("uqty")
        keyList.add("exec_uqty")
        keyList.add("plan_start_time")
        keyList.add("plan_end_time")
        keyList.add("overtime_days")
        keyList.add("note")
        keyList.add("already_product_qty")
        keyList.add("subplusuqty")
        return keyList
    }

    // The search text is written into the search box, and the list reloads from page 1.
    override fun todoSearch(search: String) {
        job_bill_search_content_tv.setText(search)
        page = 1
        getData_2()
    }


    /**
     *  网络请求
     */
    fun getData_2() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        val company_id = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        params["company_id"] = company_id
        // start_index carries the 1-based page number, not a row offset; page_size is fixed at 10.
        params["start_index"] = page
        params["page_size"] = 10
        params["object_key"] = object_key
        // The same view_key is sent as both root_view_key and view_key.
        params["root_view_key"] = view_key
        params["view_key"] = view_key

        // 筛选条件
        initFilterParams(params)

        ToolsListModel.getInstance().getListData(params, object : HttpResponseListener<List<ToolsListBaseBean?>> {
            override fun onSuccess(t: List<ToolsListBaseBean?>?) {
                PromptManager.dismissDialog(loading)
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadmore()
                // Load-more stays enabled only after a full page. For example, 10 rows enables it
                // and 7 rows disables it, because a short page is taken as the last one. A null
                // result throws here.
                refresh_layout.setEnableLoadmore(t!!.size == 10)
                if (page == 1) {
                    data!!.clear()
                }
                for (dat in t) {
                    data!!.add(dat!!)
                }
                mAdapter?.notifyDataSetChanged()
            }

            override fun onFailure(exception: HttpResponseException?) {
                PromptManager.dismissDialog(loading)
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadmore()
                // Page 1 is never rolled back, so a failed refresh still leaves the counter at 1.
                if (page > 1) {
                    page--
                }
            }
        })
    }

    override fun getActivityTag(): Int {
        return R.integer.MesBeyondTaskActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_common_list
    }

}
