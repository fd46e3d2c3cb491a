/*
 * Shared base for Cordova plugins. It builds the JSON reply objects sent back to JavaScript
 * through a callback. It also offers two helpers: one runs work on the Cordova thread pool and the
 * other posts work to the activity's UI thread, so subclasses can do slow work off the main thread
 * and reply from it.
 */
package com.jw.iworker.cordova.plugins;

import android.text.TextUtils;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCordovaPlugin extends CordovaPlugin {

    /**
     * Result codes placed in the "ret" field are -1 for failure and 0 for success; the text goes
     * with success replies that carry no other data.
     */
    protected static int RESPOSE_ERROR_CODE = -1;
    protected static int RESPOSE_SUCCESSED_CODE = 0;
    protected static String RESPOSE_SUCCESSED_TEXT = "SUCCESSED";

    /**
     * The error reply always carries both fields, e.g. code -1 and msg "key is not be null" give
     * {"ret":-1,"msg":"key is not be null"}; a JSONException is only printed and the object is
     * returned as filled so far.
     */
    protected JSONObject generateErrorCallBackObj(int code,String msg){
        JSONObject result = new JSONObject();
        try {
            result.put("ret",code);
            result.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Adds msg and data only when present, so a null or empty msg and a null data simply leave
     * those keys out.
     */
    protected JSONObject generateCallBackObj(int code,String msg,JSONObject data){
        JSONObject result = new JSONObject();
        try {
            result.put("ret",code);
            if (!TextUtils.isEmpty(msg))
                result.put("msg",msg);
            if (data != null)
                result.put("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Puts data as a plain string, not parsed JSON: code 0 with "SUCCESSED" gives
     * {"ret":0,"data":"SUCCESSED"}, and an empty string yields just {"ret":0}.
     */
    protected JSONObject generateCallBackObj(int code,String data){
        JSONObject result = new JSONObject();
        try {
            result.put("ret",code);
            if (!TextUtils.isEmpty(data))
                result.put("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hands the task to Cordova's shared pool and returns before the task runs.
     */
    protected void threadPoolExecute(Runnable runnable){
        cordova.getThreadPool().execute(runnable);
    }
    /**
     * Posts the task to the UI thread of the hosting activity; the KV handlers send their success
     * callbacks to JavaScript from here.
     */
    protected void mainThreadExecute(Runnable runnable){
        cordova.getActivity().runOnUiThread(runnable);
    }
}
