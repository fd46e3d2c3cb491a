/*
 * Drives the scanner of QS3505PDAService through broadcasts. The constructor registers two
 * receivers and starts the service if needed. start() broadcasts a trigger that
 * ScanBroadcastReceiver turns into openScan plus a 3-second automatic close. Results come back on
 * a separate status broadcast, where cmdFlag 20 carries the scanned bytes. Those bytes are
 * decoded, trimmed and handed to scanCallback, and then the scan is closed. destroy closes the
 * scan and unregisters both receivers.
 */
package com.jw.iworker.device.pda.moudle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.device.pda.base.BasePdaScanMoudle;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.util.StringUtils;

import java.io.UnsupportedEncodingException;

public class QS3505PdaScanModule extends BasePdaScanMoudle {
    private PdaScanCallback scanCallback;
    /**
     * True from registration in the constructor until destroy; both receivers ignore broadcasts
     * while it is false, and destroy uses it to unregister only once.
     */
    private boolean unRegisterReceiver = false;
    /**
     * Set on the first trigger; later triggers take the close-and-reopen branch.
     */
    boolean isScan = false;
    /**
     * Created on the constructing thread, so that thread needs a Looper; run closes the scanner
     * when the timer fires.
     */
    Handler handler = new Handler();
    Runnable run = new Runnable() {

        @Override
        public void run() {
            QS3505PDAService.closeScan();
        }
    };

    BroadcastReceiver receiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles status broadcasts only while registered; cmdFlag defaults to -1 when absent,
            // so such intents are ignored.
            if (intent.getAction().equalsIgnoreCase("cn.ismart1.pos.commStatus") && unRegisterReceiver) {
                int cmdFlag = intent.getIntExtra("cmdFlag", -1);
                byte[] buffer = intent.getByteArrayExtra("buffer");
                // 扫码结果
                if (cmdFlag == 20) {
                    if (buffer == null) {
                        return;
                    }
                    String str;
                    try {
                        // Text ending in CR LF has every CR LF pair removed and is then trimmed,
                        // so "123\r\n" reaches the callback as "123". Blank text or a null
                        // callback skips onSuccess, but the scanner is closed whenever decoding
                        // succeeds.
                        str = new String(buffer, "GBK");
                        if (scanCallback != null && StringUtils.isNotBlank(str)) {
                            if (str.endsWith("\r\n")) {
                                str = str.replace("\r\n", "");
                            }
                            str = str.trim();
                            scanCallback.onSuccess(str);
                        }
                        //扫描完成,关闭
                        QS3505PDAService.closeScan();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    private ScanBroadcastReceiver scanBroadcastReceiver;

    /**
     * Registers both receivers on the application context, so they stay active until destroy, and
     * starts QS3505PDAService if it is not running. The callback goes only to the base class, and
     * scanCallback is filled by setCallback.
     */
    public QS3505PdaScanModule(PdaScanCallback pdaScanCallback) {
        super(pdaScanCallback);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ismart1.pos.commStatus");
        IworkerApplication.getContext().registerReceiver(receiver_, filter);
        scanBroadcastReceiver = new ScanBroadcastReceiver();
        IntentFilter scanIntentFilter = new IntentFilter();
        scanIntentFilter.addAction("ismart.intent.scandown");
        IworkerApplication.getContext().registerReceiver(scanBroadcastReceiver, scanIntentFilter);
        unRegisterReceiver = true;

        if (!QS3505PDAService.isScanServiceStart) {
            Intent service = new Intent(IworkerApplication.getContext(), QS3505PDAService.class);
            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IworkerApplication.getContext().startService(service);
        }
    }

    @Override
    public void start() {
        // Does not open the scanner directly: it broadcasts the action ScanBroadcastReceiver
        // listens for, so each start goes through that receiver's service check and timeout.
        Intent it = new Intent();
        it.setAction("ismart.intent.scandown");
        IworkerApplication.getContext().sendBroadcast(it); //触发扫描
    }

    @Override
    public void stop() {
        QS3505PDAService.closeScan();
    }

    @Override
    public void destroy() {
        // The guard keeps a second destroy from unregistering again, which Android rejects with
        // IllegalArgumentException.
        if (unRegisterReceiver) {
            QS3505PDAService.closeScan();
            unRegisterReceiver = false;
            IworkerApplication.getContext().unregisterReceiver(receiver_);
            IworkerApplication.getContext().unregisterReceiver(scanBroadcastReceiver);
        }
    }

    @Override
    public void decode() {

    }

    @Override
    public void setCallback(PdaScanCallback pdaScanCallback) {
        this.scanCallback = pdaScanCallback;
    }


    class ScanBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ismart.intent.scandown"
                    .equals(intent.getAction())) {
                // A trigger that arrives before the service reports started is dropped, not
                // retried.
                if (QS3505PDAService.isScanServiceStart && unRegisterReceiver) {
                    if (!isScan) {  //若未开始扫描则开启扫描
                        QS3505PDAService.openScan();
                        isScan = true;
                        // Removing the pending close first leaves only one timer, so each trigger
                        // gets a full 3000 ms before closeScan runs.
                        handler.removeCallbacks(run);
                        handler.postDelayed(run, 3000);
                    } else { //若已开始扫描, 则重新开启扫描
                        // A trigger during an active scan restarts it: close, reopen, and restart
                        // the 3-second window.
                        QS3505PDAService.closeScan();
                        isScan = true;
                        QS3505PDAService.openScan();
                        handler.removeCallbacks(run);
                        handler.postDelayed(run, 3000);
                    }
                }
            }
        }
    }
}
