/*
 * Shows a web page in a WebView, loading either an http resource or a local asset or
 * internal-storage file named by intent extras. Messages from the page arrive over EventBus:
 * title-bar setup, navigation, event registration, JavaScript callbacks and closing. The activity
 * is registered in onResume and unregistered in onPause, so these messages are handled only while
 * it is in the foreground. eventMap holds the events the page registers, and onResume passes it
 * back to WebViewUtils to run the "onResume" handlers.
 */
package com.jw.iworker.hybrid;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jw.iworker.R;
import com.jw.iworker.hybrid.core.HybridCallbackAction;
import com.jw.iworker.hybrid.core.IworkerHybridWebviewClient;
import com.jw.iworker.hybrid.param.GlobalEventModel;
import com.jw.iworker.hybrid.param.HybridBackParam;
import com.jw.iworker.hybrid.param.HybridForwardParam;
import com.jw.iworker.hybrid.param.title.BaseTitleParam;
import com.jw.iworker.hybrid.param.title.SelectTitleParam;
import com.jw.iworker.hybrid.util.WebViewUtils;
import com.jw.iworker.hybrid.view.IworkerHybridWebView;
import com.jw.iworker.hybrid.view.WebViewTitleBar;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HybridWebViewActivity  extends BaseActivity{

    private String url,title;
    private boolean isShowTitleBar = true;
    /**
     * Filled by WebViewUtils.registerEvent and read by executeRegisterEvents. It is created in
     * onCreate after super.onCreate.
     */
    private Map<String, List<String>> eventMap = null;

    private SwipeRefreshLayout mSwipeRefresh;
    private WebViewTitleBar mWbTitlebar;
    private IworkerHybridWebView mWebView;

    private void initGlobalEventMap() {
        eventMap = new HashMap<>();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGlobalEventMap();
    }

    @Override
    protected void initView() {
        mWebView = (IworkerHybridWebView) findViewById(R.id.hybrid_webview);
        mWbTitlebar = (WebViewTitleBar) findViewById(R.id.hybrid_webview_title_bar);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.webview_swipe_refresh);
        /**
         * 设置刷新控件圈圈的颜色
         */
        mSwipeRefresh.setColorSchemeColors(0xff33b5e5,0xff99cc00,0xffffbb33,
                0xffff4444);
        if(!isShowTitleBar){
            mWbTitlebar.setVisibility(View.GONE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setDomStorageEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(dir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setWebViewClient(new IworkerHybridWebviewClient(mWebView));
    }

    @Override
    protected void initEvent() {
        //设置下拉刷新监听
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
                // The spinner stops after 1500 ms whether or not the reload has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefresh.setRefreshing(false);
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initData() {
        initArgs();
        // The hide check is repeated here because isShowTitleBar is read from the intent only by
        // initArgs.
        if(!isShowTitleBar){
            mWbTitlebar.setVisibility(View.GONE);
        }
        mWbTitlebar.setTitle(title);
        if(WebViewUtils.checkIsHttpResource(url)){
            mWebView.loadUrl(url);
        }else{
            // A local path loads only if the file exists and resolves to a non-blank full path. In
            // every other case an error is logged and a toast is shown, and nothing is loaded.
            if(WebViewUtils.checkAssetsAndInternalStorageFileIsExists(this,url)){
                String fullPath = WebViewUtils.getValidFullWebPath(this,url);
                if(StringUtils.isNotBlank(fullPath)){
                    mWebView.loadUrl(fullPath);
                    return;
                }
            }
            Log.e("hybrid exception",url+":The Local Resoures is not exists!");
            ToastUtils.showShort(getString(R.string.not_find_resource));

        }
    }

    private void initArgs(){
        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra("intent_webview_url");
            title = intent.getStringExtra("intent_webview_title");
            // When the extra is missing, the title bar is shown by default.
            isShowTitleBar = intent.getBooleanExtra("intent_webview_is_show_title",true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseTitleParam param) {
        // A title message from the page always makes the bar visible, even if the intent hid it. A
        // tap on a menu item sends that item's obj to the JavaScript method named in the param.
        isShowTitleBar = true;
        mWbTitlebar.setVisibility(View.VISIBLE);
        mWbTitlebar.setTitle(param, new WebViewTitleBar.OnMenuClickListener<SelectTitleParam.MenuItemInfo>() {
            @Override
            public void onMenuClick(View view, int position, SelectTitleParam.MenuItemInfo item) {
                if(item != null){
                    HybridCallbackAction.jsCallbackAction(mWebView,param.getMethod(),item.getObj());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HybridForwardParam param) {
        if(param == null){
            return;
        }
        String type = param.getType();
        String topage = param.getTopage();
        boolean flag = !TextUtils.isEmpty(type) && !TextUtils.isEmpty(topage);
        // "h5" opens a new instance of this activity with only the URL, so that instance has no
        // title and shows its bar. "h5_refresh" reloads the current view in place and replaces
        // url.
        if (flag && type.equals("h5")) {
            Intent intent = new Intent(this, HybridWebViewActivity.class);
            intent.putExtra("intent_webview_url",topage);
            startActivity(intent);
            return;
        } else if(flag && type.equals("h5_refresh")){
            url = topage;
            mWebView.loadUrl(topage);
            return;
        } else {
            // Any other message becomes an implicit intent with the action "iworker.hybrid." plus
            // topage. It is limited to this app's package, and every entry of the param map is
            // copied into it as a string extra.
            Intent intent = new Intent();
            intent.setAction("iworker.hybrid."+topage);
            intent.setPackage(getPackageName());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Map<String,String> dicParam = param.getMapParam();
            for(Map.Entry<String, String> entry:dicParam.entrySet()){
                intent.putExtra(entry.getKey(),entry.getValue());
            }
            startActivity(intent);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GlobalEventModel event){
        if(event == null){
            return;
        }
        WebViewUtils.registerEvent(mWebView,eventMap,event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HybridCallbackAction.JSCallBackInfo callbackInfo){
        if(callbackInfo == null){
            return;
        }
        // evaluateJavascript needs API 19 (KITKAT), and its result is ignored. Older versions run
        // the script through a javascript: URL.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            mWebView.evaluateJavascript(callbackInfo.js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }else {
            mWebView.loadUrl("javascript:"+callbackInfo.js);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HybridBackParam event){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first, and leaves the activity only when there
        // is no earlier page.
        if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Any exception from closing the progress window is only printed, so onStop always
            // completes.
            WebViewUtils.dismissProgressWindow(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView != null){
            // The WebView is detached from its parent and emptied before destroy(). The field is
            // then set to null, so later code must check it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null)  {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mWebView = null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.HybridWebViewActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_hybrid_webview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated onResume calls from registering twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        WebViewUtils.executeRegisterEvents(mWebView,eventMap,"onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
