/*
 * Forwards document requests from the page to the EventBus. setTitle posts a parsed title model
 * and regEvent posts a GlobalEventModel, and subscribers for those types apply them. Neither
 * handler answers the JS callback.
 */
package com.jw.iworker.hybrid.action.common;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.hybrid.action.AutoExeMethodHybridAction;
import com.jw.iworker.hybrid.param.GlobalEventModel;
import com.jw.iworker.hybrid.param.title.BaseTitleParam;
import com.jw.iworker.hybrid.parse.TitleParamParse;

import org.greenrobot.eventbus.EventBus;

public class DocumentHybridAction extends AutoExeMethodHybridAction {

    /**
     * 设置导航条,包括右侧custom_button按钮的设置
     * @param webView
     * @param strParam
     * @param callback
     */
    private void setTitle(WebView webView, String strParam, String callback){
        BaseTitleParam titleParam = TitleParamParse.parse(strParam);
        EventBus.getDefault().post(titleParam);
    }

    public void regEvent(WebView webView, String strParam, String callback){
        try {
            // Malformed JSON is caught and printed, so nothing is posted.
            GlobalEventModel eventModel = JSON.parseObject(strParam,GlobalEventModel.class);
            EventBus.getDefault().post(eventModel);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
