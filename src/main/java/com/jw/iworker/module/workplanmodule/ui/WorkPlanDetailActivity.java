/*
 * Shows one work plan: it reads the plan id from the launching intent, asks WorkPlanDetailEngine
 * to load the plan and its comments, and renders the results through showDetail (plan body) and
 * bindDataToWidget (comment list). The edit, delete, score and reply buttons, plus taps on
 * comments, go to a FlowActionAbstractCallBack built for the same id. Linked project, customer and
 * business labels open MyProjectDetailActivity through the engine. Fields such as postId, the
 * linked ids and mWorkPlanModel are filled while loading and read later by the click handlers. The
 * engine and callback must therefore exist, as set up in initData, before onResume or a click uses
 * them.
 */
package com.jw.iworker.module.workplanmodule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.db.model.ImageModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.db.model.WorkPlanWithPersonModel;
import com.jw.iworker.db.model.pbcModel.ScoreModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.entity.TaskReplayEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.FlowActionAbstractCallBack;
import com.jw.iworker.module.myProject.ui.MyProjectDetailActivity;
import com.jw.iworker.module.task.ui.ScoreActivity;
import com.jw.iworker.module.workplanmodule.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.module.workplan.dao.Question;
import com.jw.iworker.module.workplanmodule.engine.WorkPlanDetailEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the click listener for its own action buttons and for the linked-entity labels,
 * dispatching on view id in onClick.
 */
public class WorkPlanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Formats the score with one decimal place, so a point of 4.56 is shown as "4.6" and 3.0 as
     * "3.0".
     */
    protected static final String WORKPLAN_SCORE_FORMAT = "%1$.1f";
    private LogImageView ivEdit;
    private LogImageView ivDelete;
    private LogImageView ivReply;
    private LogImageView ivScore;

    private TextView tvUserName;
    private LogImageView ivUserLogo;
    private LogImageView ivVipLogo;

    private ListView listView;
    private LogLinearLayout llContent;
    private LogLinearLayout llFiles;
    private LogTextView user_sendToTv;
    private LogTextView typeTv;
    private LogTextView create_timeTv;
    private LogTextView create_time_toTv;
    private LogTextView user_copyToTv;
    private LogTextView projectTv;
    private LogTextView customerTv;
    private LogTextView bussinessTv;

    private LogTextView sourceTv;
    private LogTextView commentsTv;

    private WorkPlanReplayAdapter adapter;

    private ImageGridView imageGridView;


    /**
     * The project, customer and business ids are assigned only when the matching link is viewable,
     * and onClick reads them; until then they keep their default of 0.
     */
    private long projectId;
    private long customerId;
    private long businessId;
    WorkPlanDetailEngine workPlanDetailEngine;
    private FileDisplayView mFileDisplayView;
    private LogLinearLayout taskcrouLayout;
    private TextView mTaskPointTv;
    private LinearLayout mTaskScoreLayout;

    private LogTextView workEvaluateTv;
    private WorkPlanModel mWorkPlanModel;

    /**
     * Starts with the evaluate user set by showDetail; a score click replaces it with a
     * one-element list holding the current user.
     */
    List<UserModel> userModels = new ArrayList<>();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_plan_detail;
    }

    @Override
    protected void initView() {
        ivEdit = (LogImageView)findViewById(R.id.status_edit_btn);
        ivDelete = (LogImageView) findViewById(R.id.status_delete_btn);
        ivReply = (LogImageView) findViewById(R.id.status_reply_btn);
        ivScore = (LogImageView) findViewById(R.id.status_score_btn);

        tvUserName = (TextView) findViewById(R.id.task_create_name_tv);
        ivUserLogo = (LogImageView) findViewById(R.id.user_logo_imageview);
        ivVipLogo = (LogImageView) findViewById(R.id.user_vip_logo_iv);

        listView = (ListView)findViewById(R.id.comments_lv);
        llContent = (LogLinearLayout)findViewById(R.id.work_plan_content_ll);
        llFiles = (LogLinearLayout)findViewById(R.id.files_layout);
        user_sendToTv = (LogTextView)findViewById(R.id.work_plan_user_sendTo_tv);
        typeTv = (LogTextView)findViewById(R.id.work_plan_type_tv);
        create_timeTv = (LogTextView)findViewById(R.id.work_plan_create_time_tv);
        create_time_toTv = (LogTextView)findViewById(R.id.work_plan_create_time_to_tv);
        user_copyToTv = (LogTextView)findViewById(R.id.work_plan_user_copyTo_tv);
        projectTv = (LogTextView)findViewById(R.id.work_plan_project_tv);
        customerTv = (LogTextView)findViewById(R.id.work_plan_customer_tv);
        bussinessTv = (LogTextView)findViewById(R.id.work_plan_bussiness_tv);
        sourceTv = (LogTextView)findViewById(R.id.source);
        commentsTv = (LogTextView)findViewById(R.id.anno_comments);

        imageGridView = (ImageGridView)findViewById(R.id.gridView);

        mFileDisplayView = (FileDisplayView) findViewById(R.id.fileView);
        taskcrouLayout = (LogLinearLayout) findViewById(R.id.status_task_evaluate_layout);
        mTaskPointTv = (TextView) findViewById(R.id.status_point_textview);
        mTaskScoreLayout = (LinearLayout) findViewById(R.id.score_layout);
        workEvaluateTv=(LogTextView)findViewById(R.id.work_plan_evaluate);
    }

    @Override
    protected void initEvent() {
        ivEdit.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivReply.setOnClickListener(this);
        ivScore.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The engine and adapter are created here, so this must run after initView has assigned
        // listView and before onResume reloads data.
        workPlanDetailEngine = new WorkPlanDetailEngine(this);
        adapter = new WorkPlanReplayAdapter(this);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Takes the adapter item at one past the tapped row, then shows a popup with that
                // comment's text; choosing an entry replies to that comment by its id.
                final CommentModel commentModel = (CommentModel) adapter.getItem(position+1);
                PopupWindowUtils.showListItemClickPopupWindow(WorkPlanDetailActivity.this,
                        listView.getRootView(),new GridViewAdapter.PopupItemClickListener() {
                            @Override
                            public void onClick(View v, int position) {
                                flowActionAbstractCallBack.replyBackInvoke(commentModel.getId());
                            };
                        },commentModel.getText());
            }
        });

        setText(R.string.is_workplan);
        setLeftDefault();
        if (getIntent()!=null){
            // Reads the plan id, defaulting to 0 when the extra is absent, and starts loading both
            // the plan and the first page of comments for it.
            postId = getIntent().getLongExtra("extra.param.type.key",0);
            workPlanDetailEngine.loadData(postId);
            workPlanDetailEngine.loadComments(0, postId);

        } else {
            PromptManager.showToast(getApplicationContext(), R.string.is_jump_error);
            finish();
        }
        // Built after postId is read so every flow action (edit, delete, score, reply) targets
        // this plan.
        flowActionAbstractCallBack = new FlowActionAbstractCallBack<>(this, WorkPlanModel.class, postId);

    }


    long postId;

    @Override
    public void bindDataToWidget(BaseEntity baseEntity) {
        // The entity is cast to TaskReplayEntity, so this binding only handles comment responses;
        // its list replaces the adapter's data.
        List<CommentModel> data = ((TaskReplayEntity)baseEntity).getData();
        adapter.setData(data);
    }

    /**
     * Rebuilds the detail views from a loaded plan and keeps the model for the score action;
     * dynamic content, images and files are cleared first so a reload does not append duplicates.
     */
    public void showDetail(WorkPlanModel data) {
        mWorkPlanModel = data;
        llContent.removeAllViews();
        imageGridView.removeAllViews();
        mFileDisplayView.removeAllViews();
        StringBuilder stringBuilder = new StringBuilder();
        // When the plan has questions, each one adds two rows, the question in black and then its
        // answer, both at 16sp; otherwise the plain text is shown in a single 14sp row.
        if (data.getQuestions()!=null) {
            for(Question question:data.getQuestions()){
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(16);
                textView.setText(question.getQuestion());
                TextView textView1 = new TextView(this);
                textView1.setTextSize(16);
                textView1.setText(question.getAnswer());
                llContent.addView(textView);
                llContent.addView(textView1);
            }
        }else{
            TextView textView1 = new TextView(this);
            textView1.setTextSize(14);
            textView1.setText(data.getText());
            llContent.addView(textView1);
        }


        user_sendToTv.setText(data.getEvaluate_user().getName());
        // Resets the list to hold just the evaluate user, so repeated loads do not grow it.
        if(userModels!=null){
            userModels.clear();
            userModels.add(data.getEvaluate_user());
        }

        typeTv.setVisibility(View.VISIBLE);
        // Each plan type from 1 to 3 gets a fixed label; types 2 and 3 also show an end date next
        // to the start date, while type 1 hides it. Any other value leaves the label text and
        // end-date view unchanged.
        if(data.getPlan_type() == 1){
            typeTv.setText("日志");
            create_time_toTv.setVisibility(View.GONE);
        }else if(data.getPlan_type() == 2){
            typeTv.setText("周计划");
            create_time_toTv.setVisibility(View.VISIBLE);
            create_time_toTv.setText(DateUtils.format(data.getEnd_date(),"yyyy-M-d"));
        }else if(data.getPlan_type() == 3){
            typeTv.setText("月计划");
            create_time_toTv.setVisibility(View.VISIBLE);
            create_time_toTv.setText(DateUtils.format(data.getEnd_date(),"yyyy-M-d"));
        }

        create_timeTv.setVisibility(View.VISIBLE);
        create_timeTv.setText(DateUtils.format(data.getStart_date(),"yyyy-M-d"));

        StringBuilder copyUsers = new StringBuilder();
        // Joins copy-to user names, each followed by two spaces, so users A and B give "A  B  ";
        // if there are none the builder stays blank and the row is hidden.
        for(WorkPlanWithPersonModel workPlanWithPersonModel : data.getCopy_to_users()){
            copyUsers.append(workPlanWithPersonModel.getUser().getName());
            copyUsers.append("  ");
        }
        if(StringUtils.isNotBlank(copyUsers)){
            user_copyToTv.setVisibility(View.VISIBLE);
            user_copyToTv.setText(copyUsers.toString());
        }else {
            user_copyToTv.setVisibility(View.GONE);
        }
        // An IllegalStateException thrown while filling the linked project, customer or business
        // rows is only printed, so the evaluation, file, image and header parts below still
        // render.
        try {
        if(data.getProject()!=null  && PermissionUtils.isProjectVisible(this)){
            projectTv.setVisibility(View.VISIBLE);
            projectTv.setText(data.getProject().getProject_name());
            // A linked entity is always shown when it exists and is permitted, but it only becomes
            // highlighted and clickable, with its id stored, when the model allows viewing it.
            if(data.getProject().getCan_view()){
                projectTv.setTextColor(getResources().getColor(R.color.left_main_menu_select_color));
                projectTv.setOnClickListener(this);
                projectId = data.getProject().getId();
            }
        }

        if(data.getCustomer()!=null  && PermissionUtils.isCustomerVisible(this)){
            customerTv.setVisibility(View.VISIBLE);
            customerTv.setText(data.getCustomer().getCustomer_name());
            if(data.getCustomer().isCan_view()){
                customerTv.setTextColor(getResources().getColor(R.color.left_main_menu_select_color));
                customerTv.setOnClickListener(this);
                customerId = data.getCustomer().getId();
            }
        }

        if(data.getBusiness()!=null && PermissionUtils.isBusinessVisible(this)){
            bussinessTv.setVisibility(View.VISIBLE);
            bussinessTv.setText(data.getBusiness().getBusiness_name());
            if(data.getBusiness().isCan_view()){
                bussinessTv.setTextColor(getResources().getColor(R.color.left_main_menu_select_color));
                bussinessTv.setOnClickListener(this);
                businessId = data.getBusiness().getId();
            }
        }
            }catch (IllegalStateException e){
            e.printStackTrace();
        }

            // Evaluation details appear only when the viewer may see them and the point is above
            // zero; if viewing is not allowed, these views keep whatever visibility they had.
            if (data.getIf_can_view_eval_content()) {
                if (data.getPoint() > 0.0) {
                    taskcrouLayout.setVisibility(View.VISIBLE);
                    workEvaluateTv.setVisibility(View.VISIBLE);
                    // The numeric score is formatted with one decimal and then suffixed, and the
                    // same point drives the score graphic built in mTaskScoreLayout.
                    mTaskPointTv.setText(String.format(WORKPLAN_SCORE_FORMAT, data.getPoint()).concat("分"));
                    ViewUtils.addWorkPlanScore(getBaseContext(), (float) data.getPoint(), mTaskScoreLayout);
                    workEvaluateTv.setText(data.getContent());
                } else {
                    taskcrouLayout.setVisibility(View.GONE);
                    workEvaluateTv.setVisibility(View.GONE);
                }
            }

        if(data.getFiles()!=null){
            mFileDisplayView.setVisibility(View.VISIBLE);
            // URL and name arrays are filled in step by index, so entry i of each describes the
            // same file; a non-null empty list still makes the file view visible with no entries.
            String[] fileUrl =new String[data.getFiles().size()];
            String[] fileName =new String[data.getFiles().size()];
            for(int i=0;i<data.getFiles().size();i++) {
                fileUrl[i] = data.getFiles().get(i).getFile_original();
                fileName[i] = data.getFiles().get(i).getFilename();
            }
            mFileDisplayView.addFile(fileUrl,fileName);
        }else{
            mFileDisplayView.setVisibility(View.GONE);
        }

        // Thumbnail and original URLs are paired by index for the grid; a null or empty picture
        // list hides the grid instead.
        if(data.getPictures()!=null && data.getPictures().size() != 0){
            imageGridView.setVisibility(View.VISIBLE);
            if(data.getPictures()!=null && data.getPictures().size() != 0) {
                String[] url = new String[data.getPictures().size()];
                String[] bigurl = new String[data.getPictures().size()];
                for (int i = 0; i < data.getPictures().size(); i++) {
                    url[i] = data.getPictures().get(i).getThumbnail_pic();
                    bigurl[i] = data.getPictures().get(i).getOriginal_pic();
                }
                imageGridView.addImages(url,bigurl);
            }
        }else{
            imageGridView.setVisibility(View.GONE);
        }



        // The footer line combines a fixed prefix, the source name, two spaces and the formatted
        // creation time; the comment count is shown separately.
        String text = "来自"+data.getSource() + "  " + DateUtils.getStatusFormatDate(data.getCreated_at());
        sourceTv.setText(text);
        commentsTv.setText(String.valueOf(data.getComments()));


        // Delete, edit and score buttons are only ever made visible here, never hidden, so their
        // starting state comes from the layout; reply is always shown.
        if (data.isIf_can_delete()){
            setImageVisible(ivDelete);
        }

        if (data.isIf_can_edit()){
            setImageVisible(ivEdit);
        }

        if ( data.isIf_can_evaluate()){
            setImageVisible(ivScore);
        }

        setImageVisible(ivReply);

        ImageLoader.getInstance().displayImage(data.getUser().getProfile_image_url(),
                ivUserLogo, ImageUtils.initUserImageOption());
        tvUserName.setText(UserManager.getName(data.getUser()));
        // The VIP badge is shown only when the user's flag is exactly the string "1".
        if("1".equals(data.getUser().getIs_vip())){
            ivVipLogo.setVisibility(View.VISIBLE);
        }

    }

    FlowActionAbstractCallBack flowActionAbstractCallBack ;
    /**
     * Shows a button and registers this activity as its click listener; buttons left hidden are
     * never registered here.
     */
    public void setImageVisible(LogImageView iv){
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.status_edit_btn:
                // Editing opens CreateWorkPlanActivity for this plan through the flow callback.
                flowActionAbstractCallBack.editInvoke(CreateWorkPlanActivity.class);
                break;
            case R.id.status_delete_btn:
                flowActionAbstractCallBack.deleteInvoke("日志",WorkPlanModel.class);
                break;
            case R.id.status_score_btn:
                // Scoring builds a one-user list from the stored login id and name, so
                // buidleScoreModel yields one ScoreModel carrying the plan's current content and
                // point.
                userModels = new ArrayList<>();
                UserModel userModel = new UserModel();
                userModel.setId(PreferencesUtils.getUserID(getApplicationContext()));
                userModel.setName(PreferencesUtils.getUserName(getApplicationContext()));
                userModels.add(userModel);
                flowActionAbstractCallBack.scoreInvoke(buidleScoreModel(userModels, mWorkPlanModel), ScoreActivity.ScoreType.WORKPLAN);
                break;
            case R.id.status_reply_btn:
                flowActionAbstractCallBack.replayInvoke();
                break;
            case R.id.work_plan_project_tv:
                // Each linked label opens the same detail activity, passing a different numeric
                // mode and the id captured in showDetail.
                workPlanDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class,5,projectId);
                break;
            case R.id.work_plan_customer_tv:
                workPlanDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class,4,customerId);
                break;
            case R.id.work_plan_bussiness_tv:
                workPlanDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class,13,businessId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return reloads the plan and the first comment page; other results just
        // go on to the superclass.
        if (resultCode == RESULT_OK ){
            if (workPlanDetailEngine != null){
                workPlanDetailEngine.loadData(postId);
                workPlanDetailEngine.loadComments(0, postId);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Reloads plan and comments each time the screen comes to the foreground, which also
        // refreshes the view after returning from another screen.
        workPlanDetailEngine.loadData(postId);
        workPlanDetailEngine.loadComments(0, postId);
        super.onResume();
    }

    /**
     * Returns null when the user list is null or empty or the plan is null; otherwise it makes one
     * ScoreModel per user, with that user's id and name plus the plan's content and its point as a
     * string, for example 4.5 becomes "4.5".
     */
    private List<ScoreModel> buidleScoreModel(List<UserModel> mAssignsUser, WorkPlanModel mWorkPlan) {
        ScoreModel mScoreModel;
        List<ScoreModel> mScoreModels = null;
        if (!CollectionUtils.isNotEmpty(mAssignsUser) || mWorkPlan == null) {
            return null;
        }
        int mUserL = mAssignsUser.size();
        mScoreModels = new ArrayList<ScoreModel>();
        for (int i = 0; i < mUserL; i++) {
            UserModel mNowUser = mAssignsUser.get(i);
            mScoreModel = new ScoreModel();
            mScoreModel.setId(mNowUser.getId());
            mScoreModel.setName(mNowUser.getName());
            mScoreModel.setDesc(mWorkPlan.getContent());
            mScoreModel.setPoint(String.valueOf(mWorkPlan.getPoint()));
            mScoreModels.add(mScoreModel);
        }
        return mScoreModels;
    }



}
