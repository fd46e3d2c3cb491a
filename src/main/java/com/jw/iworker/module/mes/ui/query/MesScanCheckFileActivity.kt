package com.jw.iworker.module.mes.ui.query

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanManager
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.jw.iworker.IworkerApplication
import com.jw.iworker.R
import com.jw.iworker.db.model.New.PostFile
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.documenCenter.ui.FileViewActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesDrawingAdapter
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.GlideSimpleLoader
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.Utils
import com.jw.iworker.widget.MesListSearchTitleLayout

import java.util.ArrayList
import java.util.LinkedHashMap

class MesScanCheckFileActivity : BaseActivity() {
    /**
     * Request code for the capture screen; onActivityResult only acts on results that carry this
     * code.
     */
    val REQUEST_CAPTURE_CODE = 0x123;
    private val SCAN_ACTION = "android.intent.ACTION_DECODE_DATA"
    private val SCANACTION = "com.android.server.scannerservice.broadcast"

    private var mScanManager: ScanManager? = null
    private var soundpool: SoundPool? = null
    private var soundid = 0
    /**
     * Last scanned value, after trimming or byte decoding, shown in et_barcode and then searched.
     */
    private var barcodeStr: String? = null
    private var isScaning = false
    var iwHelper: ImageWatcherHelper? = null

    /**
     * Picture links from the last search that had a pic_url key; the picture label's click handler
     * opens the image viewer on these.
     */
    var uris: MutableList<Uri>? = ArrayList()
    /**
     * The same list instance is handed to MesDrawingAdapter, so it must be mutated in place rather
     * than reassigned, or the list view stops updating.
     */
    var pdfs: MutableList<PostFile>? = ArrayList()
    var mAdapter: MesDrawingAdapter? = null

    override fun getActivityTag(): Int {
        return R.integer.MesDrawableActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_scan_check_file;
    }

    override fun initView() {
        setLeftDefault()
        setText("扫描查看图纸")

        findViewById<MesListSearchTitleLayout>(R.id.search_view).setmSearchValueEt("流转卡号")
    }

    override fun initEvent() {
        // Tapping the search icon runs the lookup with whatever is typed in the title bar.
        findViewById<MesListSearchTitleLayout>(R.id.search_view).setSearchHntIvBack(object : View.OnClickListener {
            override fun onClick(v: View?) {
                todoSearch(findViewById<MesListSearchTitleLayout>(R.id.search_view).getSearchValue());
            }
        })
    }

    override fun initData() {
        initRecyclerView(R.layout.item_mes_drawing);
    }

    private fun initScan(){
        mScanManager = ScanManager()

        mScanManager?.let {
            it.openScanner()
            it.switchOutputMode(0)
            soundpool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100)
            // The sound id that SoundPool returns here is the id that mScanReceiver plays for each
            // decoded scan.
            soundid = soundpool!!.load("/etc/Scan_new.ogg", 1)
        }
    }
    override fun onResume() {
        super.onResume()
        // Model names are compared ignoring case; any other device gets no scanner receiver, and
        // onPause makes the same check so unregister is only called after a matching register.
        if ("i6300A".equals(Build.MODEL, true) || "i6200s".equals(Build.MODEL, true)) {
            initScan();

            // bind the broadcast; the action name comes from the scanner configuration if set
            val filter = IntentFilter()
            val idbuf = intArrayOf(200000, 200002)
            // Reads scanner parameters by id; the first returned value, when present and
            // non-empty, is used as the broadcast action, and otherwise the default decode action
            // is used.
            val value_buf = mScanManager!!.getParameterString(idbuf)
            if (value_buf != null && value_buf[0] != null && value_buf[0] != "") {
                filter.addAction(value_buf[0])
            } else {
                filter.addAction(SCAN_ACTION)
            }
            registerReceiver(mScanReceiver, filter)
        } else if ("PDT-90P".equals(Build.MODEL, true)) {
            val scanIntent = IntentFilter(SCANACTION)
            // Highest priority, so this receiver runs before other ordered receivers of the same
            // scanner broadcast.
            scanIntent.priority = Integer.MAX_VALUE
            registerReceiver(scanReceiver, scanIntent)
        }

    }

    override fun onPause() {
        super.onPause()
        if ("i6300A".equals(Build.MODEL, true) || "i6200s".equals(Build.MODEL, true)) {
            unregisterReceiver(mScanReceiver)
        } else if ("PDT-90P".equals(Build.MODEL, true)) {
            unregisterReceiver(scanReceiver)
        }
    }

    var scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.action == SCANACTION) {
                val code = intent.getStringExtra("scannerdata")
                val codeSub = code!!.toCharArray();
                var start = 0
                var end = codeSub.size - 1
                var flag = false;
                // trim leading and trailing whitespace/control characters
                while (start <= end) {
                    if(flag){
                        if(codeSub[end] <= ' '){
                            end--
                        }else{
                            break
                        }
                    }else{
                        if(codeSub[start] <= ' '){
                            start++
                        }else{
                            flag = true;
                        }
                    }
                }
                // end is inclusive here, so the exclusive upper bound is end + 1.
                barcodeStr = code.subSequence(start,end + 1).toString()
                (findViewById<View>(R.id.et_barcode) as EditText).setText(barcodeStr)
                todoSearch(barcodeStr!!);
            }
        }
    }

    private val mScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isScaning = false
            soundpool!!.play(soundid, 1F, 1F, 0, 0, 1F)//播放提示音
            val barcode = intent.getByteArrayExtra("barcode")
            val barcodelen = intent.getIntExtra("length", 0)
            val temp = intent.getByteExtra("barcodeType", 0.toByte()).toInt()
            Log.i("debug", "----codetype--$temp")
            // Only the first barcodelen bytes are decoded, using the platform default charset;
            // length falls back to 0 when the extra is absent.
            barcodeStr = String(barcode, 0, barcodelen)
            (findViewById<View>(R.id.et_barcode) as EditText).setText(barcodeStr)
            todoSearch(barcodeStr!!);
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            // The raw capture text is passed through StringUtils.getMesRcNumber, and an empty
            // result stops here without searching.
            val captureCode = StringUtils.getMesRcNumber(data!!.getStringExtra("capture_data"))
            if (TextUtils.isEmpty(captureCode)) {
                return;
            }
            val isPickerNumber = data.getBooleanExtra("is_picker_number", false)
            // A search only runs when the capture screen marks the result as a picker number.
            if (isPickerNumber) {
                todoSearch(captureCode);
            }
        }
    }

    /**
     * A null rcNo is sent as an empty string, and the field is written back into the title bar so
     * typed, scanned and captured values look the same.
     */
    fun todoSearch(rcNo : String? = ""){
        findViewById<MesListSearchTitleLayout>(R.id.search_view).setValue(rcNo);
        val params = LinkedHashMap<String, Any>()
        params["rc_no"] = rcNo ?: ""
        params["company_id"] = UserUtils.getCompanyId()

        // Both the success and the error listener dismiss this dialog, so it never stays open
        // after a reply.
        val loadingView = PromptManager.showMaterialLoadView(this);
        NetworkLayerApi.getDrawingList(params, Response.Listener {
            PromptManager.dismissDialog(loadingView);

            // When pic_url is absent, the earlier pictures and the label count stay unchanged; the
            // same holds for attachment and pdfs.
            if(it.containsKey("pic_url")){
                uris!!.clear();
                val arr = it.getJSONArray("pic_url");
                (0 until(arr.size)).forEach { index ->
                    uris!!.add(Uri.parse(arr.getString(index)));
                }
                findViewById<MesCommonDetailItemView>(R.id.label_pic).setTvValue(uris!!.size.toString())
            }

            if(it.containsKey("attachment")){
                pdfs!!.clear();
                val arr = it.getJSONArray("attachment");
                (0 until(arr.size)).forEach { index ->
                    val json = arr.getJSONObject(index);
                    // Only attachments with file_type equal to "pdf" are listed; other types are
                    // dropped.
                    if(json.getString("file_type") == "pdf"){
                        var file = PostFile()
                        file.filename = json.getString("title");
                        file.file_original = json.getString("url");
                        pdfs!!.add(file);
                    }
                }
            }

            mAdapter?.notifyDataSetChanged();
        }, Response.ErrorListener {
            PromptManager.dismissDialog(loadingView);
            ToastUtils.showNetErrorToast();
        });
    }

    /**
     * The adapter always uses item_mes_drawing, whatever layout id is passed in.
     */
    override fun initRecyclerView(layoutResID: Int) {
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = MesDrawingAdapter(R.layout.item_mes_drawing, pdfs!!);

        // The chosen file is handed to FileViewActivity through the application object rather than
        // the intent, so it has to be set before startActivity.
        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val intent: Intent = Intent();
            intent.setClass(this, FileViewActivity::class.java);
            intent.putExtra("mes_check_file",true);

            IworkerApplication.getInstance().setFilesModel(pdfs!!.get(position));
            startActivity(intent);
        }
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter);
        mAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView));
        mAdapter!!.setEmptyView(R.layout.list_mes_status_empty_page);

        // Shows the count at setup time; before any search, uris is empty, so the label reads 0.
        findViewById<MesCommonDetailItemView>(R.id.label_pic).setTvValue(uris?.size.toString())
        findViewById<MesCommonDetailItemView>(R.id.label_pic).setTvName("图片");

        findViewById<MesCommonDetailItemView>(R.id.label_pic).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if (CollectionUtils.isNotEmpty(uris)) {
                    iwHelper = ImageWatcherHelper.with(this@MesScanCheckFileActivity, GlideSimpleLoader())
                            .setTranslucentStatus(if (Build.VERSION.SDK_INT < 21) Utils.calcStatusBarHeight(activity) else 0)
                            .setErrorImageRes(R.mipmap.img_im_imgdefault)
                    // The viewer opens on the first picture, index 0.
                    iwHelper!!.show(uris, 0)
                } else {
                    ToastUtils.showLong("没有找到图纸图片")
                }
            }
        })
    }

}
