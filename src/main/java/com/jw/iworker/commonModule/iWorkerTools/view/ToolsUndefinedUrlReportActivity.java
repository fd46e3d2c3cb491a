/*
 * Shows a report page in the inherited WebView and feeds it filter parameters chosen on a separate
 * filter screen. On start it either loads a ready html_url with the company and user ids appended,
 * or it fetches a template by the root view key and posts the template's url to the mobile_report
 * endpoint. If the template has a parent container, it opens ToolsUndefinedUrlReportFilterActivity
 * straight away. The JSON param string kept in the param field is handed to the page's
 * request_report function by callJs. The hasLoadHtml and hasCallJs flags make the script run only
 * after the first page finish, and only once per param value.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;

import java.util.List;

public class ToolsUndefinedUrlReportActivity extends WebViewActivity {

    private View headerView;
    private String paramUrl;
    /**
     * Request code that onActivityResult uses to recognise results coming back from the filter
     * screen.
     */
    public final static int FILTER_REQUEST = 100;
    private String lookupRootViewKey;
    private TemplateBean mTemplateBean;
    private Intent filterIntent;
    /**
     * JSON text passed to request_report. It starts as the output of getDefaultParams and is
     * replaced by each confirmed filter result.
     */
    private String param;
    /**
     * Set by the first onPageFinished. Later page finishes no longer call callJs, and a filter
     * result that arrives before this is set is only stored.
     */
    private boolean hasLoadHtml;
    /**
     * True once request_report has run for the current param. onActivityResult clears it so that a
     * new filter result is sent again.
     */
    private boolean hasCallJs;
    private String objectKey;
    private String mTitle;


    /**
     * Prompts a forced logout only when this activity is the top activity of the running task and
     * the "key.iworker.login.other" preference is false. The intent argument is not read here.
     */
    @Override
    protected void showTokenExpired(Intent intent) {

        ComponentName ininTop = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0).topActivity;
        if (getClass().getName().equals(ininTop.getClassName())) {
            // 只有当前界面，才可以弹出强制登录了
            boolean other = (Boolean) PreferencesUtils.getPreferenceValue("key.iworker.login.other", false);
            if (!other) {
                LoginOutHelper.loginoutOption(this, "身份认证过期，需要重新登录。");
            }
        }
    }

    /**
     * Enables zoom, wide viewport and overview mode with the on-screen zoom buttons hidden, so
     * that a wide report fits the screen. It then reads the root view key, object key and title
     * from the launching intent. Without an intent those fields stay null and no filter intent is
     * built.
     */
    @Override
    protected void initView() {
        super.initView();
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        headerView = findViewById(R.id.header_view);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        lookupRootViewKey = intent.getStringExtra("root_view_key");
        objectKey = intent.getStringExtra("object_key");
        mTitle = intent.getStringExtra("tools_title");
        getFilterIntent();
    }

    /**
     * Builds the intent that every jumpFilterActivity call reuses. The template bean is added only
     * at jump time, because it is not known until the template request returns.
     */
    private void getFilterIntent() {
        filterIntent = new Intent(this, ToolsUndefinedUrlReportFilterActivity.class);
        filterIntent.putExtra("root_view_key", lookupRootViewKey);
        filterIntent.putExtra("object_key", objectKey);
        filterIntent.putExtra("tools_title", mTitle);
    }


    /**
     * Takes one of two paths. With html_url "base", company 5 and user 9, it loads "base/5/9" and
     * skips the template request. Otherwise it needs a stored refresh token, requests the
     * template, and continues in the callback.
     */
    @Override
    protected void initData() {
        //webView加载已经有了的网址
        String html_url = getIntent().getStringExtra("html_url");
        if (StringUtils.isNotBlank(html_url)) {
            long user_id = UserUtils.getUserId();
            long company_id = UserUtils.getCompanyId();
            mWebView.loadUrl(html_url + "/" + company_id + "/" + user_id);
            return;
        }
        if (!isRefreshTokenRight()) {
            return;
        }
        showLoadDialog("正在请求模板");
        IWorkerTemplateManager
                .getInstance()
                .getTemPlateByRootViewKeyForNet(lookupRootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
                    @Override
                    public void getTemplateDataSuccessful(TemplateBean bean) {
                        hideLoadDialog();
                        mTemplateBean = bean;
                        // A null bean stops here and leaves mTemplateBean null, so a later tap on
                        // the filter button shows the empty-template toast instead of opening the
                        // screen.
                        if (bean == null) {
                            return;
                        }
                        List<List<TemplateViewItemBean>> containers = TemplateBeanHelper
                                .getUndefinedUrlReportFilterView(bean.getView_items());
                        List<TemplateViewItemBean> parentContainer
                                = TemplateBeanHelper.getParentContainerType42View(containers);
                        paramUrl = TemplateBeanHelper.getUndefinedUrl(containers);
                        mUrl = URLConstants.getUrl("mobile_report");
                        mSourceType = IntentUtils.WEB_VIEW_SOURCE_TYPE.URL;
                        // This must come after paramUrl is assigned, because getDefaultParams
                        // embeds it. This default is what the first onPageFinished sends unless a
                        // filter result replaces it first.
                        param = getDefaultParams();
                        // The form body is "url=" followed by the Uri-encoded paramUrl, so
                        // characters such as & or = inside it do not split the field.
                        mWebView.postUrl(mUrl, String.format("%s=%s", "url",
                                Uri.encode(paramUrl)).getBytes());
                        // The dialog shown here is dismissed in onPageFinished.
                        showLoadDialog("正在请求网页");
                        if (CollectionUtils.isNotEmpty(parentContainer)){
                            jumpFilterActivity();
                        }
                    }

                    @Override
                    public void getTemplateDataFail(String error) {
                        hideLoadDialog();
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Adds the template to the reused intent and waits for the result under FILTER_REQUEST. It
     * needs the template request to have succeeded with a non-null bean.
     */
    private void jumpFilterActivity() {
        if (mTemplateBean == null) {
            toast("筛选模板为空，无法跳转");
            return;
        }
        filterIntent.putExtra(ToolsUndefinedUrlReportFilterActivity.TEMPLATEBEAN, mTemplateBean);
        startActivityForResult(filterIntent, FILTER_REQUEST);
    }

    /**
     * When the stored refresh token is blank, it calls showTokenExpired with an empty intent and
     * returns false, and callers then abort their work.
     */
    private boolean isRefreshTokenRight() {
        String refreshToken
                = (String) PreferencesUtils.getPreferenceValue("iworker.refreshtoken", "");
        if (StringUtils.isBlank(refreshToken)) {
            Intent intent = new Intent();
            showTokenExpired(intent);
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
            public void onClick(View view) {
                finish();
            }
        });
        setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpFilterActivity();
            }
        });
        // Replaces the client. SSL errors cancel the load, every link stays inside this WebView,
        // and each finished page hides the loading dialog.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                hideLoadDialog();
                // Only the first finished page sends param. Later pages, such as navigation inside
                // the report, do not resend it.
                if (hasLoadHtml) {
                    return;
                }
                callJs();
                hasLoadHtml = true;
            }
        });
    }


    /**
     * The back key walks back through the WebView history before it closes the activity. It
     * returns true so that the base class never sees the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack())
                mWebView.goBack(); //goBack()表示返回WebView的上一页面
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The header may not have been found in the layout.
        if (headerView == null) {
            return;
        }
        //横屏的时候隐藏title
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            // Orientations other than portrait and landscape leave the header as it is.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                headerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Produces a JSON object with company_id, user_id, view_key, object_key and url. These are the
     * same top-level keys the filter screen's getParams_2 always writes, without its filter and
     * filter_detail entries.
     */
    private String getDefaultParams() {
        JSONObject json = new JSONObject();
        json.put("company_id", GlobalVariableUtils.getCompanyId());
        json.put("user_id", GlobalVariableUtils.getUserId());
        json.put("view_key", lookupRootViewKey);
        json.put("object_key", objectKey);
        json.put("url", paramUrl);
        return json.toJSONString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves param and the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILTER_REQUEST:
                    if (!isRefreshTokenRight()) {
                        return;
                    }
                    // The value is stored even before the page has loaded. In that case
                    // onPageFinished later sends this value instead of the defaults.
                    param = data.getStringExtra(ToolsUndefinedUrlReportFilterActivity.PARAM);
                    //只有已经加载过页面了，才调用js，否则不调用
                    if (!hasLoadHtml) {
                        return;
                    }
                    hasCallJs = false;
                    callJs();
                    break;
            }
        }
    }


    /**
     * Does nothing when param is blank or has already been sent.
     */
    private void callJs() {
        if (StringUtils.isBlank(param)) {
            return;
        }
        //如果调用过一次js了，不再调用了
        if (hasCallJs) {
            return;
        }
        //转义后再放入js字符串中
        String escapedParam = param.replace("\\", "\\\\").replace("'", "\\'");
        String methodName = "javascript:request_report('" + escapedParam + "')";
        // Below KitKat the javascript: URL is loaded. From KitKat on, the same string goes to
        // evaluateJavascript and its result is ignored. Both branches mark param as sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebView.loadUrl(methodName);
            hasCallJs = true;
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(methodName, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
            hasCallJs = true;
        }
    }

}
