package com.jw.iworker.module.ShopSales.pay;

import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.scans.CaptureActivity;

/**
 * The scanning counterpart of SalesPayInventoryWarnActivity for the online (scan) pay screen: it
 * shows the server's stock warning and, when the cashier goes on anyway, calls
 * skipInventoryWarnAction to submit again with the warning skipped.
 */
public abstract class SalesOnlinePayInventoryWarnActivity extends CaptureActivity {

    protected boolean isSkipInventoryWarn;

    protected void showInventoryWarnDialog(String message) {
        PromptManager.showMessageWithBtnDialog(this, "", message, false, new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                skipInventoryWarnAction();
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * Submits again with the stock warning skipped.
     */
    protected abstract void skipInventoryWarnAction();
}
