/*
 * Lets the user pick batches of one good in one stock and hand them back to a sales cart. initData
 * reads the stock, good, header info and any earlier selection from the intent, fills the header
 * views, then getBatchList fetches the batches, which dealWithData turns into rows in batchGoods.
 * The adapter reads those rows through its listener and toggles them into cartGoods, which starts
 * out holding the earlier selection. A price change rewrites the current price on every row. How
 * cartGoods leaves the screen depends on fromScan: it is posted on EventBus, passed to the scan
 * screen, or returned as the activity result.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopSalesSelectBatchPresentActivity extends BaseActivity {
	public static final String BATCH_ROOT_VIEW_KEY = "batch_root_view_key";
	public static final String FROM_SCAN = "from_scan";

	/**
	 * batchGoods holds one row per batch from the server; cartGoods is the selection sent back,
	 * and entries in it are matched to rows by CartGoodModel.isContains, so earlier selections
	 * show as selected.
	 */
	private List<CartGoodModel> batchGoods = new ArrayList<>();
	private List<CartGoodModel> cartGoods = new ArrayList<>();

	private ShopsSalesStockModel stock;
	private ErpGoodsModel good;
	private ShopSalesStoreModel store;
	private ShopSalesHeaderModel headerInfo;
	private String batchViewKey;

	// views
	private ImageView goodImg;
	private TextView barCodeText;
	private TextView stockAgeTitle;
	private TextView goodNameText;
	private TextView priceText;
	private TextView oldPriceText;
	private PullRecycler goodBatchRecycler;
	private TextView changePriceText;
	private ShopSalesSelectBatchAdapter adapter;
	private ShopSalesChangePriceWindow changePriceWindow;

	private View oneLayoutTopLine;
	private LinearLayout operateOneLayout;
	private TextView cancelText;
	private TextView submitText;

	private LinearLayout operateTwoLayout;
	private TextView finishScanText;
	private TextView continueScanText;


	private int page = 1;
	/**
	 * Read from the intent in initData before initBottomLayout, which uses it to choose the bottom
	 * bar.
	 */
	private boolean fromScan = false;


	@Override
	protected int getActivityTag() {
		return R.integer.OtherTage;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.shop_sales_select_batch_layout;
	}

	@Override
	protected void initView() {
		goodImg = findViewById(R.id.good_detail_img);
		barCodeText = findViewById(R.id.good_bar_code_name);
		stockAgeTitle = findViewById(R.id.stock_age_title);
		goodNameText = findViewById(R.id.good_name_text);
		priceText = findViewById(R.id.price_text);
		oldPriceText = findViewById(R.id.old_price_text);
		// ORs the strike-through flag into the existing paint flags so the old price is drawn
		// crossed out without losing other flags.
		oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		goodBatchRecycler = findViewById(R.id.good_batch_recycler);
		changePriceText = findViewById(R.id.change_price_text);

		goodBatchRecycler.setLayoutManager(new LinearLayoutManager(this));
		goodBatchRecycler.setAdapter(adapter = new ShopSalesSelectBatchAdapter(this));
		// The batch list is requested once in initData, so pull to refresh is turned off.
		goodBatchRecycler.enablePullToRefresh(false);

		oneLayoutTopLine = findViewById(R.id.operate_one_layout_top_line);
		operateOneLayout = findViewById(R.id.operate_one_layout);
		operateTwoLayout = findViewById(R.id.operate_two_layout);
	}

	@Override
	protected void initEvent() {
		// Each callback looks up the row in batchGoods by position and then its match in
		// cartGoods, where isContains gives -1 when there is none.
		adapter.setAdapterListener(new ShopSalesSelectBatchAdapter.BatchAdapterListener() {
			@Override
			public int getItemCount() {
				return CollectionUtils.isEmpty(batchGoods) ? 0 : batchGoods.size();
			}

			@Override
			public CartGoodModel getCartGood(int position) {
				return batchGoods.get(position);
			}

			@Override
			public void select(int position) {
				CartGoodModel badGood = batchGoods.get(position);
				// Toggle: an unselected row object itself is added, so later count edits on that
				// row also reach the cart; a selected one has its cart entry removed.
				int selectIndex = CartGoodModel.isContains(cartGoods, badGood);
				if (selectIndex == -1) {
					// 没有找到
					cartGoods.add(badGood);
				} else {
					cartGoods.remove(selectIndex);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public CartGoodModel isContains(int position) {
				CartGoodModel good = batchGoods.get(position);
				int selectIndex = CartGoodModel.isContains(cartGoods, good);
				// Returns the cart entry rather than the row, so a count from an earlier selection
				// is shown; null means not selected.
				return selectIndex == -1 ?  null : cartGoods.get(selectIndex);
			}

			@Override
			public double getSelectCount(int position) {
				CartGoodModel good = batchGoods.get(position);
				int selectIndex = CartGoodModel.isContains(cartGoods, good);
				// Selected rows show the cart entry's count; others show the row's own count,
				// which dealWithData sets to 1.
				return selectIndex == -1 ? good.getSelectCount() : cartGoods.get(selectIndex).getSelectCount();
			}

			@Override
			public void setSelectCount(int position, double selectCount) {
				CartGoodModel good = batchGoods.get(position);
				int selectIndex = CartGoodModel.isContains(cartGoods, good);
				// Writes to the cart entry when selected so the returned selection carries it;
				// otherwise it stays on the row and travels with it if the row is selected later.
				if (selectIndex != -1) {
					cartGoods.get(selectIndex).setSelectCount(selectCount);
				} else {
					good.setSelectCount(selectCount);
				}
			}
		});
		changePriceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing to reprice until a good has come in through the intent.
				if (good == null) return;
				// The window is built once and reused; its submit passes the new price to
				// updatePrice.
				if (changePriceWindow == null) {
					changePriceWindow = new ShopSalesChangePriceWindow(activity);
					changePriceWindow.setChangePriceListener(new ShopSalesChangePriceWindow.ChangePriceListener() {
						@Override
						public void cancel() {
							changePriceWindow.dismiss();
						}

						@Override
						public void submit(double price, CartGoodModel good) {
							changePriceWindow.dismiss();
							updatePrice(price);
						}
					});
				}

				if (changePriceWindow.isShowing()) {
					changePriceWindow.dismiss();
				} else {
					// The window edits a temporary model built from good and stock; rows change
					// only when submit calls updatePrice.
					CartGoodModel tempGood = new CartGoodModel(good, stock);
					changePriceWindow.showInCenter(tempGood, findViewById(R.id.root_layout));
				}
			}
		});
	}

	/**
	 * Shows the struck-out old price only when the new price differs from the sale-bill price
	 * given by getCorrectOldPrice, then sets it on every row. Example: old price 10, submitted 8,
	 * so 10 is shown crossed out and each row gets 8.
	 */
	private void updatePrice(double price) {
		double tempOldPrice = ToolsUnitUtil.getCorrectOldPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
		if (tempOldPrice != price) {
			oldPriceText.setVisibility(View.VISIBLE);
			oldPriceText.setText(ErpUtils.getStringFormat(tempOldPrice, ShopSalesActivity.PRICE_DECIMAL));
		} else {
			oldPriceText.setVisibility(View.GONE);
		}
		priceText.setText("单价: " + ErpUtils.getStringFormat(price, ShopSalesActivity.PRICE_DECIMAL));
		// With no rows loaded only the labels change.
		if (CollectionUtils.isEmpty(batchGoods)) return;
		for(int index = 0, size = batchGoods.size(); index < size; index ++) {
			CartGoodModel temp = batchGoods.get(index);
			temp.setCurrentPrice(price);
		}
	}

	@Override
	protected void initData() {
		// Each extra is optional; without "good" the header stays empty and no batch request is
		// made.
		Intent intent = getIntent();
		if (intent.hasExtra("stock")) {
			stock = (ShopsSalesStockModel) intent.getSerializableExtra("stock");
		}
		if (intent.hasExtra("good")) {
			good = (ErpGoodsModel) intent.getSerializableExtra("good");
		}
		if (intent.hasExtra("header_info")) {
			headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
			store = headerInfo.getStore();
			// The fourth view key of the header is the one sent as view_key for the batch list.
			batchViewKey = headerInfo.getViewKeys()[3];
		}
		if (intent.hasExtra("has_selected_goods")) {
			List<CartGoodModel> selectGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
			cartGoods.addAll(selectGoods);
		}
		fromScan = intent.getBooleanExtra(FROM_SCAN, false);
		initBottomLayout();
		if (good != null) {
			Glide.with(IworkerApplication.getContext())
					.load(good.getThumbnail_pic())
					.centerCrop()
					.placeholder(R.mipmap.erp_default_graph)
					.into(goodImg);
			barCodeText.setText("条形码: " + (StringUtils.isNotBlank(good.getStripe_code()) ? good.getStripe_code() : ""));
			goodNameText.setText(good.getNumber() + " " + good.getName());
			priceText.setText("单价：" + ToolsUnitUtil.getCorrectPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key()));

			String batchType = good.getBatch_type();
			adapter.setBatchType(batchType);
			// For batch type "xlh" the stock age column title is shown; the adapter also gets the
			// type for its rows.
			if ("xlh".equals(batchType)) {
				stockAgeTitle.setVisibility(View.VISIBLE);
			} else {
				stockAgeTitle.setVisibility(View.GONE);
			}
			/**
			 * 请求批号列表
			 */
			getBatchList();
		}
	}

	/**
	 * Only the bar that is shown gets its buttons looked up and wired, so the other bar's button
	 * fields stay null.
	 */
	private void initBottomLayout() {
		if (fromScan) {
			oneLayoutTopLine.setVisibility(View.GONE);
			operateOneLayout.setVisibility(View.GONE);
			operateTwoLayout.setVisibility(View.VISIBLE);

			finishScanText = findViewById(R.id.finish_scan_text);
			continueScanText = findViewById(R.id.continue_scan_text);

			finishScanText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delivers the selection to any EventBus subscriber for the list, then closes.
					EventBus.getDefault().post(cartGoods);
					finish();
				}
			});
			continueScanText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/**
					 * 回传选择的商品
					 * 打开扫码页面
					 */
					EventBus.getDefault().post(cartGoods);
					// Posts the selection, then opens the scan screen with the same stock, header
					// and selection so scanning can go on from here, and closes this screen.
					Intent intent = new Intent(ShopSalesSelectBatchPresentActivity.this, ShopSalesScanActivity.class);
					intent.putExtra("stock", stock);
					intent.putExtra("has_selected_goods", (Serializable) cartGoods);
					intent.putExtra("header_info", headerInfo);
					ShopSalesSelectBatchPresentActivity.this.startActivity(intent);
					finish();
				}
			});
		} else {
			oneLayoutTopLine.setVisibility(View.VISIBLE);
			operateOneLayout.setVisibility(View.VISIBLE);
			operateTwoLayout.setVisibility(View.GONE);

			cancelText = findViewById(R.id.cancel_text);
			submitText = findViewById(R.id.submit_text);

			cancelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			submitText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Returns cartGoods under "has_selected_goods" with RESULT_OK; cancel above
					// finishes without setting a result.
					Intent intent = new Intent();
					intent.putExtra("has_selected_goods", (Serializable) cartGoods);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			});
		}
	}

	/**
	 * Requests the first page of up to 20 batches for this stock and sku, each filter an "eq"
	 * match, with is_positive 1 and ordered by build_date.
	 */
	private void getBatchList() {
		Map<String, Object> params = new HashMap<>();
		// 公司id
		params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
		params.put("start_index", 1);
		params.put("page_size", 20);
		params.put("view_key", batchViewKey);

		// 额外的参数 stockId, goodId, stockName
		JSONArray otherParams = new JSONArray();
		JSONObject stockIdParam = new JSONObject();
		stockIdParam.put("where", "eq");
		stockIdParam.put("filed", "stock_id");
		stockIdParam.put("value", stock.getId());

		JSONObject goodIdParam = new JSONObject();
		goodIdParam.put("where", "eq");
		goodIdParam.put("filed", "sku_id");
		goodIdParam.put("value", good.getId());

		JSONObject stockNameParam = new JSONObject();
		stockNameParam.put("where", "eq");
		stockNameParam.put("filed", "stock_name");
		stockNameParam.put("value", stock.getName());

		otherParams.add(stockIdParam);
		otherParams.add(goodIdParam);
		otherParams.add(stockNameParam);
		params.put("other_params", otherParams);

		params.put("is_positive", 1);
		JSONObject orderBy = new JSONObject();
		orderBy.put("build_date", 1);
		params.put("order_by", orderBy);

		NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray jsonArray) {
				// A null array is ignored; on failure only the Volley error message is shown as a
				// toast.
				if (jsonArray == null) return;
				dealWithData(jsonArray);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.showShort(volleyError.getMessage());
			}
		});
	}

	/**
	 * Appends to batchGoods without clearing it; each non-null object becomes a row built from
	 * good and stock with that batch's info and a default count of 1, and the list is refreshed
	 * once at the end.
	 */
	private void dealWithData(JSONArray jsonArray) {
		if (CollectionUtils.isEmpty(jsonArray)) return;
		for(int index = 0, size = jsonArray.size(); index < size; index ++) {
			JSONObject jsonObj = jsonArray.getJSONObject(index);
			if (jsonObj == null) continue;
			CartGoodModel temp = new CartGoodModel(good, stock);
			temp.setBatchInfo(jsonObj);
			temp.setSelectCount(1);
			batchGoods.add(temp);
		}
		adapter.notifyDataSetChanged();
	}
}
