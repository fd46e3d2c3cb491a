/*
 * Runs the screen that composes a task and submits it, either as a new task or as an edit of a
 * stored one, in text mode or with a voice recording. initView binds the widgets, the audio helper
 * and four wheel pickers, and initData then relies on those views. initData loads the cached base
 * data (task types, field configuration, reminder options), reads the intent extras and then fills
 * the form from a stored MyTask or from defaults. Click handlers and onActivityResult keep shared
 * state in fields: time strings with matching millisecond values, the all-day flag, reminder ids,
 * executor ids and names, edit mode and audio state. sendTask validates through canSendTask,
 * builds the request map with prepareParams and picks one of four NetworkLayerApi calls; a
 * successful response replaces the local MyTask copy and closes the screen.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BaseOptionElementsHelper;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.BaseOptionElements;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyTaskType;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.SendTaskConfig;
import com.jw.iworker.help.AudioRecordHelper;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.task.ui.model.ToolsFlowToTaskModel;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.yanzhenjie.permission.AndPermission;

import io.realm.RealmList;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 新建任务
 */
public class CreateTaskActivity extends BaseActivity {


    /**
     * Keys compared with SendTaskConfig ids in updateUIWithTaskConfig. TASK_ADDRESS and TASK_TYPE
     * are also the keys of mItemRecord's required-field flags, and TASK_LIMITE_DAY and TASK_TYPE
     * double as parameter names in initParams.
     */
    public static final String TASK_PRIORITY = "priority";
    public static final String TASK_ADDRESS = "address";
    public static final String TASK_LIMITE_DAY = "limit_day";
    /**
     * Request codes for the business, customer and project pickers; onActivityResult matches them
     * to route each picker's result.
     */
    private static final int RQ_CODE_BUSINESS = 101;
    private static final int RQ_CODE_CUSTOMER = 102;
    private static final int RQ_CODE_PROJECT = 103;
    public static final String TASK_TYPE = "task_type";
    public static final String TASK_CUSTOMER = "customer";
    public static final String TASK_PROJECT = "project";
    public static final String TASK_BUSINESS = "business";

    /**
     * Tells the shared time wheel and its callback which of the two times to write. Each time
     * row's click handler sets it before calling setStartAndEndTimeClick.
     */
    private boolean isTaskStartTime = true; //是设置的开始时间,false是结束时间
    private ContentRelativeLayout mTaskTheDayLayout; //天数
    private ContentRelativeLayout mTaskStartTimeLayout; //开始时间
    private ContentRelativeLayout mTaskEndTimeLayout; //结束时间
    private TextView mChangeModeBtn;
    /**
     * Display strings for the two times. Their format follows mIsWholeDay: "yyyy年M月d日" for
     * whole-day tasks, with " HH:mm" appended otherwise. The values sent to the server are
     * startTimeLong and endTimeLong, which must be kept in step with these strings.
     */
    private String mTaskStartTime = null; //开始时间默认为当前时间 字符串类型 yyyy年M月d日
    private String mTaskEndTime = null; //结束时间默认为当前时间
    /**
     * Start and end as stored on a loaded MyTask; initTaskData converts them with
     * DateUtils.mDoubletoLong into startTimeLong and endTimeLong.
     */
    private double mGetTaskStartTime = 0; //确认可以发送时之后的开始时间
    private double mGetTaskEndTime = 0; //结束时间
    /**
     * Column count handed to the time wheel: 3 for date-only (whole day) and 5 when hour and
     * minute are included. mAllDayClick, initTaskData and the task_data branch of initData each
     * set it together with mIsWholeDay.
     */
    private int mColNum = 3; // 0的位置年 1 的位置月  最后2列日期形式从右到左，先小时，再分钟  ，中间位置为日
    private boolean mIsWholeDay = true; // 是否全天

    private AtEditText mContextEt;
    /**
     * Refreshed from the editor by canSendTask when text mode is validated.
     */
    private String mContextStr = "";
    public static final String PARENT_TASK_ID = "parent_task_id";

    /**
     * The selected executors. The id list is sent as a JSON array under assign_users, and the
     * insertion-ordered map supplies the names shown in the executor row. Both go to the user
     * picker as the current selection and are replaced from its result.
     */
    private List<Long> mUserSet = new ArrayList<>();
    private LinkedHashMap<Long,String> mSelectNamesMap=new LinkedHashMap<>();
    private ImageView mAllDayIv;
    /**
     * The image toggles drive mIsMessageAlert and mIsEmailAlert, which are sent as send_sms and
     * send_email. They are separate from isSmsMind and isEmailMind, which belong to the reminder
     * rows.
     */
    private ImageView mEmailNotificationIv;
    private ImageView mSmsNotificationIv;
    private LogTextView mPriorityHighBt;
    private LogTextView mPriorityMiddleBt;
    private LogTextView nPriorityLowBt;
    private boolean mIsMessageAlert = false;
    private boolean mIsEmailAlert = false;
    private ContentRelativeLayout mTaskToduUserLayout;
    private RelativeLayout mChangMoreLayout;


    private TextView mRecordTimetv;
    private ImageView mRecordOpratorIv;
    private ImageButton mRecordIb;
    private ProgressBar mReadyPb, mStartRecordPb, mPlayPb;

    private AudioRecordHelper mAudioRecordHelper;
    /**
     * Recorder state machine: 0 ready to record, 1 recording, 2 recorded and ready to play, 3
     * playing. Only the change* methods set it, and they run from the audioPlay callbacks or from
     * the delete button and mode toggle.
     */
    private int mAudioState = 0; //0 初始状态  1正在录音    2 录音结束  准备播放   3 正在播放

    private RelativeLayout mRecordModeLayout;
    /**
     * When true, initTaskData keeps the current time strings instead of reformatting them from the
     * loaded model.
     */
    private boolean isFlowToTask=false;    //判断是不是流转来创建的任务

    private NumberKeyBoardHelper mTaskTheDayBoardHelper;
    /**
     * Request codes for the map location picker and the address text editor.
     */
    private static int CREATE_MYLOCATION_RESOUT = 111;
    private static int CREATE_ADDRESS_VALUE = 112;

    /**
     * Records which reminder row opened the shared reminder callback: true for the first reminder,
     * false for the second. The two row click handlers set it just before opening their wheels.
     */
    private boolean isTaskRemindOneClick = true;

    /**
     * SMS and e-mail flags for the reminders, sent as is_sms_remind and is_email_remind. They are
     * cleared whenever the first reminder is set to none or the all-day mode changes.
     */
    private boolean isSmsMind = false, isEmailMind = false;
    private String addressStr = "";
    /**
     * Attachment widget. It supplies the files and pictures for upload and receives every activity
     * result at the end of onActivityResult.
     */
    private LoadFileAndImageView mLoadFileAndImageView;

    /**
     * The task loaded for editing. initData decides between edit and create by whether it is
     * non-null, and restoring a draft replaces it.
     */
    private MyTask mTaskModel;

    /**
     * Two reminder option lists, filled by setTaskRemindData: one for whole-day tasks and one for
     * timed tasks. mIsWholeDay picks between them. Each option set starts with a "无" entry with id
     * 0, added by addRemind.
     */
    private List<SingleSelectInfo> mRemindSingleSelectDataWholeDay = new ArrayList<>();
    private List<SingleSelectInfo> mRemindSingleSelectDataNotWholeDay = new ArrayList<>();
    /**
     * Choices for the task type wheel. makeTaskTypeList builds it with a "无" placeholder of id 0
     * at index 0, so wheel indices line up with this list.
     */
    private List<SingleSelectInfo> mTaskTypeList;
    private ContentRelativeLayout mTaskTypeLayout, mTaskRemindLayout, mTaskAttenLayout, mTaskAdressLayout, mTaskRemind2Layout, mTaskSMSRemindLayout, mTaskEmailRemindLayout;
    private ContentRelativeLayout mTaskProjectLayout;
    private ContentRelativeLayout mTaskCustomerLayout;
    private ContentRelativeLayout mTaskBusinessLayout;

    private WheelViewHelper mTaskTypeWheelViewHelper;
    private WheelViewHelper mRemindWheelViewHelper; //设置提示的 wheelViewHelper
    private WheelViewHelper mRemind2WheelViewHelper;
    private String mTaskFirstRemindName;
    private String mTaskSecondRemindName;


    /**
     * EDIT means text content and RECORD means voice content. It decides which network call
     * sendTask uses, what text a draft is saved with, and which confirmation the mode switch
     * shows.
     */
    private EditMode editMode = EditMode.EDIT;


    private enum EditMode {
        EDIT, RECORD
    }

    // 任务提示 回调
    WheelViewHelper.SelectCallBack mRemindSingleSelectCallBack = new WheelViewHelper.SelectCallBack() {

        // Shared by both reminder wheels. For the first row, choosing none (the is_string_none
        // text or an empty string) clears both reminder ids and both remind flags and hides the
        // dependent rows; any other choice shows them. The index is then resolved in the list for
        // the current all-day mode and stored in the first or second slot. For example, picking
        // index 2 from the first row stores that entry's id in mTaskFirstRemindId and shows its
        // name.
        @Override
        public void callback(String content, int index) {
            if (isTaskRemindOneClick) {
                if (getString(R.string.is_string_none).equals(content) || "".equals(content)) {
                    mTaskFirstRemindId = 0;
                    mTaskSecondRemindId = 0;
                    isSmsMind = false;
                    isEmailMind = false;
                    mTaskRemind2Layout.setVisibility(View.GONE);
                    // The second row is reset to the placeholder so that it shows no stale choice
                    // when it appears again.
                    mTaskRemind2Layout.setRightTextViewText("无");
                    mTaskSMSRemindLayout.setVisibility(View.GONE);
                    mTaskEmailRemindLayout.setVisibility(View.GONE);
                }else {
                    mTaskRemind2Layout.setVisibility(View.VISIBLE);
                    mTaskSMSRemindLayout.setVisibility(View.VISIBLE);
                    mTaskEmailRemindLayout.setVisibility(View.VISIBLE);
                    // When the rows reappear, their icons are redrawn from the current flags
                    // rather than being reset.
                    mTaskSMSRemindLayout.setRightImageView(isSmsMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
                    mTaskEmailRemindLayout.setRightImageView(isEmailMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
                }
            }
            // This is the same list that setTaskRemindClick gave the wheel, so the index points at
            // the entry the user saw.
            List<SingleSelectInfo> remindSingleSelectInfos = null;
            if (mIsWholeDay) {
                remindSingleSelectInfos = mRemindSingleSelectDataWholeDay;

            } else {
                remindSingleSelectInfos = mRemindSingleSelectDataNotWholeDay;
            }
            // Guards the wheel index. An out-of-range index leaves the ids as they were set above
            // and changes no labels.
            if (remindSingleSelectInfos != null && index >=0 &&index < remindSingleSelectInfos.size()) {
                SingleSelectInfo info = remindSingleSelectInfos.get(index);
                if(isTaskRemindOneClick) {
                    mTaskFirstRemindId = info.getId();
                    mTaskFirstRemindName = info.getName();
                }else {
                    mTaskSecondRemindId = info.getId();
                    mTaskSecondRemindName = info.getName();
                }
                // Selection is marked by name, so every entry whose name equals the chosen name is
                // flagged and written to the row label; all other entries are unflagged.
                for (int i = 0; i < remindSingleSelectInfos.size(); i++) {
                    if(StringUtils.isNotBlank(isTaskRemindOneClick ? mTaskFirstRemindName : mTaskSecondRemindName)
                            && (isTaskRemindOneClick ? mTaskFirstRemindName : mTaskSecondRemindName)
                            .equals(remindSingleSelectInfos.get(i).getName())) {
                        remindSingleSelectInfos.get(i).setSelected(true);
                        (isTaskRemindOneClick ? mTaskRemindLayout : mTaskRemind2Layout).setRightTextViewText(remindSingleSelectInfos.get(i).getName());
                    }else {
                        remindSingleSelectInfos.get(i).setSelected(false);
                    }
                }
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };

    // 任务类型 回调
    WheelViewHelper.SelectCallBack mTypeSelectCallBack = new WheelViewHelper.SelectCallBack() {

        // The wheel index is used directly on mTaskTypeList, the list given to the wheel, and is
        // expected to be in range. The chosen id and name are stored, and entries are re-flagged
        // by name so that only matches stay selected. Choosing index 0 stores the placeholder with
        // id 0.
        @Override
        public void callback(String content, int index) {
            int size = mTaskTypeList.size();
            SingleSelectInfo info = mTaskTypeList.get(index);
            if(null == info){
                return;
            }
            mtaskTypeId = info.getId();
            mTaskTypeName = info.getName();
            for (int i = 0; i < size; i++) {
                if (StringUtils.isNotBlank(mTaskTypeName) && mTaskTypeName.equals(mTaskTypeList.get(i).getName())) {
                    mTaskTypeList.get(i).setSelected(true);
                    mTaskTypeLayout.setRightTextViewText(mTaskTypeList.get(i).getName());
                } else {
                    mTaskTypeList.get(i).setSelected(false);
                }
            }
        }

        @Override
        public void dismissCallBack() {
        }
    };


    /**
     * Writes the picked time into the start or end string, chosen by isTaskStartTime. It then
     * parses the string into milliseconds with the format of the current mode: date-only for
     * whole-day tasks, "yyyy年M月d日 HH:mm" otherwise. setTaskSelectTime then makes sure the end does
     * not fall before the start.
     */
    WheelViewHelper.SelectCallBack mTaskTimeCallBack = new WheelViewHelper.SelectCallBack() {

        @Override
        public void callback(String content, int index) {
            if (isTaskStartTime) {
                mTaskStartTime = content;
                if (mIsWholeDay) {
                    startTimeLong = DateUtils.getLongDateTime(content);
                }else {
                    startTimeLong = DateUtils.getLongDateTime(content,"yyyy年M月d日 HH:mm");
                }
            } else {
                mTaskEndTime = content;
                if (mIsWholeDay) {
                    endTimeLong = DateUtils.getLongDateTime(content);
                }else {
                    endTimeLong = DateUtils.getLongDateTime(content,"yyyy年M月d日 HH:mm");
                }
            }
            (isTaskStartTime ? mTaskStartTimeLayout : mTaskEndTimeLayout).setRightTextViewText(content + " " + DateUtils.dateStringToWeek(content));
            setTaskSelectTime(isTaskStartTime);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    /**
     * 语音 播放回调 接口
     */
    private AudioRecordHelper.MediaPlayListner audioPlay = new AudioRecordHelper.MediaPlayListner() {

        @Override
        public void volumeLevel(int value) {
        }

        @Override
        public void stopPlay() {
            changeReadyToPlayState();
        }

        @Override
        public void StopRecord(int useTimeSecond, String message) {
            // The recorded length is kept because it is sent as sound_length, and a non-zero value
            // makes the mode switch ask before discarding the recording.
            mVoiceTatalTime = useTimeSecond;
            changeReadyToPlayState();
        }

        @Override
        public void StartRecord() {
            changeRecordingState();
        }

        @Override
        public void StartPlay() {
            changePlayingState();
        }

        @Override
        public void RecordFailed() {
            // A failed recording returns to the ready state, which also sets the recorded length
            // back to 0.
            ToastUtils.showShort("录音失败!");
            changeToReadyRecordState();
        }

        @Override
        public void RecordTotalTime(int totalTime, String formatTime) {
            mRecordTimetv.setText(formatTime);
        }

        @Override
        public void PlayFailed() {
            ToastUtils.showShort("播放失败!");
            // A failed playback still leaves the recording in place, so the state goes back to
            // ready-to-play.
            changeReadyToPlayState();
        }

        @Override
        public void PlayCurrentTime(int currentSecond, String message) {
            mRecordTimetv.setText(message);
        }
    };


    //任务类别id
    private int mtaskTypeId;
    //任务类别名字
    private String mTaskTypeName;

    /**
     * Deletes any leftover recording at the fixed voice file path first, so an earlier recording
     * cannot be played or uploaded from this screen. It then wires the back button (finish) and
     * the confirm button (sendTask) and binds every view. Related-record rows are hidden according
     * to module flags. The audio helper is created with the audioPlay listener, and four wheel
     * helpers are attached to the same bottom layout, each keeping its own list and callback.
     */
    @Override
    protected void initView() {
        //进入时先删除旧的录音文件
        VoiceUtils.deleteVoiceFile(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {            //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTask();
            }
        });

        mContextEt = (AtEditText) findViewById(R.id.header_content_layout);
        mContextEt.setFragmentActivity(this);
        mContextEt.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
        // Seeds mContextStr from the editor; canSendTask refreshes it before sending.
        mContextStr = mContextEt.getEditText();
        //执行人
        mTaskToduUserLayout = (ContentRelativeLayout) findViewById(R.id.task_todo_user_layout);


        //开始时间
        mTaskStartTimeLayout = (ContentRelativeLayout) findViewById(R.id.task_start_time_layout);
        mTaskEndTimeLayout = (ContentRelativeLayout) findViewById(R.id.task_end_time_layout);
        mTaskTheDayLayout = findViewById(R.id.task_the_day_layout);
        // Shows the default day count "0.0" before any input is made.
        mTaskTheDayLayout.setRightTextViewText(mDayValue);

        mTaskRemindLayout = (ContentRelativeLayout) findViewById(R.id.task_the_remind_layout);
        mTaskRemind2Layout = (ContentRelativeLayout) findViewById(R.id.task_the_remind2_layout);
        mTaskSMSRemindLayout = (ContentRelativeLayout) findViewById(R.id.task_the_sms_remind_layout);
        mTaskEmailRemindLayout = (ContentRelativeLayout) findViewById(R.id.task_the_e_mail_remind_layout);
        mTaskAdressLayout = findViewById(R.id.task_adress_layout);
        mTaskAttenLayout = (ContentRelativeLayout) findViewById(R.id.task_atten_layout);
        mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
        mTaskCustomerLayout = (ContentRelativeLayout) findViewById(R.id.task_customer_layout);
        mTaskCustomerLayout.setLeftTextViewText(getString(R.string.is_connect_customer));
        mTaskProjectLayout = findViewById(R.id.task_project_layout);
        mTaskProjectLayout.setLeftTextViewText(getString(R.string.is_connect_project));
        mTaskBusinessLayout = findViewById(R.id.task_business_layout);
        mTaskBusinessLayout.setLeftTextViewText(getString(R.string.is_connect_business));
        // A row is hidden when PermissionUtils.isModuleVisible returns true for its key.
        // updateUIWithTaskConfig later decides again from the task configuration and may show the
        // row.
        if (PermissionUtils.isModuleVisible("customer.business.disable")) {
            mTaskCustomerLayout.setVisibility(View.GONE);
        }
        if (PermissionUtils.isModuleVisible("project.status.disable")) {
            mTaskProjectLayout.setVisibility(View.GONE);
        }
        if (PermissionUtils.isModuleVisible("customer.status.disable")) {
            mTaskBusinessLayout.setVisibility(View.GONE);
        }
        // The separator above the related-record rows depends on those rows' visibility, so this
        // check has to run after the hiding above.
        setBottomLineTopGone();
        mAllDayIv = (LogImageView) findViewById(R.id.task_select_all_day_iv);
        mSmsNotificationIv = (LogImageView) findViewById(R.id.task_sms_notification_iv);
        mEmailNotificationIv = (LogImageView) findViewById(R.id.task_e_mail_notification_iv);
        mPriorityHighBt = (LogTextView) findViewById(R.id.task_priority_high_btn);
        mPriorityMiddleBt = (LogTextView) findViewById(R.id.task_priority_middle_btn);
        nPriorityLowBt = (LogTextView) findViewById(R.id.task_priority_low_btn);
        taskPriorityLayout = (LogRelativeLayout) findViewById(R.id.task_taskPriority_layout);
        mLayoutIntervalLineStyle = (LogRelativeLayout) findViewById(R.id.layout_interval_line_style);
        mTaskTypeLayout = (ContentRelativeLayout) findViewById(R.id.task_type_layout);
        mChangMoreLayout = (RelativeLayout) findViewById(R.id.change_more_btn_layout);

        mRecordModeLayout = (RelativeLayout) findViewById(R.id.media_layout);

        mRecordTimetv = (TextView) findViewById(R.id.media_recorder_time_tv);

        mRecordOpratorIv = (ImageView) findViewById(R.id.recorder_media_oprator_iv);

        mRecordIb = (ImageButton) findViewById(R.id.record_ib);

        mReadyPb = (ProgressBar) findViewById(R.id.status_record_ready_rpb);
        mStartRecordPb = (ProgressBar) findViewById(R.id.status_record_rpb);
        mPlayPb = (ProgressBar) findViewById(R.id.status_play_rpb);


        //切换模式按钮事件
        mChangeModeBtn = (TextView) findViewById(R.id.change_mode_btn);

        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.task_load_attachment_layout);
        mLoadFileAndImageView.bindActivity(this);

        // Built with the application context and the audioPlay listener, so recorder events drive
        // this screen's state methods.
        mAudioRecordHelper = new AudioRecordHelper(getApplicationContext(),
                audioPlay);


        LinearLayout bossContentLayout = (LinearLayout) findViewById(R.id.task_bottom_layout);

        // The time, reminder and type pickers all attach to the same bottom container. Each
        // reminder row has its own helper, while both share mRemindSingleSelectCallBack.
        mTaskTimeHelper = new WheelViewHelper(this, bossContentLayout);

        mRemindWheelViewHelper = new WheelViewHelper(this, bossContentLayout);
        mRemind2WheelViewHelper = new WheelViewHelper(this, bossContentLayout);
        mTaskTypeWheelViewHelper = new WheelViewHelper(this, bossContentLayout);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_task_layout;
    }


    @Override
    protected void initEvent() {
        // Sets the flag to false before opening, so the shared reminder callback writes the second
        // reminder slot.
        mTaskRemind2Layout.setOnClickListener(new View.OnClickListener() {  //提示
            @Override
            public void onClick(View v) {
                isTaskRemindOneClick = false;
                setTaskRemindClick(mRemind2WheelViewHelper);
            }
        });

        // Only flips the flag and redraws the icon; the flag is read when the request is built.
        mTaskSMSRemindLayout.setOnClickListener(new View.OnClickListener() {  //提示
            @Override
            public void onClick(View v) {
                isSmsMind = !isSmsMind;
                mTaskSMSRemindLayout.setRightImageView(isSmsMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
            }
        });

        mTaskEmailRemindLayout.setOnClickListener(new View.OnClickListener() {  //提示
            @Override
            public void onClick(View v) {
                isEmailMind = !isEmailMind;
                mTaskEmailRemindLayout.setRightImageView(isEmailMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
            }
        });


        // Opens the executor picker with request code 2, passing the current selection. For an
        // external user, the allowed ids come from the out_company_linkman_user preference, and
        // the user's own id is appended if it is missing. For example, with "5,9" stored and user
        // id 7, the picker gets "5,9,7", while a user id of 9 leaves "5,9" unchanged.
        mTaskToduUserLayout.setOnClickListener(new View.OnClickListener() {  //执行人
            @Override
            public void onClick(View v) {

                if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                    // 获取外部联系人的id
                    long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                    String canViewString = "";
                    // When the preference is blank, canViewString stays empty and no restriction
                    // extra is added; only the boolean flag and layout type are sent.
                    if (StringUtils.isNotBlank((String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", ""))) {
                        canViewString = (String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", "");
                        String[] userIdStr = canViewString.split(",");
                        boolean userBool = false;
                        if (null != userIdStr && userIdStr.length > 0) {
                            for (int i = 0; i < userIdStr.length; i++) {
                                if (userIdStr[i].equals(userId + "")) {
                                    userBool = true;
                                    break;
                                }
                            }
                            if (!userBool) {

                                canViewString = new StringBuffer(canViewString).append(",").append(userId).toString();

                            }
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("has_select_id", (Serializable) mUserSet);
                    intent.putExtra("has_select_name", mSelectNamesMap);
                    if (StringUtils.isNotBlank(canViewString)) {
                        intent.putExtra("user_id_can_view", canViewString);
                    }
                    intent.putExtra("user_id_can_view_boolean", true);
                    intent.putExtra("select_holder_layout", 2);

                    intent.setClass(CreateTaskActivity.this, SelectDGOUserActivity.class);
                    startActivityForResult(intent, 2);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("has_select_id", (Serializable) mUserSet);
                    intent.putExtra("has_select_name", mSelectNamesMap);

                    // For internal users, a chosen project with a team list limits the picker to
                    // the team member ids joined by commas. Without a project, select_send_type is
                    // passed instead.
                    if (null != projectPassModel && null != projectPassModel.getProject_team_users()) {
                        List<Long> userIds = new ArrayList<>();
                        for (MyUser myUser : projectPassModel.getProject_team_users()) {
                            userIds.add(myUser.getId());
                        }
                        intent.putExtra("user_id_can_view", StringUtils.join(userIds, ","));
                        intent.putExtra("user_id_can_view_boolean", true);
                        intent.putExtra("select_holder_layout", 0);
                    } else {
                        intent.putExtra("select_send_type",1);
                    }
                    intent.setClass(CreateTaskActivity.this, SelectDGOUserActivity.class);
                    startActivityForResult(intent, 2);
                }

            }
        });

        // Each time row sets isTaskStartTime before opening the shared wheel, so the callback
        // knows which value to update.
        mTaskStartTimeLayout.setOnClickListener(new View.OnClickListener() {    //开始时间
            @Override
            public void onClick(View v) {
                isTaskStartTime = true;
                setStartAndEndTimeClick();

            }
        });

        mTaskEndTimeLayout.setOnClickListener(new View.OnClickListener() {    //结束时间
            @Override
            public void onClick(View v) {
                isTaskStartTime = false;
                setStartAndEndTimeClick();
            }
        });

        // mAllDayClick flips the mode and reformats both times, and theAllDayState then redraws
        // the toggle icon from the new flag.
        mAllDayIv.setOnClickListener(new View.OnClickListener() {    //全天
            @Override
            public void onClick(View v) {
                mAllDayClick();
                theAllDayState();
            }
        });

        // Number keypad for the day count. A blank entry stores "0.0" as the value but shows the
        // blank text, while any other entry is stored and shown as typed.
        mTaskTheDayBoardHelper = new NumberKeyBoardHelper(CreateTaskActivity.this, findViewById(R.id.task_the_day_layout), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String number) {
                if (StringUtils.isNotBlank(number)) {
                    mDayValue = number;
                    mTaskTheDayLayout.setRightTextViewText(number);
                } else {
                    mDayValue = "0.0";
                    mTaskTheDayLayout.setRightTextViewText(number);
                }
            }

            @Override
            public void complete() {

            }
        });

        //天数
        mTaskTheDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTaskTheDayBoardHelper.showKeyBoardMenu();

            }
        });


        //任务优先级选择
        mPriorityHighBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskPriority != 1) {
                    mTaskPriority = 1;
                    thePrioritieState(mTaskPriority);
                }
            }
        });
        mPriorityMiddleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskPriority != 0) {
                    mTaskPriority = 0;
                    thePrioritieState(mTaskPriority);
                }
            }
        });
        nPriorityLowBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskPriority != -1) {
                    mTaskPriority = -1;
                    thePrioritieState(mTaskPriority);
                }
            }
        });

        // 短信提醒
        mSmsNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsMessageAlert = !mIsMessageAlert;
                theShortMessageNotice();
            }
        });

        // 邮件提醒
        mEmailNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEmailAlert = !mIsEmailAlert;
                theShortEmailNotice();
            }
        });
        //切换文字/语音模式
        mChangeModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == EditMode.EDIT) {
                    if (mContextEt.getEditText() == null || mContextEt.getEditText().length() == 0) {
                        toggle();
                    } else {
                        PromptManager.showMessageWithBtnDialog(CreateTaskActivity.this, getString(R.string.is_iworker), "切换语音模式将清空当前文本", new OnDialogClickInvoke() {
                            @Override
                            public void onPositiveInvoke() {
                                mContextEt.setEditText("");
                                toggle();
                            }

                            @Override
                            public void onNegativeInvoke() {

                            }
                        });
                    }
                } else if (editMode == EditMode.RECORD) {
                    if (mVoiceTatalTime == 0) {
                        toggle();
                    } else {
                        PromptManager.showMessageWithBtnDialog(CreateTaskActivity.this, getString(R.string.is_iworker), "切换文字模式将清空当前录音", new OnDialogClickInvoke() {
                            @Override
                            public void onPositiveInvoke() {
                                mContextEt.setEditText("");
                                toggle();
                            }

                            @Override
                            public void onNegativeInvoke() {

                            }
                        });
                    }
                }
            }
        });

        // One button drives the recorder according to mAudioState: record, stop recording, play,
        // stop playing. The state itself only changes when the helper reports back through
        // audioPlay.
        mRecordOpratorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAudioState == 0) {
                    // Recording requires external storage; without an SD card only a toast is
                    // shown and the state stays 0.
                    if (FileUtils.checkSDCardExist()) {
                        mAudioRecordHelper.startRecord(); //开始录制
                    } else {
                        ToastUtils.showShort("没有SD卡");
                    }
                } else if (mAudioState == 1) {
                    mAudioRecordHelper.stopRecord(); //停止录制
                } else if (mAudioState == 2) {
                    mAudioRecordHelper.startPlay(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME); //开始播放
                } else if (mAudioState == 3) {
                    mAudioRecordHelper.stopPlay(); //停止播放
                }
            }
        });


        // Discards the recording by stopping the recorder and player, deleting the fixed voice
        // file and resetting to the ready state, which zeroes the recorded length.
        mRecordIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVoiceHelper();
                File file = new File(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
                if (file.exists()) {
                    file.delete();
                }
                changeToReadyRecordState();
            }
        });


        // The type wheel opens only when a type list exists, using the same configuration call as
        // the reminder pickers, and reports back through mTypeSelectCallBack.
        mTaskTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isNotEmpty(mTaskTypeList)) {
                    mTaskTypeWheelViewHelper.setSingleSelectStrings(mTaskTypeList);
                    mTaskTypeWheelViewHelper.setTime("", 1, 2);
                    mTaskTypeWheelViewHelper.setCallBack(mTypeSelectCallBack);
                    mTaskTypeWheelViewHelper.showSelectDialog();
                }
            }
        });


        // Sets the flag to true before opening, so the shared callback writes the first reminder
        // slot and may clear everything when none is chosen.
        mTaskRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTaskRemindOneClick = true;
                setTaskRemindClick(mRemindWheelViewHelper);

            }
        });


        // Asks for coarse and fine location permission through AndPermission; a denial only shows
        // a toast. Once granted, it opens the location picker with request code
        // CREATE_MYLOCATION_RESOUT. The current address and coordinates are passed only when an
        // address is set and both coordinates are positive.
        mTaskAttenLayout.setOnClickListener(new View.OnClickListener() {            // 智能定位
            @Override
            public void onClick(View v) {
                AndPermission.with(CreateTaskActivity.this).runtime().permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").onDenied(permissions -> ToastUtils.showLong("请开启定位权限！")).
                        onGranted(permissions -> {
                            Intent intent = new Intent();
                            intent.putExtra("type", true);
                            intent.putExtra("title_name", "任务定位");
                            intent.putExtra("right_name", "发送");
                            if (StringUtils.isNotBlank(addressStr)&& mLatitude > 0.0 && mLongitude > 0.0) {
                                intent.putExtra("address", addressStr);
                                intent.putExtra("lat", mLatitude);
                                intent.putExtra("lng", mLongitude);
                            }
                            intent.setClass(CreateTaskActivity.this, CustomerLocationActivity.class);
                            startActivityForResult(intent, CREATE_MYLOCATION_RESOUT);
                        }).start();

            }
        });


        //商机
        mTaskBusinessLayout.setOnClickListener(new View.OnClickListener() {//business
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CreateTaskActivity.this, PPCBussinessActivity.class);
                intent.putExtra("extra.param.type.key",13);
                intent.putExtra("need_replay",true);
                startActivityForResult(intent,RQ_CODE_BUSINESS);
            }
        });

        //项目
        mTaskProjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CreateTaskActivity.this, PPCProjectActivity.class);
                intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
                intent.putExtra("extra.param.type.key", 5);
                intent.putExtra("need_replay",true);
                startActivityForResult(intent, RQ_CODE_PROJECT);
            }
        });

        //customer
        mTaskCustomerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CreateTaskActivity.this, PPCCustomerActivity.class);
                intent.putExtra("extra.param.type.key", 4);
                intent.putExtra("need_replay",true);
                startActivityForResult(intent, RQ_CODE_CUSTOMER);
            }
        });

        // Opens the text editor seeded with the row label and the current address, where the "无"
        // placeholder is replaced by an empty string. The result comes back under
        // CREATE_ADDRESS_VALUE.
        mTaskAdressLayout.setOnClickListener(new View.OnClickListener() {// TaskAdress
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CreateTaskActivity.this, EditInformationActivity.class);
                intent.putExtra("title", mTaskAdressLayout.getLeftText());
                intent.putExtra("value", "无".equals(mTaskAdressLayout.getText()) ? "" : mTaskAdressLayout.getText());
                startActivityForResult(intent, CREATE_ADDRESS_VALUE);
            }
        });
    }
    /**
     * True when initData found a stored task for mPostId. It routes sending to editTask or
     * editVoiceTask, and toggle uses it to keep the draft button hidden while editing.
     */
    private boolean isEditTask;

    /**
     * Read from the "id" extra. When non-zero it is sent as linked_flow, and createVoiceTask sets
     * RESULT_OK only when it is positive.
     */
    long flowPostId;
    /**
     * Stays 0 unless the "id" extra is present, in which case the "task_id" extra is read with a
     * default of -1. A value of -1 fills the editor with text and hides the extra options, and
     * judgeCache runs only when it is 0.
     */
    long task_id;
    String text;
    /**
     * Set from task_data and sent as apply_source_id only when it is positive.
     */
    private long source_id = 0L;
    private long mCustomerId;
    private long mProjectId;
    private long mBusinessId;
    /**
     * parentTaskId is sent as parent, while parentId selects the stored task whose fields
     * fillParentTaksInfo copies.
     */
    private long parentTaskId;
    private long parentId;

    /**
     * The order of steps matters. Base data is loaded first because the type list, field
     * configuration and reminder lists must exist before any model fills them. Intent extras are
     * read next, unless there are none or a "type" extra is present. The edit-or-create decision
     * comes last and depends on mTaskModel having been looked up.
     */
    @Override
    protected void initData() {
        List<MyBaseAll> datas = DbHandler.findAll(MyBaseAll.class);
        // Only the first cached MyBaseAll row is read; with no rows the type list stays null and
        // the type row cannot open.
        if (!CollectionUtils.isEmpty(datas)) {
            MyBaseAll infos = datas.get(0);
            if (infos != null) {
                makeTaskTypeList(infos.getTask_type());
                updateUIWithTaskConfig(infos.getTask_config());
                setTaskRemindData(infos.getBase_options());
            }
        }

        if(getIntent().getExtras()!=null&&!getIntent().hasExtra("type")) {
            Intent intent = getIntent();
            if (intent.hasExtra(PARENT_TASK_ID)) {
                parentTaskId = intent.getLongExtra(PARENT_TASK_ID, 0L);
            }
            if (intent.hasExtra(PARENT_ID)) {
                parentId = intent.getLongExtra(PARENT_ID, 0L);
            }
            ArrayList<FileItem> list = (ArrayList<FileItem>) intent.getSerializableExtra(FileShareActivity.FILE_LIST);
            int typeInt = intent.getIntExtra(FileShareActivity.SHARE_TYPE, 0);
            // Shared attachments: SHARE_TYPE 1 adds the items as pictures and 2 adds them as
            // files. Other types are ignored.
            if (CollectionUtils.isNotEmpty(list) && typeInt >= 0) {
                if (typeInt == 1) {
                    mLoadFileAndImageView.addPictureItemts(list);
                } else if (typeInt == 2) {
                    mLoadFileAndImageView.addFileItemts(list);
                }
            }

            if (intent.hasExtra("apptype_postid")) {
                apptyId = intent.getLongExtra("apptype_postid",0l);
            }

            if (intent.hasExtra("apptype_groupid")) {
                group_id = intent.getLongExtra("apptype_groupid", -1);
            }
            if (intent.hasExtra("apptype_name")) {
                apptyName = intent.getStringExtra("apptype_name");
            }

            // Links the task to the calling record, but only when a name was passed. Case 0 sets
            // the project from group_id, case 1 the customer from apptyId and case 2 the business
            // from apptyId. Any other value does nothing.
            if (getIntent().hasExtra("relecance_apptype")) {
                int apptype_value = intent.getIntExtra("relecance_apptype", -1);

                if (StringUtils.isNotBlank(apptyName)){

                    switch (apptype_value){
                        case 0:
                            mProjectId = group_id;
                            mTaskProjectLayout.setRightTextViewText(apptyName);
                            break;
                        case 1:
                            mCustomerId = apptyId;
                            mTaskCustomerLayout.setRightTextViewText(apptyName);
                            break;
                        case 2:
                            mBusinessId = apptyId;
                            mTaskBusinessLayout.setRightTextViewText(apptyName);
                            break;
                    }

                }
            }


            // An id of 0 or a failed lookup leaves mTaskModel null, which sends the screen down
            // the create path.
            mPostId = getIntent().getLongExtra("extra.param.id.key", 0);
            try {
                mTaskModel = (MyTask) DbHandler.findById(MyTask.class, mPostId);
            }catch (Exception e){
                e.printStackTrace();
            }

            if (getIntent().hasExtra("id")) {                //拿到流转的ID
                flowPostId = getIntent().getLongExtra("id", 0l);
                task_id = getIntent().getLongExtra("task_id", -1);
                text = getIntent().getStringExtra("text");
                setText("新建任务");
            }


            // A task_data payload prefills the text, switches to timed mode with 5 wheel columns
            // and converts its "yyyy-MM-dd HH:mm" start and end into the display format. It then
            // parses those display strings back into startTimeLong and endTimeLong, so string and
            // milliseconds match.
            if (getIntent().hasExtra("task_data")) {
                ToolsFlowToTaskModel data = (ToolsFlowToTaskModel) getIntent().getSerializableExtra("task_data");
                if (data != null) {
                    text = data.getApply_content();
                    mContextEt.setEditText(text);
                    mIsWholeDay = false;
                    mColNum = 5;
                    String planStartDay = data.getStart_date();
                    if (!TextUtils.isEmpty(planStartDay)) {
                        mTaskStartTime = DateUtils.format(DateUtils.format(planStartDay, "yyyy-MM-dd HH:mm").longValue(), "yyyy年M月d日 HH:mm");
                        startTimeLong = DateUtils.format(mTaskStartTime,"yyyy年M月d日 HH:mm");
                    }
                    String planEndDay = data.getEnd_date();

                    if (!TextUtils.isEmpty(planEndDay)) {
                        mTaskEndTime = DateUtils.format(DateUtils.format(planEndDay, "yyyy-MM-dd HH:mm").longValue(), "yyyy年M月d日 HH:mm");
                        endTimeLong = DateUtils.format(mTaskEndTime,"yyyy年M月d日 HH:mm");
                    }
                    if (!TextUtils.isEmpty(data.getSource_name())){
                        mTaskAdressLayout.setRightTextViewText(data.getSource_name());
                    }

                    // The source name fills both the address row and addressStr, so it is sent as
                    // the address.
                    source_id = data.getData_id();
                    addressStr = data.getSource_name();
                }
            }
        }


        // With a task_id of -1 and some text, the editor is prefilled and the extra options layout
        // is hidden.
        if (task_id == -1) {        //为-1 表示不执行更多操作
            if (text != null) {
                mContextEt.setEditText(text);
                mChangMoreLayout.setVisibility(View.GONE);
            }
        }

        if (null != mTaskModel) {
            isEditTask = true;
            setText(getResources().getString(R.string.is_edit_task));
            initTaskData(mTaskModel);
        } else {
            setText(getResources().getString(R.string.is_create_new_task));
            isEditTask = false;
            // The draft button saves the current parameters under mDraftTagId with the editor
            // text, or the word "语音" in voice mode, and then closes the screen.
            setRightStaging(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DraftHelper.draftDictionary(mDraftTagId,
                            editMode == EditMode.EDIT ? mContextEt.getEditText() : "语音"
                            , prepareParams(), DraftHelper.DraFtType.task);
                    finish();
                }
            });


            // May offer to restore an unsent draft before the defaults below are applied.
            judgeCache();

            // A new task is whole-day by default, so an unset time defaults to today in date-only
            // format; startTimeLong and endTimeLong already hold the current time from their
            // initializers.
            mTaskStartTime = mTaskStartTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日") : mTaskStartTime;
           mTaskEndTime = mTaskEndTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日") : mTaskEndTime;


            // key_since sets both times to the same instant, for both the display strings and the
            // millisecond values.
            if(getIntent().hasExtra("key_since")){
                mTaskStartTime = DateUtils.format(getIntent().getLongExtra("key_since",Calendar.getInstance().getTimeInMillis()),"yyyy年M月d日");
                mTaskEndTime = DateUtils.format(getIntent().getLongExtra("key_since",Calendar.getInstance().getTimeInMillis()),"yyyy年M月d日");
                startTimeLong = getIntent().getLongExtra("key_since",Calendar.getInstance().getTimeInMillis());
                endTimeLong = getIntent().getLongExtra("key_since",Calendar.getInstance().getTimeInMillis());
            }


            mTaskStartTimeLayout.setRightTextViewText(mTaskStartTime + " " + DateUtils.dateStringToWeek(mTaskStartTime));
            mTaskEndTimeLayout.setRightTextViewText(mTaskEndTime + " " + DateUtils.dateStringToWeek(mTaskEndTime));

            theAllDayState();
            theShortMessageNotice();
            theShortEmailNotice();
            thePrioritieState(mTaskPriority);
            showModeView(true);


            // The logged-in user becomes the default executor unless a "type" extra is present.
            long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            if (userId > 0) {
                if(!getIntent().hasExtra("type")) {
                    String userName = UserHelper.getLoginUserName();
                    mUserSet.add(userId);
                    mSelectNamesMap.put(userId,userName);
                    mTaskToduUserLayout.setRightTextViewText(userName);
                }
            }
            // An "id" plus "name" pair adds that user as an executor after the default one, so the
            // list can hold both.
            if(getIntent().hasExtra("id")&&getIntent().hasExtra("name")){
                long id=getIntent().getLongExtra("id",0);
                String name=getIntent().getStringExtra("name");
                mUserSet.add(id);
                mSelectNamesMap.put(id,name);
                mTaskToduUserLayout.setRightTextViewText(name);
            }
            // Copies the parent task's settings into the new task.
            if(parentTaskId>0){
                fillParentTaksInfo();
            }
        }
    }

    /**
     * Loads the task by parentId and copies its settings through initTaskData, then clears the @
     * users and text so that only fields such as executors, times, links and priority are
     * inherited. A missing task or failed lookup leaves the form unchanged.
     */
    private void fillParentTaksInfo() {
        MyTask task = null;
        try {
            task = (MyTask) DbHandler.findById(MyTask.class,parentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (task == null)return;
        initTaskData(task);
        mContextEt.setAtUser("");
        mContextEt.setEditText("");

    }

    /**
     * Fills every control from a task and is shared by editing, parent copying and draft restore.
     * Outside a draft (mDraftTagId of 0 or less), the voice layout and more-options layout are
     * hidden, so an edited task stays in text mode.
     */
    private void initTaskData(MyTask taskModel) {
        mContextEt.setAtUser(taskModel.getAt_users());
        mLoadFileAndImageView.addFiles(taskModel.getFiles());
        mLoadFileAndImageView.addPictures(taskModel.getPictures());
        if (mDraftTagId<=0) {
            mRecordModeLayout.setVisibility(View.GONE);
            mChangMoreLayout.setVisibility(View.GONE);
        }

        mContextEt.setEditText(taskModel.getText());
        mTaskToduUserLayout.setRightTextViewText(getAssignUserNames(taskModel));
        /**
         *record exe name and id
         */
        if (CollectionUtils.isNotEmpty(taskModel.getAssigns())) {
            int size = taskModel.getAssigns().size();
            for (int i = 0; i < size; i++) {
                MyUser myUser = taskModel.getAssigns().get(i).getUser();
                if(myUser!=null) {
                    if (!mUserSet.contains(myUser.getId())) {
                        mUserSet.add(myUser.getId());
                    }
                    if(!mSelectNamesMap.containsKey(myUser.getId())){
                        mSelectNamesMap.put(myUser.getId(), myUser.getName());
                    }
                }
            }
        }

        // The limit day is shown with the "天" suffix, while mDayValue keeps the bare number that
        // is sent as limit_day.
        mDayValue = String.valueOf(taskModel.getLimit_day());
        mTaskTheDayLayout.setRightTextViewText(mDayValue + "天");
        mTaskTypeLayout.setRightTextViewText(taskModel.getTask_type());
        mTaskAdressLayout.setRightTextViewText(taskModel.getAddress());
        if(taskModel.getAddress()!=null){
            addressStr = taskModel.getAddress();
        }
        // The first reminder is restored when the task has a remind1 time, or when it comes from a
        // draft, and a remind1 option is present. The second is restored under the same rule
        // nested inside. Ids are converted to int by parsing their string form.
        if ((null != taskModel.getRemind1_time()||mDraftTagId>0)&&taskModel.getRemind1()!=null) {
            mTaskRemindLayout.setVisibility(View.VISIBLE);
            mTaskFirstRemindId = Integer.parseInt(taskModel.getRemind1().getId() + "");
            mTaskFirstRemindName = taskModel.getRemind1().getName();
            mTaskRemindLayout.setRightTextViewText(taskModel.getRemind1().getName());
            mTaskRemind2Layout.setVisibility(View.VISIBLE);
            if ((null != taskModel.getRemind2_time()||mDraftTagId>0) && taskModel.getRemind2()!=null) {
                    mTaskSecondRemindId = Integer.parseInt(taskModel.getRemind2().getId() + "");
                    mTaskSecondRemindName = taskModel.getRemind2().getName();
                    mTaskRemind2Layout.setRightTextViewText(taskModel.getRemind2().getName());
            }
        }
        // SMS and e-mail reminder rows follow the second reminder row's visibility, and their
        // flags come from the task.
        if (mTaskRemind2Layout.getVisibility() == View.VISIBLE) {
            mTaskSMSRemindLayout.setVisibility(View.VISIBLE);
            mTaskEmailRemindLayout.setVisibility(View.VISIBLE);
            isSmsMind = taskModel.is_sms_remind();
            isEmailMind = taskModel.is_email_remind();
            mTaskSMSRemindLayout.setRightImageView(isSmsMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
            mTaskEmailRemindLayout.setRightImageView(isEmailMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
        }
        mTaskTypeName = taskModel.getTask_type();
        mIsWholeDay = taskModel.getIs_whole();
        mLatitude = taskModel.getLat();
        mLongitude = taskModel.getLng();
        updateTaskLocationLogo(taskModel.getAddress());
        mGetTaskStartTime = taskModel.getStart_date();
        mGetTaskEndTime = taskModel.getEnd_date();
        startTimeLong = DateUtils.mDoubletoLong(mGetTaskStartTime);
        endTimeLong = DateUtils.mDoubletoLong(mGetTaskEndTime);
        // The all-day flag chooses the column count and the display format. Both strings are
        // formatted from the stored values, and the millisecond fields above hold the converted
        // equivalents.
        if (mIsWholeDay) {
            mColNum = 3;
            if (!isFlowToTask) {
                mTaskStartTime = DateUtils.format(mGetTaskStartTime, "yyyy年M月d日");
                mTaskEndTime = DateUtils.format(mGetTaskEndTime, "yyyy年M月d日");
            }
        } else {
            mColNum = 5;
            if (!isFlowToTask) {
                mTaskStartTime = DateUtils.format(mGetTaskStartTime, "yyyy年M月d日 HH:mm");
                mTaskEndTime = DateUtils.format(mGetTaskEndTime, "yyyy年M月d日 HH:mm");
            }
        }
        theAllDayState();
        mTaskStartTimeLayout.setRightTextViewText(mTaskStartTime + " " + DateUtils.dateStringToWeek(mTaskStartTime));
        mTaskEndTimeLayout.setRightTextViewText(mTaskEndTime + " " + DateUtils.dateStringToWeek(mTaskEndTime));
        // Each related record that is present on the task restores its id and label; absent ones
        // keep their current values.
        if (null != taskModel.getProject()) {
            mProjectId = taskModel.getProject().getId();
            mTaskProjectLayout.setRightTextViewText(taskModel.getProject().getProject_name());
        }

        if (taskModel.getCustomer() != null) {
            mCustomerId = taskModel.getCustomer().getId();
            mTaskCustomerLayout.setRightTextViewText(taskModel.getCustomer().getCustomer_name());
        }
        if (taskModel.getBusiness() != null) {
            mBusinessId = taskModel.getBusiness().getId();
            mTaskBusinessLayout.setRightTextViewText(taskModel.getBusiness().getName());
        }

        thePrioritieState(taskModel.getPriority());
        mIsMessageAlert = taskModel.is_send_sms();
        mIsEmailAlert = taskModel.is_send_email();
        theShortMessageNotice();
        theShortEmailNotice();
    }

    /**
     * Offers the option list for the current all-day mode. An empty list shows a toast suggesting
     * the user log in again; otherwise the wheel is loaded, bound to the shared reminder callback
     * and shown.
     */
    private void setTaskRemindClick(WheelViewHelper wheelViewHelper) {

        if (CollectionUtils.isEmpty(mIsWholeDay ? mRemindSingleSelectDataWholeDay : mRemindSingleSelectDataNotWholeDay)) {
            ToastUtils.showShort("数据获取失败,建议退出账号重新登录!");
        }else{
            wheelViewHelper.setSingleSelectStrings(mIsWholeDay ? mRemindSingleSelectDataWholeDay : mRemindSingleSelectDataNotWholeDay);
            wheelViewHelper.setTime("", 1, 2);
            wheelViewHelper.setCallBack(mRemindSingleSelectCallBack);
            wheelViewHelper.showSelectDialog();
        }

    }

    private WheelViewHelper mTaskTimeHelper; //WheelView时间帮助类

    /**
     * Opens the time wheel at the current start or end string with mColNum columns, so its layout
     * matches the all-day mode.
     */
    private void setStartAndEndTimeClick() {
        mTaskTimeHelper.setTime(isTaskStartTime ? mTaskStartTime : mTaskEndTime, mColNum, 1);
        mTaskTimeHelper.setCallBack(mTaskTimeCallBack);
        mTaskTimeHelper.showSelectDialog();
    }

    /**
     * Parses both strings with the current mode's format and pulls the end back to the start if it
     * is earlier. After a start edit, endTimeLong copies startTimeLong as parsed by the callback
     * and both rows are refreshed. After an end edit it takes the startLong parsed here, and only
     * the end row is refreshed.
     */
    public void setTaskSelectTime(boolean isTaskStartLayout) {
        //判断时间
        String dateFormat = "yyyy年M月d日";
        if(!mIsWholeDay){
            dateFormat = "yyyy年M月d日 HH:mm";
        }
        long startLong = DateUtils.format(mTaskStartTime, dateFormat);
        long endLong = DateUtils.format(mTaskEndTime, dateFormat);
        if (!isTaskStartLayout) {
            if (startLong > endLong) {
                mTaskEndTime = mTaskStartTime;
                endTimeLong = startLong;
                mTaskEndTimeLayout.setRightTextViewText(mTaskEndTime + " " + DateUtils.dateStringToWeek(mTaskEndTime));
            }
        } else {
            if (endLong < startLong) {
                mTaskEndTime = mTaskStartTime;
                endTimeLong = startTimeLong;
                mTaskStartTimeLayout.setRightTextViewText(mTaskStartTime + " " + DateUtils.dateStringToWeek(mTaskStartTime));
                mTaskEndTimeLayout.setRightTextViewText(mTaskEndTime + " " + DateUtils.dateStringToWeek(mTaskEndTime));
            }
        }
    }

    /**
     * 全天点击事件
     */
    private void mAllDayClick() {
        // Reformats both times from startTimeLong and endTimeLong rather than from the strings, so
        // switching keeps the same instant. For example, a start at 14:30 shows "… 14:30" in timed
        // mode and only the date after switching back, while the millisecond value stays
        // unchanged.
        if (mIsWholeDay) {
            mIsWholeDay = false;
            mTaskStartTime = DateUtils.format(startTimeLong, "yyyy年M月d日 HH:mm");
            mTaskEndTime = DateUtils.format(endTimeLong, "yyyy年M月d日 HH:mm");
            mTaskStartTimeLayout.setRightTextViewText(mTaskStartTime + " " + DateUtils.dateStringToWeek(mTaskStartTime));
            mTaskEndTimeLayout.setRightTextViewText(mTaskEndTime + " " + DateUtils.dateStringToWeek(mTaskEndTime));

            mColNum = 5;

        } else {
            mIsWholeDay = true;
            mTaskStartTime = DateUtils.format(startTimeLong, "yyyy年M月d日");
            mTaskEndTime = DateUtils.format(endTimeLong, "yyyy年M月d日");
            mTaskStartTimeLayout.setRightTextViewText(mTaskStartTime + " " + DateUtils.dateStringToWeek(mTaskStartTime));
            mTaskEndTimeLayout.setRightTextViewText(mTaskEndTime + " " + DateUtils.dateStringToWeek(mTaskEndTime));
            mColNum = 3;
        }
        // The reminder option lists differ between the two modes, so any chosen reminder ids and
        // flags are cleared and their rows reset to the placeholder.
        mTaskFirstRemindId = 0;
        mTaskSecondRemindId = 0;
        isSmsMind = false;
        isEmailMind = false;
        mTaskRemind2Layout.setVisibility(View.GONE);
        mTaskSMSRemindLayout.setVisibility(View.GONE);
        mTaskEmailRemindLayout.setVisibility(View.GONE);
        mTaskSMSRemindLayout.setRightImageView(isSmsMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
        mTaskEmailRemindLayout.setRightImageView(isEmailMind ? R.mipmap.whole_day_yes : R.mipmap.whole_day_no);
        mTaskRemindLayout.setRightTextViewText("无");//wheel
        mTaskRemind2Layout.setRightTextViewText("无");
    }


    /**
     * 全天状态 左右切换
     */
    private void theAllDayState() {
        if (mIsWholeDay) {
            mAllDayIv.setImageResource(R.mipmap.whole_day_yes);
        } else {
            mAllDayIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * 优先级状态 select
     */
    private void thePrioritieState(int level) {
        // Also stores the level. Values other than -1, 0 and 1 keep the field but leave the button
        // styling unchanged.
        mTaskPriority = level;

        switch (mTaskPriority) {        //优先级
            case -1:
                mPriorityHighBt.setBackgroundResource(R.mipmap.icon_jw_type_left_btn_nor);
                mPriorityHighBt.setTextColor(getResources().getColor(R.color.colorPrimary));
                mPriorityMiddleBt.setBackgroundResource(R.mipmap.icon_jw_type_center_btn_nor);
                mPriorityMiddleBt.setTextColor(getResources().getColor(R.color.colorPrimary));
                nPriorityLowBt.setBackgroundResource(R.mipmap.icon_jw_type_right_btn_prs);
                nPriorityLowBt.setTextColor(getResources().getColor(R.color.white));
                break;
            case 0:
                mPriorityHighBt.setBackgroundResource(R.mipmap.icon_jw_type_left_btn_nor);
                mPriorityHighBt.setTextColor(getResources().getColor(R.color.colorPrimary));
                mPriorityMiddleBt.setBackgroundResource(R.mipmap.icon_jw_type_center_btn_prs);
                mPriorityMiddleBt.setTextColor(getResources().getColor(R.color.white));
                nPriorityLowBt.setBackgroundResource(R.mipmap.icon_jw_type_right_btn_nor);
                nPriorityLowBt.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mPriorityHighBt.setBackgroundResource(R.mipmap.icon_jw_type_left_btn_prs);
                mPriorityHighBt.setTextColor(getResources().getColor(R.color.white));
                mPriorityMiddleBt.setBackgroundResource(R.mipmap.icon_jw_type_center_btn_nor);
                mPriorityMiddleBt.setTextColor(getResources().getColor(R.color.colorPrimary));
                nPriorityLowBt.setBackgroundResource(R.mipmap.icon_jw_type_right_btn_nor);
                nPriorityLowBt.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * 短信提醒状态设置
     */
    private void theShortMessageNotice() {
        // Draws the toggle icon from the current flag; the click handler flips the flag first.
        if (mIsMessageAlert) {
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        } else {
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * 邮件提醒状态
     */
    private void theShortEmailNotice() {
        // Same pattern for the e-mail flag.
        if (mIsEmailAlert) {
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        } else {
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    // 发送任务
    private void sendTask() {
        // Nothing is sent unless validation passes. In voice mode, a recording still in progress
        // (state 1) is stopped before upload and the voice call is chosen. Text mode goes through
        // the attachment size check first.
        if (canSendTask()) {

            AppAnalyticsUtil.eventAnalytics(this, getClass().getSimpleName() + "-" + getString(R.string.event_submit));
            if (editMode == EditMode.RECORD) {
                if (mAudioRecordHelper != null && mAudioState == 1) {
                    mAudioRecordHelper.stopRecord();
                }
                if (isEditTask) {
                    editVoiceTask();
                } else {
                    createVoiceTask();
                }
            } else {

                detailFileSize();

            }
        }
    }

    /**
     * Adds up the attachment sizes and lets FileUtils.detailFileUploadSize decide. When it reports
     * that the conditions are met, the edit or create request goes out; otherwise nothing is sent.
     * Without attachments the request goes out directly.
     */
    private void detailFileSize() {
        List<FileItem>fileItems=mLoadFileAndImageView.getFileItems();
        if(CollectionUtils.isNotEmpty(fileItems)){
            long totalSize=0;
            for(FileItem fileItem:fileItems){
                totalSize+=fileItem.getFileSize();
            }
            FileUtils.detailFileUploadSize(this, totalSize, new FileUtils.DetailFileResult() {
                @Override
                public void conformDownloadConditions() {
                    if (isEditTask) {
                        editTask();
                    } else {
                        createTask();
                    }
                }

                @Override
                public void notConformConditions() {

                }
            });
        }else{
            if (isEditTask) {
                editTask();
            } else {
                createTask();
            }
        }
    }

    //编辑任务
    private void editTask() {
        // The progress dialog is dismissed on both outcomes. On success the local copy is replaced
        // by deleting the id from the response (only when it is positive) and adding the parsed
        // task, then the screen closes.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateTaskActivity.this, getString(R.string.is_posting));

        NetworkLayerApi.editTask(CreateTaskActivity.this, prepareParams(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (null != response) {
                    ToastUtils.showShort(R.string.is_edit_success);
                    if (response.getLongValue("id") > 0) {
                        DbHandler.delete(MyTask.class, response.getLongValue("id"));
                    }
                    MyTask task = TaskHelper.taskWithDictionary(response);
                    DbHandler.add(task);

                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_edit_fail);
            }
        });
    }

    // 创建任务
    private void createTask() {
        // On success, the parsed task is stored when it is not null, RESULT_OK is returned, the
        // draft for mDraftTagId is removed and the screen closes.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateTaskActivity.this, getString(R.string.is_posting));
        NetworkLayerApi.createTask(CreateTaskActivity.this, prepareParams(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (null != response) {
                    ToastUtils.showShort(R.string.is_create_success);
                    MyTask task = TaskHelper.taskWithDictionary(response);
                    if (null != task) {
                        DbHandler.add(task);
                    }
                    CreateTaskActivity.this.setResult(RESULT_OK);
                    DraftHelper.deleteDraftModel(mDraftTagId);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_create_fail);
            }
        });
    }

    /**
     * Sends the recording together with the attachments, then replaces the local task with the id
     * from the response.
     */
    private void editVoiceTask() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateTaskActivity.this, getString(R.string.is_posting));
        NetworkLayerApi.editVoiceTask(CreateTaskActivity.this, prepareParams(), makeVoiceFile(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (null != response) {
                    ToastUtils.showShort(R.string.is_edit_success);
                    DbHandler.delete(MyTask.class, response.getLong("id").longValue());
                    DbHandler.add(TaskHelper.taskWithDictionary(response));
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_edit_fail);
            }
        });
    }

    /**
     * RESULT_OK is set only when the task came from a flow (flowPostId > 0); the draft is removed
     * either way.
     */
    private void createVoiceTask() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateTaskActivity.this, getString(R.string.is_posting));

        NetworkLayerApi.createVoiceTask(CreateTaskActivity.this, prepareParams(), makeVoiceFile(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (null != response) {
                    ToastUtils.showShort(R.string.is_create_success);
                    DbHandler.add(TaskHelper.taskWithDictionary(response));
                    if (flowPostId > 0) {
                        setResult(RESULT_OK);
                    }
                    DraftHelper.deleteDraftModel(mDraftTagId);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_create_fail);
            }
        });

    }

    /**
     * Builds the upload list with the recording first, marked with setTypeUpdate(2), followed by
     * any attachments from the attachment view.
     */
    private List<FileItem> makeVoiceFile() {
        File file = new File(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
        FileItem fileItem = null;
        if (file.exists()) {
            fileItem = new FileItem(file);
            fileItem.setTypeUpdate(2);
        }

        List<FileItem> fileList = new ArrayList<>();
        fileList.add(fileItem);
        List<FileItem> fileItems = mLoadFileAndImageView.getFileItems();
        if (CollectionUtils.isNotEmpty(fileItems)) {
            fileList.addAll(fileItems);
        }
        return fileList;
    }

    /**
     * 判断是否可以发送
     *
     * @return
     */
    private boolean canSendTask() {

        if (CollectionUtils.isEmpty(mUserSet)) {
            ToastUtils.showShort(R.string.is_please_select_executor);
            return false;
        }

        if (editMode == EditMode.EDIT && StringUtils.isBlank((mContextStr = mContextEt.getEditText()))) {
            ToastUtils.showShort(R.string.is_please_enter_the_send_content);
            return false;
        }

        //判断必填参数
        if (null != mItemRecord && mItemRecord.size() > 0) {
            // A field counts as required only when updateUIWithTaskConfig stored true for it. A
            // task type equal to the is_string_none text counts as unset.
            if (mItemRecord.containsKey(TASK_ADDRESS) && mItemRecord.get(TASK_ADDRESS) && StringUtils.isBlank(addressStr)) {         //任务地址
                ToastUtils.showShort(getString(R.string.is_select_task_address));
                return false;
            }
            if (mItemRecord.containsKey(TASK_TYPE) && mItemRecord.get(TASK_TYPE) && (StringUtils.isBlank(mTaskTypeName) || getString(R.string.is_string_none).equals(mTaskTypeName))) {                       //任务类型
                ToastUtils.showShort(getString(R.string.is_select_task_type));
                return false;
            }
        }

        return true;
    }

    /**
     * EventBus handler running on the main thread. It always sets the customer name and id, but
     * takes the address and coordinates only when the address is present and both coordinates are
     * positive; the address goes into the location row's text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyCustomer customer) {
        if (customer == null) return;

        mTaskCustomerLayout.setRightTextViewText(customer.getCustomer_name());
        mCustomerId = customer.getId();
        if (customer.getCustomer_address() != null && customer.getLat() > 0.0 && customer.getLng() > 0.0) {
            mTaskAttenLayout.setRightTextViewText(customer.getCustomer_address());
            addressStr = customer.getCustomer_address();
            mLatitude = customer.getLat();
            mLongitude = customer.getLng();

        }

    }

    /**
     * Set by setMovedProjectMemberFlag when choosing a project removed some executors; it triggers
     * the notice dialog.
     */
    private boolean isMovedProjectMemberFlag = false;
    private ProjectPassModel projectPassModel;
    private int mTaskFirstRemindId;
    private int mTaskSecondRemindId;
    private int mVoiceTatalTime;
    private long mPostId;
    /**
     * 0 means the form was not restored from a draft. Draft restore sets it, draft save and delete
     * use it, and initTaskData uses it to relax its reminder and layout rules.
     */
    private long mDraftTagId = 0;
    /**
     * Day count as typed, sent as limit_day; it defaults to "0.0".
     */
    private String mDayValue = "0.0";
    /**
     * Required-field flags keyed by TASK_TYPE and TASK_ADDRESS, filled from the task configuration
     * and read by canSendTask.
     */
    private Map<String, Boolean> mItemRecord = new HashMap<String, Boolean>();

    private LogRelativeLayout mLayoutIntervalLineStyle;

    /**
     * Only results with RESULT_OK are routed to the branches below. Every result, whatever its
     * code, is also passed to the attachment view at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned value becomes the day count and is shown with the task_linit_day
            // suffix.
            if(requestCode == 193){
                String taskType = data.getExtras().getString("extra.param.obj.key");
                if (StringUtils.isNotBlank(taskType)) {
                    mDayValue = taskType;
                    mTaskTheDayLayout.setRightTextViewText(mDayValue + getResources().getString(R.string.task_linit_day));
                }
            }
            // This result is handed to the editor.
            if (requestCode == 17) {
                mContextEt.onActivityResult(requestCode, data);
            }

            // Replaces the executor list with the returned ids and rebuilds the name map in that
            // id order. Ids without a returned name are kept in the list but not shown.
            if (requestCode == 2) {
                if(resultCode == RESULT_OK) {
                    List<Long> positionIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
                    HashMap<Long,String> selectUserMaps = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                    mUserSet.clear();
                    mUserSet.addAll(positionIds);
                    mSelectNamesMap.clear();
                    for(Long id:positionIds){
                        if(selectUserMaps.containsKey(id)){
                            mSelectNamesMap.put(id,selectUserMaps.get(id));
                        }
                    }
                    getSelectUserFormations(mSelectNamesMap);
                }else {
                    mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
                }
            }

            // If an address already exists, the user is asked whether to replace it. Either answer
            // updates the coordinates and the pin icon, but only a positive answer takes the new
            // address. Without a prior address, everything is taken at once.
            if (requestCode == CREATE_MYLOCATION_RESOUT) {

                if (StringUtils.isNotBlank(addressStr)) {
                    PromptManager.showMessageWithBtnDialog(CreateTaskActivity.this, getString(R.string.is_well_notify), getString(R.string.is_replace_location_address_to_task_address), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            addressStr = data.getExtras().getString("address");
                            mTaskAdressLayout.setRightTextViewText(addressStr);
                            mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            mLatitude = data.getExtras().getDouble("lat");
                            mLongitude = data.getExtras().getDouble("lng");
                        }

                        @Override
                        public void onNegativeInvoke() {
                            mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            mLatitude = data.getExtras().getDouble("lat");
                            mLongitude = data.getExtras().getDouble("lng");
                        }
                    });

                } else {
                    addressStr = data.getExtras().getString("address");
                    mTaskAdressLayout.setRightTextViewText(addressStr);
                    mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                    mLatitude = data.getExtras().getDouble("lat");
                    mLongitude = data.getExtras().getDouble("lng");
                }
            }

            // The business picker returns a Parcelable Parameter carrying the name and id.
            if (requestCode == RQ_CODE_BUSINESS){
                Parameter parameter = (Parameter) data.getParcelableExtra(
                        "extra.param.obj.key");
                mTaskBusinessLayout.setRightTextViewText(parameter.getName());
                mBusinessId = parameter.getId();
            }else if (requestCode == RQ_CODE_CUSTOMER){
                if (data != null){
                    CustomerPassModel customerPassModel = (CustomerPassModel) data.getSerializableExtra(
                            "extra.param.obj.key");
                    if (customerPassModel != null){
                        mTaskCustomerLayout.setRightTextViewText(customerPassModel.getCustomer_name());
                        mCustomerId = customerPassModel.getId();
                        String addressStr;
                        if (StringUtils.isNotBlank(addressStr = customerPassModel.getCustomer_address())) {
                            mTaskAdressLayout.setRightTextViewText(addressStr);
                            this.addressStr = addressStr;
                        }
                        if(customerPassModel.getLat()>0&&customerPassModel.getLng()>0){
                            mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            mLatitude = customerPassModel.getLat();
                            mLongitude = customerPassModel.getLng();
                        }
                    }
                }

            }else if (requestCode == RQ_CODE_PROJECT){
                projectPassModel = (ProjectPassModel) data.getSerializableExtra(
                        "extra.param.obj.key");
                if (projectPassModel != null){
                    mProjectId = projectPassModel.getId();
                   if(null!=projectPassModel.getCustomerPassModel()) {
                       CustomerPassModel part_customer = projectPassModel.getCustomerPassModel();
                       if (null != mTaskCustomerLayout) {
                           mTaskCustomerLayout.setRightTextViewText(part_customer.getCustomer_name());
                           mCustomerId = part_customer.getId();
                           String addressStr;
                           if (StringUtils.isNotBlank(addressStr = part_customer.getCustomer_address())) {
                               mTaskAdressLayout.setRightTextViewText(addressStr);
                               this.addressStr = addressStr;
                           }
                           if(part_customer.getLat()>0&&part_customer.getLng()>0){
                               mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                               mLatitude = part_customer.getLat();
                               mLongitude = part_customer.getLng();
                           }
                       }
                   }
                    mTaskProjectLayout.setRightTextViewText(projectPassModel.getProject_name());
                    List<MyUser> project_team_users = projectPassModel.getProject_team_users();
                    if (CollectionUtils.isNotEmpty(project_team_users)) {
                        List<Long> selectList = new ArrayList<>();
                        StringBuffer selectName = new StringBuffer();
                        mSelectNamesMap.clear();
                        for (Long selectId : mUserSet) {
                            for (MyUser myUser : project_team_users) {
                                if (myUser.getId() == selectId) {
                                    selectList.add(selectId);
                                    selectName.append(myUser.getName()).append(",");
                                    mSelectNamesMap.put(selectId,myUser.getName());
                                }
                            }
                        }
                        setMovedProjectMemberFlag(mUserSet,selectList);
                        mUserSet.clear();
                        mUserSet.addAll(selectList);
                        String nameString = selectName.toString();
                        if (nameString.endsWith(",")) {
                            nameString = nameString.substring(0, (nameString.length()-1));
                        }
                        mTaskToduUserLayout.setRightTextViewText(nameString);
                        if (isMovedProjectMemberFlag) {
                            PromptManager.showMessageDialog(this,getString(R.string.is_well_notify),getString(R.string.is_task_just_can_be_project_person));
                        }
                    }
                }
            }

            // The edited text replaces addressStr and the row label.
            if (requestCode == CREATE_ADDRESS_VALUE) {
                addressStr = data.getStringExtra("extra.param.obj.key");
                mTaskAdressLayout.setRightTextViewText(addressStr);
            }
            // Restores a draft handed over through the application object. mDraftTagId is set
            // before initTaskData so the draft rules apply, and the shared draft is cleared so it
            // is consumed only once.
            if (requestCode == 232) {
                DraftModel mDraftModel = IworkerApplication.getInstance().getDraftModel();
                if (null != mDraftModel) {
                    mDraftTagId = mDraftModel.getId();
                    MyTask task = DraftHelper.partTaskWithFileValue(mDraftModel);
                    if (null != task) {
                        mTaskModel = task;
                        initTaskData(task);
                    }
                    IworkerApplication.getInstance().setDraftModel(null);
                }
            }
        }
        mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only when some executors remain and at least one was dropped. An empty result does not
     * trigger the notice.
     */
    private void setMovedProjectMemberFlag(List<Long> oldList,List<Long> newList) {
        isMovedProjectMemberFlag = newList.size()!=0&&oldList.size()!=newList.size();
    }

    /**
     * 获取所有人的名字
     */
    private void getSelectUserFormations(HashMap<Long,String> selectNamesMap) {
        String nameString = "";
        if(!selectNamesMap.isEmpty()){
            /**
             * 将集合中的名字用逗号拼接
             */
            Iterator iter = selectNamesMap.entrySet().iterator();
            StringBuffer stringBuffer=new StringBuffer();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                entry.getKey();
                stringBuffer.append(entry.getValue()+",");
            }
            if(stringBuffer.length()-1>=0){
                nameString=stringBuffer.toString().substring(0,stringBuffer.length()-1);
            }
        }
        mTaskToduUserLayout.setRightTextViewText(nameString);
    }

    /**
     * 切换模式  true  edit   false record
     */
    private void toggle() {

        switch (editMode) {
            case EDIT:
                editMode = EditMode.RECORD;
                showModeView(false);
                findViewById(R.id.right_staging_tv).setVisibility(View.GONE);
                break;
            case RECORD:
                editMode = EditMode.EDIT;
                closeVoiceHelper();
                mVoiceTatalTime = 0;
                File file = new File(AudioRecordHelper.STATUS_RECORD_VOICE_FILE_NAME);
                if (file.exists()) {
                    file.delete();
                }
                mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_speak);
                mAudioState = 0;
                mRecordTimetv.setText("0'/60'");
                mRecordTimetv.setTextColor(getResources().getColor(R.color.red));
                setProgressVisble();
                showModeView(true);
                if (!isEditTask) {
                    findViewById(R.id.right_staging_tv).setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * 显示文字or语音模式
     *
     * @param isTextMode true 文字  false 语音
     */
    private void showModeView(boolean isTextMode) {
        mContextEt.setVisibility(isTextMode ? View.VISIBLE : View.GONE);
        mRecordModeLayout.setVisibility(isTextMode ? View.GONE : View.VISIBLE);
        mChangeModeBtn.setText(isTextMode ? "切换语音模式" : "切换文字模式");
    }

    /**
     * Shows one progress bar per state: the recording bar for state 1, the playback bar for state
     * 3, and the ready bar for 0 and 2.
     */
    private void setProgressVisble() {
        switch (mAudioState) {
            case 1:
                mReadyPb.setVisibility(View.GONE);
                mStartRecordPb.setVisibility(View.VISIBLE);
                mPlayPb.setVisibility(View.GONE);
                break;
            case 3:
                mReadyPb.setVisibility(View.GONE);
                mStartRecordPb.setVisibility(View.GONE);
                mPlayPb.setVisibility(View.VISIBLE);
                break;
            default:
                mReadyPb.setVisibility(View.VISIBLE);
                mStartRecordPb.setVisibility(View.GONE);
                mPlayPb.setVisibility(View.GONE);
        }
    }

    /**
     * Stops both recording and playback; it is used before deleting the file, on mode change and
     * in onDestroy.
     */
    private void closeVoiceHelper() {
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopRecord();
            mAudioRecordHelper.stopPlay();
        }
    }

    /**
     * Start and end in milliseconds, which are sent after division by 1000. They default to the
     * moment the activity object was created.
     */
    private long startTimeLong=System.currentTimeMillis();
    private long endTimeLong=System.currentTimeMillis();
    /**
     * 播放状态
     */
    private void changeReadyToPlayState() {
        mRecordTimetv.setText(AudioRecordHelper.getFormatTime(0) + " / " + AudioRecordHelper.getFormatTime(mVoiceTatalTime));
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_icon_jw_voice_paly_start);
        mAudioState = 2;
        mRecordIb.setVisibility(View.VISIBLE);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        setProgressVisble();
    }

    private void changePlayingState() {
        mAudioState = 3;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_stop);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRecordIb.setVisibility(View.VISIBLE);
        setProgressVisble();
    }

    private void changeRecordingState() {
        mAudioState = 1;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.media_image_stop);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.red));
        mRecordIb.setVisibility(View.VISIBLE);
        setProgressVisble();
    }

    /**
     * Back to the initial recorder state, with the length zeroed so the mode switch no longer asks
     * for confirmation.
     */
    private void changeToReadyRecordState() {
        mVoiceTatalTime = 0;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_speak);
        mAudioState = 0;
        mRecordTimetv.setText("0'/60'");
        mRecordTimetv.setTextColor(getResources().getColor(R.color.red));
        setProgressVisble();
    }


    /**
     * Name and ids of the record passed by the caller; initData uses them to prefill the project,
     * customer or business link.
     */
    private String apptyName = "";
    long apptyId = 0;
    long group_id = 0;

    /**
     * Builds the request from initParams and then adds keys only when they apply. linked_flow is
     * added for a flow, post_id and attach_ids (the server-side file items as JSON) when editing,
     * apply_source_id for a source, and parent for a sub-task. @ user ids are always added. Drafts
     * are saved from the same map.
     */
    public Map<String, Object> prepareParams() {

        Map<String, Object> params = new HashMap<>();
        initParams(params);
        if (flowPostId != 0) {
            params.put("linked_flow", flowPostId);
        }
        if (mPostId > 0) {
            params.put("post_id", mPostId);
            params.put("attach_ids", JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems()));
        }
        if(source_id>0){
            params.put("apply_source_id", source_id);
        }
        if(parentTaskId>0){
            params.put("parent",parentTaskId);
        }
        //@功能
        params.put("at_user_ids", mContextEt.getmAtUserIds());

        return params;
    }


    /**
     * Times are sent in seconds: for example a startTimeLong of 90500 becomes 90 through integer
     * division. is_whole is sent as the string "true" or "false", while the other flags are sent
     * as booleans. A null address becomes an empty string, and the business id fills both the
     * relation and link fields with fixed type codes.
     */
    private void initParams(Map<String, Object> params) {

        params.put("status", mContextEt.getEditText());//状态
        params.put("priority", mTaskPriority);        //优先级
        params.put("startdate", startTimeLong / 1000);//开始时间
        params.put("enddate", endTimeLong / 1000);//结束时间
        params.put("project",mProjectId);    //项目
        params.put("customer",mCustomerId);    //客户
        params.put("is_whole", String.valueOf(mIsWholeDay));//全天
        params.put("assign_users", getAssignUsersId(mUserSet));

        params.put("send_sms", mIsMessageAlert);//短消息
        params.put("send_email", mIsEmailAlert);//邮件通知

        params.put("remind1", mTaskFirstRemindId); // 提醒1
        params.put("remind2", mTaskSecondRemindId); // 提醒2

        params.put("sound_length", mVoiceTatalTime); //录音时长

        params.put("is_sms_remind", isSmsMind);
        params.put("is_email_remind", isEmailMind);
        params.put("address", (addressStr == null ? "" : addressStr));//任务地址
        params.put("lng", mLongitude);   //lng 经度
        params.put("lat", mLatitude);     //lat 纬度

        params.put(TASK_LIMITE_DAY, mDayValue);
        params.put(TASK_TYPE, StringUtils.isBlank(mTaskTypeName) ? "" : mTaskTypeName);
        params.put("relation_type", 2);
        params.put("relation_id", mBusinessId);
        params.put("link_type", 3);
        params.put("link_data", mBusinessId);


    }

    public static final String PARENT_ID = "parent_id";

    /**
     * user id str
     *
     * @param usersId value
     * @return String
     */
    private String getAssignUsersId(List<Long> usersId) {
        if (CollectionUtils.isNotEmpty(usersId)) {
            JSONArray jsonArray = new JSONArray();

            for (long userId : usersId) {
                jsonArray.put(userId);
            }
            return jsonArray.toString();
        }
        return "";
    }

    /**
     * Joins the assigned users' names with commas and removes the trailing one. A task without
     * assignments gives an empty string.
     */
    public String getAssignUserNames(MyTask taskBean) {
        if (taskBean != null && taskBean.getAssigns() != null) {
            StringBuffer names = new StringBuffer();
            for (MyTaskAssign assign : taskBean.getAssigns()) {
                names.append(assign.getUser().getName());
                names.append(",");
            }
            if (names.length() > 0) {
                names.delete(names.length() - 1, names.length());
            }
            return names.toString();
        }
        return "";
    }

    /**
     * The pin icon is active when both coordinates are non-zero. A non-blank address also replaces
     * addressStr; a blank one leaves it as is.
     */
    private void updateTaskLocationLogo(String address) {
        if(mLatitude!=0&&mLongitude!=0) {
            mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
        }else{
            mTaskAttenLayout.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
        }
        if (StringUtils.isNotBlank(address)) {
            addressStr = address;
        }
    }
    private double mLatitude;
    private double mLongitude;

    /**
     * With a non-empty configuration, every optional row is hidden first and then only the
     * configured ones are shown. The limit day row appears whenever it is listed, without checking
     * is_show. The customer, project and business rows also need the module check to return true
     * and the user not to be external. The interval line shows only when the type or address row
     * is shown, and must_input fills mItemRecord. An empty configuration leaves initView's
     * visibility unchanged.
     */
    private void updateUIWithTaskConfig(RealmList<SendTaskConfig> configList) {
        if (CollectionUtils.isNotEmpty(configList)) {
            boolean isGone=true;
            mTaskTheDayLayout.setVisibility(View.GONE);
            mLayoutIntervalLineStyle.setVisibility(View.GONE);
            mTaskTypeLayout.setVisibility(View.GONE);
            taskPriorityLayout.setVisibility(View.GONE);
            mTaskAdressLayout.setVisibility(View.GONE);
            mTaskAttenLayout.setVisibility(View.GONE);
            mTaskCustomerLayout.setVisibility(View.GONE);
            mTaskProjectLayout.setVisibility(View.GONE);
            mTaskBusinessLayout.setVisibility(View.GONE);
            findViewById(R.id.item_interval_line_top).setVisibility(View.GONE);
            for (SendTaskConfig config : configList) {
                if (TASK_LIMITE_DAY.equals(config.getId())) {
                    mTaskTheDayLayout.setVisibility(View.VISIBLE);
                }
                if (TASK_PRIORITY.equals(config.getId()) && config.getIs_show()) {
                    taskPriorityLayout.setVisibility(View.VISIBLE);
                }
                if (TASK_TYPE.equals(config.getId()) && config.getIs_show()) {
                    mTaskTypeLayout.setVisibility(View.VISIBLE);
                    isGone=false;
                    if (config.getMust_input()) {
                        mTaskTypeLayout.setLeftRedTvVisible(true);
                        mItemRecord.put(TASK_TYPE, true);
                    } else {
                        mTaskTypeLayout.setLeftRedTvVisible(false);
                        mItemRecord.put(TASK_TYPE, false);
                    }
                }
                if (TASK_ADDRESS.equals(config.getId()) && config.getIs_show()) {
                    mTaskAdressLayout.setVisibility(View.VISIBLE);
                    mTaskAttenLayout.setVisibility(View.VISIBLE);
                    isGone=false;
                    if (config.getMust_input()) {
                        mTaskAdressLayout.setLeftRedTvVisible(true);
                        mItemRecord.put(TASK_ADDRESS, true);
                    } else {
                        mTaskAdressLayout.setLeftRedTvVisible(false);
                        mItemRecord.put(TASK_ADDRESS, false);
                    }
                }
                if(TASK_CUSTOMER.equals(config.getId()) && config.getIs_show()&&PermissionUtils.isModuleVisible("customer.status.disable")&&!PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))){
                    mTaskCustomerLayout.setVisibility(View.VISIBLE);
                }
                if(TASK_PROJECT.equals(config.getId()) && config.getIs_show()&&PermissionUtils.isModuleVisible("project.status.disable")&&!PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))){
                    mTaskProjectLayout.setVisibility(View.VISIBLE);
                }
                if(TASK_BUSINESS.equals(config.getId()) && config.getIs_show() && PermissionUtils.isModuleVisible("customer.business.disable") && !PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))){
                    mTaskBusinessLayout.setVisibility(View.VISIBLE);
                }
                // Recomputes the separator after each entry so it follows the related-record rows
                // as they become visible.
                setBottomLineTopGone();
            }
            mLayoutIntervalLineStyle.setVisibility(isGone?View.GONE:View.VISIBLE);
        }
    }
    /**
     * The line is hidden only when all three related-record rows are gone; if reading their
     * visibility fails, it is shown.
     */
    private void setBottomLineTopGone(){
        try {
            int taskBusiness = mTaskBusinessLayout.getVisibility();
            int taskProject = mTaskProjectLayout.getVisibility();
            int taskCustomer = mTaskCustomerLayout.getVisibility();
            boolean isGone = false;
            if(taskBusiness==View.GONE && taskProject==View.GONE && taskCustomer==View.GONE) isGone = true;
            if(isGone)
                findViewById(R.id.item_interval_line_top).setVisibility(View.GONE);
            else
                findViewById(R.id.item_interval_line_top).setVisibility(View.VISIBLE);
        }catch (Exception e){
            findViewById(R.id.item_interval_line_top).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs only when task_id is 0 and DraftHelper reports a stored task draft. Confirming the
     * dialog hands over to DraftHelper.stagMessage.
     */
    private void judgeCache() {
        if (task_id == 0 && DraftHelper.compareDraftData(DraftHelper.DraFtType.task)) {
            PromptManager.showMessageWithBtnDialog(this,
                    getString(R.string.is_well_notify), getString(R.string.is_create_task_no_send),
                    new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            DraftHelper.stagMessage(CreateTaskActivity.this, DraftHelper.DraFtType.task);
                        }

                        @Override
                        public void onNegativeInvoke() {

                        }
                    });
        }
    }

    /**
     * Current priority, sent as priority; 0 is the middle level.
     */
    private int mTaskPriority = 0;
    private RelativeLayout taskPriorityLayout;

    /**
     * Sorts options by type into the whole-day and timed reminder lists; other types are ignored.
     * Items are appended, so each call adds to the lists and a null list does nothing.
     */
    private void setTaskRemindData(RealmList<BaseOption> baseOptions) {
        if (baseOptions == null) {
            return;
        }
        for (BaseOption option : baseOptions) {
            if ("task_remind_option_whole".equals(option.getType())) {
                List<SingleSelectInfo> singleSelectInfos = addRemind(option);
                mRemindSingleSelectDataWholeDay.addAll(singleSelectInfos);
                continue;
            }
            if ("task_remind_option".equals(option.getType())) {
                List<SingleSelectInfo> singleSelectInfos = addRemind(option);
                mRemindSingleSelectDataNotWholeDay.addAll(singleSelectInfos);
            }
        }
    }

    /**
     * Puts a "无" entry with id 0 first, then one entry per parsed element. Ids are converted
     * through their string form with Integer.parseInt, so a non-integer id throws
     * NumberFormatException.
     */
    private List<SingleSelectInfo> addRemind(BaseOption option) {
        List<SingleSelectInfo> singleSelectInfos = new ArrayList<>();
        if (option != null) {
            singleSelectInfos.add(new SingleSelectInfo("无", 0, false));
            List<BaseOptionElements> elements = BaseOptionElementsHelper.parse(option.getElements());
            if (CollectionUtils.isNotEmpty(elements)) {
                for (BaseOptionElements element : elements) {
                    singleSelectInfos.add(new SingleSelectInfo(element.getName()
                            , Integer.parseInt(String.valueOf(element.getId())), false));
                }
            }
        }
        return singleSelectInfos;
    }

    /**
     * Builds the type list behind a "无" placeholder, creating one entry per type with its parsed
     * integer id. After the loop the chosen id and name are reset and the row shows the
     * placeholder, whatever matching the loop did.
     */
    private void makeTaskTypeList(RealmList<MyTaskType> taskTypes) {
        mTaskTypeList = new ArrayList<>();
        mTaskTypeList.add(new SingleSelectInfo("无", 0, false));
        SingleSelectInfo selectInfo = null;
        for (MyTaskType taskType : taskTypes) {
            if(StringUtils.isNotBlank(mTaskTypeName)){
                if(mTaskTypeName.equals(taskType.getName())) {
                    selectInfo = new SingleSelectInfo(mTaskTypeName, Integer.parseInt(taskType.getId()), true);
                    mTaskTypeLayout.setRightTextViewText(taskType.getName());
                    mtaskTypeId = Integer.parseInt(taskType.getId());
                }
            }else {

                selectInfo = new SingleSelectInfo(taskType.getName(), Integer.parseInt(taskType.getId()), false);
            }
            mTaskTypeList.add(selectInfo);
        }
        mtaskTypeId = 0;
        mTaskTypeName = "";
        mTaskTypeLayout.setRightTextViewText(mTaskTypeList.get(0).getName());

    }

    /**
     * Stops any recording or playback before the activity is torn down, and unregisters from
     * EventBus only if registered.
     */
    @Override
    protected void onDestroy() {
        closeVoiceHelper();
        super.onDestroy();
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the integer resource that identifies this screen to BaseActivity.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.CreateTaskActivity;
    }
}
