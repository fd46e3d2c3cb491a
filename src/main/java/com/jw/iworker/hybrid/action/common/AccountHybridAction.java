/*
 * Answers account requests from web pages through private handlers that take the WebView, the raw
 * param string and the JS callback name. sign builds the token, company id and base URL from
 * stored OAuth info and returns them to the page through HybridCallbackAction. logout sends no
 * reply to the page and broadcasts the token-expired action instead.
 */
package com.jw.iworker.hybrid.action.common;

import android.content.Intent;
import android.webkit.WebView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.hybrid.action.AutoExeMethodHybridAction;
import com.jw.iworker.hybrid.config.ReturnModel;
import com.jw.iworker.hybrid.config.WebViewOauthModel;
import com.jw.iworker.hybrid.core.HybridCallbackAction;
import com.jw.iworker.hybrid.util.WebViewUtils;

import java.io.Serializable;

public class AccountHybridAction extends AutoExeMethodHybridAction {

    /**
     * 获取签名信息(token、company_id、request_url)并回调给js
     * @param webView
     * @param param
     * @param callback
     */
    private void sign(WebView webView, String param, String callback){
        WebViewOauthModel struct = WebViewUtils.getOauthInfo(webView.getContext());
        SignInfo signInfo = new SignInfo();
        signInfo.token = struct.getToken();
        signInfo.company_id = struct.getCompany_id();
        // The base URL is asked for with path "/", so the page gets the server root without the
        // API version segment.
        signInfo.request_url = URLConstants.getUrlWithNoAPIVersion("/");
        ReturnModel returnModel = new ReturnModel();
        returnModel.setData(signInfo);
        HybridCallbackAction.jsCallbackAction(webView,callback,returnModel);
    }

    private void logout(WebView webView, String param, String callback){
        Intent intent =  new Intent();
        // Logout reuses the token-expired broadcast, with the offline tip text as "msg", so the
        // receiver for that action does the sign-out; param and callback are ignored.
        intent.setAction(Constants.RECEIVER_ACTION_TOKEN_EXPIRED);
        intent.putExtra("msg", webView.getContext().getString(R.string.account_offline_tip));
        IworkerApplication.getContext().sendBroadcast(intent);
    }


    /**
     * Public fields become the keys of the data object that fastjson serializes into the
     * ReturnModel sent to the page.
     */
    class SignInfo implements Serializable {
        public String token;
        public String company_id;
        public String request_url;
    }

}
