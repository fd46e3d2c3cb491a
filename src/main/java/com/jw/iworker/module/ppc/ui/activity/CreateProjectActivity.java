/*
 * Builds a project form from a server-supplied template, used both to create a project and to edit
 * a stored one. initEvent picks edit mode from the intent's id and loads the local MyProject;
 * initData's response handler relies on that state, builds one row per template field, fills rows
 * from the stored project when editing, and appends a member row seeded with the logged-in user.
 * On confirm, required rows and the date order are checked, then prepareParams merges every row's
 * params into the request for the create or update call. A successful response is saved to the
 * local database, and the screen finishes with RESULT_OK.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.ProjectHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.contract.helper.ProjectCreateHelper;
import com.jw.iworker.module.ppc.contract.model.ProjectItem;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CreateProjectActivity extends BaseActivity {
    private LinearLayout content;
    /**
     * The row the user last clicked; onActivityResult forwards results to its ProjectItem. It is
     * set only by the template rows' click listener.
     */
    ContentRelativeLayout currentView;
    /**
     * Null until the template response arrives, so onActivityResult and initDataFullView depend on
     * the template load having succeeded.
     */
    private ContentRelativeLayout projectMember;
    /**
     * Filled from the first stored MyBaseAll record's project types by setProjectTypeList.
     */
    private List<SingleSelectInfo> mProjectTypes = new ArrayList<>();
    /**
     * Zero means create mode; a nonzero value is the id of the project being edited, and it is
     * sent as post_id.
     */
    private long postId;
    boolean isEdit = false;
    private MyProject myProjectModel;
    /**
     * Member id to display name, passed to the user picker and replaced wholesale by the map the
     * picker returns.
     */
    private Map<Long, String> member = new HashMap<>();
    private LoadFileAndImageView mLoadFileAndImageView;
    /**
     * Member ids are kept as Integer here but handed to the picker as Longs, and the picker's
     * Longs are narrowed back with an int cast.
     */
    private Set<Integer> mAssignUserIds = new HashSet<>(); //选择成员ID
    /**
     * Only the template rows, each tagged with its ProjectItem; the member row is not included, so
     * validation and getStringObjectMap never see it.
     */
    private List<ContentRelativeLayout> customerProjectItem = new ArrayList<>();
    @Override
    protected void initView() {
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName()+ "-" + getString(R.string.event_submit));
                // The first required row with blank text stops submission with a toast naming that
                // field; rows without a ProjectItem tag are skipped.
                for (ContentRelativeLayout temp : customerProjectItem) {
                    Object tagObj = temp.getTag();
                    if (tagObj != null && tagObj instanceof ProjectItem) {
                        ProjectItem item = (ProjectItem) tagObj;
                        if (item.required && StringUtils.isBlank(temp.getText())) {
                            ToastUtils.showShort(item.name + "不能为空");
                            return;
                        }
                    }
                }
                // A missing start date counts as 0 and a missing end date counts as no limit, so
                // either date may be left empty. Any exception here, such as a value
                // that is not a Long, skips this check and lets submission continue.
                try {
                    Map<String, Object> param = getStringObjectMap();
                    long start_date = param.containsKey("start_date") ? (long) param.get("start_date") : 0;
                    long end_date = param.containsKey("end_date") ? (long) param.get("end_date") : Long.MAX_VALUE;
                    // For example, start 200 and end 100 shows the toast and returns; with no end
                    // date the end is Long.MAX_VALUE, so this never blocks.
                    if (start_date > end_date) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                        return;
                    }
                } catch (Exception ignored) {
                }
                if (isEdit) {
                    updateProject();
                } else {
                    createProject();
                }
            }
        });
        content = (LinearLayout) findViewById(R.id.content_ll);
        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.addAccessory);
        mLoadFileAndImageView.bindActivity(this);
    }

    @Override
    protected void initEvent() {
        // A missing extra yields 0, which selects create mode; otherwise the project is read from
        // the local database.
        postId = getIntent().getLongExtra("extra.param.type.key", 0);
        if (postId != 0) {
            setText(R.string.is_edit_project);
            isEdit = true;
            myProjectModel = (MyProject) DbHandler.findById(MyProject.class,postId);
        } else {
            setText(R.string.is_create_project);
            isEdit = false;
        }
    }

    @Override
    protected void initData() {
        setProjectTypeList();
        // The progress dialog is dismissed in both the success and the error listener.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, "正在获取项目模版...");
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        NetworkLayerApi.getProjectTemplate(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(materialDialog);
                // Cleared so the list holds only the rows built from this response.
                customerProjectItem.clear();
                List<ProjectItem> projectViews = ProjectCreateHelper.getProjectView(response);
                for (ProjectItem item : projectViews) {
                    //不要项目编号这栏
                    switch (item.db_field_name) {
                        case "number":
                            break;
                        default:
                            // The listener records the clicked row so a later activity result can
                            // be routed to that row's ProjectItem.
                            final ContentRelativeLayout viewItem = item.getContentRelativeLayout(activity, content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    currentView = (ContentRelativeLayout) v;
                                }
                            });
                            // The tag is how submission and onActivityResult get back from a view
                            // to its ProjectItem.
                            viewItem.setTag(item);
                            customerProjectItem.add(viewItem);
                            if (CreateProjectActivity.this.isEdit) {//是否是编辑
                                // System fields are filled from typed getters on the stored
                                // project. Each case both puts the submit value into the item and
                                // shows display text, and continue skips the custom-field lookup
                                // below.
                                if (item.is_system()) {
                                    switch (item.db_field_name){
                                        case "amount":
                                            item.putParams(myProjectModel.getAmount());
                                            viewItem.setRightTextViewText(myProjectModel.getAmount());
                                            break;
                                        case "customer_id":
                                            if (myProjectModel.getCustomer() != null) {
                                                item.putParams(myProjectModel.getCustomer().getId());
                                                viewItem.setRightTextViewText(myProjectModel.getCustomer().getCustomer_name());
                                            }
                                            break;
                                        case "project_type":
                                            if (myProjectModel.getProjecttype() != null) {
                                                item.putParams(myProjectModel.getProjecttype().getId());
                                                viewItem.setRightTextViewText(myProjectModel.getProjecttype().getName());
                                            }
                                            break;
                                        case "start_date":
                                            // The stored date string is parsed as a double and
                                            // converted to a long. The item receives that value
                                            // divided by 1000, while formatting uses the undivided
                                            // value; for example, 1500000000000 becomes 1500000000
                                            // in the params. A blank or non-numeric string throws
                                            // NumberFormatException here.
                                            long start_date = DateUtils.mDoubletoLong(Double.parseDouble(myProjectModel.getStart_date()));
                                            item.putParams(start_date / 1000);
                                            viewItem.setRightTextViewText(DateUtils.format(start_date, "yyyy年M月d日 EEEE"));
                                            break;
                                        case "end_date":
                                            long end_date = DateUtils.mDoubletoLong(Double.parseDouble(myProjectModel.getEnd_date()));
                                            item.putParams(end_date / 1000);
                                            viewItem.setRightTextViewText(DateUtils.format(end_date, "yyyy年M月d日 EEEE"));
                                            break;
                                        case "name":
                                            item.putParams(myProjectModel.getProject_name());
                                            viewItem.setRightTextViewText(myProjectModel.getProject_name());
                                            break;
                                        case "description":
                                            item.putParams(myProjectModel.getDescription());
                                            viewItem.setRightTextViewText(myProjectModel.getDescription());
                                            break;
                                        case "business_id":
                                            if (myProjectModel.getBusiness() != null) {
                                                item.putParams(myProjectModel.getBusiness().getId());
                                                viewItem.setRightTextViewText(myProjectModel.getBusiness().getBusiness_name());
                                            }
                                            break;
                                        case "manager_id":
                                            if (myProjectModel.getManager() != null) {
                                                viewItem.setRightTextViewText(myProjectModel.getManager().getName());
                                                // The manager id goes through IntegerUtils.parse, so
                                                // the submitted value is that parsed form rather
                                                // than the raw getter value.
                                                item.putParams(IntegerUtils.parse(myProjectModel.getManager().getId()));
                                            }
                                            break;
                                    }
                                    continue;
                                }
                                // Custom fields come from the stored def_field_values JSON string,
                                // looked up by the row's db_field_name. Any parse failure is
                                // swallowed, leaving the row empty.
                                try {
                                    String def_field_value_str = myProjectModel.getDef_field_values();
                                    if (StringUtils.isNotBlank(def_field_value_str)) {
                                        JSONObject def_field_values = JSONObject.parseObject(def_field_value_str);
                                        item.putParams(def_field_values.getString(item.db_field_name));
                                        viewItem.setRightTextViewText(def_field_values.getString(item.db_field_name));
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                            break;
                    }

                }
                // The logged-in user's id comes from preferences (default 0) and is always added
                // to the initial member set and name map.
                final long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l);
                mAssignUserIds.add(IntegerUtils.parse(userId));
                final String userName = UserHelper.getLoginUserName();
                member.put(userId, userName);
                // Created after the template rows, so it appears last in the form. Its members are
                // submitted through assign_users rather than through row params.
                projectMember = ViewUtils.createContentRelativeLayout(content, "项目成员", userName, true);
                ProjectItem projectItem = new ProjectItem();
                projectItem.db_field_name = "project_member";
                projectMember.setTag(projectItem);
                // Hides the red required marker, since no members are required.
                projectMember.setLeftRedTvVisible(false);
                projectMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SelectDGOUserActivity.class);
                        // The picker receives the current ids and names, and its result returns
                        // under request code 215, which onActivityResult matches.
                        intent.putExtra("select_holder_layout", 7);
                        List<Long> ids = getAssignUser(mAssignUserIds);
                        intent.putExtra("has_select_id", (Serializable) ids);
                        intent.putExtra("has_select_name", (Serializable) member);
                        startActivityForResult(intent, 215);
                    }
                });
                // Run here rather than earlier because it writes to projectMember, which exists
                // only from this point.
                initDataFullView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * In edit mode, reloads the stored project and adds its team users to the member ids and
     * names. The member row then shows them comma-joined, replacing the logged-in user's name,
     * although that user's id stays in the set because the set is not cleared. Existing files and
     * pictures are loaded into the attachment view, which is shown in both modes.
     */
    private void initDataFullView() {
        if (isEdit){
            myProjectModel = (MyProject) DbHandler.findById(MyProject.class,postId);
            StringBuffer memberName = new StringBuffer();
            if (CollectionUtils.isNotEmpty(myProjectModel.getTeam_users())){
                for (MyUser myassignuser : myProjectModel.getTeam_users()) {
                    mAssignUserIds.add(IntegerUtils.parse(myassignuser.getId()));
                    memberName.append(myassignuser.getName());
                    memberName.append(",");
                    member.put(myassignuser.getId(),myassignuser.getName());
                }
            }
            if (memberName.length() > 0){
                // Drops the trailing separator: "A,B," becomes "A,B".
                memberName.deleteCharAt(memberName.length() - 1);
            }
            projectMember.setRightTextViewText(memberName.toString());
            mLoadFileAndImageView.addFiles(myProjectModel.getFiles());
            mLoadFileAndImageView.addPictures(myProjectModel.getPictures());
        }
        mLoadFileAndImageView.setVisibility(View.VISIBLE);
    }

    private void setProjectTypeList() {
        // Only the first MyBaseAll record is used. Each type id passes through String and
        // Integer.parseInt, which throws for a value outside the int range.
        List mProjectTypeBeans = DbHandler.findAll(MyBaseAll.class);
        if (!CollectionUtils.isEmpty(mProjectTypeBeans)) {
            MyBaseAll myBaseAll = (MyBaseAll) mProjectTypeBeans.get(0);
            if (myBaseAll != null) {
                RealmList<ProjectType> myProjectTypes = myBaseAll.getProject_types();
                if (myProjectTypes != null) {
                    for (ProjectType projectType : myProjectTypes) {
                        mProjectTypes.add(new SingleSelectInfo(projectType.getName(), Integer.parseInt(String.valueOf(projectType.getId())), false));
                    }
                }
            }
        }
    }

    /**
     * 调用编辑接口
     */
    private void updateProject() {
        // On success, the cached record with the returned id is deleted and replaced by one
        // rebuilt from the response, so the local copy matches the server's.
        NetworkLayerApi.updateProject(this, prepareParams(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.showShort(R.string.is_edit_success);
                DbHandler.delete(MyProject.class,response.getLongValue("id"));
                MyProject projectModel = ProjectHelper.projectWithDictionary(response);
                DbHandler.add(projectModel);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * 调用创建接口
     */
    private void createProject() {
        // Same flow as updateProject except there is no delete, because a new project has no
        // cached record yet.
        NetworkLayerApi.createProject(this, prepareParams(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.showShort(R.string.is_create_success);
                MyProject projectModel = ProjectHelper.projectWithDictionary(response);
                DbHandler.add(projectModel);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private Map<String, Object> prepareParams() {
        // params holds the raw row values, and param is the request being built.
        Map<String, Object> params = getStringObjectMap();

        Map<String, Object> param = new HashMap<>();
        param.put("assign_users", getAssignUsers());
        // In edit mode, post_id and the already-uploaded attachment list (as a JSON string) go
        // into params, so the putAll below copies them into the request.
        if (postId > 0 && isEdit) {
            params.put("post_id", postId);
            params.put("attach_ids", JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems()));
        }

        // Each template key is copied under the server's request name (manager_id to manager,
        // start_date to startdate, customer_id to customer, and so on). Because putAll(params)
        // follows, the original keys are sent as well.
        if (params.containsKey("manager_id")) {
            param.put("manager", params.get("manager_id"));
        }
        if (params.containsKey("name")) {
            param.put("name", params.get("name"));
        }
        if (params.containsKey("start_date")) {
            param.put("startdate", params.get("start_date"));
        }
        if (params.containsKey("end_date")) {
            param.put("enddate", params.get("end_date"));
        }
        if (params.containsKey("description")) {
            param.put("description", params.get("description"));
        }
        if (params.containsKey("customer_id")) {
            param.put("customer", params.get("customer_id"));
        }
        if (params.containsKey("business_id")) {
            param.put("business", params.get("business_id"));
        }
        if (params.containsKey("project_type")) {
            param.put("ptype", params.get("project_type"));
        }
        // project_type is sent under both ptype and project_type_name with the same value.
        if (params.containsKey("project_type")) {
            param.put("project_type_name", params.get("project_type"));
        }
        if (params.containsKey("def_field_values")) {
            param.put("def_field_values", params.get("def_field_values"));
        }
        if (params.containsKey("amount")) {
            param.put("amount", params.get("amount"));
        }
        // putAll runs after the renamed copies, so any key present under both names takes the raw
        // row value.
        param.putAll(params);
        // amount is read as a String and removed when it fails the numeric check, so invalid
        // amount text is not sent.
        String amount = (String) param.get("amount");
        if (param.containsKey("amount") && !StringUtils.checkNumIsValid(amount)) {
            param.remove("amount");
        }
        return param;
    }

    /**
     * System items' params are merged flat, and a later row overwrites an earlier one with the
     * same key. Each custom item's def_field_values object is merged into one JSON object, which
     * is always stored under def_field_values, even when empty.
     */
    private Map<String, Object> getStringObjectMap() {
        JSONObject def_field_values = new JSONObject();
        Map<String, Object> params = new HashMap<>();

        for (ContentRelativeLayout temp : customerProjectItem) {
            Object tagObj = temp.getTag();
            if (tagObj != null && tagObj instanceof ProjectItem) {
                ProjectItem projectItem = (ProjectItem) tagObj;
                Map<String, Object> temlParams = projectItem.getParams();
                if (projectItem.is_system()) {//如果是系统参数,直接放入param中
                    params.putAll(temlParams);
                } else {
                    JSONObject item = (JSONObject) temlParams.get("def_field_values");
                    if (item != null) {
                        def_field_values.putAll(item);//把自定义参数放到放入预备Json 中
                    }
                }
            }
        }
        params.put("def_field_values", def_field_values);

        return params;
    }

    /**
     * 获取指派人员id集合
     */
    public String getAssignUsers() {
        // Returns the ids as a JSON array string, for example ids 5 and 12 become "[5,12]", in
        // HashSet iteration order. An empty set yields an empty string rather than "[]".
        String assignUsers = "";
        if (!CollectionUtils.isEmpty(mAssignUserIds)) {
            JSONArray arrUserId = new JSONArray();
            for (Integer id : mAssignUserIds) {
                arrUserId.add(id);
            }
            return arrUserId.toString();
        }
        return assignUsers;
    }

    /**
     * 通过Integer Set获得long List
     */
    public List<Long> getAssignUser(Set<Integer> assignUserIntegerIds) {
        // Widens each Integer id to Long for the picker's intent extra; an empty set gives an
        // empty list.
        List<Long> assignUserIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(assignUserIntegerIds)) {
            Iterator<Integer> iterator = assignUserIntegerIds.iterator();
            while (iterator.hasNext()) {
                Integer value = iterator.next();
                assignUserIds.add((long) value);
            }
        }
        return assignUserIds;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves members, rows and
        // attachments unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 215:
                    // The picker's list replaces the member set entirely, with each Long narrowed
                    // to int.
                    mAssignUserIds.clear();
                    List<Long> mAssignList = (List<Long>) data.getExtras().get("extra.param.obj.key");
                    for (long id : mAssignList) {
                        mAssignUserIds.add((int) id);
                    }
                    member = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                    projectMember.setRightTextViewText(StringUtils.getSelectUserFormations(member));
                    break;
                default:
                    break;
            }
            // Every OK result, including 215, is also passed with its request code to the
            // last-clicked row's ProjectItem and then to the attachment view.
            if (currentView != null) {
                Object tagObj = currentView.getTag();
                if (tagObj != null && tagObj instanceof ProjectItem) {
                    ProjectItem projectItem = (ProjectItem) tagObj;
                    projectItem.onActivityResult(requestCode, resultCode, data);
                }
            }
            mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
        }

        // super is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateProjectActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ppc_create_project;
    }
}
