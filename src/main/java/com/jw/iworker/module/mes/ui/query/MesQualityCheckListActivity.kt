/*
 * Lists quality-check job bills, searchable by rc_no, and opens a bill's inspection items.
 * initView sets type_id from the intent's view key. initAdapter copies type_id into the adapter,
 * and getShowAttributeKey reads it to pick the leading field, so both depend on initView having
 * run. Tapping the more label shows a row's initial_data in a dialog; any other child tap parses
 * that same JSON into an intent for MesQuInspecItemListActivity.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.query.adapter.MesQualityCheckListAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel
import com.jw.iworker.util.ToastUtils
import java.io.Serializable

/**
 * 品质检验列表
 */
class MesQualityCheckListActivity: BaseMesListPlusActivity<MesQualityCheckListAdapter>() {
    /**
     * Stays -1 until initView sets it to 2 or 5.
     */
    var type_id = -1
    override fun initView() {
        super.initView()
        // Only the view key "qqhhsewg" selects type 2. Any other key, null included, selects 5.
        // view_key itself is read only later (initEvent), so the intent's key is taken here the
        // same way: root_view_key wins over view_key.
        type_id = if ((intent.getStringExtra("root_view_key") ?: intent.getStringExtra("view_key")) == "qqhhsewg"){
            2
        }else {
            5
        }
    }
    override fun initSearchKey(): MutableMap<String, String> {
        // A LinkedHashMap keeps insertion order; each entry maps a shown label to the query field.
        val map = LinkedHashMap<String,String>()
        map.put("流转卡号","rc_no")
        return map
    }

    override fun initAdapter(): MesQualityCheckListAdapter {
        val mAdapter = MesQualityCheckListAdapter(initItemLayoutId(),data!!)
        mAdapter.type = type_id
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.rl_more_label->{
                    MesShowCustomHelper.get().showDialog(this@MesQualityCheckListActivity,view, JSON.parseObject((mAdapter.data!![position] as ToolsListBaseBean).initial_data))
                }else ->{
                var intent = Intent()
                // The raw object and the typed model both come from the same initial_data. The
                // object supplies id and rc_id, and the model is what gets passed on.
                val objectJSon = JSONObject.parseObject((mAdapter.data[position] as ToolsListBaseBean).initial_data)
                var jobBillModel:MesjobbillModel = JSONObject.parseObject((mAdapter.data[position] as ToolsListBaseBean).initial_data, MesjobbillModel::class.java)
                val bill_id = objectJSon.getLongValue("id")
                // A missing or non-numeric rc_id is treated as 0, which leads to the toast below.
                val objectId = objectJSon.getString("rc_id")?.toLongOrNull() ?: 0L
                // The card id becomes the model's parentid, so the next screen receives it inside
                // choosejobbills.
                jobBillModel.parentid = objectId
                intent.setClass(this, MesQuInspecItemListActivity::class.java)
                intent.putExtra("bill_id",bill_id)
                // bill_id is set either way, but the screen starts only when rc_id is positive;
                // for example, rc_id "0" or an absent rc_id shows the no-scheme toast.
                if (objectId>0){
                    intent.putExtra("choosejobbills", jobBillModel as Serializable)
                    intent.putExtra("type_id",type_id)
                    startActivity(intent)
                }else{
                    ToastUtils.showShort(resources.getString(R.string.msg_not_find_quscheme))
                }
            }
            }
        }
        return mAdapter
    }

    override fun getShowAttributeKey(): MutableList<String> {
        val list = ArrayList<String>()
        // Type 5 leads with bill_no; 2, or -1 if initView has not run, leads with rc_no. The nine
        // keys that follow are the same in every case.
        if (type_id == 5) {
            list.add("bill_no")
        } else {
            list.add("rc_no")
        }
        list.add("sku_no")
        list.add("sku_name")
        list.add("product_detail")
        list.add("order_no")
        list.add("wp_name")
        list.add("uqty")
        list.add("operate_date")
        list.add("status_name")
        list.add("prodesc")
        return list
    }
    override fun initItemLayoutId() = R.layout.mes_jobbill_item_show_layout_new
}
