/*
 * Shows an order dashboard as a scrollable table. It first downloads a form template to decide the
 * columns, then loads order rows from the server one page at a time. Tapping a cell opens the
 * matching list, detail or note screen. Column definitions are kept in title and rows in data, and
 * both lists are handed to MyMesFromAdapter, so they are filled in place and followed by a panel
 * refresh. A bottom sheet holds the filters: its widgets keep pending choices, and only its
 * confirm button copies them into the p_ fields and bill_no that prepareParams reads, resets page
 * to 1 and reloads.
 */
package com.jw.iworker.module.reportFroms

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jw.iworker.R
import com.jw.iworker.commonModule.form.model.BackResultModel
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel
import com.jw.iworker.commonModule.form.model.FormIdAndNameModel
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity
import com.jw.iworker.module.reportFroms.adapter.MyMesFromAdapter
import com.jw.iworker.module.reportFroms.bean.MesFromBean
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.RecyclerViewUtil
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.ViewUtils
import com.jw.iworker.util.wheel.WheelViewHelper
import com.jw.iworker.widget.MyFormView
import com.jw.iworker.widget.pullRecycler.PullRecycler
import com.jw.iworker.widget.pullRecycler.WrapContentLinearLayoutManager
import java.io.Serializable
import java.util.Date
import org.greenrobot.eventbus.Subscribe

class MesFromActivity :BaseActivity(){
    var pullRecycler: PullRecycler? = null
    var adapter : MyMesFromAdapter ? = null

    var loadMoreListener : RecyclerViewUtil?=null
    /**
     * Row list shared by reference with the adapter. getFormData appends to it, so a new query
     * must clear it and reset page first, or the old rows stay in front of the new ones.
     */
    var data : MutableList<MesFromBean> = mutableListOf<MesFromBean>()
    //表头字段
    @get:JvmName("getTitle_2")
    var title :MutableList<String> = mutableListOf<String>()
    var statusFromDropDownItemAdapter :  FromDropDownItemAdapter? = null
    var timeFromDropDownItemAdapter :  FromDropDownItemAdapter? = null
    var entryView: View? = null
    var statusPopupWindow: PopupWindow? = null
    var timePopupWindow: PopupWindow? = null
    /**
     * Two thirds of the screen height, used as the bottom sheet peek height: on a 1920 px screen,
     * 1920 - 1920/3 = 1920 - 640 = 1280 px.
     */
    val peekHeight: Int
        get() {
            val peekHeight = resources.displayMetrics.heightPixels
            val mPeekHeight = peekHeight - peekHeight / 3
            return mPeekHeight
        }
    private var mBottomSheetDialog: BottomSheetDialog? = null

    /**
     * page is 1-based and row is the page size. Both go into every request, and page*row is the
     * row count expected when every page so far came back full.
     */
    var page = 1
    var row = 20
    var loadView : MaterialDialog? = null
    /**
     * viewJumpList maps a column's db_field_name to the root view key of the list screen opened
     * for it. viewJumpDetail maps it to the object key of the detail screen. Both are filled in
     * initJumpListMap before any click can happen.
     */
    var viewJumpList : MutableMap<String,String> = mutableMapOf<String,String>()
    var viewJumpDetail : MutableMap<String,String> = mutableMapOf<String,String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the activity is created already following the sensor in
        // every orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setLeftDefault()
        setText("订单看板")
        setRightFilter(View.OnClickListener {
            // Relies on initBottomDialog having created the sheet; the !! throws if it has not.
            mBottomSheetDialog!!.show()
        })
    }

    override fun initEvent() {
        // The default bill date range is the last 30 days up to today, both as yyyy-MM-dd, so the
        // first query is already limited. These are set before initBottomDialog because
        // initDialogView copies them into the sheet's date fields.
        p_bill_end_time = DateUtils.getToday("yyyy-MM-dd")
        p_bill_start_time = DateUtils.getTimeFormToday(-30, "yyyy-MM-dd")
        //底部弹出筛选框
        initBottomDialog()
    }
    override fun initData() {
        // The template is fetched only while title is empty, so a filled column list is never
        // rebuilt or duplicated.
        if(CollectionUtils.isEmpty(title)){
            getTitleConfig()
        }
    }

    override fun getActivityTag(): Int = R.integer.MesFromActivity
    override fun getLayoutResId(): Int =  R.layout.activity_mes_from

    //获取title 配置
    private fun getTitleConfig() {
        // This loading dialog is hidden by either the success or the error listener below.
        loadView = PromptManager.showMaterialLoadView(this@MesFromActivity, "加载模板中")
        // The company id comes from stored preferences with 0L as fallback; the cast to Long
        // matches that default.
        val params = mapOf(
            Pair("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L) as Long),
            Pair("root_view_key","lseyrjim")
        )

        val listener = Response.Listener<JSONObject> { response ->
            PromptManager.hideMaterialLoadView(loadView)
            if (response != null) {
                //加载到缓存
                val templateBean = TemplateBeanHelper.inviteTemplateWithDic(response)
                if (templateBean != null) {
                    // The raw response is cached under the template's view and object keys, and
                    // its info is saved to the database, before any columns are built from it.
                    ToolsCacheTemplateHelp.putCacheTemplate(templateBean.view_key, templateBean.object_key, response.toJSONString())
                    TemplateBeanHelper.setInfoToDB(templateBean.view_key, templateBean.info)
                    //获得的所有字段
                    val view_items = templateBean.view_items
                    // view_items is a JSON array whose second element holds every available field.
                    // The fields are ordered by their sort value, so the default branch below
                    // takes the first three in that order.
                    val view_items_arr = JSONArray.parseArray(view_items)
                    val allTitleFiles = JSONArray.parseArray(view_items_arr.get(1).toString())
                    allTitleFiles.sortBy { (it as JSONObject).getIntValue("sort") }
                    val infoObejct = JSONObject.parseObject(templateBean.info)
                    val selectedList = mutableListOf<String>()
                    // With a saved column setting, columns follow the first entry's cols_json in
                    // its order. Each entry is matched to a field by db_field_name equal to its
                    // field value, and entries with no matching field add nothing.
                    if(infoObejct.containsKey("config_view_setting")){
                        val temp = infoObejct.getString("config_view_setting")
                        val temp_arr = JSONArray.parseArray(temp)
                        val temp_content_str = JSONObject.parseObject(temp_arr.get(0).toString()).getString("cols_json")
                        val temp_content_arr = JSONArray.parseArray(temp_content_str)
                        for(j in temp_content_arr){
                            if((j as JSONObject).getIntValue("hidden")  == 1) {
                                break
                            }else{
                                for(item in allTitleFiles){
                                    if((item as JSONObject).getString("db_field_name") == j.getString("field")){
                                        val itemStr = item.toJSONString()
                                        selectedList.add(itemStr)
                                        break
                                    }
                                }
                            }
                        }
                    }else{
                        // Without a saved setting, the columns are the first three sorted fields
                        // followed by the fixed order-stage fields in the order listed.
                        // subList(0,3) needs at least three fields or it throws.
                        selectedList.addAll(allTitleFiles.subList(0,3).map { it.toString() })
                        val defaultFields = listOf("b_status","b_set_project","b_quote_price","b_order","b_prepare_materials","b_produce","b_in_stock","b_invoicing","b_back_money","b_ship","b_note")
                        for(j in defaultFields){
                            //内部循环，根据defaultFields的keys,在allTitleFiles找到字段
                            for(item in allTitleFiles){
                                if((item as JSONObject).getString("db_field_name") == j ){
                                    val itemStr = item.toJSONString()
                                    selectedList.add(itemStr)
                                    break
                                }
                            }
                        }
                    }

                    //去掉 订单状态
                    val title_all =  selectedList.filter {
                        JSONObject.parseObject(it).getString("db_field_name") != "b_status" &&
                            JSONObject.parseObject(it).getString("db_field_name") != "b_bill_no"
                    }
                    // Each title entry is the JSON text of a field object. The adapter and the
                    // jump methods parse it again when they need a key.
                    title.addAll(title_all)
                    val idItem = JSONObject()
                    idItem["name"] = "项目号/订单号"
                    idItem["db_field_name"] = "b_bill_no"
                    idItem["object_key"] = "bill_order_customer"
                    val idItemStr = idItem.toJSONString()
                    title.add(0,idItemStr)
                    // 初始化多表格
                    initFormView()
                    // A second loading dialog covers the data request; getFormData's listeners
                    // hide it.
                    loadView = PromptManager.showMaterialLoadView(this@MesFromActivity,"获取看板数据。。")
                   // 拉取后端数据
                    getFormData()
                }
            }
        }
        val errorListener = Response.ErrorListener {
            ToastUtils.showNetErrorToast()
            PromptManager.hideMaterialLoadView(loadView)
        }
        NetworkLayerApi.getTemPlateByRootViewKey(params, listener, errorListener)
    }
    //获取看板数据
    private fun getFormData() {
        // Sends prepareParams() for the current page. Each returned element is parsed into a
        // MesFromBean and keeps its raw JSON in jsonStr, because counts and id arrays are read
        // from it by key when a cell is tapped.
        NetworkLayerApi.getOrderFromListData(prepareParams(), Response.Listener<JSONArray> { response ->
            PromptManager.hideMaterialLoadView(loadView)
            if (CollectionUtils.isNotEmpty(response)) {
                for (item in response){
                    val bean = JSONObject.parseObject(item.toString(),MesFromBean::class.java)
                    bean.jsonStr = item.toString()
                    data.add(bean)
                }
            }
            // Load more stays on only if every page so far was full. With row 20 on page 2, a
            // total of 40 rows keeps it on, while 35 rows turn it off. A page that adds nothing
            // also leaves the total short and turns it off.
            loadMoreListener!!.setLoadMoreEnable(data.size == (page*row))
            findViewById<MyFormView>(R.id.scrollable_panel).notifyDataSetChanged()
        }, Response.ErrorListener{
            ToastUtils.showNetErrorToast()
            PromptManager.hideMaterialLoadView(loadView)
        })
    }

    //点击监听
    var itemClickListener : MyMesFromAdapter.ItemClickListener? = null

    private fun initFormView() {
        initJumpListMap()
        itemClickListener = object : MyMesFromAdapter.ItemClickListener{
            override fun onItemClick(type: String, titleItem: String, itemBean: MesFromBean) {
                when(type){
                    "b_produce"->{
                        // Production cells open the list only when the count is positive, or when
                        // b_produce_show_zero is 1 for a count of zero or less.
                        if(itemBean.b_produce.toInt() <= 0 && itemBean.b_produce_show_zero != 1){
                            return
                        }
                        jumpList(titleItem,itemBean)
                    }
                    "b_bill_no"->{ //项目号跳转
                        // A row with an order id opens the ERP detail for it. A row without one
                        // opens the project detail for b_project_post_id with request code 161,
                        // which onActivityResult does not check for.
                        if(itemBean.b_bill_id.isNotBlank()){
                            jumpDetail(titleItem,itemBean.b_bill_id)
                        }else{
                            val intent = Intent(this@MesFromActivity, ProjectDetailActivity::class.java)
                            intent.putExtra("apptype_key", 5)
                            intent.putExtra("id", itemBean.b_project_post_id.toLong())
                            startActivityForResult(intent,161)
                        }
                    }
                    "b_note"->{
                        val intent = Intent(this@MesFromActivity, MesFromNoteActivity::class.java)
                        intent.putExtra("view_key", "lsledvax")
                        intent.putExtra("object_key", "order_board_comment")
                        intent.putExtra("root_view_key", "lsledvax")
                        // The note screen gets the order id with type "1", or the project post id
                        // with type "0" when no order id exists. The same pair is also sent as two
                        // AND filters on bill_id and type.
                        val temp = if(itemBean.b_bill_id.isNotBlank()) itemBean.b_bill_id else itemBean.b_project_post_id
                        intent.putExtra("bill_id",temp)
                        intent.putExtra("type", if(itemBean.b_bill_id.isNotBlank()) "1" else "0"  )
                        val toolsFilterParamsBeans = mutableListOf<ToolsFilterParamsBean>()

                        val toolsFilterParamsBean = ToolsFilterParamsBean.Build()
                            .setFields("bill_id")
                            .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                            .build()
                        toolsFilterParamsBean.setRelation("AND")
                        toolsFilterParamsBean.setVal(temp)
                        toolsFilterParamsBeans.add(toolsFilterParamsBean)


                        val type = ToolsFilterParamsBean.Build()
                                .setFields("type")
                                .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                        .build()
                        type.setRelation("AND")
                        type.setVal(if(itemBean.b_bill_id.isNotBlank()) "1" else "0")
                        toolsFilterParamsBeans.add(type)
                        intent.putExtra("filter_params", toolsFilterParamsBeans as Serializable)
                        intent.putExtra("project_name",itemBean.b_bill_no)
                        startActivity(intent)
                    }
                    else -> {
                        // Other columns react only if they are listed in viewJumpList and the
                        // row's count is above zero; that count text must hold a whole number. The
                        // row's <type>_array then decides: more than one id opens the filtered
                        // list, exactly one id opens that record's detail, and an empty array does
                        // nothing.
                        if(viewJumpList.containsKey(type)){
                            val tempObject = JSONObject.parseObject(itemBean.jsonStr)
                            val count = tempObject.getString(type)
                            if(count.toInt() > 0){
                                val arry = tempObject.getJSONArray(type+"_array")
                                if(CollectionUtils.isNotEmpty(arry)){
                                    if(arry.size > 1){
                                        jumpList(titleItem,itemBean)
                                    }else{
                                        jumpDetail(titleItem, arry.getLong(0))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The adapter receives the same data and title lists, not copies, which is why later
        // changes only need notifyDataSetChanged.
        adapter = MyMesFromAdapter(data,title,this,itemClickListener!!)
        findViewById<MyFormView>(R.id.scrollable_panel).setPanelAdapter(adapter)
        // onLoadMore advances page, starts the request and turns load more off. getFormData turns
        // it back on only after a full page arrives, so further scrolling does not start another
        // request meanwhile.
        loadMoreListener = RecyclerViewUtil(findViewById<MyFormView>(R.id.scrollable_panel).contentView)
        loadMoreListener!!.setRecyclerViewLoadMoreListener(object : RecyclerViewUtil.RecyclerViewLoadMoreListener {
            override fun onLoadMore() {
                page++
                getFormData()
                loadMoreListener!!.setLoadMoreEnable(false)
            }
        })
        PromptManager.hideMaterialLoadView(loadView)
    }

    private  fun initJumpListMap(){
        viewJumpList["b_quote_price"] = "idmxspeg"
        viewJumpList["b_order"] = "nbykhxf"
        viewJumpList["b_invoicing"] = "cuaazavb"
        viewJumpList["b_back_money"] = "dncxdpxs"
        viewJumpList["b_ship"] = "nbykhpq"
        viewJumpList["b_prepare_materials"] = "bbwwhalq"
        // b_produce has a list key but no detail key; its click branch only ever calls jumpList.
        viewJumpList["b_produce"] = "hzzkykwl"
        viewJumpList["b_in_stock"] = "nbykhpx"

        viewJumpDetail["b_quote_price"] = "sale_quotation"
        viewJumpDetail["b_order"] = "bill_order_customer"
        // b_bill_no needs only a detail key, used when the row has an order id.
        viewJumpDetail["b_bill_no"] = "bill_order_customer"
        viewJumpDetail["b_invoicing"] = "sale_invoice"
        viewJumpDetail["b_back_money"] = "bill_actual_returned_money"
        viewJumpDetail["b_ship"] = "bill_stock_out_sale"
        viewJumpDetail["b_prepare_materials"] = "bill_order_purchaseing"
        viewJumpDetail["b_in_stock"] = "bill_stock_in_produce"
    }
    //跳转到单据
    private fun jumpDetail(titleItem:String,b_bill_id:Any){
        // Chooses the detail object key from the clicked column's db_field_name and opens
        // ToolsHelper's ERP detail intent for the id. The id may be a String or a number, but its
        // text must parse as a Long.
        val currTitle = JSONObject.parseObject(titleItem)
        val fieldId = b_bill_id.toString().toLong()
        val viewKey = viewJumpDetail.get(currTitle.getString("db_field_name"))
        val toolsErpDetailIntent = ToolsHelper.getToolsErpDetailIntent(this, fieldId,viewKey)
        startActivity(toolsErpDetailIntent)
    }
    //跳转到列表
    private fun jumpList(titleItemStr:String,itemBean: MesFromBean){
        // The list class comes from the column's object_key and the root view key from
        // viewJumpList. The row's <field>_array ids become one filter on id with where type 3 and
        // relation OR; for example, the array [12, 15] gives the value "12,15".
        val currTitle = JSONObject.parseObject(titleItemStr)
        val classInfo = ToolsHelper.getToolsListClass(JSONObject.parseObject(titleItemStr).getString("object_key"))
        val viewKey = currTitle.getString("db_field_name")
        val intent = Intent(this, classInfo)
        intent.putExtra("root_view_key",viewJumpList.get(currTitle.getString("db_field_name")))
        val toolsFilterParamsBeans = mutableListOf<ToolsFilterParamsBean>()
        val tempArr = JSONObject.parseObject(itemBean.jsonStr).getString(viewKey+"_array")
        val toolsFilterParamsBean = ToolsFilterParamsBean.Build()
            .setFields("id")
            .setWhere(ToolsFilterHelper.getFilterWhereParams(3))
            .build()
        toolsFilterParamsBean.setRelation("OR")
        var exp = ""
        for (item in JSONArray.parseArray(tempArr)){
            if(exp.isNotEmpty()) exp += ","
            exp += item.toString()
        }
        toolsFilterParamsBean.setVal(exp)
        toolsFilterParamsBeans.add(toolsFilterParamsBean)
        intent.putExtra("filter_params", toolsFilterParamsBeans as Serializable)
        startActivity(intent)

    }

    //参数
    var bill_no :String = ""
    val FROM_FILTER =1000

    /**
     * Builds the request from the current page and the applied filter fields only, never from the
     * sheet's pending widgets. page and rows are sent as strings, and results are ordered by
     * project, customer and salesperson names.
     */
    private fun prepareParams() :MutableMap<String,Any> {
        val params = mutableMapOf<String,Any>()
        params["page"] = page.toString()
        params["rows"] = row.toString()

        val order_fields = JSONArray()
        params["keyword_is_detail"] = 0.toString()
        order_fields.add("project_name")
        order_fields.add("customer_name")
        order_fields.add("saler_name")
        params.put("order_fields", order_fields)
        val bill_no_length = bill_no.length
        // An empty order number adds no bill_no key, so the server gets no number filter.
        if(bill_no_length > 0) params["bill_no"] = bill_no
        // A date range is sent only when both ends are set. Clearing either end drops the whole
        // range, so a half-filled range is left out rather than sent open-ended.
        if(p_bill_start_time.isNotEmpty() && p_bill_end_time.isNotEmpty()){
            val bill_date = JSONObject()
            bill_date["start"] = p_bill_start_time
            bill_date["end"] = p_bill_end_time
            bill_date["range"] = "custom"
            params["bill_date"] = bill_date
        }
        if(p_deliver_start_time.isNotEmpty() && p_deliver_end_time.isNotEmpty()) {
            val deliver_date = JSONObject()
            deliver_date["start"] = p_deliver_start_time
            deliver_date["end"] = p_deliver_end_time
            deliver_date["range"] = "custom"
            params["deliver_date"] = deliver_date
        }

        // Status "-1" is the all-status entry and is left out, so no status filter is applied; "0"
        // and "1" are sent as given.
        if(p_order_status != null && (p_order_status?.id) != "-1") params["status"] = p_order_status?.id.toString()
        if(p_projectItem != null) params["project_post_id"] = p_projectItem?.id.toString()

        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A FROM_FILTER result restarts paging: page 1, empty list, new request.
        if (resultCode == Activity.RESULT_OK && requestCode == FROM_FILTER) {
            page = 1
            this.data.clear()
            getFormData()
        }
    }

    //初始化底部弹框
    private fun initBottomDialog() {
        mBottomSheetDialog = BottomSheetDialog(this@MesFromActivity)
        val view = LayoutInflater.from(this@MesFromActivity).inflate(R.layout.activity_mes_from_filter, null)
        mBottomSheetDialog!!.setContentView(view)
        mBottomSheetDialog!!.setCancelable(true)
        mBottomSheetDialog!!.setCanceledOnTouchOutside(true)
        initDialogView(view)
        // design_bottom_sheet is the Material container around the content view; its behavior is
        // needed for the peek height and the hide handling below.
        val mDialogBehavior = mBottomSheetDialog!!.delegate
        val mDesignBottomSheet = mDialogBehavior.findViewById<View>(R.id.design_bottom_sheet)
        try {
            // Clears the container's background so the sheet layout's own background shows. A
            // failed cast is caught and only logged.
            val parent = view.parent as ViewGroup
            parent.setBackgroundResource(android.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(mDesignBottomSheet!!)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When the sheet is swiped away, the dialog is dismissed and the behavior is set
                // back to expanded, so the next show() does not open in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog!!.dismiss()
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetBehavior.peekHeight = peekHeight
    }


    var btn_close :TextView? = null
    var ll_project_name: LinearLayout? = null
    var tv_project_name: TextView? = null
    var tv_order_status: TextView? = null
    var tv_bill_time: TextView? = null
    var ll_group_bill_time: LinearLayout? = null
    var tv_deliver_time: TextView? = null

    var ll_bill_time: LinearLayout? = null
    var ll_bill_start_time: LinearLayout? = null
    var tv_bill_start_time: TextView? = null
    var ll_bill_end_time: LinearLayout? = null
    var tv_bill_end_time: TextView?  =null

    var ll_deliver_time: LinearLayout? = null
    var ll_group_deliver_time: LinearLayout? =null
    var ll_deliver_start_time: LinearLayout? = null
    var tv_deliver_start_time: TextView? = null
    var ll_deliver_end_time: LinearLayout? = null
    var tv_deliver_end_time: TextView? = null
    var edit_order_id : EditText? = null //市场订单号

    /**
     * The select* fields hold choices made in the sheet but not yet applied. The p_* fields below
     * hold what the confirm button applied, and those are what prepareParams reads.
     */
    var selectProjectItem : FormDropDownValueModel? = null
    var selectStatusItem : FormDropDownValueModel? = null
    var selectBillTimeItem : FormDropDownValueModel? = null
    var selectOrderTimeItem : FormDropDownValueModel? = null

    var ll_order_status: LinearLayout? = null
    var btn_clear: ImageButton? = null //项目号清除按钮


    var p_bill_start_time = ""
    var p_bill_end_time = ""

    var p_deliver_start_time = ""
    var p_deliver_end_time = ""
    var p_order_status : FormDropDownValueModel? = null
    var p_projectItem : FormDropDownValueModel? = null

    /**
     * An EventBus subscriber, active because isUseEventBus returns true. It stores the received id
     * and name as the pending project and swaps the arrow for the clear icon; the filter takes
     * effect only after confirm.
     */
    @Subscribe
    fun onEvent(event: BackResultModel<FormIdAndNameModel>) {
        selectProjectItem = FormDropDownValueModel()
        selectProjectItem?.id = event.postValues.id.toString()
        selectProjectItem?.name = event.postValues.name
        tv_project_name?.text = selectProjectItem?.name
        btn_clear?.setBackgroundResource(R.mipmap.icon_btn_clear)
    }
    override fun isUseEventBus(): Boolean {
        return true
    }
    private fun initDialogView(parent:View){
        btn_close = parent.findViewById(R.id.tv_sure)

        ll_project_name = parent.findViewById(R.id.project_name)
        tv_project_name = parent.findViewById(R.id.tv_project_name)

        edit_order_id = parent.findViewById(R.id.edit_order_id)
        ll_order_status = parent.findViewById(R.id.order_status)
        tv_order_status = parent.findViewById(R.id.tv_order_status)
        ll_bill_time = parent.findViewById(R.id.bill_time)
        tv_bill_time = parent.findViewById(R.id.tv_bill_time)
        ll_group_bill_time = parent.findViewById(R.id.ll_bill_time)
        ll_bill_start_time = parent.findViewById(R.id.bill_start_time)
        tv_bill_start_time  = parent.findViewById(R.id.tv_bill_start_time)
        ll_bill_end_time = parent.findViewById(R.id.bill_end_time)
        tv_bill_end_time = parent.findViewById(R.id.tv_bill_end_time)

        ll_deliver_time = parent.findViewById(R.id.order_time)
        tv_deliver_time = parent.findViewById(R.id.tv_order_time)
        ll_group_deliver_time = parent.findViewById(R.id.ll_order_time)
        ll_deliver_start_time = parent.findViewById(R.id.order_start_time)
        tv_deliver_start_time = parent.findViewById(R.id.tv_order_start_time)
        ll_deliver_end_time = parent.findViewById(R.id.order_end_time)
        tv_deliver_end_time = parent.findViewById(R.id.tv_order_end_time)

        btn_clear = parent.findViewById(R.id.btn_clear)

        ll_bill_start_time?.setOnClickListener( View.OnClickListener {
            showTimeSelect(tv_bill_start_time!!)
        })
        ll_bill_end_time?.setOnClickListener(View.OnClickListener {
            showTimeSelect(tv_bill_end_time!!)
        })
        ll_deliver_start_time?.setOnClickListener(View.OnClickListener {
            showTimeSelect(tv_deliver_start_time!!)
        })
        ll_deliver_end_time?.setOnClickListener {
            showTimeSelect(tv_deliver_end_time!!)
        }

        //确定
        btn_close?.setOnClickListener {
            // Confirm copies every pending value into the applied fields, then restarts paging
            // from an empty list before fetching and closing the sheet. The order number is taken
            // exactly as typed.
            p_bill_start_time = "${tv_bill_start_time?.text}"
            p_bill_end_time = "${tv_bill_end_time?.text}"

            p_deliver_start_time = "${tv_deliver_start_time?.text}"
            p_deliver_end_time = "${tv_deliver_end_time?.text}"
            p_order_status = selectStatusItem
            bill_no = edit_order_id!!.text.toString()
            p_projectItem = selectProjectItem
            page = 1
            data.clear()
            getFormData()

            mBottomSheetDialog!!.dismiss()
        }

        btn_clear?.setOnClickListener{
            // Clearing acts only when a project is selected; it drops the pending choice and
            // restores the arrow icon.
            if(selectProjectItem != null){
                selectProjectItem = null
                tv_project_name?.text = ""
                it.setBackgroundResource(R.mipmap.erp_statistics_right_arrow)
            }
        }
        //去往项目选择
        ll_project_name?.setOnClickListener{
            // The picker is started without a request code, and onActivityResult does not handle
            // it; the project field is filled through onEvent.
            val intentSelect = Intent(this@MesFromActivity, PPCProjectActivity::class.java)
            intentSelect.putExtra(BaseFormView.RETURN_RESULT_MODEL, BackResultModel<FormIdAndNameModel>())
            intentSelect.putExtra("need_replay",true)
            startActivity(intentSelect)
        }
        //状态筛选
        var arry =kotlin.collections.arrayListOf("全部状态","已完成","未完成")
        // Status entries get the index minus one as id: all = "-1", completed = "0", not completed
        // = "1". The entries are appended to showData, so the list grows on every run of this
        // method.
        for(item in 0..arry.size-1){
            val it = FormDropDownValueModel()
            it.id = "${item-1}"
            it.name = arry.get(item)
            showData.add(it)
        }
        if(selectStatusItem == null){ selectStatusItem = showData[0] }
        tv_order_status?.text = selectStatusItem?.name
        initPopView()

        ll_order_status?.setOnClickListener(StatusClickListener(this))
        //时间筛选1
        arry =kotlin.collections.arrayListOf("全部","本周","本月","今年","自定义")
        // Time entries get ids "-1" to "3" the same way, matching the cases in onTimePopClicked.
        for(item in 0..arry.size-1){
            val it = FormDropDownValueModel()
            it.id = "${item-1}"
            it.name = arry.get(item)
            showTime.add(it)
        }
        if(selectBillTimeItem == null){ selectBillTimeItem = showTime[0] }
        if(selectOrderTimeItem == null){selectOrderTimeItem = showTime[0]}
        tv_bill_time?.text = selectBillTimeItem?.name
        tv_deliver_time?.text = selectOrderTimeItem?.name
        ll_bill_time?.setOnClickListener(BillTimeClickListener(this))
        ll_deliver_time?.setOnClickListener(DeliverTimeClickListener(this))

        // The sheet opens showing the default 30-day bill range from initEvent, with the manual
        // date group visible and the bill time label set to the custom option to match.
        tv_bill_start_time?.text = p_bill_start_time
        tv_bill_end_time?.text = p_bill_end_time
        ll_group_bill_time?.visibility = View.VISIBLE
        tv_bill_time?.text = "自定义"
    }

    var itemTv :TextView? = null
    var mWheelSelectDateHelper : WheelViewHelper? = null
    //去往时间选择
    private fun showTimeSelect(tv:TextView){
        // The one helper writes into itemTv, so the callback always fills the field whose row was
        // tapped last.
        itemTv = tv
        // The wheel helper is created once with btn_close and reused for all four date fields.
        if(mWheelSelectDateHelper == null) mWheelSelectDateHelper = WheelViewHelper(this as Activity, btn_close)
        mWheelSelectDateHelper?.setTime("", 3, 1)
        mWheelSelectDateHelper?.setCallBack(
            object : WheelViewHelper.SelectCallBack{
                override fun callback(mTimeStr: String, selectIndex: Int) {
                    // Parses the picked text to a time value and writes it back as yyyy-MM-dd;
                    // confirm later copies this text into the applied fields.
                    val pickDateTime = DateUtils.getLongDateTime(mTimeStr)
                    val dateTimeStr = DateUtils.format(pickDateTime, "yyyy-MM-dd")
                    itemTv?.text = dateTimeStr
                }

                override fun dismissCallBack() {  }
            }
        )
        mWheelSelectDateHelper?.showSelectDialog()
    }

    var showData = mutableListOf<FormDropDownValueModel>()
    var showTime = mutableListOf<FormDropDownValueModel>()

    /**
     * Inflates the shared drop-down layout and creates one adapter for status options and one for
     * time options.
     */
    private fun initPopView(isStatus:Boolean = false) {
        entryView = View.inflate(this, R.layout.from__mes_drop_down_pop_layout, null)

        pullRecycler = entryView?.findViewById<View>(R.id.drop_down_pull_recycler) as PullRecycler
        pullRecycler?.setLayoutManager(WrapContentLinearLayoutManager(this))

        statusFromDropDownItemAdapter= FromDropDownItemAdapter()
        timeFromDropDownItemAdapter= FromDropDownItemAdapter()
    }
    internal fun showStatusPopWind() {
        statusFromDropDownItemAdapter?.setListData(showData)
        if (null == statusPopupWindow) {
            // Created once, full width and 400 dp high, around the shared entryView. On Android N
            // and later, the showAsDropDown override sets the height to the space below the
            // anchor: a 1920 px screen with the anchor's visible bottom at 1500 gives 420 px.
            statusPopupWindow = object : PopupWindow(entryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(400f)){
                override fun showAsDropDown(anchor: View) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val visibleFrame = Rect()
                        anchor.getGlobalVisibleRect(visibleFrame)
                        height = anchor.resources.displayMetrics.heightPixels - visibleFrame.bottom
                    }
                    super.showAsDropDown(anchor)
                }
            }

            statusPopupWindow!!.animationStyle = R.style.menu_animation
            // Setting a background drawable together with outside-touchable lets a touch outside
            // the window close it.
            statusPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
            statusPopupWindow!!.isFocusable = true
            statusPopupWindow!!.isTouchable = true
            statusPopupWindow!!.isOutsideTouchable = true
            statusPopupWindow!!.showAtLocation(tv_order_status, Gravity.BOTTOM, 0, 0)
        }
        // Later calls reuse the existing window and show it again only when it is not already on
        // screen.
        if (!statusPopupWindow!!.isShowing) {
            statusPopupWindow!!.showAtLocation(tv_order_status, Gravity.BOTTOM, 0, 0)
        }

    }

    internal fun showTimePopWind() {

        // Loads the time options, then creates or reshows its window the same way as the status
        // popup.
        timeFromDropDownItemAdapter?.setListData(showTime)

        if (null == timePopupWindow) {
            timePopupWindow = object : PopupWindow(entryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(400f)){
                override fun showAsDropDown(anchor: View) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val visibleFrame = Rect()
                        anchor.getGlobalVisibleRect(visibleFrame)
                        height = anchor.resources.displayMetrics.heightPixels - visibleFrame.bottom
                    }
                    super.showAsDropDown(anchor)
                }
            }

            timePopupWindow!!.animationStyle = R.style.menu_animation
            timePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
            timePopupWindow!!.isFocusable = true
            timePopupWindow!!.isTouchable = true
            timePopupWindow!!.isOutsideTouchable = true
            timePopupWindow!!.showAtLocation(tv_order_status, Gravity.BOTTOM, 0, 0)
        }
        if (!timePopupWindow!!.isShowing) {
            timePopupWindow!!.showAtLocation(tv_order_status, Gravity.BOTTOM, 0, 0)
        }

    }
    //点击时间过滤类型
    internal fun onTimePopClicked(clickType:String = "-1" ,ll_group :LinearLayout  ,start_time:TextView,end_time:TextView){
       // Applies a time option id to one date group. "0" fills the two fields from getCurrentOne
       // and getTimeSundayDate, "1" from the first day of the month to today, and "2" from the
       // first day of the year to today; each of these hides the manual pickers. "3" clears the
       // fields and shows the pickers, and "-1" clears them and hides the pickers, so once
       // confirmed prepareParams sends no range for that group. Any other id changes nothing.
       when(clickType){
            "0"->{ //本周
                ll_group.visibility = View.GONE
                val now = DateUtils.getCurrentOne()
                val nextSunday = DateUtils.getTimeSundayDate( Date() )
                val bill_start_time = now.time
                val bill_end_time = nextSunday.time
                start_time.text = DateUtils.format(bill_start_time,"yyyy-MM-dd")
                end_time.text = DateUtils.format(bill_end_time,"yyyy-MM-dd")
            }
            "1"->{ //本月
                ll_group.visibility = View.GONE
                val start = DateUtils.getFirstDateOfMonth(System.currentTimeMillis())
                val end =  System.currentTimeMillis()
                start_time.text = DateUtils.format(start,"yyyy-MM-dd")
                end_time.text = DateUtils.format(end,"yyyy-MM-dd")
            }
            "2"->{ //今年
                ll_group.visibility = View.GONE
                val start = DateUtils.getFirstDateOfYear(System.currentTimeMillis())
                val end =  System.currentTimeMillis()
                start_time.text = DateUtils.format(start,"yyyy-MM-dd")
                end_time.text = DateUtils.format(end,"yyyy-MM-dd")
            }
           "3"->{ //自定义
               ll_group.visibility = View.VISIBLE
               start_time.text = ""
               end_time.text = ""
           }
           "-1"->{//全部
               ll_group.visibility = View.GONE
               start_time.text = ""
               end_time.text = ""
           }
       }
    }
}
