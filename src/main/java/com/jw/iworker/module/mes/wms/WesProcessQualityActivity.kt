/*
 * Loads and submits an incoming-material quality inspection form. The screen template is fetched
 * first, and its header and entry field names seed the maps that will be submitted. Next, the
 * bill's header and entry data are fetched and shown. Once the header is shown, the three lookup
 * lists are loaded and the click handlers are attached. Choices made in BaseSelectItemActivity
 * come back through onActivityResult and update the shared header map; choosing a quality scheme
 * also reloads the entry table. The submit button sends the header map, the entry rows and the
 * attachment keys together.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.help.FormViewClickHelper
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel
import com.jw.iworker.module.mes.ui.query.BaseMesFormActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesProcessQualityFormAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesFromClickHelper
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.NumberUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.wheel.SingleSelectInfo
import com.jw.iworker.util.wheel.WheelViewHelper

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_mes_process_quality.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述:制程质检
 */
class WesProcessQualityActivity : BaseMesFormActivity() {
    //头部对应的数据
    var data: JSONObject? = null

    //小数点位数
    var decimal: Int = 0
    //表格数据
    var fromViewData: MutableList<MutableList<String>>? = null
    //表格适配器
    var fromViewAdapter: MesProcessQualityFormAdapter? = null
    //数据对应库字段
    var fromKey: MutableList<String>? = null
    //质检方案
    var quscheme_list = JSONArray()
    /**
     * Holds the lookup_root_view_key taken from the template. initPickerView uses it as the
     * view_key when loading the quality-scheme options. The two keys below work the same way.
     */
    var quscheme_key = ""
    //抽样方案
    var sample_list = JSONArray()
    var sample_key = ""
    //供应商
    var supplier_list = JSONArray()
    var supplier_key = ""
    //选择项返回值
    val SELECT_PICKER = 65331
    //合格/不合格选择
    var wheelViewHelper: WheelViewHelper? = null
    //文件
    var loadFileAndImageView: ToolsFileAndImageView? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_process_quality
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun initData() {
        setText("来料质检")
        // On success the template goes to onGetTemplateBean, which starts the rest of the loading
        // chain. On failure only a toast is shown.
        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(view_key, object : IWorkerTemplateManager.TemplateDataCallBack {
            override fun getTemplateDataSuccessful(templateBean: TemplateBean) {
                onGetTemplateBean(templateBean)
            }

            override fun getTemplateDataFail(message: String) {
                toast(message)
            }
        })
    }

    override fun initEvent() {
        super.initEvent()
        // Binds the shared helper to this activity. The quantity listeners call its numberInput
        // later.
        MesFromClickHelper.get().init(this)
        setRightText("提交", View.OnClickListener {
            // Submission requires a non-empty inspect_result; without one, only the toast on the
            // else branch is shown.
            if (saveDataHeaderData!!.containsKey("inspect_result") && !TextUtils.isEmpty(saveDataHeaderData!!.getString("inspect_result"))) {
                // These three fields are copied from the screen at submit time.
                // decision_specification is not written into the map anywhere else, and the
                // quantities may have changed since they were last stored.
                saveDataHeaderData?.put("ok_uqty", findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text)
                saveDataHeaderData?.put("unok_uqty", findViewById<MesCommonDetailItemView>(R.id.unok_uqty).text)
                saveDataHeaderData?.put("decision_specification", findViewById<MesCommonDetailItemView>(R.id.decision_specification).text)
                // Both view_key and root_view_key are sent with the same value.
                val paramsMap = mutableMapOf<String, Any>("object_key" to object_key, "company_id" to UserUtils.getCompanyId(), "view_key" to view_key, "root_view_key" to view_key)
                val saveData = JSONArray()
                //header
                val headerJson = JSONObject()
                // save_data holds two parts, the header object and the entry1 row array, each
                // tagged with its object_data_key and structure.
                headerJson["object_data_key"] = "bill_erp_iqc_header"
                headerJson["structure"] = "header"
                headerJson["data"] = saveDataHeaderData
                saveData?.add(headerJson)
                //entry1
                val entryJson = JSONObject()
                entryJson["object_data_key"] = "bill_erp_iqc_entry1"
                entryJson["structure"] = "entry1"
                entryJson["data"] = saveDataEntryData
                saveData?.add(entryJson)
                paramsMap?.put("save_data", saveData)
                //拼装attach_keys,添加文件控件的key
                val attachment = loadFileAndImageView!!.getAttachment()
                val attach_keys = attachment.getJSONArray("attach_keys")
                paramsMap?.put("attach_keys", attach_keys)

                // Both the success path and the error path dismiss this dialog.
                val commitLoading = PromptManager.showMaterialLoadView(this@WesProcessQualityActivity, "提交中...")
                NetworkLayerApi.sendHandlerSaveData(paramsMap, Response.Listener {
                    PromptManager.dismissDialog(commitLoading)
                    toast("保存成功")
                    // The caller gets RESULT_OK, and FromRefreshEvent(true) is posted before the
                    // screen closes.
                    setResult(Activity.RESULT_OK)
                    EventBusUtils.post(FromRefreshEvent(true))
                    finish()
                }, Response.ErrorListener {
                    PromptManager.dismissDialog(commitLoading)
                    ToastUtils.showNetErrorToast()
                })
            } else {
                toast("请选择质检结果是否合格")
            }
        })
        // The three lookup fields share one listener, which branches on the label of the tapped
        // view.
        quscheme_name.setOnClickListener(viewPickerListener)
        supplier_name.setOnClickListener(viewPickerListener)
        sample_name.setOnClickListener(viewPickerListener)

        //文件添加
        loadFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView!!.setTemplateId(197)
        loadFileAndImageView!!.setBottomLineVisible(false)
        ll_file.addView(loadFileAndImageView)

    }

    override fun onGetTemplateBean(templateBean: TemplateBean) {
        // Without a "data" extra nothing is loaded, so the form stays empty.
        if (!intent.hasExtra("data")) {
            return
        }
        //头部字段赋值
        data = JSON.parseObject(intent.getStringExtra("data"))
        // Requests the bill's data using the id from the extra. That response fills the views and
        // the entry table.
        getTemplateData()

        //模板预览字段
        //保存头部字段及选项对应的view_key
        val view_items = JSONArray.parseArray(templateBean.view_items)

        // Group 0 of view_items holds the header fields. Each db_field_name is seeded in the
        // header map with an empty string, and the three lookup fields also record their lookup
        // key.
        val header = view_items.getJSONArray(0)
        for (any in header){
            val item = JSONObject.parseObject(any.toString())
            saveDataHeaderData?.put(item.getString("db_field_name"),"")
            when(item.getString("db_field_name")){
                "quscheme_name" -> //质检方案
                    quscheme_key = item.getString("lookup_root_view_key")
                "sample_name" ->//抽样方案
                    sample_key = item.getString("lookup_root_view_key")
                "supplier_name" ->//供应商
                    supplier_key = item.getString("lookup_root_view_key")
            }
        }

        // The first object of group 3 lists the entry input fields. saveDataEntryItem becomes an
        // empty row that initEntry clones for each row.
        var entry1 = view_items.getJSONArray(3).getJSONObject(0).getJSONArray("input_items")
        entry1?.let {
            for (any in entry1){
                val item = JSONObject.parseObject(any.toString())
                saveDataEntryItem!!.put(item.getString("db_field_name"),"")
            }
        }
    }

    /**
     * 头部数据赋值
     */
    private fun getTemplateData() {
        val sendJson = mutableMapOf<String, Any>()
        sendJson["view_key"] = view_key
        sendJson["object_key"] = object_key
        sendJson["id"] = data!!.getString("id")
        sendJson["company_id"] = UserUtils.getCompanyId()
        // The type string is sent as a fixed literal.
        sendJson["type"] = "收货单来料检"

        NetworkLayerApi.getIqcCreatedData(sendJson, Response.Listener { response ->
            //header
            val headerInJson = response.getJSONObject("header")
            // decimal is set before initTemplate and initEntry, both of which use it to format
            // quantities.
            decimal = headerInJson.getString("usually_unit_decimal").toInt()
            for (hj in headerInJson) {
                // Only keys already present in the header map are copied, and null values become
                // empty strings.
                if (saveDataHeaderData?.containsKey(hj.key) == true) {
                    saveDataHeaderData!![hj.key] = hj.value ?: ""
                }
            }
            initTemplate(response.getJSONObject("header"))
            //entry
            if (response.containsKey("entry1") && response.getJSONArray("entry1").size > 0) {
                var entryArray = response.getJSONArray("entry1")
                initEntry(entryArray)
            }
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }

    //表格数据赋值
    var saveDataEntryData = JSONArray()
    /**
     * Empty row shape seeded from the template, with every entry field set to "".
     */
    var saveDataEntryItem = JSONObject()
    private fun initEntry(entryArray: JSONArray){
        // Cleared so that a reload after a scheme change replaces the rows instead of appending to
        // them.
        saveDataEntryData?.clear()
        for (any in entryArray) {
            // Each row starts as a clone of the empty template row, so every template key is
            // present. Only keys known to the template are copied, and id is skipped. Example:
            // template {items_name, value1} and source {id:7, items_name:"A", x:1} give
            // {items_name:"A", value1:""}.
            val jObj = saveDataEntryItem.clone() as JSONObject
            val json = JSONObject.parseObject(any.toString())
            for (j in json) {
                if (jObj?.containsKey(j.key) == true && j.key != "id") {
                    jObj!![j.key] = j.value ?: ""
                }
            }
            saveDataEntryData?.add(jObj)
        }
        //表格数据赋值
        fromViewData = mutableListOf()
        //表头名称
        val fromViewTitle = mutableListOf("质检项目编号",
                "质检项目",
                "检验标准",
                "值类型",
                "标准上限",
                "标准下限",
                "默认值",
                "检测值1",
                "检测人",
                "备注",
                "判定结果(OK/NO)",
                "实验室名称")
        // Row 0 of the table is this title row, so table row r corresponds to saveDataEntryData
        // index r-1.
        fromViewData!!.add(fromViewTitle)
        //表格数据对应库字段
        fromKey = mutableListOf("items_number",
                "items_name",
                "qu_standard",
                "valtype_name",
                "std_up_qty",
                "std_down_qty",
                "default_value",
                "value1",
                "inspector_name",
                "note",
                "qu_judgeresult",
                "laboratory_name")
        for (any in saveDataEntryData!!) {
            // Columns whose key contains "qty" (std_up_qty, std_down_qty) are formatted to decimal
            // places. Other columns show the raw string.
            var rowList = fromKey!!.map { if (it.contains("qty")) NumberUtils.getDecimalString(JSONObject.parseObject(any.toString()).getString(it), decimal) else JSONObject.parseObject(any.toString()).getString(it) }.toMutableList()
            fromViewData!!.add(rowList)
        }
        // Table edits write straight back into the row objects. Example: row 1, column 7 sets
        // saveDataEntryData[0].value1. The listener is held on FormViewClickHelper and is replaced
        // each time initEntry runs.
        FormViewClickHelper.completeListener = (object : FormViewClickHelper.OnInputCompletedListener {
            override fun onComplete(value: String?, row: Int, column: Int) {
                saveDataEntryData!!.getJSONObject(row - 1).put(fromKey!![column], value)
            }
        })
        fromViewAdapter = MesProcessQualityFormAdapter(fromViewData!!, object : BaseMESFromAdapter.OnItemClickListener {
            override fun onItemClick(row: Int, column: Int, view: TextView) {
                // Column 9 is the free-text note, and column 10 is a choice between OK and NG.
                // Every other column uses the input mode named by that row's value type in column
                // 3: the number and boolean labels get their own inputs, and anything else falls
                // back to text.
                when (column) {
                    9 -> FormViewClickHelper.stringInput(this@WesProcessQualityActivity, view, row, column, fromViewData!!)//备注
                    10 -> {//判定结果
                        val selectItem = mutableListOf("OK", "NG")
                        FormViewClickHelper.booleanInput(this@WesProcessQualityActivity, view, row, column, fromViewData!!, selectItem)
                    }
                    else -> {
                        //按值类型选择输入方式
                        when (fromViewData!![row][3]) {
                            "数字" -> FormViewClickHelper.numberInput(this@WesProcessQualityActivity, view, row, column, fromViewData!!)
                            "布尔" -> FormViewClickHelper.booleanInput(this@WesProcessQualityActivity, view, row, column, fromViewData!!)
                            else -> //文本
                                FormViewClickHelper.stringInput(this@WesProcessQualityActivity, view, row, column, fromViewData!!)
                        }
                    }
                }

            }
        })
        from_view.setPanelAdapter(fromViewAdapter)
    }

    /**
     * 模板赋值
     */
    private fun initTemplate(data: JSONObject) {
        // Replaces the header map with the server's header object. All later puts, including those
        // from the listener classes, write into this object, and it is what gets submitted.
        saveDataHeaderData = data
        // bill_date arrives in seconds and is multiplied by 1000 for milliseconds.
        bill_date.setTvValue(DateUtils.format(data.getString("bill_date").toLong() * 1000, "yyyy年M月d日"))//日期
        iqcapply_no.setTvValue(data.getString("iqcapply_no"))//批次
        label_purorder_no.setTvValue(data.getString("label_purorder_no"))//订单号
        sku_no.setTvValue(data.getString("sku_no"))//物料编号
        sku_name.setTvValue(data.getString("sku_name"))//物料名称
        product_detail.setTvValue(data.getString("product_detail"))//物料属性
        // The total is formatted to decimal places. The quantity listeners parse this text back as
        // a Double.
        usually_qty.setTvValue(NumberUtils.getDecimalString(data.getString("usually_qty"), decimal))//物料总数
        batch_no.setTvValue(data.getString("batch_no"))//批号
        usually_unit.setTvValue(data.getString("usually_unit"))//单位
        inspection_type.setTvValue(data.getString("inspection_type"))//检验类型
        quscheme_name.setTvValue(data.getString("quscheme_name"))//质检方案
        sample_name.setTvValue(data.getString("sample_name"))//抽样方案
        sample_uqty.setTvValue(NumberUtils.getDecimalString(data.getString("sample_uqty"), decimal))//抽样数量
        // Both quantities start at "0" whatever the server sent. They are filled when a result is
        // chosen or a quantity is typed.
        ok_uqty.setTvValue("0")//合格数量
        unok_uqty.setTvValue("0")//不合格数量
        inspect_result.setTvValue(data.getString("inspect_result"))//质检结果
        operator_name.setTvValue(data.getString("operator_name"))//质检员
        supplier_name.setTvValue(data.getString("supplier_name"))//供应商
        decision_specification.setTvValue(data.getString("decision_specification"))//判定依据
        //模板赋值结束后进行选项初始化
        initPickerView()
    }

    override fun initPickerView() {
        //获取质检方案
        val paramsMap = mutableMapOf<String, Any>("company_id" to UserUtils.getCompanyId())
        paramsMap["view_key"] = quscheme_key
        NetworkLayerApi.getHandlerSelectList(paramsMap, Response.Listener {
            quscheme_list = it
        }, Response.ErrorListener { })
        //获取抽样方案
        paramsMap["view_key"] = sample_key
        NetworkLayerApi.getHandlerSelectList(paramsMap, Response.Listener {
            sample_list = it
        }, Response.ErrorListener { })
        //获取供应商
        paramsMap["view_key"] = supplier_key
        NetworkLayerApi.getHandlerSelectList(paramsMap, Response.Listener {
            supplier_list = it
        }, Response.ErrorListener { })
        //合格/不合格选择
        inspect_result.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog and its two options are built only once, on the first tap.
                if (wheelViewHelper == null) {
                    wheelViewHelper = WheelViewHelper(this@WesProcessQualityActivity, inspect_result.rootView)
                    //质检结果选项
                    val selectList = mutableListOf<SingleSelectInfo>()
                    val info1 = SingleSelectInfo()
                    info1.setId(1)
                    info1.setName("合格")
                    selectList.add(info1)
                    val info2 = SingleSelectInfo()
                    info2.setId(2)
                    info2.setName("不合格")
                    selectList.add(info2)
                    wheelViewHelper!!.setSingleSelectStrings(selectList)
                    wheelViewHelper!!.setTime("", 1, 2)
                    wheelViewHelper!!.setCallBack(object : WheelViewHelper.SelectCallBack {
                        // The chosen label is shown, the default quantities are applied and the
                        // label is stored as inspect_result, which submission requires.
                        override fun callback(mTimeStr: String?, selectIndex: Int) {
                            inspect_result.setTvValue(mTimeStr)
                            initQualityResult(mTimeStr)
                            saveDataHeaderData?.put("inspect_result",mTimeStr)
                        }

                        override fun dismissCallBack() {

                        }
                    })
                }
                wheelViewHelper!!.showSelectDialog()
            }
        })
        // The quantity fields become editable only from this point, after the header values are in
        // place.
        ok_uqty.setOnClickListener(OkUqtyClickListener(this))
        unok_uqty.setOnClickListener(UnokUqtyClickListener(this))
    }

    /**
     * 质检结果处理
     */
    private fun initQualityResult(mTimeStr: String?) {
        //合格/不合格默认设置
        when(mTimeStr){
            "合格" -> {
                ok_uqty.setTvValue(usually_qty.text.toString())//合格数量
                unok_uqty.setTvValue("0")//不合格数量
            }
            "不合格" -> {
                unok_uqty.setTvValue(usually_qty.text.toString())//不合格数量
                ok_uqty.setTvValue("0")//合格数量
            }
        }
        // Saved from the views so the header map matches the screen.
        saveDataHeaderData?.put("ok_uqty",findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text)
        saveDataHeaderData?.put("unok_uqty",findViewById<MesCommonDetailItemView>(R.id.unok_uqty).text)
    }

    /**
     * Loads the inspection items of the chosen quality scheme. initEntry then replaces the current
     * rows and rebuilds the table adapter.
     */
    private fun getIqcQualityDetail(scheme_id: String){
        showLoading()
        var params = mutableMapOf(Pair("scheme_id", scheme_id))
        NetworkLayerApi.getIqcQualityDetail(params, Response.Listener {
            hideLoading()
            initEntry(it)
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * The picker list and return key are chosen by the tapped field's label. An unmatched label
     * sends an empty list with an empty type.
     */
    var viewPickerListener: View.OnClickListener = View.OnClickListener {
        var list: MutableList<SelectItemBean> = mutableListOf()
        var option = ""
        var key = ""
        when (((it) as MesCommonDetailItemView).getTvName()) {
            "质检方案" -> {
                option = "选择质检方案"
                key = "quscheme_name"
                //质检方案数据
                list = quscheme_list?.map {
                    val item = JSONObject.parseObject(it.toString())
                    SelectItemBean().apply {
                        this.id = item.getString("id")
                        this.name = item.getString("name").trim()
                    }
                } as MutableList<SelectItemBean>
            }
            "抽样方案" -> {
                option = "选择抽样方案"
                key = "sample_name"
                //抽样方案数据
                list = sample_list?.map {
                    val item = JSONObject.parseObject(it.toString())
                    SelectItemBean().apply {
                        this.id = item.getString("id")
                        this.name = item.getString("name").trim()
                    }
                } as MutableList<SelectItemBean>
            }
            "供应商" -> {
                option = "选择供应商"
                key = "supplier_name"
                //供应商数据
                list = supplier_list?.map {
                    val item = JSONObject.parseObject(it.toString())
                    SelectItemBean().apply {
                        this.id = item.getString("id")
                        this.name = item.getString("name").trim()
                    }
                } as MutableList<SelectItemBean>
            }
        }
        val intent = Intent(this@WesProcessQualityActivity, BaseSelectItemActivity::class.java)
        // BaseSelectItemActivity returns the same "type" together with the chosen "select_item".
        intent.putExtra("select_arr", list as Serializable)
        intent.putExtra("title", option)
        intent.putExtra("type", key)
        startActivityForResult(intent, SELECT_PICKER)
    }

    /**
     * 消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IUpLoadStateModel?) {
        if (event != null) {
            loadFileAndImageView!!.setUpImageAndFilePrs(event)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, including those for the file view.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PICKER) {
                val type = data!!.getStringExtra("type")
                val bean = data.getSerializableExtra("select_item") as SelectItemBean
                when (type) {
                    "quscheme_name" -> {
                        quscheme_name.setTvValue(bean.name.toString())
                        // The full record is looked up by id in the loaded list so that its number
                        // can be stored as well.
                        val item = quscheme_list.first { JSONObject.parseObject(it.toString()).getString("id") == bean.id }.let { JSONObject.parseObject(it.toString()) }
                        saveDataHeaderData?.put("quscheme_name", item.get("name"))
                        saveDataHeaderData?.put("quscheme_id", item.get("id"))
                        saveDataHeaderData?.put("quscheme_number", item.get("number"))
                        // Changing the quality scheme reloads the entry rows for that scheme and
                        // discards the current rows.
                        getIqcQualityDetail(item.getString("id"))
                    }
                    "sample_name" -> {
                        sample_name.setTvValue(bean.name.toString())
                        val item = sample_list.first { JSONObject.parseObject(it.toString()).getString("id") == bean.id }.let { JSONObject.parseObject(it.toString()) }
                        saveDataHeaderData?.put("sample_name", item.get("name"))
                        saveDataHeaderData?.put("sample_id", item.get("id"))
                        saveDataHeaderData?.put("sample_number", item.get("number"))
                    }
                    "supplier_name" -> {
                        supplier_name.setTvValue(bean.name.toString())
                        val item = supplier_list.first { JSONObject.parseObject(it.toString()).getString("id") == bean.id }.let { JSONObject.parseObject(it.toString()) }
                        saveDataHeaderData?.put("supplier_name", item.get("name"))
                        saveDataHeaderData?.put("supplier_id", item.get("id"))
                        // For suppliers, the record's bill_no is stored under supplier_no.
                        saveDataHeaderData?.put("supplier_no", item.get("bill_no"))
                    }
                }
            } else {
                // Every other request code is handled by the file view.
                loadFileAndImageView!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
