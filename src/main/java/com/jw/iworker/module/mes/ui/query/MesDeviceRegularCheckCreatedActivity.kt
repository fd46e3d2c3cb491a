/*
 * Shows a screen that loads a form template, then loads one existing maintenance-plan record by id
 * and lets the user edit it and submit it. initData fetches the template and seeds the two key
 * sets: saveDataHeaderData for header fields and saveDataEntryItem for entry rows. It then starts
 * initPickerView, which loads the device and work-center option lists, and getTemplateData, which
 * fills the detail rows, the editable entry grid and the history list. Pickers, the time wheel,
 * the number keyboard and grid edits all write into the shared save objects, and the submit button
 * reads them. The template must arrive before the record, because only keys the template declared
 * are copied from it.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.help.FormViewClickHelper
import com.jw.iworker.help.NumberKeyBoardMesHelper
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceCheckHistoryAdapter
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceFormAdapter
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.wheel.WheelViewHelper
import com.jw.iworker.widget.MyFormView
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every user edit lands in the JSON fields below rather than being read back from the views at
 * submit time, except the note, which is read on submit.
 */
class MesDeviceRegularCheckCreatedActivity : BaseActivity() {
    /**
     * Grid rows for the entry1 table: row 0 holds the headers, and row r mirrors
     * saveDataEntryData[r-1] in fromKey column order.
     */
    var fromViewData: MutableList<MutableList<String>>? = null
    var fromViewAdapter: MesDeviceFormAdapter?=null
    var mWheelTimeHelper: WheelViewHelper? = null
    var mNumberKeyBoardHelper: NumberKeyBoardMesHelper? = null
    var mHistoryAdapter: MesDeviceCheckHistoryAdapter?=null
    var loadFileAndImageView:ToolsFileAndImageView ?=null

    var data_id = ""
    var object_key = ""
    var view_key = ""
    var device_name_key = ""
    var wc_name_key = ""
    /**
     * Filled asynchronously by initPickerView; until a response arrives (or if it fails) the
     * picker opens with an empty list.
     */
    var devive_name_list = JSONArray()
    var wc_name_list = JSONArray()

    /**
     * Request codes that onActivityResult uses to route results; any other code is handed to the
     * attachment view.
     */
    val SELECT_PICKER = 65331
    val SELECT_USER = 65330

    var historyData: MutableList<JSONObject> = ArrayList()
    /**
     * Seeded with every header db_field_name mapped to "", then overwritten only for those keys
     * when the record loads; the pickers also add device and work-center id/number keys directly.
     */
    var saveDataHeaderData = JSONObject()
    /**
     * Template entry row holding each entry db_field_name mapped to ""; it is cloned once per
     * record row.
     */
    var saveDataEntryItem = JSONObject()
    var saveDataEntryData = JSONArray()
    /**
     * Column keys for the grid, in the same order as the header labels, so a grid column index
     * maps straight to a save key.
     */
    var fromKey:MutableList<String>?=null
    var selectDevice=JSONObject()
    var selectWc=JSONObject()

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_device_check_created
    }

    /**
     * The submit button builds save_data as a header block followed by an entry1 block, both taken
     * from the live save objects, plus the attachment keys.
     */
    override fun initView() {
        setText("新增设备检修计划")
        setLeftDefault()
        setRightText("提交", View.OnClickListener {
            // The note is the one field read from its view at submit time; every other header
            // value was already stored when it was chosen.
            saveDataHeaderData.put("note",findViewById<MesCommonDetailItemView>(R.id.tv_note).text)
            var mparam = mutableMapOf<String, Any?>()
            mparam["object_key"] = object_key
            mparam["company_id"] = UserUtils.getCompanyId()
            mparam["view_key"] = view_key
            mparam["root_view_key"] = view_key
            var saveDataArray = JSONArray()
            mparam["save_data"] = saveDataArray
            var headerObj=JSONObject().apply {
                put("object_data_key","bill_mes_device_maintenance_plan_header")
                put("structure","header")
                put("data",saveDataHeaderData)
            }
            saveDataArray.add(headerObj)
            var entryObj=JSONObject().apply {
                put("object_data_key","bill_mes_device_maintenance_plan_entry1")
                put("structure","entry1")
                put("data",saveDataEntryData)
            }
            saveDataArray.add(entryObj)
            // loadFileAndImageView is created in initEvent, so that must have run before submit is
            // tapped, or the !! throws.
            var attachKeys=loadFileAndImageView!!.getAttachment().getJSONArray("attach_keys")
            mparam["attach_keys"] = attachKeys
            val loading = PromptManager.showMaterialLoadView(this, "提交中...")

            // On success the screen returns RESULT_OK and posts FromRefreshEvent so that list
            // screens can reload before it finishes; on failure only a toast appears and the
            // screen stays open for another try.
            NetworkLayerApi.sendHandlerSaveData(mparam, Response.Listener {
                PromptManager.dismissDialog(loading)
                setResult(RESULT_OK)
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener {
                PromptManager.dismissDialog(loading)
                ToastUtils.showNetErrorToast()
            })
        })
    }


    override fun initEvent() {
        // The record id is required; a missing "id" extra makes the !! throw here.
        data_id = intent.getStringExtra("id")!!
        findViewById<MesCommonDetailItemView>(R.id.tv_device_name).setOnClickListener(viewPickerListener)
        findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setOnClickListener(viewPickerListener)
        findViewById<MesCommonDetailItemView>(R.id.tv_emp_name).setOnClickListener {
            val intent = Intent(this, SelectDGOUserActivity::class.java)
            intent.putExtra("single_user", true)
            intent.putExtra("select_holder_layout", 0)
            startActivityForResult(intent, SELECT_USER)
        }
        // One wheel helper serves all four time fields; each click rebinds its confirm listener in
        // showTimeDialog, so the latest opened field receives the result.
        mWheelTimeHelper =
            WheelViewHelper(this, findViewById<MesCommonDetailItemView>(R.id.tv_plan_start_time).rootView)
        // The year wheel spans five years either side of the current one, so a current year Y
        // allows Y-5 through Y+5.
        val currentYear = Integer.parseInt(DateUtils.dateStringToFormat(System.currentTimeMillis(), "yyyy"))
        mWheelTimeHelper!!.setStartEndYearYear(currentYear - 5, currentYear + 5)
        findViewById<MesCommonDetailItemView>(R.id.tv_plan_start_time).setOnClickListener {
            // The plan fields pass type 3 and are parsed back as date only ("yyyy年M月d日");
            // start/end pass type 5 and are parsed with hours and minutes.
            showTimeDialog(
                findViewById<MesCommonDetailItemView>(R.id.tv_plan_start_time).text,
                3,
                "plan_start_time"
            )
        }
        findViewById<MesCommonDetailItemView>(R.id.tv_plan_end_time).setOnClickListener {
            showTimeDialog(
                findViewById<MesCommonDetailItemView>(R.id.tv_plan_end_time).text,
                3,
                "plan_end_time"
            )
        }
        findViewById<MesCommonDetailItemView>(R.id.tv_start_time).setOnClickListener {
            showTimeDialog(findViewById<MesCommonDetailItemView>(R.id.tv_start_time).text, 5, "start_time")
        }
        findViewById<MesCommonDetailItemView>(R.id.tv_end_time).setOnClickListener {
            showTimeDialog(findViewById<MesCommonDetailItemView>(R.id.tv_end_time).text, 5, "end_time")
        }

        findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).setOnClickListener {
            // A new keyboard helper is built on every tap; callback mirrors each keystroke into
            // the view, and complete copies the final text into takeup_times as a string.
            mNumberKeyBoardHelper = NumberKeyBoardMesHelper(this, this.window.decorView, true, 0, 0, object : NumberKeyBoardMesHelper.Callback {
                override fun complete() {
                    saveDataHeaderData.put("takeup_times",findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).text)
                }

                override fun callback(moneyStr: String?) {
                    findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).setTvValue(moneyStr!!)
                }

            })
            mNumberKeyBoardHelper!!.setValue("0.0")
            mNumberKeyBoardHelper!!.setMinusBtnShow(false)
            mNumberKeyBoardHelper!!.showKeyBoardMenu()
        }
        // The attachment view gets upload progress through onMessageEvent and picker results
        // through the fallthrough branch of onActivityResult, so both must stay wired to it.
        loadFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView!!.setTemplateId(197)
        loadFileAndImageView!!.setBottomLineVisible(false)
        findViewById<LinearLayout>(R.id.create_quality_main_bottom_container).addView(loadFileAndImageView)
    }

    override fun initData() {
        var mparam = mutableMapOf<String, Any?>()
        mparam["company_id"] = UserUtils.getCompanyId()
        // This object_key only selects the template; the object_key field used on submit is
        // replaced by the template's own value.
        mparam["object_key"] = intent.getStringExtra("object_key")
        mparam["view_type"] = 21

        val loading = PromptManager.showMaterialLoadView(this, "加载模板中")
        NetworkLayerApi.getTemplateByObjectKey(mparam,
            Response.Listener {
                if (it != null) {
                    val templateBean = TemplateBeanHelper.inviteTemplateWithDic(it)
                    object_key=templateBean.object_key
                    view_key=templateBean.view_key
                    ToolsCacheTemplateHelp.putCacheTemplate(templateBean.view_key, templateBean.object_key, it.toJSONString())

                    // view_items is parsed as an array of arrays, and index 0 holds the header
                    // input items. Each db_field_name becomes a header key, and the lookup view
                    // keys for device_name and wc_name are kept for initPickerView.
                    val itemsArray = JSONArray.parseArray(templateBean.view_items).getJSONArray(0)
                    itemsArray.forEach {
                        val json = JSONObject.parseObject(it.toString())
                        saveDataHeaderData.put(json.getString("db_field_name"), "")
                        if(json.getString("db_field_name")=="device_name"){
                            device_name_key=json.getString("lookup_root_view_key")
                        }
                        if(json.getString("db_field_name")=="wc_name"){
                            wc_name_key=json.getString("lookup_root_view_key")
                        }
                    }
                    // Entry field definitions come from the input_items of the first element at
                    // index 4; the ?. tolerates a missing input_items, leaving saveDataEntryItem
                    // empty so cloned rows carry no keys.
                    val entryItems= JSONArray.parseArray(templateBean.view_items).getJSONArray(4).getJSONObject(0).getJSONArray("input_items")
                    entryItems?.forEach {
                        val json = JSONObject.parseObject(it.toString())
                        saveDataEntryItem.put(json.getString("db_field_name"),"" )
                    }
                    // Both requests start together; the loading dialog is passed on so that only
                    // the detail response closes it, and mparam is reused, so the detail request
                    // also carries company_id, object_key and view_type.
                    initPickerView()
                    getTemplateData(mparam, loading)
                } else {
                    PromptManager.dismissDialog(loading)
                }
            },
            Response.ErrorListener {
                PromptManager.dismissDialog(loading)
                ToastUtils.showNetErrorToast()
            })
    }

    /**
     * Fills the views from the record's header, builds the save rows and grid from entry1 and the
     * history list from entry2; data_id must already be read from the intent.
     */
    private fun getTemplateData(mparam:MutableMap<String, Any?>,loading:MaterialDialog){
        mparam["data_id"]=data_id
        NetworkLayerApi.getMesDeviceRegularCheckDetail(mparam,Response.Listener {
            PromptManager.dismissDialog(loading)
            var headerObj=it.getJSONObject("header")
            findViewById<MesCommonDetailItemView>(R.id.tv_plan_start_time).setTvValue(DateUtils.format(DateUtils.getDateTime(headerObj.getDoubleValue("plan_start_time")),"yyyy年M月d日").toString())
            findViewById<MesCommonDetailItemView>(R.id.tv_plan_end_time).setTvValue(DateUtils.format(DateUtils.getDateTime(headerObj.getDoubleValue("plan_start_time")),"yyyy年M月d日").toString())
            // The saved plan_end_time starts equal to plan_start_time, as the field shows it, until
            // the user picks one.
            headerObj["plan_end_time"]=headerObj["plan_start_time"]
            findViewById<MesCommonDetailItemView>(R.id.tv_Maintenance_type_name).setTvValue(headerObj.getString("Maintenance_type_name"))
            // Parsing as a double turns "3" into "3.0" for display and throws if the value is
            // missing or not numeric.
            findViewById<MesCommonDetailItemView>(R.id.tv_Maintenance_period).setTvValue(java.lang.Double.parseDouble(headerObj.getString("Maintenance_period")).toString())
            findViewById<MesCommonDetailItemView>(R.id.tv_device_number).setTvValue(headerObj.getString("device_number"))
            findViewById<MesCommonDetailItemView>(R.id.tv_device_name).setTvValue(headerObj.getString("device_name"))
            findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setTvValue(headerObj.getString("wc_name"))
            findViewById<MesCommonDetailItemView>(R.id.tv_start_time).setTvValue(DateUtils.format(DateUtils.getDateTime(headerObj.getDoubleValue("start_time")),"yyyy年M月d日 HH:mm").toString())
            findViewById<MesCommonDetailItemView>(R.id.tv_end_time).setTvValue(DateUtils.format(DateUtils.getDateTime(headerObj.getDoubleValue("end_time")),"yyyy年M月d日 HH:mm").toString())
            findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).setTvValue(headerObj.getString("takeup_times"))
            findViewById<MesCommonDetailItemView>(R.id.tv_emp_name).setTvValue(headerObj.getString("emp_name"))
            findViewById<MesCommonDetailItemView>(R.id.tv_note).setTvValue(headerObj.getString("note"))

            // Only keys the template declared are copied, so extra header fields in the response
            // are dropped; null values become "" to match the seeding.
            headerObj.entries.forEach {
                if(saveDataHeaderData.containsKey(it.key)){
                    saveDataHeaderData.put(it.key,it.value?:"")
                }
            }
            if(it.containsKey("entry1")){
                var row = it.getJSONArray("entry1")
                //保存entry数据
                saveDataEntryData.clear()
                row.forEach{it->
                    val newEntryItem=saveDataEntryItem.clone() as JSONObject
                    val json=JSONObject.parseObject(it.toString())
                    json.entries.forEach {
                        if(newEntryItem.containsKey(it.key)){
                            newEntryItem.put(it.key,it.value?:"")
                        }
                    }
                    saveDataEntryData.add(newEntryItem)
                }
                fromViewData = ArrayList()
                val headData = ArrayList<String>()
                headData.add("设备检修编号")
                headData.add("设备检修项目")
                headData.add("值类型")
                headData.add("是否必录")
                headData.add("检修值")
                headData.add("备注")
                fromViewData!!.add(headData)

                // Example: an edit at grid row 2, column 4 is stored under maintenance_value of
                // saveDataEntryData[1], since row 0 is the header.
                fromKey= mutableListOf("items_number","items_name","valtype_name","is_must_input_name","maintenance_value","note")
                saveDataEntryData.forEach {
                    fromViewData!!.add(fromKey!!.map{ i-> JSONObject.parseObject(it.toString()).getString(i) } as MutableList<String>)
                }
                // The listener is held on FormViewClickHelper, not on this grid, so whichever
                // screen assigned it last receives completions; it subtracts 1 from the row to
                // skip the header row.
                FormViewClickHelper.completeListener = (object : FormViewClickHelper.OnInputCompletedListener {
                    override fun onComplete(value: String?, row: Int, column: Int) {
                        val saveItem=saveDataEntryData.getJSONObject(row-1)
                        saveItem.put(fromKey!![column],value)
                    }
                })
                fromViewAdapter = MesDeviceFormAdapter(fromViewData!!, object : BaseMESFromAdapter.OnItemClickListener{
                    override fun onItemClick(row: Int, column: Int, view: TextView) {
                        // Column 5 (the note) is always free text; every other column picks its
                        // input by the row's value type in column 2, with "数字" for numeric, "布尔"
                        // for boolean and anything else as text.
                        if(column==5){
                            FormViewClickHelper.stringInput(this@MesDeviceRegularCheckCreatedActivity, view, row, column, fromViewData!!)
                            return
                        }
                        when (fromViewData!![row][2]) {
                            "数字" -> FormViewClickHelper.numberInput(this@MesDeviceRegularCheckCreatedActivity, view, row, column, fromViewData!!)
                            "布尔" -> FormViewClickHelper.booleanInput(this@MesDeviceRegularCheckCreatedActivity, view, row, column, fromViewData!!)
                            else -> FormViewClickHelper.stringInput(this@MesDeviceRegularCheckCreatedActivity, view, row, column, fromViewData!!)
                        }
                    }
                })
                findViewById<MyFormView>(R.id.scrollable_panel).setPanelAdapter(fromViewAdapter)
            }

            //历史表格
            if(it.containsKey("entry2")){
                // Each history row is reparsed into its own JSONObject; without entry2 the title
                // and list are hidden rather than shown empty.
                val entry2=it.getJSONArray("entry2")
                historyData=entry2.map { JSONObject.parseObject(it.toString()) } as MutableList<JSONObject>
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
                mHistoryAdapter= MesDeviceCheckHistoryAdapter(R.layout.item_mes_device_check_history,historyData)
                findViewById<RecyclerView>(R.id.recyclerView).adapter=mHistoryAdapter
            }else{
                findViewById<TextView>(R.id.tv_list_title).visibility=View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).visibility=View.GONE
            }
        }, Response.ErrorListener {
            PromptManager.dismissDialog(loading)
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * Chooses the list by comparing the tapped row's label with "设备名称"; any other label falls to
     * the work-center list. The type extra is echoed back and decides the branch in
     * onActivityResult.
     */
    var viewPickerListener = View.OnClickListener {
        var data: MutableList<SelectItemBean> = ArrayList()
        var title=""
        var typeStr=""
        if( (it as MesCommonDetailItemView).getTvName()=="设备名称") {
             data = devive_name_list.map {
                val json = JSONObject.parseObject(it.toString())
                 SelectItemBean().apply {
                     id=json.getString("id")
                     name=json.getString("name").trim()
                 }
            } as MutableList<SelectItemBean>
             title="选择设备名称"
            typeStr="device_name"
        }else{
            data = wc_name_list.map {
                val json = JSONObject.parseObject(it.toString())
                SelectItemBean().apply {
                    id=json.getString("id")
                    name=json.getString("name").trim()
                }
            } as MutableList<SelectItemBean>
            title="选择工作中心"
            typeStr="wc_name"
        }
        val intent = Intent(this, BaseSelectItemActivity::class.java).apply {
            putExtra("select_arr", data as Serializable)
            putExtra("title", title)
            putExtra("type", typeStr)
        }
        startActivityForResult(intent,SELECT_PICKER)
    }

    /**
     * The same map is mutated between the two requests, only view_key changes, and failures are
     * ignored, leaving the corresponding list empty.
     */
    private fun initPickerView() {
        val mParam = LinkedHashMap<String, Any>()
        mParam["company_id"] = UserUtils.getCompanyId()
        mParam["view_key"] = device_name_key
        NetworkLayerApi.getHandlerSelectList(mParam ,
                Response.Listener { json -> devive_name_list = json },
                Response.ErrorListener { })

        mParam["view_key"] = wc_name_key
        NetworkLayerApi.getHandlerSelectList(mParam,
                Response.Listener { json -> wc_name_list = json },
                Response.ErrorListener { })

    }

    /**
     * Binds the confirm action for one field, then opens the wheel at the field's current text;
     * the chosen text is converted back to epoch milliseconds and stored divided by 1000, so
     * seconds, truncated.
     */
    fun showTimeDialog(data: String, dateType: Int, selectType: String) {
        mWheelTimeHelper!!.setSureLayout(View.OnClickListener {
            val callBackStr = mWheelTimeHelper!!.selectCallBackString
            when (selectType) {
                "plan_start_time" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_plan_start_time).setTvValue(callBackStr)
                    saveDataHeaderData.put(selectType,DateUtils.getLongForDateString(callBackStr, "yyyy年M月d日")/1000)
                }
                "plan_end_time" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_plan_end_time).setTvValue(callBackStr)
                    saveDataHeaderData.put(selectType,DateUtils.getLongForDateString(callBackStr, "yyyy年M月d日")/1000)
                }
                "start_time" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_start_time).setTvValue( callBackStr)
                    saveDataHeaderData.put(selectType,DateUtils.getLongForDateString(callBackStr, "yyyy年M月d日 HH:mm")/1000)
                }
                "end_time" -> {
                    findViewById<MesCommonDetailItemView>(R.id.tv_end_time).setTvValue(callBackStr)
                    saveDataHeaderData.put(selectType,DateUtils.getLongForDateString(callBackStr, "yyyy年M月d日 HH:mm")/1000)
                }
            }
            // Start and end are stored in seconds, so the difference divided by 60 gives whole
            // minutes. For example, 08:00 to 09:30 is 5400 seconds, which gives 90. This runs
            // after any of the four pickers confirms, including the plan date pickers, so
            // takeup_times is recomputed, once both times are set, and overwrites any value typed on the number keyboard.
            val endTime=saveDataHeaderData.getLong("end_time")
            val startTime=saveDataHeaderData.getLong("start_time")
            // fastjson's getLong gives null for a missing or empty value, so nothing is computed
            // until both start and end hold one.
            if (endTime != null && startTime != null) {
                val takeup_times=(endTime-startTime)/60
                findViewById<MesCommonDetailItemView>(R.id.tv_takeup_times).setTvValue(takeup_times.toString())
                saveDataHeaderData.put("takeup_times",takeup_times)
            }
            mWheelTimeHelper!!.disSelectDialog()
        })
        mWheelTimeHelper!!.setTime(data, dateType, 1)
        mWheelTimeHelper!!.showSelectDialog()
    }

   /**
    * Only RESULT_OK results are handled, so a cancelled picker, user selection or attachment pick
    * changes nothing.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK){
            if(requestCode== SELECT_PICKER){
                val type = data!!.getStringExtra("type")
                val obj = data.getSerializableExtra("select_item") as SelectItemBean
                if (type == "device_name") {
                    findViewById<MesCommonDetailItemView>(R.id.tv_device_name).setTvValue(obj.name.toString())
                    // The picker returns only id and name, so the full option is looked up by id
                    // to reach its number and work-center fields; first throws if no option
                    // carries that id.
                    selectDevice= JSONObject.parseObject(devive_name_list.first{  JSONObject.parseObject(it.toString()).getString("id")==obj.id}.toString())
                    // Picking a device also sets the work center from the device's own row,
                    // replacing any earlier work-center choice.
                    findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setTvValue(selectDevice.get("wc_name").toString())
                    saveDataHeaderData.put("wc_id",selectDevice.get("wc_id"))
                    saveDataHeaderData.put("wc_number",selectDevice.get("wc_number"))
                    saveDataHeaderData.put("wc_name",selectDevice.get("wc_name"))
                    saveDataHeaderData.put("device_id",selectDevice.get("id"))
                    saveDataHeaderData.put("device_number",selectDevice.get("number"))
                    saveDataHeaderData.put("device_name",selectDevice.get("name"))
                }else{
                    // Picking a work center changes only the wc keys and leaves the device keys as
                    // they were.
                    findViewById<MesCommonDetailItemView>(R.id.tv_wc_name).setTvValue(obj.name.toString())
                    selectWc=JSONObject.parseObject(wc_name_list.first{  JSONObject.parseObject(it.toString()).getString("id")==obj.id}.toString())
                    saveDataHeaderData.put("wc_id",selectWc.get("id"))
                    saveDataHeaderData.put("wc_number",selectWc.get("number"))
                    saveDataHeaderData.put("wc_name",selectWc.get("name"))
                }
            }else if(requestCode== SELECT_USER){
                // The user screen returns a list of ids plus an id-to-name map; in single-user
                // mode only the first id is used for emp_id and emp_name.
                var objKeys=data!!.getSerializableExtra("extra.param.obj.key") as MutableList<Long>
                var objValues=data!!.getSerializableExtra("extra.param.obj1.key") as MutableMap<Long,String>
                findViewById<MesCommonDetailItemView>(R.id.tv_emp_name).setTvValue(objValues.get(objKeys[0]).toString())
                saveDataHeaderData.put("emp_id",objKeys[0])
                saveDataHeaderData.put("emp_name",objValues.get(objKeys[0]))
            }else{
                // Every remaining request code belongs to the attachment view's own pickers.
                loadFileAndImageView!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    /**
     * Upload progress events are delivered on the main thread and forwarded to the attachment
     * view; isUseEventBus must return true for this to be registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mIUpLoadStateModel: IUpLoadStateModel?) {
        if (mIUpLoadStateModel != null) {
            loadFileAndImageView!!.setUpImageAndFilePrs(mIUpLoadStateModel)
        }
    }

    override fun getActivityTag(): Int {
        return R.integer.MesDeviceRegularCheckCreatedActivity
    }

}
