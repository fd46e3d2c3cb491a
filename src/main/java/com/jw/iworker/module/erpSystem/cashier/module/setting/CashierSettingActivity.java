/*
 * Full-screen settings screen in which a radio group chooses which settings fragment fills a
 * single container. Every selection goes through checkedAction, which maps the checked radio id to
 * a newly constructed fragment and swaps it in with repalceFragment. Fragments are not cached, so
 * returning to a tab recreates its fragment. The steelyard tab is selected at startup, and
 * initData also fills the version label.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.module.setting.print.PrinterSettingFragment;
import com.jw.iworker.util.AppUtils;

/**
 * POS设备设置
 */

public class CashierSettingActivity extends BaseActivity {

    private FrameLayout mFragContainer;
    private TextView mTvTitle;
    private RadioGroup mRgSetContainer;
    private View mBtnClose;

    private RadioButton mRbSteelyardSet;
    private RadioButton mRbPrintSet;
    private RadioButton mRbPrintTicketSet;
    private RadioButton mRbOtherSet;
    private TextView mTvShowVersion;

    private FragmentManager fragmentManager;

    private Fragment mLastFragment;


    @Override
    protected int getActivityTag() {
        return R.integer.CashierSettingActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_cashier_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before the content view is added, so both window changes
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.popup_cashier_base_style_pop_title);
        mBtnClose = findViewById(R.id.popup_cashier_close_container);
        mRbSteelyardSet = findViewById(R.id.cashier_setting_steelyard_rb);
        mRbPrintSet = findViewById(R.id.cashier_setting_print_rb);
        mRbPrintTicketSet = findViewById(R.id.cashier_setting_print_ticket_rb);
        mRbOtherSet = findViewById(R.id.cashier_setting_other_rb);
        mFragContainer = findViewById(R.id.cashier_setting_frg_container);
        mRgSetContainer = findViewById(R.id.cashier_setting_rg);
        mTvShowVersion = findViewById(R.id.cashier_setting_show_version_tv);
        fragmentManager = getSupportFragmentManager();

        // check() plus an explicit checkedAction shows the steelyard fragment directly instead of
        // relying on the change listener, which is attached in initEvent.
        mRgSetContainer.check(R.id.cashier_setting_steelyard_rb);
        checkedAction(R.id.cashier_setting_steelyard_rb);

        mTvTitle.setText(R.string.act_title_text_setting);
    }

    @Override
    protected void initEvent() {
        mRgSetContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedAction(checkedId);
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // RadioGroup ignores check() for the id that is already checked, so this has an effect
        // only if another button was checked by then.
        mRgSetContainer.check(R.id.cashier_setting_steelyard_rb);
        // The label is the app name followed directly by the version name, with no separator.
        mTvShowVersion.setText(getString(R.string.app_name) + AppUtils.getVersionName(this.getApplicationContext()));
    }

    /**
     * Ids with no case leave the current fragment in place.
     */
    private void checkedAction(int checkedID) {
        switch (checkedID){
            case R.id.cashier_setting_store_rb:
                repalceFragment(new CashierStoreSettingFragment());
                break;
            case R.id.cashier_setting_device_rb:
                repalceFragment(new PosDeviceSettingFragment());
                break;
            case R.id.cashier_setting_other_rb:
                repalceFragment(new OtherSettingFragment());
                break;
            case R.id.cashier_setting_print_ticket_rb:
                repalceFragment(new PrintTicketSettingFragment());
                break;
            case R.id.cashier_setting_print_rb:
                repalceFragment(new PrinterSettingFragment());
                break;
            case R.id.cashier_setting_steelyard_rb:
                repalceFragment(new SteelyardSettingFragment());
                break;
        }
    }

    /**
     * Each call drops the previous fragment and adds the given new instance; commit queues the
     * transaction.
     */
    private void repalceFragment(Fragment fragment){
        fragmentManager.beginTransaction().replace(R.id.cashier_setting_frg_container, fragment).commit();
    }
}
