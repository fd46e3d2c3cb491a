/*
 * Shows a report web page in a WebView and feeds it the parameters chosen in a separate filter
 * screen. initView reads the root view key, object key and title extras and builds filterIntent
 * from them. initData checks for a stored refresh token, picks the report URL by object key and
 * launches the filter screen at once. The filter's "param" result is stored and passed to the
 * page's request_report script function, either when the page finishes loading or straight away if
 * it already has. hasCallJs limits this to one push per filter result.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

public class ToolsReportActivity extends WebViewActivity{
    /**
     * Root view key, object key and title come from the launching intent and are forwarded
     * unchanged to the filter screen.
     */
    private String lookupRootViewKey;
    private String objectKey;
    private Intent filterIntent;

    private String mTitle;
    private View headerView;

    public static final int FILTER_REQUEST = 100;

    /**
     * Set true by the first onPageFinished; page finishes, and filter results after that,
     * push the parameters into the page.
     */
    private boolean hasLoadHtml; // 页面是否已加载完成
    private String param; // 筛选参数
    private boolean hasCallJs; // 是否请求数据。

    @Override
    protected void showTokenExpired(Intent intent) {
        // Acts only when this activity is at the top of the running task, so a copy in the
        // background does not log the user out; it is also skipped when the "login other"
        // preference is true.
        String className = this.getClass().getName();
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        String currentActivityName = am.getRunningTasks(1).get(0).topActivity.getClassName();
        if(className.equals(currentActivityName)) {
            Boolean isLoginOher = (Boolean) PreferencesUtils.getPreferenceValue("key.iworker.login.other", false);
            if (!isLoginOher) {
                LoginOutHelper.loginoutOption(ToolsReportActivity.this, "身份认证过期，需要重新登录。");
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDisplayZoomControls(false); // 隐藏webview 缩放按钮
        headerView = findViewById(R.id.header_view);
        Intent intent = getIntent();
        if(null == intent) {
            return;
        }
        lookupRootViewKey = intent.getStringExtra("root_view_key");
        objectKey = intent.getStringExtra("object_key");
        mTitle = intent.getStringExtra("tools_title");
        // Built after the extras are read so the filter intent carries them; the filter button and
        // initData both launch this same intent.
        getFilterIntent();
    }

    private void getFilterIntent() {
        // Only the two object keys checked in isKangLiXin use the KangLiXin filter screen and
        // report URL; every other key, null included, uses the generic ones.
        if (isKangLiXin()) {
            filterIntent = new Intent(this, KangLiXinReportFilterActivity.class);
        } else {
            filterIntent = new Intent(this, ToolsReportFilterActivity.class);
        }
        filterIntent.putExtra("root_view_key", lookupRootViewKey);
        filterIntent.putExtra("object_key", objectKey);
        filterIntent.putExtra("tools_title", mTitle);
    }

    private boolean isKangLiXin() {
        return "bill_stock_out_sale".equals(objectKey) || "base_inventory_batch".equals(objectKey);
    }

    @Override
    protected void initData() {
        // With no refresh token the page is not loaded and the filter screen is never opened.
        if (!isRefreshTokenRight()) {
            return;
        }
        if (isKangLiXin()) {
            mUrl = URLConstants.getUrl("mobile_report_for_klx");
        } else {
            mUrl = URLConstants.getUrl("mobile_report");
        }
        mSourceType = IntentUtils.WEB_VIEW_SOURCE_TYPE.URL;
        super.initData();
        // The dialog stays up until onPageFinished hides it.
        showLoadDialog("正在请求");
        // The report cannot request data until the filter returns a param, so the filter screen
        // opens as soon as loading starts.
        startActivityForResult(filterIntent, FILTER_REQUEST);
    }

    private boolean isRefreshTokenRight() {
        String refreshToken = (String) PreferencesUtils.getPreferenceValue("iworker.refreshtoken", "");
        if (StringUtils.isBlank(refreshToken)) {
            showTokenExpired(new Intent());
            return false;
        }
        return true;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setText(mTitle);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(filterIntent, FILTER_REQUEST);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoadDialog();
                // callJs runs before hasLoadHtml is set and checks param itself, so a filter
                // result that arrived before the page finished is pushed here; with no param yet
                // nothing is sent.
                callJs();
                hasLoadHtml = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself.
                return false;
            }
        });
    }

    private void callJs() {
        if (StringUtils.isBlank(param)) {
            return;
        }
        // Once a param has been pushed, later page finishes do not resend it; onActivityResult
        // clears the flag for each new result.
        if (hasCallJs) {
            return;
        }
        // 转义后放入单引号字符串，避免参数破坏脚本
        String escapedParam = param.replace("\\", "\\\\").replace("'", "\\'");
        // Below API 19 the script runs through a javascript: URL; from 19 on, evaluateJavascript
        // is used and its returned value is ignored.
        if (Build.VERSION.SDK_INT < 19) {
            // SDK < 19 用loadUrl方法执行，
            mWebView.loadUrl("javascript:request_report('" + escapedParam + "')");
            hasCallJs = true;
        } else if (Build.VERSION.SDK_INT >= 19) {   // SDK >= 19 调用evaluateJavascript 方法去执行。
            mWebView.evaluateJavascript("javascript:request_report('" + escapedParam + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    }
            );
            hasCallJs = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and the key is not passed on to the parent class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (headerView == null) {
            return;
        }
        // The header shows in portrait and is removed from the layout in landscape; any other
        // orientation value leaves it as it is.
        if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) {
            headerView.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_LANDSCAPE) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter leaves the current param and page untouched.
        if (Activity.RESULT_OK == resultCode && FILTER_REQUEST == requestCode) {
            if (!isRefreshTokenRight()) {
                return;
            }
            param = data.getStringExtra("param");
            // If the page has not finished yet the param is only stored, and onPageFinished pushes
            // it later.
            if (hasLoadHtml && mWebView != null) {
                // Cleared so the new param is sent even though an earlier one already was.
                hasCallJs = false;
                callJs();
            }
        }
    }
}
