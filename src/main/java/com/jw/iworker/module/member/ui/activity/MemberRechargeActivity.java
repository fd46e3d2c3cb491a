/*
 * Collects a member recharge (bill amount, gift amount, salesperson, store and note) and hands it
 * to the payment selection screen. On start, the intent supplies the member's id, name, card
 * number and phone. The salesperson defaults to the logged-in user. The user's store is loaded
 * from the network, and that in turn fetches the store's pay configuration into payConfigs. Both
 * amount fields share one keypad callback that keeps the actual amount as their sum. The
 * salesperson, store and note pickers return through onActivityResult, and submit runs only after
 * checkInput accepts the gathered state.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUserInfoStoreHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StoreSelectActivity;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;
import com.jw.iworker.util.payManager.bean.MemberRechargeModel;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.BottomLongButton;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberRechargeActivity extends BaseActivity {

	/**
	 * Intent extra keys read in initData; each is optional, and an absent one leaves its field at
	 * the default.
	 */
	public static final String PARAM_MEMBER_ID = "member_id";
	public static final String PARAM_MEMBER_NAME = "member_name";
	public static final String PARAM_CARD_NO = "card_no";
	public static final String PARAM_PHONE = "phone";

	private MemberModel memberModel;
	private long memberId;
	private String memberName;
	private String cardNo;
	private String phone;

	private static final int REQURST_CODE_MEMBER_NOTE = 1004;
	private static final int RQ_CODE_SALESMAN = 1005;

	/**
	 * Selects which amount field the shared keypad callback writes to: 0 for the bill amount, 1
	 * for the gift amount. Each field's click listener sets it before opening its keypad.
	 */
	private int curInputMoney;
	private Long mSalesmanId;
	private String mSalesmanName;
	private long storeId;

	private String storeName;



	/**
	 * Parsed from the two amount fields after each keypad input; actMoney is set to their sum at
	 * the same moment and matches what the actual amount row shows.
	 */
	private float getMoney;
	private float backMoney;
	private float actMoney;
	private String note;
	private LinearLayout mBottomView;
	/**
	 * Both helpers attach to the same bottom view and report to numberCallBack, so curInputMoney
	 * alone decides which row an input lands in.
	 */
	private NumberKeyBoardHelper mGetMoneyNumberHelper,mBackMoneyNumberHelper;
	protected BottomLongButton mSubmitBtn;
	private WheelViewHelper mWheelTimeHelper;
	private ContentRelativeLayout memberGetAmountMoney, memberBackAmountMoney, memberActualMoney, memberSalesperson,memberStoreLayout;
	private RelativeLayout remarkNote;
	private LogTextView remarkNoteTitle, remarkNoteContent;
	private LinearLayout parentLayout;
	/**
	 * Stays null until a store's pay info arrives successfully; checkInput treats null as a
	 * missing or failed fetch and blocks submission.
	 */
	private List<PayConfig> payConfigs;
	private NumberKeyBoardHelper.Callback numberCallBack = new NumberKeyBoardHelper.Callback(){

		@Override
		public void callback(String v) {
			// Adds the currency prefix if missing and writes the value to the active field. It
			// then re-parses both fields, so the total always comes from what is shown, with a
			// blank field counting as 0. Example: bill 100 and gift 20 give getMoney 100 and
			// backMoney 20, and the actual row reads ¥  120.0, because a float concatenates with
			// one decimal place.
			if(v!=null){
				if(!v.contains("¥  ")){
					v="¥  "+v;
				}

				if(curInputMoney==0){
					memberGetAmountMoney.setRightTextViewText(v);
				}else{
					memberBackAmountMoney.setRightTextViewText(v);
				}
				// The prefix must be stripped first, because Float.valueOf throws
				// NumberFormatException on text that still contains the currency symbol.
				String getMoneyStr = memberGetAmountMoney.getText().replace("¥  ", "");
				getMoney = StringUtils.isBlank(getMoneyStr) ? 0 : Float.valueOf(getMoneyStr);
				String backMoneyStr = memberBackAmountMoney.getText().replace("¥  ", "");
				backMoney = StringUtils.isBlank(backMoneyStr) ? 0 : Float.valueOf(backMoneyStr);
				memberActualMoney.setRightTextViewText("¥  "+(getMoney + backMoney));
				actMoney=getMoney + backMoney;
			}
		}


		@Override
		public void complete() {

		}
	};
	@Override
	protected int getActivityTag() {
		return R.integer.MemberDetailActivity;
	}
	private MaterialDialog loadDialog;



	@Override
	protected int getLayoutResId() {
		return R.layout.member_recharge_layout;
	}

	@Override
	protected void initView() {
		setText(getString(R.string.member_recharge_title));
		parentLayout = (LinearLayout) getViewById(R.id.parent_layout);
		memberGetAmountMoney = (ContentRelativeLayout) getViewById(R.id.member_recharge_amount_money);
		memberBackAmountMoney = (ContentRelativeLayout) getViewById(R.id.member_charge_gift_money);
		memberActualMoney = (ContentRelativeLayout) getViewById(R.id.member_charge_actual_money);
		memberSalesperson = (ContentRelativeLayout) getViewById(R.id.member_recharge_sales_person);
		memberStoreLayout = (ContentRelativeLayout) getViewById(R.id.member_recharge_store_layout);
		remarkNote = (RelativeLayout) getViewById(R.id.remark_note);
		remarkNoteTitle = (LogTextView) getViewById(R.id.remark__note_title);
		remarkNoteContent = (LogTextView) getViewById(R.id.remark_note_content);
		mSubmitBtn = (BottomLongButton) getViewById(R.id.submit_btn);
		mBottomView=(LinearLayout)getViewById(R.id.bottom_view);

	}

	@Override
	protected void initEvent() {
		setLeftText(getString(R.string.member_button_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		memberGetAmountMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag must be set before the keypad opens, because the callback reads it on
				// every input.
				curInputMoney=0;
				mGetMoneyNumberHelper.showKeyBoardMenu();
			}
		});
		memberBackAmountMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				curInputMoney=1;
				mBackMoneyNumberHelper.showKeyBoardMenu();
			}
		});

		memberSalesperson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Pre-selects the current salesperson so the single-user picker opens with them
				// checked; the choice returns under RQ_CODE_SALESMAN.
				List<Long> hasSelectUserIds = new ArrayList<Long>();
				hasSelectUserIds.add(mSalesmanId);
				Map<Long,String> hasSelectUserNames = new LinkedHashMap<>();
				hasSelectUserNames.put(mSalesmanId,mSalesmanName);
				intent.putExtra("has_select_id", (
						Serializable) hasSelectUserIds);
				intent.putExtra("has_select_name", (
						Serializable) hasSelectUserNames);
				intent.putExtra("single_user",true);
				intent.putExtra("select_holder_layout",0);
				intent.setClass(activity, SelectDGOUserActivity.class);
				startActivityForResult(intent, RQ_CODE_SALESMAN);
			}
		});

		remarkNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An existing note is passed in so editing starts from it; a blank note opens the
				// editor empty.
				String content = "";
				if (!StringUtils.isBlank(remarkNoteContent.getText().toString())) {
					content = remarkNoteContent.getText().toString();
				}
				Intent intent = EditInformationActivity.setOpenEditTextIntent(
						MemberRechargeActivity.this, remarkNoteTitle.getText().toString(), content, 300, false);
				startActivityForResult(intent, REQURST_CODE_MEMBER_NOTE);
			}
		});

		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkInput()){
					submit();
				}
			}
		});
		// The listeners above use these helpers only when clicked, by which time both exist.
		mGetMoneyNumberHelper=new NumberKeyBoardHelper(this,mBottomView,true,0,numberCallBack);
		mBackMoneyNumberHelper=new NumberKeyBoardHelper(this,mBottomView,true,0,numberCallBack);
		memberStoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MemberRechargeActivity.this,StoreSelectActivity.class);
				// 197 is the request code that onActivityResult matches for the store picker's
				// result.
				startActivityForResult(intent, 197);
			}
		});
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure with a toast: pay
	 * configuration loaded, member-card pay enabled when the store lists any configs, a nonzero
	 * bill amount, a salesperson, then a store. An empty config list passes the member-card check.
	 */
	private boolean checkInput() {
		if(payConfigs == null){
			ToastUtils.showShort("获取门店支付配置失败，请重新选择门店");
			return false;
		}
		if(CollectionUtils.isNotEmpty(payConfigs) && !checkIsOpenMemberBalancePay(payConfigs)){
			ToastUtils.showShort("当前门店未开启会员余额支付");
			return false;
		}
		if(getMoney==0){
			ToastUtils.showShort("充值金额须大于0");
			return false;
		}
		if(mSalesmanId==0){
			ToastUtils.showShort("请选择营业员");
			return false;
		}
		if(storeId==0){
			ToastUtils.showShort("请选择门店");
			return false;
		}
		return true;
	}

	//check the store is open member pay type
	private boolean checkIsOpenMemberBalancePay(List<PayConfig> payConfigs) {
		// Compares each config name with the member-card pay type, ignoring case; returns true on
		// the first match and false for an empty list.
		for (PayConfig payConfig : payConfigs) {
			if(payConfig.getName().equalsIgnoreCase(ErpCommonEnum.PayType.MEMBERCARD.getType())){
				return true;
			}
		}
		return false;
	}

	private void submit(){
		MemberRechargeModel memberRechargeModel = new MemberRechargeModel();
		memberRechargeModel.setMemberId(memberId);
		memberRechargeModel.setMemberName(memberName);
		memberRechargeModel.setCardNo(cardNo);
		memberRechargeModel.setPhone(phone);
		memberRechargeModel.setBillAmount(getMoney);
		memberRechargeModel.setDonationAmount(backMoney);
		memberRechargeModel.setPaidInAmount(actMoney);
		memberRechargeModel.setSalesmanId(mSalesmanId);
		memberRechargeModel.setSalesmanName(mSalesmanName);
		memberRechargeModel.setNote(note);
		Intent intent=new Intent();
		intent.setClass(this, PaymentSelectActivity.class);
		intent.putExtra("member_recharge_flag",true);
		intent.putExtra("member_model",memberRechargeModel);
		intent.putExtra("store_id",storeId);
		intent.putExtra("store_name",storeName);
		intent.putExtra("object_key", ErpCommonEnum.BillType.MEMBER_RECHARGE.getObject_key());
		// pay_amount carries only the bill amount, while the gift and paid-in totals travel inside
		// the model.
		intent.putExtra("pay_amount", getMoney);
		startActivity(intent);
		// Finishing here removes the form from the back stack, so leaving the payment screen does
		// not return to it.
		finish();
	}


	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent.hasExtra(PARAM_MEMBER_ID)) {
			memberId = intent.getLongExtra(PARAM_MEMBER_ID, 0);
		}
		if (intent.hasExtra(PARAM_MEMBER_NAME)) {
			memberName = intent.getStringExtra(PARAM_MEMBER_NAME);
		}
		if (intent.hasExtra(PARAM_CARD_NO)) {
			cardNo = intent.getStringExtra(PARAM_CARD_NO);
		}
		if (intent.hasExtra(PARAM_PHONE)) {
			phone = intent.getStringExtra(PARAM_PHONE);
		}
		// The salesperson defaults to the logged-in user id stored in preferences, with the name
		// read from the local user table.
		long userId = (long) PreferencesUtils.getPreferenceValue(
				"iworker.userid", 0l);
		this.mSalesmanId =userId;
		mSalesmanName = ((MyUser) DbHandler.findById(MyUser.class, userId)).getName();
		memberSalesperson.setRightTextViewText(mSalesmanName);
		// Store loading starts last, after the member fields and default salesperson are in place.
		initStoreInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled or empty results are ignored, leaving the previous note, salesperson or store
		// unchanged.
		if (data != null && resultCode == RESULT_OK) {
			String content = data.getStringExtra("extra.param.obj.key");
			if (requestCode == REQURST_CODE_MEMBER_NOTE) {
				if (StringUtils.isBlank(content)) {
					content = "";
				}
				note = content;
				remarkNoteContent.setText(content);
			}
			if(requestCode==RQ_CODE_SALESMAN){
				Bundle bundle = data.getExtras();
				List<Long> ids = (List<Long>) bundle
						.get("extra.param.obj.key");
				HashMap<Long,String> names = (HashMap<Long,String>)bundle.get("extra.param.obj1.key");
				// The picker runs in single-user mode, so only the first id is taken and its name
				// is looked up in the returned map.
				mSalesmanId=ids.get(0);
				mSalesmanName=names.get(ids.get(0));
				memberSalesperson.setRightTextViewText(mSalesmanName);
			}
			if(requestCode==197){
				ErpUserInfoStoresModel storeModel= (ErpUserInfoStoresModel) data.getSerializableExtra("stores_model");
				if(storeModel!=null){
					memberStoreLayout.setRightTextViewText(storeModel.getName());
					// Choosing a store replaces storeId and fetches that store's pay configuration
					// again.
					setStoreInfo(storeModel);
				}
			}
		}

	}

	// the store section
	private void initStoreInfo() {
		// The loading dialog is created once and shown again on later calls; the success, fallback
		// and error paths below each dismiss it.
		if(loadDialog == null){
			loadDialog = PromptManager.showMaterialLoadView(this,"加载门店信息...");
		}else {
			loadDialog.show();
		}
		NetworkLayerApi.getErpUserInfoInStore(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The store is applied only when the response exists, its ret field is absent or
				// not 10000, and its data field is absent or non-null. Otherwise the dialog just
				// closes and the store stays unset.
				if(response!=null
						&&(!response.containsKey("ret")||response.getIntValue("ret") != 10000)
						&&(!response.containsKey("data")||response.get("data")!=null)){
					ErpUserInfoStoresModel model = ErpUserInfoStoreHelper.getUserInfoFopDrc(response);
					if(model!=null){
						memberStoreLayout.setRightTextViewText(model.getName());
						setStoreInfo(model);
						PromptManager.dismissDialog(loadDialog);
						return;
					}
				}
				PromptManager.dismissDialog(loadDialog);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				PromptManager.dismissDialog(loadDialog);
			}
		});
	}

	/**
	 * Ignores null; otherwise records the store's id and name, then requests its pay
	 * configuration.
	 */
	private void setStoreInfo(ErpUserInfoStoresModel model) {
		if(model!=null){
			storeId=model.getId();
			storeName=model.getName();
			getStorePayInfo();
		}
	}

	//get store's pay info
	private void getStorePayInfo() {
		// No request is made for an unset store, so payConfigs keeps whatever value it had.
		if(storeId == 0){
			return;
		}
		long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
		Map<String, Object> map = new HashMap<>();
		map.put("company_id",company_id);
		map.put("store_id",storeId);
		PayManagerUtil.getPayBasicInfo(map,new IPayCallBack<StorePaySettingInfo, String>() {
			@Override
			public void onSuccess(StorePaySettingInfo result) {
				// payConfigs is assigned before either warning, so these toasts inform without
				// blocking; checkInput repeats the member-card check at submit time.
				payConfigs = result.getPay_info();
				if(result.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE){
					ToastUtils.showShort("当前门店"+result.getRecord_type_name()+"不支持会员充值");
					return;
				}
				if( CollectionUtils.isNotEmpty(payConfigs) && !checkIsOpenMemberBalancePay(payConfigs)){
					ToastUtils.showShort("当前门店未开启会员余额支付");
				}
			}
			@Override
			public void onError(String error) {
			// On error only the message is shown, and payConfigs keeps its previous value.
			ToastUtils.showShort(error);
			}
		});
	}

}
