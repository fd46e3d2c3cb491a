/*
 * Shows camera devices in a two-column grid and opens a player screen for the tapped device.
 * initView reads the title and query keys from the launching intent. initRecyclerView creates the
 * shared data list and the adapter, and loadData fills that list in place from ToolsListModel.
 * data and adapter are dereferenced with !! in the response callback, so they must exist before a
 * response arrives. Pull-to-refresh repeats the same request; load-more is turned off because one
 * request asks for up to 999 rows.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.commons.URLConstants
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceCameraAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_base_common_list.*

class MesDeviceCameraListActivity : BaseActivity() {
    // Shared by reference with the adapter, so loadData clears and refills this list instead of
    // assigning a new one.
    var data: MutableList<ToolsListBaseBean>? = null
    var adapter: MesDeviceCameraAdapter? = null

    // Filled from intent extras in initView, falling back to an empty string when an extra is
    // absent.
    var object_key = ""
    var view_key = ""
    var page = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_base_common_list
    }

    override fun getActivityTag(): Int {
        return R.integer.BaseMesListActivity
    }


    override fun initData() {
        // Stored in the inherited loading field so that both response callbacks can dismiss it.
        loading = PromptManager.showMaterialLoadView(this, "加载中...")
        loadData()
    }

    override fun initEvent() {
        initRecyclerView(R.layout.item_device_camera_list)
    }

    override fun initView() {
        setText(intent.getStringExtra("tools_title"))
        setLeftDefault()
        view_key = intent.getStringExtra("root_view_key") ?: ""
        object_key = intent.getStringExtra("object_key") ?: ""
    }

    override fun initRecyclerView(layoutResID: Int) {
        data = mutableListOf()
        // Two cells per row.
        recyclerview.layoutManager = GridLayoutManager(this,2)
        adapter = MesDeviceCameraAdapter(layoutResID, data!!)
        recyclerview.adapter = adapter
        adapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Each item's initial_data is parsed as JSON to get the device id for the URL and
                // install_position for the player title.
                val device = JSONObject.parseObject(data!![position].initial_data)
                val intent = Intent(this@MesDeviceCameraListActivity, MesCameraPlayerActivity::class.java)
                // For example, device id 7 and company id 3 give the server IP followed by
                // /outside/players?id=7&company_id=3.
                intent.putExtra("url", "${URLConstants.getIP()}/outside/players?id=${device.getString("id")}&company_id=${UserUtils.getCompanyId()}")
                intent.putExtra("tools_title",device.getString("install_position"))
                startActivity(intent)
            }
        }
        // Binding first gives the adapter its RecyclerView, which it needs to inflate the
        // empty-view layout set on the next line.
        adapter!!.bindToRecyclerView(recyclerview)
        //默认列表界面View
        adapter!!.setEmptyView(R.layout.list_mes_status_empty_page)
        // Everything arrives in one request, so only pull-to-refresh is enabled.
        refresh_layout.setEnableLoadmore(false)
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }

    fun  loadData(){
        val params:MutableMap<String,Any> = mutableMapOf()
        // Company id comes from preferences, defaulting to 0L when none is stored.
        val companyId: Any = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        params["company_id"]  = companyId
        // A single page of 999 rows starting at index 1, so items beyond the 999th are not shown.
        params["start_index"] = 1
        params["page_size"] = 999
        params["object_key"] = object_key
        params["root_view_key"] = view_key
        // The same view key is sent as both root_view_key and view_key.
        params["view_key"] = view_key
        ToolsListModel.getInstance().getListData(params, object : HttpResponseListener<List<ToolsListBaseBean>> {
            override fun onSuccess(t: List<ToolsListBaseBean>) {
                PromptManager.dismissDialog(loading)
                // Both indicators are finished whether the call came from initData or from a pull.
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadmore()
                // Clearing before refilling makes a refresh replace the rows rather than append to
                // them; an empty result leaves the empty view showing.
                data!!.clear()
                for (ele in t) {
                    data!!.add(ele)
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun onFailure(exception: HttpResponseException) {
                PromptManager.dismissDialog(loading)
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadmore()
                // On failure the previous rows stay in place and only a network-error toast is
                // shown.
                ToastUtils.showNetErrorToast()
            }
        })
    }
}
