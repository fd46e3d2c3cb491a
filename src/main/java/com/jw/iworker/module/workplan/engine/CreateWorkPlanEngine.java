/*
 * Drives the create and edit work plan screen: it loads settings or a cached plan into
 * CreateWorkPlanActivity, picks a default recipient, opens the people picker, and posts the plan.
 * loadSuperiors calls getManager, which walks the department chain and fills managerIds and
 * otherManagerIds; setLeaderName, the default user id and jumpToSelectPeopleActivity then read
 * those lists. If the walk fails, getManager starts a reload of departments and users instead.
 * updateWorkPlan sends a WorkPlanParam as form fields plus files and, on success, caches the
 * returned plan and closes the activity.
 */
package com.jw.iworker.module.workplan.engine;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.WorkPlanSettingModel;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.addressList.engine.OrgEngine;
import com.jw.iworker.module.addressList.engine.UserListEngine;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.module.workplan.dao.WorkPlanParam;
import com.jw.iworker.module.workplanmodule.ui.CreateWorkPlanActivity;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONObject;

public class CreateWorkPlanEngine extends BaseEngine {
    /**
     * Manager ids gathered by getManager, nearest department first; nothing in this class clears
     * them, so repeated walks append.
     */
    List<Long> managerIds = new ArrayList<>();
    /**
     * Ids parsed from each department's comma-separated other-manager field; getIds(true) merges
     * them into managerIds.
     */
    List<Long> otherManagerIds = new ArrayList<>();
    List<UserModel> userModels = new ArrayList<>();
    public CreateWorkPlanEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Reads the stored work-plan settings and hands them to the activity, which must be a
     * CreateWorkPlanActivity for the cast to succeed.
     */
    public void loadData(){
        BaseAllEngine baseAllEngine = new BaseAllEngine(activity);
        WorkPlanSettingModel settingModel = baseAllEngine.getWorkPlanSettingModel();
        ((CreateWorkPlanActivity)activity).bindDatabaseToWidget(settingModel);
    }

    public void loadDepartment(){
        OrgEngine orgEngine = new OrgEngine(activity);
        orgEngine.loadDepartment(null, null);
    }

    /**
     * Shows a loading dialog and asks for the user list from time 0; the callback only dismisses
     * the dialog.
     */
    public void loadListUsers(final long sinceTime){
        final MaterialDialog progressDialog = PromptManager.showIndeterminateProgressDialog(activity,R.string.is_isLoading,null);
        UserListEngine userListEngine = new UserListEngine(activity);
         userListEngine.loadListUsers(0, new UserListEngine.CallBackUserData() {
                    @Override
                    public void callBackUserList(List<UserModel> mUserDataList) {
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                    }

                });
    }

    /**
     * Looks up the user in the local database, collects managers along the user's department
     * chain, and shows and selects the first manager, or the user when none was found. Any
     * exception here only shows a toast asking the user to wait for initialization.
     */
    public void loadSuperiors(long userId, ContentRelativeLayout crlSendToUser) {
        try {
            UserModel userModel = (UserModel) DbHandler.findById(UserModel.class, userId);
            String userName = userModel.getName();
            getManager(userModel.getOrg_id());
            setLeaderName(crlSendToUser, userName);
            if(managerIds.size() > 0){
                ((CreateWorkPlanActivity)activity).setUserId(managerIds.get(0));
            }else{
                ((CreateWorkPlanActivity)activity).setUserId(userId);
            }
        } catch (Exception e) {
            ToastUtils.showShort("请等待，数据的初始化");
        }
    }

    private void setLeaderName(ContentRelativeLayout crlSendToUser, String userName) {
        if (managerIds.size() > 0) {
            UserModel userModel = (UserModel) DbHandler.findById(UserModel.class, managerIds.get(0).longValue());
            crlSendToUser.setRightTextViewText(userModel.getName());
        } else {
            crlSendToUser.setRightTextViewText(userName);
        }
    }

    /**
     * With no managers found, the picker is offered only the current user; otherwise getIds(true)
     * supplies the de-duplicated managers and other managers. The result comes back to the
     * activity under request code 161.
     */
    public void jumpToSelectPeopleActivity() {
        long[] ids = null;
        if (managerIds.size() == 0 && otherManagerIds.size() == 0) {
            ids = new long[]{PreferencesUtils.getUserID(activity)};
        } else {
            ids = getIds(true);
        }
        Intent intent = new Intent(activity, SelectAtPeopleActivity.class);
        intent.putExtra("extra.param.back.name.key", 225);
        intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);//数据展示的类型
        intent.putExtra("ids", ids);
        activity.startActivityForResult(intent, 161);
    }


    /**
     * Starts at dept_id and follows getParent up the chain; the root is a department whose parent
     * is its own id, and it is still processed because the stop flag only ends the loop after that
     * pass. For example, dept 12 with parent 3 and dept 3 with parent 3 visits 12, then 3, and
     * stops.
     */
    public void getManager(long dept_id) {
        boolean is_break = false;
        DepartmentModel model = (DepartmentModel) DbHandler.findById(DepartmentModel.class, dept_id);
        while (!is_break) {
          try{
              if (model.getParent() == model.getId()) {
                  is_break = true;
              }
              long manager = model.getManager_id();
              StringTokenizer sT = new StringTokenizer(model.getOtherManager(), ",");
              while(sT.hasMoreTokens()){
                  otherManagerIds.add(Long.parseLong(sT.nextToken()));
              }
              if (manager != 0) {
                  managerIds.add(manager);
              }
              long parent = model.getParent();
              model = (DepartmentModel) DbHandler.findById(DepartmentModel.class, parent);
          }catch (Exception e){
              loadDepartment();
              loadListUsers(0);
              return;
          }
        }
    }

    /**
     * When b is true, otherManagerIds is appended into managerIds itself, so managerIds keeps the
     * merged list afterwards. Returns null for an empty list; otherwise duplicates are dropped
     * through a HashSet, e.g. [4,9,4] gives two ids, in set order rather than list order.
     */
    private long[] getIds(boolean b) {
        long[] ids = null;
        if (b) {
            managerIds.addAll(otherManagerIds);
        }
        if (managerIds.size() == 0) {
            return ids;
        }
        List<Long> mIdList = new ArrayList<Long>();
        Set<Long> idSet = new HashSet<>();
        for (int i = 0; i < managerIds.size(); i++) {
            long id = managerIds.get(i);
            idSet.add(id);
        }
        for (long id : idSet) {
            mIdList.add(id);
        }
        ids = new long[mIdList.size()];
        for (int i = 0; i < mIdList.size(); i++) {
            ids[i] = mIdList.get(i);
        }
        return ids;
    }

    /**
     * A postId above 0 selects the edit endpoint and also adds post_id and attach_ids; otherwise
     * the add endpoint is used.
     */
    public void updateWorkPlan(WorkPlanParam params){
        String url = "";
        if(params.getPostId() > 0){
            url = URLConstants.getUrl(URLConstants.WORKPLAN_EDIT);
        }else {
            url = URLConstants.getUrl(URLConstants.WORKPLAN_ADD);
        }
        List<PostParameter> mPostParams = new ArrayList<>();
        mPostParams.add(new PostParameter("is_template",params.getIs_template()));
        mPostParams.add(new PostParameter("to_userid", params.getSendUserId()));
        mPostParams.add(new PostParameter("plantype", params.getType()));
        // The server gets seconds: the millisecond times are divided by 1000.
        mPostParams.add(new PostParameter("startdate", String.valueOf(params.getStartTime() / 1000)));
        mPostParams.add(new PostParameter("enddate", String.valueOf(params.getEndTime()/ 1000)));
        if(params.getPostId() > 0) {
            mPostParams.add(new PostParameter("post_id", params.getPostId()));
            mPostParams.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(params.getmServiceFileIds())));
        }
        if (!CollectionUtils.isEmpty(params.getCcUserIds())) {
            mPostParams.add(new PostParameter("cc_userids", params.getCcUsers()));
        }
        // Plain plans send the text as status; template plans send the answers JSON from
        // getQuestions instead.
        if(params.getIs_template() == 0){
            mPostParams.add(new PostParameter("status", params.getContent()));
        }else{
            mPostParams.add(new PostParameter("questions", params.getQuestions()));
        }

        if(params.getProjectPostId() > 0){
            mPostParams.add(new PostParameter("project_id",params.getProjectPostId()));
        }
        if(params.getCustomerPostId() > 0){
            mPostParams.add(new PostParameter("customer_id",params.getCustomerPostId()));
        }
        if(params.getBusinessPostId() > 0){
            mPostParams.add(new PostParameter("business_id",params.getBusinessPostId()));
        }
        // Form fields and local files go out in one request.
        HttpRequestHandler.updateCreateData(activity, url, mPostParams, params.getFiles() , new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Success needs a non-empty "data" object; otherwise the server "msg" is
                    // shown. A missing "data" object is treated like an empty one.
                    if (jsonObject.optJSONObject("data") != null && StringUtils.isNotBlank(jsonObject.optJSONObject("data").toString())&&!"{}".equals(jsonObject.optJSONObject("data").toString())) {
                        WorkPlanModel workPlanModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), WorkPlanModel.class);
                        // A parsed plan is cached locally, then the activity returns RESULT_OK and
                        // finishes.
                        if (workPlanModel != null) {
                            DbHandler.add(workPlanModel);//保存到本地缓存数据库中
                            ToastUtils.showShort("发送成功");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtils.showShort("发送失败");
                        }
                    }else if(jsonObject.has("msg")){
                        ToastUtils.showShort(StringUtils.isNotBlank(jsonObject.get("msg").toString())?jsonObject.get("msg").toString():"发送失败");
                    }
                } catch (Exception e) {
                    // Any parsing or database error ends as a generic failure toast.
                    ToastUtils.showShort("发送失败");
                }
            }
            @Override
            public void onErrorResponse(String errorMsg) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * Reads the plan with this post id from the local cache only and binds it to the form; no
     * network request is made.
     */
    public void loadWorkPlad(long postId){
        final WorkPlanModel workPlanModel = (WorkPlanModel) DbHandler.findById(WorkPlanModel.class, postId);
        ((CreateWorkPlanActivity)activity).bindDatabaseToWidget(workPlanModel);
    }
}
