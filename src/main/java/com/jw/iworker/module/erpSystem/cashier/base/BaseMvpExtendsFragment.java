/*
 * Fragment version of the shared loading dialog, exposed through ILoadViewInterface. The dialog is
 * created only while the fragment is attached, given a fixed width, reused on later calls, and
 * posts EVENT_CODE_SET_VIRTUAL_KEY on the default EventBus each time it is dismissed. onStop hides
 * it so it does not stay up after the fragment stops.
 */
package com.jw.iworker.module.erpSystem.cashier.base;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.module.base.BaseMvpFragment;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMvpExtendsFragment<P extends BasePresenter> extends BaseMvpFragment<P> implements ILoadViewInterface {
    /**
     * Protected, so subclasses can set it directly; the two-argument showLoadDialog also
     * overwrites it before showing.
     */
    protected boolean isAllowDialogCancel = true;
    private MaterialDialog loadDialog; // 加载提示框

    @Override
    public void showLoadDialog(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "数据加载中...";
        }
        // When no dialog exists yet and the fragment is not added, neither branch runs and the
        // call does nothing.
        if (loadDialog == null && isAdded()) {
            loadDialog = PromptManager.showMaterialLoadView(getActivity(), "提示", content);
            // 修改dialog宽度
            Window window = loadDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 260 dp is converted to pixels for the width, and the height wraps the content.
            params.width = ViewUtils.dip2px(260);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));
                }
            });
        } else if (loadDialog != null) {
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setContent(content);
            // Unlike the activity version, the reused dialog is not dismissed first, so a dialog
            // that is already visible just takes the new text.
            if (isAdded()) {
                loadDialog.show();
            }
        }
    }

    @Override
    public void showLoadDialog(String content, boolean isCanClose) {
        isAllowDialogCancel = isCanClose;
        showLoadDialog(content);
    }

    @Override
    public void hideLoadDialog() {
        // Requiring isAdded means a detached fragment leaves its dialog as it is.
        if (loadDialog != null && loadDialog.isShowing() && isAdded()) {
            try {
                loadDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog each time the fragment stops; a later showLoadDialog reuses the same
        // instance.
        hideLoadDialog();
    }
}
