/*
 * Records a serial number against a chosen process as passed or failed, with a failure reason when
 * it fails. Loading the screen fetches the process list, restores the last chosen process from
 * preferences and then fetches that process's failure reasons; choosing another process saves it
 * and refetches the reasons when the wheel dialog closes. The serial number is typed, taken from
 * the camera capture screen, or delivered by a hardware scanner broadcast that is registered in
 * onResume and unregistered in onPause by device model. Commit validates the shared state (wp_id,
 * the checked radio button, selectReasonIndex) and posts it, showing the server reply in the hint
 * text.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanManager
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.android.volley.VolleyError
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.util.IntegerUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.wheel.SingleSelectInfo
import com.jw.iworker.util.wheel.WheelViewHelper
import com.jw.iworker.widget.ContentRelativeLayout
import com.jw.iworker.widget.scans.CaptureNewBillActivity
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import java.util.LinkedHashMap

class MesSeriesNumberReportActivity : BaseActivity() {
    private var soundpool: SoundPool? = null
    /**
     * Stays null until a non-empty process list arrives, so tapping the process row does nothing
     * before then.
     */
    var wpSelectWheelView: WheelViewHelper? = null // 工序选择
    /**
     * Rebuilt only when a non-empty reason list arrives for the current process.
     */
    var unqntypeWheelView: WheelViewHelper? = null // 不合格原因
    /**
     * Holds the raw reason response in the same order the reason wheel was built, so a wheel index
     * can be used directly as an index into it at commit.
     */
    var unqnTypeList: JSONArray? = null // 不合格原因列表
    /**
     * -1 means no process is chosen, and commit refuses while it is -1; it is set either by
     * restoring the saved preference or by the wheel callback.
     */
    var wp_id = -1
    /**
     * -1 means no reason is chosen; it is reset to -1 whenever the pass button is checked, so
     * switching back to failed requires picking a reason again.
     */
    var selectReasonIndex = -1 // 不合格原因
    private var barcodeStr: String? = null
    private var isScaning: Boolean = false
    private var soundid: Int = 0
    /**
     * Request code that onActivityResult matches to recognise the camera capture result.
     */
    val REQUEST_CAPTURE_CODE = 0x123 //自定义扫描

    /**
     * Fallback broadcast action for the i6300A/i6200s scanners when the scanner reports no
     * configured action.
     */
    private val SCAN_ACTION = "android.intent.ACTION_DECODE_DATA"
    private val SCANACTION =
        "com.android.server.scannerservice.broadcast";//PDT-90P 扫描action  广播事件  广播名
    override fun initView() {
        setLeftDefault()
        setRightChangeUser()
        val title = intent.getStringExtra("tools_title")
        setText(title)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_series_number_report
    }

    override fun initEvent() {
        //合格 不合格
        val radioGroup = findViewById<RadioGroup>(R.id.radio_group)
        radioGroup
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // Pass hides the reason row and clears both the index and the shown text, so
                    // no earlier reason stays visible or selected.
                    if (checkedId == R.id.radio_ok) {
                        findViewById<ContentRelativeLayout>(R.id.layout_reason).setVisibility(View.INVISIBLE)
                        selectReasonIndex = -1
                        findViewById<ContentRelativeLayout>(R.id.layout_reason).setRightTextViewText("")
                    } else {
                        findViewById<ContentRelativeLayout>(R.id.layout_reason).setVisibility(View.VISIBLE)
                    }
                }
            })
        //选择工序
        findViewById<ContentRelativeLayout>(R.id.layout_wp_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (wpSelectWheelView != null) {
                    wpSelectWheelView!!.showSelectDialog()
                }
            }
        })
        //选择不合格原因
        findViewById<ContentRelativeLayout>(R.id.layout_reason).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (unqntypeWheelView != null) {
                    unqntypeWheelView!!.showSelectDialog()
                }
            }
        })
        //提交
        findViewById<Button>(R.id.btn_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Checks run in order (process, then a non-blank serial number, then a reason only
                // when failed), and the first failure shows a toast and stops the commit.
                if (wp_id == -1) {
                    ToastUtils.showLong("请选择工序")
                    return
                }
                val editText = findViewById<EditText>(R.id.edit_batch_no)
                if (StringUtils.isBlank(editText.text.toString())) {
                    ToastUtils.showLong("序列号不能为空!")
                    return
                }
                //判断合格不合格
                val radioGroup = findViewById<RadioGroup>(R.id.radio_group)
                // Any checked id other than radio_failed, including none being checked, skips the
                // reason check.
                when (radioGroup.getCheckedRadioButtonId()) {
                    R.id.radio_failed -> {
                        //不合格 没有选不合格原因
                        if (selectReasonIndex == -1) {
                            ToastUtils.showLong("请选择不合格原因!")
                            return
                        }
                    }

                    else -> {}
                }

                //提交
                batchNumberCommit()
            }
        })
        //扫码
        findViewById<ImageButton>(R.id.img_btn_scan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The camera permission is requested at runtime; when it is granted, the capture
                // screen opens in picker mode and its result comes back through onActivityResult
                // with REQUEST_CAPTURE_CODE.
                AndPermission.with(this@MesSeriesNumberReportActivity)
                    .runtime()
                    .permission("android.permission.CAMERA")
                    .onDenied(object : Action<List<String>> {
                        override fun onAction(permissions: List<String>) {
                            ToastUtils.showLong("请打开摄像头权限")
                        }
                    }).onGranted(object : Action<List<String>> {
                        override fun onAction(permissions: List<String>) {
                            var intent = Intent(this@MesSeriesNumberReportActivity, CaptureNewBillActivity::class.java)
                            intent.putExtra("is_picker_bill", true)
                            startActivityForResult(intent, REQUEST_CAPTURE_CODE);
                        }
                    }).start()
            }
        })
    }

    override fun initData() {
        getWpInfo()
    }

    /**
     * 获取工序列表
     */
    private fun getWpInfo() {
        val params = mutableMapOf<String, Any>()
        params.put("company_id", UserUtils.getCompanyId())
        val dialog = PromptManager.showMaterialLoadView(
            this@MesSeriesNumberReportActivity,
            "加载工序列表..."
        )
        // The loading dialog is dismissed in both the success and error listeners, so it never
        // stays open after the request ends.
        NetworkLayerApi.getWpInfo(params, Response.Listener { response ->
            PromptManager.dismissDialog(dialog)
            // A null or empty response leaves wpSelectWheelView null, so the process row stays
            // inert and wp_id stays -1.
            if (response != null && !response.isEmpty()) {
                wpSelectWheelView = WheelViewHelper(
                    this,
                    findViewById<ContentRelativeLayout>(R.id.layout_wp_info)
                )

                //返回的数据列表
                val singleSelectList = ArrayList<SingleSelectInfo>()
                //获取上一次离开选中的值
                val dataStr = PreferencesUtils.getPreferenceValue("mes_series_number_report_wp", "") as String
                var wpId = ""
                var wpName = ""
                if (StringUtils.isNotBlank(dataStr)) {
                    val jsonObject = JSONObject.parseObject(dataStr)
                    wpName = jsonObject.getString("name")
                    wpId = jsonObject.getString("id")
                }
                for (obj in response) {
                    var singleSelectInfo = SingleSelectInfo()
                    var json = obj as JSONObject
                    singleSelectInfo.name = json.getString("name")
                    singleSelectInfo.id = json.getIntValue("id")
                    singleSelectInfo.isSelected = false
                    //回显id相等
                    if (!wpId.isNullOrBlank()) {
                        // Restoring needs both id and name to match an item, with the id compared
                        // as text. For example, stored {"id":5,"name":"Cut"} matches item id 5
                        // named Cut, so it is preselected, wp_id becomes 5 and its reasons are
                        // fetched; if the name differs, nothing is restored.
                        if (wpName.isNotEmpty() && wpId == singleSelectInfo.id.toString() && wpName == singleSelectInfo.name) {
                            singleSelectInfo.isSelected = true
                            wp_id = IntegerUtils.parse(wpId)
                            //右侧显示上次选中的工序
                            findViewById<ContentRelativeLayout>(R.id.layout_wp_info).setRightTextViewText(wpName)
                            getJobBillUnTypeList()
                        }
                    }
                    singleSelectList.add(singleSelectInfo)
                }
                if (wpSelectWheelView != null) {
                    wpSelectWheelView!!.setSingleSelectStrings(singleSelectList)
                    //显示
                    wpSelectWheelView!!.setTime("", 1, 2)
                    wpSelectWheelView!!.setCallBack(object : WheelViewHelper.SelectCallBack {
                        // Runs on each selection change and keeps wp_id and the row text in step
                        // with the chosen item; selectIndex indexes the list given to
                        // setSingleSelectStrings.
                        override fun callback(mTimeStr: String, selectIndex: Int) {
                            //传出id
                            val singleSelectInfo = wpSelectWheelView!!.getSingleSelectData().get(selectIndex) as SingleSelectInfo
                            wp_id = singleSelectInfo.id
                            findViewById<ContentRelativeLayout>(R.id.layout_wp_info).setRightTextViewText(mTimeStr)
                        }

                        // The process is saved and its reasons are fetched when the wheel
                        // dialog closes, not on every selection change.
                        override fun dismissCallBack() {
                            val jsonObject = JSONObject()
                            jsonObject.put("id", wp_id)
                            // The name is read back from the row text, which the callback above
                            // set to the selected item's name.
                            jsonObject.put("name", findViewById<ContentRelativeLayout>(R.id.layout_wp_info).text)
                            //SharedPreferences保存
                            PreferencesUtils.putPreferenceValue("mes_series_number_report_wp", jsonObject.toJSONString())

                            //获取不合格原因列表
                            getJobBillUnTypeList()
                        }

                    })
                }

            }
        }, Response.ErrorListener { error ->
            PromptManager.dismissDialog(dialog)
            ToastUtils.showNetErrorToast()
        })

    }

    /**
     * 获取不合格原因列表
     */
    fun getJobBillUnTypeList() {
        val params = mutableMapOf<String, Any>()
        // Reasons are requested for whatever wp_id holds at call time, so this must run after
        // wp_id is set.
        params.put("wp_id", wp_id)
        params.put("company_id", UserUtils.getCompanyId())
        NetworkLayerApi.getUnqnTypeList(params, Response.Listener { response ->
            unqnTypeList = response
            if (response != null && !response.isEmpty()) {
                unqntypeWheelView = WheelViewHelper(
                    this,
                    findViewById<ContentRelativeLayout>(R.id.layout_reason)
                )

                //返回的数据列表
                val singleSelectList = ArrayList<SingleSelectInfo>()
                // Items keep the response order, which lets selectReasonIndex index unqnTypeList
                // directly.
                for (obj in response) {
                    var singleSelectInfo = SingleSelectInfo()
                    var json = obj as JSONObject
                    singleSelectInfo.name = json.getString("name")
                    singleSelectInfo.id = json.getIntValue("id")
                    singleSelectInfo.isSelected = false
                    singleSelectList.add(singleSelectInfo)
                }
                if (unqntypeWheelView != null) {
                    unqntypeWheelView!!.setSingleSelectStrings(singleSelectList)
                    //显示
                    unqntypeWheelView!!.setTime("", 1, 2)
                    unqntypeWheelView!!.setCallBack(object : WheelViewHelper.SelectCallBack {
                        override fun callback(mTimeStr: String, selectIndex: Int) {
                            findViewById<ContentRelativeLayout>(R.id.layout_reason).setRightTextViewText(mTimeStr)
                            // This index is used later by batchNumberCommit to pick the reason
                            // object out of unqnTypeList.
                            selectReasonIndex = selectIndex
                        }

                        override fun dismissCallBack() {
                        }

                    })
                }

            }
        }, Response.ErrorListener { error ->
            ToastUtils.showNetErrorToast()
        })

    }

    /**
     * 提交
     */
    fun batchNumberCommit() {
        val params = mutableMapOf<String, Any>()
        var editText = findViewById<EditText>(R.id.edit_batch_no)
        var batch_no = editText.text.toString()
        params.put("company_id", UserUtils.getCompanyId())
        //判断合格不合格
        var radioGroup = findViewById<RadioGroup>(R.id.radio_group)
        // The type sent is 0 for pass and 1 for failed; when no button is checked, type 1 is also
        // sent.
        when (radioGroup.getCheckedRadioButtonId()) {

            R.id.radio_ok -> params.put("type", 0)
            R.id.radio_failed -> params.put("type", 1)

            else -> {
                params.put("type", 1)
            }
        }
        params.put("batch_no", batch_no)
        params.put("wp_id", wp_id)
        // The map holds a boxed Int, and == compares it by value with 1. For type 1, the whole
        // reason JSON object at selectReasonIndex is sent, which depends on the commit button's
        // earlier reason check.
        if (params.get("type") == 1) {
            //不合格
            var unqcinfo = unqnTypeList!!.getJSONObject(selectReasonIndex)
            params.put("unqntype_data", unqcinfo)
        }
        val dialog = PromptManager.showMaterialLoadView(
            this@MesSeriesNumberReportActivity, "提交中..."
        )
        NetworkLayerApi.scanSnNumberWp(params, Response.Listener { response ->
            PromptManager.hideMaterialLoadView(dialog)
            // A ret of 0 is success; any other value shows the server's msg both as a toast and in
            // red in the hint line.
            val errCode = response.getIntValue("ret")
            if (errCode == 0) {
                ToastUtils.showLong("序列号:" + batch_no + "提交成功")
                findViewById<TextView>(R.id.tv_hint).setText(
                    Html.fromHtml("返回提示：<font color='#FF0000'> " + batch_no + "提交成功！" + "</font>")
                )
            } else {
                ToastUtils.showLong(response.getString("msg"))
                findViewById<TextView>(R.id.tv_hint).setText(
                    Html.fromHtml("返回提示：<font color='#FF0000'> " + response.getString("msg") + "</font>")
                )
            }
        }, Response.ErrorListener { error ->
            PromptManager.hideMaterialLoadView(dialog)
            ToastUtils.showNetErrorToast()
            // On a network error, the hint line names the serial number that failed, so the user
            // can see which one to resend.
            findViewById<TextView>(R.id.tv_hint).setText(
                Html.fromHtml("返回提示：<font color='#FF0000'> " + batch_no + "提交失败！" + "</font>")
            )
        })
    }

    private var mScanManager: ScanManager? = null

    private fun initScan() {
        // The scanner is opened, and a one-stream sound pool loads the scan sound played by
        // mScanReceiver on each decode.
        mScanManager = ScanManager()
        mScanManager!!.openScanner()
        mScanManager!!.switchOutputMode(0)
        soundpool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100)
        soundid = soundpool!!.load("/etc/Scan_new.ogg", 1)
    }

    override fun onResume() {
        super.onResume()
        //判断设备
        val model = Build.MODEL
        // Models are matched ignoring case. The i6300A/i6200s branch asks the scanner for the
        // parameter strings of two ids and listens on the first one if it is non-empty, otherwise
        // on SCAN_ACTION; PDT-90P listens on SCANACTION; other models get no scanner receiver.
        if ("i6300A".equals(model, true) || "i6200s".equals(model, true)) {
            initScan()
            val filter = IntentFilter()
            val idbuf = intArrayOf(200000, 200002)
            val value_buf = mScanManager!!.getParameterString(idbuf)
            if (value_buf != null && value_buf[0] != null && value_buf[0] != "") {
                filter.addAction(value_buf[0])
            } else {
                filter.addAction(SCAN_ACTION)
            }
            registerReceiver(mScanReceiver, filter)
        } else if ("PDT-90P".equals(model, true)) {
            //PDT-90P 扫描action  广播事件  广播名
            val filter: IntentFilter = IntentFilter(SCANACTION)
            filter.priority = Int.MAX_VALUE//设置广播优先级
            registerReceiver(scanReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        val model = Build.MODEL
        // The model check mirrors onResume so each receiver is unregistered only when it was
        // registered; unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered.
        if ("i6300A".equals(model, true) || "i6200s".equals(model, true)) {
            unregisterReceiver(mScanReceiver)
        } else if ("PDT-90P".equals(model, true)) {
            unregisterReceiver(scanReceiver)
        }
    }

    var scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The PDT-90P delivers text in scannerdata; a missing extra is ignored.
            if (intent.getAction().equals(SCANACTION)) { //PDT-90P
                //过滤首尾空白和控制字符
                val filter = intent.getStringExtra("scannerdata") ?: return
                // Characters at or below a space are trimmed from both ends, so "  AB12\n" becomes
                // "AB12".
                barcodeStr = filter.trim { it <= ' ' }
                findViewById<EditText>(R.id.edit_batch_no).setText(barcodeStr)
            }
        }
    }


    private val mScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isScaning = false
            // The sound plays before the extras are read, so it sounds even when the barcode extra
            // is missing.
            soundpool!!.play(soundid, 1f, 1f, 0, 0, 1f)
            val barcode = intent.getByteArrayExtra("barcode") ?: return
            // The reported length is clamped to the array size, so a length of 20 with a 12-byte
            // array decodes 12 bytes, and a negative length decodes none.
            val barcodelen = intent.getIntExtra("length", 0).coerceIn(0, barcode.size)
            val temp = intent.getByteExtra("barcodeType", 0.toByte())
            Log.i("debug", "----codetype--$temp")
            // Kotlin's String(ByteArray, offset, length) decodes the bytes as UTF-8.
            barcodeStr = String(barcode, 0, barcodelen)
            findViewById<EditText>(R.id.edit_batch_no).setText(barcodeStr)
        }
    }

    override fun getActivityTag(): Int {
        return R.integer.MesSeriesNumberReportActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful capture with REQUEST_CAPTURE_CODE is handled; an empty capture string
        // is ignored.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CAPTURE_CODE -> {
                    var dateStr = data!!.getStringExtra("capture_data")

                    if (TextUtils.isEmpty(dateStr)) return
                    // The field is filled only when the capture screen flags the result as a
                    // number pick.
                    if (data.getBooleanExtra("is_picker_number", false)) {
                        findViewById<EditText>(R.id.edit_batch_no).setText(dateStr)
                    }
                }
            }
        }
    }


}
