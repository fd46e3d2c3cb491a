/*
 * Shows a tab screen with a stock list on page 0 and a store list on page 1. Each page's fragment
 * reports when its request has finished, and once both have reported, setDataToUi may move the
 * user straight on: to the own or only store, to the only stock, or to a no-permission image. The
 * store fragment runs in return-only mode, so a tapped store comes back here. A store with exactly
 * one stock skips the picker; otherwise StockSelectActivity is opened for a result, and that
 * result is forwarded to the fragment, which opens ErpStoreQueryActivity. Tapping the title
 * toggles a popup whose second entry switches to the product inventory screen.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseTabActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.NewTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择仓库的列表界面
 */
public class StoreroomsActivity extends BaseTabActivity implements ViewPager.OnPageChangeListener {

    private ListPopWindow mSelectListPopWindow;
    private View mTitleContainer;
    private StoreSelectFragment storeSelectFragment;
    /**
     * This is the last store tapped in the store fragment, and it is given back to the fragment
     * before a stock result is forwarded.
     */
    private ErpUserInfoStoresModel curSelectStore;
    /**
     * Both flags are set by the fragments' callbacks. setDataToUi does nothing until both are
     * true.
     */
    private boolean isRequestStore = false;
    private boolean isRequestStock = false;

    @Override
    protected void initView() {
        super.initView();
        // The loading image stays visible until setDataToUi hides it once both requests have
        // finished.
        setImageView(R.mipmap.list_status_loading, true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The popup is built on the first click, because the title's measured height is needed for
        // the offset.
        setText(getString(getMiddleTitleText()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow();
                if (!mSelectListPopWindow.isShowing()) {
                    mSelectListPopWindow.showAsDropDown(mTitleContainer);
                } else {
                    mSelectListPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * The popup is created only once. Its vertical offset is the title's measured height plus the
     * status bar height. Index 1 opens product inventory and closes this screen, while index 0 is
     * this screen's own title and does nothing.
     */
    private void initPopWindow() {
        if (mSelectListPopWindow == null) {
            mTitleContainer = findViewById(R.id.title);
            String[] mData = new String[]{getString(R.string.choose_warehouse_inventory),
                    getString(R.string.choose_product_inventory)};
            mSelectListPopWindow = new ListPopWindow(StoreroomsActivity.this,
                    mData, 0, mTitleContainer.getMeasuredHeight() + DeviceUtils.getStatusBarHeight(StoreroomsActivity.this));
            mSelectListPopWindow.setOnPopWindowClickListener(new ListPopWindow.OnClickListener() {
                @Override
                public void onSubmit(int index) {
                    if (index == 1) {
                        Intent intent = new Intent(StoreroomsActivity.this, ErpProductInventorySelectActivity.class);
                        intent.putExtra("erp_type_title", ErpTitleComapnyTypeUtils.getStrByCompanyType());
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * This runs on each fragment callback, so it can run again if a fragment reports a second
     * time. When both lists have rows, it only hides the loading image and leaves the user on the
     * tabs. Null lists count as empty.
     */
    private void setDataToUi() {
        if (!isRequestStore || !isRequestStock) {
            return;
        }
        List<ErpUserInfoStoresModel> mStoreArrayList = null;
        List<ErpStockInfoModel> mStockArrayList = null;
        for (BaseAllFragment baseAllFragment : mViewPagerFragments) {
            if (baseAllFragment instanceof StoreSelectFragment) {
                StoreSelectFragment storeSelectFragment = (StoreSelectFragment) baseAllFragment;
                mStoreArrayList = storeSelectFragment.getmErpStoreList();
            } else if (baseAllFragment instanceof StockSelectFragment) {
                StockSelectFragment stockSelectFragment = (StockSelectFragment) baseAllFragment;
                mStockArrayList = stockSelectFragment.getmErpStockList();
            }
        }

        setImageViewGone();
        //1.如果仓库和门店都有，停留在列表
        //2.如果门店有，仓库没有，切到门店栏；用户有自己门店则进去自己门店，否则可查看的门店只有一个的话直接进去该门店
        //3.如果仓库有，门店没有，仓库只有一个的话直接到仓库
        //4.仓库和门店都没有的，显示无权限

        if (!CollectionUtils.isNotEmpty(mStoreArrayList) || !CollectionUtils.isNotEmpty(mStockArrayList)) {
            if (CollectionUtils.isNotEmpty(mStoreArrayList)) {
                int size = mStoreArrayList.size();
                // Page 1 is the store tab, because getFragments adds the stock fragment first.
                mViewPager.setCurrentItem(1);
                // An own store wins over the single-store rule. For example, three viewable stores
                // plus an own store still open the own store.
                if (storeSelectFragment.hasMyStore()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ErpStoreQueryActivity.class);
                    intent.putExtra(StoreSelectFragment.INTENT_STORE_MODEL, (Serializable) storeSelectFragment.getMyStore().get(0));
                    intent.putExtra(ErpStoreQueryActivity.CAN_SEE_DETAIL, true);
                    startActivity(intent);
                } else if (size == 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ErpStoreQueryActivity.class);
                    intent.putExtra(StoreSelectFragment.INTENT_STORE_MODEL, mStoreArrayList.get(0));
                    intent.putExtra(ErpStoreQueryActivity.CAN_SEE_DETAIL, true);
                    startActivity(intent);
                }
            } else if (CollectionUtils.isNotEmpty(mStockArrayList)) {
                int size = mStockArrayList.size();
                // With two or more stocks and no stores, the user stays on the stock tab.
                if (size == 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ErpWarehouseQueryActivity.class);
                    intent.putExtra("stock_model", mStockArrayList.get(0));
                    startActivity(intent);
                }
            } else {
                // With neither stores nor stocks, the permission image is shown on the loading
                // layout and its loading text is hidden.
                imageViewPermission.setImageResource(R.mipmap.erp_have_not_promiss);
                imageViewPermission.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.VISIBLE);
                layoutLoading.findViewById(R.id.load_text).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getMiddleTitleText() {
        return R.string.choose_warehouse_inventory;
    }

    /**
     * The order of the titles must match the order of the fragments in getFragments.
     */
    @Override
    protected List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("普通仓库");
        titles.add("门店仓库");
        return titles;
    }

    @Override
    protected void initTabLayout(NewTabLayout layout) {

        layout.setTabGravity(0);
        layout.setTabMode(1);
        layout.setTabTextColors(getResources().getColor(R.color.homepage_new_text_color),
                getResources().getColor(R.color.colorPrimary));
        layout.setBackgroundColor(Color.WHITE);
        layout.setDividerLine(true);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * The stock fragment must stay at index 0 and the store fragment at index 1, because
     * setDataToUi switches to page 1 for stores.
     */
    @Override
    protected List<BaseAllFragment> getFragments() {
        List<BaseAllFragment> fragments = new ArrayList<>();
        StockSelectFragment stockSelectFragment = new StockSelectFragment();
        stockSelectFragment.setIsRequestStockListener(new StockSelectFragment.IsRequestStockListener() {
            @Override
            public void onRequestStock(boolean isRequest) {
                setIsRequestStock(isRequest);
            }
        });
        fragments.add(stockSelectFragment);

        storeSelectFragment = new StoreSelectFragment();
        Bundle args = new Bundle();
        // Return-only mode makes a tap call onSelectedStore here instead of opening the query
        // screen inside the fragment.
        args.putBoolean(StoreSelectFragment.IS_RETURN_DATA_AND_FINISH, true);
        storeSelectFragment.setArguments(args);
        storeSelectFragment.setStoreSelectListener(new StoreSelectFragment.StoreSelectListener() {
            @Override
            public void onRequestStore(boolean isRequest) {
                setIsRequestStore(isRequest);
            }

            @Override
            public void onSelectedStore(ErpUserInfoStoresModel store) {
                if (store != null) {
                    curSelectStore = store;
                    // With exactly one stock, the picker is skipped and its result is imitated by
                    // calling the fragment's onActivityResult directly. With a null or empty stock
                    // list, or two or more stocks, StockSelectActivity is opened with that list.
                    if (CollectionUtils.isNotEmpty(curSelectStore.getStock_list()) && curSelectStore.getStock_list().size() == 1) {
                        storeSelectFragment.setCurSelectStore(curSelectStore);
                        Intent intent = new Intent();
                        intent.putExtra("stock_model", (Serializable) curSelectStore.getStock_list().get(0));
                        storeSelectFragment.onActivityResult(StockSelectActivity.STOCK_SELECT_BACK, 0, intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(StoreroomsActivity.this, StockSelectActivity.class);
                        intent.putExtra("intent_is_put_stock_list_flag", true);
                        intent.putExtra("store_stock_list", (Serializable) store.getStock_list());
                        startActivityForResult(intent, StockSelectActivity.STOCK_SELECT_BACK);
                    }
                }
            }
        });
        fragments.add(storeSelectFragment);
        return fragments;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.StoreroomsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
    }

    /**
     * Each setter reruns setDataToUi, so whichever callback arrives second triggers the decision.
     */
    public void setIsRequestStock(boolean isRequest) {
        isRequestStock = isRequest;
        setDataToUi();
    }

    public void setIsRequestStore(boolean isRequest) {
        isRequestStore = isRequest;
        setDataToUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result comes back to this activity, not to the fragment, so it is handed on
        // together with the store it belongs to.
        if (requestCode == StockSelectActivity.STOCK_SELECT_BACK && data != null && storeSelectFragment != null) {
            storeSelectFragment.setCurSelectStore(curSelectStore);
            storeSelectFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup that is still showing is dismissed as the activity goes away.
        if (mSelectListPopWindow != null && mSelectListPopWindow.isShowing()) {
            mSelectListPopWindow.dismiss();
            mSelectListPopWindow = null;
        }
    }
}
