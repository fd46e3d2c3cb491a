/*
 * Builds and submits a new laboratory inspection request. initData loads a form template, gives
 * the shared header JSON one empty entry per template field, and reads lookup keys and dictionary
 * types from it. It then starts the picker list lookups and loads a prefilled request record whose
 * values overwrite the matching header entries. Click handlers open wheel dialogs or item-picker
 * activities, and onActivityResult maps each chosen id back to its full list entry and writes its
 * name, number and id into the header. Submitting sends the header, approvers and attachment keys
 * in one save call, then posts a refresh event and finishes with RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.ui.weight.MesExamineView
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.wheel.SingleSelectInfo
import com.jw.iworker.util.wheel.WheelViewHelper
import kotlinx.android.synthetic.main.activity_mes_lib_check_apply_creayted.*
import java.util.LinkedHashMap

class MesLabApplyCreatedActivity: BaseActivity() {

    /**
     * Set to true only when the loaded template contains workflow_template. When true, submitting
     * requires the approver view to return at least one entry.
     */
    var isExamine = false
    var loadFileAndImageView: ToolsFileAndImageView? = null
    var mWheelCommdataDictHelper: WheelViewHelper? = null
    var mWheelTimeHelper: WheelViewHelper? = null
    /**
     * Record id passed in the "id" extra and sent as data_id when the prefilled record is fetched.
     */
    var data_id = ""
    var object_key = ""
    var view_key = ""
    var labKey = ""
    /**
     * The lab, scheme, device and dictionary arrays below start empty and are replaced whole by
     * their lookup responses. A picker opened before its response arrives therefore lists nothing.
     */
    var lab_name_list = JSONArray()
    /**
     * Header payload built up over the screen's life. The template loop first adds each field name
     * with "", the record response fills only keys already present, and the pickers and submit
     * handler add or overwrite their own keys.
     */
    var saveDataHeaderData: JSONObject = JSONObject()
    /**
     * Read from the "apply_type" extra, with 1 as the default. The value 3 shows the
     * quality-scheme picker and hides the type1 group; any other value shows the device pickers
     * and the work fields instead.
     */
    var apply_type = 1
    /**
     * These four request codes are distinct so onActivityResult can tell the picker results apart.
     * Any other code is passed on to the approver and attachment views.
     */
    val SELECT_PICKER = 65331
    val SELECT_USER = 65330
    val SELECT_QUSCHEME = 65332
    val SELECT_DEVICE = 65333
    var select_lab = JSONObject()
    var quscheme_list = JSONArray()
    var select_quscheme = JSONObject()
    var select_device = JSONObject()
    /**
     * Dictionary type constants taken from each field's post_data. They keep "0" if the template
     * has no such field, and they are read when initPickerView requests the dictionary lists.
     */
    var commdatadict_type = "0"
    var urgency_name_type = "0"
    var commdatadict_type_dafault_id = ""
    var urgency_name_type_default_id = ""
    var commdatadict_array = JSONArray()
    var deviceArray = JSONArray()
    /**
     * Rebuilt by every showDialogSelected call. The wheel callbacks index into it with
     * selectIndex, so it must match the list that is currently shown.
     */
    var commdata_info= mutableListOf<SingleSelectInfo>()
    var urgency_name_array = JSONArray()

    override fun getActivityTag(): Int {
        return R.integer.MesLabApplyCreatedActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_lib_check_apply_creayted
    }

    override fun initView() {
        setText("新增实验室检验")
        setLeftDefault()
        // The submit handler copies the free-text fields and the company id into the header just
        // before sending. The header data therefore reflects the text as it is at the moment of
        // the tap.
        setRightText("提交", View.OnClickListener {
            // getExamineValue is relied on to return an empty result when approvers are
            // incomplete. In that case the submit stops here and no request is sent.
            if(isExamine){
               val header = fl_examine.getExamineValue()
                if(header.size == 0) return@OnClickListener
            }
            saveDataHeaderData.put("note",tv_note.text)
            saveDataHeaderData.put("batch_no",tv_batch_no.text)
            saveDataHeaderData.put("sample_no",tv_sample_no.text)
            saveDataHeaderData.put("company_id", UserUtils.getCompanyId())
            val map = LinkedHashMap<String, Any>()
            map["object_key"] = object_key
            map["company_id"] = UserUtils.getCompanyId()
            map["view_key"] = view_key
            map["root_view_key"] = view_key
            val data = JSONArray()
            val dataBean = JSONObject()
            dataBean["object_data_key"] = "bill_mes_device_maintenance_plan_header"
            dataBean["structure"] = "header"
            dataBean["data"] =  saveDataHeaderData
            data.add(dataBean)
            map["save_data"] = data
            // The approver value is read again outside the isExamine check, so audit_user is sent
            // even when no workflow is shown.
            val header = fl_examine.getExamineValue()
            map["audit_user"] = header
            // The attachment view is created in initEvent, and its attach_keys array is forwarded
            // unchanged.
            val attachment =  loadFileAndImageView!!.attachment
            val array = attachment.getJSONArray("attach_keys")
            map["attach_keys"] = array
            val loading = PromptManager.showMaterialLoadView(this,"提交中...")
            // The loading dialog is hidden on both success and error. Only success posts the
            // refresh event, sets RESULT_OK with the launching intent and closes the screen.
            NetworkLayerApi.sendHandlerNewCommitData(map, Response.Listener {
                PromptManager.hideMaterialLoadView(loading)
                ToastUtils.showLong("提交成功")
                EventBusUtils.post(FromRefreshEvent(true))
                setResult(RESULT_OK,intent)
                finish()
            },  Response.ErrorListener {
                ToastUtils.showNetErrorToast()
                PromptManager.hideMaterialLoadView(loading)
            })
        })
    }

    override fun initEvent() {
        // Reads the launch extras that later drive getTemplateData (data_id, type) and the layout
        // switch below.
        data_id = intent.getStringExtra("id")
        apply_type = intent.getIntExtra("apply_type",1)
        // The two branches are exclusive. Type 3 needs the scheme picker, while every other type
        // needs the device pickers, and only that branch attaches the device click listeners.
        if (apply_type == 3){
            tv_quscheme_name.visibility = View.VISIBLE
            type1.visibility = View.GONE
        }else{
            tv_quscheme_name.visibility = View.GONE
            type1.visibility = View.VISIBLE
            ll_device.visibility = View.VISIBLE
            tv_device_number.setOnClickListener {
                selectDivice(0)
            }
            tv_device_name.setOnClickListener {
                selectDivice(1)
            }
        }
        tv_laboratory_name.setOnClickListener(viewPickerListener)

        // Inspection type uses the list from the dictionary lookup. The callback's selectIndex
        // indexes commdata_info, which showDialogSelected has just rebuilt from
        // commdatadict_array.
        tv_inspec_type_name.setOnClickListener {
            showDialogSelected(commdatadict_array,object :
                WheelViewHelper.SelectCallBack {
                override fun callback(mTimeStr: String?, selectIndex: Int) {
                    tv_inspec_type_name.setTvValue(mTimeStr!!)
                    // Name and numeric id come from the same SingleSelectInfo, so the shown text
                    // and the stored id always refer to the same entry.
                    saveDataHeaderData["inspec_type_name"] = commdata_info[selectIndex].name
                    saveDataHeaderData["inspec_type_id"] = commdata_info[selectIndex].id
                }

                override fun dismissCallBack() {

                }

            })
        }
        tv_urgency_name.setOnClickListener {
            showDialogSelected(urgency_name_array, object :
                WheelViewHelper.SelectCallBack {
                override fun callback(mTimeStr: String?, selectIndex: Int) {
                    tv_urgency_name.setTvValue(mTimeStr!!)
                    // This finds the raw urgency entry by comparing its id string with the Int id
                    // rendered back to text. An id of "12" matches, but "012" would not, because
                    // toInt drops the zero. first throws NoSuchElementException when nothing
                    // matches.
                    urgency_name_array.first {
                        JSONObject.parseObject(it.toString()).getString("id") == "${commdata_info[selectIndex].id}"
                    }.apply {
                        val obj = JSONObject.parseObject(this.toString())
                        saveDataHeaderData["urgency_name"] = commdata_info[selectIndex].name
                        saveDataHeaderData["urgency_id"] = commdata_info[selectIndex].id
                        saveDataHeaderData["urgency_id"] = obj.getString("number")
                    }
                }

                override fun dismissCallBack() {

                }

            })
        }
        tv_quscheme_name.setOnClickListener(quschemePickerListener)

        // The date wheel is attached to the root view, and its year range is current year minus 5
        // to plus 5. For current year Y, the selectable years are Y-5 through Y+5.
        mWheelTimeHelper = WheelViewHelper(this,
             tv_bill_date.rootView
        )
        val year = DateUtils.dateStringToFormat(System.currentTimeMillis(), "yyyy")
        val yearValue = year.toInt()
        val startYear = yearValue - 5
        val endYear = yearValue + 5
        mWheelTimeHelper!!.setStartEndYearYear(startYear, endYear)
        // The field's current text is passed as the initial wheel value, and the chosen date is
        // stored under the header key "bill_date".
        tv_bill_date.setOnClickListener {
            showTimeDialog(tv_bill_date.text, 3,"bill_date")
        }
        // The user picker opens in single-user mode. Its result comes back under SELECT_USER as an
        // id list plus an id-to-name map.
        tv_apply_user_name.setOnClickListener {
            val intent = Intent(this, SelectDGOUserActivity::class.java)
            intent.putExtra("single_user", true)
            intent.putExtra("select_holder_layout", 0)
            startActivityForResult(intent, SELECT_USER)
        }
        // The attachment view is created here, so it exists before submit or onActivityResult
        // dereference it with !!.
        loadFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView!!.setTemplateId(197)
        loadFileAndImageView!!.setBottomLineVisible(false)
        ll_file.addView(loadFileAndImageView)
    }

    /**
     * type 0 lists device numbers only, and type 1 lists "name(number)" with the name trimmed.
     * Both use SELECT_DEVICE, so either picker sets name, number and id together once the id is
     * matched.
     */
    private fun selectDivice(type :Int) {
        val title = if (type == 0) "选择设备编号" else "选择设备名称"
        val arry = java.util.ArrayList<SelectItemBean>()
        deviceArray.forEach {
            val obj = JSONObject.parseObject(it.toString())
            val dataBean = SelectItemBean()
            dataBean.id = obj.getString("id")
            if(type == 0){
                dataBean.name = obj.getString("number")
            }else{
                dataBean.name = obj.getString("name").trim()+"("+obj.getString("number")+")"
            }
            arry.add(dataBean)
        }
        val intent = Intent(this, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", arry as java.io.Serializable)
        intent.putExtra("title", title)
        intent.putExtra("type",type)
        // The list is passed as a Serializable ArrayList. The picker is expected to return the
        // chosen SelectItemBean under "select_item".
        startActivityForResult(intent, SELECT_DEVICE)
    }


    /**
     * Builds the lab choices from lab_name_list with trimmed names. The id is kept so
     * onActivityResult can find the full entry again.
     */
    var viewPickerListener: View.OnClickListener = View.OnClickListener {
        val arry = java.util.ArrayList<SelectItemBean>()
        lab_name_list.forEach {
            val obj = JSONObject.parseObject(it.toString())
            val dataBean = SelectItemBean()
            dataBean.id = obj.getString("id")
            dataBean.name = obj.getString("name").trim()
            arry.add(dataBean)
        }
        val intent = Intent(this, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", arry as java.io.Serializable)
        intent.putExtra("title", "选择实验室")
        startActivityForResult(intent, SELECT_PICKER)
    }

    /**
     * Same pattern as the lab picker, but over quscheme_list, with results returned under
     * SELECT_QUSCHEME.
     */
    var quschemePickerListener: View.OnClickListener = View.OnClickListener {
        val arry = java.util.ArrayList<SelectItemBean>()
        quscheme_list.forEach {
            val obj = JSONObject.parseObject(it.toString())
            val dataBean = SelectItemBean()
            dataBean.id = obj.getString("id")
            dataBean.name = obj.getString("name").trim()
            arry.add(dataBean)
        }
        val intent = Intent(this, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", arry as java.io.Serializable)
        intent.putExtra("title", "选择来料检质检方案")
        startActivityForResult(intent, SELECT_QUSCHEME)
    }

    /**
     * The wheel helper is created once, on first use, and then reused. Each call replaces its
     * entries and its callback, so the most recent caller's callback receives the selection.
     */
    fun showDialogSelected(dataArray : JSONArray,callback : WheelViewHelper.SelectCallBack) {
        if (null == mWheelCommdataDictHelper) {
            mWheelCommdataDictHelper = WheelViewHelper(this,
                 tv_apply_user_name.rootView
            )
        }
        val data =  mutableListOf<SingleSelectInfo>()
        dataArray.forEach {
           val obj = JSONObject.parseObject(it.toString())
            val singleSelectInfo = SingleSelectInfo()
            // Ids must parse as Int; a non-numeric id throws NumberFormatException while the list
            // is being built.
            singleSelectInfo.id = obj.getString("id").toInt()
            singleSelectInfo.name = obj.getString("name")
            data.add(singleSelectInfo)
        }
        commdata_info = data
        mWheelCommdataDictHelper!!.setSingleSelectStrings(commdata_info)
        mWheelCommdataDictHelper!!.setTime("",1,2)
        mWheelCommdataDictHelper!!.setCallBack(callback)
        mWheelCommdataDictHelper!!.showSelectDialog()
    }


    /**
     * Template load is the first network step. Its response supplies labKey and the dictionary
     * types, so initPickerView and getTemplateData are started only from inside this callback,
     * after those values are set.
     */
    override fun initData() {
        val mParam = LinkedHashMap<String, Any>()
        mParam["company_id"] = UserUtils.getCompanyId()
        val objectKey = intent.getStringExtra("object_key")
        mParam["object_key"] = objectKey
        // The same mParam map is later extended by getTemplateData with data_id, type and view
        // keys. This step sends only company_id, object_key and view_type.
        mParam["view_type"] = 21
        val loading = PromptManager.showMaterialLoadView(this,"加载模板中")
        NetworkLayerApi.getTemplateByObjectKey(mParam, Response.Listener {
            if(null != it){
                val templateBean = TemplateBeanHelper.inviteTemplateWithDic(it)
                object_key = templateBean.object_key
                view_key = templateBean.view_key
                ToolsCacheTemplateHelp.putCacheTemplate(
                    templateBean.view_key,
                    templateBean.object_key,
                    it.toJSONString()
                )
                // Only the first group of view_items is read, as the list of field definitions.
                val view_item = JSONArray.parseArray(templateBean.view_items).getJSONArray(0)
                loop@ for (data in view_item) {
                   val bean = JSONObject.parseObject(data.toString())
                    // Each field name is added once with an empty value. This key set later limits
                    // which record values getTemplateData copies into the header.
                    if(!saveDataHeaderData.containsKey(bean.getString("db_field_name"))){
                        saveDataHeaderData[bean.getString("db_field_name")] = ""
                    }
                    // Fields without a db_field_name are skipped. Only these three fields carry
                    // extra setup.
                    when(bean.getString("db_field_name") ?: continue@loop){
                        "laboratory_name" -> {
                            labKey = bean.getString("lookup_root_view_key")
                        }
                        "inspec_type_name" -> {
                            // The dictionary type comes from the first post_data entry's constant.
                            // A default value only fills the displayed text and the *_default_id
                            // field, not the header.
                            val commdatadict_root = bean.getJSONObject("data_property").getJSONArray("post_data")
                                .getJSONObject(0)
                            commdatadict_type = commdatadict_root.getString("constant")
                            if (bean.getJSONObject("default_value") != null){
                                tv_inspec_type_name.setTvValue(bean.getJSONObject("default_value").getString("name"))
                                commdatadict_type_dafault_id = bean.getJSONObject("default_value").getString("id")
                            }
                        }
                        "urgency_name" -> {
                            val commdatadict_root = bean.getJSONObject("data_property").getJSONArray("post_data")
                                .getJSONObject(0)
                            urgency_name_type = commdatadict_root.getString("constant")
                            if (bean.getJSONObject("default_value") != null){
                                tv_urgency_name.setTvValue(bean.getJSONObject("default_value").getString("name"))
                                urgency_name_type_default_id = bean.getJSONObject("default_value").getString("id")
                            }
                        }
                    }
                }
                // Both calls run after the loop above, so the picker lookups see labKey and the
                // dictionary types, and the record values meet the fully seeded header keys.
                initPickerView()
                getTemplateData(mParam,loading)
                // When a workflow template is present, the approver view is shown and initialised
                // with its entrys. That also turns on the approver check in submit.
                if(it.containsKey("workflow_template")){
                    isExamine = true
                    fl_examine.visibility = View.VISIBLE
                    fl_examine.initExamine(it.getJSONObject("workflow_template").getJSONArray("entrys"))
                }
            }
        },Response.ErrorListener {
            ToastUtils.showNetErrorToast()
            PromptManager.dismissDialog(loading)
        })
    }

    /**
     * This call hides the loading dialog opened by initData, on both success and error.
     */
    private fun getTemplateData(mParam: MutableMap<String, Any>, loading: MaterialDialog) {
        mParam["data_id"] = data_id
        mParam["type"] = apply_type
        mParam["root_view_key"] = intent.getStringExtra("view_key")
        mParam["view_key"] = intent.getStringExtra("view_key")
        NetworkLayerApi.getLabinspecApplyCreated(mParam, Response.Listener {
            PromptManager.hideMaterialLoadView(loading)
            val header = it.getJSONObject("header")
            header?.apply {
                val entities = this!!.entries
                // Copies only keys the template declared. A null value is stored as "", and any
                // other response keys are ignored.
                for ((name, value) in entities) {
                    if(saveDataHeaderData!!.containsKey(name)){
                        val valueString = value ?: ""
                        saveDataHeaderData!!.put(name, valueString)
                    }
                }
                // The displayed fields follow the same apply_type split as initEvent: work fields
                // for non-3, and the scheme name for 3.
                if (apply_type != 3){
                    tv_wp_number.setTvValue(header.getString("wp_number"))
                    tv_wp_name.setTvValue(header.getString("wp_name"))
                    tv_wc_number.setTvValue(header.getString("wc_number"))
                    tv_wc_name.setTvValue(header.getString("wc_name"))
                    tv_rc_no.setTvValue(header.getString("rc_no"))
                }else{
                    tv_quscheme_name.setTvValue(header.getString("quscheme_name"))
                }
                tv_bill_no.setTvValue(header.getString("bill_no"))
                // bill_date is read as a number and shown in the same "yyyy年M月d日" pattern that
                // showTimeDialog parses.
                tv_bill_date.setTvValue(DateUtils.format(DateUtils.getDateTime(header.getDoubleValue("bill_date")),"yyyy年M月d日").toString())
                tv_sku_no.setTvValue(header.getString("sku_no"))
                tv_sku_name.setTvValue(header.getString("sku_name"))
                tv_product_detail.setTvValue(header.getString("product_detail"))
                tv_type_name.setTvValue(header.getString("type_name"))
                tv_apply_user_name.setTvValue(header.getString("apply_user_name"))
            }
        },Response.ErrorListener {
            PromptManager.hideMaterialLoadView(loading)
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * These lookups run asynchronously, and a failure shows a network error toast. Until a response arrives, or
     * if it fails, the matching list keeps its previous value, so a picker opened early shows no
     * entries.
     */
    private fun initPickerView() {
        val mParam = LinkedHashMap<String, Any>()
        mParam["company_id"] = UserUtils.getCompanyId()
        // labKey is empty if the template had no laboratory_name field. The map is then reused for
        // the next lookup by overwriting both view keys.
        mParam["view_key"] = labKey
        mParam["root_view_key"] = labKey
        NetworkLayerApi.getHandlerSelectList(mParam, Response.Listener {
            lab_name_list = it
        },Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
        // Only the list that the current apply_type's pickers use is requested.
        if (apply_type == 3){
            mParam["view_key"] = "senpaygj"
            mParam["root_view_key"] = "senpaygj"
            NetworkLayerApi.getHandlerSelectList(mParam, Response.Listener {
                quscheme_list = it
            },Response.ErrorListener {
                ToastUtils.showNetErrorToast()
            })
        }else{
            mParam["view_key"] = "rtpmpxnj"
            mParam["root_view_key"] = "rtpmpxnj"
            NetworkLayerApi.getHandlerSelectList(mParam, Response.Listener {
                deviceArray = it
            },Response.ErrorListener {
                ToastUtils.showNetErrorToast()
            })
        }
        // Both dictionary requests share one map. The type is overwritten before the second call.
        val mParamupdatepwy = LinkedHashMap<String, Any>()
        mParamupdatepwy["commdatadict_type"] = commdatadict_type
        NetworkLayerApi.getLabCommdatadictListType(mParamupdatepwy, Response.Listener {
            commdatadict_array = it
        },Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
        mParamupdatepwy["commdatadict_type"] = urgency_name_type
        NetworkLayerApi.getLabCommdatadictListType(mParamupdatepwy, Response.Listener {
            urgency_name_array = it
        },Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })

    }

    /**
     * The sure button stores the picked date in the header as epoch seconds. For example,
     * 1,700,000,000,000 ms becomes 1,700,000,000.
     */
    fun showTimeDialog(data: String, dateType : Int, selectType : String) {
        mWheelTimeHelper!!.setSureLayout(View.OnClickListener {
            val selectCallBackString = mWheelTimeHelper!!.selectCallBackString
            tv_bill_date.setTvValue(selectCallBackString)
            saveDataHeaderData.put(selectType,DateUtils.getLongForDateString(selectCallBackString,"yyyy年M月d日") / 1000 )
            mWheelTimeHelper!!.disSelectDialog()
        })
        mWheelTimeHelper!!.setTime(data,dateType,1)
        mWheelTimeHelper!!.showSelectDialog()
    }

    /**
     * Results are handled only when resultCode is RESULT_OK; data is then assumed non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PICKER) {
                val selectItemBean = data!!.getSerializableExtra("select_item") as SelectItemBean
                tv_laboratory_name.setTvValue("${selectItemBean.name}")
                // Each picker maps the chosen id back to the full list entry. first throws
                // NoSuchElementException if the list has since been replaced and no longer holds
                // that id.
                lab_name_list.first {
                    JSONObject.parseObject(it.toString()).getString("id") == selectItemBean.id
                }.apply {
                    select_lab = JSONObject.parseObject(this.toString())
                    saveDataHeaderData["laboratory_name"] = select_lab["name"]
                    saveDataHeaderData["laboratory_number"] = select_lab["number"]
                    saveDataHeaderData["laboratory_id"] = select_lab["id"]
                }
            }else if (requestCode == SELECT_DEVICE) {
                val selectItemBean = data!!.getSerializableExtra("select_item") as SelectItemBean
                // The displayed name and number come from the matched entry, not from the picker
                // label. This keeps both fields consistent for either device picker.
                deviceArray.first {
                    JSONObject.parseObject(it.toString()).getString("id") == selectItemBean.id
                }.apply {
                    select_device = JSONObject.parseObject(this.toString())
                    tv_device_name.setTvValue(select_device.getString("name"))
                    tv_device_number.setTvValue(select_device.getString("number"))
                    saveDataHeaderData["device_id"] = select_device["id"]
                    saveDataHeaderData["device_number"] = select_device["number"]
                    saveDataHeaderData["device_name"] = select_device["name"]
                }
            } else if (requestCode == SELECT_QUSCHEME) {
                val selectItemBean = data!!.getSerializableExtra("select_item") as SelectItemBean
                tv_quscheme_name.setTvValue("${selectItemBean.name}")
                quscheme_list.first {
                    JSONObject.parseObject(it.toString()).getString("id") == selectItemBean.id
                }.apply {
                    select_quscheme = JSONObject.parseObject(this.toString())
                    saveDataHeaderData["quscheme_name"] = select_quscheme["name"]
                    saveDataHeaderData["quscheme_number"] = select_quscheme["number"]
                    saveDataHeaderData["quscheme_id"] = select_quscheme["id"]
                }
            } else if (requestCode == SELECT_USER) {
                // Only the first selected user id is used, and its name is read from the map using
                // that id.
                val list = data!!.getSerializableExtra("extra.param.obj.key") as MutableList<Long>
                val map = data!!.getSerializableExtra("extra.param.obj1.key") as MutableMap<Long,String>
                tv_apply_user_name.setTvValue("${map[list[0]]}")
                saveDataHeaderData["apply_user_id"] = list[0]
                saveDataHeaderData["apply_user_name"] = map[list[0]]
            } else {
                // Every other request code is forwarded to both the approver view and the
                // attachment view.
                fl_examine.onActivityResult(requestCode, resultCode, data!!)
                loadFileAndImageView!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
