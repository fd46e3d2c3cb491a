/*
 * Its only action, "finish" (matched exactly, with case), closes the hosting activity and sends no
 * callback. Other actions fall through to CordovaPlugin.execute.
 */
package com.jw.iworker.cordova.plugins.page;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class PagePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        if("finish".equals(action)){
            cordova.getActivity().finish();
            return true;
        }

        return super.execute(action, args, callbackContext);
    }

}
