/*
 * Screen for writing a new daily, weekly or monthly work plan, or editing a saved one. It shows
 * either one free-text field or a set of template question fields sorted by grade, works out the
 * period start and end from a picked date, and collects the recipient, copied users, related
 * business, customer and project, and attachments. initView must run before initEvent, because
 * showProbloms and showTime use the content list and date row that initView finds.
 * bindDatabaseToWidget(WorkPlanSettingModel) applies template settings for a new plan, and
 * bindDatabaseToWidget(WorkPlanModel) fills the screen from a saved one. The confirm button packs
 * the shared fields into a WorkPlanParam for the engine.
 */
package com.jw.iworker.module.workplanmodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.db.model.BaseAll.WorkPlanDateModel;
import com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.db.model.WorkPlanWithPersonModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.ui.MyProjectActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.workplan.dao.Question;
import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.module.workplanmodule.dao.WorkPlanParam;
import com.jw.iworker.module.workplanmodule.engine.CreateWorkPlanEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.logWidget.LogButton;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 创建工作日志
 */
public class CreateWorkPlanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Container that the optional relation rows (business, customer, project) are appended to at
     * runtime.
     */
    LinearLayout llRelationContent;
    /**
     * The three relation rows stay null until a bindDatabaseToWidget overload creates them, so
     * code that uses them depends on the settings or the saved plan having enabled them.
     */
    ContentRelativeLayout crlBusiness;
    ContentRelativeLayout crlCustomer;
    ContentRelativeLayout crlProject;

    ContentRelativeLayout crlSendToUser;
    ContentRelativeLayout crlDate;
    ContentRelativeLayout crlCopyToUser;
    LogButton lbtnDay;
    LogButton lbtnWeek;
    LogButton lbtnMonth;
    LinearLayout llContent;            //日志内容
    /**
     * Id of the plan being edited; 0 (the intent default) means a new plan is being created.
     */
    long postId;
    private long userID;
    /**
     * Formatting the current time with a day-only pattern and parsing it back drops the time of
     * day. This leaves the picked date at the start of today.
     */
    private long workPlanStartTime = DateUtils.getLongDateTime(DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日"), "yyyy年M月d日");
    private long workPlanEndTime = DateUtils.getLongDateTime(DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日"), "yyyy年M月d日");
    /**
     * 1 is day, 2 is week and 3 is month, matching the three type buttons and the branches in
     * showTime.
     */
    private int flag = 1;                                                             //日日志，周日志，月日志标志
    WheelViewHelper mStartTimeHelper;
    LoadFileAndImageView loadFile;
    long projectID = 0L;
    long customerID = 0L;
    long businessID = 0L;
    List<Long> copyUserIds = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so the question fields keep the grade order they were
     * added in when passed to the param.
     */
    Map<Template, AtEditText> templateQuestion = new LinkedHashMap<>();
    boolean isTemplate;
    HashMap<Long, String> mHasSelectUser;

    /**
     * Period start worked out by showTime, for example the Monday of the week. On confirm it
     * overwrites workPlanStartTime, which otherwise keeps the raw picked date.
     */
    long tempstartTime;
    long tempendTime;
    /**
     * Stays null unless the settings say templates are used; showProbloms then falls back to a
     * single free-text field.
     */
    RealmList<WorkPlanDateModel> templates;

    CreateWorkPlanEngine createWorkPlanEngine;

    /**
     * Selects the initial plan type in initEvent; any value other than the day or week keys falls
     * through to month.
     */
    String mWorkPlanType = "new_workplan_day";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_work_plan;
    }

    @Override
    protected void initView() {
        // A "key_since" extra sets the plan to that whole day: start of day for the start and end
        // of day for the end.
        if (getIntent().hasExtra("key_since")) {
            workPlanStartTime = DateUtils.getStartTimeOfDate(getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis()));
            workPlanEndTime = DateUtils.getEndTimeOfDate(getIntent().getLongExtra("key_since", Calendar.getInstance().getTimeInMillis()));
        }
        llContent = (LinearLayout) findViewById(R.id.content_ll);
        llRelationContent = (LinearLayout) findViewById(R.id.relation_content_ll);
        crlDate = (ContentRelativeLayout) findViewById(R.id.date_crl);
        crlCopyToUser = (ContentRelativeLayout) findViewById(R.id.copy_to_user_crl);
        crlSendToUser = (ContentRelativeLayout) findViewById(R.id.send_to_user_crl);
        lbtnDay = (LogButton) findViewById(R.id.work_plan_type_day_btn);
        lbtnWeek = (LogButton) findViewById(R.id.work_plan_type_week_btn);
        lbtnMonth = (LogButton) findViewById(R.id.work_plan_type_month_btn);
        loadFile = (LoadFileAndImageView) findViewById(R.id.loadfile);
    }

    @Override
    protected void initEvent() {
        loadFile.bindActivity(this);
        crlDate.setOnClickListener(this);
        crlCopyToUser.setOnClickListener(this);
        crlSendToUser.setOnClickListener(this);
        // Reading the type here, before showProbloms, makes the first layout and highlighted
        // button match the caller's request.
        if (getIntent().hasExtra("type")) {
            mWorkPlanType = getIntent().getStringExtra("type");
        }
        if (mWorkPlanType.equals("new_workplan_day")) {
            this.showProbloms(1);
            this.initTextView(R.id.work_plan_type_day_btn, R.drawable.icon_jw_type_left_btn_prs);
        } else if (mWorkPlanType.equals("new_workplan_week")) {
            this.showProbloms(2);
            this.initTextView(R.id.work_plan_type_week_btn, R.drawable.icon_jw_type_center_btn_prs);
        } else {
            this.showProbloms(3);
            this.initTextView(R.id.work_plan_type_month_btn, R.drawable.icon_jw_type_right_btn_prs);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These branches check only the result code, not the request code, and fill whichever
        // relation row the picker answered for.
        if (resultCode == 10011) {
            Parameter mParameter = data.getParcelableExtra("extra.param.obj.key");
            crlCustomer.setRightTextViewText(mParameter.getName());
            customerID = mParameter.getId();
        } else if (resultCode == 10012) {
            // The list carries the project at index 0 and, when its size is 2, a customer at index
            // 1. The customer is applied only if the customer row exists.
            ArrayList<Parameter> mParameter = data.getParcelableArrayListExtra("extra.param.obj.key");
            if (mParameter.size() == 2 && crlCustomer != null) {
                crlCustomer.setRightTextViewText(mParameter.get(1).getName());
                customerID = mParameter.get(1).getId();
            }
            crlProject.setRightTextViewText(mParameter.get(0).getName());
            projectID = mParameter.get(0).getId();
        } else if (resultCode == 10013) {
            Parameter mParameter = data.getParcelableExtra("extra.param.obj.key");
            crlBusiness.setRightTextViewText(mParameter.getName());
            businessID = mParameter.getId();
        }
        if (requestCode == 161 && resultCode == Activity.RESULT_OK) {
            crlSendToUser.setRightTextViewText(data.getStringExtra("extra.param.user.name.key"));
            // The picker returns the user id as a string, so it is parsed to a long here.
            userID = Long.parseLong(data.getStringExtra("extra.param.user.id.key"));
        }
        if (requestCode == 215 && resultCode == Activity.RESULT_OK) {
            // Replaces the copied-user ids and keeps the id-to-name map, which confirm later
            // stores as the default copy list.
            copyUserIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
            mHasSelectUser = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
            crlCopyToUser.setRightTextViewText(StringUtils.getSelectUserFormations(mHasSelectUser));
        }
        // Forwarded on every result so the attachment view can handle its own picker requests.
        loadFile.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        postId = getIntent().getLongExtra("extra.param.id.key", 0L);
        if (postId > 0) {
            setText(R.string.is_edit_workPlan);
        } else {
            setText(R.string.is_create_workPlan);
            // For a new plan, the copy list saved on the last confirm is preloaded into both the
            // id list and the name map.
            Map<Long, String> workplanLeader = PreferencesUtils.getWorkplanLeader();
            if (workplanLeader != null) {
                if (workplanLeader.size() > 0) {
                    Set<Long> longs = workplanLeader.keySet();
                    copyUserIds.addAll(longs);
                    mHasSelectUser = (HashMap<Long, String>) workplanLeader;
                    crlCopyToUser.setRightTextViewText(StringUtils.getSelectUserFormations(workplanLeader));
                }
            }

        }
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkPlanParam param = new WorkPlanParam();
                param.setPostId(postId);
                // Replaces the picked date with the period start from showTime, so a week plan is
                // sent starting on Monday and a month plan on the first day.
                workPlanStartTime = tempstartTime;
                param.setStartTime(workPlanStartTime);
                param.setEndTime(workPlanEndTime);
                param.setSendUserId(userID);
                param.setType(flag);
                param.setProjectPostId(projectID);
                param.setCustomerPostId(customerID);
                param.setBusinessPostId(businessID);
                // The map is only set after a copy-user pick, a non-empty saved default or, in
                // edit mode, not at all. Only then is it saved as the next default.
                if(mHasSelectUser!=null){
                    PreferencesUtils.setWorkplanLeader(mHasSelectUser);
                }
                param.addCcUserIds(copyUserIds);
                // Template plans send the field map keyed by question. Free-text plans read the
                // single AtEditText that showProbloms or the edit binder placed at index 0.
                if (isTemplate) {
                    param.setIs_template(1);
                    param.setQuestions(templateQuestion);
                } else {
                    param.setIs_template(0);
                    param.setContent(((AtEditText)llContent.getChildAt(0)).getEditText());
                }
                param.setFiles(loadFile.getFileItems());
                // Nothing is sent unless validation passes; otherwise the param's own error text
                // is shown.
                if (param.validate()) {
                    createWorkPlanEngine.updateWorkPlan(param);
                } else {
                    ToastUtils.showShort(param.getErrorMsg());
                }
            }
        });
        mStartTimeHelper = new WheelViewHelper(CreateWorkPlanActivity.this, crlDate);
        createWorkPlanEngine = new CreateWorkPlanEngine(this);

        // The default recipient is loaded for the current user in both modes; in edit mode the
        // saved plan's recipient later replaces it.
        createWorkPlanEngine.loadSuperiors(PreferencesUtils.getUserID(getApplicationContext()), crlSendToUser);

        // Type buttons get listeners here only for new plans. In edit mode
        // bindDatabaseToWidget(WorkPlanModel) decides whether the type can change.
        if (postId > 0) {
            createWorkPlanEngine.loadWorkPlad(postId);
        } else {
            createWorkPlanEngine.loadData();
            lbtnDay.setOnClickListener(this);
            lbtnMonth.setOnClickListener(this);
            lbtnWeek.setOnClickListener(this);
        }

    }

    /**
     * 判断数据库返回的日志模板类型 并 绑定
     */
    public void bindDatabaseToWidget(WorkPlanSettingModel workPlanSettingModel) {
        // A null settings model only shows an error, with no content or relation rows built.
        if (workPlanSettingModel == null) {
            ToastUtils.showShort(getResources().getString(R.string.is_workerplan_model_error));
            return;
        } else {
            isTemplate = workPlanSettingModel.is_template();
            if (isTemplate) {
                templates = workPlanSettingModel.getTemplates();
            }
            // Rebuilds the content for the current type so the newly loaded templates take effect.
            showProbloms(flag);
        }
        // Each relation row is added only when the settings enable it and the user has permission
        // to see that kind of record.
        if (workPlanSettingModel.isShow_business() && PermissionUtils.isBusinessVisible(this)) {
            crlBusiness = ViewUtils.createContentRelativeLayout(llRelationContent, "关联商机", "无", true);
            crlBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createWorkPlanEngine.jumpToOtherActivity(MyProjectActivity.class, 13, 1L);
                }
            });
        }
        if (workPlanSettingModel.isShow_customer() && PermissionUtils.isCustomerVisible(this)) {
            crlCustomer = ViewUtils.createContentRelativeLayout(llRelationContent, "关联客户", "无", true);
            crlCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createWorkPlanEngine.jumpToOtherActivity(MyProjectActivity.class, 4, 1L);
                }
            });
        }
        if (workPlanSettingModel.isShow_project() && PermissionUtils.isProjectVisible(this)) {
            crlProject = ViewUtils.createContentRelativeLayout(llRelationContent, "关联项目", "无", true);
            crlProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createWorkPlanEngine.jumpToOtherActivity(MyProjectActivity.class, 5, 1L);
                }
            });
        }
    }

    /**
     * Rebuilds the content area for the given type and records it in the flag field. Without
     * templates it shows one empty free-text field; with templates it shows that type's questions
     * in ascending grade order. It always finishes by recomputing the period shown in the date
     * row.
     */
    private void showProbloms(int flag) {
        this.flag = flag;
        llContent.removeAllViews();
        //如果没有模板
        if (CollectionUtils.isEmpty(templates)) {
            AtEditText atEditText = new AtEditText(this);
            llContent.addView(atEditText, 0);
        } else {
            //1.清除原有模板问题
            templateQuestion.clear();
            //2.排序
            List<WorkPlanDateModel> workPlanDateModels = new ArrayList<>();
            // The sort works on new plain copies that hold only name, grade, state, id and type,
            // not on the templates list itself.
            for(WorkPlanDateModel template : templates){
                WorkPlanDateModel workPlanDateModel = new WorkPlanDateModel();
                workPlanDateModel.setName(template.getName());
                workPlanDateModel.setGrade(template.getGrade());
                workPlanDateModel.setState(template.getState());
                workPlanDateModel.setId(template.getId());
                workPlanDateModel.setType(template.getType());
                workPlanDateModels.add(workPlanDateModel);
            }
            Collections.sort(workPlanDateModels, new Comparator<WorkPlanDateModel>() {
                @Override
                public int compare(WorkPlanDateModel lhs, WorkPlanDateModel rhs) {
                    // Ascending by grade: grades 3, 1, 2 come out as 1, 2, 3.
                    return lhs.getGrade() - rhs.getGrade();
                }
            });
            for (WorkPlanDateModel template : workPlanDateModels) {
                // Only questions whose type equals the chosen plan type are shown; a type with no
                // matching questions leaves the content area empty.
                if (template.getType() == flag) {
                    changeHeaderView(template);
                }
            }
        }

        showTime();
    }

    /**
     * Works out the period from workPlanStartTime for the current type. It sets tempstartTime and
     * workPlanEndTime and writes the label; workPlanStartTime itself is left unchanged. Any flag
     * outside 1 to 3 changes nothing.
     */
    private void showTime() {
        if (1 == flag) {
            tempstartTime = workPlanStartTime;
            // A day plan's end equals its start, which replaces the end-of-day value set from
            // "key_since".
            workPlanEndTime = workPlanStartTime;
            crlDate.setRightTextViewText(DateUtils.format(workPlanStartTime, "yyyy年M月d日 EEEE"));
        } else if (2 == flag) {
            // The week label runs from that week's Monday to its Sunday. The same two date strings
            // are parsed back for the stored start and end.
            crlDate.setRightTextViewText(DateUtils.getCurrentMonday(new Date(workPlanStartTime)).concat(" -> ").concat(DateUtils.getSundayDate(new Date(workPlanStartTime))));
            tempstartTime = DateUtils.getLongForDateString(DateUtils.getCurrentMonday(new Date(workPlanStartTime)), "yyyy年M月d日");
            workPlanEndTime = DateUtils.getLongForDateString(DateUtils.getSundayDate(new Date(workPlanStartTime)), "yyyy年M月d日");
        } else if (3 == flag) {
            String dateTime = DateUtils.format(workPlanStartTime, "yyyy年M月d日");
            // The label keeps the formatted date up to and including the month character, dropping
            // the day.
            int index = dateTime.trim().indexOf("月");
            crlDate.setRightTextViewText(dateTime.substring(0, index + 1));
            // The full date string is parsed with a year-and-month pattern; the first and last
            // dates of that month become the period.
            long tempTime = DateUtils.getLongForDateString(dateTime,"yyyy年M月") ;
            tempstartTime = DateUtils.getFirstDateOfMonth(tempTime);
            workPlanEndTime = DateUtils.getLastDateOfMonth(tempTime);
        }
    }

    /**
     * Adds one question field filled from the model's state, name and grade with an empty answer,
     * and records it in templateQuestion under a Template with the model's id and state.
     */
    private void changeHeaderView(WorkPlanDateModel model) {
        AtEditText atEditText = ViewUtils.getEditTextWithText(llContent, model.getState(), model.getName(), model.getGrade(), "");
        atEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A focused field grows to the taller content height for writing.
                    v.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.write_workerPlanContentHigh));
                } else {
                    v.setMinimumHeight((int) getResources().getDimension(R.dimen.item_min_high));
                    // On losing focus the field shrinks to the item minimum and goes back to
                    // wrap-content height. This cast assumes the field sits in a RelativeLayout
                    // parent.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    v.setLayoutParams(params);
                }
            }
        });
        Template template = new Template();
        template.setId(model.getId());
        template.setState(model.getState());
        templateQuestion.put(template, atEditText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_to_user_crl:
                // Recipient selection is handled by the engine; its answer arrives through
                // onActivityResult with request code 161 or through setUserId.
                createWorkPlanEngine.jumpToSelectPeopleActivity();
                break;
            case R.id.copy_to_user_crl:

                Intent intent = new Intent(CreateWorkPlanActivity.this, SelectDGOUserActivity.class);
                // Request code 215 is matched in onActivityResult to take the copied-user ids and
                // names.
                intent.putExtra("select_holder_layout",4);
                startActivityForResult(intent, 215);
                break;
            case R.id.work_plan_type_day_btn:
                showProbloms(1);
                initTextView(R.id.work_plan_type_day_btn, R.drawable.icon_jw_type_left_btn_prs);
                break;
            case R.id.work_plan_type_week_btn:
                showProbloms(2);
                initTextView(R.id.work_plan_type_week_btn, R.drawable.icon_jw_type_center_btn_prs);
                break;
            case R.id.work_plan_type_month_btn:
                showProbloms(3);
                initTextView(R.id.work_plan_type_month_btn, R.drawable.icon_jw_type_right_btn_prs);
                break;
            case R.id.date_crl:
                String mWorkPlanStartTime = DateUtils.format(workPlanStartTime, "yyyy年M月d日");
                if (3 == flag) {

                }
                // The wheel opens at the currently picked date, not at the computed period start.
                mStartTimeHelper.setTime(mWorkPlanStartTime, 3, 1);
                mStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String mTimeStr, int selectIndex) {
                        // The picked string becomes the new picked date, and showTime then
                        // recomputes the period for the current type.
                        workPlanStartTime = DateUtils.getLongDateTime(mTimeStr);
                        showTime();
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mStartTimeHelper.showSelectDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Resets all three type buttons to their normal background and text color, then gives only the
     * chosen one its pressed drawable and white text.
     */
    private void initTextView(int id, int imageId) {
        lbtnMonth.setBackgroundResource(R.drawable.icon_jw_type_right_btn_nor);
        lbtnMonth.setTextColor(getResources().getColor(R.color.left_main_menu_select_color));

        lbtnWeek.setBackgroundResource(R.drawable.icon_jw_type_center_btn_nor);
        lbtnWeek.setTextColor(getResources().getColor(R.color.left_main_menu_select_color));

        lbtnDay.setBackgroundResource(R.drawable.icon_jw_type_left_btn_nor);
        lbtnDay.setTextColor(getResources().getColor(R.color.left_main_menu_select_color));

        LogButton logButton = (LogButton) findViewById(id);
        logButton.setBackgroundResource(imageId);
        logButton.setTextColor(Color.WHITE);
    }

    /**
     * Sets the recipient id directly, without changing the recipient row's text.
     */
    public void setUserId(Long userId) {
        userID = userId;
    }

    /**
     * Fills the screen from a saved plan. A null model is ignored.
     */
    public void bindDatabaseToWidget(WorkPlanModel workPlanModel) {
        if (workPlanModel != null) {
            List<Question> questions = workPlanModel.getQuestions();

            llContent.removeAllViews();
            if(questions != null && questions.size() > 0){
                for (Question question : questions) {
                    // Saved question state, grade and id arrive as strings and are parsed to
                    // numbers. Each field is pre-filled with the saved answer but gets no focus
                    // resize listener.
                    AtEditText atEditText = ViewUtils.getEditTextWithText(llContent, Integer.parseInt(question.getState()), question.getQuestion(), Integer.parseInt(question.getGrade()), question.getAnswer());
                    Template template = new Template();
                    template.setId(Long.parseLong(question.getId()));
                    template.setState(Integer.parseInt(question.getState()));
                    templateQuestion.put(template, atEditText);
                }
            }else {
                    // Plans without questions are shown as one free-text field holding the saved
                    // text, at index 0 where confirm reads it.
                    llContent.removeAllViews();
                    AtEditText atEditText =  new AtEditText(this);
                    atEditText.setEditText(workPlanModel.getText());
                    llContent.addView(atEditText, 0);
                Logger.v("编辑日志模板有问题Questions没有值");
            }
            Logger.v("这是负责人的数据：%s",workPlanModel.getEvaluate_user().toString());
            crlSendToUser.setRightTextViewText(workPlanModel.getEvaluate_user().getName());
            userID = workPlanModel.getEvaluate_user().getId();
            RealmList<WorkPlanWithPersonModel> copy_to_users = workPlanModel.getCopy_to_users();
            StringBuffer stringBuffer = new StringBuffer();
            if (copy_to_users != null && copy_to_users.size() > 0) {
                for (WorkPlanWithPersonModel copy_to_user : copy_to_users) {
                    // Names are joined with a trailing comma, and ids are appended to the list
                    // already held.
                    stringBuffer.append(copy_to_user.getUser().getName()).append(",");
                    copyUserIds.add(Long.valueOf(copy_to_user.getUser().getId()));
                }
            }
            crlCopyToUser.setRightTextViewText(stringBuffer.toString());
            flag = workPlanModel.getPlan_type();
            isTemplate = workPlanModel.getIs_template() == 1;
            // Free-text plans can still change type. For template plans the buttons get no
            // listeners, the saved type is highlighted, and the other two are shown in black text.
            if(!isTemplate){
                lbtnDay.setOnClickListener(this);
                lbtnMonth.setOnClickListener(this);
                lbtnWeek.setOnClickListener(this);
            }else{
                if(flag == 1){
                    this.initTextView(R.id.work_plan_type_day_btn, R.drawable.icon_jw_type_left_btn_prs);
                    lbtnMonth.setTextColor(getResources().getColor(R.color.text_black));
                    lbtnWeek.setTextColor(getResources().getColor(R.color.text_black));
                }else if(flag == 2){
                    this.initTextView(R.id.work_plan_type_week_btn, R.drawable.icon_jw_type_center_btn_prs);
                    lbtnMonth.setTextColor(getResources().getColor(R.color.text_black));
                    lbtnDay.setTextColor(getResources().getColor(R.color.text_black));
                }else if (flag == 3){
                    this.initTextView(R.id.work_plan_type_month_btn, R.drawable.icon_jw_type_right_btn_prs);
                    lbtnDay.setTextColor(getResources().getColor(R.color.text_black));
                    lbtnWeek.setTextColor(getResources().getColor(R.color.text_black));
                }
            }
            // The saved start and end are converted to milliseconds, and showTime recomputes the
            // period from the start for the saved type.
            workPlanStartTime = DateUtils.mDoubletoLong(workPlanModel.getStart_date());
            workPlanEndTime = DateUtils.mDoubletoLong(workPlanModel.getEnd_date());
            showTime();

            // Relation rows are created here only for links the saved plan has, labeled with the
            // linked record's name.
            if (workPlanModel.getProject() != null) {
                crlProject = ViewUtils.createContentRelativeLayout(llRelationContent, "关联项目", workPlanModel.getProject().getProject_name(), true);
                crlProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createWorkPlanEngine.jumpToOtherActivity(MyProjectActivity.class, 5, 1L);
                    }
                });
            }
            if (workPlanModel.getCustomer() != null) {
                crlCustomer = ViewUtils.createContentRelativeLayout(llRelationContent, "关联客户", workPlanModel.getCustomer().getCustomer_name(), true);
                crlCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createWorkPlanEngine.jumpToOtherActivity(MyProjectActivity.class, 4, 1L);
                    }
                });
            }
            if (workPlanModel.getBusiness() != null) {
                crlBusiness = ViewUtils.createContentRelativeLayout(llRelationContent, "关联商机", workPlanModel.getBusiness().getBusiness_name(), true);
                crlBusiness.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createWorkPlanEngine.jumpToOtherActivity(MyProjectActivity.class, 13, 1L);
                    }
                });

            }
        }
    }
}
