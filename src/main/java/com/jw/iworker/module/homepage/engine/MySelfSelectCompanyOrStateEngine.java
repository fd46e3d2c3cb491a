/*
 * Lists the user's companies, switches the active company and creates new companies, keeping
 * preferences, the local database and application-wide flags in step with the server.
 * gainCompanyList fetches and stores the company list, and it decides whether a create-company
 * entry is appended. changeCompany fires getOutsideServer and a user-information request together.
 * On success it saves the new user and company into preferences, sets module visibility flags,
 * reloads base data and restarts the background service. For external companies it also calls
 * getSelectInternalUserFormServer, which reads the company id that changeCompany has just written.
 */
package com.jw.iworker.module.homepage.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.CompanyListModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.CompanyListEntity;
import com.jw.iworker.entity.SelectListUserEntity;
import com.jw.iworker.entity.UserEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.globeNetwork.ServiceManager;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.OnNetDataBack;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MySelfSelectCompanyOrStateEngine extends BaseEngine {
    /**
     * Typed for the company-list response; created in the constructor and used only by
     * gainCompanyList.
     */
    private INetService<CompanyListEntity> service;
    /**
     * Last fetched company list, including the appended create-company entry when one was added.
     */
    private List<CompanyListModel> data;
    private BaseAllEngine baseAllEngine;
    private Intent intent;
    /**
     * Progress dialog for a company switch; both callbacks of the user-information request dismiss
     * it.
     */
    MaterialDialog materialDialog;
    private ArrayList<PostParameter> postParameters;
    /**
     * Shared by getOutsideServer and getSelectInternalUserFormServer; each call replaces it with a
     * new service instance.
     */
    private NetService<SelectListUserEntity> selectListUserService;

    public MySelfSelectCompanyOrStateEngine(BaseActivity activity) {
        super(activity);
        service = new NetService<>(activity);

    }

    /**
     * Loads the company list, stamps sort times, persists it and reports the resulting count to
     * onNetDataBack; both the refresh layout and the callback may be null.
     */
    public void  gainCompanyList (final MySwipeRefreshLayout mySwipeRefreshLayout, final OnNetDataBack onNetDataBack) {
        service.getRequest(URLConstants.getUrl(URLConstants.COMPANY_LIST_URL), CompanyListEntity.class, null, new Response.Listener<CompanyListEntity>() {
            @Override
            public void onResponse(CompanyListEntity companyListEntity) {
                // Stopped before the ret check, so the animation ends whatever the server
                // answered.
                if (mySwipeRefreshLayout != null) {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }
                // A non-zero ret is dropped with no message; only the refresh animation is
                // stopped.
                if (companyListEntity.getRet() == 0) {
                    data = companyListEntity.getData();
                    if (CollectionUtils.isNotEmpty(data)) {
                        // Must run before the flag is read below, because it may clear the flag
                        // for this list.
                        setWetherCanCreateCompany(data);
                        if(PreferencesUtils.getCanCreateCompany()) {
                            // Synthetic row with id -1 that the list shows as the create action;
                            // it is appended last.
                            CompanyListModel mCompanyListModel = new CompanyListModel();
                            mCompanyListModel.setName("创建公司");
                            mCompanyListModel.setId(-1);
                            data.add(mCompanyListModel);
                        }
                        // The synthetic row is stored along with the real companies.
                        DbHandler.addAll(data);
                        if (onNetDataBack != null) {
                            // The count includes the synthetic row: three companies plus the
                            // create entry report 4.
                            onNetDataBack.OnNetDataBack(data.size());
                        }
                    } else {
                        ToastUtils.showShort(R.string.is_no_default_company);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mySwipeRefreshLayout != null) {
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        });
    }

    /**
     * Writes a numeric sort time into each model and clears the can-create flag if the user
     * created any listed company. It only ever writes false and never sets the flag back to true.
     */
    private void  setWetherCanCreateCompany(List<CompanyListModel> data) {
        for(CompanyListModel model : data) {
            long  pSortTime = DateUtils.getDateTime(model.getCreated_at());
            model.setmSortAtTime(pSortTime);
            if(model.getIs_creator()) {
                PreferencesUtils.setCanCreateCompany(false);
            }
       }
        //服务器地址为专属云
        if (IworkerApplication.mNewUrlFlag == 1) {
            PreferencesUtils.setCanCreateCompany(false);
        }
}

    /**
     * Switches to model1 after a null check and a same-company check, both of which return before
     * any preference is touched.
     */
    public void changeCompany(final CompanyListModel model1) {
        System.gc();
        if (model1 == null) {
            ToastUtils.showLong("公司数据错误!");
            return;
        }
         if(PreferencesUtils.getCompanyID(activity.getApplicationContext()) == model1.getId()){
             ToastUtils.showLong("正在使用当前公司!");
             return;
         }
        // Stays up until the user-information request answers in either callback.
        materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_change_companying, null);
        // Outside-user data from the previous company is cleared first, so a failed or empty
        // lookup cannot leave the old company's ids behind.
        PreferencesUtils.setOutSideUserId(activity.getApplicationContext(), "");
        PreferencesUtils.setCanInviteOutSide(activity.getApplicationContext(), false);
        // Runs as a separate request and is not awaited; its result may arrive before or after the
        // user information.
        getOutsideServer(model1.getId());
        System.gc();
        INetService<UserEntity> service = new NetService<>(activity.getApplicationContext());
        postParameters = new ArrayList<>();
        postParameters.add(new PostParameter("company_id", model1.getId()));
        // The app's own version name goes along with the company id.
        postParameters.add(new PostParameter("api_version", AppUtils.getVersionName(activity.getApplicationContext())));
        service.getRequest(URLConstants.getUrl(URLConstants.MYSELFINFORMATION_URL), UserEntity.class, postParameters, new Response.Listener<UserEntity>() {
            @Override
            public void onResponse(UserEntity userEntity) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                // Both a zero ret and a non-null user are required; anything else shows the
                // failure toast and leaves preferences unchanged.
                UserModel model = userEntity.getData();
                if (userEntity.getRet() == 0 && model != null) {
                    //关闭Realm
                    DbHandler.closeReadRealm();
                    System.gc();
                    // Saved only after the read Realm has been closed above.
                    UserManager.saveUserInformation(model);
                    CrashReport.setUserId("公司:" + model.getCompany().getName() + ",用户:" + UserManager.getName(model));
                    // Written before getSelectInternalUserFormServer runs, since its parameters
                    // read the company id from preferences.
                    PreferencesUtils.setCompanyID(activity.getApplicationContext(), model1.getId());
                    PreferencesUtils.setCompanyName(activity.getApplicationContext(), model1.getName());
                    PreferencesUtils.setCompanyType(activity, model.getIs_external());
                    // Reset to 0 because the member list belongs to the previous company.
                    PreferencesUtils.setLastMembersUpdateTime(activity.getApplicationContext(), 0);
                    // External companies hide the four modules by setting their flags to 0 and
                    // load the internal-user link list; other companies set all four to 1.
                    if(model.getIs_external()) {
                        getSelectInternalUserFormServer();
                        IworkerApplication.mFlowModleVisbleFlag = 0;
                        IworkerApplication.mBusinessVisbleFlag = 0;
                        IworkerApplication.mCustomerModleVisbleFlag = 0;
                        IworkerApplication.mProjectModleVisbleFlag = 0;
                    } else {
                        IworkerApplication.mFlowModleVisbleFlag = 1;
                        IworkerApplication.mBusinessVisbleFlag = 1;
                        IworkerApplication.mCustomerModleVisbleFlag = 1;
                        IworkerApplication.mProjectModleVisbleFlag = 1;
                    }
                    baseAllEngine = new BaseAllEngine(activity);
                    // Base data for the new company is reloaded once the preferences above hold
                    // its id.
                    baseAllEngine.loadBaseAllData("0", true);

                    // The service manager is created on demand, so restartService always has an
                    // instance.
                    if (IworkerApplication.getInstance().mServiceManager==null) {
                        IworkerApplication.getInstance().mServiceManager = new ServiceManager(IworkerApplication.getInstance());
                    }
                    IworkerApplication.getInstance().mServiceManager.restartService();
                } else {
                    ToastUtils.showShort("切换公司失败，请稍后重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        });

    }

    /**
     * Fetches outside users for comPanyId and stores their ids as one string in preferences.
     */
    public void getOutsideServer(long comPanyId) {
        selectListUserService = new NetService<>(activity.getApplicationContext());
        List<PostParameter> mParameter = new ArrayList<>();
        mParameter.add(new PostParameter("company_id", comPanyId));
        selectListUserService.getRequest(URLConstants.getUrl(URLConstants.SELECT_OUT_USER_URL), SelectListUserEntity.class, mParameter, new Response.Listener<SelectListUserEntity>() {
            @Override
            public void onResponse(final SelectListUserEntity mSelectOutUserEntity) {
                // A null response changes nothing.
                if (mSelectOutUserEntity != null) {
                    if (CollectionUtils.isNotEmpty(mSelectOutUserEntity.getData())) {
                        PreferencesUtils.setOutSideUserId(activity, StringUtils.getUserToUserIds(mSelectOutUserEntity.getData()));
                    } else if (StringUtils.isNotBlank(mSelectOutUserEntity.getMsg())) {
                        ToastUtils.showShort(mSelectOutUserEntity.getMsg());
                    } else {
                        PreferencesUtils.setOutSideUserId(activity, "");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }


    /**
     * 获取组织内外用户ID到SharePreference
     */

    public void getSelectInternalUserFormServer(){
        selectListUserService = new NetService<>(activity.getApplicationContext());
        selectListUserService.getRequest(URLConstants.getUrl(URLConstants.SELECT_DGO_USER_URL), SelectListUserEntity.class, getParcelable(), new Response.Listener<SelectListUserEntity>() {
            @Override
            public void onResponse(SelectListUserEntity selectListUserEntity) {
                if(selectListUserEntity != null && CollectionUtils.isNotEmpty(selectListUserEntity.getData())) {
                    // Duplicates are skipped with contains, so ids 5, 7, 5 yield 5 and 7.
                    List<Long> mUserIds = new ArrayList<>();
                    for(UserModel mUserModel : selectListUserEntity.getData()) {
                        if(!mUserIds.contains(mUserModel.getId())){
                            mUserIds.add(mUserModel.getId());
                        }
                    }
                    // Added after the loop without the duplicate check; for ids 5, 7, 5 and
                    // current user 9 the stored value is "5,7,9".
                    mUserIds.add(PreferencesUtils.getUserID(activity.getApplicationContext()));
                    PreferencesUtils.setOutCompanyLink(activity.getApplicationContext(), StringUtils.join(mUserIds,","));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
    /**
     * Builds the company_id parameter from the preference, not from an argument, so it reflects
     * the last company saved.
     */
    public List<PostParameter> getParcelable(){
        List<PostParameter> postParameters = new ArrayList<>();
        postParameters.add(new PostParameter("company_id", PreferencesUtils.getCompanyID(activity)));
        return postParameters;
    }

    /**
     * Creates a company with the given name; on success it clears the can-create flag and
     * refreshes the activity, and on failure it shows the server message.
     */
    public void createCompany(String name) {
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("name", name));
        HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl(URLConstants.COMPANY_CREATE_URL), params, null, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.showShort("创建成功");
                PreferencesUtils.setCanCreateCompany(false);
                activity.refresh();
            }

            @Override
            public void onErrorResponse(String msg) {
              ToastUtils.showShort(msg);
            }
        });
    }
}
