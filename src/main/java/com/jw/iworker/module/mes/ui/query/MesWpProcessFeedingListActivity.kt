/*
 * Shows a paged, searchable list of process feeding records. Each fetch builds a request map from
 * preferences and the launching intent's extras, lets the base class add its filters, and asks
 * ToolsListModel for a page of ten. Results replace the shared data list on page 1 and are
 * appended on later pages. The inherited page counter is shared by search, pull-to-refresh,
 * load-more and FromRefreshEvent, so each of these sets or bumps page before calling getData_2.
 * Tapping a row opens a create or detail screen depending on root_view_key, while the more label
 * opens a dialog of the row's JSON.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.module.mes.ui.query.adapter.WpProcessFeedListAdapter
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.Subscribe

class MesWpProcessFeedingListActivity : BaseMesListActivity() {

    /**
     * Created in initRecyclerView and dereferenced with !! in getData_2, so initRecyclerView has
     * to run before any response is handled.
     */
    private var mAdapter: WpProcessFeedListAdapter? = null

    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun initEvent() {
        super.initEvent()
        // The search button's listener resets page to 1, so a new query always starts from the
        // first page.
        openSearchConfig()
        initRecyclerView(R.layout.item_process_feeding_list)
    }

    private fun openSearchConfig() {
        // The LinkedHashMap keeps insertion order; the single entry maps the shown search label to
        // the rc_bill_no field.
        val searchConfigHashMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        searchConfigHashMap["流转卡"] = "rc_bill_no"
        initSearchView(searchConfigHashMap,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    page = 1
                    getData_2()
                }
            })
    }

    override fun initRecyclerView(layoutResID: Int) {
        // A fresh list goes into the inherited data field and is handed to the adapter, so the
        // clear and add calls on data are what the adapter shows after notifyDataSetChanged.
        data = ArrayList()
        mAdapter = WpProcessFeedListAdapter(layoutResID, data)

        val recyclerView: RecyclerView = findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        if (null != mAdapter) {
            mAdapter!!.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View, position: Int) {
                    // The more-label tap parses the row's initial_data into JSON for the dialog;
                    // any other child view tap navigates instead.
                    if (view.id == R.id.rl_more_label) {
                        val commonShowCustomHelper: MesShowCustomHelper = MesShowCustomHelper.get()
                        val initData: JSONObject
                        initData = JSON.parseObject(data!![position].initial_data)
                        commonShowCustomHelper.showDialog(this@MesWpProcessFeedingListActivity, view,
                            initData)
                    } else {
                        val bean: ToolsListBaseBean = data!![position]
                        // When the launching intent's root_view_key equals this literal, the
                        // create screen opens; any other value, including a missing extra, opens
                        // the detail screen. Both receive the raw initial_data string.
                        if (intent.getStringExtra("root_view_key") == "pxmqvnuh") {
                            val intent: Intent = Intent(
                                this@MesWpProcessFeedingListActivity, MesWpProcessFeedingCreatedActivity::class.java)
                            intent.putExtra("initial_data", bean.initial_data)
                            startActivity(intent)
                        } else {
                            val intent: Intent = Intent(this@MesWpProcessFeedingListActivity, MesWpProcessFeedingDetailActivity::class.java)
                            intent.putExtra("initial_data", bean.initial_data)
                            startActivity(intent)
                        }
                    }
                }
            })
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh restarts at page 1, so onSuccess clears data before adding the
                // new rows.
                page = 1
                getData_2()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more bumps page before fetching, and onFailure steps it back so a retry
                // asks for the same page: page 2 fails, page returns to 1.
                ++page
                getData_2()
            }
        })
        recyclerView.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        // Runs the first fetch after the base class has finished its own data setup.
        getData_2()
    }

    /**
     * Field keys handed to the base list activity in this order.
     */
    override fun getShowAttributeKey(): MutableList<String> {
        val showAttributeKey: MutableList<String> = ArrayList()
        showAttributeKey.add("rc_bill_no")
        showAttributeKey.add("sku_no")
        showAttributeKey.add("sku_name")
        showAttributeKey.add("product_detail")
        showAttributeKey.add("dept_name")
        showAttributeKey.add("order_no")
        showAttributeKey.add("wp_name")
        showAttributeKey.add("batching_uqty")
        showAttributeKey.add("status_name")
        return showAttributeKey
    }

    override fun todoSearch(search: String) {
        // The text is written into the search field first, then page resets to 1 and the list
        // reloads from the start.
        findViewById<EditText>(R.id.job_bill_search_content_tv).setText(search)
        page = 1
        getData_2()
    }

    fun getData_2() {
        val params = getParams_2()
        // Base-class filters are added to the same map after the fixed paging and view keys, so
        // they can add to or overwrite those entries.
        initFilterParams(params)
        ToolsListModel.getInstance().getListData(params, object : HttpResponseListener<List<ToolsListBaseBean>> {
            override fun onSuccess(response: List<ToolsListBaseBean>?) {
                PromptManager.dismissDialog(loading)
                // Page 1 replaces the list; any later page appends to it.
                if (page == 1) {
                    data!!.clear()
                }
                // A null response on success throws here through !!.
                for (bean in response!!) {
                    data!!.add(bean)
                }
                // A page shorter than page_size 10 counts as the last one and turns load-more off.
                // For example, 7 rows turn it off, while exactly 10 keep it on, so an empty next
                // page can still be requested.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore(if (response.size < 10) false else true)
                // Both finish calls run no matter which gesture started the fetch.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadmore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onFailure(e: HttpResponseException) {
                // Page is never stepped below 1, so a failed first-page load keeps page at 1.
                if (page > 1) {
                    --page
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadmore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                ToastUtils.showNetErrorToast()
            }
        })
    }

    private fun getParams_2(): LinkedHashMap<String, Any> {
        val map: LinkedHashMap<String, Any> = LinkedHashMap()
        // Company id comes from preferences and defaults to 0L when unset.
        val companyId: Any = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        map["company_id"] = companyId
        // start_index carries the 1-based page number itself. It is paired with a fixed page_size
        // of 10, which onSuccess also uses to detect the last page.
        map["start_index"] = page
        map["page_size"] = 10
        val code: String? = intent.getStringExtra("object_key")
        // The object_key and root_view_key extras must be present, because a missing one throws
        // through !!.
        map["object_key"] = code!!
        val menuId: String? = intent.getStringExtra("root_view_key")
        map["root_view_key"] = menuId!!
        // view_key is filled from the root_view_key extra as well, so both entries carry the same
        // value.
        val flowObjectId: String? = intent.getStringExtra("root_view_key")
        map["view_key"] = flowObjectId!!
        val keywordIsDetail = 0
        map["keyword_is_detail"] = keywordIsDetail
        return map
    }


    /**
     * The subscription is active because isUseEventBus returns true. An event with isRefresh set
     * reloads from page 1; any other event is ignored.
     */
    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        if (event.isRefresh) {
            page = 1
            getData_2()
        }
    }

    override fun getActivityTag(): Int {
        return R.integer.MesWpentryProcessFeeding
    }
}
