/*
 * Builds a screen for creating an incoming-stock quality inspection bill from a template. Once the
 * base activity delivers the template, onGetTemplateBean keeps the visible header fields for the
 * header list and then calls getTemplateData. getTemplateData loads the bill's header, its
 * inspection item table (entry1) and its defect type list (entry2). The loaded data fills the
 * header list, a grid of inspection items and UnqntypeList. Pass and defect counts are kept in
 * step as the user types, either in the header or in each grid row. Submitting posts the header,
 * the grid rows and the defect types as three blocks, but only once attachment uploads have
 * finished.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel
import com.jw.iworker.module.mes.ui.query.adapter.BaseMesFromAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesFromClickHelper
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.MyFormView
import java.io.Serializable
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_mes_warehousing_quality_creat.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MesWarehousingQualityCreatedActivity : BaseMesFormActivity() {
    /**
     * Passed to the attachment view as its template id.
     */
    val RQ_CODE_MESQUINSPEC_FILE_IMG = 197

    /**
     * Server keys of the grid, one per column; the submit step uses it to turn each row back into
     * a key-value object.
     */
    var formKeys: MutableList<String>? = null
    /**
     * Grid rows as text; row 0 is the title row, and later rows are inspection items in the column
     * order of formKeys.
     */
    var fromDatas: MutableList<MutableList<String>>? = null
    var mAdapter: BaseMesFromAdapter? = null
    /**
     * Adapter for the inspection item grid, created in initFromView once entry1 arrives.
     */
    var fromAdapter: BaseMESFromAdapter? = null
    /**
     * Number of measured value columns per row, read from the header's inspec_type_qty. It sets
     * where every column after them sits.
     */
    var item_num: Int = 0
    /**
     * Defect types with their quantities, loaded from entry2 and replaced by the result of the
     * defect type screen.
     */
    var UnqntypeList: MutableList<MesUnqntypeModel>? = null
    /**
     * Request code for the defect type screen; its result sets the header's scrap and pass counts.
     */
    val REQUEST_NOOK_CODE = 294
    /**
     * Attachment and image picker; submitting is blocked while it reports an upload in progress.
     */
    var loadFileAndImageView: ToolsFileAndImageView? = null

    override fun initEvent() {
        super.initEvent()
        // The click helper is set up here and only gets its grid data later, in initFromView.
        MesFromClickHelper.get().init(this)
        loadFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView!!.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG.toLong())
        fl_examine.addView(loadFileAndImageView)
    }

    override fun onGetTemplateBean(templateBean: TemplateBean) {
        setText(templateBean.show_name)
        // Only the first group of view_items is used. Within it, an item is kept only when it is
        // visible and its structure is "header".
        val headerArray = JSONArray.parseArray(templateBean.view_items)
        val headerBean = headerArray.getJSONArray(0)
        val newHeaderBean = JSONArray()
        for (index in 0 until headerBean!!.size) {
            val viewItem = headerBean[index]
            val itemData = JSON.parseObject(viewItem.toString(), TemplateViewItemBean::class.java)
            if (itemData.is_visible && itemData.structure == "header") {
                newHeaderBean.add(viewItem)
            }
        }

        val list = JSONArray.parseArray(newHeaderBean.toString(), TemplateViewItemBean::class.java)

        mAdapter = BaseMesFromAdapter(R.layout.item_base_mes_form, list)

        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = mAdapter

        // Fetches the bill data, which fills mAdapter's header. So mAdapter must already exist
        // here.
        getTemplateData()

        // The submit action posts to the server only after the upload check, and closes the screen
        // only when the server accepts.
        setRightText("提交") {
            if (loadFileAndImageView!!.isLoadingUp) {
                toast("还有附件正在上传，请稍等")
                return@setRightText
            }

            loading = PromptManager.showMaterialLoadView(this, "提交中...")
            val params = LinkedHashMap<String, Any?>()
            params.put("object_key", object_key)
            params.put("company_id", UserUtils.getCompanyId())
            params.put("view_key", view_key)
            params.put("root_view_key", view_key)

            // save_data is built in a fixed order: header block, then entry1 rows, then entry2
            // defect types. Each block is tagged with its structure and object_data_key.
            var headerPost = JSONArray()
            var item1 = JSONObject()
            // Takes whatever header values the adapter holds now, including counts changed by the
            // number keyboards or by the defect type screen.
            item1.put("data", mAdapter!!.headerData)
            item1.put("structure", "header")
            item1.put("object_data_key", "bill_mes_qu_in_stock_new_header")

            val mm = JSONObject()
            val moListPost = JSONArray()
            if (!fromDatas.isNullOrEmpty()) {
                for (index in 0 until  fromDatas!!.size) {
                    // row 0 holds the column titles
                    if (index != 0) {
                        // Each row is written back by position: column i goes under formKeys[i].
                        // So a row's extra keys must follow the same order as the keys in
                        // formKeys.
                        val row = fromDatas!![index]
                        val listdata = JSONObject()
                        for (i in 0 until formKeys!!.size) {
                            listdata.put(formKeys!![i], row[i])
                        }
                        moListPost.add(listdata)
                    }
                }
            }
            mm.put("data", moListPost)
            mm.put("structure", "entry1")
            mm.put("object_data_key", "bill_mes_qu_in_stock_new_entry1")

            val mn = JSONObject()
            val regpllistPost = JSONArray()
            if (!fromDatas.isNullOrEmpty()) {
                // Each defect type goes out with its index as order_index, and its quantity both
                // as a string and as a number under several keys.
                for (index in 0 until UnqntypeList!!.size) {
                    val item = JSONObject()
                    item.put("unqutype_name", UnqntypeList!![index].unqutype_name)
                    item.put("unqutype_id", UnqntypeList!![index].unqutype_id)
                    item.put("uqty", UnqntypeList!![index].uqty.toString())
                    item.put("qty", UnqntypeList!![index].uqty)
                    item.put("subplus_uqty", UnqntypeList!![index].uqty.toString())
                    item.put("subplus_qty", UnqntypeList!![index].uqty)
                    item.put("order_index", index)
                    regpllistPost.add(item)
                }
            }
            mn.put("data", regpllistPost)
            mn.put("structure", "entry2")
            mn.put("object_data_key", "bill_mes_qu_in_stock_new_entry2")

            headerPost.add(item1)
            headerPost.add(mm)
            headerPost.add(mn)

            params.put("save_data", headerPost)
            // On success the dialog closes, the screen finishes and a FromRefreshEvent is posted.
            // On failure the dialog closes and the screen stays open so the user can try again.
            IWorkerTemplateManager.getInstance().sendToolsBillToNet(params, Response.Listener<JSONObject> {
                PromptManager.dismissDialog(loading)
                toast("提交成功")
                finish()
                EventBusUtils.post(FromRefreshEvent(true))
            }, Response.ErrorListener {
                ToastUtils.showNetErrorToast()
                PromptManager.dismissDialog(loading)
            })
        }
    }

    private fun getTemplateData() {
        val params = LinkedHashMap<String, Any?>()
        val datas = JSONArray()
        // The starting intent must carry a ToolsListBaseBean under "data". Its initial_data is
        // parsed and sent as the only element of the request's data array.
        val initBean = intent.getSerializableExtra("data") as ToolsListBaseBean
        datas.add(JSONObject.parseObject(initBean.initial_data))
        params.put("data", datas)
        params.put("company_id", UserUtils.getCompanyId())
        NetworkLayerApi.getWarehousingQualityData(params, Response.Listener<JSONObject> { response ->
            val headerJson = response.getJSONObject("header")
            // all_pic_url is split into image names. Each name becomes the file server URL with
            // "upload" replaced by "inside", then "/get_erp_img/", then the name.
            val imgNames = StringUtils.converStringToList(headerJson.getString("all_pic_url"))
            var stockImagePreUrl = PreferencesUtils.getPreferenceValue("key_file_server_url", "") as String
            stockImagePreUrl = stockImagePreUrl.replace("upload", "inside")
            imgs.setImgs(imgNames.map { stockImagePreUrl + "/get_erp_img/" + it } as MutableList<String>)

            val entrytwoJSon = response.getJSONArray("entry2")
            // initFromView reads entry1 and the header's inspec_type_qty from this same response
            // to build the grid.
            initFromView(response)
            UnqntypeList = mutableListOf()
            val entrytwoJSonSize = entrytwoJSon!!.size
            for (index in 0 until entrytwoJSonSize) {
                var item = entrytwoJSon.getJSONObject(index)
                // Each entry2 object is turned into a MesUnqntypeModel by going through its JSON
                // text.
                UnqntypeList!!.add(JSONObject.parseObject(item.toJSONString(), MesUnqntypeModel::class.java))
            }
            // headerJson is captured by the listeners below. Limits such as checking_uqty and the
            // header's qty are read from this loaded header, not from later edits.
            mAdapter!!.setHeader(headerJson)
            mAdapter!!.setOnItemChildClickListener { _, view, _ ->
                when ((view.tag as TemplateViewItemBean).db_field_name) {
                    "scrap_uqty" -> {//不合格数
                        // Nothing happens with an empty defect type list. Otherwise the defect
                        // type screen opens with the header qty as the upper bound, and its result
                        // comes back in onActivityResult.
                        if (UnqntypeList!!.size > 0) {
                            var intent = Intent(this@MesWarehousingQualityCreatedActivity, MesSitManagaNookInfoActivity::class.java)
                            intent.putExtra("bill_max_qty", headerJson!!.getString("qty").toDouble())
                            intent.putExtra("unqntypes", UnqntypeList as Serializable)
                            startActivityForResult(intent, REQUEST_NOOK_CODE);
                        }
                    }
                    "uqty" -> {//本次质检数
                        // The keyboard listener is installed once, on the first tap, and the
                        // keyboard then opens at once through performClick. Later taps skip this
                        // block, because the listener is no longer null.
                        if ((view as MesCommonDetailItemView).numberInputListener == null) {
                            view.numberInputListener = object : NumberKeyBoardHelper.Callback {
                                // When input is done, the pass count is set equal to the new
                                // inspected count and the defect count is reset. For example,
                                // entering 6 gives uqty 6.0, ok_uqty 6.0 and scrap_uqty 0.0.
                                override fun complete() {
                                    var nowText = (view as MesCommonDetailItemView).text
                                    val headerData = mAdapter!!.headerData!!
                                    headerData.put("uqty", nowText.toDouble())
                                    headerData.put("ok_uqty", nowText.toDouble())
                                    headerData.put("scrap_uqty", 0.0)
                                    mAdapter!!.setHeader(headerData)
                                }

                                override fun callback(moneyStr: String?) {
                                    // Each keystroke is checked against the loaded checking_uqty.
                                    // With 8 pending, typing 9 shows a toast and leaves the shown
                                    // value as it was, while an empty input shows "0.0".
                                    var num = headerJson!!.get("checking_uqty").toString().toDouble()
                                    if (moneyStr.isNullOrEmpty()) {
                                        (view as MesCommonDetailItemView).setTvValue("0.0")
                                    } else {
                                        if (moneyStr!!.toDouble() > num) {
                                            ToastUtils.showLong("本次质检书不可大于待检数")
                                        } else {
                                            (view as MesCommonDetailItemView).setTvValue(moneyStr)
                                        }
                                    }
                                }
                            }
                            view.initTypeClickListener()
                            view.performClick()
                        }
                    }
                    "ok_uqty" -> {//合格数
                        if ((view as MesCommonDetailItemView).numberInputListener == null) {
                            view.numberInputListener = object : NumberKeyBoardHelper.Callback {
                                // The defect count becomes the inspected count minus the new pass
                                // count. For example, uqty 6 and ok_uqty 4 give scrap_uqty 2.0.
                                override fun complete() {
                                    var nowText = (view as MesCommonDetailItemView).text
                                    val headerData = mAdapter!!.headerData!!
                                    headerData.put("ok_uqty", nowText.toDouble())
                                    headerData.put("scrap_uqty", headerData.get("uqty").toString().toDouble() - headerData.get("ok_uqty").toString().toDouble())
                                    mAdapter!!.setHeader(headerData)
                                }

                                override fun callback(moneyStr: String?) {
                                    // The limit is the current header uqty, so it follows any edit
                                    // made with the uqty keyboard.
                                    var num = mAdapter!!.headerData!!.get("uqty").toString().toDouble()
                                    if (moneyStr.isNullOrEmpty()) {
                                        (view as MesCommonDetailItemView).setTvValue("0.0")
                                    } else {
                                        if (moneyStr!!.toDouble() > num) {
                                            ToastUtils.showLong("不可大于本次质检数")
                                        } else {
                                            (view as MesCommonDetailItemView).setTvValue(moneyStr)
                                        }
                                    }
                                }
                            }
                            view.initTypeClickListener()
                            view.performClick()
                        }
                    }
                    else -> {
                        // Any other header field opens its own input only if it is a
                        // MesCommonDetailItemView.
                        if (view is MesCommonDetailItemView) {
                            view.initTypeClickListener()
                            view.performClick()
                        }
                    }
                }
            }
        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }

    internal fun initFromView(data: JSONObject?) {
        // The data must hold entry1 and a header. getIntValue yields 0 when inspec_type_qty is
        // missing, which leaves no measured value columns.
        var group = data!!.getJSONArray("entry1")
        item_num = data.getJSONObject("header").getIntValue("inspec_type_qty")
        val fromview = findViewById<MyFormView>(R.id.from_view) as MyFormView
        fromview!!.visibility = View.VISIBLE
        fromDatas = ArrayList()
        formKeys = ArrayList()
        // The title row has 8 fixed columns, then one per measured value, then 4 more. With
        // item_num 3 that is 15 titles: values at 8 to 10, sample count 11, pass 12, defect 13,
        // note 14.
        val titleList = ArrayList<String>()
        titleList.add("项目编号")
        titleList.add("质检项目")
        titleList.add("是否必录")
        titleList.add("标准上限")
        titleList.add("标准下限")
        titleList.add("值类型")
        titleList.add("检验标准")
        titleList.add("默认值")

        for (index in 0 until item_num) {
            titleList.add("检测值" + (index + 1))
        }
        titleList.add("抽样数")
        titleList.add("合格数")
        titleList.add("不合格数")
        titleList.add("备注")
        fromDatas!!.add(titleList)
        val mfromDatasize = group!!.size
        for (index in 0 until mfromDatasize) {

            val jsonObject = group.getJSONObject(index)
            // The key set shrinks as initFromItemData takes each fixed key, so the loop further on
            // sees only the keys that are left.
            val item = jsonObject.keys

            val childListData = ArrayList<String>()

            initFromItemData(childListData,item,jsonObject,"items_number")
            initFromItemData(childListData,item,jsonObject,"items_name")
            initFromItemData(childListData,item,jsonObject,"is_must_input_name")
            initFromItemData(childListData,item,jsonObject,"std_up_qty")
            initFromItemData(childListData,item,jsonObject,"std_down_qty")
            initFromItemData(childListData,item,jsonObject,"valtype_name")
            initFromItemData(childListData,item,jsonObject,"qu_standard")
            initFromItemData(childListData,item,jsonObject,"default_value")

            for (i in 0 until item_num) {
                initFromItemData(childListData,item,jsonObject,"value"+(i+1))
            }

            initFromItemData(childListData,item,jsonObject,"samp_uqty")
            initFromItemData(childListData,item,jsonObject,"ok_uqty")
            initFromItemData(childListData,item,jsonObject,"scrap_uqty")
            initFromItemData(childListData,item,jsonObject,"note")

            // the remaining keys follow the fixed columns
            for (key in item) {
                // A missing value for a remaining key is shown as an empty string. A key is
                // recorded in formKeys only the first time any row has it.
                childListData.add(jsonObject.getString(key) ?: "")
                if(!formKeys!!.contains(key)){
                    formKeys!!.add(key)
                }
            }

            fromDatas!!.add(childListData)
        }
        // The helper gets the same row lists that the grid shows, so edits made through it land in
        // fromDatas.
        MesFromClickHelper.get().setData(fromDatas!!)
        fromAdapter = BaseMESFromAdapter(fromDatas!!, object : BaseMESFromAdapter.OnItemClickListener {
            override fun onItemClick(row: Int, column: Int, view: TextView) {
                // Columns 0 to 7 are the fixed item details and accept no input here.
                if (column >= 8) {
                    // columns 8 until 8 + item_num hold the measured values
                    if (column <= item_num + 7) {
                        // Column 5 holds the value type name; it picks a number, boolean or text
                        // input for the measured value.
                        when (fromDatas!!.get(row).get(5)) {
                            "数字" -> MesFromClickHelper.get().numberInput(view, row, column)
                            "布尔" -> MesFromClickHelper.get().booleanInput(view, row, column)
                            else -> {
                                MesFromClickHelper.get().stringInput(view, row, column)
                            }
                        }
                    } else {
                        when (column) {
                            item_num + 9 -> {
                                // the other count follows as sample count (column item_num + 8) minus the input
                                MesFromClickHelper.get().numberInput(view, row, column, object : MesFromClickHelper.OnInputListener {
                                    override fun onItemInput(string: String) {
                                        // The sample count column is read as text and parsed, so a blank sample
                                        // count throws when the other count is worked out.
                                        val samp_uqty = (fromAdapter!!.data!! as List<MutableList<String>>).get(row).get(item_num + 8)
                                        (fromAdapter!!.data!! as MutableList<MutableList<String>>).get(row).set(item_num + 10, (samp_uqty.toDouble()-string.toDouble()).toString())
                                        // The changed row is pushed to both the grid and the
                                        // helper, so the two stay on the same data.
                                        fromAdapter!!.setNewData(fromDatas!!)
                                        MesFromClickHelper.get().setData(fromDatas!!)
                                    }
                                })
                            }
                            // Mirrors the pass count column: the number typed here sets the pass
                            // count to the sample count minus the input. For example, sample 5 and input 2 give
                            // "3.0".
                            item_num + 10 -> {
                                MesFromClickHelper.get().numberInput(view, row, column, object : MesFromClickHelper.OnInputListener {
                                    override fun onItemInput(string: String) {
                                        val samp_uqty = (fromAdapter!!.data!! as List<MutableList<String>>).get(row).get(item_num + 8)
                                        (fromAdapter!!.data!! as MutableList<MutableList<String>>).get(row).set(item_num + 9, (samp_uqty.toDouble()-string.toDouble()).toString())
                                        fromAdapter!!.setNewData(fromDatas!!)
                                        MesFromClickHelper.get().setData(fromDatas!!)
                                    }
                                })
                            }
                            // The note column takes free text.
                            item_num + 11 -> {
                                MesFromClickHelper.get().stringInput(view, row, column)
                            }
                        }
                    }
                }
            }
        }, 8, item_num + 4)
        from_view.setPanelAdapter(fromAdapter)
    }

    /**
     * Adds one fixed column to a row and takes its key out of the row's key set. Values whose key
     * contains "qty" are shown with four decimals, so "5" becomes "5.0000"; text there that is not
     * a number throws.
     */
    private fun initFromItemData(itempData:MutableList<String>,jsonKeys:MutableSet<String>,jsonObject:JSONObject,key:String){
        if (key.contains("qty")) {
            val format = DecimalFormat("0.0000")
            itempData.add(format.format(jsonObject.getString(key).toDouble()))
        } else {
            itempData.add(jsonObject.getString(key))
        }
        jsonKeys.remove(key)
        // Fixed keys are recorded in the order they are added, so formKeys starts with them in
        // column order.
        if(!formKeys!!.contains(key)){
            formKeys!!.add(key)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NOOK_CODE) {
                if (data!!.hasExtra("unqntypes")) {
                    // The defect types returned from the defect type screen replace the list, and
                    // the sum of their quantities becomes the defect count. For example, 1.0 + 2.0
                    // gives scrap_uqty 3.0, and with uqty 10 the pass count is 7.0.
                    UnqntypeList = data!!.getSerializableExtra("unqntypes") as MutableList<MesUnqntypeModel>
                    var unumber = 0.0
                    for (index in 0 until UnqntypeList!!.size) {
                        unumber += UnqntypeList!!.get(index).uqty
                    }
                    val headerData = mAdapter!!.headerData!!
                    val ok_uqty = headerData.get("uqty").toString().toDouble() - unumber
                    headerData.put("scrap_uqty", unumber)
                    headerData.put("ok_uqty", ok_uqty)
                    mAdapter!!.setHeader(headerData)
                }
            }
            // Every accepted result, the defect type screen's included, is also passed to the
            // attachment view.
            loadFileAndImageView!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Upload progress events reach the attachment view on the main thread; null events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: IUpLoadStateModel?) {
        if (null != event) {
            loadFileAndImageView!!.setUpImageAndFilePrs(event)
        }
    }
    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_warehousing_quality_creat
    }
}
