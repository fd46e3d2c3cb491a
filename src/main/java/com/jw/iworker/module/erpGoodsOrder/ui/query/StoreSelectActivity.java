/*
 * Hosts a StoreSelectFragment in main_container_fl and hands it return mode plus the REQUEST_URL
 * extra from the launching intent. When a store is chosen, it sends the store back to the caller
 * as "stores_model" with RESULT_OK and closes.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;

public class StoreSelectActivity extends BaseActivity {
	private FrameLayout mMainContentContainer;
	private FragmentManager fragmentManager;
	public static final int STORE_SELECT_BACK = 197;
	public static final int STOCK_SPACE_SELECT_BACK = 198;
	public static final String REQUEST_URL = "request_url";
	@Override
	protected void initView() {
		setLeftDefault();
		setText("门店选择");
		mMainContentContainer = (FrameLayout) findViewById(R.id.main_container_fl);
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		StoreSelectFragment mStoreSelectFragment = new StoreSelectFragment();
		// Arguments are set before the transaction adds the fragment, so they are in place when it
		// starts.
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_return_data_and_finish",true);
		bundle.putString(REQUEST_URL,getIntent().getStringExtra(REQUEST_URL));
		mStoreSelectFragment.setArguments(bundle);
		mStoreSelectFragment.setStoreSelectListener(new StoreSelectFragment.StoreSelectListener() {
			@Override
			public void onSelectedStore(ErpUserInfoStoresModel store) {
				Intent intent = new Intent();
				intent.putExtra(
						"stores_model", store);
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void onRequestStore(boolean isFinish) {

			}
		});
		// Uses the same container id that initView looks up.
		fragmentTransaction.add(R.id.main_container_fl, mStoreSelectFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected int getActivityTag() {
		return R.integer.StoreSelectActivity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_base_simple;
	}
}
