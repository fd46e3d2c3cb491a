/*
 * Fills a titled list with read-only rows describing either a flow's custom fields or an expense's
 * items, one row per entry, in list order. addFlowFileds and addExpenseFileds choose a row kind
 * for each entry, either from the related object it carries or from its type string. Entries that
 * link somewhere go to createItemTextView with a numeric target code and an id. The click listener
 * built there maps that code back to a detail screen: 4 is customer, 5 is project, 11 is store and
 * 17 is supplier. Plain rows come from the inherited addItemView, addSingleItemView and
 * addAttendItemView.
 */
package com.jw.iworker.widget.relativeUtils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StoreDetailActivity;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.List;

public class HeaderItemLayout extends TitleLinearLayout {

	public HeaderItemLayout(Context context) {
		super(context);
	}
	public HeaderItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public HeaderItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * The branches are tried in order, so a field carrying both a customer and a project shows
	 * only the customer link, and a field of type "14" that also has a store string shows as a
	 * workflow list. The try wraps the whole loop, so one field whose JSON fails to parse ends the
	 * loop and the fields after it get no row.
	 */
	public void addFlowFileds(final MyFlow flow){
		List<MyCustomFlowField> fields = flow.getFields();
		if(fields == null){
			return;
		}
		try {
			for (int i = 0; i < fields.size(); i++) {
				MyCustomFlowField field = fields.get(i);
				if(field.getCustomer() != null){
					createItemTextView(field.getField_name(),field.getCustomer().getCustomer_name(),4,field.getCustomer().getId(),field.getCustomer().isCan_view());

				}else if(field.getProject() != null){
					createItemTextView(field.getField_name(),field.getProject().getProject_name(),5,field.getProject().getId(),field.getProject().isCan_view());
				}else if("14".equals(field.getField_type())){
					createItemTextViewWorkFlow(field);
				}else if(StringUtils.isNotBlank(field.getStore())){
					// The store string is parsed into the model itself, which is passed on so the
					// store screen receives the whole object and not just its id.
					ErpUserInfoStoresModel model = JSONObject.parseObject(field.getStore(),ErpUserInfoStoresModel.class);
					createItemTextView(field.getField_name(),model.getName(),11,model.getId(),true,model);
				}else if(StringUtils.isNotBlank(field.getSupplier())){
					// Only a supplier object with a "header" member becomes a link, using
					// header.id as the target. Otherwise the field value is shown as a plain row,
					// and a blank value is shown as empty text.
					JSONObject supplierObj = JSONObject.parseObject(field.getSupplier());
					if(supplierObj != null){
						JSONObject header = supplierObj.getJSONObject("header");
						if(header != null){
							long supplierId = header.getLongValue("id");
							createItemTextView(field.getField_name(),field.getField_value(),17,supplierId,true, null);
						}else{
							addItemView(field.getField_name(), StringUtils.isNotBlank(field.getField_value())?field.getField_value():"");
						}
					}else{
						addItemView(field.getField_name(),StringUtils.isNotBlank(field.getField_value())?field.getField_value():"");
					}
				} else if ("12".equals(field.getField_type()) && StringUtils.isNotBlank(field.getField_value())) {
					addAttendItemView(field.getField_name(), field.getField_value());
				}else if("1".equals(field.getField_type())){
					addSingleItemView(field.getField_name(), StringUtils.isNotBlank(field.getField_value())?field.getField_value():"");
				}else{
					addSingleItemView(field.getField_name(), StringUtils.isNotBlank(field.getField_value())?field.getField_value():"");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Joins the entries of the field's flow JSON array into "name(num) " pieces, skipping any
	 * entry that lacks either part. For [{"name":"A","num":"3"},{"name":"B"}] the row reads "A(3)
	 * ". A null or empty array yields an empty row.
	 */
	private void createItemTextViewWorkFlow(MyCustomFlowField field){
		String flow = field.getFlow();
		StringBuffer stringBuffer = new StringBuffer();
		JSONArray jsonArray = JSONArray.parseArray(flow);
		for (int i = 0; jsonArray != null && i < jsonArray.size(); i ++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String name = jsonObject.getString("name");
			String num = jsonObject.getString("num");
			if(StringUtils.isNotBlank(name) && StringUtils.isNotBlank(num)){
				stringBuffer.append(name);
				stringBuffer.append("(");
				stringBuffer.append(num);
				stringBuffer.append(") ");
			}
		}
		addItemView(field.getField_name(), stringBuffer.toString());
	}


	/**
	 * key_value is parsed once up front, and its "id" becomes the target id for every linked type;
	 * an id string that is not a whole number throws out of the method. Expense type "13" links to
	 * a store with the raw key_value string as payload, "5" links to a customer (code 4) and "4"
	 * links to a project (code 5). For these three types a blank key_value adds no row at all, and
	 * a blank value adds an unlinked empty row.
	 */
	public void addExpenseFileds(List<ExpenseItem> expenseItemList){
		if(expenseItemList == null)return;
		for (int i = 0; i < expenseItemList.size(); i++) {
			ExpenseItem expenseItem = expenseItemList.get(i);
			String key_value = expenseItem.getKey_value();
			long supplierId = 0;
			JSONObject object = JSON.parseObject(key_value);
			if(object != null && object.containsKey("id") && StringUtils.isNotBlank(object.getString("id"))){
				supplierId = Long.valueOf(object.getString("id"));
			}
			if("13".equals(expenseItem.getType())){
				if(StringUtils.isNotBlank(key_value)){
					if(StringUtils.isBlank(expenseItem.getValue())){
						addItemView(expenseItem.getName(), "");
					}else{
						createItemTextView(expenseItem.getName(),expenseItem.getValue(),11,supplierId,true,key_value);
					}
				}
			} else if("5".equals(expenseItem.getType())){
				if(StringUtils.isNotBlank(key_value)){
					if(StringUtils.isBlank(expenseItem.getValue())){
						addItemView(expenseItem.getName(), "");
					}else{
						createItemTextView(expenseItem.getName(),expenseItem.getValue(),4,supplierId,true);
					}
				}
			}else if("4".equals(expenseItem.getType())){
				if(StringUtils.isNotBlank(key_value)){
					if(StringUtils.isBlank(expenseItem.getValue())){
						addItemView(expenseItem.getName(), "");
					}else{
						createItemTextView(expenseItem.getName(),expenseItem.getValue(),5,supplierId,true);
					}
				}
			}else{
				addItemView(expenseItem.getName(), StringUtils.isNotBlank(expenseItem.getValue())?expenseItem.getValue():"");
			}
		}
	}
	private ContentRelativeLayout createItemTextView(String title,String content,final int type,final long postId,boolean canView){
		return createItemTextView(title, content, type, postId, canView, null);
	}
	/**
	 * canView both enables the row and shows its arrow, so a row the user may not view neither
	 * reacts to clicks nor looks clickable. A code other than 4, 5, 11 or 17 gives a row whose
	 * click does nothing.
	 */
	private ContentRelativeLayout createItemTextView(String title,String content,final int type,final long postId,boolean canView,final Object object){
		ContentRelativeLayout itemView = addItemView(title, content, new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(type == 4){
					Intent intent = new Intent(context,
							NewCustomerDetailActivity.class);
					intent.putExtra("apptype_key", type);
					intent.putExtra("id",postId);
					context.startActivity(intent);
				}else if(type == 5){
					Intent intent = new Intent(context, ProjectDetailActivity.class);
					intent.putExtra("apptype_key", type);
					intent.putExtra("id",postId);
					context.startActivity(intent);
				} else if (type == 17) {
					//当详细信息为供应商时，直接进入供应商详情
					Intent intent = new Intent(context, ToolsHelper.getToolsDetailClass(ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key()));
					intent.putExtra("object_key", ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key());
					intent.putExtra("data_id", postId);
					context.startActivity(intent);
				} else if (type == 11) {
					Intent intent = new Intent(context, StoreDetailActivity.class);
					// The store screen gets either the parsed store model or the raw key string,
					// depending on which path built the row. Any other payload starts the screen
					// with neither extra.
					if (object instanceof ErpUserInfoStoresModel) {
						intent.putExtra(StoreDetailActivity.STORE_DETAIL, (ErpUserInfoStoresModel) object);
					} else if (object instanceof String) {
						intent.putExtra(StoreDetailActivity.STORE_KEY_VALUE, (String) object);
					}
					context.startActivity(intent);
				}
			}
		});
		itemView.setEnabled(canView);
		itemView.setShowArrow(canView);
		return itemView;
	}

}
