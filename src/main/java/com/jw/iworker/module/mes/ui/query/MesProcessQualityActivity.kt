/*
 * Shows an incoming-material quality inspection bill, lets the user edit its header fields and its
 * inspection-item grid, and submits both with attachments. `initData` fetches the template, and
 * `onGetTemplateBean` uses its `view_items` to seed the header keys, the entry-row keys and the
 * three lookup view keys. It then loads the bill through `getTemplateData`, which fills the header
 * views in `initTemplate` and builds the grid in `initEntry`. `initTemplate` then calls
 * `initPickerView` to load the option lists for the header pickers. Choosing a quality scheme in
 * `onActivityResult` reloads the grid rows through `getIqcQualityDetail`. The submit button packs
 * `saveDataHeaderData` and `saveDataEntryData` into one save request.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.help.FormViewClickHelper
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel
import com.jw.iworker.module.mes.ui.query.adapter.MesProcessQualityFormAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesFromClickHelper
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.wheel.SingleSelectInfo
import com.jw.iworker.util.wheel.WheelViewHelper
import com.jw.iworker.widget.MyFormView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MesProcessQualityActivity : BaseMesFormActivity() {
    /**
     * Bill row passed in through the intent extra "data". Its id keys the created-data request,
     * and its `initial_data` is overwritten with the loaded header JSON string.
     */
    var data: ToolsListBaseBean? = null

    /**
     * Created on the first click of the inspect result field and reused afterwards, so its options
     * and callback are set up only once.
     */
    var wheelViewHelper: WheelViewHelper? = null

    /**
     * Option lists and lookup view keys for the three header pickers. Each key is the
     * `lookup_root_view_key` read from the template, and `initPickerView` sends it as `view_key`
     * to fill the matching list. Until that response arrives the list stays empty, so the picker
     * opens with no choices.
     */
    var quscheme_list = JSONArray()
    var quscheme_key = ""
    var sample_list = JSONArray()
    var sample_key = ""
    var supplier_list = JSONArray()
    var supplier_key = ""

    /**
     * Request code for the selection screen; results that come back OK with any other code are
     * handed to the attachment view.
     */
    val SELECT_PICKER = 0xff33

    /**
     * `fromViewData` row 0 holds the column titles and row n mirrors `saveDataEntryData[n - 1]`.
     * `fromKey` maps each column index to the entry field it shows.
     */
    var fromViewAdapter: MesProcessQualityFormAdapter? = null
    var fromViewData: MutableList<MutableList<String>>? = null
    var fromKey: MutableList<String>? = null

    /**
     * Entry rows that are submitted as "entry1". Each one is a copy of `saveDataEntryItem` filled
     * with the matching server fields.
     */
    var saveDataEntryData = JSONArray()
    /**
     * Key template for entry rows: every entry input field from the template, each set to "".
     */
    var saveDataEntryItem = JSONObject()

    /**
     * Attachment picker added in `initEvent`. Submit reads its attach keys, so it must exist
     * before the button is pressed.
     */
    var loadFileAndImageView: ToolsFileAndImageView? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_process_quality
    }


    override fun isUseEventBus(): Boolean {
        return true
    }

    /**
     * On template failure only a toast is shown, so no bill data is loaded and the form stays
     * empty.
     */
    override fun initData() {
        setText("来料质检")
        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(view_key, object : IWorkerTemplateManager.TemplateDataCallBack {
            override fun getTemplateDataSuccessful(templateBean: TemplateBean) {
                onGetTemplateBean(templateBean)
            }

            override fun getTemplateDataFail(message: String) {
                toast(message);
            }
        })
    }

    override fun initEvent() {
        super.initEvent()

        // Binds the number-input helper to this activity before the ok and unok quantity fields
        // use it.
        MesFromClickHelper.get().init(this)

        setRightText("提交", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The three editable quantity and decision fields are read back from their views
                // here, so whatever is displayed at submit time is what gets saved.
                saveDataHeaderData["ok_uqty"] = findViewById<MesCommonDetailItemView>(R.id.ok_uqty).getText();
                saveDataHeaderData["unok_uqty"] = findViewById<MesCommonDetailItemView>(R.id.unok_uqty).getText();
                saveDataHeaderData["decision_specification"] = findViewById<MesCommonDetailItemView>(R.id.decision_specification).getText();

                // Payload sends `view_key` as both view_key and root_view_key. Its `save_data`
                // array holds two parts: the header map and the entry1 rows.
                val dataMap = mutableMapOf<String, Any>()
                dataMap["object_key"] = object_key
                dataMap["company_id"] = UserUtils.getCompanyId();
                dataMap["view_key"] = view_key
                dataMap["root_view_key"] = view_key
                val dataArray = JSONArray()
                dataMap["save_data"] = dataArray;
                val dataHeaderObj = JSONObject()
                dataHeaderObj["object_data_key"] = "bill_erp_iqc_header"
                dataHeaderObj["structure"] = "header"
                dataHeaderObj["data"] = saveDataHeaderData
                dataArray.add(dataHeaderObj)

                val dataEntryObjectObj = JSONObject()
                dataEntryObjectObj["object_data_key"] = "bill_erp_iqc_entry1"
                dataEntryObjectObj["structure"] = "entry1"
                dataEntryObjectObj["data"] = saveDataEntryData
                dataArray.add(dataEntryObjectObj)

                val attachKeys = loadFileAndImageView!!.getAttachment().getJSONArray("attach_keys")
                dataMap["attach_keys"] = attachKeys

                // The loading dialog is dismissed in both the success and the error callback. On
                // error the screen stays open so the user can retry.
                var commitLoading: MaterialDialog? = null;
                commitLoading = PromptManager.showMaterialLoadView(this@MesProcessQualityActivity, "提交中...")
                NetworkLayerApi.sendHandlerSaveData(dataMap, Response.Listener {
                    PromptManager.dismissDialog(commitLoading)
                    toast("保存成功")

                    // On success the caller gets RESULT_OK and a FromRefreshEvent is posted so
                    // subscribed list screens can reload before this screen closes.
                    setResult(Activity.RESULT_OK)

                    val refreshEvent = FromRefreshEvent(true)
                    EventBusUtils.post(refreshEvent)

                    finish();
                }, Response.ErrorListener {
                    PromptManager.dismissDialog(commitLoading)
                    ToastUtils.showNetErrorToast()
                })
            }
        })

        // All three pickers share one listener, which tells them apart by the label text of the
        // clicked item.
        findViewById<MesCommonDetailItemView>(R.id.quscheme_name).setOnClickListener(viewPickerListener)
        findViewById<MesCommonDetailItemView>(R.id.supplier_name).setOnClickListener(viewPickerListener)
        findViewById<MesCommonDetailItemView>(R.id.sample_name).setOnClickListener(viewPickerListener)

        // The attachment view is created in code and appended to the `ll_file` container with its
        // bottom line hidden.
        loadFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView!!.setTemplateId(197)
        loadFileAndImageView!!.setBottomLineVisible(false)
        findViewById<LinearLayout>(R.id.ll_file).addView(loadFileAndImageView)
    }

    /**
     * Does nothing unless the intent carries "data". `getTemplateData` is started first, but its
     * response is delivered later on the main thread, after the loops below have set the lookup
     * keys and the entry key template.
     */
    override fun onGetTemplateBean(templateBean: TemplateBean) {
        if (intent.hasExtra("data")) {
            data = intent.getSerializableExtra("data") as ToolsListBaseBean
            getTemplateData()

            // Area 0 of `view_items` lists the header fields. Each `db_field_name` is added to the
            // header map as "", and the three lookup fields also record their lookup view key. For
            // example, an item named `sample_name` sets `sample_key` and adds `sample_name` = "".
            val viewItems =  JSONArray.parseArray(templateBean.view_items)
            val viewItemsArea = viewItems.getJSONArray(0)
            for(viewItemObj in viewItemsArea){
                val viewItem = JSONObject.parseObject(viewItemObj.toString());
                saveDataHeaderData[viewItem.getString("db_field_name")] = ""
                when(viewItem.getString("db_field_name")){
                    "quscheme_name" -> quscheme_key = viewItem.getString("lookup_root_view_key")
                    "sample_name" -> sample_key = viewItem.getString("lookup_root_view_key")
                    "supplier_name" -> supplier_key = viewItem.getString("lookup_root_view_key")
                }
            }
            val viewItems2 =  JSONArray.parseArray(templateBean.view_items);
            // The entry fields are the `input_items` of the first element of area 3. If that array
            // is absent, the entry key template stays empty.
            val viewItemsArea2 = viewItems2.getJSONArray(3).getJSONObject(0).getJSONArray("input_items")
            if(viewItemsArea2 != null){
                for(viewItemObj in viewItemsArea2){
                    val viewItem = JSONObject.parseObject(viewItemObj.toString());
                    saveDataEntryItem[viewItem.getString("db_field_name")] = ""
                }
            }
        }
    }

    /**
     * Requests the prefilled data for this bill by id. Server header values are copied only into
     * keys already known from the template, with null stored as "". The raw header is then handed
     * to `initTemplate`. The grid is built only when "entry1" exists and has at least one row, so
     * an empty entry1 leaves no grid.
     */
    private fun getTemplateData() {
        val dataMap = mutableMapOf<String, Any>()
        dataMap["view_key"] = view_key
        dataMap["object_key"] = object_key
        dataMap["id"] = data!!.id
        dataMap["company_id"] = UserUtils.getCompanyId();
        dataMap["type"] = "来料质检申请"
        NetworkLayerApi.getIqcCreatedData(dataMap, Response.Listener {
            val headerData = it.getJSONObject("header")
            data!!.initial_data = it.getJSONObject("header").toJSONString();
            for ((key, value) in headerData) {
                if (saveDataHeaderData.containsKey(key)) {
                    saveDataHeaderData[key] = value ?: ""
                }
            }

            initTemplate(it.getJSONObject("header"));

            if(it.containsKey("entry1")){
                if(it.getJSONArray("entry1").size > 0){
                    initEntry(it.getJSONArray("entry1"));
                }
            }
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * Used for the initial load and again after a scheme change. It clears `saveDataEntryData` and
     * rebuilds it from the template keys, so earlier rows and their edited values are discarded.
     * For each server row, only keys present in `saveDataEntryItem` are copied, with null becoming
     * "". Example: template {value1:"", note:""} and server row {value1:5, extra:1, note:null}
     * give {value1:5, note:""}.
     */
    private fun initEntry(entryArray : JSONArray){
        saveDataEntryData.clear()
        for (entryItemObj in entryArray) {
            val entryItemData = saveDataEntryItem.clone() as JSONObject
            val entryItem = JSONObject.parseObject(entryItemObj.toString())
            for ((key, value) in entryItem) {
                if (entryItemData.containsKey(key)) {
                    entryItemData[key] = value ?: ""
                }
            }
            saveDataEntryData.add(entryItemData)
        }

        fromViewData = ArrayList<MutableList<String>>()
        // The titles and `fromKey` below must stay aligned index by index, since column positions
        // are used directly by the click handler. Index 3 is `valtype_name`, 9 is `note` and 10 is
        // `qu_judgeresult`.
        var headerKey = mutableListOf<String>("质检项目编号","质检项目","检验标准","值类型","标准上限","标准下限","默认值","检测值1","检测人","备注","判定结果(OK/NO)","实验室名称")
        fromViewData!!.add(headerKey)
        fromKey = mutableListOf<String>("items_number","items_name","qu_standard","valtype_name","std_up_qty","std_down_qty","default_value","value1","inspector_name","note","qu_judgeresult","laboratory_name")

        // Each grid row is read in `fromKey` order, so a field missing from the entry shows as
        // null in that cell.
        for (entryItemObj in saveDataEntryData) {
            val entryItemData = fromKey!!.map({ it ->
                JSONObject.parseObject(entryItemObj.toString()).getString(it)
            }).toMutableList()
            fromViewData!!.add(entryItemData as MutableList<String>)
        }

        // The listener is assigned on FormViewClickHelper itself and replaced on every `initEntry`
        // call. It subtracts 1 from the row because grid row 0 is the title row. Example: row 1,
        // column 7 writes `value1` of `saveDataEntryData[0]`.
        FormViewClickHelper.completeListener = (object : FormViewClickHelper.OnInputCompletedListener {
            override fun onComplete(value: String?, row: Int, column: Int) {
                val data = saveDataEntryData.getJSONObject(row - 1);
                data.put(fromKey!![column], value)
            }
        })


        // The edit type for a cell depends on its column and, outside columns 9 and 10, on the
        // row's value type.
        fromViewAdapter = MesProcessQualityFormAdapter(fromViewData!!, object : BaseMESFromAdapter.OnItemClickListener {
            override fun onItemClick(row: Int, column: Int, view: TextView) {
                // Column 9 is the note column and always takes free text. Column 10 is the
                // judgement column and always offers only "OK" and "NG". Every other column
                // chooses its input by the row's text at index 3.
                when(column){
                    9 ->{
                        FormViewClickHelper.stringInput(this@MesProcessQualityActivity, view, row, column, fromViewData!!)
                    }
                    10 ->{
                        val items = mutableListOf("OK", "NG")
                        FormViewClickHelper.booleanInput(this@MesProcessQualityActivity, view, row, column, fromViewData!!, items)
                    }
                    else ->{
                        // Column 3 holds the value type of the row
                        when(fromViewData!![row][3]){
                            "布尔" ->{
                                FormViewClickHelper.booleanInput(this@MesProcessQualityActivity, view, row, column, fromViewData!!)
                            }
                            "数字" ->{
                                FormViewClickHelper.numberInput(this@MesProcessQualityActivity, view, row, column, fromViewData!!)
                            }
                            else ->{
                                FormViewClickHelper.stringInput(this@MesProcessQualityActivity, view, row, column, fromViewData!!)
                            }
                        }
                    }
                }
            }
        })
        // A new adapter is set on each call, so the grid always shows the rows just built.
        findViewById<MyFormView>(R.id.from_view).setPanelAdapter(fromViewAdapter);

    }

    /**
     * Replaces the header map with the server header object itself. After this, header keys seeded
     * from the template but missing in the response are no longer in the map. The views are then
     * filled from that object.
     */
    private fun initTemplate(headerData : com.alibaba.fastjson.JSONObject) {
        saveDataHeaderData = headerData

        // `bill_date` is read as seconds and multiplied by 1000 for milliseconds; for example 60
        // becomes 60000.
        findViewById<MesCommonDetailItemView>(R.id.bill_date).setTvValue(DateUtils.format(headerData.getString("bill_date").toLong() * 1000, "yyyy年M月d日"))
        findViewById<MesCommonDetailItemView>(R.id.iqcapply_no).setTvValue(headerData.getString("iqcapply_no"))
        findViewById<MesCommonDetailItemView>(R.id.label_purorder_no).setTvValue(headerData.getString("label_purorder_no"))
        findViewById<MesCommonDetailItemView>(R.id.sku_no).setTvValue(headerData.getString("sku_no"))
        findViewById<MesCommonDetailItemView>(R.id.sku_name).setTvValue(headerData.getString("sku_name"))
        findViewById<MesCommonDetailItemView>(R.id.product_detail).setTvValue(headerData.getString("product_detail"))
        findViewById<MesCommonDetailItemView>(R.id.usually_qty).setTvValue(headerData.getString("usually_qty").toFloat().toString())
        findViewById<MesCommonDetailItemView>(R.id.batch_no).setTvValue(headerData.getString("batch_no"))
        findViewById<MesCommonDetailItemView>(R.id.usually_unit).setTvValue(headerData.getString("usually_unit"))
        findViewById<MesCommonDetailItemView>(R.id.inspection_type).setTvValue(headerData.getString("inspection_type"))
        findViewById<MesCommonDetailItemView>(R.id.quscheme_name).setTvValue(headerData.getString("quscheme_name"))
        findViewById<MesCommonDetailItemView>(R.id.sample_name).setTvValue(headerData.getString("sample_name"))
        findViewById<MesCommonDetailItemView>(R.id.sample_uqty).setTvValue(headerData.getString("sample_uqty").toFloat().toString())
        findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue(headerData.getString("ok_uqty").toFloat().toString())
        findViewById<MesCommonDetailItemView>(R.id.unok_uqty).setTvValue(headerData.getString("unok_uqty").toFloat().toString())
        findViewById<MesCommonDetailItemView>(R.id.inspect_result).setTvValue(headerData.getString("inspect_result"))
        findViewById<MesCommonDetailItemView>(R.id.operator_name).setTvValue(headerData.getString("operator_name"))
        findViewById<MesCommonDetailItemView>(R.id.supplier_name).setTvValue(headerData.getString("supplier_name"))
        findViewById<MesCommonDetailItemView>(R.id.decision_specification).setTvValue(headerData.getString("decision_specification"))

        // Called here so the lookup keys from the template are already set and the header values
        // are already shown.
        initPickerView()
    }

    /**
     * Opens the selection list for the clicked header field.
     */
    var viewPickerListener: View.OnClickListener = View.OnClickListener { v ->
        var typeStr = ""
        var listItem = arrayListOf<SelectItemBean>();
        var cnt = "";
        val tvName = (v as MesCommonDetailItemView).getTvName();
        when (tvName) {
            "质检方案" -> {
                listItem = quscheme_list.map {
                    val jsonObject = com.alibaba.fastjson.JSONObject.parseObject(it.toString())
                    val selectItemBean = SelectItemBean()
                    selectItemBean.id = jsonObject.getString("id")
                    selectItemBean.name = jsonObject.getString("name").trim()
                    return@map selectItemBean
                } as ArrayList<SelectItemBean>
                typeStr = "quscheme_name"
                cnt = "选择质检方案"
            }
            "抽样方案" -> {
                listItem = sample_list.map {
                    val jsonObject = com.alibaba.fastjson.JSONObject.parseObject(it.toString())
                    val selectItemBean = SelectItemBean()
                    selectItemBean.id = jsonObject.getString("id")
                    selectItemBean.name = jsonObject.getString("name").trim()
                    return@map selectItemBean
                } as ArrayList<SelectItemBean>
                typeStr = "sample_name"
                cnt = "选择抽样方案"
            }
            "供应商" -> {
                listItem = supplier_list.map {
                    val jsonObject = com.alibaba.fastjson.JSONObject.parseObject(it.toString())
                    val selectItemBean = SelectItemBean()
                    selectItemBean.id = jsonObject.getString("id")
                    selectItemBean.name = jsonObject.getString("name").trim()
                    return@map selectItemBean
                } as ArrayList<SelectItemBean>
                typeStr = "supplier_name"
                cnt = "选择供应商"
            }
        }
        val intent = Intent(this, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", listItem)
        intent.putExtra("title", cnt)
        intent.putExtra("type", typeStr)
        startActivityForResult(intent, SELECT_PICKER)
    }

    // Loads the option lists and binds the header pickers
    override fun initPickerView() {
        // One map is reused for all three requests, with `view_key` swapped to the next lookup key
        // before each call. Errors are ignored, so a failed list keeps its previous content, which
        // is empty at first.
        val mapQuscheme = mutableMapOf<String, Any>()
        mapQuscheme["company_id"] = UserUtils.getCompanyId();
        mapQuscheme["view_key"] = quscheme_key
        NetworkLayerApi.getHandlerSelectList(mapQuscheme, Response.Listener {
            quscheme_list = it;
        }, Response.ErrorListener {

        })

        mapQuscheme["view_key"] = sample_key
        NetworkLayerApi.getHandlerSelectList(mapQuscheme, Response.Listener {
            sample_list = it;
        }, Response.ErrorListener {

        })

        mapQuscheme["view_key"] = supplier_key
        NetworkLayerApi.getHandlerSelectList(mapQuscheme, Response.Listener {
            supplier_list = it;
        }, Response.ErrorListener {

        })

        // Offers three fixed result options with ids 1 to 3. The chosen text is shown in the field
        // and stored as `inspect_result` in the header map.
        findViewById<MesCommonDetailItemView>(R.id.inspect_result).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (wheelViewHelper == null) {
                    wheelViewHelper = WheelViewHelper(this@MesProcessQualityActivity,
                            findViewById<MesCommonDetailItemView>(R.id.inspect_result).getRootView())

                    val selList = arrayListOf<SingleSelectInfo>()
                    val passInfo = SingleSelectInfo()
                    passInfo.id = 1
                    passInfo.name = "合格"
                    selList.add(passInfo)
                    val failInfo = SingleSelectInfo()
                    failInfo.id = 2
                    failInfo.name = "不合格"
                    selList.add(failInfo)
                    val concessionInfo = SingleSelectInfo()
                    concessionInfo.id = 3
                    concessionInfo.name = "让步接收"
                    selList.add(concessionInfo)
                    wheelViewHelper!!.setSingleSelectStrings(selList)

                    wheelViewHelper!!.setTime("", 1, 2)

                    wheelViewHelper!!.setCallBack(object : WheelViewHelper.SelectCallBack {
                        override fun callback(mTimeStr: String, selectIndex: Int) {
                            findViewById<MesCommonDetailItemView>(R.id.inspect_result).setTvValue(mTimeStr)
                            saveDataHeaderData["inspect_result"] = mTimeStr
                        }

                        override fun dismissCallBack() {

                        }
                    })
                }
                wheelViewHelper!!.showSelectDialog()
            }
        })

        // Typed digits are shown live through `callback`. On `complete`, ok is capped at
        // `usually_qty` and unok is set to the remainder. Example: with a usual qty of 100,
        // entering 120 shows a toast and gives ok 100.0, unok 0.0; entering 30 gives unok 70.0.
        // Both texts are then stored in the header map.
        findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MesFromClickHelper.get().numberInput(findViewById<MesCommonDetailItemView>(R.id.ok_uqty), object : NumberKeyBoardHelper.Callback {
                    override fun callback(moneyStr: String) {
                        findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue(moneyStr)
                    }

                    override fun complete() {
                        var okQty = findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text.toDouble()
                        val usualQty = findViewById<MesCommonDetailItemView>(R.id.usually_qty).text.toDouble()
                        if (okQty > usualQty) {
                            ToastUtils.showLong("填写数量不可大于收货总数");
                            okQty = usualQty
                        }
                        findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue(okQty.toString())
                        findViewById<MesCommonDetailItemView>(R.id.unok_uqty).setTvValue((usualQty - okQty).toString())

                        saveDataHeaderData["ok_uqty"] = findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text
                        saveDataHeaderData["unok_uqty"] = findViewById<MesCommonDetailItemView>(R.id.unok_uqty).text
                    }
                })
            }
        })

        // Mirror of the ok handler: unok is capped at `usually_qty` and ok becomes the remainder,
        // so the two always sum to the received quantity.
        findViewById<MesCommonDetailItemView>(R.id.unok_uqty).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MesFromClickHelper.get().numberInput(findViewById<MesCommonDetailItemView>(R.id.unok_uqty), object : NumberKeyBoardHelper.Callback {
                    override fun callback(moneyStr: String) {
                        findViewById<MesCommonDetailItemView>(R.id.unok_uqty).setTvValue(moneyStr)
                    }

                    override fun complete() {
                        var unokQty = findViewById<MesCommonDetailItemView>(R.id.unok_uqty).text.toDouble()
                        val usualQty = findViewById<MesCommonDetailItemView>(R.id.usually_qty).text.toDouble()
                        if (unokQty > usualQty) {
                            ToastUtils.showLong("填写数量不可大于收货总数");
                            unokQty = usualQty
                        }
                        findViewById<MesCommonDetailItemView>(R.id.unok_uqty).setTvValue(unokQty.toString())
                        findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue((usualQty - unokQty).toString())

                        saveDataHeaderData["ok_uqty"] = findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text
                        saveDataHeaderData["unok_uqty"] = findViewById<MesCommonDetailItemView>(R.id.unok_uqty).text
                    }
                })
            }
        })
    }

    /**
     * Fetches the inspection items of the chosen quality scheme. They replace every grid row
     * through `initEntry`, so values already entered in the grid are lost. On error the old rows
     * stay.
     */
    private fun getIqcQualityDetail(scheme_id: String) {
        showLoading();
        val map = mutableMapOf<String, Any>();
        map["scheme_id"] = scheme_id;
        NetworkLayerApi.getIqcQualityDetail(map, Response.Listener {
            hideLoading();
            initEntry(it)
        }, Response.ErrorListener {
            hideLoading();
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * Receives upload progress states on the main thread, since event bus registration is enabled
     * above, and forwards them to the attachment view. Null states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: IUpLoadStateModel?) {
        if (null != state)
            loadFileAndImageView!!.setUpImageAndFilePrs(state)


    }

    /**
     * Only RESULT_OK results are handled; cancelled results reach neither the picker nor the
     * attachment view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == SELECT_PICKER){
                val type = data!!.getStringExtra("type")
                val selectBean = data.getSerializableExtra("select_item") as SelectItemBean
                when (type) {
                    "quscheme_name" -> {
                        findViewById<MesCommonDetailItemView>(R.id.quscheme_name).setTvValue(selectBean.name.toString())
                        // The full record is looked up in the loaded list by the returned id, so
                        // its name, id and number can all be stored. Only a scheme change reloads
                        // the grid rows.
                        val quschemeObj = quscheme_list.first {
                            JSONObject.parseObject(it.toString()).getString("id") == selectBean.id
                        };
                        val quscheme = JSONObject.parseObject(quschemeObj.toString());
                        saveDataHeaderData["quscheme_name"] = quscheme.get("name")
                        saveDataHeaderData["quscheme_id"] = quscheme.get("id")
                        saveDataHeaderData["quscheme_number"] = quscheme.get("number")
                        val scheme_id  = quscheme.getString("id")
                        getIqcQualityDetail(scheme_id)
                    }
                    "sample_name" -> {
                        findViewById<MesCommonDetailItemView>(R.id.sample_name).setTvValue(selectBean.name.toString())
                        val sampleObj = sample_list.first {
                            JSONObject.parseObject(it.toString()).getString("id") == selectBean.id
                        };
                        val sample = JSONObject.parseObject(sampleObj.toString());
                        saveDataHeaderData["sample_name"] = sample.get("name")
                        saveDataHeaderData["sample_id"] = sample.get("id")
                        saveDataHeaderData["sample_number"] = sample.get("number")
                    }
                    "supplier_name" -> {
                        findViewById<MesCommonDetailItemView>(R.id.supplier_name).setTvValue(selectBean.name.toString())
                        val supplierObj = supplier_list.first {
                            JSONObject.parseObject(it.toString()).getString("id") == selectBean.id
                        };
                        val supplier = JSONObject.parseObject(supplierObj.toString());
                        saveDataHeaderData["supplier_name"] = supplier.get("name")
                        saveDataHeaderData["supplier_id"] = supplier.get("id")
                        // For suppliers, the record's `bill_no` is stored under `supplier_no`.
                        saveDataHeaderData["supplier_no"] = supplier.get("bill_no")
                    }
                }
            }
            else{
                // Every other request code is treated as an attachment pick and handed to the
                // attachment view.
                loadFileAndImageView!!.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
