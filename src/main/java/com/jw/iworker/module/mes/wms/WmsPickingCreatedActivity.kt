/*
 * Runs a picking screen: it loads the pick request's guide lines from the server, lets the user
 * scan material barcodes against them, and submits the scanned lines. Each barcode, scanned or
 * typed, is looked up on the server and matched to a guide line by notifyFromData, which marks the
 * line scanned; initList then moves scanned lines to the end and updates the counter. Outside sale
 * mode, a transfer tool must also be scanned, and scan_car decides whether the next scan goes to
 * the tool lookup or the material lookup. commitPick sends the scanned lines, plus the tool when
 * needed, then returns RESULT_OK, posts a refresh event and closes.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commons.OnDialogClickInvoke
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.NumberUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import kotlinx.android.synthetic.main.activity_sale_pick_created.*
import java.io.Serializable

class WmsPickingCreatedActivity : BaseWmsActivity() {

    /**
     * Set in initEvent by comparing the title extra; when true, the transfer tool row is hidden
     * and commitPick skips the tool check.
     */
    var is_sale:Boolean = false
    /**
     * Routes scan results in onScanFinished; set by focusing the transfer field or pressing
     * btn_scan0, and cleared only when a tool lookup is accepted.
     */
    var scan_car:Boolean = false
    /**
     * Stays null until getCarInfo accepts a tool; non-sale commits are refused while it is null.
     */
    var selectCar:JSONObject?=null
    /**
     * Guide lines copied from entry2, each given an extra is_scan flag; notifyFromData writes
     * mu_id and mu_number into them and initList reorders them.
     */
    var data: MutableList<JSONObject> = mutableListOf()

    var dataId: String? = ""

    var source_object_key = ""
    override fun initEvent() {
        setLeftDefault()
        val title  = intent.getStringExtra("tools_title")
        setText(title)
        is_sale = title=="销售拣货"
        val transfer:LinearLayout = findViewById(R.id.ll_transfertool)
        transfer.visibility = if (is_sale) View.GONE else View.VISIBLE
    }

    override fun initData() {
        dataId = intent.getStringExtra("id")
        source_object_key = intent.getStringExtra("source_object_key") ?: ""
        val obj = JSONObject.parseObject(intent.getStringExtra("data"))
        complete_no.setTvValue( obj.getString("erp_no"))

        // The "id" extra is required here and is reused by commitPick and getCodeInfo.
        getPickingData(dataId!!)

        edit_code1.imeOptions = EditorInfo.IME_ACTION_DONE
        // The Done action starts the lookup; returning false lets the editor keep its default
        // handling.
        edit_code1.setOnEditorActionListener { _, _, _ ->
            getCodeInfo(edit_code1.text.toString())
            false
        }
        edit_transfer.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                scan_car = true
            }
        }
        // scan_car is set before the scanner opens so that the result goes to the tool lookup.
        btn_scan0.setOnClickListener { scan_car = true;openScan() }
        edit_transfer.imeOptions = EditorInfo.IME_ACTION_DONE
        edit_transfer.setOnEditorActionListener { _, _, _ ->
            getCarInfo(edit_transfer.text.toString())
            false
        }
    }

    private fun getPickingData(id:String){
        val params = mutableMapOf<String,Any>()
        params["id"] = id
        NetworkLayerApi.getWMSPickUpDetail(params,
                Response.Listener {
                    // When entry2 is empty, nothing is bound, so the commit and scan buttons get
                    // no click handlers.
                    if(!it.getJSONArray("entry2").isEmpty()){
                        val entry2 = it.getJSONArray("entry2")
                        scan_count.setTvValue("0/${entry2.size}")
                        // The JSON round trip turns the array into a list of separate JSONObject
                        // entries that can take the is_scan flag.
                        data.addAll(JSONArray.parseArray(entry2.toJSONString(),JSONObject::class.java))
                        data.forEach { x -> x["is_scan"] = false }
                        // A fixed default key is used when the base screen supplies none.
                        if(StringUtils.isBlank(view_key))
                            view_key = "vuuauodn"
                        getScanTemplateTools(myformview,view_key,data)

                        commit_btn.setOnClickListener {
                            commitPick()
                        }
                        btn_scan1.setOnClickListener { openScan() }
                    }
                },Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sale_pick_created
    }

    /**
     * In sale mode every scan is treated as a material code; otherwise scan_car picks the tool
     * lookup or the material lookup.
     */
    override fun onScanFinished(barcodeStr: String?) {
        if(is_sale){
            edit_code1.setText(barcodeStr)
            getCodeInfo(barcodeStr!!)
        }else{
            if(scan_car) {
                edit_transfer.setText(barcodeStr)
                getCarInfo(barcodeStr!!)
            }
            else {
                edit_code1.setText(barcodeStr)
                getCodeInfo(barcodeStr!!)
            }
        }
    }

    private fun initList(){
        val temp1 = mutableListOf<JSONObject>()
        val temp2 = mutableListOf<JSONObject>()
        temp2.addAll(data.filter { x-> x.getBoolean("is_scan") }) //true
        temp1.addAll(data.filter { x-> !x.getBoolean("is_scan") }) //false
        scan_count.setTvValue("${temp2.size}/${data.size}")
        data.clear()
        data.addAll(temp1)
        data.addAll(temp2)
        scanChanged()
    }

    /**
     * If no line is scanned yet, the method returns without any message.
     */
    internal fun commitPick(){
        val temp = data.firstOrNull{ x->
            x.getBoolean("is_scan")
        }
        if(temp != null){
            val params = mutableMapOf<String,Any>()
            params["id"] = dataId!!
            val itemarray = JSONArray()
            // Each scanned line becomes one transition entry that pairs the unit recorded by
            // notifyFromData with the guide line id.
            for(i in data.indices){
                if(data[i].getBoolean("is_scan")){
                    val guideObj = JSONObject()
                    guideObj["code_mu_id"] = data[i].getString("mu_id")
                    guideObj["code_mu_number"] = data[i].getString("mu_number")
                    guideObj["wms_out_guide_id"] = data[i].getString("id")
                    itemarray.add(guideObj)
                }
            }
            params["transition"] = itemarray

            if(!is_sale){
                if(selectCar==null){
                    toast("请扫描物料转运工具")
                    return
                }
                params["transfer_tool_id"] = selectCar!!.getString("id")
                params["transfer_tool_number"] = selectCar!!.getString("number")
                params["transfer_tool_name"] = selectCar!!.getString("name")
            }

            showLoading("提交中...")
            NetworkLayerApi.getWMSPickUp(params,
                    Response.Listener {
                        hideLoading()
                        // The caller gets RESULT_OK and listeners of FromRefreshEvent are told to
                        // reload before the screen closes.
                        setResult(Activity.RESULT_OK)
                        EventBusUtils.post(FromRefreshEvent(true))
                        finish()
                    },
                    Response.ErrorListener {
                        hideLoading()
                        ToastUtils.showNetErrorToast()
                    }
            )
        }
    }

    private fun getCarInfo(code:String){
        val params = mutableMapOf<String,Any>()
        params["code"] = code
        showLoading()
        NetworkLayerApi.scanGetWMSCarInfo(params, Response.Listener {
            hideLoading()
            // A reply is accepted only when the object has more than one key, so a one-key reply
            // counts as not found; acceptance also sends the next scan back to material codes.
            if(it.size>1){
                scan_car=false
                selectCar = it
            }else{
                toast("未查询到可用转运车")
            }
        },
                Response.ErrorListener {
                    ToastUtils.showNetErrorToast()
                    hideLoading()
                }
        )
    }

    private fun getCodeInfo(barcodeStr: String){
        showLoading("获取物料信息")
        val params = mutableMapOf<String,Any>()
        params["source_object_key"] = source_object_key
        params["code"] = barcodeStr
        params["wms_out_requst_id"] = dataId!!
        NetworkLayerApi.getItemObjData("wms_client_tools/get_pick_up_code.json", params,
                Response.Listener {
                    hideLoading()
                    notifyFromData(it)
                },
                Response.ErrorListener {
                    hideLoading()
                    ToastUtils.showNetErrorToast()
                }
        )
    }

    //拆包
    private fun splitCode(params:MutableMap<String,Any>){
        // On success, the new unit ids from mu_ids are passed to WmsStampActivity for printing; an
        // entry that is not an integer throws during toInt.
        showLoading("提交拆包中...")
        NetworkLayerApi.getItemObjData("wms_client_tools/pick_up_split.json", params,
                Response.Listener {
                    hideLoading()
                    val dataIds = mutableListOf<Int>()
                    for(i in it.getJSONArray("mu_ids")){
                        dataIds.add(i.toString().toInt())
                    }
                    val intent = Intent(this,WmsStampActivity::class.java)
                    intent.putExtra("object_key","wms_material_unit")
                    intent.putExtra("datas",dataIds as Serializable)
                    intent.putExtra("tools_title","套打条码")
                    startActivity(intent)
                },
                Response.ErrorListener {
                    hideLoading()
                    ToastUtils.showNetErrorToast()
                }
        )
    }

    private fun notifyFromData(result: JSONObject){
        //根据结构找到发货指引物料
        //首先找对应物码数据，若没有找到，再找同规格物料
        var index = data.indexOfFirst { x-> x.getString("mu_no")==result.getString("bill_no") }
        if(index == -1){
            index = data.indexOfFirst { x->
                x.getString("main_barcode_no") == result.getString("main_barcode_no")
                        && result.getString("in_stock_uqty").toDouble() >= x.getString("uqty").toDouble()
                        && data.none { y -> y.getBoolean("is_scan") && y.getString("mu_id") == result.getString("id") } }
        }
        if(index == -1){
            toast("条码${result.getString("bill_no")}未找到对应发货指引物料")
            return
        }
        val findOutGuide = data[index]
        val inStockUqty = result.getString("in_stock_uqty").toDouble()
        val outGuideUqty = findOutGuide.getString("uqty").toDouble()
        // For example, stock 8 against guide 10 shows the shortfall and leaves the line unchanged;
        // only an mu_no match can reach this case, because the fallback already requires stock >=
        // uqty.
        if(inStockUqty<outGuideUqty){
            toast("条码${result.getString("bill_no")}数量${NumberUtils.getDecimalString(inStockUqty.toString(),0)}小于发货指引数量${NumberUtils.getDecimalString(outGuideUqty.toString(),0)}")
            return
        }
        //实际数量大于指引数量，弹框拆包
        if(inStockUqty>outGuideUqty && (findOutGuide.getString("is_unpacking")=="1")){
            showSpiltDiglog(result,findOutGuide)
        }
        //找到对应物料，更新扫码状态
        if(index!=-1){
            data[index]["mu_id"] = result.getString("id")
            data[index]["mu_number"] = result.getString("bill_no")
            data[index]["is_scan"] = true
            initList()
        }else{
            toast("条码${result.getString("bill_no")}未找到对应发货指引物料")
        }
    }

    /**
     * Confirming sends the scanned unit id and the guide line id to splitCode; cancelling does
     * nothing.
     */
    private fun showSpiltDiglog(result:JSONObject,findOutGuide:JSONObject){
        PromptManager.showMessageWithBtnDialog(this,"物料需要拆包", "是否提交拆包",
                object : OnDialogClickInvoke {
                    override fun onPositiveInvoke() {
                        val params = mutableMapOf<String,Any>()
                        params["code_mu_id"] = result.getString("id")
                        params["wms_out_guide_id"] = findOutGuide.getString("id")
                        splitCode(params)
                    }
                    override fun onNegativeInvoke() {

                    }
                })
    }
}
