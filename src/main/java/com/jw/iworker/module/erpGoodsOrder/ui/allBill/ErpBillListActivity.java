/*
 * Base bill list that loads one page of bills at a time for the current company. It shows either
 * the plain bill list or, when IS_RELATION is set, the customer relation list. initView reads the
 * launch extras (title, bill type, object key, date type, customer and project) into fields.
 * getListData then picks one of two request builders, both of which pass the returned array to
 * showBillToolsData and any failure to errorNet. The title-bar add icon opens a new template for
 * objectKey, pre-filled with the customer or, failing that, the project. Subclasses override
 * initView, getListData or row handling to change the data source.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ErpBillListActivity extends ToolsListActivity {
	public static final String TITLE = "title";
	public static final String EXTRA_PARAM_CUSTOMER = "customer_id";
	public static final String EXTRA_PARAM_CUSTOMER_NAME = "customer_name";
	public static final String EXTRA_PARAM_PROJECT = "project_id";
	public static final String EXTRA_PARAM_PROJECT_NAME = "project_name";
	public static final String IS_RELATION = "is_relation";

	/**
	 * Defaults to ORDER_BILL. A subclass may assign it before calling super.initView, and an
	 * ERP_BILL_TYPE extra replaces it.
	 */
	protected ErpCommonEnum.BillType billType = ErpCommonEnum.BillType.ORDER_BILL;
	private CustomerRelationManageActivity.DirectoryDate dateType;
	private boolean isRelation;
	/**
	 * Extra key under which subclasses return a picked bill to their caller.
	 */
	public static final String INTENT_ASSOCIATED_STRING = "extra_intent_associated_string";

	/**
	 * Stays 0 when the extra is absent. Every use checks for a value above 0, so 0 or a negative
	 * id adds no filter.
	 */
	private long mCustomerId;
	private String mCustomerName;

	private long mProjectId;
	private String mProjectName;

	@Override
	protected void initView() {
		super.initView();
		Intent intent = getIntent();
		if (intent.hasExtra(TITLE)) {
			setText(intent.getStringExtra(TITLE));
		}
		if (intent.hasExtra(ErpBaseActivity.ERP_BILL_TYPE)) {
			billType = (ErpCommonEnum.BillType) getIntent().getSerializableExtra(ErpBaseActivity.ERP_BILL_TYPE);
			objectKey = billType.getObject_key();
		}
		// Read after the bill type, so an explicit object-key extra wins over the key derived from
		// the type.
		if (intent.hasExtra(ErpBaseActivity.ERP_BILL_OBJECT_KEY)) {
			objectKey = getIntent().getStringExtra(ErpBaseActivity.ERP_BILL_OBJECT_KEY);
		}
		if (intent.hasExtra("SINGLE_DIRECTORY_type")) {
			dateType = (CustomerRelationManageActivity.DirectoryDate) intent
					.getSerializableExtra("SINGLE_DIRECTORY_type");
		}
		if (intent.hasExtra(IS_RELATION)) {
			isRelation = intent.getBooleanExtra(IS_RELATION, false);
		}
		if (intent.hasExtra(EXTRA_PARAM_CUSTOMER)) {
			mCustomerId = intent.getLongExtra(EXTRA_PARAM_CUSTOMER, -1);
			// The name is read only when the id extra is present.
			if (intent.hasExtra(EXTRA_PARAM_CUSTOMER_NAME)) {
				mCustomerName = intent.getStringExtra(EXTRA_PARAM_CUSTOMER_NAME);
			}
		}
		if (intent.hasExtra(EXTRA_PARAM_PROJECT)) {
			mProjectId = intent.getLongExtra(EXTRA_PARAM_PROJECT, -1);
			if (intent.hasExtra(EXTRA_PARAM_PROJECT_NAME)) {
				mProjectName = intent.getStringExtra(EXTRA_PARAM_PROJECT_NAME);
			}
		}
		if (getIntent().getBooleanExtra("next_list_page_is_allow_add", true)) {
			setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = ToolsHelper.getToolsNewTemplateIntent(activity,objectKey);
					// The customer takes precedence, and the project is used only when there is no
					// usable customer. Each needs a positive id and a non-blank name; otherwise
					// the template opens without a prefill.
					if (mCustomerId > 0 && StringUtils.isNotBlank(mCustomerName)) {
						JSONObject object = new JSONObject();
						object.put(EXTRA_PARAM_CUSTOMER, mCustomerId);
						object.put(EXTRA_PARAM_CUSTOMER_NAME, mCustomerName);
						intent.putExtra("template_other_param", object.toString());
					} else if (mProjectId > 0 && StringUtils.isNotBlank(mProjectName)) {
						JSONObject object = new JSONObject();
						object.put(EXTRA_PARAM_PROJECT, mProjectId);
						object.put(EXTRA_PARAM_PROJECT_NAME, mProjectName);
						intent.putExtra("template_other_param", object.toString());
					}
					startActivity(intent);
				}
		});}
	}

	@Override
	protected void getListData() {
		// The relation endpoint is used only when the IS_RELATION extra was true.
		if (isRelation) {
			getCustomerRelationBillList(page);
		} else {
			getBillListData(page);
		}

	}

	private void getCustomerRelationBillList(int startPage) {
		long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
		Map<String, Object> param = new HashMap<>();
		param.put("company_id", companyId);
		param.put("start_index", startPage);
		param.put("page_size", 10);
		param.put("object_key", objectKey);
		if (dateType != null) {
			param.put("date_type", dateType.getTime_type());
		}
		// other_params always carries relation_type "customer", plus the customer and/or project
		// id when positive. For example, customer 12 alone gives
		// {"relation_type":"customer","customer_id":12}.
		JSONObject object = new JSONObject();
		object.put("relation_type", "customer");
		if (mCustomerId > 0) {
			object.put(EXTRA_PARAM_CUSTOMER, mCustomerId);
		}
		if (mProjectId > 0) {
			object.put(EXTRA_PARAM_PROJECT, mProjectId);
		}
		// Unlike the plain list, the relation request sends object_key even when it is null or
		// blank.
		param.put("other_params", object.toJSONString());
		NetworkLayerApi.getHandlerSelectRelationList(param, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				showBillToolsData(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorNet(error);
			}
		});
	}

	private void getBillListData(int startPage) {
		long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
		Map<String, Object> param = new HashMap<>();
		param.put("company_id", companyId);
		param.put("start_index", startPage);
		param.put("page_size", 10);
		// Here object_key is omitted when blank, and the customer and project ids travel as
		// top-level parameters rather than inside other_params.
		if (StringUtils.isNotBlank(objectKey)) {
			param.put("object_key", objectKey);
		}
		if (mCustomerId > 0) {
			param.put("customer_id", mCustomerId);
		}
		if (mProjectId > 0) {
			param.put("project_id", mProjectId);
		}
		if (dateType != null) {
			param.put("date_type", dateType.getTime_type());
		}
		// The plain list endpoint returns an array that goes straight to showBillToolsData.
		NetworkLayerApi.getHandlerSelectList(param,new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				showBillToolsData(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorNet(error);
			}
		});

	}

	@Override
	public boolean getAddBtnShow() {
		return false;
	}

	@Override
	public boolean getFilterBtnShow() {
		return false;
	}

}
