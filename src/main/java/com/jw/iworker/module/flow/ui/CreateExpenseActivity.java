/*
 * Builds the screen that creates or edits an expense reimbursement bill, including a write-off
 * section that offsets borrowed-money bills against the bill total. initData picks one of three
 * modes: a new bill (postId <= 0 and not isAfr), editing an existing flow taken from the
 * application singleton, or turning an application flow (isAfr) into a new reimbursement. It then
 * loads a server template, and ExpenseHelper uses that template to configure the header views and
 * the entry rows. Amounts live in three places: the total string mExpendAllMoneyStr, the
 * bill-currency offset offsetAmount and the base-currency flushingAmount. Submission and draft
 * saving both build their data through getParam.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.FormOrderListActivity;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.helper.CostApplyHelper;
import com.jw.iworker.module.flow.ui.helper.ExpenseHelper;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.flow.ui.widget.CreateCustomFlowLayout;
import com.jw.iworker.module.publicModule.statusAction.invoke.FlowActionInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建/编辑报销单
 */
public class CreateExpenseActivity extends ExpenseBaseActivity {

    /**
     * Reporter and reimbursement-date rows are built in code rather than inflated. Both are also
     * handed to the template helper as header views.
     */
    private ContentRelativeLayout createUserLayout, createTimeLayout;

    /**
     * Request code for the borrow-bill picker. onActivityResult sends results with this code to
     * the convert_data parsing branch.
     */
    private final int PUSH_BILL_CODE = 10040;

    //待提交工单草稿数据id
    private long mDraftTagId = 0;

    /**
     * Flow taken from the application singleton. It stays null on the create path, so
     * initAuditState and the custom-field request treat null as "no existing bill".
     */
    private MyFlow mFlowDetailsInfo;
    //是否为编辑已有报销单
    private boolean mIsEdit;

    /**
     * Display text in the same pattern the wheel picker returns. getParam turns it into epoch
     * seconds by dividing DateUtils.getLongDateTime by 1000.
     */
    private String mExpenseTime = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日");
    private WheelViewHelper mExpenseTimeHelper;

    /**
     * Id of the source flow in conversion mode. When it is positive, getParam chooses the create
     * URL even though the form is prefilled, and sends no post_id.
     */
    private long applyPostId;
    //付款日期
    private String paymentDate = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日");
    /**
     * Assigned only when the template request succeeds, so it stays null before that or after an
     * error. startSendExpense skips template validation while it is null.
     */
    private ExpenseHelper helper;

    @Override
    protected void initView() {
        // The views configured below are not declared in this class, so the parent's setup runs
        // first.
        super.initView();
        mAtEditText.setFragmentActivity(this);
        mAtEditText.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
        setText(getString(R.string.is_expense));
        // Each add method clears its container before adding. A second call therefore replaces the
        // rows instead of duplicating them.
        addExpenseCreateTileLayout();
        addAfrModeLayout();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Tapping submit goes through sendExpense, which checks attachment size before anything is
        // sent.
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendExpense();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (postId <= 0 && !isAfr) {
            //创建页面
            createCustomFlowLayout.setProcess(processDescriptionLayout);
            costDetailLayout.initItemtView();
            // Draft support is switched on only when the caller asks for it. stagingExpense adds
            // the save-draft button and judgeCache offers to reopen a cached draft.
            if (getIntent().getBooleanExtra(NEED_DRAFT_TAG, false)) {
                stagingExpense();
                judgeCache();
            }
        } else {
            //编辑页面或 根据费用申请单转换来的报销单
            mFlowDetailsInfo = IworkerApplication.getInstance().getMyFlow();
            IworkerApplication.getInstance().setMyFlow(null);
            if (mFlowDetailsInfo != null) {
                MyUser user = mFlowDetailsInfo.getUser();
                if (user != null) {
                    createUserId = user.getId();
                }
                // Conversion is treated as a new bill (mIsEdit false). The source flow id is kept
                // so getParam uses the create URL.
                if(isAfr){
                    mIsEdit = false;
                    applyPostId = mFlowDetailsInfo.getId();
                }else {
                    mIsEdit = true;
                }
                // Fills the form from the flow. In conversion mode initWidgeView also blanks
                // relation_workflow first.
                initWidgeView(mFlowDetailsInfo);
            }
        }
        // Requests custom field definitions for the expense flow type. When editing, the stored
        // field_data_text is passed so saved values can be restored; otherwise an empty string is
        // passed.
        createCustomFlowLayout.getFlowFliedItem(
                customLayoutHandler,
                CreateCustomFlowLayout.EXPENSE_FLOW,
                mFlowDetailsInfo == null ? "" : mFlowDetailsInfo.getField_data_text());
        mExpenseTimeHelper = new WheelViewHelper(this, mBottomLayout);
        // When the launch intent carries choose_flow_list_data, it is replayed through
        // onActivityResult with code 21624. The same result handling then applies to data supplied
        // at launch.
        if (getIntent().getStringExtra("choose_flow_list_data") != null) {
            onActivityResult(21624, RESULT_OK, getIntent());
        }

        mpaymentDateHelper = new WheelViewHelper(this, mBottomLayout);
        mBankViewHelper = new WheelViewHelper(this,mBottomLayout);
        //仅在编辑状态且存在审批层级时，付款日期和付款账号才可编辑
        if(!mIsEdit||!initAuditState()){
            paymentDateLayout.setEnabled(false);
            paymentNumberLayout.setEnabled(false);
            paymentDateLayout.setShowArrow(false);
            paymentNumberLayout.setShowArrow(false);
        }else {
            paymentDateLayout.setShowArrow(true);
            paymentDateLayout.setOnClickListener(this);
            paymentNumberLayout.setShowArrow(true);
            paymentNumberLayout.setOnClickListener(this);
        }
        // Runs last, once every layout mapped in the success callback already exists.
        getExpenseTemplate();
    }

    /**
     * 获取报销单模板(object_key=bill_afr, view_type=21)
     */
    private void getExpenseTemplate(){
        // The loading dialog is dismissed in both the success and the error callback.
        MaterialDialog dialog = PromptManager.showMaterialLoadView(this,"加载模板中");
        Map<String,Object> params = new HashMap<>();
        params.put("object_key","bill_afr");
        params.put("view_type",21);
        params.put("company_id", UserUtils.getCompanyId());
        // On error only the dialog is closed. helper then stays null, and template-driven field
        // setup and validation are skipped.
        NetworkLayerApi.getTemplateByQRcode(params,object -> {
            PromptManager.dismissDialog(dialog);
            helper = new ExpenseHelper(object);

            //view信息
            Map<String, View> viewMap = new HashMap<>();
            // Keys are template field keys mapped to the views the helper configures.
            viewMap.put("user_name",createUserLayout);//报销人
            viewMap.put("bill_date",createTimeLayout);//报销日期
            viewMap.put("currency_name",currencyLayout);//币种

            viewMap.put("pay_org_name",mDepartmentLayout);//部门
            viewMap.put("project_name",associateLayoutHelper.mConnectProjectLayout);//项目
            viewMap.put("customer_name",associateLayoutHelper.mConnectCustomerLayout);//客户
            viewMap.put("business_name",associateLayoutHelper.mConnectBusinessLayout);//商机
            viewMap.put("relation_workflow_name",associateLayoutHelper.mConnectFlowLayout);//关联流程

            // For payer, bank and account, the red marker TextViews are registered instead of the
            // EditTexts.
            viewMap.put("pay_user_name",payerRed);//付款人
            viewMap.put("deposit_bank",bankRed);//开户银行
            viewMap.put("bank_account",accountRed);//银行账号

            viewMap.put("source_bill_no",writeOffTheDebitNoteLayout);//核销的单据
            viewMap.put("original_flushing_amount",writeOffTheAmountLayout);//核销的金额原币
            viewMap.put("amount",expenseAmountLayout);//报销总金额
            viewMap.put("original_actual_afr_amount",realityAmountLayout);//报销实付金额原币

            viewMap.put("pay_date",paymentDateLayout);//付款日期
            viewMap.put("pay_bank_account",paymentNumberLayout);//付款账号
            helper.initTemplateHeaderView(viewMap);

            // The entry-level template configures the cost detail list. That list also keeps the
            // helper for its own rows.
            helper.initTemplateEntryView(costDetailLayout);
            costDetailLayout.setHelper(helper);
        }, error ->{
            PromptManager.dismissDialog(dialog);
        });
    }

    private boolean initAuditState() {
        // Returns false when there is no flow, e.g. on a new bill. Otherwise it returns whether
        // FlowActionInvoke.getAllLevle counts any audit levels in the flow's audit entries.
        return mFlowDetailsInfo != null && FlowActionInvoke.getAllLevle(mFlowDetailsInfo.getAudit_entrys()) != 0;
    }

    /**
     * The reporter row is disabled and shows the logged-in user's name. getParam later sends that
     * displayed text as user_name.
     */
    private void addExpenseCreateTileLayout() {
        if (expenseNewMessageLayout != null) {
            expenseNewMessageLayout.removeAllViews();
        }
        createUserLayout = new ContentRelativeLayout(getBaseContext());
        createUserLayout.setLeftTextViewText("报销人");
        createUserLayout.setEnabled(false);
        createUserLayout.setShowArrow(false);
        String userName = UserHelper.getLoginUserName();
        createUserLayout.setRightTextViewText(userName);

        createTimeLayout = new ContentRelativeLayout(getBaseContext());
        createTimeLayout.setLeftTextViewText("报销日期");
        // The date is shown followed by its weekday, derived from the same date string.
        createTimeLayout.setRightTextViewText(mExpenseTime + " " + DateUtils.dateStringToWeek(mExpenseTime));
        createTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the currently chosen date. mExpenseTimeCallBack stores the new
                // selection.
                mExpenseTimeHelper.setTime(mExpenseTime, 3, 1);
                mExpenseTimeHelper.setCallBack(mExpenseTimeCallBack);
                mExpenseTimeHelper.showSelectDialog();
            }
        });
        expenseNewMessageLayout.addView(createUserLayout);
        expenseNewMessageLayout.addView(createTimeLayout);
    }

    /**
     * 销账模式下
     */
    private EditText payerEt;
    /**
     * Red marker labels that pair with each input and are registered with the template helper.
     */
    private TextView payerRed;

    private EditText depositBankEt;
    private TextView bankRed;

    private EditText bankAccountEt;
    private TextView accountRed;

    /**
     * Rows of the write-off block. Several of them are routed to this activity's onClick by view
     * id.
     */
    private ContentRelativeLayout writeOffTheDebitNoteLayout;
    private ContentRelativeLayout writeOffTheAmountLayout;
    private ContentRelativeLayout expenseAmountLayout;
    private ContentRelativeLayout realityAmountLayout;
    private ContentRelativeLayout paymentDateLayout;
    private ContentRelativeLayout paymentNumberLayout;

    /**
     * Inflates the write-off block and defaults the payer to the logged-in user. Fields are
     * assigned even if the container is null, but the block is only shown when the container
     * exists.
     */
    private void addAfrModeLayout() {
        View mView = View.inflate(getBaseContext(), R.layout.expense_afr_mode_layout, null);

        payerEt = (EditText) mView.findViewById(R.id.player_etv);
        payerRed = (TextView) mView.findViewById(R.id.tv_player_red);
        String userName = UserHelper.getLoginUserName();
        payerEt.setText(userName);

        depositBankEt = (EditText) mView.findViewById(R.id.deposit_bank_etv);
        bankRed = (TextView) mView.findViewById(R.id.tv_bank_red);

        bankAccountEt = (EditText) mView.findViewById(R.id.bank_account_etv);
        accountRed = (TextView) mView.findViewById(R.id.tv_account_red);


        writeOffTheDebitNoteLayout = (ContentRelativeLayout) mView.findViewById(R.id.write_off_the_debit_note_layout);
        writeOffTheDebitNoteLayout.setOnClickListener(this);


        writeOffTheAmountLayout = (ContentRelativeLayout) mView.findViewById(R.id.write_off_the_amount_layout);
        writeOffTheAmountLayout.setOnClickListener(this);

        expenseAmountLayout = (ContentRelativeLayout) mView.findViewById(R.id.expense_amount_layout);
        // The total and actual amounts are computed rather than picked, so their rows show no
        // arrow.
        expenseAmountLayout.setShowArrow(false);

        realityAmountLayout = (ContentRelativeLayout) mView.findViewById(R.id.reality_amount_layout);
        realityAmountLayout.setShowArrow(false);

        paymentDateLayout = (ContentRelativeLayout) mView.findViewById(R.id.payment_date_layout);
        // No click listener is attached here. initData adds one only when payment fields are
        // editable.
        paymentDateLayout.setRightTextViewText(paymentDate + " " + DateUtils.dateStringToWeek(paymentDate));

        paymentNumberLayout = (ContentRelativeLayout) mView.findViewById(R.id.payment_number_layout);


        if (expenseAfrModelLayout != null) {
            expenseAfrModelLayout.removeAllViews();
            expenseAfrModelLayout.addView(mView);
        }
    }

    /*获取付款日期*/
    WheelViewHelper.SelectCallBack mPaymentDateCallBack = new WheelViewHelper.SelectCallBack() {
        // Keeps the chosen payment date, which getParam converts to seconds as pay_date, and shows
        // it with its weekday.
        @Override
        public void callback(String selectData, int positon) {
            paymentDate = selectData;
            if (paymentDateLayout != null) {
                paymentDateLayout.setRightTextViewText(paymentDate + " " + DateUtils.dateStringToWeek(paymentDate));
            }
        }

        @Override
        public void dismissCallBack() {
        }
    };

    WheelViewHelper.SelectCallBack mExpenseTimeCallBack = new WheelViewHelper.SelectCallBack() {
        // Updates the reimbursement date that getParam reads at submit or draft time.
        @Override
        public void callback(String selectData, int positon) {
            mExpenseTime = selectData;
            if (createTimeLayout != null) {
                createTimeLayout.setRightTextViewText(mExpenseTime + " " + DateUtils.dateStringToWeek(mExpenseTime));
            }
        }

        @Override
        public void dismissCallBack() {
        }
    };

    @Override
    public void onClick(View v) {
        // The parent handles its own views first. The cases below cover the views created in this
        // class.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.payment_date_layout://付款日期
                mpaymentDateHelper.setTime(paymentDate, 3, 1);
                mpaymentDateHelper.setCallBack(mPaymentDateCallBack);
                mpaymentDateHelper.showSelectDialog();
                break;
            case R.id.payment_number_layout://付款账号
                // Options come from initSelectBankList. The current bankSelectName is passed so it
                // is preselected.
                mBankViewHelper.setSingleSelectStrings(bankSingList);
                mBankViewHelper.setTime(bankSelectName, 1, 2);
                mBankViewHelper.setCallBack(mBankCallBack);
                mBankViewHelper.showSelectDialog();
                break;
            case R.id.write_off_the_amount_layout://核销的金额
                NumberKeyBoardHelper helper;
                // Decimal places follow the selected currency's accuracy, or 2 when no currency is
                // chosen. The entered value comes back through writeNumberCallBack.
                helper = new NumberKeyBoardHelper(this, mBottomLayout,
                        false, 0,
                        selectCurrencyModel == null ? 2 : selectCurrencyModel.getAccuracy(), writeNumberCallBack);
                helper.showKeyBoardMenu();
                break;
            case R.id.write_off_the_debit_note_layout://核销的单据
                Intent intent = new Intent();
                // Opens the borrow-bill list in multi-select mode with the borrow-to-reimbursement
                // conversion rule. The picked data returns under PUSH_BILL_CODE.
                intent.setClass(this, FormOrderListActivity.class);
                intent.putExtra(FormOrderListActivity.TITLE_OBJECT_KEY, "bill_borrow_money");
                intent.putExtra(FormOrderListActivity.RULE_KEY, "bill_borrow_money_to_bill_afr");
                intent.putExtra(FormOrderListActivity.OBJECT_KEY, "bill_afr");
                intent.putExtra(FormOrderListActivity.LIST_TITLE, "借款单");
                intent.putExtra(FormOrderListActivity.IS_MULTI_SELECT, true);
                intent.putExtra(FormOrderListActivity.IS_BACK_RESULT, true);
                startActivityForResult(intent, PUSH_BILL_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Created in initData and used only from the payment-date click.
     */
    private WheelViewHelper mpaymentDateHelper;

    public WheelViewHelper mBankViewHelper;
    /**
     * Filled only by initSelectBankList. Items are appended and never cleared here.
     */
    private List<SingleSelectInfo> bankSingList = new ArrayList<>();
    private String bankSelectName;

    /**
     * Takes the text after the "¥  " prefix as the offset in bill currency, then derives the base
     * amount from it. Example: entering 100 at exchange rate 6.5 gives flushingAmount 650. With a
     * total of "500" the actual amount shown is 400.
     */
    private NumberKeyBoardHelper.Callback writeNumberCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String writeNumber) {
            if (writeNumber != null) {
                if (writeNumber.contains("¥  ")) {
                    String[] numbers = writeNumber.split("¥  ");
                    writeNumber = numbers[1];
                }
            } else {
                writeNumber = "";
            }
            offsetAmount = Double.parseDouble(writeNumber);
            // With no currency selected, the rate is taken as 1.0, so both amounts are equal.
            flushingAmount = offsetAmount * (selectCurrencyModel == null ? 1.0 : selectCurrencyModel.getExchange_rate());
            writeOffTheAmountLayout.setRightTextViewText(writeNumber);

            // Actual payable amount = bill total minus the bill-currency offset.
            double actualAmount = Double.parseDouble(mExpendAllMoneyStr) - offsetAmount;
            if (realityAmountLayout != null) {
                realityAmountLayout.setRightTextViewText(ErpUtils.getThousands(actualAmount,
                        selectCurrencyModel == null ? 2 : selectCurrencyModel.getAccuracy()));
            }
        }

        @Override
        public void complete() {

        }
    };

    /*银行*/
    WheelViewHelper.SelectCallBack mBankCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String selectData, int positon) {
            // The chosen name is sent as pay_bank_account by getParam.
            bankSelectName = selectData;
            if (paymentNumberLayout != null) {
                paymentNumberLayout.setRightTextViewText(bankSelectName);
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };

    //核销的借款单
    private String sourceBillNo;
    /**
     * A non-blank sourceBillId is what makes getParam send the source bill keys.
     */
    private String sourceBillId;
    private String sourceBillData;
    /**
     * offsetAmount is in bill currency and flushingAmount is in base currency.
     * handleOffsetTheAmount rebuilds the former from the latter.
     */
    private double offsetAmount = 0;//核销的金额
    private double flushingAmount = 0;


    @Override
    protected void initWidgeView(MyFlow flow) {
        // The saved total is stored before editExpense and the parent fill run, so later amount
        // calculations start from it.
        mExpendAllMoneyStr = String.valueOf(flow.getAfr_amount());
        if (isAfr) {
            setText(getString(R.string.is_expense));
            // A converted bill does not inherit the source flow's related workflow.
            flow.setRelation_workflow("");
        } else {
            setText(getString(R.string.edit_expense));
        }
        editExpense(flow);
        super.initWidgeView(flow);
    }

    private void editExpense(MyFlow flow) {
        // The pay field holds a JSON object of header values, and bill_date is formatted as a
        // timestamp. Any parse error or missing view is caught and ignored, which leaves the
        // defaults in place.
        String payDate = flow.getPay();
        if (StringUtils.isNotBlank(payDate)) {
            try {
                JSONObject object = JSONObject.parseObject(payDate);
                double time = object.getDoubleValue("bill_date");
                mExpenseTime = DateUtils.format(time, "yyyy年M月d日");
                createTimeLayout.setRightTextViewText(mExpenseTime + " " + DateUtils.dateStringToWeek(mExpenseTime));

                payerEt.setText(object.getString("pay_user_name"));
                depositBankEt.setText(object.getString("deposit_bank"));
                bankAccountEt.setText(object.getString("bank_account"));
                // Restores the write-off fields from the same JSON object.
                initSourceBill(object);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void handBankMessage(String bankNumber,String bankName){
        if(depositBankEt!=null){
            depositBankEt.setText(bankName);
        }
        if(bankAccountEt!=null){
            bankAccountEt.setText(bankNumber);
        }
    }

    @Override
    public void changeCurrency() {
        // After a currency change, the offset is recalculated so the base-currency write-off stays
        // fixed.
        super.changeCurrency();
        handleOffsetTheAmount();
    }

    @Override
    public void handleAllMoney(double allMoney) {
        super.handleAllMoney(allMoney);
        if(expenseAmountLayout!=null){
            expenseAmountLayout.setRightTextViewText(ErpUtils.getThousands(allMoney,
                    selectCurrencyModel!=null?selectCurrencyModel.getAccuracy():2));
        }
        handleOffsetTheAmount();
    }

    /**
     * Keeps flushingAmount fixed and derives offset = flushing / rate. Example: flushing 650 at
     * rate 6.5 gives offset 100, and a total of 500 shows actual 400. With no currency selected it
     * changes nothing.
     */
    private void handleOffsetTheAmount(){
        if(selectCurrencyModel!=null){
            offsetAmount = flushingAmount/selectCurrencyModel.getExchange_rate();

            double actualAmount = Double.parseDouble(mExpendAllMoneyStr) - offsetAmount;
            if(writeOffTheAmountLayout!=null){
                writeOffTheAmountLayout.setRightTextViewText(ErpUtils.getThousands(offsetAmount,
                        selectCurrencyModel.getAccuracy()));
            }
            if (realityAmountLayout != null) {
                realityAmountLayout.setRightTextViewText(ErpUtils.getThousands(actualAmount,
                        selectCurrencyModel.getAccuracy()));
            }
        }
    }

    @Override
    public void initSelectBankList(JSONArray array) {
        if (mIsEdit && initAuditState()) {
            if (array != null && array.size() > 0) {
                for(int i = 0,length = array.size();i<length;i++){
                    JSONObject object = array.getJSONObject(i);
                    String name = object.getString("name");
                    int id = object.getIntValue("id");

                    SingleSelectInfo singleSelectInfo = null;
                    if(StringUtils.isNotBlank(bankSelectName)){
                        if(bankSelectName.equals(name)){
                            singleSelectInfo = new SingleSelectInfo(name,id,true);
                            paymentNumberLayout.setRightTextViewText(name);
                        }else {
                            singleSelectInfo = new SingleSelectInfo(name,id,false);
                        }
                    }else {
                        if(i==0){
                            bankSelectName = name;
                            singleSelectInfo = new SingleSelectInfo(name,id,true);
                            paymentNumberLayout.setRightTextViewText(name);
                        }else {
                            singleSelectInfo = new SingleSelectInfo(name,id,false);
                        }
                    }
                    bankSingList.add(singleSelectInfo);
                }
            }
        }
    }

    /*解析*/
    private void initSourceBill(JSONObject object) {
        // Restores the written-off bill reference and both amounts, then recalculates the offset
        // from the base amount when a currency is set.
        sourceBillNo = object.getString("source_bill_no");
        sourceBillId = object.getString("source_bill_id");
        sourceBillData = object.getString("source_bill_data");

        offsetAmount = object.getDoubleValue("original_flushing_amount");
        flushingAmount = object.getDoubleValue("flushing_amount");

        writeOffTheDebitNoteLayout.setRightTextViewText(sourceBillNo);
        handleOffsetTheAmount();
    }

    /**
     * Builds the full request map for submit and draft. As a side effect it sets mSendUrl. Custom
     * field values are merged last, so they override entries with the same key.
     */
    private Map<String, Object> getParam() {
        Map<String, Object> controlData = createCustomFlowLayout.getStringObjectMap();
        Map<String, Object> map = new HashMap<>();
        map.put("status", mAtEditText.getEditText());
        map.put("user_name", createUserLayout.getText());//报销人
        // Converts the milliseconds from DateUtils.getLongDateTime into seconds.
        long log = DateUtils.getLongDateTime(mExpenseTime) / 1000;
        map.put("bill_date", log);//报销日期

        map.put("pay_org", mOrgSelectId);
        map.put("pay_org_name", mOrgSelectName);
        map.put("pay_org_type", mOrgSelectType);

        if(selectCurrencyModel!=null){
            map.put("currency_id",selectCurrencyModel.getId());//币种
            map.put("currency_accuracy",selectCurrencyModel.getAccuracy());//币种精度
            map.put("currency_key",selectCurrencyModel.getCurrency_key());
            map.put("currency_exchange_rate",selectCurrencyModel.getExchange_rate());
            map.put("currency_name",selectCurrencyModel.getCurrency_name());
        }

        //e.付款人、开户行、银行账号
        map.put("pay_user_name", payerEt.getText());
        // Sent as the inputs' current text values.
        map.put("deposit_bank", depositBankEt.getText());
        map.put("bank_account", bankAccountEt.getText());

        //f.核销的借款单数据
        if (StringUtils.isNotBlank(sourceBillId)) {
            map.put("source_bill_no", sourceBillNo);
            map.put("source_bill_id", sourceBillId);
            map.put("source_bill_data", sourceBillData);

            map.put("source_object_key","bill_borrow_money");
            map.put("source_rule_key","bill_borrow_money_to_bill_afr");
        }
        // Both offset amounts are always sent. They are 0 when nothing was written off.
        map.put("original_flushing_amount", offsetAmount);//冲账的金额
        map.put("flushing_amount",flushingAmount);
        //g.兼容：金额和实际报销
        double afrAmount = Double.parseDouble(mExpendAllMoneyStr);
        // Example: total 500 minus offset 100 gives original_actual_afr_amount 400. At rate 6.5
        // that makes actual_afr_amount 2600 and base_afr_amount 3250.
        double payAfrAmount = afrAmount - offsetAmount;
        map.put("original_actual_afr_amount", payAfrAmount);//实际报销

        if(selectCurrencyModel==null){
            // With no currency selected, a rate of 1.0 is used, so base values equal the original
            // ones.
            map.put("actual_afr_amount",payAfrAmount*1.0);
            map.put("base_afr_amount",Double.parseDouble(mExpendAllMoneyStr)*1.0);
        }else {
            map.put("actual_afr_amount",payAfrAmount*selectCurrencyModel.getExchange_rate());
            map.put("base_afr_amount",Double.parseDouble(mExpendAllMoneyStr)*selectCurrencyModel.getExchange_rate());
        }

        //h.付款日期和付款帐号
        log = DateUtils.getLongDateTime(paymentDate) / 1000;
        map.put("pay_date", log);//付款日期
        if (StringUtils.isNotBlank(bankSelectName)) {
            map.put("pay_bank_account", bankSelectName);
        }
        //i.兼容总金额
        map.put("amount", mExpendAllMoneyStr);

        //g.Afr 条目的兼容
        map.put("project", associateLayoutHelper.getAssociateModel().getProject_id());
        map.put("customer", associateLayoutHelper.getAssociateModel().getCustomer_id());
        map.put("relation_workflow", associateLayoutHelper.getAssociateModel().getFlow_string());
        // The cost rows are serialized into one JSON string.
        map.put("entry", CostApplyHelper.getEntryJsonStr(costDetailLayout.getAllControlsData().values()));
        map.put("at_user_ids", mAtEditText.getmAtUserIds());

        long businessId = associateLayoutHelper.getAssociateModel().getBusiness_id();
        // Link fields are added only when a business id is positive.
        if (businessId > 0) {
            map.put("relation_type", 2);
            map.put("relation_id", businessId);
            map.put("link_type", 3);
            map.put("link_data",businessId);
        }
        // URL priority: conversion uses the create URL, editing uses the edit URL plus post_id and
        // server attachment ids, and everything else uses the create URL.
        if(applyPostId>0){
            mSendUrl = URLConstants.getUrl(URLConstants.SEND_EXPENSE_URL);
        }else if (mIsEdit) {
            map.put("post_id", postId);
            map.put("attach_ids", JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems()));
            // other_edit is sent when the flow's creator differs from the user id stored in
            // preferences (default 0).
            if (createUserId != ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue()) {
                map.put("other_edit", true);
            }
            mSendUrl = URLConstants.getUrl(URLConstants.EDI_EXPENSE_URL);
        } else {
            mSendUrl = URLConstants.getUrl(URLConstants.SEND_EXPENSE_URL);
        }

        map.putAll(controlData);
        return map;
    }

    private void sendExpense() {
        // Sums the sizes of local attachments and lets FileUtils.detailFileUploadSize decide. If
        // the size check fails, nothing is sent. With no attachments, sending starts directly.
        List<FileItem> localFiles = mLoadFileAndImageView.getFileItems();
        if (CollectionUtils.isNotEmpty(localFiles)) {
            long fileSize = 0;
            for (FileItem fileItem : localFiles) {
                fileSize += fileItem.getFileSize();
            }
            FileUtils.detailFileUploadSize(this, fileSize, new FileUtils.DetailFileResult() {
                @Override
                public void conformDownloadConditions() {
                    startSendExpense();
                }

                @Override
                public void notConformConditions() {
                }
            });
        } else {
            startSendExpense();
        }
    }

    private void startSendExpense() {
        // checkParameter must pass before getParam runs, because getParam also sets mSendUrl used
        // below.
        if (checkParameter()) {
            final Map<String, Object> map = getParam();
            Map<String, Object> controlData = createCustomFlowLayout.getStringObjectMap();
            // Adds the chosen approvers and merges custom field data again on top of getParam's
            // map.
            map.put("audit_user", getExecuterArray());
            map.putAll(controlData);
            /*Call a helper function to avoid sending a data is empty*/
            if (helper != null && !helper.checkParams(map)) {
                return;
            }
            final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(this,
                    getString(mIsEdit ? R.string.edit_expense : R.string.create_expense_loading));
            NetworkLayerApi.requestCreateExpense(mSendUrl, map, mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    PromptManager.dismissDialog(mMaterialDialog);
                    if (response != null) {
                        String success = getString(R.string.create_expense_success);
                        if (mIsEdit) {
                            success = getString(R.string.edit_expense_cuccess);
                            // In edit mode the cached flow with the returned id is removed before
                            // the response is stored again.
                            DbHandler.delete(MyFlow.class, response.getLongValue("id"));
                        }
                        ToastUtils.showShort(success);
                        // On success the response is cached and the draft this bill came from is
                        // deleted. The screen then closes with RESULT_OK.
                        DbHandler.add(FlowHelper.singleInfoWithDictionary(response));
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        DraftHelper.deleteDraftModel(mDraftTagId);
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the error message is shown and the dialog is closed. The form
                    // stays open for another try.
                    CreateExpenseActivity.this.toast(error.getMessage());
                    PromptManager.dismissDialog(mMaterialDialog);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops focus from the mention editor when the screen pauses.
        if (mBottomLayout != null) {
            mAtEditText.clearFocus();
            mAtEditText.setFocusable(false);
        }
    }

    private void judgeCache() {
        // Applies only to new bills. When DraftHelper reports a cached expense draft, the user is
        // asked and a positive answer opens it through DraftHelper.stagMessage.
        if (postId == 0 && DraftHelper.compareDraftData(DraftHelper.DraFtType.expense)) {
            PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify),
                    getString(R.string.is_create_expense_no_send), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            DraftHelper.stagMessage(CreateExpenseActivity.this, DraftHelper.DraFtType.expense);
                        }

                        @Override
                        public void onNegativeInvoke() {
                        }
                    });
        }
    }

    private void stagingExpense() {
        // Saves the current form, through getParam, and its attachments as a draft under
        // mDraftTagId. The screen then closes without sending anything.
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateExpenseActivity.this, getString(R.string.save_flow_doing));
                DraftHelper.draftDictionary(mDraftTagId, mAtEditText.getEditText(), getParam(),
                        DraftHelper.DraFtType.expense,
                        DraftHelper.handleDraftImageTOUrl(mLoadFileAndImageView.getFileItems()));
                PromptManager.dismissDialog(materialDialog);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 17 results go to the mention editor.
            if (requestCode == 17) {
                mAtEditText.onActivityResult(requestCode, data);

            } else if (requestCode == 232) {
                //草稿箱添加回来的数据
                DraftModel draftModel = IworkerApplication.getInstance().getDraftModel();
                if (draftModel != null) {
                    mDraftTagId = draftModel.getId();
                    MyFlow flow = DraftHelper.partFlowWithFileValue(draftModel);
                    DraftHelper.handleDraftUrlTOImage(draftModel.getDraftImageUrl());
                    // Draft images are delivered later through draftImageBack.
                    DraftHelper.draftImageBack = draftImageBack;
                    if (flow != null) {
                        costDetailLayout.removeAllControls();
                        initWidgeView(flow);
                    }
                    IworkerApplication.getInstance().setDraftModel(null);
                }
            } else if (requestCode == PUSH_BILL_CODE) {
                // Every header key is optional. The currency is applied before the offset is
                // recalculated, so the write-off amount shown afterwards follows that currency's
                // rate. A parse failure is printed and the form is left unchanged.
                if (data != null && data.hasExtra("convert_data")) {
                    try {
                        JSONObject object = JSONObject.parseObject(data.getStringExtra("convert_data"));
                        JSONObject header = object.getJSONObject("header");
                        if(header.containsKey("flushing_amount")){
                            flushingAmount = header.getDoubleValue("flushing_amount");
                            if(writeOffTheAmountLayout!=null){
                                writeOffTheAmountLayout.setRightTextViewText(String.valueOf(flushingAmount));
                            }
                        }
                        if(header.containsKey("source_bill_no")){
                            sourceBillNo = header.getString("source_bill_no");
                            if(writeOffTheDebitNoteLayout!=null){
                                writeOffTheDebitNoteLayout.setRightTextViewText(sourceBillNo);
                            }
                        }
                        if(header.containsKey("source_bill_id")){
                            sourceBillId = header.getString("source_bill_id");
                        }
                        if(header.containsKey("source_bill_data")){
                            sourceBillData = header.getString("source_bill_data");
                        }
                        handleBillCurrent(header.getIntValue("currency_id"),header.getString("currency_name"));
                        handleOffsetTheAmount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any OK result is also forwarded to the custom field row currently in use, when that
            // row's tag is an ExpenseItem.
            if(createCustomFlowLayout.currentView!=null){
                Object tag = createCustomFlowLayout.currentView.getTag();
                if(tag!=null&&tag instanceof ExpenseItem){
                    ((ExpenseItem)tag).onActivityResult(requestCode,resultCode,data);
                }
            }
        }
    }

    /*草稿箱返回*/
    DraftHelper.DraftImageBack draftImageBack = new DraftHelper.DraftImageBack() {
        @Override
        public void getDraftImage(List<FileItem> files) {
            // Adds the restored draft files to the attachment view, then empties DraftHelper's
            // shared list.
            if (CollectionUtils.isNotEmpty(files)) {
                mLoadFileAndImageView.addPictureItemts(files);
                DraftHelper.fileItems.clear();
            }
        }
    };

    /**
     * Passed to getFlowFliedItem in initData as the receiver for custom field messages.
     */
    private Handler customLayoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.obj != null) {
                    final List<HashMap<String, String>> list = (List<HashMap<String, String>>) msg.obj;
                }
            }
        }
    };
}
