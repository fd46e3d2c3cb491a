/*
 * Dispatches a bridge call by reflection to a method of this same object whose name is the called
 * method, and reports failures back to the page as code 404 callbacks.
 */
package com.jw.iworker.hybrid.action;

import android.text.TextUtils;
import android.webkit.WebView;

import com.jw.iworker.hybrid.action.common.BaseHybridAction;
import com.jw.iworker.hybrid.core.HybridCallbackAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class AutoExeMethodHybridAction extends BaseHybridAction{
    @Override
    public void onAction(WebView view, String method, String params, String callback) {
        // An empty method name gets an immediate 404 callback instead of a lookup.
        if(TextUtils.isEmpty(method)){
            HybridCallbackAction.jsCallbackAction(view,callback,404,"Can not find the ("+method+") method ");
            return;
        }
        // If no method is found, nothing runs and no callback is sent.
        Method action = getMethodObjForSelf(method);
        if(action!=null){
            try {
                // Target methods take (WebView, String params, String callback); non-empty params
                // are URL-decoded first, while null or empty params are passed as they are.
                action.invoke(this,view,!TextUtils.isEmpty(params)?URLDecoder.decode(params):params,callback);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                HybridCallbackAction.jsCallbackAction(view,callback,404,"Can not access the ("+method+") method ");
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                HybridCallbackAction.jsCallbackAction(view,callback,404,"Failed to run the ("+method+") method ");
            }
        }
    }

}
