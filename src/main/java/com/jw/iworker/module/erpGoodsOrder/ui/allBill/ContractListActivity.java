/*
 * Shows a paged list of contract bills from the relation-list endpoint. The list can be scoped to
 * a contract, project, business or customer passed in as a BillListTypeModel, and to a date type.
 * initView fixes the bill type around the base setup, and initData reads the launch extras into
 * fields that getParam uses for every page request. When launched with a non-zero
 * "extra.param.obj.key", tapping a row hands that bill back to the caller. The title-bar add icon
 * opens a new-bill template pre-filled with the scoping entity.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.flow.returnMoney.model.ParameterReturn;
import com.jw.iworker.module.ppc.contract.model.BillListTypeModel;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ContractListActivity extends ErpBillListActivity {

	/**
	 * Extra key under which callers pass the BillListTypeModel that scopes both the list request
	 * and the new-bill prefill.
	 */
	public static String TYPE_CONTRACT = "type_contract";
	/**
	 * Non-zero switches row taps into selection mode, where the tapped bill is returned to the
	 * caller; it stays 0 when the extra is absent.
	 */
	private long needToReplay;
	private CustomerRelationManageActivity.DirectoryDate dateType;
	private BillListTypeModel typeModel;
	@Override
	protected void initView() {
		// Assigned before super.initView so the contract type is the default, though the base may
		// still replace it from an ERP_BILL_TYPE extra.
		billType = ErpCommonEnum.BillType.BILL_CONTRACT;
		super.initView();
		// Re-derived after the base setup, so an object key the base read from an
		// ERP_BILL_OBJECT_KEY extra is overwritten by the bill type's key.
		objectKey = billType.getObject_key();
	}
	@Override
	protected void initData() {
		super.initData();
		Intent intent = getIntent();
		this.needToReplay = intent.getLongExtra("extra.param.obj.key",
				0);
		typeModel = (BillListTypeModel) intent.getSerializableExtra(TYPE_CONTRACT);
		if (intent.hasExtra("SINGLE_DIRECTORY_type")) {
			dateType = (CustomerRelationManageActivity.DirectoryDate) intent
					.getSerializableExtra("SINGLE_DIRECTORY_type");
		}
		String title = intent.getStringExtra(TITLE);
		// Falls back to the contract label when the title extra is missing or blank.
		if (!StringUtils.isNotBlank(title)) {
			title = getString(R.string.crm_contract);
		}
		setText(title);
		setLeftDefault();
		// The add icon appears unless the caller passes false for this extra.
		if (getIntent().getBooleanExtra("next_list_page_is_allow_add", true)) {
			setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = ToolsHelper.getToolsNewTemplateIntent(activity,billType.getObject_key());
					if (typeModel != null) {
						BillListTypeModel.LIST_TYPE type = typeModel.getType();
						long id = typeModel.getId();
						String name = typeModel.getName();
						JSONObject object = new JSONObject();
						// Each scope type writes its own id/name key pair into the prefill JSON.
						// For example, PROJECT with id 7 and name "A" gives
						// {"project_id":7,"project_name":"A"}. Other types add nothing, and an
						// empty object is still attached.
						switch (type) {
							case CONTRACT:
								object.put("contract_id", id);
								object.put("contract_bill_no", name);
								break;
							case PROJECT:
								object.put("project_id", id);
								object.put("project_name", name);
								break;
							case BUSINESS:
								object.put("business_id", id);
								object.put("business_name", name);
								break;
							case CUSTOMER:
								object.put("customer_id", id);
								object.put("customer_name", name);
								break;
							default:
								break;
						}

						intent.putExtra("template_other_param", object.toString());
					}
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void getListData() {
		getDataForService(page);
	}
	@Override
	protected boolean onItemClickSelf(ToolsListBaseBean response) {
		// Only in selection mode. If the row's initial data does not parse to a model, the tap
		// falls through to the base handling.
		if (response != null && needToReplay != 0) {
			String json = response.getInitial_data();
			ErpFlowModel model = JSONObject.parseObject(json, ErpFlowModel.class);
			if (model != null) {
				Intent intent = new Intent();
				Parameter parameter = new Parameter();
				parameter.setId(model.getId());
				parameter.setName(model.getBill_no());
				intent.putExtra("extra.param.obj.key", parameter);
				// Round-trips the model through JSON so its matching fields fill a
				// ParameterReturn, which is returned alongside the id/bill-number Parameter.
				ParameterReturn parameterReturn = JSON.parseObject(((JSONObject) JSONObject.toJSON(model)).toString(),
						ParameterReturn.class);
				intent.putExtra(INTENT_ASSOCIATED_STRING, parameterReturn);
				setResult(RESULT_OK, intent);
				finish();
				// Returning true reports the click as handled after the result is set and the
				// screen is finishing.
				return true;
			}
		}
		return super.onItemClickSelf(response);

	}
	@Override
	public boolean getAddBtnShow() {
		return false;
	}
	public void getDataForService(int startPage) {
		NetworkLayerApi.getHandlerSelectRelationList(getParam(startPage), new Response.Listener<JSONArray>() {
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

	private Map<String,Object> getParam(int startIndex){
		// The company id comes from preferences and defaults to 0. Each request asks for 10 rows
		// starting at the given index.
		long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("company_id",companyId);
		param.put("start_index",startIndex);
		param.put("page_size",10);
		param.put("object_key",billType.getObject_key());
		JSONObject jsonObject = new JSONObject();
		// With a scope model, other_params holds a single key, named by the type's getParam,
		// mapped to the id. Without one, other_params asks for relation_type "customer" instead.
		if (typeModel != null) {
			BillListTypeModel.LIST_TYPE type = typeModel.getType();
			long id = typeModel.getId();
			jsonObject.put(type.getParam(),id);
			param.put("other_params", jsonObject.toJSONString());
		} else {
			jsonObject.put("relation_type","customer");
			param.put("other_params",jsonObject.toJSONString());
		}
		if (dateType != null) {
			param.put("date_type", dateType.getTime_type());
		}
		return param;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a screen started from here reports success, such as a saved new bill, the list is
		// reloaded through onRefresh(1).
		if (resultCode == RESULT_OK) {
			onRefresh(1);
		}
	}

	@Override
	protected int getActivityTag() {
		return R.integer.ContactsListActivity;
	}
}
