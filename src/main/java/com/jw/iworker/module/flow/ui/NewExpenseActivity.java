/*
 * Builds and submits either a reimbursement or an expense request, starting blank or filled in
 * from an existing record. initEvent reads the intent extras to choose the mode. With no record id
 * and no TO_AFR flag, the form starts empty and the type comes from the passed ExpenseType.
 * Otherwise every field is copied from the FlowDetailsInfo held by the application instance.
 * initData then loads fee-type options from local base data and fetches the org list and
 * approval-flow config asynchronously. Picker callbacks and onActivityResult write choices into
 * shared fields, which sendExpends validates and getParam packs into one ExpenseParam for the
 * server call.
 */
package com.jw.iworker.module.flow.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.BaseAll.BaseAllBaseOptionsModel;
import com.jw.iworker.db.model.BaseAll.BaseAllElementsModel;
import com.jw.iworker.db.model.ExpendseModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.interfaces.DialogCallBack;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.EntryInfo;
import com.jw.iworker.module.flow.dao.ExpenseParam;
import com.jw.iworker.module.flow.dao.FlowConfigInfo;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.flow.engine.ExpendseEngine;
import com.jw.iworker.module.flow.engine.GetFlowEngine;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.ui.MyProjectActivity;
import com.jw.iworker.module.publicModule.dao.OrgInfo;
import com.jw.iworker.module.publicModule.engine.GetOrgListEngine;
import com.jw.iworker.module.publicModule.ui.MoreExpenseDetailsActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.NumberKeyBoardHelper;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建/编辑报销或费用申请
 */
public class NewExpenseActivity extends BaseActivity implements View.OnClickListener {
	private View mBottomLayout;
	/**
	 * -1 is the value of Activity.RESULT_OK, so the calling screen sees a successful result after
	 * a save.
	 */
	private static int RESOUT_CODE = -1;
	/**
	 * When this flag is true, the record held by the application instance is loaded even without
	 * an id extra. For apptype 3 it becomes a new reimbursement, linked through mApplyPostId.
	 */
	public static final String TO_AFR = "isTOAFR";

	/**
	 * Each constant carries its display label. initEvent compares getValue against the EXPENSE
	 * label to pick type 3 and "afr"; any other constant gives type 14 and "feeapply".
	 */
	public enum ExpenseType {
		EXPENSE("报销"), EXPENSE_APPLY("费用申请");
		private final String value;

		private ExpenseType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private NumberKeyBoardHelper mNumberKeyBoardHelper;
	private LoadFileAndImageView mLoadFileAndImageView;

	private AtEditText mAtEditText;
	private ContentRelativeLayout mCountBtn;
	private ContentRelativeLayout mTypeBtn;
	private ContentRelativeLayout mDepartmentBtn;

	@Override
	protected int getLayoutResId() {
		return R.layout.act_expense_layout;
	}

	@Override
	protected void initView() {
		setLeftText(R.string.is_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		setRightText(R.string.is_sure, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sendExpends();
			}
		});
		mBottomLayout = findViewById(R.id.bottom_view);
		mAtEditText = (AtEditText) findViewById(R.id.atEditText);
		mCountBtn = (ContentRelativeLayout) findViewById(R.id.expense_money);
		mTypeBtn = (ContentRelativeLayout) findViewById(R.id.expense_type);
		mDepartmentBtn = (ContentRelativeLayout) findViewById(R.id.expense_depatrment);
		
		mFlowBtn = (ContentRelativeLayout) findViewById(R.id.expense_flow); // 审批流
		// 选择时间
		mStartTimeBtn = (ContentRelativeLayout) findViewById(R.id.expense_start_time);
		mEndTimeBtn = (ContentRelativeLayout) findViewById(R.id.expense_end_time);

		mConnectProjectBtn = (ContentRelativeLayout) findViewById(R.id.expense_project);// 项目
		mConnectCustomerBtn = (ContentRelativeLayout) findViewById(R.id.expense_customer);// 客户
		mConnectBusinessBtn = (ContentRelativeLayout) findViewById(R.id.expense_business);// 业务

		if (!PermissionUtils.isProjectVisible()) {
			mConnectProjectBtn.setVisibility(View.GONE);
		}
		if (!PermissionUtils.isCustomerVisible()) {
			mConnectCustomerBtn.setVisibility(View.GONE);
		}
		if (!PermissionUtils.isBusinessVisible()) {
			mConnectBusinessBtn.setVisibility(View.GONE);
		}
		mDetailsBtn = (ContentRelativeLayout) findViewById(R.id.expense_details);// 报销明细
																					// ,费用明细
		mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.loadfile);
		mCountBtn.setOnClickListener(this);
		mTypeBtn.setOnClickListener(this);
		mDepartmentBtn.setOnClickListener(this);
		mFlowBtn.setOnClickListener(this);
		mStartTimeBtn.setOnClickListener(this);
		mEndTimeBtn.setOnClickListener(this);
		mConnectProjectBtn.setOnClickListener(this);
		mConnectCustomerBtn.setOnClickListener(this);
		mConnectBusinessBtn.setOnClickListener(this);
		mDetailsBtn.setOnClickListener(this);
		mLoadFileAndImageView.bindActivity(this);

		// The keys are the numeric form types held in `type`. sendExpendseForService looks up the
		// label here for its progress and success messages.
		statusName.put(3, "报销");
		statusName.put(14, "费用申请");
	}

	/**
	 * Selects which approval-flow configuration getFlowConfig fetches. It stays "afr" unless
	 * initEvent switches it to "feeapply" for type 14.
	 */
	private String paramType = "afr";
	private GetFlowEngine getFlowEngine;
	private long mFlowCustomerId;// 客户
	private long mFlowProjectId;// 项目
	private long mFlowBusinessId;// 业务
	private List<SingleSelectInfo> mSingleSelectData = null;
	private BaseAllBaseOptionsModel mBaseAllBaseOptionsModel;
	private BaseAllEngine mBaseAllEngine;
	private String mExpenseTypeName;
	private int mExpenseTypeId;
	private GetOrgListEngine mGetOrgListEngine;
	private List<SingleSelectInfo> mSingleSelectOrgData = new ArrayList<SingleSelectInfo>();
	private int mOrgSelectId;
	private String mOrgSelectName;
	private long mOrgId;
	private int type;
	private ContentRelativeLayout mEndTimeBtn;
	private ContentRelativeLayout mStartTimeBtn;
	private String mExpenseEndTime;
	private String mExpenseStartTime;
	private ContentRelativeLayout mDetailsBtn;// 报销明细,费用明细
	private String mFlowProjectName;
	private String mFlowCustomerName;
	private String mFlowBusinessName;
	/**
	 * Stays 0 except on the TO_AFR path, where it holds the id of the record the new reimbursement
	 * is created from.
	 */
	private long mApplyPostId = 0L;
	/**
	 * -1 means no existing record; initEvent replaces it with the details id when prefilling.
	 */
	private long mPostId = -1L;
	private ContentRelativeLayout mConnectProjectBtn;
	private ContentRelativeLayout mConnectCustomerBtn;
	private ContentRelativeLayout mConnectBusinessBtn;
	private WheelViewHelper mWheelEndTimeViewHelper;
	private WheelViewHelper mWheelStartTimeViewHelper;
	private WheelViewHelper mWheelViewHelper;
	private ContentRelativeLayout mFlowBtn;

	private String mExpendMoneyStr = "";
	/**
	 * In new mode this holds the relation extra (0 project, 1 customer, 2 business) or 0 if
	 * absent. In prefill mode it becomes the record's apptype. onClick forwards it as "type" to
	 * the details screen.
	 */
	private int mApptype = 0;
	private Map<Integer, String> statusName = new HashMap<>();

	/**
	 * Replaced only when the first approval level has audit users, so a non-empty list here always
	 * starts with a level that has users.
	 */
	private List<FlowConfigInfo.Entry> mEntryList = new ArrayList<>();

	@Override
	protected void initEvent() {
		Intent mIntent = getIntent();

		long id = 0;
		long projectId = 0;
		String faType = "";
		// The post id defaults to 0. The group id is read only when present (fallback -1);
		// otherwise it stays 0.
		if (mIntent.hasExtra("apptype_postid")) {
			id = mIntent.getLongExtra("apptype_postid", 0);
		}
		if (mIntent.hasExtra("apptype_groupid")) {
			projectId = mIntent.getLongExtra("apptype_groupid", -1);
		}
		if (mIntent.hasExtra("apptype_name")) {
			faType = mIntent.getStringExtra("apptype_name");
		}
		//如果有关联其他类型的入口
		if (getIntent().hasExtra("relecance_apptype")) {
			mApptype = mIntent.getIntExtra("relecance_apptype", -1);
			switch (mApptype) {
			case 0:
				mFlowProjectId = projectId;
				mFlowProjectName = faType;
				break;
			case 1:
				mFlowCustomerId = id;
				mFlowCustomerName = faType;
				break;
			case 2:
				mFlowBusinessId = id;
				mFlowBusinessName = faType;
				break;
			default:
				break;
			}
		}
		// 修改费用和新建报销
		mPostId = getIntent().getLongExtra("extra.param.id.key", -1);

		if (mPostId == -1 && !mIntent.getBooleanExtra(TO_AFR, false)) {
			// Loads mOrgId now so translateDates can later preselect the user's own department.
			getUserDB();

			// 报销or费用申请
			ExpenseType mExpenseType = (ExpenseType) mIntent.getSerializableExtra("type");
			if (mExpenseType.getValue().equals("报销")) {
				type = 3;
				paramType = "afr";
			} else {
				type = 14;
				paramType = "feeapply";
			}
			setText(mExpenseType.getValue());
		} else {
			// The details object is handed over through the application instance and stays there
			// until the screen finishes (onDestroy), so a screen recreated, e.g. on rotation, reads
			// it again.
			FlowDetailsInfo mFlowDetailsInfo = IworkerApplication.getInstance().getFlowDetailsInfo();
			// The record id becomes mPostId, so getParam sends it with the saved form.
			mPostId = mFlowDetailsInfo.getId();
			// Set on both the edit path and the TO_AFR path. It drives the number-keyboard mode,
			// the success message and the cleanup in onDestroy.
			mIsEditExpense = true;
			mApptype = mFlowDetailsInfo.getApptype();
			mLoadFileAndImageView.addFiles(mFlowDetailsInfo.getFiles());
			mLoadFileAndImageView.addPictures(mFlowDetailsInfo.getPictures());
			// Only apptype 3 and 14 set type and the detail fields; the text, amount, dates and
			// relations below are copied for any apptype.
			if (mApptype == 3) {
				if (mIntent.getBooleanExtra(TO_AFR, false)) {
					setText("新建报销");
					mApplyPostId = mFlowDetailsInfo.getId();
				} else {
					setText("编辑报销");
				}
				type = 3;
				paramType = "afr";
				expenseDetails = mFlowDetailsInfo.getEntry();
				if (CollectionUtils.isNotEmpty(expenseDetails)) {
					mDetailsBtn.setRightTextViewText(String.valueOf(expenseDetails.size()));
				}
				// The amount is kept as plain text without a currency sign, in the same form as
				// the keyboard callback stores it.
				mExpendMoneyStr = String.valueOf(mFlowDetailsInfo.getAfr_amount());
				if (mFlowDetailsInfo.getAfr_fee_type() != null) {
					mExpenseTypeId = mFlowDetailsInfo.getAfr_fee_type().getId();
					mExpenseTypeName = mFlowDetailsInfo.getAfr_fee_type().getName();
				}
				if (mFlowDetailsInfo.getPay_org() != null) {
					mOrgSelectId = mFlowDetailsInfo.getPay_org().getId();
					mOrgSelectName = mFlowDetailsInfo.getPay_org().getName();
				}
			} else if (mApptype == 14) {
				setText("编辑费用申请");
				type = 14;
				paramType = "feeapply";
				mExpendMoneyStr = String.valueOf(mFlowDetailsInfo.getFeeapply_amount());
				expenseDetails = mFlowDetailsInfo.getEntry();
				if (CollectionUtils.isNotEmpty(expenseDetails)) {
					mDetailsBtn.setRightTextViewText(String.valueOf(expenseDetails.size()));
				}
				if (mFlowDetailsInfo.getFeeapply_fee_type() != null) {
					mExpenseTypeId = mFlowDetailsInfo.getFeeapply_fee_type().getId();
					mExpenseTypeName = mFlowDetailsInfo.getFeeapply_fee_type().getName();
					// For expense requests the department id and name come from the feeapply
					// fields, and are copied only when a fee type is present.
					mOrgSelectId = mFlowDetailsInfo.getFeeapply_id();
					mOrgSelectName = mFlowDetailsInfo.getFeeapply_dept();
				}
			}
			mAtEditText.setEditText(mFlowDetailsInfo.getText());
			mCountBtn.setRightTextViewText(mExpendMoneyStr);
			mCountBtn.setRightTextColor(getResources().getColor(R.color.colorPrimary));
			// Dates are kept as strings in this one pattern everywhere, so setTaskSelectTime and
			// getParam can parse them back with the same pattern.
			mExpenseStartTime = DateUtils.format(mFlowDetailsInfo.getStart_date(), "yyyy年M月d日");
			mExpenseEndTime = DateUtils.format(mFlowDetailsInfo.getEnd_date(), "yyyy年M月d日");
			if (mFlowDetailsInfo.getCustomer() != null) {
				mFlowCustomerId = mFlowDetailsInfo.getCustomer().getId();
				mFlowCustomerName = mFlowDetailsInfo.getCustomer().getCustomer_name();
			}
			if (mFlowDetailsInfo.getProject() != null) {
				mFlowProjectId = mFlowDetailsInfo.getProject().getId();
				mFlowProjectName = mFlowDetailsInfo.getProject().getProject_name();
			}
			if (mFlowDetailsInfo.getBusiness() != null) {
				mFlowBusinessId = mFlowDetailsInfo.getBusiness().getId();
				mFlowBusinessName = mFlowDetailsInfo.getBusiness().getBusiness_name();
			}
		}

		// Only type 3 changes the details label; type 14 keeps the layout's own text.
		if (type == 3) {
			mDetailsBtn.setLeftTextViewText("报销明细");
		}
		// The callback accepts a value only if it contains the currency sign and keeps the text
		// after it. For example, "￥12.50" stores "12.50" in mExpendMoneyStr while the row shows
		// "￥12.50".
		mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, mBottomLayout, mIsEditExpense,
				0, new NumberKeyBoardHelper.Callback() {

					@Override
					public void callback(String moneyStr) {
						if (moneyStr != null && moneyStr.contains("￥")) {
							mExpendMoneyStr = moneyStr.split("￥")[1];
							mCountBtn.setRightTextViewText(moneyStr);
							mCountBtn.setRightTextColor(getResources().getColor(R.color.colorPrimary));
						}
					}

					@Override
					public void complete() {
					}
				});
		// One shared helper serves both the fee-type and department pickers, with its callback
		// swapped on each click. The start and end date helpers each keep a fixed callback.
		mWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
		mWheelStartTimeViewHelper = new WheelViewHelper(this, mBottomLayout);
		mWheelStartTimeViewHelper.setCallBack(mTimeStartSelectCallBack);
		mWheelEndTimeViewHelper = new WheelViewHelper(this, mBottomLayout);
		mWheelEndTimeViewHelper.setCallBack(mTimeEndSelectCallBack);
		// Falls back to today when nothing was prefilled, so the date rows, setTaskSelectTime and
		// getParam never see a null date.
		mExpenseStartTime = mExpenseStartTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")
				: mExpenseStartTime;
		mExpenseEndTime = mExpenseEndTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")
				: mExpenseEndTime;
		mStartTimeBtn.setRightTextViewText((mExpenseStartTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")
				: mExpenseStartTime) + " " + DateUtils.dateStringToWeek(mExpenseStartTime));
		mEndTimeBtn.setRightTextViewText((mExpenseEndTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")
				: mExpenseEndTime) + " " + DateUtils.dateStringToWeek(mExpenseEndTime));
		// Both rows stay disabled until their data arrives in initData's async callbacks.
		mDepartmentBtn.setEnabled(false);
		mFlowBtn.setEnabled(false);
		mBaseAllEngine = new BaseAllEngine(this);
		mGetOrgListEngine = new GetOrgListEngine(this);
		getFlowEngine = new GetFlowEngine(getApplicationContext());
		mAtEditText.setFragmentActivity(this);
	}

	@Override
	protected void initData() {
		// The "afr" options are used for both form types. If several models match, the loop keeps
		// the last one.
		List<BaseAllBaseOptionsModel> lBaseAllBackSectionModels = mBaseAllEngine.getBaseAllBaseOptionsModel();
		if (lBaseAllBackSectionModels != null) {
			for (int i = 0; i < lBaseAllBackSectionModels.size(); i++) {
				if (lBaseAllBackSectionModels.get(i).getType().equals("afr")) {
					mBaseAllBaseOptionsModel = lBaseAllBackSectionModels.get(i);
				}
			}
		}

		// Must run after initEvent has set mExpenseTypeName, so that edit mode preselects the
		// stored fee type instead of the first one.
		initSingleSelectData();

		// The department row is enabled once any list comes back, even an empty one.
		// translateDates ignores an empty list, so the click then shows the failure toast.
		mGetOrgListEngine.getOrgList(new OnServerDataBack() {
			@Override
			public void onDataBack(List<?> datas) {
				List<OrgInfo.OrgInfoData> lOrgInfoData = (List<OrgInfo.OrgInfoData>) datas;
				if (lOrgInfoData != null) {
					mDepartmentBtn.setEnabled(true);
					translateDates(lOrgInfoData);
				}
			}
		});
		// If the config has no levels, or its first level has no audit users, the flow row stays
		// disabled with no text.
		getFlowEngine.getFlowConfig(paramType, new Response.Listener<FlowConfigInfo>() {

			@Override
			public void onResponse(FlowConfigInfo pFlowConfigInfo) {
				if (pFlowConfigInfo != null) {
					if (pFlowConfigInfo.getFlowConfigData() != null) {
						if (pFlowConfigInfo.getFlowConfigData().getEntrys() != null
								&& pFlowConfigInfo.getFlowConfigData().getEntrys().size() > 0) {
							if (CollectionUtils.isNotEmpty(pFlowConfigInfo.getFlowConfigData().getEntrys().get(0).getAudit_user())) {
								mEntryList = pFlowConfigInfo.getFlowConfigData().getEntrys();
								mFlowBtn.setRightTextViewText(getFlowConfigInfo());
								mFlowBtn.setEnabled(true);
							}
						}
					}
				}
			}
		});
		// Shows the relation names set in initEvent, from the relation extras or the prefilled
		// record, or empty text.
		mConnectCustomerBtn.setRightTextViewText(StringUtils.isNotBlank(mFlowCustomerName) ? mFlowCustomerName : "");
		mConnectBusinessBtn.setRightTextViewText(StringUtils.isNotBlank(mFlowBusinessName) ? mFlowBusinessName : "");
		mConnectProjectBtn.setRightTextViewText(StringUtils.isNotBlank(mFlowProjectName) ? mFlowProjectName : "");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the prefill path read the shared object, so only it clears the slot, and only when
		// the screen is really closing.
		if (mIsEditExpense && isFinishing()) {
			IworkerApplication.getInstance().setFlowDetailsInfo(null);
		}
	}

	/**
	 * Lists the names of the first approval level only, comma-joined. Two users A and B build
	 * "A,B," and the last comma is removed to give "A,B".
	 */
	private String getFlowConfigInfo() {
		StringBuilder mStringBuilder = new StringBuilder();
		if (mEntryList != null) {
			FlowConfigInfo.Entry mEntry = mEntryList.get(0);
			if (CollectionUtils.isNotEmpty(mEntry.getAudit_user())) {
				for (UserModel mUserModel : mEntry.getAudit_user()) {
					mStringBuilder.append(UserManager.getName(mUserModel) + ",");
				}
			}
		}
		if (mStringBuilder.toString().endsWith(",")) {
			mStringBuilder.deleteCharAt(mStringBuilder.length() - 1);
		}
		return mStringBuilder.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.expense_money:
			// Hides the system keyboard first so it does not sit over the custom number keyboard.
			KeyBoardUtils.hideInputManager(this);
			mNumberKeyBoardHelper.showKeyBoardMenu();
			break;
		case R.id.expense_type:// 类型
			// This stays null when the base data has no active fee types; see
			// initSingleSelectData.
			if (CollectionUtils.isEmpty(mSingleSelectData)) {
				ToastUtils.showShort("数据获取失败,建议退出账号重新登录!");
			} else {
				mWheelViewHelper.setSingleSelectStrings(mSingleSelectData);
				mWheelViewHelper.setTime("", 1, 2);
				mWheelViewHelper.setCallBack(mSingleSelectCallBack);
				mWheelViewHelper.showSelectDialog();
			}
			break;
		case R.id.expense_depatrment:// 部门
			if (CollectionUtils.isEmpty(mSingleSelectOrgData)) {
				ToastUtils.showShort("数据获取失败,建议退出账号重新登录!");
			} else {
				mWheelViewHelper.setSingleSelectStrings(mSingleSelectOrgData);
				mWheelViewHelper.setTime("", 1, 2);
				mWheelViewHelper.setCallBack(mSingleOrgSelectCallBack);
				mWheelViewHelper.showSelectDialog();
			}
			break;
		// Flattens every level into one AuditEntrys per user, each with state 0. The list goes
		// through the application instance rather than the intent; the extras carry only the level
		// count and a current level of 0.
		case R.id.expense_flow:// 审批流
			if (CollectionUtils.isNotEmpty(mEntryList)) {
				List<AuditEntrys> mListAuditEntrys = new ArrayList<AuditEntrys>();
				for (FlowConfigInfo.Entry mEntry : mEntryList) {
					if (CollectionUtils.isNotEmpty(mEntry.getAudit_user())) {
						for (UserModel mUserModel : mEntry.getAudit_user()) {
							AuditEntrys mAuditEntrys = new AuditEntrys();
							mAuditEntrys.setAudit_type(mEntry.getAudit_type());
							mAuditEntrys.setLevel(mEntry.getLevel());
							mAuditEntrys.setUser(mUserModel);
							mAuditEntrys.setState(0);
							mListAuditEntrys.add(mAuditEntrys);
						}
					}
				}
				Intent intent = new Intent(this, FlowImageActivity.class);
				intent.putExtra("level", mEntryList.size());
				intent.putExtra("currentlevel", 0);
				IworkerApplication.getInstance().setFlowAuditEntrys(mListAuditEntrys);
				startActivity(intent);
			}
			break;
		case R.id.expense_start_time:// 开始日期
			// Closes any open picker, then loads the stored date so the wheel opens on the current
			// value.
			mWheelStartTimeViewHelper.disSelectDialog();
			mWheelStartTimeViewHelper.setTime(mExpenseStartTime, 3, 1);
			mWheelStartTimeViewHelper.showSelectDialog();
			break;
		case R.id.expense_end_time:// 结束日期
			mWheelEndTimeViewHelper.disSelectDialog();
			mWheelEndTimeViewHelper.setTime(mExpenseEndTime, 3, 1);
			mWheelEndTimeViewHelper.showSelectDialog();
			break;
		case R.id.expense_details:// 报销明细 费用明细
			Intent it_Details = new Intent();
			// The entries are copied into an ArrayList so the list can be put in the intent as a
			// Serializable extra.
			if (!CollectionUtils.isEmpty(expenseDetails)) {
				ArrayList array = new ArrayList<>();
				array.addAll(expenseDetails);
				it_Details.putExtra("extra.param.obj.key", array);
			}
			it_Details.putExtra("isEdit", true);

			it_Details.putExtra("type", mApptype);
			// A blank amount becomes "0" and parses to 0.0; otherwise any currency sign is
			// stripped before parsing. The details screen gets the total to compare its entries
			// against.
			String moneyNumber = mExpendMoneyStr;
			if (StringUtils.isBlank(moneyNumber)) {
				moneyNumber += "0";
			} else {
				moneyNumber = moneyNumber.replace("￥", "");
			}
			it_Details.setClass(this, MoreExpenseDetailsActivity.class);
			it_Details.putExtra("expense_all_money", Double.parseDouble(moneyNumber));
			startActivityForResult(it_Details, 177);
			break;

		// All three relation pickers use request code 161. onActivityResult tells them apart by
		// the result codes 10011, 10012 and 10013.
		case R.id.expense_project:// 项目
			Intent intentP = new Intent();
			intentP.setClass(this, MyProjectActivity.class);
			intentP.putExtra("extra.param.type.key", 5);
			intentP.putExtra("extra.param.obj.key", 1L);
			startActivityForResult(intentP, 161);
			break;
		case R.id.expense_customer:// 客户
			Intent intentC = new Intent();
			intentC.setClass(this, MyProjectActivity.class);
			intentC.putExtra("extra.param.type.key", 4);
			intentC.putExtra("extra.param.obj.key", 1L);
			startActivityForResult(intentC, 161);
			break;
		case R.id.expense_business:// 业务
			Intent intentB = new Intent();
			intentB.setClass(this, MyProjectActivity.class);
			intentB.putExtra("extra.param.type.key", 13);
			intentB.putExtra("extra.param.obj.key", 1L);
			startActivityForResult(intentB, 161);
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps start no later than end by moving the other date. For example, choosing start day 10
	 * while end is day 5 moves end to day 10, and choosing end day 3 while start is day 10 moves
	 * start to day 3.
	 */
	public void setTaskSelectTime(boolean isStartTime) {
		String format = "yyyy年M月d日";
		long startTimeEnter = DateUtils.format(mExpenseStartTime, format);
		long endTimeEnter = DateUtils.format(mExpenseEndTime, format);

		if (isStartTime) {
			if (startTimeEnter > endTimeEnter) {
				mExpenseEndTime = mExpenseStartTime;
				mEndTimeBtn.setRightTextViewText(mExpenseEndTime + " " + DateUtils.dateStringToWeek(mExpenseEndTime));
			}
		} else {
			if (endTimeEnter < startTimeEnter) {
				mExpenseStartTime = mExpenseEndTime;
				mStartTimeBtn.setRightTextViewText(mExpenseStartTime + " " + DateUtils.dateStringToWeek(mExpenseStartTime));
			}
		}
	}

	/**
	 * Stores the chosen start string, shows it with its weekday, then clamps the end date.
	 */
	WheelViewHelper.SelectCallBack mTimeStartSelectCallBack = new WheelViewHelper.SelectCallBack() {

		@Override
		public void callback(String mTimeStr, int selectIndex) {
			mExpenseStartTime = mTimeStr;
			mStartTimeBtn.setRightTextViewText((mTimeStr) + " " + DateUtils.dateStringToWeek(mTimeStr));
			setTaskSelectTime(true);
		}

		@Override
		public void dismissCallBack() {
		}
	};
	/**
	 * Stores the chosen end string, shows it with its weekday, then clamps the start date.
	 */
	WheelViewHelper.SelectCallBack mTimeEndSelectCallBack = new WheelViewHelper.SelectCallBack() {
		@Override
		public void callback(String mTimeStr, int selectIndex) {
			mExpenseEndTime = mTimeStr;
			mEndTimeBtn.setRightTextViewText((mTimeStr) + " " + DateUtils.dateStringToWeek(mTimeStr));
			setTaskSelectTime(false);
		}

		@Override
		public void dismissCallBack() {
		}
	};

	/**
	 * 部门选择回调
	 */
	WheelViewHelper.SelectCallBack mSingleOrgSelectCallBack = new WheelViewHelper.SelectCallBack() {

		@Override
		public void callback(String mTimeStr, int selectIndex) {
			// The id and name come from the picked index; then every entry with that same name is
			// marked selected and all others are cleared.
			int size = mSingleSelectOrgData.size();
			mOrgSelectId = mSingleSelectOrgData.get(selectIndex).getId();
			mOrgSelectName = mSingleSelectOrgData.get(selectIndex).getName();
			for (int i = 0; i < size; i++) {
				if (StringUtils.isNotBlank(mOrgSelectName) && mOrgSelectName.equals(mSingleSelectOrgData.get(i).getName())) {
					mSingleSelectOrgData.get(i).setSelected(true);
					mDepartmentBtn.setRightTextViewText(mSingleSelectOrgData.get(i).getName());
				} else {
					mSingleSelectOrgData.get(i).setSelected(false);
				}
			}
		}

		@Override
		public void dismissCallBack() {
		}
	};

	/**
	 * 费用类型选择回调
	 */
	WheelViewHelper.SelectCallBack mSingleSelectCallBack = new WheelViewHelper.SelectCallBack() {
		@Override
		public void callback(String mTimeStr, int selectIndex) {
			// The id and name come from the picked index; then selection flags are refreshed by
			// name, so entries sharing the name are all marked.
			int size = mSingleSelectData.size();
			mExpenseTypeId = mSingleSelectData.get(selectIndex).getId();
			mExpenseTypeName = mSingleSelectData.get(selectIndex).getName();
			for (int i = 0; i < size; i++) {
				if (StringUtils.isNotBlank(mExpenseTypeName) && mExpenseTypeName.equals(mSingleSelectData.get(i).getName())) {
					mSingleSelectData.get(i).setSelected(true);
					mTypeBtn.setRightTextViewText(mSingleSelectData.get(i).getName());
				} else {
					mSingleSelectData.get(i).setSelected(false);
				}
			}
		}

		@Override
		public void dismissCallBack() {
		}
	};

	/**
	 * Builds the fee-type choices from base-data elements with state 1. A name already set from
	 * the record marks its match and refreshes mExpenseTypeId. Otherwise the first active element
	 * becomes the default. If the stored name is not among the active ones, nothing is marked and
	 * the row text is not set.
	 */
	private void initSingleSelectData() {
		if (mBaseAllBaseOptionsModel == null) {
			return;
		}
		if (mBaseAllBaseOptionsModel == null) {
			return;
		}
		if (CollectionUtils.isEmpty(mBaseAllBaseOptionsModel.getElements())) {
			return;
		}

		List<BaseAllElementsModel> mTypeList = new ArrayList<BaseAllElementsModel>();

		for (BaseAllElementsModel mBaseAllElementsModel : mBaseAllBaseOptionsModel.getElements()) {
			if (mBaseAllElementsModel.getState() == 1) {
				mTypeList.add(mBaseAllElementsModel);
			}
		}

		// With no active elements, mSingleSelectData stays null, so the type click shows the
		// failure toast.
		if (!CollectionUtils.isNotEmpty(mTypeList)) {
			return;
		}
		mSingleSelectData = new ArrayList<>();
		BaseAllElementsModel option;
		for (int i = 0; i < mTypeList.size(); i++) {
			option = mTypeList.get(i);
			SingleSelectInfo mSingleSelectInfo;
			if (StringUtils.isNotBlank(mExpenseTypeName)) {
				if (mExpenseTypeName.equals(option.getName())) {
					mSingleSelectInfo = new SingleSelectInfo(mExpenseTypeName, option.getId(), true);
					mTypeBtn.setRightTextViewText((mTypeList.get(i).getName()));
					mExpenseTypeId = option.getId();
				} else {
					mSingleSelectInfo = new SingleSelectInfo(option.getName(), option.getId(), false);
				}
			} else {
				if (i == 0) {
					mExpenseTypeName = option.getName();
					mExpenseTypeId = option.getId();
					mTypeBtn.setRightTextViewText(mExpenseTypeName);
					mSingleSelectInfo = new SingleSelectInfo(option.getName(), option.getId(), true);
				} else {
					mSingleSelectInfo = new SingleSelectInfo(option.getName(), option.getId(), false);
				}
			}
			mSingleSelectData.add(mSingleSelectInfo);
		}
	}

	/**
	 * 将部门数据转换为选择项并按顺序排序
	 * 
	 * @param pOrgInfoDatas
	 */
	private void translateDates(List<OrgInfo.OrgInfoData> pOrgInfoDatas) {
		// Rebuilds the list from scratch on each call. When a department name is already known
		// from the record, it matches by name. Otherwise it matches the user's mOrgId from
		// getUserDB.
		if (CollectionUtils.isNotEmpty(pOrgInfoDatas)) {
			if (mSingleSelectOrgData != null) {
				mSingleSelectOrgData.clear();
			}
			SingleSelectInfo mSelectInfo;
			for (OrgInfo.OrgInfoData mOrganization : pOrgInfoDatas) {
				if (StringUtils.isNotBlank(mOrgSelectName)) {
					if (mOrgSelectName.equals(mOrganization.getName())) {
						mSelectInfo = new SingleSelectInfo(mOrgSelectName, mOrganization.getId(), true);
						mDepartmentBtn.setRightTextViewText(mOrgSelectName);
						mOrgSelectId = mOrganization.getId();
						mSingleSelectOrgData.add(mSelectInfo);
					} else {
						mSelectInfo = new SingleSelectInfo();
						// Id 0 is shown under a fixed company-wide label instead of the server
						// name.
						if (mOrganization.getId() == 0) {
							mSelectInfo.setName("全公司");
							mSelectInfo.setId(mOrganization.getId());
							mSelectInfo.setSelected(false);
							mSelectInfo.setType(1);
							mSelectInfo.setmObj(mOrganization);
							mSelectInfo.setOrder(mOrganization.getOrder());
							mSingleSelectOrgData.add(mSelectInfo);
						} else {
							mSelectInfo.setName(mOrganization.getName());
							mSelectInfo.setId(mOrganization.getId());
							mSelectInfo.setSelected(false);
							mSelectInfo.setType(1);
							mSelectInfo.setmObj(mOrganization);
							mSelectInfo.setOrder(mOrganization.getOrder());
							mSingleSelectOrgData.add(mSelectInfo);
						}
					}
				} else {
					mSelectInfo = new SingleSelectInfo();
					if (mOrganization.getId() == 0) {
						mSelectInfo.setName("全公司");
						mSelectInfo.setId(mOrganization.getId());
						mSelectInfo.setType(1);
						mSelectInfo.setmObj(mOrganization);
						mSelectInfo.setOrder(mOrganization.getOrder());
						if (mOrgId == mOrganization.getId()) {
							mSelectInfo.setSelected(true);
							mOrgSelectName = mSelectInfo.getName();
							mDepartmentBtn.setRightTextViewText(mOrgSelectName);
							mOrgSelectId = mOrganization.getId();
						}
						mSingleSelectOrgData.add(mSelectInfo);
					} else {
						mSelectInfo.setName(mOrganization.getName());
						mSelectInfo.setId(mOrganization.getId());
						mSelectInfo.setSelected(false);
						mSelectInfo.setType(1);
						mSelectInfo.setmObj(mOrganization);
						mSelectInfo.setOrder(mOrganization.getOrder());
						if (mOrgId == mOrganization.getId()) {
							mSelectInfo.setSelected(true);
							mOrgSelectName = mSelectInfo.getName();
							mDepartmentBtn.setRightTextViewText(mOrgSelectName);
							mOrgSelectId = mOrganization.getId();
						}
						mSingleSelectOrgData.add(mSelectInfo);
					}

				}
			}
			// Sorts ascending by order, so the wheel lists departments in server order whatever
			// the arrival order.
			Collections.sort(mSingleSelectOrgData, new Comparator<SingleSelectInfo>() {

				@Override
				public int compare(SingleSelectInfo lhs, SingleSelectInfo rhs) {
					return lhs.getOrder() - rhs.getOrder();
				}
			});
		}
	}

	private void sendExpends() {
		// Checks the text first, then the amount. Only a blank amount or the exact string "0.00"
		// is rejected here.
		if (StringUtils.isBlank(mAtEditText.getEditText())) {
			ToastUtils.showShort("请输入内容");
		} else if (StringUtils.isBlank(mExpendMoneyStr) || "0.00".equals(mExpendMoneyStr)) {
			ToastUtils.showShort("请输入金额");
		} else {
			ExpenseParam mExpenseParam = getParam();
			sendExpendseForService(mExpenseParam);
		}
	}

	/**
	 * Dates are parsed back to numbers with the same pattern they were formatted with. Fee type,
	 * department and relation ids are sent as held, with 0 for any never chosen.
	 */
	private ExpenseParam getParam() {
		ExpenseParam mExpenseParam = new ExpenseParam();
		mExpenseParam.setPostId(mPostId);
		mExpenseParam.setStatus(mAtEditText.getEditText());
		mExpenseParam.setAmount(mExpendMoneyStr);
		mExpenseParam.setStartdate(DateUtils.format(mExpenseStartTime, "yyyy年M月d日"));
		mExpenseParam.setEnddate(DateUtils.format(mExpenseEndTime, "yyyy年M月d日"));
		mExpenseParam.setFeetype(mExpenseTypeId);
		mExpenseParam.setExpenseOrgId(mOrgSelectId);
		mExpenseParam.setFiles(mLoadFileAndImageView.getFileItems());
		mExpenseParam.setmSerViceFils(mLoadFileAndImageView.getServiceFileItems());
		mExpenseParam.setType(type);
		mExpenseParam.setBusinessId(mFlowBusinessId);
		mExpenseParam.setCustomer_postid(mFlowCustomerId);
		mExpenseParam.setProject_postid(mFlowProjectId);
		mExpenseParam.setApplyPostId(mApplyPostId);
		mExpenseParam.setExpDetail(getApplyDetailStr());
		mExpenseParam.setAtUserIds(mAtEditText.getmAtUserIds());
		return mExpenseParam;
	}

	private void sendExpendseForService(ExpenseParam mExpenseParam) {
		// The dialog is kept in a field so onPause can dismiss it if the screen leaves the
		// foreground mid-request.
		mMaterialDialog = PromptManager.showIndeterminateProgressDialog(this, "正在发送" + statusName.get(type));
		ExpendseEngine mExpendseEngine = new ExpendseEngine(getBaseContext());
		mExpendseEngine.sentExpenseService(mExpenseParam, new ExpendseEngine.OnDataBack() {
			@Override
			public void onDataBack(ExpendseModel mExpendseModel) {
				PromptManager.dismissDialog(mMaterialDialog);
				// A null model only closes the progress dialog, with no message. A non-null model
				// shows "saved" text on the prefill paths and "created" text otherwise, then
				// finishes with RESOUT_CODE once the user confirms.
				if (mExpendseModel != null) {
					String strMessage = "保存成功";
					if (!mIsEditExpense) {
						strMessage = "新建" + statusName.get(type) + "成功";
					}
					PromptManager.showSendErrorDialogForBack(NewExpenseActivity.this, strMessage, new DialogCallBack() {

						@Override
						public void mDialogCallBack() {
							Intent inent = new Intent();
							setResult(RESOUT_CODE, inent);
							NewExpenseActivity.this.finish();
						}
					});

				}
			}

			@Override
			public void failed(String message) {
				PromptManager.dismissDialog(mMaterialDialog);
				ToastUtils.showShort(message);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK, request 17 goes to the mention field and every other request code goes to
		// the attachment view. The branches below then run on data alone, whatever the result
		// code.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 17) {
				mAtEditText.onActivityResult(requestCode, data);
			} else {
				mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
			}
		}

		if (data != null) {
			// Returned entries replace the current list. An empty list is stored, but the total
			// and count are left as they were.
			if (requestCode == 177) {
				expenseDetails = (ArrayList<EntryInfo>) data.getSerializableExtra("extra.param.obj.key");
				if (CollectionUtils.isNotEmpty(expenseDetails)) {
					details(expenseDetails);
				}
			}
			// Relation results are told apart by result code; 10012 returns the project at index 0
			// and, when there are two items, the customer at index 1.
			if (resultCode == 10013) {
				Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
				mFlowBusinessName = parameter.getName();
				mConnectBusinessBtn.setRightTextViewText(mFlowBusinessName);
				mFlowBusinessId = parameter.getId();
			} else if (resultCode == 10011) {
				Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
				mFlowCustomerName = parameter.getName();
				mConnectCustomerBtn.setRightTextViewText(mFlowCustomerName);
				mFlowCustomerId = parameter.getId();
			} else if (resultCode == 10012) {
				ArrayList<Parameter> extra = data.getParcelableArrayListExtra("extra.param.obj.key");
				if (extra.size() == 2 && mConnectCustomerBtn != null) {
					mFlowCustomerName = extra.get(1).getName();
					mConnectCustomerBtn.setRightTextViewText(mFlowCustomerName);
					mFlowCustomerId = extra.get(1).getId();
				}
				mFlowProjectName = extra.get(0).getName();
				mConnectProjectBtn.setRightTextViewText(mFlowProjectName);
				mFlowProjectId = extra.get(0).getId();
			}
		} else {
			// Returning from the details screen without data clears the entries and resets the
			// shown count to 0.
			if (requestCode == 177) {
				if (expenseDetails != null) {
					expenseDetails.clear();
				}
				mDetailsBtn.setRightTextViewText("0");
			}
		}

	}

	/** 报销明细,费用明细 */
	private List<EntryInfo> expenseDetails;

	/**
	 * Counts the entries and sums their amounts, which must be numeric strings. For example,
	 * entries "30" and "20.5" sum to 50.5. If the total is "50", the user is asked whether to
	 * replace it with "50.5". If the total is blank, it is replaced at once without asking.
	 */
	public void details(List<EntryInfo> expenseDetails) {
		int i = 0;
		double newMoney = 0;
		StringBuffer sb = new StringBuffer();
		if (!CollectionUtils.isEmpty(expenseDetails)) {
			for (EntryInfo ex : expenseDetails) {
				i++;
				newMoney += Double.parseDouble(ex.getAmount());
				sb.append(ex.getUsage() + ",");
			}
		}
		// Drops the trailing comma added after the last usage unless the buffer ends in a space or
		// tab.
		if (sb.length() > 0 && !(sb.charAt(sb.length() - 1) == ' ' || sb.charAt(sb.length() - 1) == '\t')) {
			sb.deleteCharAt(sb.length() - 1);
		}
		final double detailMoney = newMoney;
		if (StringUtils.isNotBlank(mExpendMoneyStr)) {
			if (Double.parseDouble(mExpendMoneyStr) != newMoney) {
				PromptManager.showChangeExpenseDetail(this, "明细金额与总金额不一致,是否自动更新为明细金额总和", new PromptManager.PositiveHandle() {
					@Override
					public void clickSure() {
						// 用明细金额总和更新总金额
						mExpendMoneyStr = String.valueOf(detailMoney);
						mCountBtn.setRightTextViewText(mExpendMoneyStr);
					}
				});
			}
		} else {
			mExpendMoneyStr = String.valueOf(detailMoney);
			mCountBtn.setRightTextViewText(mExpendMoneyStr);
		}
		mDetailsBtn.setRightTextViewText(i + "");
	}

	/**
	 * Serialises the entries as a JSON array string, with dates turned from milliseconds into
	 * seconds (5000 becomes 5). An empty or null list gives "". An entry whose fields fail to
	 * parse is still appended with whatever was put before the failure.
	 */
	private String getApplyDetailStr() {
		String details = "";
		if (CollectionUtils.isNotEmpty(expenseDetails)) {
			int len = expenseDetails.size();
			JSONArray mDetailArray = new JSONArray();
			for (int i = 0; i < len; i++) {
				JSONObject json = new JSONObject();
				EntryInfo ex = expenseDetails.get(i);
				try {
					json.put("usage", ex.getUsage());
					json.put("amount", ex.getAmount());
					json.put("begin_date", Long.parseLong(ex.getBegin_date()) / 1000);
					json.put("end_date", Long.parseLong(ex.getEnd_date()) / 1000);
					json.put("remark", ex.getRemark());
				} catch (Exception e) {
					e.printStackTrace();
				}
				mDetailArray.put(json);
			}
			if (mDetailArray != null) {
				details = mDetailArray.toString();
			}
		}
		return details;
	}

	/**
	 * Looks up the logged-in user by the stored id and keeps the org id of the first match. If
	 * none is found, mOrgId stays 0, which matches the id-0 company-wide entry in translateDates.
	 */
	private void getUserDB() {
		List<UserModel> mUser = DbHandler.findResultByNameValue(UserModel.class, "id", PreferencesUtils.getUserID(getBaseContext()));
		if (CollectionUtils.isNotEmpty(mUser)) {
			if (mUser.get(0) != null) {
				mOrgId = mUser.get(0).getOrg_id();
			}
		}
	}

	private MaterialDialog mMaterialDialog;
	private boolean mIsEditExpense;

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the progress dialog so it does not stay attached while the screen is paused.
		if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
			mMaterialDialog.dismiss();
		}
	}
}
