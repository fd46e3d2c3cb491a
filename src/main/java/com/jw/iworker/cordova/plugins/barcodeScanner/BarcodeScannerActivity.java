/*
 * Scan screen built on CaptureActivity: on a successful decode it plays a sound and vibrates, then
 * returns the decoded text and barcode format name to the caller as an activity result and closes.
 * The back key instead returns RESULT_CANCELED. onCreate initialises SoundPlayUtils before any
 * decode can call play, and hides the bottom scan-type view.
 */
package com.jw.iworker.cordova.plugins.barcodeScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.widget.scans.CaptureActivity;

public class BarcodeScannerActivity extends CaptureActivity {
    /**
     * Fetched on the first decode and dropped in onDestroy.
     */
    private Vibrator vibrator = null;

    @Override
    protected void handleDecodeInternally(Result rawResult, ParsedResult result) {
        playMusic();
        vibratorAction();

        String resultString = getDisplayContents(rawResult);
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", resultString);
        // An empty string stands in when the result or its format is null, so the caller always
        // finds a SCAN_RESULT_FORMAT extra.
        intent.putExtra("SCAN_RESULT_FORMAT",rawResult != null && rawResult.getBarcodeFormat() != null ?  rawResult.getBarcodeFormat().toString() : "");
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    protected void playMusic() {
        // Sound 1 only plays if SoundPlayUtils.init ran first, which onCreate ensures.
        SoundPlayUtils.play(1);
    }

    private void vibratorAction() {
        if (vibrator == null) {
            vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        }
        long[] pattern = {300, 400}; // 停止 开启
        // A repeat index of -1 plays the pattern once: 300 ms off, then 400 ms on, about 700 ms in
        // total.
        vibrator.vibrate(pattern, -1);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The caller gets a cancel with no intent, so it finds no SCAN_RESULT extra.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPlayUtils.init();
        showBottomScanTypeView(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vibrator = null;
    }
}
