package com.jw.iworker.hybrid.core;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jw.iworker.hybrid.config.HybridActionMapping;
import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.hybrid.config.HybridConstant;

/**
 * Description : Hybrid协议钩子代理
 * <br/>
 */

public class IworkerHybridWebviewClient extends WebViewClient {
    /**
     * Dispatch and JS replies target this stored WebView, not the view passed to each callback.
     */
    private WebView mWebView;

    public IworkerHybridWebviewClient(WebView webview) {
        mWebView = webview;
    }

    /* 证书校验失败时取消加载 */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
    }

    /**
     * protocl:            iworker://类名(模块名称)/动作?params=参数格式&callback=js回调方法
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String protocol = uri.getScheme();
        if (HybridConfig.SCHEME.equals(protocol)) {
            String cName = uri.getHost();
            String action = uri.getPath().replace("/", "");
            String param = uri.getQueryParameter(HybridConstant.GET_PARAM);
            String jsCallback = uri.getQueryParameter(HybridConstant.GET_CALLBACK);
            Class hybridClass = HybridActionMapping.mapping(cName);
            // An unknown module gets ret 404 sent to its callback before default handling
            // continues.
            if (hybridClass == null) {
                HybridCallbackAction.jsCallbackAction(mWebView, jsCallback, 404, "Can not find the (" + cName + ") moudle ");
                return super.shouldInterceptRequest(view, url);
            }
            try {
                // Reflection failures are only printed, and the page gets no reply.
                DispatchCenter.hybridDispatcher(mWebView, cName, action, param, jsCallback);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            // Returning null leaves the request to the WebView's own loading after the action has
            // run.
            return null;
        } else if (HybridConfig.PATH_SCHEME.equals(protocol)){
            // After forwarding, the local-path URL still falls through to default handling.
            DispatchCenter.LocalResourceDispatcher(mWebView,url);
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * 增加新的处理方式android api 5.0+
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri uri = request.getUrl();
            String protocol = uri.getScheme();
            if (HybridConfig.SCHEME.equals(protocol)) {
                String cName = uri.getHost();
                String action = uri.getPath().replace("/", "");
                // These literals match HybridConstant.GET_PARAM and GET_CALLBACK.
                String param = uri.getQueryParameter("params");
                String jsCallback = uri.getQueryParameter("callback");
                Class hybridClass = HybridActionMapping.mapping(cName);
                if (hybridClass == null) {
                    HybridCallbackAction.jsCallbackAction(mWebView, jsCallback, 404, "Can not find the (" + cName + ") moudle ");
                    return super.shouldInterceptRequest(view, request);
                }
                try {
                    DispatchCenter.hybridDispatcher(mWebView, cName, action, param, jsCallback);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                return null;
            }else if (HybridConfig.PATH_SCHEME.equals(protocol)){
                DispatchCenter.LocalResourceDispatcher(mWebView,request.getUrl().toString());
            }
            // On this path, ordinary URLs also return null rather than calling super.
            return null;
        }
        return super.shouldInterceptRequest(view, request);

    }


}
