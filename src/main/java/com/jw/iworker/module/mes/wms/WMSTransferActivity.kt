/*
 * Moves selected material units from a scanned source carrier (box, pallet or storage location,
 * chosen by the object_key extra) to a scanned target carrier. Both code fields feed getCodeInfo,
 * and scan_type decides whether a lookup fills the source side (headerBean plus the unit list) or
 * the target side (entryBean), so it must be set before each lookup and still hold when the
 * response arrives. Row taps and the select-all button keep the is_select flags in unitData and
 * the ids in selectsId in step, and initCommitBtn redraws the counter. A target lookup clicks the
 * finish button itself, which checks both sides and the selection before commitTransfer posts; the
 * two listener classes handle the reply.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.android.volley.VolleyError
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.module.mes.wms.adpter.WMSTransferAdapter
import com.jw.iworker.module.mes.wms.bean.WmsBean
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.scans.CaptureNewBillActivity

class WMSTransferActivity:BaseWmsActivity() {

    var mAdapter: WMSTransferAdapter? = null
    /**
     * Rows of the source list, each a server JSON object with an added is_select flag.
     * initRecyclerView replaces it with the list it hands to the adapter, so later code must add
     * rows to this same instance for the adapter to see them.
     */
    var unitData: MutableList<JSONObject>? = arrayListOf()
    /**
     * 1 for boxes, 2 for pallets, 3 for storage locations, 0 for any other object_key; the adapter
     * receives it as its type.
     */
    var apply_type = 0
    /**
     * 1 means the source field is active and lookups send type from; 2 means the target field and
     * type to.
     */
    var scan_type = 1
    /**
     * Created anew by every getCodeInfo call. commitTransfer and both commit listeners use it with
     * !!, which holds because a commit needs headerBean, and headerBean is set only after a lookup
     * has created the dialog.
     */
    var loadingDialog: MaterialDialog? = null
    /**
     * Source carrier from the last from lookup; the finish button refuses to commit while it is
     * null.
     */
    var headerBean: WmsBean? = null
    /**
     * Target carrier from the last to lookup; the finish button refuses to commit while it is
     * null.
     */
    var entryBean: WmsBean? = null
    /**
     * Sent with the commit. Scans and successful commits reset it to 0, and the error listener
     * sets it to 1 before resending.
     */
    var confirm = 0 //是否强制转移
    var save_data = JSONObject()
    /**
     * Ids of the selected rows as strings, sent as mu_ids; kept in step with the is_select flags.
     */
    var selectsId = ArrayList<String>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_transfer
    }

    override fun initData() {
        initType()
    }

    /**
     * Reads object_key once to set apply_type and the labels naming the carrier kind; an unknown
     * key leaves apply_type at 0 and the labels showing only their suffix.
     */
    private fun initType(){
        findViewById<MesCommonListItemView>(R.id.label0).visibility = View.GONE
        var type = intent.getStringExtra("object_key")
        var name = when(type){
            "wms_bs_box" ->{
                apply_type = 1
                "料箱"
            }
            "wms_bs_pallet" -> {
                apply_type = 2
                "托盘"
            }
            "wms_bs_stockplace" -> {
                apply_type = 3
                "库位"
            }
            else -> ""
        }
        mAdapter?.type = apply_type
        findViewById<TextView>(R.id.tv_code1).text = "${name}条码"
        findViewById<TextView>(R.id.tv_code2).text = "${name}条码"
        findViewById<MesCommonListItemView>(R.id.label1).setTvName(name+"编号")
        findViewById<MesCommonListItemView>(R.id.label2).setTvName(name+"名称")
        findViewById<Button>(R.id.btn_finish).text = "转移"
        findViewById<MesCommonListItemView>(R.id.label0).setTvValue("")
        setText(intent.getStringExtra("tools_title"))
        // If every row is selected, this clears them all. Otherwise it selects all rows and
        // rebuilds selectsId from scratch, so 2 of 5 selected becomes 5 of 5 with five ids. With
        // an empty list 0 equals 0, so the button only clears.
        findViewById<Button>(R.id.btn_all_select).setOnClickListener {
            var selectCount = unitData!!.count { it.getBoolean("is_select") }
            selectsId.clear()
            if (selectCount == unitData!!.size) {
                unitData!!.forEach {
                    it["is_select"] = false
                }
            } else {
                unitData!!.forEach {
                    it["is_select"] = true
                    selectsId.add(it["id"].toString())
                }
            }
            initCommitBtn()
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initEvent() {
        // The adapter and unitData are created here before any listener can use them.
        initRecyclerView(R.layout.item_wms_transfer)
        val mOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
            //只有按了软键盘完成，才会发起查询
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // scan_type is set before the lookup because getCodeInfo uses it for the type
                // parameter and again to route the response.
                scan_type = 1
                getCodeInfo(findViewById<EditText>(R.id.edit_code1).text.toString())
            }
            // Returning false leaves the editor's default handling of the action in place.
            return@OnEditorActionListener false
        }
        findViewById<EditText>(R.id.edit_code1).setOnEditorActionListener(mOnEditorActionListener)
        val mOnEditorActionListener2 = TextView.OnEditorActionListener { v, actionId, event ->
            //只有按了软键盘完成，才会发起查询
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                scan_type = 2
                getCodeInfo(findViewById<EditText>(R.id.edit_code2).text.toString())
            }
            return@OnEditorActionListener false
        }
        findViewById<EditText>(R.id.edit_code2).setOnEditorActionListener(mOnEditorActionListener2)
        // Focus sets scan_type so the next scanner result and lookup apply to the focused field.
        findViewById<EditText>(R.id.edit_code1).setOnFocusChangeListener{ v, hasFocus ->
            if (hasFocus){
                scan_type = 1
            }
        }
        findViewById<EditText>(R.id.edit_code2).setOnFocusChangeListener{ v, hasFocus ->
            if (hasFocus){
                scan_type = 2
            }
        }
        findViewById<ImageButton>(R.id.btn_scan1).setOnClickListener {
            val intent = Intent(this@WMSTransferActivity, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            // Set before launching so onScanFinished, which relies on scan_type, fills the
            // matching field.
            scan_type = 1
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        }
        findViewById<ImageButton>(R.id.btn_scan2).setOnClickListener {
            val intent = Intent(this@WMSTransferActivity, CaptureNewBillActivity::class.java)
            intent.putExtra("is_picker_bill", true)
            scan_type = 2
            startActivityForResult(intent, REQUEST_CAPTURE_CODE)
        }
        // Checks the target, then the source, then that at least one unit is selected. It runs on
        // a user tap and also on the automatic click after a target lookup.
        findViewById<Button>(R.id.btn_finish).setOnClickListener {
            if (entryBean == null){
                toast("未录入必要信息")
                return@setOnClickListener
            }
            if (headerBean == null){
                toast("未录入必要信息")
                return@setOnClickListener
            }
            if (CollectionUtils.isEmpty(selectsId)){
                toast("选择要转移的物料")
                return@setOnClickListener
            }
            commitTransfer()
        }
    }


    /**
     * Posts the transfer with the selected ids and the confirm flag. Both codes are read from the
     * edit fields at send time while the ids come from the beans, so editing a field after its
     * lookup changes the code sent but not the id. The error listener calls this again with
     * confirm set to 1.
     */
    fun commitTransfer(){
        loadingDialog!!.show()
        var params = LinkedHashMap<String,Any>()
        var type = intent.getStringExtra("object_key")
        params.put("object_key",type)
        params.put("form_code",findViewById<EditText>(R.id.edit_code1).text.toString())
        params.put("form_id",headerBean!!.id.toString())
        params.put("to_code",findViewById<EditText>(R.id.edit_code2).text.toString())
        params.put("to_id",entryBean!!.id.toString())
        val ids = JSONArray()
        ids.addAll(selectsId)
        params.put("mu_ids",selectsId)
        params.put("confirm",confirm)
        NetworkLayerApi.WMSTransfer(
            params,
            WMSTransferCommitResponseListener(this),
            WMSTransferCommitErrorListener(this))
    }

    /**
     * Resets confirm so a forced transfer never carries over to a new scan, writes the code into
     * the field chosen by scan_type, then looks it up; barcodeStr must not be null.
     */
    override fun onScanFinished(barcodeStr: String?) {
        confirm = 0
        if (scan_type == 1){
            findViewById<EditText>(R.id.edit_code1).setText(barcodeStr)
        }else{
            findViewById<EditText>(R.id.edit_code2).setText(barcodeStr)
        }
        getCodeInfo(barcodeStr!!)
    }

    /**
     * Shows a loading dialog and queries the code for the side given by scan_type. The response is
     * routed by scan_type when it arrives, so a focus change during the request sends the result
     * to the other side.
     */
    private fun getCodeInfo(codeStr: String) {
        loadingDialog = PromptManager.showMaterialLoadView(this, "搜索中...")
        val params = LinkedHashMap<String, Any>()
        params["company_id"] = UserUtils.getCompanyId()
        params["code"] = codeStr
        var type = intent.getStringExtra("object_key")
        params.put("object_key",type)
        params.put("type",if (scan_type == 1) "from" else "to")
        NetworkLayerApi.getWMSTransferCodeInfo(params, object : Response.Listener<JSONObject> {
            override fun onResponse(response: JSONObject) {
                PromptManager.dismissDialog(loadingDialog)
                // The whole response is parsed into a WmsBean; the from branch also reads its
                // wms_material_unit array, which must be present.
                val data = JSONObject.parseObject(response.toJSONString(), WmsBean::class.java)
                if (scan_type == 1) {
                    headerBean = data
                    val list = response.getJSONArray("wms_material_unit")
                    // Both lists are cleared, so no earlier selection survives and every new row
                    // starts unselected.
                    unitData!!.clear()
                    selectsId.clear()
                    for (i in 0 until list.size){
                        val itemObj = list.getJSONObject(i)
                        itemObj.put("is_select",false)
                        unitData!!.add(itemObj)
                    }
                    initCommitBtn()
                    mAdapter!!.notifyDataSetChanged()
                } else {
                    entryBean = data
                    // Shows the target header with the looked-up number and name.
                    findViewById<LinearLayout>(R.id.ll_scan_header).visibility = View.VISIBLE
                    findViewById<MesCommonListItemView>(R.id.label1).setTvValue(data.number)
                    findViewById<MesCommonListItemView>(R.id.label2).setTvValue(data.name)
                    // Submits right after a target lookup, through the same checks as a manual
                    // tap.
                    findViewById<Button>(R.id.btn_finish).performClick()
                }
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                PromptManager.dismissDialog(loadingDialog)
                ToastUtils.showNetErrorToast()
            }
        })

    }

    //初始化列表及ITEM点击事件
    override fun initRecyclerView(layoutResID: Int){
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Replaces unitData with the list handed to the adapter; all later code changes this
        // instance rather than assigning a new one.
        unitData = arrayListOf()
        mAdapter = WMSTransferAdapter(unitData!!, layoutResID,apply_type)
        // Flips the tapped row's flag and adds or removes its id string, then refreshes the
        // counter and the list.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            var itemObj = unitData!![position]
            itemObj.put("is_select",!itemObj.getBoolean("is_select"))
            var select = itemObj.getBoolean("is_select")
            if (select){
                selectsId.add(itemObj.getIntValue("id").toString())
            }else{
                selectsId.remove(itemObj.getIntValue("id").toString())
            }
            initCommitBtn()
            mAdapter!!.notifyDataSetChanged()
        }
        mAdapter!!.type = apply_type
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = mAdapter
        mAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        mAdapter!!.setEmptyView(R.layout.item_wms_no_add)
    }

    /**
     * Labels the select-all button 反选 (invert) when every row is selected and 全选 (select all)
     * otherwise, and shows selected/total. For example, 3 of 5 selected gives 全选 and 3/5, while an
     * empty list counts as all selected and shows 0/0.
     */
    private fun initCommitBtn(){
        var selectCount = unitData!!.count { it.getBoolean("is_select") }
        if (selectCount == unitData!!.size){
            findViewById<Button>(R.id.btn_all_select).text = "反选"
        }else{
            findViewById<Button>(R.id.btn_all_select).text = "全选"
        }
        findViewById<TextView>(R.id.tv_select_count).text = "${selectCount}/${unitData!!.size}"
    }

}
