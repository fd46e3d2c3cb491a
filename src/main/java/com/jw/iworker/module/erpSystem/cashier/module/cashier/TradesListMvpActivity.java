/*
 * Popup that hosts a CashierStoreSalesBillListFragment inside a FrameLayout whose id is generated
 * at runtime. initData creates the fragment once, passes on a source bill number from the
 * launching intent as a fragment argument when one is present, and puts the fragment into that
 * container. Each onResume then asks the fragment to refresh its orders.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.util.ViewUtils;

public class TradesListMvpActivity extends BasePopupStyleActivity {
    private CashierStoreSalesBillListFragment salesBillListFragment;
    private int mainContainerViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the base class already sees the new value while it
        // creates the activity.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TradesListMvpActivity;
    }

    @Override
    protected String getPopupTitle() {
        return "交易查询";
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        FrameLayout mainContainerLo = new FrameLayout(this);
        // The generated id is the container target for the fragment transaction in initData, so
        // getContentView must run before initData.
        mainContainerViewId = ViewUtils.generateViewId();
        mainContainerLo.setId(mainContainerViewId);
        return mainContainerLo;
    }

    @Override
    protected void initData() {
        if (null == salesBillListFragment) {
            salesBillListFragment = new CashierStoreSalesBillListFragment();
        }

        String sourBillNo = getIntent().getStringExtra("intent_key_for_source_bill_no");
        // When the extra is missing or empty, no arguments are set and the fragment opens without
        // a source bill number.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_key_for_source_bill_no"))) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_for_source_bill_no", sourBillNo);
            salesBillListFragment.setArguments(bundle);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(mainContainerViewId, salesBillListFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshOrder is called only once initData has created the fragment.
        if (null != salesBillListFragment) {
            salesBillListFragment.refreshOrder();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
