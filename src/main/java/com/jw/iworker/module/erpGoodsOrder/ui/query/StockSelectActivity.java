/*
 * Hosts a stock selection fragment and returns the stock the user picks to the caller. initData
 * reads an optional preset stock list from the intent and passes it on through the fragment's
 * arguments, with a flag telling the fragment to return data. When the fragment reports a
 * selection, the stock goes back under "stock_model" with RESULT_OK and the activity closes;
 * ErpWarehouseQueryActivity reads that same key.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;

import java.io.Serializable;
import java.util.List;

public class StockSelectActivity extends BaseActivity {
    public static final int STOCK_SELECT_BACK = 184;

    private FrameLayout mMainContentContainer;

    private FragmentManager fragmentManager;

    /**
     * When true, the fragment is given the list below instead of loading its own.
     */
    private boolean isPutStockListFlag;
    private List<ErpStockInfoModel> mErpStockList;

    @Override
    protected int getActivityTag() {
        return R.integer.StockSelectActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_base_simple;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText("仓库选择");
        mMainContentContainer = (FrameLayout) findViewById(R.id.main_container_fl);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isPutStockListFlag = intent.getBooleanExtra("intent_is_put_stock_list_flag", false);
            if (isPutStockListFlag) {
                // The list is read only when the flag is set; otherwise it stays null and is not
                // passed on.
                mErpStockList = (List<ErpStockInfoModel>) intent.getSerializableExtra("store_stock_list");
            }
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        StockSelectFragment stockSelectFragment = new StockSelectFragment();
        Bundle bundle = new Bundle();
        // Always set, so the fragment reports a selection rather than handling it itself.
        bundle.putBoolean("is_return_data_and_finish", true);
        if (isPutStockListFlag) {
            bundle.putBoolean("intent_is_put_stock_list_flag", true);
            // The cast holds because the list came from getSerializableExtra, and a null list is
            // passed through as null.
            bundle.putSerializable("store_stock_list", (Serializable) mErpStockList);
        }
        stockSelectFragment.setArguments(bundle);
        stockSelectFragment.setStockSelectListener(new StockSelectFragment.StockSelectListener() {
            @Override
            public void onSelectedStock(ErpStockInfoModel selectModel) {
                Intent intent = new Intent();
                // The result is keyed "stock_model", matching the key the query screen reads.
                intent.putExtra("stock_model", selectModel);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onRequestStock(boolean isSelf) {

            }
        });
        transaction.add(R.id.main_container_fl, stockSelectFragment);
        transaction.commit();
    }
}
