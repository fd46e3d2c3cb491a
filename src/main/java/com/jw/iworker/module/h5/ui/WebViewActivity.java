/*
 * Shows one piece of content in a WebView, with the source picked by the launching intent: a post
 * fetched by id from the server (MODEL, the default), an inline HTML string (HTML), or a URL
 * loaded directly (URL). initEvent reads the intent extras into mSourceType and one of id,
 * mhtmlString or mUrl, and configures the WebView. initData then loads content from those fields.
 * For MODEL, the fetched post is kept in myPlatform and is either rendered as generated HTML or
 * handed to FileViewActivity when it only carries a document. shareText reuses id and myPlatform
 * to fetch a share URL, and mTencent is kept so onActivityResult can forward results to it.
 */
package com.jw.iworker.module.h5.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.db.Helper.PlatformHelper;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.IntentUtils.WEB_VIEW_SOURCE_TYPE;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseHasDialogActivity {

    protected WebView mWebView;
    protected String title;
    /**
     * Stays MODEL when the intent has no "type" extra.
     */
    protected WEB_VIEW_SOURCE_TYPE mSourceType = WEB_VIEW_SOURCE_TYPE.MODEL;
    /**
     * Id
     */
    private int id;
    /**
     * Only filled for the HTML source; initData loads nothing while it is null.
     */
    private String mhtmlString = null;
    /**
     * Only filled for the URL source and passed to loadUrl unchanged.
     */
    protected String mUrl = null;
    //web下载功能 标示符
    public static final int PDF_DOWN_TAG = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.invest_games_webView);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In URL mode the button walks back through the WebView history, except on the
                // fixed help page, where it closes at once. Every other mode closes directly.
                if (mSourceType == WEB_VIEW_SOURCE_TYPE.URL) {
                    if ("http://help.example/docs/mobile/517".equals(mWebView.getUrl())) {
                        finish();
                    } else {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            }
        });
        // Without an intent, nothing below runs: no close text, no WebView settings, and no
        // WebViewClient or download listener.
        if (getIntent() == null) return;
        setRightText("关闭", (view) -> {
            finish();
        });

        // The same title is also rendered into the generated page header by addTitleView.
        title = getIntent().getStringExtra("title");
        setText(title);
        int permissionFlag = Configuration.getInstance(this.getBaseContext()).getInteger("iworker.share.permission.flag");
        // Share is offered only when the intent asks for it, the title is not the announcement
        // title, and the configured permission flag equals 1.
        if (getIntent().getBooleanExtra("isShare", false) && !title.equals("公告") && permissionFlag == 1) {
            setRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareText();
                }
            });
        }

        // The type is read only when present, so mSourceType otherwise keeps its MODEL default.
        if (getIntent().hasExtra("type")) {
            mSourceType = (WEB_VIEW_SOURCE_TYPE) getIntent().getSerializableExtra("type");
        }

        // Only one of id, mhtmlString or mUrl is filled. Any type other than MODEL or HTML takes
        // the url branch.
        if (mSourceType == WEB_VIEW_SOURCE_TYPE.MODEL) {
            id = getIntent().getIntExtra("id", 0);
        } else if (mSourceType == WEB_VIEW_SOURCE_TYPE.HTML) {
            mhtmlString = getIntent().getStringExtra("html");
        } else {

            mUrl = getIntent().getStringExtra("url");
        }

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        mWebView.getSettings().setDatabaseEnabled(true);

        // Private app directories named database and cache hold the WebView's storage.
        String databaseDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setDatabasePath(databaseDir);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Invalid certificates are rejected
                handler.cancel();
            }

            // Returning false lets the WebView load each link itself, so navigation stays on this
            // screen and builds the history that the back handling walks.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;

            }
        });

        // Downloads are handed to another app through ACTION_VIEW, and nothing is saved here.
        mWebView.setDownloadListener(new MyWebViewDownload());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Set only by the qqShare branch of shareText; onActivityResult forwards results to it when it
     * is non-null.
     */
    Tencent mTencent;

    /**
     * Shows the share grid anchored to the WebView. Each tap requests a share URL for the post id,
     * then picks the target by position: 0 calls qqShare, 1 calls wechatShare with 0, 2 calls
     * wechatShare with 1, and 3 calls weiboShare.
     */
    public void shareText() {
        //调用弹窗
        PopupWindowUtils.showShareGridView(this, mWebView, new GridViewAdapter.PopupItemClickListener() {

            @Override
            public void onClick(final View v, final int position) {
                // When mNewUrlFlag is not 1, the tapped cell at position 3 is set visible.
                if (IworkerApplication.mNewUrlFlag != 1) {
                    if (position == 3) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
                Map<String, Object> params = new HashMap<>();
                params.put("post_id", id);

                //使用ShareUtils分享
                NetworkLayerApi.requestPlatformShare(params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jObject) {
                        // Sharing needs myPlatform, which only the MODEL load sets, so in HTML or
                        // URL mode the response is ignored.
                        if (jObject == null || myPlatform == null) return;
                        String url = jObject.getString("share_url");
                        ShareUtils shareUtils = new ShareUtils();

                        if (position == 2) {//分享到朋友
                            shareUtils.wechatShare(WebViewActivity.this, 1, myPlatform, url);

                        } else if (position == 1) {//分享到微信
                            shareUtils.wechatShare(WebViewActivity.this, 0, myPlatform, url);

                        } else if (position == 3) {//分享到微博
                            weiboShare(myPlatform, url);

                        } else if (position == 0) {//分享到QQ
                            mTencent = shareUtils.qqShare(WebViewActivity.this, myPlatform, url);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /***
     * 需要判断软件已经安装 才能分享
     *
     * @param packageName 包名
     */
    public boolean checkCanShare(String packageName) {
        // True when FileUtils finds an installed app with the given package name.
        return FileUtils.isFoundApp(IworkerApplication.getContext(), packageName);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.WebViewActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_platform_details;
    }

    @Override
    protected void initData() {
        // In MODEL mode the post details are requested and parsed into myPlatform before display.
        // A null response leaves the page empty.
        if (mSourceType == WEB_VIEW_SOURCE_TYPE.MODEL) {
            Map<String, Object> params = new HashMap<>();
            params.put("post_id", id);
            NetworkLayerApi.requestPlatformDetails(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jObject) {
                    if (jObject != null) {
                        myPlatform = PlatformHelper.platformWithDictionary(jObject);
                        showModelView(myPlatform);
                    }
                }
            });

        } else if (mSourceType == WEB_VIEW_SOURCE_TYPE.HTML) {
            // The base URL comes from the preference key_url_base_value, falling back to the
            // configured iworker.ip, so relative links in the HTML resolve against the server.
            if (mhtmlString != null)
                mWebView.loadDataWithBaseURL((String) PreferencesUtils.getPreferenceValue("key_url_base_value", Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip")), mhtmlString, "text/html", " charset=UTF-8", "");
        } else if (mSourceType == WEB_VIEW_SOURCE_TYPE.URL) {
            mWebView.loadUrl(mUrl);
        }
    }

    public void weiboShare(MyPlatform post, String url) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Tencent SDK complete its share callback.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Bitmap cover_urlBitmap = null;


    MyPlatform myPlatform = null;

    private void showModelView(MyPlatform myPlatform) {
        if (myPlatform != null) {
            // Content takes priority; the document is only opened when content is null. When both
            // are null, nothing is shown.
            if (myPlatform.getContent() != null) {
                mWebView.loadDataWithBaseURL((String) PreferencesUtils.getPreferenceValue("key_url_base_value", Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip")), addTitleView(myPlatform), "text/html", " charset=UTF-8", "");
            } else {
                if (myPlatform.getDocument() != null) {
                    try {
                        PostFile file = getDocumentToPostFile(myPlatform.getDocument());
                        Intent intent = new Intent(this, FileViewActivity.class);
                        intent.putExtra("pdfdown", file);
                        intent.putExtra("pdfdowntag", PDF_DOWN_TAG);
                        startActivity(intent);
                        // The file viewer takes over from this screen, so this activity closes
                        // right after starting it.
                        WebViewActivity.this.finish();
                    } catch (Exception e) {
                        // A malformed document string lands here, such as one with fewer than
                        // three parts or a non-numeric id, and a toast is shown instead of the
                        // file.
                        ToastUtils.showShort(R.string.file_loading_failure);
                    }

                }
            }
        }
    }

    private PostFile getDocumentToPostFile(String doc) {
        // The document string is comma-separated as filename, original name, id. For example,
        // "a.pdf,Report.pdf,42" gives id 42, and any parts after the third are ignored.
        String[] files = doc.split(",");
        PostFile postFile = new PostFile();
        postFile.setFilename(files[0]);
        postFile.setFile_original(files[1]);
        postFile.setId(Long.parseLong(files[2]));
        return postFile;
    }

    /**
     * 替换html里边的p标签，使得混合排版的英文超出长度可换行
     */
    private String addTitleView(MyPlatform myPlatform) {
        // Builds the whole page: the post title in bold, then a grey line with the screen title
        // and the formatted date, then the content. Both the screen title and the content pass
        // through returnContent so their paragraphs can wrap.
        return "<html><head><style>body{padding:4px;}h1{font-size:17px;}img{max-width:100%}</style></head><body>"
                + "<div style='margin:4px 0 4px 0;font-size:17px;font-weight:bold;'><p style=\"word-wrap: break-word;\">" + myPlatform.getTitle() + "</p></div>"
                + "<div style='font-size:12px;color:#999999;margin-bottom:12px;'>" + returnContent(title)
                + "<span style='margin-left:8px;'>" + DateUtils.getStatusFormatDate(myPlatform.getDate()) + "</span></div>"
                + "<div>" + returnContent(myPlatform.getContent()) + "</div></body></html>";
    }

    private String returnContent(String context) {
        // For example, "<p>abc</p>" becomes "<p style=\"word-wrap: break-word;\">abc</p>". Only
        // bare <p> tags match, so paragraphs that already have attributes are left as they are.
        if (context.contains("<p>")) {
            return context.replace("<p>", "<p style=\"word-wrap: break-word;\">");
        } else {
            return context;
        }
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the title-bar back button. It returns true so the
        // default back action does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSourceType == WEB_VIEW_SOURCE_TYPE.URL) {
                if ("http://help.example/docs/mobile/517".equals(mWebView.getUrl())) {
                    finish();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
            return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses timers for every WebView in the process, so onResume must call
        // resumeTimers to undo it.
        mWebView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
    }


    /**
     * Used as the WebView's download listener. Instead of downloading itself, it passes the URL to
     * whatever app handles a view intent for it.
     */
    class MyWebViewDownload implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // The URL is parsed as given; mimetype, size and other arguments are not used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }

    }

    private final String APP_KEY = "YOUR_APP_KEY";
}
