/*
 * Drives the screen for writing or editing a daily, weekly or monthly work plan. The presenter
 * sits between the view (V) and the model (M). initTemplateData loads the work-plan setting from
 * the server, or from the local database if that fails. It stores the template users, then goes
 * through initTemplate, which sets the template flag and question lists and shows the
 * related-record sections. getWorkPlanTemplate then renders the questions and fills in the send
 * and copy users. The shared fields isTemplate, the three period template lists and templateUsers
 * must be filled by that load before draft restore, user lookup or sending depend on them. The
 * remaining methods save drafts, send the plan, serialise users and answers, and compute the
 * displayed time range.
 */
package com.jw.iworker.module.workplan.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BaseWorkPlanSettingHelper;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.workplan.bean.BaseWorkPlanSetting;
import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestion;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestionTemplate;
import com.jw.iworker.module.workplan.contract.CreateWorkPlanView;
import com.jw.iworker.module.workplan.model.WorkPlanModelDataProcess;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class CreateWorkPlanPersenter extends BasePresenter<CreateWorkPlanView,WorkPlanModelDataProcess> implements IWorkPlanPersenter {
    /**
     * Set from the setting in initTemplate and overwritten from a loaded record in getShowPost. It
     * chooses template questions or free text for drafts, validation, question display and
     * template-user lookup.
     */
    private boolean isTemplate ;
    /**
     * Both tags serve as keys inside the template users JSON and as the suffix of the preference
     * key used by saveUser and cleanWorkPlanCacheData.
     */
    public static final String SEND_USER_TYPE_TAG = "send_user";
    public static final String COPY_USER_TYPE_TAG = "copy_user";

    /**
     * Raw JSON text of the template users, replaced on each successful setting load and parsed
     * again on every getTemplateUsers call. A null parse result means no template users, so
     * callers fall back to M.getUser.
     */
    private String templateUsers;

    public CreateWorkPlanPersenter(CreateWorkPlanView view, WorkPlanModelDataProcess model) {
        super(view, model);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showSendState() {

    }

    /**
     * 获取模板的信息
     */
    @Override
    public void initTemplateData(int type, final CallBack<BaseWorkPlanSetting> callBack) {
        // Both the success and the error listener dismiss this dialog before doing anything else.
        final MaterialDialog materialDialog = V.startMaterialDialog("\u6b63\u5728\u83b7\u53d6\u5f53\u524d\u65e5\u5fd7\u6a21\u7248");
        JSONArray jsonArray = new JSONArray();
        // Only one config key is requested, and the response is read under "workplan_setting".
        jsonArray.add("CONIG_WORKPLAN_SETTING");
        NetworkLayerApi.requestModuleConfig(jsonArray, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                V.dissMaterialDialog(materialDialog);
                BaseWorkPlanSetting workPlanSetting = null;
                if (response != null){
                    JSONObject workPlanDictionary = response.getJSONObject("workplan_setting");
                    workPlanSetting = BaseWorkPlanSettingHelper.workPlanSettingWihtDictionary(workPlanDictionary);
                }
                // A null response or a dictionary that does not convert falls back to the cached
                // setting. If that also yields nothing, a toast is shown and the fields keep their
                // earlier values.
                if (workPlanSetting == null) {
                    workPlanSetting = initTemplateError();
                    if (workPlanSetting == null) {
                        ToastUtils.showShort(R.string.is_workerplan_model_error);
                        return;
                    }
                }
                // Template users are stored from the loaded setting. When they are null, the send
                // and copy users come from getUser instead.
                templateUsers = workPlanSetting.getUsers();
                // When a callback is given, the caller receives the setting and initTemplate is
                // skipped. In that case isTemplate and the template lists are not updated by this
                // load.
                if (callBack != null) {
                    callBack.callBack(workPlanSetting);
                } else {
                    initTemplate(type,workPlanSetting);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.dissMaterialDialog(materialDialog);
                ToastUtils.showNetErrorToast();
                // The error path shows the network toast first, then uses the same database
                // fallback and dispatch as a bad response.
                BaseWorkPlanSetting workPlanSetting = initTemplateError();
                if (workPlanSetting == null) {
                    ToastUtils.showShort(R.string.is_workerplan_model_error);
                    return;
                }
                templateUsers = workPlanSetting.getUsers();
                if (callBack != null) {
                    callBack.callBack(workPlanSetting);
                } else {
                    initTemplate(type,workPlanSetting);
                }
            }
        });
    }


    /**
     * Rebuilds the setting from the workplan_setting JSON text of the first stored MyBaseAll
     * record. It returns null when no record is stored.
     */
    private BaseWorkPlanSetting initTemplateError() {
        List<MyBaseAll> baseAllList = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isEmpty(baseAllList)){
            return null;
        }
        MyBaseAll baseAll = baseAllList.get(0);
        if (baseAll == null) {
            return null;
        }
        return BaseWorkPlanSettingHelper.workPlanSettingWihtDictionary(JSON.parseObject(baseAll.getWorkplan_setting()));
    }

    private void initTemplate(int type,BaseWorkPlanSetting templateData) {
        // The period lists are replaced only in template mode. Otherwise they keep older values,
        // which getWorkPlanTemplate ignores while isTemplate is false.
        isTemplate = templateData.is_template();
        if (isTemplate) {
            mTodayTemplates = templateData.getPlanDays();
            mWeekTemplates = templateData.getPlanWeeks();
            mMonthTemplates = templateData.getPlanMonths();
        }
        initRelationLayout(templateData);
        getWorkPlanTemplate(type);
    }

    /**
     * Each related-record section appears only when the setting enables it and the matching module
     * is visible. Each section starts with a placeholder label and id 0, or with an empty task or
     * task-flow list.
     */
    private void initRelationLayout(BaseWorkPlanSetting templateData) {
        if (templateData != null){
            if (templateData.isShow_business() && PermissionUtils.isModuleVisible("customer.business.disable")){
                V.initPpcLayout("\u65e0",0L,13);
            }
            if (templateData.isShow_project() && PermissionUtils.isModuleVisible("project.status.disable")){
                V.initPpcLayout("\u65e0",0L,5);
            }
            if (templateData.isShow_customer() && PermissionUtils.isModuleVisible("customer.status.disable")){
                V.initPpcLayout("\u65e0",0L,4);
            }
            if (templateData.isShow_task() && PermissionUtils.isModuleVisible("schedule.task.disable")){
                V.initRelationTaskLayout(true,new ArrayList<>());
            }
            if (templateData.isShow_taskflow() && PermissionUtils.isModuleVisible("flow.taskflow.disable")){
                V.initRelationTaskFlowLayout(true,new ArrayList<>());
            }
        }
    }

    /**
     * Question templates per period. addDrafgWay writes draft answers into these same objects, so
     * restored answers appear when the list is shown.
     */
    private List<WorkPlanQuestionTemplate> mTodayTemplates;
    private List<WorkPlanQuestionTemplate> mWeekTemplates;
    private List<WorkPlanQuestionTemplate> mMonthTemplates;
    @Override
    public boolean hasTemplate() {
        return isTemplate;
    }

    @Override
    public void draftDictionary(long stampLong) {
        MaterialDialog materialDialog = V.startMaterialDialog("\u6b63\u5728\u6682\u5b58\u6587\u4ef6");
        String param;
        // In template mode the draft content is the flattened question:answer text from
        // getTitleQuest. Otherwise it is the raw input text; the full request params are stored
        // alongside either way.
        if (isTemplate) {
            param = getTitleQuest(V.getTemplateQuestion());
        }else{
            param = V.getInputView();
        }
        DraftHelper.draftDictionary(stampLong,param,V.prepareParams(), DraftHelper.DraFtType.workerPlan);
        V.dissMaterialDialog(materialDialog);
        // Passing false here, unlike the true passed after a successful send, closes the screen
        // after saving a draft.
        V.closeActivity(false);
    }

    @Override
    public boolean addDrafgWay(MyWorkPlan workPlanById) {
        if (!isTemplate) {
            if (workPlanById.getIs_template() == 1){
                V.setDraftTagId(0);
                V.toast(IworkerApplication.getContext().getString(R.string.is_worker_plan_quest_conform_no));
                return false;
            }
            return true;
        }
        if (workPlanById.getIs_template() != 1) {
            V.setDraftTagId(0);
            V.toast(IworkerApplication.getContext().getString(R.string.is_worker_plan_quest_conform_no));
            return false;
        } else {
            List<WorkPlanQuestion> question = WorkPlanHelper.parse(workPlanById.getQuestions());
            List<WorkPlanQuestionTemplate> templateData = null;
            // Plan types 1, 2 and 3 pick the day, week and month lists. Any other value leaves
            // templateData null, which leads to rejection below.
            if (workPlanById.getPlan_type() == 1) {
                //每日
                templateData = mTodayTemplates;
            }

            if (workPlanById.getPlan_type() == 2) {
                //周报
                templateData = mWeekTemplates;
            }

            if (workPlanById.getPlan_type() == 3) {
                //月报
                templateData = mMonthTemplates;
            }

            if (CollectionUtils.isNotEmpty(question) && CollectionUtils.isNotEmpty(templateData)) {
                for (WorkPlanQuestion workPlanQuestion : question) {
                    boolean isAdd = false;
                    for (WorkPlanQuestionTemplate workPlanTemplate : templateData) {
                        if (workPlanQuestion.getId() == workPlanTemplate.getId()){
                            workPlanTemplate.setAnswer(workPlanQuestion.getAnswer());
                            isAdd = true;
                            break;
                        }
                    }

                    if (!isAdd) {
                        V.setDraftTagId(0);
                        V.toast(IworkerApplication.getContext().getString(R.string.is_worker_plan_quest_conform_no));
                        return false;
                    }
                }
                // Re-renders the template questions, which now carry the draft answers.
                V.showWorkPlanTeemplate(isTemplate,templateData);
            } else {
                V.setDraftTagId(0);
                V.toast(IworkerApplication.getContext().getString(R.string.is_worker_plan_quest_conform_no));
                return false;
            }
        }
        return true;
    }

    /**
     * Pairs are appended with no separator between them, in the map's iteration order. Example:
     * question Q1 answered "x" and Q2 answered "y" give "Q1:xQ2:y". Null keys are skipped, and a
     * null or empty map gives "".
     */
    private String getTitleQuest(Map<Template ,AtEditText> retMap) {
        if (retMap != null && retMap.size() > 0){
            StringBuffer jsonBuffer = new StringBuffer();
            Iterator iterator = retMap.keySet().iterator();
            while(iterator.hasNext()){
                Template job = (Template) iterator.next();//获得key
                if (job != null){
                    jsonBuffer.append(job.getQuestStr());
                    jsonBuffer.append(":");
                    jsonBuffer.append(retMap.get(job).getEditText());
                }
            }
            return jsonBuffer.toString();
        }
        return "";
    }



    @Override
    public void getShowPost(long draftId) {
        boolean showResult = false;
        boolean showDraft = false;
        MyWorkPlan workPlan = null;
        if (draftId > 0){
            workPlan = M.getWorkPlanByid(draftId);
            showResult =  workPlan != null;
            if (showResult){
                isTemplate = workPlan.getIs_template() == 1;
            }
        }
        V.showWorkPlan(showResult,workPlan,showDraft);
    }


    @Override
    public void sendPost(final boolean isEdit) {
        if (!V.checkPostParam(isTemplate)) {
            return;
        }
        final MaterialDialog materialDialog = V.startMaterialDialog(IworkerApplication.getContext().getString(R.string.is_posting));
        Map<String, Object> param = V.prepareParams();
        List<FileItem> fileItemArrayList = V.getFileList();
        M.sendWorkPlan(isEdit,param, fileItemArrayList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                V.dissMaterialDialog(materialDialog);
                if (response != null) {
                    MyWorkPlan myWorkPlan = WorkPlanHelper.workPlanWithDictionary(response);
                    DbHandler.add(myWorkPlan);
                    String string = isEdit ? IworkerApplication.getContext().getString(R.string.is_edit_success) : IworkerApplication.getContext().getString(R.string.is_create_success);
                    V.toast(string);
                    V.closeActivity(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.dissMaterialDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Walks up the organisation chain from the given org, collecting each org's other-manager ids
     * and then its manager id, with no duplicates. Example: org 3 (manager 10, others "11,12",
     * parent 1) then root org 1 (parent 1, manager 10) gives [11, 12, 10]. Any exception is
     * printed and the ids gathered so far are returned.
     */
    private List<Long> getManagerIdList(long id) {
        List<Long> idList = new ArrayList<>();
        try {
            MyOrganization organization = (MyOrganization) DbHandler.findById(MyOrganization.class,id);
            if (organization == null) {
                return idList;
            }
            int indexof = 0;
            long parentOrgId = 0;
            while (indexof < 1) {
                // indexof becomes 1 once the current org is its own parent, so the loop finishes
                // that root org and then exits.
                indexof = organization.getParent() == organization.getId() ? ++indexof : indexof;
                long manger = organization.getManager_id();
                //查询上级领导如果有负责人，获取，没有向上级机构查找
                if (organization.getOtherManager() != null) {
                    final StringTokenizer idTokenizer = new StringTokenizer(
                            organization.getOtherManager(), ",");
                    while (idTokenizer.hasMoreTokens()) {
                        // A token that is not a number throws, and the catch below returns the
                        // partial list.
                        Long managerId = Long.parseLong(idTokenizer.nextToken());
                        if (!idList.contains(managerId)) {
                            idList.add(managerId);
                        }
                    }
                }
                if (manger != 0 && !idList.contains(manger)) {
                    idList.add(manger);
                }
                parentOrgId = organization.getParent();
                // If no record exists for the parent id, the next iteration's getter call throws,
                // and the catch returns the partial list.
                organization = (MyOrganization) DbHandler.findById(MyOrganization.class,parentOrgId);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return idList;
    }


    /**
     * 这里获取模板
     */
    @Override
    public void getWorkPlanTemplate(int type) {
        // Outside template mode the view receives a null list, so it shows the free-text input
        // path.
        List<WorkPlanQuestionTemplate> workPlanQuestionTemplates = null;
        if (isTemplate) {
            if (type == 3) {
                //月报
                workPlanQuestionTemplates = mMonthTemplates;
            } else if (type == 1) {
                //每日
                workPlanQuestionTemplates = mTodayTemplates;
            }else if (type == 2) {
                //周报
                workPlanQuestionTemplates = mWeekTemplates;
            }
        }
        V.showWorkPlanTeemplate(isTemplate,workPlanQuestionTemplates);
        // The copy users are filled before the send user; both use the template users for this
        // type when present.
        getCopyUser(type);
        getSendUser(type);
    }

    /**
     * Uses only the first entry of the stored list, which is expected as comma-separated "id-name"
     * entries. Example: "7-A,9-B" gives id 7 and name "A". An entry without "-" leaves id 0 and an
     * empty name.
     */
    private void getSendUser(int type) {
        String name = "";
        long id = 0;
        JSONObject sendUserJsonObject = getTemplateSendUsers(type);
        // A template send user is a single object carrying "id" and "fullname", unlike the
        // copy-user array.
        if (CollectionUtils.isNotEmpty(sendUserJsonObject)) {
            name = sendUserJsonObject.getString("fullname");
            id = sendUserJsonObject.getLongValue("id");
        } else {
            String leaderData = M.getUser(type, SEND_USER_TYPE_TAG);
            if (StringUtils.isNotBlank(leaderData)) {
                String[] ids = leaderData.split(",");
                String[] info = null;
                if (ids.length > 0 && ids[0] != null){
                    if (ids[0].contains("-")){
                        info = ids[0].split("-");
                        id = Long.parseLong(info[0]);
                        name = info[1];
                    }
                }
            }
        }
        V.initSendToUserLayout(name,id);
    }

    @Override
    public void showTemplateView(LinearLayout parent, WorkPlanQuestionTemplate workPlanQuestionTemplate) {
        AtEditText atEditText = ViewUtils.getScalePanelWithText(parent, workPlanQuestionTemplate.getState(),workPlanQuestionTemplate.getName(),
                workPlanQuestionTemplate.getGrade(),workPlanQuestionTemplate.getAnswer());
        atEditText.setMaxNumber(5000);
        atEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enlarges the minimum height for writing. Losing focus restores the
                // small minimum and wrap-content height, which assumes the panel's layout params
                // are RelativeLayout params.
                if (hasFocus){
                    v.setMinimumHeight(IworkerApplication.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.write_workerPlanContentHigh));
                }else{
                    v.setMinimumHeight((int) IworkerApplication.getContext().getResources()
                            .getDimension(R.dimen.item_min_high));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    v.setLayoutParams(params);
                }
            }
        });
        Template template = new Template();
        template.setId(workPlanQuestionTemplate.getId());
        template.setState(workPlanQuestionTemplate.getState());
        template.setQuestStr(workPlanQuestionTemplate.getName());
        V.addValueToTemplateQuest(template,atEditText);
    }

    @Override
    public void updateWorkPlanQuestion(LinearLayout parent, List<WorkPlanQuestion> questions, String questionText) {
        parent.removeAllViews();
        if (questions != null && questions.size() > 0) {
            //模板模式
            for (WorkPlanQuestion workPlanQuestion : questions) {
                AtEditText atEditText = ViewUtils.getScalePanelWithText(parent, workPlanQuestion.getState(),workPlanQuestion.getQuestion(),
                        workPlanQuestion.getGrade(),workPlanQuestion.getAnswer());

                Template template = new Template();
                template.setId(workPlanQuestion.getId());
                template.setState(workPlanQuestion.getState());
                template.setQuestStr(workPlanQuestion.getQuestion());
                V.addValueToTemplateQuest(template,atEditText);
            }
        } else {
            //普通模式
            V.addInputView(questionText);
        }
    }

    @Override
    public void saveUser(Map<Long, String> userMap, int type, String flag) {
        if (CollectionUtils.isEmpty(userMap)) {
            long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
            PreferencesUtils.putPreferenceValue("key_workplan_leader_flag" + companyId + flag, "");
            return;
        }
        Set<Map.Entry<Long, String>> set = userMap.entrySet();
        StringBuilder leaderString = new StringBuilder();
        Iterator<Map.Entry<Long, String>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, String> entry = iterator.next();
            leaderString.append(entry.getKey());
            leaderString.append("-");
            leaderString.append(entry.getValue());
            leaderString.append(",");
        }
        // Drops the trailing comma left by the loop.
        if (leaderString.toString().endsWith(",")) {
            leaderString.deleteCharAt(leaderString.length() - 1);
        }
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        PreferencesUtils.putPreferenceValue("key_workplan_leader_flag" + companyId +flag , leaderString.toString());
    }

    private JSONArray getTemplateCopyUsers(int type){
        // Returns the "copy_user" array from this period's template users, or null when there is
        // none.
        JSONArray copyUserArray = null;
        JSONObject allJsonObject = getTemplateUsers(type);
        if (allJsonObject != null){
            if (allJsonObject.containsKey(COPY_USER_TYPE_TAG)) {
                copyUserArray = allJsonObject.getJSONArray(COPY_USER_TYPE_TAG);
            }
        }
        return copyUserArray;
    }

    private JSONObject getTemplateSendUsers(int type) {
        JSONObject sendUserArray = null;
        JSONObject allJsonObject = getTemplateUsers(type);
        if (allJsonObject != null){
            if (allJsonObject.containsKey(SEND_USER_TYPE_TAG)) {
                sendUserArray = allJsonObject.getJSONObject(SEND_USER_TYPE_TAG);
            }
        }
        return sendUserArray;
    }

    /**
     * Picks the plan_day, plan_week or plan_month object by type, only in template mode. Outside
     * it, or for other types, the result is null even if users exist, so callers use M.getUser.
     */
    private JSONObject getTemplateUsers(int type){
        JSONObject  data  = JSON.parseObject(templateUsers);
        if (data == null){
            return null;
        }
        JSONObject jsonData = null;
        if (isTemplate) {
            if (type == 3) {
                jsonData = data.getJSONObject("plan_month");
            } else if (type == 1) {
                jsonData = data.getJSONObject("plan_day");
            }else if (type == 2) {
                jsonData = data.getJSONObject("plan_week");
            }
        }
        return jsonData;
    }



    /**
     * Template copy users are read from an array of {id, fullname} objects, and otherwise from the
     * stored "id-name" text. Any exception is printed and showCopyUser is then not called.
     */
    public void getCopyUser(int type){
        try {
            List<Long> ccIds = new ArrayList<>();
            List<String> copyList = new ArrayList<>();
            HashMap<Long, String> ccInfo = new HashMap<Long, String>();
            JSONArray userArray = getTemplateCopyUsers(type);
            String ids = null;
            if (CollectionUtils.isNotEmpty(userArray)){
                for(int i = 0; i< userArray.size(); i++){
                    JSONObject jsonObject = userArray.getJSONObject(i);
                    ccIds.add(jsonObject.getLongValue("id"));
                    copyList.add(jsonObject.getString("fullname"));
                    ccInfo.put(jsonObject.getLongValue("id"),jsonObject.getString("fullname"));
                }
            }else {
                String copyData = M.getUser(type, COPY_USER_TYPE_TAG);
                if (StringUtils.isNotBlank(copyData)) {
                    ids = copyData;
                    String[] join = ids.split(",");
                    if (join != null) {
                        for (String id : join) {
                            if (id != null){
                                // Entries without "-" are skipped.
                                if (id.contains("-")){
                                    String[] info = id.split("-");
                                    long idValue = Long.parseLong(info[0]);
                                    ccIds.add(idValue);
                                    copyList.add(info[1]);
                                    ccInfo.put(idValue,info[1]);
                                }
                            }
                        }
                    }
                }
            }
            // ccInfo is keyed by id, so a repeated id keeps only the last name there, while both
            // lists keep every entry.
            V.showCopyUser(ccIds,ccInfo, StringUtils.getStringValueForList(copyList));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public String getCopyUserString(List<Long> copyUserIds) {
        JSONArray userIdString = new JSONArray();
        if (!CollectionUtils.isEmpty(copyUserIds)) {
            for (Long id: copyUserIds) {
                userIdString.add(id);
            }
            return userIdString.toString();
        }
        return "";
    }

    @Override
    public String getQuestionString(Map<Template, AtEditText> map) {
        Iterator<Template> iterator = map.keySet().iterator();
        JSONArray questionString = new JSONArray();
        while (iterator.hasNext()) {
            Template job = iterator.next();//获得key
            JSONObject questionItem = new JSONObject();
            try {
                questionItem.put("answer", map.get(job).getEditText());
                questionItem.put("id", job.getId());
            }catch (JSONException e){
                e.printStackTrace();
            }
            questionString.add(questionItem);
        }
        return questionString.toString();
    }

    @Override
    public long[] getSendToUserIds() {
        long[] sendToUserIds = null;
        long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        MyUser currentUser = (MyUser)DbHandler.findById(MyUser.class,userId);
        if (currentUser != null){
            List<Long> managerList = getManagerIdList(currentUser.getOrg_id());
            /********添加reporter***********/
            String reporter = currentUser.getReportor();
            if (StringUtils.isNotBlank(reporter)){
                JSONObject userJson = JSONObject.parseObject(reporter);
                MyUser parent = UserHelper.userWithDictionary(userJson);
                if (!managerList.contains(parent.getId())){
                    managerList.add(parent.getId());
                }
            }
            sendToUserIds = new long[managerList.size()];
            for (int i = 0; i < managerList.size(); i++){
                sendToUserIds[i] = managerList.get(i);
            }
        }
        return sendToUserIds;
    }

    @Override
    public void showTime(int type, long current, long endTime, boolean newCurrent) {
        String dateString = "";
        if(1 == type){
            if (newCurrent){
                current = System.currentTimeMillis();
            }
            dateString = DateUtils.format(current, "yyyy年M月d日 EEEE");
            endTime = current;
        }else if(2 == type){
            String sundayDate = DateUtils.getSundayDate(new Date(current));
            endTime = DateUtils.getLongForDateString(sundayDate,"yyyy年M月d日");

            sundayDate = DateUtils.getCurrentMonday(new Date(current));
            sundayDate = sundayDate.concat(" -> ");
            sundayDate = sundayDate.concat(DateUtils.getSundayDate(new Date(current)));
            dateString = sundayDate;

            sundayDate = DateUtils.getCurrentMonday(new Date(current));
            current = DateUtils.getLongForDateString(sundayDate,"yyyy年M月d日");

        }else if(3 == type){
            String sundayDate = DateUtils.format(current, "yyyy年M月d日");
            // The index of the month character lets the label keep only the year-and-month part of
            // the formatted date.
            int last = sundayDate.trim().indexOf("月");
            long timeData = DateUtils.getLongForDateString(sundayDate,"yyyy年M月");
            endTime = DateUtils.getLastDateOfMonth(timeData);
            current = DateUtils.getFirstDateOfMonth(timeData);
            dateString = sundayDate.substring(0, last + 1);
        }
        V.showTime(current,endTime,dateString);
    }

    /**
     * Clears both stored user lists for the current company, using the same key pattern that
     * saveUser writes.
     */
    public static void cleanWorkPlanCacheData(){
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        PreferencesUtils.putPreferenceValue("key_workplan_leader_flag" + companyId + SEND_USER_TYPE_TAG , "");
        PreferencesUtils.putPreferenceValue("key_workplan_leader_flag" + companyId + COPY_USER_TYPE_TAG , "");
    }
}
