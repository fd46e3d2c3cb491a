/*
 * Shows a paged list of devices due for regular checks, searchable by number. The adapter is built
 * over the list returned by getData(); every load only calls notifyDataSetChanged through
 * listDataFinished and never hands the adapter a new list. Refresh, search and incoming
 * FromRefreshEvents all reset to page 1, while load-more advances the page before fetching.
 * Tapping an item child opens MesDeviceRegularCheckCreatedActivity for that row's id.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceRegularCheckAdapter
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.ArrayList
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe

class MesDeviceRegularCheckListActivity:BaseMesListActivity() {
    override fun getActivityTag(): Int {
        return R.integer.MesDeviceRegularCheckListActivity
    }
    //初始化适配器
    var mAdapter: MesDeviceRegularCheckAdapter? = null

    /**
     * Attribute keys each list row displays, kept in this order.
     */
    override fun getShowAttributeKey(): List<String>? {
        var list: MutableList<String> = ArrayList()
        list.add("number")
        list.add("name")
        list.add("model")
        list.add("beginusedate")
        list.add("settingplace")
        list.add("dept_name")
        list.add("wc_name")
        list.add("status_name")
        list.add("point_check_time")
        return list
    }

    private fun openSearchConfig() {
        // Maps the visible search label to the field it filters; only the number field is offered.
        var map: MutableMap<String, String> = LinkedHashMap()
        map.put("编号", "number")
        initSearchView(map){
            setPage(1)
            getData(listDataFinished)
        }
    }
    //传递过来的搜索
    override fun todoSearch(search: String){
        // Fills the search box with the passed text, then reloads from the first page.
        findViewById<EditText>(R.id.job_bill_search_content_tv).setText(search)
        setPage(1)
        getData(listDataFinished)
    }

    override  fun initEvent() {
        super.initEvent()
        // Search setup runs before the list is built; both depend on the base initEvent having run
        // first.
        openSearchConfig()
        initRecyclerView(R.layout.item_device_check)
    }

    override fun initRecyclerView(layoutResID: Int) {
        // getData() must already be non-null here or the !! throws.
        mAdapter = MesDeviceRegularCheckAdapter(layoutResID, getData()!!)

        //初始化 RecyclerView
        findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this, OrientationHelper.VERTICAL, false))
        findViewById<RecyclerView>(R.id.recyclerview).setAdapter(mAdapter)

        //加载更多
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadmoreListener {
            // Page is advanced before the fetch, so the request asks for the next page.
            setPage(getPage()+1)
            getData(listDataFinished);
        };
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            setPage(1)
            getData(listDataFinished);
        };

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            var intent:Intent = Intent(this,MesDeviceRegularCheckCreatedActivity::class.java)
            intent.putExtra("object_key","bill_mes_device_maintenance_plan")
            // position indexes the same list the adapter shows, so both must stay in step.
            intent.putExtra("id",getData()!![position].id)
            startActivity(intent)
        }
    }

    override fun initData(){
        super.initData()
        getData(listDataFinished)
    }

    /**
     * Shared completion callback for every load path. The redraw is skipped on failure or before
     * the adapter exists, but the loading dialog is dismissed either way.
     */
    var listDataFinished: OnNetDataFinished = object : OnNetDataFinished {
        override fun onNetFinished(isSuccess: Boolean) {
            if (isSuccess && mAdapter != null) {
                mAdapter!!.notifyDataSetChanged();
            }
            PromptManager.dismissDialog(loading)
        }
    }

    override fun isUseEventBus(): Boolean {
        // Returning true opts this screen into EventBus, which onEvent needs in order to receive
        // events.
        return true
    }

    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        // Only events flagged as refresh reload the list; a saved check record posts one with
        // true.
        if (event.isRefresh) {
            setPage(1)
            getData(listDataFinished);
        }
    }
}
