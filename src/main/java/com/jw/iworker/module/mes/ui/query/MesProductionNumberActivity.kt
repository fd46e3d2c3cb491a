/*
 * Shows a paged, pull-to-refresh list of records fetched through ToolsListModel for the object key
 * mes_workshop_production_person_record. The list field backs the adapter: getData fills it in
 * place and then notifies the adapter, so both must keep the same instance. The page counter is
 * shared by the refresh, load-more and failure paths. A refresh resets it to 1, load-more raises
 * it before requesting, and a failed request undoes that raise. Each response, good or failed,
 * dismisses the loading dialog and ends both refresh and load-more animations.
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
import com.jw.iworker.module.mes.ui.query.adapter.MesProductionNumberAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MesProductionNumberActivity : BaseActivity() {
    var mAdapter: MesProductionNumberAdapter? = null
    /**
     * The adapter holds this same object, so it is cleared and appended to rather than reassigned
     * after setup.
     */
    var list: MutableList<ToolsListBaseBean>? = null

    /**
     * One-based page sent as start_index; page 1 on success replaces the shown rows instead of
     * appending.
     */
    var page = 1

    override fun initEvent() {
        initRecyclerView(R.layout.item_production_number)
    }

    override fun initView() {
        setText(intent.getStringExtra("title"))
        setLeftDefault()
    }

    override fun initRecyclerView(layoutResId: Int) {
        // Built before the adapter so the adapter is given this exact instance.
        list= mutableListOf()
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        val smartRefresh = findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        recyclerview.layoutManager=LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        mAdapter=MesProductionNumberAdapter(layoutResId,list!!)
        smartRefresh.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                getData()
            }
        })
        smartRefresh.setOnLoadmoreListener(object : OnLoadmoreListener{
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Raised before the request; if page 3 fails, onFailure returns it to 2 so the
                // next load-more asks for page 3 again.
                page += 1
                getData()
            }
        })
        recyclerview.adapter=mAdapter
    }

    override fun initData() {
        loading = PromptManager.showMaterialLoadView(this, "加载中...")
        getData()

    }
    private fun getData() {
        val params= mutableMapOf<String,Any>()
        params["company_id"]=PreferencesUtils.getPreferenceValue("iworker.company_id",0L)
        params["start_index"]=page
        params["object_key"]="mes_workshop_production_person_record"
        params["root_view_key"]="qhxezahc"
        ToolsListModel.getInstance().getListData(params,object :HttpResponseListener<List<ToolsListBaseBean>>{
            override fun onSuccess(info: List<ToolsListBaseBean>?) {
                PromptManager.dismissDialog(loading)
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadmore()
                // Only a first-page result replaces the rows; page 2 adds its items after those of
                // page 1.
                if (page == 1) {
                    list!!.clear()
                }
                info!!.forEach {
                    list!!.add(it)
                }
                mAdapter?.notifyDataSetChanged()
            }

            override fun onFailure(e: HttpResponseException?) {
                PromptManager.dismissDialog(loading)
                // Stops at 1, so a failed first load leaves page at 1.
                if (page > 1) page -= 1
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadmore()
            }
        })
    }

    override fun getActivityTag(): Int {
        return R.integer.MesProductionNumberActivity
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_base_common_list
    }
}
