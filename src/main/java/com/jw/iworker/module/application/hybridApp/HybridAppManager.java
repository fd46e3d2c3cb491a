/*
 * Decides whether a hybrid app's web bundle must be downloaded, optionally after asking the user,
 * and then opens it in HybridAppActivity. startApp builds a WebResourceVersionParam from the app
 * and looks for id/index.html under the web directory. If the bundle is present, it compares the
 * app's version with the record stored in the database. A missing bundle or a differing version
 * starts a HybridAppResourceUpdateTask behind a progress dialog; otherwise the bundle opens
 * directly. Results reach innerWebResListener, which defers to the caller's listener or launches
 * the activity, then dismisses the dialogs. destroy releases the listener, dialogs and task.
 * Static helpers clear badge counts and post notifications.
 */
package com.jw.iworker.module.application.hybridApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.hybridApp.bean.WebResourceVersionParam;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;

/**
 * 第三方应用
 */
public class HybridAppManager {

    //第三方应用模块类型
    public static final int HYBRID_APP_TYPE = 2;
    public static final String HYBRID_APP_MODEL_TYPE = "third_max_app";


    /**
     * Used both to build the dialogs and to start HybridAppActivity.
     */
    private Context context;

    private MaterialDialog downloadProgressDialog;
    private MaterialDialog submitUpdateDialog;
    /**
     * Kept so that the download dialog's cancel button and destroy can stop the task.
     */
    private HybridAppResourceUpdateTask ResUpdateTask;
    /**
     * The caller's listener from the latest startApp call. Null means innerWebResListener opens
     * the app itself.
     */
    private HybridAppResourceUpdateTask.WebResUpdateListener listener;

    /**
     * Receives every task result and also the cases where no download is needed. Both outcome
     * methods end by dismissing the dialogs.
     */
    private HybridAppResourceUpdateTask.WebResUpdateListener innerWebResListener =
            new HybridAppResourceUpdateTask.WebResUpdateListener() {
                @Override
                public void onSuccess(WebResourceVersionParam param) {
                    if (listener != null) {
                        listener.onSuccess(param);
                    } else {
                        // Example: id {42} gives path 42, so the page becomes LOAD_WEB_PATH +
                        // 42/index.html.
                        Intent intent = new Intent(context, HybridAppActivity.class);
                        intent.putExtra(HybridAppConstants.HYBIRD_PATH, HybridAppConstants
                                .LOAD_WEB_PATH + param
                                .getPath() + HybridAppConstants.DEFAULT_PAGE);
                        intent.putExtra(HybridAppConstants.INTENT_APP_ID, param.getId());
                        // Starting an activity from a context that is not an Activity requires the
                        // new-task flag.
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                    HybridAppManager.this.dismissDialog();
                }

                @Override
                public void onProgress(float progress) {
                    if (downloadProgressDialog != null) {
                        // The dialog's maximum is 100, so progress is truncated to a whole number
                        // on that scale.
                        downloadProgressDialog.setProgress((int) progress);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    } else {
                        // With no caller listener, a failure shows only as a toast, and only when
                        // the exception has a message.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showLong(e.getMessage());
                        }
                    }
                    HybridAppManager.this.dismissDialog();
                }
            };

    public HybridAppManager(Context context) {
        this.context = context;
    }

    /**
     * 打开应用
     *
     * @param app               应用模型类
     * @param confirmOnMoudleOperate 是否在模块操作(例如检测升级)时，才需要提示用户确认模块操作
     */
    public void startApp(NewApplicationModel app, boolean confirmOnMoudleOperate) {
        this.startApp(app, confirmOnMoudleOperate, null);
    }

    /**
     * 打开应用
     *
     * @param app 应用模型类
     */
    public void startApp(NewApplicationModel app) {
        // No confirmation and no caller listener, so the app opens itself after any needed
        // download.
        this.startApp(app, false, null);
    }

    /**
     * An empty id does nothing. Otherwise the home page starts in a new task, which starting from
     * the application context requires.
     */
    public static void startApp(String applicationId) {
        if (TextUtils.isEmpty(applicationId)) {
            return;
        }
        applicationId.replaceAll("[\\{\\}]", "");
        Context context = IworkerApplication.getInstance().getApplicationContext();
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开应用
     *
     * @param app               应用模型类
     * @param confirmOnMoudleOperate 是否在模块操作(例如检测升级)时，才需要提示用户确认模块操作
     * @param listener          资源加载/更新回调监听器。若为null则使用内部默认监听器
     */
    public void startApp(final NewApplicationModel app, boolean confirmOnMoudleOperate,
                         HybridAppResourceUpdateTask.WebResUpdateListener
                                 listener) {
        // Replaces any listener from an earlier call, even with null.
        this.listener = listener;
        if (app != null) {
            // The id in versionParam has its braces removed, which matches the directory name used
            // on disk.
            final WebResourceVersionParam versionParam = genrateWebResVersionBean(context, app);
            String appId = versionParam.getId();
            //在本地检测本地是否存在该模块H5资源
            if (!checkLocalIsExistsHybridMoudle(appId)) {// 不存在，下载H5资源
                // When there is no local bundle, the download starts without asking, whatever
                // confirmOnMoudleOperate says.
                this.downloadH5ModuleResTask(this.context, versionParam, innerWebResListener);
            } else {//存在，检测该模块是否需要升级
                if (checkMoudleIsNeedUpdate(app, appId)) {//需要，下载资源，
                    if (!confirmOnMoudleOperate) {//不需要用户确认，直接下载资源
                        // Removes the old bundle directory before the fresh download.
                        clearWebResourceDir(app);
                        this.downloadH5ModuleResTask(this.context, versionParam, innerWebResListener);
                    } else {
                        // Rebuilt for each prompt. Its callbacks capture this call's app and
                        // versionParam, so a prompt cancelled earlier cannot act on an old app.
                        PromptManager.dismissDialog(submitUpdateDialog);
                        submitUpdateDialog = null;
                        if (submitUpdateDialog == null) {
                            MaterialDialog.Builder dialogBuild = generateSubmitUpdateDialogBuild(this.context);
                            dialogBuild.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    clearWebResourceDir(app);
                                    HybridAppManager.this.downloadH5ModuleResTask(HybridAppManager.this.context,
                                            versionParam,
                                            HybridAppManager.this
                                                    .innerWebResListener);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    // Declining opens the existing local bundle as if no update
                                    // were available.
                                    innerWebResListener.onSuccess(versionParam);
                                }
                            });
                            submitUpdateDialog = dialogBuild.build();
                        }
                        // The prompt is cancelable, so the user can also close it without choosing
                        // either button.
                        submitUpdateDialog.show();

                    }
                } else { //不需要，加载该模块H5资源
                    innerWebResListener.onSuccess(versionParam);
                    this.dismissDialog();
                }
            }
        }
    }

    /**
     * The fields are nulled so that later builders do not dismiss dialogs that are already gone.
     */
    private void dismissDialog() {
        PromptManager.dismissDialog(downloadProgressDialog);
        PromptManager.dismissDialog(submitUpdateDialog);
        downloadProgressDialog = null;
        submitUpdateDialog = null;
    }

    /**
     * 下载H5模块资源任务
     *
     * @param context    上下文
     * @param versionBean 资源包下载url，模块的web资源路径
     */
    private void downloadH5ModuleResTask(Context context, WebResourceVersionParam versionBean,
                                         HybridAppResourceUpdateTask
                                                 .WebResUpdateListener listener) {
        // generateDownloadDialog dismisses any earlier progress dialog before the new one replaces
        // it.
        this.downloadProgressDialog = this.generateDownloadDialog(context);
        this.downloadProgressDialog.show();
        // Each download gets a new task, and the field refers to the most recent one.
        this.ResUpdateTask = new HybridAppResourceUpdateTask(versionBean);
        this.ResUpdateTask.setListener(listener);
        this.ResUpdateTask.run();
    }

    private MaterialDialog generateDownloadDialog(Context context) {
        if (this.downloadProgressDialog != null) {
            PromptManager.dismissDialog(this.downloadProgressDialog);
        }
        // Shows determinate progress out of 100. Back presses and outside taps do not close it, so
        // the cancel button is the way to stop the download.
        return new MaterialDialog.Builder(context)
                .title("应用版本升级")
                .content("正在下载更新包，请稍候")
                .progress(false, 100, false)
                .cancelable(false)
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Cancels the task and also removes it from the long-run thread pool.
                        if (ResUpdateTask != null) {
                            ResUpdateTask.cancel();
                            ThreadPoolManager.getLongRunThreadPool().remove(ResUpdateTask);
                        }
                        dialog.dismiss();
                    }
                })
                .build();
    }

    private MaterialDialog.Builder generateSubmitUpdateDialogBuild(Context context) {
        PromptManager.dismissDialog(this.submitUpdateDialog);
        // Returns a builder rather than a dialog, so the caller attaches callbacks bound to its
        // own app and versionParam.
        return new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .title("提示")
                .content("当前打开应用已有新版本，是否更新当前应用新版本?")
                .positiveText("确定更新")
                .negativeText("不更新")
                .cancelable(true);
    }

    private static void clearWebResourceDir(NewApplicationModel app) {
        // Strips braces so the directory matches the one checkLocalIsExistsHybridMoudle checks;
        // for example, {42} becomes 42.
        String appId = app.getId().replaceAll("[\\{\\}]", "");
        FileUtils.removeDir(HybridAppConstants.INTERNAL_STORAGE_WEB_PATH + appId);
    }

    private static boolean checkMoudleIsNeedUpdate(NewApplicationModel app, String appId) {
        if (app != null) {
            // Returns true, meaning download again, when app is null, when no stored record
            // matches the company and id, or when the lookup or comparison throws, including on a
            // null server version.
            String serverVersoin = app.getApp_version();
            HashMap<String, Object> conditions = new HashMap<>();
            conditions.put("company_id", GlobalVariableUtils.getCompanyId());
            conditions.put("id", appId);
            try {
                List storeVersions = DbHandler.findAllWithEqual(WebResourceVersionParam.class, conditions);
                if (storeVersions.size() > 0) {
                    WebResourceVersionParam storeBean = (WebResourceVersionParam) storeVersions.get(0);
                    // Any difference counts, so a server version older than the stored one also
                    // triggers a download.
                    return compareVersion(serverVersoin, storeBean.getVersion()) != 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private static WebResourceVersionParam genrateWebResVersionBean(Context context,
    NewApplicationModel app) {
        // Combines the current company with the app's title, download URL and version. The id is
        // set raw, then stripped of braces, and the path reuses the stripped id.
        WebResourceVersionParam versionBean = new WebResourceVersionParam();
        versionBean.setCompany_id(GlobalVariableUtils.getCompanyId());
        versionBean.setName(app.getTitle());
        versionBean.setId(app.getId());
        versionBean.setUrl(app.getDown_mix_app_url());
        versionBean.setId(versionBean.getId().replaceAll("[\\{\\}]", ""));
        versionBean.setPath(versionBean.getId());
        versionBean.setVersion(app.getApp_version());
        return versionBean;

    }

    /**
     * 检测该应用的H5模块资源是否存在
     */
    public static boolean checkLocalIsExistsHybridMoudle(String appId) {
        // Both the app's directory and its index.html must exist. A directory without the start
        // page counts as missing.
        String webPath = HybridAppConstants.INTERNAL_STORAGE_WEB_PATH + appId;
        boolean isExistsDir = !TextUtils.isEmpty(webPath) ? FileUtils.checkDirIsExist(webPath) : false;
        String filePath = webPath + HybridAppConstants.DEFAULT_PAGE;
        boolean isExistsFile = !TextUtils.isEmpty(filePath) ? FileUtils.checkFileIsExist(filePath) : false;
        return isExistsDir && isExistsFile;
    }

    /**
     * 删除所有H5模块的资源
     */
    public static void clearAllWebResource() {
        // Removes the whole web directory, so every app's bundle is downloaded again the next time
        // it opens.
        FileUtils.removeDir(HybridAppConstants.INTERNAL_STORAGE_WEB_PATH);
    }

    /**
     * 释放服务、清理已注册的监听器等
     */
    public void destroy() {
        this.context = null;
        this.dismissDialog();
        this.listener = null;
        if (this.ResUpdateTask != null) {
            this.ResUpdateTask.cancel();
            ThreadPoolManager.getExecutor().remove(this.ResUpdateTask);
        }
    }

    /**
     * 比较版本
     *
     * @return 0说明相等，正数说明version1>cur 负数说明version1<cur
     * @throws Exception 参数为null时抛出
     */
    public static int compareVersion(String version1, String cur) throws Exception {
        if (version1 == null || cur == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionArr2 = cur.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        // Each pair of segments is compared by length first, and only on equal length by
        // String.compareTo, so numeric segments order as numbers without parsing. For example,
        // 1.10 against 1.9 differs at the second segment by length, 2 - 1 = 1, which gives a
        // positive result.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {//先比较长度，再比较字符
            ++idx;
        }
        //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
        return diff;
    }

    /**
     * 清除应用的红点角标数量
     *
     * @param app 应用模型
     */
    public static void clearAppRedNum(NewApplicationModel app) {
        if (app == null) {
            return;
        }

        final String applicationId = app.getId();
        if (TextUtils.isEmpty(applicationId)) {
            return;
        }

        // Read before zeroing, so the server is called only when there was something to clear.
        long redNumber = app.getNum();
        try {
            // The local count is zeroed inside a Realm write transaction. If that fails, the error
            // is printed and the server call below still runs.
            DbHandler.getRealm().beginTransaction();
            app.setNum(0L);
            DbHandler.getRealm().commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (redNumber != 0) {
            //网络调解口将服务端的未读数清0
            HashMap<String, Object> params = new HashMap<>();
            params.put("company_id", GlobalVariableUtils.getCompanyId());
            // Sends the id as stored, with any braces kept.
            params.put("application_key", applicationId);
            // The success response is ignored, and failures are only printed.
            NetworkLayerApi.clearApplicationBadgeNum(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * 为消息关联的每个应用显示通知
     */
    public static void hybridAppNotifyAction(MyInformation myInformation) {
        if (myInformation != null) {
            long companyId = myInformation.getCompany_id();
            String message = myInformation.getMessage();
            RealmList<MessageGroupNumber> linkIds = myInformation.getLink_ids();
            // Posts one notification per linked id, each with the same company id and message.
            if (CollectionUtils.isNotEmpty(linkIds)) {
                for (MessageGroupNumber item : linkIds) {
                    HybridNotificationUtils.showNotification(item.getLink_id(), companyId, message);
                }
            }
        }
    }
}
