package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CreateFlowConfigHelper;
import com.jw.iworker.db.Helper.EntrysModelHelper;
import com.jw.iworker.db.model.New.CurrencyModel;
import com.jw.iworker.db.model.New.FlowTypeModel;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.flow.ui.helper.CostApplyHelper;
import com.jw.iworker.module.flow.ui.helper.FlowAuditConfigHelper;
import com.jw.iworker.module.flow.ui.helper.FlowConfigHelper;
import com.jw.iworker.module.flow.ui.model.CostDetailEvenModel;
import com.jw.iworker.module.flow.ui.model.CostDetailModel;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfig;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfigEntry;
import com.jw.iworker.module.flow.ui.model.EntrysModel;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.flow.ui.widget.CreateCustomFlowLayout;
import com.jw.iworker.module.flow.ui.widget.ProcessDescriptionLayout;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.CostDetailWheelViewHelper;
import com.jw.iworker.util.wheel.CostDetailWheelViewHelper.CostSelectCallBack;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.CostDetailLayout;
import com.jw.iworker.widget.CostDetailLayout.CostMoenyCallBack;
import com.jw.iworker.widget.CostDetailLayout.CostTypeCallBack;
import com.jw.iworker.widget.CustomerFlowLayout;
import com.jw.iworker.widget.TextViewUtils;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields used here but not declared in this class, such as associateLayoutHelper,
 * mLoadFileAndImageView, mExecuterLayout, mAddExecuterLayout and activity, come from
 * CreateBaseActivity. The activity is also the click listener for the department, approval-flow
 * and currency rows.
 */
public class ExpenseBaseActivity extends CreateBaseActivity implements OnClickListener {

    protected LinearLayout expenseNewMessageLayout;
    /**
     * Holds the cost-detail rows; getAllControlsData returns them keyed by row index, and both the
     * total display and checkParameter read that map.
     */
    public CostDetailLayout costDetailLayout;
    public ContentRelativeLayout mDepartmentLayout,mApprovalFlowLayout,mCostAllMoneyLayout
            ,currencyLayout;
    public AtEditText mAtEditText;
    public ProcessDescriptionLayout processDescriptionLayout;

    protected String currencyName;
    public String bankName;
    public String bankNumber;
    /**
     * mOrgId is the logged-in user's organization as found in the local database. mOrgSelectId is
     * the department that bears the cost: it starts as that organization and is replaced by edit
     * data or by the department picker result.
     */
    public long mOrgSelectId,mOrgId;
    /**
     * mOrgSelectType is "dept" by default and after a picker result of type 1; any other picker
     * type gives "base_store".
     */
    public String mOrgSelectName, mOrgSelectType;
    /**
     * 总支出
     */
    public String mExpendAllMoneyStr = "0.00";
    /**
     * 获取的url
     */
    public String mSendUrl = "";
    protected long createUserId;
    public boolean isAfr = false;
    /**
     * A non-zero value means an existing claim is being edited; it comes from the intent and is
     * overwritten with the flow's own id in initWidgeView.
     */
    public long postId;
    /**
     * Currently chosen currency; its accuracy sets the decimal places of the total, with 2 used
     * while it is still null.
     */
    public CurrencyModel selectCurrencyModel;

    /**
     * 业务阶段
     */
    public List<MyBusinessPhase> mTypeList;
    /**
     * Maps approval level to the chosen executor's user id, with -1 until someone is picked. It is
     * created lazily, so null means the config had no level of audit type 11.
     */
    private Map<Integer, Long> mExecuterMap;
    /**
     * Maps a chosen executor's user id to the display name, so the picker can be reopened with
     * that user preselected.
     */
    private HashMap<Long, String> mHasSelecdName;
    /**
     * Level of the executor row last clicked; the picker result with request code 10014 is applied
     * to this level.
     */
    private int mEntryLevel = -1;
    /**
     * Rows added for executor levels; whether it is empty decides if the executor section is
     * shown.
     */
    private List<View> mExecutorListView = new ArrayList<View>();

    /**
     * 自定义费用流程
     */
    public CreateCustomFlowLayout createCustomFlowLayout;
    /**
     * Id of the chosen currency; 0 means none yet, which lets initSelectCurrency fall back to the
     * standard currency.
     */
    private int currencyId;
    /**
     * 摘要信息布局
     */
    public View mBottomLayout;

    /**
     * Request code for the department picker; the executor picker uses the literal 10014 instead.
     */
    public static final int GET_ORG_CODE = 10041;
    public static final String TO_AFR = "turn_to_afr";

    /**
     * Start time, end time and type each get their own helper so every dialog keeps its own tag
     * and callback; all three are anchored to mBottomLayout.
     */
    public CostDetailWheelViewHelper mWheelStartTimeViewHelper;
    public CostDetailWheelViewHelper mWheelEndTimeViewHelper;
    public CostDetailWheelViewHelper mWheelTypeViewHelper;
    /**
     * Rebuilt on every type click; mSingleSelectCallBack looks up the chosen index in this list,
     * so it must still match the dialog being shown.
     */
    public List<SingleSelectInfo> mSingleSelectData;



    /**
     * Filled from the network response and cleared before each refill; mCurrencySelectData is
     * built from it in the same order.
     */
    public List<CurrencyModel> currencyList = new ArrayList<>();
    private WheelViewHelper mCurrencyHelper;
    /**
     * Stays null until a non-empty currency list has arrived, so the currency dialog gets null
     * options before that.
     */
    protected List<SingleSelectInfo> mCurrencySelectData = null;
    /**
     * Approval levels from the flow-config request; set only for new claims, because the request
     * is skipped when editing.
     */
    public List<CreateFlowConfigEntry> mFlowConfigEntry;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_new_expense_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.NewExpenseActivity;
    }

    @Override
    protected void initView() {
        // Views are bound here. initData and initWidgeView later write into them, so this must run
        // first.
        mAtEditText = getViewById(R.id.atEditText);
        costDetailLayout = getViewById(R.id.cost_detail_layout);
        mBottomLayout = getViewById(R.id.bottom_view);
        mDepartmentLayout = getViewById(R.id.expense_depatrment);
        mApprovalFlowLayout = getViewById(R.id.expense_flow);
        mCostAllMoneyLayout = getViewById(R.id.expense_all_money);
        mExecuterLayout = getViewById(R.id.act_executer_layout);
        mAddExecuterLayout = getViewById(R.id.act_executer_add_layout);
        expenseNewMessageLayout = getViewById(R.id.expense_new_message_layout);
        currencyLayout = getViewById(R.id.currency_layout);
        createCustomFlowLayout = getViewById(R.id.expense_custom_ly);
        processDescriptionLayout = getViewById(R.id.expense_process_description);


        // The total row is read-only (grey text, no arrow) and starts hidden;
        // setAllMoneyVisibility shows it once there is more than one cost row.
        mCostAllMoneyLayout.setRightTextColor(getResources().getColor(TextViewUtils.grey3_999999));
        mCostAllMoneyLayout.setShowArrow(false);
        mCostAllMoneyLayout.setVisibility(View.GONE);

        // Starts the project, customer, business and flow associations with null values. initData
        // and initWidgeView may add real ones afterwards.
        associateLayoutHelper.addProject(null);
        associateLayoutHelper.addCustomer(null);
        associateLayoutHelper.addBusiness(null);
        associateLayoutHelper.addFlow(null);
    }

    /**
     * Shows the total only when there are at least two rows, because with a single row the total
     * just repeats that row's amount. A null map leaves the current visibility unchanged.
     */
    protected void setAllMoneyVisibility() {
        Map<Integer, CostDetailModel> map = costDetailLayout.getAllControlsData();
        if(map != null){
            mCostAllMoneyLayout.setVisibility(map.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    protected void initEvent() {

        // Back leaves the screen without saving anything.
        setLeftImageRes(R.drawable.title_back_select, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These three rows are handled by the onClick switch below. setFlowEntry or setMyFlowAudit
        // later replaces the approval row's listener with its own.
        mDepartmentLayout.setOnClickListener(this);
        mApprovalFlowLayout.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // getUserDB checks mDepartmentLayout for null itself, so it copes if the department row is
        // not yet bound.
        getUserDB();
        mWheelTypeViewHelper = new CostDetailWheelViewHelper(this, mBottomLayout);
        mWheelStartTimeViewHelper = new CostDetailWheelViewHelper(this, mBottomLayout);
        mWheelEndTimeViewHelper = new CostDetailWheelViewHelper(this, mBottomLayout);
        mCurrencyHelper = new WheelViewHelper(this, mBottomLayout);
        // Cost types offered by the type dialog; getSelectType shows a toast instead of a dialog
        // when this is null or empty.
        mTypeList = CostApplyHelper.initCostTypeInfomation();
        Intent intent = getIntent();
        postId = intent.getLongExtra("extra.param.id.key", 0);
        isAfr = intent.getBooleanExtra(TO_AFR, false);
        // Flow config is fetched only for new claims. An edited claim shows its stored audit
        // entries through initWidgeView and setMyFlowAudit.
        boolean isUpdate = postId != 0;

        if (!isUpdate) {
            requestFlowConfig();
        }

        // 关联的项目、客户或商机
        long relevanceId;
        // apptype_groupid takes priority, and apptype_postid is used only when the group id is
        // absent or 0. For example, group id 42 with post id 55 gives 42, while a missing group id
        // with post id 55 gives 55.
        if (intent.hasExtra("apptype_groupid")) {
            relevanceId = intent.getLongExtra("apptype_groupid", -1);
        } else {
            relevanceId = 0;
        }
        if (intent.hasExtra("apptype_postid") && relevanceId == 0) {
            relevanceId = intent.getLongExtra("apptype_postid", -1);
        }
        String relevanceName;
        if (intent.hasExtra("apptype_name")) {
            relevanceName = intent.getStringExtra("apptype_name");
        } else {
            relevanceName = "";
        }
        // Type 0 adds a project, 1 a customer and 2 a business, all with the same id and name; any
        // other value adds nothing.
        if (intent.hasExtra("relecance_apptype")) {
            int relevanceType = intent.getIntExtra("relecance_apptype", -1);
            if (relevanceType == 0) {
                associateLayoutHelper.addProject(relevanceId, relevanceName);
            } else if (relevanceType == 1) {
                associateLayoutHelper.addCustomer(relevanceId, relevanceName);
            } else if (relevanceType == 2) {
                associateLayoutHelper.addBusiness(relevanceId, relevanceName);
            }
        }

        if (intent.hasExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE)) {
            associateLayoutHelper.addFlowString(intent.getStringExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE));
        }


        // Attachments handed over from a share: share type 1 adds the list as pictures and 2 as
        // files. Other types, or a payload that is not an ArrayList, are ignored.
        if (intent.hasExtra("param")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> paramMap = (Map<String, Object>) intent
                    .getSerializableExtra("param");
            if (paramMap != null) {
                Object object = paramMap.get(FileShareActivity.SHARE_TYPE);
                Object fileObjObject = paramMap.get(FileShareActivity.FILE_LIST);
                if (object != null && object instanceof Integer) {
                    int shareType = (int) object;
                    if (shareType == 1) {// 图片
                        if (fileObjObject != null
                                && fileObjObject instanceof ArrayList<?>) {
                            ArrayList mFileEnclosures = (ArrayList) fileObjObject;
                            mLoadFileAndImageView.addPictureItemts(mFileEnclosures);
                        }
                    } else if (shareType == 2) {// 文件
                        if (fileObjObject != null
                                && fileObjObject instanceof ArrayList<?>) {
                            ArrayList mFileEnclosures = (ArrayList) fileObjObject;
                            mLoadFileAndImageView.addFileItemts(mFileEnclosures);
                        }
                    }
                }
            }
        }


        // Each row click passes the row's tag and its current value. The wheel dialog opened here
        // later returns the chosen value under the same tag, so it lands in the right row.
        costTypeCallBack = new CostTypeCallBack() {//费用item 部分的接口
            @Override
            public void clickTypeCallBack(String costItemTag, int id) {
                getSelectType(costItemTag, id);
            }
            @Override
            public void clickStartTimeCallBack(String costItemTag, String startTime) {
                getStartSelectTime(costItemTag, startTime);
            }

            @Override
            public void clickEndTimeCallBack(String costItemTag, String endTime) {
                getEndSelectTime(costItemTag, endTime);
            }
        };
        // Called with the new total whenever the rows change. The raw value is stored, total
        // visibility is refreshed, the handleAllMoney hook runs, and then the total is shown with
        // thousands separators, e.g. 1234.5 at accuracy 2 becomes something like "1,234.50". Any
        // exception is printed and swallowed.
        costMoenyCallBack = new CostMoenyCallBack() {
            @Override
            public void sendCostMoneyBack(double costTotalMoney) {
                try{
                    mExpendAllMoneyStr = String.valueOf(costTotalMoney);
                    setAllMoneyVisibility();
                    handleAllMoney(costTotalMoney);
                    int accuracy = selectCurrencyModel != null ? selectCurrencyModel.getAccuracy() : 2;
                    mCostAllMoneyLayout.setRightTextViewText(
                            ErpUtils.getThousands(costTotalMoney, accuracy));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        costDetailLayout.setCostTypeCallBack(costTypeCallBack);
        costDetailLayout.setCostMoenyCallBack(costMoenyCallBack);

        // Bank details and currencies are requested for both new and edited claims.
        getAfrMoreDataForNet();
    }

    /**
     * Reads the user id from preferences (0 if unset), looks the user up locally to get the
     * organization id, then loads that organization as the default department. If either lookup
     * finds nothing, the department fields keep their previous values.
     */
    private void getUserDB() {
        long id = (long) PreferencesUtils.getPreferenceValue("iworker.userid",
                0L);
        List<MyUser> userList = DbHandler.findResultByNameValue(MyUser.class, "id", id);
        if (CollectionUtils.isNotEmpty(userList) && userList.get(0)!=null) {
            mOrgId = userList.get(0).getOrg_id();
        }
        MyOrganization myOrganization = (MyOrganization) DbHandler.findById(MyOrganization.class, "id", mOrgId);
        if (myOrganization != null) {
            mOrgSelectId= myOrganization.getId();
            mOrgSelectName = myOrganization.getName();
            // "dept" is the same type string that onActivityResult derives from a picker result of
            // type 1.
            mOrgSelectType = "dept";
            if(mDepartmentLayout != null){
                mDepartmentLayout.setRightTextViewText(mOrgSelectName);
            }
        }
    }


    /**
     * Sends the user and company ids from preferences. The response keys employee, currency and
     * bank_list are each handled independently, and any key that is absent is simply skipped.
     */
    private void getAfrMoreDataForNet() {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid",0L));
        dataMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        NetworkLayerApi.getAfrMoreData(dataMap, new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    if(response.containsKey("employee")){
                        JSONObject employee = response.getJSONObject("employee");
                        if(employee != null){
                            bankNumber = employee.getString("bank_number");
                            bankName = employee.getString("bank_name");
                            // The bank fields are stored and then passed to the hook, which does
                            // nothing in this class.
                            handBankMessage(bankNumber,bankName);
                        }
                    }
                    if(response.containsKey("currency")){
                        JSONArray currencyArray = response.getJSONArray("currency");
                        if(currencyArray != null){
                            int arraySize = currencyArray.size();
                            // Clearing first keeps a repeated response from doubling the list. An
                            // entry that fails to parse is skipped, so the list can be shorter
                            // than the JSON array.
                            currencyList.clear();
                            for(int i=0;i<arraySize;i++){
                                JSONObject currencyObject = currencyArray.getJSONObject(i);
                                try{
                                    CurrencyModel currencyModel = JSON.parseObject(currencyObject.toJSONString(),CurrencyModel.class);
                                    currencyList.add(currencyModel);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Builds the picker options and chooses the default currency, or the
                            // one already set by handleBillCurrent.
                            initSelectCurrency(currencyList);
                        }
                    }
                    if(response.containsKey("bank_list")){
                        JSONArray bank_list = response.getJSONArray("bank_list");
                        initSelectBankList(bank_list);
                    }

                }

            }


        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown; currencyList stays as it was and
                // mCurrencySelectData may remain null.
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * Hook for the bank list from the same response; empty here.
     */
    public void initSelectBankList(JSONArray bank_list) {
    }

    /**
     * Hook that receives the employee's bank number and bank name; empty here.
     */
    public void handBankMessage(String bank_number, String bank_name) {
    }

    /**
     * The index comes from the currency wheel and points into mCurrencySelectData. The loop then
     * walks currencyList and mCurrencySelectData together by position, which holds because
     * initSelectCurrency builds one from the other in order. Example: options with ids 1 and 2 and
     * index 1 give currencyId 2; at i=1 the model with id 2 becomes selectCurrencyModel and the
     * row shows its name, and id 1 is unflagged.
     */
    private void setItemSelect(int index) {
        if(mCurrencySelectData == null && currencyList!= null){
            return;
        }

        SingleSelectInfo currencyInfo = mCurrencySelectData.get(index);
        currencyId = currencyInfo.getId();
        currencyName = currencyInfo.getName();

        int size = mCurrencySelectData.size();
        for (int i = 0; i < size; i++) {
            CurrencyModel currencyModel = currencyList.get(i);
            if(currencyModel.getId() == currencyId){
                selectCurrencyModel = currencyModel;
                // The changeCurrency hook runs before costDetailLayout receives the new model, the
                // same order used elsewhere in this class.
                changeCurrency();
                costDetailLayout.setCurrencyModel(selectCurrencyModel);
            }
            // The currencyId > 0 test means an id of 0 never marks an option as selected.
            if (currencyId > 0 && currencyId == mCurrencySelectData.get(i).getId()) {
                mCurrencySelectData.get(i).setSelected(true);
                currencyLayout.setRightTextViewText(mCurrencySelectData.get(i).getName());
            } else {
                mCurrencySelectData.get(i).setSelected(false);
            }

        }

    }

    /**
     * Hook invoked each time selectCurrencyModel is replaced; empty here.
     */
    public void changeCurrency() {

    }

    /**
     * If a currency is already known (non-blank name and id > 0, e.g. from handleBillCurrent on an
     * edited claim), that id is preselected. Otherwise the first currency flagged as standard is
     * chosen. Example: ids 3 (not standard), 5 (standard), 7 (standard) select 5. Once 5 is
     * chosen, the name and id are set, so id 7 goes through the first branch and stays unselected.
     * An empty list leaves mCurrencySelectData as it was.
     */
    private void initSelectCurrency(List<CurrencyModel> currencyModels) {
        if (CollectionUtils.isNotEmpty(currencyModels)) {
            int size = currencyModels.size();
            SingleSelectInfo singleSelectInfo;
            mCurrencySelectData = new ArrayList<SingleSelectInfo>();
            for (int i = 0; i < size; i++) {
                CurrencyModel currencyModel = currencyModels.get(i);
                if(StringUtils.isNotBlank(currencyName) && currencyId > 0){
                    if(currencyId == currencyModel.getId()){
                        // The selected option keeps the stored currencyName rather than the
                        // model's own name.
                        singleSelectInfo = new SingleSelectInfo(currencyName, currencyModel.getId(), true);
                        selectCurrencyModel = currencyModel;
                        changeCurrency();
                        costDetailLayout.setCurrencyModel(selectCurrencyModel);
                        currencyLayout.setRightTextViewText(currencyName);

                    }else {
                        singleSelectInfo = new SingleSelectInfo(currencyModel.getCurrency_name(), currencyModel.getId(), false);

                    }
                }else {
                    if(currencyModel.is_standard_money()){
                        currencyId = currencyModel.getId();
                        currencyName = currencyModel.getCurrency_name();
                        currencyLayout.setRightTextViewText(currencyName);
                        selectCurrencyModel = currencyModel;
                        changeCurrency();
                        costDetailLayout.setCurrencyModel(selectCurrencyModel);
                        singleSelectInfo = new SingleSelectInfo(currencyModel.getCurrency_name(), currencyModel.getId(), true);

                    }else {
                        singleSelectInfo = new SingleSelectInfo(currencyModel.getCurrency_name(), currencyModel.getId(), false);
                    }
                }

                mCurrencySelectData.add(singleSelectInfo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume is guarded against double registration. Unregistering
        // happens only in onDestroy, so events posted while another screen is on top still reach
        // onMessageEvent.
        startEventBus();

    }

    private void startEventBus() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Fills the form from an existing flow for editing. The pay organization replaces the default
     * department only when its id is positive. The pay JSON gives the bill currency id and name
     * for handleBillCurrent, and a parse failure there is printed and otherwise ignored.
     */
    protected void initWidgeView(MyFlow mFlowDetailsInfo) {
        postId = mFlowDetailsInfo.getId();
        mLoadFileAndImageView.addFiles(mFlowDetailsInfo.getFiles());
        mLoadFileAndImageView.addPictures(mFlowDetailsInfo.getPictures());
        // mExpendAllMoneyStr is still its initial value here; cost-row totals go through
        // costMoenyCallBack.
        mCostAllMoneyLayout.setRightTextViewText(mExpendAllMoneyStr);
        if (mFlowDetailsInfo.getPay_org_id() > 0) {
            mOrgSelectId = mFlowDetailsInfo.getPay_org_id();
            mOrgSelectName = mFlowDetailsInfo.getPay_org_name();
            mOrgSelectType = mFlowDetailsInfo.getPay_org_type();
            mDepartmentLayout.setRightTextViewText(mOrgSelectName);
        }
        mAtEditText.setEditText(mFlowDetailsInfo.getText());
        if (mFlowDetailsInfo.getCustomer() != null) {
            associateLayoutHelper.addCustomer(mFlowDetailsInfo.getCustomer());
        }
        if (mFlowDetailsInfo.getProject() != null) {
            associateLayoutHelper.addProject(mFlowDetailsInfo.getProject());
        }
        if (mFlowDetailsInfo.getBusiness() != null) {
            associateLayoutHelper.addBusiness(mFlowDetailsInfo.getBusiness());
        }
        if(StringUtils.isNotBlank(mFlowDetailsInfo.getRelation_workflow())){
            associateLayoutHelper.addFlow(mFlowDetailsInfo);
        }

        // 设置item中值
        setEntryValue(mFlowDetailsInfo.getEntry());
        // 设置账单币种
        String pay = mFlowDetailsInfo.getPay();
        if(StringUtils.isNotBlank(pay)){
            try{
                JSONObject payObject = JSONObject.parseObject(pay);
                int payCurrencyId = payObject.getIntValue("currency_id");
                String currencyName = payObject.getString("currency_name");
                handleBillCurrent(payCurrencyId,currencyName);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        RealmList<MyFlowAudit> audit_entrys = mFlowDetailsInfo.getAudit_entrys();
        // Shows the stored audit entries on the approval row instead of fetched config.
        setMyFlowAudit(mFlowDetailsInfo);

    }

    /**
     * Shows the names of the flow's audit entries; a click opens the flow image with the total
     * level count and the flow's current level. The audit list travels through the application
     * object, not the intent. With no entries the row shows the not-configured label and keeps its
     * earlier listener.
     */
    private void setMyFlowAudit(final MyFlow mFlowDetailsInfo) {
        final RealmList<MyFlowAudit> audit_entrys = mFlowDetailsInfo.getAudit_entrys();
        final FlowAuditConfigHelper configHelper = new FlowAuditConfigHelper(audit_entrys, activity);
        mApprovalFlowLayout.setLeftTextViewText("流程图");
        if (CollectionUtils.isNotEmpty(audit_entrys)) {
            String flowNames = configHelper.getFlowImageNameStr();
            mApprovalFlowLayout.setRightTextViewText(flowNames);
            mApprovalFlowLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (CollectionUtils.isNotEmpty(audit_entrys)) {
                        List<MyFlowAudit> auditList = configHelper.getCustomerLeave();
                        // If the helper returns null, the click does nothing.
                        if(auditList == null)return;
                        Intent intent = new Intent(activity, FlowImageActivity.class);
                        intent.putExtra("level", configHelper.getAllLevle());
                        intent.putExtra("currentlevel", mFlowDetailsInfo.getCurrent_level());
                        IworkerApplication.getInstance().setFlowMyFlowAudit(audit_entrys);
                        startActivity(intent);
                    }
                }
            });
        } else {
            mApprovalFlowLayout.setRightTextViewText("未配置");
        }
    }

    /**
     * Converts each stored detail into a CostDetailModel keyed by its position. The type comes
     * from the afr_fee_type JSON or, when that is blank, from feeapply_fee_type. A row that throws
     * is skipped, leaving a gap: if row 1 fails, the keys are 0 and 2. A null entry list still
     * passes an empty map to the layout.
     */
    public void setEntryValue(RealmList<MyExpenseDetail> entry) {
        Map<Integer,CostDetailModel>  contentValueMap = new HashMap<>();
        if (entry != null) {
            int size = entry.size();
            for (int i = 0; i < size; i++) {
                try{
                    MyExpenseDetail expenseDetail = entry.get(i);
                    CostDetailModel costDetailModel = new CostDetailModel();
                    // Loaded rows get an empty hint name, so checkParameter messages for them
                    // start with just a space.
                    costDetailModel.setHintName("");
                    String afr_fee_type = expenseDetail.getAfr_fee_type();//json
                    if (StringUtils.isNotBlank(afr_fee_type)) {
                        JSONObject typeObject = JSONObject.parseObject(afr_fee_type);
                        Integer type_id = typeObject.getInteger("id");
                        String type_id_name = typeObject.getString("name");
                        costDetailModel.setCostTypeId(type_id);
                        costDetailModel.setCostTypeName(type_id_name);
                    } else {
                        String feeapply_fee_type = expenseDetail.getFeeapply_fee_type();//json
                        if (StringUtils.isNotBlank(feeapply_fee_type)) {
                            JSONObject typeObject = JSONObject.parseObject(feeapply_fee_type);
                            Integer type_id = typeObject.getInteger("id");
                            String type_id_name = typeObject.getString("name");
                            costDetailModel.setCostTypeId(type_id);
                            costDetailModel.setCostTypeName(type_id_name);
                        }
                    }

                    String begin_date = expenseDetail.getBegin_date();
                    String end_date = expenseDetail.getEnd_date();
                    // Dates arrive as numeric strings and are written in the same "yyyy年M月d日"
                    // pattern that checkParameter parses back; a blank or non-numeric value throws
                    // and drops the whole row.
                    costDetailModel.setCostStartTime(DateUtils.format(Double.parseDouble(begin_date),"yyyy年M月d日"));
                    costDetailModel.setCostEndTime(DateUtils.format(Double.parseDouble(end_date),"yyyy年M月d日"));
                    costDetailModel.setCostUse(expenseDetail.getUsage());
                    costDetailModel.setCostNote(expenseDetail.getRemark());
                    // The amount string must parse as a double, or the row is dropped the same
                    // way.
                    costDetailModel.setCostMoney(Double.parseDouble(expenseDetail.getAmount()));
                    contentValueMap.put(i, costDetailModel);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        costDetailLayout.setControlsValue(contentValueMap);
        // Recomputed here because the row count may have changed.
        setAllMoneyVisibility();

    }


    /**
     * event bus传值到当前页面-费用明细编辑结果返回填充
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CostDetailEvenModel event) {
        // Runs on the main thread and takes the same route into costDetailLayout as the wheel
        // callbacks; null events are ignored.
        if (event != null) {
            costDetailLayout.initDataToControls(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Besides unregistering from EventBus, this clears the locally stored FlowTypeModel
        // records.
        super.onDestroy();
        unregisterEventBus();
        DbHandler.deleteDB(FlowTypeModel.class);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    // 费用明细单条布局回调函数
    public CostTypeCallBack costTypeCallBack;

    /**
     * Receives the running total from costDetailLayout; set in initData.
     */
    public CostMoenyCallBack costMoenyCallBack;

    /**
     * Department opens ExpenseUndertakeActivity for a result, and currency opens the wheel with
     * the current options. The approval case runs only while this activity is still the row's
     * listener, i.e. before setFlowEntry or setMyFlowAudit replaces it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expense_depatrment:
                Intent intent = new Intent();
                intent.setClass(this, ExpenseUndertakeActivity.class);
                startActivityForResult(intent, GET_ORG_CODE);
                break;
            case R.id.expense_flow:
                if(CollectionUtils.isNotEmpty(mFlowConfigEntry)){
                    // One audit record is made per user per level, each with state 0. Example:
                    // level 1 with two users and level 2 with one gives three records, and "level"
                    // is 2 because it counts config entries.
                    List<MyFlowAudit> myFlowAudits = new ArrayList<>();
                    for (CreateFlowConfigEntry entry : mFlowConfigEntry) {
                        if(CollectionUtils.isNotEmpty(entry.getAudit_user())){
                            for(MyUser user : entry.getAudit_user()){
                                MyFlowAudit myFlowAudit = new MyFlowAudit();
                                myFlowAudit.setAudit_type(entry.getAudit_type());
                                myFlowAudit.setLevel(entry.getLevel());
                                myFlowAudit.setUser(user);
                                myFlowAudit.setState(0);
                                myFlowAudits.add(myFlowAudit);
                            }
                        }
                    }

                    Intent intent1 = new Intent(this, FlowImageActivity.class);
                    intent1.putExtra("level", mFlowConfigEntry.size());
                    intent1.putExtra("currentlevel", 0);
                    IworkerApplication.getInstance().setFlowMyFlowAudit(myFlowAudits);
                    startActivity(intent1);
                }
                break;

            case R.id.currency_layout:
                mCurrencyHelper.setSingleSelectStrings(mCurrencySelectData);
                mCurrencyHelper.setTime("", 1, 2);
                mCurrencyHelper.setCallBack(mCurrencyHelperSelectCallBack);
                mCurrencyHelper.showSelectDialog();
                break;

            default:
                break;
        }
    }
    /**
     * Forwards the chosen wheel index to setItemSelect; dismissing the dialog does nothing.
     */
    WheelViewHelper.SelectCallBack mCurrencyHelperSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String item,int index) {
            setItemSelect(index);

        }

        @Override
        public void dismissCallBack() {
        }
    };



    /**
     * 开始时间
     *
     * @param costItemTag
     */
    private void getStartSelectTime(String costItemTag, String startTime) {
        // Any dialog already open on this helper is closed first. The helper is then tagged with
        // the row and seeded with that row's current start time. The result comes back through
        // mTimeSelectCallBack, which is shared with the end-time dialog.
        mWheelStartTimeViewHelper.disSelectDialog();
        mWheelStartTimeViewHelper.setCostItemTag(costItemTag);
        mWheelStartTimeViewHelper.setTime(startTime, 3, 1);
        mWheelStartTimeViewHelper.setCostSelectCallBack(mTimeSelectCallBack);
        mWheelStartTimeViewHelper.showSelectDialog();
    }

    /**
     * 结束时间
     *
     * @param costItemTag
     */
    private void getEndSelectTime(String costItemTag, String endTime) {
        // Mirrors the start-time dialog; the tag decides which row and field the shared callback
        // updates.
        mWheelEndTimeViewHelper.disSelectDialog();
        mWheelEndTimeViewHelper.setCostItemTag(costItemTag);
        mWheelEndTimeViewHelper.setTime(endTime, 3, 1);
        mWheelEndTimeViewHelper.setCostSelectCallBack(mTimeSelectCallBack);
        mWheelEndTimeViewHelper.showSelectDialog();
    }

    /**
     * 时间回调来获取他们的值
     */
    CostSelectCallBack mTimeSelectCallBack = new CostSelectCallBack() {

        // The first argument is used as the layout tag. Wrapping the value in a
        // CostDetailEvenModel lets dialog results and EventBus events update rows through the same
        // initDataToControls call.
        @Override
        public void costCallBack(String type, String value,int index) {

            CostDetailEvenModel costDetailEvenModel = new CostDetailEvenModel();
            costDetailEvenModel.setLayoutTag(type);
            costDetailEvenModel.setLayoutValue(value);
            if (costDetailLayout != null) {
                costDetailLayout.initDataToControls(costDetailEvenModel);
            }
        }

        @Override
        public void callback(String item,int index) {

        }

        @Override
        public void dismissCallBack() {

        }

    };



    /**
     * 费用类型选择
     *
     * @param costItemTag
     * @param costType
     */
    private void getSelectType(String costItemTag, int costType) {
        // Builds options from mTypeList. With a positive costType, only the matching id is marked
        // selected. Otherwise the first entry is marked and its id is copied into costType, so
        // later entries compare against it. Example: costType 0 and ids 4, 6, 9 give 4 selected
        // and 6 and 9 unselected. A null or empty type list shows a toast instead of the dialog.
        if (mTypeList != null) {
            mSingleSelectData = new ArrayList<SingleSelectInfo>();
            for (int i = 0; i < mTypeList.size(); i++) {
                MyBusinessPhase myBusinessPhaseType = mTypeList.get(i);
                SingleSelectInfo singleSelectInfo;
                if (costType > 0) {
                    if (costType == myBusinessPhaseType.getId()) {
                        String typeString = myBusinessPhaseType.getName();
                        singleSelectInfo = new SingleSelectInfo(typeString, myBusinessPhaseType.getId(), true);
                        costType = myBusinessPhaseType.getId();
                    } else {
                        singleSelectInfo = new SingleSelectInfo(myBusinessPhaseType.getName(), myBusinessPhaseType.getId(), false);
                    }
                } else if (i == 0) {
                    costType = myBusinessPhaseType.getId();
                    singleSelectInfo = new SingleSelectInfo(myBusinessPhaseType.getName(), myBusinessPhaseType.getId(), true);

                } else {
                    costType = myBusinessPhaseType.getId();
                    String typeString = myBusinessPhaseType.getName();
                    singleSelectInfo = new SingleSelectInfo(typeString, myBusinessPhaseType.getId(), false);
                }

                mSingleSelectData.add(singleSelectInfo);
            }


            /**
             * 单选项控件显示
             */
            if (!CollectionUtils.isEmpty(mSingleSelectData))
            {
                mWheelTypeViewHelper.setCostItemTag(costItemTag);
                mWheelTypeViewHelper.setSingleSelectStrings(mSingleSelectData);
                mWheelTypeViewHelper.setTime("", 1, 2);
                mWheelTypeViewHelper.setCostSelectCallBack(mSingleSelectCallBack);
                mWheelTypeViewHelper.showSelectDialog();
            } else {
                ToastUtils.showShort(getResources().getString(R.string.get_cost_type_error_message));

            }
        } else {
            ToastUtils.showShort(getResources().getString(R.string.get_cost_type_error_message));
        }

    }


    /**
     * 费用类型 返回值
     */
    CostSelectCallBack mSingleSelectCallBack = new CostSelectCallBack() {

        // The index points into mSingleSelectData as built by the last getSelectType call.
        // Selection flags are matched by name, so two types with the same name would both be
        // flagged. The row gets a JSON value, e.g. index 2 with id 9 and name "X" gives
        // {"type_id":9,"type_name":"X"}.
        @Override
        public void costCallBack(String type, String value,int index) {
            int size = mSingleSelectData.size();
            int id = mSingleSelectData.get(index).getId();
            String name = mSingleSelectData.get(index).getName();
            for (int i = 0; i < size; i++) {
                if(StringUtils.isNotBlank(name) && name.equals(mSingleSelectData.get(i).getName())){
                    mSingleSelectData.get(i).setSelected(true);
                }else {
                    mSingleSelectData.get(i).setSelected(false);
                }
            }

            JSONObject object = new JSONObject();
            object.put("type_id",id);
            object.put("type_name",name);
            CostDetailEvenModel costDetailEvenModel = new CostDetailEvenModel();
            costDetailEvenModel.setLayoutTag(type);
            costDetailEvenModel.setLayoutValue(object.toJSONString());
            if (costDetailLayout != null) {
                costDetailLayout.initDataToControls(costDetailEvenModel);
            }
        }

        @Override
        public void callback(String item,int index) {

        }

        @Override
        public void dismissCallBack() {
        }


    };

    /**
     * Asks for the approval config of the type named by getTypeString. The entries then fill both
     * the approval row and the executor rows; a network error is ignored, leaving both untouched.
     */
    private void requestFlowConfig() {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("type", getTypeString());
        NetworkLayerApi.requestFlowConfig(paramsMap, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    CreateFlowConfig createFlowConfig = CreateFlowConfigHelper.configPartWithJson(response);
                    mFlowConfigEntry = createFlowConfig.getEntrys();
                    setFlowEntry(mFlowConfigEntry);
                    setExecutorLayout(mFlowConfigEntry);
                }

            }

        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //网络异常
            }
        });
    }

    /**
     * Flow type sent to the config request; subclasses can return a different type.
     */
    public String getTypeString() {
        return "afr";
    }

    /**
     * Same display as setMyFlowAudit but for a new claim: the current level is always 0 and the
     * audit list size is passed as dataSize.
     */
    private void setFlowEntry(final List<CreateFlowConfigEntry> mEntrysModel) {
        final FlowConfigHelper configHelper = new FlowConfigHelper(mEntrysModel, activity);
        mApprovalFlowLayout.setLeftTextViewText("流程图");
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            String flowNames = configHelper.getFlowImageNameStr();
            mApprovalFlowLayout.setRightTextViewText(flowNames);
            mApprovalFlowLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(CollectionUtils.isNotEmpty(mEntrysModel)){
                        List<MyFlowAudit> auditList = configHelper.getCustomerLeave();
                        if(auditList == null)return;
                        Intent intent = new Intent(activity, FlowImageActivity.class);
                        intent.putExtra("level", configHelper.getAllLevle());
                        intent.putExtra("currentlevel", 0);
                        intent.putExtra("dataSize", auditList.size());

                        IworkerApplication.getInstance().setFlowMyFlowAudit(auditList);
                        startActivity(intent);
                    }

                }
            });
        } else {
            mApprovalFlowLayout.setRightTextViewText("未配置");
        }
    }

    /**
     * For each level of audit type 11, adds a row tagged with its entry and puts a -1 placeholder
     * in mExecuterMap. The loop variable is EntrysModel, which CreateFlowConfigEntry must extend
     * for this to compile. The section is hidden when no such rows exist.
     */
    private void setExecutorLayout(final List<CreateFlowConfigEntry> mEntrysModel) {
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            for (EntrysModel entry : mEntrysModel) {
                if (entry == null) {
                    continue;
                }
                // 审核类型 11：需指定执行人
                if (entry.getAudit_type() == 11) {
                    if (mExecuterMap == null) {
                        mExecuterMap = new HashMap<Integer, Long>();
                    }
                    if (mHasSelecdName == null) {
                        mHasSelecdName = new HashMap<Long, String>();
                    }
                    // The -1 placeholder makes getExecuterArray block submission until someone is
                    // chosen for this level.
                    mExecuterMap.put(entry.getLevel(), -1L);
                    CustomerFlowLayout item = new CustomerFlowLayout(getBaseContext());
                    // The tag carries the entry so both the click handler and setEntryUserData can
                    // recover the level.
                    item.setTag(entry);
                    item.setLeftText(getString(R.string.act_di) + entry.getLevel() + getString(R.string.act_flow_audit));
                    item.setRightTextHint(getString(R.string.is_pleaseSelect));
                    item.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            EntrysModel entrysModelTag = null;
                            Object itemTag = v.getTag();
                            if (itemTag == null)
                                return;
                            if (itemTag instanceof EntrysModel) {
                                entrysModelTag = (EntrysModel) v.getTag();
                            }
                            if (entrysModelTag != null) {
                                executeToClick(entrysModelTag.getLevel(), entrysModelTag.getAudit_scope());
                            }

                        }
                    });
                    mAddExecuterLayout.addView(item);
                    mExecutorListView.add(item);
                }

            }
        }

        if (CollectionUtils.isEmpty(mExecutorListView)) {
            mExecuterLayout.setVisibility(View.GONE);
        } else {
            mExecuterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Remembers the level so the result can be applied to it, and limits the picker to the user
     * ids allowed by the level's audit scope in single-user mode. If a user is already stored for
     * the level (id > 0), that user and name are sent as preselected; the -1 placeholder sends
     * nothing.
     */
    private void executeToClick(int level, String audit_scope) {
        mEntryLevel = level;
        String user_id_can_view = EntrysModelHelper.getAuditScopeUserIds(audit_scope);
        Intent intent = new Intent(this,
                SelectDGOUserActivity.class);
        if (mExecuterMap != null) {
            long id = mExecuterMap.get(mEntryLevel);
            if (id > 0) {
                List<Long> select_ids = new ArrayList<>();
                select_ids.add(id);
                HashMap<Long, String> hasSelected = new HashMap<Long, String>();
                hasSelected.put(id, mHasSelecdName.get(id));
                intent.putExtra("has_select_id", (Serializable) select_ids);
                intent.putExtra("has_select_name", hasSelected);
            }
        }
        intent.putExtra("user_id_can_view", user_id_can_view);
        intent.putExtra("user_id_can_view_boolean", true);
        intent.putExtra("single_user", true);
        intent.putExtra("select_holder_layout", 0);
        startActivityForResult(intent, 10014);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker that sets none, changes nothing.
        if (data != null) {
            if (requestCode == 10014) {
                setEntryUserData(mEntryLevel, data);
            }
            if (requestCode == GET_ORG_CODE) {
                mOrgSelectId = data.getLongExtra("id", 0);
                mOrgSelectName = data.getStringExtra("name");
                // A missing type defaults to 1 and so to "dept"; every other value means
                // "base_store".
                mOrgSelectType = data.getIntExtra("type", 1) == 1 ? "dept" : "base_store";
                mDepartmentLayout.setRightTextViewText(mOrgSelectName);
            }
        }
    }

    /**
     * Updates the first executor row whose tagged level equals entryLevel. The tag may be a config
     * entry or an audit record, and either yields a level. The picker returns a list of ids and an
     * id-to-name map; in single-user mode the first id is stored for mEntryLevel, the same value
     * onActivityResult passes in.
     */
    public void setEntryUserData(long entryLevel, Intent data) {
        for (View view : mExecutorListView) {
            Object itemTag = view.getTag();
            long entryId = 0L;
            if (itemTag instanceof EntrysModel) {
                CreateFlowConfigEntry entry = (CreateFlowConfigEntry) itemTag;
                entryId = entry.getLevel();
            } else if (itemTag instanceof MyFlowAudit) {
                MyFlowAudit entry = (MyFlowAudit) itemTag;
                entryId = entry.getLevel();
            }
            if (entryId == entryLevel) {
                List<Long> ids = (List<Long>) data.getExtras().get("extra.param.obj.key");
                HashMap<Long, String> userNameList = (HashMap<Long, String>) data.getExtras()
                        .get("extra.param.obj1.key");
                ((CustomerFlowLayout) view).setRightText(StringUtils.getSelectUserFormations(userNameList));
                // Stores the user id from the picker; this overwrites the -1 placeholder, which is
                // what lets getExecuterArray accept this level.
                mExecuterMap.put(mEntryLevel, ids.get(0));
                mHasSelecdName.put(ids.get(0), userNameList.get(ids.get(0)));
                break;
            }
        }
    }

    /**
     * Builds one {level_no, user_id} object per executor level. Iteration follows the HashMap key
     * order. If any level still holds 0 or less, it shows a toast naming that level and returns
     * null. Example: {1: 88, 3: -1} gives a toast for level 3 and null. A null map gives an empty
     * array.
     */
    protected JSONArray getExecuterArray() {
        JSONArray jsonArray = new JSONArray();
        if (mExecuterMap != null) {
            JSONObject executer;
            Iterator<Integer> iterator = mExecuterMap.keySet().iterator();
            while (iterator.hasNext()) {
                executer = new JSONObject();
                int level = iterator.next();
                if (mExecuterMap.get(level) <= 0) {
                    ToastUtils.showShort("请指定第" + level + "级审核人");
                    return null;
                }
                executer.put("level_no", level);
                executer.put("user_id", mExecuterMap.get(level));
                jsonArray.add(executer);
            }
        }
        return jsonArray;
    }


    /**
     * The checks run in this order, and the first failure shows a toast and returns false. Every
     * executor level must be set and the summary must not be blank. At least one cost row is
     * required, each with a positive amount and type id and a start date not after its end date.
     * Required custom fields must not be blank.
     */
    public boolean checkParameter() {
        //执行人
        JSONArray executer_array = getExecuterArray();
        if(executer_array == null)return false;
        //摘要
        String abstractString = mAtEditText.getEditText();
        if (StringUtils.isBlank(abstractString)) {
            ToastUtils.showShort(getResources().getString(R.string.is_please_enter_content));
            return false;
        }

        //费用明细
        Map<Integer, CostDetailModel> map = costDetailLayout.getAllControlsData();
        if(map == null || map.size() == 0){
            ToastUtils.showShort(getResources().getString(R.string.please_add_expense_detail));
            return false;
        }else {
            for (Entry<Integer, CostDetailModel> item : map.entrySet()){
                CostDetailModel costDetailModel = item.getValue();

                if(costDetailModel.getCostMoney() <= 0){
                    ToastUtils.showShort(costDetailModel.getHintName() + " " + getString(R.string.is_editexpenseMoney));
                    return false;
                }else if(costDetailModel.getCostTypeId() <= 0){
                    ToastUtils.showShort(costDetailModel.getHintName() + " " + getString(R.string.is_select_cost_type));
                    return false;

                }
                String startTime = costDetailModel.getCostStartTime();
                String endTime = costDetailModel.getCostEndTime();
                // Both dates are parsed with the pattern setEntryValue writes, so equal dates pass
                // and only a start later than the end fails.
                long start =  DateUtils.format(startTime,"yyyy年M月d日");
                long end =  DateUtils.format(endTime,"yyyy年M月d日");
                if(start > end){
                    ToastUtils.showShort(costDetailModel.getHintName() + " " + getString(R.string.is_start_Later_than_end));
                    return false;
                }

                //自定义字段校验
                ExpenseItem itemModel;

                for (ContentRelativeLayout layout_ : createCustomFlowLayout.customerProjectItem) {

                    Object tag = layout_.getTag();
                    // Only layouts tagged with an ExpenseItem take part in the required-field
                    // check.
                    if (tag == null || !(tag instanceof ExpenseItem)) continue;
                    itemModel = (ExpenseItem) tag;
                    boolean blank = StringUtils.isBlank(layout_.getText());
                    if (itemModel.isRequired() && blank) {
                        ToastUtils.showShort(itemModel.getName() + "不能为空");
                        return false;
                    }
                }

            }

        }

        return true;
    }


    /**
     * 账单支出合计
     */
    public void handleAllMoney(double expendAllMoney) {

    }

    /**
     * The id and name are stored before anything else, so if the currency list has not arrived
     * yet, initSelectCurrency later preselects this currency. When the list is present and the id
     * is positive, the matching model is made current and the picker flags follow the id.
     */
    public void handleBillCurrent(int payCurrencyId,String currentName) {
        currencyId = payCurrencyId;
        currencyName = currentName;
        if(CollectionUtils.isNotEmpty(currencyList)){
            if(payCurrencyId > 0){
                for (CurrencyModel model : currencyList) {
                    if(model.getId() == payCurrencyId){
                        selectCurrencyModel = model;
                        changeCurrency();
                        costDetailLayout.setCurrencyModel(selectCurrencyModel);
                    }
                }
                for (SingleSelectInfo info : mCurrencySelectData) {
                    if(info.getId() == payCurrencyId){
                        info.setSelected(true);
                        currencyLayout.setRightTextViewText(currencyName);
                    }else {
                        info.setSelected(false);
                    }
                }
            }


        }
    }

}
