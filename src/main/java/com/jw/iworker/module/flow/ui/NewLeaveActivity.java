/*
 * Builds the form for creating or editing a leave request, or saving it as a draft, and posts it
 * to the server. The three init hooks bind the views, load any shared files or a flow handed over
 * through the application object, and set up the number keyboard and wheel pickers. They also load
 * the "leave" base option and ask the server for the approval configuration. Picker callbacks keep
 * the start and end strings, the whole-day flag, the leave length, the leave type and the chosen
 * approvers in fields. sendLeave checks those fields, getLeaveParam and getParamter turn them into
 * a request map, and startSendLeave posts it. A 1053 reply opens a balance dialog that can send
 * the request again with send_index set.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.jw.iworker.db.Helper.BaseOptionElementsHelper;
import com.jw.iworker.db.Helper.CreateFlowConfigHelper;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.EntrysModelHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.Helper.PreferFlowTypeModelHelper;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.flow.ui.helper.FlowAuditConfigHelper;
import com.jw.iworker.module.flow.ui.helper.FlowConfigHelper;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfigEntry;
import com.jw.iworker.module.flow.ui.model.EntrysModel;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.flow.ui.model.LeaveParam;
import com.jw.iworker.module.flow.ui.widget.CreateCustomFlowLayout;
import com.jw.iworker.module.flow.ui.widget.ProcessDescriptionLayout;
import com.jw.iworker.module.location.AttendBaseDataUtils;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CreateItemUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.CustomerFlowLayout;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//新建请假
public class NewLeaveActivity extends CreateBaseActivity implements View.OnClickListener {
    private static final String TAG = "NewLeaveActivity";
    /**
     * Response code that startSendLeave reads as a leave-balance rejection; its data string goes
     * to handleLeaveRemain.
     */
    private final int ERROR_1053 = 1053;
    /**
     * Server keys for the two balance-tracked leave types, sent to the holiday-year request and
     * compared with other_msg.leave_type in handleLeaveRemain.
     */
    public static final String ANNUAL_LEAVE = "ANNUAL_LEAVE";// 年假
    public static final String ADJUST_LEAVE = "ADJUST_LEAVE";// 调休
    /**
     * Set true only when initEditValue runs with no draft id. It picks the edit success text,
     * deletes the stored copy of the flow on success, and makes initData skip the approval config
     * request.
     */
    private boolean isEditLeave = false;
    private ImageButton mGlobeDays;
    /**
     * Selected leave type: the id is what a real send posts, while the name drives the annual or
     * adjust balance rows and the leave_year parameter.
     */
    private int mLeaveTypeId;
    private String mLeaveTypeName;
    /**
     * Start and end are kept as formatted strings: date only when whole-day, date plus HH:mm
     * otherwise. Every parse must use the pattern that matches mIsWholeDay, or it will not read
     * the string back.
     */
    private String mStartTime;
    private String mEndTime;
    private RelativeLayout mDaysBtn;
    private RelativeLayout mFlowBtn;
    private TextView mFlowText;
    private RelativeLayout mStartBtn;
    private RelativeLayout mEndBtn;
    private RelativeLayout mTypeBtn;
    private TextView mDaysText;
    private TextView mTypeText;
    private TextView mStartText;
    private TextView mEndText;
    /**
     * Base option whose type is "leave"; its elements feed the leave-type list. While it is null
     * the type picker only shows a toast.
     */
    private BaseOption mBaseAllBaseOptionsModel;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    private WheelViewHelper mWheelViewHelper;
    private WheelViewHelper mWheelTimeHelper;    // 时间选择
    private WheelViewHelper mWheelHolidayHelper;
    /**
     * Leave-type entries built by initSingleSelectData; setItemSelect indexes it with the wheel
     * position.
     */
    private List<SingleSelectInfo> mSingleSelectData = null;
    private boolean mIsWholeDay = true;
    private Intent mIntent;
    private CreateCustomFlowLayout mCreateCustomFlowLayout;
    /**
     * Column count passed to the time wheel: 3 for a date-only picker and 5 when hour and minute
     * are added. Every place that changes mIsWholeDay sets it to match.
     */
    private int mTimeColNum = 3;
    /**
     * Day passed in the "key_since" extra. While the flag is set, every reset of the dates uses
     * this day instead of the current time.
     */
    private long mFromScheduleSettingTime;
    private boolean mFromSeheduleSettingFlag = false;
    /**
     * Leave length as text. It comes from the number keyboard, the server day count or the edited
     * flow, and sendLeave rejects a blank or non-positive value.
     */
    private String mLeaveDay = "0";
    /**
     * Set only when a draft is restored; getParamter reads its author to decide whether to send
     * other_edit.
     */
    private MyFlow mMyFlow;
    /**
     * Title-bar confirm text. It is disabled on tap, and the validation failures and error paths
     * enable it again so the user can retry.
     */
    private TextView textView;
    private AtEditText mAtEditText;
    private Set<String> atUserIds = new HashSet<>();
    private List<CreateFlowConfigEntry> mEntryList = new ArrayList<>();
    private String mContextStr;
    private boolean isSendFile;
    /**
     * Chosen inside getParamter (edit or create URL). startSendLeave reads it only after calling
     * getParamter, so that order must stay.
     */
    private String mUrlString = "";
    private ProcessDescriptionLayout processDescriptionLayout;
    /**
     * Holiday-year wheel entries: each name is a year label and each mObj holds the "id" string
     * shown as the detail.
     */
    private List<SingleSelectInfo> mSingleSelectHolidayData;
    private String holidayYear;
    /**
     * First holiday-year response per balance type, reused by getHolidayYear so each type is
     * fetched at most once per screen.
     */
    private JSONArray annualObject;
    private JSONArray adjustObject;

    /**
     * Whether the template turns on balance tracking; setItemSelect shows or hides the year rows
     * only while it is true.
     */
    private boolean is_open_balance;

    /**
     * Id and level of the approver row that was tapped, saved before the user picker opens and
     * read back by setEntryUserData when result 10014 arrives.
     */
    private int mEntryLevel = -1;
    private long mEntrysId = 0;
    private List<View> mExecutorListView = new ArrayList<>();
    /**
     * Level number to chosen user id, with -1 meaning not picked yet; names are kept by user id so
     * the picker can be pre-filled on the next tap.
     */
    private Map<Integer, Long> mExecuterMap;
    private HashMap<Long, String> mHasSeelecdName;
    /**
     * Id of a restored draft. A value above zero keeps initEditValue from switching to edit mode,
     * and the same id is used to overwrite the draft or delete it after sending.
     */
    private long mDraftTagId = 0;

    /**
     * Millisecond range for which a day count was last requested; the picker's dismiss callback
     * compares against it to avoid repeating the request.
     */
    private long mLastStartTime;
    private long mLastEndTime;

    private TextView timeUnitText;
    /**
     * Either "day" or "hour"; it chooses the suffix shown after the leave length.
     */
    private String timeUnit = TIME_UNIT_DAY;
    public static String TIME_UNIT_HOUR = "hour"; //小时
    public static String TIME_UNIT_DAY = "day";//天

    /**
     * Flow being edited or restored, set in initEditValue; it stays null for a new leave, and
     * onTemplateChange then resets the dates.
     */
    private MyFlow myFlow = null;
    /**
     * Server id of the edited post; above zero it switches getParamter to the edit URL and adds
     * post_id and attach_ids.
     */
    private long mPostId;
    private MyBaseAll myBaseAll;

    @BindView(R.id.holiday_detail_layout)
    RelativeLayout holidayDetailLayout;
    @BindView(R.id.holiday_detail_tv)
    TextView holidayDetailLabelTv;
    @BindView(R.id.holiday_year_layout)
    RelativeLayout holidayYearLayout;
    @BindView(R.id.holiday_year_tv)
    TextView holidayYearLabelTv;

    @Override
    protected void initView() {
        // When opened with "key_since", both ends default to that day in the date-only pattern,
        // and the flag makes later resets use it too.
        if (getIntent().hasExtra("key_since")) {
            mStartTime=DateUtils.format(getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis()), "yyyy年M月d日");
            mEndTime= DateUtils.format(getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis()), "yyyy年M月d日");
            mFromScheduleSettingTime = getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis());
            mFromSeheduleSettingFlag = true;
        }
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView = (TextView) findViewById(R.id.right_text_tv);
        // Disabling first blocks repeated taps while a send is checked or in flight.
        setRightText(R.string.is_sure, view -> {
            textView.setEnabled(false);
            sendLeave();
        });
        mAtEditText = (AtEditText) findViewById(R.id.at_edit);
        mDaysBtn = (RelativeLayout) findViewById(R.id.leave_days_layout);
        mTypeBtn = (RelativeLayout) findViewById(R.id.leave_cause_layout);
        mFlowBtn = (RelativeLayout) findViewById(R.id.leave_approval_layout);
        mStartBtn = (RelativeLayout) findViewById(R.id.leave_start_time_layout);
        mEndBtn = (RelativeLayout) findViewById(R.id.leave_end_time_layout);
        mDaysText = (TextView) findViewById(R.id.leave_days_tv);
        mTypeText = (TextView) findViewById(R.id.leave_cause_tv);
        mFlowText = (TextView) findViewById(R.id.leave_approval_tv);
        mStartText = (TextView) findViewById(R.id.leave_start_time_value_tv);
        mEndText = (TextView) findViewById(R.id.leave_end_time_value_tv);
        mGlobeDays = (ImageButton) findViewById(R.id.write_Is_Wholeday_button);
        mCreateCustomFlowLayout  = (CreateCustomFlowLayout) findViewById(R.id.leave_expense_ly);
        processDescriptionLayout = (ProcessDescriptionLayout) findViewById(R.id.leave_process_description);
        timeUnitText = (TextView) findViewById(R.id.leave_days_label_tv);
        // Template changes from the custom field layout arrive here and may switch the time unit,
        // the balance rows and the default dates.
        mCreateCustomFlowLayout.setTemplateListener(object -> onTemplateChange(object));
    }

    @Override
    protected void initEvent() {
        mIntent = getIntent();
        // Shared content: type 1 adds the list as pictures and type 2 as files. Other types, or a
        // payload that is not an ArrayList, are ignored.
        if (mIntent.hasExtra("param")) {
            Map<String, Object> param = (Map<String, Object>) mIntent.getSerializableExtra("param");
            if (param != null) {
                Object object = param.get(FileShareActivity.SHARE_TYPE);
                Object fileObject = param.get(FileShareActivity.FILE_LIST);
                if (object != null && object instanceof Integer) {
                    Integer type = (Integer) object;
                    if (type == 1) {
                        if (fileObject != null && fileObject instanceof ArrayList) {
                            mLoadFileAndImageView.addPictureItemts((ArrayList<FileItem>) fileObject);
                        }
                    } else if (type == 2) {
                        if (fileObject != null && fileObject instanceof ArrayList) {
                            mLoadFileAndImageView.addFileItemts((ArrayList<FileItem>) fileObject);
                        }
                    }
                }
            }
        }
        if (mIntent.hasExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE)) {
            associateLayoutHelper.addFlowString(mIntent.getStringExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE));
        }
        MyFlow flow = null;
        setText(getString(R.string.is_create_leave));
        // Without the "new" extra, the flow to edit is taken from the application object and
        // cleared there, so a later screen will not pick it up again.
        if (!getIntent().hasExtra("new")) {
            flow = IworkerApplication.getInstance().getMyFlow();
            IworkerApplication.getInstance().setMyFlow(null);
            if (flow != null) {
                initEditValue(flow);
            }
        }
        else {
            isEditLeave = false;
            mCreateCustomFlowLayout.setProcess(processDescriptionLayout);
            PreferFlowTypeModelHelper.preferFlowTypeIncreasing(CreateItemUtils.LEAVE_INDEX,  getString(R.string.flow_leave), "");
            // With the draft tag, judgeCache may offer to restore a saved draft. The staging
            // button stores the form with the leave type as id/name JSON (getLeaveParam(true)),
            // shows progress, then closes the screen.
            if (getIntent().getBooleanExtra(NEED_DRAFT_TAG, false)) {
                judgeCache();
                setRightStaging(view -> {
                    MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(NewLeaveActivity.this, getString(R.string.save_flow_doing));
                    mContextStr = mAtEditText.getEditText();
                    DraftHelper.draftDictionary(mDraftTagId, mAtEditText.getEditText(), getParamter(getLeaveParam(true), false), DraftHelper.DraFtType.leave, DraftHelper.handleDraftImageTOUrl(mLoadFileAndImageView.getFileItems()));
                    PromptManager.dismissDialog(materialDialog);
                    finish();
                });
            }
            associateLayoutHelper.addFlow(flow);
        }

        String beString = "";
        // Custom fields are rebuilt from the edited flow's field text, or from an empty string for
        // a new leave.
        mCreateCustomFlowLayout.getFlowFliedItem(null,
                CreateCustomFlowLayout.EXPENSE_LEAVE, flow != null ? flow.getField_data_text() : beString);
        mDaysBtn.setOnClickListener(this);
        mTypeBtn.setOnClickListener(this);
        mFlowBtn.setOnClickListener(this);
        mStartBtn.setOnClickListener(this);
        mEndBtn.setOnClickListener(this);
        mGlobeDays.setOnClickListener(this);
        mAtEditText.setFragmentActivity(this);
        mAtEditText.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
        // Typed values replace mLeaveDay as is and are shown with the suffix for the current time
        // unit.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper(this,
                findViewById(R.id.writeleave_bottomlayout), isEditLeave, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                mLeaveDay = value;
                if (TIME_UNIT_HOUR.equals(timeUnit)) {
                    mDaysText.setText(mLeaveDay + "小时");
                }
                else {
                    mDaysText.setText(mLeaveDay + "天");
                }
            }

            @Override
            public void complete() {

            }
        });
        // All three wheel helpers share the same bottom layout. The time wheel's callback is set
        // once here, while the type and holiday wheels get theirs each time they open.
        mWheelViewHelper = new WheelViewHelper(NewLeaveActivity.this,
                findViewById(R.id.writeleave_bottomlayout));
        mWheelTimeHelper = new WheelViewHelper(NewLeaveActivity.this,
                findViewById(R.id.writeleave_bottomlayout));

        mWheelHolidayHelper = new WheelViewHelper(NewLeaveActivity.this,
                findViewById(R.id.writeleave_bottomlayout));
        mWheelTimeHelper.setCallBack(mTimeSelectCallBack);
        mFlowBtn.setEnabled(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.write_leave;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.NewLeaveActivity;
    }




    @Override
    protected void initData() {
        List<BaseOption> baseOptions = null;
        // Only the first stored MyBaseAll record is read. If several options have type "leave",
        // the loop keeps the last one.
        if (DbHandler.RealmDataCount(MyBaseAll.class) > 0) {
            myBaseAll = DbHandler
                    .findAll(MyBaseAll.class).get(0);
            if (myBaseAll != null) {
                baseOptions = myBaseAll
                        .getBase_options();
            }

        }
        if (baseOptions != null) {
            for (int i = 0; i < baseOptions.size(); i++) {
                if (baseOptions.get(i).getType().equals("leave")) {
                    mBaseAllBaseOptionsModel = baseOptions.get(i);
                }
            }
        }

        // Dates and the leave-type list are set up before the config request; the type list needs
        // mBaseAllBaseOptionsModel from the loop above.
        initDatePicker();
        initSingleSelectData();

        // Edits already carry their audit entries, shown by setMyFlowAudit, so only a new leave
        // asks the server for the chain.
        if (!isEditLeave)
            requestFlowConfig();
    }




    /**
     * Copies an existing or restored flow into the form fields, the time pattern and wheel
     * columns, the approval chain and the associated flows.
     */
    private void initEditValue(MyFlow myFlow) {
        this.myFlow = myFlow;
        setText("编辑请假");
        // Draft restore sets mDraftTagId before calling, so a restored draft stays a new leave
        // with post id 0 and is sent to the create URL.
        if (mDraftTagId <= 0) {
            isEditLeave = true;
            mPostId = myFlow.getId();
        }
        mIsWholeDay = myFlow.is_whole();
        mAtEditText.setEditText(myFlow.getText());
        mLoadFileAndImageView.addFiles(myFlow.getFiles());
        mLoadFileAndImageView.addPictures(myFlow.getPictures());
        // The pattern has to match mIsWholeDay, because every later parse of these strings picks
        // its pattern from the same flag.
        if (mIsWholeDay) {
            mStartTime = DateUtils.format(myFlow.getStart_date(), "yyyy年M月d日");
            mEndTime = DateUtils.format(myFlow.getEnd_date(), "yyyy年M月d日");
        }
        else {
            mStartTime = DateUtils.format(myFlow.getStart_date(), "yyyy年M月d日 HH:mm");
            mEndTime = DateUtils.format(myFlow.getEnd_date(), "yyyy年M月d日 HH:mm");
        }
        mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
        mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));

        if (mIsWholeDay) {
            mTimeColNum = 3;
            mGlobeDays.setBackgroundDrawable(getResources().getDrawable(R.mipmap.whole_day_yes));
        } else {
            mTimeColNum = 5;
            mGlobeDays.setBackgroundDrawable(getResources().getDrawable(R.mipmap.whole_day_no));
        }
        mLeaveDay = String.valueOf(myFlow.getLeave_days());

        if (TIME_UNIT_HOUR.equals(timeUnit)) {
            mDaysText.setText(mLeaveDay + "小时");
        }
        else {
            mDaysText.setText(mLeaveDay + "天");
        }

        // leave_type is stored as JSON with id and name, the same shape getLeaveParam(true) writes
        // for drafts.
        if (myFlow.getLeave_type() != null) {
            mLeaveTypeId = JSON.parseObject(myFlow.getLeave_type()).getInteger("id");
            mLeaveTypeName = JSON.parseObject(myFlow.getLeave_type()).getString("name");
        }
        myFlow.getAudit_entrys();
        setMyFlowAudit(myFlow);
        associateLayoutHelper.addFlow(myFlow);
    }

    /**
     * Asks the server for the "leave" approval configuration. A non-null reply fills the chain
     * text and adds approver pickers; errors are ignored and the chain text is left as it was.
     */
    private void requestFlowConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "leave");
        NetworkLayerApi.requestFlowConfig(map, json -> {
            if (json != null) {
                mEntryList = CreateFlowConfigHelper.configPartWithJson(json).getEntrys();
                setFlowEntry(mEntryList);
                setExecutorLayout(mEntryList);
            }
        }, err -> {

        });
    }

    /**
     * Shows the chain saved on an existing flow. Tapping opens FlowImageActivity at the flow's
     * current level, with the audits passed through the application object because they are not
     * put in the intent.
     */
    private void setMyFlowAudit(MyFlow myFlow) {
        final RealmList<MyFlowAudit> myFlowAudits = myFlow.getAudit_entrys();
        final FlowAuditConfigHelper configHelper = new FlowAuditConfigHelper(myFlowAudits,
                activity);
        if (CollectionUtils.isNotEmpty(myFlowAudits)) {
            String flowImageNameStr = configHelper.getFlowImageNameStr();
            mFlowText.setText(flowImageNameStr);
            mFlowBtn.setOnClickListener(v -> {
                if (CollectionUtils.isNotEmpty(myFlowAudits) && configHelper.getCustomerLeave() != null) {
                    Intent intent = new Intent(activity, FlowImageActivity.class);
                    intent.putExtra("level", configHelper.getAllLevle());
                    intent.putExtra("currentlevel", myFlow.getCurrent_level());
                    IworkerApplication.getInstance().setFlowMyFlowAudit(myFlowAudits);
                    startActivity(intent);
                }

            });
        }
        else {
            // An empty audit list shows the not-configured label and leaves the earlier click
            // listener in place.
            mFlowText.setText("未配置");
        }
    }

    /**
     * Same display for a configuration fetched for a new leave: current level 0, plus the size of
     * the customer audit list as dataSize.
     */
    private void setFlowEntry(List<CreateFlowConfigEntry> entryList) {
        final FlowConfigHelper configHelper = new FlowConfigHelper(entryList, activity);
        if (CollectionUtils.isNotEmpty(entryList)) {
            String flowImageNameStr = configHelper.getFlowImageNameStr();
            mFlowText.setText(flowImageNameStr);
            mFlowBtn.setOnClickListener(v -> {
                if (CollectionUtils.isNotEmpty(entryList)) {
                    List<MyFlowAudit> customerLeave = configHelper.getCustomerLeave();
                    if (customerLeave != null) {
                        Intent intent = new Intent(activity, FlowImageActivity.class);
                        intent.putExtra("level", configHelper.getAllLevle());
                        intent.putExtra("currentlevel", 0);
                        intent.putExtra("dataSize", customerLeave.size());
                        IworkerApplication.getInstance().setFlowMyFlowAudit(customerLeave);
                        startActivity(intent);
                    }
                }
            });
        }
        else {
            mFlowText.setText("未配置");
        }
    }

    /**
     * Adds one picker row per entry of audit type 11 and records it as -1 in mExecuterMap, so
     * getExecuterArray blocks sending until each is picked. For example, levels 1 (type 11) and 2
     * (another type) give the map {1: -1} and a single row for level 1. With no rows the whole
     * container is hidden.
     */
    private void setExecutorLayout(List<CreateFlowConfigEntry> mEntryList) {
        if (CollectionUtils.isNotEmpty(mEntryList)) {
            for (EntrysModel entrysModel : mEntryList) {
                if (entrysModel == null) continue;
                // audit type 11: the auditor of this level is picked by the submitter
                if (entrysModel.getAudit_type() == 11) {
                    if (mExecuterMap == null) {
                        mExecuterMap = new HashMap<>();
                    }
                    if (mHasSeelecdName == null) {
                        mHasSeelecdName = new HashMap<>();
                    }
                    mExecuterMap.put(entrysModel.getLevel(), -1L);
                    CustomerFlowLayout itemLayout = new CustomerFlowLayout(getBaseContext());
                    itemLayout.setTag(entrysModel);
                    itemLayout.setLeftText(getString(R.string.act_di) + entrysModel.getLevel() + getString(R.string.act_flow_audit));
                    itemLayout.setRightTextHint(getString(R.string.is_pleaseSelect));
                    itemLayout.setOnClickListener(view -> {
                        EntrysModel entry = (EntrysModel) view.getTag();
                        if (entry != null) {
                            executeToClick(entry.getId(), entry.getLevel(), entry.getAudit_scope());
                        }
                    });
                    mAddExecuterLayout.addView(itemLayout);
                    mExecutorListView.add(itemLayout);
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
     * Opens the single-user picker limited to the entry's audit scope, with result code 10014. The
     * level key is always present in mExecuterMap because rows are only built for levels put
     * there, and an earlier choice above zero is passed in as pre-selected.
     */
    private void executeToClick(long clickId, int level, String auditScopeStr) {
        //select user
        mEntrysId = clickId;
        mEntryLevel = level;
        String audit_scope = EntrysModelHelper.getAuditScopeUserIds(auditScopeStr);
        Intent intent = new Intent(NewLeaveActivity.this, SelectDGOUserActivity.class);
        if (mExecuterMap != null) {
            long defaultUserid = mExecuterMap.get(mEntryLevel);
            if (defaultUserid > 0) {
                List<Long> userIds = new ArrayList<>();
                userIds.add(defaultUserid);
                HashMap<Long, String> userNames = new HashMap<>();
                userNames.put(defaultUserid, mHasSeelecdName.get(defaultUserid));
                intent.putExtra("has_select_id", (Serializable) userIds);
                intent.putExtra("has_select_name", userNames);
            }
        }
        intent.putExtra("user_id_can_view", audit_scope);
        intent.putExtra("user_id_can_view_boolean", true);
        intent.putExtra("single_user", true);
        intent.putExtra("select_holder_layout", 0);
        startActivityForResult(intent, 10014);
    }

    /**
     * The holiday-year row is wired through the ButterKnife annotation, the other rows through
     * setOnClickListener in initEvent. The soft keyboard is closed first so the bottom pickers are
     * not covered.
     */
    @Override
    @OnClick(R.id.holiday_year_layout)
    public void onClick(View v) {
        KeyBoardUtils.closeNewKeybord(mAtEditText, this.getBaseContext());
        switch (v.getId()) {
            case R.id.holiday_year_layout:
                // The year wheel opens only after initHolidayInfo has produced entries; before
                // that the tap does nothing.
                if (CollectionUtils.isNotEmpty(mSingleSelectHolidayData)) {
                    mWheelHolidayHelper.setSingleSelectStrings(mSingleSelectHolidayData);
                    mWheelHolidayHelper.setTime("", 1, 2);
                    mWheelHolidayHelper.setCallBack(mSingleHolidaySelectCallBack);
                    mWheelHolidayHelper.showSelectDialog();
                }
                break;
            case R.id.leave_cause_layout:     // 请假原因
                if (mBaseAllBaseOptionsModel != null) {
                    mWheelViewHelper.setSingleSelectStrings(mSingleSelectData);
                    mWheelViewHelper.setTime("", 1, 2);
                    mWheelViewHelper.setCallBack(mSingleSelectCallBack);
                    mWheelViewHelper.showSelectDialog();
                } else {
                    ToastUtils.showShort("基础数据获取失败,建议退出账号重新登录!");
                }

                break;
            case R.id.leave_days_layout:    // 请假时间
                if (mNumberKeyBoardHelper != null) {
                    mNumberKeyBoardHelper.showKeyBoardMenu();
                }
                break;
            case R.id.leave_start_time_layout:     // 开始时间
                // The flag must be set before the shared time wheel opens, since its callback uses
                // it to decide which end gets the value.
                isStartTime = true;
                showStartTimeDialog();
                break;
            case R.id.leave_end_time_layout:      // 结束时间
                isStartTime = false;
                showEndTimeDialog();
                break;
            case R.id.write_Is_Wholeday_button:   // 是否选择全天
                toggleWholeDay();
                break;
            default:
                break;
        }

    }

    /**
     * Serves annual or adjust year data from the per-type cache when present; otherwise it
     * requests it and caches the first reply. Network errors only show a toast and leave the
     * earlier list in place.
     */
    private void getHolidayYear(String leaveType) {
        if (leaveType.equals(ANNUAL_LEAVE) && annualObject != null) {
            initHolidayInfo(annualObject);
            return;
        }
        if (leaveType.equals(ADJUST_LEAVE) && adjustObject != null) {
            initHolidayInfo(adjustObject);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", leaveType);
        NetworkLayerApi.getHolidayYearDetail(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray object) {
                if (leaveType.equals(ANNUAL_LEAVE) && annualObject == null) {
                    annualObject = object;
                }
                else if (leaveType.equals(ADJUST_LEAVE) && adjustObject == null) {
                    adjustObject = object;
                }

                initHolidayInfo(object);
            }
        }, error -> {

            ToastUtils.showNetErrorToast();
        });

    }

    /**
     * Rebuilds the year list in place. A new leave selects the first entry, while an edit selects
     * the entry whose name equals the flow's saved leave_year. The selected entry fills
     * holidayYear and both labels.
     */
    private void initHolidayInfo(JSONArray holidayArray) {
        if (mSingleSelectHolidayData == null) {
            mSingleSelectHolidayData = new ArrayList<>();
        }
        else {
            mSingleSelectHolidayData.clear();
        }
        if (CollectionUtils.isNotEmpty(holidayArray)) {
            for (int i = 0; i < holidayArray.size(); i++) {
                JSONObject objectSon = holidayArray.getJSONObject(i);
                SingleSelectInfo info = new SingleSelectInfo();
                info.setName(objectSon.getString("name"));
                info.setmObj(objectSon.getString("id"));


                if (!getIntent().hasExtra("new")) {
                    String leaveTypeStr = myFlow.getLeave_type();
                    String leaveYear = JSON.parseObject(leaveTypeStr).getString("leave_year");

                    if (info.getName().equals(leaveYear)) {
                        info.setSelected(true);
                        holidayYearLabelTv.setText(info.getName());
                        holidayYear = info.getName();
                        holidayDetailLabelTv.setText("" + info.getmObj());

                    }
                }
                else {
                    if (i == 0) {
                        info.setSelected(true);
                        holidayYearLabelTv.setText(info.getName());
                        holidayYear = info.getName();
                        holidayDetailLabelTv.setText("" + info.getmObj());
                    }
                }


                mSingleSelectHolidayData.add(info);
            }
        } else {
            // Empty data clear holidayYear, so getParamter leaves leave_year out of the request.
            holidayYear = "";
            holidayYearLabelTv.setText("");
            holidayDetailLabelTv.setText("无");
        }
    }

    /**
     * 切换时间
     */
    private void toggleWholeDay() {
        // Flips whole-day mode and resets both ends to the same value in the new pattern, using
        // now or the schedule day. The old strings cannot be parsed with the other pattern, so
        // they are replaced rather than kept; for example, turning whole-day off at 09:30 sets
        // both ends to today followed by 09:30.
        if (mIsWholeDay) {
            mIsWholeDay = false;
            mStartTime = DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日 HH:mm");
            mEndTime = mStartTime;
            if (mFromSeheduleSettingFlag) {
                mStartTime = DateUtils.format(mFromScheduleSettingTime,"yyyy年M月d日 HH:mm");
                mEndTime = mStartTime;
            }
            mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
            mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
            mGlobeDays.setBackgroundDrawable(getResources().getDrawable(R.mipmap.whole_day_no));

            mTimeColNum = 5;

        } else {

            mIsWholeDay = true;
            mStartTime = DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日");
            mEndTime = mStartTime;
            if (mFromSeheduleSettingFlag) {
                mStartTime = DateUtils.format(mFromScheduleSettingTime,"yyyy年M月d日");
                mEndTime = mStartTime;
            }
            mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
            mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
            mGlobeDays.setBackgroundDrawable(getResources().getDrawable(R.mipmap.whole_day_yes));
            mTimeColNum = 3;

        }
    }

    /**
     * Any open picker is closed first so the shared time wheel reopens with this end's value and
     * the current column count.
     */
    private void showStartTimeDialog() {
        mWheelTimeHelper.disSelectDialog();
        mWheelTimeHelper.setTime(mStartTime, mTimeColNum,
                1);
        mWheelTimeHelper.showSelectDialog();
    }

    private void showEndTimeDialog() {
        mWheelTimeHelper.disSelectDialog();
        mWheelTimeHelper.setTime(mEndTime, mTimeColNum, 1);
        mWheelTimeHelper.showSelectDialog();

    }

    /**
     * Fills defaults only when no start is set yet, so values from "key_since" or an edited flow
     * are kept; start and end always begin equal.
     */
    private void initDatePicker() {
        if (StringUtils.isBlank(mStartTime)) {
            mStartTime = DateUtils.format(System.currentTimeMillis(),mIsWholeDay ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
            mEndTime = mStartTime;
            if (mFromSeheduleSettingFlag) {
                mStartTime = DateUtils.format(mFromScheduleSettingTime,mIsWholeDay ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mEndTime = mStartTime;
            }
        }
        mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
        mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
    }

    // 开始时间 结束时间默认设置一致，防止结束时间小于开始时间
    private boolean isStartTime;

    /**
     * Restores start ≤ end after one end is picked by pulling the other end onto it. For example,
     * moving the start to day 10 while the end is day 8 sets the end to day 10. Equal values are
     * left as they are.
     */
    public void setTaskSelectTime() {
        long curStartTime = DateUtils.format(mStartTime, !mIsWholeDay ? "yyyy年M月d日 HH:mm" : "yyyy年M月d日");
        long curEndTime = DateUtils.format(mEndTime, !mIsWholeDay ? "yyyy年M月d日 HH:mm" :  "yyyy年M月d日");

        if (isStartTime) {
            if (curStartTime > curEndTime) {
                mEndTime = mStartTime;
                mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
            }
        }
        else {
            if (curEndTime < curStartTime) {
                mStartTime = mEndTime;
                mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
            }
        }

    }
    /**
     * Type wheel choice: the index is used on mSingleSelectData by setItemSelect.
     */
    WheelViewHelper.SelectCallBack mSingleSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String value, int index) {
            setItemSelect(index);
        }

        @Override
        public void dismissCallBack() {

        }
    };
    /**
     * Year wheel choice: stores the picked year for leave_year and marks only that entry selected,
     * so the wheel reopens on it.
     */
    WheelViewHelper.SelectCallBack mSingleHolidaySelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String value, int index) {
            if (mBaseAllBaseOptionsModel == null) return;
            SingleSelectInfo info = mSingleSelectHolidayData.get(index);
            holidayYear = info.getName();
            int size = mSingleSelectHolidayData.size();
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    mSingleSelectHolidayData.get(i).setSelected(true);
                    holidayDetailLabelTv.setText(info.getmObj() + "");
                    holidayYearLabelTv.setText(info.getName());
                } else {
                    mSingleSelectHolidayData.get(i).setSelected(false);
                }
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };

    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {

        // Only stores the picked end and fixes the order; the day count waits until the wheel
        // closes.
        @Override
        public void callback(String value, int index) {
            if (isStartTime) {
                mStartTime = value;
                mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
            }
            else {
                mEndTime = value;
                mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
            }
            setTaskSelectTime();
        }

        @Override
        public void dismissCallBack() {
            // On close, both ends are parsed and the server day count is requested only if the
            // range differs from the last request; closing without a change sends nothing.
            String datePattern = mIsWholeDay ? "yyyy年M月d日" :
                    "yyyy年M月d日 HH:mm"
            ;
            long start = DateUtils.format(mStartTime, datePattern);
            long end = DateUtils.format(mEndTime, datePattern);
            if (start != mLastStartTime || end != mLastEndTime) {
                mLastStartTime = start;
                mLastEndTime = end;
                AttendBaseDataUtils.getDayCount("leave", start, end, mIsWholeDay, new CallBack<String>() {

                    @Override
                    public void callBack(String result) {
                        // mLeaveDay keeps the raw result while the label shows it formatted to two
                        // decimals. A blank result leaves the label unchanged but blanks
                        // mLeaveDay, which sendLeave then rejects.
                        mLeaveDay = result;
                        if (StringUtils.isNotBlank(mLeaveDay)) {
                            if (TIME_UNIT_HOUR.equals(timeUnit)) {
                                mDaysText.setText(ErpUtils.getThousands(mLeaveDay, 2)+ "小时");
                            }
                            else {
                                mDaysText.setText(ErpUtils.getThousands(mLeaveDay, 2) + "天");
                            }
                        }
                    }
                });
            }

        }

    };

    /**
     * Applies a type wheel choice. Entries are marked selected by name, so entries with the same
     * name are all marked. With balance on, the two balance types load their year data and every
     * other type hides both rows.
     */
    private void setItemSelect(int index) {
        if (mBaseAllBaseOptionsModel == null) return;
        SingleSelectInfo info = mSingleSelectData.get(index);
        mLeaveTypeId = info.getId();
        mLeaveTypeName = info.getName();
        int size = mSingleSelectData.size();
        for (int i = 0; i < size; i++) {
            if (StringUtils.isNotBlank(mLeaveTypeName) && mLeaveTypeName.equals(mSingleSelectData.get(i).getName())) {
                mSingleSelectData.get(i).setSelected(true);
                mTypeText.setText(mSingleSelectData.get(i).getName());
            } else {
                mSingleSelectData.get(i).setSelected(false);
            }
        }
        if (is_open_balance) {
            if (mLeaveTypeName.equals("年假")) {
                holidayYearLayout.setVisibility(View.VISIBLE);
                holidayDetailLayout.setVisibility(View.VISIBLE);
                getHolidayYear(ANNUAL_LEAVE);
            } else if (mLeaveTypeName.equals("调休")){
                holidayYearLayout.setVisibility(View.VISIBLE);
                holidayDetailLayout.setVisibility(View.VISIBLE);
                getHolidayYear(ADJUST_LEAVE);
            }
            else {
                holidayYearLayout.setVisibility(View.GONE);
                holidayDetailLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 初始化数据源
     */
    private void initSingleSelectData() {
        // Builds the type list from the option's elements, keeping only phases whose state is 1.
        // When a type name is already set, by an edit or a draft, the matching entry is marked and
        // gives its id; otherwise the first entry becomes the default.
        if (mBaseAllBaseOptionsModel == null) return;
        String elements = mBaseAllBaseOptionsModel.getElements();

        if(StringUtils.isBlank(elements)){
            return;
        }
        RealmList<MyBusinessPhase> businessPhases = BaseOptionElementsHelper
                .parseBusinessPhase(elements);

        if (mBaseAllBaseOptionsModel!=null&&!CollectionUtils.isEmpty(businessPhases)) {

            try {
                SingleSelectInfo info;
                mSingleSelectData = new ArrayList<SingleSelectInfo>();
                List<MyBusinessPhase> realmList = new ArrayList<MyBusinessPhase>();
                for (MyBusinessPhase businessPhase : businessPhases) {
                    if (businessPhase.getState() == 1) {
                        realmList.add(businessPhase);
                    }
                }
                if (CollectionUtils.isNotEmpty(realmList)) {
                    MyBusinessPhase model;
                    int size = realmList.size();
                    for (int i = 0; i < size; i++) {
                        model = realmList.get(i);

                        if (StringUtils.isNotBlank(mLeaveTypeName)) {
                            if (mLeaveTypeName.equals(model.getName())) {
                                info = new SingleSelectInfo(mLeaveTypeName, model.getId(), true);
                                mTypeText.setText(realmList.get(i).getName());
                                mLeaveTypeId = model.getId();

                            } else {
                                info = new SingleSelectInfo(model.getName(), model.getId(), false);

                            }
                        }
                        else if (i == 0) {
                            mLeaveTypeName = model.getName();
                            mLeaveTypeId = model.getId();
                            mTypeText.setText(mLeaveTypeName);
                            info = new SingleSelectInfo(model.getName(), model.getId(), true);
                        }
                        else {
                            mLeaveTypeId = model.getId();
                            mLeaveTypeName = model.getName();
                            info = new SingleSelectInfo(mLeaveTypeName, mLeaveTypeId, false);
                        }
                        mSingleSelectData.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Turns the approver map into a JSON array of level_no and user_id pairs; for example {1: 42}
     * gives [{"level_no":1,"user_id":42}]. The first unpicked level shows a toast and returns "",
     * and a null map gives "[]". sendLeave uses the blank result as its approver check, and
     * getParamter calls this again for audit_user.
     */
    protected String getExecuterArray() {
        JSONArray jsonArray = new JSONArray();
        if (mExecuterMap != null) {
            Set<Integer> customeLevel = mExecuterMap.keySet();
            Iterator<Integer> intCustomer = customeLevel.iterator();
            while (intCustomer.hasNext()) {
                JSONObject json = new JSONObject();
                int level_no = intCustomer.next();
                Long user_id = mExecuterMap.get(level_no);
                if (user_id > 0) {
                    json.put("level_no", level_no);
                    json.put("user_id", mExecuterMap.get(level_no));
                    jsonArray.add(json);
                } else {
                    ToastUtils.showShort("请指定第" + level_no + "级审核人");
                    return "";
                }
            }
        }
        return jsonArray.toJSONString();
    }

    /**
     * Checks in this order: approvers, text, a positive length, then required custom fields. Each
     * failure enables the confirm text again and stops before anything is sent.
     */
    private void sendLeave() {
        if (StringUtils.isBlank(getExecuterArray())) {
            textView.setEnabled(true);
            return;
        }
        mContextStr = mAtEditText.getEditText();
        if (StringUtils.isBlank(mContextStr)) {
            ToastUtils.showShort("请输入请假内容");
            textView.setEnabled(true);
            return;
        }
        if (StringUtils.isBlank(mLeaveDay) || Double.parseDouble(mLeaveDay) <= 0) {
            ToastUtils.showShort("请输入请假天数");
            textView.setEnabled(true);
            return;
        }
        for (ContentRelativeLayout itemLayout : mCreateCustomFlowLayout.customerProjectItem) {
            Object objectOne = itemLayout.getTag();
            if (objectOne != null && objectOne instanceof ExpenseItem) {
                ExpenseItem item = (ExpenseItem) objectOne;
                if (item.isRequired() && StringUtils.isBlank(itemLayout.getText())) {
                    ToastUtils.showShort(item.getName() + "不能为空");
                    textView.setEnabled(true);
                    return;
                }
            }
        }
        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
        // The text in mContextStr, set above, is read by getLeaveParam, so it must be captured
        // before the parameters are built.
        isSendFile = CollectionUtils.isNotEmpty(mLoadFileAndImageView.getFileItems());
        final LeaveParam mLeaveParam = getLeaveParam(false);
        wayToSend(mLeaveParam);
    }

    /**
     * With attachments, the summed file size goes to FileUtils.detailFileUploadSize, which decides
     * whether to continue. Refusal enables the confirm text again; without files the request goes
     * straight out.
     */
    private void wayToSend(final LeaveParam mLeaveParam) {
        List<FileItem> files = mLeaveParam.getFiles();
        if (CollectionUtils.isNotEmpty(files)) {
            long fileTotalSize = 0;
            for (FileItem fileItem : files) {
                fileTotalSize += fileItem.getFileSize();
            }
            FileUtils.detailFileUploadSize(this, fileTotalSize, new FileUtils.DetailFileResult() {
                @Override
                public void conformDownloadConditions() {
                    startSendLeave(mLeaveParam, false);
                }

                @Override
                public void notConformConditions() {
                    textView.setEnabled(true);
                }
            });
        } else {
            startSendLeave(mLeaveParam, false);
        }

    }

    /**
     * getParamter runs before the request because it also picks mUrlString. On success an edit
     * deletes the stored flow by the returned id before the parsed one is added, the draft is
     * removed and RESULT_OK is returned. A reply that does not parse leaves the screen open.
     */
    private void startSendLeave(final LeaveParam mLeaveParam, boolean isSuperSend) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getResources().getString(R.string.is_sending));
        Map<String, Object> paramter = getParamter(mLeaveParam, isSuperSend);
        NetworkLayerApi.requestSendLeave(mUrlString, paramter, mLeaveParam.getFiles(),
                (Response.Listener<JSONObject>) json -> {
                    PromptManager.dismissDialog(materialDialog);
                    if (json != null) {
                        MyFlow flow = FlowHelper.singleInfoWithDictionary(json);
                        if (flow != null) {
                            if (isEditLeave) {
                                DbHandler.delete(MyFlow.class, json.getLong("id"));
                            }
                            DbHandler.add(flow);
                        } else {
                            return;
                        }
                        String info = "新建请假成功";
                        if (isEditLeave) {

                            info = "编辑请假成功";
                        }
                        DraftHelper.deleteDraftModel(mDraftTagId);
                        ToastUtils.showShort(info);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }, (VolleyError error) -> {
                    PromptManager.dismissDialog(materialDialog);
                    // A 1053 reply with a data string goes to the balance dialog; any other
                    // failure shows a network toast and enables the confirm text again.
                    if (ResponseCodeHandler.getCurrentCode() == ERROR_1053) {
                        String errorStr = ResponseCodeHandler.getDataStr();
                            if (StringUtils.isNotBlank(errorStr)) {
                                try {
                                    JSONObject jsonObject = JSONObject.parseObject(errorStr);
                                    handleLeaveRemain(jsonObject, mLeaveParam);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else {
                                ToastUtils.showNetErrorToast();
                                PromptManager.dismissDialog(materialDialog);
                                textView.setEnabled(true);
                            }
                    }
                    else {

                        ToastUtils.showNetErrorToast();
                        PromptManager.dismissDialog(materialDialog);
                        textView.setEnabled(true);
                    }

                });
    }

    /**
     * Reads other_msg, turns the leave_type key into its display name and rounds the remaining
     * amount to two decimals. ctrl_type 1 opens the dialog with a confirm button, ctrl_type 2
     * passes an empty confirm label, and other values show nothing.
     */
    private void handleLeaveRemain(JSONObject jsonObject, final LeaveParam mLeaveParam) {
        String leaveType = "";
        String leaveDays = "";
        String leaveRemain = "";
        String displayType = "";
        JSONObject otherMsgJson;
        if (jsonObject.containsKey("other_msg")) {
            otherMsgJson = jsonObject.getJSONObject("other_msg");
            leaveType = otherMsgJson.getString("leave_type");
            if (ANNUAL_LEAVE.equals(leaveType)) {
                leaveType = "年假";
            }
            else if (ADJUST_LEAVE.equals(leaveType)) {
                leaveType = "调休";
            }
            leaveDays = otherMsgJson.getString("leave_days");
            leaveRemain = otherMsgJson.getString("remain_days");
            displayType = otherMsgJson.getString("display_type");
            try {
                leaveRemain = ErpNumberHelper.getKeepDecimalNumDouble(leaveRemain, 2) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        String msgString = "请假时长已超过可用"+leaveType+",无法发起";
        if (jsonObject.containsKey("ctrl_type")) {
            int ctrl_type = jsonObject.getIntValue("ctrl_type");
            if (ctrl_type == 1) {
                initSuperLeavePopwindow(msgString, displayType, leaveType, leaveDays, leaveRemain, "确定", mLeaveParam);

            }
            else if (ctrl_type == 2) {
                initSuperLeavePopwindow(msgString, displayType, leaveType, leaveDays, leaveRemain, "", mLeaveParam);
            }
        }


    }

    /**
     * Packs the message and amounts into JSON for the dialog. Confirm sends again with isSuperSend
     * true, which adds send_index 1 to the parameters; both buttons enable the confirm text again.
     */
    private void initSuperLeavePopwindow(String msgString, String displayType, String leaveType, String leaveDays, String leaveRemain, String posString, final LeaveParam mLeaveParam) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("context", msgString);
        jsonObject.put("leave_type", leaveType);
        jsonObject.put("leave_day", leaveDays);
        jsonObject.put("leave_remain", leaveRemain);
        jsonObject.put("display_type", displayType);

        PromptManager.showSuperLeaveDialog(this, jsonObject, posString, "取消", new PromptManager.SuperLeaveBack() {
            @Override
            public void handlePositive() {
                startSendLeave(mLeaveParam, true);
                textView.setEnabled(true);

            }

            @Override
            public void handleNegative() {
                textView.setEnabled(true);
            }
        });
    }

    /**
     * Snapshots the form into a LeaveParam, parsing both ends with the pattern that matches
     * mIsWholeDay. A draft keeps the leave type as id/name JSON so initEditValue can read it back,
     * while a real send carries only the id.
     */
    private LeaveParam getLeaveParam(boolean isDraft) {
        LeaveParam mLeaveParam = new LeaveParam();
        mLeaveParam.setStatus(mContextStr);
        mLeaveParam.setDays(mLeaveDay);
        mLeaveParam.setAtUserIds(mAtEditText.getmAtUserIds());
        mLeaveParam.setIs_whole(mIsWholeDay);
        mLeaveParam.setPostId(mPostId);
        mLeaveParam.setmServiceFiles(mLoadFileAndImageView.getServiceFileItems());
        if (mIsWholeDay) {
            mLeaveParam.setStartdate(DateUtils.format(mStartTime, "yyyy年M月d日"));
            mLeaveParam.setEnddate(DateUtils.format(mEndTime, "yyyy年M月d日"));
        } else {
            mLeaveParam.setStartdate(DateUtils.format(mStartTime, "yyyy年M月d日 HH:mm"));
            mLeaveParam.setEnddate(DateUtils.format(mEndTime, "yyyy年M月d日 HH:mm"));
        }
        if (isDraft) {
            JSONObject json = new JSONObject();
            json.put("id", mLeaveTypeId);
            json.put("name", mLeaveTypeName);
            mLeaveParam.setLeavetype(json.toJSONString());
        }
        else {
            mLeaveParam.setLeavetype(String.valueOf(mLeaveTypeId));
        }

        mLeaveParam.setFiles(mLoadFileAndImageView.getFileItems());
        return mLeaveParam;
    }

    /**
     * The custom field item is captured before results are handled and gets every OK result
     * afterwards. Code 17 goes to the @ mention field, 10014 to the approver rows and 232 to draft
     * restore.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExpenseItem item = null;
        if (mCreateCustomFlowLayout.currentView != null) {
            Object objectOne = mCreateCustomFlowLayout.currentView.getTag();
            if (objectOne != null && objectOne instanceof ExpenseItem) {
                item = (ExpenseItem) objectOne;
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {
                mAtEditText.onActivityResult(requestCode, data);
            } else if (requestCode == 10014) {
                setEntryUserData(mEntrysId, data);
            } else if (requestCode == 232) {

                DraftModel draftModel = IworkerApplication.getInstance().getDraftModel();
                if (draftModel != null) {
                    // The draft id is set before initEditValue so the restored form stays a new
                    // leave. initSingleSelectData runs again afterwards to mark the restored type
                    // in the list.
                    mDraftTagId = draftModel.getId();

                    mMyFlow = DraftHelper.partLeaveWithFileValue(draftModel);
                    DraftHelper.handleDraftUrlTOImage(draftModel.getDraftImageUrl());
                    DraftHelper.draftImageBack = draftImageBack;
                    if (mMyFlow != null) {
                        initEditValue(mMyFlow);
                        initSingleSelectData();
                    }
                    IworkerApplication.getInstance().setDraftModel(null);

                }
            }
            if (item != null) {
                item.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * Receives draft images once they are converted back to file items, adds them as pictures,
     * then empties the shared DraftHelper list.
     */
    DraftHelper.DraftImageBack draftImageBack = new DraftHelper.DraftImageBack() {
        @Override
        public void getDraftImage(List<FileItem> fileItems) {
            if (CollectionUtils.isNotEmpty(fileItems)) {
                mLoadFileAndImageView.addPictureItemts(fileItems);
                DraftHelper.fileItems.clear();
            }
        }
    };



    /**
     * Finds the approver row whose tag id matches the tapped entry and shows the chosen names. The
     * first selected user id is stored under the level saved in mEntryLevel, and that user's name
     * is remembered for the next pre-fill.
     */
    public void setEntryUserData(long clickId, Intent data) {
        for (View itemView : mExecutorListView) {
            long checkId = 0;
            Object itemObj = itemView.getTag();
            if (itemObj instanceof EntrysModel) {
                checkId = ((EntrysModel) itemObj).getId();
            } else if (itemObj instanceof MyFlowAudit) {
                checkId = ((MyFlowAudit) itemObj).getId();
            }
            if (checkId != clickId) {
                continue;
            }
            List<Long> userIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
            HashMap<Long, String> userNames = (HashMap<Long, String>) data.getExtras()
                    .get("extra.param.obj1.key");
            ((CustomerFlowLayout) itemView).setRightText(StringUtils.getSelectUserFormations(userNames));
            mExecuterMap.put(mEntryLevel, userIds.get(0));
            mHasSeelecdName.put(userIds.get(0), userNames.get(userIds.get(0)));
            break;
        }
    }

    /**
     * Builds the request map from a LeaveParam. Dates are divided by 1000, so a value of 86400000
     * is sent as "86400", and is_whole is sent as a string. A post id above zero adds post_id and
     * attach_ids and picks the edit URL. Custom field values are added last and replace any key of
     * the same name.
     */
    private Map<String, Object> getParamter(LeaveParam mLeaveParam, boolean isNotCache) {
        Map<String, Object> userMap = mCreateCustomFlowLayout.getStringObjectMap();

        Map<String, Object> param = new HashMap<>();
        param.put("status", mLeaveParam.getStatus());
        param.put("leavetype", mLeaveParam.getLeavetype());
        if (("年假".equals(mLeaveTypeName)
                || "调休".equals(mLeaveTypeName))
                && StringUtils.isNotBlank(holidayYear)) {
            param.put("leave_year", holidayYear);
        }
        param.put("startdate", String.valueOf(mLeaveParam.getStartdate() / 1000));
        param.put("enddate", String.valueOf(mLeaveParam.getEnddate() / 1000));
        param.put("days", mLeaveParam.getDays());
        param.put("is_whole", String.valueOf(mLeaveParam.is_whole()));
        param.put("at_user_ids", mLeaveParam.getAtUserIds());
        param.put("audit_user", getExecuterArray());
        param.put("relation_workflow", associateLayoutHelper.getAssociateModel().getFlow_string());
        if (isNotCache) {
            param.put("send_index", 1);
        }
        if (mLeaveParam.getPostId() > 0) {
            if (mMyFlow != null) {
                MyUser user = mMyFlow.getUser();
                if (user != null) {
                    long editUserId = user.getId();
                    // other_edit is sent when the restored flow's author differs from the user id
                    // stored in preferences; the lookup defaults to 0 when none is stored.
                    long currentUserId =
                            (Long) PreferencesUtils
                                    .getPreferenceValue("iworker.userid", 0L);
                    if (editUserId != currentUserId) {
                        param.put("other_edit", true);
                    }
                }

            }
            param.put("post_id", mLeaveParam.getPostId());
            param.put("attach_ids", JSON.toJSONString(mLeaveParam.getmServiceFiles()));
            mUrlString = URLConstants.getUrl(URLConstants.EDIT_LEAVE_URL);
        } else {
            mUrlString = URLConstants.getUrl(URLConstants.SEND_LEAVE_URL);
        }
        param.putAll(userMap);
        return param;
    }

    /**
     * When DraftHelper reports a saved leave draft, this asks whether to restore it; confirming
     * hands control to DraftHelper.stagMessage, and declining does nothing.
     */
    private void judgeCache() {
        if (DraftHelper.compareDraftData(DraftHelper.DraFtType.leave)) {
            PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify),
                    getString(R.string.is_create_task_no_leave_flow), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            DraftHelper.stagMessage(NewLeaveActivity.this, DraftHelper.DraFtType.leave);
                        }

                        @Override
                        public void onNegativeInvoke() {

                        }
                    });
        }
    }

    /**
     * Applies a template: time_unit "hour" changes the label and shows a zero length, while other
     * values keep the current unit. When is_open_balance is true the year rows appear, and an edit
     * with the adjust type loads adjust data while every other case loads annual data. A new leave
     * resets both dates in the current mode.
     */
    private void onTemplateChange(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String timeUnit = null;
        if (jsonObject.containsKey("time_unit")){
            timeUnit = jsonObject.getString("time_unit");
        }
        if (jsonObject.containsKey("is_open_balance")) {
            is_open_balance = jsonObject.getBooleanValue("is_open_balance");
            if (is_open_balance) {
                holidayYearLayout.setVisibility(View.VISIBLE);
                holidayDetailLayout.setVisibility(View.VISIBLE);
                if (!getIntent().hasExtra("new")) {
                    if ("调休".equals(mLeaveTypeName)) { //请假类型年假、调休若与可休假不一致，需要判断是哪一种类型
                        getHolidayYear(ADJUST_LEAVE);
                    }
                    else {
                        getHolidayYear(ANNUAL_LEAVE);
                    }
                }
                else {
                    getHolidayYear(ANNUAL_LEAVE);
                }
            }
        }

        if (TIME_UNIT_HOUR.equals(timeUnit)) {
            this.timeUnit = timeUnit;
            timeUnitText.setText("请假时长");
            mDaysText.setText(0.0+"小时");

        }

        if (myFlow == null) {
            if (mIsWholeDay) {
                mStartTime = DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日");
                mEndTime = mStartTime;
                if (mFromSeheduleSettingFlag) {
                    mStartTime = DateUtils.format(mFromScheduleSettingTime,"yyyy年M月d日");
                    mEndTime = mStartTime;
                }
                mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
                mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
                mGlobeDays.setBackgroundDrawable(getResources().getDrawable(R.mipmap.whole_day_yes));
                mTimeColNum = 3;

            } else {
                mStartTime = DateUtils.format(System.currentTimeMillis(),"yyyy年M月d日 HH:mm");
                mEndTime = mStartTime;
                if (mFromSeheduleSettingFlag) {
                    mStartTime = DateUtils.format(mFromScheduleSettingTime,"yyyy年M月d日 HH:mm");
                    mEndTime = mStartTime;
                }
                mStartText.setText(mStartTime + " " + DateUtils.dateStringToWeek(mStartTime));
                mEndText.setText(mEndTime + " " + DateUtils.dateStringToWeek(mEndTime));
                mGlobeDays.setBackgroundDrawable(getResources().getDrawable(R.mipmap.whole_day_no));
                mTimeColNum = 5;
            }
        }
        else {
            // An edit shows the saved length again; the suffix follows the template's own
            // time_unit, so a missing key shows days.
            mLeaveDay = String.valueOf(myFlow.getLeave_days());
            if (TIME_UNIT_HOUR.equals(timeUnit)) {
                mDaysText.setText(mLeaveDay + "小时");
            }
            else {
                mDaysText.setText(mLeaveDay + "天");
            }
        }



    }


}
