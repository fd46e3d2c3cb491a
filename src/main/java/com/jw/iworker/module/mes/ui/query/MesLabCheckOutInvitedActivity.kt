/*
 * Fills in and submits a laboratory inspection bill built from a list item passed in the intent.
 * On load it sends the item's initial_data to the server to get a prefilled header and an entry1
 * list of check items. Separately it asks for a workflow template, which, when present, reveals an
 * approver section. The user's header edits (inspection suggestion, passed and failed quantities)
 * go into the shared header_data object, and the check items live as a string table in fromDatas,
 * with column keys in formKeys, which the adapter and MesFromClickHelper edit in place. Submitting
 * waits for attachment uploads, requires a suggestion, then rebuilds header and entry1 JSON from
 * that shared state and posts it.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel
import com.jw.iworker.module.mes.ui.query.adapter.MesLabCheckOutFromAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesFromClickHelper
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.ui.weight.MesExamineView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.wheel.SingleSelectInfo
import com.jw.iworker.util.wheel.WheelViewHelper
import com.jw.iworker.widget.MyFormView

import java.text.DecimalFormat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MesLabCheckOutInvitedActivity : BaseActivity() {
    /**
     * Header fields sent on submit. Values written here before the prefill response are merged
     * into the server header, and this reference is then replaced by that merged object, so later
     * edits go to the new one.
     */
    var header_data = JSONObject()
    /**
     * Created on the first tap of the suggestion field and reused afterwards, so the options and
     * callback are set up only once.
     */
    var wheelViewHelper: WheelViewHelper? = null
    var fromAdapter: MesLabCheckOutFromAdapter? = null
    /**
     * Check-item table as strings: row 0 holds the nine column titles and each later row one
     * entry1 item; it stays null when entry1 never arrives or is empty.
     */
    var fromDatas: MutableList<MutableList<String>>? = null
    /**
     * JSON key for each table column, index-aligned with the cells of fromDatas rows: the nine
     * fixed keys first, then any other entry keys in the order they are first seen.
     */
    var formKeys: MutableList<String>? = null
    /**
     * Created in initEvent; submit, activity results and upload events all dereference it, so they
     * rely on initEvent having run first.
     */
    var loadFileAndImageView: ToolsFileAndImageView? = null
    /**
     * Passed to the attachment view as its template id.
     */
    val RQ_CODE_MESQUINSPEC_FILE_IMG = 197
    override fun getLayoutResId(): Int {
        return R.layout.activity_lab_checkout_invited
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun initView() {
        setLeftDefault()
        setText("实验室检验")
    }

    override fun initEvent() {
        // The helper is bound to this activity before the table or the number fields use it.
        MesFromClickHelper.get().init(this@MesLabCheckOutInvitedActivity)
        initFormView()
        val toolsFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView = toolsFileAndImageView
        toolsFileAndImageView.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG.toLong())
        findViewById<LinearLayout>(R.id.file_update_ll).addView(toolsFileAndImageView)
        // Submit is refused while an attachment is still uploading or no suggestion has been
        // picked; the loading dialog is shown only after both checks, so an early return never
        // leaves it open.
        setRightText("提交") {
            if (loadFileAndImageView!!.isLoadingUp()) {
                toast("还有附件正在上传，请稍等")
                return@setRightText
            }
            val inspecSuggestionName =
                findViewById<MesCommonDetailItemView>(R.id.inspec_suggestion_name)
            if (TextUtils.isEmpty(inspecSuggestionName.getText())) {
                toast("请选择检验意见")
                return@setRightText
            }
            loading = PromptManager.showMaterialLoadView(this@MesLabCheckOutInvitedActivity, "提交中...")
            // Insertion-ordered map holding object and view keys from the intent, the company, the
            // attachment fields, then save_data and the optional approver data.
            val param: MutableMap<String, Any?> = LinkedHashMap()
            val objectKey = intent.getStringExtra("object_key")
            param["object_key"] = objectKey
            val viewKey = intent.getStringExtra("root_view_key")
            param["view_key"] = viewKey
            param["company_id"] = UserUtils.getCompanyId()
            val attachment = loadFileAndImageView!!.attachment
            param.putAll(attachment)
            // save_data is an array of two blocks, header then entry1, each tagged with its
            // structure name and object data key.
            val saveData = JSONArray()
            val header = JSONObject()
            header["data"] = header_data
            header["structure"] = "header"
            header["object_data_key"] = "bill_mes_lab_inspec_header"
            val entry1 = JSONObject()
            val entry1_data = JSONArray()
            // Row 0 is skipped because it holds column titles. Each other row becomes one object
            // by pairing formKeys[j] with cell j, so keys [items_name, valtype_name, ...] and row
            // [a, b, ...] give {items_name: a, valtype_name: b, ...}. With no table, entry1 is
            // sent as an empty array.
            if (fromDatas != null && fromDatas!!.isNotEmpty()) {
                val size = fromDatas!!.size
                for (i in 0 until size) {
                    if (i != 0) {
                        val entry1Data = JSONObject()
                        val formKeysSize = formKeys!!.size
                        for (j in 0 until formKeysSize) {
                            entry1Data[formKeys!![j]] = fromDatas!![i][j]
                        }
                        entry1_data.add(entry1Data)
                    }
                }
            }
            entry1["data"] = entry1_data
            entry1["structure"] = "entry1"
            entry1["object_data_key"] = "bill_mes_lab_inspec_entry1"
            saveData.add(header)
            saveData.add(entry1)
            param["save_data"] = saveData

            // Approver data is added only when the workflow template response made the examine
            // view visible.
            val mesExamineView = findViewById<MesExamineView>(R.id.fl_examine)
            if (mesExamineView.visibility == View.VISIBLE) param["audit_user"] =
                findViewById<MesExamineView>(R.id.fl_examine).data
            // On success the dialog closes, the screen finishes and FromRefreshEvent(true) is
            // posted so subscribers can reload. On error only the dialog closes, and the user can
            // submit again.
            IWorkerTemplateManager.getInstance().sendToolsBillToNet(
                param,
                Response.Listener<JSONObject> {
                    PromptManager.dismissDialog(loading)
                    toast("提交成功")
                    finish()
                    val event = FromRefreshEvent(true)
                    EventBusUtils.post(event)
                },
                Response.ErrorListener { error ->
                    ToastUtils.showNetErrorToast()
                    PromptManager.dismissDialog(loading)
                })
        }
    }

    private fun initFormView() {
        // Single-choice picker for the inspection suggestion, offering the two options with ids 0
        // and 1.
        findViewById<MesCommonDetailItemView>(R.id.inspec_suggestion_name).setOnClickListener {
            if (wheelViewHelper == null) {
                val itemView = findViewById<MesCommonDetailItemView>(R.id.inspec_suggestion_name)
                val parentView = itemView.rootView
                wheelViewHelper = WheelViewHelper(this@MesLabCheckOutInvitedActivity, parentView)

                // 设置弹出框内容
                val inspecTypes = ArrayList<SingleSelectInfo>()
                val d1 = SingleSelectInfo()
                d1.id = 0
                d1.name = "合格"
                inspecTypes.add(d1)
                val d2 = SingleSelectInfo()
                d2.id = 1
                d2.name = "不合格"
                inspecTypes.add(d2)

                wheelViewHelper!!.setSingleSelectStrings(inspecTypes)
                wheelViewHelper!!.setTime(
                    "",
                    1,
                    2
                )
                wheelViewHelper!!.setCallBack(object : WheelViewHelper.SelectCallBack {
                    // mTimeStr is the picked option's name and selectIndex its position in
                    // inspecTypes. Picking the second option stores its name under
                    // inspec_suggestion_name and id 1 under inspec_suggestion.
                    override fun callback(mTimeStr: String, selectIndex: Int) {
                        findViewById<MesCommonDetailItemView>(R.id.inspec_suggestion_name).setTvValue(
                            mTimeStr
                        )
                        header_data["inspec_suggestion_name"] = mTimeStr
                        header_data["inspec_suggestion"] = inspecTypes[selectIndex].id
                    }

                    override fun dismissCallBack() {}
                })
            }
            wheelViewHelper!!.showSelectDialog()
        }
        // Passed and failed quantities are kept summing to the inspected total uqty. Editing
        // either field recomputes the other.
        findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setOnClickListener {
            MesFromClickHelper.get()
                .numberInput(findViewById<MesCommonDetailItemView>(R.id.ok_uqty),
                    object : NumberKeyBoardHelper.Callback {
                        // Runs when number entry ends. The passed quantity is capped at uqty and
                        // failed becomes the remainder: with uqty 10, typing 12 gives passed 10.0
                        // and failed 0.0, and typing 7 gives 7.0 and 3.0. Both values are then
                        // read back from the views into header_data as text.
                        override fun complete() {
                            var okUqty =
                                findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text.toDouble()
                            val uqty =
                                findViewById<MesCommonDetailItemView>(R.id.uqty).text.toDouble()
                            if (okUqty > uqty) {
                                ToastUtils.showLong("填写数量不可大于送检总数")
                                okUqty = uqty
                            }
                            findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue(
                                okUqty.toString()
                            )
                            findViewById<MesCommonDetailItemView>(R.id.nook_uqty).setTvValue(
                                (uqty - okUqty).toString()
                            )
                            header_data["ok_uqty"] =
                                findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text
                            header_data["nook_uqty"] =
                                findViewById<MesCommonDetailItemView>(R.id.nook_uqty).text
                        }

                        // Called while digits are typed, so the field shows the raw entry until
                        // complete() clamps it.
                        override fun callback(moneyStr: String) {
                            findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue(moneyStr)
                        }
                    })
        }
        findViewById<MesCommonDetailItemView>(R.id.nook_uqty).setOnClickListener {
            MesFromClickHelper.get()
                .numberInput(findViewById<MesCommonDetailItemView>(R.id.nook_uqty),
                    object : NumberKeyBoardHelper.Callback {
                        // Mirror of the passed-quantity handler: failed is capped at uqty and
                        // passed becomes uqty minus failed, and both are stored in header_data.
                        override fun complete() {
                            var nookUqty =
                                findViewById<MesCommonDetailItemView>(R.id.nook_uqty).text.toDouble()
                            val uqty =
                                findViewById<MesCommonDetailItemView>(R.id.uqty).text.toDouble()
                            if (nookUqty > uqty) {
                                ToastUtils.showLong("填写数量不可大于送检总数")
                                nookUqty = uqty
                            }
                            findViewById<MesCommonDetailItemView>(R.id.nook_uqty).setTvValue(
                                nookUqty.toString()
                            )
                            findViewById<MesCommonDetailItemView>(R.id.ok_uqty).setTvValue(
                                (uqty - nookUqty).toString()
                            )
                            header_data["ok_uqty"] =
                                findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text
                            header_data["nook_uqty"] =
                                findViewById<MesCommonDetailItemView>(R.id.nook_uqty).text
                        }

                        override fun callback(moneyStr: String) {
                            findViewById<MesCommonDetailItemView>(R.id.nook_uqty).setTvValue(
                                moneyStr
                            )
                        }
                    })
        }
    }

    override fun initData() {
        getTemplateData()
    }

    private fun getTemplateData() {
        // This workflow-template request and the prefill request below run independently, and
        // either may answer first.
        val workflowTemplateParam: MutableMap<String, Any?> = HashMap()
        workflowTemplateParam["company_id"] = UserUtils.getCompanyId()
        val objectKey = intent.getStringExtra("object_key")
        workflowTemplateParam["object_key"] = objectKey
        workflowTemplateParam["view_type"] = 21
        NetworkLayerApi.getTemplateByObjectKey(workflowTemplateParam,
            Response.Listener<JSONObject> { response ->
                if (response.containsKey("workflow_template")) {
                    findViewById<MesExamineView>(R.id.fl_examine).visibility = View.VISIBLE
                    findViewById<MesExamineView>(R.id.fl_examine).initExamine(
                        response.getJSONObject("workflow_template").getJSONArray("entrys")
                    )
                }
            },
            Response.ErrorListener {
                ToastUtils.showNetErrorToast()
            })
        val param: MutableMap<String, Any?> = HashMap()
        param["company_id"] = UserUtils.getCompanyId()
        val dataArray = JSONArray()
        // The list item's initial_data JSON string is wrapped in a one-element array as request
        // data. Its type_id sets field visibility at once, before any response.
        val bean = intent.getSerializableExtra("data") as ToolsListBaseBean
        dataArray.add(JSONObject.parseObject(bean.initial_data))
        val data = dataArray.getJSONObject(0)
        initCheckType(data)
        param["data"] = dataArray
        NetworkLayerApi.getMesLabCreatedData(param, Response.Listener<JSONObject> { jsonObject ->
            val header = jsonObject.getJSONObject("header")
            // This replaces the whole header object. Any value written into header_data before
            // this response arrives, such as an early suggestion pick or quantity, is kept.
            header.putAll(header_data)
            header_data = header
            header_data["company_id"] = UserUtils.getCompanyId()
            // The table is built only for a non-empty entry1, but the header views are filled
            // either way, after header_data holds the server values.
            val entry1 = jsonObject.getJSONArray("entry1")
            if (!entry1.isEmpty()) {
                initEntryView(jsonObject.getJSONArray("entry1"))
            }
            initViewDefaultValue()
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }

    // type_id "3" hides rc_no, every other type hides supplier and quality scheme
    private fun initCheckType(jsonObject: JSONObject) {
        val typeId = jsonObject.getString("type_id")
        when (typeId) {
            "3" -> {
                findViewById<MesCommonDetailItemView>(R.id.rc_no).visibility = View.GONE
            }
            else -> {
                findViewById<MesCommonDetailItemView>(R.id.supplier_name).visibility = View.GONE
                findViewById<MesCommonDetailItemView>(R.id.quscheme_name).visibility = View.GONE
            }
        }
    }

    /**
     * Builds fromDatas and formKeys afresh from the entry1 array, so a second call drops any
     * earlier table and its edits. The panel is made visible here.
     */
    private fun initEntryView(entryArray: JSONArray) {
        findViewById<MyFormView>(R.id.scrollable_panel).visibility = View.VISIBLE
        fromDatas = ArrayList()
        formKeys = ArrayList()
        // Title row, whose order fixes the column indexes used below: the value type is column 1
        // and the measured value is column 5.
        val item = ArrayList<String>()
        item.add("质检项目")
        item.add("值类型")
        item.add("标准下限")
        item.add("标准上限")
        item.add("检验标准")
        item.add("检测值")
        item.add("默认值")
        item.add("必录")
        item.add("备注")
        fromDatas!!.add(item)
        val size = entryArray.size
        for (i in 0 until size) {
            val entryData = entryArray.getJSONObject(i)
            // This is the entry object's own key set. initFromItemData removes each fixed key from
            // it, so the loop below appends only keys not already placed in the first nine
            // columns.
            val entryDataKeys = entryData.keys
            val itemData = ArrayList<String>()
            initFromItemData(itemData, entryData, entryDataKeys, "items_name") //质检项目
            initFromItemData(itemData, entryData, entryDataKeys, "valtype_name") //值类型
            initFromItemData(itemData, entryData, entryDataKeys, "std_down_qty") //标准下限
            initFromItemData(itemData, entryData, entryDataKeys, "std_up_qty") //标准上限
            initFromItemData(itemData, entryData, entryDataKeys, "qu_standard") //检验标准
            initFromItemData(itemData, entryData, entryDataKeys, "value1") //检测值
            initFromItemData(itemData, entryData, entryDataKeys, "default_value") //默认值
            initFromItemData(itemData, entryData, entryDataKeys, "is_must_input_name") //必录
            initFromItemData(itemData, entryData, entryDataKeys, "note") //备注
            // Extra values follow the nine fixed ones in key-set order, with null stored as an
            // empty string. A key joins formKeys only the first time any row has it.
            for (entryKey in entryDataKeys) {
                val entryValue = entryData.getString(entryKey) ?: ""
                itemData.add(entryValue)
                if (!formKeys!!.contains(entryKey)) {
                    formKeys!!.add(entryKey)
                }
            }
            fromDatas!!.add(itemData)
        }
        // The same list object is handed to the helper and the adapter, so cell edits land in
        // fromDatas and are picked up on submit.
        MesFromClickHelper.get().setData(fromDatas!!)
        fromAdapter = MesLabCheckOutFromAdapter(fromDatas!!, this@MesLabCheckOutInvitedActivity,
            object : MesLabCheckOutFromAdapter.itemFromClickListener {
                override fun onItemClick(
                    row: Int,
                    context: Context,
                    column: Int,
                    data: List<List<String>>,
                    view: TextView
                ) {
                    // Only column 5, the measured value, is editable. The editor is chosen by the
                    // row's value-type cell in column 1: boolean, number, or free text for
                    // anything else.
                    if (column == 5) {
                        when (fromDatas!![row][1]) {
                            "布尔" -> MesFromClickHelper.get().booleanInput(view!!, row, column)
                            "数字" -> MesFromClickHelper.get().numberInput(view!!, row, column)
                            else -> {
                                MesFromClickHelper.get().stringInput(view!!, row, column)
                            }
                        }
                    }
                }
            }, 5)
        findViewById<MyFormView>(R.id.scrollable_panel).setPanelAdapter(fromAdapter)
    }

    /**
     * Appends one fixed column value for a row and records its key in formKeys. Keys containing
     * qty are shown with four decimals, so std_down_qty "1.5" becomes "1.5000"; other keys are
     * copied as their string value.
     */
    private fun initFromItemData(
        itemData: MutableList<String>,
        entryData: JSONObject,
        entryDataKeys: MutableSet<String>,
        key: String
    ) {
        if (key.contains("qty")) {
            val decimalFormat = DecimalFormat("0.0000")
            val value = entryData.getString(key)
            itemData.add(decimalFormat.format(value.toDouble()))
        } else {
            itemData.add(entryData.getString(key))
        }
        // Removing the key here is what keeps the extra-key loop in initEntryView from adding the
        // same column twice.
        entryDataKeys.remove(key)
        if (!formKeys!!.contains(key)) {
            formKeys!!.add(key)
        }
    }

    private fun initViewDefaultValue() {
        // bill_date is read as a number, turned into a date by DateUtils and shown as yyyy-MM-dd.
        findViewById<MesCommonDetailItemView>(R.id.bill_no)
            .setTvValue(DateUtils.format(DateUtils.getDateTime(header_data.getString("bill_date").toDouble()), "yyyy-MM-dd").toString())
        findViewById<MesCommonDetailItemView>(R.id.type).setTvValue(
            header_data.getString("type_name")
        )
        findViewById<MesCommonDetailItemView>(R.id.rc_no).setTvValue(
            header_data.getString("rc_no")
        )
        findViewById<MesCommonDetailItemView>(R.id.inspec_type_name).setTvValue(
            header_data.getString("inspec_type_name")
        )
        findViewById<MesCommonDetailItemView>(R.id.supplier_name).setTvValue(
            header_data.getString(
                "supplier_name"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.sku_no).setTvValue(header_data.getString("sku_no"))
        findViewById<MesCommonDetailItemView>(R.id.sku_name).setTvValue(
            header_data.getString("sku_name")
        )
        findViewById<MesCommonDetailItemView>(R.id.product_detail).setTvValue(
            header_data.getString(
                "product_detail"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.laboratory_name).setTvValue(
            header_data.getString(
                "laboratory_name"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.drawing_number).setTvValue(
            header_data.getString(
                "drawing_number"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.quscheme_name).setTvValue(
            header_data.getString(
                "quscheme_name"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.wp_name).setTvValue(
            header_data.getString("wp_name")
        )
        findViewById<MesCommonDetailItemView>(R.id.wc_name).setTvValue(
            header_data.getString("wc_name")
        )
        findViewById<MesCommonDetailItemView>(R.id.sample_no).setTvValue(
            header_data.getString("sample_no")
        )
        findViewById<MesCommonDetailItemView>(R.id.batch_no).setTvValue(
            header_data.getString("batch_no")
        )
        findViewById<MesCommonDetailItemView>(R.id.uqty)
            .setTvValue((header_data.getString("uqty").toDouble() * 1).toString())
        findViewById<MesCommonDetailItemView>(R.id.ok_uqty)
            .setTvValue((header_data.getString("ok_uqty").toDouble() * 1).toString())
        findViewById<MesCommonDetailItemView>(R.id.operator_name).setTvValue(
            header_data.getString(
                "operator_name"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.urgency_name).setTvValue(
            header_data.getString(
                "urgency_name"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.device_number).setTvValue(
            header_data.getString(
                "device_number"
            )
        )
        findViewById<MesCommonDetailItemView>(R.id.device_name).setTvValue(
            header_data.getString(
                "device_name"
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The approver section sees only successful results that carry data, while the attachment
        // view receives every result, including cancelled ones.
        if (data != null && resultCode == RESULT_OK) findViewById<MesExamineView>(R.id.fl_examine).onActivityResult(
            requestCode,
            resultCode,
            data
        )
        loadFileAndImageView!!.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IUpLoadStateModel?) {
        if (event != null) loadFileAndImageView!!.setUpImageAndFilePrs(event)
    }

    override fun getActivityTag(): Int {
        return R.integer.BaseMesFormActivity
    }
}
