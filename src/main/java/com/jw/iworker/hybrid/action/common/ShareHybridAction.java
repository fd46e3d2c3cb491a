/*
 * Handles a web page's share request. It reads title, content and url from the JSON param, joins
 * content and url into one text, and opens the system chooser with an ACTION_SEND intent of type
 * text/plain. The js callback with ret 0 and an empty message is sent right after the chooser
 * starts, not after the user has shared anything.
 */
package com.jw.iworker.hybrid.action.common;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.hybrid.core.HybridCallbackAction;

/**
 * "share" from a web page: hands the page's title, content and url to the system share sheet and
 * calls the js method back with ret 0.
 */
public class ShareHybridAction extends BaseHybridAction {

    @Override
    public void onAction(WebView webView, String action, String param, String jsmethod) {
        // A null or empty param becomes an empty object, so all three fields read as null. Any
        // other param must be a JSON object for parseObject to succeed.
        JSONObject shareInfo = TextUtils.isEmpty(param) ? new JSONObject() : JSON.parseObject(param);
        String title = shareInfo.getString("title");
        String content = shareInfo.getString("content");
        String url = shareInfo.getString("url");
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        // Content and url are joined by a newline only when both are present. Example: content
        // "hi" and url "u" give "hi\nu"; url alone gives "u"; neither gives "".
        if (!TextUtils.isEmpty(url)) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject extra is added only for a non-empty title. The chooser's title below is the
        // same value and may be null.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        webView.getContext().startActivity(Intent.createChooser(intent, title));
        // Called right after startActivity returns, whatever the user then does in the chooser.
        HybridCallbackAction.jsCallbackAction(webView, jsmethod, 0, "");
    }
}
