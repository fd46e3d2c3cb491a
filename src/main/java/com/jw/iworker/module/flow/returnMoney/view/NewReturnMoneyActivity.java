/*
 * Screen for creating or editing a return-money record. It collects the date, amount, currency,
 * receiving account, salesman, customer, project, linked business or contract, expected-return
 * entry, related workflows, source bills, auditor, note and attachments. Fields are seeded from
 * the launching intent in new mode, or from a MyFlow handed over through the application object in
 * edit mode. A restored draft or picker screens can then change them; picker results arrive in
 * onActivityResult and write into shared fields. The presenter decides which rows show and which
 * are required, through setBackConfig and openFinanceModel. On confirm the rows are checked,
 * prepareParams turns the fields into one request map, and createReturnMoney or updateReturnMoney
 * posts it depending on whether mPostId is positive.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.SendBackBaseConfig;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ReturnMoneyExpectedRListActivity;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.flow.returnMoney.model.MoneyAccountModel;
import com.jw.iworker.module.flow.returnMoney.model.MoneySpeciesModel;
import com.jw.iworker.module.flow.returnMoney.model.ParameterReturn;
import com.jw.iworker.module.flow.returnMoney.presenter.CreateReturnMoneyInterface;
import com.jw.iworker.module.flow.returnMoney.presenter.CreateReturnMoneyPresenter;
import com.jw.iworker.module.flow.ui.FlowEnum;
import com.jw.iworker.module.flow.ui.FlowTypeListActivity;
import com.jw.iworker.module.flow.ui.helper.FlowTypeHelper;
import com.jw.iworker.module.flow.ui.secondary.FlowChooseTypeActivity;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.expectedReturn.ExpectedRUtils;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.ppc.ui.fragment.BusinessFragment;
import com.jw.iworker.module.publicModule.statusAction.invoke.BillDetailAction;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for every form row and as the presenter's view, so presenter
 * callbacks land directly on the row widgets held here.
 */
public class NewReturnMoneyActivity extends CreateBaseActivity implements View.OnClickListener,CreateReturnMoneyInterface{
    /**
     * Form rows bound in initView and wired to onClick in initEvent; each shows its current value
     * as right-hand text, which isItemEmpty and getText later read back.
     */
    private ContentRelativeLayout mReturnTime, mReturnMoney, mRMoneyReceivedAccountLayout,mMoneySpeciesLayout, mReturnProject, mReturnCustomer, mSalesManRl,
            mReturnPeople, mReturnNotice, mReturnFlowLayout,mReturnBusiness,mAssociatedExpectedRmRl ,mAssociatedBusinessTypeRl , mMoneyBillLayout;

    private WheelViewHelper mWheelViewHelper;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    private CreateReturnMoneyPresenter moneyPresenter;

    /**
     * Amount text exactly as entered or prefilled; prepareParams sends it unchanged as "amount",
     * so it stays a string and is never parsed here.
     */
    private String returnMoney = "";
    /**
     * mReturnMoneyTime holds the date in the same pattern that prepareParams parses back, mUserids
     * is the chosen auditor id as a string, and mFlowListData is the related-workflow JSON passed
     * to and from the workflow picker.
     */
    private String mReturnMoneyTime,mUserids,mUserName,mFlowListData;
    private String mBackCusomerName,mBackProjectName,mSalesmanName,mContractBillNo,mExpectedRmAmount,mBusinessName;
    /**
     * Selected ids, where zero means nothing chosen; prepareParams relies on the "> 0" checks, and
     * mPostId > 0 alone switches the confirm button from create to update.
     */
    private long mExpectedRmId, mBusinessId,mContractId,mBackCusomerId,mBackProjectId,mSalesmanId, mPostId;
    /**
     * Set to true only by initFlowData and handed to NumberKeyBoardHelper in initEvent, so it must
     * be settled before initEvent builds the keyboard.
     */
    private boolean mIsEditReturnMoney;
    private MyFlow mMyFlow;
    /**
     * isFirstCustomer, isFirstProject and isFirstBusinessAndContract turn false once the user
     * picks that value directly, so later associations from expected-return or contract results
     * stop overwriting it; isFirstExpectedR gates the expected-return fill in the contract result.
     */
    private boolean isFirstCustomer = true, isFirstExpectedR = true, isFirstProject = true, isFirstBusinessAndContract = true,isContractAssociateFlag;
    /**
     * Association type read from the "associate_type" extra in initData; its getTypeId and
     * getTypeName give the extra keys for the preset id and name.
     */
    private FlowEnum.ActualRmAssociateType mAssociatedType;
    /**
     * Request codes evaluate to 288 for the workflow picker and 17 for the auditor picker;
     * onActivityResult matches on these constants.
     */
    private static final int WORKFLOW_REQUEST = 16 * 18,PEOPLE_REQUEST = 16 + 1;
    private static final int RQ_CODE_EXPECTED_RM = 104;

    /**
     * Currency and receiving-account values sent verbatim by prepareParams. resultMoneyBillString
     * is a JSON object with source_flow_no and source_flow_data whose keys are merged straight
     * into the request map.
     */
    private String moneySpeciesName = "", moneySpeciesKey = "",bankAccountName = "",bankAccountId = "",resultMoneyBillString = "";
    /**
     * Confirm button text view, disabled while a submit is in flight so a second tap cannot post
     * twice. It is re-enabled on failed validation or a network error, and left disabled on
     * success because the screen finishes.
     */
    private TextView textView;
    private JSONObject contractAssociateJson;
    /**
     * Id of the draft being edited. It stays zero until request 232 restores a draft, is reused
     * when staging saves again, and the draft is deleted after a successful create.
     */
    private long mDraftTagId = 0;

    /**
     * Receives text from the number keyboard and mirrors it into returnMoney and the amount row.
     */
    private NumberKeyBoardHelper.Callback numberCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String data) {
            if (data != null) {
                if (data.contains("\u00A5  ")){
                    returnMoney = data.split("\u00A5  ")[1];
                }else {
                    returnMoney = data;
                }
            }
            // Runs even when data is null, so the row then shows the previous returnMoney
            // unchanged.
            mReturnMoney.setRightTextViewText(returnMoney);
        }

        @Override
        public void complete() {

        }
    };
    /**
     * Called by the wheel date picker opened from the time row with the picked date text.
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String value, int type) {
            mReturnMoneyTime = value;
            // Stores the bare date for prepareParams but displays it with the weekday appended;
            // only mReturnMoneyTime is parsed on submit, not the row text.
            mReturnTime.setRightTextViewText(mReturnMoneyTime + " " + DateUtils.dateStringToWeek(mReturnMoneyTime));
        }

        @Override
        public void dismissCallBack() {

        }
    };

    @Override
    protected void initView() {
        // Created first because initData later calls initBaseAllConfig and getFinanceModelAuth on
        // it.
        moneyPresenter = new CreateReturnMoneyPresenter(this);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView = (TextView) findViewById(R.id.right_text_tv);
        // Confirm handler: disables the button, validates every row, then updates when an existing
        // post id is loaded and creates otherwise.
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setEnabled(false);
                // On failure the button is re-enabled straight away; on success it stays disabled
                // until the network callback decides.
                if (checkPostDataUsable()) {
                    AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                    if (mPostId > 0) {
                        updateReturnMoney();
                    } else {
                        createReturnMoney();
                    }
                }else {
                    textView.setEnabled(true);
                }
            }
        });
        mAssociatedExpectedRmRl = (ContentRelativeLayout) getViewById(R.id.associated_expected_money_layout);
        mAssociatedBusinessTypeRl = (ContentRelativeLayout) getViewById(R.id.associated_business_type_layout);
        mSalesManRl = (ContentRelativeLayout) getViewById(R.id.sales_man_rl);
        mReturnMoney = (ContentRelativeLayout) getViewById(R.id.retrun_money_count);
        mReturnTime = (ContentRelativeLayout) getViewById(R.id.retrun_money_time);
        mReturnProject = (ContentRelativeLayout) getViewById(R.id.expense_project);
        // Project, customer, business, note and receiving-account rows start hidden;
        // setBackConfig, openFinanceModel or the associated-bill and edit paths may show them
        // later.
        mReturnProject.setVisibility(View.GONE);
        mReturnCustomer = (ContentRelativeLayout) getViewById(R.id.expense_customer);
        mReturnCustomer.setVisibility(View.GONE);

        mReturnBusiness = (ContentRelativeLayout) getViewById(R.id.expense_business);
        mReturnBusiness.setVisibility(View.GONE);

        mReturnFlowLayout = (ContentRelativeLayout) getViewById(R.id.expense_flow_layout);
        mReturnPeople = (ContentRelativeLayout) getViewById(R.id.retrun_money_people);
        mReturnNotice = (ContentRelativeLayout) getViewById(R.id.retrun_money_notice);
        mReturnNotice.setVisibility(View.GONE);
        mMoneySpeciesLayout = (ContentRelativeLayout) getViewById(R.id.return_money_species);
        mRMoneyReceivedAccountLayout = (ContentRelativeLayout) getViewById(R.id.return_money_receive_account);
        mRMoneyReceivedAccountLayout.setVisibility(View.GONE);
        mMoneyBillLayout = (ContentRelativeLayout) getViewById(R.id.associated_business_correspondence);
        Intent mIntent = getIntent();
        setText(getString(R.string.is_new_return_money));
        // The "new" extra selects create mode; without it the screen expects a MyFlow from the
        // application object and edits it.
        if (mIntent.hasExtra("new")) {
            mIsEditReturnMoney = false;

            // Launched from an existing bill: the bill's contract, expected return, customer,
            // project and amount are copied into the form, with the bill id and number kept as
            // source info.
            if (mIntent.hasExtra("associate_bill_data")) {
                ErpFlowModel associateModel = (ErpFlowModel) mIntent.getSerializableExtra("associate_bill_data");
                if (associateModel != null) {
                    String associateKey = mIntent.getStringExtra(BillDetailAction.OBJECT_KEY);
                    isContractAssociateFlag = true;
                    contractAssociateJson = new JSONObject();
                    contractAssociateJson.put("source_bill_id",associateModel.getId());
                    contractAssociateJson.put("source_bill_no",associateModel.getBill_no());
                    // Expected-return bill path: records source_object_id 77, then links the
                    // bill's contract (clearing any business id) and the bill itself as the
                    // expected-return entry.
                    if (associateKey.equals("bill_expect_returned_money")){
                        contractAssociateJson.put("source_object_id", 77);
                        if (associateModel.getContract_id() > 0) {
                            mBusinessId = 0;
                            mContractId = associateModel.getContract_id();
                            mContractBillNo = associateModel.getContract_bill_no();
                            // Contract label is the localized contract word between the two
                            // bracket characters, followed by the contract bill number.
                            mAssociatedBusinessTypeRl.setRightTextViewText("\u3010" + getString(R.string.crm_contract) + "\u3011" + mContractBillNo);
                        }
                        if (associateModel.getId() > 0) {
                            mExpectedRmId = associateModel.getId();
                            mExpectedRmAmount = String.valueOf(associateModel.getAmount());
                            mAssociatedExpectedRmRl.setRightTextViewText(getString(R.string.money_sign) + mExpectedRmAmount);
                        }
                    }else if (ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key().equals(associateKey)){
                        contractAssociateJson.put("source_object_id", 74);
                        returnMoney = String.valueOf(associateModel.getContract_amount());
                        mReturnMoney.setRightTextViewText(returnMoney);
                        mSalesmanId = associateModel.getSaler_id();
                        mSalesmanName = associateModel.getSaler_name();
                        mSalesManRl.setRightTextViewText(mSalesmanName);
                        if (associateModel.getId() > 0){
                            mBusinessId = 0;
                            mContractId = associateModel.getId();
                            mContractBillNo = associateModel.getBill_no();
                            mAssociatedBusinessTypeRl.setRightTextViewText("\u3010" + getString(R.string.crm_contract) + "\u3011" + mContractBillNo);
                        }
                    }

                    // A positive customer id makes the project row visible and fills in the
                    // customer name and id.
                    if (associateModel.getCustomer_id() > 0) {
                        mReturnProject.setVisibility(View.VISIBLE);
                        mBackCusomerId = associateModel.getCustomer_id();
                        mBackCusomerName = associateModel.getCustomer_name();
                        mReturnCustomer.setRightTextViewText(mBackCusomerName);
                        // With the create flag set, a source-bill JSON holding one entry for this
                        // bill is built, so the source-bill row shows 1.
                        if (getIntent().getBooleanExtra("associate_bill_data_create",false)){
                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("id",associateModel.getId());
                            jsonData.put("bill_id",associateModel.getBill_id());
                            jsonData.put("object_key",associateModel.getObject_key());
                            jsonArray.add(jsonData);
                            JSONObject moneyBillJson = new JSONObject();
                            // Uses the bill number when it is not blank and falls back to bill_no
                            // otherwise.
                            moneyBillJson.put("source_flow_no", StringUtils.isNotBlank(associateModel.getBill_number()) ? associateModel.getBill_number() : associateModel.getBill_no());
                            moneyBillJson.put("source_flow_data", jsonArray);
                            resultMoneyBillString = moneyBillJson.toString();
                            mMoneyBillLayout.setRightTextViewText(String.valueOf(jsonArray.size()));
                        }
                    }

                    if (associateModel.getProject_id() > 0) {
                        mReturnProject.setVisibility(View.VISIBLE);
                        mBackProjectId = associateModel.getProject_id();
                        mBackProjectName = associateModel.getProject_name();
                        mReturnProject.setRightTextViewText(mBackProjectName);
                    }
                }
            }
            // Related workflows passed in at launch; when parsing yields zero items the data is
            // cleared so an empty list is never submitted, and the row shows the fixed
            // placeholder.
            if (mIntent.hasExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE)) {
                mFlowListData = mIntent.getStringExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE);
                int count = CollectionUtils.getListCount(FlowTypeHelper.parse(mFlowListData));
                if (count == 0) {
                    mFlowListData = "";
                    mReturnFlowLayout.setRightTextViewText("无");
                } else {
                    mReturnFlowLayout.setRightTextViewText(count + "");
                }
            }
            // Only screens launched with NEED_DRAFT_TAG get the staging button and the check for
            // an existing draft.
            if (getIntent().getBooleanExtra(NEED_DRAFT_TAG,false)){
                setRightStaging(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog dialog =PromptManager.showIndeterminateProgressDialog(NewReturnMoneyActivity.this,getString(R.string.save_flow_doing));
                        // Saves the current prepareParams map as a draft under mDraftTagId (zero
                        // when no draft was restored). The progress dialog is closed right after,
                        // since draftDictionary is called synchronously here.
                        DraftHelper.draftDictionary(mDraftTagId,"实际回款",prepareParams(),DraftHelper.DraFtType.returnMoney);
                        PromptManager.dismissDialog(dialog);
                        finish();
                    }
                });
                // May offer to restore a stored draft; the answer comes back through request 232
                // in onActivityResult.
                judgeCache();
            }
            // Loads the default currency asynchronously; its callback overwrites moneySpeciesName
            // and moneySpeciesKey whenever it arrives.
            getSpeciesInfo();
        } else {
            // The flow is cleared from the application object right after reading, so it cannot be
            // picked up again by a later screen.
            mMyFlow = IworkerApplication.getInstance().getMyFlow();
            IworkerApplication.getInstance().setMyFlow(null);
            // With no flow handed over, the method returns early and the form stays in its default
            // state with mPostId zero, so confirm would create rather than update.
            if (mMyFlow == null) return;
            setText(R.string.is_edit_return_money);
            mPostId = mMyFlow.getId();
            initFlowData(mMyFlow);
        }
    }

    @Override
    protected void initEvent() {
        mAssociatedExpectedRmRl.setOnClickListener(this);
        mAssociatedBusinessTypeRl.setOnClickListener(this);
        mSalesManRl.setOnClickListener(this);
        mReturnMoney.setOnClickListener(this);
        mReturnTime.setOnClickListener(this);
        mReturnProject.setOnClickListener(this);
        mReturnCustomer.setOnClickListener(this);
        mReturnFlowLayout.setOnClickListener(this);
        mReturnPeople.setOnClickListener(this);
        mReturnNotice.setOnClickListener(this);
        mMoneySpeciesLayout.setOnClickListener(this);
        mRMoneyReceivedAccountLayout.setOnClickListener(this);
        mMoneyBillLayout.setOnClickListener(this);
        // The keyboard is built here using mIsEditReturnMoney, which initView must already have
        // set; the minus key is hidden so negative amounts cannot be typed.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.bottom_view), mIsEditReturnMoney, 0, numberCallBack);
        mNumberKeyBoardHelper.setMinusBtnShow(false);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Files shared into the app arrive in a "param" map; the type value chooses pictures or
        // files and the list is added to the attachment view only when it is an ArrayList.
        if (intent.hasExtra("param")){
            Map<String, Object> resultsMap = (Map<String, Object>) intent.getSerializableExtra("param");
            if (resultsMap != null){
                Object type = resultsMap.get(FileShareActivity.SHARE_TYPE);
                Object file = resultsMap.get(FileShareActivity.FILE_LIST);
                if (type != null ){
                    if (type instanceof Integer ){
                        Integer intgerType = (Integer) type;
                        // 1: shared pictures, 2: shared files
                        if (intgerType == 1){
                            if (file != null && file instanceof ArrayList){
                                mLoadFileAndImageView.addPictureItemts((ArrayList) file);
                            }
                        }else if (intgerType == 2){
                            if (file != null && file instanceof ArrayList){
                                mLoadFileAndImageView.addFileItemts((ArrayList) file);
                            }
                        }
                    }
                }
            }
        }

        // Preset association from the caller. The name is read only when the id extra exists, so a
        // missing id leaves id 0 and name "".
        if (intent.hasExtra("associate_type")) {
            mAssociatedType = (FlowEnum.ActualRmAssociateType) intent.getSerializableExtra("associate_type");
            long associateId = 0;
            String associateName = "";
            associateId = intent.hasExtra(mAssociatedType.getTypeId()) ? intent.getLongExtra(mAssociatedType.getTypeId(), 0) : 0;
            associateName = intent.hasExtra(mAssociatedType.getTypeId()) ? intent.getStringExtra(mAssociatedType.getTypeName()) : "";
            // The create and non-create variants of contract and expected return fill the same
            // fields; ASSOCIATE_BUSINESS does not clear mContractId, and prepareParams still
            // prefers the business.
            switch (mAssociatedType) {
                case ASSOCIATE_PROJECT:
                    mBackProjectId = associateId;
                    mBackProjectName = associateName;
                    mReturnProject.setRightTextViewText(associateName);
                    break;
                case ASSOCIATE_CUSTOMER:
                    mBackCusomerId = associateId;
                    mBackCusomerName = associateName;
                    mReturnCustomer.setRightTextViewText(associateName);
                    break;
                case ASSOCIATE_CONTRACT_CREATE:
                    mContractId = associateId;
                    mContractBillNo = associateName;
                    mAssociatedBusinessTypeRl.setRightTextViewText(associateName);
                    break;
                case ASSOCIATE_CONTRACT:
                    mContractId = associateId;
                    mContractBillNo = associateName;
                    mAssociatedBusinessTypeRl.setRightTextViewText(associateName);
                    break;
                case ASSOCIATE_EXPECTED_RM_CREATE:
                    mExpectedRmId = associateId;
                    mExpectedRmAmount = associateName;
                    mAssociatedExpectedRmRl.setRightTextViewText(associateName);
                    break;
                case ASSOCIATE_EXPECTED_RM:
                    mExpectedRmId = associateId;
                    mExpectedRmAmount = associateName;
                    mAssociatedExpectedRmRl.setRightTextViewText(associateName);
                    break;
                case ASSOCIATE_BUSINESS:
                    mBusinessId = associateId;
                    mBusinessName = associateName;
                    mAssociatedBusinessTypeRl.setRightTextViewText(associateName);
                    break;
            }
        }
        // Defaults the date to today in the same pattern prepareParams parses; a date already set
        // by edit mode is kept.
        mReturnMoneyTime = StringUtils.isBlank(mReturnMoneyTime) ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日") : mReturnMoneyTime;
        mReturnTime.setRightTextViewText(mReturnMoneyTime + " " + DateUtils.dateStringToWeek(mReturnMoneyTime));
        // Without a salesman from an associated bill or an edited flow, the logged-in user id from
        // preferences is used, and the name is looked up in the local user table; it shows empty
        // if that user is not stored.
        if (mSalesmanId <= 0) {
            mSalesmanId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            MyUser user = (MyUser) DbHandler.findById(MyUser.class, mSalesmanId);
            mSalesmanName = user != null ? user.getName() : "";
            mSalesManRl.setRightTextViewText(mSalesmanName);
        }

        // Both calls report back through setBackConfig and openFinanceModel, which then decide row
        // visibility and required markers.
        moneyPresenter.initBaseAllConfig();
        moneyPresenter.getFinanceModelAuth();
    }

    /**
     * Fills every field from an existing flow for editing; it is called only when an existing flow
     * is loaded, so mIsEditReturnMoney becomes true here.
     */
    private void initFlowData(MyFlow myFlow) {
        mIsEditReturnMoney = true;
        initDraftView(myFlow);

        // With an auditor on the flow the row is filled and marked required; without one the row
        // is hidden, which also keeps prepareParams from requesting an audit.
        if (myFlow.getAudit_user() != null) {
            mUserids = String.valueOf(myFlow.getAudit_user().getId());
            mUserName = myFlow.getAudit_user().getName();
            mReturnPeople.setRightTextViewText(mUserName);
            mReturnPeople.setLeftRedTvVisible(true);
        }else {
            mReturnPeople.setVisibility(View.GONE);
        }
        if (myFlow.getCustomer() != null){
            mReturnProject.setVisibility(View.VISIBLE);
            mBackCusomerId = myFlow.getCustomer().getId();
            mBackCusomerName = myFlow.getCustomer().getCustomer_name();
            mReturnCustomer.setRightTextViewText(mBackCusomerName);
        }

        // The receiving account is restored only when both its name and id are non-blank, so a
        // half-filled pair is ignored.
        if (StringUtils.isNotBlank(myFlow.getReceive_account()) && StringUtils.isNotBlank(myFlow.getReceive_account_id())){
            bankAccountName = myFlow.getReceive_account();
            bankAccountId = myFlow.getReceive_account_id();
            mRMoneyReceivedAccountLayout.setRightTextViewText(bankAccountName);
        }

        if (myFlow.getProject() != null){
            mReturnProject.setVisibility(View.VISIBLE);
            mBackProjectId = myFlow.getProject().getId();
            mBackProjectName = myFlow.getProject().getProject_name();
            mReturnProject.setRightTextViewText(mBackProjectName);
        }
        // The expected-return row shows the money-sign string followed by the amount.
        if (myFlow.getExpect_backsection_id() > 0){
            mExpectedRmId = myFlow.getExpect_backsection_id();
            mExpectedRmAmount = String.valueOf(myFlow.getExpect_backsection_amount());
            mAssociatedExpectedRmRl.setRightTextViewText(getString(R.string.money_sign) + mExpectedRmAmount);
        }
        // A business link takes priority: when the flow has a business id the contract id is
        // forced to zero, matching prepareParams, which also prefers business over contract.
        if (myFlow.getBusiness_id() > 0){
            mContractId = 0;
            mBusinessId = myFlow.getBusiness_id();
            mBusinessName = myFlow.getBusiness_name();
            mAssociatedBusinessTypeRl.setRightTextViewText("【商机】" + myFlow.getBusiness_name());
        }else if (myFlow.getContract_id() > 0){
            mBusinessId = 0;
            mContractId = myFlow.getContract_id();
            mContractBillNo = myFlow.getContract_bill_no();
            mAssociatedBusinessTypeRl.setRightTextViewText("\u3010" + getString(R.string.crm_contract) + "\u3011" + myFlow.getContract_bill_no());
        }

        // Edit mode counts the selected workflows with getSelectCount, while new mode counts
        // parsed list entries with getListCount.
        if (StringUtils.isNotBlank(myFlow.getRelation_workflow())){
            mFlowListData = myFlow.getRelation_workflow();
            int count = FlowTypeHelper.getSelectCount(FlowTypeHelper.parse(mFlowListData));
            if (count == 0){
                mReturnFlowLayout.setRightTextViewText("无");
            }else {
                mReturnFlowLayout.setRightTextViewText(count + "");
            }
        }

        // Here source_flow_data is stored as the raw JSON string taken from the flow, not as an
        // array, and the row shows the number of array elements parsed from it.
        String sourceData = myFlow.getSource_bill_data();
        String sourceNo = myFlow.getSource_bill_no();
        if (StringUtils.isNotBlank(sourceData) && StringUtils.isNotBlank(sourceNo)){
            JSONObject moneyBillJson = new JSONObject();
            moneyBillJson.put("source_flow_no",sourceNo);
            moneyBillJson.put("source_flow_data", sourceData);
            resultMoneyBillString = moneyBillJson.toString();
            JSONArray jsonArray = JSON.parseArray(sourceData);
            mMoneyBillLayout.setRightTextViewText(String.valueOf(jsonArray.size()));
        }

        // The salesman always comes from the flow in edit mode, replacing any default.
        mSalesmanId = myFlow.getSaler_id();
        mSalesmanName  = myFlow.getSaler_fullname();
        mSalesManRl.setRightTextViewText(mSalesmanName);
        mLoadFileAndImageView.addFiles(myFlow.getFiles());
        mLoadFileAndImageView.addPictures(myFlow.getPictures());
    }

    /**
     * Shared by edit mode and draft restore: sets the date, amount, note and currency from a flow.
     * The currency is applied only when both its name and key are non-blank.
     */
    private void initDraftView(MyFlow myFlow){
        // back_date is parsed by DateUtils.getDateTime and reformatted to the display pattern that
        // prepareParams later parses again.
        mReturnMoneyTime = DateUtils.format(DateUtils.getDateTime(myFlow.getBack_date()), "yyyy年M月d日");
        returnMoney = String.valueOf(myFlow.getAmount_former());
        mReturnMoney.setRightTextViewText(returnMoney);
        mReturnNotice.setRightTextViewText(myFlow.getNote());
        if (StringUtils.isNotBlank(myFlow.getCurrency_name()) && StringUtils.isNotBlank(myFlow.getCurrency_key())){
            moneySpeciesName = myFlow.getCurrency_name();
            moneySpeciesKey = myFlow.getCurrency_key();

            mMoneySpeciesLayout.setRightTextViewText(moneySpeciesName);
        }
    }

    @Override
    public void onClick(View v) {
        v.setTag(false);
        // One fresh intent per click; several branches replace it with a factory-built intent
        // before starting.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.retrun_money_time:
                mWheelViewHelper = new WheelViewHelper(this, findViewById(R.id.bottom_view));
                mWheelViewHelper.setTime(mReturnMoneyTime, 3, 1);
                mWheelViewHelper.setCallBack(mTimeSelectCallBack);
                mWheelViewHelper.showSelectDialog();
                break;
            case R.id.retrun_money_count:
                mNumberKeyBoardHelper.showKeyBoardMenu();
                break;
            case R.id.sales_man_rl:
                // Opens the user picker in single-select mode with the current salesman
                // preselected; the result returns under request 105.
                List<Long> list = new ArrayList<>();
                list.add(mSalesmanId);
                Map<Long, String> map = new LinkedHashMap<>();
                map.put(mSalesmanId, mSalesmanName);
                intent.putExtra("has_select_id", (Serializable) list);
                intent.putExtra("has_select_name", (Serializable) map);
                intent.putExtra("single_user", true);
                intent.putExtra("select_holder_layout", 0);
                intent.setClass(activity, SelectDGOUserActivity.class);
                startActivityForResult(intent, 105);
                break;
            case R.id.expense_project:
                intent.setClass(this, PPCProjectActivity.class);
                intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
                intent.putExtra("extra.param.type.key", 5);
                intent.putExtra("need_replay", true);
                // Project picker, request code 103; its result can also fill the customer while
                // isFirstCustomer is still true.
                startActivityForResult(intent, 16 * 6 + 7);
                break;
            case R.id.expense_customer:
                intent.setClass(this, PPCCustomerActivity.class);
                intent.putExtra("extra.param.type.key", 4);
                intent.putExtra("need_replay", true);
                startActivityForResult(intent, 102);
                break;
            case R.id.expense_flow_layout:
                // The workflow picker receives the current selection so it can show it; the result
                // returns under 288.
                Intent i = FlowChooseTypeActivity.jumpFlowChooseTypeActivity(activity);
                i.putExtra("flow_list_data", mFlowListData);
                activity.startActivityForResult(i,WORKFLOW_REQUEST);
                break;
            case R.id.retrun_money_people:

                intent.setClass(this, SelectAtPeopleActivity.class);
                intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.LOCAL_AUDITS);
                startActivityForResult(intent, PEOPLE_REQUEST);
                break;
            case R.id.retrun_money_notice:
                // The note editor gets the current note and title only when non-blank, is limited
                // to 500 characters, and returns under request 193.
                String notice = mReturnNotice.getText();
                String title = getString(R.string.remark_note);
                if (StringUtils.isNotBlank(title)) {
                    intent.putExtra("title", title);
                }
                if (StringUtils.isNotBlank(notice)) {
                    intent.putExtra("value", notice);
                }
                intent.putExtra("input_text_length", 500);
                intent.setClass(this, EditInformationActivity.class);
                startActivityForResult(intent, 16 * 12 + 1);
                break;
            case R.id.return_money_species:
                intent = MoneySpeciesListActivity.newIntent(this);
                startActivityForResult(intent,810);
                break;

            case R.id.return_money_receive_account:
                intent = ReceiveAccountsListActivity.newIntent(this);
                startActivityForResult(intent,820);
                break;
            case R.id.associated_expected_money_layout:
                intent.setClass(this, ReturnMoneyExpectedRListActivity.class);
                intent.putExtra("extra.param.obj.key",1L);
                intent.putExtra("title","关联预计回款");
                startActivityForResult(intent, RQ_CODE_EXPECTED_RM);
                break;
            case R.id.associated_business_type_layout:
                // Shows a grid popup of association types only when ExpectedRUtils supplies a
                // non-empty list.
                List<Map<String, Object>> listM = ExpectedRUtils.getPopupMaps(activity);
                if (CollectionUtils.isNotEmpty(listM)) {
                    PopupWindowUtils.showGridViewPopupWindowWithOwns(activity, v.getRootView(), listM, false);
                }
                break;
            case R.id.associated_business_correspondence:
                // The source-bill picker needs a customer, since it is filtered by mBackCusomerId;
                // with the customer row blank the click only shows a toast.
                if (StringUtils.isBlank(mReturnCustomer.getText())){
                    ToastUtils.showShort("请先选择客户");
                    return;
                }
                intent = new Intent(activity, MoneyErpBillActivity.class);
                intent.putExtra("result_money_bill",resultMoneyBillString);
                intent.putExtra("customer_id",mBackCusomerId);//客户ID
                startActivityForResult(intent,840);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // First result block: runs only for RESULT_OK and handles most picker codes.
        if (resultCode == Activity.RESULT_OK){
            // Request 193 is matched both here and in the second block below; each reads the note
            // under "extra.param.obj.key".
            if (requestCode == 16 * 12 + 1) {
                if (data.getExtras() != null) {
                    String noticeText = (String) data.getExtras().get("extra.param.obj.key");
                    if (noticeText != null) {
                        mReturnNotice.setRightTextViewText(noticeText);
                    }
                }
            }else if (requestCode == 232) {
                DraftModel draftModel = IworkerApplication.getInstance().getDraftModel();
                if (draftModel != null) {
                    mDraftTagId = draftModel.getId();
                    MyFlow myFlow = DraftHelper.parReturnMoneyWithFileValue(draftModel);
                    if (myFlow != null) {
                        initDraftView(myFlow);
                    }
                    IworkerApplication.getInstance().setDraftModel(null);
                }
            }else if (requestCode == WORKFLOW_REQUEST && resultCode == RESULT_OK) {
                // The workflow picker returns JSON with "flow_count" and "flow_list_data"; a count
                // of 0 shows the fixed placeholder text.
                JSONObject object = JSONObject.parseObject(data.getStringExtra("choose_flow_list_data"));
                int count = object.getIntValue("flow_count");
                mFlowListData = object.getString("flow_list_data");
                if (count == 0) {
                    mReturnFlowLayout.setRightTextViewText("无");
                } else {
                    mReturnFlowLayout.setRightTextViewText(count + "");
                }
            }else if (requestCode == PEOPLE_REQUEST){
                mUserids = data.getExtras().getString("extra.param.user.id.key");
                mUserName = data.getExtras().getString("extra.param.user.name.key");
                mReturnPeople.setRightTextViewText(mUserName);
            }else if (requestCode == RQ_CODE_EXPECTED_RM){
                ParameterReturn associateExpectedRm = (ParameterReturn) data.getSerializableExtra("extra_intent_associated_string");
                if (associateExpectedRm != null ){
                    mExpectedRmId = associateExpectedRm.getId();
                    mExpectedRmAmount = associateExpectedRm.getAmount() + "";
                    if (isFirstCustomer && associateExpectedRm.getCustomer_id() > 0){
                        mBackCusomerId = associateExpectedRm.getCustomer_id();
                        mBackCusomerName = associateExpectedRm.getCustomer_name();
                        mReturnCustomer.setRightTextViewText(mBackCusomerName);
                    }if (isFirstProject && associateExpectedRm.getProject_id() > 0 ){
                        mBackProjectId = associateExpectedRm.getProject_id();
                        mBackProjectName = associateExpectedRm.getProject_name();
                        mReturnProject.setRightTextViewText(mBackProjectName);
                    }
                    // Both checks can run; when both ids are positive the contract, checked
                    // second, wins and the business id ends at zero.
                    if (isFirstBusinessAndContract && associateExpectedRm.getBusiness_id() > 0 ){
                        mContractId = 0;
                        mBusinessId = associateExpectedRm.getBusiness_id();
                        mBusinessName = associateExpectedRm.getBusiness_name();
                        mAssociatedBusinessTypeRl.setRightTextViewText("【商机】" + mBusinessName);
                    }
                    if (isFirstBusinessAndContract && associateExpectedRm.getContract_id() > 0){
                        mBusinessId = 0L;
                        mContractId = associateExpectedRm.getContract_id();
                        mContractBillNo = associateExpectedRm.getContract_bill_no();
                        mAssociatedBusinessTypeRl.setRightTextViewText("【" + getString(R.string.crm_contract) + "】" + (mContractBillNo != null? mContractBillNo: ""));
                    }
                    // The row label joins the formatted expected date (empty when the date is not
                    // positive), a fixed text, the amount and the currency name, e.g. date + " …
                    // 500.0 " + currency.
                    String expectBackSectionDate = associateExpectedRm.getExpect_backsection_date() > 0 ? DateUtils.mDetailTime(associateExpectedRm.getExpect_backsection_date(),true):"";
                    String currencyName =  associateExpectedRm.getCurrency_name();
                    String returnM = expectBackSectionDate + " 预计回款 "+ mExpectedRmAmount + " " + (StringUtils.isNotBlank(currencyName) ? currencyName : "") ;
                    mAssociatedExpectedRmRl.setRightTextViewText(returnM);
                }
            }else if (requestCode == 105){
                List<Long> userIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
                HashMap<Long,String> paramMap = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                mSalesmanId = userIds.get(0);
                mSalesmanName = paramMap.get(userIds.get(0));
                mSalesManRl.setRightTextViewText(mSalesmanName);
            }else if (requestCode == 110){
                Parameter business = data.getParcelableExtra("extra.param.obj.key");
                String businessAmount = data.getStringExtra(BusinessFragment.BUSINESS_AMOUNT);
                if (business != null ){
                    isFirstBusinessAndContract = false;
                    mContractId = 0;
                    mBusinessId = business.getId();
                    mBusinessName = business.getName();

                    mAssociatedBusinessTypeRl.setRightTextViewText("【商机】" + mBusinessName);
                    if (StringUtils.isNotBlank(businessAmount)){
                        try {
                            double amount = Double.parseDouble(businessAmount);
                            // The amount is multiplied by 10000; for example "12.5" gives
                            // 125000.0, shown as "125000.0". Text that does not parse as a number
                            // leaves the amount unchanged.
                            amount = amount * 10000;
                            String mAmount = amount + "";
                            returnMoney = mAmount;
                            mReturnMoney.setRightTextViewText(mAmount);
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            }else if (requestCode == 111){
                ParameterReturn associateExpectedRm = (ParameterReturn) data.getSerializableExtra("extra_intent_associated_string");
                if (associateExpectedRm != null ){
                    isFirstBusinessAndContract = false;
                    mBusinessId = 0L;
                    mContractId = associateExpectedRm.getId();
                    mContractBillNo = associateExpectedRm.getBill_no();
                    mAssociatedBusinessTypeRl.setRightTextViewText("【" + getString(R.string.crm_contract) + "】" + mContractBillNo);
                    if (isFirstExpectedR && associateExpectedRm.getExpect_backsection_id() > 0){
                        mExpectedRmId = associateExpectedRm.getExpect_backsection_id();
                        mExpectedRmAmount = associateExpectedRm.getExpect_backsection_amount()  + "";
                        mAssociatedExpectedRmRl.setRightTextViewText(mExpectedRmAmount);
                    }
                    if (isFirstBusinessAndContract && associateExpectedRm.getId() > 0 ){
                        mBusinessId = 0;
                        mContractId = associateExpectedRm.getId();
                        mContractBillNo = associateExpectedRm.getBill_no();
                        mAssociatedBusinessTypeRl.setRightTextViewText("【" + getString(R.string.crm_contract) + "】" + mContractBillNo);
                    }
                    if (isFirstCustomer && associateExpectedRm.getCustomer_id() > 0){
                        mBackCusomerId = associateExpectedRm.getCustomer_id();
                        mBackCusomerName = associateExpectedRm.getCustomer_name();
                        mReturnCustomer.setRightTextViewText(mBackCusomerName);
                    }if (isFirstProject && associateExpectedRm.getProject_id() > 0 ){
                        mBackProjectId = associateExpectedRm.getProject_id();
                        mBackProjectName = associateExpectedRm.getProject_name();
                        mReturnProject.setRightTextViewText(mBackProjectName);
                    }
                }
            }else if (requestCode == 820){
                MoneyAccountModel accountModel = (MoneyAccountModel)data.getExtras().getSerializable("money_accounts_obtain");
                if (accountModel != null){
                    bankAccountName = accountModel.getName();
                    bankAccountId = accountModel.getId();
                    mRMoneyReceivedAccountLayout.setRightTextViewText(bankAccountName);
                }
            }else if (requestCode == 810){
                MoneySpeciesModel speciesM = (MoneySpeciesModel) data.getExtras().getSerializable("money_species_obtain");
                if (speciesM != null){
                    moneySpeciesName = speciesM.getCurrency_name();
                    moneySpeciesKey = speciesM.getCurrency_key();
                    mMoneySpeciesLayout.setRightTextViewText(moneySpeciesName);
                }
            }
        }
        // Second result block, guarded against null data, handles customer, project, note and
        // source bills.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // A direct customer pick sets isFirstCustomer to false, so later project or
            // association results keep this customer.
            if (requestCode == 102){
                CustomerPassModel customer = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
                if (customer != null) {
                    isFirstCustomer = false;
                    mBackCusomerName = customer.getCustomer_name();
                    mReturnCustomer.setRightTextViewText(mBackCusomerName);
                    mBackCusomerId = customer.getId();
                }
            }else if (requestCode == 16 * 6 + 7){
                ProjectPassModel project = (ProjectPassModel) data.getSerializableExtra("extra.param.obj.key");
                if (project != null) {
                    isFirstProject = false;
                    mBackProjectName = project.getProject_name();
                    mReturnProject.setRightTextViewText(mBackProjectName);
                    mBackProjectId = project.getId();
                    CustomerPassModel customerPassModel = project.getCustomerPassModel();
                    if (isFirstCustomer && customerPassModel != null) {
                        mBackCusomerName = customerPassModel.getCustomer_name();
                        mReturnCustomer.setRightTextViewText(mBackCusomerName);
                        mBackCusomerId = customerPassModel.getId();
                    }
                }
            }else if (requestCode == 16 * 12 + 1) {
                String notice = data.getStringExtra("extra.param.obj.key");
                if (notice != null) {
                    mReturnNotice.setRightTextViewText(notice);
                }
            }else if (requestCode == 840){
                resultMoneyBillString = data.getStringExtra("extra.param.obj.key");
                if (StringUtils.isNotBlank(resultMoneyBillString)){
                    JSONObject jsonResult = JSONObject.parseObject(resultMoneyBillString);
                    String sourceData = jsonResult.getString("source_flow_data");
                    JSONArray jsonArray = JSON.parseArray(sourceData);
                    mMoneyBillLayout.setRightTextViewText(String.valueOf(jsonArray.size()));
                }else {
                    mMoneyBillLayout.setRightTextViewText("");
                }
            }
        }
    }

    /**
     * True only when isItemEmpty returns true for each of the eight rows; && stops at the first
     * row that fails, so later rows are not checked.
     */
    private boolean checkPostDataUsable() {

        return isItemEmpty(mReturnTime) && isItemEmpty(mReturnMoney) && isItemEmpty(mSalesManRl) &&  isItemEmpty(mReturnNotice) &&isItemEmpty(mReturnProject) && isItemEmpty(mReturnCustomer) && isItemEmpty(mReturnPeople) && isItemEmpty(mMoneySpeciesLayout);

    }

    /**
     * Posts a new record with its attachments. On success it deletes the draft under mDraftTagId
     * and finishes with RESULT_OK; a null response only closes the dialog, leaving the button
     * disabled.
     */
    private void createReturnMoney() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        NetworkLayerApi.createReturnMoney(prepareParams(), mLoadFileAndImageView.getFileItems(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(materialDialog);
                        if (response != null) {
                            ToastUtils.showShort("创建成功");
                            DraftHelper.deleteDraftModel(mDraftTagId);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(materialDialog);
                        ToastUtils.showNetErrorToast();
                        textView.setEnabled(true);
                    }
                });
    }


    /**
     * Posts the edited record. When the response has a positive id, the locally stored flow is
     * replaced by one built from the response, so lists read from the database show the update.
     */
    private void updateReturnMoney() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        NetworkLayerApi.updateReturnMoney(prepareParams(), mLoadFileAndImageView.getFileItems(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(materialDialog);
                        if (response != null) {
                            ToastUtils.showShort("更新成功");
                            long id = response.getLongValue("id");
                            if (id > 0) {
                                DbHandler.delete(MyFlow.class, id);
                                DbHandler.add(FlowHelper.singleInfoWithDictionary(response));
                            }
                        }
                        // The screen finishes with RESULT_OK even when the response is null,
                        // unlike the create path.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(materialDialog);
                        ToastUtils.showNetErrorToast();
                        textView.setEnabled(true);
                    }
                });
    }

    /**
     * Builds the request map shared by create, update and draft saving, from the fields the form
     * and picker results have filled.
     */
    private Map<String, Object> prepareParams() {
        Map<String, Object> params = new HashMap<>();
        if (mPostId > 0) {
            params.put("post_id", mPostId);
            // Sets "other_edit" when the flow's author differs from the user id in preferences.
            if (mMyFlow != null) {
                MyUser user = mMyFlow.getUser();
                long currentUserId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                if (user != null && user.getId() != currentUserId) {
                    params.put("other_edit", true);
                }
            }
            // Attachment ids go into the map only when editing; new uploads are passed separately
            // as file items by the create and update calls.
            String fileJson = JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems());
            params.put("attach_ids",fileJson);
            params.put("action", "edit_backsection");
        } else {
            params.put("action", "add_backsection");
        }
        // The date text is parsed with the display pattern and divided by 1000 using long
        // division, e.g. 1700000000000 becomes 1700000000.
        params.put("back_date", DateUtils.format(mReturnMoneyTime, "yyyy年M月d日") / 1000);
        params.put("amount", returnMoney);
        params.put("customer_id", mBackCusomerId);
        params.put("note", mReturnNotice.getText());
        params.put("project_id", mBackProjectId);
        params.put("saler_id", mSalesmanId);
        params.put("relation_workflow", mFlowListData);

        params.put("currency_name",moneySpeciesName);
        params.put("currency_key",moneySpeciesKey);
        params.put("receive_account",bankAccountName);
        params.put("receive_account_id",bankAccountId);

        // Merged after the base keys, so source_flow_no, source_flow_data or any same-named key in
        // the stored JSON replaces an earlier entry.
        if (StringUtils.isNotBlank(resultMoneyBillString)){
            params.putAll(JSON.parseObject(resultMoneyBillString));
        }
        if (mExpectedRmId > 0) {
            params.put("expect_backsection_id", mExpectedRmId);
        }

        // Only one link is sent: a business id gives biz_type 1, otherwise a contract id gives
        // biz_type 2, and with neither no biz keys are added.
        if (mBusinessId > 0){
            params.put("biz_type",1);
            params.put("biz_value",mBusinessId);
        }else if (mContractId > 0) {
            params.put("biz_type",2);
            params.put("biz_value",mContractId);
        }
        // An audit is requested only when the auditor row is visible and has text; a hidden row
        // sends no auditor even if mUserids is set.
        if (mReturnPeople.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(mReturnPeople.getText())) {
            params.put("is_need_audit", 1);
            params.put("auditor_id", mUserids);
        }
        return params;
    }

    /**
     * Shows or hides a row; the required marker is only ever switched on here, never off, so a row
     * that was required stays marked.
     */
    private void setViewVisibleAndMustInput(ContentRelativeLayout layout, boolean isVisible, boolean isMustInput) {
        if (isVisible) {
            if (isMustInput) {
                layout.setLeftRedTvVisible(true);
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openFinanceModel(boolean openFinance) {
        mRMoneyReceivedAccountLayout.setVisibility(openFinance ? View.VISIBLE:View.GONE);
    }

    @Override
    public void setBackConfig(SendBackConfig config) {

        if (config.getIs_must_check() == 1){
            mReturnPeople.setLeftRedTvVisible(true);
            mReturnPeople.setVisibility(View.VISIBLE);
        }else {
            mReturnPeople.setVisibility(View.GONE);
        }
        List<SendBackBaseConfig> baseConfig =  config.getBack_base_config();
        for (SendBackBaseConfig baseSingle : baseConfig){

            boolean isShow = baseSingle.is_show();
            boolean isMust = baseSingle.isMust_input();
            if (baseSingle.getName().equals("back_note")){
                setViewVisibleAndMustInput(mReturnNotice, isShow, isMust);
            }else if (baseSingle.getName().equals("back_customer")){
                setViewVisibleAndMustInput(mReturnCustomer, isShow, isMust);
                // The source-bill row follows the customer row into view, since its picker depends
                // on a chosen customer.
                if (isShow){
                    mMoneyBillLayout.setVisibility(View.VISIBLE);
                }

            }else if (baseSingle.getName().equals("back_project")){
                setViewVisibleAndMustInput(mReturnProject, isShow, isMust);
            }else if (baseSingle.getName().equals("back_saler")){
                setViewVisibleAndMustInput(mSalesManRl, isShow, isMust);
            }else if (baseSingle.getName().equals("back_worker")){//是否显示业务ui类型
                setViewVisibleAndMustInput(mAssociatedBusinessTypeRl, isShow, isMust);
            }
        }

        // Permission checks run after the config loop and can hide rows the config just showed, so
        // they override it.
        if (!PermissionUtils.isModuleVisible("project.status.disable")){
            mReturnProject.setVisibility(View.GONE);
        }
        if (!PermissionUtils.isModuleVisible("customer.status.disable")) {
            mReturnCustomer.setVisibility(View.GONE);
            mMoneyBillLayout.setVisibility(View.GONE);
        }
        if (!PermissionUtils.isModuleVisible("customer.business.disable")) {
            mReturnBusiness.setVisibility(View.GONE);
        }
    }


    /**
     * When a return-money draft exists the user is asked whether to restore it; accepting hands
     * control to DraftHelper.stagMessage, and declining does nothing.
     */
    private void judgeCache(){
        if (DraftHelper.compareDraftData(DraftHelper.DraFtType.returnMoney)){
            PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify),
                    getString(R.string.is_create_task_no_return_money_flow), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            DraftHelper.stagMessage(NewReturnMoneyActivity.this,DraftHelper.DraFtType.returnMoney);
                        }

                        @Override
                        public void onNegativeInvoke() {
                        }
                    });
        }
    }

    /**
     * Loads the default currency through the presenter's static call and fills the currency row in
     * the callback.
     */
    private void getSpeciesInfo(){
        CreateReturnMoneyPresenter.getBasicCurrency(new CallBack<JSONObject>() {
            @Override
            public void callBack(JSONObject mInfo) {
                moneySpeciesName = mInfo.getString("currency_name");
                moneySpeciesKey = mInfo.getString("currency_key");
                mMoneySpeciesLayout.setRightTextViewText(moneySpeciesName);
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.NewReturnMoneyActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_return_money;
    }

}
