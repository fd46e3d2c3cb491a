/*
 * Lists job bills awaiting inspection and sends each tapped row to one of two follow-up screens,
 * both started for a result. The row's initial_data JSON is parsed into a MesjobbillModel that
 * travels as choosejobbills. Its is_jobcheck_param flag picks either the quality-parameter screen
 * or the inspection-detail screen. The object_key this screen received is forwarded unchanged.
 * When either screen returns RESULT_OK, the list reloads from page 1 through the inherited getData
 * and listDataFinished.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesOutsideCheckManageAdapter
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel
import java.io.Serializable
import java.util.LinkedHashMap

class MesOutsideCheckManageActivity : BaseMesListPlusActivity<MesOutsideCheckManageAdapter>() {

    /** 检验明细请求code */
    private val REQUEST_START_CODE=289
    /** 流转卡检验请求code */
    private val REQUEST_CHECK_QU_CODE=290

    override fun initSearchKey(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map.put("流转卡号","rc_no")
        return map
    }

    override fun getShowAttributeKey(): MutableList<String> {
        val list= ArrayList<String>()
        list.add("rc_bill_no")
        list.add("sku_no")
        list.add("sku_name")
        list.add("product_detail")
        list.add("order_no")
        list.add("wp_name")
        list.add("prodesc")
        list.add("unqutype_name")
        list.add("jobbill_no")
        list.add("unqutype_name")
        list.add("actstarttime")
        list.add("status_name")
        return list
    }

    override fun initAdapter(): MesOutsideCheckManageAdapter {
        val adapter=MesOutsideCheckManageAdapter(initItemLayoutId(),data!!)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val count = adapter.itemCount
            // Indices outside 0 until itemCount are ignored, so a click on a position the adapter
            // no longer holds starts nothing.
            if (i >= 0 && count > i) {
                val intent = Intent()
                // initial_data is parsed here into a model, and parsed again below as a plain
                // object to read the flag.
                val item = JSONObject.parseObject(adapter.data[i].initial_data, MesjobbillModel::class.java)
                val id = item.id
                intent.putExtra("object_key",this@MesOutsideCheckManageActivity.intent.getStringExtra("object_key"))
               //判断是否使用了工序质控参数 如果使用了，就跳入工序质控参数填写界面
                if (JSONObject.parseObject(adapter.data[i].initial_data).getIntValue("is_jobcheck_param")==1){
                    intent.setClass(this@MesOutsideCheckManageActivity, MesCheckWpQuparaActivity::class.java)
                    //请求质控界面
                    intent.putExtra("choosejobbills", item as Serializable)
                    // Unlike the detail branch, this one sends no bill_id.
                    startActivityForResult(intent,REQUEST_CHECK_QU_CODE)
                }else {
                    intent.setClass(this@MesOutsideCheckManageActivity, MesJobCheckDetailActivity::class.java)
                    intent.putExtra("choosejobbills", item as Serializable)
                    intent.putExtra("bill_id", id)
                    this.startActivityForResult(intent, REQUEST_START_CODE)
                }
            }
        }
        return adapter
    }

    /**
     * The result Intent is never read, and only resultCode decides whether to reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK reloads from page 1 for every request, including the detail screen.
        if (resultCode== Activity.RESULT_OK){
            page=1
            getData(listDataFinished)
        }
    }

    override fun initItemLayoutId(): Int {
        return R.layout.mes_job_check_item_layout_new
    }

}
