/*
 * Shows the bill-of-materials entries for one work order and step as an editable table, then
 * returns the edited rows to the calling screen. initData reads the work id, step id and job
 * quantity from the intent and starts loadBomEntryListData. Its response feeds initFormView, which
 * turns the entries into string rows with parseList and binds them to the form panel. Tapping the
 * check or note column opens a text editor, and onActivityResult writes the answer into the cell
 * remembered in Row and Column. The submit button maps every data row by column position into a
 * checked-item model and finishes with RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesQuInspecCheckedItemListAdapter;
import com.jw.iworker.module.mes.ui.query.module.MaBomEntryModel;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecCheckedItemModel;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MyFormView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesJobbillBomEntryListActivity extends BaseActivity implements View.OnClickListener {

	private TextView TextViewitem;
	private Intent intent;
	private MyFormView scrollable_panel;
	private JSONArray data;
	private MaBomEntryModel models;
	private long workId = 0;
	private long wpId = 0;
	/**
	 * Multiplies each entry's per-unit quantity in parseList; stays 0 when the extra is absent, so
	 * every computed quantity shows as 0.00.
	 */
	private double jobUqty = 0;
	public static String WORK_ID = "work_id";
	public static String WP_ID = "wp_id";
	public static String JOB_UQTY = "job_uqty";
	private long scheme_id=0;
	public long jobbill_id;
	/**
	 * Row and Column hold the cell being edited between the click and onActivityResult; Row
	 * indexes datas, where 0 is the header.
	 */
	private int Row;
	private int Column;
	private int type_id=0;
	private long wp_id;
	private List<List<String>> stulist=new ArrayList<List<String>>();
	private MesQuInspecCheckedItemListAdapter adapter;
	/**
	 * Row 0 holds six header labels; each later row holds 18 strings in fixed positions that the
	 * submit handler reads back by index.
	 */
	private List<List<String>> datas;
	private MesQuInspecCheckedItemListAdapter.itemClickListener itemClickListener;
	private NumberKeyBoardHelper mnookBoardHelper;
	private NumberKeyBoardHelper mokBoardHelper;
	private List<MesQuInspecCheckedItemModel> checkedItems=new ArrayList<MesQuInspecCheckedItemModel>();
	private long sku_id;
	@Override
	protected void initView() {
		setLeftDefault();
		setText("检查物料");
		setRightText(R.string.is_submit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject json=new JSONObject();
					Intent intent=new Intent(MesJobbillBomEntryListActivity.this,MesQuInspecItemListActivity.class);
					Bundle bundle=new Bundle();
					checkedItems.clear();
					// Starts at 1 so the header row is not turned into a model.
					for(int i=1;i<datas.size();i++){
						List<String> lists=datas.get(i);
						JSONObject jsonItem=new JSONObject();
						// Only the exact yes label gives 1; any other text, including edited free
						// text, gives 0.
						jsonItem.put("is_checked_sku",lists.get(0).toString().equals("是")?1:0);
						jsonItem.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
						jsonItem.put("sku_no",lists.get(1));
						jsonItem.put("sku_name",lists.get(2));
						jsonItem.put("product_detail",lists.get(3));
						jsonItem.put("uqty",lists.get(4));
						jsonItem.put("note",lists.get(5));
						jsonItem.put("sku_id",lists.get(6));
						jsonItem.put("unit_id",lists.get(7));
						jsonItem.put("unit",lists.get(8));
						jsonItem.put("unit_decimal",lists.get(9));
						jsonItem.put("usually_unit_exchange_rate",lists.get(10));
						jsonItem.put("is_open_multi_unit",lists.get(11));
						jsonItem.put("unit_group_id",lists.get(12));
						jsonItem.put("unit_group_name",lists.get(13));
						jsonItem.put("usually_unit_id",lists.get(14));
						jsonItem.put("usually_unit_name",lists.get(15));
						jsonItem.put("usually_unit_accuracy",lists.get(16));
						jsonItem.put("qty",lists.get(17));
						// The JSON round trip lets fastjson convert the string values into the
						// model's field types; any exception in the loop is caught below, shows a
						// toast and keeps the screen open.
						MesQuInspecCheckedItemModel checkedItem =JSON.parseObject(jsonItem.toJSONString(), MesQuInspecCheckedItemModel.class);
						if(checkedItem!=null){
							checkedItems.add(checkedItem);
						}
					}
					bundle.putSerializable("choosequalitycheckeditem", (Serializable)checkedItems);
					intent.putExtras(bundle);
					// setResult ignores the component named on this intent; the result goes back
					// to the activity that started this one for a result.
					setResult(Activity.RESULT_OK, intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort("物料检查失败，请稍后重试");
				}

			}
		});

	}

	@Override
	protected void initData() {

		intent=getIntent();
		if(intent.hasExtra(WORK_ID)){
			// Without this extra workId stays 0, and getParamter then returns null.
			workId = intent.getLongExtra(WORK_ID, 0);


		}
		if(intent.hasExtra(WP_ID)){
			wpId = intent.getLongExtra(WP_ID, 0);

		}
		if(intent.hasExtra(JOB_UQTY)){
			jobUqty = intent.getDoubleExtra(JOB_UQTY, 0d);

		}
		loadBomEntryListData();
	}

	@Override
	protected void initEvent() {

	}


	private Map<String ,Object> getParamter(){
		// Both ids must be nonzero, otherwise null is passed on as the request parameters.
		if (workId != 0l && wpId != 0l) {
			Map<String, Object> map = new HashMap<>();
			map.put("work_id", workId);
			map.put("wp_id", wpId);
			map.put("page_count", 10);
			map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
			return map;
		}
		return null;
	}

	private void loadBomEntryListData(){
		NetworkLayerApi.getMesJobbillBomEntryList(getParamter(), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A null response leaves the table unbuilt.
				if(response!=null){
					data = response.getJSONArray("data");
					initFormView();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.showShort("物料加载失败，请稍后重试");
			}
		});

	}

	private void initFormView(){
		scrollable_panel = (MyFormView) findViewById(R.id.bom_entry_scrollable_panel);
		// With no entries no adapter is set and datas stays unassigned.
		if(data.size()>0){
			datas =parseList(data);
			itemClickListener = new MesQuInspecCheckedItemListAdapter.itemClickListener() {
				@Override
				public void onItemClick(int line, Context context, int row, List<List<String>> datas, TextView textView) {
					// 只有“是否检查”和“备注”两列可编辑
					if(row==0||row==5) {
						// The adapter's line argument is the row index and its row argument is the
						// column index, so they land in Row and Column respectively.
						Row = line;
						Column = row;
						// Takes the adapter's list so that later writes change what the panel
						// displays.
						MesJobbillBomEntryListActivity.this.datas = datas;
						TextViewitem = textView;
						String content;
						if (StringUtils.isBlank(textView.getText().toString())) {
							content = "";
						} else {
							content = textView.getText().toString();
						}

						Intent intent = EditInformationActivity.setOpenEditTextIntent(context, "参数值", content, 20, false);
						// Request code 10005 is the one handled in onActivityResult.
						startActivityForResult(intent, 10005);
					}
				}
			};
			// 18 is the number of values parseList puts in each data row.
			adapter = new MesQuInspecCheckedItemListAdapter(datas,this,itemClickListener,18);
			scrollable_panel.setPanelAdapter(adapter);
		}
	}


	/**
	 * 表头及物料数据行
	 */
	private List<List<String>> parseList(JSONArray data){
		List<List<String>> lists=new ArrayList<>();
		List<String> querytomaterial=new ArrayList<>();
		querytomaterial.add("是否检查");
		querytomaterial.add("物料编号");
		querytomaterial.add("物料名称");
		querytomaterial.add("规格型号");
		querytomaterial.add("数量");
		querytomaterial.add("备注");
		lists.add(querytomaterial);
		for (int i=0;i<data.size();i++){
			JSONObject item=data.getJSONObject(i);
			List<String> contents=new ArrayList<>();
			// Formats with two fixed decimals, for example 6 becomes "6.00".
			DecimalFormat df   = new DecimalFormat("0.00");
			// Only the string "0" maps to the no label; any other value, including a missing
			// field, maps to yes.
			contents.add("0".equals(item.getString("is_batching_id"))?"否":"是");
			contents.add(item.getString("sku_no"));
			contents.add(item.getString("sku_name"));
			contents.add(item.getString("product_detail"));
			// Example: usually_actual_qty 1.5 with jobUqty 4 gives "6.00"; on submit this column
			// becomes uqty.
			contents.add(df.format(Double.valueOf(item.getString("usually_actual_qty"))*jobUqty));
			contents.add(item.getString("note"));
			// Columns 6 to 16 carry unit data that the header does not label; the submit handler
			// reads them back by the same positions.
			contents.add(item.getString("sku_id"));
			contents.add(item.getString("unit_id"));
			contents.add(item.getString("unit"));
			contents.add(item.getString("unit_decimal"));
			contents.add(item.getString("usually_unit_exchange_rate"));
			contents.add(item.getString("is_open_multi_unit"));
			contents.add(item.getString("unit_group_id"));
			contents.add(item.getString("unit_group_name"));
			contents.add(item.getString("usually_unit_id"));
			contents.add(item.getString("usually_unit_name"));
			contents.add(item.getString("usually_unit_accuracy"));
			// Also applies the exchange rate, for example 1.5 × 4 × 2 gives "12.00"; on submit
			// this column becomes qty.
			contents.add(df.format(Double.valueOf(item.getString("usually_actual_qty"))*jobUqty*Double.valueOf(item.getString("usually_unit_exchange_rate"))));
			lists.add(contents);
		}
		return lists;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.mes_jobbill_bom_entry_layout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled edit leaves the cell unchanged.
		if (data != null && resultCode == Activity.RESULT_OK) {
			String content = data.getStringExtra("extra.param.obj.key");
			switch (requestCode) {
				case 10005:
					// Blank or whitespace-only input is stored as an empty string, in both the
					// visible text and datas.
					TextViewitem.setText(StringUtils.isBlank(content) ? "" : content);
					datas.get(Row).set(Column, StringUtils.isBlank(content) ? "" : content);
					// Redraws the panel so that it shows the updated datas.
					scrollable_panel.notifyDataSetChanged();
					break;
			}
		}
	}

	@Override
	protected int getActivityTag() {
		return R.integer.MesJobbillBomEntryListActivity;
	}
}
