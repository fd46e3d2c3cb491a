/*
 * A popup host screen for the presale refund list of one source bill. initData copies the source
 * bill number from the launching intent into the arguments of a new
 * CashierReserveRefundListFragment. It then places that fragment into a FrameLayout whose id is
 * generated in getContentView. Unlike the order list host, it does not refresh the fragment on
 * resume.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.util.ViewUtils;

public class CashierReserveRefundListActivity extends BasePopupStyleActivity {
    private CashierReserveRefundListFragment reserveRefundListFragment;
    private int mainContainerViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isHideVirtualKey = false;

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // This is null when the launching intent has no such extra, and null is then passed on in
        // the bundle unchanged.
        String source_bill_no = getIntent().getStringExtra("intent_key_for_source_bill_no");
        Bundle data = new Bundle();
        data.putString("intent_key_for_source_bill_no", source_bill_no);

        // Arguments are attached only when the fragment is first created. A fragment that already
        // exists keeps the bill number it was first given.
        if (null == reserveRefundListFragment) {
            reserveRefundListFragment = new CashierReserveRefundListFragment();
            reserveRefundListFragment.setArguments(data);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(mainContainerViewId, reserveRefundListFragment)
                .commit();
    }

    /**
     * 事件初始化,需要子activity重写
     */
    @Override
    protected void initEvent() {

    }

    /**
     * 添加页面内容，供子activity实现
     *
     * @return :
     */
    @Override
    protected View getContentView() {
        // The popup is centered, and the container's id is generated at runtime and kept for
        // initData's fragment transaction.
        setPopupGravity(Gravity.CENTER);
        FrameLayout frameLayout = new FrameLayout(this);
        mainContainerViewId = ViewUtils.generateViewId();
        frameLayout.setId(mainContainerViewId);

        return frameLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存状态
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 允许点击外部关闭popup
     *
     * @return true可以关闭popup, false, 不允许点击外部后关闭
     */
    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }


    /**
     * 获取activity的别名
     *
     * @return 别名
     */
    @Override
    protected int getActivityTag() {
        // This returns the same tag resource that CashierReserveOrderListActivity uses.
        return R.integer.CashierReserveOrderListActivity;
    }


    @Override
    protected String getPopupTitle() {
        return "预售退款单";
    }
}
