/*
 * Form screen that creates a project or, when the "extra.param.type.key" extra holds a nonzero id,
 * edits the stored MyProjectModel with that id. initData fills a ProjectParam and the row texts
 * either from the database record or from defaults: current user as manager, now as both dates,
 * customer from the intent. The confirm button copies the remaining fields into the param,
 * validates it and passes it to CreateProjectEngine.updateProject. Each row click records the row
 * in currentView and then opens an editor or picker screen or shows a wheel dialog.
 * onActivityResult and the wheel callbacks write the chosen value back to the row and to
 * projectParam.
 */
package com.jw.iworker.module.myProject.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.ProjectTypeModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.dao.ProjectParam;
import com.jw.iworker.module.myProject.engine.CreateProjectEngine;
import com.jw.iworker.module.publicModule.ui.ComEditNumberActivity;
import com.jw.iworker.module.publicModule.ui.EditFromationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CreateProjectActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * currentView is the row last clicked; results from the text editors and date picks are
     * written to it.
     */
    ContentRelativeLayout projectName, projectManager, projectStartTime, projectEndTime, projectType, projectMember, projectAmount, projectLinkMan,
            projectDescription, currentView;
    MyProjectModel myProjectModel;
    LinearLayout content;
    /**
     * mStartTimeHelper serves both the start and the end date dialogs; each opening installs its
     * own callback.
     */
    private WheelViewHelper mSourceWheelViewHelper, mStartTimeHelper;
    private List<SingleSelectInfo> mSourceSelectData = new ArrayList<SingleSelectInfo>();
    /**
     * Both default to the moment the activity is built and stay so in create mode until a date is
     * picked.
     */
    private long projectStartTimeLong = Calendar.getInstance().getTimeInMillis(), projectEndTimeLong = Calendar.getInstance().getTimeInMillis();
    CreateProjectEngine engine;
    ProjectParam projectParam;
    boolean isEdit = false;
    /**
     * Id of the project being edited; 0 means create mode.
     */
    private long postId;
    /**
     * Map from assignee id to name, handed to the member picker and replaced by what the picker
     * returns.
     */
    Map<Long, String> member = new HashMap<>();
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_create_project;
    }

    @Override
    protected void initView()
    {
        postId = getIntent().getLongExtra("extra.param.type.key", 0);
        content = (LinearLayout) findViewById(R.id.content_ll);
        projectName = (ContentRelativeLayout) findViewById(R.id.projectName_crl);
        projectManager = (ContentRelativeLayout) findViewById(R.id.projectManager_crl);
        projectStartTime = (ContentRelativeLayout) findViewById(R.id.projectStartTime_crl);
        projectEndTime = (ContentRelativeLayout) findViewById(R.id.projectEndTime_crl);
        projectType = (ContentRelativeLayout) findViewById(R.id.projectType_crl);
        projectMember = (ContentRelativeLayout) findViewById(R.id.projectMember_crl);
        projectAmount = (ContentRelativeLayout) findViewById(R.id.projectAmount_crl);
        projectLinkMan = (ContentRelativeLayout) findViewById(R.id.projectLinkMan_crl);
        projectDescription = (ContentRelativeLayout) findViewById(R.id.projectDescription_crl);
    }

    @Override
    protected void initEvent()
    {
        projectName.setOnClickListener(this);
        projectManager.setOnClickListener(this);
        projectStartTime.setOnClickListener(this);
        projectEndTime.setOnClickListener(this);
        projectType.setOnClickListener(this);
        projectMember.setOnClickListener(this);
        projectAmount.setOnClickListener(this);
        projectLinkMan.setOnClickListener(this);
        projectDescription.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        mSourceWheelViewHelper = new WheelViewHelper(this, content);
        mStartTimeHelper = new WheelViewHelper(this, content);
        engine = new CreateProjectEngine(this);
        projectParam = new ProjectParam();
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // postId is 0 in create mode.
                projectParam.setPostId(IntegerUtils.parse(postId));
                projectParam.setStartTime(projectStartTimeLong);
                projectParam.setEndTime(projectEndTimeLong);
                // An empty amount row leaves the amount in projectParam unchanged; non-numeric
                // text makes parseDouble throw NumberFormatException.
                if (projectAmount.getText().length() > 0)
                    projectParam.setAmount(Double.parseDouble(projectAmount.getText()));
                projectParam.setName(projectName.getText());
                projectParam.setDesc(projectDescription.getText());
                // Only a param that passes validate() is sent; otherwise its error message is
                // shown and the screen stays open.
                if (projectParam.validate())
                {
                    engine.updateProject(projectParam);
                } else
                {
                    ToastUtils.showShort(projectParam.getErrorMsg());
                }
            }
        });
        BaseAllEngine baseAllEngine = new BaseAllEngine(this);
        List<ProjectTypeModel> projectTypes = baseAllEngine.getProjectTypes();
        // Type names and ids become the options of the project-type wheel, in the order
        // getProjectTypes returns them.
        for (ProjectTypeModel type : projectTypes)
        {
            mSourceSelectData.add(new SingleSelectInfo(type.getName(), type.getId(), false));
        }
        if (postId != 0)
        {
            setText(R.string.is_edit_project);
            isEdit = true;
            DbHandler<MyProjectModel> myProjectModelDbHandler = new DbHandler<>(MyProjectModel.class);
            // The record is read from the local database by postId, and the fields below copy it
            // into both the rows and projectParam, so saving without changes resends the same
            // values.
            myProjectModel = myProjectModelDbHandler.findById(postId);
            projectName.setRightTextViewText(myProjectModel.getProject_name());
            if (myProjectModel.getManager() != null)
            {
                projectManager.setRightTextViewText(myProjectModel.getManager().getName());
                projectParam.setManagerId(IntegerUtils.parse(myProjectModel.getManager().getId()));
            }
            // Stored dates are converted with mDoubletoLong and kept, so the date dialogs open on
            // them.
            projectEndTimeLong = DateUtils.mDoubletoLong(myProjectModel.getEnd_date());
            projectStartTimeLong = DateUtils.mDoubletoLong(myProjectModel.getStart_date());

            projectStartTime.setRightTextViewText(DateUtils.format(projectStartTimeLong, "yyyy年M月d日 EEEE"));
            projectEndTime.setRightTextViewText(DateUtils.format(projectEndTimeLong, "yyyy年M月d日 EEEE"));
            if (myProjectModel.getProjecttype() != null)
            {
                projectType.setRightTextViewText(myProjectModel.getProjecttype().getName());
                projectParam.setProjectTypeId((int) myProjectModel.getProjecttype().getId());
            }

            StringBuffer stringBuffer = new StringBuffer();
            if (CollectionUtils.isNotEmpty(myProjectModel.getTeam_users()))
            {
                // Each team user is added to the assignee ids, the display text and the member
                // map, so all three start out in agreement.
                for (UserModel userModel : myProjectModel.getTeam_users())
                {
                    projectParam.addAssignId(IntegerUtils.parse(userModel.getId()));
                    stringBuffer.append(userModel.getName()).append(",");
                    member.put(userModel.getId(),userModel.getName());
                }
            }
            // drop the trailing separator, if any
            if (stringBuffer.length() > 0)
            {
                // For example "A,B," becomes "A,B".
                stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            projectMember.setRightTextViewText(stringBuffer.toString());
            projectAmount.setRightTextViewText(myProjectModel.getAmount());
            if (myProjectModel.getCustomer() != null)
            {
                projectLinkMan.setRightTextViewText(myProjectModel.getCustomer().getCustomer_name());
                projectParam.setCustomerId((int) myProjectModel.getCustomer().getId());
            }
            projectDescription.setRightTextViewText(myProjectModel.getDescription());

            myProjectModelDbHandler.close();

        } else
        {
            setText(R.string.is_create_project);
            isEdit = false;
            // New projects default to the logged-in user as manager, read from preferences.
            projectManager.setRightTextViewText(PreferencesUtils.getUserName(IworkerApplication.getInstance().getContext()));
            projectParam.setManagerId(IntegerUtils.parse(PreferencesUtils.getUserID(IworkerApplication.getInstance().getContext())));
            projectStartTime.setRightTextViewText(DateUtils.format(projectStartTimeLong, "yyyy年M月d日 EEEE"));
            projectEndTime.setRightTextViewText(DateUtils.format(projectEndTimeLong, "yyyy年M月d日 EEEE"));
            // Customer defaults come from the optional "apptype_postid" and "apptype_name" extras;
            // without them the id is 0 and the name is empty.
            long apptyId = 0;
            String apptyName = "";
            Intent intent = getIntent();
            if (intent.hasExtra("apptype_postid"))
            {
                apptyId = intent.getLongExtra("apptype_postid", 0);
            }
            if (intent.hasExtra("apptype_name"))
            {
                apptyName = intent.getStringExtra("apptype_name");
            }
            projectLinkMan.setRightTextViewText(apptyName);
            projectParam.setCustomerId((int) apptyId);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every view registered in initEvent is a ContentRelativeLayout, so this cast holds for
        // each click this listener gets.
        currentView = (ContentRelativeLayout) v;
        switch (v.getId())
        {
            case R.id.projectName_crl:
            case R.id.projectDescription_crl:
                // Name and description share one text editor that receives the row's label and
                // current text; onActivityResult writes any result with code 10001 into
                // currentView, whichever row that is.
                engine.jumpToOtherActivity(EditFromationActivity.class, currentView.getLeftText(), currentView.getText());
                break;
            case R.id.projectManager_crl:
                Intent intent=new Intent(this, SelectDGOUserActivity.class);
                // single_user asks the picker for one person; request code 161 routes the answer
                // to the manager branch of onActivityResult.
                intent.putExtra("select_holder_layout", 0);
                intent.putExtra("single_user", true);
                startActivityForResult(intent, 161);
                break;
            case R.id.projectStartTime_crl:
                showStartDateTime();
                break;
            case R.id.projectEndTime_crl:
                showEndDateTime();
                break;
            case R.id.projectType_crl:
                // Options and callback are reloaded on each opening; the chosen index maps back
                // into mSourceSelectData for both the shown name and the type id.
                mSourceWheelViewHelper.setSingleSelectStrings(mSourceSelectData);
                mSourceWheelViewHelper.setTime("", 1, 2);
                mSourceWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack()
                {
                    @Override
                    public void callback(String mTimeStr, int selectIndex)
                    {
                        projectType.setRightTextViewText(mSourceSelectData.get(selectIndex).getName());
                        projectParam.setProjectTypeId(mSourceSelectData.get(selectIndex).getId());
                    }

                    @Override
                    public void dismissCallBack()
                    {

                    }
                });

                mSourceWheelViewHelper.showSelectDialog();
                break;
            case R.id.projectMember_crl:
                Intent iIntent=new Intent(this, SelectDGOUserActivity.class);
                iIntent.putExtra("select_holder_layout", 4);
                // The current assignee ids and the id-to-name map go to the picker; request code
                // 215 selects the member branch on return.
                iIntent.putExtra("has_select_id", (Serializable) projectParam.getAssignUser());
                iIntent.putExtra("has_select_name",(Serializable)member);
                startActivityForResult(iIntent, 215);
                break;
            case R.id.projectAmount_crl:
                engine.jumpToOtherActivity(ComEditNumberActivity.class, currentView.getLeftText(), currentView.getText());
                break;
            case R.id.projectLinkMan_crl:
                // Opens MyProjectActivity for picking a customer; a result with code 10011 sets
                // the link-man row.
                engine.jumpToOtherActivity(MyProjectActivity.class, 4, 1L);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result code 10001 is checked first, whatever the request code, and its text goes to the
        // row held in currentView.
        if (resultCode == 10001)
        {
            Logger.v("接受到的参数是%s", data.getStringExtra("extra.param.obj.key"));
            currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
        } else if (requestCode == 161 && resultCode == Activity.RESULT_OK)
        {
            List<Long> managerID = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
            HashMap<Long,String> serializableExtra = (HashMap<Long,String>) data.getSerializableExtra("extra.param.obj1.key");
            // Only the first returned id is used; its name is looked up in the returned id-to-name
            // map.
            projectManager.setRightTextViewText(serializableExtra.get(managerID.get(0)));//取出名字
            // The Long id is turned into an int through its decimal string, so an id beyond int
            // range makes parseInt throw.
            projectParam.setManagerId(Integer.parseInt(String.valueOf(managerID.get(0))));
        } else if (resultCode == 10011)
        {
            Parameter parameter = (Parameter) data.getExtras().get("extra.param.obj.key");
            Logger.d("客户名称：%s,客户id：%d", parameter.getName(), parameter.getId());
            projectLinkMan.setRightTextViewText(parameter.getName());
            projectParam.setCustomerId((int) parameter.getId());
        } else if (requestCode == 215 && resultCode == Activity.RESULT_OK)
        {//追加参与人员事件
            // The assignee set is replaced rather than added to, so people removed in the picker
            // drop out, e.g. old {1,2} with picker result [2,3] gives {2,3}.
            projectParam.setAssignUserIds(new HashSet<Integer>());
            List<Long> mHasSelectUserId= (List<Long>) data.getExtras().get
                    ("extra.param.obj.key");
            for (Long aLong : mHasSelectUserId) {
                projectParam.addAssignId(aLong.intValue());
            }

            // The returned map replaces member, so the next picker launch gets the new selection.
            member = (HashMap<Long,String>) data.getExtras().get("extra.param.obj1.key");
            projectMember.setRightTextViewText(StringUtils.getSelectUserFormations(member));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开日期选择器
     */
    public void showStartDateTime()
    {

        // Opens on the stored start date when editing, otherwise on today, even after a date has
        // been picked.
        String mWorkPlanStartTime = DateUtils.format(isEdit ? projectStartTimeLong : System.currentTimeMillis(), "yyyy年M月d日");

        mStartTimeHelper.setTime(mWorkPlanStartTime, 3, 1);
        mStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack()
        {
            @Override
            public void callback(String mTimeStr, int selectIndex)
            {
                // The wheel's date string is parsed back to milliseconds and shown with the
                // weekday; currentView is the start row because the click set it.
                projectStartTimeLong = DateUtils.getLongDateTime(mTimeStr);
                currentView.setRightTextViewText(DateUtils.format(projectStartTimeLong, "yyyy年M月d日 EEEE"));
            }

            @Override
            public void dismissCallBack()
            {

            }
        });
        mStartTimeHelper.showSelectDialog();

    }

    /**
     * 选择结束时间
     */
    public void showEndDateTime()
    {
        // Uses the same dialog helper as the start date; replacing the callback here makes the
        // pick update the end time only.
        String mWorkPlanStartTime = DateUtils.format(isEdit ? projectEndTimeLong : System.currentTimeMillis(), "yyyy年M月d日");
        mStartTimeHelper.setTime(mWorkPlanStartTime, 3, 1);
        mStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack()
        {
            @Override
            public void callback(String mTimeStr, int selectIndex)
            {
                // The parsed end date is kept for the confirm button, which copies it into
                // projectParam.
                projectEndTimeLong = DateUtils.getLongDateTime(mTimeStr);
                currentView.setRightTextViewText(DateUtils.format(projectEndTimeLong, "yyyy年M月d日 EEEE"));
            }

            @Override
            public void dismissCallBack()
            {

            }
        });
        mStartTimeHelper.showSelectDialog();
    }
}
