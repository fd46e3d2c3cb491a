/*
 * Displays one platform item in a WebView, taking its content from one of two sources chosen by
 * the "type" intent extra. In MODEL mode, the id of the model in the "data" extra is fetched
 * through PlatformDetailsEngine. The response reaches showdocument, which either renders the text
 * content as a page built by addTitleView or hands the attached document to FileViewActivity. In
 * HTML mode, the "html" extra is loaded directly. initData relies on the mode, model, engine and
 * html fields that initEvent sets from the intent.
 */
package com.jw.iworker.module.platform.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.SinglePlatformModel;
import com.jw.iworker.entity.FileInfo;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.platform.dao.PlatformDetailsInfo;
import com.jw.iworker.module.platform.dao.PlatformDetialsEntity;
import com.jw.iworker.module.platform.engine.PlatformDetailsEngine;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SinglePlatformDetailsActivity extends BaseActivity {
    private FileInfo mFileInfo;
    private PlatformDetailsInfo platformDetailsInfo;
    private WebView mWebView;
    private SinglePlatformModel mSinglePlatformModel;
    private PlatformDetailsEngine platformDetailsEngine;
    /**
     * Stays MODEL when the intent carries no "type" extra.
     */
    private SourceType mSourceType = SourceType.MODEL;
    private String mhtmlString = null;

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.invest_games_webView);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getIntent() != null) {
            setText(getIntent().getStringExtra("title"));
            if (getIntent().hasExtra("type")){
                mSourceType = (SourceType) getIntent().getSerializableExtra("type");
            }
            if (mSourceType == SourceType.MODEL){
                mSinglePlatformModel = (SinglePlatformModel) getIntent().getSerializableExtra("data");
                // The engine is created only in MODEL mode, which is also the only mode in which
                // initData uses it.
                platformDetailsEngine = new PlatformDetailsEngine(getApplicationContext());
            } else {
                mhtmlString = getIntent().getStringExtra("html");
            }
            // Web settings are applied in both modes, but only when an intent is present.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        }
    }

    @Override
    protected void initData() {
        if (mSourceType == SourceType.MODEL){
            // The response listener stores the returned data and renders it. The page remains
            // empty until this callback runs.
            platformDetailsEngine.getPlatformDetails(mSinglePlatformModel.getId(), new Response.Listener<PlatformDetialsEntity>() {
                @Override
                public void onResponse(PlatformDetialsEntity entity) {
                    platformDetailsInfo = entity.getData();
                    showdocument();
                }
            });
        } else {
            // A missing "html" extra leaves the page blank rather than loading anything.
            if (mhtmlString != null) {
                // Using mGetDataUrl as the base URL lets relative links and images in the HTML
                // resolve against that server.
                mWebView.loadDataWithBaseURL(IworkerApplication.mGetDataUrl,mhtmlString,"text/html"," charset=UTF-8","");
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_platform_details;
    }

    // Shows HTML content in the web view, or opens the attached document in the file viewer
    private void showdocument() {
        if (platformDetailsInfo != null) {
            if (platformDetailsInfo.getContent() != null){
                // On any SSL error, the handler cancels the load instead of proceeding.
                mWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }
                });
                mWebView.loadDataWithBaseURL(IworkerApplication.mGetDataUrl, addTitleView(), "text/html"," charset=UTF-8","");
            } else if (platformDetailsInfo.getDocument() != null){
                mFileInfo = new FileInfo();
                if (platformDetailsInfo.getDocument() != null) {
                    // The size goes through file2kbSize and then gets "M" appended. The file type
                    // is always set to pdf, whatever the document's name.
                    mFileInfo.setFilesize(FileUtils.file2kbSize(String.valueOf(platformDetailsInfo.getDocument().getFilesize())) + "M");
                    mFileInfo.setOriginal_url(platformDetailsInfo.getDocument().getUrl());
                    mFileInfo.setName(platformDetailsInfo.getDocument().getFilename());
                    mFileInfo.setFile_type("pdf");
                    init();
                }
            }
        }
    }
    /**
     * URL-encodes value as UTF-8, returning an empty string if the encoding is rejected.
     */
    private String fmtString(String value) {
        String notice = "";
        try {
            notice = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return notice;
    }
    private void init() {
        // FileViewActivity receives the assembled FileInfo under the "fileInfo" key.
        Intent intent = new Intent(this.getBaseContext(), FileViewActivity.class);
        intent.putExtra("fileInfo", mFileInfo);
        startActivity(intent);
    }

    private String addTitleView() {
        // The item title, model title and formatted date are escaped through htmlText.
        // getContent() is inserted as is, so its markup renders as HTML. Images are capped at the
        // page width.
        return "<html><head><style>body{padding:4px;}h1{font-size:17px;}img{max-width:100%}</style></head><body><div style='margin:4px 0 4px 0;font-size:17px;font-weight:bold;'>" + htmlText(platformDetailsInfo.getTitle()) + "</div><div style='font-size:12px;color:#999999;margin-bottom:12px;'>" + htmlText(mSinglePlatformModel.getTitle()) + "<span style='margin-left:8px;'>" + htmlText(DateUtils.getStatusFormatDate(platformDetailsInfo.getDate())) + "</span></div><div><p style='font-family:SimSun;font-size:14px;'>" + platformDetailsInfo.getContent() + "</div></body></html>";
    }

    /**
     * String.valueOf turns null into the text "null" before escaping, so a missing value is shown
     * rather than causing an exception.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Passed as a Serializable "type" extra to pick where the page content comes from.
     */
    public enum SourceType {
        HTML, MODEL
    }
}
