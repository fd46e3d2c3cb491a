/*
 * Shows a list of expense detail rows and, when editing is allowed, lets the user change, add and
 * remove rows, then returns the list to the calling screen. initValue reads the incoming details,
 * the edit flag and the title from the intent, and builds one inflated row per detail with
 * addExpenseDetailsViews. In edit mode each clickable part of a row is tagged with the row's
 * index. onClick stores that index in mSelectIndex and opens an editor activity or a date wheel.
 * onActivityResult and the wheel callbacks then write the value back into the row at mSelectIndex.
 * Confirm rebuilds the list from the rows, validates it and returns it through skipDetail.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 报销申请或费用申请明细列表
 */
public class MoreExpenseDetailsActivity extends BaseActivity implements OnClickListener {

	// 明细标题的key
	public static final String DETAIL_NAME = "detail_name";
	public static final String IS_EDIT_KEY = "isEdit";
	public static final int FLOW_DETAIL_KEY = 0xB1;

	/**
	 * Request codes for the amount and remark editors. The usage editor uses the literal 0x67, and
	 * onActivityResult matches on all three codes.
	 */
	public final int REQUEST_MONEY = 1001;
	public final int REQUEST_REMAEK = 1002;

	private LinearLayout mBottomLayout;
	private WheelViewHelper mStartWheelViewHelper, mEndWheelViewHelper;
	/**
	 * Last chosen start and end date strings, shared by both wheel callbacks and
	 * setTaskSelectTime. initValue sets them to today's date when they are null.
	 */
	private String mStartTime, mEndTime;
	private String mMoneyValue;
	private double expenseMoney;
	private LinearLayout mMoreExpenseDetails;
	private TextView addtv;

	/**
	 * Key for the next row. addExpenseDetailsViews increments it after each row, so keys are never
	 * reused after removal: with rows 0, 1 and 2, removing 1 and adding a row gives that row key
	 * 3.
	 */
	private int linkmanIndex;
	/**
	 * Always two decimals and at least one integer digit: 12.5 becomes "12.50" and 0.3 becomes
	 * "0.30".
	 */
	private DecimalFormat df = new DecimalFormat("##0.00");;

	/**
	 * Maps a row key to that row's value TextViews and is filled only in edit mode. Its insertion
	 * order fixes the order of the list returned on confirm.
	 */
	private Map<Integer, ExpenseDetailsModel> expenseDetailModels = new LinkedHashMap<Integer, ExpenseDetailsModel>();
	String remarksValue;
	/**
	 * Sum of the row amounts built during confirm. skipDetail also returns it as the total.
	 */
	double detailsMoney = 0;

	/**
	 * The details received from the caller. A confirm that passes validation replaces them with
	 * the rebuilt list.
	 */
	private ArrayList<MyExpenseDetail> expenseDetails;

	private String detailName = "";

	@Override
	protected int getActivityTag() {
		return R.integer.MoreExpenseDetailsActivity;
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.more_expense_details;
	}

	@Override
	protected void initView() {
		setLeftText(R.string.is_cancel,new OnClickListener() {

			@Override
			public void onClick(View v) {
				// isCancelSure is set only when editing started with existing details. Cancel then
				// returns them through skipDetail, as the caller clears its details on no result.
				if(isCancelSure){
					skipDetail();
				}else{
					finish();
				}

			}
		});
		setRightText(R.string.is_sure, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset before summing, so a partial sum left by an earlier confirm that failed
				// validation is not added to this one.
				detailsMoney = (double) 0;
				addDetailsDeal();
			}
		});
		initFindView();
	}

	@Override
	protected void initData() {
		initValue();
		initEvent();
	}


	public void initFindView() {
		mBottomLayout = (LinearLayout) findViewById(R.id.writetask_bottomlayout);
		mMoreExpenseDetails = (LinearLayout) findViewById(R.id.add_more_expense_details_layout);
		addtv = (TextView) findViewById(R.id.add_expense_details_btn);

		mStartWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
		mStartWheelViewHelper.setCallBack(mStartTimeSelectCallBack);
		mEndWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
		mEndWheelViewHelper.setCallBack(mEndTimeSelectCallBack);
	}

	@Override
	public void initEvent() {
		addtv.setOnClickListener(this);
	}

	public void initValue() {
		// Today's date, in the same pattern used for all date text on this screen.
		mStartTime = mStartTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日") : mStartTime;
		mEndTime = mEndTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日") : mEndTime;

		Intent intent = getIntent();
		//接收到的报销明细的list
		expenseDetails = (ArrayList<MyExpenseDetail>) intent.getSerializableExtra("extra.param.obj.key");
		isEdit = intent.getBooleanExtra(IS_EDIT_KEY, false);
		detailName = intent.getStringExtra(DETAIL_NAME);
		// 接收传过来的整个报销金额
		expenseMoney = intent.getExtras().getDouble("expense_all_money",0);

		// In read-only mode rows get no listeners or models, so expenseDetailModels stays empty
		// and confirm just closes the screen.
		if(!isEdit){
			addtv.setVisibility(View.GONE);
			//不可编辑的时候 直接生成数据 不用操作任何对象 因为没有方法和接口添加
			linkmanIndex = 0;
			if(!CollectionUtils.isEmpty(expenseDetails)){
				for (MyExpenseDetail myExpenseDetail : expenseDetails) {
					addExpenseDetailsViews(linkmanIndex, myExpenseDetail,isEdit);
				}
			}
		}else {
			// With no title passed, the title comes from the "type" extra: 3 gives the
			// reimbursement title, and any other value gives the expense title.
			if(StringUtils.isBlank(detailName)){
				int type = getIntent().getIntExtra("type",-1);
				if(type == 3){
					setText("报销明细");
				}else if(type == 14){
					setText("费用明细");
				}else{
					setText("费用明细");
				}
			}else{
				setText(detailName);
			}
			addtv.setVisibility(View.VISIBLE);
			//如果可以编辑 就初始化对象
			linkmanIndex = 0;
			if(!CollectionUtils.isEmpty(expenseDetails)){
				isCancelSure = true;
				for (MyExpenseDetail myExpenseDetail : expenseDetails) {
					addExpenseDetailsViews(linkmanIndex, myExpenseDetail,isEdit);
				}
			}else{
				// With no incoming details, an empty list is created and one blank row is added to
				// start from. isCancelSure stays false, so cancel just closes the screen.
				expenseDetails = new ArrayList<MyExpenseDetail>();
				addExpenseDetailsViews(linkmanIndex,null,isEdit);
			}
		}
	}
	/**
	 * Stores the picked start date, then redraws the row at mSelectIndex, which onClick set before
	 * it showed the dialog. Passing true keeps the start date and moves the end date if needed.
	 */
	WheelViewHelper.SelectCallBack mStartTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {

		@Override
		public void callback(String time, int index) {
			mStartTime = time;
			ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);

			setTaskSelectTime(expenseDetailsModel.getmEndTimeTv(),expenseDetailsModel.getmStartTimeTv(),true);
		}

		@Override
		public void dismissCallBack() {
		}

	};
	/**
	 * Same as the start callback, but passing false keeps the new end date and moves the start
	 * date if needed.
	 */
	WheelViewHelper.SelectCallBack mEndTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {

		@Override
		public void callback(String time, int index) {
			mEndTime = time;
			ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);
			setTaskSelectTime(expenseDetailsModel.getmEndTimeTv(),expenseDetailsModel.getmStartTimeTv(), false);
		}

		@Override
		public void dismissCallBack() {
		}
	};
	private boolean isEdit;
	private int mSelectIndex;
	/**
	 * Maps a row key to the inflated row view in both modes. removeLinkManView uses it to find the
	 * child to remove.
	 */
	private Map<Integer, View> mExpenseDetailsMap = new LinkedHashMap<Integer, View>();


	private boolean isCancelSure;
	
	
	
	@Override
	public void onClick(View v) {
		String mText = "";
		switch (v.getId()) {
		case R.id.add_expense_details_btn:
			addExpenseDetailsViews(linkmanIndex,null,isEdit);
			break;
		case R.id.expense_application_layout:
			// The tag is the row key set in addExpenseDetailsViews. It is saved so the editor's
			// result is written to the same row.
			mSelectIndex = (Integer) v.getTag();
			if(!CollectionUtils.isEmpty(expenseDetailModels)){
				ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);
				if(expenseDetailsModel != null){
					mText = expenseDetailsModel.getApplicationTv().getText().toString();
				}
			}
			Intent intent2 = new Intent();
			intent2.putExtra("title", "用途");
			intent2.putExtra("value", mText);
			intent2.setClass(MoreExpenseDetailsActivity.this, EditInformationActivity.class);
			// 0x67 is the request code that onActivityResult matches for the usage text.
			startActivityForResult(intent2, 0x67);
			break;
		case R.id.expense_amount_money_layout:
			mSelectIndex = (Integer) v.getTag();
			if(!CollectionUtils.isEmpty(expenseDetailModels)){
				ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);
				if(expenseDetailsModel != null){
					mText = expenseDetailsModel.getmMoneyTv().getText().toString();
				}
			}
			Intent intent3 = new Intent();
			intent3.setClass(MoreExpenseDetailsActivity.this,
					EditMoneyNumberActivity.class);
			intent3.putExtra("extra.param.back.name.key", "金额");
			intent3.putExtra("extra.param.obj.key", mText);
			startActivityForResult(intent3, REQUEST_MONEY);
			break;
		case R.id.expense_start_time_layout:
			mSelectIndex = (Integer) v.getTag();
			if(!CollectionUtils.isEmpty(expenseDetailModels)){
				ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);
				if(expenseDetailsModel != null){
					mText = expenseDetailsModel.getmStartTimeTv().getText().toString();
				}
			}
			// Any open picker is closed first, then loaded with this row's current date text and
			// shown again.
			mStartWheelViewHelper.disSelectDialog();
			mStartWheelViewHelper.setTime(mText, 3, 1);
			mStartWheelViewHelper.showSelectDialog();
			break;
		case R.id.expense_end_time_layout:
			mSelectIndex = (Integer) v.getTag();
			if(!CollectionUtils.isEmpty(expenseDetailModels)){
				ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);
				if(expenseDetailsModel != null){
					mText = expenseDetailsModel.getmEndTimeTv().getText().toString();
				}
			}
			mEndWheelViewHelper.disSelectDialog();
			mEndWheelViewHelper.setTime(mText, 3, 1);
			mEndWheelViewHelper.showSelectDialog();
			break;
		case R.id.expense_remarks_value_layout:
			mSelectIndex = (Integer) v.getTag();
			remarksValue = "";
			if(!CollectionUtils.isEmpty(expenseDetailModels)){
				ExpenseDetailsModel expenseDetailsModel = expenseDetailModels.get(mSelectIndex);
				if(expenseDetailsModel != null){
					remarksValue = expenseDetailsModel.getmRemarksTv().getText().toString();
				}
			}
			Intent intent5 = new Intent();
			intent5.setClass(MoreExpenseDetailsActivity.this,
					EditInformationActivity.class);
			intent5.putExtra("extra.param.back.name.key", "备注");
			intent5.putExtra("extra.param.obj.key", remarksValue);
			startActivityForResult(intent5, REQUEST_REMAEK);
			break;
		case R.id.remove_detail_layout:
			// The remove button carries the same key as the other controls of its row.
			int index = (Integer) v.getTag();
			removeLinkManView(index);
			break;
		default:
			break;
		}
	}


	/**
	 * 添加view
	 * @param index
	 * @param expenseDetail
	 * @param isEditView 标次view是否点击整体可以进入新界面编辑
	 */
	private void addExpenseDetailsViews(int index , MyExpenseDetail expenseDetail, boolean isEditView){


		// Inflated without a parent and added to the container at the end of this method.
		View detailsView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.expense_details_view, null);
		RelativeLayout expense_application_layout =  (RelativeLayout) detailsView.findViewById(R.id.expense_application_layout);
		TextView expense_application_tv = (TextView) detailsView.findViewById(R.id.expense_application_tv);
		TextView expense_application_value_tv = (TextView) detailsView.findViewById(R.id.expense_application_value_tv);
		RelativeLayout expense_amount_money_layout =  (RelativeLayout) detailsView.findViewById(R.id.expense_amount_money_layout);
		TextView expense_amount_money_value_tv = (TextView) detailsView.findViewById(R.id.expense_amount_money_value_tv);
		RelativeLayout expense_start_time_layout =(RelativeLayout) detailsView.findViewById(R.id.expense_start_time_layout);
		TextView expense_start_time_value_tv = (TextView) detailsView.findViewById(R.id.expense_start_time_value_tv);
		// A new row starts with today for both dates. The dates are overwritten below when a
		// detail is passed.
		expense_start_time_value_tv.setText(DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日"));
		RelativeLayout expense_end_time_layout = (RelativeLayout) detailsView.findViewById(R.id.expense_end_time_layout);
		TextView expense_end_time_value_tv = (TextView) detailsView.findViewById(R.id.expense_end_time_value_tv);
		expense_end_time_value_tv.setText(DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日"));
		RelativeLayout expense_remarks_value_layout= (RelativeLayout) detailsView.findViewById(R.id.expense_remarks_value_layout);
		TextView expense_remarks_value_tv = (TextView) detailsView.findViewById(R.id.expense_remarks_value_tv);

		RelativeLayout remove_detail_layout = (RelativeLayout) detailsView.findViewById(R.id.remove_detail_layout);

		if(expenseDetail != null){
			expense_application_value_tv.setText(expenseDetail.getUsage());
			// The amount and both dates arrive as strings. The amount is shown with two decimals,
			// so "12.5" shows as "12.50". The dates are parsed as numbers and formatted by
			// DateUtils. A non-numeric string makes parseDouble throw.
			expense_amount_money_value_tv.setText(df.format(Double.parseDouble(expenseDetail.getAmount())));
			expense_start_time_value_tv.setText(DateUtils.format(Double.parseDouble(expenseDetail.getBegin_date()), "yyyy年M月d日"));
			expense_end_time_value_tv.setText(DateUtils.format(Double.parseDouble(expenseDetail.getEnd_date()), "yyyy年M月d日"));
			expense_remarks_value_tv.setText(expenseDetail.getRemark());
		}
		// Read-only rows only get disabled text, with no listener, tag or model.
		if(!isEditView){
			expense_application_value_tv.setEnabled(false);
			expense_amount_money_value_tv.setEnabled(false);
			expense_start_time_value_tv.setEnabled(false);
			expense_end_time_value_tv.setEnabled(false);
			expense_remarks_value_tv.setEnabled(false);
		}else{
			//设置整点可以编辑 view和移除的按钮 都需要设置 参数index 不管是编辑 请求 还是移除
			expense_application_layout.setOnClickListener(this);
			// Each clickable part gets the same key, which onClick reads back to find this row.
			expense_application_layout.setTag(index);
			expense_amount_money_layout.setOnClickListener(this);
			expense_amount_money_layout.setTag(index);
			expense_start_time_layout.setOnClickListener(this);
			expense_start_time_layout.setTag(index);
			expense_end_time_layout.setOnClickListener(this);
			expense_end_time_layout.setTag(index);
			remove_detail_layout.setOnClickListener(this);
			remove_detail_layout.setTag(index);
			expense_remarks_value_layout.setOnClickListener(this);
			expense_remarks_value_layout.setTag(index);

			//需要设置页面View 和 里面item数据 的对应关系初始化
			ExpenseDetailsModel expenseDetailsModel = new ExpenseDetailsModel();
			expense_application_tv.setText("用途");
			expenseDetailsModel.setApplicationTv(expense_application_value_tv);
			expenseDetailsModel.setmMoneyTv(expense_amount_money_value_tv);
			expenseDetailsModel.setmStartTimeTv(expense_start_time_value_tv);
			expenseDetailsModel.setmEndTimeTv(expense_end_time_value_tv);
			expenseDetailsModel.setmRemarksTv(expense_remarks_value_tv);
			// addDetailsDeal reads values only from this map, so only editable rows are returned.
			expenseDetailModels.put(index, expenseDetailsModel);
		}
		mExpenseDetailsMap.put(index, detailsView);
		mMoreExpenseDetails.addView(detailsView);

		// Incremented after both maps are keyed, so the next row gets a new key.
		linkmanIndex ++;
	}
	
	private void removeLinkManView(int removeViewIndex){
		
		View removeView = mExpenseDetailsMap.get(removeViewIndex);
		// The view and both map entries are removed together, which keeps the container and the
		// maps in step. An unknown key does nothing.
		if (mMoreExpenseDetails.getChildCount() > 0 && removeView != null) {
			
			mMoreExpenseDetails.removeView(removeView);
			mExpenseDetailsMap.remove(removeViewIndex);
			expenseDetailModels.remove(removeViewIndex);
		}
	}
	/**
	 * view添加处理
	 */
	private void addDetailsDeal(){
		// The result list is rebuilt from the row views on every confirm. It replaces the incoming
		// details only once every row has passed, so a later cancel still returns those.
		ArrayList<MyExpenseDetail> details = new ArrayList<MyExpenseDetail>();

		//需要判断集合是否为空 如果为空 直接关闭界面
		if(CollectionUtils.isEmpty(expenseDetailModels)){
			// With no editable rows, because all were removed or the screen is read-only, confirm
			// closes without setting a result.
			finish();
		}else {
			for (ExpenseDetailsModel expenseDetailsModel : expenseDetailModels.values()) {
				String usage = expenseDetailsModel.getApplicationTv().getText().toString().trim();
				String amount = expenseDetailsModel.getmMoneyTv().getText().toString().trim();
				if(StringUtils.isBlank(amount)){
					// A blank amount counts as zero instead of reaching parseDouble.
					amount = "0";
				}
				detailsMoney += Double.parseDouble(amount);
				//时间需要 转换成秒
				String begin_date = String.valueOf(DateUtils.format(expenseDetailsModel.getmStartTimeTv().getText().toString().trim(), "yyyy年M月d日").longValue()/1000);
				String end_date = String.valueOf(DateUtils.format(expenseDetailsModel.getmEndTimeTv().getText().toString().trim(), "yyyy年M月d日").longValue()/1000);
				String remark = expenseDetailsModel.getmRemarksTv().getText().toString().trim();

				//添加之前需要判断一些关键数据 "用途字段"
				if(StringUtils.isBlank(usage)){
					ToastUtils.showShort("用途必须填写!");
					return;
				}
				MyExpenseDetail myExpenseDetail = new MyExpenseDetail();
				myExpenseDetail.setUsage(usage);
				myExpenseDetail.setAmount(amount);
				myExpenseDetail.setBegin_date(begin_date);
				myExpenseDetail.setEnd_date(end_date);
				myExpenseDetail.setRemark(remark);
				details.add(myExpenseDetail);
			}
			// The total must not be zero: two rows with blank amounts sum to 0 and stop here with
			// a toast.
			if(detailsMoney == 0){
				ToastUtils.showShort("明细总金额不能为0!");
				return;
			}
			//集合添加完毕后 需要回传到上一个界面
			expenseDetails = details;
			skipDetail();
		}
	}

	/**
	 * Returns expenseDetails, the total formatted to two decimals and the creation flag with
	 * RESULT_OK, then closes. Both confirm and cancel-after-edit end here.
	 */
	private void skipDetail(){
		Intent intent = new Intent();
		intent.putExtra("extra.param.obj.key", expenseDetails);
		//再吧设置的整个明细的金额传送给上一个界面
		intent.putExtra("expense_all_money",df.format(detailsMoney));
		intent.putExtra("is_create_detail",true);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An editor that returns no data leaves the row untouched.
		if (data == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		String temp = "";
		switch (requestCode) {
		case 0x67:
			temp = (String) data.getExtras().get("extra.param.obj.key");
			if (StringUtils.isNotBlank(temp)) {
				// Writes to the row chosen in onClick. A blank result keeps the old text.
				expenseDetailModels.get(mSelectIndex).getApplicationTv().setText(temp);
			}
			break;
		case REQUEST_MONEY:
			mMoneyValue = data.getExtras().getString("extra.param.obj.key").toString();
			if (StringUtils.isNotBlank(mMoneyValue)) {
				expenseDetailModels.get(mSelectIndex).getmMoneyTv().setText(mMoneyValue);
			}
			break;
		case REQUEST_REMAEK:
			remarksValue = data.getExtras().getString("extra.param.obj.key").toString();
			if (StringUtils.isNotBlank(remarksValue)) {
				expenseDetailModels.get(mSelectIndex).getmRemarksTv().setText(remarksValue);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Keeps each row's start date no later than its end date. The side not being set is read back
	 * from its TextView, and both are compared in seconds. If a new start is after the end, the
	 * end is set to the start; if a new end is before the start, the start is set to the end. For
	 * example, picking a start on the 10th with the end on the 5th sets both to the 10th. Each
	 * date is shown with the weekday from DateUtils.dateStringToWeek appended.
	 */
	public void setTaskSelectTime(TextView mEndTimeTv , TextView mStartTimeTv,boolean isStartTime) {
		if (isStartTime) {
			mEndTime = mEndTimeTv.getText().toString().trim();
		} else {
			mStartTime = mStartTimeTv.getText().toString().trim();
		}
		// Both dates are parsed with the display pattern and converted from milliseconds to whole
		// seconds before they are compared.
		double starttime = Double.parseDouble(String.valueOf(DateUtils.format(mStartTime, "yyyy年M月d日").longValue()/1000));
		double endtime = Double.parseDouble(String.valueOf(DateUtils.format(mEndTime, "yyyy年M月d日").longValue()/1000));


		if (isStartTime) {
			if (starttime > endtime) {
				mEndTime = mStartTime;
				mEndTimeTv.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
			}
			mStartTimeTv.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
		} else {
			if (endtime < starttime) {
				mStartTime = mEndTime;
				mStartTimeTv.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
			}
			mEndTimeTv.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
		}
	}
}
