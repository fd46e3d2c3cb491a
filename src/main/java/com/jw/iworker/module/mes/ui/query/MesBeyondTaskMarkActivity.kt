/*
 * Lists the remark records of one task bill, whose id arrives in the bill_id intent extra.
 * initData shows a loading dialog and requests page 1. initEvent builds the recycler view and
 * wires refresh and load-more, and both go through getData_2 using the shared page counter. Each
 * request uses fixed object and view keys and filters on bill_id equal to the passed id.
 */
package com.jw.iworker.module.mes.ui.query

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesBeyondTaskMarkAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_base_common_list.*

import org.json.JSONArray
import org.json.JSONObject

class MesBeyondTaskMarkActivity : BaseActivity() {

    /**
     * Created in initRecyclerView and filled in place by getData_2's success handler.
     */
    var data: MutableList<ToolsListBaseBean>? = null
    //适配器
    var mAdapter: MesBeyondTaskMarkAdapter? = null
    /**
     * 1-based page. Load-more increments it, refresh resets it to 1, and a failed later page
     * decrements it.
     */
    var page = 1

    override fun initView() {
        setText("生产任务备注列表")
        setLeftDefault()
    }

    override fun initData() {
        // Both callbacks of getData_2 dismiss this dialog.
        loading = PromptManager.showMaterialLoadView(this, "加载中...")
        getData_2()
    }

    /**
     *  网络请求
     */
    fun getData_2() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        val company_id = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        params["company_id"] = company_id
        // No page_size is sent, yet the success handler enables load-more only when exactly 10
        // rows come back.
        params["start_index"] = page
        params["object_key"] = "bill_mes_work"
        params["root_view_key"] = "qmdjqsdg"
        params["view_key"] = "qmdjqsdg"

        // other_params is a JSON array of filter objects; this one holds a single condition that
        // the bill_id field is "eq" to the extra, with the key name filed used as written.
        val otherParmas = JSONArray()
        val otherParmasValue = JSONObject()
        otherParmasValue.put("value", intent.getStringExtra("bill_id"))
        otherParmasValue.put("where", "eq")
        otherParmasValue.put("filed", "bill_id")
        otherParmas.put(otherParmasValue)
        params["other_params"] = otherParmas
        ToolsListModel.getInstance().getListData(params, object : HttpResponseListener<List<ToolsListBaseBean?>> {
            override fun onSuccess(t: List<ToolsListBaseBean?>?) {
                PromptManager.dismissDialog(loading)
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadmore()
                // A page of 10 keeps load-more on, and any other count turns it off; a null result
                // throws.
                refresh_layout.setEnableLoadmore(t!!.size == 10)
                if (page == 1) {
                    // Page 1 clears the list, so a refresh replaces the rows instead of appending.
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
                // Only later pages roll back; page 1 stays at 1.
                if (page > 1) {
                    page--
                }
            }
        })
    }

    override fun initEvent() {
        initRecyclerView(R.layout.item_beyondtask_mark)
    }

    override fun initRecyclerView(check_abnormal_item_layout: Int) {
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        data = ArrayList()
        mAdapter = MesBeyondTaskMarkAdapter(check_abnormal_item_layout, data!!)
        refresh_layout.setOnLoadmoreListener(OnLoadmoreListener {
            page++
            getData_2()
        })
        refresh_layout.setOnRefreshListener(OnRefreshListener {
            page = 1
            getData_2()
        })

        recyclerview.adapter = mAdapter
    }

    override fun getActivityTag(): Int {
        return R.integer.MesBeyondTaskMarkActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_base_common_list
    }
}
