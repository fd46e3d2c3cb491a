/*
 * Logs a user in through a chain of asynchronous network calls, each started from the previous
 * one's success callback. connect shows a progress dialog and fetches the API base address.
 * requestToken then obtains an OAuth token, requestCompanyList stores the companies and picks the
 * default one, and requestMyselfInformation loads the user, saves it and opens the next screen.
 * The steps share state: the static URLConstants.URLBASE and preference values such as the company
 * id, which one step writes before the next reads them. A failing step shows a toast and, outside
 * registration, makes the login button clickable again.
 */
package com.jw.iworker.module.login.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.db.model.CompanyListModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.CompanyListEntity;
import com.jw.iworker.entity.LoginEntity;
import com.jw.iworker.entity.SelectListUserEntity;
import com.jw.iworker.entity.UserEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.login.ui.CreateCompanyActivity;
import com.jw.iworker.module.login.ui.GuideActivity;
import com.jw.iworker.module.login.ui.LoginActivity;
import com.jw.iworker.module.more.ui.LockScreenPwdActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity handed to the constructor goes to BaseEngine and is used for every request,
 * preference write and screen change here.
 */
public class LoginEngine extends BaseEngine {

    /**
     * The API-address and token requests share this service; the other requests each create their
     * own typed NetService.
     */
    private INetService<LoginEntity> service;
    /**
     * Set by connect and read later in volleyLogin's success callback, where they are passed on to
     * requestToken.
     */
    private String username, password;
    /**
     * Rebuilt on each requestMyselfInformation call, which is the only request that uses this
     * field.
     */
    private ArrayList<PostParameter> postParameters;
    private UserModel userModel;
    /**
     * True when the engine runs after registration; the activity is then not cast to
     * LoginActivity, so every path that re-enables the login button skips it.
     */
    private boolean isReqister = false;
    /**
     * Progress dialog opened by connect; it stays null when the chain starts at requestToken,
     * which dismissDialog allows for.
     */
    MaterialDialog materialDialog;
    private ChatMessageModel mResult;

    public LoginEngine(BaseActivity activity) {
        super(activity);
        service = new NetService<>(activity);
    }

    /**
     * Entry point for a normal login; the credentials must be stored first because they are only
     * used once the address request returns.
     */
    public void connect(String username, String password) {
        this.username = username;
        this.password = password;
        materialDialog = PromptManager.showIndeterminateProgressDialog(
                activity, activity.getResources().getString(R.string.is_logining));
        // The private cloud key may be empty, in which case getNewUrlParameter sends no
        // consumer_key.
        volleyLogin(IworkerApplication.mPrivateCloudKey);
    }

    /**
     * Last step of the chain: it sends the company id that requestCompanyList saved, so it must
     * run after the default company has been stored.
     */
    private void requestMyselfInformation() {
        INetService<UserEntity> service = new NetService<>(activity);
        postParameters = new ArrayList<>();
        postParameters.add(new PostParameter("company_id", PreferencesUtils.getCompanyID(activity)));
        postParameters.add(new PostParameter("api_version", AppUtils.getVersionName(activity)));
        service.getRequest(URLConstants.getUrl(URLConstants.MYSELFINFORMATION_URL),
                UserEntity.class, postParameters, new Response.Listener<UserEntity>() {
                    @Override
                    public void onResponse(UserEntity userEntity) {
                        PromptManager.dismissDialog(materialDialog);
                        // A nonzero ret or missing data counts as failure: preferences are cleared
                        // and the server message is shown, or the generic network toast when it is
                        // blank.
                        if (userEntity.getRet() != 0 || userEntity.getData() == null) {
                            PreferencesUtils.clear(IworkerApplication.getContext());
                            if (StringUtils.isNotBlank(userEntity.getMsg())) {
                                ToastUtils.showShort(userEntity.getMsg());
                            } else {
                                ToastUtils.showNetErrorToast();
                            }
                        } else {
                            System.gc();
                            userModel = userEntity.getData();
                            // Tags crash reports with the company name and user name of the
                            // account that just logged in.
                            CrashReport.setUserId("公司:"+userModel.getCompany().getName()+",用户:"+UserManager.getName(userModel));
                            // The user is saved to the database and its fields to preferences
                            // before any screen change, so the next screen can read them.
                            DbHandler.add(userModel);
                            configureUserData(userModel);
                            //配置用户
                            //如果是外部同事 需要请求 选择人数据
                            if (userModel.getIs_external()) {
                                // External users also fetch the internal colleagues they may
                                // select; the four module visibility flags are set to 0 for them
                                // and to 1 for everyone else.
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
                            System.gc();
                            BaseAllEngine baseAllEngine = new BaseAllEngine(activity);
                            baseAllEngine.loadBaseAllData(null, false);
                            // Same guard as every failure path: during registration the activity
                            // is not a LoginActivity.
                            if (!isReqister) {
                                ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                            }
                            IworkerApplication.getInstance().mServiceManager.createDefaultHomeMessageModel();//新增本地默认tab的历史消息数据
                            IworkerApplication.getInstance().mServiceManager.loadHomeFromServer();
                            // Marks that no other user is logged in before choosing the next
                            // screen.
                            PreferencesUtils.setOtherUserIsLogin(activity.getApplicationContext(), false);
                            // On first entry with mNewUrlFlag other than 1 the guide screen opens;
                            // in every other case mShenhuaFlag equal to 1 opens the lock-screen
                            // password setup, and any other value opens the home page. Example:
                            // first entry, mNewUrlFlag 1 and mShenhuaFlag 0 lead to
                            // HomePageActivity.
                            if (PreferencesUtils.getIsFristInterApp(activity.getApplicationContext())) {
                                if (IworkerApplication.mNewUrlFlag == 1) {
                                    if (IworkerApplication.mShenhuaFlag == 1) {
                                        toSetScreenPwd();

                                    } else {
                                        jumpToOtherActivity(HomePageActivity.class);
                                    }
                                } else {
                                    jumpToOtherActivity(GuideActivity.class);
                                }
                            } else {
                                if (IworkerApplication.mShenhuaFlag == 1) {
                                    toSetScreenPwd();

                                } else {
                                    jumpToOtherActivity(HomePageActivity.class);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport failure shows the network toast, re-enables the button, clears
                        // preferences and closes the dialog.
                        ToastUtils.showNetErrorToast();
                        if (!isReqister)
                            ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                        PreferencesUtils.clear(IworkerApplication.getContext());
                        dismissDialog();
                    }
                });
    }

    /**
     * Third step, called once requestToken has stored the token; it sends no parameters.
     */
    public void requestCompanyList() {
        INetService<CompanyListEntity> service = new NetService<>(activity);
        service.getRequest(URLConstants.getUrl(URLConstants.COMPANY_LIST_URL),
                CompanyListEntity.class, null, new Response.Listener<CompanyListEntity>() {
                    @Override
                    public void onResponse(CompanyListEntity companyListEntity) {
                        // A nonzero ret ends the login; the fallback message is the generic
                        // login-failed string.
                        if (companyListEntity.getRet() != 0) {
                            dismissDialog();
                            if (StringUtils.isNotBlank(companyListEntity.getMsg())) {
                                ToastUtils.showShort(companyListEntity.getMsg());
                            } else {
                                ToastUtils.showShort(
                                        activity.getResources().getString(R.string.is_fail_to_login));
                            }
                            if (!isReqister)
                                ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                            PreferencesUtils.clear(IworkerApplication.getContext());

                        } else {
                            // Replaces the stored company list: old rows are deleted, then each
                            // returned company is added. A company flagged default sets the saved
                            // company id and name; with several flagged, the last one wins, and
                            // with none, the saved id is left as it was.
                            if (CollectionUtils.isNotEmpty(companyListEntity.getData())) {
                                DbHandler.delete(CompanyListModel.class, 0L);
                                for (CompanyListModel model : companyListEntity.getData()) {
                                    DbHandler.add(model);
                                    if (model.getIs_default()) {
                                        PreferencesUtils.setCompanyID(activity, (int) model.getId());
                                        PreferencesUtils.setCompanyName(activity, model.getName());
                                    }
                                }
                                // Continues only when at least one company was returned.
                                requestMyselfInformation();
                            } else {
                                // A user with no company is sent to create one, so no user
                                // information is loaded in this case.
                                dismissDialog();
                                PreferencesUtils.setCanCreateCompany(true);
                                jumpToOtherActivity(CreateCompanyActivity.class);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport failure: close the dialog, show the network toast, re-enable
                        // the button and clear preferences.
                        dismissDialog();
                        ToastUtils.showNetErrorToast();
                        if (!isReqister)
                            ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                        PreferencesUtils.clear(IworkerApplication.getContext());
                    }
                });
    }

    /**
     * Second step of a normal login, and the entry point after registration. The address is built
     * from URLBASE directly, so when called from connect it reaches the server saved by
     * volleyLogin.
     */
    public void requestToken(final String username, final String password) {
        service.postRequest(URLConstants.URLBASE + "/oauth2/access_token",
                LoginEntity.class, prepareParamter(username, password), new Response.Listener<LoginEntity>() {
                    @Override
                    public void onResponse(LoginEntity loginEntity) {

                        // Success is judged only by data being present, not by ret. The token and
                        // secret are stored, and the account name is kept only when mShenhuaFlag
                        // is 1.
                        if (loginEntity.getData() != null) {
                            PreferencesUtils.setToken(activity, loginEntity.getData().getOauth_token());
                            PreferencesUtils.setTokenSecret(activity, loginEntity.getData().getOauth_token_secret());
                            if (IworkerApplication.mShenhuaFlag == 1) {
                                PreferencesUtils.setUserAccount(activity, username);
                            }
                            requestCompanyList();
                        } else {
                            // On rejected credentials the base address is reset to the configured
                            // "iworker.ip", both in preferences and in URLConstants.URLBASE,
                            // undoing any address fetched by volleyLogin; the built-in message is
                            // used when the server sends none.
                            dismissDialog();
                            PreferencesUtils.setKeyUrlBaseValue(activity,
                                    Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip"));
                            URLConstants.URLBASE = Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip");
                            if (!isReqister)
                                ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                            ToastUtils.showShort(loginEntity.getMsg() == null ? "账号或者密码错误" : loginEntity.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Unlike the rejected-credentials path, a transport failure clears
                        // preferences instead of resetting the base address.
                        ToastUtils.showNetErrorToast();
                        PreferencesUtils.clear(IworkerApplication.getContext());
                        if (!isReqister)
                            ((LoginActivity) (Object) activity).getBtnLogin().setClickable(true);
                        dismissDialog();
                    }
                });
    }

    /**
     * 准备参数 用于登录
     */
    private List<PostParameter> prepareParamter(String username, String password) {
        // Three form fields for the token request: the two credentials and the fixed mode
        // "client_auth".
        List<PostParameter> postParameters = new ArrayList<>();
        PostParameter postParameter = new PostParameter("x_auth_username", username);
        PostParameter postParameter1 = new PostParameter("x_auth_password", password);
        postParameters.add(postParameter);
        postParameters.add(postParameter1);
        postParameters.add(new PostParameter("x_auth_mode", "client_auth"));
        return postParameters;
    }


    /**
     * 通过服务器获取外部同事组显示的内部同事的列表
     */
    public void getSelectInternalUserFormServer() {
        // Sends the company id from preferences through getParcelable, so it must run after the
        // default company has been saved; requestMyselfInformation starts it for external users.
        INetService<SelectListUserEntity> service = new NetService<>(activity);
        service.getRequest(URLConstants.getUrl(URLConstants.SELECT_DGO_USER_URL),
                SelectListUserEntity.class, getParcelable(),
                new Response.Listener<SelectListUserEntity>() {
                    @Override
                    public void onResponse(SelectListUserEntity selectListUserEntity) {
                        // Collects the ids of the returned users, appends the current user's id,
                        // and stores them joined with commas as the out-company link; for example,
                        // users 12 and 7 with own id 3 give "12,7,3". An empty or missing result
                        // leaves the stored value unchanged.
                        if (selectListUserEntity != null && CollectionUtils.isNotEmpty(selectListUserEntity.getData())) {
                            List<Long> mUserIds = new ArrayList<Long>();
                            for (UserModel mUserModel : selectListUserEntity.getData()) {
                                if (!mUserIds.contains(mUserModel.getId())) {
                                    mUserIds.add(Long.valueOf(mUserModel.getId()));

                                }

                            }
                            mUserIds.add(Long.valueOf(PreferencesUtils.getUserID(activity)));
                            PreferencesUtils.setOutCompanyLink(activity, StringUtils.join(mUserIds, ","));
                        }

                    }
                }, new Response.ErrorListener() {
                    // Failures are ignored: no toast, and the stored link stays as it was.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });

    }

    /**
     * Builds a single company_id parameter from the value saved in preferences.
     */
    public List<PostParameter> getParcelable() {
        List<PostParameter> postParameters = new ArrayList<PostParameter>();
        postParameters.add(new PostParameter("company_id", PreferencesUtils.getCompanyID(activity)));
        return postParameters;
    }

    /**
     * 先向服务器请求接口地址（带私有云key时传入），成功后再登录
     */
    private void volleyLogin(final String privateKey) {
        // First step: the address is taken from the configured "iworker.ip" rather than URLBASE,
        // so the lookup does not depend on any base address saved earlier.
        service.postStringRequest(Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip") + "/apiv4/client/get_api_url.json",
                getNewUrlParameter(privateKey), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            try {
                                // Only ret 0 proceeds to requestToken. Each field inside data is
                                // optional and saved only when present, a blank api_url keeps the
                                // current base, and a response without data still goes on to the
                                // token request.
                                if (jsonObject.optInt("ret") == 0) {
                                    if (jsonObject.has("data")) {
                                        JSONObject mDataJson = jsonObject.getJSONObject("data");
                                        if (mDataJson.has("api_url")) {
                                            String url = mDataJson.getString("api_url");
                                            if (StringUtils.isNotBlank(url))
                                                saveApiURl(url);
                                        }
                                        if (mDataJson.has("is_priv")) {
                                            Boolean  isPrivateURL = mDataJson.getBoolean("is_priv");
                                            PreferencesUtils.setISPrivateCloud(activity,isPrivateURL);
                                        }
                                        if (mDataJson.has("socket_url")) {

                                            String socket_url = mDataJson.getString("socket_url");
                                            PreferencesUtils.setSocketUrl(IworkerApplication.getContext(),socket_url);
                                        }
                                        if (mDataJson.has("file_server_url")) {
                                            PreferencesUtils.putPreferenceValue(PreferencesUtils.SharePreferenceKeyParams.KEY_FILE_SERVER_URL, mDataJson.getString("file_server_url"));
                                        }
                                    }
                                    requestToken(username, password);
                                } else {
                                    // The server refused the lookup: the dialog closes and its
                                    // message is shown only when it is not blank.
                                    dismissDialog();
                                    if (jsonObject.has("msg") && StringUtils.isNotBlank(jsonObject.getString("msg"))) {
                                        ToastUtils.showShort(jsonObject.getString("msg"));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissDialog();
                                ToastUtils.showNetErrorToast();
                            }
                        } else {
                            // An empty body closes the dialog without any message.
                            dismissDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Nulls the field after dismissing, so later calls from other failure paths do nothing.
     */
    private void dismissDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }


    /**
     * An empty key yields an empty list, so the lookup is posted without parameters.
     */
    private List<PostParameter> getNewUrlParameter(String privateKey) {
        List<PostParameter> mListParameter = new ArrayList<PostParameter>();
        if (!privateKey.isEmpty())
            mListParameter.add(new PostParameter("consumer_key", privateKey));
        return mListParameter;
    }


    /***
     * 保存私有网址这次生效的私有网址
     */
    private void saveApiURl(String newPirvateUrl) {
        // Persists the address and updates the static base, so requestToken, built from URLBASE,
        // goes to the new server.
        PreferencesUtils.setKeyUrlBaseValue(activity, newPirvateUrl);
        URLConstants.URLBASE = newPirvateUrl;
    }


    /**
     * Must be called before requestToken whenever the activity is not a LoginActivity.
     */
    public void setRegister(Boolean isReqister) {
        this.isReqister = isReqister;
    }

    //跳转设置密码系列
    private void toSetScreenPwd() {
        // Opens the lock-screen password setup with is_back_type true and a type key of 0; the
        // current activity is not finished here.
        Intent intent = new Intent(activity, LockScreenPwdActivity.class);
        intent.putExtra("is_back_type", true);
        intent.putExtra("extra.param.type.key", 0);
        activity.startActivity(intent);
    }


    //登录完成后加入用户信息
    private void configureUserData(UserModel model) {
        // A null model leaves every preference untouched.
        if (model != null) {
            PreferencesUtils.setUserIsLogin(activity, true);
            PreferencesUtils.setUserID(activity, model.getId());
            PreferencesUtils.setUserOrgId(activity, model.getOrg_id());
            PreferencesUtils.setUserName(activity, model.getName());
            PreferencesUtils.setIsCompanyAdmin(activity, model.getIs_company_admin());
            // The free-user flag is false only when the user's is_vip is the string "1" and the
            // company is VIP; for example, "1" with a non-VIP company still marks the user as
            // free.
            if ("1".equals(model.getIs_vip()) && model.getCompany().is_vip()) {//is_vip表示是否spvip，true是，false不是
                PreferencesUtils.setIsFreeUser(activity.getApplicationContext(), false);
            } else {
                PreferencesUtils.setIsFreeUser(activity.getApplicationContext(), true);
            }
            PreferencesUtils.setCompanyType(activity, model.getIs_external());//设置用户是否是外部用户，true为是，false为内部用户
        }
    }

}
