/*
 * Cordova activity that opens the web page whose path arrives in the HYBIRD_PATH intent extra. If
 * that extra is missing or empty, it shows a toast and closes at once.
 */
package com.jw.iworker.module.application.hybridApp;

import android.os.Bundle;
import android.text.TextUtils;

import com.jw.iworker.util.ToastUtils;

import org.apache.cordova.CordovaActivity;

public class HybridAppActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(HybridAppConstants.HYBIRD_PATH);
        if (!TextUtils.isEmpty(path)) {
            loadUrl(path);
        } else {
            ToastUtils.showShort("加载路径异常");
            finish();
        }
    }

    @Override
    public void loadUrl(String url) {
        // The first load creates the web view and clears its cache before loading the page.
        if (appView == null) {
            this.init();
            appView.clearCache();
        }
        super.loadUrl(url);

    }
}
