/*
 * Shows the cashier exit choices as a full-screen overlay. Checkout exit hands off to the daily
 * reconciliation screen with its finish-and-exit extra set to true. Quick exit logs the cashier
 * out through LoginOutHelper and clears the activity stack. Cancel, or a tap on the parent
 * container, just closes this screen.
 */
package com.jw.iworker.module.erpSystem.cashier.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.util.ViewUtils;

public class CashierExitActivity extends BaseActivity implements View.OnClickListener {
    private CashierColorButton mBtnCheckoutExit;
    private CashierColorButton mBtnQuickExit;
    private CashierColorButton mBtnCancel;
    private View rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title removal and full-screen flags are applied before super.onCreate, because
        // Android requires requestWindowFeature before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewUtils.hideVirtualKeyArea(getWindow());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierExitActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_cashier_exit;
    }

    @Override
    protected void initView() {
        rootView = findViewById(R.id.cashier_exit_parent_container);
        mBtnCheckoutExit = (CashierColorButton) findViewById(R.id.cashier_checkout_exit_btn);
        mBtnQuickExit = (CashierColorButton) findViewById(R.id.cashier_quick_exit_btn);
        mBtnCancel = (CashierColorButton) findViewById(R.id.cashier_action_cancel_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // A tap on the parent container that no button consumes closes the overlay.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnCheckoutExit.setOnClickListener(this);
        mBtnQuickExit.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cashier_checkout_exit_btn:
                Intent intent = new Intent(this,CashierCheckMvpActivity.class);
                // true marks that the check screen was reached through exit; this screen then
                // finishes so it is not left underneath.
                intent.putExtra(CashierCheckMvpActivity.IS_CHECK_FINISH_EXIT,true);
                startActivity(intent);
                finish();
                break;
            case R.id.cashier_quick_exit_btn:
                quickExit();
                break;
            case R.id.cashier_action_cancel_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void quickExit(){
        // Logs out using the inherited activity reference, then clears the shared ActivityStack.
        LoginOutHelper.cashierExit(activity);
        ActivityStack.getActivityStack().clear();
    }


}
