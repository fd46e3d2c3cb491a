/*
 * Handles a material-transfer screen: material barcodes are looked up and their rows listed, a
 * storage-location barcode is looked up as the target, and both are then submitted together. A
 * material lookup (scan_type 1) appends the returned rows to data and records the code once in
 * scanList; a location lookup (scan_type 2) stores the result in entryBean. Focus changes, editor
 * actions and scan buttons set scan_type, and onScanFinished uses it to send each scanned barcode
 * to the right field. A successful submit clears all state; a server code 2000 failure asks the
 * user and resubmits with confirm set to 1.
 */
package com.jw.iworker.module.mes.wms

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commons.OnDialogClickInvoke
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.io.base.ResponseCodeHandler
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.module.mes.wms.adpter.WMSMaterialTransferAdapter
import com.jw.iworker.module.mes.wms.bean.WmsBean
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.scans.CaptureNewBillActivity

import java.util.ArrayList
import java.util.LinkedHashMap

class WMSMaterialTransferActivity : BaseWmsActivity() {
    val SELECT_PICKER = 65331
    private var barcodeStr: String? = null
    /**
     * Sent as "confirm". It is 0 normally and becomes 1 only after the user accepts the code 2000
     * prompt. It is reset to 0 after a successful submit and on every scan result.
     */
    var confirm = 0
    var type3Name = ""
    /**
     * 1 routes input to the material field (edit_code1) and 2 routes it to the location field
     * (edit_code2).
     */
    var scan_type = 1
    /**
     * Holds the distinct material barcodes. Its size is the count on the finish button, and rows
     * in data point back to these codes through local_scan_code.
     */
    var scanList: MutableList<String> = ArrayList()
    /**
     * Holds the target location from the last successful getStCodeInfo. It is null until then and
     * again after a successful submit.
     */
    var entryBean: WmsBean? = null
    var mAdapter: WMSMaterialTransferAdapter? = null
    /**
     * Only assigned in getStCodeInfo, which is the only place entryBean is set. So when commitData
     * gets past its entryBean check, this dialog already exists.
     */
    var loadingDialog: MaterialDialog? = null
    /**
     * Created in initRecyclerView and shared with mAdapter, so it must exist before any lookup
     * adds rows.
     */
    var data: MutableList<JSONObject>? = null
    var scanDialog: MaterialDialog? = null


    override fun getActivityTag(): Int {
        return R.integer.BaseMesFormActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_warehouse
    }

    override fun initView() {
        super.initView()
        initType()
    }

    private fun initType() {
        // The finish button reads as this name plus the code count, for example "物料转移(3)" after
        // three distinct material codes.
        type3Name = "物料转移"
        (findViewById<View>(R.id.tv_code1) as TextView).text = "物料条码"
        (findViewById<View>(R.id.tv_code2) as TextView).text = "库位条码"
        (findViewById<View>(R.id.btn_finish) as Button).text = type3Name + "(" + scanList.size + ")"
        (findViewById<View>(R.id.label0) as MesCommonListItemView).setTvValue("库位")
    }

    override fun initEvent() {
        (findViewById<View>(R.id.btn_back) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        (findViewById<View>(R.id.edit_code1) as EditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action starts a lookup. Returning false lets the default editor
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    scan_type = 1
                    getCodeInfo((findViewById<View>(R.id.edit_code1) as EditText).text.toString())
                }
                return false
            }
        })
        (findViewById<View>(R.id.edit_code2) as EditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    scan_type = 2
                    getStCodeInfo((findViewById<View>(R.id.edit_code2) as EditText).text.toString())
                }
                return false
            }
        })
        (findViewById<View>(R.id.edit_code1) as EditText).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scan_type = 1
            }
        }
        (findViewById<View>(R.id.edit_code2) as EditText).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scan_type = 2
            }
        }
        (findViewById<View>(R.id.edit_code2) as EditText).setOnClickListener { hideInput() }
        (findViewById<View>(R.id.btn_scan1) as ImageButton).setOnClickListener {
            val intent = Intent(this@WMSMaterialTransferActivity, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            // Set before starting capture so that onScanFinished, which branches on scan_type,
            // puts the returned barcode in the material field.
            scan_type = 1
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        }
        (findViewById<View>(R.id.btn_scan2) as ImageButton).setOnClickListener {
            val intent = Intent(this@WMSMaterialTransferActivity, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            scan_type = 2
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        }
        (findViewById<View>(R.id.btn_finish) as Button).setOnClickListener {
            scan_type = 2
            // With no location yet, the button does nothing, so commitData's own "no location"
            // toast never appears from this path.
            if (null != entryBean) {
                commitData()
            }
        }
    }

    fun commitData() {
        if (null == entryBean) {
            toast("未录入要转移的库位")
            return
        }
        if (CollectionUtils.isEmpty(scanList)) {
            toast("未录入要转移的物料")
            return
        }
        // Safe to dereference here: entryBean is non-null, and that only happens after
        // getStCodeInfo has created loadingDialog.
        loadingDialog!!.show()
        val `object`: MutableMap<String, Any> = LinkedHashMap()
        val objectKey = intent.getStringExtra("object_key")!!
        `object`["object_key"] = objectKey
        // form_code and to_code come from the text fields, so they carry the last typed or scanned
        // codes, not the whole scanList.
        `object`["form_code"] = (findViewById<View>(R.id.edit_code1) as EditText).text.toString()
        `object`["to_code"] = (findViewById<View>(R.id.edit_code2) as EditText).text.toString()
        `object`["to_id"] = entryBean!!.id.toString() + ""
        `object`["confirm"] = confirm
        val jsonArray = JSONArray()
        // mu_ids holds one id per listed row. A barcode whose lookup returned two rows adds two
        // ids.
        for (jsonObject in data!!) {
            jsonArray.add(jsonObject.getString("id"))
        }
        `object`["mu_ids"] = jsonArray
        NetworkLayerApi.WMSMaterialTransfer(`object`, Response.Listener { response ->
            loadingDialog!!.dismiss()
            // Resets confirm, the list, the location, the fields and the counter so the next
            // transfer starts empty.
            confirm = 0
            toast("提交成功")
            data!!.clear()
            mAdapter!!.notifyDataSetChanged()
            entryBean = null
            (findViewById<View>(R.id.ll_scan_header) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.edit_code1) as EditText).setText("")
            (findViewById<View>(R.id.edit_code2) as EditText).setText("")
            scanList.clear()
            (findViewById<View>(R.id.btn_finish) as Button).text = type3Name + "(" + scanList.size + ")"
        }, Response.ErrorListener { error ->
            loadingDialog!!.dismiss()
            // Server code 2000 means the new location's plan lacks the materials. Choosing the
            // positive button resends the same payload with confirm 1; choosing the negative
            // button leaves confirm at 0 and submits nothing.
            if (ResponseCodeHandler.getCurrentCode() == 2000) {
                PromptManager.showMessageWithBtnDialog(this@WMSMaterialTransferActivity, "提示", "新库位物料规划未找到提交的物料,是否确认提交", object : OnDialogClickInvoke {
                    override fun onNegativeInvoke() {}
                    override fun onPositiveInvoke() {
                        confirm = 1
                        commitData()
                    }
                })
            } else {
                ToastUtils.showNetErrorToast()
            }
        })
    }

    override fun initData() {
        initRecyclerView(R.layout.item_wms_waregouse)
    }

    /**
     * 获取条码信息
     */
    private fun getCodeInfo(codeStr: String) {
        // Exact-string duplicates are rejected before any request. A code leaves scanList only
        // when its last row is deleted.
        if (scanList.contains(codeStr)) {
            toast("该条码已被扫描")
            return
        }
        PromptManager.dismissDialog(scanDialog)
        showLoading("搜索中...")
        val `object`: MutableMap<String, Any> = LinkedHashMap()
        `object`["company_id"] = UserUtils.getCompanyId()
        `object`["code"] = codeStr
        NetworkLayerApi.getTransferWMSCodeInfo(`object`, Response.Listener { response ->
            hideLoading()
            val stockId = response.getString("stock_id")
            // A warehouse mismatch rejects the barcode without adding it to scanList, so the same
            // code can be scanned again later.
            if (checkStock(stockId)) {
                ToastUtils.showLong("扫描物料与已扫物料的仓库不一致")
                return@Listener
            }
            scanList!!.add(codeStr)
            (findViewById<View>(R.id.btn_finish) as Button).text = type3Name + "(" + scanList.size + ")"
            val jsonArray = response.getJSONArray("data")
            for (i in jsonArray.indices) {
                val row = jsonArray.getJSONObject(i)
                // Tags each row with its barcode so row deletion can tell when a code has no rows
                // left.
                row["local_scan_code"] = codeStr
                data!!.add(row)
            }
            mAdapter!!.notifyDataSetChanged()
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * 获取条码信息
     */
    private fun getStCodeInfo(codeStr: String) {
        // Reassigns the shared dialog that commitData later shows and dismisses.
        loadingDialog =
            PromptManager.showMaterialLoadView(this, "搜索中...")
        val `object`: MutableMap<String, Any> = LinkedHashMap()
        `object`["company_id"] = UserUtils.getCompanyId()
        `object`["code"] = codeStr
        val objectKey = intent.getStringExtra("object_key")!!
        `object`["object_key"] = objectKey
        `object`["type"] = "to"
        NetworkLayerApi.getWMSTransferCodeInfo(`object`, Response.Listener { response ->
            PromptManager.dismissDialog(loadingDialog)
            // Re-parses the whole response into WmsBean and copies count into qty before storing
            // it as the target.
            val wmsBean = JSONObject.parseObject(
                response.toJSONString(),
                WmsBean::class.java
            )
            wmsBean.qty = wmsBean.count
            entryBean = wmsBean
            (findViewById<View>(R.id.label1) as MesCommonListItemView).setTvValue(wmsBean.number)
            (findViewById<View>(R.id.label2) as MesCommonListItemView).setTvValue(wmsBean.name)
            // If materials are already listed, scanning the location submits at once. If the
            // location is scanned first, the finish button must be pressed to submit.
            if (scanList!!.size > 0) {
                commitData()
            }
        }, Response.ErrorListener {
            PromptManager.dismissDialog(loadingDialog)
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * Returns true when the incoming stock_id is a real value and some listed row has a different
     * stock_id other than "0". With rows "5" and "0": incoming "7" gives true, incoming "5" gives
     * false. A blank or "0" incoming value always gives false, and so does an empty list.
     */
    private fun checkStock(stockId: String?): Boolean {
        if (StringUtils.isBlank(stockId) || stockId == "0") {
            return false
        }
        if (!CollectionUtils.isEmpty(data)) {
            for (jsonObject in data!!) {
                if (!StringUtils.isBlank(stockId) && jsonObject.getString("stock_id") != "0" && jsonObject.getString("stock_id") != stockId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Called from initData. It creates data and mAdapter, which getCodeInfo and commitData
     * dereference with !!.
     */
    override fun initRecyclerView(layoutId: Int) {
        data = ArrayList()
        mAdapter = WMSMaterialTransferAdapter(data!!, layoutId)
        (findViewById<View>(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = mAdapter
        mAdapter!!.bindToRecyclerView((findViewById<View>(R.id.recyclerView) as RecyclerView))
        mAdapter!!.setEmptyView(R.layout.item_wms_no_add)
        mAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                PromptManager.showMessageWithBtnDialog(this@WMSMaterialTransferActivity, "删除", "是否删除该条数据", object : OnDialogClickInvoke {
                    override fun onNegativeInvoke() {}
                    override fun onPositiveInvoke() {
                        // Removes only the tapped row. The code leaves scanList only when no other
                        // row carries it. For example, if code A returned two rows, the first
                        // delete keeps A and the second removes it, lowering the count.
                        val code = data!!.removeAt(position).getString("local_scan_code")
                        if (data!!.none { it.getString("local_scan_code") == code }) {
                            scanList.remove(code)
                        }
                        (findViewById<View>(R.id.btn_finish) as Button).text = type3Name + "(" + scanList.size + ")"
                        mAdapter!!.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * Each scan restarts with confirm 0. The barcode is written into the field picked by scan_type
     * and then looked up.
     */
    override fun onScanFinished(barcodeStr: String?) {
        this.barcodeStr = barcodeStr
        confirm = 0
        if (scan_type == 1) {
            (findViewById<View>(R.id.edit_code1) as EditText).setText(barcodeStr)
            getCodeInfo(barcodeStr!!)
        } else {
            (findViewById<View>(R.id.edit_code2) as EditText).setText(barcodeStr)
            getStCodeInfo(barcodeStr!!)
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideInput() {
        val imm = this
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the window's soft-input mode is not already state-hidden
        // and some view has focus to supply a window token.
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
