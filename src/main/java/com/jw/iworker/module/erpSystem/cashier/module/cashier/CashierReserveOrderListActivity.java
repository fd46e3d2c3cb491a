/*
 * A popup host screen for the store's presale order list. getContentView creates an empty
 * FrameLayout with a runtime-generated id, and initData places a
 * CashierStoreReserveBillListFragment into that container. initData depends on
 * mainContainerViewId, which is assigned only in getContentView. Each time the screen resumes, the
 * fragment is told to refresh, so the list reloads after returning from a screen opened from it.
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

public class CashierReserveOrderListActivity extends BasePopupStyleActivity {
    private CashierStoreReserveBillListFragment reserveBillListFragment;
    /**
     * This holds the id generated in getContentView for the fragment container. It stays 0 until
     * that method runs.
     */
    private int mainContainerViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isHideVirtualKey = false;

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // An existing fragment instance is reused, and a new one is created only when none is held
        // yet.
        if (null == reserveBillListFragment) {
            reserveBillListFragment = new CashierStoreReserveBillListFragment();
        }

        // replace swaps out whatever fragment the container held, so running this again leaves a
        // single list fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(mainContainerViewId, reserveBillListFragment)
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
        // The popup is centered. The content is a bare container whose id is generated at runtime
        // rather than taken from a layout.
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
        //当列表刷新
        if (null != reserveBillListFragment) {
            // The null check skips the refresh when no fragment has been created yet.
            reserveBillListFragment.refreshOrder();
        }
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
        return R.integer.CashierReserveOrderListActivity;
    }


    @Override
    protected String getPopupTitle() {
        return "预售单";
    }
}
