/*
 * Shows one job bill for quality-check reporting, lets the user split its remaining quantity into
 * qualified and unqualified amounts, and posts the result. initData reads the bill model from the
 * launching intent and fills the read-only rows. It seeds qualified with the full remaining
 * quantity and unqualified with 0, then loads quality items and the custom template rows. Two text
 * watchers keep the qualified value equal to the total minus the unqualified value and within the
 * total, and the unqualified value is replaced by the sum returned from the reason screen. commit
 * validates the sum, builds the payload through getparamsMap and finishes with RESULT_OK on
 * success, while the other button pauses or resumes the bill instead.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.baseActivity.MesBaseQuSchemeActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesReportWpQuparaActivity extends MesBaseQuSchemeActivity implements View.OnClickListener{
	private MesCommonDetailItemView rc_noTv;
	private MesCommonDetailItemView sku_nameTv;
	private MesCommonDetailItemView sku_noTv;
	private MesCommonDetailItemView product_detailTv;
	private MesCommonDetailItemView wpnameTv;
	private MesCommonDetailItemView prodescTv;
	private MesCommonDetailItemView wcnameTv;
	/**
	 * Holds the bill's remaining quantity (subplusuqty), which is the upper bound used in commit
	 * and in both text watchers.
	 */
	private ContentRelativeLayout allqty_Tv;
	private ContentRelativeLayout okqty_cr;
	private ContentRelativeLayout nookqty_cr;
	private MesCommonDetailItemView unqutypeLayout;
	private Button btnCommit;
	private Button btnOther;
	public View mBottomLayout;
	public long jobbill_id;
	private MesCommonDetailItemView piece_type_cr;
	private NumberKeyBoardHelper mokBoardHelper;
	private NumberKeyBoardHelper mnookBoardHelper;
	private Intent intent;
	/**
	 * Request code for the unqualified-reason screen; onActivityResult only acts on results that
	 * carry this code.
	 */
	private static final int REQUEST_NOOK_CODE = 294;
	@BindView(R.id.ll_custom_view)
	LinearLayout ll_custom;

	/**
	 * Wheel dialog anchored on mBottomLayout, used to choose between the two piece types with ids
	 * 1 and 2.
	 */
	private WheelViewHelper piece_typewheelView;
	private List<List<String>> stulist = new ArrayList<>();
	@Override
	protected int getLayoutResId() {
		// Sets the content view here as well as returning the id to the base class.
		setContentView(R.layout.mes_report_wpqupara_layout);
		return R.layout.mes_report_wpqupara_layout;
	}

	@Override
	protected void initView() {
		setLeftDefault();
		setText("质检项目");
		findViewById(R.id.ll_btn).setVisibility(View.VISIBLE);
		rc_noTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_rc_no_cr);
		allqty_Tv = (ContentRelativeLayout) findViewById(R.id.create_quality_main_samp_uqty_rl);
		okqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_okqty_cr);;
		nookqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_nookqty_cr);;
		sku_nameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_sku_name_cr);
		sku_noTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_sku_no_cr);
		product_detailTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail_cr);
		wpnameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wpname_cr);
		prodescTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_prodesc_cr);
		wcnameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wc_name_cr);
		btnCommit = findViewById(R.id.btn_commit);
		btnOther = findViewById(R.id.btn_other);
		btnCommit.setOnClickListener(this);
		btnOther.setOnClickListener(this);
		mBottomLayout = getViewById(R.id.create_top);
		piece_type_cr = findViewById(R.id.create_jobbilll_piece_type_cr);
		piece_typewheelView = new WheelViewHelper(this,mBottomLayout);


		// Number keypad for the qualified quantity. A blank entry is written back as 0.0, so later
		// Double.valueOf parsing still gets a number.
		mokBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_okqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
			@Override
			public void callback(String message) {
				if(StringUtils.isNotBlank(message)){
					okqty_cr.setRightTextViewText(message);
				}else{
					okqty_cr.setRightTextViewText("0.0");
				}
			}

			@Override
			public void complete() {

			}
		});
		// The title-bar submit action runs the same commit as btn_commit.
		setRightText(R.string.is_submit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commit();
			}
		});
	}

	private void commit() {
		// Any exception while parsing or building the request, such as a NumberFormatException
		// from a non-numeric quantity text, is caught below and reported with a generic failure
		// toast.
		try {
			HashMap<String, Object> params = new HashMap<>();
			String type = "2";
			double okqty = Double.valueOf(okqty_cr.getText());
			double nookqty = Double.valueOf(nookqty_cr.getText());
			double totalqty = Double.valueOf(allqty_Tv.getText());
			double addqty = okqty + nookqty;
			if(addqty > totalqty){
				ToastUtils.showShort("汇报总数不能大于汇报总数！");
				return;
			}
			// A zero or negative sum is rejected, so some quantity must always be reported.
			if (addqty == 0 || addqty < 0) {
				ToastUtils.showShort("汇报总数不能小于0！");
				return;
			}
			// type is "2" when the report covers the whole remaining quantity and "1" for a
			// partial report. With total 10, ok 7 and nook 2 the sum 9 gives "1", ok 8 and nook 2
			// give "2", and ok 9 with nook 2 was already rejected above.
			if (addqty < totalqty) {
				type = "1";
			}
			models.setOkuqty(okqty);
			models.setNookuqty(nookqty);
			// Loss is always sent as zero from this screen.
			models.setLossuuqty((double) 0);
			params = getparamsMap(datas, models, type);
			// getparamsMap returns null while an attachment is still uploading and has already
			// shown a toast, so nothing is posted.
			if (params == null) {
				return;
			}
			final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this,getResources().getString(R.string.is_posting));
			NetworkLayerApi.mesJobBillReportNew(params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// The progress dialog is dismissed and the screen closed only for a non-null
					// response.
					if (response != null) {
						materialDialog.dismiss();
						ToastUtils.showShort(getResources().getString(R.string.application_save_success));
						// The result intent carries the bill number back to the caller under
						// choosejobbills.
						Intent intent = new Intent(MesReportWpQuparaActivity.this, MesSiteManageSelectActivity.class);
						intent.putExtra("choosejobbills", models.getBill_no());
						setResult(RESULT_OK, intent);
						MesReportWpQuparaActivity.this.finish();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					// On error the server message is shown and the dialog closed, and the screen
					// stays open for another try.
					ToastUtils.showShort(error.getMessage());
					materialDialog.dismiss();
				}
			});
		}catch (Exception e){
			e .printStackTrace();
			ToastUtils.showShort("汇报失败，请稍后重试");
		}
	}

	@Override
	protected void initEvent() {
		okqty_cr.setOnClickListener(this);
		nookqty_cr.setOnClickListener(this);
		piece_type_cr.setOnClickListener(this);

		// Keeps qualified equal to total minus unqualified, to two decimals, whenever the
		// unqualified text changes. With total 10, unqualified 3 gives qualified 7.00, while
		// unqualified 12 is clamped to 10.00 and qualified set to 0.00. Clamping rewrites the
		// unqualified text, so this watcher runs again with the clamped value.
		nookqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				double okqty = Double.valueOf(okqty_cr.getText());
				double nokqty = Double.valueOf(nookqty_cr.getText());
				double   total = Double.valueOf(allqty_Tv.getText());
				double zi = total - nokqty;
				okqty_cr.tvRight.setText(decimalFormat.format(zi));
				if(nokqty > total){
					nookqty_cr.tvRight.setText(decimalFormat.format(total));
					okqty_cr.tvRight.setText("0.00");
				}else if(nokqty == total){
					okqty_cr.tvRight.setText("0.00");
				}else {
					okqty_cr.tvRight.setText(decimalFormat.format(zi));
				}
			}});

		// Caps the qualified text at the total. Writing the capped value fires this watcher once
		// more, which then finds it in range. The unqualified value is not adjusted here.
		okqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				double okqty = Double.valueOf(okqty_cr.getText());
				double   total = Double.valueOf(allqty_Tv.getText());
					if(okqty > total){
						okqty_cr.tvRight.setText(decimalFormat.format(total));
					}
			}});
	}

	@Override
	protected void initData() {
		intent = getIntent();
		// Without the choosejobbills extra no row is filled and the buttons are left as they are.
		if(intent.hasExtra("choosejobbills")){
			models = (MesjobbillModel)intent.getSerializableExtra("choosejobbills");
			if(models != null){
				rc_noTv.setRightTextViewText(models.getRc_no());
				sku_nameTv.setRightTextViewText(models.getSku_name());
				sku_noTv.setRightTextViewText(models.getSku_no());
				product_detailTv.setRightTextViewText(models.getProduct_detail()==null?"":models.getProduct_detail());
				wpnameTv.setRightTextViewText(models.getWp_name());
				prodescTv.setRightTextViewText(models.getProdesc());
				wcnameTv.setRightTextViewText(models.getWc_name());
				// Qualified starts at the full remaining quantity and unqualified at 0, so an
				// immediate commit reports everything as qualified with type "2".
				allqty_Tv.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
				okqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
				nookqty_cr.setRightTextViewText("0");
				jobbill_id = models.getId();
				// The inherited query ids are all set before loadQuItemListData is called, with
				// type_id 3 for quality checks.
				scheme_id = models.getParentid();
				wp_id = models.getWp_id();
				sku_id = models.getSku_id();
				dept_id = models.getDept_id();
				type_id = 3; 	// 质检时候为3
				loadQuItemListData();
			}
			// Status 5 leaves only the other button, labelled to continue, and hides both submit
			// actions. Any other status shows commit and labels the other button to pause.
			if(models.getStatus_id() == 5){
				btnOther.setText("继   续");
				btnCommit.setVisibility(View.GONE);
				setRightText("" ,null);
			}else {
				btnOther.setText("暂   停");
				btnCommit.setVisibility(View.VISIBLE);
			}
		}
        /*定制*/
		getCustomKey();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.create_jobbilll_okqty_cr:
				mokBoardHelper.showKeyBoardMenu();
				break;
			case R.id.create_jobbilll_nookqty_cr:
				/*不合格原因列表*/
				Intent intent1 = new Intent(this,MesSitManagaNookInfoActivity.class);
				// The reason screen opens only when UnqntypeList has entries. It receives that
				// list, including any quantities already entered, and the remaining quantity under
				// bill_max_qty.
				intent1.putExtra("bill_max_qty",models.getSubplusuqty());
				if(UnqntypeList.size() > 0){
					intent1.putExtra("bill_max_qty",models.getSubplusuqty());
					intent1.putExtra("unqntypes",(Serializable) UnqntypeList);
					startActivityForResult(intent1,REQUEST_NOOK_CODE);
				}else{
					ToastUtils.showShort("没有配置不合格原因！");
				}
				break;
			case R.id.btn_commit:
				commit();
				break;
			case R.id.btn_other:
				// Pause and resume both send the company id and the bill id. Status 1 selects
				// pause and every other status selects resume. On success the screen closes with
				// RESULT_OK as commit does, and on failure only a network toast is shown.
				final Map<String, Object> params = new HashMap<>();
				params.put("company_id",UserUtils.getCompanyId());
				params.put("jobill_Id",models.getId());
				MaterialDialog progressDialog = PromptManager.showMaterialLoadView(this,"提交操作中...");
				if(models.getStatus_id() == 1){
					NetworkLayerApi.mesReportPause(params, o -> {
						PromptManager.dismissDialog(progressDialog);
						ToastUtils.showLong("工序已暂停");
						Intent intent = new Intent(this, MesSiteManageSelectActivity.class);
						intent.putExtra("choosejobbills", models.getBill_no());
						setResult(RESULT_OK, intent);
						ToastUtils.showShort(getResources().getString(R.string.application_save_success));
						MesReportWpQuparaActivity.this.finish();
					}, e -> {
						ToastUtils.showNetErrorToast();
						PromptManager.dismissDialog(progressDialog);
					});
				}else {
					NetworkLayerApi.mesReportResume(params, o -> {
						PromptManager.dismissDialog(progressDialog);
						ToastUtils.showLong("工序已继续");
						Intent intent = new Intent(this, MesSiteManageSelectActivity.class);
						intent.putExtra("choosejobbills", models.getBill_no());
						setResult(RESULT_OK, intent);
						ToastUtils.showShort(getResources().getString(R.string.application_save_success));
						MesReportWpQuparaActivity.this.finish();
					}, e -> {
						ToastUtils.showNetErrorToast();
						PromptManager.dismissDialog(progressDialog);
					});
				}

				break;
			case R.id.create_jobbilll_piece_type_cr:
				// The picker offers two options with ids 1 and 2 and writes only the chosen label
				// into the row. getparamsMap later maps that label back to piece_type 2 or 1.
				SingleSelectInfo s = new SingleSelectInfo("计件", 1, false);
				SingleSelectInfo s2 = new SingleSelectInfo("计时", 2, false);
				List<SingleSelectInfo> personInfos = new ArrayList<>();
				personInfos.add(s);
				personInfos.add(s2);
				piece_typewheelView.setSingleSelectStrings(personInfos);
				piece_typewheelView.setTime("",1,2);
				piece_typewheelView.setCallBack(new WheelViewHelper.SelectCallBack() {
					@Override
					public void callback(String result, int min) {
						piece_type_cr.setRightTextViewText(result);
					}

					@Override
					public void dismissCallBack() {

					}
				});
				piece_typewheelView.showSelectDialog();
				break;
		}

	}


	/**
	 * Builds the request map for commit, or returns null while loadFileAndImageView still has an
	 * upload running. The save data combines the bill's quantities and employee, the reasons with
	 * a positive quantity, the rows from getWpQuparaList, the piece type, attachments and each
	 * custom row's result. It is sent as one JSON string under savadata, alongside company_id.
	 */
	private HashMap<String, Object> getparamsMap (List<List<String>> mdatas,MesjobbillModel models,String type){
		HashMap<String, Object> params = new HashMap<>();
		JSONObject jsonObject = new JSONObject();
		List<JSONObject> unqntypeJsonList = new ArrayList<>();
		ArrayList<HashMap<String, Object>> attachdatas = new ArrayList<>();
		HashMap<String, Object> savedatamap = new HashMap<>();
		if (loadFileAndImageView.isLoadingUp()) {
			toast("还有附件正在上传，请稍等");
			return null;
		}


		List<MesUnqntypeModel> unqntypeModels = UnqntypeList;
		if (unqntypeModels != null) {
			// Reasons with zero quantity are dropped. Each kept entry carries the reason's id and
			// name, with its quantity under the key device_id.
			for (int i = 0; i < UnqntypeList.size(); i++) {
				if (UnqntypeList.get(i).getUqty() > 0) {
					JSONObject j_obj = new JSONObject();
					j_obj.put("id", UnqntypeList.get(i).getId());
					j_obj.put("name", UnqntypeList.get(i).getName());
					j_obj.put("device_id", UnqntypeList.get(i).getUqty());
					unqntypeJsonList.add(j_obj);
				}
			}
		}

		List<JSONObject> wp_quparas = getWpQuparaList(mdatas);
		savedatamap.put("id", models.getId());
		savedatamap.put("okuqty", models.getOkuqty());
		savedatamap.put("nookuqty", models.getNookuqty());
		savedatamap.put("lossuuqty", models.getLossuuqty());
		savedatamap.put("emp_name", models.getEmp_name());
		savedatamap.put("emp_id", models.getEmp_id());
		savedatamap.put("unqntype", unqntypeJsonList);
		savedatamap.put("data_param", wp_quparas);
		savedatamap.put("type", type);
		// Any text other than the id-2 picker label, including an empty row, is sent as piece_type
		// 1.
		if("计时".equals(String.valueOf(piece_type_cr.getText()))){
			savedatamap.put("piece_type","2");
			savedatamap.put("piece_type_name","计时");
		}else {
			savedatamap.put("piece_type","1");
			savedatamap.put("piece_type_name","计件");
		}
		savedatamap.put("attachment", loadFileAndImageView.getAttachment());
		// getCustomKey adds only MesCommonDetailItemView rows to ll_custom, and this cast relies
		// on that. Each row is handed savedatamap to put its result into.
		for (int i=0; i<ll_custom.getChildCount(); i++){
			MesCommonDetailItemView v = (MesCommonDetailItemView) ll_custom.getChildAt(i);
			v.getItemCommitResult(savedatamap);
		}
		jsonObject.putAll(savedatamap);
		params.put("savadata", jsonObject.toJSONString());
		params.put("company_id", GlobalVariableUtils.getCompanyId());
		return params;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replaces the inherited UnqntypeList with the list returned by the reason screen and
		// shows the sum of its quantities as the unqualified amount, so reasons of 1.5 and 2 give
		// 3.5. The scrollable panel is then refreshed.
		if (null != data && RESULT_OK == resultCode) {
			if (RESULT_OK == resultCode && requestCode == REQUEST_NOOK_CODE) {
				if (data.hasExtra("unqntypes")) {
					UnqntypeList = (List<MesUnqntypeModel>) data.getSerializableExtra("unqntypes");
					double allnoqty = 0;
					for (int i = 0; i < UnqntypeList.size(); i++) {
						allnoqty += UnqntypeList.get(i).getUqty();
					}
					nookqty_cr.setRightTextViewText(String.valueOf(allnoqty));
					scrollable_panel.notifyDataSetChanged();
				}
			}
		}
	}


	/**
	 * 定制列表
	 * */
	private void getCustomKey(){
		// Each fixed row is tagged with its server field name and collected into not_add_list.
		// That list is handed to the template helper together with the bill id.
		ArrayList<View> not_add_list = new ArrayList<>();
		addDefaultView("bill_no",rc_noTv,not_add_list);
		addDefaultView("ok_uqty",okqty_cr,not_add_list);
		addDefaultView("no_okuqty",nookqty_cr,not_add_list);
		addDefaultView("wp_name",wpnameTv,not_add_list);
		addDefaultView("product_detail",product_detailTv,not_add_list);
		addDefaultView("wc_name",wcnameTv,not_add_list);
		addDefaultView("work_type_name",piece_type_cr,not_add_list);
		addDefaultView("sku_name",sku_nameTv,not_add_list);
		addDefaultView("sku_no",sku_noTv,not_add_list);
		addDefaultView("prodesc",prodescTv,not_add_list);
		addDefaultView("subplusuqty",allqty_Tv,not_add_list);

		// When the helper sets a default for the work_type_name field, the value arrives as a JSON
		// string and only its name is shown in the piece type row.
		MesShowCustomHelper.Companion.get().setDefaultSelectedListener((s, mesCommonDetailItemView) -> {
			if(mesCommonDetailItemView.getDb_field_name().equals("work_type_name")){
				JSONObject obj = JSONObject.parseObject(s);
				piece_type_cr.setTvValue(obj.getString("name"));
			}
		});
		String rootViewKey = getIntent().getStringExtra("root_view_key");
		String objectKey = getIntent().getStringExtra("object_key");
		// Each returned template item becomes a new MesCommonDetailItemView appended to ll_custom,
		// tagged with its bean and prefilled with its default value. getparamsMap reads these rows
		// back.
		MesShowCustomHelper.Companion.get().getTemplateCreatedModel(this,rootViewKey,objectKey,models.getId()+"",
				not_add_list, list -> {
					for(TemplateViewItemBean b: list){
						MesCommonDetailItemView mesCommonDetailItemView = new MesCommonDetailItemView(MesReportWpQuparaActivity.this);
						mesCommonDetailItemView.setTvName(b.getName());
						mesCommonDetailItemView.setTag(b);
						mesCommonDetailItemView.initTypeClickListener();
						mesCommonDetailItemView.setTvValue(b.getDefault_value());
						ll_custom.addView(mesCommonDetailItemView);
					}
				});

    }

	/**
	 * Tags v with its field name and adds it to list, which the caller owns.
	 */
	private void addDefaultView(String db_name,View v,ArrayList<View>list){
		v.setTag(db_name);
		list.add(v);
	}


	@Override
	protected int getActivityTag() {
		return R.integer.MesReportWpQuparaActivity;
	}


}
