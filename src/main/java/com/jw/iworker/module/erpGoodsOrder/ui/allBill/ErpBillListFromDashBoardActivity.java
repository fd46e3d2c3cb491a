/*
 * Dashboard drill-down list that switches between sale orders and sale returns. Tapping the title
 * opens a two-item picker. Choosing a different entry stores curSelectIndex, retitles the screen
 * and refreshes, and getBillObjectKey and getBillObjectId map that index to request parameters.
 * initEvent reads the dashboard filter extras (id, id_type, date_type) that every request sends,
 * and the "rows" array from the response fills the list.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

import java.util.HashMap;
import java.util.Map;

public class ErpBillListFromDashBoardActivity extends ErpBillListActivity {
	/**
	 * Sent as guid_key on every request; nothing here assigns it, so it stays an empty string.
	 */
	private String guid_key = new String();
	private int id;
	private int idType;
	private int dateType;
	/**
	 * Index into titles: 0 is the sale order, 1 the sale return. The two object-key and object-id
	 * mappings below use the same index.
	 */
	private int curSelectIndex = 0;

	@Override
	protected void initView()
	{
		super.initView();
		final String[] titles = new String[2];
		titles[0] = getString(R.string.BILL_TYPE_NAME_FOR_SALE);
		titles[1] = getString(R.string.BILL_TYPE_NAME_FOR_SALE_RETURN);
		setText(getString(R.string.BILL_TYPE_NAME_FOR_SALE), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PromptManager.showListNoTitle(ErpBillListFromDashBoardActivity.this, titles, new PromptManager.OnListItemSelectedInvoke() {
					@Override
					public void onListItemSelected(MaterialDialog materialDialog, View view, int which, CharSequence text) {
						// Picking the entry already shown returns early, so no reload happens.
						if (which == curSelectIndex) return;
						curSelectIndex = which;
						setText(titles[which]);
						onRefresh(1);
					}
				});
			}
		});
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		if (getIntent().hasExtra("name")) {
			// A "name" extra sets the title; a later picker choice replaces it with the picked
			// entry's label.
			setText(getIntent().getStringExtra("name"));
		}
		if (getIntent().hasExtra(ErpBaseActivity.ERP_BILL_TYPE)) {
			billType = (ErpCommonEnum.BillType) getIntent().getSerializableExtra(ErpBaseActivity.ERP_BILL_TYPE);
		}
		// Missing extras default to 0 and are still sent.
		id = getIntent().getIntExtra("id",0);
		idType = getIntent().getIntExtra("id_type",0);
		dateType = getIntent().getIntExtra("date_type",0);
		setLeftDefault();
	}

	@Override
	protected void getListData() {
		getDataForService(page);
	}

	private void getDataForService(int startPage)
	{
		long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
		Map<String, Object> param = new HashMap<>();
		param.put("company_id", companyId);
		param.put("start_index", startPage);
		param.put("id",id);
		param.put("id_type",idType);
		param.put("guid_key",guid_key);
		param.put("date_type",dateType);
		param.put("page_size", 10);
		param.put("object_id",getBillObjectId());
		param.put("object_key", getBillObjectKey());
		NetworkLayerApi.getBillListForDashboard(param, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A null response or one without "rows" yields an empty array, so
				// showBillToolsData is still called and the list still updates.
				JSONArray data = new JSONArray();
				if (response != null && response.containsKey("rows")) {
					data = response.getJSONArray("rows");
				}
				showBillToolsData(data);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorNet(error);
			}
		});
	}

	private String getBillObjectKey()
	{
		// Index 0 maps to "bill_order_sale" and index 1 to "bill_return_sale". Any other index
		// gives an empty key.
		if (curSelectIndex == 0) return "bill_order_sale";
		else if (curSelectIndex == 1) return "bill_return_sale";
		return "";
	}

	private int getBillObjectId()
	{
		// Paired with getBillObjectKey by the same index; any other index gives 0.
		if (curSelectIndex == 0) return 23;
		else if (curSelectIndex == 1) return  63;
		return 0;
	}

	@Override
	protected int getActivityTag() {
		return R.integer.ErpBillListActivity;
	}
}
