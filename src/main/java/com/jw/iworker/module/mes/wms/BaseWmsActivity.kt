/*
 * Base activity for warehouse scanning screens. It sets up the search box, the scan buttons and
 * the PDA receiver, and hands every captured barcode to the subclass through onScanFinished. The
 * detail table is built in stages: getScanTemplateTools fetches a view template, keeps its visible
 * items through initCustomWmsKey, and initFromView then creates the title row and the
 * WMSFormAdapter. fromData holds the table as rows of strings in fromTemplateViews column order,
 * and every change re-sends the whole list to the adapter. initFromView must run before
 * clearFromData or the add methods, because those dereference fromData, fromTemplateViews and
 * fromAdapter.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.text.TextUtils
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.mes.wms.adpter.WMSFormAdapter
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.NumberUtils
import com.jw.iworker.util.PdaUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.widget.MyFormView
import com.jw.iworker.widget.scans.CaptureNewBillActivity
import com.kelin.scrollablepanel.library.PanelAdapter

abstract class BaseWmsActivity: BaseActivity(){

    /**
     * Table rows. Once initFromView has templates, row 0 is the title row and each later row has
     * one cell per template column.
     */
    var fromData:MutableList<MutableList<String>> ?= null
    /**
     * Source records for scanChanged, which turns each record into one table row.
     */
    var scanData:MutableList<JSONObject>? = null
    /**
     * Visible template items. Their order sets the column order of every row.
     */
    var fromTemplateViews:MutableList<TemplateViewItemBean>?= null
    var searchEdit: EditText?= null
    var object_key:String = ""
    var view_key:String = ""
    private var barcodeStr: String? = null
    /**
     * Declared open so a subclass can use its own request code. onActivityResult compares against
     * this value.
     */
    open val REQUEST_CAPTURE_CODE = 291
    var fromView:MyFormView ?= null
    var fromAdapter:WMSFormAdapter?= null
    /**
     * Digit count used by initDecimal. It starts at 0 and only addFromDataByTools changes it, so
     * the value carries over to rows added later by any method.
     */
    var decimal = 0
    var scanBtn: ImageView?=null
    var scanFinish: ImageView?=null
    var searchView: EditText?=null
    var fromItemDelListener:BaseMESFromAdapter.OnItemDelListener?=null

    override fun initView() {
        setLeftDefault()
        //阻止软键盘弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Any exception while looking up or wiring the views is swallowed, which leaves those
        // fields null.
        try {
            searchEdit = findViewById(R.id.mes_serch_et)
            searchEdit?.requestFocus()
            scanBtn = findViewById(R.id.activity_mes_base_scan_btn)
            scanBtn?.isClickable = true
            scanBtn?.setOnClickListener {openScan()  }
            scanFinish = findViewById(R.id.mes_serch_image_hint_iv)
            scanFinish?.isClickable = true
            // The hint icon submits whatever is typed in the search box as if it had been scanned.
            scanFinish?.setOnClickListener {onScanFinished(searchEdit!!.text.toString()) }
        }catch (e:Exception){}
        try {
            if(intent.hasExtra("object_key")){
                object_key = intent.getStringExtra("object_key")
            }
            // root_view_key is read first, so when both extras are present view_key overrides it.
            if (intent.hasExtra("root_view_key")){
                view_key = intent.getStringExtra("root_view_key")
            }
            if (intent.hasExtra("view_key")){
                view_key = intent.getStringExtra("view_key")
            }
        }catch (e:java.lang.Exception){

        }
        if(intent.hasExtra("tools_title")){
            setText(intent.getStringExtra("tools_title"))
        }
        // Chooses the right-hand title button: a manual test entry in debug mode, otherwise the
        // camera scanner.
        openScanTest()
    }
    abstract fun onScanFinished(barcodeStr: String?)

    /**
     * 打开扫码页面
     */
    protected fun openScan() {
        val intent = Intent(this,CaptureNewBillActivity::class.java)
        intent.putExtra("is_picker_bill",true)
        startActivityForResult(intent,REQUEST_CAPTURE_CODE)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the PDA scan receiver is active only while the
        // screen is in the foreground.
        PdaUtils.get().registerReceiver(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the capture request are handled. The raw capture text is
        // normalised by getMesRcNumber, and an empty outcome is dropped without calling
        // onScanFinished.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            val code = StringUtils.getMesRcNumber(data!!.getStringExtra("capture_data"))
            if (TextUtils.isEmpty(code)) {
                return
            } else {
                barcodeStr = code
                onScanFinished(code)
            }
        }
    }


    /**
     * 已扫描的条目放在列表后面，返回已扫描条目数
     */
    protected fun initWmsList(data:MutableList<JSONObject>):Int{
        // Partitions the list in place while keeping the relative order within each group. For
        // example, [A unscanned, B scanned, C unscanned] becomes [A, C, B] and returns 1.
        val unScanList:MutableList<JSONObject> = ArrayList()
        val scanList:MutableList<JSONObject> = ArrayList()
        for (i in data.indices){
            val item = data[i]
            val isScan = item.getBoolean("is_scan")
            if(isScan){
                scanList.add(item)
            }else {
                unScanList.add(item)
            }
        }
        data.clear()
        data.addAll(unScanList)
        data.addAll(scanList)
        return scanList.size
    }

    /**
     * 调试模式下可手动输入条码测试扫描
     */
    private fun openScanTest() {
        // Reads the debug flag from preferences. In debug mode the text typed into the dialog is
        // passed straight to onScanFinished as a barcode.
        val openDebug = PreferencesUtils.getPreferenceValue("openDebug", false) as Boolean
        if (openDebug) {
            setRightText("测试") { PromptManager.showEditTextDialog(this, R.string.title_tip, "", "", object : PromptManager.TwoAction() {
                override fun onPositiveInvoke(input: CharSequence?) {
                    super.onPositiveInvoke(input)
                    onScanFinished(input.toString())
                }
            }) }
        } else {
            setRightImageBtn(R.mipmap.icon_jw_to_scan_logo) { openScan() }
        }
    }

    /**
     * 初始化明细
     */
    open fun initFromView(view:MyFormView){
        this.fromView = view
         // Replaces any previous table, so rows added earlier are discarded on every call.
         fromData = ArrayList()
        val fromTitleData = ArrayList<String>()
        if(!CollectionUtils.isEmpty(fromTemplateViews)){
            for (i in fromTemplateViews!!){
                val title = i.name
                fromTitleData.add(title)
            }
            fromData!!.add(fromTitleData)
            val clickListener = initFromClickListener()
            fromAdapter = WMSFormAdapter(fromData!!,clickListener,view,fromItemDelListener)
            fromView!!.setPanelAdapter(fromAdapter as PanelAdapter)
            // Data passed in before the template arrived is turned into rows immediately.
            if(!CollectionUtils.isEmpty(scanData)){
                fromAdapter!!.scanData = scanData
                scanChanged()
            }
        }else{
            toast("视图为空")
        }
    }

    /**
     * 供子类重写，明细item点击监听
     */
    open fun initFromClickListener(): BaseMESFromAdapter.OnItemClickListener?{
        return null
    }

    /**
     * 清除formdata数据，保留标题行
     */
    open fun clearFromData() {
        // Requires the title row to exist. Everything after row 0 is dropped.
        val fromTitleData = fromData!![0]
        fromData!!.clear()
        fromData!!.add(fromTitleData)
        fromAdapter!!.setNewData(fromData!!)
    }

    /**
     * 通过jsonobject向明细中添加数据
     */
    open fun addFromData(jsonItem:JSONObject){
        val dateItem = ArrayList<String>()
        for (item in fromTemplateViews!!){
            // A field missing from the JSON gives an empty cell. A key that is present but holds
            // null becomes the text "null" through Kotlin's toString on a nullable value.
            val data = if(jsonItem.containsKey(item.db_field_name))jsonItem[item.db_field_name].toString() else ""
            dateItem.add(initDecimal(item,data))
        }
        fromData?.add(dateItem)
        fromAdapter?.setNewData(fromData!!)
    }

    /**
     * 根据扫描数据重建明细
     */
    open fun scanChanged(){
        // Does nothing until initFromView has created the title row. After that, all data rows are
        // rebuilt from scanData, so earlier manual additions are lost.
        if(!CollectionUtils.isEmpty(fromData)){
            val fromTitleData = fromData!![0]
            fromData!!.clear()
            fromData!!.add(fromTitleData)
            if(!CollectionUtils.isEmpty(scanData)){
                for (i in scanData!!){
                    val dateItem = ArrayList<String>()
                    for (item in fromTemplateViews!!){
                        val data = if(i.containsKey(item.db_field_name))i[item.db_field_name].toString() else ""
                        dateItem.add(initDecimal(item,data))
                    }
                    fromData!!.add(dateItem)
                }
            }
            fromAdapter?.setNewData(fromData!!)
        }
    }

    /**
     * 根据单据各结构数据向明细中添加一行
     */
    open fun addFromDataByTools(jsonItem:JSONObject){
        val dateItem = ArrayList<String>()

            // jsonItem maps structure names to sub-objects. The first sub-object with a non-null
            // usually_unit_decimal sets decimal for this row and for later rows.
            for (s in jsonItem.keys) {
                val billJsonItem = jsonItem.getJSONObject(s)
                if (billJsonItem.containsKey("usually_unit_decimal") &&
                        null != billJsonItem["usually_unit_decimal"]) {
                    decimal = billJsonItem.getString("usually_unit_decimal").toInt()
                    break
                }
            }

        for (item in fromTemplateViews!!){
            var fieldName = ""
            for (key in jsonItem.keys){
                // A column takes its value from the first key that contains the item's structure
                // as a substring; for example, structure "detail" matches key "bill_detail". The
                // search stops at that key even if the field is absent there. A blank structure
                // leaves the cell empty.
                if(StringUtils.isNotBlank(item.structure)&&key.contains(item.structure?:"header")){
                    val billJsonItem = jsonItem.getJSONObject(key)
                    if(billJsonItem.containsKey(item.db_field_name)){
                        fieldName = billJsonItem[item.db_field_name]?.toString()?:""
                    }
                    break
                }
            }
            dateItem.add(initDecimal(item,fieldName))
        }
        fromData?.add(dateItem)
        fromAdapter?.setNewData(fromData!!)
    }

    /**
     * 数量格式化
     */
    private fun initDecimal(item: TemplateViewItemBean, value: String): String {
        // Formatting happens only when item_config has formatter.decimal_digits. In that case the
        // shared decimal field sets the digits, not the configured decimal_digits value. Otherwise
        // the text is returned unchanged.
        val formatter = JSONObject.parseObject(item.item_config)
        val result =  if (formatter != null && formatter.containsKey("formatter") && formatter.getJSONObject("formatter").containsKey("decimal_digits")) {
            NumberUtils.getDecimalString(value!!, decimal)
        } else {
            value
        }
        return result
    }

    /**
     * 设置模板列表
     */
    open fun initCustomWmsKey(titles:MutableList<TemplateViewItemBean>):MutableList<TemplateViewItemBean>{
        // Subclasses can override this to filter or reorder columns, because initFromView reads
        // fromTemplateViews after this call.
        fromTemplateViews = titles
        return titles
    }
    override fun getActivityTag(): Int {
        return R.integer.BaseMesFormActivity
    }

    override fun onPause() {
        super.onPause()
        PdaUtils.get().unRegisterReceiver(this)
    }

    /**
     * 获取扫描视图模板并初始化明细
     */
    fun getScanTemplateTools(formView:MyFormView,view_key: String,scanData:MutableList<JSONObject>?=null){
        // An empty or null argument keeps any scanData already set rather than clearing it.
        if(!CollectionUtils.isEmpty(scanData))
            this.scanData = scanData!!
        showLoading("获取扫描视图")
        IWorkerTemplateManager.getInstance().getTemPlateByViewKeyForNet(view_key,object : IWorkerTemplateManager.TemplateDataCallBack {
            override fun getTemplateDataSuccessful(templateBean: TemplateBean?) {
                hideLoading()
                val templates = mutableListOf<TemplateViewItemBean>()
                // view_items is a JSON array of rows of items. It is flattened row by row, keeping
                // only the visible items.
                val views =JSONArray.parseArray(templateBean!!.view_items)
                for (i in 0 until views.size){
                    val row =views.getJSONArray(i)
                    for (j in 0 until row.size){
                        val item = row.getJSONObject(j).toJavaObject(TemplateViewItemBean::class.java)
                        if(item.is_visible) templates.add(item)
                    }
                }
                // The columns must be stored before initFromView builds the title row from them.
                // On failure only a toast is shown and no table is built.
                initCustomWmsKey(templates)
                initFromView(formView)
            }

            override fun getTemplateDataFail(message: String?) {
                toast(message)
                hideLoading()
            }
        })
    }
    open fun setOnFromItemDelListener(listener:BaseMESFromAdapter.OnItemDelListener){
        fromItemDelListener = listener
    }
    open fun notifyDateSetChanged(){
        // Re-sends the whole table after callers have edited fromData directly.
        fromAdapter?.setNewData(fromData!!)
    }
    open fun setSearchBarHint(hint:String){
        searchEdit?.hint = hint
    }
}
