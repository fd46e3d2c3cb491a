/*
 * Lists departments and lets the user change each one's production-start status through a
 * single-choice wheel dialog. Tapping a row stores its index in selectPosition, highlights the row
 * and opens the dialog preset to that row's current status. The dialog and its option list, read
 * from an assets JSON file, are built on the first tap and then reused. Confirming sends the
 * chosen option's id with the row's parsed record to the server. On success, the row's stored JSON
 * is rewritten in place and the list is redrawn.
 */
package com.jw.iworker.module.mes.ui.query

import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.adapter.MesDepartStatusListAdapter
import com.jw.iworker.util.FileUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.wheel.SingleSelectInfo
import com.jw.iworker.util.wheel.WheelViewHelper

class MesDepartStatusListActivity: BaseMesListPlusActivity<MesDepartStatusListAdapter>() {

    var wheelView: WheelViewHelper? = null
    /**
     * Index of the last tapped row, read later by the dismiss callback and by commitStatus, so it
     * must still match the same record when the user confirms.
     */
    var selectPosition: Int = 0
    /**
     * Options parsed once from assets: the wheel uses the row's status number as an index into
     * this list, and commitStatus maps the selected index back to an option id.
     */
    var departJSON: MutableList<SingleSelectInfo>? = null
    var content: View? = null

    //设置查询字段
    override fun initSearchKey(): MutableMap<String, String> {
        val keyMap:MutableMap<String,String> = mutableMapOf()
        // The key is the label shown to the user and the value is the record field searched, here
        // "name".
        keyMap["部门名称"] = "name"
        return keyMap
    }

    /**
     * View的快速布局绑定。
     */
    override fun initAdapter(): MesDepartStatusListAdapter {
        val adapter = MesDepartStatusListAdapter(initItemLayoutId(),data!!)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                selectPosition = position
                initWheelView(view)
            }
        }
        return adapter
    }

    //绘制选择部门开工状态弹框
    fun initWheelView(view: View){
        // Highlights the tapped row; dismissCallBack clears the same view's selected state when
        // the dialog closes.
        mAdapter!!.getViewByPosition(selectPosition,R.id.content)!!.isSelected = true
        val department = JSONObject.parseObject(data!![selectPosition].initial_data)
        // The status is stored as a string and converted to an int, so a missing or non-numeric
        // value makes this conversion throw.
        val status = department.getString("is_prepare_produce").toInt()
        // Only the first tap builds the helper and its listeners; later taps reuse them, and the
        // callbacks read selectPosition each time they run.
        if (wheelView == null) {
            wheelView = WheelViewHelper(this, view.rootView)
            //获取assets目录下的json
            val position = FileUtils.getStringFromAssets(this, "departStatus.json")
            departJSON = JSONArray.parseArray(position, SingleSelectInfo::class.java)
            wheelView!!.setSingleSelectStrings(departJSON)

            wheelView!!.setOnSureClickListener(object : WheelViewHelper.onSureClickListener {
                override fun onSureClick(mTimeStr: String, selectIndex: Int) {
                    commitStatus(selectIndex)
                }
            })

            wheelView!!.setCallBack(object : WheelViewHelper.SelectCallBack {
                override fun dismissCallBack() {
                    mAdapter!!.getViewByPosition(selectPosition, R.id.content)!!.setSelected(false)
                }

                override fun callback(mTimeStr: String, selectIndex: Int) {

                }
            })

            wheelView!!.setTime("", 1, 2)
        }
        wheelView!!.setSelectTitle(department.getString("name"))
        // The status is used directly as the wheel position, so a status of 1 preselects the
        // second entry in departJSON.
        wheelView!!.setFirstCurrent(status)
        wheelView!!.showSelectDialog()
    }

    //修改部门开工状态
    fun commitStatus(selectStatus:Int){
        val param: MutableMap<String, Any> = mutableMapOf()
        // Sends the option's id, not its wheel index.
        param["is_prepare_produce"] = departJSON!![selectStatus].id
        val array = JSONArray()
        val record = data!![selectPosition]
        val item = JSONObject.parseObject(record.initial_data)
        // The request wraps the whole parsed record in a one-element dept_infos array.
        array.add(item)
        param["dept_infos"] = array
        showLoading()
        NetworkLayerApi.mesDepartStatusUpdate(param,Response.Listener {
            hideLoading()
            // The local record changes only after the server succeeds, so on failure the row keeps
            // its old status.
            item.put("is_prepare_produce", departJSON!![selectStatus].id)
            item.put("is_prepare_produce_name", departJSON!![selectStatus].name)
            // Writing the serialized JSON back into the record lets the adapter show the new
            // status name after notifyDataSetChanged.
            record.initial_data = item.toJSONString()
            mAdapter!!.notifyDataSetChanged()
            toast("${item.getString("name")}修改为${departJSON!![selectStatus].name}")
        },Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * @return 当前Activity的标识
     */
    override fun getActivityTag(): Int {
        return R.integer.BaseWMesActivity
    }

    /**
     * @return
     * 返回每个item控件的 布局id。
     */
    override fun initItemLayoutId(): Int {
        return R.layout.item_mes_depart_status_list
    }
}
