/*
 * Shows one task's details and comments. The task id comes from the launching intent. initData
 * first builds the reusable views, then shows any cached task from the local database, then
 * requests the task from the network. Both loads pass a MyTask to refresh or updateUI. Each
 * rebuilds the action buttons, records the current user's assignment state and the task state, and
 * rebuilds the header rows in showLineView. Only the network path goes on to fetch comments. Voice
 * playback is a small state machine in mAudioState: 1 while downloading, 2 ready, 3 playing.
 * Leaving the screen returns both states to the caller.
 */
package com.jw.iworker.module.task.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.AudioRecordHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.ui.CruiseShopRecordActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.TaskActionMethod;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.module.publicModule.ui.bean.TaskEventObject;
import com.jw.iworker.module.task.ui.widget.TaskAssignUserWrapper;
import com.jw.iworker.module.task.ui.widget.TaskAttendWrapper;
import com.jw.iworker.module.task.ui.widget.TaskEvaluateWrapper;
import com.jw.iworker.module.task.ui.widget.TaskReadWrapper;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.voice.AsyncVoiceLoader;
import com.jw.iworker.util.voice.VoiceUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;
import com.jw.iworker.widget.relativeUtils.TitleLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*任务详情
* */
public class TaskDetailActivity extends BaseDetailActivity {

    /**
     * Assignment state of the logged-in user. It is copied from the first assign whose user id
     * matches the stored user id. If no assign matches, it keeps its previous value, which starts
     * at 0. backWithResult returns it under the key "state".
     */
    int state = 0;
    /**
     * The task's own state, copied on every refresh or updateUI and returned under the key
     * "taskstate".
     */
    int taskstate  = 0;

    /**
     * The task currently displayed. It is null until the first load and is replaced by each later
     * load. The click listeners read it, so they assume a load has already happened.
     */
    private MyTask mTaskModel;
    /**
     * Intent extra carrying the task post id. A missing extra reads as 0, which initView treats as
     * invalid data.
     */
    public static final String ID_KEY = "id";
    /**
     * Request code for creating a sub-task. onActivityResult reloads the task when this request
     * returns RESULT_OK.
     */
    public static final int CREATE_SUB_TASK_REQUEST = 110;
    /**
     * One-decimal format used for the duration and score rows. For example, 4.56 becomes "4.6".
     */
    public static final String WORKPLAN_SCORE_FORMAT = "%1$.1f";
    /**
     * Intent extra with an avatar URL, shown before any task data is available.
     */
    public static final String USER_URL = "user_url";
    /**
     * Comment list. The inflated header sits at position 0 and holds all task detail rows.
     */
    private ListView mRepalyLV;
    private LinearLayout mTaskDetailFrame;
    private LinearLayout relativeLy;
    private LinearLayout erpContentLy;
    /**
     * Inflated once in initView. It contains the detail frame, the voice controls, the tag,
     * enclosure, comment and associated layouts.
     */
    private View mHeaderview;
    /**
     * Supplies the comment rows below the header. Local loads, network loads and getComments all
     * replace its data.
     */
    private WorkPlanReplayAdapter adapter;
    /**
     * Plays the task's voice note and reports progress to audioPlay.
     */
    private AudioRecordHelper audioRecordHelper;
    private RelativeLayout mRecordModeLayout;
    private TextView mRecordTimetv;
    private ImageView mRecordOpratorIv;
    /**
     * Created once in initContentRelative and re-added on every showLineView. This works because
     * the frame is cleared first, and an Android view can have only one parent.
     */
    private LogTextView mTaskTextRecord;
    private ImageButton mRecordIb;
    private ProgressBar mReadyPb;
    private LogTextView createTimeText;
    private ContentRelativeLayout mRelativeApproval;
    private TaskAssignUserWrapper mTaskAssignUserWrapper;
    private TaskEvaluateWrapper mTaskEvaluateWrapper;
    private ProgressBar mStartRecordPb;
    private ProgressBar mPlayPb;
    private TitleImageLayout mEnclosureLayout;
    private TitleLinearLayout mCommentsLayout;
    private TitleAssociatedLayout mAssociatedLayout;
    /**
     * Length of the voice note from the task media. It is used for the "elapsed/total" label.
     */
    private int mTotalVoiceTime;
    private TaskActionMethod mTaskActionMethod;
    private TaskReadWrapper mTaskReadWrapper;
    private TaskAttendWrapper mTaskAttendWrapper;

    private TagDataLayout mTagDataLayout;

    /**
     * Playback state: 2 means ready (the initial value), 3 means playing, and 1 means a download
     * is in progress. setProgressVisble picks which progress bar to show from this value.
     */
    private int mAudioState = 2;

    /**
     * The recording callbacks are empty. Only the playback callbacks change the UI, moving between
     * the ready and playing states.
     */
    private AudioRecordHelper.MediaPlayListner audioPlay = new AudioRecordHelper.MediaPlayListner() {
        @Override
        public void StartRecord() {

        }

        @Override
        public void RecordFailed() {

        }

        @Override
        public void RecordTotalTime(int time, String timeFormat) {

        }

        @Override
        public void StopRecord(int time, String filePath) {

        }

        @Override
        public void volumeLevel(int level) {

        }

        @Override
        public void StartPlay() {
            // Playback began, so switch the button to stop and set state 3.
            changePlayingState();
        }

        @Override
        public void stopPlay() {
            // Playback ended: reset the label to "0 / total" and return to state 2.
            changeReadyToPlayState();
        }

        @Override
        public void PlayCurrentTime(int time, String timeFormat) {
            // Replaces the static label with the formatted elapsed time while the note plays.
            mRecordTimetv.setText(timeFormat);
        }

        @Override
        public void PlayFailed() {
            // After a failure the control returns to the ready state, so the user can tap to try
            // again.
            ToastUtils.showShort("播放失败!");
            changeReadyToPlayState();
        }
    };
    protected LayoutInflater mInflater = null;
    /**
     * Task id from the intent. It keys the database lookup, the detail request and the comment
     * request.
     */
    long postId;

    @Override
    protected int getActivityTag() {
        return R.integer.TaskDetailActivity;
    }


    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_task_detail_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the caller-supplied avatar before the task is loaded. refreshLoadStatusContent
        // later replaces it with the task owner's avatar.
        String userImg = getIntent().getStringExtra(USER_URL);
        postId = getIntent().getLongExtra(ID_KEY, 0);
        // An id of 0, which is also the default when the extra is absent, shows a data error toast
        // and finishes the activity.
        if (postId == 0) {
            ToastUtils.showShort("数据异常");
            finish();
        }
        setText(R.string.task_detail_title_value);
        // The title back button and the hardware back button both go through backWithResult, so
        // the caller receives the states either way.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithResult();
            }
        });
        // Inflated without a parent because it becomes a ListView header, not a child of the
        // activity layout.
        mHeaderview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.myplatformlineview_header_task, null);
        mHeaderview.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        setUserImg(userImg);

        audioRecordHelper = new AudioRecordHelper(this, audioPlay);
        mRecordModeLayout = (RelativeLayout) mHeaderview
                .findViewById(R.id.media_layout);
        mRecordTimetv = (TextView) mHeaderview
                .findViewById(R.id.media_recorder_time_tv);
        mRecordOpratorIv = (ImageView) mHeaderview
                .findViewById(R.id.recorder_media_oprator_iv);
        mReadyPb = (ProgressBar) mHeaderview
                .findViewById(R.id.status_record_ready_rpb);
        mStartRecordPb = (ProgressBar) mHeaderview
                .findViewById(R.id.status_record_rpb);
        mPlayPb = (ProgressBar) mHeaderview
                .findViewById(R.id.status_play_rpb);
        // Starts with the play icon to match the initial mAudioState of 2.
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_icon_jw_voice_paly_start);
        mTaskDetailFrame = (LinearLayout) mHeaderview.findViewById(R.id.details_task_frame);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRepalyLV = (ListView) findViewById(R.id.task_replaly_lv);
        // Added here, before initEvent sets the adapter; older ListView versions accept header
        // views only before an adapter is attached.
        mRepalyLV.addHeaderView(mHeaderview);
        mTagDataLayout = (TagDataLayout) mHeaderview.findViewById(R.id.reading_detail_layout);
        mEnclosureLayout = (TitleImageLayout) mHeaderview.findViewById(R.id.enclosure_layout);
        mCommentsLayout = (TitleLinearLayout) mHeaderview.findViewById(R.id.comments_layout);
        mAssociatedLayout = (TitleAssociatedLayout) mHeaderview.findViewById(R.id.associate_layout);
        erpContentLy = (LinearLayout) mHeaderview.findViewById(R.id.erp_content_ll);

    }


    @Override
    protected void initEvent() {

        // Tapping in state 2 plays the note, from the cache if possible. Tapping in state 3 stops
        // it. In state 1 the button is hidden, and any other state does nothing.
        mRecordOpratorIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAudioState == 2) {
                    // 播放.
                    String filePath = FileUtils.BASE_VOICE_DISK_DIR + VoiceUtils.getFileNameFromUrl(mTaskModel.getMedia().getSound_url());
                    File file = new File(filePath);
                    if (file.exists()) {
                        audioRecordHelper.startPlay(filePath);
                    } else {
                        // No cached copy: download it first. loadDownVoice starts playback once
                        // the file arrives.
                        loadDownVoice(mTaskModel.getMedia().getSound_url());
                    }
                } else if (mAudioState == 3) {
                    audioRecordHelper.stopPlay();
                }
            }
        });

        mRepalyLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header row, so only comment rows open the action list.
                if (i > 0) {
                    final MyComment commentModel = (MyComment) adapter.getItem(i);
                    // Comments of type 2 get the action list from the resource array. Every other
                    // type gets a fixed three-entry list: reply, copy, delete reply.
                    String[] stringArray = getResources().getStringArray(R.array.attend_comment_action);
                    if (commentModel.getComment_type() != 2) {
                        stringArray = new String[]{"回复", "复制", "删除回复"};
                    }
                    PromptManager.showListNoTitle(TaskDetailActivity.this, stringArray, new PromptManager.OnListItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Choices are matched by index: 0 replies, 1 copies the text, 2
                            // deletes, 3 opens the attendance record. Index 3 can only come from
                            // the resource array, because the fixed list has three entries.
                            if (which == 0) {
                                Intent intent = IntentUtils.setReplayCommentIntent(TaskDetailActivity.this, NewCommentActivity.class, commentModel.getId());
                                // Opens the reply screen with request code 193. onActivityResult
                                // reloads the task for any returning request.
                                startActivityForResult(intent, 193);
                            } else if (which == 1) {
                                KeyBoardUtils.copyContent(getApplicationContext(), commentModel.getText());
                            } else if (which == 2) {
                                replayDelectWay(commentModel);
                            } else if (which == 3) {
                                lookAttendDetail(commentModel.getAttend_record());
                            }
                        }
                    });
                }
            }
        });

        // The adapter is attached after the header was added in initView.
        adapter = new WorkPlanReplayAdapter(this);
        mRepalyLV.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The order matters. initContentRelative creates mTaskTextRecord, which showLineView adds
        // to the frame. The local load then shows cached data at once, and the network load
        // replaces it afterwards.
        initContentRelative();
        loadTaskDetailFromLocal();
        loadTaskDetailFromNet();

    }


    private void initContentRelative() {
        mTaskTextRecord = new LogTextView(getBaseContext());
        mRelativeApproval = new ContentRelativeLayout(getBaseContext());
        mCommentsLayout.setVisibility(View.GONE);
        mAssociatedLayout.setVisibility(View.GONE);
    }


    public void loadTaskDetailFromLocal() {
        // If no cached task exists, nothing is drawn until the network response arrives.
        MyTask taskResult = DbHandler.findById(MyTask.class, postId);
        if (taskResult != null) {
            refresh(taskResult);
            // Reads comments whose link_status equals postId. getComment stores fetched comments
            // with that value, so this finds them on the next visit.
            List<MyComment> mTaskComments = DbHandler.findAllWithEqual(MyComment.class, "created_at", "link_status", postId);
            if (mTaskComments != null && mTaskComments.size() != 0) {
                if (CollectionUtils.isNotEmpty(mTaskComments)) {
                    adapter.setData(mTaskComments);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void refresh(Object object) {
        // Used for cached data. It matches updateUI except that it does not fetch comments.
        mTaskModel = (MyTask) object;
        // A new action handler is built for each model. The action buttons are rebuilt from
        // ActionParse.parse with type 2, passed through changeAction.
        mTaskActionMethod = new TaskActionMethod(this, postId, mTaskModel);
        actionLayout.addActionBtn(mTaskActionMethod, changeAction(ActionParse.parse(object, 2)));
        List<MyTaskAssign> assigns = mTaskModel.getAssigns();
        if (CollectionUtils.isNotEmpty(assigns)) {
            // Reads the logged-in user's id from preferences, defaulting to 0. It is compared with
            // each assignee's user id.
            long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            MyUser user = null;
            for (MyTaskAssign assign : assigns) {
                user = assign.getUser();
                if (user != null && user.getId() == userId) {
                    state = assign.getState();
                    break;
                }
            }
        }
        taskstate = mTaskModel.getState();
        // The owner's name and avatar are set first; then showLineView rebuilds every detail row.
        refreshLoadStatusContent();
        showLineView();
    }


    public void loadTaskDetailFromNet() {
        // Only post_id is sent. The response is the full task dictionary.
        Map<String, Object> param = new HashMap<>(16);
        param.put("post_id", postId);
        NetworkLayerApi.requestStatusDetails(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The parsed task is broadcast as UPDATE with the raw JSON, stored locally,
                    // then shown. Storing it means loadTaskDetailFromLocal finds it next time.
                    MyTask detailsResult = TaskHelper.taskWithDictionary(response);
                    EventBusUtils.post(new TaskEventObject(postId, response, TaskEventObject.UPDATE));
                    DbHandler.add(detailsResult);
                    updateUI(detailsResult);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every failure shows the network error toast.
                ToastUtils.showNetErrorToast();
                // When the response handler reports that the task no longer exists, the cached
                // copy is deleted. The screen then closes with RESULT_OK so the caller can
                // refresh.
                if(ResponseCodeHandler.isStatusNotExist()){
                    DbHandler.delete(MyTask.class,postId);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    /**
     * Ignores null. Unlike refresh, it ends by reloading the comments with getComments.
     */
    public void updateUI(Object object) {
        if (object != null) {
            mTaskModel = (MyTask) object;
            mTaskActionMethod = new TaskActionMethod(this, postId, mTaskModel);
            actionLayout.addActionBtn(mTaskActionMethod, changeAction(ActionParse.parse(object, 2)));
            List<MyTaskAssign> assigns = mTaskModel.getAssigns();
            if (CollectionUtils.isNotEmpty(assigns)) {
                long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                MyUser user = null;
                for (MyTaskAssign assign : assigns) {
                    user = assign.getUser();
                    if (user != null && user.getId() == userId) {
                        state = assign.getState();
                        break;
                    }
                }
            }
            taskstate = mTaskModel.getState();
            refreshLoadStatusContent();
            showLineView();
            // Comments are fetched only after the detail rows are rebuilt, using the fresh comment
            // count from the model.
            getComments(mTaskModel);
        }
    }


    /**
     * @desc 设置用户信息
     */
    private void refreshLoadStatusContent() {
        // Assumes the task's user is present; its name and avatar replace the ones shown at start.
        if (mTaskModel != null) {
            setUserName(mTaskModel.getUser().getName());
            setUserImg(mTaskModel.getUser());
        }
    }


    private void showLineView() {
        // Clears the frame on every call, so repeated loads do not stack duplicate rows.
        if (mTaskDetailFrame.getChildCount() >= 0) {
            mTaskDetailFrame.removeAllViews();
        }
        if (mTaskModel != null) {
            // Only the media block is inside the try. An IllegalArgumentException there shows the
            // "voice file does not exist" toast, and the remaining rows are still built.
            try {
                //1.媒体文件
                if (mTaskModel.getIs_media() == 1 && mTaskModel.getMedia() != null) {
                    mRecordModeLayout.setVisibility(View.VISIBLE);
                    mTotalVoiceTime = mTaskModel.getMedia().getSound_len();
                    if (audioRecordHelper != null) {
                        audioRecordHelper.setTotalTime(mTotalVoiceTime);
                    }
                    // Initial label is "start/total" with no spaces. changeReadyToPlayState later
                    // writes the same values with " / " between them.
                    mRecordTimetv.setText(AudioRecordHelper.getFormatTime(0) + "/" + AudioRecordHelper.getFormatTime(mTotalVoiceTime));
                } else {
                    mRecordModeLayout.setVisibility(View.GONE);
                }
            } catch (IllegalArgumentException e) {
                ToastUtils.showShort(getResources().getString(R.string.voice_file_does_not_exist));
            }

            //2.工作详情
            String flowContent = FlowManager.getAtContent(mTaskModel.getText());
            String s = Utils.fromHtml(flowContent).toString();
            mTaskTextRecord.setText(s.equals("")?flowContent:s, true);
            mTaskTextRecord.setLineSpacing(4, 1.2f);
            mTaskTextRecord.setTextColor(getResources().getColor(R.color.black2_333333));
            mTaskTextRecord.setPadding(ViewUtils.dip2px(16), ViewUtils.dip2px(16), ViewUtils.dip2px(16), ViewUtils.dip2px(16));
            mTaskTextRecord.setBackgroundColor(getResources().getColor(R.color.white));
            mTaskDetailFrame.addView(mTaskTextRecord);

            // The creation time is shown in the shared title area via setCreateTime, not as a
            // frame row.
            String createTime = DateUtils.getCreateTime(mTaskModel.getCreated_at()) + getString(R.string.is_initiate);
            setCreateTime(createTime);

            // Builds the assignee HTML, which marks completed assignees in green, and renders it
            // into the assignee row.
            String htmUsers = showTaskDoUser(mTaskModel.getAssigns());
            CharSequence charSequence = Utils.fromHtml(htmUsers);
            mTaskAssignUserWrapper = new TaskAssignUserWrapper(getBaseContext(), null, charSequence);
            mTaskDetailFrame.addView(mTaskAssignUserWrapper);

            ContentRelativeLayout mTaskTimePeriod = new ContentRelativeLayout(getBaseContext());
            mTaskTimePeriod.setShowArrow(false);
            mTaskTimePeriod.setLeftTextViewText("日期");
            // Shows "start~end". is_whole is passed to the date formatter for both ends.
            String taskTimePeriod = DateUtils.mDetailTime(mTaskModel.getStart_date(), mTaskModel.getIs_whole()) + "~" + DateUtils.mDetailTime(mTaskModel.getEnd_date(), mTaskModel.getIs_whole());
            mTaskTimePeriod.setRightTextViewText(taskTimePeriod);
            mTaskDetailFrame.addView(mTaskTimePeriod);

            //任务类型 task_type
            if (StringUtils.isNotBlank(mTaskModel.getTask_type())) {
                ContentRelativeLayout mTaskType = new ContentRelativeLayout(getBaseContext());
                mTaskType.setShowArrow(false);
                mTaskType.setLeftTextViewText("任务类型");
                mTaskType.setRightTextViewText(mTaskModel.getTask_type());
                mTaskDetailFrame.addView(mTaskType);
            }

            //7.工期
            if (mTaskModel.getLimit_day() >= 0) {
                ContentRelativeLayout mTaskTimeLinit = new ContentRelativeLayout(getBaseContext());
                mTaskTimeLinit.setShowArrow(false);
                mTaskTimeLinit.setLeftTextViewText("工期");
                String linitDay = String.format(WORKPLAN_SCORE_FORMAT, mTaskModel.getLimit_day());
                mTaskTimeLinit.setRightTextViewText(linitDay + getResources().getString(R.string.task_linit_day));
                mTaskDetailFrame.addView(mTaskTimeLinit);
            }

            //8.地址
            if (mTaskModel.getAddress() != null && !mTaskModel.getAddress().equals("")) {
                mTaskAttendWrapper = new TaskAttendWrapper(getBaseContext(), null, mTaskModel.getAddress());
                mTaskAttendWrapper.setOnClickListener(onAttendClick);
                mTaskDetailFrame.addView(mTaskAttendWrapper);
            }

            // Priority 0 hides the row. Other values are labelled through getPriorityLabel.
            if (mTaskModel.getPriority() != 0){
                ContentRelativeLayout mTaskImportant = new ContentRelativeLayout(getBaseContext());
                mTaskImportant.setLeftTextViewText("优先级");
                mTaskImportant.setRightTextViewText(getPriorityLabel(mTaskModel.getPriority()));
                mTaskImportant.setShowArrow(false);
                mTaskDetailFrame.addView(mTaskImportant);
            }


            // The task's style string acts as its status. TaskHelper.taskStateView renders it as
            // HTML for this row.
            String currentTaskStatus = mTaskModel.getStyle();
            if (StringUtils.isNotBlank(currentTaskStatus)) {
                ContentRelativeLayout mTaskStatus = new ContentRelativeLayout(getBaseContext());
                mTaskStatus.setShowArrow(false);
                mTaskStatus.setLeftTextViewText("任务状态");
                mTaskStatus.setRightTextViewText(Utils.fromHtml(TaskHelper.taskStateView(currentTaskStatus)));
                mTaskDetailFrame.addView(mTaskStatus);
            }

            int sub_num_all = mTaskModel.getSub_num_all();//任务子任务个数
            String characterLevel = mTaskModel.getCharacter_level();//任务等级
            // The associated-task row appears when the task has more than one sub-task, or when
            // its level is not the "one" string. For example, 1 sub-task at level "one" shows no
            // row.
            if (sub_num_all > 1 || !getString(R.string.one_in_chinese_type).equals(characterLevel)) {
                LinearLayout associatedTaskLayout = getAssociatedTaskLayout(characterLevel, mTaskModel.getSub_num_finished(), sub_num_all,mTaskDetailFrame);
                mTaskDetailFrame.addView(associatedTaskLayout);
            }

            // Each reminder row appears only when that reminder object exists, showing its name.
            if (mTaskModel.getRemind1() != null) {
                ContentRelativeLayout mTaskType = new ContentRelativeLayout(getBaseContext());
                mTaskType.setShowArrow(false);
                mTaskType.setLeftTextViewText("提醒一");
                mTaskType.setRightTextViewText(mTaskModel.getRemind1().getName());
                mTaskDetailFrame.addView(mTaskType);
            }
            if (mTaskModel.getRemind2() != null) {
                ContentRelativeLayout mTaskType = new ContentRelativeLayout(getBaseContext());
                mTaskType.setShowArrow(false);
                mTaskType.setLeftTextViewText("提醒二");
                mTaskType.setRightTextViewText(mTaskModel.getRemind2().getName());
                mTaskDetailFrame.addView(mTaskType);
            }
            // The patrol-store row shows the record title and opens the record via onCruiseRecord.
            if (mTaskModel.getPatrol_store() != null) {
                ContentRelativeLayout storeRecord = new ContentRelativeLayout(getBaseContext());
                String recordLeftStr = getResources().getString(R.string.cruise_shop_record);
                storeRecord.setLeftTextViewText(recordLeftStr);
                storeRecord.setRightTextViewText(mTaskModel.getPatrol_store().getTitle());
                mTaskDetailFrame.addView(storeRecord);
                storeRecord.setOnClickListener(onCruiseRecord);
            }
            // Refills the customer, project and business section from this task on every rebuild.
            initAssociateLayout(mTaskModel,mAssociatedLayout);

            // Only a positive linked flow id adds the linked flow row, which opens the flow
            // through onFlowLinkTask.
            if (mTaskModel.getLink_flow_postid()>0){
                ContentRelativeLayout linkFlow = new ContentRelativeLayout(getBaseContext());
                String recordLeftStr = getResources().getString(R.string.flow_link_task);
                linkFlow.setLeftTextViewText(recordLeftStr);
                linkFlow.setRightTextViewText(mTaskModel.getLink_flow_name());
                mTaskDetailFrame.addView(linkFlow);
                linkFlow.setOnClickListener(onFlowLinkTask);
            }

            // The evaluation block is shown only when the status is "finished" or "over_finished"
            // and the evaluation list is not empty.
            boolean showEvaluation = false;
            if (StringUtils.isNotBlank(currentTaskStatus)) {
                if (currentTaskStatus.equals("finished") || currentTaskStatus.equals("over_finished")) {
                    showEvaluation = true;
                }
            }
            if (CollectionUtils.isNotEmpty(mTaskModel.getList_evaluate()) && showEvaluation) {
                showTheTaskEvaluation();
            }

        }
        // The reader row is added only when read_count is positive. Otherwise a hidden wrapper is
        // created but not added to the frame.
        if (mTaskModel != null && mTaskModel.getRead_count() > 0) {
            mTaskReadWrapper = new TaskReadWrapper(getBaseContext(), null, mTaskModel.getData_list());
            mTaskDetailFrame.addView(mTaskReadWrapper);
        } else {
            mTaskReadWrapper = new TaskReadWrapper(getBaseContext());
            mTaskReadWrapper.setVisibility(View.GONE);
        }

        // This runs outside the null check above, so it relies on mTaskModel being set; both
        // callers set it first. Attachments are shown when there are any pictures or files;
        // otherwise the section is hidden.
        if (CollectionUtils.isNotEmpty(mTaskModel.getPictures()) || CollectionUtils.isNotEmpty(mTaskModel.getFiles())) {
            mEnclosureLayout.setEnclosure(mTaskModel.getPictures(), mTaskModel.getFiles());
        } else {
            mEnclosureLayout.setVisibility(View.GONE);
        }
    }

    private LinearLayout getSourceAndTimeLayout(MyTask mTaskModel, LinearLayout parent) {
        // Inflated against the parent for layout parameters but not attached; the caller decides
        // where to add it.
        LinearLayout sourceAndTimeLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.source_and_create_time_layout, parent,false);
        View sourceAndTimeTopLineView = sourceAndTimeLayout.findViewById(R.id.source_and_time_top_line);
        View sourceAndTimeBottomLineView = sourceAndTimeLayout.findViewById(R.id.source_and_time_bottom_line);
        sourceAndTimeTopLineView.setVisibility(View.GONE);
        sourceAndTimeBottomLineView.setVisibility(View.GONE);
        // Shows the "from" label with the task source, and the status-formatted creation time with
        // the "initiated" label. Both divider lines are hidden.
        String source = mTaskModel.getSource();
        TextView sourceTextView = (TextView) sourceAndTimeLayout.findViewById(R.id.source_text);
        TextView createTimeTextView = (TextView) sourceAndTimeLayout.findViewById(R.id.create_time_text);
        sourceTextView.setText(getString(R.string.is_from) + source);
        createTimeTextView.setText(DateUtils.getStatusFormatDate(mTaskModel.getCreated_at()) + getString(R.string.is_initiate));
        return sourceAndTimeLayout;
    }

    /**
     * 获取关联子任务信息Layout
     *
     * @return 关联子任务信息Layout
     */
    private LinearLayout getAssociatedTaskLayout(String currentLevel, int completeNum, int sumNum,LinearLayout parent) {
        // Inflated with attachToRoot false; showLineView adds the returned layout to the frame
        // itself.
        LinearLayout associatedTaskLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.task_detail_associated_sub_layout, parent, false);
        TextView associatedTaskInfoText = (TextView) associatedTaskLayout.findViewById(R.id.associated_task_info_text);
        // The text is "第" + level + the level tip, then the completed and total counts between the
        // bracket strings. For example, 2 and 5 appear in that order.
        associatedTaskInfoText.setText(getString(R.string.act_di) + currentLevel + getString(R.string.is_task_level_tip_one) + " "
                + getString(R.string.brackets_left_part) + completeNum + getString(R.string.divided_simple) + sumNum + getString(R.string.brackets_right_part));
        TextView jumpAssociatedTaskListText = (TextView) associatedTaskLayout.findViewById(R.id.jump_associated_task_list_text);
        jumpAssociatedTaskListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jumpAssociatedTaskListIntent = new Intent(TaskDetailActivity.this,AssociatedTaskListActivity.class);
                // The list screen finds sub-tasks by the task's longid. A blank longid shows a
                // toast, and the list is started in either case.
                String longid = mTaskModel.getLongid();
                if (StringUtils.isBlank(longid)){
                    ToastUtils.showShort(getString(R.string.no_associated_task_id));
                }
                jumpAssociatedTaskListIntent.putExtra(AssociatedTaskListActivity.ASSOCIATED_ID, longid);
                startActivity(jumpAssociatedTaskListIntent);
            }
        });
        return associatedTaskLayout;
    }

    private void showTheTaskEvaluation() {
        // The caller already checks that the list is not empty, so the first branch sees exactly
        // one evaluation. The final else is reached only if the list is empty.
        if (!CollectionUtils.isEmpty(mTaskModel.getList_evaluate())) {
            List<MyTaskGrade> evaluates = mTaskModel.getList_evaluate();
            if (evaluates.size() <= 1) {
                // A single evaluation without a user adds nothing to the frame.
                MyUser evaluate_user = evaluates.get(0).getUser();
                if (evaluate_user == null) {
                    return;
                }
                String name = evaluates.get(0).getUser().getName();
                String desc = evaluates.get(0).getDesc();
                mTaskEvaluateWrapper = new TaskEvaluateWrapper(getBaseContext(), name, null, desc);
                // The score row shows the task's point with one decimal plus "分". For example, 4.5
                // becomes "4.5分". A graphical score is added beside it.
                String score = String.format(WORKPLAN_SCORE_FORMAT, mTaskModel.getPoint()).concat("分");
                mTaskEvaluateWrapper.setEvaluateScore("分数", score, false);
                ViewUtils.addWorkPlanScore(this, mTaskModel.getPoint(), mTaskEvaluateWrapper.evaluateScore.getRightCustomLayout());
                mTaskDetailFrame.addView(mTaskEvaluateWrapper);
            } else {
                // With several evaluations, only the overall "task score" row is shown. The name
                // and comment areas are hidden.
                mTaskEvaluateWrapper = new TaskEvaluateWrapper(getBaseContext(), null, null, null);
                String score = String.format(WORKPLAN_SCORE_FORMAT, mTaskModel.getPoint()).concat("分");
                mTaskEvaluateWrapper.setEvaluateScore("任务评分", score, false);
                ViewUtils.addWorkPlanScore(this, mTaskModel.getPoint(), mTaskEvaluateWrapper.evaluateScore.getRightCustomLayout());
                mTaskEvaluateWrapper.setEvaluateLyVisible(false);
                mTaskEvaluateWrapper.setEvaluateNameVisible(false);
                mTaskDetailFrame.addView(mTaskEvaluateWrapper);
                mTaskEvaluateWrapper.evaluateScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The evaluation list is posted as a sticky event so TaskScoreActivity can
                        // read it after it starts.
                        EventBusUtils.postSticky(mTaskModel.getList_evaluate());
                        Intent intent = new Intent();
                        intent.setClass(TaskDetailActivity.this, TaskScoreActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            mTaskEvaluateWrapper = new TaskEvaluateWrapper(getBaseContext());
            mTaskEvaluateWrapper.setEvaluateNameVisible(false);
            mTaskEvaluateWrapper.setEvaluateScoreVisible(false);
            mTaskEvaluateWrapper.setEvaluateLyVisible(false);
        }
    }

    /**
     * 工作计划相应客户、项目、商机标识
     */
    private void initAssociateLayout(MyTask mTaskModel, TitleAssociatedLayout mAssociatedLayout) {
        // Clears earlier entries, re-adds customer, project and business, then lets the layout
        // decide its own visibility.
        if (mAssociatedLayout.getChildCount() > 0) {
            mAssociatedLayout.removeAllViews();
        }
        mAssociatedLayout.addCustomer(mTaskModel.getCustomer());
        mAssociatedLayout.addProject(mTaskModel.getProject());
        mAssociatedLayout.addBusiness(mTaskModel.getBusiness());
        mAssociatedLayout.refreshVisibility();
    }


    /**
     * Opens the attendance detail screen for the task address, with location_type 1 and the right
     * view enabled. The location comes from getLocationOneModel.
     */
    View.OnClickListener onAttendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent attendAddressIntent = new Intent();
            attendAddressIntent.setClass(TaskDetailActivity.this, AttendDetailActivity.class);
            attendAddressIntent.putExtra(AttendDetailActivity.SHOW_RIGHT_VIEW, true);
            attendAddressIntent.putExtra(AttendDetailActivity.IS_TASK_ADDRESS, true);
            attendAddressIntent.putExtra("data", getLocationOneModel());
            attendAddressIntent.putExtra("location_type", 1);
            attendAddressIntent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(attendAddressIntent);
        }
    };

    /**
     * Opens the patrol-store record by its id. The row exists only when a patrol store was
     * present.
     */
    View.OnClickListener onCruiseRecord = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mTaskModel != null){
                Intent cruiseShopRecordActivity = new Intent(TaskDetailActivity.this, CruiseShopRecordActivity.class);
                cruiseShopRecordActivity.putExtra(CruiseShopRecordActivity.GET_RECORD_ID,  mTaskModel.getPatrol_store().getPatrol_store_id());
                startActivity(cruiseShopRecordActivity);
            }
        }
    };

    /**
     * Opens the linked flow by post id. The app type is chosen from the link name: reimbursement
     * 3, expense application 14, leave 7, anything else 11. Only the three named types also pass a
     * title.
     */
    View.OnClickListener onFlowLinkTask = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent flowIntent = new Intent();
            flowIntent.setClass(TaskDetailActivity.this, FlowDetailsActivity.class);
            flowIntent.putExtra("postid", mTaskModel.getLink_flow_postid());
            if (mTaskModel.getLink_flow_name().equals("关联报销")){
                flowIntent.putExtra("apptype", 3);
                flowIntent.putExtra("postname",getResources().getString(R.string.flow_afr));
            } else if (mTaskModel.getLink_flow_name().equals("关联费用申请")){
                flowIntent.putExtra("apptype", 14);
                flowIntent.putExtra("postname",getResources().getString(R.string.flow_expense_apply));
            } else if (mTaskModel.getLink_flow_name().equals("关联请假")){
                flowIntent.putExtra("apptype", 7);
                flowIntent.putExtra("postname",getResources().getString(R.string.flow_leave));
            }else {
                flowIntent.putExtra("apptype", 11);
            }
            startActivity(flowIntent);
        }
    };

    /**
     * Copies the sign-in record into a LocationOneModel for the attendance screen. The picture
     * URLs are copied only when a picture exists.
     */
    private void lookAttendDetail(MySignInfo info) {

        Intent intent = new Intent(this, AttendDetailActivity.class);
        LocationOneModel model = new LocationOneModel();
        model.setAddress(info.getAddress());
        model.setDate(info.getDate());
        model.setLat(info.getLat());
        model.setLng(info.getLng());
        // The sign-in record's own id is stored as task_post_id.
        model.setTask_post_id(info.getId());
        model.setNode(info.getRemarks());
        if (info.getPicture() != null) {
            model.setOriginal_pic(info.getPicture().getOriginal_pic());//原图
            model.setThumbnail_pic(info.getPicture().getThumbnail_pic());//缩率图
        }
        intent.putExtra(AttendDetailActivity.SHOW_RIGHT_VIEW, true);
        intent.putExtra("location_type", 1);
        intent.putExtra("data", model);
        startActivity(intent);
    }

    /**
     * Deletes a comment on the server. post_id comes from the comment's link_status, which
     * getComment sets to this task's id.
     */
    private void replayDelectWay(final MyComment commentModel) {
        Map<String, Object> param = new HashMap<>(16);
        param.put("post_id", commentModel.getLink_status());
        param.put("comment_id", commentModel.getId());
        NetworkLayerApi.deleteRepLayQuery(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Responses without "ret" are ignored, and network errors do nothing.
                if (null != response && response.containsKey("ret")) {
                    int ret = response.getIntValue("ret");
                    // On ret 0 the local copy is removed and the task is reloaded from the
                    // network, which refreshes the comment count and list. Any other ret shows the
                    // server's message, or a default failure text.
                    if (ret == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class, commentModel.getId());
                        loadTaskDetailFromNet();
                    } else {
                        ToastUtils.showShort(response.containsKey("msg") ? response.getString("msg") : getString(R.string.toast_comment_delete_failed));
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }


    /**
     * Builds HTML for the assignee row. State 1 names are green, and every name is followed by
     * three non-breaking spaces. For example, A in state 1 and B in state 0 give "<font
     * color=#45bf7b>A</font>&nbsp;&nbsp;&nbsp;B&nbsp;&nbsp;&nbsp;".
     */
    private String showTaskDoUser(List<MyTaskAssign> list) {
        StringBuffer stringBuffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                MyTaskAssign taskAssign = list.get(i);
                if (taskAssign.getState() == 1) {
                    // Names are HTML-encoded so characters like < or & do not break the markup.
                    // Every assign is assumed to have a user.
                    stringBuffer.append("<font color=#45bf7b>" + TextUtils.htmlEncode(taskAssign.getUser().getName()) + "</font>");
                    stringBuffer.append("&nbsp;&nbsp;&nbsp;");
                } else {
                    stringBuffer.append(TextUtils.htmlEncode(taskAssign.getUser().getName()) + "&nbsp;&nbsp;&nbsp;");
                }
            }
        }
        return stringBuffer.toString();
    }

    public String getPriorityLabel(int level) {
        // Accepts levels from -1 up to length minus 2 and shifts them by one into the array. With
        // five labels, levels -1 to 3 map to indices 0 to 4, and 4 returns "".
        if (level < Constants.PRIORITY_TEXT.length - 1 && level >= -1) {
            return Constants.PRIORITY_TEXT[level + 1];
        } else
            return "";
    }

    private void getComments(MyTask model) {
        if (model != null) {
            // A positive comment count fetches comments only when the network is connected.
            // Offline, the cached list stays as it is. A count of 0 hides the section and empties
            // the list.
            if (model.getComments() > 0) {
                if (NetworkUtil.isNetworkConnected(getBaseContext())) {
                    mCommentsLayout.setVisibility(View.VISIBLE);
                    getComment();
                }
            } else {
                mCommentsLayout.setVisibility(View.GONE);
                List<MyComment> list = new ArrayList<>();
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void getComment() {
        Map<String, Object> param = new HashMap<>();
        param.put("post_id", postId);
        // Integer.MAX_VALUE as count and 0 as since_time request every comment of the post.
        param.put("count", Integer.MAX_VALUE);
        param.put("since_time", 0);
        NetworkLayerApi.requestComments(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    List<MyComment> mList = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        MyComment model = CommentHelper.commentWithDictionary(obj);
                        // Each comment is stamped with this task's id before saving, which is the
                        // value loadTaskDetailFromLocal queries on.
                        model.setLink_status(postId);
                        mList.add(model);
                    }
                    // Stored first so a later visit shows the same list from the database, then
                    // handed to the adapter.
                    DbHandler.addAll(mList);
                    adapter.setData(mList);
                }
            }
        });
    }

    private void changeReadyToPlayState() {
        // Resets the label to "0 / total", shows the play icon and the ready progress bar, and
        // sets state 2.
        mRecordTimetv.setText(AudioRecordHelper.getFormatTime(0) + " / " + AudioRecordHelper.getFormatTime(mTotalVoiceTime));
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_icon_jw_voice_paly_start);
        mAudioState = 2;
        mRecordOpratorIv.setVisibility(View.VISIBLE);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        setProgressVisble();
    }

    private void setProgressVisble() {
        // State 1 shows the loading bar, state 3 the playing bar, and every other value, including
        // 2, the ready bar.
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
                break;
        }
    }

    private void changePlayingState() {
        // Sets state 3 and shows the stop icon, so the next tap stops playback.
        mAudioState = 3;
        mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_stop);
        mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRecordOpratorIv.setVisibility(View.VISIBLE);
        setProgressVisble();
    }

    /**
     * 加载语音/播放
     *
     * @param voiceRemoteUrl
     */
    private void loadDownVoice(String voiceRemoteUrl) {
        // The button is hidden and state 1 set while downloading, so repeated taps cannot start a
        // second download.
        mRecordOpratorIv.setVisibility(View.GONE);
        mAudioState = 1;
        setProgressVisble();
        VoiceUtils.loadVoiceFile(AsyncVoiceLoader.getInstance(), voiceRemoteUrl, new AsyncVoiceLoader.VoiceCallback() {
            @Override
            public void VoiceLoaded(File voicePath, String voiceUrl) {
                if (voicePath != null) {
                    mRecordTimetv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // Plays from the cache path rebuilt from the model's sound URL, not from the
                    // returned file. On a null file the state goes back to 2. Either way, the
                    // button reappears.
                    String filePath = FileUtils.BASE_VOICE_DISK_DIR + VoiceUtils.getFileNameFromUrl(mTaskModel.getMedia().getSound_url());
                    mAudioState = 3;
                    mRecordOpratorIv.setBackgroundResource(R.mipmap.iworker_media_image_stop);
                    audioRecordHelper.startPlay(filePath);
                } else {
                    mAudioState = 2;
                }
                mRecordOpratorIv.setVisibility(View.VISIBLE);
                setProgressVisble();
            }
        }, true);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Reloads the task for every returning request, whatever the result. A successful sub-task
        // creation triggers a second reload below.
        loadTaskDetailFromNet();
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CREATE_SUB_TASK_REQUEST:
                    loadTaskDetailFromNet();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the location from the task's address, coordinates and id, for the address row's
     * click.
     */
    private LocationOneModel getLocationOneModel() {
        LocationOneModel model = new LocationOneModel();
        model.setAddress(mTaskModel.getAddress());
        model.setLat(mTaskModel.getLat());
        model.setLng(mTaskModel.getLng());
        model.setTask_post_id(mTaskModel.getId());
        return model;
    }

    @Override
    public void onBackPressed() {
        backWithResult();
    }

    private void backWithResult() {
        // Stops playback first if a note is playing, so audio does not continue after the screen
        // closes.
        if (audioRecordHelper != null && mAudioState == 3) {
            audioRecordHelper.stopPlay();
        }
        Intent mResultIntent = new Intent();
        mResultIntent.putExtra("state", state);
        mResultIntent.putExtra("taskstate", taskstate);
        // Always returns RESULT_OK with the user's assignment state and the task state, even when
        // nothing changed.
        setResult(RESULT_OK, mResultIntent);
        finish();
    }
}
