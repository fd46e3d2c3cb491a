/*
 * Shows a centred popup of one member's records, swapping a single container between five list
 * fragments, one per radio button id. initData reads the member id and member bean from intent
 * extras and checks them. They are then passed as arguments to each fragment the first time it is
 * built, and each fragment is kept in a field and reused on later tab switches. mCurFragment
 * tracks the visible fragment so onResume can refresh the sales or reservation list. Closing
 * returns result 153 with an is_refresh flag to the caller.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierMemberDetailChargeFragment;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierReserveRefundListFragment;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierStoreReserveBillListFragment;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierStoreSalesBillListFragment;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.CashierMemberRefundRechargeFragment;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * 会员消费点单记录
 */

public class CashierMemberRelationBillListActivity extends BasePopupStyleActivity implements RadioGroup.OnCheckedChangeListener{

    private RadioGroup mRgTitleContainer;
    private FrameLayout mRlMainContainer;
    private RadioButton mRbSales;

    private long memberId;
    private CashierMemberBean memberBean;

    private CashierMemberDetailChargeFragment detailChargeFragment;
    private Fragment mCurFragment;
    private CashierStoreSalesBillListFragment salesBillListFragment;
    private CashierStoreReserveBillListFragment reserveBillListFragment;
    private CashierReserveRefundListFragment reserveRefundListFragment;
    private CashierMemberRefundRechargeFragment memberRefundRechargeFragment;

    @Override
    protected int getActivityTag() {
        return R.integer.CashierMemberRelationBillListActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before calling super.onCreate, so the value is already in place while the base class
        // runs its creation steps.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Overrides the persistable variant without calling super, so nothing is saved through this
     * overload.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    protected View getContentView() {
        // The popup is 690dp wide, converted to pixels, and its height wraps the inflated content.
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690), ViewGroup.LayoutParams.WRAP_CONTENT);
        View mRootView = View.inflate(this, R.layout.act_cashier_member_relation_consume_list,null);
        mRgTitleContainer = mRootView.findViewById(R.id.act_cashier_member_relation_list_title_rg);
        mRlMainContainer = mRootView.findViewById(R.id.act_cashier_member_relation_list_container);
        mRbSales = mRootView.findViewById(R.id.act_cashier_member_relation_list_sales_rb);
        // The button is checked before the listener is attached on the next line, so this does not
        // fire onCheckedChanged; initData attaches the first fragment instead.
        mRbSales.setChecked(true);
        mRgTitleContainer.setOnCheckedChangeListener(this);
        return mRootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // 0 is the default when the extra is absent and is treated as missing by the check
            // below.
            memberId = intent.getLongExtra("intent_key_for_member_id", 0);
            memberBean = (CashierMemberBean) intent.getSerializableExtra("intent_key_for_cashier_member");
        }

        // finish() does not return from this method, so an explicit return skips setting up the
        // sales tab below.
        if (memberId == 0 || memberBean == null) {
            ToastUtils.showLong("会员信息异常，请重试");
            finish();
            return;
        }

        // Called directly because the sales button was checked before the listener was registered,
        // so no change event would otherwise show the first tab.
        onCheckedChanged(mRgTitleContainer, R.id.act_cashier_member_relation_list_sales_rb);
    }

    @Override
    protected String getPopupTitle() {
        return "会员消费详情";
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A new bundle is built on every call but only attached to a fragment the first time that
        // fragment is created; reused fragments keep their original arguments.
        Bundle bundle = new Bundle();
        bundle.putLong("intent_key_for_member_id", memberId);
        bundle.putSerializable("intent_key_for_cashier_member", memberBean);
        // An id with no matching case begins this transaction but never commits it, so the
        // container stays unchanged.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.act_cashier_member_relation_list_sales_rb:
                if (salesBillListFragment == null) {
                    salesBillListFragment = new CashierStoreSalesBillListFragment();
                    salesBillListFragment.setArguments(bundle);
                }
                // replace removes whatever fragment is in the container, and commit queues the
                // change rather than running it at once.
                fragmentTransaction.replace(R.id.act_cashier_member_relation_list_container, salesBillListFragment).commit();
                // Recorded so onResume knows which list is on screen.
                mCurFragment = salesBillListFragment;
                break;
            case R.id.act_cashier_member_relation_list_recharge_rb:
                if (detailChargeFragment == null) {
                    detailChargeFragment = new CashierMemberDetailChargeFragment();
                    detailChargeFragment.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.act_cashier_member_relation_list_container, detailChargeFragment).commit();
                mCurFragment = detailChargeFragment;
                break;
            case R.id.act_cashier_member_relation_list_refund_rb:
                if (memberRefundRechargeFragment == null) {
                    memberRefundRechargeFragment = new CashierMemberRefundRechargeFragment();
                    memberRefundRechargeFragment.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.act_cashier_member_relation_list_container, memberRefundRechargeFragment).commit();
                mCurFragment = memberRefundRechargeFragment;
                break;
            case R.id.act_cashier_member_relation_list_reserve_rb:
                if (reserveBillListFragment == null) {
                    reserveBillListFragment = new CashierStoreReserveBillListFragment();
                    reserveBillListFragment.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.act_cashier_member_relation_list_container, reserveBillListFragment).commit();
                mCurFragment = reserveBillListFragment;
                break;
            case R.id.act_cashier_member_relation_list_reserve_refund_rb:
                if (reserveRefundListFragment == null) {
                    reserveRefundListFragment = new CashierReserveRefundListFragment();
                    reserveRefundListFragment.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.act_cashier_member_relation_list_container, reserveRefundListFragment).commit();
                mCurFragment = reserveRefundListFragment;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the sales and reservation list fragments are refreshed on resume; the other tabs
        // keep their loaded data.
        if (mCurFragment != null) {
            if (mCurFragment instanceof CashierStoreSalesBillListFragment) {
                ((CashierStoreSalesBillListFragment)mCurFragment).refreshOrder();
            } else if (mCurFragment instanceof CashierStoreReserveBillListFragment) {
                ((CashierStoreReserveBillListFragment)mCurFragment).refreshOrder();
            }
        }
    }

    @Override
    protected void finishPopActivity() {
        Intent intent = new Intent();
        intent.putExtra("is_refresh", true);
        // Result code 153 with is_refresh=true is delivered to the caller's onActivityResult
        // before the base popup close runs.
        setResult(153, intent);
        super.finishPopActivity();
    }
}
