/*
 * Lets the user write a note, pick a stage from a list read from the mes_type.json asset, and
 * submit both to the server. initView reads object_key, bill_id and project_name from the
 * launching intent and wires the right-hand button to commitData. initData makes the
 * ll_select_type row open BaseSelectItemActivity, and onActivityResult stores the chosen item in
 * selectItemBean and shows its name. commitData packs the note, the stage, bill_id and
 * project_name into one save_data record, and on success posts FromRefreshEvent(true) and closes
 * the screen.
 */
package com.jw.iworker.module.reportFroms

import android.app.Activity
import android.content.Intent
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.FileUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils

import kotlinx.android.synthetic.main.activity_creat_note.*

import java.util.ArrayList
import java.util.LinkedHashMap

class MesNoteCreatedActivity : BaseActivity() {

    /**
     * Set only in onActivityResult; until a stage is picked, commitData sends state and state_name
     * as null.
     */
    var selectItemBean: SelectItemBean? = null
    var object_key = ""
    var bill_id = ""
    var project_name = ""

    override fun getActivityTag(): Int {
        return R.integer.MesNoteCreatActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_creat_note
    }

    override fun initView() {
        setText("新增备注")
        setLeftDefault()
        intent?.run {
            object_key = getStringExtra("object_key")
            bill_id = getStringExtra("bill_id")
            project_name = getStringExtra("project_name")
        }
        // The submit button is the only caller of commitData.
        setRightText("提交", View.OnClickListener {
            commitData()
        })
    }

    private fun commitData() {
        val loadingView: MaterialDialog
        // The request holds a fixed object key, the company id and save_data, a JSON array with a
        // single header-structured record.
        val params= LinkedHashMap<String,Any?>()
        params["object_key"]="order_board_comment"
        params["company_id"]=UserUtils.getCompanyId()
        val header = JSONArray()
        val headerAlert = JSONObject()
        headerAlert["object_data_key"]="order_board_comment_header"
        headerAlert["structure"]="header"
        val dataOld = JSONObject()
        dataOld["company_id"] = UserUtils.getCompanyId().toString()
        dataOld["comment"] = edit_note.text.toString()
        dataOld["state"] = selectItemBean?.id
        dataOld["state_name"] = selectItemBean?.name
        dataOld["bill_no"] = project_name
        // type is read from the launching intent at submit time rather than stored in initView.
        dataOld["type"] = intent.getStringExtra("type")
        dataOld["bill_id"] = bill_id
        headerAlert["data"] = dataOld
        header.add(headerAlert)
        params["save_data"] = header

        // The loading dialog is shown before the call, and each of the two listeners hides it.
        loadingView = PromptManager.showMaterialLoadView(this, "提交中。。")
        NetworkLayerApi.sendHandlerSaveData(params, Response.Listener { s ->
            PromptManager.hideMaterialLoadView(loadingView)
            // The refresh event is posted before finish so that other screens listening for it can
            // reload the note list.
            EventBusUtils.post(FromRefreshEvent(true))
            finish()

        }, Response.ErrorListener { volleyError ->
            ToastUtils.showNetErrorToast()
            PromptManager.hideMaterialLoadView(loadingView)

        })
    }

    override fun initEvent() {

    }

    override fun initData() {
        // The request code select_type lets onActivityResult recognise the picker's reply.
        ll_select_type.setOnClickListener {
            var array = getSelectArr()
            var intent = Intent(this@MesNoteCreatedActivity, BaseSelectItemActivity::class.java)
            intent.putExtra("select_arr", array)
            intent.putExtra("title", "选择备注阶段")
            startActivityForResult(intent, select_type)
        }
    }

    private fun getSelectArr(): ArrayList<SelectItemBean> {
        var list = ArrayList<SelectItemBean>()
        // The asset is read and parsed each time the picker opens, and its items are copied into
        // an ArrayList that is passed as an intent extra.
        var s = FileUtils.getStringFromAssets(this@MesNoteCreatedActivity, "mes_type.json")
        var array = JSON.parseArray(s, SelectItemBean::class.java)
        list.addAll(array)
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the previous selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == select_type) {
            selectItemBean = data?.getSerializableExtra("select_item") as SelectItemBean
            tv_type.text = selectItemBean?.name
        }
    }

    companion object {
        const val select_type = 1;
    }
}
