/*
 * Shows a loading dialog when a page in the web view first starts, and dismisses it when any page
 * finishes or the plugin is destroyed.
 */
package com.jw.iworker.cordova.plugins.loading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.util.PromptManager;

import org.apache.cordova.CordovaPlugin;

public class CordovaLoadingHandle extends CordovaPlugin {
    /**
     * This is cleared after the first show, so later page loads never bring the dialog back, even
     * after it has been dismissed.
     */
    private boolean isFirstShowDialog = true;
    private MaterialDialog materialLoadView;

    @Override
    public Object onMessage(String id, Object data) {
        if ("onPageStarted".equals(id)) {
            if (materialLoadView == null && isFirstShowDialog) {
                materialLoadView = PromptManager.showMaterialLoadView(cordova.getActivity(), "拼命加载中...", true);
                isFirstShowDialog = false;
            }
        } else if ("onPageFinished".equals(id)) {
            dismissDialog();
        }

        // Every message is still passed on to the base class, handled or not.
        return super.onMessage(id, data);
    }

    private void dismissDialog() {
        if (materialLoadView != null && materialLoadView.isShowing()) {
            materialLoadView.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
