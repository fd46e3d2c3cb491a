/*
 * Represents a list of entry rows (line items) as one form widget. It parses the column
 * definitions from the widget model's input items and shows the row count as its value. On click
 * it opens an entry-editing activity chosen by the model's object key. Rows arriving through
 * setViewData or backAction are kept in dataArray and handed to a TemplateLayoutSimulator, which
 * also applies edits, header control rules and column totals that initSumView pushes into the
 * views given to setSumView. Several methods use templateLayoutSimulator without a null check, so
 * initWidgetView must have run first.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.CostAuthModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsEncasementEntryActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsOldPurchaseStockInEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsPurchaseStockInEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsStockInEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsStockOutEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.ToolsStoreSaleEntryActivity;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ActualReturnEntryActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.SupplierToolsContactEntryActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ERP分录标题
 */
public class FormEntryTitleView extends NormalFromView<String> implements View.OnClickListener {
	private static final String TAG = "FormEntryTitleView";


	@Override
	protected String getDeleteValues() {
		// Holds the JSON text of the "delete" member taken from the last result that backAction
		// received.
		return deleteObject;
	}

	/**
	 * 是否是详情状态
	 */
	protected boolean isDetail;
	/**
	 * Rows from the last setViewData or backAction; getResultDataArr falls back to these when the
	 * simulator has no result.
	 */
	protected JSONArray dataArray;
	/**
	 * JSON text of the form {"structure": ..., "data": [...]}; getResultValues rebuilds it from
	 * the simulator whenever one exists.
	 */
	protected String  value;
	protected List<TemplateViewItemBean> entryItemBeanList = new ArrayList<>();
	protected boolean entryItemIsAllowAdd = true;//是否允许新增
	protected boolean entryItemIsAllowDel = true;//是否允许删除
	protected String deleteObject; // 存放分录删除的数据
	protected OnClickListener customClickListener;//自定义的点击事件
	/**
	 * Header data sent to the entry page; useSuppliedHeaderData marks that detailEntryClickBack
	 * set it, so the next jump uses it instead of reading the layout.
	 */
	private JSONArray sendDataJsonArr;
	private boolean useSuppliedHeaderData;
	protected String sendDataArrStr;
	/**
	 * Header control models from setBackSend, forwarded to the entry page on each jump.
	 */
	protected List<ToolsHeaderControlEntryModel> toolsHeaderControlEntryModels;
	protected TemplateLayoutSimulator templateLayoutSimulator;
	/**
	 * Decides per column whether it is shown, and so whether it may be a sum column.
	 */
	private CostAuthModel costAuthModel;

	/**
	 * 求列表合计
	 */
	private Map<String, TemplateViewItemBean> sumCols;
	/**
	 * 要求和的子视图
	 */
	private Map<String, BaseFormView> sumView;

	public FormEntryTitleView(Context context) {
		super(context);
	}

	public FormEntryTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FormEntryTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * @param context
	 * @param isDetail 是否来自详情页面戳过来的
	 */
	public FormEntryTitleView(Context context, boolean isDetail) {
		super(context);
		// Forwarded to the entry page as "only_show".
		this.isDetail = isDetail;
	}

	@Override
	protected void initWidgetView(TemplateViewItemBean model) {
		if (getBaseStyleContentLayout() != null) {
			getBaseStyleContentLayout().setTitle(model.getName());
			getBaseStyleContentLayout().setOnClickListener(this);
		}
		// Must be set before initEntryModelViews, because getSumColItemKeys calls
		// costAuthModel.isShowView.
		costAuthModel = CostAuthModel.getCostAuth(TemplateBeanHelper.getInfoMessage(model.getView_key(), "info.cost_auth"));
		initEntryModelViews();
	}

	/**
	 * 初始化分录的模型集合
	 */
	private void initEntryModelViews() {
		TemplateViewItemBean itemBean = getFormWidgetModel();
		// Each element of the input items JSON array becomes one column model; if parsing throws,
		// the error is only printed and the simulator is not created here.
		String sonItemBeans = itemBean.getInput_items();
		try {
			JSONArray jsonArray = JSONArray.parseArray(sonItemBeans);
			for (int i = 0, length = jsonArray.size(); i < length; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				TemplateViewItemBean model = TemplateBeanHelper.updateTemplateViewForNet(jsonObject);
				entryItemBeanList.add(model);
			}
			// Sorting happens before sum keys and the simulator are built, so both see the sorted
			// column order.
			ToolsUtils.sortListEntryModel(itemBean.getView_key(), entryItemBeanList);
			getSumColItemKeys();
			// The simulator is built once and registered with this widget's own TemplateLayout
			// under the layout's tag model.
			if (templateLayoutSimulator == null) {
				templateLayoutSimulator = new TemplateLayoutSimulator(entryItemBeanList);
				templateLayoutSimulator.setTemplateViewKey(getTemplateLayout().getTempalteViewKey());
				HashMap<TemplateLayoutTagModel, TemplateLayout> map = new HashMap<>();
				map.put(getTemplateLayout().getTagNumModel(), getTemplateLayout());
				templateLayoutSimulator.setTempalteMap(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取要求和的视图的标识
	 */
	private void getSumColItemKeys() {
		// A column counts as a sum column only when cost auth shows it and its item_config JSON
		// has sum_col true; for example {"sum_col":true} adds the column under its item key.
		// Invalid JSON skips just that column.
		if (CollectionUtils.isEmpty(entryItemBeanList)) {
			return;
		}
		int size = entryItemBeanList.size();
		for (int i = 0; i < size; i++) {
			TemplateViewItemBean column = entryItemBeanList.get(i);
			if (column == null) {
				continue;
			}
			String parent_view_key = column.getStructure();
			String db_field_name = column.getDb_field_name();
			if (costAuthModel.isShowView(parent_view_key, db_field_name)) {
				String item_config = column.getItem_config();
				if (StringUtils.isNotBlank(item_config)) {
					try {
						JSONObject jsonObject = JSONObject.parseObject(item_config);
						if (jsonObject.containsKey("sum_col") && jsonObject.getBooleanValue("sum_col")) {
							if (sumCols == null) {
								sumCols = new LinkedHashMap<>();
							}
							sumCols.put(column.getItem_key(), column);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public Map<String, TemplateViewItemBean> getSumColList() {
		// Returns null when no sum column was found.
		return sumCols;
	}

	/**
	 * 设置求和的视图
	 *
	 * @param sumView
	 */
	public void setSumView(Map<String, BaseFormView> sumView) {
		this.sumView = sumView;
		// The views are kept even if the simulator is not built yet.
		if (templateLayoutSimulator != null) {
			templateLayoutSimulator.setSumView(sumView);
		}
	}


	@Override
	protected void backAction(String resultIntent) {
		// Example: {"structure":"s","data":[a,b],"delete":{...}} stores the delete object, keeps
		// {"structure":"s","data":[a,b]} as value and shows "2"; an empty data array shows an
		// empty value.
		if (StringUtils.isNotBlank(resultIntent)) {
			try {
				JSONObject jsonObject = JSONObject.parseObject(resultIntent);
				if (jsonObject.containsKey("delete")) {
					deleteObject = jsonObject.getJSONObject("delete").toJSONString();
					// fluentRemove removes the key and returns the same object, so value holds the
					// result without "delete".
					this.value = jsonObject.fluentRemove("delete").toString();
				} else {
					this.value = resultIntent;
				}
				if (jsonObject.containsKey("data")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					dataArray = jsonArray;
					if (CollectionUtils.isNotEmpty(jsonArray)) {
						getBaseStyleContentLayout().setValue(String.valueOf(jsonArray.size()));
					} else {
						getBaseStyleContentLayout().setValue("");
					}
					// The simulator gets the returned rows so later totals and results use them.
					templateLayoutSimulator.saveEntryDataModel(jsonArray);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Totals refresh even when the result is blank or failed to parse.
		initSumView();
	}

	@Override
	public String getResultValues() {
		// With a simulator, value is rebuilt from the current rows, so an earlier setValueData is
		// replaced.
		if (templateLayoutSimulator != null) {
			JSONArray entryData = getResultDataArr();
			TemplateViewItemBean itemBean = getFormWidgetModel();
			String structure = itemBean.getStructure();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("structure", structure);
			jsonObject.put("data", entryData);
			value = jsonObject.toJSONString();
		}
		try {
			if(StringUtils.isBlank(value)){
				return value;
			}
			JSONObject valueObj = JSONObject.parseObject(value);
			if(valueObj==null){
				return value;
			}
			// If the value has no non-blank object_data_key, the first column with a non-blank one
			// supplies it; the copy with the key is returned, while the value field stays
			// unchanged. Parse errors return value as it is.
			if(valueObj.containsKey("object_data_key")&&StringUtils.isNotBlank(valueObj.getString("object_data_key"))){
				return value;
			}
			for (TemplateViewItemBean itemBean:entryItemBeanList ){
				String object_data_key=itemBean.getObject_data_key();
				if(StringUtils.isBlank(object_data_key)){
					continue;
				}
				if(!valueObj.containsKey("object_data_key")||StringUtils.isBlank(valueObj.getString("object_data_key"))){
					valueObj.put("object_data_key",object_data_key);
					return valueObj.toJSONString();
				}
			}
		}
		catch (Exception e){
		}
		return value;
	}

	@Override
	public void onClick(View v) {
		//预点击事件插件
		if (this.preClickPlugin != null && this.preClickPlugin.onClickAndIsIntercept(this)){
			return;
		}
		// A custom listener fully replaces the template jump.
		if (customClickListener != null) {
			customClickListener.onClick(this);
		}else {
			jumpEntryTemplateActivity();
		}
	}

	@Override
	public void setViewData(String value) {
		try {
			TemplateViewItemBean itemBean = getFormWidgetModel();
			String structure = itemBean.getStructure();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("structure", structure);
			// The incoming value is a JSON array of rows; for example a three-row array shows "3",
			// and an empty array shows an empty value.
			JSONArray entryDataStr = JSONArray.parseArray(value);
			dataArray = entryDataStr;
			if (CollectionUtils.isNotEmpty(entryDataStr)) {
				getBaseStyleContentLayout().setValue(String.valueOf(entryDataStr.size()));
			} else {
				getBaseStyleContentLayout().setValue("");
			}
			jsonObject.put("data", entryDataStr);
			this.value = jsonObject.toJSONString();
			templateLayoutSimulator.saveEntryDataModel(dataArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initSumView();
	}

	/**
	 * 设置自定义的点击事件的监听器
	 * <p/>
	 * 注意：设置后，将使用此点击事件，不再使用模板逻辑
	 *
	 * @param listener
	 */
	public void setEntryTitleClick(OnClickListener listener){
		this.customClickListener = listener;
	}

	public void detailEntryClickBack(final JSONArray jsonArray) {
		// A null array does nothing; otherwise it becomes the header data for exactly the next
		// jump.
		sendDataJsonArr = jsonArray;
		if (sendDataJsonArr != null) {
			sendDataArrStr = sendDataJsonArr.toJSONString();
			useSuppliedHeaderData = true;
			jumpEntryTemplateActivity();
		}
	}

	protected void jumpEntryTemplateActivity() {
		// Header data is read fresh from the layout unless a detail page supplied its own.
		if (!useSuppliedHeaderData) {
			sendDataJsonArr = getTemplateLayout().getTemplateAllData();
		}
		// The flag is cleared at once, so later clicks read the layout again.
		useSuppliedHeaderData = false;
		sendDataArrStr = sendDataJsonArr.toJSONString();
		TemplateViewItemBean model = getFormWidgetModel();
		if (model != null) {
			Intent intent = new Intent();
			String entryKey = model.getObject_key();
			// The target activity follows the model's object key; unmatched keys use the generic
			// entry page with an "erpTitle" extra.
			if (StringUtils.isNotBlank(entryKey) && entryKey.equals(ErpCommonEnum.BillType.SALE_BILL.getObject_key())) {
				intent.setClass(getContext(), ToolsStoreSaleEntryActivity.class);
			} else if (StringUtils.isNotBlank(entryKey) && entryKey.equals(ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key())) {
				intent.setClass(getContext(), ActualReturnEntryActivity.class);
			}
			//付款核销单
			else if (StringUtils.isNotBlank(entryKey) && entryKey.equals(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key())) {
				intent.setClass(getContext(), ActualReturnEntryActivity.class);
			}
			//供应商标签
			else if (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key().equals(entryKey)) {
				intent.setClass(getContext(), SupplierToolsContactEntryActivity.class);
			} else if ((StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(entryKey)) || (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.BILL_STOCK_OUT_OTHER.getObject_key().equals(entryKey)) || (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.BILL_STOCK_IN_OTHER.getObject_key().equals(entryKey))) {
				boolean isKlx = false;//表头是否含有klx字段
				if(StringUtils.isNotBlank(sendDataArrStr)){
					JSONArray sendDataArr = sendDataJsonArr;
					for (int i=0; i<sendDataArr.size(); i++) {
						JSONObject tempObj = sendDataArr.getJSONObject(i);
						String db_field_name = tempObj.getString("db_field_name");
						String value = tempObj.getString("value");
						if ("stock_name".equals(db_field_name) && StringUtils.isBlank(value)) {
							String title = tempObj.getString("title");
							ToastUtils.showShort("请选择" + title);
							return;
						}
						//是否有ud_is_klx或is_klx字段
						if ("ud_is_klx".equals(db_field_name) || "is_klx".equals(db_field_name)) {
							isKlx = true;
						}
					}
				}

				if (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.BILL_STOCK_OUT_OTHER.getObject_key().equals(entryKey)) {
					intent.setClass(getContext(), ToolsStockOutEntryTemplateActivity.class);
				} else if (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.BILL_STOCK_IN_OTHER.getObject_key().equals(entryKey)) {
					intent.setClass(getContext(), ToolsStockInEntryTemplateActivity.class);
				} else if (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(entryKey)) {
					if(isKlx){
						intent.setClass(getContext(),ToolsPurchaseStockInEntryTemplateActivity.class);
					}else {
						intent.setClass(getContext(),ToolsOldPurchaseStockInEntryTemplateActivity.class);
					}
				}
			}  else if (StringUtils.isNotBlank(entryKey) && ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(entryKey)) {
				intent.setClass(getContext(), ToolsEncasementEntryActivity.class);
			}
			else {
				intent.putExtra("erpTitle",ErpTitleComapnyTypeUtils.getStrByObjectKey(model.getObject_key()));
				intent.setClass(getContext(), ToolsEntryTemplateActivity.class);
			}
			// Header form views go to the entry page through a static field, not through the
			// intent.
			ToolsEntryTemplateActivity.headBaseForViews = getTemplateLayout().getListBaseFormView();
			intent.putExtra("entry_name", model.getName());
			if (templateLayoutSimulator != null) {
				// The simulator's template views are preferred; the parsed column list is the
				// fallback.
				if (CollectionUtils.isNotEmpty(templateLayoutSimulator.getTemplateViews())) {
					intent.putExtra("entry_template_data", (Serializable) templateLayoutSimulator.getTemplateViews());
				} else {
					intent.putExtra("entry_template_data", (Serializable) entryItemBeanList);
				}
				List<ToolsNegativeStockErrorModel> toolsNegativeStockErrorModels = templateLayoutSimulator.getToolsNegativeStockErrorModel();
				// Negative stock errors are sent once and then cleared, so the next opening does
				// not repeat them.
				if (CollectionUtils.isNotEmpty(toolsNegativeStockErrorModels)) {
					intent.putExtra("residual_stock_error_model", (Serializable) toolsNegativeStockErrorModels);
					templateLayoutSimulator.setToolsNegativeStockErrorModel(null);
				}
			}
			intent.putExtra("entry_structure", model.getStructure());
			intent.putExtra("view_key", model.getView_key());
			intent.putExtra("only_show", isDetail);
			intent.putExtra("entry_is_allow_add", entryItemIsAllowAdd);
			intent.putExtra("entry_is_allow_del", entryItemIsAllowDel);
			if (sendDataArrStr != null) {
				intent.putExtra("header_send_data", sendDataArrStr);
			}
			if (toolsHeaderControlEntryModels != null) {
				intent.putExtra("item_val_control_model", (Serializable) toolsHeaderControlEntryModels);
			}
			if (dataArray != null) {
				// Sends the simulator's current rows when it has them, otherwise dataArray.
				intent.putExtra("select_data", getResultDataArrStr());
			}
			postReturnResultModelToPage(intent);
		}
	}

	/**
	 * 控制的值回来
	 *
	 * @param list     控制的数据模型
	 * @param jsonData 数据模型中需要的一些
	 */
	public void setBackSend(List<ToolsHeaderControlEntryModel> list, JSONArray jsonData) {
		// The models are kept for the next jump; the simulator takes the header data before
		// applying the control rules, then totals are refreshed.
		toolsHeaderControlEntryModels = list;
		templateLayoutSimulator.setHeaderData(jsonData);
		templateLayoutSimulator.controlEntryHandle(list, true);
		initSumView();
	}

	/**
	 * 清空数据
	 * 类似清空产品分录
	 */
	public void clearEntryData() {
		// Nothing happens if no rows were ever loaded; otherwise the shown count becomes "0" and
		// the simulator is emptied.
		if (dataArray != null) {
			dataArray.clear();
			value = "";
			formBaseStyleLayout.setValue("0");
			templateLayoutSimulator.clear();
		}
	}

	/**
	 * @param itemKey   分录的key
	 * @param itemValue 修改后的值
	 */
	public void dealWithEntryItemBean(String itemKey, Object itemValue) {
		// The column is looked up in the simulator's map by item key; both its default value and
		// the row data get String.valueOf(itemValue), so a null value becomes "null".
		if (CollectionUtils.isNotEmpty(entryItemBeanList)&&StringUtils.isNotBlank(itemKey)) {
			TemplateViewItemBean entryItemBean = templateLayoutSimulator.getMapTemplateViews().get(itemKey);
			if(entryItemBean!=null){
				entryItemBean.setDefault_value(String.valueOf(itemValue));
				templateLayoutSimulator.updateSingleDataByItemKey(itemKey, String.valueOf(itemValue));
			}
		}
	}

	/**
	 * 获取商品数组
	 */
	public JSONArray getGoodsDataArray() {
		return getResultDataArr();
	}

	/**
	 * 临时修改的需要以此来优先显示
	 * @return
	 */
	public JSONArray getResultDataArr(){
		// Rows edited in the simulator take priority over dataArray; the result can be null when
		// neither has data.
		JSONArray result = templateLayoutSimulator.getResultJson();
		if(result!=null){
			return result;
		}
		return dataArray;
	}

	protected String getResultDataArrStr(){
		JSONArray dataArr = getResultDataArr();
		return dataArr.toJSONString();
	}

	/**
	 * 更新表格模式某项子控件的值
	 *
	 * @param itemKey   子控件的ItemKey
	 * @param itemValue 需要更新的值
	 * @param isCleaned 是否清空
	 */
	public void updateValue(String itemKey, String itemValue, boolean isCleaned) {
		if (!TextUtils.isEmpty(itemKey)) {
			templateLayoutSimulator.updateValue(itemKey, itemValue, isCleaned);
		}
	}

	/**
	 * 获取表格模式的某列表的合计
	 */
	public double getEntrySumValuesForItemKey(String itemKey) {
		// Returns 0 when the simulator does not exist.
		double result = 0;
		if (templateLayoutSimulator != null) {
			result = templateLayoutSimulator.getEntrySumValuesForItemKey(itemKey);
		}
		return result;
	}

	/**
	 * 通过字段名获取该明细列的和
	 *
	 * @param fieldName 明细对应的数据库字段名
	 * @return
	 */
	public double getEntrySumValuesForDbFieldName(String fieldName) {
		double result = 0;
		if (TextUtils.isEmpty(fieldName)) {
			return result;
		}
		// Only the first column whose db field name matches is summed; a blank name or no match
		// gives 0.
		for (TemplateViewItemBean entryItemBean : entryItemBeanList) {
			String dbFieldName = entryItemBean.getDb_field_name();
			if (fieldName.equals(dbFieldName)) {
				String modelKey = entryItemBean.getItem_key();
				result = templateLayoutSimulator.getEntrySumValuesForItemKey(modelKey);
				break;
			}
		}
		return result;
	}

	/**
	 * 是否可以添加分录
	 *
	 * @param allowAdd 是否可以添加分录
	 */
	public void setEntryItemIsAllowAdd(boolean allowAdd) {
		entryItemIsAllowAdd = allowAdd;
	}

	public void setEntryItemIsAllowDel(boolean allowDel) {
		entryItemIsAllowDel = allowDel;
	}


	public void initSumView(){
		// Nothing is done unless sum columns exist and sum views were set.
		if (sumCols==null||sumView==null){
			return;
		}

		for(String key:sumView.keySet()){
			BaseFormView formView=sumView.get(key);
			if (formView!=null){
				// The total is written with String.valueOf(double), so 12.5 shows "12.5" and a
				// total of 3 shows "3.0".
				formView.updateViewData(String.valueOf(getEntrySumValuesForItemKey(key)));
			}
		}
	}

	public TemplateLayoutSimulator getTemplateLayoutSimulator() {
		return templateLayoutSimulator;
	}

	public List<TemplateViewItemBean> getEntryItemBeanList() {
		return entryItemBeanList;
	}

	public void setValueData(String value) {
		// getResultValues overwrites this whenever the simulator exists.
		this.value = value;
	}
	@Override
	public boolean validForm() {
		return false;
	}
}
