/*
 * Turns an iworker-path URL into an H5 forward event, but only if the target file exists. Internal
 * storage is checked first, then assets; if neither has the file, nothing is posted.
 */
package com.jw.iworker.hybrid.action.common;

import android.webkit.WebView;

import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.hybrid.param.HybridForwardParam;
import com.jw.iworker.hybrid.util.WebViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析本地存放资源转发
 */

public class LocalPathForwardHybridAction {

    public void onAction(WebView webView, String url){
        String topage = url.replaceAll(HybridConfig.PATH_SCHEME + "://","");
        //文件安装在内部还是assets内部检测
        if (WebViewUtils.checkInternalStorageFileIsExists(topage)){
            forwardAction(topage);
        }else if(WebViewUtils.checkLocalAssetsFileIsExists(webView.getContext(),topage)){
            forwardAction(topage);
        }
    }

    /**
     * The event carries only the type and page, with no JS callback.
     */
    public void forwardAction(String topage,String type){
        HybridForwardParam param = new HybridForwardParam();
        param.setType(type);
        param.setTopage(topage);
        EventBus.getDefault().post(param);
    }

    public void forwardAction(String topage){
        forwardAction(topage,ForwardHybridAction.H5);
    }
}
