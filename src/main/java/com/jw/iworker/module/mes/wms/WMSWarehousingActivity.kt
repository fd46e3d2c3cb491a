/*
 * Drives a barcode pairing screen in which codes from the first field become list rows and a code
 * from the second field becomes the header record they are submitted under. The intent's
 * apply_type picks one of six pairings, which sets the field labels and the finish caption. Scans
 * arrive by editor actions, scan buttons or onScanFinished, and getCodeInfo looks each one up
 * under the current scan_type, checking for duplicates, plan and stock before it touches data,
 * scanList or entryBean. The list, the quantity popup and commitData all share those three values,
 * and a successful submit clears them.
 */
package com.jw.iworker.module.mes.wms

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.commons.OnDialogClickInvoke
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.module.mes.wms.adpter.WMSWareHousingAdapter
import com.jw.iworker.module.mes.wms.bean.WmsBean
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.PopupWindowUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.scans.CaptureNewBillActivity

class WMSWarehousingActivity : BaseWmsActivity() {

    /**
     * The object_key value that marks a result as a counted unit. Such rows go through the plan
     * and stock checks and take their full count as qty, while rows with any other key get qty 1.
     */
    val rcObjectKey = "wms_material_unit"

    override fun getActivityTag(): Int  = R.integer.BaseMesFormActivity

    override fun getLayoutResId(): Int = R.layout.activity_wms_warehouse

    companion object {
        /**
         * This lives in the companion, so every instance of this screen shares it and each run of
         * initType overwrites it. It is sent as code_type in both the lookup and the submit.
         */
        var apply_type = 0
        var GROUP_BOX = 1
            private set
        var GROUP_DISK = 2
            private set
        var BOX_GROUP_PLATE = 3
            private set
        var GROUP_ST = 4
            private set
        var BOX_GROUP_ST = 5
            private set
        var PLATE_GROUP_ST = 6
            private set

    }

    var mAdapter: WMSWareHousingAdapter? = null
    var save_data = JSONObject()
    val SELECT_PICKER = 65331

    /**
     * Rows shown in the list. The list is created in initRecyclerView, and the getCodeInfo
     * callback uses it with !!, so initRecyclerView must run before any lookup result is handled.
     * Positions here are the indexes used by item clicks and showDialog.
     */
    var data : MutableList<WmsBean>? = null
    var popupWindow: PopupWindow? = null
    var dialogView: View? = null

    var btnCancle : Button? = null
    var btnFinish : Button? = null
    var btnAdd : ImageButton? = null
    var btnSub : ImageButton? = null

    var tvNumberDialog : TextView? = null
    var tvNameDialog : TextView? = null
    var tvCountDialog : TextView? = null
    var tvQtyDialog : EditText? = null

    /**
     * The header-side record from a second-field scan. Its presence gates the finish button, and
     * commitData sends it as the "header" part.
     */
    var entryBean : WmsBean? = null
    var type3Name = ""
    /**
     * The last code delivered to onScanFinished. When the popup confirms a new row, this code is
     * added to scanList.
     */
    private var barcodeStr : String? = null
    var loadingDialog : MaterialDialog? = null
    var scanDialog : MaterialDialog? = null
    /**
     * 1 routes a lookup result to the list rows and requests structure "entry1". 2 routes it to
     * entryBean and requests "header". Focus, editor actions, the scan buttons and the finish
     * button all set it.
     */
    var scan_type = 1
    /**
     * Codes accepted so far. They are checked to reject repeats, and they drive the count in the
     * finish caption. commitData does nothing while this is empty.
     */
    var scanList = mutableListOf<String>()

    override fun initView() {
        super.initView()
        initType()
    }

    private fun initType() {

        // A missing extra yields 0, which matches no branch, so the labels show only their suffix
        // and type3Name stays empty.
        apply_type = intent.getIntExtra("apply_type", 0)
        var type1 = ""
        var type2 = ""
        // Each pairing names the first-field kind, the second-field kind and the caption. For
        // example, 4 (GROUP_ST) labels the second field "库位条码" and starts the caption as "入库位(0)".
        when(apply_type){
            GROUP_BOX ->{
                //组箱
                type1 = "物料"
                type2 = "料箱"
                type3Name = "组箱"
            }

            GROUP_DISK ->{
                //组盘
                type1 = "物料"
                type2 = "托盘"
                type3Name = "组盘"
            }

            BOX_GROUP_PLATE ->{
                //箱组盘
                type1 = "料箱"
                type2 = "托盘"
                type3Name = "箱组盘"
            }

            GROUP_ST ->{
                //入库位
                type1 = "物料"
                type2 = "库位"
                type3Name = "入库位"
            }

            BOX_GROUP_ST ->{
                //箱入库位
                type1 = "料箱"
                type2 = "库位"
                type3Name = "箱入库位"
            }

            PLATE_GROUP_ST ->{
                //盘入库位
                type1 = "托盘"
                type2 = "库位"
                type3Name = "盘入库位"
            }
        }

        findViewById<TextView>(R.id.tv_code1).setText(type1 + "条码")
        findViewById<TextView>(R.id.tv_code2).setText(type2 + "条码")

        val btn_finish = findViewById<Button>(R.id.btn_finish)
        // The caption is type3Name followed by the scanList size in parentheses. The same format
        // is rebuilt wherever scanList changes.
        btn_finish.text = type3Name + "(" + scanList.size + ")"
        findViewById<MesCommonListItemView>(R.id.label0).setTvValue(type2)

    }

    override fun initEvent() {

        findViewById<Button>(R.id.btn_back).setOnClickListener {  finish()  }
        val edit_code1 = findViewById<EditText>(R.id.edit_code1)
        // scan_type is set before the lookup so the asynchronous result is routed to the right
        // field. Returning false leaves the action unconsumed, so the default IME handling still
        // runs.
        edit_code1.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                scan_type = 1
                getCodeInfo(findViewById<EditText>(R.id.edit_code1).text.toString())
            }
            false
        }

        val edit_code2 = findViewById<EditText>(R.id.edit_code2)
        edit_code2.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                scan_type = 2
                getCodeInfo(findViewById<EditText>(R.id.edit_code2).text.toString())
            }
            false
        }

        // Focus also sets scan_type, so onScanFinished fills and looks up the field that currently
        // has focus.
        edit_code1.setOnFocusChangeListener { _, hasFocus ->  if (hasFocus) {  scan_type = 1 } }

        edit_code2.setOnFocusChangeListener { _, hasFocus ->   if (hasFocus) {  scan_type = 2 }  }

        edit_code2.setOnClickListener {  hideInput() }

        findViewById<ImageButton>(R.id.btn_scan1).setOnClickListener {
            val intent = Intent(this, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            scan_type = 1
            // scan_type is fixed before capture starts, so a code handled by onScanFinished is
            // treated as a first-field code.
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        }

        findViewById<ImageButton>(R.id.btn_scan2).setOnClickListener {
            val intent = Intent(this, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            scan_type = 2
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        }

        findViewById<Button>(R.id.btn_finish).setOnClickListener {

            // Finish forces header mode, and it submits only after a second-field lookup has set
            // entryBean.
            scan_type = 2
            if (entryBean != null){
                commitData()
            }

        }

    }

    /**
     * Builds a request holding code_type and a two-element save_data array: {structure "header",
     * data entryBean} and {structure "entry1", data list of every row}. On success it clears the
     * rows, entryBean, both fields and scanList, hides the scan header and resets the caption to
     * "(0)". On failure it only dismisses the dialog and shows the network toast, so the scanned
     * state is kept.
     */
    private fun commitData() {

        if (CollectionUtils.isEmpty(scanList)) {
            return
        }

        // loadingDialog is assigned only in getCodeInfo. Reaching this point requires entryBean,
        // which only a lookup sets, so a dialog instance exists by then.
        loadingDialog!!.show()

        val map = mutableMapOf<String, Any?>()
        map["code_type"] = apply_type
        val save_data = JSONArray()
        val headerMap = JSONObject()
        headerMap["structure"] = "header"
        headerMap["data"] = JSON.toJSON(entryBean)
        save_data.add(headerMap)

        val entryMap = JSONObject()
        entryMap["structure"] = "entry1"
        val entryList = JSONArray()
        for (bean in data!!) {
            entryList.add(JSON.toJSON(bean))
        }

        entryMap["data"] = entryList

        save_data.add(entryMap)

        map["save_data"] = save_data

        NetworkLayerApi.combination(map, { response ->
            loadingDialog!!.dismiss()
            toast("提交成功")
            data!!.clear()
            mAdapter!!.notifyDataSetChanged()
            entryBean = null
            val ll_scan_header = findViewById<LinearLayout>(R.id.ll_scan_header)
            ll_scan_header.visibility = View.GONE
            findViewById<EditText>(R.id.edit_code1).setText("")
            findViewById<EditText>(R.id.edit_code2).setText("")
            scanList.clear()
            val btn_finish = findViewById<Button>(R.id.btn_finish)
            btn_finish.text = type3Name + "(" + scanList.size + ")"
        }, { _ ->
            loadingDialog!!.dismiss()
            ToastUtils.showNetErrorToast()
        })

    }

    override fun initData() {

        initRecyclerView(R.layout.item_wms_waregouse)

    }

    private fun getCodeInfo(codeStr : String) {

        // Repeats are rejected before any request is made, by comparing against scanList.
        if (scanList.contains(codeStr)) {
            toast("该条码已被扫描")
            return
        }

        PromptManager.dismissDialog(scanDialog)

        loadingDialog = PromptManager.showMaterialLoadView(this, "搜索中...")

        val map = mutableMapOf<String, Any>()

        map["company_id"] =  UserUtils.getCompanyId()
        map["code"] =  codeStr
        map["code_type"] =  apply_type
        // The structure matches the part names that commitData uses.
        map["structure"] = if (scan_type == 2) "header" else "entry1"

        NetworkLayerApi.getWMSCodeInfo(map, { response ->

            PromptManager.dismissDialog(loadingDialog)
            // An empty result ends quietly, with no toast.
            if (CollectionUtils.isEmpty(response)) {
                return@getWMSCodeInfo
            }

            // Each element of the response is parsed into a WmsBean and handled on its own, so one
            // scan can add several rows. An element that fails a check is skipped with continue or
            // a toast, and the rest are still processed.
            for (i in 0 until response.size) {
                val bean = JSONObject.parseObject(response.getJSONObject(i).toJSONString(), WmsBean::class.java)
                if (scan_type == 1) {

                        // First-field results with a blank object_key are dropped without a
                        // message.
                        if (StringUtils.isNotBlank(bean.object_key)){
                            if (bean.object_key == rcObjectKey) {

                                // The plan check compares the element against the first row only.
                                // With rows of plan 12, an element of plan 15 is skipped.
                                if (data!!.size > 0){
                                    val plan_id = bean.plan_id
                                    if (plan_id != data!![0].plan_id) {
                                        ToastUtils.showLong("扫描物料与已扫物料的物料规划不一致")
                                        continue
                                    }
                                }

                                // checkStock returns true on a warehouse mismatch, so true here
                                // means the element is rejected.
                                if (checkStock(bean.stock_id)) {
                                    ToastUtils.showLong("扫描物料与已扫物料的仓库不一致")
                                } else {
                                    bean.qty = bean.count
                                    // scanList gets one entry per accepted element, which keeps
                                    // its indexes in step with rows added in this branch.
                                    scanList.add(codeStr)
                                    val btn_finish = findViewById<Button>(R.id.btn_finish)
                                    btn_finish.text = type3Name + "(" + scanList.size + ")"
                                    data!!.add(bean)
                                    mAdapter!!.notifyDataSetChanged()
                                }

                            }else {
                                // Results with any other object_key skip the plan and stock checks
                                // and are added with quantity 1.
                                scanList.add(codeStr)
                                val btn_finish = findViewById<Button>(R.id.btn_finish)
                                btn_finish.text = type3Name + "(" + scanList.size + ")"
                                bean.qty = 1.0
                                data!!.add(bean)
                                mAdapter!!.notifyDataSetChanged()
                            }
                    }

                } else {

                        if (data!!.size > 0) {
                            val plan_id = bean.plan_id
                            // A header whose plan_id is "-1" passes against any plan. Otherwise it
                            // must match the first row's plan.
                            if (data!![0].plan_id != plan_id && plan_id != "-1") {
                                ToastUtils.showLong("扫描物料与已扫物料的物料规划不一致")
                                continue
                            }
                        }

                        bean.qty = bean.count
                        // Each accepted element overwrites entryBean, so the last one in the
                        // response wins. The labels then show its number and name.
                        entryBean = bean
                        findViewById<MesCommonListItemView>(R.id.label1).setTvValue(bean.number)
                        findViewById<MesCommonListItemView>(R.id.label2).setTvValue(bean.name)

                        // If rows already exist, scanning the header submits at once. Otherwise
                        // the header waits for rows and for the finish button.
                        if (scanList.size > 0){
                            commitData()
                        }
                }

            }

        }, { _ ->
            PromptManager.dismissDialog(loadingDialog)
            ToastUtils.showNetErrorToast()
        })

    }

    /**
     * Returns true only when stockId is nonzero and some row has a nonzero stock_id that differs
     * from it. Zero on either side sets no constraint. For rows with stock 0 and 7, an id of 7
     * gives false, 9 gives true and 0 gives false.
     */
    private fun checkStock(stockId: Int): Boolean {
        if (stockId != 0) {
            if (!CollectionUtils.isEmpty(data)) {
                for (bean in data!!) {
                    if (bean.stock_id == 0) {
                        continue
                    }

                    if (bean.stock_id != stockId) {
                        return true
                    }
                }
            }
        }

        return false

    }

    override fun initRecyclerView(layoutResID: Int) {

        // A fresh list is created and handed to the adapter, which uses the same instance.
        // In-place changes to data followed by notifyDataSetChanged therefore redraw the list.
        data = mutableListOf()
        mAdapter = WMSWareHousingAdapter(data!!, layoutResID)
        // The adapter copies apply_type at creation time.
        mAdapter!!.type = apply_type
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        mAdapter!!.setEmptyView(R.layout.item_wms_no_add)

        // Pairings 1, 2 and 4 open the quantity popup for the tapped row. Pairings 3, 5 and 6 only
        // offer deletion, which removes the same index from data and scanList.
        mAdapter!!.setOnItemClickListener { _, _, i ->
            if (apply_type == GROUP_ST || apply_type == GROUP_DISK || apply_type == GROUP_BOX) {
                val bean = data!![i]
                showDialog(bean, i)
            } else {
                PromptManager.showMessageWithBtnDialog(this, "删除", "是否删除该条数据", object : OnDialogClickInvoke {
                    override fun onPositiveInvoke() {
                        data!!.removeAt(i)
                        scanList.removeAt(i)
                        val btn_finish = findViewById<Button>(R.id.btn_finish)
                        btn_finish.text = type3Name + "(" + scanList.size + ")"
                        mAdapter!!.notifyDataSetChanged()
                    }

                    override fun onNegativeInvoke() {}
                })
            }
        }

    }

    /**
     * Fills the field that matches scan_type, then looks the code up. The code is expected to be
     * non-null.
     */
    override fun onScanFinished(barcodeStr: String?) {
        this.barcodeStr = barcodeStr
        if (scan_type == 1) {
            findViewById<EditText>(R.id.edit_code1).setText(barcodeStr)
        } else {
            findViewById<EditText>(R.id.edit_code2).setText(barcodeStr)
        }

        getCodeInfo(barcodeStr!!)
    }

    /**
     * The view is inflated once and reused. The listeners are rebound on every call so they
     * capture the current wmsBean and position. A position of -1 (the default) means a new row,
     * and any other value, including null, means an existing row.
     */
    fun showDialog(wmsBean: WmsBean?, position: Int? = -1) {

        if (dialogView == null) {
            dialogView = View.inflate(this, R.layout.dialog_wms_warehousing, null)

            tvNumberDialog = dialogView!!.findViewById<View>(R.id.tv_number) as TextView
            tvNameDialog = dialogView!!.findViewById<View>(R.id.tv_plan_name) as TextView
            tvCountDialog = dialogView!!.findViewById<View>(R.id.tv_count) as TextView
            tvQtyDialog = dialogView!!.findViewById<View>(R.id.edit_count) as EditText
            btnAdd = dialogView!!.findViewById<View>(R.id.btn_add) as ImageButton
            btnSub = dialogView!!.findViewById<View>(R.id.btn_sub) as ImageButton
            btnCancle = dialogView!!.findViewById<View>(R.id.btn_cancle) as Button
            btnFinish = dialogView!!.findViewById<View>(R.id.btn_enter) as Button

        }

        btnAdd!!.setOnClickListener {
            val qty = tvQtyDialog!!.text.toString()

            // Empty text counts as 0.
            var num = if (qty == "") 0.0 else  qty.toDouble()

            // Adding stops when one more would exceed count. With count 5, "4.0" becomes "5.0",
            // and a further press shows the toast.
            if (num + 1 > wmsBean!!.count.toString().toDouble()) {
                toast("数量不可超过当前物料最大数量")
                return@setOnClickListener
            }

            tvQtyDialog!!.setText((++num).toString())

        }

        // Subtracts 1 only while the value is at least 1, so 3.0 becomes 2.0, while 0.5 stays 0.5.
        btnSub!!.setOnClickListener {
            val qty = tvQtyDialog!!.text.toString()
            var num = if (qty == "") 0.0 else  qty.toDouble()

            if (num >= 1) {
                --num
            }

            tvQtyDialog!!.setText( num.toString() )

        }

        btnCancle!!.setOnClickListener {

            // For an existing row, this button deletes the row from scanList and data at the same
            // index. In every case it then closes the popup.
            if (position == null || position != -1) {
                scanList.removeAt(position!!)
                val btn_finish = findViewById<Button>(R.id.btn_finish)
                btn_finish.text = type3Name + "(" + scanList.size + ")"
                data!!.removeAt(position)
                mAdapter!!.notifyDataSetChanged()
            }
            popupWindow!!.dismiss()

        }

        // Empty text is saved as 0.0. An existing row gets the new qty in place. A new row is
        // appended together with barcodeStr, and the caption count grows.
        btnFinish!!.setOnClickListener {
            val qty = tvQtyDialog!!.text.toString()
            val num = if (qty == "") 0.0 else  qty.toDouble()
            wmsBean!!.qty = num
            if (position == null || position != -1) {
                val bean = data!![position!!]
                bean.qty = num
            } else {
                data!!.add(wmsBean)
                scanList.add(barcodeStr!!)
                val btn_finish = findViewById<Button>(R.id.btn_finish)
                btn_finish.text = type3Name + "(" + scanList.size + ")"
            }

            mAdapter!!.notifyDataSetChanged()
            popupWindow!!.dismiss()
        }

        // Existing rows show the delete label. The red color is applied only on API 23 and above,
        // where Context.getColor(int) exists.
        if (position == null || position != -1) {
            btnCancle!!.text = "删除"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnCancle!!.setTextColor(getColor(R.color.list_item_delete_red))
            }

        }

        // The fields are filled only when a bean is given. The qty box starts from the bean's
        // current qty.
        if (wmsBean != null) {
            tvNumberDialog!!.text = wmsBean.number
            tvNameDialog!!.text = wmsBean.name
            tvCountDialog!!.text = wmsBean.count.toString()
            tvQtyDialog!!.setText(wmsBean.qty.toString())
        }

        // The popup is centered over the list. The flags set after show are applied to the window
        // that was just returned.
        popupWindow = PopupWindowUtils.show(this, dialogView, Gravity.CENTER, findViewById<RecyclerView>(R.id.recyclerView) )
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.isFocusable = false
        popupWindow!!.isTouchable = false
    }

    /**
     * Hides the keyboard from the focused view's window. It does this only when the window's soft
     * input mode is not the hidden state and a view has focus.
     */
    private fun hideInput() {
        val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (manager != null) {
            if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

                if (this.getCurrentFocus() != null) {
                    manager.hideSoftInputFromWindow(this.getCurrentFocus()!!.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

}
