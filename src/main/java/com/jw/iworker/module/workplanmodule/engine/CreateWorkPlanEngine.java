/*
 * Drives the create-or-edit work plan screen: it binds stored settings or an existing plan into
 * CreateWorkPlanActivity, works out who the plan goes to, and posts the plan to the server. The
 * default recipient comes from walking the sender's department chain upward in the local database.
 * getManager fills the shared managerIds and otherManagerIds lists, and loadSuperiors,
 * setLeaderName, jumpToSelectPeopleActivity and getIds read them, so getManager must run first.
 * Nothing here clears those lists, so repeated calls add to them.
 */
package com.jw.iworker.module.workplanmodule.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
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
import com.jw.iworker.module.workplanmodule.dao.WorkPlanParam;
import com.jw.iworker.module.workplanmodule.ui.CreateWorkPlanActivity;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.NetHelp;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONObject;

public class CreateWorkPlanEngine extends BaseEngine {

    public CreateWorkPlanEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * 加载工作计划设置
     */
    public void loadData() {
        // Settings come from BaseAllEngine's stored copy; the cast requires this engine to have
        // been built with a CreateWorkPlanActivity.
        WorkPlanSettingModel workPlanSettingModel = new BaseAllEngine(activity).getWorkPlanSettingModel();
        ((CreateWorkPlanActivity) activity).bindDatabaseToWidget(workPlanSettingModel);
    }

    public void loadDepartment() {
        OrgEngine orgEngine = new OrgEngine(activity);
        orgEngine.loadDepartment(null, null);
    }

    public void loadListUsers(final long sinceTime) {
        // The progress dialog stays up while the user list is fetched; the callback only dismisses
        // it and does nothing with the returned list.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);
        UserListEngine engine = new UserListEngine(activity);
        engine.loadListUsers(0, new UserListEngine.CallBackUserData() {
            @Override
            public void callBackUserList(List<UserModel> mUserDataList) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Picks the default recipient: the first manager found on the way up from the user's
     * department, or the user's own id when none is found, and shows the choice in crlSendToUser.
     */
    public void loadSuperiors(final long shortUserId, ContentRelativeLayout crlSendToUser) {
        DbHandler<UserModel> dbHandler = new DbHandler<>(UserModel.class);
        try {
            UserModel userModel;
            String name;
            userModel = dbHandler.findById(shortUserId);
            name = userModel.getName();
            // getManager must fill managerIds before setLeaderName and the check below read
            // managerIds.get(0), the nearest department on the chain with a non-zero manager id.
            getManager(userModel.getOrg_id());
            setLeaderName(crlSendToUser, name);
            if (managerIds.size() > 0)
                ((CreateWorkPlanActivity) activity).setUserId(managerIds.get(0));
            else
                ((CreateWorkPlanActivity) activity).setUserId(shortUserId);
        } catch (Exception e) {
            // Any exception here, such as one from reading the user row, only produces a toast,
            // and setUserId is then not reached.
            ToastUtils.showShort("请等待，数据的初始化");
        } finally {
            if (dbHandler != null)
                dbHandler.close();
        }

    }

    /**
     * With a manager found, the manager's name is shown; otherwise the second argument is shown as
     * it is, and loadSuperiors passes the user's own name there.
     */
    private void setLeaderName(ContentRelativeLayout crlSendToUser, String shortUserId) {
        if (managerIds.size() > 0) {
            DbHandler<UserModel> dbHandler = null;
            try {
                dbHandler = new DbHandler<>(UserModel.class);
                UserModel mUserModel = dbHandler.findById(managerIds.get(0));
                crlSendToUser.setRightTextViewText(mUserModel.getName());
            } catch (Exception e) {
                // If the manager's row cannot be read, a user-list fetch starts and the label
                // keeps its previous text.
                loadListUsers(0);
            } finally {
                if (dbHandler != null)
                    dbHandler.close();
            }
        } else {
            crlSendToUser.setRightTextViewText(shortUserId);
        }
    }

    /**
     * 跳转到选择人员列表
     */
    public void jumpToSelectPeopleActivity() {
        // With no managers or deputies collected, the picker receives only the current user's id;
        // otherwise it receives the deduplicated ids from getIds.
        long[] ids = null;
        if (managerIds.size() == 0 && otherManagerIds.size() == 0) {
            ids = new long[]{PreferencesUtils.getUserID(activity)};
        } else {
            // getIds(true) appends otherManagerIds into managerIds itself, so each visit to the
            // picker adds them again; the set inside getIds removes the repeats only from the
            // returned array.
            ids = getIds(true);
        }
        Intent intent = new Intent(activity, SelectAtPeopleActivity.class);
        intent.putExtra("extra.param.back.name.key", 225);
        intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);
        intent.putExtra("ids", ids);
        activity.startActivityForResult(intent, 161);
    }

    /**
     * managerIds gets one entry for each department on the upward chain whose manager id is
     * non-zero, nearest first; otherManagerIds gets every deputy id parsed along the same chain.
     */
    List<Long> managerIds = new ArrayList<>();
    List<Long> otherManagerIds = new ArrayList<>();
    List<UserModel> userModels = new ArrayList<>();

    /**
     * 获取主管
     */
    public void getManager(long org_id) {
        int flag = 0;
        DbHandler<DepartmentModel> departmentModelDbHandlers = new DbHandler<>(DepartmentModel.class);
        DepartmentModel departmentModel = departmentModelDbHandlers.findById(org_id);

        try {
            // Walks from org_id up to the root, a department that is its own parent. flag lets the
            // root be handled once: for chain 5→3→1, with 1 its own parent, the loop collects 5,
            // then 3; reaching 1 sets flag to 1 so 1 is collected too, then flag becomes 2 and the
            // loop ends. If org_id is itself a root, nothing is collected.
            while (!(departmentModel.getParent() == departmentModel.getId()) || flag == 1) {
                long leaderId = departmentModel.getManager_id();
                // OtherManager is split on commas and each token is parsed as a long, so a
                // non-numeric token throws and jumps to the catch below.
                StringTokenizer stringTokenizer = new StringTokenizer(departmentModel.getOtherManager(), ",");
                while (stringTokenizer.hasMoreTokens()) {
                    long str1 = Long.parseLong(stringTokenizer.nextToken());
                    otherManagerIds.add(str1);
                }
                if (leaderId != 0) {
                    managerIds.add(leaderId);
                }
                departmentModel = departmentModelDbHandlers.findById(departmentModel.getParent());
                if (departmentModel.getParent() == departmentModel.getId())
                    flag += 1;
            }
        } catch (Exception e) {
            // Any exception during the walk reloads departments and users; ids collected before
            // the failure stay in the lists.
            loadDepartment();
            loadListUsers(0);
        } finally {
            departmentModelDbHandlers.close();
        }
    }

    /**
     * 获取id数组
     */
    private long[] getIds(boolean isAdd) {
        long[] ids;
        if (isAdd) {
            managerIds.addAll(otherManagerIds);
        }
        // Returns null when there are no ids; otherwise each id once, in HashSet iteration order,
        // so the nearest-first order is lost. For example, [7, 9, 7] gives a two-element array
        // holding 7 and 9.
        if (managerIds.size() == 0) {
            ids = null;
        } else {
            List<Long> longs = new ArrayList<>();
            Set<Long> sets = new HashSet<>();
            int i;
            for (i = 0; i < managerIds.size(); i++) {
                Long id = managerIds.get(i);
                sets.add(id);
            }
            Iterator<Long> iter = sets.iterator();
            while (iter.hasNext()) {
                longs.add(iter.next());
            }
            ids = new long[longs.size()];
            for (i = 0; i < longs.size(); i++) {
                ids[i] = longs.get(i).longValue();
            }
        }
        return ids;
    }

    /**
     * 新建或修改工作计划
     */
    public void updateWorkPlan(final WorkPlanParam workPlanParam) {
        String url;
        // A positive post id selects the edit endpoint and also sends post_id; zero or less
        // creates a new plan.
        if (workPlanParam.getPostId() > 0) {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.WORKPLAN_EDIT;
        } else {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.WORKPLAN_ADD;
        }
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("is_template", workPlanParam.getIs_template()));
        parameters.add(new PostParameter("to_userid", workPlanParam.getSendUserId()));
        parameters.add(new PostParameter("plantype", workPlanParam.getType()));
        // Times are divided by 1000 with integer division, so 1500000000999 becomes 1500000000 and
        // the sub-second part is dropped.
        parameters.add(new PostParameter("startdate", String.valueOf(workPlanParam.getStartTime() / 1000)));
        parameters.add(new PostParameter("enddate", String.valueOf(workPlanParam.getEndTime() / 1000)));
        if (workPlanParam.getPostId() > 0)
            parameters.add(new PostParameter("post_id", workPlanParam.getPostId()));
        if (!CollectionUtils.isEmpty(workPlanParam.getCcUserIds()))
            parameters.add(new PostParameter("cc_userids", workPlanParam.getCcUsers()));
        // is_template 0 sends the plan text as status; any other value sends the question list
        // instead.
        if (workPlanParam.getIs_template() == 0){
            parameters.add(new PostParameter("status", workPlanParam.getContent()));
        }else {
            parameters.add(new PostParameter("questions", workPlanParam.getQuestions()));
        }
        // Project, customer and business links are sent only when their id is positive.
        if (workPlanParam.getProjectPostId() > 0)
            parameters.add(new PostParameter("project_id", workPlanParam.getProjectPostId()));
        if (workPlanParam.getCustomerPostId() > 0)
            parameters.add(new PostParameter("customer_id", workPlanParam.getCustomerPostId()));
        if (workPlanParam.getBusinessPostId() > 0)
            parameters.add(new PostParameter("business_id", workPlanParam.getBusinessPostId()));
        NetHelp.updateCreateData(activity, url, parameters, workPlanParam.getFiles(), new NetHelp.IResponse() {

            @Override
            public void onResponse(JSONObject jsonOblect) {
                try {
                    JSONObject mJSONObject = new JSONObject(jsonOblect.toString());
                    // Success means a non-empty data object, which is stored locally as a
                    // WorkPlanModel before the screen closes. Otherwise a non-blank msg is shown,
                    // a blank msg falls back to the generic failure text, and a missing msg key
                    // shows nothing.
                    if (mJSONObject.optJSONObject("data") != null
                            && StringUtils.isNotBlank(mJSONObject.optJSONObject("data").toString())
                            && !"{}".equals(mJSONObject.optJSONObject("data").toString())) {
                        WorkPlanModel model = GsonBuilder.getGson().fromJson(mJSONObject.optJSONObject("data").toString(),
                                WorkPlanModel.class);
                        if (model != null) {
                            DbHandler<WorkPlanModel> dbHandler = new DbHandler<>(WorkPlanModel.class);
                            dbHandler.add(model);
                            dbHandler.close();
                            ToastUtils.showShort("发送成功");
                            activity.finish();
                        } else {
                            ToastUtils.showShort("发送失败");
                        }
                    } else {
                        if (mJSONObject.has("msg")) {
                            ToastUtils.showShort(StringUtils.isNotBlank(mJSONObject.get("msg").toString()) ? mJSONObject.get("msg").toString() : "发送失败");
                        }
                    }
                } catch (Exception e) {
                    Logger.e("error:%s", e.toString());
                    ToastUtils.showShort("发送失败");
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                Logger.e("error:%s", msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 加载工作计划
     */
    public void loadWorkPlad(long post_id) {
        // Binds the locally stored plan with this id; no network request is made.
        DbHandler<WorkPlanModel> dbHandler = new DbHandler<>(WorkPlanModel.class);
        WorkPlanModel workPlanModel = dbHandler.findById(post_id);
        dbHandler.close();
        ((CreateWorkPlanActivity) activity).bindDatabaseToWidget(workPlanModel);
    }
}
