/*
 * Lets the user finish a device mould change (换模) or machine adjustment (调机) record and submit it.
 * The bill id arrives in the launching intent, and the record is fetched asynchronously into
 * `models`. That response fills the read-only rows and the note and description. Note, description
 * and mould selections come back from child screens through `onActivityResult` and are kept in
 * fields. Submit copies the radio choice and texts into `models`, wraps it with the mould ids in a
 * "savadata" JSON string, posts it, and on success opens the select screen in a fresh task and
 * finishes.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesDeviceDebugListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugModel;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class MesDeviceDebugEndDetailActivity extends BaseActivity implements View.OnClickListener {

	private ContentRelativeLayout billnoTv;
	private ContentRelativeLayout devicenameTv;
	private ContentRelativeLayout devicenumberTv;
	private ContentRelativeLayout sumtimesTv;

	/**
	 * Launching intent, stored by `initData`; it is also handed back with `RESULT_CANCELED` when a
	 * 换模 submit has no moulds.
	 */
	private Intent intent;
	private WheelViewHelper mDebugTypeHelper;
	/**
	 * Built lazily on the first call of `showWheelViewAddDefaultInfo` and reused afterwards, so
	 * later calls keep the first options and callback.
	 */
	private WheelViewHelper mWheelDebugTypeHelper;
	protected List<SingleSelectInfo> mDebugTypeSelectData = null;

	private RelativeLayout remarkNote;
	private LogTextView remarkNoteTitle;
	private LogTextView remarkNoteContent;
	
	private NumberKeyBoardHelper mfxBoardHelper;
	private NumberKeyBoardHelper mnookBoardHelper;
	private NumberKeyBoardHelper mokBoardHelper;

	private RelativeLayout debugdescribeTv;
	private LogTextView debugdescribeTitleTv;
	private LogTextView debugdescribeContent;
	private ContentRelativeLayout mouldTv;


	private Button btn_cancel;
	private Button btn_save;
	private LinearLayout content;
	private AlertDialog alertDialog3;

 	private String debugdescribe;
	private String note;
	/**
	 * Static, so it is shared by every instance; each `showWheelView` call replaces it.
	 */
	private static WheelViewHelper mWheelViewHelper;
	private static int selectIndexCurrent;//默认索引
	/**
	 * Comma-separated option list in the form `showWheelView` splits; "换模,调机" yields two entries.
	 */
	static final String DEBUGTYPE_OPTION = "换模,调机";
	private static final int DEVICE_DEBUG_CODE_NOTE = 1010;
	private static final int DEVICE_DEBUG_CODE_DESCRIBE = 1011;

	private static final int REQUEST_DEBUG_DETAIL_CODE = 0X123;//返回code
    private static final int REQUEST_DEBUG_MOULD_CODE = 0X125;//返回code

	/**
	 * Read from the "bill_id" extra; 0 when the extra is absent, and sent as-is in the fetch
	 * request.
	 */
	private long device_debug_id;//已开始的设备调试id
	/**
	 * Null until the fetch by id returns a non-empty list; while null, submit does nothing and the
	 * rows stay empty.
	 */
	private MesDeviceDebugModel models;
	private List<MesDeviceDebugModel> debugmodellist;
	private int type_id;
	private String debugTypeString;

	/**
	 * Id string chosen on the mould list screen, passed back to it as "bill_id" and sent as
	 * "mould_ids"; null until a selection returns.
	 */
	private String sel_mould_ids;

	List<SingleSelectInfo> mTypeSelectData = new ArrayList<>();
	private ArrayList<String> mouldsArrayList = new ArrayList<>();
	private List<MesBsMouldModel> mesBsMouldModelList = new ArrayList<>();
	/**
	 * Last mould list returned by the mould screen, sent back to it so earlier choices can be
	 * shown again.
	 */
	private List<MesBsMouldModel> moulds = new ArrayList<>(); 
	private RadioGroup mtypeRg = null;
	private RadioButton mtypePast = null;
	private RadioButton mtypeNoPast = null;
	private int selectTypeId;
	public View mBottomLayout;

	@Override
	protected int getActivityTag() {
		return R.integer.MesDeviceDebugEndDetailActivity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.mes_device_debug_end_detail_layout;
	}

	/**
	 * Binds the row views only; the remark row fields are looked up twice and the second set of
	 * ids is the one kept.
	 */
	@Override
	protected void initView() {
		setText("设备换模(调机)完成");
		billnoTv = (ContentRelativeLayout) findViewById(R.id.mes_device_debug_end_detail_billno_cr);
		devicenameTv = (ContentRelativeLayout) findViewById(R.id.mes_device_debug_end_detail_devicename_cr);
		devicenumberTv = (ContentRelativeLayout) findViewById(R.id.mes_device_debug_end_detail_devicenumber_cr);
		sumtimesTv = (ContentRelativeLayout) findViewById(R.id.mes_device_debug_end_detail_sumtimes_cr);
		remarkNote = (RelativeLayout) getViewById(R.id.mes_device_debug_end_detail_note_title_tv);
		remarkNoteTitle = (LogTextView) getViewById(R.id.remark__note_title);
		remarkNoteContent = (LogTextView) getViewById(R.id.remark_note_content);

		remarkNote = (RelativeLayout) getViewById(R.id.mes_device_debug_end_detail_note);
		remarkNoteTitle = (LogTextView) getViewById(R.id.mes_device_debug_end_detail_note_title);
		remarkNoteContent = (LogTextView) getViewById(R.id.mes_device_debug_end_detail_note_content);
		
		debugdescribeTv = (RelativeLayout) findViewById(R.id.mes_device_debug_end_detail_debugdescribe_rl);
		debugdescribeTitleTv = (LogTextView) findViewById(R.id.mes_device_debug_end_detail_debugdescribe_title_tv);
		debugdescribeContent = (LogTextView) findViewById(R.id.mes_device_debug_end_detail_debugdescribe_content_tv);

		mouldTv = (ContentRelativeLayout) findViewById(R.id.mes_device_debug_end_detail_mould_cr);

		mtypeRg = (RadioGroup) findViewById(R.id.mes_device_debug_end_detail_radiogroup);
		mtypePast = (RadioButton) findViewById(R.id.mes_device_debug_end_detail_past_rb);
		mtypeNoPast = (RadioButton) findViewById(R.id.mes_device_debug_end_detail_nopast_rb);
	}
	 /**
	  * Splits `name` on commas into one wheel entry per token and shows the dialog at once; a null
	  * name becomes "", giving no entries.
	  */
	 private static void showWheelView(Context context, String name,
				WheelViewHelper.SelectCallBack callBack, View bottomLayout) {
			mWheelViewHelper = new WheelViewHelper((Activity) context, bottomLayout);
			if (name == null) {
				name = "";
			}
			StringTokenizer s = new StringTokenizer(name, ",");
			List<SingleSelectInfo> simpleInfoList = new ArrayList<>();
			while (s.hasMoreElements()) {
				SingleSelectInfo info = new SingleSelectInfo();
				info.setName(s.nextToken());
				simpleInfoList.add(info);
			}
			mWheelViewHelper.setSingleSelectStrings(simpleInfoList);
			mWheelViewHelper.setTime("", 1, 2);
			mWheelViewHelper.setCallBack(callBack);
			mWheelViewHelper.showSelectDialog();
		}
	    
		/**
		 * Unlike `showWheelView`, puts `SingleSelectInfo.mDefaultInfo` before the parsed tokens,
		 * so "换模,调机" gives three entries.
		 */
		private void showWheelViewAddDefaultInfo(String name,
				WheelViewHelper.SelectCallBack callBack) {
			// the helper is built once, with the default entry first
			if (mWheelDebugTypeHelper == null) {
				mWheelDebugTypeHelper = new WheelViewHelper(this, content);
				StringTokenizer s = new StringTokenizer(name, ",");
				List<SingleSelectInfo> simpleInfoList = new ArrayList<>();
				simpleInfoList.add(SingleSelectInfo.mDefaultInfo);
				while (s.hasMoreElements()) {
					SingleSelectInfo info = new SingleSelectInfo();
					info.setName(s.nextToken());
					simpleInfoList.add(info);
				}
				mWheelDebugTypeHelper.setSingleSelectStrings(simpleInfoList);
				mWheelDebugTypeHelper.setTime("", 1, 2);
				mWheelDebugTypeHelper.setCallBack(callBack);
			}
			mWheelDebugTypeHelper.showSelectDialog();
		}
	 /**
	  * Wires the submit button, the two text-edit rows, the mould row and the type radio group;
	  * all work relies on views bound in `initView`.
	  */
	 @Override
	    protected void initEvent() {
		    setLeftDefault();
		 
			setRightText(R.string.button_submit, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String bill_describe = debugdescribeContent.getText().toString();
					String note = remarkNoteContent.getText().toString();

					// The checked radio button maps to the type: past is 0 (换模), otherwise 1 (调机),
					// matching the ids in `initSelectDebugType`.
					type_id = mtypePast.isChecked() ? 0 : 1;
					String type_name = type_id == 0 ? "换模" : "调机";
					// Submit is silently ignored while the fetch has not filled `models`.
					if (models == null) {
						return;
					}
					models.setType_id(type_id);
					models.setType_name(type_name);
					models.setDebug_describe(bill_describe);
					models.setNote(note);

					// A 换模 submission with no mould ids (null or empty) is refused here. No
					// request is sent and the screen stays open.
					if (type_id == 0 && TextUtils.isEmpty(sel_mould_ids)) {
						// The launching intent goes back as a cancelled result if the user leaves
						// now instead of retrying.
						setResult(RESULT_CANCELED, intent);
						ToastUtils.showShort("没有选择模具，提交失败！");
					} else {
					Map<String, Object> params = new HashMap<>();
					Map<String, Object> paramsMap = new HashMap<>();
					// Builds the request from the mutated `models` and current mould ids; for 调机
					// with no moulds, `getSaveparamsMap` sends "0".
					paramsMap = getSaveparamsMap(models,sel_mould_ids);
					final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(
							MesDeviceDebugEndDetailActivity.this, getResources().getString(R.string.is_posting));
					NetworkLayerApi.saveMesDeviceDebugEndData(paramsMap,
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject jsonObject) {
									// Only a non-null reply counts as success; a null one just
									// closes the progress dialog with no message.
									if (jsonObject != null) {
										Intent intent = new Intent(
												MesDeviceDebugEndDetailActivity.this,
												MesDeviceDebugSelectActivity.class);
										intent.putExtra("choosedevicedebugend",
												MesDeviceDebugEndDetailActivity.this.models.getBill_no());
										// NEW_TASK with CLEAR_TASK starts the select screen in a
										// fresh task, clearing this task's screens, and the bill
										// number goes along under "choosedevicedebugend".
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										startActivityForResult(intent, REQUEST_DEBUG_DETAIL_CODE);
										dialog.dismiss();

										ToastUtils
												.showShort(getResources().getString(
														R.string.application_save_success));
										finish();
									} else {
										dialog.dismiss();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError volleyError) {
									// Network failure leaves the screen and its entered data in
									// place so the user can submit again.
									ToastUtils.showShort(volleyError.getMessage());
									dialog.dismiss();
								}
							});
				}
					
					
			}

			});
			
			remarkNote.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the shared text editor with the row title and current note, blank
					// mapped to ""; the reply is read under `DEVICE_DEBUG_CODE_NOTE`.
					String value = StringUtils.isBlank(
							remarkNoteContent.getText().toString()) ? ""
							: remarkNoteContent.getText().toString();
					Intent intent = EditInformationActivity.setOpenEditTextIntent(MesDeviceDebugEndDetailActivity.this,
							remarkNoteTitle.getText().toString(),
							value, 300, false);
					startActivityForResult(intent, DEVICE_DEBUG_CODE_NOTE);
				}
			});

			debugdescribeTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same editor flow for the debug description, read back under
					// `DEVICE_DEBUG_CODE_DESCRIBE`.
					String value = StringUtils.isBlank(
							debugdescribeContent.getText().toString()) ? ""
							: debugdescribeContent.getText().toString();
					Intent intent = EditInformationActivity.setOpenEditTextIntent(MesDeviceDebugEndDetailActivity.this,
							debugdescribeTitleTv.getText().toString(),
							value, 300, false);
					startActivityForResult(intent, DEVICE_DEBUG_CODE_DESCRIBE);
				}
			});

			mouldTv.setOnClickListener(this);
			mtypeRg.setOnCheckedChangeListener(mCheckedChangeListener);
		}
		
	    /**
	     * Handles the mould row only: opens the mould list with the current id string and, when
	     * any exist, the previously chosen moulds.
	     */
	    @Override
	    public void onClick(View v) {
	    	switch (v.getId()){
			    case R.id.mes_device_debug_end_detail_mould_cr:
					Intent intent = new Intent(MesDeviceDebugEndDetailActivity.this, MesDeviceDebugMouldListActivity.class);
					intent.putExtra("bill_id", sel_mould_ids);
					if(moulds.size()>0) {
						intent.putExtra("choosedevicedebugmould", (Serializable)moulds);
					}
					startActivityForResult(intent, REQUEST_DEBUG_MOULD_CODE);
			           break;

			    default:
			    	break;
	    	}
	    }
		
		/**
		 * Two fixed type options whose ids 0 and 1 match the `type_id` values sent on submit.
		 */
		private void initSelectDebugType() {
			mDebugTypeSelectData = new ArrayList<>();
			SingleSelectInfo type0 = new SingleSelectInfo("换模", 0, false);
			SingleSelectInfo type1 = new SingleSelectInfo("调机", 1, false);
			mDebugTypeSelectData.add(type0);
			mDebugTypeSelectData.add(type1);
		}
        
		/**
		 * Order matters: the radio default is set before the fetch, so a new screen starts as 换模
		 * and therefore requires moulds before submit.
		 */
		@Override
		protected void initData() {
			mtypeRg.check(mtypePast.getId());
			intent = getIntent();
			device_debug_id = intent.getLongExtra("bill_id", 0L);
			// Asynchronous; `models` is normally still null on the next line, so the views are
			// filled from the response instead.
			getDeviceDebugDataForService();
			loadMesDeviceDebugData();
			initSelectDebugType();
		}

		/**
		 * Called at start-up and again from the fetch response; it does nothing until `models` is
		 * set, and keeps existing texts when the note or description is null.
		 */
		private void loadMesDeviceDebugData() {
			if (models != null) {
			billnoTv.setRightTextViewText(models.getBill_no().toString());
			devicenameTv.setRightTextViewText(models.getDevice_name().toString());
			devicenumberTv.setRightTextViewText(models.getDevice_number().toString());
			sumtimesTv.setRightTextViewText(String.valueOf(models.getSum_times()));
			mDebugTypeHelper = new WheelViewHelper(this, mBottomLayout);
			if(models.getNote() != null ) {
	    		   remarkNoteContent.setText(models.getNote().toString());
	    	   }
			if(models.getDebug_describe() != null ) {
				debugdescribeContent.setText(models.getDebug_describe().toString());
			}
			}
		}

		private void getDeviceDebugDataForService() {
			Map<String, Object> paramsMap = getDeviceDebugParam();
			NetworkLayerApi.getMesDeviceDebug_Data_by_id(paramsMap,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonObject) {
							if (jsonObject != null) {
								debugmodellist = MesDeviceDebugListHelp.getMesDeviceDebugModels(jsonObject);
								// Only the first record of the returned list is used.
								if(CollectionUtils.isNotEmpty(debugmodellist)) {
									models = debugmodellist.get(0);
									loadMesDeviceDebugData();
								}
							}
						}
					}, new Response.ErrorListener() {
						// Fetch errors are ignored, so `models` stays null and submit will not
						// send anything.
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							
						}
					});
		}
		
		/**
		 * Request map holding just the company id from preferences, defaulting to 0.
		 */
		private Map<String, Object> getBsMouldParam() {
			Map<String, Object> params = new HashMap<>();
			params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
			return params;
		}
		
		
		/**
		 * Fetch request for one record: the bill id from the intent plus the company id from
		 * preferences (default 0).
		 */
		private Map<String, Object> getDeviceDebugParam(){
			Map<String, Object> params = new HashMap<>();
			params.put("bill_id", device_debug_id);
			params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
			return params;
			
		}
		
		/**
		 * Builds the save request. `models` goes under "debugs" and the ids under "mould_ids"; the
		 * map is serialised with fastjson into the "savadata" string. Example: ids null gives
		 * {"debugs":{…},"mould_ids":"0"}.
		 */
		private HashMap<String, Object> getSaveparamsMap(MesDeviceDebugModel models,String sel_mould_ids) {
			HashMap<String, Object> params = new HashMap<>();
			JSONObject jsonObject = new JSONObject();
			List<MesBsMouldModel> models1 = new ArrayList<>();
			 List<MesBsMouldModel> list = new ArrayList<>();
			HashMap<String, Object> map = new HashMap<>();
			map.put("debugs", models);
			String sel_mould_ids1 = TextUtils.isEmpty(sel_mould_ids)?"0":sel_mould_ids;
			map.put("mould_ids", sel_mould_ids1);

			jsonObject.putAll(map);
			params.put("savadata", jsonObject.toJSONString());
			// The save request takes the company id from `GlobalVariableUtils`, while the fetch
			// reads it from preferences.
			params.put("company_id", GlobalVariableUtils.getCompanyId());
			return params;
		}

	    /**
	     * A null `data` returns early, so backing out of a child screen without a reply leaves
	     * every field unchanged.
	     */
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
			if (data == null) {
				return;
			}
			// The two editor replies are applied whatever the result code; a blank reply clears
			// the row to "".
			if(requestCode == DEVICE_DEBUG_CODE_NOTE){
				String value = data.getStringExtra("extra.param.obj.key");
				note = StringUtils.isBlank(value) ? "" : value;
				remarkNoteContent.setText(note);
			}else if(requestCode == DEVICE_DEBUG_CODE_DESCRIBE){
				String value = data.getStringExtra("extra.param.obj.key");
				debugdescribe = StringUtils.isBlank(value) ? "" : value;
				debugdescribeContent.setText(debugdescribe);
			} else {
				// Other requests, here only the mould list, are applied only on `RESULT_OK`.
				if (resultCode == Activity.RESULT_OK) {
					switch (requestCode) {
						case REQUEST_DEBUG_MOULD_CODE:
							// Both the list and the id string are replaced together, so the two
							// stay in step for the next visit and for submit.
							if(data.hasExtra("choosedevicedebugmould")) {
							moulds = (List<MesBsMouldModel>) data.getSerializableExtra("choosedevicedebugmould");
							sel_mould_ids = data.getStringExtra("bill_id");

							mouldTv.setRightTextViewText("已配置");
							}
							break;
						default:
							break;
					}
				}
			}
	    }
	    
	    /**
	     * Mirrors the checked button into the views' selected state, so selected-state styling
	     * follows the radio choice; submit reads `isChecked` instead.
	     */
	    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				switch (checkId) {
				case R.id.mes_device_debug_end_detail_nopast_rb:
					mtypePast.setSelected(false);
					mtypeNoPast.setSelected(true);
					break;
				case R.id.mes_device_debug_end_detail_past_rb:
					mtypePast.setSelected(true);
					mtypeNoPast.setSelected(false);
					break;
				}
				
			}
		};

	}
