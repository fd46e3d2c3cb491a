/*
 * Runs the screen for creating or editing a day, week or month work plan: free text or templated
 * answers, a recipient, copy users, linked business, customer and project, related tasks and task
 * flows, a date range and attachments. initData reads the launch extras into fields and asks the
 * presenter to load the plan for workPlanId. showWorkPlan then fills the screen from an existing
 * plan or draft, or sets it up for creation. Presenter callbacks and picker results in
 * onActivityResult write into the shared fields. checkPostParam and prepareParams read those
 * fields back when the confirm button hands off to the presenter.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseMvpActivity;
import com.jw.iworker.module.ppc.PPCUtils;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.task.ui.TaskListSelectActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowSelectActivity;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.module.workplan.bean.BaseWorkPlanSetting;
import com.jw.iworker.module.workplan.bean.PlanPostRelations;
import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestionTemplate;
import com.jw.iworker.module.workplan.contract.CreateWorkPlanView;
import com.jw.iworker.module.workplan.model.WorkPlanModelDataProcess;
import com.jw.iworker.module.workplan.presenter.CreateWorkPlanPersenter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CreateWorkPlanActivity extends BaseMvpActivity<CreateWorkPlanPersenter> implements CreateWorkPlanView, View.OnClickListener {

    /**
     * Request codes for the picker screens started from this activity. The send-to, copy-to and
     * draft-list pickers use the literal codes 161, 215 and 232 instead.
     */
    private static final int RQ_CODE_BUSINESS = 101;
    private static final int RQ_CODE_CUSTOMER = 102;
    private static final int RQ_CODE_PROJECT = 103;
    private static final int RQ_CODE_TASK = 104;
    private static final int RQ_CODE_TASK_FLOW = 105;
    /**
     * Extra key that tells DraftListActivity which kind of draft to list.
     */
    private final String DRAFT_TYPE = "draft_type";
    private final String TYPE = "type";
    /**
     * Maps each template question to its input box. LinkedHashMap keeps insertion order, so
     * validation and the question string built by the presenter follow the order the questions
     * were added. It is cleared only when a template layout is rebuilt.
     */
    Map<Template, AtEditText> templateQuestion = new LinkedHashMap<>();
    private LinearLayout mTemplateLayout;
    private LinearLayout mRelationLayout;
    private ContentRelativeLayout mCreateWorkPlanDate;
    private ContentRelativeLayout mCopyToUserLayout;
    private ContentRelativeLayout mSendToUserLayout;
    private ContentRelativeLayout mBusinessLayout;
    private ContentRelativeLayout mCustomerLayout;
    private ContentRelativeLayout mProjectLayout;
    private ContentRelativeLayout mAssociatedTaskLayout;
    private ContentRelativeLayout mAssociatedTaskFlowLayout;
    private TextView mTodayTextView;
    private TextView mWeekTextView;
    private TextView mMonthTextView;
    private WheelViewHelper mStartTimeHelper;
    private long mStartTime;
    private long mEndTime;
    private LoadFileAndImageView mAttachFileLayout;
    private List<WorkPlanQuestionTemplate> workPlanQuestionTemplates = null;
    /**
     * Id of the user the plan is sent to; 0 means none is chosen yet, and checkPostParam rejects
     * that.
     */
    private long mSendToUser = 0;
    /**
     * Linked project, customer and business ids. 0 means not linked, and prepareParams sends each
     * one only when it is above 0.
     */
    private long projectID = 0;
    private long customerID = 0;
    private long businessID = 0;
    /**
     * Plan type: 1 day, 2 week, 3 month, as mapped from the launch extra. It picks the highlighted
     * button and is passed to every template, time and saved-user call on the presenter.
     */
    private int flag = 1;
    /**
     * Id of the plan being edited, or 0 when creating. A value above 0 adds post_id and attach_ids
     * to the request.
     */
    private long workPlanId;
    /**
     * Copy-to user ids. showCopyUser and the copy picker result replace this list, while
     * updateCopyUser appends to it without duplicates.
     */
    List<Long> copyUserIds = new ArrayList<>();
    /**
     * Id-to-name map of the chosen copy users. It is handed to the picker as the preselection only
     * together with a non-empty copyUserIds.
     */
    HashMap<Long, String> mHasSelectUser = null;
    private List<Long> taskFlowIds;
    /**
     * Candidate recipient ids from the presenter, passed to the send-to picker as "ids".
     */
    private long[] mSendToUserIds;
    private List<Long> taskIds;
    /**
     * Id of the draft loaded into this screen, or 0. Staging passes it to the presenter, and
     * closeActivity deletes that draft when it is above 0.
     */
    private long mDraftTagId = 0;
    /**
     * True while an existing plan is edited. The draft path resets it to false, and while it is
     * true, a templated plan cannot switch type.
     */
    private boolean isEdit = false;

    @Override
    protected void initView() {
        mTemplateLayout = getViewById(R.id.content_ll);
        mRelationLayout = getViewById(R.id.relation_content_ll);
        mCreateWorkPlanDate = getViewById(R.id.date_crl);
        mCopyToUserLayout = getViewById(R.id.copy_to_user_crl);
        mSendToUserLayout = getViewById(R.id.send_to_user_crl);
        mAssociatedTaskLayout = getViewById(R.id.work_plan_associated_task_layout);
        mAssociatedTaskFlowLayout = getViewById(R.id.work_plan_associated_task_flow_layout);
        mTodayTextView = getViewById(R.id.work_plan_type_day_btn);
        mWeekTextView = getViewById(R.id.work_plan_type_week_btn);
        mMonthTextView = getViewById(R.id.work_plan_type_month_btn);
        mAttachFileLayout = getViewById(R.id.add_work_timeing_load_File_image_view);
    }

    @Override
    protected void initEvent() {
        // The attachment view is bound to this activity; its picker results reach it through the
        // last call in onActivityResult.
        mAttachFileLayout.bindActivity(this);
        mCreateWorkPlanDate.setOnClickListener(this);
        mCopyToUserLayout.setOnClickListener(this);
        mSendToUserLayout.setOnClickListener(this);
        mTodayTextView.setOnClickListener(this);
        mWeekTextView.setOnClickListener(this);
        mMonthTextView.setOnClickListener(this);
        mAssociatedTaskLayout.setOnClickListener(this);
        mAssociatedTaskFlowLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both relation lists exist before any presenter callback can add ids to them.
        taskFlowIds = new ArrayList<>();
        taskIds = new ArrayList<>();
        // Both ends of the range default to the current moment unless a key_since extra gives a
        // day.
        mStartTime = System.currentTimeMillis();
        mEndTime = System.currentTimeMillis();
        Intent intent = getIntent();
        // An unknown type string leaves flag at its default of 1 (day).
        if (intent.hasExtra(TYPE)) {
            String type = getIntent().getStringExtra(TYPE);
            if (type.equals("new_workplan_day")) {
                // 日工作计划
                flag = 1;
            } else if (type.equals("new_workplan_week")) {
                // 周工作计划
                flag = 2;
            } else if (type.equals("new_workplan_month")) {
                // 月工作计划
                flag = 3;
            }
        }

        if (intent.hasExtra("key_since")) {
            // The given moment becomes a whole day, from its start to its end. The fallback
            // argument is never used because hasExtra was checked first.
            mStartTime = DateUtils.getStartTimeOfDate(getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis()));
            mEndTime = DateUtils.getEndTimeOfDate(getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis()));
        }
        if (intent.hasExtra("extra.param.id.key")) {
            workPlanId = intent.getLongExtra("extra.param.id.key", 0);
        }
        // Files shared into the app arrive here. SHARE_TYPE 1 adds them as pictures and 2 as
        // files; any other value ignores them.
        if (intent.hasExtra(FileShareActivity.FILE_LIST)) {
            ArrayList listAttachments = (ArrayList) intent.getSerializableExtra(FileShareActivity.FILE_LIST);
            int type = intent.getIntExtra(FileShareActivity.SHARE_TYPE, 0);
            if (CollectionUtils.isNotEmpty(listAttachments) && type >= 0) {
                if (type == 1) {
                    mAttachFileLayout.addPictureItemts(listAttachments);
                } else if (type == 2) {
                    mAttachFileLayout.addFileItemts(listAttachments);
                }
            }
        }
        // The candidate recipients are fetched before the plan is loaded, so the send-to picker
        // has them.
        this.mSendToUserIds = getPresenter().getSendToUserIds();
        // Loads the plan with this id, or nothing when it is 0, through the presenter.
        getPresenter().getShowPost(workPlanId);
    }

    @Override
    public void saveWorkPlan() {

    }

    @Override
    protected CreateWorkPlanPersenter loadPresenter() {
        return new CreateWorkPlanPersenter(this, new WorkPlanModelDataProcess());
    }

    @Override
    public void showWorkPlan(final boolean isEdit, final MyWorkPlan myWorkPlan, final boolean isDraft) {
        this.isEdit = isEdit;
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                // Reads the field at click time rather than the parameter, so a draft callback
                // that reset isEdit to false makes the submit a create.
                getPresenter().sendPost(CreateWorkPlanActivity.this.isEdit);
            }
        });

        if (mRelationLayout != null) {
            // The relation rows are rebuilt on every call, so loading a draft into an open screen
            // does not stack a second set of business, customer and project rows.
            mRelationLayout.removeAllViews();
        }

        if (isEdit && myWorkPlan != null) {
            // Type and date range come from the stored plan; mDoubletoLong turns the stored date
            // values into millisecond longs.
            flag = myWorkPlan.getPlan_type();
            mStartTime = DateUtils.mDoubletoLong(myWorkPlan.getStart_date());
            mEndTime = DateUtils.mDoubletoLong(myWorkPlan.getEnd_date());
            // The template settings decide which relation rows appear, so everything that depends
            // on them runs in this callback.
            getPresenter().initTemplateData(flag, new CallBack<BaseWorkPlanSetting>() {
                @Override
                public void callBack(BaseWorkPlanSetting baseWorkPlanSetting) {
                    // A draft is shown as a new plan. Without a template, its text goes into a
                    // single plain input box placed first in the layout.
                    if (isDraft) {
                        CreateWorkPlanActivity.this.isEdit = false;
                        setText(R.string.is_create_workPlan);
                        if (!getPresenter().hasTemplate()) {
                            mTemplateLayout.removeAllViews();
                            AtEditText atEditText = new AtEditText(activity);
                            atEditText.setEditText(myWorkPlan.getText());
                            atEditText.getEditTextView().setTextColor(getResources().getColor(R.color.colorPrimary));
                            mTemplateLayout.addView(atEditText, 0);
                        }
                    } else {
                        setText(R.string.is_edit_workPlan);
                        // An edited plan gets its template answers, or its text, filled back in by
                        // the presenter from the parsed questions.
                        getPresenter().updateWorkPlanQuestion(mTemplateLayout, WorkPlanHelper.parse(myWorkPlan.getQuestions()), myWorkPlan.getText());
                    }
                    MyBusiness business = myWorkPlan.getBusiness();
                    MyCustomer customer = myWorkPlan.getCustomer();
                    MyProject project = myWorkPlan.getProject();

                    // 商机
                    if (baseWorkPlanSetting.isShow_business() && PermissionUtils.isModuleVisible("customer.business.disable")) {
                        if (business != null) {
                            initPpcLayout(business.getBusiness_name(), business.getId(), 13);
                        } else {
                            initPpcLayout("无", 0, 13);
                        }
                    }
                    // 客户
                    if (baseWorkPlanSetting.isShow_customer() && PermissionUtils.isModuleVisible("customer.status.disable")) {
                        if (customer != null) {
                            initPpcLayout(customer.getCustomer_name(), customer.getId(), 4);
                        } else {
                            initPpcLayout("无", 0, 4);
                        }
                    }
                    // 项目
                    if (baseWorkPlanSetting.isShow_project() && PermissionUtils.isModuleVisible("project.status.disable")) {
                        if (project != null) {
                            initPpcLayout(project.getProject_name(), project.getId(), 5);
                        } else {
                            initPpcLayout("无", 0, 5);
                        }
                    }
                    // The relations string holds entries typed TASK or TASKFLOW, each with a JSON
                    // array of post ids.
                    String taskflow_idsAndTask_Ids = myWorkPlan.getPost_relations();
                    if (StringUtils.isNotBlank(taskflow_idsAndTask_Ids)) {
                        // Calling first with an empty list makes the rows visible even if no entry
                        // of that kind follows.
                        if (baseWorkPlanSetting.isShow_task() && PermissionUtils.isModuleVisible("schedule.task.disable")) {
                            initRelationTaskLayout(true, new ArrayList<Long>());
                        }
                        if (baseWorkPlanSetting.isShow_taskflow() && PermissionUtils.isModuleVisible("flow.taskflow.disable")) {
                            initRelationTaskFlowLayout(true, new ArrayList<Long>());
                        }
                        List<PlanPostRelations> postRelations = WorkPlanHelper.postRelationsWithDic(taskflow_idsAndTask_Ids);
                        if (postRelations != null) {
                            int size = postRelations.size();
                            for (int l = 0; l < size; l++) {
                                PlanPostRelations relations = postRelations.get(l);
                                if (relations != null && relations.getType().equals("TASK")) {
                                    String post_ids = relations.getPost_ids();
                                    // Task entries are appended to taskIds, so several TASK
                                    // entries add up. TASKFLOW entries replace taskFlowIds, so
                                    // only the last one counts.
                                    List<Long> taskSingleIds = getRetiaonIds(post_ids);
                                    if (taskSingleIds != null) {
                                        // 任务
                                        if (baseWorkPlanSetting.isShow_task() && PermissionUtils.isModuleVisible("schedule.task.disable")) {
                                            initRelationTaskLayout(true, taskSingleIds);
                                        }
                                    }
                                }
                                if (relations != null && relations.getType().equals("TASKFLOW")) {
                                    String post_ids = relations.getPost_ids();
                                    List<Long> taskSingleIds = getRetiaonIds(post_ids);
                                    if (taskSingleIds != null) {
                                        // 任务流程
                                        if (baseWorkPlanSetting.isShow_taskflow() && PermissionUtils.isModuleVisible("flow.taskflow.disable")) {
                                            initRelationTaskFlowLayout(true, taskSingleIds);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (baseWorkPlanSetting.isShow_task() && PermissionUtils.isModuleVisible("schedule.task.disable")) {
                            initRelationTaskLayout(true, new ArrayList<Long>());
                        }
                        if (baseWorkPlanSetting.isShow_taskflow() && PermissionUtils.isModuleVisible("flow.taskflow.disable")) {
                            initRelationTaskFlowLayout(true, new ArrayList<Long>());
                        }
                    }
                    MyUser sendUser = myWorkPlan.getEvaluate_user();
                    if (sendUser != null) {
                        // The plan's evaluator becomes the recipient, which also sets mSendToUser.
                        initSendToUserLayout(myWorkPlan.getEvaluate_user().getName(), myWorkPlan.getEvaluate_user().getId());
                    }

                    mAttachFileLayout.addFiles(myWorkPlan.getFiles());
                    mAttachFileLayout.addPictures(myWorkPlan.getPictures());
                    // Copy users are merged into copyUserIds, skipping ids already present.
                    updateCopyUser(myWorkPlan.getCopy_to_users());
                }
            });
        } else {
            setText(R.string.is_create_workPlan);
            // Only a new plan gets the staging button and the prompt to reopen a saved draft.
            setTagine();
            if (DraftHelper.compareDraftData(DraftHelper.DraFtType.workerPlan)) {
                PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify), getString(R.string.is_create_worker_plan_no_send), new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        // Opens the draft list; the chosen draft is handled in the 232 branch of
                        // onActivityResult.
                        stagMessage();
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
            }
            // With a null callback, only the template input is prepared here; no relation rows are
            // built in this branch.
            getPresenter().initTemplateData(flag, null);
        }
        // Both branches end by highlighting the current type and asking the presenter for the
        // range label. false here differs from the true passed on a type switch.
        switchWorkPlanType();
        getPresenter().showTime(flag, mStartTime, mEndTime,false);
    }

    /**
     * Parses a JSON array of ids into Longs, for example "[12,34]" gives [12, 34]. Each element
     * goes through toString, so quoted numbers work too. Blank input returns null, which callers
     * skip. Malformed JSON is logged and returns the ids parsed so far.
     */
    private List<Long> getRetiaonIds(String post_ids) {

        if (StringUtils.isNotBlank(post_ids)) {
            List<Long> postIds = new ArrayList<>();
            try{
                JSONArray localPostArray = new JSONArray(post_ids);
                int localLen = localPostArray.length();
                for (int m = 0; m < localLen; m++) {
                    Long post = Long.parseLong(localPostArray.get(m).toString());
                    postIds.add(post);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            return postIds;
        }
        return null;
    }

    private void stagMessage() {
        Intent intent = new Intent(this, DraftListActivity.class);
        intent.putExtra(DRAFT_TYPE, DraftHelper.DraFtType.workerPlan);
        // 232 is the code the draft branch of onActivityResult waits for.
        startActivityForResult(intent, 232);
    }

    /**
     * 设置草稿
     */
    private void setTagine() {
        // The staging button passes the current draft id to the presenter, or 0 when no draft was
        // loaded.
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_staging));
                getPresenter().draftDictionary(mDraftTagId);
            }
        });
    }

    @Override
    public void showWorkPlanTeemplate(boolean flag, List<WorkPlanQuestionTemplate> workPlanQuestionTemplates) {
        mTemplateLayout.removeAllViews();
        if (flag) {
            templateQuestion.clear();
            this.workPlanQuestionTemplates = workPlanQuestionTemplates;
            if (workPlanQuestionTemplates != null) {
                for (WorkPlanQuestionTemplate questionTemplate : workPlanQuestionTemplates) {
                    getPresenter().showTemplateView(mTemplateLayout, questionTemplate);
                }
            }
        } else {
            addInputView("");
        }
    }

    @Override
    public boolean checkPostParam(boolean isHaveTemplate) {
        if (!isHaveTemplate) {
            try {
                // Free-text mode: the first child must be an AtEditText with non-blank text. A
                // missing or different child throws, and the catch rejects it without a toast.
                if (StringUtils.isBlank(((AtEditText) mTemplateLayout.getChildAt(0)).getEditText())) {
                    ToastUtils.showShort(getString(R.string.is_plz_input_content));
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            Iterator<Template> iterator = templateQuestion.keySet().iterator();
            Template template;
            while (iterator.hasNext()) {
                template = iterator.next();
                // State 1 marks a required question; any blank required answer stops the check.
                if (template != null && template.getState() == 1) {
                    AtEditText atEditText = templateQuestion.get(template);
                    if (StringUtils.isBlank(atEditText.getEditText())) {
                        ToastUtils.showShort(getString(R.string.is_plz_input_needed_field));
                        return false;
                    }
                }
            }
        }
        // Content is checked before the recipient, so the user sees only the first failing toast.
        if (mSendToUser == 0) {
            ToastUtils.showShort(getString(R.string.is_plz_put_sender));
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Object> prepareParams() {
        Map<String, Object> params = new HashMap<>();
        if (getPresenter().hasTemplate()) {
            params.put("is_template", 1);
            params.put("questions", getPresenter().getQuestionString(templateQuestion));
        } else {
            params.put("is_template", 0);
            // In free-text mode the text is sent under "status", read from the first child of the
            // template layout.
            params.put("status", ((AtEditText) mTemplateLayout.getChildAt(0)).getEditText());
        }
        params.put("to_userid", mSendToUser);
        params.put("plantype", flag);
        params.put("startdate", mStartTime/1000);
        params.put("enddate", mEndTime/1000);
        if (workPlanId > 0) {
            params.put("post_id", workPlanId);
            // Attachment ids are sent only when an existing post is edited.
            params.put("attach_ids", JSON.toJSONString(mAttachFileLayout.getServiceFileItems()));
        }
        if (!CollectionUtils.isEmpty(copyUserIds)) {
            params.put("cc_userids", getPresenter().getCopyUserString(copyUserIds));
        }
        if (projectID > 0) {
            params.put("project_id", projectID);
        }
        if (customerID > 0) {
            params.put("customer_id", customerID);
        }
        if (businessID > 0) {
            params.put("business_id", businessID);
        }
        if (taskFlowIds != null && taskFlowIds.size() > 0) {
            params.put("relation_taskflows", JSON.toJSONString(taskFlowIds));
        }
        if (taskIds != null && taskIds.size() > 0) {
            params.put("relation_tasks", JSON.toJSONString(taskIds));
        }
        return params;
    }

    /**
     * Adds each user whose id is not yet in copyUserIds and joins their names with commas, without
     * a trailing one. The label shows only these newly added names: with ids [1] and users 1:A and
     * 2:B, the ids become [1, 2] and the label reads "B".
     */
    private void updateCopyUser(RealmList<MyUser> cc_users) {

        final StringBuilder members = new StringBuilder();
        if (cc_users != null && cc_users.size() > 0) {
            for (MyUser user : cc_users) {
                if(notHasId(user.getId())){
                    members.append(user.getName()).append(",");
                    copyUserIds.add(user.getId());
                }
            }
        }
        String nameString = members.toString();
        if (nameString.endsWith(",")) {
            nameString = nameString.substring(0, nameString.length() - 1);
        }
        mCopyToUserLayout.setRightTextViewText(nameString);
    }
    /**
     * Linear scan of copyUserIds; each stored Long is unboxed before the compare, so values are
     * compared, not references.
     */
    private boolean notHasId(long id){

        for (int i = 0;i< copyUserIds.size();i++){
            if(copyUserIds.get(i) == id){
                return false;
            }
        }
        return true;
    }


    @Override
    public void showCopyUser(List<Long> ids, HashMap<Long, String> hasSelectUser, String stringBuilder) {

        if(ids == null){
            copyUserIds = new ArrayList<>();
        }else {
            copyUserIds = ids;
        }
        if(hasSelectUser == null){
            mHasSelectUser = new HashMap<>();
        }else {
            mHasSelectUser = hasSelectUser;
        }
        mCopyToUserLayout.setRightTextViewText(stringBuilder);
    }

    @Override
    public void addValueToTemplateQuest(Template questionTemplate, AtEditText atEditText) {
        // Registers one question's input for validation and submission; putting the same key again
        // replaces its input box.
        templateQuestion.put(questionTemplate, atEditText);
    }


    @Override
    public void showTime(long startTime, long endTime, String str) {
        mStartTime = startTime;
        mEndTime = endTime;
        mCreateWorkPlanDate.setRightTextViewText(str);
    }

    @Override
    public List<FileItem> getFileList() {
        return mAttachFileLayout.getFileItems();
    }


    @Override
    public void addInputView(String str) {
        AtEditText atEditText = new AtEditText(this);
        atEditText.setMaxNumber(5000);
        atEditText.setEditText(str);
        atEditText.getEditTextView().setTextColor(getResources().getColor(R.color.colorPrimary));
        mTemplateLayout.addView(atEditText, 0);
    }

    @Override
    public String getInputView() {
        // In template mode the answers live in templateQuestion, so no free text is returned.
        if (getPresenter().hasTemplate()) {
            return "";
        }
        return ((AtEditText) mTemplateLayout.getChildAt(0)).getEditText();
    }

    @Override
    public Map<Template, AtEditText> getTemplateQuestion() {
        // Returns null when there is no template, so callers must check for it.
        if (getPresenter().hasTemplate()) {
            return templateQuestion;
        }
        return null;
    }

    @Override
    public void sendWorkPlan() {

    }

    @Override
    public void showSendState() {

    }

    @Override
    public MaterialDialog startMaterialDialog(String str) {
        MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, str);
        return dialog;
    }


    @Override
    public void setDraftTagId(long id) {
        mDraftTagId = id;
    }

    @Override
    public void dissMaterialDialog(MaterialDialog dialog) {
        // A null dialog is ignored.
        if (dialog != null) {
            PromptManager.dismissDialog(dialog);
        }
    }

    @Override
    public void initSendToUserLayout(String userName, long userID) {
        mSendToUserLayout.setRightTextViewText(userName);
        mSendToUser = userID;
    }

    @Override
    public void toast(String str) {
        showMsg(str);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initPpcLayout(String ppcName, long id, int type) {

        String title = "";
        int resultCode = 0;
        switch (type) {
            case 13:
                businessID = id;
                title = "关联商机";
                resultCode = RQ_CODE_BUSINESS;
                break;
            case 4:
                customerID = id;
                title = "关联客户";
                resultCode = RQ_CODE_CUSTOMER;
                break;
            case 5:
                projectID = id;
                title = "关联项目";
                resultCode = RQ_CODE_PROJECT;
                break;
        }
        ContentRelativeLayout layout = ViewUtils.createContentRelativeLayout(mRelationLayout, title,
                ppcName, true);
        final int finalResultCode = resultCode;
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naviagtionToPPCActivity(type, finalResultCode);
            }
        });
        if (type == 13) {
            mBusinessLayout = layout;
        }
        if (type == 4) {
            mCustomerLayout = layout;
        }
        if (type == 5) {
            mProjectLayout = layout;
        }
    }

    @Override
    public void initRelationTaskLayout(boolean isShow, List<Long> realTaskIds) {
        // A null list or a hidden flag does nothing. Ids are appended, so with taskIds [3] and a
        // call with [7, 8], the list becomes [3, 7, 8] and the label reads "3". An empty list
        // leaves the label as it was.
        if (realTaskIds == null || !isShow) {
            return;
        }
        if (isShow) {
            mAssociatedTaskLayout.setVisibility(View.VISIBLE);
        }
        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }
        taskIds.addAll(realTaskIds);
        int ramSize = taskIds.size();
        if (ramSize > 0) {
            mAssociatedTaskLayout.setRightTextViewText(String.valueOf(ramSize));
        }
    }

    @Override
    public void initRelationTaskFlowLayout(boolean isShow, List<Long> realTaskFlowIds) {
        // Unlike tasks, the flow list is replaced. With [3] before and a call with [7, 8], it
        // holds [7, 8] and the label reads "2".
        if (realTaskFlowIds == null || !isShow) {
            return;
        }
        mAssociatedTaskFlowLayout.setVisibility(View.VISIBLE);
        taskFlowIds = new ArrayList<>();
        taskFlowIds.addAll(realTaskFlowIds);
        int ramSize = taskFlowIds.size();
        if (ramSize > 0) {
            mAssociatedTaskFlowLayout.setRightTextViewText(String.valueOf(ramSize));
        }
    }

    @Override
    public void closeActivity(boolean b) {
        // b true with a loaded draft also deletes that draft row from the database once the screen
        // closes.
        finish();
        if (b && mDraftTagId > 0) {
            DbHandler.delete(DraftModel.class, mDraftTagId);
        }
    }


    @Override
    protected int getActivityTag() {
        return R.integer.CreateWorkPlanActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_work_plan;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click is handled.
        KeyBoardUtils.hideInputManager(this);
        switch (view.getId()) {
            case R.id.copy_to_user_crl:// 抄送至
                Bundle extras4 = new Bundle();
                // Layout 8 with empty allowed; the previous choice is preselected only when both
                // the ids and the name map exist. The result returns under 215.
                extras4.putInt("select_holder_layout", 8);
                if(CollectionUtils.isNotEmpty(copyUserIds) && mHasSelectUser != null){
                    extras4.putSerializable("has_select_id",(Serializable)copyUserIds);
                    extras4.putSerializable("has_select_name",(Serializable) mHasSelectUser);
                }
                extras4.putBoolean("allow_select_user_be_empty", true);
                jumpToOtherActivity(extras4, SelectDGOUserActivity.class, 215);
                break;
            case R.id.date_crl:
                mStartTimeHelper = new WheelViewHelper(this, mCreateWorkPlanDate);
                String curTime = DateUtils.format(mStartTime, "yyyy年M月d日");
                // The wheel dialog starts on the current start date. The chosen date becomes
                // mStartTime, and the presenter recomputes the range for the current type.
                mStartTimeHelper.setTime(curTime, 3, 1);
                mStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String time, int selectType) {
                        //给开始时间 赋值
                        mStartTime = DateUtils.getLongDateTime(time);
                        getPresenter().showTime(flag, mStartTime, mEndTime, false);
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mStartTimeHelper.showSelectDialog();
                break;
            case R.id.send_to_user_crl:// 发送给
                Bundle bd = new Bundle();
                // The back code 225 and the candidate ids go to the picker; the result returns
                // under 161.
                bd.putInt("extra.param.back.name.key", 225);
                bd.putSerializable("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);
                bd.putLongArray("ids", mSendToUserIds);
                jumpToOtherActivity(bd, SelectAtPeopleActivity.class, 161);
                break;
            case R.id.work_plan_type_day_btn:
                // A templated plan being edited keeps its type; the click is ignored.
                if (isEdit && getPresenter().hasTemplate()) {
                    return;
                }
                flag = 1;
                selectPlanType();
                break;
            case R.id.work_plan_type_week_btn:
                if (isEdit && getPresenter().hasTemplate()) {
                    return;
                }
                flag = 2;
                selectPlanType();
                break;
            case R.id.work_plan_type_month_btn:
                if (isEdit && getPresenter().hasTemplate()) {
                    return;
                }
                flag = 3;
                selectPlanType();
                break;
            case R.id.work_plan_associated_task_layout://  关联任务
                Bundle extras8 = new Bundle();
                // The current selections are passed so the picker can show them as chosen.
                extras8.putSerializable("has_select_post_ids", (Serializable) taskIds);
                jumpToOtherActivity(extras8, TaskListSelectActivity.class, RQ_CODE_TASK);
                break;
            case R.id.work_plan_associated_task_flow_layout://  关联流程
                Bundle extras9 = new Bundle();
                extras9.putSerializable("has_select_post_ids", (Serializable) taskFlowIds);
                jumpToOtherActivity(extras9, TaskFlowSelectActivity.class, RQ_CODE_TASK_FLOW);
                break;
        }
    }

    /**
     * Order: load the template for the new type, recompute the range with true, then redraw the
     * buttons.
     */
    private void selectPlanType() {
        getPresenter().getWorkPlanTemplate(flag);
        getPresenter().showTime(flag, mStartTime, mEndTime, true);
        switchWorkPlanType();
    }

    /**
     * All three buttons are reset to normal, then the one matching flag is highlighted; any other
     * flag value highlights none.
     */
    private void switchWorkPlanType() {

        mTodayTextView.setBackgroundResource(R.mipmap.icon_jw_type_left_btn_nor);
        mTodayTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

        mWeekTextView.setBackgroundResource(R.mipmap.icon_jw_type_center_btn_nor);
        mWeekTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

        mMonthTextView.setBackgroundResource(R.mipmap.icon_jw_type_right_btn_nor);
        mMonthTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

        if (flag == 1) {
            mTodayTextView.setBackgroundResource(R.mipmap.icon_jw_type_left_btn_prs);
            mTodayTextView.setTextColor(Color.WHITE);
        }
        if (flag == 2) {
            mWeekTextView.setBackgroundResource(R.mipmap.icon_jw_type_center_btn_prs);
            mWeekTextView.setTextColor(Color.WHITE);
        }
        if (flag == 3) {
            mMonthTextView.setBackgroundResource(R.mipmap.icon_jw_type_right_btn_prs);
            mMonthTextView.setTextColor(Color.WHITE);
        }
    }

    private void naviagtionToPPCActivity(int type, int requestCode) {

        // PPCUtils picks the picker class for the type. Projects add an extra filter value, and
        // the request code is the one chosen in initPpcLayout.
        Class<?> naviClass = PPCUtils.getClassForType(type);
        Intent intent = new Intent(this, naviClass);
        if (type == 5) {
            intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
        }
        intent.putExtra("extra.param.type.key", type);
        intent.putExtra("need_replay", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到别的 activity
     */
    private void jumpToOtherActivity(Bundle bd, Class<?> targetClass, int requestCode) {
        Intent intent = new Intent(this, targetClass);
        if (bd != null) {
            intent.putExtras(bd);
        }
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 选择结果的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results apply only on RESULT_OK with data present.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == RQ_CODE_BUSINESS) {
                    Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
                    if (parameter != null) {
                        mBusinessLayout.setRightTextViewText(parameter.getName());
                        businessID = parameter.getId();
                    }
                } else if (requestCode == RQ_CODE_CUSTOMER) {
                    // The customer id is updated even when the name is empty or there is no
                    // customer row to relabel.
                    CustomerPassModel model = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
                    if (model != null) {
                        customerID = model.getId();
                        String name = model.getCustomer_name();
                        if (!TextUtils.isEmpty(name) && mCustomerLayout != null) {
                            mCustomerLayout.setRightTextViewText(name);
                        }
                    }
                } else if (requestCode == RQ_CODE_PROJECT) {
                    ProjectPassModel projectPassModel = (ProjectPassModel) data.getSerializableExtra("extra.param.obj.key");
                    if (projectPassModel != null) {
                        mProjectLayout.setRightTextViewText(projectPassModel.getProject_name());
                        projectID = projectPassModel.getId();
                        // Picking a project also sets the project's customer as the linked
                        // customer.
                        CustomerPassModel model = projectPassModel.getCustomerPassModel();
                        if (model != null) {
                            customerID = model.getId();
                            String customerName = model.getCustomer_name();
                            if (!TextUtils.isEmpty(customerName) && mCustomerLayout != null) {
                                mCustomerLayout.setRightTextViewText(customerName);
                            }
                        }
                    }
                } else if (requestCode == RQ_CODE_TASK) {
                    if (mAssociatedTaskLayout == null) {
                        return;
                    }
                    // The picker result replaces the task list. It may be null, which clears the
                    // label, and initRelationTaskLayout recreates the list if needed.
                    taskIds = (List<Long>) data.getSerializableExtra("select_back_ids");
                    if (taskIds != null && taskIds.size() > 0) {
                        mAssociatedTaskLayout.setRightTextViewText(String.valueOf(taskIds.size()));
                    } else {
                        mAssociatedTaskLayout.setRightTextViewText("");
                    }
                } else if (requestCode == RQ_CODE_TASK_FLOW) {
                    taskFlowIds = (List<Long>) data.getSerializableExtra("select_back_ids");
                    if (taskFlowIds != null && taskFlowIds.size() > 0) {
                        mAssociatedTaskFlowLayout.setRightTextViewText(String.valueOf(taskFlowIds.size()));
                    } else {
                        mAssociatedTaskFlowLayout.setRightTextViewText("");
                    }
                }else if (requestCode == 161 && resultCode == RESULT_OK) {
                    // The recipient id comes back as a string and is parsed. The choice is then
                    // saved through the presenter for this plan type under "send_user".
                    long id = Long.parseLong(data.getStringExtra("extra.param.user.id.key"));
                    String name = data.getStringExtra("extra.param.user.name.key");
                    initSendToUserLayout(name, id);
                    HashMap<Long,String> stringHashMap = new HashMap<>();
                    stringHashMap.put(id,name);
                    getPresenter().saveUser(stringHashMap,flag,"send_user");
                }else if (requestCode == 215){
                    // Copy users come back as a list and an id-to-name map that replace the
                    // current ones. The label is built from the map, and the choice is saved under
                    // "copy_user".
                    copyUserIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
                    mHasSelectUser = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                    mCopyToUserLayout.setRightTextViewText(StringUtils.getSelectUserFormations(mHasSelectUser));
                    getPresenter().saveUser(mHasSelectUser,flag,"copy_user");
                }
            }
        }
        // This check runs whatever the result code is. The chosen draft is read from the
        // application object, not the intent.
        if (requestCode == 232) {
            DraftModel tagetModel = IworkerApplication.getInstance().getDraftModel();
            if (tagetModel != null) {
                // The draft id is recorded even if the draft cannot be turned into a plan.
                mDraftTagId = tagetModel.getId();
                MyWorkPlan workPlan = DraftHelper.partWithFileValue(tagetModel);
                if (workPlan != null) {
                    // 添加完成后 清除当前model数据
                    IworkerApplication.getInstance().setDraftModel(null);
                    if (getPresenter().addDrafgWay(workPlan)) {
                        showWorkPlan(true, workPlan, true);
                    }
                }
            }
        }
        // Every result is also forwarded to the attachment view, so it can handle its own picker
        // codes.
        mAttachFileLayout.onActivityResult(requestCode, resultCode, data);
    }
}
