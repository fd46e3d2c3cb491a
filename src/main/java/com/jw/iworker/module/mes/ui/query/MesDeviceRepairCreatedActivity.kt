/*
 * Creates or edits a device repair bill header and submits it through NetworkLayerApi. When the
 * template arrives, onGetTemplateBean fills saveDataHeaderData and the form, either from a bill
 * passed as the "data" extra or from today's date and the current user. It then records the lookup
 * view keys for device, department and work center, and initPickerView loads those three lists.
 * Tapping a lookup field opens BaseSelectItemActivity with the matching list, and onActivityResult
 * writes the chosen record into saveDataHeaderData and the form; the employee field goes through
 * SelectDGOUserActivity the same way. The submit action in initView sends saveDataHeaderData as a
 * single header entry and finishes the screen on success.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class MesDeviceRepairCreatedActivity : BaseMesFormActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.actiivty_mes_device_repair_created
    }

    /**
     * Holds the bean from the "data" extra; its initial_data JSON becomes the header map.
     */
    var data: ToolsListBaseBean? = null
    /**
     * Raw lookup lists filled by initPickerView and null until their request succeeds; each picker
     * is built from its own list and the chosen item is matched back against that same list.
     */
    var dept_name_list: JSONArray? = null
    var devive_name_list: JSONArray? = null
    var wc_name_list: JSONArray? = null
    /**
     * Lookup view keys taken from the template's header items. They start empty and must be set
     * before initPickerView runs, since each one becomes the view_key of a list request.
     */
    var device_name_key = ""
    var dept_name_key = ""
    var wc_name_key = ""

    protected override fun initView() {
        super.initView()
        // The note and fault explanation texts are copied into saveDataHeaderData only here, at
        // submit time, overwriting any values the bill was loaded with; every other header field
        // was already written by onGetTemplateBean or the pickers.
        setRightText("提交", View.OnClickListener {
            saveDataHeaderData!!["note"] = (findViewById<View>(R.id.tv_note) as MesCommonDetailItemView).text
            saveDataHeaderData!!["fault_explanation"] = (findViewById<View>(R.id.tv_fault_explanation) as MesCommonDetailItemView).text
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["object_key"] = object_key
            map["company_id"] = UserUtils.getCompanyId()
            map["view_key"] = view_key
            map["root_view_key"] = view_key
            // save_data is an array with exactly one entry: the header object, tagged with its
            // object_data_key and the structure "header". No detail rows are added.
            val arr = JSONArray()
            val obj = JSONObject()
            obj["object_data_key"] = "bill_mes_device_operate_header"
            obj["structure"] = "header"
            obj["data"] = saveDataHeaderData
            arr.add(obj)
            map["save_data"] = arr
            val dialog = PromptManager.showMaterialLoadView(this@MesDeviceRepairCreatedActivity, "提交中...")
            // On success the dialog closes, RESULT_OK is set for the caller,
            // FromRefreshEvent(true) is posted on the event bus and the screen finishes. On
            // failure the dialog closes, a toast is shown and the form stays open with its data
            // unchanged.
            NetworkLayerApi.sendHandlerSaveData(map, Response.Listener<JSONObject?> {
                PromptManager.dismissDialog(dialog)
                setResult(RESULT_OK)
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener {
                PromptManager.dismissDialog(dialog)
                ToastUtils.showNetErrorToast()
            })
        })
    }


    override fun onGetTemplateBean(templateBean: TemplateBean) {
        if (intent.hasExtra("data")) {
            // Editing an existing bill: fill the form from its initial data
            data = intent.getSerializableExtra("data") as ToolsListBaseBean
            // Editing path: saveDataHeaderData is replaced by the parsed initial_data. Every field
            // of the stored bill, including ids not shown on screen, goes back in the save unless
            // a picker overwrites it.
            if (data != null) {
                val detailDic = JSONObject.parseObject(data!!.initial_data)
                // bill_date is held in seconds, because the new-bill branch divides the parsed
                // date by 1000. It is therefore multiplied by 1000 before formatting, so a stored
                // 90 becomes 90000.
                saveDataHeaderData = detailDic
                (findViewById<View>(R.id.tv_note) as MesCommonDetailItemView).tvValue = (detailDic.getString("note"))
                (findViewById<View>(R.id.tv_fault_explanation) as MesCommonDetailItemView).tvValue = (detailDic.getString("fault_explanation"))
                (findViewById<View>(R.id.tv_bill_date) as MesCommonDetailItemView).tvValue = (DateUtils.format(detailDic.getString("bill_date")!!.toLong() * 1000, "yyyy年M月d日"))
                (findViewById<View>(R.id.tv_emp_name) as MesCommonDetailItemView).tvValue = (detailDic.getString("emp_name"))
                (findViewById<View>(R.id.tv_wc_name) as MesCommonDetailItemView).tvValue = (detailDic.getString("wc_name"))
                (findViewById<View>(R.id.tv_device_name) as MesCommonDetailItemView).tvValue = (detailDic.getString("device_name"))
                (findViewById<View>(R.id.tv_dept_name) as MesCommonDetailItemView).tvValue = (detailDic.getString("dept_name"))
                (findViewById<View>(R.id.tv_device_number) as MesCommonDetailItemView).tvValue = (detailDic.getString("device_number"))
            }
        } else {
            (findViewById<View>(R.id.tv_bill_date) as MesCommonDetailItemView).tvValue = (DateUtils.getNowTime("yyyy年M月d日").toString())
            (findViewById<View>(R.id.tv_emp_name) as MesCommonDetailItemView).rightTextViewText = UserUtils.getUserName()
            // The displayed date is parsed back with the same pattern and divided by 1000 to store
            // seconds; for example, a parse result of 90000 is stored as 90.
            saveDataHeaderData!!["bill_date"] = DateUtils.getLongForDateString((findViewById<View>(R.id.tv_bill_date) as MesCommonDetailItemView).text, "yyyy年M月d日") / 1000
            saveDataHeaderData!!["emp"] = (findViewById<View>(R.id.tv_emp_name) as MesCommonDetailItemView).text
            saveDataHeaderData!!["emp_id"] = UserUtils.getUserId()
        }
        // Remember the lookup view keys used to load the picker lists
        val headerItems = TemplateBeanHelper.getTemplateHeaderViewForNet(templateBean.view_items)
        // Only header items whose db_field_name is one of the three lookup fields are used. If a
        // field is absent from the template, its key stays empty.
        for (item in headerItems) {
            when (item.db_field_name) {
                "wc_name" -> wc_name_key = item.lookup_root_view_key
                "dept_name" -> dept_name_key = item.lookup_root_view_key
                "device_name" -> device_name_key = item.lookup_root_view_key
            }
        }
        // This call must come after the loop above, because the requests read the keys that the
        // loop sets.
        initPickerView()
        (findViewById<View>(R.id.tv_device_name) as MesCommonDetailItemView).setOnClickListener(viewPickerListener)
        (findViewById<View>(R.id.tv_wc_name) as MesCommonDetailItemView).setOnClickListener(viewPickerListener)
        (findViewById<View>(R.id.tv_dept_name) as MesCommonDetailItemView).setOnClickListener(viewPickerListener)
        (findViewById<View>(R.id.tv_emp_name) as MesCommonDetailItemView).setOnClickListener {
            // single_user asks for one user; the result comes back under SELECT_USER as an id list
            // plus an id-to-name map.
            val intent = Intent(this@MesDeviceRepairCreatedActivity, SelectDGOUserActivity::class.java)
            intent.putExtra("single_user", true)
            intent.putExtra("select_holder_layout", 0)
            startActivityForResult(intent, SELECT_USER)
        }
        (findViewById<View>(R.id.tv_bill_date) as MesCommonDetailItemView).setOnClickListener {
            timeShow(findViewById<View>(R.id.tv_bill_date) as MesCommonDetailItemView, "bill_date")
        }
    }


    /**
     * Fires three independent lookup requests that can finish in any order. Each success replaces
     * one list. Each failure only shows a toast and leaves that list as it was, null if it never
     * loaded.
     */
    override fun initPickerView() {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["company_id"] = UserUtils.getCompanyId()
        param["view_key"] = device_name_key
        NetworkLayerApi.getHandlerSelectList(param, Response.Listener<JSONArray> { response ->
            devive_name_list = response

        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
        // The same param map is reused, with only view_key overwritten before each call.
        param["view_key"] = dept_name_key
        NetworkLayerApi.getHandlerSelectList(param, Response.Listener<JSONArray> { response ->
            dept_name_list = response

        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
        param["view_key"] = wc_name_key
        NetworkLayerApi.getHandlerSelectList(param, Response.Listener<JSONArray> { response ->
            wc_name_list = response

        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })


    }

    /**
     * The last record chosen for each lookup, parsed from its loaded list.
     */
    var selectDevice:JSONObject = JSONObject()
    var selectWc:JSONObject = JSONObject()
    var selectDp:JSONObject = JSONObject()
    /**
     * Request codes that route the two pickers' results in onActivityResult; they must differ from
     * each other.
     */
    val SELECT_PICKER = 0xFF33
    val SELECT_USER = 0xFF32

    /**
     * Results other than RESULT_OK, such as a cancelled picker, change nothing.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_PICKER -> {
                    var type = data!!.getStringExtra("type")
                    var selectItem = data.getSerializableExtra("select_item") as SelectItemBean
                    // type comes back in the result data as set by viewPickerListener. Any value
                    // other than device_name or dept_name is handled as a work center.
                    if(type == "device_name"){
                        // The chosen SelectItemBean carries only id and name, so the full record
                        // is found again in the loaded list by comparing ids as strings. A device
                        // choice also fills the work center fields and the department name from
                        // the device record: a device with wc_name A and dept_name B shows both A
                        // and B on screen. A missing department, work center or number is shown
                        // blank.
                        var myBean = devive_name_list!!.first { JSONObject.parseObject(it.toString()).getString("id") == selectItem.id }
                        selectDevice = JSONObject.parseObject(myBean.toString())
                        saveDataHeaderData!!["wc_id"] = selectDevice.get("wc_id")
                        saveDataHeaderData!!["wc_number"] = selectDevice.get("wc_number")
                        saveDataHeaderData!!["wc_name"] = selectDevice.get("wc_name")
                        saveDataHeaderData!!["device_id"] = selectDevice.get("id")
                        saveDataHeaderData!!["device_number"] = selectDevice.get("number")
                        saveDataHeaderData!!["device_name"] = selectDevice.get("name")
                        saveDataHeaderData!!["dept_name"] = selectDevice.get("dept_name")
                        (findViewById<View>(R.id.tv_dept_name) as MesCommonDetailItemView).tvValue = ("${selectDevice.get("dept_name")?:""}")
                        (findViewById<View>(R.id.tv_device_name) as MesCommonDetailItemView).tvValue = ("${selectDevice.get("name")}")
                        (findViewById<View>(R.id.tv_wc_name) as MesCommonDetailItemView).tvValue = ("${selectDevice.get("wc_name")?:""}")
                        (findViewById<View>(R.id.tv_device_number) as MesCommonDetailItemView).tvValue = ("${selectDevice.get("number")?:""}")
                    }else if(type == "dept_name"){
                        (findViewById<View>(R.id.tv_dept_name) as MesCommonDetailItemView).tvValue = (selectItem.name.toString())
                        // Department and work center choices update only their own fields, unlike
                        // a device choice.
                        var myBean = dept_name_list!!.first { JSONObject.parseObject(it.toString()).getString("id") == selectItem.id }
                        selectDp = JSONObject.parseObject(myBean.toString())
                        saveDataHeaderData!!["dept_id"] = selectDp.get("id")
                        saveDataHeaderData!!["dept_number"] = selectDp.get("number")
                        saveDataHeaderData!!["dept_name"] = selectDp.get("name")
                    }else{
                        (findViewById<View>(R.id.tv_wc_name) as MesCommonDetailItemView).tvValue = (selectItem.name.toString())
                        var myBean = wc_name_list!!.first { JSONObject.parseObject(it.toString()).getString("id") == selectItem.id }
                        selectWc = JSONObject.parseObject(myBean.toString())
                        saveDataHeaderData!!["wc_id"] = selectWc.get("id")
                        saveDataHeaderData!!["wc_number"] = selectWc.get("number")
                        saveDataHeaderData!!["wc_name"] = selectWc.get("name")
                    }
                }
                SELECT_USER -> {
                    // The user picker returns the selected ids and a map from id to display name,
                    // and only the first id is used. For example, ids [42] with tags {42: name}
                    // set emp_id to 42 and emp_name to that name.
                    var ids = data!!.getSerializableExtra("extra.param.obj.key") as MutableList<Long>
                    var tags = data.getSerializableExtra("extra.param.obj1.key") as MutableMap<Long, String>
                    (findViewById<View>(R.id.tv_emp_name) as MesCommonDetailItemView).tvValue = ("${tags[ids[0]]}")
                    saveDataHeaderData!!["emp_id"] = ids[0]
                    saveDataHeaderData!!["emp_name"] = tags[ids[0]]
                }
            }
        }

    }

    // Opens the item picker for the clicked field, filled from the matching loaded list
    var viewPickerListener = View.OnClickListener { v ->
        val dataList: MutableList<SelectItemBean> = ArrayList()
        // If the clicked field's label matches none of the three cases, type and title stay empty
        // and the picker opens with an empty list.
        var type = ""
        var title = ""
        // The displayed label text, not the view id, decides which list is used, so these strings
        // must equal the fields' tvName values.
        when ((v as MesCommonDetailItemView).tvName) {
            "部门名称" -> {
                // When CollectionUtils reports the list empty, the click returns without opening
                // the picker.
                if (CollectionUtils.isEmpty(dept_name_list)) {
                    return@OnClickListener
                }
                for (`object` in dept_name_list!!) {
                    val detailDic = JSONObject.parseObject(`object`.toString())
                    val item = SelectItemBean()
                    item.id = (detailDic.getString("id"))
                    // Names are trimmed for display. Ids stay strings, which is how
                    // onActivityResult matches the chosen item back to its record.
                    item.name = (detailDic.getString("name")).trim()
                    dataList.add(item)
                }
                type = "dept_name"
                title = "选择部门名称"
            }
            "设备名称" -> {
                if (CollectionUtils.isEmpty(devive_name_list)) {
                    return@OnClickListener
                }
                for (`object` in devive_name_list!!) {
                    val detailDic = JSONObject.parseObject(`object`.toString())
                    val item = SelectItemBean()
                    item.id = (detailDic.getString("id"))
                    item.name = (detailDic.getString("name")).trim()
                    dataList.add(item)
                }
                type = "device_name"
                title = "选择设备名称"
            }
            "工作中心" -> {
                if (CollectionUtils.isEmpty(wc_name_list)) {
                    return@OnClickListener
                }
                for (`object` in wc_name_list!!) {
                    val detailDic = JSONObject.parseObject(`object`.toString())
                    val item = SelectItemBean()
                    item.id = (detailDic.getString("id"))
                    item.name = (detailDic.getString("name")).trim()
                    dataList.add(item)
                }
                type = "wc_name"
                title = "选择工作中心"
            }
        }
        // The built list is passed as Serializable, and type comes back with the result to choose
        // the branch in onActivityResult.
        val intent = Intent(this@MesDeviceRepairCreatedActivity, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", dataList as Serializable)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        startActivityForResult(intent, SELECT_PICKER)
    }

}
