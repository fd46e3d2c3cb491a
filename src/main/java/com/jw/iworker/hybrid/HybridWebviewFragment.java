/*
 * Hosts a hybrid web page in a fragment: initView configures the WebView, pull-to-refresh and
 * title bar, then initArgs reads the URL and title from the arguments and loads either a remote
 * URL or a resolved local file. Page-side actions arrive as EventBus events for title changes,
 * forward navigation, event registration and back, and are handled on the main thread. They are
 * only received while the fragment is registered, from onStart or onResume until onPause. Pages
 * can register named events in eventMap; those under "onResume" run on every onStart and replace a
 * plain reload in refreshAction.
 */
package com.jw.iworker.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base WebView Fragment class
 */
public abstract class HybridWebviewFragment extends BaseAllFragment {
    /**
     * Set in initView and cleared by release; refresh, onKeyDown and webViewCanGoBack check it for
     * null before use.
     */
    protected IworkerHybridWebView mWebView;
    protected WebViewTitleBar mWbTitlebar;

    /**
     * for resume event
     */
    protected Map<String,List<String>> eventMap = null;

    protected SwipeRefreshLayout mSwipeRefresh;
    private String url;
    private String title;
    @Override
    protected int getResourceId() {
        return R.layout.act_hybrid_webview;
    }

    /**
     * Defaults to true, so the title bar shows unless the arguments pass
     * intent_webview_is_show_title as false; a BaseTitleParam event sets it back to true.
     */
    private boolean isShowTitleBar = true;

    /**
     * Maps an event name to the entries pages registered for it through GlobalEventModel; created
     * in onCreate, so eventMap is null before then and each fragment instance has its own map.
     */
    private void initGlobalEventMap(){
        eventMap = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        initGlobalEventMap(); //初始化Map
    }

    @Override
    protected void initView(View view) {
        mWebView = (IworkerHybridWebView) view.findViewById(R.id.hybrid_webview);
        mWbTitlebar = (WebViewTitleBar) view.findViewById(R.id.hybrid_webview_title_bar);
        mSwipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.webview_swipe_refresh);
        mSwipeRefresh.setColorSchemeColors(0xff33b5e5,0xff99cc00,0xffffbb33,0xffff4444);
        // Checked here and again in initArgs, because the argument that can turn the bar off is
        // read there.
        if(!isShowTitleBar){
            mWbTitlebar.setVisibility(View.GONE);
        }
        WebSettings webSettings = mWebView.getSettings();
        //显示JS
        webSettings.setJavaScriptEnabled(true);
        //可以访问内容
        webSettings.setAllowContentAccess(true);
        //定义WEBVIEW默认字符集
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置webview默认不取缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setDomStorageEnabled(true);
        // The application cache enabled below is stored in the app's own cache directory.
        String appCacheDir = getActivity().getApplicationContext()
                .getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new IworkerHybridWebviewClient(mWebView));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The pull gesture goes to refresh, which always reloads the page, while refreshAction
        // prefers the page's registered onResume events.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * If the page registered any "onResume" events, those are run instead of a reload, so the page
     * can update itself without losing its state; otherwise the WebView reloads. Either way the
     * spinner is cleared 1.5 s later.
     */
    public void refreshAction(){
        if(WebViewUtils.checkRegEventIsExists(eventMap,"onResume")){
            WebViewUtils.executeRegisterEvents(mWebView, eventMap, "onResume");
        }else{
            mWebView.reload();
        }
        hideSwipeRefresh();
    }

    /**
     * Shows the spinner, reloads and schedules hiding it; the spinner stays for a fixed 1500 ms,
     * not until the page finishes loading. Does nothing before initView or after release.
     */
    public void refresh() {
        if (mSwipeRefresh != null && mWebView != null) {
            mSwipeRefresh.setRefreshing(true);
            mWebView.reload();
            hideSwipeRefresh();
        }
    }

    protected void hideSwipeRefresh(){
        // The Handler is bound to the calling thread's looper, so this must run on a looper thread
        // such as the main thread.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        }, 1500);
    }

    @Override
    public void initData() {
        // Only reads the launch arguments and loads the page; it relies on initView having set
        // mWebView and mWbTitlebar.
        initArgs();
    }



    /**
     * 初始化启动参数
     */
    private void initArgs(){
        // Without arguments, url and title stay null and isShowTitleBar keeps its current value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("intent_webview_url");
            title = bundle.getString("intent_webview_title");
            isShowTitleBar = bundle.getBoolean("intent_webview_is_show_title",true);
        }
        if(!isShowTitleBar){
            mWbTitlebar.setVisibility(View.GONE);
        }

        mWbTitlebar.setTitle(title);

        //判断url是否为网络资源地址
        if(WebViewUtils.checkIsHttpResource(url) && mWebView!=null){
            mWebView.loadUrl(url);
        }else{
            //检查本地文件是否存在 assets和内置内存目录,如果存在检查webapp_path的路径
            if(WebViewUtils.checkAssetsAndInternalStorageFileIsExists(getActivity(),url)){
                //获取需要被加载资源的全路径
                String path = WebViewUtils.getValidFullWebPath(getActivity(),url);
                // A file that exists but resolves to a blank full path is treated as missing and
                // falls through to the log and toast below.
                if(StringUtils.isNotBlank(path)){
                    mWebView.loadUrl(path);
                    return;
                }
            }
            // Reached for missing local files and blank paths; nothing is loaded and the user only
            // sees a short toast.
            Log.e("hybrid exception",url+":The Local Resoures is not exists!");
            ToastUtils.showShort(getString(R.string.not_find_resource));
        }
    }


    /**
     * 设置titleBar显示
     * @param titleParam
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final BaseTitleParam titleParam){
        // Any title event forces the bar visible, even when the launch arguments hid it.
        isShowTitleBar = true;
        mWbTitlebar.setVisibility(View.VISIBLE);
        mWbTitlebar.setTitle(titleParam, new WebViewTitleBar.OnMenuClickListener<SelectTitleParam.MenuItemInfo>() {
            @Override
            public void onMenuClick(View v, int position, SelectTitleParam.MenuItemInfo entity) {
                // A menu click calls the page's JS function named by titleParam.getMethod() with
                // the item's object; clicks without an item are ignored.
                if(entity != null){
                    HybridCallbackAction.jsCallbackAction(mWebView,titleParam.getMethod(),entity.getObj());
                }
            }
        });
    }

    /**
     * 监听跳转消息事件
     * @param hybridForwardParam
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HybridForwardParam hybridForwardParam){
        if(hybridForwardParam == null)
            return;
        String type = hybridForwardParam.getType();
        // Forwarding to an h5 page needs both a type and a target page; if either is empty the
        // event takes the last branch below.
        boolean isForward = !TextUtils.isEmpty(type) && !TextUtils.isEmpty(hybridForwardParam.getTopage());
        //判断是那种类型，如果是h5就创建自身H5窗口，否则按IWORKER类型处理
        if((isForward && type.equals("h5"))){
            // Opens a new hybrid activity whose URL is the target page, so the page stack grows
            // one activity per h5 forward.
            Intent intent = new Intent(getActivity(),HybridWebViewActivity.class);
            intent.putExtra("intent_webview_url",hybridForwardParam.getTopage());
            startActivity(intent);
        }else if((isForward && type.equals("h5_refresh"))){

        }else{
            // Other targets become an implicit intent limited to this app's package, e.g. topage
            // "report" gives action "iworker.hybrid.report" with the default category.
            Intent intent = new Intent();
            intent.setAction("iworker.hybrid."+hybridForwardParam.getTopage());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(getActivity().getPackageName());
            Map<String, String> params = hybridForwardParam.getMapParam();
            // getMapParam() must return a map; each entry becomes a string extra, and an empty map
            // adds none.
            for(Map.Entry<String, String> entry : params.entrySet()){
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            startActivity(intent);
        }
    }

    /**
     * 事件注册
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GlobalEventModel event){
        if (event ==null){
            return;
        }
        // Stores the registration in eventMap, from where onStart and refreshAction run the
        // "onResume" entries.
        WebViewUtils.registerEvent(mWebView, eventMap, event);
    }


    /**
     * 后退
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HybridBackParam event){
        // Posted by BackHybridAction; with no WebView history the event is ignored and the screen
        // stays open.
        if(mWebView!=null && webViewCanGoBack()){
            mWebView.goBack();
        }
    }


    /**
     * Not a framework callback: the host activity must forward key events here. It returns true
     * only when the back key stepped back in WebView history, so the caller can skip its own back
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK && webViewCanGoBack()) {
            mWebView.goBack();
            return true;
        }else{
            return false;
        }
    }



    public boolean webViewCanGoBack(){
        if(mWebView!=null){
            return mWebView.canGoBack();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard matters because EventBus rejects a second register of the same
        // subscriber, and onResume also registers.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every start, so registered "onResume" events fire each time the fragment comes
        // back into view, not only on resume.
        WebViewUtils.executeRegisterEvents(mWebView, eventMap, "onResume");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again when the fragment resumes after a pause without a stop, since onPause
        // unregistered it.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while paused are not delivered to this fragment and are not queued for it.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Destroys the WebView and nulls the field; it may only be called once, and later calls that
     * use mWebView without a null check would fail.
     */
    public void release() {
        this.mWebView.removeAllViews();
        this.mWebView.destroy();
        this.mWebView = null;
    }



}
