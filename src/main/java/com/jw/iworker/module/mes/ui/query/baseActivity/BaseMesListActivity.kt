package com.jw.iworker.module.mes.ui.query.baseActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.content.BroadcastReceiver
import android.media.SoundPool
import android.util.Log

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.util.PdaUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.MesListSearchTitleLayout
import com.jw.iworker.widget.scans.CaptureNewBillActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseMesListActivity : BaseActivity() {
    /**
     * Filled by initSearchView with one name/key object per comma-separated key, and dereferenced
     * with !! in initFilterParams, so initSearchView must run before any request made while the
     * search box holds text.
     */
    var searchArray: JSONArray? = null//搜索的参数

    var object_key: String = ""
    var view_key: String = ""
    /**
     * One-based page number sent as start_index; the getData failure path steps it back by one
     * when it is above 1, so a failed load-more can be retried with the same page.
     */
    @JvmField var page: Int = 1
    private val SCANACTION: String = "com.jw.getdata"                  //接收二维码信息
    val REQUEST_CAPTURE_CODE: Int = 0x123
    /**
     * Rows gathered across pages; only a successful page-1 response clears them.
     */
    @JvmField var data: MutableList<ToolsListBaseBean>? = mutableListOf()

    private var scaning: Boolean = false
    private var soundpool: SoundPool? = null
    private var soundid: Int = 0
    private var barcodeStr: String? = null


    override fun initData() {
        showLoading()
        getToolsTemplate()
    }

    /**
     * Only when view_key is non-empty and listUseViewKey is true are the template and the count
     * requested, and the count request starts at once without waiting for the template; otherwise
     * the loading shown by initData is hidden here.
     */
    private fun getToolsTemplate() {
        if (!StringUtils.isNull(view_key) && listUseViewKey()) {
            val listModelLoading = PromptManager.showMaterialLoadView(this, "加载模板中..")
            ToolsListModel.getInstance().getListTemplateByRootViewKey(view_key, object : HttpResponseListener<TemplateBean> {
                override fun onSuccess(t: TemplateBean?) {
                    PromptManager.dismissDialog(listModelLoading)
                    // Hands the template and the subclass's attribute keys to the
                    // MesShowCustomHelper singleton, keyed by object_key and view_key.
                    MesShowCustomHelper.get().initValidItemViews(object_key, view_key, t, getShowAttributeKey())
                }

                override fun onFailure(exception: HttpResponseException?) {
                    PromptManager.dismissDialog(listModelLoading)
                    ToastUtils.showNetErrorToast()
                }
            })
            getListCount()
        } else {
            hideLoading()
        }
    }

    abstract fun getShowAttributeKey(): List<String>?

    override fun initView() {
        setLeftDefault()
        setRightChangeUser()
        findViewById<MesListSearchTitleLayout>(R.id.search_view).visibility = View.GONE//默认隐藏搜索
        // Gives the inner EditText this id so that initFilterParams can read the search text by
        // job_bill_search_content_tv.
        findViewById<MesListSearchTitleLayout>(R.id.search_view).editText.id = R.id.job_bill_search_content_tv//搜索栏的输入框即搜索内容
        setText(intent.getStringExtra("tools_title"))
    }


    override fun initEvent() {
        if (intent.hasExtra("object_key")) {
            object_key = intent.getStringExtra("object_key")
        }
        if (intent.hasExtra("view_key")) {
            view_key = intent.getStringExtra("view_key") ?: ""
        }
        // Read last, so root_view_key overrides view_key when the intent carries both.
        if (intent.hasExtra("root_view_key")) {
            view_key = intent.getStringExtra("root_view_key") ?: ""
        }
    }

    override fun getActivityTag(): Int {
        return R.integer.BaseMesListActivity
    }

    open fun listUseViewKey(): Boolean {
        return true
    }

    /**
     * Sends the same filters as getData and appends the returned count to the title, e.g. title
     * "Jobs" with data 25 becomes "Jobs(25)"; the error listener does nothing, so the title keeps
     * its last value.
     */
    open fun getListCount() {
        if(!listUseViewKey()){
            return
        }
        val params: MutableMap<String, Any> = mutableMapOf()
        params.put("company_id", UserUtils.getCompanyId())
        params.put("root_view_key", view_key)
        params.put("view_key", view_key)
        initFilterParams(params)
        initOtherParams(params)
        NetworkLayerApi.getTemplateDataCountByRootViewKey(params, Response.Listener {
            if (it.containsKey("data")) {
                setText(intent.getStringExtra("tools_title") + "(${it["data"]})")
            }
        }, Response.ErrorListener {

        })
    }

    /**
     * 执行搜索
     */
    abstract fun todoSearch(search_value: String = "")

    /**
     * 初始化数据搜索的view
     */
    open fun initSearchView(searchs: Map<String, String>, searchClickListener: View.OnClickListener) {
        findViewById<MesListSearchTitleLayout>(R.id.search_view).visibility = View.VISIBLE
        searchArray = JSONArray()//初始化搜索参数
        // For example {"Number": "bill_no,code"} adds two entries, both named Number, with keys
        // bill_no and code.
        searchs.forEach { (key, value) ->
            val searchKeyArr = value.split(",")
            searchKeyArr.forEach {
                val jsonObje = JSONObject()
                jsonObje.put("name", key)
                jsonObje.put("key", it)
                searchArray!!.add(jsonObje)
            }

        }

        // Joins the map keys with "/" for the hint text, e.g. keys A and B give "A/B".
        var searchStr = ""
        searchs.forEach {
            if (searchStr.isNotEmpty()) searchStr += "/"
            searchStr += it.key
        }
        findViewById<MesListSearchTitleLayout>(R.id.search_view).setmSearchValueEt(searchStr)
        // The right icon opens the capture screen; its result returns through onActivityResult
        // under REQUEST_CAPTURE_CODE.
        findViewById<MesListSearchTitleLayout>(R.id.search_view).setSearchRightIVBack(View.OnClickListener {
            val intent = Intent(this, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        })
        findViewById<MesListSearchTitleLayout>(R.id.search_view).setSearchHntIvBack(searchClickListener)
    }

    /**
     * 设置搜索的过滤条件
     */
    open fun initFilterParams(params: MutableMap<String, Any>) {
        // With content "abc" and keys bill_no and code, each key gets its own group
        // {val:[{val:"%abc%",action:"LIKE",name:key}],relation:"OR"}; blank content leaves
        // filter_params unset.
        val content = findViewById<EditText>(R.id.job_bill_search_content_tv).text.toString()//搜索的内容
        if (StringUtils.isNotBlank(content)) {//找到需要搜索的参数
            val arrsy = JSONArray()
            searchArray!!.forEach {
                val item = it as JSONObject
                val jsonArray = JSONArray()
                val jb = JSONObject()
                jb.put("val", "%" + content + "%")
                jb.put("action", "LIKE")
                jb.put("name", item["key"])
                jsonArray.add(jb)
                val jc = JSONObject()
                jc.put("val", jsonArray)
                jc.put("relation", "OR")
                arrsy.add(jc)
            }
            params["filter_params"] = arrsy
        }
    }

    /**
     *获取其他筛选
     */
    open fun getOtherParams(): MutableMap<String, Any>? = mutableMapOf()


    /**
     * 设置搜索过滤条件
     */
    fun initOtherParams(params: MutableMap<String, Any>) {
        val otherParams = getOtherParams()
        // Reuses the array initFilterParams may have stored, so search groups and other groups go
        // out together.
        val filterParams = params["filter_params"] ?: JSONArray()
        // Overrides of getOtherParams must return a non-null map; the default returns an empty
        // one.
        otherParams!!.forEach { (key, value) ->
            var val_value: String
            var filter_action = "="
            var filter_relation = "AND"
            val jo = JSONObject()
            val jsonArray = JSONArray()
            val jb = JSONObject()
            // A JSONObject value may override the defaults: action "=", val "" and relation "AND";
            // any other value is turned into a string, e.g. "status" to 2 gives
            // {val:[{val:"2",action:"=",name:"status"}],relation:"AND"}.
            if (value is JSONObject) {
                val json = value as JSONObject
                if (json.containsKey("action")) filter_action = "${json.get("action")}"
                if (json.containsKey("val")) {
                    val_value = "${json.get("val")}"
                } else {
                    val_value = ""
                }
                if (json.containsKey("relation")) filter_relation = "${json.get("relation")}"
            } else {
                val_value = "$value"
            }

            jb.put("val", val_value)
            jb.put("action", filter_action)
            jb.put("name", key)
            jsonArray.add(jb)
            jo.put("val", jsonArray)
            jo.put("relation", filter_relation)
            (filterParams as JSONArray).add(jo)
        }

        // Written back even when empty, so filter_params is always present after this call.
        params["filter_params"] = filterParams

    }

    open fun onScanSearch(code:String) {
        findViewById<EditText>(R.id.etSearch).setText(code)
        todoSearch(code)
    }

    override fun onResume() {
        super.onResume()
        // The scanner receiver is registered only while the screen is in the foreground and
        // removed again in onPause.
        PdaUtils.get().registerReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        PdaUtils.get().unRegisterReceiver(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_common_list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CAPTURE_CODE -> {
                    // The raw capture text passes through StringUtils.getMesRcNumber; an empty
                    // result is ignored, and a search runs only when the capture screen set
                    // is_picker_number.
                    val capture_content_str = data!!.getStringExtra("capture_data")
                    val capture_content = StringUtils.getMesRcNumber(capture_content_str)
                    if (TextUtils.isEmpty(capture_content)) {
                        return
                    }
                    if (data.getBooleanExtra("is_picker_number", false)) {
                        todoSearch(capture_content)
                    }
                }
            }
        }
    }

    // call forms of page and data for subclasses
    fun getPage(): Int = page
    fun setPage(page: Int) { this.page = page }
    fun getData(): MutableList<ToolsListBaseBean>? = data

    /**
     * 分页获取列表数据
     */
    open fun getData(networkListener: OnNetDataFinished) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // Company id comes from preferences with 0 as the default, while getListCount uses
        // UserUtils instead.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L))
        params.put("start_index", page)
        // The page size of 10 must match the full-page check in onSuccess below.
        params.put("page_size", 10)
        params.put("object_key", object_key)
        if (listUseViewKey()) {
            params.put("root_view_key", view_key)
            params.put("view_key", view_key)
        }
        initFilterParams(params)
        initOtherParams(params)
        ToolsListModel.getInstance().getListData(params, object : HttpResponseListener<List<ToolsListBaseBean?>> {
            override fun onSuccess(t: List<ToolsListBaseBean?>?) {
                // Load-more stays enabled only when a full page of 10 rows comes back, so a
                // shorter page ends paging.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore(t!!.size == 10)
                if (page == 1) {
                    // Page 1 replaces the old rows and refreshes the count in the title.
                    data!!.clear()
                    getListCount()
                }
                t.forEach {
                    data!!.add(it!!)
                }
                // The listener is told only after data has been updated, so it can redraw from
                // data directly.
                networkListener.onNetFinished(true)
            }

            override fun onFailure(exception: HttpResponseException?) {
                if (page > 1) {
                    page--
                }
                networkListener.onNetFinished(false)
            }
        })
    }

    /**
     * 扫描回调
     */
    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the SCANACTION broadcast is handled; the scannerdata text is trimmed of spaces
            // and control characters before it becomes the search value.
            if (intent.action == SCANACTION) {
                val scanBarcode = intent.getStringExtra("scannerdata")

                barcodeStr = scanBarcode.trim { it <= ' ' }
                findViewById<EditText>(R.id.etSearch).setText(barcodeStr)
                todoSearch(barcodeStr!!)
            }
        }

    }


    private val mScanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Clears the scanning flag and plays soundid before the code is read.
            scaning = false
            soundpool!!.play(soundid, 1f, 1f, 0, 0, 1f)
            val barcode = intent.getByteArrayExtra("barcode")
            val barocodelen = intent.getIntExtra("length", 0)
            val barcodeType = intent.getByteExtra("barcodeType", 0.toByte())
            Log.i("debug", "----codetype--$barcodeType")
            // Builds the code from the first length bytes of the barcode array with the platform
            // default charset; the barcode type is only logged.
            barcodeStr = String(barcode, 0, barocodelen)
            findViewById<EditText>(R.id.etSearch).setText(barcodeStr)
            todoSearch(barcodeStr!!)
        }
    }

    companion object {
        const val CREATED_ITEM: Int = 1
    }


    /**
     * Called once per getData request, with true after rows are stored and false after a failure.
     */
    interface OnNetDataFinished {
        fun onNetFinished(isSuccess: Boolean)
    }


}
