package com.jw.iworker.module.ShopSales.pay;

import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.base.BaseMvpExtendedActivity;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.util.PromptManager;

/**
 * Base of the sale and pay screens that submit a bill which the server may refuse because goods
 * would fall below their stock warning line: the screen shows the server's message and, when the
 * cashier goes on anyway, skipInventoryWarnAction submits again with the warning skipped
 * (isSkipInventoryWarn, sent as is_check). The loading dialog comes from BaseMvpExtendedActivity;
 * these screens have no presenter.
 */
public abstract class SalesPayInventoryWarnActivity extends BaseMvpExtendedActivity {

    protected boolean isSkipInventoryWarn;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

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
