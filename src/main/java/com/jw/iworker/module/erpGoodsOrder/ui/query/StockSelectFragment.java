/*
 * Shows a searchable, letter-indexed list of stock entries and reports the one the user taps. The
 * list comes either from a serialized list passed in the arguments or from a network request keyed
 * by the stored company id. That list goes through setData into the adapter, which does the
 * filtering. The load starts from whichever of setUserVisibleHint or initData runs first, with
 * isVisibleToU keeping initData from starting a second one. A tap goes first to
 * stockSelectListener; unless return mode is set, it then also opens ErpWarehouseQueryActivity.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpStockListAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockSelectFragment extends BaseAllFragment implements
		MySideBar.OnTouchingLetterChangedListener {
	public ListView mSotoreLv;
	private ErpStockListAdapter mErpStockListAdapter;
	public static final String IS_RETURN_DATA_AND_FINISH = "is_return_data_and_finish";
	public static final String INTENT_STOCK_MODEL = "stock_model";
	private ListStatusLayout mListStatusLayout;
	/**
	 * When true, a tap only notifies stockSelectListener; when false, it also opens
	 * ErpWarehouseQueryActivity with the tapped model.
	 */
	private boolean isReturnDataAndFinish;
	private List<ErpStockInfoModel> mErpStockList;
	private ErpStockInfoModel mSelectData;
	private EditText mSearchEt;
	/**
	 * Set once, when becoming visible starts the first load, so initData does not start another.
	 */
	private  boolean isVisibleToU = false;
	private LinearLayout layoutLoading;
	private ImageView mSearchClearIv;
	private MySideBar mySideBar;
	/**
	 * True when the list was passed in the arguments; loads then reuse it instead of calling the
	 * network.
	 */
	private boolean isPutStockListFlag;

	public List<ErpStockInfoModel> getmErpStockList() {
		return mErpStockList;
	}

	/**
	 * Loads only on the first visible hint, and only while no list exists yet, so a list passed in
	 * the arguments is never fetched again here.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToU) {
		super.setUserVisibleHint(isVisibleToU);
		if (isVisibleToU && mErpStockList == null && !this.isVisibleToU) {
			this.isVisibleToU = true;
			getErpBasicGetUserStockList();
		}
	}

	@Override
	public void setArguments(Bundle args) {
		// The flags are read before super stores the bundle; a passed list makes mErpStockList
		// non-null at once, which switches off the visible-hint load.
		if (args != null) {
			this.isReturnDataAndFinish = args.getBoolean(IS_RETURN_DATA_AND_FINISH, false);
			isPutStockListFlag =  args.getBoolean("intent_is_put_stock_list_flag", false);
			if(isPutStockListFlag){
				mErpStockList = (List<ErpStockInfoModel>) args.getSerializable("store_stock_list");
			}
		}
		super.setArguments(args);
	}

	private void getErpBasicGetUserStockList() {
		// A passed list goes straight to setData, which ignores it when null or empty.
		if(isPutStockListFlag){
			setData(mErpStockList);
			return;
		}
		// Missing preference falls back to company id 0.
		long companyId = (long) PreferencesUtils.getPreferenceValue(
				"iworker.company_id", 0l);
		Map<String, Object> params = new HashMap<>();
		params.put("company_id",companyId);
			NetworkLayerApi.getErpBasicGetUserStockList(params,
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray jsonArray) {
							// Each response replaces the list; an empty array leaves it empty and
							// the adapter untouched, so the empty status below is shown.
							mErpStockList = new ArrayList<ErpStockInfoModel>();
							if (jsonArray != null && jsonArray.size() > 0) {
								int length = jsonArray.size();
								for (int i = 0; i < length; i++) {
									JSONObject object = jsonArray
											.getJSONObject(i);
									ErpStockInfoModel erpStoreList = JSON.parseObject(
											object.toJSONString(),
											ErpStockInfoModel.class);
									// Entries that parse to null are dropped, so the list can be
									// shorter than the array.
									if (erpStoreList != null) {
										mErpStockList.add(erpStoreList);
									}
								}
								setData(mErpStockList);
							}
							setLayoutLoadingShow();
							// onRequestStock(true) is sent on success and failure alike, once the
							// request has finished.
							if (listener != null) {
								listener.onRequestStock(true);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// On failure mErpStockList keeps its earlier value; while it is still
							// null, no empty status is shown.
							setLayoutLoadingShow();
							if (listener != null) {
								listener.onRequestStock(true);
							}
							ToastUtils.showNetErrorToast();
						}
					});
	}

	@Override
	protected void initView(View rootView) {
		mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
		mSotoreLv = (ListView) findViewById(R.id.erp_store_list);
		mSearchEt = (EditText) findViewById(R.id.search_et);
		mySideBar = (MySideBar) findViewById(R.id.Invite_MySideBar);
		mSearchClearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
		mErpStockListAdapter = new ErpStockListAdapter(getActivity());
		mSotoreLv.setAdapter(mErpStockListAdapter);
		// Reload reruns the whole load, which for a passed list just sets that list again.
		mListStatusLayout
				.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
					@Override
					public void onReloadClick(View view) {
						getErpBasicGetUserStockList();
					}
				});
	}

	/**
	 * Only a loaded but empty list switches the status layout to status 1 with the empty text; a
	 * null list, meaning nothing loaded yet, leaves it alone.
	 */
	public void setLayoutLoadingShow() {
		if (mErpStockList != null && mErpStockList.size() == 0) {
			mListStatusLayout.setEmptyText("没有可供选择的仓库");
			mListStatusLayout.setStatus(1);
		}
	}

	@Override
	public void initData() {
		mSotoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against positions outside what the adapter currently shows, for example
				// after filtering.
				if (position >= 0
						&& mErpStockListAdapter != null
						&& position < mErpStockListAdapter.getCount()) {
					ErpStockInfoModel mErpData = (ErpStockInfoModel) mErpStockListAdapter
							.getItem(position);
					// The listener is called before the mode check, so it hears every tap in both
					// modes.
					if(stockSelectListener != null){
						stockSelectListener.onSelectedStock(mErpData);
					}
					if (!isReturnDataAndFinish) {
						if (mErpData != null) {
							mSelectData = mErpData;
							Intent data = new Intent();
							data.setClass(getActivity(),
									ErpWarehouseQueryActivity.class);
							data.putExtra(INTENT_STOCK_MODEL, mSelectData);
							getActivity().startActivity(data);
						}
					}
				}
			}
		});
		mSearchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The whole current text becomes the adapter filter on every edit, including the
				// empty text set by the clear icon.
				if (mErpStockListAdapter != null) {
					if (s != null) {
						mErpStockListAdapter.setFilter(s.toString());
					}
				}
			}
		});
		mSearchClearIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Setting empty text fires afterTextChanged, which resets the filter.
				mSearchEt.setText("");
			}
		});
		mySideBar.setOnTouchingLetterChangedListener(this);

		// Starts the load here only when setUserVisibleHint has not already started one.
		if(!isVisibleToU){
			getErpBasicGetUserStockList();
		}

	}

	@Override
	public void onTouchingLetterChanged(String s) {
		if (s == null) {
			return;
		}
		List<ErpStockInfoModel> showAlldata = mErpStockListAdapter
				.getShowAlldata();
		if (CollectionUtils.isNotEmpty(showAlldata)) {
			int selection = -1;

			for (int i = 0, max = showAlldata.size(); i < max; i++) {
				ErpStockInfoModel data = showAlldata.get(i);
				// A null entry ends the scan without scrolling, even if a later entry would match.
				if (data == null) {
					return;
				}
				String first_char = data.getFirst_char();
				// Blank first_char values are skipped; only their first character is compared.
				if (StringUtils.isNotBlank(first_char)
						&& first_char.substring(0, 1).equalsIgnoreCase(s)) {

					selection = i;
					break;
				}
			}
			if (selection > -1) {
				mSotoreLv.setSelection(selection);
			}
		}
	}

	private IsRequestStockListener listener;

	public void setData(List<ErpStockInfoModel> erpStockList) {
		// Null or empty lists are ignored, so the adapter keeps whatever it showed before.
		if (CollectionUtils.isNotEmpty(erpStockList)) {
			mErpStockListAdapter.setData(erpStockList);
		}
	}

	public void setIsRequestStockListener(IsRequestStockListener listener) {
		this.listener = listener;
	}

	/**
	 * Told after each network load attempt finishes, with true in both outcomes.
	 */
	public interface IsRequestStockListener {
		void onRequestStock(boolean isFinsh);
	}

	@Override
	protected int getFragmentTag() {
		return R.integer.StockSelectFragment;
	}

	@Override
	protected int getResourceId() {
		return R.layout.erp_base_list_view;
	}
	private StockSelectListener stockSelectListener;

	public void setStockSelectListener(StockSelectListener stockSelectListener) {
		this.stockSelectListener = stockSelectListener;
	}

	/**
	 * onSelectedStock receives each in-range tapped model, which may be null.
	 */
	public interface StockSelectListener {
		void onSelectedStock(ErpStockInfoModel stockInfoModel);
		void onRequestStock(boolean isFinish);
	}
}
