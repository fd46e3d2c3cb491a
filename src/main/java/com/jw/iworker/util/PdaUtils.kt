/*
 * Routes barcodes from a handheld scanner to the current screen, choosing by device model how
 * scans arrive. registerReceiver records the activity and, by Build.MODEL, either opens a
 * ScanManager and reads the broadcast action from it, or uses a fixed broadcast action, or
 * registers a listener with iScanInterface. Each path ends in onScanFinish, which hands the code
 * to the recorded activity when it is a WMS or MES list screen. One shared instance from get()
 * keeps the activity, receiver, scanner and sound state, so registerReceiver must run before scans
 * and unRegisterReceiver needs the same activity.
 */
package com.jw.iworker.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanManager
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.IScanListener
import com.example.iscandemo.iScanInterface
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.wms.BaseWmsActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * Description :PDA设备扫描工具
 */
class PdaUtils {
    companion object {
        private var instance: PdaUtils? = null
        /**
         * Creates the single instance on first call, with no locking.
         */
        fun get(): PdaUtils {
            if (instance == null) instance = PdaUtils()
            return instance!!
        }
    }

    //扫描相关属性
    var barcodeStr = ""
    private val SCAN_ACTION = "android.intent.ACTION_DECODE_DATA"
    private val SCANACTION = "com.android.server.scannerservice.broadcast"
    var registeredReceiver: BroadcastReceiver? = null
    /**
     * Screen that gets scan results; registerReceiver replaces it, and unRegisterReceiver compares
     * against it.
     */
    private var act: BaseActivity? = null
    var scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // PDT-90P path: the code arrives as a string extra and is trimmed at both ends of
            // anything at or below a space.
            if (intent.action == SCANACTION) {//扫描结果广播
                //获取扫描结果
                val scannerData = intent.getStringExtra("scannerdata") ?: return
                barcodeStr = scannerData.trim { it <= ' ' }//扫描到的条形码
                onScanFinish(barcodeStr)
            }
        }
    }
    private val mScanReceiver = object : BroadcastReceiver() {
        //扫描结果广播
        override fun onReceive(context: Context, intent: Intent) {
            // soundpool is only set by initScan, so this receiver relies on the i6300A/i6200s path
            // having run.
            if (soundpool == null) {
                throw NullPointerException()
            }
            soundpool?.play(soundid, 1.0f, 1.0f, 0, 0, 1.0f)
            val barcode = intent.getByteArrayExtra("barcode") ?: return
            // The reported length is clamped to the array, e.g. length 20 with a 12-byte array
            // reads 12 bytes; a missing length reads none.
            val barocodelen = intent.getIntExtra("length", 0).coerceIn(0, barcode.size)
            barcodeStr = String(barcode, 0, barocodelen)
            onScanFinish(barcodeStr)
        }
    }

    private var mScanManager: ScanManager? = null
    private var soundpool: SoundPool? = null
    private var soundid = 0

    val scanReceiver1 = object : BroadcastReceiver() {
        //扫描结果广播
        override fun onReceive(context: Context, intent: Intent) {
            // This local shadows the barcodeStr field, so DT40 scans leave the field unchanged; a
            // missing extra passes null on.
            val barcodeStr = intent.getStringExtra("barcode_string")
            onScanFinish(barcodeStr)
        }
    }

    /**
     * 初始化scanmanager
     */
    private fun initScan() {
        // Closes any scanner and releases any sound pool from an earlier registration before
        // creating new ones.
        mScanManager?.closeScanner()
        soundpool?.release()
        mScanManager = ScanManager()
        mScanManager?.let {
            it.openScanner()
            it.switchOutputMode(0)
            // One stream; the sound loaded here is played by mScanReceiver through soundid.
            soundpool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100)
            if (soundpool == null) {
                throw NullPointerException()
            }
            soundid = soundpool!!.load("/etc/Scan_new.ogg", 1)
        }
    }

    /**
     * 摧毁注册的广播
     */
    fun unRegisterReceiver(activity: BaseActivity) {
        // Does nothing unless the given activity is the one last registered. The K1 listener is
        // removed in the same branch, which is entered only while registeredReceiver is non-null.
        if (act == activity && registeredReceiver != null && act != null) {
            act!!.unregisterReceiver(registeredReceiver)
            mIScanInterface?.unregisterScan(mIScanResultListener)
        }
    }

    /**
     * 扫描结果
     */
    fun onScanFinish(barcodeStr: String?) {
        // A WMS screen gets the code put in its search box, then onScanFinished; a MES list gets
        // onScanSearch; any other activity, or none, ignores the scan.
        when (act) {
            is BaseWmsActivity -> {//wms查询
                (act as BaseWmsActivity).run {
                    // Clearing then appending replaces the box's text with the code.
                    searchEdit?.setText("")
                    searchEdit?.append(barcodeStr)
                    onScanFinished(barcodeStr)
                }
            }
            is BaseMesListActivity -> {//mes查询
                (act as BaseMesListActivity).onScanSearch(barcodeStr!!)
            }
        }
    }

    fun registerReceiver(activity: BaseActivity) {
        // Stored first so results from every path reach this activity.
        act = activity
        val model = Build.MODEL
        var filter = IntentFilter()
        // Models are compared ignoring case; an unknown model sets no receiver of its own.
        if ("i6300A".equals(model, true) || "i6200s".equals(model, true)) {
            initScan()
            filter = IntentFilter()
            // The first value the scanner returns for these ids, when non-empty, becomes the
            // broadcast action; otherwise SCAN_ACTION is used.
            val idbuf = intArrayOf(200000, 200002)
            val disbuf = mScanManager!!.getParameterString(idbuf)
            if (disbuf != null && disbuf[0] != null && disbuf[0] != "") {
                filter.addAction(disbuf[0])
            } else {
                filter.addAction(SCAN_ACTION)
            }
            registeredReceiver = mScanReceiver
        } else if ("PDT-90P".equals(model, true)) {
            filter = IntentFilter(SCANACTION)
            // Highest priority, so this receiver is among the first to get ordered scan
            // broadcasts.
            filter.priority = Integer.MAX_VALUE//设置广播接收的优先级

            registeredReceiver = scanReceiver

        } else if ("DT40".equals(model, true)) {
            filter = IntentFilter(SCAN_ACTION)
            registeredReceiver = scanReceiver1
        } else if ("K1".equals(model, true)) {
            // Interface and listener are created once and reused on later registrations.
            if (mIScanInterface == null) {
                mIScanInterface = iScanInterface(activity)
            }
            if (mIScanResultListener == null) {
                //自带扫码模块的监听实现
                mIScanResultListener = IScanListener { barcode, barcodeType, triggerMode, timesScan, packageName ->
                    Observable.just(barcode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Action1<String> {
                                override fun call(code: String?) {
                                    onScanFinish(code)
                                }
                            })
                }
            }
            if (mIScanInterface == null) {
                throw NullPointerException()
            }
            mIScanInterface!!.registerScan(mIScanResultListener)
        }
        // The K1 path sets no receiver, so only the listener is active unless an earlier
        // registration left one.
        if (registeredReceiver != null) {
            activity.registerReceiver(registeredReceiver, filter)
        }
    }

    /**
     * K1 mIScanInterface实例
     */
    var mIScanInterface: iScanInterface? = null
    /**
     * Kept so unRegisterReceiver can remove the same listener that was registered.
     */
    var mIScanResultListener: IScanListener? = null
}
