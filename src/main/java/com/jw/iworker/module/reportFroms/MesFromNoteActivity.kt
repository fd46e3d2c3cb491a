/*
 * Lists the notes of one order or project. initView reads the keys, filter params and bill id from
 * the launching intent and puts a create button in the title bar that opens
 * MesNoteCreatedActivity; initEvent sets up the RecyclerView over data; initData fetches.
 * getListData sends getRequestParams through NetworkLayerApi.getHandlerSelectList and appends the
 * parsed MesNoteBean rows to data. A FromRefreshEvent with isRefresh set clears the list and
 * fetches again.
 */
package com.jw.iworker.module.reportFroms

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.reportFroms.adapter.MesFromNoteListAdapter
import com.jw.iworker.module.reportFroms.bean.MesNoteBean
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import org.greenrobot.eventbus.Subscribe

/** 页面：订单备注表
 *
 */
class MesFromNoteActivity : BaseActivity(){
    companion object {
        const val PROJECT_NAME = "project_name"
    }

    /**
     * Sent as object_key on every list request and forwarded to the create screen; it must be set
     * before getRequestParams runs, where it is force-unwrapped.
     */
    var object_key:String?=null
    var view_key:String?=null
    var root_view_key:String?=null

    var mAdapter: MesFromNoteListAdapter?=null

    /**
     * Rows accumulate here across requests; the adapter is built with this list and is only
     * notified after changes.
     */
    var data = mutableListOf<MesNoteBean>()

    /**
     * Sent as start_index in each request, alongside a fixed page_size of 100.
     */
    var page = 1

    var bill_id :String?=null

    /**
     * Filter conditions from the launching screen; putOtherParams turns them into the other_params
     * JSON array.
     */
    var filterParams:List<ToolsFilterParamsBean>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_note_list
    }
    /**
     * Turns on EventBus registration so onEvent can receive FromRefreshEvent.
     */
    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun getActivityTag(): Int =R.integer.MesFromNoteActivity

    override fun initView() {
        setText("备注")
        setLeftDefault()

        if (intent != null){
            findViewById<TextView>(R.id.tv_project_name).setText("项目号/订单号："+intent.getStringExtra("project_name"))
            object_key = intent.getStringExtra("object_key")
            view_key = intent.getStringExtra("view_key")
            root_view_key = intent.getStringExtra("root_view_key")
            // The caller must supply filter_params as a serializable list; a missing extra makes
            // this cast to a non-null type throw.
            filterParams = intent.getSerializableExtra("filter_params")as List<ToolsFilterParamsBean>
            bill_id = intent.getStringExtra("bill_id")
        }

        // The create screen gets the bill id and object key, plus type and project name copied
        // straight from this activity's own launching intent.
        setRightImageRes(R.drawable.new_select, View.OnClickListener {
            val intent = Intent(this, MesNoteCreatedActivity::class.java)
            intent.putExtra("bill_id",bill_id)
            intent.putExtra("object_key",object_key)
            intent.putExtra("type",this@MesFromNoteActivity.intent.getStringExtra("type"))
            intent.putExtra("project_name",this@MesFromNoteActivity.intent.getStringExtra("project_name"))
            startActivity(intent)
        })

        }

    override fun initData() {

        getListData()

        }

    override fun initEvent() {

        initRecyclerView(R.layout.item_form_note)
    }

    /**
     * getListData only notifies mAdapter through a safe call, so fetched rows appear on screen
     * only once this has created the adapter.
     */
    override fun initRecyclerView(layoutResID: Int) {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@MesFromNoteActivity, LinearLayoutManager.VERTICAL, false)
        }

        mAdapter = MesFromNoteListAdapter(layoutResID,data)
        findViewById<RecyclerView>(R.id.recyclerView).adapter =mAdapter
    }

    fun getListData(){
        NetworkLayerApi.getHandlerSelectList(getRequestParams(),
            Response.Listener {
                response ->
                if (response != null){
                    // The response is turned back into JSON text and parsed as a MesNoteBean
                    // array; rows are appended, not replaced, so a reload must clear data first,
                    // as onEvent does.
                    val resultList: List<MesNoteBean> = JSONArray.parseArray(response.toJSONString(),MesNoteBean::class.java)
                    data.addAll(resultList)
                    mAdapter?.notifyDataSetChanged()
                }
            },
            Response.ErrorListener {
                ToastUtils.showNetErrorToast()
            })
    }

    /**
     * Builds the request map: company_id from preferences with 0 as the default, start_index and
     * page_size, object_key, each view key only when not blank, the order_by JSON text, then any
     * filter conditions. For example, a blank root_view_key is simply left out of the map.
     */
    fun getRequestParams(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L))
        params.put("start_index", page)
        params.put("page_size", 100)
        params.put("object_key", object_key!!)
        if (StringUtils.isNotBlank(view_key)) {
            params.put("view_key", view_key!!)
        }

        if (StringUtils.isNotBlank(root_view_key)) {
            params.put("root_view_key", root_view_key!!)
        }
        val order_by = JSONObject()
        // The order_by value is sent as the JSON text {"build_date":1}.
        order_by.put("build_date",1)
        params.put("order_by",order_by.toJSONString())
        // 添加需要的查询参数
        putOtherParams(params)

        return params
    }

    /**
     * 添加需要的参数
     */
    protected fun putOtherParams(params: MutableMap<String, Any>) {
        val jsonArray = JSONArray()
        val parameters = ToolsFilterHelper.handleFilterParams(filterParams)
        if (CollectionUtils.isNotEmpty(parameters)) {
            jsonArray.addAll(parameters)
        }
        if (jsonArray.size > 0) {
            params.put("other_params", jsonArray.toJSONString())
        }
    }

    @Subscribe
    fun onEvent(event: FromRefreshEvent?){

        // The event is force-unwrapped, so a null event throws; on refresh the list is cleared and
        // redrawn empty before refetching, so the new rows replace the old rather than pile onto
        // them.
        if (event!!.isRefresh){
            data.clear()
            mAdapter!!.notifyDataSetChanged()
            getListData()
        }

    }


}
