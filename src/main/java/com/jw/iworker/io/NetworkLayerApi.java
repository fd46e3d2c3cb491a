/*
 * Static request methods for the app's server, with no instances. Most endpoint methods copy the
 * caller's params with copy, build the address with URLConstants.getUrl or, for caller-given
 * paths, toUrl, and pass everything to RequestHandler. Methods that take an Activity wrap both
 * listeners with dismissing around a dialog from loading; methods without an error listener use
 * toastErrorListener. A few methods do more: they store the answer in the local database through
 * DbHandler before calling back (requestUserDetails, checkConfigVersion, requestOrg,
 * createChatMessage). login chains four requests that must run in order: addresses, token,
 * companies, then profile.
 */
package com.jw.iworker.io;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BaseAllHelper;
import com.jw.iworker.db.Helper.OrganizationHelper;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.io.parse.ClientApi;
import com.jw.iworker.io.parse.OauthTokenParse;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.login.ui.CreateCompanyActivity;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's requests to its server. Each method sends one request to "<api host>/apiv4/<path>"
 * (see URLConstants) through RequestHandler, signed like every request there, and hands the
 * "data" of the answer to the listener. Methods taking an activity show a progress dialog while
 * the request runs; methods without an error listener show the error message as a toast.
 */
public class NetworkLayerApi {

    /**
     * Only static members, so the constructor is hidden and no instance is ever made.
     */
    private NetworkLayerApi() {
    }

    /**
     * A path may come as a full URL or relative to the API ("module/action.json").
     */
    private static String toUrl(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        return URLConstants.getUrl(path);
    }

    /**
     * A new listener is built on every call, so every method that falls back to a toast gets its
     * own instance.
     */
    private static Response.ErrorListener toastErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Example: an error whose message is "timeout" toasts "timeout". A null or blank
                // message toasts the iw_net_connect_failed string instead.
                ToastUtils.showShort(StringUtils.isNotBlank(error.getMessage()) ? error.getMessage()
                        : IworkerApplication.getContext().getString(R.string.iw_net_connect_failed));
            }
        };
    }

    /**
     * Wraps a success listener so the dialog is dismissed before the caller's code runs; a screen
     * the listener opens then appears with the dialog already gone. A null listener still gets the
     * dismissal.
     */
    private static <T> Response.Listener<T> dismissing(final MaterialDialog dialog, final Response.Listener<T> listener) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                PromptManager.dismissDialog(dialog);
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
    }

    /**
     * Error counterpart of the wrapper above. With toastErrorListener inside, the dialog closes
     * first and then the toast shows. A null errorListener only dismisses.
     */
    private static Response.ErrorListener dismissing(final MaterialDialog dialog, final Response.ErrorListener errorListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        };
    }

    /**
     * Each request gets its own HashMap, so nothing added to the request map reaches the caller's
     * map. A null params becomes an empty map, so the request is sent with no parameters. Values
     * are shared, not copied.
     */
    private static Map<String, Object> copy(Map<String, ?> params) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        if (params != null) {
            requestParams.putAll(params);
        }
        return requestParams;
    }

    /**
     * Needs a non-null activity, both for its resources and as the dialog's owner. The text is the
     * is_isLoading string.
     */
    private static MaterialDialog loading(Activity activity) {
        return PromptManager.showIndeterminateProgressDialog(activity, activity.getResources().getString(R.string.is_isLoading));
    }

    private static List<FileItem> fileList(FileItem file) {
        List<FileItem> files = new ArrayList<FileItem>();
        if (file != null) {
            files.add(file);
        }
        return files;
    }

    /**
     * Log-in: asks the server's addresses (client/get_api_url.json, kept by ClientApi as
     * LoginEngine keeps them), then the token for the account and password in params, then the
     * company list (the default company becomes the current one) and the own profile; stores token,
     * account, company and user and then calls listener with the user. A new account without a
     * company goes to the company creation screen.
     */
    public static void login(final FragmentActivity activity, Map params, final Response.Listener listener) {
        // One dialog, with the is_logining text, stays up across all four steps. It is dismissed
        // on the first error, when there is no company, or once the profile arrives.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(activity,
                activity.getResources().getString(R.string.is_logining));
        // The same error listener serves every step: any failure closes the dialog, toasts the
        // message, and stops the chain, because the later steps start only from success callbacks.
        final Response.ErrorListener errorListener = dismissing(dialog, toastErrorListener());
        // A null params sends the address request with an empty map. ClientApi.parse runs before
        // requestToken builds its URL, so the token request comes after the addresses are parsed.
        requestVolleyLogin(null, addresses -> {
            ClientApi.parse(addresses);
            requestToken(activity, params, listener, dialog, errorListener);
        }, errorListener);
    }

    /**
     * Second to fourth steps of login. Each step starts from the previous step's success callback,
     * so the order token, companies, profile is fixed, and a failure at any step ends the chain at
     * errorListener.
     */
    private static void requestToken(final FragmentActivity activity, Map params, final Response.Listener listener,
                                     final MaterialDialog dialog, final Response.ErrorListener errorListener) {
        // Copied into a new map, as copy does, so the caller's map is not handed to
        // RequestHandler.
        Map<String, Object> requestParams = new HashMap<String, Object>();
        if (params != null) {
            requestParams.putAll(params);
        }
        // Read before the request is sent so it can be stored once the token arrives. The value
        // must be a String or absent (then null); any other type fails the cast.
        final String account = (String) requestParams.get("x_auth_username");
        // The token address is built with getUrlWithNoAPIVersion, unlike the apiv4 paths used by
        // the other methods.
        RequestHandler.postJsonObjectRequest(URLConstants.getUrlWithNoAPIVersion("/oauth2/access_token"), requestParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject token) {
                        // Runs before the company list is requested, so every later step of the
                        // chain is sent after the new token has been handled.
                        OauthTokenParse.parse(token);
                        PreferencesUtils.setUserAccount(activity, account);
                        requestMyCompanyList(new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray companies) {
                                // A null or empty list ends log-in here: the dialog closes, the
                                // company creation screen opens, and the caller's listener is
                                // never called.
                                if (companies == null || companies.isEmpty()) {
                                    PromptManager.dismissDialog(dialog);
                                    activity.startActivity(new Intent(activity, CreateCompanyActivity.class));
                                    return;
                                }
                                // Defaults to the first company, and the loop takes any company
                                // marked is_default, the last such one winning. Example: [{id:5},
                                // {id:7, is_default:true}] picks 7; with no default marked it
                                // picks 5.
                                JSONObject company = companies.getJSONObject(0);
                                for (int i = 0; i < companies.size(); i++) {
                                    if (companies.getJSONObject(i).getBooleanValue("is_default")) {
                                        company = companies.getJSONObject(i);
                                    }
                                }
                                // The chosen company is stored before the profile request, and
                                // that request carries its id as company_id.
                                PreferencesUtils.setCompanyID(activity, company.getLongValue("id"));
                                PreferencesUtils.setCompanyName(activity, company.getString("name"));
                                Map<String, Object> userParams = new HashMap<String, Object>();
                                userParams.put("company_id", company.getLongValue("id"));
                                requestVerifyCredentials(new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject user) {
                                        PromptManager.dismissDialog(dialog);
                                        // The answer is turned back into text and parsed as
                                        // UserModel; the stored values below are read from this
                                        // model.
                                        UserModel userModel = JSON.parseObject(user.toJSONString(), UserModel.class);
                                        PreferencesUtils.setUserIsLogin(activity, true);
                                        PreferencesUtils.setUserID(activity, userModel.getId());
                                        // the local database is per user and company: drop the one opened before log-in
                                        DbHandler.closeReadRealm();
                                        DbHandler.add(userModel);
                                        PreferencesUtils.setUserOrgId(activity, userModel.getOrg_id());
                                        PreferencesUtils.setUserName(activity, userModel.getName());
                                        PreferencesUtils.setIsCompanyAdmin(activity, userModel.getIs_company_admin());
                                        // Paid only when the user's is_vip is "1" and the company is a vip one.
                                        PreferencesUtils.setIsFreeUser(activity, !("1".equals(userModel.getIs_vip())
                                                && userModel.getCompany() != null && userModel.getCompany().is_vip()));
                                        PreferencesUtils.setCompanyType(activity, userModel.getIs_external());
                                        // The caller receives the raw JSON answer, not the
                                        // UserModel. A null listener is allowed.
                                        if (listener != null) {
                                            listener.onResponse(user);
                                        }
                                    }
                                }, errorListener, userParams);
                            }
                        }, errorListener);
                    }
                }, errorListener);
    }

    /**
     * Asks the configured server (iworker.ip, or the saved server override) for the API host
     * before log-in; consumer_key in params names a private cloud.
     */
    public static void requestVolleyLogin(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // This address comes from the configured host with a fixed apiv4 path, not from
        // URLConstants, because it is the request that fetches the addresses login parses with
        // ClientApi.
        String host = Configuration.getInstance(IworkerApplication.getContext()).getString(Configuration.KEY_IP);
        // A null params is sent as an empty map.
        RequestHandler.postJsonObjectRequest(host + "/apiv4/client/get_api_url.json",
                params == null ? new HashMap<String, Object>() : params, listener, errorListener);
    }

    /**
     * Exchanges the stored refresh token (in params) for a new access token.
     */
    public static void requestRefreshToken(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Like the token request, built with getUrlWithNoAPIVersion. A null params sends an empty
        // map.
        RequestHandler.postJsonObjectRequest(URLConstants.getUrlWithNoAPIVersion("/oauth2/refresh_token"),
                params == null ? new HashMap<String, Object>() : params, listener, errorListener);
    }

    /**
     * Loads a user's profile and keeps it in the local store before calling listener, so the
     * caller can read it from there.
     */
    public static void requestUserDetails(final Response.Listener<JSONObject> listener, Map<String, Object> params) {
        // A null params is sent as an empty map. Errors are always shown as a toast, since no
        // error listener can be passed.
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_USER_INFO_URL),
                params == null ? new HashMap<String, Object>() : params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject user) {
                        // Stored only when the answer has an id, and in two forms: as UserModel
                        // and, through UserHelper, as a second model.
                        if (user != null && user.containsKey("id")) {
                            DbHandler.add(JSON.parseObject(user.toJSONString(), UserModel.class));
                            // the profile screens read the user back as MyUser
                            DbHandler.add(UserHelper.userWithDictionary(user));
                        }
                        // Called whether or not anything was stored, so the listener may receive
                        // an answer without an id, or null.
                        if (listener != null) {
                            listener.onResponse(user);
                        }
                    }
                }, toastErrorListener());
    }

    /**
     * flag picks the endpoint: true posts to INVITE_AGREEN_URL, false to INVITE_NO_AGREEN_URL. The
     * loading dialog closes before either the listener or the error toast runs.
     */
    public static void acceptInvite(final Activity activity, boolean flag, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(flag ? URLConstants.INVITE_AGREEN_URL : URLConstants.INVITE_NO_AGREEN_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to customer_address/create.json. It shares the customer_address module with
     * editCustomerAddress (update) and getCustomerAddressList (list). Errors go to errorListener
     * as given.
     */
    public static void addCustomerAddress(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("customer_address/create.json"), copy(params), listener, errorListener);
    }

    /**
     * No error listener can be passed: a failure is shown as a toast only, so the listener runs on
     * success alone.
     */
    public static void addUserToChatGroup(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.GROUP_ADD_USER), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to URLConstants.APPEND_USER with the same toast-only error handling as
     * addUserToChatGroup, but a different endpoint constant.
     */
    public static void appendUserToMultiTalk(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.APPEND_USER), copy(params), listener, toastErrorListener());
    }

    /**
     * POST of the copied params to application/application_model_setting.json; both outcomes go to
     * the caller's listeners unchanged.
     */
    public static void applicationModelSetting(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("application/application_model_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to attend/attend_sign_action.json. outAttendSignAction posts the same kind of request
     * to out_attend_sign_action.json.
     */
    public static void attendSignAction(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("attend/attend_sign_action.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to the URLConstants.PBCATTENTION address; no dialog and no toast, so the caller handles
     * both outcomes.
     */
    public static void attentionPPC(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.PBCATTENTION), copy(params), listener, errorListener);
    }

    /**
     * GET answered by a JSON array. postAutomaticallyGetBatch sends a POST to a separate
     * post_automatically_get_batch.json path.
     */
    public static void automaticallyGetBatch(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_stock/automatically_get_batch.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to announcement/can_launch_announcement.json; the caller decides from the answer.
     */
    public static void canLaunchAnnouncement(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("announcement/can_launch_announcement.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to company/change.json. Unlike login, nothing here updates the stored company id or
     * name; that is left to the caller.
     */
    public static void changeCompany(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("company/change.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/change_device_repair_status.json with the copied params.
     */
    public static void changeDeviceRepairStatus(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/change_device_repair_status.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to chat_group/change_manager.json; errors reach the caller's errorListener.
     */
    public static void changeGroupChatManager(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("chat_group/change_manager.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to messages/subscribe.json.
     */
    public static void chatMsgSubscribe(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("messages/subscribe.json"), copy(params), listener, errorListener);
    }

    /**
     * GET with an empty parameter map, since the version address needs no input.
     */
    public static void checkAppUpdate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.SOFTWARE_VERSION_URL), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET of URLConstants.CHECK_CAN_TALK with no parameters.
     */
    public static void checkCanTalk(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.CHECK_CAN_TALK), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * Two steps: the company config version is asked first, and the base data is loaded only when
     * that version differs from the stored one. listener always receives the version answer, never
     * the base data.
     */
    public static void checkConfigVersion(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("news/company_version.json"), new HashMap<String, Object>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                // the company's base data (leave and expense types, flow templates, stages, ...) is
                // loaded again when the company's config version is not the stored one
                RealmResults<MyBaseAll> stored = DbHandler.findAll(MyBaseAll.class);
                // A null answer, or one without a version, counts as changed and leads to a
                // reload.
                String version = response == null ? null : response.getString("version");
                // Example: stored version "12" and answer "12" call listener at once with no
                // second request. An answer of "13", or an empty store, fetches BASEALL_URL first.
                if (version != null && !stored.isEmpty() && version.equals(stored.first().getVersion())) {
                    listener.onResponse(response);
                    return;
                }
                // The same errorListener covers both requests, so a failed base data load reports
                // an error even though the version check succeeded.
                RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.BASEALL_URL), new HashMap<String, Object>(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject baseAll) {
                        // An answer whose data is a JSON array, such as "data": [], is not stored,
                        // and the old stored data stays. Anything else is converted and stored.
                        if (baseAll != null && !(baseAll.get("data") instanceof JSONArray)) {
                            DbHandler.add(BaseAllHelper.baseAllWithDictionary(baseAll));
                        }
                        // The version answer from the first request is passed on, so callers see
                        // the version, not the base data.
                        listener.onResponse(response);
                    }
                }, errorListener);
            }
        }, errorListener);
    }

    /**
     * GET to customer/check_name.json; the copied params carry the name to check.
     */
    public static void checkCustomerName(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("customer/check_name.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/checked_emp_data.json.
     */
    public static void checked_emp_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/checked_emp_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET with an empty map; requestOrgChangeList asks org/change_list.json for the changes
     * themselves.
     */
    public static void checkOrgChange(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("org/check_change.json"), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * Dialog plus toast: the dialog closes before the listener or the toast, and no error listener
     * can be passed.
     */
    public static void checkRegisterCode(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.CHECK_REGISTER_CODE), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to application/clear_application_badge_num.json.
     */
    public static void clearApplicationBadgeNum(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("application/clear_application_badge_num.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to home/clear_dynamic.json.
     */
    public static void clearDynamic(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("home/clear_dynamic.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to URLConstants.PROJECT_CLOSE. restartProject posts to PROJECT_RESTART with the same
     * shape.
     */
    public static void closeProject(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.PROJECT_CLOSE), copy(params), listener, errorListener);
    }

    /**
     * POST to client/combination.json.
     */
    public static void combination(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/combination.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/commit_change_jobbill.json.
     */
    public static void commitChangeJobbill(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/commit_change_jobbill.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/commit_finish_work_receiving.json; commitReceiving uses the neighbouring
     * commit_receiving.json.
     */
    public static void commitFinishWorkReceiving(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/commit_finish_work_receiving.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/commit_receiving.json.
     */
    public static void commitReceiving(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/commit_receiving.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_stock/commit_stock_taking.json.
     */
    public static void commitStockTaking(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_stock/commit_stock_taking.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to task/confirm.json.
     */
    public static void confirmTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("task/confirm.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST: files travel with the copied params through postJsonObjectRequestForFile.
     * updateBusiness uses BUSSINESS_EDIT in the same way.
     */
    public static void createBusiness(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.BUSSINESS_ADD), copy(params), files, listener, errorListener);
    }

    /**
     * Creates the chat of the users in params; the chat group the server answers is kept as the
     * chat list keeps its groups and opened in ImChatActivity.
     */
    public static void createChatMessage(final Activity activity, Map<String, ?> params) {
        // Builds its own copy of params, as copy does, instead of calling copy.
        String url = URLConstants.getUrl(URLConstants.CREATE_CHAT_MESSAGE);
        Map<String, Object> requestParams = new HashMap<String, Object>();
        if (params != null) {
            requestParams.putAll(params);
        }
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The group is built from the answer and stored before the chat screen opens, so
                // the stored group exists when that screen starts.
                MyMessageGroup group = PrivateHelper.messageGroupWithDictionary(response);
                DbHandler.add(group);
                Intent intent = new Intent(activity, ImChatActivity.class);
                intent.putExtra("link_id", group.getLink_id());
                // A blank title falls back to a fixed group chat name; link_mult tells the chat
                // screen whether the group is a multi-person one.
                intent.putExtra("link_name", StringUtils.isBlank(group.getTitle()) ? "群聊" : group.getTitle());
                intent.putExtra("link_mult", group.is_multi_prv());
                activity.startActivity(intent);
            }
        };
        Response.ErrorListener failListener = toastErrorListener();
        // The dialog is shown after the listeners are built and before the request is sent. Both
        // wrapped listeners dismiss it, success first and then opening the chat.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(activity, activity.getResources().getString(R.string.is_isLoading));
        Response.Listener<JSONObject> doneListener = dismissing(dialog, successListener);
        Response.ErrorListener doneErrorListener = dismissing(dialog, failListener);
        RequestHandler.postJsonObjectRequest(url, requestParams, doneListener, doneErrorListener);
    }

    /**
     * POST to COMPANY_CREATE_URL; failures are only toasted.
     */
    public static void createCompany(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.COMPANY_CREATE_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * Multipart POST with a loading dialog. Errors are toasted, so the listener runs on success
     * only.
     */
    public static void createCustomer(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.CUSTOMER_ADD), copy(params), files, dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * Like createCustomer, but failures go to the caller's errorListener after the dialog closes,
     * not to a toast.
     */
    public static void createGroup(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.GROUP_ADD), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * Multipart POST to PROJECT_ADD with dialog and toast; updateProject uses PROJECT_EDIT the
     * same way.
     */
    public static void createProject(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.PROJECT_ADD), copy(params), files, dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * Multipart POST to SEND_RETURN_MONEY_URL without a dialog; updateReturnMoney uses
     * EDI_RETURN_MONEY_URL.
     */
    public static void createReturnMoney(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.SEND_RETURN_MONEY_URL), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST with a dialog that is dismissed on both paths before the caller's listeners
     * run.
     */
    public static void createTask(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.SEND_COMMON_TASK), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * Same as createTask with the SEND_VOICE_TASK address; editVoiceTask posts to
     * task/update_voice.json.
     */
    public static void createVoiceTask(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.SEND_VOICE_TASK), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * Multipart POST to WORKPLAN_ADD without a dialog; editWorkPlan posts to WORKPLAN_EDIT.
     */
    public static void createWorkPlan(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.WORKPLAN_ADD), copy(params), files, listener, errorListener);
    }

    /**
     * POST to GROUP_DELETE; failures are only toasted.
     */
    public static void deleteGroup(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.GROUP_DELETE), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to project/delete.json; failures are only toasted.
     */
    public static void deleteProject(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("project/delete.json"), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to statuses/delete_reply.json.
     */
    public static void deleteRepLayQuery(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("statuses/delete_reply.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to URLConstants.POST_DELETE_URL.
     */
    public static void deleteStatus(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.POST_DELETE_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to business/detail_business_flow_delete.json.
     */
    public static void detailBusinessFlowDelete(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("business/detail_business_flow_delete.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/handler_businessflow_event.json, a path that does not follow the
     * method's name.
     */
    public static void detailBusinessFlowEvent(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_businessflow_event.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST, so files can go with the reply.
     */
    public static void detailBusinessFlowReplay(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("business/detail_business_flow_replay.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to customer_address/update.json, the counterpart of addCustomerAddress.
     */
    public static void editCustomerAddress(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("customer_address/update.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to EDIT_COMMON_TASK with a dialog that closes before either listener.
     */
    public static void editTask(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.EDIT_COMMON_TASK), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * POST to taskflow/edit_single_field.json; requestEditAllTaskFlow sends the whole task flow
     * with files to taskflow/edit.json.
     */
    public static void editTaskFlowSingleField(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/edit_single_field.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to task/update_voice.json with a dialog dismissed on both paths.
     */
    public static void editVoiceTask(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("task/update_voice.json"), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * Multipart POST to WORKPLAN_EDIT, with no dialog.
     */
    public static void editWorkPlan(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.WORKPLAN_EDIT), copy(params), files, listener, errorListener);
    }

    /**
     * POST to erp_client_tools/erp_copy_bill_to_tmp.json.
     */
    public static void erpCopyBillToTmp(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/erp_copy_bill_to_tmp.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/erp_get_inventory.json, answered as a JSON object.
     */
    public static void erpGetInventory(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/erp_get_inventory.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/erp_tools_config.json.
     */
    public static void erpToolsConfig(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/erp_tools_config.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to EVALUATION_TASK_AUDIT; evaluateWorkPlan posts to EVALUATION_AUDIT.
     */
    public static void evaluateTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.EVALUATION_TASK_AUDIT), copy(params), listener, errorListener);
    }

    /**
     * POST to EVALUATION_AUDIT.
     */
    public static void evaluateWorkPlan(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.EVALUATION_AUDIT), copy(params), listener, errorListener);
    }

    /**
     * POST to EXIT_CHAT_MESSAGE; failures are only toasted.
     */
    public static void exitChatGroup(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.EXIT_CHAT_MESSAGE), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to GROUP_LEAVE with dialog and toast.
     */
    public static void exitGroup(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.GROUP_LEAVE), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to project/expense_project_budget_valid.json.
     */
    public static void expenseProjectBudgetValid(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("project/expense_project_budget_valid.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to TASK_FINISH_STATUSES.
     */
    public static void finishTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.TASK_FINISH_STATUSES), copy(params), listener, errorListener);
    }

    /**
     * value is an address from the caller: a full URL is kept, a relative path goes through
     * getUrl. flowSelectExectAudio is the multipart form.
     */
    public static void flowSelectExect(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * Multipart form of flowSelectExect on the same toUrl address.
     */
    public static void flowSelectExectAudio(String value, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(toUrl(value), copy(params), files, listener, errorListener);
    }

    /**
     * POST to messages/forward.json.
     */
    public static void forWardMessage(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("messages/forward.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_andeng_select_info_data.json.
     */
    public static void get_andeng_select_info_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_andeng_select_info_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_rc_wpentry_plan_entry1_select_data.json.
     */
    public static void get_mes_rc_wpentry_plan_entry1_select_data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_rc_wpentry_plan_entry1_select_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_rc_wpentry_plan_query.json.
     */
    public static void get_mes_rc_wpentry_plan_query(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_rc_wpentry_plan_query.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_repairplan_data.json.
     */
    public static void get_repairplan_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_repairplan_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_system_data_isgetemp_data.json.
     */
    public static void get_system_data_isgetemp_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_system_data_isgetemp_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_wp_info_data.json, answered as an object; getWpInfo asks
     * client/get_wp_info.json for an array.
     */
    public static void get_wp_info_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_wp_info_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by a JSON array.
     */
    public static void getAccountBalanceFromSheetIncome(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_finance/get_account_balance_from_sheet_income.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_account_detail_from_account_balance.json, answered by an array.
     */
    public static void getAccountDetailFromAccountBalance(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_account_detail_from_account_balance.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array. getApPeriodRange and getArPeriodRange ask the sibling erp_finance
     * paths.
     */
    public static void getAccountingPeriodRange(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_finance/get_accounting_period_range.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl) answered by a JSON array.
     */
    public static void getActualReturnMoneyTimeLine(String value, Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_basic/get_afr_more_data.json.
     */
    public static void getAfrMoreData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_basic/get_afr_more_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_all_template_by_data_id.json.
     */
    public static void getAllTempalteByDataId(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_all_template_by_data_id.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to announcement/get_announcement.json; getAnnouncementList asks the list endpoint for an
     * array.
     */
    public static void getAnnouncement(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("announcement/get_announcement.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to announcement/get_announcement_audit_info.json.
     */
    public static void getAnnouncementAuditInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("announcement/get_announcement_audit_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by a JSON array of announcements.
     */
    public static void getAnnouncementList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("announcement/get_announcement_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_finance/get_ap_period_range.json, answered by an array.
     */
    public static void getApPeriodRange(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_finance/get_ap_period_range.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to application/get_application_market_infos.json.
     */
    public static void getApplicationMarketInfos(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("application/get_application_market_infos.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_finance/get_ar_period_range.json, answered by an array.
     */
    public static void getArPeriodRange(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_finance/get_ar_period_range.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of GET_ALL_TASK_LIST_URL answered by an array.
     */
    public static void getAssociatedTaskList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.GET_ALL_TASK_LIST_URL), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array; getOutAttendAddressList asks the out_ variant.
     */
    public static void getAttendAddressList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_attend_address_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/get_attend_customer_data.json, answered by an array.
     */
    public static void getAttendCustomerData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_attend_customer_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array; getOutAttendRecordList is the out_ variant.
     */
    public static void getAttendRecordList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_attend_record_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/get_attend_shift_list.json, answered by an array.
     */
    public static void getAttendShiftList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_attend_shift_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by a JSON object, unlike the other attend list methods here, which expect
     * arrays.
     */
    public static void getAttendSignList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("attend/get_attend_sign_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_audit_agree_setting.json; saveAuditAgreeSetting posts changes to the save_
     * endpoint.
     */
    public static void getAuditAgreeSetting(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_audit_agree_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_barcode_rule_setting.json.
     */
    public static void getBarcodeRuleSetting(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_barcode_rule_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_basic/get_base_store.json, answered by an array.
     */
    public static void getBaseStore(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_basic/get_base_store.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_basic_currency.json.
     */
    public static void getBasicCurrency(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_basic_currency.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stock/get_batch_inventory.json, answered by an array.
     */
    public static void getBatchInventory(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_stock/get_batch_inventory.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stock/get_batch_number_list.json, answered by an array.
     */
    public static void getBatchNumberList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_stock/get_batch_number_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_dashboard/get_bill_list_for_dashboard.json.
     */
    public static void getBillListForDashboard(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_dashboard/get_bill_list_for_dashboard.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_relate_bill_list.json, answered by an array.
     */
    public static void getBillRelationItems(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/get_relate_bill_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to business/get_business_flow.json; getBusinessFlowTimeline asks the timeline as an
     * array.
     */
    public static void getBusinessFlow(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("business/get_business_flow.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array.
     */
    public static void getBusinessFlowTimeline(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("business/get_business_flow_timeline.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_chart_bill_order_data.json, answered by an array.
     */
    public static void getChartBillOrderData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_chart_bill_order_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stock/get_chart_inventory_age_data.json, answered by an array.
     */
    public static void getChartInventoryAgeData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_stock/get_chart_inventory_age_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to messages/read_list.json.
     */
    public static void getChatReadMessageForNet(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("messages/read_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_code_order_number_setting.json, answered by an array.
     */
    public static void getCodeOrderNumberSetting(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_code_order_number_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to report/get_contract_sign_report.json; getUserContractSignReport asks the user_
     * variant.
     */
    public static void getContractSignReport(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("report/get_contract_sign_report.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_finance/get_current_period_and_subject_level.json.
     */
    public static void getCurrentPeriodAndSubjectLevel(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_finance/get_current_period_and_subject_level.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl), answered as a JSON object.
     */
    public static void getCustomAuditLevelList(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to customer_address/list.json.
     */
    public static void getCustomerAddressList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("customer_address/list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to customer/get_customer_balance_list.json.
     */
    public static void getCustomerBalanceList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("customer/get_customer_balance_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to customer/get_customer_credit_data.json.
     */
    public static void getCustomerCreditData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("customer/get_customer_credit_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to customer/get_customer_receive_amount.json.
     */
    public static void getCustomerReceiveAmount(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("customer/get_customer_receive_amount.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_day_count.json.
     */
    public static void getDayCount(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_day_count.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to customer_manage/backsection.json, answered by an array.
     */
    public static void getDetailByBacksection(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("customer_manage/backsection.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_device_list_data.json; getMesDeviceListData asks the different
     * get_mes_device_list_data.json.
     */
    public static void getDeviceListData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_device_list_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array. The getDirectory methods below differ only in their path and
     * answer type.
     */
    public static void getDirectoryAfrData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_directory_afr_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to customer/get_directory_customer_data.json, answered by an array.
     */
    public static void getDirectoryCustomerData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("customer/get_directory_customer_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_directory_post_data.json, answered by an array.
     */
    public static void getDirectoryPostData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_directory_post_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to task/get_directory_task_data.json, answered by an array.
     */
    public static void getDirectoryTaskData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("task/get_directory_task_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to taskflow/get_directory_task_flow_data.json, answered by an array.
     */
    public static void getDirectoryTaskFlowData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("taskflow/get_directory_task_flow_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by a JSON object, unlike the other getDirectory methods, which expect arrays.
     */
    public static void getDirectoryTitleData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_directory_title_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to workplan/get_directory_work_plan_data.json, answered by an array.
     */
    public static void getDirectoryWorkPlanData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("workplan/get_directory_work_plan_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_drawing_img.json.
     */
    public static void getDrawingImg(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_drawing_img.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_drawing_list.json.
     */
    public static void getDrawingList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_drawing_list.json"), copy(params), listener, errorListener);
    }

    /**
     * Fixed path erp_basic/get_user_can_view_store_list.json; the overload below takes the address
     * from the caller instead.
     */
    public static void getErpAllowedViewStoreList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_basic/get_user_can_view_store_list.json"), copy(params), listener, errorListener);
    }

    /**
     * Same answer handling as the overload above, but the address comes from value through toUrl.
     */
    public static void getErpAllowedViewStoreList(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_erp_basic_get_other_sku_list.json, answered by an array.
     */
    public static void getErpBasicGetOtherSkuList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/get_erp_basic_get_other_sku_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to users/get_erp_basic_get_user_stock_list.json, answered by an array.
     */
    public static void getErpBasicGetUserStockList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("users/get_erp_basic_get_user_stock_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_dashboard/get_erp_dashboard_common_data.json.
     */
    public static void getErpDashboardCommonData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_dashboard/get_erp_dashboard_common_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_dashboard/get_erp_dashboard_popular_good_list.json.
     */
    public static void getErpDashboardPopularGoodList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_dashboard/get_erp_dashboard_popular_good_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_dashboard/get_erp_dashboard_sale_ranking_list.json.
     */
    public static void getErpDashboardSaleRankingList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_dashboard/get_erp_dashboard_sale_ranking_list.json"), copy(params), listener, errorListener);
    }

    /**
     * Array form; getErpDashboardStatisticsDataForObject asks the object-answer path.
     */
    public static void getErpDashboardStatisticsDataForArray(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_dashboard/get_erp_dashboard_statistics_data_for_array.json"), copy(params), listener, errorListener);
    }

    /**
     * Object form of the dashboard statistics request.
     */
    public static void getErpDashboardStatisticsDataForObject(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_dashboard/get_erp_dashboard_statistics_data_for_object.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_erp_goods_detail.json.
     */
    public static void getErpGoodsDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/get_erp_goods_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_erp_goods_related_data.json.
     */
    public static void getErpGoodsRelatedData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/get_erp_goods_related_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_erp_goods_sales_data.json.
     */
    public static void getErpGoodsSalesData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/get_erp_goods_sales_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_erp_other_stock_sku_list.json, answered by an array.
     */
    public static void getErpOtherStockSkuList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/get_erp_other_stock_sku_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_erp_stock_inventory_detail_list.json.
     */
    public static void getErpStockInventoryDetailList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/get_erp_stock_inventory_detail_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to users/get_erp_stock_taking_bill_by_user.json.
     */
    public static void getErpStockTakingBillByUser(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("users/get_erp_stock_taking_bill_by_user.json"), copy(params), listener, errorListener);
    }

    /**
     * Sends an empty parameter map, since no params can be passed.
     */
    public static void getErpUserInfoInStore(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("users/get_erp_user_info_in_store.json"), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET to task/evaluate_detail.json; saveEvaluateDetail posts to the save_ path.
     */
    public static void getEvaluateDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("task/evaluate_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of URLConstants.EXPENSE_FLOW, answered as an object.
     */
    public static void getExpenseList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.EXPENSE_FLOW), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl).
     */
    public static void getExpenseTemplate(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_filter_result_list_data.json.
     */
    public static void getFilterResultListData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_filter_result_list_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_finance/get_finance_model_auth.json.
     */
    public static void getFinanceModelAuth(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_finance/get_finance_model_auth.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to workflow/get_flow_tree_drop_data_result.json, answered by an array;
     * getTaskFlowTreeDropDataResult is the taskflow counterpart.
     */
    public static void getFlowTreeDropDataResult(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("workflow/get_flow_tree_drop_data_result.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to workflow/types.json, answered by an array.
     */
    public static void getFlowTypeForNet(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("workflow/types.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_product/get_goods_for_fuzzy_search.json.
     */
    public static void getGoodsForFuzzySearch(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_product/get_goods_for_fuzzy_search.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_goods_sales_message.json, answered by an array.
     */
    public static void getGoodsSalesMessage(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("mes/get_goods_sales_message.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array; getHandlerSelectListSum asks the matching sum path as an object.
     */
    public static void getHandlerSelectList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/handler_select_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/handler_select_list_sum.json.
     */
    public static void getHandlerSelectListSum(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_select_list_sum.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/handler_select_relation_list.json, answered by an array.
     */
    public static void getHandlerSelectRelationList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/handler_select_relation_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_holiday_year_detail.json, answered by an array.
     */
    public static void getHolidayYearDetail(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_holiday_year_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stock/get_inventory_sale_list.json.
     */
    public static void getInventorySaleList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_stock/get_inventory_sale_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_iqc_created_data.json.
     */
    public static void getIqcCreatedData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_iqc_created_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_iqc_quality_detail.json, answered by an array.
     */
    public static void getIqcQualityDetail(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_iqc_quality_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_is_open_position.json.
     */
    public static void getIsOpenPosition(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_is_open_position.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl), answered as an object.
     */
    public static void getItemObjData(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * POST, not GET, despite the get prefix: client/getjob_next_info_data.json.
     */
    public static void getjob_next_info_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/getjob_next_info_data.json"), copy(params), listener, errorListener);
    }

    /**
     * Also a POST, to client/getjob_unqutype_data.json.
     */
    public static void getjob_unqutype_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/getjob_unqutype_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array; getJsonObjFormBaseUrl is the object form.
     */
    public static void getJsonArrFormBaseUrl(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_json_arr_form_base_url.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_json_obj_form_base_url.json.
     */
    public static void getJsonObjFormBaseUrl(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_json_obj_form_base_url.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_kang_li_xin_filter_view.json.
     */
    public static void getKangLiXinFilterView(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_kang_li_xin_filter_view.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_lab_commdatadict_list_type.json, answered by an array.
     */
    public static void getLabCommdatadictListType(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_lab_commdatadict_list_type.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_labinspec_apply_created.json.
     */
    public static void getLabinspecApplyCreated(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_labinspec_apply_created.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stock/get_lean_stock.json.
     */
    public static void getLeanStock(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_stock/get_lean_stock.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_list_filter_info.json.
     */
    public static void getListFilterInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_list_filter_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl); the same shape as getItemObjData.
     */
    public static void getListObjData(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/get_make_up_attendance.json, answered by an array.
     */
    public static void getMakeUpAttendance(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_make_up_attendance.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_membership/get_member_dashboard_common_data.json.
     */
    public static void getMemberDashboardCommonData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_membership/get_member_dashboard_common_data.json"), copy(params), listener, errorListener);
    }

    /**
     * Array form; getMemberDashboardStatisticsDataForObject asks the object form.
     */
    public static void getMemberDashboardStatisticsDataForArray(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_membership/get_member_dashboard_statistics_data_for_array.json"), copy(params), listener, errorListener);
    }

    /**
     * Object form of the member dashboard statistics request.
     */
    public static void getMemberDashboardStatisticsDataForObject(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_membership/get_member_dashboard_statistics_data_for_object.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_membership/get_member_detail.json; submitMemberInfo and setMemberDelete post to
     * save_member and delete_member.
     */
    public static void getMemberDetailInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_membership/get_member_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_membership/get_level_setting.json.
     */
    public static void getMemberLevelConfig(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_membership/get_level_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_membership/get_members_list.json.
     */
    public static void getMemberListData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_membership/get_members_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_bs_mould_list_data.json.
     */
    public static void getMesBsMould_list_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_bs_mould_list_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_capacity_wc_data.json.
     */
    public static void getMesCapacityWcData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_capacity_wc_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_card_wp_entry_data.json.
     */
    public static void getMesCardWpEntryData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_card_wp_entry_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_derive_by_wc_id.json.
     */
    public static void getMesDeriveByWcId(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_derive_by_wc_id.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_collect_list.json.
     */
    public static void getMesDeviceCollectList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_collect_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_collect_report_list.json.
     */
    public static void getMesDeviceCollectReportList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_collect_report_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_control.json.
     */
    public static void getMesDeviceControl(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_control.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_debug_data_by_id.json; saveMesDeviceDebugData and
     * saveMesDeviceDebugEndData post to the save_ paths.
     */
    public static void getMesDeviceDebug_Data_by_id(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_debug_data_by_id.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_debug_card_data.json.
     */
    public static void getMesDeviceDebugCardData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_debug_card_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_list_data.json.
     */
    public static void getMesDeviceListData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_list_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_device_regular_check_detail.json.
     */
    public static void getMesDeviceRegularCheckDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_device_regular_check_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_jobbill_bom_entry_list.json.
     */
    public static void getMesJobbillBomEntryList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_jobbill_bom_entry_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mesjobbill_data.json.
     */
    public static void getMesjobbillData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mesjobbill_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mesjobbillfirst_data.json.
     */
    public static void getMesjobbillfirstData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mesjobbillfirst_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mesjobbill_onside_data.json.
     */
    public static void getMesjobbillOnsideData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mesjobbill_onside_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mesjobbill_quality_item_data.json.
     */
    public static void getMesjobbillQualityItemData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mesjobbill_quality_item_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mesjobbill_report_or_check_quality_item_data.json.
     */
    public static void getMesjobbillReportOrCheckQualityItemData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mesjobbill_report_or_check_quality_item_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mesjobcheck_data.json.
     */
    public static void getMesjobcheckData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mesjobcheck_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_jobchecknookrepair.json.
     */
    public static void getMesJobchecknookrepair(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_jobchecknookrepair.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_lab_created_data.json.
     */
    public static void getMesLabCreatedData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_lab_created_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_quality_header.json.
     */
    public static void getMesQualityHeader(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_quality_header.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_quality_plan_detail.json, answered by an array.
     */
    public static void getMesQualityPlanDetail(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("mes/get_mes_quality_plan_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_quality_plan_list.json, answered by an array.
     */
    public static void getMesQualityPlanList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("mes/get_mes_quality_plan_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_rc_card_quality_list.json.
     */
    public static void getMesRcCardQualityList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_rc_card_quality_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_rc_card_quality_wp_list.json.
     */
    public static void getMesRcCardQualityWpList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_rc_card_quality_wp_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_rc_card_quality_wp_report_list.json.
     */
    public static void getMesRcCardQualityWpReportList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_rc_card_quality_wp_report_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_roport_nook_data.json.
     */
    public static void getMesRoportNookData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_roport_nook_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_scheme_wc_card_data.json.
     */
    public static void getMesSchemeWcCardData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_scheme_wc_card_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_scheme_wc_data.json; saveMesSchemeWcData posts to the save_ path.
     */
    public static void getMesSchemeWcData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_scheme_wc_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to mes/get_mes_wp_transfer_list.json; mesWpTransferIn and mesWpTransferOut post the
     * transfers.
     */
    public static void getMesWpTransferList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("mes/get_mes_wp_transfer_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_money_species.json, answered by an array.
     */
    public static void getMoneySpecies(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_money_species.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_new_filter_search_result.json.
     */
    public static void getNewFilterSearchResult(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_new_filter_search_result.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_oqcsn_code.json, answered by an array.
     */
    public static void getOQCSNCode(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_oqcsn_code.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_order_from_list_data.json, answered by an array.
     */
    public static void getOrderFromListData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_order_from_list_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_product/get_other_sku_list.json, answered by an array.
     */
    public static void getOtherSkuList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_product/get_other_sku_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/get_out_attend_address_list.json, answered by an array.
     */
    public static void getOutAttendAddressList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_out_attend_address_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/get_out_attend_record_list.json, answered by an array.
     */
    public static void getOutAttendRecordList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("attend/get_out_attend_record_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to store_patrol/get_patrol_store_list.json, answered by an array.
     */
    public static void getPatrolStoreList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("store_patrol/get_patrol_store_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl); postPay sends the matching POST.
     */
    public static void getPayResult(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to wage/history_list.json, answered by an array.
     */
    public static void getPersonalHistoricalWagesList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wage/history_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/get_plan_relation_attend_list.json.
     */
    public static void getPlanRelationAttendList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("attend/get_plan_relation_attend_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to taskflow/plan_list.json.
     */
    public static void getPlanTaskFlowList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("taskflow/plan_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to task/get_plan_task_list.json.
     */
    public static void getPlanTaskList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("task/get_plan_task_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_process_feeding_created_data.json; processFeedingCommit posts the result.
     */
    public static void getProcessFeedingCreatedData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_process_feeding_created_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to project/template.json, answered by an array.
     */
    public static void getProjectTemplate(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("project/template.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to account/get_config_setting.json; setModelPush and setPushMusicToNet both post to
     * set_config_setting.json.
     */
    public static void getPushSetFotNet(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("account/get_config_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_received_accounts.json, answered by an array.
     */
    public static void getReceivedAccounts(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_received_accounts.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to leave/recent.json, answered by an array.
     */
    public static void getRecentLeave(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("leave/recent.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to statuses/relation_list.json.
     */
    public static void getRelationPostList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("statuses/relation_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl), answered by an array.
     */
    public static void getRelationWorkFlowsList(String value, Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to report/get_report_sort_list_data.json, answered by an array; submitReportSortData
     * posts the result.
     */
    public static void getReportSortListData(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("report/get_report_sort_list_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to schedule/post_number.json.
     */
    public static void getScheduleItemPostNumber(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("schedule/post_number.json"), copy(params), listener, errorListener);
    }

    /**
     * Same endpoint as the overload below; this one hands errors to the caller instead of toasting
     * them.
     */
    public static void getScrapReason(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_scrap_reason.json"), copy(params), listener, errorListener);
    }

    /**
     * Without an error listener, failures are only toasted.
     */
    public static void getScrapReason(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_scrap_reason.json"), copy(params), listener, toastErrorListener());
    }

    /**
     * Sends an empty parameter map; the answer is a JSON array.
     */
    public static void getShareUsers(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("users/get_share_users.json"), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET to erp_finance/get_sheet_income_list.json, answered by an array.
     */
    public static void getSheetIncomeList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_finance/get_sheet_income_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_finance/get_sheet_income_setting.json.
     */
    public static void getSheetIncomeSetting(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_finance/get_sheet_income_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * Sent as a GET, like the other getSheetIncome methods, to get_sheet_income_setting_save.json.
     */
    public static void getSheetIncomeSettingSave(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_finance/get_sheet_income_setting_save.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_product/get_sku_increment_list.json, answered by an array.
     */
    public static void getSkuIncrementList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_product/get_sku_increment_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_product/get_sku_increment_state.json.
     */
    public static void getSkuIncrementState(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_product/get_sku_increment_state.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_product/get_sku_price_list.json, answered by an array.
     */
    public static void getSkuPriceList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_product/get_sku_price_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stamp/get_stamp_template_list.json; sendStampTemplate posts to
     * send_stamp_template.json.
     */
    public static void getStampTemplateList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_stamp/get_stamp_template_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_stock/get_stock_space_list.json.
     */
    public static void getStockSpaceList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_stock/get_stock_space_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_basic/get_store_basic.json.
     */
    public static void getStoreDetiles(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_basic/get_store_basic.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to store_patrol/get_store_patrol_info.json.
     */
    public static void getStorePatrolInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("store_patrol/get_store_patrol_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_basic/get_store_pay_setting_info.json.
     */
    public static void getStorePaySettingInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_basic/get_store_pay_setting_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_basic/get_store_record_detile_list.json, answered as an object.
     */
    public static void getStoreRecordDetileList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_basic/get_store_record_detile_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_basic/get_store_record_list.json, answered by an array.
     */
    public static void getStoreRecordList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_basic/get_store_record_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_supplier_pay_amount.json.
     */
    public static void getSupplierPayAmount(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_supplier_pay_amount.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to taskflow/relation_bill.json, answered by an array.
     */
    public static void getTaskFlowRelationBill(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("taskflow/relation_bill.json"), copy(params), listener, errorListener);
    }

    /**
     * GET answered by an array; the taskflow counterpart of getFlowTreeDropDataResult.
     */
    public static void getTaskFlowTreeDropDataResult(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("taskflow/get_task_flow_tree_drop_data_result.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_template_by_object_key.json.
     */
    public static void getTemplateByObjectKey(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_template_by_object_key.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_template_by_qrcode.json.
     */
    public static void getTemplateByQRcode(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_template_by_qrcode.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_template_by_root_view_key.json.
     */
    public static void getTemPlateByRootViewKey(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_template_by_root_view_key.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_template_by_view_key.json.
     */
    public static void getTemPlateByViewKey(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_template_by_view_key.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_data_count_by_root_view_key.json.
     */
    public static void getTemplateDataCountByRootViewKey(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_data_count_by_root_view_key.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_filter_template.json.
     */
    public static void getTemPlateForNewFilterTempate(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_filter_template.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/handler_select_one.json, a path that differs from the method's name.
     */
    public static void getToolsBillForNet(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_select_one.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_template/get_edit_template.json.
     */
    public static void getToolsEditTemplate(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("erp_template/get_edit_template.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_tools_order_list.json, answered by an array.
     */
    public static void getToolsOrderList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/get_tools_order_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to erp_client_tools/get_tools_order_type.json, answered by an array.
     */
    public static void getToolsOrderType(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("erp_client_tools/get_tools_order_type.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_transfer_wms_code_info.json; getWMSTransferCodeInfo asks the
     * differently named get_wms_transfer_code_info.json.
     */
    public static void getTransferWMSCodeInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_transfer_wms_code_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_unqn_type_list.json, answered by an array.
     */
    public static void getUnqnTypeList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_unqn_type_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to report/get_user_contract_sign_report.json.
     */
    public static void getUserContractSignReport(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("report/get_user_contract_sign_report.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of URLConstants.MY_SCHEDULE_URL.
     */
    public static void getUserDateSchedule(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.MY_SCHEDULE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET to statuses/user_list.json.
     */
    public static void getUserPostList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("statuses/user_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to statuses/user_schedule_list.json.
     */
    public static void getUserSchedulePostList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("statuses/user_schedule_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of URLConstants.WAGE_QUERY_URK.
     */
    public static void getUserWages(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.WAGE_QUERY_URK), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_warehousing_quality_data.json.
     */
    public static void getWarehousingQualityData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/get_warehousing_quality_data.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_check_box_code_detail.json. The getWMS methods below differ
     * only in their path and answer type.
     */
    public static void getWMSCheckBoxCodeDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_check_box_code_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_code_info.json, answered by an array.
     */
    public static void getWMSCodeInfo(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wms_client_tools/get_wms_code_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_permission_stock.json, answered by an array.
     */
    public static void getWMSPermissionStock(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wms_client_tools/get_wms_permission_stock.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_pick_up.json.
     */
    public static void getWMSPickUp(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_pick_up.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_pick_up_detail.json.
     */
    public static void getWMSPickUpDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_pick_up_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_pick_up_list.json, answered by an array.
     */
    public static void getWMSPickUpList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wms_client_tools/get_wms_pick_up_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_receiving_code_detail.json.
     */
    public static void getWMSReceivingCodeDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_receiving_code_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_sale_out_tools_detail.json.
     */
    public static void getWMSSaleOutToolsDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_sale_out_tools_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_stockplace.json, answered by an array.
     */
    public static void getWMSStockplace(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wms_client_tools/get_wms_stockplace.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_stock_unit.json, answered by an array.
     */
    public static void getWMSStockUnit(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wms_client_tools/get_wms_stock_unit.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_transfer_code_info.json.
     */
    public static void getWMSTransferCodeInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_transfer_code_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/get_wms_transfer_tools_detail.json.
     */
    public static void getWMSTransferToolsDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/get_wms_transfer_tools_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of a caller-given address (see toUrl), answered as an object.
     */
    public static void getWorkBeachList(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET to client/get_wp_info.json, answered by an array.
     */
    public static void getWpInfo(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("client/get_wp_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to statuses/h5_list.json, answered by an array.
     */
    public static void h5PostList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("statuses/h5_list.json"), copy(params), listener, errorListener);
    }

    /**
     * POST answered by a JSON array, through postJsonArrayRequest.
     */
    public static void handlerGetConvertRuleListForPullDown(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequest(URLConstants.getUrl("erp_client_tools/get_convert_rule_list.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/bill_convert.json, also answered by an array;
     * toolsHandlerBillConvert posts to handler_bill_convert.json and expects an object.
     */
    public static void handlerGetSourceBillListConvert(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequest(URLConstants.getUrl("erp_client_tools/bill_convert.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/hand_negative_looper.json.
     */
    public static void handNegativeLooper(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/hand_negative_looper.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to messages/incremental.json.
     */
    public static void incrementalMessage(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("messages/incremental.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to messages/invalid.json.
     */
    public static void invalidMessage(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("messages/invalid.json"), copy(params), listener, errorListener);
    }

    /**
     * flag picks the endpoint: true for INVITE_CONTACT_OUTSIDE_INVITE, false for
     * INVITE_CONTACT_COMPANY_INVITE. The dialog closes before the listener or the toast.
     */
    public static void invitePersonBySelf(final Activity activity, boolean flag, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(flag ? URLConstants.INVITE_CONTACT_OUTSIDE_INVITE : URLConstants.INVITE_CONTACT_COMPANY_INVITE), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to INVATE_UNACTIVE_USER_URL.
     */
    public static void inviteUnUser(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.INVATE_UNACTIVE_USER_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYBUSSINESS_FEE_URL, answered by an array. The load*TimeLine methods below differ
     * only in their URLConstants address.
     */
    public static void loadBusinessFeeTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYBUSSINESS_FEE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYBUSSINESS_TIMELINE_URL, answered by an array.
     */
    public static void loadBusinessTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYBUSSINESS_TIMELINE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYCUSTOMER_FEE_URL, answered by an array.
     */
    public static void loadCustomerFeeTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_FEE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYCUSTOMER__BUSINESS_URL, answered by an array.
     */
    public static void loadCustomerRelatedBusinessTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER__BUSINESS_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYCUSTOMER_PROJECT_URL, answered by an array.
     */
    public static void loadCustomerRelatedProjectTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_PROJECT_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYCUSTOMER_TIMELINE_URL, answered by an array.
     */
    public static void loadCustomerTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_TIMELINE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of GROUP_MEMBER; failures are only toasted.
     */
    public static void loadGroupMembers(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GROUP_MEMBER), copy(params), listener, toastErrorListener());
    }

    /**
     * The dialog is dismissed only on the error path. The success listener is passed through
     * unwrapped, so on success the dialog stays up until the caller's listener closes it.
     */
    public static void loadGroupMembers(Map<String, ?> params, Response.Listener<JSONObject> listener, MaterialDialog dialog) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GROUP_MEMBER), copy(params), listener, dismissing(dialog, toastErrorListener()));
    }

    /**
     * GET of MYPROJECT_FEE_URL, answered by an array.
     */
    public static void loadProjectFeeTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYPROJECT_FEE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of MYPROJECT_TIMELINE_URL, answered by an array.
     */
    public static void loadProjectTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYPROJECT_TIMELINE_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_rc_plan_edit_wp_data.json.
     */
    public static void mes_rc_plan_edit_wp_data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_rc_plan_edit_wp_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_depart_status_update.json.
     */
    public static void mesDepartStatusUpdate(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_depart_status_update.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_check.json; mesJobBillCheckNew posts to the _new path. The same old
     * and _new pairing holds for report and start below.
     */
    public static void mesJobBillCheck(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_check.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_check_new.json.
     */
    public static void mesJobBillCheckNew(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_check_new.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_repair.json.
     */
    public static void mesJobBillRepair(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_repair.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_report.json.
     */
    public static void mesJobBillReport(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_report.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_report_new.json.
     */
    public static void mesJobBillReportNew(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_report_new.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_scan_report.json.
     */
    public static void mesJobBillScanReport(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_scan_report.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_start.json.
     */
    public static void mesJobBillStart(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_start.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_bill_start_new.json.
     */
    public static void mesJobBillStartNew(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_bill_start_new.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_num_bill_report.json.
     */
    public static void mesJobNumBillReport(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_num_bill_report.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_job_sum_bill_report.json.
     */
    public static void mesJobSumBillReport(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_job_sum_bill_report.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST with a dialog dismissed on both paths; mesQualitySaveNew posts plain params
     * to the _new path, with no files and no dialog.
     */
    public static void mesQualitySave(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("mes/mes_quality_save.json"), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * POST to mes/mes_quality_save_new.json.
     */
    public static void mesQualitySaveNew(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_quality_save_new.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_report_pause.json; mesReportResume posts to mes_report_resume.json.
     */
    public static void mesReportPause(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_report_pause.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_report_resume.json.
     */
    public static void mesReportResume(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_report_resume.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_save_andeng_message.json.
     */
    public static void mesSaveAndengMessage(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_save_andeng_message.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_wpentry_plan_data.json.
     */
    public static void mesWpentryPlanData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_wpentry_plan_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_wp_transfer_in.json.
     */
    public static void mesWpTransferIn(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_wp_transfer_in.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/mes_wp_transfer_out.json.
     */
    public static void mesWpTransferOut(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/mes_wp_transfer_out.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to account/modify_password.json; failures are only toasted.
     */
    public static void modifyPassword(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("account/modify_password.json"), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to URLConstants.NEW_TALK.
     */
    public static void newMultTalk(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.NEW_TALK), copy(params), listener, errorListener);
    }

    /**
     * POST to attend/out_attend_sign_action.json.
     */
    public static void outAttendSignAction(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("attend/out_attend_sign_action.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to announcement/post_announcement.json.
     */
    public static void postAnnouncement(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("announcement/post_announcement.json"), copy(params), listener, errorListener);
    }

    /**
     * POST answered by a JSON array.
     */
    public static void postAutomaticallyGetBatch(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequest(URLConstants.getUrl("erp_stock/post_automatically_get_batch.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to store_patrol/post_cruise_to_task.json.
     */
    public static void postCruiseToTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("store_patrol/post_cruise_to_task.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to account/delete_signature.json; postUpdateSignature posts to
     * update_signature.json.
     */
    public static void postDeleteSignature(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("account/delete_signature.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to a caller-given address (see toUrl).
     */
    public static void postPay(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * POST to report/post_report_update.json, answered by an array.
     */
    public static void postReportUpdate(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequest(URLConstants.getUrl("report/post_report_update.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to application/post_save_module_data.json.
     */
    public static void postSaveModuleData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("application/post_save_module_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_basic/post_save_store_sign.json.
     */
    public static void postSaveStoreSign(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_basic/post_save_store_sign.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/post_tools_to_bill_picking.json.
     */
    public static void postToolsToBillPicking(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/post_tools_to_bill_picking.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to account/update_signature.json.
     */
    public static void postUpdateSignature(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("account/update_signature.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to account/validate_password.json.
     */
    public static void postValidatePassword(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("account/validate_password.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/process_feeding_commit.json.
     */
    public static void processFeedingCommit(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/process_feeding_commit.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to project/documents.json; requestDocument asks DOCUMENT_LIST_URL with a GET.
     */
    public static void projectRequestDocument(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("project/documents.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST answered by a JSON array, through postJsonArrayRequestForFile;
     * upFileToService does the same to Document_UP_FILE_URL.
     */
    public static void projectUpFileToService(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequestForFile(URLConstants.getUrl("project/upload.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to client/purchase_return_submit.json.
     */
    public static void purchaseReturnSubmit(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/purchase_return_submit.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to client/query.json.
     */
    public static void query(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("client/query.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to messages/read.json; getChatReadMessageForNet reads the read list.
     */
    public static void readMessage(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("messages/read.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to URLConstants.RECALL; failures are only toasted.
     */
    public static void recallMultiTalk(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.RECALL), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to REGITSTER_URL with dialog and toast.
     */
    public static void register(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.REGITSTER_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * flag picks the endpoint: true for REMOVE_CHAT_GROUP_URL, false for REMOVE_CHAT_MESSAGE_URL.
     * The dialog is dismissed on both paths.
     */
    public static void removeChatMessage(final Activity activity, boolean flag, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(flag ? URLConstants.REMOVE_CHAT_GROUP_URL : URLConstants.REMOVE_CHAT_MESSAGE_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to REMOVE_CHAT_MESSAGE, a different constant from the REMOVE_CHAT_MESSAGE_URL used
     * above.
     */
    public static void removeUserFromChatGroup(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.REMOVE_CHAT_MESSAGE), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to URLConstants.REMOVE; failures are only toasted.
     */
    public static void removeUserFromMulitTalk(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.REMOVE), copy(params), listener, toastErrorListener());
    }

    /**
     * Multipart POST to REPLAY_STATUSES.
     */
    public static void replay(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.REPLAY_STATUSES), copy(params), files, listener, errorListener);
    }

    /**
     * GET of MY_FLOW_URL.
     */
    public static void requestAppFlowList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.MY_FLOW_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of WORKPLAN_LIST_URL, answered by an array.
     */
    public static void requestApplicationWorkPlanList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.WORKPLAN_LIST_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/assign_restart.json.
     */
    public static void requestAssignRestart(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/assign_restart.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of GET_LOCATION_COMPANY.
     */
    public static void requestAttendAddressList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_LOCATION_COMPANY), copy(params), listener, errorListener);
    }

    /**
     * GET to attend/request_attend_new_list.json.
     */
    public static void requestAttendNewList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("attend/request_attend_new_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of BASEALL_URL, the same address checkConfigVersion uses. Here nothing is stored; the
     * answer goes straight to listener.
     */
    public static void requestBaseConfig(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.BASEALL_URL), copy(params), listener, errorListener);
    }

    /**
     * Same address as searchBusiness; the two differ only in their name.
     */
    public static void requestBusiness(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYBUSSINESS_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of BUSSINESS_POST_NUMS_URL, answered by an array; failures are only toasted.
     */
    public static void requestBusinessStatusCount(Map<String, ?> params, Response.Listener<JSONArray> listener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.BUSSINESS_POST_NUMS_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * GET wrapped with a dialog: dismissed before either listener.
     */
    public static void requestCalendar(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.SCHEDULE_MONTH_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * Toast-only overload of the GET_CHAT_MESSAGE_URL request below.
     */
    public static void requestChatGroupDetail(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_CHAT_MESSAGE_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * Same request as above, with errors handed to the caller.
     */
    public static void requestChatGroupDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_CHAT_MESSAGE_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of GROUP_LIST_URL, answered by an array.
     */
    public static void requestChatGroupList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.GROUP_LIST_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of DETAILS_LIST_URL, answered by an array.
     */
    public static void requestChatMessageList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.DETAILS_LIST_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/check_edit.json.
     */
    public static void requestCheckEdit(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/check_edit.json"), copy(params), listener, errorListener);
    }

    /**
     * Fixed path workflow/request_check_flow_execut.json; the overload below takes the address
     * from the caller.
     */
    public static void requestCheckFlowExecut(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("workflow/request_check_flow_execut.json"), copy(params), listener, errorListener);
    }

    /**
     * Same request shape, with the address coming from value through toUrl.
     */
    public static void requestCheckFlowExecut(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET of Task_REPLAY_LIST_URL, answered by an array; failures are only toasted.
     */
    public static void requestComments(Map<String, ?> params, Response.Listener<JSONArray> listener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.Task_REPLAY_LIST_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * Multipart POST to taskflow/copy.json. Files come before params in this signature, as in
     * requestSendTaskFlow.
     */
    public static void requestCopyTaskFlow(List<FileItem> files, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("taskflow/copy.json"), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST to a caller-given address (see toUrl).
     */
    public static void requestCreateExpense(String value, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(toUrl(value), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST to a caller-given address (see toUrl).
     */
    public static void requestCreateMessage(String value, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(toUrl(value), copy(params), files, listener, errorListener);
    }

    /**
     * Same address as searchCustomer.
     */
    public static void requestCustomer(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of CUSTOMER_POST_NUMS_URL, answered by an array; failures are only toasted.
     */
    public static void requestCustomerStatusCount(Map<String, ?> params, Response.Listener<JSONArray> listener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.CUSTOMER_POST_NUMS_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * GET of SELECT_CUSTOME_FLOW_URL.
     */
    public static void requestCustomFlowModel(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.SELECT_CUSTOME_FLOW_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to a caller-given address (see toUrl).
     */
    public static void requestDisagree(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * GET of DOCUMENT_LIST_URL.
     */
    public static void requestDocument(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.DOCUMENT_LIST_URL), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to taskflow/edit.json.
     */
    public static void requestEditAllTaskFlow(List<FileItem> files, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("taskflow/edit.json"), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST to taskflow/assign_finish.json.
     */
    public static void requestEditFinishField(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("taskflow/assign_finish.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to taskflow/check_finish.json.
     */
    public static void requestFinishInvoke(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/check_finish.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of GET_FLOW_AUDIT_CONFIG.
     */
    public static void requestFlowConfig(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_FLOW_AUDIT_CONFIG), copy(params), listener, errorListener);
    }

    /**
     * POST to FORGOT_PWD_URL with dialog and toast; resetPassword posts to RESET_PWD_URL the same
     * way.
     */
    public static void requestForgetPasswordCode(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.FORGOT_PWD_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * GET of SELET_GROUP_URL, answered by an array.
     */
    public static void requestGroup(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.SELET_GROUP_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of GROUP_DYNAMIC, answered by an array.
     */
    public static void requestGroupDynamicList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.GROUP_DYNAMIC), copy(params), listener, errorListener);
    }

    /**
     * GET of MY_GROUP_LIST_URL, answered by an array.
     */
    public static void requestGroupList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MY_GROUP_LIST_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of FLOW_URL, answered by an array.
     */
    public static void requestHomeFlowList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.FLOW_URL), copy(params), listener, errorListener);
    }

    /**
     * Sends no parameters; failures are only toasted.
     */
    public static void requestHomeMessage(Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.HOME_MESSAGE_URL), new HashMap<String, Object>(), listener, toastErrorListener());
    }

    /**
     * GET of SELECT_DGO_USER_URL with an empty map, answered by an array; requestOutUserList asks
     * SELECT_OUT_USER_URL the same way.
     */
    public static void requestInterUserList(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.SELECT_DGO_USER_URL), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET of INVITE_NOTIFICATION_URL, answered by an array.
     */
    public static void requestInviteList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.INVITE_NOTIFICATION_URL), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to CREATE_NEW_LOCATION.
     */
    public static void requestLoaction(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.CREATE_NEW_LOCATION), copy(params), files, listener, errorListener);
    }

    /**
     * GET of GET_LOCATION_LIST.
     */
    public static void requestLocationList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_LOCATION_LIST), copy(params), listener, errorListener);
    }

    /**
     * The whole array is sent as one "data" parameter. A null jsonArray fails before any request
     * is made.
     */
    public static void requestModuleConfig(JSONArray jsonArray, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = URLConstants.getUrl("application/request_module_config.json");
        Map<String, Object> requestParams = new HashMap<String, Object>();
        // Example: [{"a":1}] is sent as data=[{"a":1}], the JSON text of the array.
        requestParams.put("data", jsonArray.toJSONString());
        RequestHandler.getJsonObjectRequest(url, requestParams, listener, errorListener);
    }

    /**
     * GET with an empty map, answered by an array. login's requestToken uses this list to pick the
     * current company.
     */
    public static void requestMyCompanyList(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.COMPANY_LIST_URL), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET to taskflow/node_task.json.
     */
    public static void requestNodeTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("taskflow/node_task.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of SYSTEM_NOTIFICATION_URL, answered by an array.
     */
    public static void requestNotificationList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.SYSTEM_NOTIFICATION_URL), copy(params), listener, errorListener);
    }

    /**
     * The company's organisation tree (its departments, each naming its parent) is kept in the
     * local store before listener is called.
     */
    public static void requestOrg(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("org/tree.json"), new HashMap<String, Object>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The answer must not be null. When it has no data array, nothing is stored, but
                // listener is still called.
                JSONArray orgs = response.getJSONArray("data");
                if (orgs != null) {
                    List<MyOrganization> organizations = new ArrayList<MyOrganization>();
                    for (int i = 0; i < orgs.size(); i++) {
                        // Each entry becomes a MyOrganization, and all are written in one addAll
                        // after the loop.
                        organizations.add(OrganizationHelper.OrganizationWithDictionary(orgs.getJSONObject(i)));
                    }
                    DbHandler.addAll(organizations);
                }
                // Called after the store write, so the listener can read the tree from the local
                // store. The listener itself must not be null.
                listener.onResponse(response);
            }
        }, errorListener);
    }

    /**
     * GET to org/change_list.json; checkOrgChange asks org/check_change.json.
     */
    public static void requestOrgChangeList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("org/change_list.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to client/request_out_side.json.
     */
    public static void requestOutSide(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("client/request_out_side.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to client/request_out_side_location.json.
     */
    public static void requestOutSideLocation(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/request_out_side_location.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/request_out_side_location_list.json.
     */
    public static void requestOutSideLocationList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/request_out_side_location_list.json"), copy(params), listener, errorListener);
    }

    /**
     * GET with an empty map, answered by an array.
     */
    public static void requestOutUserList(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.SELECT_OUT_USER_URL), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET of TASK_LIST_OVER_TIME_URL.
     */
    public static void requestOverTimeTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.TASK_LIST_OVER_TIME_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of PLATFORM_URL with an empty map, answered by an array.
     */
    public static void requestPlatform(Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.PLATFORM_URL), new HashMap<String, Object>(), listener, errorListener);
    }

    /**
     * GET of PLATFORM_SINGLE_URL; failures are only toasted.
     */
    public static void requestPlatformDetails(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.PLATFORM_SINGLE_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * GET of PLATFORM_DETAILS_URL, answered by an array.
     */
    public static void requestPlatformMessageList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.PLATFORM_DETAILS_URL), copy(params), listener, errorListener);
    }

    /**
     * GET to platform/share.json; failures are only toasted.
     */
    public static void requestPlatformShare(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("platform/share.json"), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to a caller-given address (see toUrl); the overload below adds files.
     */
    public static void requestPostByUrlElment(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * Multipart form of the overload above.
     */
    public static void requestPostByUrlElment(String value, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(toUrl(value), copy(params), files, listener, errorListener);
    }

    /**
     * POST to statuses/praise.json; requestUnPraiseStatus posts to unpraise.json.
     */
    public static void requestPraiseStatus(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("statuses/praise.json"), copy(params), listener, errorListener);
    }

    /**
     * POST answered by a JSON array.
     */
    public static void requestPraiseUser(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequest(URLConstants.getUrl("statuses/praise_users.json"), copy(params), listener, errorListener);
    }

    /**
     * Same address as searchProject.
     */
    public static void requestProject(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYPROJECT_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of PROJECT_POST_NUMS_URL, answered by an array; failures are only toasted.
     */
    public static void requestProjectStatusCount(Map<String, ?> params, Response.Listener<JSONArray> listener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.PROJECT_POST_NUMS_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to REGITSTER_CODE_URL with dialog and toast; checkRegisterCode checks the code the same
     * way.
     */
    public static void requestRegisterCode(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.REGITSTER_CODE_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * GET of GET_RETURN_TARGET, answered by an array; sendReturnMoneyTargets posts to
     * SET_RETURN_TARGET.
     */
    public static void requestReturnMoneyTargets(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.GET_RETURN_TARGET), copy(params), listener, errorListener);
    }

    /**
     * GET of TASK_LIST_MESSAGE_URL.
     */
    public static void requestRunningTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.TASK_LIST_MESSAGE_URL), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to a caller-given address (see toUrl).
     */
    public static void requestSendCustomFlow(String value, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(toUrl(value), copy(params), files, listener, errorListener);
    }

    /**
     * POST to taskflow/sender_restart.json.
     */
    public static void requestSenderRestart(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/sender_restart.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/sender_finish.json.
     */
    public static void requestSendFinish(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/sender_finish.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to a caller-given address (see toUrl).
     */
    public static void requestSendLeave(String value, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(toUrl(value), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST to taskflow/create.json, with files first in the signature.
     */
    public static void requestSendTaskFlow(List<FileItem> files, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("taskflow/create.json"), copy(params), files, listener, errorListener);
    }

    /**
     * GET of STATUSES_DETAIL_URL.
     */
    public static void requestStatusDetails(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of POST_URL, answered by an array.
     */
    public static void requestStatusList(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.POST_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/accept.json.
     */
    public static void requestTaskFlowAccept(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/accept.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/claim.json.
     */
    public static void requestTaskFlowClaim(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/claim.json"), copy(params), listener, errorListener);
    }

    /**
     * Copies params like copy does, then adds the list type.
     */
    public static void requestTaskFlowList(TaskFlowEnum.Type type, Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        String url = URLConstants.getUrl(URLConstants.TASK_FLOW_URL);
        Map<String, Object> requestParams = new HashMap<String, Object>();
        if (params != null) {
            requestParams.putAll(params);
        }
        // Put after putAll, so it replaces any "type" already in params. A null type is sent as
        // the text "null", since String.valueOf of a null object gives "null".
        requestParams.put("type", String.valueOf(type));
        RequestHandler.getJsonArrayRequest(url, requestParams, listener, errorListener);
    }

    /**
     * GET to taskflow/show_template.json.
     */
    public static void requestTaskFlowModel(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("taskflow/show_template.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/pause.json.
     */
    public static void requestTaskFlowPause(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/pause.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/callback.json.
     */
    public static void requestTaskFlowCallBack(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/callback.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/reject.json.
     */
    public static void requestTaskFlowReject(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/reject.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/check_restart.json; requestAssignRestart and requestSenderRestart post to
     * other restart paths.
     */
    public static void requestTaskFlowRestart(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/check_restart.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/stop.json.
     */
    public static void requestTaskFLowStop(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/stop.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to task/timeline.json, answered by an array.
     */
    public static void requestTaskTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("task/timeline.json"), copy(params), listener, errorListener);
    }

    /**
     * Sends no parameters; failures are only toasted.
     */
    public static void requestTopicSummary(Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("statuses/topic_summary.json"), new HashMap<String, Object>(), listener, toastErrorListener());
    }

    /**
     * GET of BACK_MONEY_DETAILS; requestUserBackMoney asks BACK_MONEY.
     */
    public static void requestTotalBackMoney(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.BACK_MONEY_DETAILS), copy(params), listener, errorListener);
    }

    /**
     * GET of UN_FINISH_FLOW_URL.
     */
    public static void requestUnFinishFlowList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.UN_FINISH_FLOW_URL), copy(params), listener, errorListener);
    }

    /**
     * GET of WAIT_DEAL_TASK_FLOW_URL.
     */
    public static void requestUnFinishTaskFlowList(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.WAIT_DEAL_TASK_FLOW_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to statuses/unpraise.json.
     */
    public static void requestUnPraiseStatus(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("statuses/unpraise.json"), copy(params), listener, errorListener);
    }

    /**
     * GET of BACK_MONEY.
     */
    public static void requestUserBackMoney(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.BACK_MONEY), copy(params), listener, errorListener);
    }

    /**
     * GET of USER_DYNAMIC_URL, answered by an array.
     */
    public static void requestUserDynamicUrl(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.USER_DYNAMIC_URL), copy(params), listener, errorListener);
    }

    /** Its callers read the answer as {"ret": true, "data": [users]}. */
    public static void requestUserList(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = URLConstants.getUrl(URLConstants.USER_LIST_URL);
        // No params can be passed, so the request always goes out with an empty map.
        Map<String, Object> requestParams = new HashMap<String, Object>();
        RequestHandler.getJsonObjectRequest(url, requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The answer object itself is changed before the listener sees it. The answer must
                // not be null, and listener must not be null.
                response.put("ret", true);
                listener.onResponse(response);
            }
        }, errorListener);
    }

    /**
     * GET of SELECT_GROUP_URL; failures are only toasted.
     */
    public static void requestUserSpGropList(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.SELECT_GROUP_URL), copy(params), listener, toastErrorListener());
    }

    /**
     * The params come last in this signature. login passes the chosen company_id here.
     */
    public static void requestVerifyCredentials(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, ?> params) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.MYSELFINFORMATION_URL), copy(params), listener, errorListener);
    }

    /**
     * GET to workplan/timeline.json, answered by an array.
     */
    public static void requestWorkPlanTimeLine(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("workplan/timeline.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to RESET_PWD_URL with dialog and toast.
     */
    public static void resetPassword(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.RESET_PWD_URL), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to PROJECT_RESTART.
     */
    public static void restartProject(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.PROJECT_RESTART), copy(params), listener, errorListener);
    }

    /**
     * POST to TASK_RESTART_STATUSES with a dialog dismissed before either caller listener.
     */
    public static void restartTask(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.TASK_RESTART_STATUSES), copy(params), dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * POST to messages/revoke.json.
     */
    public static void revokeMessage(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("messages/revoke.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/sale_return_commit.json; saleReturnScanInfo posts the scan step.
     */
    public static void saleReturnCommit(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/sale_return_commit.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/sale_return_scan_info.json.
     */
    public static void saleReturnScanInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/sale_return_scan_info.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/save_mes_plan_entry_data.json.
     */
    public static void Save_Mes_Plan_Entry_Data(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/save_mes_plan_entry_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/save_audit_agree_setting.json.
     */
    public static void saveAuditAgreeSetting(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/save_audit_agree_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to task/save_evaluate_detail.json.
     */
    public static void saveEvaluateDetail(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("task/save_evaluate_detail.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/save_mes_device_debug_data.json.
     */
    public static void saveMesDeviceDebugData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/save_mes_device_debug_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/save_mes_device_debug_end_data.json.
     */
    public static void saveMesDeviceDebugEndData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/save_mes_device_debug_end_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to mes/save_mes_scheme_wc_data.json.
     */
    public static void saveMesSchemeWcData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("mes/save_mes_scheme_wc_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to application/save_new_application_model.json.
     */
    public static void saveNewApplicationModel(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("application/save_new_application_model.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/scan_get_wms_car_info.json.
     */
    public static void scanGetWMSCarInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl("wms_client_tools/scan_get_wms_car_info.json"), copy(params), listener, errorListener);
    }

    /**
     * GET to wms_client_tools/scan_get_wms_stock_info.json, answered by an array.
     */
    public static void scanGetWMSStockInfo(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl("wms_client_tools/scan_get_wms_stock_info.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to client/scan_sn_number_wp.json.
     */
    public static void scanSnNumberWp(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("client/scan_sn_number_wp.json"), copy(params), listener, errorListener);
    }

    /**
     * Same GET of MYBUSSINESS_URL as requestBusiness; any search terms travel in params.
     */
    public static void searchBusiness(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYBUSSINESS_URL), copy(params), listener, errorListener);
    }

    /**
     * Same GET of MYCUSTOMER_URL as requestCustomer.
     */
    public static void searchCustomer(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_URL), copy(params), listener, errorListener);
    }

    /**
     * Same GET of MYPROJECT_URL as requestProject.
     */
    public static void searchProject(Map<String, ?> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(URLConstants.MYPROJECT_URL), copy(params), listener, errorListener);
    }

    /** url: the send address for the message's kind (text/image, voice or location), chosen by SendMessageController. */
    public static void sendChatMessage(Map<String, ?> params, String url, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Unlike the toUrl methods, url is used exactly as given, so it must already be a complete
        // address.
        Map<String, Object> requestParams = new HashMap<String, Object>();
        if (params != null) {
            requestParams.putAll(params);
        }
        RequestHandler.postJsonObjectRequestForFile(url, requestParams, files, listener, errorListener);
    }

    /**
     * Multipart POST to account/suggestion.json.
     */
    public static void sendFeedBack(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("account/suggestion.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to erp_client_tools/handler_delete_data.json.
     */
    public static void sendHandlerDeleteData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_delete_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/handler_dispose_bill_status.json.
     */
    public static void sendHandlerDisposeBillStatus(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_dispose_bill_status.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/handler_new_commit_data.json.
     */
    public static void sendHandlerNewCommitData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_new_commit_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/handler_save_data.json, the same address sendToolsBillToNet uses.
     */
    public static void sendHandlerSaveData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_save_data.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to attend/send_in_side_attend_data.json.
     */
    public static void sendInSideAttendData(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("attend/send_in_side_attend_data.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to SET_RETURN_TARGET.
     */
    public static void sendReturnMoneyTargets(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.SET_RETURN_TARGET), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_stamp/send_stamp_template.json.
     */
    public static void sendStampTemplate(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_stamp/send_stamp_template.json"), copy(params), listener, errorListener);
    }

    /**
     * Identical request to sendHandlerSaveData: same path, same copy, same listeners.
     */
    public static void sendToolsBillToNet(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_save_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_membership/delete_member.json.
     */
    public static void setMemberDelete(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_membership/delete_member.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to account/set_config_setting.json, the same address setPushMusicToNet uses; only the
     * params differ.
     */
    public static void setModelPush(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("account/set_config_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to chat_group/mute_all.json.
     */
    public static void setMuteAll(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("chat_group/mute_all.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to chat_group/mute_member.json; failures are only toasted.
     */
    public static void setMuteMember(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("chat_group/mute_member.json"), copy(params), listener, toastErrorListener());
    }

    /**
     * Same address as setModelPush.
     */
    public static void setPushMusicToNet(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("account/set_config_setting.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to POST_URGE_URL.
     */
    public static void statusUrge(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.POST_URGE_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to URLConstants.STOP; failures are only toasted.
     */
    public static void stopMulitTalk(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.STOP), copy(params), listener, toastErrorListener());
    }

    /**
     * POST to erp_membership/save_member.json.
     */
    public static void submitMemberInfo(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_membership/save_member.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to report/submit_report_sort_data.json.
     */
    public static void submitReportSortData(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("report/submit_report_sort_data.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to SURVEY_URL.
     */
    public static void survery(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.SURVEY_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to SYNC_STATE; failures are only toasted.
     */
    public static void syncMultiTalkState(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.SYNC_STATE), copy(params), listener, toastErrorListener());
    }

    /**
     * Multipart POST to taskflow/take_attend.json.
     */
    public static void taskFlowAttend(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("taskflow/take_attend.json"), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST to taskflow/take_photo.json.
     */
    public static void taskFlowTaskPhoto(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl("taskflow/take_photo.json"), copy(params), files, listener, errorListener);
    }

    /**
     * POST to taskflow/from_tools_flow.json.
     */
    public static void toolsFlowToTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/from_tools_flow.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/handler_bill_convert.json, answered as an object, unlike
     * handlerGetSourceBillListConvert.
     */
    public static void toolsHandlerBillConvert(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/handler_bill_convert.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to erp_client_tools/tools_submit_valid.json.
     */
    public static void toolsSubmitValid(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("erp_client_tools/tools_submit_valid.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to a caller-given address (see toUrl).
     */
    public static void transferFlowToOther(String value, Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(toUrl(value), copy(params), listener, errorListener);
    }

    /**
     * POST to GROUP_TRANSFER with dialog and toast.
     */
    public static void transferGroup(final Activity activity, Map<String, ?> params, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.GROUP_TRANSFER), copy(params), dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to TRANSFER_TASK_AUDIT; transferTaskFlow posts to taskflow/transfer.json.
     */
    public static void transferTask(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.TRANSFER_TASK_AUDIT), copy(params), listener, errorListener);
    }

    /**
     * POST to taskflow/transfer.json.
     */
    public static void transferTaskFlow(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("taskflow/transfer.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to attend/update_attend_record.json.
     */
    public static void updateAttendRecord(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("attend/update_attend_record.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to BUSSINESS_EDIT.
     */
    public static void updateBusiness(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.BUSSINESS_EDIT), copy(params), files, listener, errorListener);
    }

    /**
     * POST to UPDATE_CHAT_GROUP; failures are only toasted.
     */
    public static void updateChatGruopTitle(Map<String, ?> params, Response.Listener<JSONObject> listener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.UPDATE_CHAT_GROUP), copy(params), listener, toastErrorListener());
    }

    /**
     * Multipart POST to CUSTOMER_EDIT with dialog and toast.
     */
    public static void updateCustomer(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.CUSTOMER_EDIT), copy(params), files, dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * POST to external/update.json.
     */
    public static void updateExtUser(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("external/update.json"), copy(params), listener, errorListener);
    }

    /**
     * Multipart POST to GROUP_EDIT with a dialog dismissed on both paths.
     */
    public static void updateGroup(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.GROUP_EDIT), copy(params), files, dismissing(dialog, listener), dismissing(dialog, errorListener));
    }

    /**
     * Sends the three values as action, device_id and token to account/device_token.json.
     * updateMiPushRegInfo uses the same address but sends its third value as reg_id.
     */
    public static void updateHuaweiPushToken(String value, String value2, String value3, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = URLConstants.getUrl("account/device_token.json");
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("action", value);
        requestParams.put("device_id", value2);
        requestParams.put("token", value3);
        RequestHandler.postJsonObjectRequest(url, requestParams, listener, errorListener);
    }

    /**
     * Same address and first two keys as updateHuaweiPushToken; only the third key differs (reg_id
     * instead of token).
     */
    public static void updateMiPushRegInfo(String value, String value2, String value3, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = URLConstants.getUrl("account/device_token.json");
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("action", value);
        requestParams.put("device_id", value2);
        requestParams.put("reg_id", value3);
        RequestHandler.postJsonObjectRequest(url, requestParams, listener, errorListener);
    }

    /**
     * Multipart POST to PROJECT_EDIT with dialog and toast.
     */
    public static void updateProject(final Activity activity, Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener) {
        final MaterialDialog dialog = loading(activity);
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.PROJECT_EDIT), copy(params), files, dismissing(dialog, listener), dismissing(dialog, toastErrorListener()));
    }

    /**
     * Multipart POST to EDI_RETURN_MONEY_URL.
     */
    public static void updateReturnMoney(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.EDI_RETURN_MONEY_URL), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST to UPDATE_USER_URL. Unlike requestUserDetails, the answer is not stored here.
     */
    public static void updateUser(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.UPDATE_USER_URL), copy(params), files, listener, errorListener);
    }

    /**
     * Multipart POST answered by a JSON array.
     */
    public static void upFileToService(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonArrayRequestForFile(URLConstants.getUrl(URLConstants.Document_UP_FILE_URL), copy(params), files, listener, errorListener);
    }

    /**
     * POST to VOTE_URL.
     */
    public static void vote(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.VOTE_URL), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_commit_oqc.json. The WMS commit methods below differ only in
     * their path.
     */
    public static void WMSCommitOQC(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_commit_oqc.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_common_out_commit.json.
     */
    public static void WMSCommonOutCommit(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_common_out_commit.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_confir_transfer.json.
     */
    public static void WMSConfirTransfer(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_confir_transfer.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_material_transfer.json.
     */
    public static void WMSMaterialTransfer(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_material_transfer.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_pack_box_sn_check.json.
     */
    public static void wmsPackBoxSNCheck(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_pack_box_sn_check.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_production_receipt.json.
     */
    public static void WMSProductionReceipt(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_production_receipt.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to wms_client_tools/wms_transfer.json.
     */
    public static void WMSTransfer(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl("wms_client_tools/wms_transfer.json"), copy(params), listener, errorListener);
    }

    /**
     * POST to CUSTOMER_FLOW_SELECT_AUDIT; workFlowSelectExectAudio posts to the same address with
     * files.
     */
    public static void workFlowSelectExect(Map<String, ?> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_SELECT_AUDIT), copy(params), listener, errorListener);
    }

    /**
     * Multipart form of workFlowSelectExect on the same address.
     */
    public static void workFlowSelectExectAudio(Map<String, ?> params, List<FileItem> files, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequestForFile(URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_SELECT_AUDIT), copy(params), files, listener, errorListener);
    }
}
