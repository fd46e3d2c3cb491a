/*
 * Downloads the company-wide "baseall" configuration, stores each section in the Realm database
 * and gives getters that read the sections back. loadBaseAllData compares a supplied version with
 * the stored BaseAllModel and calls requestBaseAllData only when they differ or nothing is stored.
 * On a non-null response a background thread runs the save methods in a fixed order and, if asked,
 * then opens the home page on the UI thread. Single-record sections get the company ID as their id
 * and are read back by that id; list sections are written with addAll and read back with findAll
 * over the whole class. Some flags are also copied into preferences.
 */
package com.jw.iworker.module.login.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.AttendModel;
import com.jw.iworker.db.model.BaseAll.BaseAllBackSectionModel;
import com.jw.iworker.db.model.BaseAll.BaseAllBaseOptionsModel;
import com.jw.iworker.db.model.BaseAll.BaseAllBussinessPhaseModel;
import com.jw.iworker.db.model.BaseAll.BaseAllBussinessSourceModel;
import com.jw.iworker.db.model.BaseAll.BaseAllContactModel;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomFlowsModel;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomerDef;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomerModel;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomerTypesModel;
import com.jw.iworker.db.model.BaseAll.BaseAllModel;
import com.jw.iworker.db.model.BaseAll.BaseAllSundayModel;
import com.jw.iworker.db.model.BaseAll.BaseAllTaskSettingModel;
import com.jw.iworker.db.model.BaseAll.ModuleSetting;
import com.jw.iworker.db.model.BaseAll.ProjectTypeModel;
import com.jw.iworker.db.model.BaseAll.TaskFlowsModel;
import com.jw.iworker.db.model.BaseAll.WorkPlanDateModel;
import com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.login.ui.LoginActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on the activity inherited from BaseEngine for the company ID lookup in the load path, for
 * the progress dialog, for posting back to the UI thread and for navigation.
 */
public class BaseAllEngine extends BaseEngine{

    /**
     * Holds the record found by the last loadBaseAllData check; saveBaseAllModel writes a separate
     * local instance and does not update this field.
     */
    private BaseAllModel baseAllModel;
    private NetService<BaseEntity> service;
    /**
     * Assigned only when a request is started with navigation; both network callbacks dismiss it
     * if it is still showing.
     */
    private MaterialDialog lMaterialDialog;
    private File lFile;
    private Intent intent;
    private WorkPlanDateModel mWorkPlanDateModel;
    /**
     * The next four fields are scratch state for saveWorkPlanModel. They are overwritten on every
     * save, so two saves running at once on one engine would share them.
     */
    private JSONObject workplanSetting;
    private JSONObject templates;
    private JSONArray planWeeks;
    private RealmList<WorkPlanDateModel> workPlanDateModels;


    /**
     * Built once when the engine is created, so it uses the company ID that preferences hold at
     * that moment. It is the directory that the file-based getValue(String) reads from.
     */
    String filestr = FileUtils.BASE_FILE_DISK_DIR + File.separator + "iWorker"
            + PreferencesUtils.getCompanyID(IworkerApplication.getContext());
    public BaseAllEngine() {
    }

    /**
     * The activity given here is the one that the load and request methods use for the dialog, for
     * navigation and for resetting the login button.
     */
    public BaseAllEngine(BaseActivity activity) {
        super(activity);
    }


    /**
     * 从数据库获取工作计划设置
     * @return
     */
    public WorkPlanSettingModel  getWorkPlanSettingModel(){

        // Looks the record up by the company ID that saveWorkPlanModel gave it, and returns null
        // if no settings have been stored for that company.
        return   (WorkPlanSettingModel) DbHandler.findById(WorkPlanSettingModel.class,
                PreferencesUtils.getCompanyID(activity));

    }


    /**
     * 本地没有数据或版本不一致时重新请求basall数据
     */
    public void loadBaseAllData(String version, boolean pNavigateToHomeActivity) {
        try {
            // Kept in the field and compared below; any exception from the lookup or the
            // comparison leads to the catch branch, which also requests fresh data.
            baseAllModel = (BaseAllModel) DbHandler.findById(BaseAllModel.class,
                    PreferencesUtils.getCompanyID(activity));

            // A null version is treated as "unknown", so data is always fetched; when both
            // versions are equal nothing happens and the stored data is used as it is.
            if (version == null || baseAllModel == null)
                requestBaseAllData(pNavigateToHomeActivity);
            else if (!version.equals(baseAllModel.getVersion())) {
                // Example: stored version "12", server reports "13", so the data is fetched again;
                // "13" against "13" takes neither branch.
                requestBaseAllData(pNavigateToHomeActivity);
                // The request is only queued here and its callbacks run later, so this collection
                // happens before any new data is saved.
                System.gc();
            }
        } catch (Exception e) {
            // A failed local read falls back to a full download instead of leaving the caller
            // without configuration.
            requestBaseAllData(pNavigateToHomeActivity);
        }
    }

    /**
     * 获取basall数据
     */
    public void requestBaseAllData(final boolean pNavigateToHomeActivity) {
        // The blocking progress dialog appears only on the path that will later navigate, so a
        // background refresh shows nothing.
        if (pNavigateToHomeActivity) {
            lMaterialDialog = PromptManager.showIndeterminateProgressDialog(activity,
                    R.string.is_loading_config, null);
        }
        // A new service is created on each call, with the application context, so the request does
        // not hold the activity through the service.
        service = new NetService<>(IworkerApplication.getContext());
        service.getStringRequest(
                URLConstants.getUrl(URLConstants.BASEALL_URL),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {//加载数据回调
                        // Dismissed first, before the null check, so neither the toast path nor
                        // the save path leaves the dialog on screen.
                        if (lMaterialDialog != null && lMaterialDialog.isShowing()) {
                            lMaterialDialog.dismiss();
                        }
                        // A null body only shows a toast: nothing is saved and no navigation
                        // happens, so a caller that waits for the home page stays where it is.
                        if (jsonObject == null) {
                            ToastUtils.showShort(R.string.is_no_new_data);
                        } else {
                            //在后台线程保存数据
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Every save method below gets this same "data" object;
                                    // optJSONObject returns null when the key is missing or is not
                                    // an object.
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    // The sections are saved one after another on this single
                                    // thread, so each save is finished before the next one starts.
                                    saveWorkPlanModel(data);//工作计划
                                    // Writes the BaseAllModel whose version loadBaseAllData
                                    // compares against next time, and stores the version in
                                    // preferences.
                                    saveBaseAllModel(data);//版本和权限
                                    saveTaskSetting(data);
                                    saveProjectTypes(data);//工事类型
                                    saveAttendModel(data);//签到设置
                                    saveBaseAllBaseOptionsModel(data);
                                    saveBaseAllCustomerDef(data);//客户和联系人字段
                                    saveBaseAllSundayModel(data);//获取星期天定义
                                    saveBaseAllBackSectionModel(data);//获取回款阶段
                                    saveBaseAllBussinessPhaseModel(data);//获取商机阶段
                                    saveBaseAllBussinessSourceModel(data);//获取商机来源
                                    saveBaseAllCustomerTypesModel(data);//获取客户类别
                                    saveBaseAllCustomFlowsModel(data);//获取审批的名称
                                    saveModuleSetting(data);

                                    // Runs after saveBaseAllModel so that it reads the record just
                                    // written and syncs the invite preference from it; its return
                                    // value is not used here.
                                    getCanInviteOutSide();
                                    // Runs last among the saves; unlike most of them it checks for
                                    // a null object and for the key before parsing.
                                    saveTaskFlows(data);//审批表单

                                    System.gc();

                                    // Navigation happens only when requested, only after a non-null
                                    // response, and only once the settings above are stored.
                                    if (pNavigateToHomeActivity) {
                                        // The saves run off the main thread, so the switch to
                                        // HomePageActivity has to be posted back to the UI thread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                jumpToMainActivity(HomePageActivity.class);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The error path does not retry and saves nothing, so whatever is already
                        // stored stays in place.
                        if (lMaterialDialog != null && lMaterialDialog.isShowing()) {
                            lMaterialDialog.dismiss();
                        }
                        // On the login screen the login button is made clickable again, so the
                        // user can retry after a failed configuration download.
                        if (activity != null && (Object) activity instanceof LoginActivity) {//如果返回登录出错
                            ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                        }
                    }
                });
    }

    //保存审批表单
    private void saveTaskFlows(JSONObject pData) {
        // Returns without writing when the data object is null or has no "taskflows" key, so
        // previously stored flows stay as they are.
        if(pData!=null){
            // The TypeToken gives Gson the generic element type, which a plain List.class would
            // not carry.
            Type type = new TypeToken<List<TaskFlowsModel>>(){}.getType();
            if(pData.has("taskflows")){
                List<TaskFlowsModel>  projectTypeModels = GsonBuilder.getGson().fromJson(pData.optJSONArray("taskflows").toString(), type);
                // The class argument is not used by saveValue; the list is passed to
                // DbHandler.addAll as it is.
                saveValue(TaskFlowsModel.class, projectTypeModels);
            }
        }

    }

    //保存模块设置
    private void saveModuleSetting(JSONObject pData) {
        if (pData != null) {
            // Nothing is saved when "module_setting" is missing, so the previously stored
            // ModuleSetting stays in force.
            JSONObject jsonObject = pData.optJSONObject("module_setting");
            if (jsonObject != null) {
                ModuleSetting lModuleSetting = new ModuleSetting();
                // Each value is kept as the raw string from the server; optString returns an empty
                // string for a missing key, not null.
                lModuleSetting.setSystemCopyRightContent(jsonObject.optString("system.copyright.content"));
                lModuleSetting.setFlowFeeapplyDisable(jsonObject.optString("flow.feeapply.disable"));
                lModuleSetting.setFlowAfrDisable(jsonObject.optString("flow.afr.disable"));
                lModuleSetting.setCustomerCommunityDisable(jsonObject.optString("customer.community.disable"));
                lModuleSetting.setScheduleWorkPlanDisable(jsonObject.optString("schedule.workplan.disable"));
                lModuleSetting.setScheduleTaskDisable(jsonObject.optString("schedule.task.disable"));
                // Task visibility is true only when the flag is exactly "0". For example, "0"
                // gives visible, while "1" or a missing key (empty string) gives hidden.
                PreferencesUtils.setCanVisibleTask("0".equals(jsonObject.optString("schedule.task.disable")));
                lModuleSetting.setSystemCopyrightDisable(jsonObject.optString("system.copyright.disable"));
                lModuleSetting.setPrivateStatusDisable(jsonObject.optString("private.status.disable"));
                lModuleSetting.setSystemLogoUrl(jsonObject.optString("system.logo.url"));
                lModuleSetting.setGroupSurveyDisable(jsonObject.optString("group.survey.disable"));
                lModuleSetting.setScheduleStatusDisable(jsonObject.optString("schedule.status.disable"));
                lModuleSetting.setFlowStatusDisable(jsonObject.optString("flow.status.disable"));
                lModuleSetting.setDocumentStatusDisable(jsonObject.optString("document.status.disable"));
                lModuleSetting.setFlowNoticeDisable(jsonObject.optString("post.notice.disable"));
                lModuleSetting.setScheduleMessageDisable(jsonObject.optString("post.message.disable"));
                lModuleSetting.setPlatformStatusDisable(jsonObject.optString("post.status.disable"));
                lModuleSetting.setFlowBacksectionDisable(jsonObject.optString("flow.backsection.disable"));
                lModuleSetting.setMemberStatusDisable(jsonObject.optString("member.status.disable"));
                lModuleSetting.setSystemLogoDisable(jsonObject.optString("system.logo.disable"));
                lModuleSetting.setFlowWorkflowDisable(jsonObject.optString("flow.workflow.disable"));
                lModuleSetting.setGroupVoteDisable(jsonObject.optString("group.vote.disable"));
                lModuleSetting.setFlowLeaveDisable(jsonObject.optString("flow.leave.disable"));
                lModuleSetting.setProjectStatusDisable(jsonObject.optString("project.status.disable"));
                lModuleSetting.setCustomerStatusDisable(jsonObject.optString("customer.status.disable"));
                lModuleSetting.setCustomerBusinessDisable(jsonObject.optString("customer.business.disable"));
                lModuleSetting.setTaskFlowStatusDisable(jsonObject.optString("flow.taskflow.disable"));
                // Project, customer and business visibility follow the same "0" means shown rule
                // as the task flag above, and are stored in preferences next to the database
                // record.
                PreferencesUtils.setCanVisibleProject("0".equals(jsonObject.optString("project.status.disable")));
                PreferencesUtils.setCanVisibleCustomer("0".equals(jsonObject.optString("customer.status.disable")));
                PreferencesUtils.setCanVisibleBusiness("0".equals(jsonObject.optString("customer.business.disable")));
                lModuleSetting.setGroupStatusDisable(jsonObject.optString("group.status.disable"));
                // The company ID as id is what lets getBaseAllModulSettingModel find this record
                // with findById.
                lModuleSetting.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
                saveValue(lModuleSetting);
            }
        }
    }


    //保存自定义审核流程
    private void saveBaseAllCustomFlowsModel(JSONObject data) {

        Type type = new TypeToken<List<BaseAllCustomFlowsModel>>(){}.getType();
        // Expects "custom_flows" to be a JSON array; its entries are converted by Gson into model
        // objects.
        List<BaseAllCustomFlowsModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("custom_flows").toString(), type);
        saveValue(BaseAllCustomFlowsModel.class, projectTypeModels);
    }

    //获取自定义审核流程
    public List<BaseAllCustomFlowsModel> getBaseAllCustomFlowsModel() {
        // findAll returns every stored row of this class, not only the rows of the current
        // company.
        return getValueList(BaseAllCustomFlowsModel.class);
    }


    //保存商机阶段
    private void saveBaseAllBussinessPhaseModel(JSONObject data) {

        Type type = new TypeToken<List<BaseAllBussinessPhaseModel>>(){}.getType();
        List<BaseAllBussinessPhaseModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("business_phase").toString(), type);
        saveValue(BaseAllBussinessPhaseModel.class, projectTypeModels);
    }

    //获取商机阶段
    public List<BaseAllBussinessPhaseModel> getBaseAllBussinessPhaseModel() {
        return getValueList(BaseAllBussinessPhaseModel.class);
    }

    //保存回款
    private void saveBaseAllBackSectionModel(JSONObject data) {

        Type type = new TypeToken<List<BaseAllBackSectionModel>>(){}.getType();
        List<BaseAllBackSectionModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("back_section").toString(), type);
        saveValue(BaseAllBackSectionModel.class, projectTypeModels);
    }

    //获取回款
    public List<BaseAllBackSectionModel> getBaseAllBackSectionModel() {
        return getValueList(BaseAllBackSectionModel.class);
    }

    //保存商机来源
    private void saveBaseAllBussinessSourceModel(JSONObject data) {

        Type type = new TypeToken<List<BaseAllBussinessSourceModel>>(){}.getType();
        List<BaseAllBussinessSourceModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("business_source").toString(), type);
        saveValue(BaseAllBussinessSourceModel.class, projectTypeModels);
    }

    //获取商机来源
    public List<BaseAllBussinessSourceModel> getBaseAllBussinessSourceModel() {
        return getValueList(BaseAllBussinessSourceModel.class);
    }

    //保存客户类别
    private void saveBaseAllCustomerTypesModel(JSONObject data) {

        Type type = new TypeToken<List<BaseAllCustomerTypesModel>>(){}.getType();
        List<BaseAllCustomerTypesModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("customer_types").toString(), type);
        saveValue(BaseAllCustomerTypesModel.class, projectTypeModels);
    }

    //获取客户类别
    public List<BaseAllCustomerTypesModel> getBaseAllCustomerTypesModel() {
        return getValueList(BaseAllCustomerTypesModel.class);
    }

    //获取模块设置
    public ModuleSetting getBaseAllModulSettingModel() {
        return getValue(ModuleSetting.class);
    }

    //保存客户和联系人字段，服务端没有返回时使用默认字段
    private void saveBaseAllCustomerDef(JSONObject data) {
        // The customer_def object is parsed as one record that holds two field lists, one for
        // customers and one for contacts.
        BaseAllCustomerDef  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONObject("customer_def").toString(), BaseAllCustomerDef.class);

        // A null or empty customer list is replaced with eight built-in field definitions (name,
        // type, property, province, city, fax, note and address), so the customer form always has
        // fields to show.
        if(projectTypeModels.getCustomer()==null||projectTypeModels.getCustomer().size()==0){
            RealmList<BaseAllCustomerModel> customers = GsonBuilder.getGson().fromJson("[{\"id\":\"1118\",\"is_required\":\"1\",\"name\":\"客户名称\",\"length\":30,\"type\":\"1\",\"is_system\":\"1\",\"key\":\"customer_name\",\"options\":\"\"},{\"id\":\"1119\",\"is_required\":\"0\",\"type\":\"6\",\"is_system\":\"1\",\"key\":\"customer_type_name\",\"options\":\"A类,B类,C类,D类\",\"name\":\"客户类型\"},{\"id\":\"1120\",\"is_required\":\"0\",\"type\":\"6\",\"is_system\":\"1\",\"key\":\"property_name\",\"options\":\"潜在客户,成交客户,无效客户\",\"name\":\"客户属性\"},{\"id\":\"1121\",\"is_required\":\"0\",\"name\":\"省份\",\"length\":30,\"type\":\"1\",\"is_system\":\"1\",\"key\":\"province\",\"options\":\"\"},{\"id\":\"1122\",\"is_required\":\"0\",\"name\":\"城市\",\"length\":30,\"type\":\"1\",\"is_system\":\"1\",\"key\":\"city\",\"options\":\"\"},{\"id\":\"1123\",\"is_required\":\"0\",\"name\":\"客户传真\",\"length\":30,\"type\":\"1\",\"is_system\":\"1\",\"key\":\"fax\",\"options\":\"\"},{\"id\":\"1124\",\"is_required\":\"0\",\"name\":\"备注\",\"length\":500,\"type\":\"1\",\"is_system\":\"1\",\"key\":\"note\",\"options\":\"\"},{\"id\":\"1125\",\"is_required\":\"0\",\"name\":\"客户地址\",\"length\":30,\"type\":\"1\",\"is_system\":\"1\",\"key\":\"address\",\"options\":\"\"}]",
                    new TypeToken<RealmList<BaseAllCustomerModel>>(){}.getType());
            projectTypeModels.setCustomer(customers);
        }

        // Same fallback for contacts: four built-in fields (name, phone, position, email), of
        // which name and phone are marked required.
        if(projectTypeModels.getContact()==null||projectTypeModels.getContact().size()==0){
            RealmList<BaseAllContactModel> contacts = GsonBuilder.getGson().fromJson("[{\"id\":\"1126\",\"is_required\":\"1\",\"type\":\"1\",\"is_system\":\"1\",\"key\":\"name\",\"options\":\"\",\"name\":\"客户联系人\"},{\"id\":\"1127\",\"is_required\":\"1\",\"type\":\"1\",\"is_system\":\"1\",\"key\":\"phone\",\"options\":\"\",\"name\":\"联系人电话\"},{\"id\":\"1128\",\"is_required\":\"0\",\"type\":\"1\",\"is_system\":\"1\",\"key\":\"position\",\"options\":\"\",\"name\":\"联系人职务\"},{\"id\":\"1129\",\"is_required\":\"0\",\"type\":\"1\",\"is_system\":\"1\",\"key\":\"email\",\"options\":\"\",\"name\":\"联系人邮箱\"}]",new TypeToken<RealmList<BaseAllContactModel>>(){}.getType());
            projectTypeModels.setContact(contacts);
        }
        // Set after the fallbacks so the stored record, defaults included, can be found by company
        // ID in getBaseAllCustomerDef.
        projectTypeModels.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
        saveValue(projectTypeModels);
    }

    //获取客户和联系人字段
    public BaseAllCustomerDef getBaseAllCustomerDef() {
        // Returns null until a customer definition has been saved for the current company ID.
        return getValue(BaseAllCustomerDef.class);
    }

    public List<TaskFlowsModel> getTaskFlowModel() {
        return getValueList(TaskFlowsModel.class);
    }

    /**
     * 保存基础选项
     * @param data
     */
    private void saveBaseAllBaseOptionsModel(JSONObject data) {
        Type type = new TypeToken<List<BaseAllBaseOptionsModel>>(){}.getType();
        // Stored as a list, so getBaseAllBaseOptionsModel returns all rows of the class through
        // findAll.
        List<BaseAllBaseOptionsModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("base_options").toString(), type);
        saveValue(BaseAllBaseOptionsModel.class, projectTypeModels);
    }

    /**
     * 获取基础选项
     * @return
     */
    public List<BaseAllBaseOptionsModel> getBaseAllBaseOptionsModel() {
        return getValueList(BaseAllBaseOptionsModel.class);
    }

    /**
     * 保存星期天
     * @param data
     */
    private void saveBaseAllSundayModel(JSONObject data) {

        // The "schedule" object is stored as one record keyed by company ID.
        BaseAllSundayModel  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONObject("schedule").toString(), BaseAllSundayModel.class);
        projectTypeModels.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
        saveValue(projectTypeModels);
    }



    private void saveAttendModel(JSONObject data) {

        // Attendance settings come from the "attend" object and are stored as one record per
        // company ID, which getAttendModel reads back.
        AttendModel  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONObject("attend").toString(), AttendModel.class);
        projectTypeModels.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
        saveValue(projectTypeModels);
    }


    public AttendModel getAttendModel() {
        return getValue(AttendModel.class);
    }

    /**
     * 保存工事类型，并在最前面加上"全部"
     * @param data
     */
    private void saveProjectTypes(JSONObject data) {

        Type type = new TypeToken<List<ProjectTypeModel>>(){}.getType();
        // Gson builds the list that is changed in place just below, before it is saved.
        List<ProjectTypeModel>  projectTypeModels = GsonBuilder.getGson().fromJson(data.optJSONArray("project_types").toString(), type);

        ProjectTypeModel   projectTypeModel = new ProjectTypeModel();
        projectTypeModel.setName("全部");
        projectTypeModel.setId(0);
        // The "全部" entry with id 0 is put at index 0, so pickers list it first. For example, three
        // types from the server become four stored entries, with the "全部" entry first.
        projectTypeModels.add(0,projectTypeModel);
        saveValue(ProjectTypeModel.class, projectTypeModels);
    }

    public List<ProjectTypeModel> getProjectTypes() {
        return getValueList(ProjectTypeModel.class);
    }

    /**
     * 从文件读取保存的数据
     *
     * @return
     */
    private <T> T getValue(String fileName) {
        // Reads a Java-serialized object from the company directory set up in filestr; this method
        // has nothing to do with the Realm-backed getValue(Class).
        File file = new File(filestr + File.separator + fileName);
        T value = null;
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(file));
            // Unchecked cast: a stored object of another type is only noticed when the caller uses
            // the result.
            value = (T) objectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            // A missing file, an unknown class, a corrupt stream or any other IOException all lead
            // to null, so the caller cannot tell them apart.
            value = null;
        } catch (FileNotFoundException e) {
            value = null;
        } catch (StreamCorruptedException e) {
            value = null;
        } catch (OptionalDataException e) {
            value = null;
        } catch (IOException e) {
            value = null;

        } finally {
            // Closing happens in finally so the stream is released on both the success and the
            // failure paths; a failure to close is only printed.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 保存任务设置
     */
    private void saveTaskSetting(JSONObject data) {
        // Skipped when the server sends no task_setting, which leaves any earlier record in place
        // for getTaskSetting.
        if(data.has("task_setting")){
            BaseAllTaskSettingModel   baseAllTaskSettingModel = GsonBuilder.getGson().fromJson(data.optJSONObject("task_setting").toString(), BaseAllTaskSettingModel.class);
            baseAllTaskSettingModel.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
            saveValue(baseAllTaskSettingModel);
        }
    }

    public BaseAllTaskSettingModel getTaskSetting() {

           return    getValue(BaseAllTaskSettingModel.class);

    }

    /**
     * 保存变量
     *
     *
     */
    private void saveValue(RealmObject o) {
        // Single records are passed to DbHandler.add; each save method sets the company ID first
        // so the getValue(Class) lookup can find the record.
        DbHandler.add(o);
    }

    private <T extends RealmObject>void saveValue(Class<T> tClass, List<T> o) {
        // The tClass parameter is ignored, and the records are stored without any company ID set
        // here.
        DbHandler.addAll(o);

    }

    /**
     * 获取保存的数据
     *
     * @return
     */
    private  <T extends RealmObject>T getValue(Class<T> tClass) {
        // Reads by the company ID taken from the application context, which matches the id every
        // single-record save method sets.
        return (T) DbHandler.findById(tClass,
                PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
    }

    /**
     * 获取保存的数据
     *
     * @return
     */
    private  <T extends RealmObject>List<T> getValueList(Class<T> tClass) {
        // The double cast turns the raw list from findAll into the typed list; the result covers
        // every row of the class.
        return (List<T>) (List) DbHandler.findAll(tClass);
    }

    private void saveBaseAllModel(JSONObject data) {

        BaseAllModel baseAllModel = new BaseAllModel();
        // optString gives an empty string when "version" is missing, and that empty value is then
        // stored as the version.
        String version = data.optString("version");
        PreferencesUtils.setCompanyVersion(version);

        baseAllModel.setVersion(version);
        // optBoolean gives false when a key is missing, so an absent flag turns the feature off.
        baseAllModel.setShare_schedule(data.optBoolean("share_schedule"));
        baseAllModel.setCan_invite_ext(data.optBoolean("can_invite_ext")); //是否允许外部邀请 c端  权限
        // The preference is written here and again by getCanInviteOutSide right after the saves,
        // both times from the same server value.
        PreferencesUtils.setCanInviteOutSide(IworkerApplication.getContext(),data.optBoolean("can_invite_ext"));  //是否允许外部邀请 c端  权限
        baseAllModel.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));

        DbHandler.add(baseAllModel);
    }


    /**Realm数据库
     * 是否允许c端访问
     *
     * @return
     */
    public static boolean getCanInviteOutSide() {
        // Starts as false, so a missing record or any exception returns false.
        boolean isOutSideGroup = false;
        try {
            BaseAllModel  baseAllModel = (BaseAllModel) DbHandler.findById(BaseAllModel.class,
                    PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
            // No stored record for this company: the preference is reset to false so that a value
            // left from an earlier company does not carry over.
            if (baseAllModel == null) {
                PreferencesUtils.setCanInviteOutSide(IworkerApplication.getContext(), false);
            } else {
                // The stored value is copied into preferences and also returned, so the two agree
                // after each call.
                PreferencesUtils.setCanInviteOutSide(IworkerApplication.getContext(), baseAllModel.getCan_invite_ext());
                isOutSideGroup = baseAllModel.getCan_invite_ext();
            }
        } catch (Exception e) {
            // Exceptions are only printed; the method still returns, with whatever value
            // isOutSideGroup had at that point.
            e.printStackTrace();
        }

        return isOutSideGroup;

    }


    private void saveWorkPlanModel(JSONObject data) {
        WorkPlanSettingModel workPlanSettingModel = new WorkPlanSettingModel();
         // Returns without saving when the response has no "workplan_setting", so a setting stored
         // earlier is not overwritten.
         workplanSetting = data.optJSONObject("workplan_setting");
        if (workplanSetting == null) {
            return;
        }
         templates = workplanSetting.optJSONObject("templates");
        // A new list is made for each save, so templates from an earlier response are never
        // appended twice.
        workPlanDateModels = new RealmList<WorkPlanDateModel>();
        if (templates != null) {
            planWeeks = templates.optJSONArray("plan_week");
            // Weekly templates are tagged type 2; the null check in the loop condition makes a
            // missing array add nothing.
            for (int i = 0; planWeeks != null && i < planWeeks.length(); i++) {
                workPlanDateModels.add(createDateModel((JSONObject) planWeeks.opt(i), 2));
            }

            // planWeeks is reused for all three arrays, and monthly templates are tagged type 3.
            // Example: 2 weekly, 1 monthly and 3 daily templates give a list of six with types 2,
            // 2, 3, 1, 1, 1, in that order.
            planWeeks = templates.optJSONArray("plan_month");
            for (int i = 0; planWeeks != null && i < planWeeks.length(); i++) {
                workPlanDateModels.add(createDateModel((JSONObject) planWeeks.opt(i), 3));
            }

            // Daily templates are tagged type 1 and come last in the list.
            planWeeks = templates.optJSONArray("plan_day");
            for (int i = 0; planWeeks != null && i < planWeeks.length(); i++) {
                workPlanDateModels.add(createDateModel((JSONObject) planWeeks.opt(i), 1));
            }

        }


        // Each boolean defaults to false when its key is missing.
        workPlanSettingModel.setIs_template(workplanSetting.optBoolean("is_template"));
        workPlanSettingModel.setShow_customer(workplanSetting.optBoolean("show_customer"));
        workPlanSettingModel.setShow_project(workplanSetting.optBoolean("show_project"));
        workPlanSettingModel.setShow_business(workplanSetting.optBoolean("show_business"));
        // When "templates" is absent the empty list is stored, so the saved setting has no
        // templates.
        workPlanSettingModel.setTemplates(workPlanDateModels);
        workPlanSettingModel.setId(PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
        DbHandler.add(workPlanSettingModel);
    }

    private WorkPlanDateModel createDateModel(JSONObject planDay, int day) {
        // The parsed model is also kept in mWorkPlanDateModel, which is overwritten on every call.
        mWorkPlanDateModel = GsonBuilder.getGson().fromJson(planDay.toString(), WorkPlanDateModel.class);
        mWorkPlanDateModel.setType(day);
        // The type set here (1 day, 2 week, 3 month) is the only thing that tells the templates
        // apart once they share one list.
        return mWorkPlanDateModel;
    }




}
