/*
 * Shows a tools list where tapping a row toggles its id in selectsId, and offers two actions on
 * that selection. onItemClick updates selectsId, calls initStampBtn to restyle the buttons and
 * rebinds every row. onBindViewHolder then paints each row's selected or normal look from the same
 * list. The print button posts the ids through NetworkLayerApi.sendStampTemplate. The template
 * button opens ErpStampActivity with the ids, and initPrintLayout shows or hides both buttons from
 * a StampEvent.
 */
package com.jw.iworker.module.erpStamp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.erpStamp.event.StampEvent
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.widget.pullRecycler.BaseViewHolder

import java.util.ArrayList
import java.util.LinkedHashMap

class ToolsStampListActivity : ToolsListActivity() {

    var loadingDialog: MaterialDialog? = null
    /**
     * Ids of the selected rows in tap order; the toggle in onItemClick keeps each id at most once.
     */
    var selectsId: java.util.ArrayList<String> = java.util.ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.activity_tools_stamp
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<Button>(R.id.btn_print).setOnClickListener {
            // Print runs only when at least one row is selected.
            if (selectsId.isNotEmpty()) {
                sendPrint()
            }
        }
        findViewById<Button>(R.id.btn_print_model).setOnClickListener {
            if (selectsId.isEmpty()) return@setOnClickListener
            var intent = Intent(this, ErpStampActivity::class.java)
            intent.putExtra("object_key", objectKey)
            intent.putExtra("root_view_key", rootViewKey)
            // The activity gets the current selection along with the object and root view keys.
            intent.putExtra("data_ids", selectsId)
            startActivity(intent)
        }
        // Gives the buttons their unselected look before any row is tapped.
        initStampBtn()

    }

    override fun onCreateItemViewHolder(parent: ViewGroup): BaseViewHolder {
        var view = View.inflate(this, R.layout.tools_mobile_print_list_item_layout, null)
        return object : ToolsBaseViewHolder(view) {
            override fun onItemClick(view: View, position: Int) {
                // Turns the adapter position into an index into mListData.
                val dataPosition = adapter.getPosition(position)
                var toolsListBaseBean: ToolsListBaseBean = mListData[dataPosition]
                // Toggles membership. With [a], tapping b gives [a, b], and tapping a then gives
                // [b].
                if (selectsId.contains(toolsListBaseBean.id)) {
                    selectsId.remove(toolsListBaseBean.id)
                } else {
                    selectsId.add(toolsListBaseBean.id)
                }
                initStampBtn()
                // Rebinds all rows, so every row's look matches selectsId again.
                this@ToolsStampListActivity.notifyDataSetChanged()
            }
        }
    }

    private fun initStampBtn(){
        // isSelected only changes how the buttons look; with nothing selected their clicks do
        // nothing.
        if (selectsId.isEmpty()) {
            findViewById<Button>(R.id.btn_print).isSelected = false
            findViewById<Button>(R.id.btn_print_model).isSelected = false
        } else {
            findViewById<Button>(R.id.btn_print).isSelected = true
            findViewById<Button>(R.id.btn_print_model).isSelected = true
        }
    }

    override fun setAddBtn() {

    }

    override fun onBindViewHolder(holder: ToolsBaseViewHolder, toolsListBaseBean: ToolsListBaseBean) {
        super.onBindViewHolder(holder, toolsListBaseBean)
        // The selection widgets are siblings of the fixed view, so they are found through its
        // ConstraintLayout parent.
        var owner: ToolsMobileListFixedView = holder.toolsMobileListFixedView
        var oneLayout = owner.parent as ConstraintLayout
        if (oneLayout.childCount > 0) {
            // Walks the children from last to first, and the null check skips any index getChildAt
            // has no view for.
            for (index in oneLayout.childCount downTo 0) {
                var childAt = oneLayout.getChildAt(index)
                if (childAt != null) {
                    when (childAt.id) {
                        R.id.fl_status -> {
                            // Uses the same membership test as the toggle, so the background
                            // always matches selectsId.
                            if (selectsId.contains(toolsListBaseBean.id)) {
                                (childAt as FrameLayout).setBackgroundResource(R.drawable.shape_stamp_select)
                            } else {
                                (childAt as FrameLayout).setBackgroundResource(R.drawable.shape_stamp_normal)
                            }

                        }
                        R.id.iv_select_status -> {
                            // The check icon follows the same rule as the background above.
                            if (selectsId.contains(toolsListBaseBean.id)) {
                                (childAt as ImageView).setImageResource(R.mipmap.icon_choose_select)
                            } else {
                                (childAt as ImageView).setImageResource(R.mipmap.icon_choose_normal)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initPrintLayout(event: StampEvent?) {
        // A null event leaves both buttons' visibility as it was.
        event?.let {
            findViewById<Button>(R.id.btn_print).visibility = if (event.isPrint) View.VISIBLE else View.GONE
            findViewById<Button>(R.id.btn_print_model).visibility = if (event.isModel_print) View.VISIBLE else View.GONE
        }
    }

    private fun sendPrint() {
        // The loading dialog is kept in a field so both the success and the error callback can
        // dismiss it.
        loadingDialog = PromptManager.showMaterialLoadView(this)
        var dataMap = LinkedHashMap<String, Any>()
        // Sent in tap order.
        dataMap.put("data_ids", JSONArray().apply {
            addAll(selectsId)
        })
        // print_type is always 1 for this request.
        dataMap.put("print_type", 1)
        dataMap.put("object_key", objectKey)

        // On success only a toast is shown; the response body is not read and selectsId stays as
        // it was.
        NetworkLayerApi.sendStampTemplate(dataMap, Response.Listener<JSONObject> { response ->
            PromptManager.dismissDialog(loadingDialog)
            ToastUtils.showLong(getString(R.string.print_success))
        }, Response.ErrorListener { error ->
            PromptManager.dismissDialog(loadingDialog)
            ToastUtils.showNetErrorToast()
        })
    }

}
