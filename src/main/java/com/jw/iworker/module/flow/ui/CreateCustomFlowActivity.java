/*
 * Creates a new custom workflow post from a server template, or edits an existing one, by building
 * one tappable row per template field plus flow-diagram and approver rows. initData picks the
 * mode, then getFlowModel builds rows whose tags are field ids. Taps go through mItemClick and
 * onClickDetail to pickers, wheel dialogs or editor screens; their results come back through
 * onActivityResult or the wheel callbacks and land in the row text and in mFieldPickIds. On
 * confirm, sendCustomeFlow validates with getFileModelData and getExecuterArray, then calls
 * getPostParameter, which has to run before the request because it sets mUrlString.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.EntrysModelHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.Helper.FlowsTemplateHelper;
import com.jw.iworker.db.Helper.PreferFlowTypeModelHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.File;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyFlowTemplate;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StoreSelectActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.SupplierListActivity;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.flow.ui.model.EntrysModel;
import com.jw.iworker.module.flow.ui.secondary.CustomMakeCardActivity;
import com.jw.iworker.module.flow.ui.secondary.FlowChooseTypeActivity;
import com.jw.iworker.module.flow.ui.widget.ProcessDescriptionLayout;
import com.jw.iworker.module.location.AttendBaseDataUtils;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.CustomerFlowLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateCustomFlowActivity extends CreateBaseActivity {
    /**
     * Request codes for picker results handled in onActivityResult. Each picker branch writes into
     * the row whose field id matches mFiledId, so the tapped field must be recorded before the
     * picker starts.
     */
    private static final int RQ_CODE_PROJECT = 101;
    private static final int RQ_CODE_CUSTOMER = 102;
    private static final int RQ_CODE_SELECT_USER = 10005;

    private static final int RQ_CODE_STORE = 103;
    private static final int RQ_CODE_SUPPLIER = 104;
    private static final int RQ_CODE_WORKFLOW = 10004;
    /**
     * Start and end instants in millis last sent to the day-count request in mTimeSelectCallBack.
     * A new count is requested only when one of them differs, so closing the wheel without a
     * change makes no request.
     */
    private long mLastStartTime;
    private long mLastEndTime;

    private static final int CHOOSE_DATE = 0x68;

    /**
     * 1单行输入框
     * 2数字
     * 3日期
     * 4项目
     * 5客户
     * 6单选
     * 7时间
     * 12填写卡片
     * 13门店
     * 14工作流
     * 15供应商
     * 16选人
     * 17选部门
     */
    public static final int TYPE_TEXT = 1;
    /**
     * Field types are compared against Integer.parseInt of the field's field_type string. A type
     * matching none of these constants still gets a row, but neither addCreateFlowMode nor
     * addEditFlowMode touches its right side, onClickDetail opens nothing for it, and
     * getFileModelData sends its row text.
     */
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_DATE = 3;
    public static final int TYPE_PROJECT = 4;
    public static final int TYPE_CUSTOMER = 5;
    public static final int TYPE_OPTIONS = 6;
    public static final int TYPE_TIME = 7;
    public static final int TYPE_CARD = 12;
    public static final int TYPE_STORE = 13;
    public static final int TYPE_WORK_FLOW = 14;
    public static final int TYPE_SUPPLIER = 15;
    public static final int TYPE_SELECT_USER = 16;
    public static final int TYPE_SELECT_ORG = 17;

    /**
     * Date-only display pattern used by date fields and, in whole-day mode, by time fields. Row
     * text is parsed back with the same pattern, so text written in one pattern has to be read
     * with it.
     */
    private static final String dateFormatWholeDayBase = "yyyy年M月d日";
    /**
     * Display pattern for time fields: the base pattern when mIsWholeDay is true, otherwise the
     * base plus hours and minutes. initData and the whole-day toggle reassign it, and
     * getFileModelData and mTimeSelectCallBack parse time rows with whatever value it holds at
     * that moment.
     */
    public String dateFormatWholeDay = dateFormatWholeDayBase + " " + "HH:mm";
    /**
     * 流程配置实体类型
     */
    public static final int EXECUTOR_BEGIN_TYPE = 11;

    /**
     * Field rows in build order. Each tag is the field id as a Long, which getTextFiledContent,
     * getFileLayoutById and getFileModelData cast back, so a row with any other tag type must not
     * go in here. getFlowModel clears it together with the container.
     */
    private List<View> mFlowListView = new ArrayList<>();
    /**
     * Approver rows. Their tags are EntrysModel objects in create mode and MyFlowAudit objects in
     * edit mode, and setEntryUserData tells the two apart with instanceof.
     */
    private List<View> mExecutorListView = new ArrayList<>();
    private AtEditText mAtEditText;
    private TextView textView;
    private boolean isEdit = false;
    /**
     * Field id of the row whose picker or editor was opened last; onActivityResult writes the
     * returned value into the row with this id. It is set only after the disabled check in
     * onClickDetail.
     */
    private long mFiledId = 0;
    /**
     * Id and level of the approver row tapped last, set by executeToClick. The id finds the row in
     * setEntryUserData, and the level is the mExecutorMap key the chosen user is stored under.
     */
    private long mEntrysId = 0;
    private int mEntryLevel = -1;
    private LogLinearLayout mAddModelayout;
    /**
     * Maps each approval level whose audit type is EXECUTOR_BEGIN_TYPE to the chosen user id. -1
     * marks a level not chosen yet, and getExecuterArray refuses to send while any level holds an
     * id of zero or less. Stays null when the flow has no such level.
     */
    private Map<Integer, Long> mExecutorMap;
    /**
     * Field id of the row tapped last, set in mItemClick before the disabled check. The wheel
     * callbacks and setItemSelect write into this row.
     */
    private long hasSelectId;
    /**
     * Send gate. getFileModelData resets it to true and clears it when a required value is
     * missing; sendCustomeFlow also clears it when an approver level has no user.
     */
    private boolean isCanSendFlow = true;
    private MaterialDialog mMaterialDialog;
    private String cf_name = "";
    /**
     * Request URL, filled by getPostParameter with either the edit address or the create address.
     */
    private String mUrlString = "";
    /**
     * Text of the option currently chosen in the option field. detailSelectItem marks the entry
     * with this name as selected, and setItemSelect replaces it.
     */
    private String mFiledOptionName;
    private List<SingleSelectInfo> mSingleSelectData;
    private MyBaseAll myBaseAll;
    /**
     * Flow being edited, taken from the application instance in initData; null in create mode.
     * getPostParameter reads its author, template id and template key.
     */
    private MyFlow mCustomerFlowDetailsInfo;
    /**
     * Template key from the edited flow or from the intent. The outing and overtime keys enable
     * the whole-day toggle, and checkIsOuttingFlow locks the user and org pickers for the outing
     * key.
     */
    private String templateKey;
    /**
     * 流程图数据模型
     */
    private List<EntrysModel> mEntrysModel = new ArrayList<>();
    /**
     * Audit entries of the edited flow, drawn by editFlowEntry and setEditExecutorLayout.
     */
    private List<MyFlowAudit> mEditEntrysModel;
    private LinearLayout mBottomLayout;
    /**
     * Field definitions in display order. mItemClick, getFileModelData and the draft restore look
     * fields up here by id.
     */
    private List<MyCustomFlowField> mModelField;
    /**
     * Wheel for date and option fields. For a date field, onClickDetail points it at
     * mTimeSelectCallBack; for an option field, it replaces it with a new helper.
     * mDataSelectCallBack therefore stays attached only until the first such tap.
     */
    private WheelViewHelper mWheelViewHelper;
    /**
     * Wheel for time fields, wired to mTimeSelectCallBack, whose dismiss step updates the day
     * count.
     */
    private WheelViewHelper mTimeWheelViewHelper;
    /**
     * Template id in create mode, used for the template request, for drafts and as flow_id. In
     * edit mode it is replaced by the flow's own id and sent as post_id.
     */
    private long flowId;

    /**
     * 是否需要显示全天选项（外出、加班流程）
     */
    private boolean isNeedWholeDaySelect = false;
    /**
     * 该流程当前全天时间设置是否开启
     * true 全天 默认只需要选择日期  false 动态时间 默认需要选择时间和日期
     * <p>
     * 全天模式下控制用户是否选择具体的时分
     */
    private boolean mIsWholeDay = false;
    /**
     * 全天 选择时间 layout
     */
    private ArrayList<CustomerFlowLayout> needWholeDaySelectTimeView = new ArrayList<>();

    /**
     * Last user, project, customer, store and supplier ids picked. The per-field ids that
     * getFileModelData actually sends come from mFieldPickIds, which each picker updates alongside
     * these.
     */
    private long mSelectUserId;
    private String mSelectUserName;
    private long mProjectId;
    private long mCustomerId;
    private long mStoreId;
    private long mSupplierId;
    /**
     * Maps a picker field id to the id picked for that field.
     */
    private HashMap<Long, Long> mFieldPickIds = new HashMap<>();
    /**
     * Approver user id to name, kept so executeToClick can hand the current choice to the user
     * picker as already selected.
     */
    private HashMap<Long, String> mHasSelectName;
    /**
     * JSON array text from the RELATION_WORKFLOW_CREATE extra; getPostParameter turns its first
     * element into source_workflow.
     */
    private String mCreateFlowString;
    /**
     * JSON text of the linked workflows for the workflow field. It is loaded from the edited field
     * or returned by FlowChooseTypeActivity, and sent as that field's value.
     */
    private String mFlowString;

    /**
     * Rows found by title in setFoleModel: the day-count row plus the start and end time rows that
     * mTimeSelectCallBack compares.
     */
    private CustomerFlowLayout showTimeDayLayout;
    private CustomerFlowLayout showStartDayLayout;
    private CustomerFlowLayout showEndDayLayout;
    /**
     * Id of a restored draft, 0 otherwise. It is passed to DraftHelper when staging and used to
     * delete the draft after a successful send.
     */
    private long draftId;
    /**
     * JSON array of {id, value} objects built by getFileModelData; initDraftData saves it as the
     * draft body.
     */
    private String draftValues;
    /**
     * Organization picked for the org field, and its name.
     */
    private long mOrgSelectId;
    private String mOrgSelectName;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // Right title text. Tapping it disables it before sendCustomeFlow runs, so repeat taps are
        // ignored while a send is under way. Each return path of sendCustomeFlow and of its
        // listeners enables it again.
        textView = (TextView) findViewById(R.id.right_text_tv);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setEnabled(false);
                sendCustomeFlow();
            }
        });
        mAtEditText = (AtEditText) findViewById(R.id.header_content_layout);
        mAtEditText.setFragmentActivity(this);
        mAtEditText.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
        mAddModelayout = (LogLinearLayout) findViewById(R.id.create_custom_view);
        mBottomLayout = (LinearLayout) findViewById(R.id.custom_flow_layout);
        // Both wheel helpers attach to the same bottom layout. The time helper feeds
        // mTimeSelectCallBack, and the other starts out with mDataSelectCallBack.
        mTimeWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
        mTimeWheelViewHelper.setCallBack(mTimeSelectCallBack);
        mWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
        mWheelViewHelper.setCallBack(mDataSelectCallBack);
    }

    @Override
    protected void initData() {
        // Keeps the first MyBaseAll record when the table holds any; the count check avoids
        // indexing an empty result.
        if (DbHandler.RealmDataCount(MyBaseAll.class) > 0)
            myBaseAll = DbHandler.findAll(MyBaseAll.class).get(0);
        Intent intent = getIntent();
        if (null != intent && null != intent.getExtras()) {
            // Shared content arrives as a map in the param extra. Share type 1 adds its list as
            // pictures and 2 adds it as files; other values, or a list that is missing or not an
            // ArrayList, are ignored.
            if (intent.hasExtra("param")) {
                Map<String, Object> object = (Map<String, Object>) intent
                        .getSerializableExtra("param");
                if (null != object) {
                    Object object1 = object.get(FileShareActivity.SHARE_TYPE);
                    Object object2 = object.get(FileShareActivity.FILE_LIST);
                    if (null != object1 && (object1 instanceof Integer)) {

                        if (((Integer) object1).intValue() == 1) {
                            //图片
                            if (null != object2 && (object2 instanceof ArrayList<?>)) {
                                ArrayList list = (ArrayList) object2;
                                mLoadFileAndImageView.addPictureItemts(list);
                            }

                        } else if (((Integer) object1).intValue() == 2) {
                            //文件
                            if (null != object2 && (object2 instanceof ArrayList<?>)) {
                                ArrayList list = (ArrayList) object2;
                                mLoadFileAndImageView.addFileItemts(list);
                            }
                        }
                    }
                }

            }
            // Read before the mode check. In edit mode the flow's own id replaces it once the flow
            // is found.
            flowId = intent.getExtras().getLong("id");
            // Without the new extra, the screen edits an existing flow handed over through the
            // application instance. Clearing it right away means a later reader gets null. If
            // nothing was handed over, no rows are built at all.
            if (!intent.hasExtra("new")) {
                mCustomerFlowDetailsInfo = IworkerApplication.getInstance()
                        .getMyFlow();
                IworkerApplication.getInstance().setMyFlow(null);
                if (mCustomerFlowDetailsInfo != null) {
                    // The assignment inside the condition also stores the template key. Outing and
                    // overtime templates get the whole-day toggle.
                    isNeedWholeDaySelect = "wf_template_key_outting".equals(templateKey = mCustomerFlowDetailsInfo.getWf_template_key())
                            || "wf_template_key_work_overtime".equals(templateKey);
                    // Restores the stored whole-day flag and its display pattern before
                    // getFlowModel runs, because addEditFlowMode formats time rows with
                    // dateFormatWholeDay.
                    dateFormatWholeDay = (mIsWholeDay = mCustomerFlowDetailsInfo.is_whole()) ? dateFormatWholeDayBase : dateFormatWholeDayBase + " " + "HH:mm";

                    isEdit = true;
                    cf_name = mCustomerFlowDetailsInfo.getWf_name();
                    if (null == cf_name) {
                        cf_name = "";
                    }
                    setText(cf_name);
                    mLoadFileAndImageView.addFiles(mCustomerFlowDetailsInfo.getFiles());
                    mLoadFileAndImageView.addPictures(mCustomerFlowDetailsInfo.getPictures());
                    mEditEntrysModel = mCustomerFlowDetailsInfo.getAudit_entrys();
                    mModelField = mCustomerFlowDetailsInfo.getFields();
                    mAtEditText.setEditText(mCustomerFlowDetailsInfo.getText());
                    flowId = mCustomerFlowDetailsInfo.getId();
                    // Builds the rows from the stored field values. isEdit is already true, so the
                    // edit fill and the edit approver rows are used.
                    getFlowModel(mModelField);
                }
            } else {
                if (intent.hasExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE)) {
                    mCreateFlowString = intent.getStringExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE);
                }
                // Create mode: the whole-day toggle depends on the template key from the intent,
                // and mIsWholeDay starts out false.
                templateKey = intent.getStringExtra("wf_template_key");
                //设置判断是否是全天
                isNeedWholeDaySelect = "wf_template_key_outting".equals(templateKey)
                        || "wf_template_key_work_overtime".equals(templateKey);

                isEdit = false;
                //是否需要设置 缓存
                if (getIntent().getBooleanExtra(NEED_DRAFT_TAG, false)) {
                    // When drafts are enabled, the staging button saves the current values as a
                    // draft and closes the screen, and judgeCache offers an existing draft for
                    // this template.
                    setRightStaging(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initDraftData();
                            finish();
                        }
                    });
                    judgeCache();
                }
                // Fetches the template by its id. Rows are built only when the response parses
                // into a template.
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("template_id", flowId);
                parameters.put("client_version",
                        AppUtils.getVersionName(getApplicationContext()));
                NetworkLayerApi.requestCustomFlowModel(parameters,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject object) {
                                if (null != object) {
                                    MyFlowTemplate flowTemplate = FlowsTemplateHelper
                                            .sendFlowsTemplateWithDictionary(object);
                                    if (null != flowTemplate) {
                                        DbHandler.add(flowTemplate);
                                        // Entries are parsed before getFlowModel runs, because
                                        // setFlowEntry and setExecutorLayout draw from
                                        // mEntrysModel. Null JSON objects are skipped.
                                        JSONArray jsonArray = JSONArray
                                                .parseArray(flowTemplate.getEntrys());
                                        if (null != jsonArray && jsonArray.size() > 0) {
                                            for (int i = 0; i < jsonArray.size(); ++i) {
                                                JSONObject jsonObject = jsonArray
                                                        .getJSONObject(i);
                                                if (null != jsonObject) {
                                                    EntrysModel entrysModel = EntrysModelHelper
                                                            .entrysPastWithJson(jsonObject);
                                                    mEntrysModel.add(entrysModel);
                                                }

                                            }
                                        }

                                        // This order fixes the layout: the title first, then the
                                        // field rows, the whole-day toggle and the flow-diagram
                                        // row, and finally the template attachment row and the
                                        // remark row at the bottom of the container.
                                        setBaseModle(flowTemplate);
                                        mModelField = flowTemplate.getFields();
                                        getFlowModel(mModelField);
                                        setFormModel(flowTemplate);
                                        setRemark(flowTemplate);
                                        PreferFlowTypeModelHelper.preferFlowTypeIncreasing(flowId, flowTemplate.getWf_name(), templateKey);
                                    }

                                }

                            }
                        }, new Response.ErrorListener() {

                            // A failed template request leaves the form empty, so the error is
                            // shown and sending is turned off.
                            @Override
                            public void onErrorResponse(VolleyError paramVolleyError) {
                                ToastUtils.showNetErrorToast();
                                textView.setEnabled(false);
                            }
                        });
            }
        }
    }

    /**
     * The template name becomes both the title and cf_name, which the progress dialog text also
     * uses.
     */
    private void setBaseModle(MyFlowTemplate flowTemplate) {
        if (null != flowTemplate) {
            cf_name = flowTemplate.getWf_name();
            setText(cf_name);
        }
    }

    /**
     * 初始化表单信息时走的逻辑
     */
    private void getFlowModel(List<MyCustomFlowField> mModelField) {
        // When there are fields, the container and the row list are rebuilt from scratch: one row
        // per non-null field, then the whole-day toggle. The flow-diagram and approver rows are
        // added even when there are no fields, from the edit audits or the template entries
        // depending on isEdit.
        if (CollectionUtils.isNotEmpty(mModelField)) {
            mFlowListView.clear();
            mAddModelayout.removeAllViews();

            for (int i = 0, length = mModelField.size(); i < length; i++) {
                if (null != mModelField.get(i)) {
                    setFoleModel(mModelField.get(i));
                }
            }
            /**
             * 全天逻辑验证 添加全天选项
             */
            if (isNeedWholeDaySelect) {
                addWholeDayView();
            }
        }
        if (isEdit) {
            editFlowEntry(mEditEntrysModel);
            setEditExecutorLayout();
        } else {
            setFlowEntry(mEntrysModel);
            setExecutorLayout();
        }

    }

    /**
     * 获取全天选择框视图，并在其中填入相关行为逻辑
     */
    private void addWholeDayView() {
        // Turning whole-day on reparses each start and end row with the date-only pattern and
        // rewrites it without the time. Turning it off resets both rows to the current time. No
        // day count is requested here; that happens when a time wheel on the start or end row
        // closes.
        final CustomerFlowLayout relativeLayout = new CustomerFlowLayout(activity);
        relativeLayout.setLeftText("全天");
        relativeLayout.setRightImageView(mIsWholeDay ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsWholeDay = !mIsWholeDay;
                relativeLayout.setRightImageView(mIsWholeDay ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
                dateFormatWholeDay = mIsWholeDay ? dateFormatWholeDayBase : dateFormatWholeDayBase + " " + "HH:mm";
                if (CollectionUtils.isNotEmpty(needWholeDaySelectTimeView)) {
                    for (CustomerFlowLayout layout : needWholeDaySelectTimeView) {
                        String dateString = layout.getRightText();
                        layout.setRightText(mIsWholeDay ?
                                DateUtils.format(DateUtils.getLongForDateString(dateString, dateFormatWholeDayBase), dateFormatWholeDay) :
                                DateUtils.format(System.currentTimeMillis(), dateFormatWholeDay));
                    }
                }
            }
        });
        mAddModelayout.addView(relativeLayout);
    }


    /**
     * 设置流程图显示
     * 1 如果没有流程图数据，则展示未配置
     * 2 如果有流程图，则展示流程图文字信息
     */
    private void setFlowEntry(List<EntrysModel> mEntrysModel) {
        final CustomerFlowLayout relativeLayout = new CustomerFlowLayout(getBaseContext());
        relativeLayout.setLeftText("流程图");
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            // The right text is the comma-joined summary from getFlowImageNameStr. A tap converts
            // the entries with getCustomerLeave, hands them over through the application instance,
            // and opens FlowImageActivity with the highest level, level 0 as the current one, and
            // the audit count.
            relativeLayout.setRightText(getFlowImageNameStr(mEntrysModel));
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CollectionUtils.isNotEmpty(mEntrysModel)) {
                        List<MyFlowAudit> myFlowAudits = getCustomerLeave(mEntrysModel);
                        if (null != myFlowAudits) {
                            Intent intent = new Intent(CreateCustomFlowActivity.this,
                                    FlowImageActivity.class);
                            intent.putExtra("level", getAllLevle(mEntrysModel));
                            intent.putExtra("currentlevel", 0);
                            intent.putExtra("dataSize", myFlowAudits.size());
                            IworkerApplication.getInstance().setFlowMyFlowAudit(myFlowAudits);
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            relativeLayout.setRightText("未配置");
        }
        mAddModelayout.addView(relativeLayout);
    }


    /**
     * 设置对应的流程配置项及点击的逻辑
     */
    private void setExecutorLayout() {
        // Only entries of audit type EXECUTOR_BEGIN_TYPE get a row, tagged with the entry and
        // labelled with its level. Each one registers its level in mExecutorMap as -1, so sending
        // stays blocked until a user is chosen. Two such entries with the same level share one
        // key. Example: levels 1 and 3 give two rows and the map {1: -1, 3: -1}.
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            for (EntrysModel model : mEntrysModel) {
                if (null != model) {
                    if (model.getAudit_type() == EXECUTOR_BEGIN_TYPE) {
                        if (null == mExecutorMap) {
                            mExecutorMap = new HashMap<>();
                        }
                        if (null == mHasSelectName) {
                            mHasSelectName = new HashMap<>();
                        }
                        mExecutorMap.put(model.getLevel(), (long) -1);
                        CustomerFlowLayout relativeLayout = new CustomerFlowLayout(getBaseContext());
                        relativeLayout.setTag(model);
                        relativeLayout.setLeftText(
                                getString(R.string.act_di) + model.getLevel() + getString(R.string.act_flow_audit));

                        relativeLayout.setRightTextHint(getString(R.string.is_pleaseSelect));
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EntrysModel model = (EntrysModel) v.getTag();
                                if (null != model) {
                                    executeToClick(model.getId(), model.getLevel(), model.getAudit_scope());
                                }
                            }
                        });

                        mAddExecuterLayout.addView(relativeLayout);
                        mExecutorListView.add(relativeLayout);
                    }
                }
            }
        }

        // The approver section, declared in the base class, is hidden when the row list is empty.
        if (CollectionUtils.isEmpty(mExecutorListView)) {
            mExecuterLayout.setVisibility(View.GONE);
        } else {
            mExecuterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 编辑下的设置流程图里的配置列表
     */
    private void setEditExecutorLayout() {
        // Works like setExecutorLayout but for an edited flow. A level whose audit already has a
        // user with a positive id starts with that user in mExecutorMap and mHasSelectName, and
        // the name is shown through setRightTextHint.
        if (CollectionUtils.isNotEmpty(mEditEntrysModel)) {
            for (MyFlowAudit audit : mEditEntrysModel) {
                if (null != audit) {
                    if (audit.getAudit_type() == EXECUTOR_BEGIN_TYPE) {
                        if (null == mExecutorMap) {
                            mExecutorMap = new HashMap<>();
                        }
                        if (null == mHasSelectName) {
                            mHasSelectName = new HashMap<>();
                        }

                        mExecutorMap.put(audit.getLevel(), (long) -1);
                        CustomerFlowLayout relativeLayout = new CustomerFlowLayout(getBaseContext());
                        relativeLayout.setTag(audit);
                        relativeLayout.setLeftText(
                                getString(R.string.act_di) + audit.getLevel() + getString(R.string.act_flow_audit));
                        MyUser user = audit.getUser();
                        if (null != user && user.getId() > 0) {
                            relativeLayout.setRightTextHint(user.getName());
                            mExecutorMap.put(audit.getLevel(), user.getId());
                            mHasSelectName.put(user.getId(), user.getName());
                        } else {
                            relativeLayout.setRightTextHint(getString(R.string.is_pleaseSelect));
                        }
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyFlowAudit flowAudit = (MyFlowAudit) v.getTag();
                                if (null != flowAudit) {
                                    executeToClick(flowAudit.getId(), flowAudit.getLevel(), flowAudit.getAudit_scope());
                                }
                            }
                        });

                        mAddExecuterLayout.addView(relativeLayout);

                        mExecutorListView.add(relativeLayout);

                    }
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
     * Records the tapped entry so that the 10014 result reaches setEntryUserData. It then opens a
     * single-user picker limited to the ids EntrysModelHelper.getAuditScopeUserIds derives from
     * the audit scope. A level that already has a positive user id passes that user, with the
     * cached name, as the current selection.
     */
    private void executeToClick(long id, int level, String audit_scope) {
        mEntrysId = id;
        mEntryLevel = level;
        String string = EntrysModelHelper.getAuditScopeUserIds(audit_scope);
        Intent intent = new Intent(CreateCustomFlowActivity.this,
                SelectDGOUserActivity.class);
        if (null != mExecutorMap) {
            long userId = mExecutorMap.get(mEntryLevel);
            if (userId > 0) {
                List<Long> longs = new ArrayList<>();
                longs.add(userId);
                HashMap<Long, String> hashMap = new HashMap<>();
                hashMap.put(userId, mHasSelectName.get(userId));
                intent.putExtra("has_select_id",
                        (Serializable) longs);
                intent.putExtra("has_select_name", hashMap);
            }
        }
        intent.putExtra("user_id_can_view", string);
        intent.putExtra("user_id_can_view_boolean", true);
        intent.putExtra("single_user", true);
        intent.putExtra("select_holder_layout", 0);
        startActivityForResult(intent, 10014);
    }


    private void setFoleModel(MyCustomFlowField mModel) {
        if (null != mModel) {
            // Each row is tagged with the field id and shares the mItemClick listener; a required
            // flag of 1 shows the red marker. Integer.parseInt throws when the field type or the
            // required flag is not a number.
            CustomerFlowLayout relativeLayout = new CustomerFlowLayout(getBaseContext());
            int type = Integer.parseInt(mModel.getField_type());
            relativeLayout.setTag(mModel.getId());
            relativeLayout.setOnClickListener(mItemClick);
            relativeLayout.setLeftText(mModel.getField_name());
            if (Integer.parseInt(mModel.getIs_required()) == 1) {

                relativeLayout.setLeftRedTvVisible(true);
            }
            // Edit mode fills the row from the stored value; create mode fills it from defaults.
            if (isEdit) {
                addEditFlowMode(mModel, relativeLayout, type);
            } else {
                addCreateFlowMode(mModel, relativeLayout, type);
            }

            mFlowListView.add(relativeLayout);

            mAddModelayout.addView(relativeLayout);

            /**
             * 在创建视图的过程中 记录相关的视图 时间视图类型
             */


            String leftTitleString = mModel.getField_name();
            // Remembers the start, end and day-count rows by title for mTimeSelectCallBack. The
            // two fixed titles mark start and end, and any title listed in
            // R.array.customFlowTimeField marks the day-count row. When titles repeat, the row
            // built last wins.
            ArrayList<String> customFlowTimes = new ArrayList(Arrays.asList(StringUtils.getStrings(R.array.customFlowTimeField)));
            if ("起始时间".equals(leftTitleString)) {
                showStartDayLayout = relativeLayout;
            } else if ("终止时间".equals(leftTitleString)) {
                showEndDayLayout = relativeLayout;
            } else if (customFlowTimes.contains(leftTitleString)) {
                showTimeDayLayout = relativeLayout;
            }
        }
    }


    private void addEditFlowMode(MyCustomFlowField model, CustomerFlowLayout relativeLayout, int type) {
        // Fills one row from a stored value. The draft restore in onActivityResult also reuses it
        // after replacing the field value. Picker types record the stored id in mFieldPickIds, so
        // a field left untouched still sends that id.
        if (type == TYPE_TEXT) {
            if (!StringUtils.isBlank(model.getField_value())) {
                relativeLayout.setRightText(model.getField_value());
            }
        } else if (type == TYPE_NUMBER) {
            if (StringUtils.isBlank(model.getField_value())) {
                relativeLayout.setRightTextHint("0.00");
            } else {
                relativeLayout.setRightText(model.getField_value());
            }
        } else if (type == TYPE_DATE) {
            if (StringUtils.isNotBlank(model.getField_value())) {
                // Stored dates are yyyy-MM-dd and are shown with the date-only pattern; a blank
                // value shows today.
                relativeLayout.setRightText(DateUtils.format(DateUtils.getLongForDateString(model.getField_value(), "yyyy-MM-dd"), dateFormatWholeDayBase));
            } else {
                relativeLayout.setRightText(DateUtils.format(System.currentTimeMillis(), dateFormatWholeDayBase));
            }
        } else if (type == TYPE_TIME) {
            // Stored times are parsed with the date-only or the date-and-time pattern depending on
            // mIsWholeDay, then shown with dateFormatWholeDay; a blank value shows the current
            // time.
            if (StringUtils.isNotBlank(model.getField_value())) {
                //先转long 根据时间格式再转模板
                relativeLayout.setRightText(DateUtils.format(DateUtils.getLongForDateString(
                        model.getField_value(), mIsWholeDay ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"), dateFormatWholeDay));
            } else {
                relativeLayout.setRightText(DateUtils.format(System.currentTimeMillis(), dateFormatWholeDay));
            }
            /**
             * 全天选择展示逻辑
             */
            if (isNeedWholeDaySelect) {
                // Start and end time rows of outing and overtime flows are kept so the whole-day
                // toggle can rewrite them.
                String titleText = relativeLayout.getLeftText();
                if ("起始时间".equals(titleText) ||
                        "终止时间".equals(titleText)) {
                    needWholeDaySelectTimeView.add(relativeLayout);
                }
            }

        } else if (type == TYPE_CUSTOMER) {
            // Only a missing customer shows the hint. A customer with id 0 leaves the row empty
            // with no hint and records no id; the project branch below follows the same rule.
            if (null != model.getCustomer()) {
                if (model.getCustomer().getId() != 0) {
                    mCustomerId = model.getCustomer().getId();
                    mFieldPickIds.put(model.getId(), mCustomerId);
                    relativeLayout.setRightText(model.getCustomer().getCustomer_name());
                }

            } else {
                relativeLayout.setRightTextHint(
                        getResources().getString(R.string.is_taskNoConnectCustomer));
            }

        } else if (type == TYPE_PROJECT) {
            if (null != model.getProject()) {
                if (model.getProject().getId() != 0) {
                    mProjectId = model.getProject().getId();
                    mFieldPickIds.put(model.getId(), mProjectId);
                    relativeLayout.setRightText(model.getProject().getProject_name());
                }

            } else {
                relativeLayout.setRightTextHint(
                        getResources().getString(R.string.is_taskNoConnectCustomer));
            }

        } else if (type == TYPE_STORE) {
            String store = model.getStore();
            if (StringUtils.isNotBlank(store)) {
                // The store is kept as JSON text and parsed into ErpUserInfoStoresModel; only a
                // nonzero id is recorded and shown.
                ErpUserInfoStoresModel storesModel = JSONObject.parseObject(store, ErpUserInfoStoresModel.class);
                if (storesModel.getId() != 0) {
                    mStoreId = storesModel.getId();
                    mFieldPickIds.put(model.getId(), mStoreId);
                    relativeLayout.setRightText(storesModel.getName());
                }

            } else {
                relativeLayout.setRightTextHint(
                        getResources().getString(R.string.is_taskNoConnectCustomer));
            }

        } else if (type == TYPE_SUPPLIER) {
            String supplier = model.getSupplier();
            // The hint is set first and is then covered by the supplier name when the JSON has a
            // non-empty header object, from which the id and name are read.
            relativeLayout.setRightTextHint(
                    getResources().getString(R.string.is_taskNoConnectCustomer));
            if (StringUtils.isNotBlank(supplier)) {
                JSONObject supplierJson = JSONObject.parseObject(supplier);

                if (CollectionUtils.isNotEmpty(supplierJson)) {
                    JSONObject jsonObject = supplierJson.getJSONObject("header");
                    if (CollectionUtils.isNotEmpty(jsonObject)) {
                        mSupplierId = jsonObject.getLongValue("id");
                        mFieldPickIds.put(model.getId(), mSupplierId);
                        relativeLayout.setRightText(jsonObject.getString("name"));
                    }
                }
            }

        } else if (type == TYPE_WORK_FLOW) {
            mFlowString = model.getFlow();
            if (StringUtils.isNotBlank(mFlowString)) {
                // The row shows the num value of the first array element. Example: the text
                // [{"num":3}] shows 3.
                JSONArray array = JSONArray.parseArray(mFlowString);
                int countValue = ((JSONObject) array.get(0)).getIntValue("num");
                relativeLayout.setRightText(countValue + "");
            } else {
                relativeLayout.setRightTextHint(
                        getResources().getString(R.string.is_taskNoConnectCustomer));
            }

        } else if (type == TYPE_OPTIONS) {
            // The stored choice is shown only when the field has an option list. It also seeds
            // mFiledOptionName, so the option wheel opens on it.
            if (StringUtils.isNotBlank(model.getOption_value())) {
                mFiledOptionName = model.getField_value();
                relativeLayout.setRightText(model.getField_value());
            } else {
                relativeLayout.setRightTextHint(
                        getResources().getString(R.string.is_pleaseSelect));
            }

        } else if (type == TYPE_CARD) {
            if (StringUtils.isBlank(model.getField_value())) {
                relativeLayout.setRightTextHint(getString(R.string.is_string_none));
            } else {
                relativeLayout.setRightText(model.getField_value());
            }

        } else if (type == TYPE_SELECT_USER) {
            // A stored user with a nonzero id is shown by full name; otherwise the logged-in user
            // is filled in. Either id goes into mFieldPickIds. The arrow is hidden for outing
            // flows and for fields with if_disable_click 1, the same cases in which onClickDetail
            // ignores the tap.
            MyUser user = model.getUser_picker();
            if (null != user && user.getId() != 0) {
                mSelectUserId = user.getId();
                String userName = user.getFullname();
                relativeLayout.setRightText(userName == null ? "" : userName);

            } else {
                mSelectUserId = GlobalVariableUtils.getUserId();
                relativeLayout.setRightText(GlobalVariableUtils.getUserName());
            }
            mFieldPickIds.put(model.getId(), mSelectUserId);
            if (checkIsOuttingFlow() || model.getIf_disable_click() == 1) {
                relativeLayout.setArrowViewVisibility(false);
            }
        } else if (type == TYPE_SELECT_ORG) {
            // A stored organization is used first, then the logged-in user's organization if it
            // has a name. With neither, the row shows a hint and no id is recorded, so getPickedId
            // returns 0.
            MyOrganization userView = model.getOrg_picker();
            if (null != userView && userView.getId() != 0) {
                mOrgSelectId = userView.getId();
                mFieldPickIds.put(model.getId(), mOrgSelectId);
                String name = userView.getName();
                relativeLayout.setRightText(name == null ? "" : name);
            } else {
                MyOrganization organization = GlobalVariableUtils.getLoginUserOrgInfo();
                if (null != organization && !TextUtils.isEmpty(organization.getName())) {
                    mOrgSelectId = organization.getId();
                    mFieldPickIds.put(model.getId(), mOrgSelectId);
                    mOrgSelectName = organization.getName();
                    relativeLayout.setRightText(mOrgSelectName);
                } else {
                    relativeLayout.setRightTextHint(
                            getResources().getString(R.string.is_taskNoConnectCustomer));
                }
            }
            if (checkIsOuttingFlow() || model.getIf_disable_click() == 1) {
                relativeLayout.setArrowViewVisibility(false);
            }
        }
    }

    private void addCreateFlowMode(MyCustomFlowField model, CustomerFlowLayout relativeLayout, int type) {
        // Defaults for a new flow: date and time rows start at now, picker rows show a hint, text
        // rows stay empty, and the user and org fields start with the logged-in user and that
        // user's organization.
        if (type == TYPE_NUMBER) {
            relativeLayout.setRightTextHint("0.00");

        } else if (type == TYPE_DATE) {
            relativeLayout.setRightText(DateUtils.format(System.currentTimeMillis(), dateFormatWholeDayBase));

        } else if (type == TYPE_TIME) {
            relativeLayout.setRightText(DateUtils.format(System.currentTimeMillis(), dateFormatWholeDay));
            /**
             * 全天选择展示逻辑
             */
            if (isNeedWholeDaySelect) {
                String titleText = relativeLayout.getLeftText();
                if ("起始时间".equals(titleText) ||
                        "终止时间".equals(titleText)) {
                    needWholeDaySelectTimeView.add(relativeLayout);
                }
            }
        } else if (type == TYPE_CUSTOMER) {
            relativeLayout.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));

        } else if (type == TYPE_PROJECT) {
            relativeLayout.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));

        } else if (type == TYPE_STORE) {
            relativeLayout.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));
        } else if (type == TYPE_SUPPLIER) {
            relativeLayout.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));

        } else if (type == TYPE_WORK_FLOW) {
            relativeLayout.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));

        } else if (type == TYPE_OPTIONS) {
            relativeLayout.setRightTextHint(
                    getResources().getString(R.string.is_pleaseSelect));

        } else if (type == TYPE_SELECT_USER) {

            mSelectUserId = GlobalVariableUtils.getUserId();
            mFieldPickIds.put(model.getId(), mSelectUserId);
            relativeLayout.setRightText(GlobalVariableUtils.getUserName());
            if (checkIsOuttingFlow() || model.getIf_disable_click() == 1) {
                relativeLayout.setArrowViewVisibility(false);
            }
        } else if (type == TYPE_SELECT_ORG) {
            MyOrganization organization = GlobalVariableUtils.getLoginUserOrgInfo();
            if (null != organization && !TextUtils.isEmpty(organization.getName())) {
                mOrgSelectId = organization.getId();
                mFieldPickIds.put(model.getId(), mOrgSelectId);
                mOrgSelectName = organization.getName();
                relativeLayout.setRightText(mOrgSelectName);
            } else {
                relativeLayout.setRightTextHint(
                        getResources().getString(R.string.is_taskNoConnectCustomer));
            }
            if (checkIsOuttingFlow() || model.getIf_disable_click() == 1) {
                relativeLayout.setArrowViewVisibility(false);
            }
        }
    }

    View.OnClickListener mItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // The tag is the field id set in setFoleModel. It is stored in hasSelectId for the
            // wheel callbacks, the post text keyboard is closed, and the matching field definition
            // is passed to onClickDetail.
            long id = ((Long) arg0.getTag()).longValue();
            hasSelectId = id;
            KeyBoardUtils.closeNewKeybord(mAtEditText, getBaseContext());
            for (int i = 0, length = mModelField.size(); i < length; i++) {
                MyCustomFlowField model = mModelField.get(i);
                if (null != model) {
                    if (model.getId() == id) {
                        onClickDetail(model);
                    }
                }

            }
        }
    };

    private void onClickDetail(MyCustomFlowField model) {
        // A disabled field opens nothing and leaves mFiledId unchanged.
        if (model.getIf_disable_click() == 1) {
            return;
        }
        mFiledId = model.getId();
        int type = Integer.parseInt(model.getField_type());
        long modelId = model.getId();
        if (type == TYPE_TEXT) {
            // Text fields open EditInformationActivity with the title, the current text and the
            // field length as the input limit. The 193 result falls through to setResultData in
            // onActivityResult.
            String z = getTextFiledContent(modelId);
            String title = model.getField_name();
            Intent intent = new Intent();
            intent.putExtra("title", title);
            if (StringUtils.isNotBlank(z)) {
                intent.putExtra("value", z);
            }
            intent.putExtra("input_text_length", Integer.valueOf(model.getField_length()));

            intent.setClass(CreateCustomFlowActivity.this, EditInformationActivity.class);
            startActivityForResult(intent, 193);
        }

        // This starts a second if chain. Field types are exclusive, so a text field handled above
        // matches nothing here.
        if (type == TYPE_NUMBER) {
            String z = getTextFiledContent(modelId);
            String title = model.getField_name();
            Intent intent = new Intent();
            // Number fields open EditMoneyNumberActivity with the current text, or 0.00 when the
            // row is blank.
            intent.putExtra("extra.param.back.name.key", title);
            if (StringUtils.isNotBlank(z)) {
                intent.putExtra("extra.param.obj.key", z);
            } else {
                intent.putExtra("extra.param.obj.key", "0.00");
            }
            intent.setClass(CreateCustomFlowActivity.this, EditMoneyNumberActivity.class);
            startActivityForResult(intent, 193);

        } else if (type == TYPE_TIME) {
            // Time fields reuse one wheel: it is closed, set to the row's current text, and shown
            // again. Whole-day mode passes 3 as the second argument, the same value date fields
            // use; timed mode passes 5.
            if (!mIsWholeDay) {
                String dateString = getTextFiledContent(modelId);
                mTimeWheelViewHelper.disSelectDialog();
                mTimeWheelViewHelper.setTime(dateString, 5, 1);
                mTimeWheelViewHelper.showSelectDialog();
            } else {
                //仅选择天
                String dateString = getTextFiledContent(modelId);
                mTimeWheelViewHelper.disSelectDialog();
                mTimeWheelViewHelper.setTime(dateString, 3, 1);
                mTimeWheelViewHelper.showSelectDialog();
            }


        } else if (type == TYPE_DATE) {
            String dateString = getTextFiledContent(modelId);
            mWheelViewHelper.disSelectDialog();
            // Date fields switch this helper to the time callback, so mTimeSelectCallBack writes
            // the value and runs the day-count check on dismiss. The helper keeps that callback
            // from then on.
            mWheelViewHelper.setCallBack(mTimeSelectCallBack);
            mWheelViewHelper.setTime(dateString, 3, 1);
            mWheelViewHelper.showSelectDialog();
        } else if (type == TYPE_OPTIONS) {
            // Option fields rebuild the choice list from option_value, using the current text as
            // the selection, and show a new wheel only when that list is non-empty.
            mFiledOptionName = getTextFiledContent(modelId);
            String optionValues = model.getOption_value();
            mSingleSelectData = null;
            detailSelectItem(optionValues);
            if (!CollectionUtils.isEmpty(mSingleSelectData)) {
                mWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
                mWheelViewHelper.setSingleSelectStrings(mSingleSelectData);
                mWheelViewHelper.setTime("", 1, 2);
                mWheelViewHelper.setCallBack(mSingleSelectCallBack);
                mWheelViewHelper.showSelectDialog();
            }

        } else if (type == TYPE_PROJECT) {
            Intent intent = new Intent();
            intent.setClass(CreateCustomFlowActivity.this, PPCProjectActivity.class);
            intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
            intent.putExtra("extra.param.type.key", 5);
            intent.putExtra("need_replay", true);
            startActivityForResult(intent, RQ_CODE_PROJECT);

        } else if (type == TYPE_STORE) {
            Intent intent = new Intent();
            intent.setClass(CreateCustomFlowActivity.this, StoreSelectActivity.class);
            intent.putExtra("request_url", "erp_basic/get_user_can_view_store_list.json");
            startActivityForResult(intent, RQ_CODE_STORE);
        } else if (type == TYPE_SUPPLIER) {
            Intent intent = new Intent();
            intent.setClass(CreateCustomFlowActivity.this, SupplierListActivity.class);
            intent.putExtra("extra.param.obj.key", (long) 1);
            startActivityForResult(intent, RQ_CODE_SUPPLIER);
        } else if (type == TYPE_WORK_FLOW) {
            // The current linked-workflow list goes into the chooser intent, and the result comes
            // back under RQ_CODE_WORKFLOW.
            Intent intent = FlowChooseTypeActivity.jumpFlowChooseTypeActivity(activity);
            intent.putExtra("flow_list_data", mFlowString);
            activity.startActivityForResult(intent, RQ_CODE_WORKFLOW);
        } else if (type == TYPE_CUSTOMER) {
            Intent intent = new Intent();
            intent.setClass(CreateCustomFlowActivity.this, PPCCustomerActivity.class);
            intent.putExtra("extra.param.type.key", 4);
            intent.putExtra("need_replay", true);
            startActivityForResult(intent, RQ_CODE_CUSTOMER);
        } else if (type == TYPE_CARD) {
            String title = model.getField_name();
            Intent intent = new Intent();
            intent.putExtra("extra.param.back.name.key", title);
            intent.putExtra("custom_work_flow_id", modelId);
            intent.setClass(activity, CustomMakeCardActivity.class);
            startActivityForResult(intent, 193);

        } else if (type == TYPE_SELECT_USER) {
            // User and org pickers are skipped for outing flows, whose rows keep the values set
            // when they were built.
            if (checkIsOuttingFlow()) {
                return;
            }
            Intent intent = new Intent(CreateCustomFlowActivity.this,
                    SelectDGOUserActivity.class);
            intent.putExtra("select_holder_layout", 0);
            intent.putExtra("single_user", true);
            startActivityForResult(intent, RQ_CODE_SELECT_USER);
        } else if (type == TYPE_SELECT_ORG) {
            if (checkIsOuttingFlow()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(CreateCustomFlowActivity.this, SelectNewOrgActivity.class);
            intent.putExtra("is_single_select", true);
            intent.putExtra("is_show_staff", false);
            startActivityForResult(intent, 10041);
        }
    }



    private String getTextFiledContent(long id) {
        // Returns the right text of the row with this field id, or an empty string when no row has
        // that id.
        if (!CollectionUtils.isEmpty(mFlowListView))
            for (View v : mFlowListView) {
                if (((Long) v.getTag()).longValue() == id) {
                    CustomerFlowLayout relativeLayout = (CustomerFlowLayout) v;
                    return relativeLayout.getRightText();
                }
            }
        return "";

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Field results are routed by request code and need a data intent with extras; resultCode
        // is not checked in these branches. Each picker branch finds the row for mFiledId, shows
        // the returned name and stores the returned id under that field in mFieldPickIds.
        if (null != data && null != data.getExtras()) {
            // Request 17 belongs to the mention input of the post text.
            if (requestCode == 17) {
                mAtEditText.onActivityResult(requestCode, data);
            } else if (requestCode == RQ_CODE_CUSTOMER) {

                for (View view : mFlowListView) {
                    long id = Long.parseLong(view.getTag().toString());
                    if (id == mFiledId) {
                        CustomerPassModel model = (CustomerPassModel) data
                                .getSerializableExtra("extra.param.obj.key");
                        if (null != model) {
                            CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                            relativeLayout.setRightText(model.getCustomer_name());
                            mCustomerId = model.getId();
                            mFieldPickIds.put(mFiledId, mCustomerId);
                        }

                    }
                }
            } else if (requestCode == RQ_CODE_PROJECT) {

                for (View view : mFlowListView) {
                    long id = Long.parseLong(view.getTag().toString());
                    if (id == mFiledId) {
                        ProjectPassModel model = (ProjectPassModel) data
                                .getSerializableExtra("extra.param.obj.key");
                        if (null != model) {
                            CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                            relativeLayout.setRightText(model.getProject_name());
                            mProjectId = model.getId();
                            mFieldPickIds.put(mFiledId, mProjectId);
                        }

                    }
                }
            } else if (requestCode == RQ_CODE_STORE) {

                for (View view : mFlowListView) {
                    long id = Long.parseLong(view.getTag().toString());
                    if (id == mFiledId) {
                        ErpUserInfoStoresModel model = (ErpUserInfoStoresModel) data
                                .getSerializableExtra("stores_model");
                        if (null != model) {
                            CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                            relativeLayout.setRightText(model.getStore_name());
                            mStoreId = model.getId();
                            mFieldPickIds.put(mFiledId, mStoreId);
                        }
                    }
                }
            } else if (requestCode == RQ_CODE_SUPPLIER) {

                for (View view : mFlowListView) {
                    long id = Long.parseLong(view.getTag().toString());
                    if (id == mFiledId) {
                        Parameter parameter = data
                                .getParcelableExtra("extra.param.obj.key");
                        if (null != parameter) {
                            CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                            relativeLayout.setRightText(parameter.getName());
                            mSupplierId = parameter.getId();
                            mFieldPickIds.put(mFiledId, mSupplierId);
                        }

                    }
                }
            } else if (requestCode == RQ_CODE_WORKFLOW) {
                // The chooser returns JSON holding flow_count and flow_list_data. A blank list or
                // a count of 0 shows 无; otherwise the row shows the count.
                String result = data.getStringExtra("choose_flow_list_data");
                JSONObject resultObj = JSONObject.parseObject(result);
                int count = resultObj.getIntValue("flow_count");
                mFlowString = resultObj.getString("flow_list_data");
                for (View view : mFlowListView) {
                    long id = Long.parseLong(view.getTag().toString());
                    if (id == mFiledId) {
                        CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                        if (StringUtils.isBlank(mFlowString) || count == 0) {
                            relativeLayout.setRightText("无");
                        } else {
                            relativeLayout.setRightText(count + "");
                        }

                        break;
                    }
                }

            } else if (requestCode == 10014) {
                // Approver picks come back under 10014, the code executeToClick starts with.
                setEntryUserData(mEntrysId, data);
            } else if (requestCode == 10041) {
                // The org picker returns a list of SelectDepartmentData; only the first entry is
                // used.
                List<SelectDepartmentData> departmentDatas = null;
                if (data.hasExtra("extra.param.type.key")) {
                    departmentDatas = data.getParcelableArrayListExtra("extra.param.type.key");
                }
                if (CollectionUtils.isNotEmpty(departmentDatas)) {
                    SelectDepartmentData departmentData = departmentDatas.get(0);
                    if (null != departmentData) {
                        mOrgSelectId = departmentData.getId();
                        mOrgSelectName = departmentData.getName();
                        mFieldPickIds.put(mFiledId, mOrgSelectId);
                        updateSelectLayoutText(mOrgSelectName);
                    }

                }
            } else if (requestCode == RQ_CODE_SELECT_USER) {
                // The user picker returns a list of ids and an id-to-name map. The first id
                // becomes the pick for the field, and its name goes into every row with that field
                // id.
                List<Long> ids = (List<Long>) data
                        .getSerializableExtra("extra.param.obj.key");
                HashMap<Long, String> names = (HashMap<Long, String>) data
                        .getSerializableExtra("extra.param.obj1.key");
                if (null != ids && null != names) {
                    mSelectUserId = ids.get(0);
                    mSelectUserName = names.get(ids.get(0));
                    mFieldPickIds.put(mFiledId, mSelectUserId);
                    for (View view : mFlowListView) {
                        long id = Long.parseLong(view.getTag().toString());
                        if (id == mFiledId) {
                            CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                            relativeLayout.setRightText(mSelectUserName);
                        }
                    }
                }
            } else {
                // Other codes that carry data, such as 193 from the text, number and card editors,
                // take the String under extra.param.obj.key as the row text.
                setResultData(mFiledId, data);
            }
        }
        // Draft restore runs on RESULT_OK for 232 whether or not data is present, and the draft
        // arrives through the application instance. Its title fills the post text, and its id is
        // kept so a successful send deletes it. Each {id, value} entry whose field and row both
        // exist is written into the field and redrawn with addEditFlowMode. Example:
        // [{"id":7,"value":"abc"}] sets text field 7 to abc.
        if (requestCode == 232 && resultCode == RESULT_OK) {
            DraftModel model = IworkerApplication.getInstance().getDraftModel();
            if (null != model) {
                String z = model.getTitle();
                mAtEditText.setEditText(z);
                draftId = model.getId();
                String mValueString = model.getmValueString();
                // A draft without values restores only the title and the draft id.
                if (mValueString == null) return;
                JSONArray jsonArray = JSONArray.parseArray(mValueString);
                if (null != mFlowListView && null != mModelField && null != jsonArray) {
                    for (int i = 0, length = jsonArray.size(); i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        long tag = jsonObject.getLongValue("id");
                        String contentString = jsonObject.getString("value");
                        CustomerFlowLayout customerFlowLayout = getFileLayoutById(tag);
                        MyCustomFlowField model1 = getFileModelById(tag);
                        if (customerFlowLayout != null && model1 != null) {
                            model1.setField_value(contentString);
                            int type = Integer.parseInt(model1.getField_type());
                            addEditFlowMode(model1, customerFlowLayout, type);
                        }
                    }
                }
            }
        }
        // The base class receives every result as well.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateSelectLayoutText(String name) {
        // Writes the name into the row of the field opened last, mFiledId.
        for (View view : mFlowListView) {
            long id = Long.parseLong(view.getTag().toString());
            if (id == mFiledId) {
                CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                relativeLayout.setRightText(name);
            }
        }
    }


    private CustomerFlowLayout getFileLayoutById(long id) {
        // Linear search by tag; returns null when no row has the id.
        if (CollectionUtils.isNotEmpty(mFlowListView)) {
            for (View customerFlowLayout : mFlowListView) {
                if (id == ((Long) customerFlowLayout.getTag()).longValue()) {
                    return (CustomerFlowLayout) customerFlowLayout;
                }
            }
        }
        return null;
    }

    private MyCustomFlowField getFileModelById(long id) {
        // Linear search over the field definitions; returns null when the id is absent.
        if (CollectionUtils.isNotEmpty(mModelField)) {
            for (MyCustomFlowField field : mModelField) {
                if (id == field.getId()) {
                    return field;
                }
            }
        }
        return null;
    }

    private long getPickedId(long fieldId) {
        // Returns 0 when nothing was picked for the field, which getFileModelData treats as having
        // no value.
        Long picked = mFieldPickIds.get(fieldId);
        return picked == null ? 0 : picked;
    }

    public void setResultData(long id, Intent data) {

        // Every row with the given field id gets the String stored under extra.param.obj.key.
        for (View view : mFlowListView) {
            if (Long.parseLong(view.getTag().toString()) == id) {
                String z = (String) data.getExtras().get(
                        "extra.param.obj.key");
                CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                relativeLayout.setRightText(z);
            }
        }
    }

    public void setEntryUserData(long id, Intent data) {
        // Rows are matched by the id of the EntrysModel or MyFlowAudit in their tag. On a match,
        // the row shows the formatted names, the first returned id becomes the user for level
        // mEntryLevel, and its name is cached for the next pick.
        for (View view : mExecutorListView) {
            long tag = 0;
            Object object = view.getTag();
            if (object instanceof EntrysModel) {
                EntrysModel entrys = (EntrysModel) object;
                tag = entrys.getId();
            } else if (object instanceof MyFlowAudit) {
                MyFlowAudit audit = (MyFlowAudit) object;
                tag = audit.getId();
            }
            if (tag == id) {
                List<Long> ids = (List<Long>) data.getExtras().get("extra.param.obj.key");
                HashMap<Long, String> hashMap = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                relativeLayout.setRightText(StringUtils.getSelectUserFormations(hashMap));
                mExecutorMap.put(mEntryLevel, ids.get(0));
                mHasSelectName.put(ids.get(0), hashMap.get(ids.get(0)));
                break;
            }
        }

    }

    private void setItemSelect(int select) {
        mFiledOptionName = mSingleSelectData.get(select).getName();
        int size = mSingleSelectData.size();
        // Position 0 is the 请选择 entry that detailSelectItem puts first; choosing it clears the
        // choice and brings back the hint. Any other position marks the matching entry selected,
        // unmarks the rest, and shows the name. Example: options A,B give [请选择, A, B], and
        // position 2 shows B.
        if (!StringUtils.isBlank(mFiledOptionName) && mFiledOptionName.equals("请选择") && select == 0) {
            mFiledOptionName = "";
            for (View view : mFlowListView) {
                long id = Long.parseLong(view.getTag().toString());
                if (id == hasSelectId) {
                    CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                    relativeLayout.setRightText(mFiledOptionName);
                    relativeLayout.setRightTextHint("请选择");
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (StringUtils.isNotBlank(mFiledOptionName) && mFiledOptionName.equals(mSingleSelectData.get(i).getName())) {
                    mSingleSelectData.get(i).setSelected(true);
                    for (View view : mFlowListView) {
                        long id = Long.parseLong(view.getTag().toString());
                        if (id == hasSelectId) {
                            CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                            relativeLayout.setRightText(mFiledOptionName);
                        }
                    }
                } else {
                    mSingleSelectData.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Field ids and values as JSON array text, filled by getFileModelData and posted as field_ids
     * and field_values. They stay null until a run of getFileModelData gets past its empty checks.
     */
    private String sendIds;
    private String sendValues;

    private void sendCustomeFlow() {
        // Blank post text stops the send before any field check runs.
        String editContent = mAtEditText.getEditText();
        if (StringUtils.isBlank(editContent)) {
            ToastUtils.showShort(R.string.is_please_enter_the_send_content);
            textView.setEnabled(true);
            return;
        }
        // The first pass runs the required-field checks, which may clear isCanSendFlow and show
        // toasts.
        getFileModelData();

        // getExecuterArray returns null, after a toast, when an approver level has no user.
        if (null != mExecutorMap && null == getExecuterArray()) {
            isCanSendFlow = false;
        }
        if (isCanSendFlow) {
            AppAnalyticsUtil.eventAnalytics(activity,
                    activity.getClass().getSimpleName()
                            + "-" + getString(R.string.event_submit));
            mMaterialDialog = PromptManager.showIndeterminateProgressDialog(this,
                    "正在" + (isEdit ? "编辑" : "发送") + cf_name);
            // The second pass rebuilds the arrays from the same rows just before the parameters
            // are built.
            getFileModelData();
            // getPostParameter is evaluated before the request call and sets mUrlString, so the
            // URL passed next is the edit or create address for this send.
            Map<String, Object> parameters = getPostParameter(isEdit, flowId, mAtEditText.getmAtUserIds(), sendIds, sendValues, editContent, mLoadFileAndImageView.getServiceFileItems());
            NetworkLayerApi.requestSendCustomFlow(mUrlString, parameters,
                    mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject object) {
                            PromptManager.dismissDialog(mMaterialDialog);
                            textView.setEnabled(true);
                            if (null != object) {
                                // On an edit, the stored flow with the returned id is deleted
                                // before the re-parsed flow is added. The screen closes with
                                // RESULT_OK, and the draft with draftId is removed, only when the
                                // response parses into a flow.
                                if (isEdit) {
                                    DbHandler.delete(MyFlow.class, object.getIntValue("id"));
                                    ToastUtils.showShort("编辑成功");
                                } else {
                                    ToastUtils.showShort("发送成功");
                                }
                                MyFlow flow = FlowHelper
                                        .singleInfoWithDictionary(object);
                                if (null != flow) {
                                    DbHandler.add(flow);
                                    DraftHelper.deleteDraftModel(draftId);
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                            }

                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError paramVolleyError) {
                            ToastUtils.showNetErrorToast();
                            PromptManager.dismissDialog(mMaterialDialog);
                            textView.setEnabled(true);
                        }
                    });
        } else {
            textView.setEnabled(true);
        }


    }

    private void getFileModelData() {
        // The gate is reset first, so an earlier failed check does not block a corrected form.
        // With no fields or no rows the method returns early and the previous arrays stay as they
        // were.
        isCanSendFlow = true;
        if (CollectionUtils.isEmpty(mModelField)) return;
        if (CollectionUtils.isEmpty(mFlowListView)) return;
        JSONArray values = new JSONArray();
        JSONArray ids = new JSONArray();
        JSONArray draftValues = new JSONArray();
        // For each non-null field, the value is read from the row whose tag matches its id,
        // converted according to the field type, and added to the values array and the draft
        // array.
        for (MyCustomFlowField model : mModelField) {
            if (null != model) {
                long id = model.getId();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                String z = "";
                for (View view : mFlowListView) {
                    if (null != view && id == ((Long) view.getTag()).longValue()) {
                        ids.add(model.getId());
                        CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                        int type = Integer.parseInt(model.getField_type());
                        // Time text is parsed with the current display pattern and sent as
                        // yyyy-MM-dd HH:mm; date text is sent as yyyy-MM-dd. Both start from the
                        // displayed text, so the pattern and the text must agree.
                        if (type == TYPE_TIME) {
                            z = DateUtils.format(DateUtils.getLongForDateString(relativeLayout.getRightText(), dateFormatWholeDay), "yyyy-MM-dd HH:mm");
                        } else if (type == TYPE_DATE) {
                            z = DateUtils.format(DateUtils
                                            .getLongForDateString(relativeLayout.getRightText(), dateFormatWholeDayBase),
                                    "yyyy-MM-dd");
                        } else if (type == TYPE_CUSTOMER) {
                            // Picker fields send the id picked for that field, not the shown
                            // name. An id of zero or less sends an empty string, which then fails
                            // the required check below.
                            if (getPickedId(id) > 0) {
                                z = getPickedId(id) + "";
                            } else {
                                z = "";
                            }

                        } else if (type == TYPE_PROJECT) {
                            if (getPickedId(id) > 0) {
                                z = getPickedId(id) + "";
                            } else {
                                z = "";
                            }

                        } else if (type == TYPE_STORE) {
                            if (getPickedId(id) > 0) {
                                z = getPickedId(id) + "";
                            } else {
                                z = "";
                            }
                        } else if (type == TYPE_SUPPLIER) {
                            if (getPickedId(id) > 0) {
                                z = getPickedId(id) + "";
                            } else {
                                z = "";
                            }
                        } else if (type == TYPE_WORK_FLOW) {
                            if (StringUtils.isNotBlank(mFlowString)) {
                                z = mFlowString;
                            } else {
                                z = "";
                            }
                        } else if (type == TYPE_NUMBER) {
                            z = relativeLayout.getRightText();
                        } else {
                            z = relativeLayout.getRightText();
                        }

                        // Required picker and workflow fields fail when blank. Other required
                        // fields fail when blank unless they are date or time rows. Each failure
                        // shows a toast naming the field and clears isCanSendFlow, so one pass can
                        // show several toasts.
                        if (type == TYPE_SUPPLIER || type == TYPE_PROJECT || type == TYPE_CUSTOMER ||
                                type == TYPE_STORE || type == TYPE_WORK_FLOW) {
                            if (Integer.parseInt(model.getIs_required()) == 1) {
                                if (StringUtils.isBlank(z)) {
                                    ToastUtils.showShort(model.getField_name()
                                            + getResources().getString(
                                            R.string.is_will_be_recorded));
                                    isCanSendFlow = false;
                                }
                            }
                        } else {
                            if (Integer.parseInt(model.getIs_required()) == 1) {
                                if (StringUtils.isBlank(z)
                                        && type != TYPE_DATE && type != TYPE_TIME) {
                                    ToastUtils.showShort(model.getField_name() + getResources().getString(R.string.is_will_be_recorded));
                                    isCanSendFlow = false;
                                }
                            }
                        }
                        // User and org fields are checked on the name they show and then send the
                        // picked id instead. Example: a user field with pick 42 sends 42; a field
                        // with no pick sends 0.
                        if (type == TYPE_SELECT_USER || type == TYPE_SELECT_ORG) {
                            if (Integer.parseInt(model.getIs_required()) == 1) {
                                if (StringUtils.isBlank(z)) {
                                    ToastUtils.showShort(model.getField_name() + getResources().getString(R.string.is_will_be_recorded));
                                    isCanSendFlow = false;
                                }
                            }
                            //最后提交的时候进行id值的赋予
                            z = getPickedId(id) + "";
                        }
                    }
                }
                jsonObject.put("value", z);
                values.add(z);

                draftValues.add(jsonObject);
            }
        }
        // Serialised once the loop ends. The draft array keeps {id, value} pairs so the draft
        // restore can match each value to its field.
        this.draftValues = draftValues.toJSONString();
        this.sendIds = ids.toString();
        this.sendValues = values.toString();
    }


    private void detailSelectItem(String optionValues) {
        // Splits the option list on commas, puts 请选择 first, and cleans each name with
        // StringUtils.replaceRetrunStr. In create mode with no current choice, the placeholder
        // becomes the choice. An entry starts selected when its name equals mFiledOptionName.
        // Example: A,B with current B gives [请选择, A, B selected]. A blank list leaves
        // mSingleSelectData null, so no wheel appears.
        if (!StringUtils.isBlank(optionValues)) {
            mSingleSelectData = new ArrayList<>();
            String[] textValues = optionValues.split(",");
            int optionCount = textValues.length + 1;
            String[] resultValues = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                if (i == 0) {
                    resultValues[0] = "请选择";
                } else {
                    resultValues[i] = textValues[i - 1];
                }
            }

            for (int position = 0; position < optionCount; position++) {
                String name = StringUtils.replaceRetrunStr(resultValues[position], true);
                if (StringUtils.isBlank(mFiledOptionName) && !isEdit) {
                    if (position == 0) {
                        mFiledOptionName = name;
                    }
                }
                SingleSelectInfo info = !StringUtils.isBlank(name) && mFiledOptionName.equals(name) ? new SingleSelectInfo(name, position, true)
                        : new SingleSelectInfo(name, position, false);
                mSingleSelectData.add(info);
            }
        }
    }

    private void setFormModel(final MyFlowTemplate mTemplate) {
        // Only a template with an attachment gets this row. A tap turns the attachment into a
        // File, hands it over as a PostFile through the application instance, and opens
        // FileViewActivity.
        if (null != mTemplate && null != mTemplate.getFile()) {
            PostFile file = mTemplate.getFile();
            final File mFileInfo = new File();
            mFileInfo.setTitle(file.getFilename());
            mFileInfo.setFile_data_file_original(file.getFile_original());
            mFileInfo.setFile_data_filesize(file.getFilesize() + "");
            LinearLayout tview = ViewUtils.getLinearLayoutOrientationVertical(this);
            View view1 = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_flow_form_layout, null);

            TextView textView = (TextView) view1.findViewById(R.id.flow_form_down_tv);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent();
                    intent.setClass(CreateCustomFlowActivity.this, FileViewActivity.class);
                    IworkerApplication.getInstance().setFilesModel(FileUtils.translateFileToPostFile(mFileInfo));
                    startActivityForResult(intent, 162);
                }
            });

            TextView tv = (TextView) view1.findViewById(R.id.flow_file_name_tv);
            tv.setText(file.getFilename());
            tview.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mAddModelayout.addView(tview);
        }
    }

    /**
     * 增加描述内容 如果有是则正常 没有则不添加相关视图
     */
    private void setRemark(MyFlowTemplate mTemplate) {
        // The description is shown with a null title, wrapped in a vertical layout at the end of
        // the container.
        String remark = mTemplate.getRemark();
        if (StringUtils.isNotBlank(remark)) {
            LinearLayout tview = ViewUtils.getLinearLayoutOrientationVertical(this);
            ProcessDescriptionLayout descriptionLayout = new ProcessDescriptionLayout(this);
            descriptionLayout.setVisibility(View.VISIBLE);
            descriptionLayout.setDescription(null, remark);
            tview.addView(descriptionLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mAddModelayout.addView(tview);
        }
    }

    /**
     * 根据流程图信息 拼接流程编辑的状态展示信息
     */
    private String getFlowConfigInfo(List<MyFlowAudit> myFlowAudits) {
        // Joins the names of audits whose user id is positive with commas and drops the trailing
        // comma; a null list or one without such audits gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (null != myFlowAudits) {
            for (MyFlowAudit myFlowAudit : myFlowAudits) {
                if (null != myFlowAudit && null != myFlowAudit.getUser() && myFlowAudit.getUser().getId() > 0) {
                    builder.append(UserManager.getName(myFlowAudit.getUser()));
                    builder.append(",");
                }
            }
        }
        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 编辑下设置流程图的显示
     */
    private void editFlowEntry(final List<MyFlowAudit> mEditEntrysModel) {
        // Nothing is added when the edited flow has no audit list. A spacer with a minimum height
        // and the background colour goes in above the diagram row.
        if (mEditEntrysModel == null) {
            return;
        }
        LinearLayout tview = new LinearLayout(getBaseContext());
        tview.setOrientation(LinearLayout.VERTICAL);
        tview.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tview.setMinimumHeight(getResources().getDimensionPixelSize(
                R.dimen.activity_horizontal_2x));
        tview.setBackgroundColor(getResources().getColor(R.color.all_background_color));
        mAddModelayout.addView(tview);
        final CustomerFlowLayout relativeLayout = new CustomerFlowLayout(getBaseContext());
        relativeLayout.setLeftText("流程图");
        // Unlike setFlowEntry, the audits are passed to FlowImageActivity as stored, and no
        // dataSize extra is sent.
        if (CollectionUtils.isNotEmpty(mEditEntrysModel)) {
            relativeLayout.setRightText(getFlowConfigInfo(mEditEntrysModel));
            relativeLayout
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    CreateCustomFlowActivity.this,
                                    FlowImageActivity.class);
                            intent.putExtra("level",
                                    getEditAllLevle(mEditEntrysModel));
                            intent.putExtra("currentlevel", 0);
                            IworkerApplication.getInstance()
                                    .setFlowMyFlowAudit(
                                            mEditEntrysModel);
                            startActivity(intent);
                        }
                    });
        } else {
            relativeLayout.setRightText("未配置");
        }
        mAddModelayout.addView(relativeLayout);
    }

    private int getEditAllLevle(List<MyFlowAudit> mEditEntrysModel) {
        // Highest level among the audits, or 0 for an empty list. Example: levels 1, 3 and 2 give
        // 3.
        int level = 0;
        if (!CollectionUtils.isEmpty(mEditEntrysModel)) {
            for (MyFlowAudit EntrysModel : mEditEntrysModel) {
                if (level <= EntrysModel.getLevel()) {
                    level = EntrysModel.getLevel();
                }
            }
        }
        return level;
    }

    public int getAllLevle(List<EntrysModel> mEntrysModel) {
        // The same maximum taken over template entries; FlowImageActivity receives it as level.
        int level = 0;
        if (!CollectionUtils.isEmpty(mEntrysModel)) {
            for (EntrysModel EntrysModel : mEntrysModel) {

                if (level <= EntrysModel.getLevel()) {
                    level = EntrysModel.getLevel();
                }
            }
        }
        return level;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateCustomFlowActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_custome_flow_layout;
    }

    @Override
    protected void onPause() {
        // Hides the progress dialog when the screen pauses. The request keeps running, and its
        // listeners dismiss the dialog again through PromptManager.
        super.onPause();
        if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    private Map<String, Object> getPostParameter(boolean isEdit, long flowId, String metionIds, String ids, String values, String status, List<Integer> attach_ids) {
        Map<String, Object> postParameters = new HashMap<String, Object>();
        // Edit mode posts to the edit URL with the flow id as post_id, the ids of files already on
        // the server as attach_ids, and the source template id and key. other_edit is added when
        // the flow's author differs from the user id stored in preferences.
        if (isEdit) {
            postParameters.put("post_id", flowId);
            postParameters.put("attach_ids", JSON.toJSONString(attach_ids));
            if (mCustomerFlowDetailsInfo != null && mCustomerFlowDetailsInfo.getUser() != null
                    && mCustomerFlowDetailsInfo.getUser().getId() != ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", Long.valueOf(0L))).longValue()) {
                postParameters.put("other_edit", true);
            }
            if (null != mCustomerFlowDetailsInfo) {
                postParameters.put("flow_id", mCustomerFlowDetailsInfo.getWf_template_id());
                postParameters.put("wf_template_key", mCustomerFlowDetailsInfo.getWf_template_key());
            }
            mUrlString = URLConstants
                    .getUrl(URLConstants.EDIT_CUSTOME_FLOW_URL);
        } else {
            // Create mode posts the template id as flow_id, together with the template key.
            mUrlString = URLConstants
                    .getUrl(URLConstants.CREATE_NEW_CUSTOME_FLOW_URL);
            postParameters.put("flow_id", flowId);
            postParameters.put("wf_template_key", templateKey);
        }
        postParameters.put("client_version",
                AppUtils.getVersionName(getApplicationContext()));
        // audit_user is built again here. sendCustomeFlow has already checked that no level is
        // missing, and with no approver levels the value is an empty array.
        postParameters.put("audit_user", getExecuterArray());
        if (null != ids) {
            postParameters.put("field_ids", ids);
        }
        if (null != values) {
            postParameters.put("field_values", values);
        }
        // status carries the post text that sendCustomeFlow passes in.
        postParameters.put("at_user_ids", metionIds);
        postParameters.put("status", status);
        /**
         * 是否是全天
         * 0 不是   1 是
         */
        postParameters.put("is_whole", mIsWholeDay ? 1 : 0);
        // Only the first element of the linked-workflow array is sent. Its post_id array is
        // reduced to the first id, and flow_type is rewritten as a string. Example:
        // [{"post_id":[15,16],"flow_type":2}] sends post_id 15 and flow_type "2". Nothing is added
        // when post_id is empty.
        if (StringUtils.isNotBlank(mCreateFlowString)) {
            com.alibaba.fastjson.JSONArray array = JSON.parseArray(mCreateFlowString);
            if (CollectionUtils.isNotEmpty(array)) {
                com.alibaba.fastjson.JSONObject flowObj = array.getJSONObject(0);
                com.alibaba.fastjson.JSONArray flowArrays = flowObj.getJSONArray("post_id");
                if (CollectionUtils.isNotEmpty(flowArrays)) {
                    flowObj.put("post_id", flowArrays.get(0));
                    flowObj.put("flow_type", flowObj.getString("flow_type"));
                    postParameters.put("source_workflow", flowObj.toString());
                }
            }
        }
        return postParameters;
    }

    private JSONArray getExecuterArray() {
        // Turns mExecutorMap into [{level_no, user_id}] in HashMap iteration order. The first
        // level found with an id of zero or less shows a toast naming that level, and the method
        // returns null; a null map gives an empty array. Example: {1: 8, 2: -1} returns null after
        // the toast for level 2.
        JSONArray array = new JSONArray();
        if (null != mExecutorMap) {
            Iterator<Integer> mIterator = mExecutorMap.keySet().iterator();
            while (mIterator.hasNext()) {
                JSONObject jsonObject = new JSONObject();
                Integer key = mIterator.next();
                if (mExecutorMap.get(key) > 0) {
                    jsonObject.put("level_no", key);
                    jsonObject.put("user_id", mExecutorMap.get(key));
                    array.add(jsonObject);
                } else {
                    ToastUtils.showShort("请指定第" + key + "级审核人");
                    return null;
                }
            }
        }
        return array;
    }

    private String getFlowImageNameStr(List<EntrysModel> mEntrysModel) {
        // Builds the diagram summary. EXECUTOR_BEGIN_TYPE entries add the act_customer_for_start
        // text, type 12 adds the act_customer_for_before text, and other types add the names of
        // their audit users. The parts are joined by commas and the trailing comma is dropped.
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            StringBuffer buffer = new StringBuffer();
            for (EntrysModel entrysModel : mEntrysModel) {
                if (null != entrysModel) {
                    switch (entrysModel.getAudit_type()) {
                        case EXECUTOR_BEGIN_TYPE:
                            buffer.append(getResources().getString(
                                    R.string.act_customer_for_start));
                            buffer.append(",");
                            break;
                        case 12:
                            buffer.append(getResources().getString(
                                    R.string.act_customer_for_before));
                            buffer.append(",");
                            break;
                        default:
                            List<MyUser> user = entrysModel.getAudit_user();
                            if (null != user) {
                                for (MyUser myUserView : user) {
                                    buffer.append(UserManager
                                            .getName(myUserView));
                                    buffer.append(",");
                                }

                            }
                    }

                }
            }
            if (buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.toString();
        } else {
            return "";
        }
    }

    private List<MyFlowAudit> getCustomerLeave(
            List<EntrysModel> mEntrysModel) {
        // Turns entries into MyFlowAudit items with state 0 for FlowImageActivity. Types
        // EXECUTOR_BEGIN_TYPE and 12 each give one item without a user. An empty list returns
        // null, which setFlowEntry checks for.
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            List<MyFlowAudit> list = new ArrayList<>();
            for (EntrysModel entrysModel : mEntrysModel) {
                if (null != entrysModel) {
                    if (entrysModel.getAudit_type() == EXECUTOR_BEGIN_TYPE || entrysModel.getAudit_type() == 12) {
                        if (entrysModel.getAudit_type() == EXECUTOR_BEGIN_TYPE) {
                            MyFlowAudit flowAudit = new MyFlowAudit();
                            flowAudit.setAudit_type(entrysModel.getAudit_type());
                            flowAudit.setLevel(entrysModel.getLevel());
                            flowAudit.setState(0);
                            list.add(flowAudit);
                        } else if (entrysModel.getAudit_type() == 12) {
                            MyFlowAudit audit = new MyFlowAudit();
                            audit.setAudit_type(entrysModel.getAudit_type());
                            audit.setLevel(entrysModel.getLevel());
                            audit.setState(0);
                            list.add(audit);
                        }
                    } else {
                        // Entries of other types list one audit per user; a null user list gives none.
                        List<MyUser> userView = entrysModel.getAudit_user();
                        for (MyUser myUserView : userView == null ? new ArrayList<MyUser>() : userView) {
                            MyFlowAudit audit = new MyFlowAudit();
                            audit.setAudit_type(entrysModel.getAudit_type());
                            audit.setLevel(entrysModel.getLevel());
                            audit.setUser(myUserView);
                            audit.setState(0);
                            list.add(audit);
                        }
                    }
                }
            }
            return list;

        } else {

            return null;
        }
    }

    private void judgeCache() {
        // When DraftHelper finds a saved draft for this template id, a dialog offers it.
        // Confirming passes this screen and the template id to DraftHelper.stagMessage; cancelling
        // leaves the form as built.
        if (DraftHelper.compareDraftData(DraftHelper.DraFtType.customerFlow, flowId)) {
            PromptManager.showMessageWithBtnDialog(this,
                    getString(R.string.is_well_notify),
                    getString(R.string.is_create_task_no_custom_flow),
                    new OnDialogClickInvoke() {

                        @Override
                        public void onPositiveInvoke() {
                            DraftHelper.stagMessage(CreateCustomFlowActivity.this, DraftHelper.DraFtType.customerFlow,
                                    flowId);
                        }

                        @Override
                        public void onNegativeInvoke() {

                        }
                    });
        }
    }

    private void initDraftData() {
        // Collects the form through getFileModelData, which can show required-field toasts, and
        // saves it under draftId and the template id. When the form had no fields, draftValues
        // stays null and nothing is saved.
        getFileModelData();
        if (null != draftValues) {
            DraftHelper.draftDictionary(draftId, flowId, mAtEditText.getEditText(), draftValues,
                    DraftHelper.DraFtType.customerFlow);
        }
    }


    /**
     * 日期变更监听事件
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String selectInfo, int position) {
            // Writes the chosen text into the row tapped last.
            for (View view : mFlowListView) {
                long id = Long.parseLong(view.getTag().toString());
                if (id == hasSelectId) {
                    CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                    relativeLayout.setRightText(selectInfo);
                }
            }
        }

        @Override
        public void dismissCallBack() {
            // Runs when the wheel closes and all three rows exist. The tags read here are field
            // ids, so the check goes on only when the closed wheel belonged to the start or end
            // row.
            if (showTimeDayLayout != null &&
                    showStartDayLayout != null &&
                    showEndDayLayout != null) {
                long startLongDate = (long) showStartDayLayout.getTag();
                long endLongDate = (long) showEndDayLayout.getTag();
                if (endLongDate == hasSelectId || startLongDate == hasSelectId) {
                    /**
                     * 起始时间晚于终止时间时，以本次修改的一方为准，并重新计算天数
                     */
                    {
                        String startValue = showStartDayLayout.getRightText();
                        String endValue = showEndDayLayout.getRightText();
                        long startDate = DateUtils.getLongForDateString(startValue, dateFormatWholeDay);
                        long endDate = DateUtils.getLongForDateString(endValue, dateFormatWholeDay);
                        // If start is now after end, the row that was not just edited takes the
                        // edited value. Example: moving end before start copies end into start,
                        // making both equal.
                        if (startDate > endDate) {
                            if (endLongDate == hasSelectId) {
                                showStartDayLayout.setRightText(endValue);
                                startDate = endDate;
                            } else {
                                showEndDayLayout.setRightText(startValue);
                                endDate = startDate;
                            }
                        }
                        // Requests a new count only when a bound changed, sending outing for the
                        // outing template and overtime otherwise, and writes the result into the
                        // day-count row.
                        if (startDate != mLastStartTime || endDate != mLastEndTime) {
                            mLastStartTime = startDate;
                            mLastEndTime = endDate;
                            AttendBaseDataUtils.getDayCount(checkIsOuttingFlow() ? "outing" : "overtime", startDate, endDate,
                                    mIsWholeDay, dayCount -> showTimeDayLayout.setRightText(dayCount));
                        }
                    }
                }
            }
        }
    };

    WheelViewHelper.SelectCallBack mSingleSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String selectInfo, int position) {
            // The position is an index into mSingleSelectData, which setItemSelect resolves.
            setItemSelect(position);
        }

        @Override
        public void dismissCallBack() {
        }
    };

    WheelViewHelper.SelectCallBack mDataSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String selectInfo, int position) {
            // Same write as mTimeSelectCallBack, without the day-count step.
            for (View view : mFlowListView) {
                long id = Long.parseLong(view.getTag().toString());
                if (id == hasSelectId) {
                    CustomerFlowLayout relativeLayout = (CustomerFlowLayout) view;
                    relativeLayout.setRightText(selectInfo);
                }
            }
        }

        @Override
        public void dismissCallBack() {
        }
    };

    private boolean checkIsOuttingFlow() {
        // Case-insensitive comparison; returns false while templateKey is null.
        return "wf_template_key_outting".equalsIgnoreCase(templateKey);
    }
}
