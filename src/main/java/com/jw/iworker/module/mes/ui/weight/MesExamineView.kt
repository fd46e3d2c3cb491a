/*
 * Lists workflow approval levels and lets the user pick one approver per level. initExamine must
 * run first: it copies each executor entry into data with blank user_name and user_id and binds
 * MesExamineAdapter to that list. Tapping a row opens SelectDGOUserActivity in single-user mode
 * limited to that row's audit_scope_json users; onActivityResult writes the chosen id and name
 * into the same row and refreshes the adapter. getExamineValue then turns data into
 * user_id/level_no pairs.
 */
package com.jw.iworker.module.mes.ui.weight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.erpGoodsOrder.business.SelectCustomAuditUtils
import com.jw.iworker.module.homepage.ui.adapter.MesExamineAdapter
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity
import com.jw.iworker.util.ToastUtils

class MesExamineView : FrameLayout {
    var mAdapter : MesExamineAdapter? = null
    var wf_entry: JSONArray = JSONArray()
    /**
     * Shared state: the adapter displays these objects, onActivityResult edits them in place and
     * getExamineValue reads them.
     */
    var data : MutableList<JSONObject> = ArrayList<JSONObject>()

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.item_mes_examine_layout, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context, attrs!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs!!)
    }

    private fun initView(context: Context, attrs : AttributeSet){
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_mes_examine_layout, this, true)
    }

    fun initExamine(executor: JSONArray){
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        wf_entry = executor
        for(i in executor){
            // Each element is reparsed from its string form, so the edits below land on new
            // objects and leave the passed executor entries untouched.
            val e = JSONObject.parseObject(i.toString())
            // Blank values mark a level as not yet chosen; getExamineValue checks user_id against
            // "".
            e.put("user_name", "")
            e.put("user_id", "")
            data.add(e)
        }
        mAdapter = MesExamineAdapter(R.layout.item_common_mes_detail, data)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val intent = Intent(context, SelectDGOUserActivity::class.java)
                // The row's audit_scope_json is turned into the list of user ids the picker may
                // offer.
                val can_view = data.get(position).getString("audit_scope_json")
                intent.putExtra("user_id_can_view", SelectCustomAuditUtils.parseUserIds(can_view))
                intent.putExtra("user_id_can_view_boolean", true)
                intent.putExtra("single_user", true)
                intent.putExtra("select_holder_layout", 0)
                // The row index travels through the picker and comes back in the result, so
                // onActivityResult knows which level to fill; the context cast throws unless the
                // host is a BaseActivity.
                intent.putExtra("MES_EXAMINE_INDEX", position)
                (context as BaseActivity).startActivityForResult(intent, 10011)
            }
        })
    }

    /**
     * Builds one {user_id, level_no} object per level, in data order.
     */
    fun getExamineValue(): JSONArray {
        var result = JSONArray()
        for(i in data){
            var obj = JSONObject()
            obj["user_id"] = i.getString("user_id")
            obj["level_no"] = i.getIntValue("level_no")
            // user_id was stored as a Long by onActivityResult and getString turns it into text;
            // an unpicked level still holds "". A level with no user shows a toast with its level
            // number and empties what was collected so far, while later levels are still appended:
            // with levels 1 and 2 and only level 2 chosen, the result holds just level 2.
            if(obj.getString("user_id") == ""){
                ToastUtils.showLong("请选择第"+i.getIntValue("level_no")+"级审核人")
                result.clear()
            }else{
                result.add(obj)
            }
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Only an OK result is handled, and only request code 10011, the code used when a row is
        // tapped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10011 -> {
                    // A missing index extra falls back to row 0.
                    val mExamineIndex : Int = data.getIntExtra("MES_EXAMINE_INDEX", 0)
                    val mApproveInfo: JSONObject = this.data.get(mExamineIndex)
                    // The picker returns the chosen ids as a list and an id-to-name map; only the
                    // first id is used, matching single_user mode, and an empty list leaves the
                    // row as it was.
                    val multiple = data.getSerializableExtra("extra.param.obj.key") as List<Long>
                    val map = data.getSerializableExtra("extra.param.obj1.key") as Map<Long, String>
                    if (multiple.isNotEmpty()) {
                        mApproveInfo.put("user_name", map[multiple[0]])
                        mApproveInfo.put("user_id", multiple[0])
                    }
                }
            }
            // The refresh runs for every OK result, whatever the request code.
            mAdapter?.notifyDataSetChanged()
        }
    }
}
