package com.jw.iworker.cordova.plugins.page;

import org.apache.cordova.libsSource.CallbackContext;
import org.apache.cordova.libsSource.CordovaArgs;
import org.apache.cordova.libsSource.CordovaPlugin;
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
