/*
 * Checks the server for a newer app version and offers a download prompt when one exists. Both
 * checkUpdate variants require external storage and choose the endpoint the same way.
 * Private-cloud mode builds the URL from the configured host and adds a consumer key, while the
 * cloud mode uses the standard URL. The no-argument variant shows progress and reports every
 * outcome. The boolean variant runs silently and records that an update was found.
 */
package com.jw.iworker.module.homepage.engine;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.VersionEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SDcardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingEngine extends BaseEngine {
    public SettingEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Any exception from the comparison, such as an unparsable version string, counts as not
     * newer, so no prompt is shown.
     */
    private static boolean isNewer(String serverVersion, String versionName) {
        try {
            return HybridAppManager.compareVersion(serverVersion, versionName) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Interactive check: shows a progress dialog, then either prompts a download or reports that
     * the app is current.
     */
    public void checkUpdate() {
        if (SDcardUtils.isSDCardEnable()) {
            final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_check_for_update, null);
            List<PostParameter> postParameters = new ArrayList<>();
            postParameters.add(new PostParameter("client", "android"));
            String url;
            if (IworkerApplication.mNewUrlFlag == 1) {
                //专属云
                url = Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip") + "/apiv4/" + URLConstants.SOFTWARE_PRIVATE_VERSION_URL;
                // The private-cloud URL is built from the configured host plus the apiv4 path, and
                // a consumer key is sent with it.
                postParameters.add(new PostParameter("consumer_key", IworkerApplication.mPrivateCloudKey));

            } else {
                //云端
                url = URLConstants.getUrl(URLConstants.SOFTWARE_VERSION_URL);
            }
            // Stored in the inherited iNetService field, replacing any earlier instance.
            iNetService = new NetService<>(activity);
            iNetService.getRequest(url, VersionEntity.class, postParameters, new Response.Listener<VersionEntity>() {
                @Override
                public void onResponse(VersionEntity versionEntity) {
                    // With no data or a blank version, neither prompt nor toast appears, but the
                    // dialog is still dismissed below.
                    if (versionEntity.getData() != null && StringUtils.isNotBlank(versionEntity.getData().getVersion())) {
                        String versionName = AppUtils.getVersionName(activity);
                        // Versions are compared component by component, numerically. "3.2.0"
                        // against "3.1.5" is positive at the second component, so the download
                        // prompt appears.
                        if (isNewer(versionEntity.getData().getVersion(), versionName)) {
                            PromptManager.showNewVersionAppCanDownload(activity, versionEntity.getData(), R.string.is_download_positive_btn);
                        } else {
                            ToastUtils.showShort("当前已经是最新版本");
                        }
                    }

                    if (materialDialog != null) {
                        materialDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (materialDialog != null) {
                        materialDialog.dismiss();
                    }

                    ToastUtils.showNetErrorToast();
                }
            });
        } else {
            ToastUtils.showShort(R.string.is_show_no_sdCardTips);
        }
    }

    /**
     * Background check with no progress dialog and no message when the app is current or the
     * request fails.
     */
    public void checkUpdate(final boolean isManualUpdate) {
        if (SDcardUtils.isSDCardEnable()) {
            List<PostParameter> postParameters = new ArrayList<>();
            postParameters.add(new PostParameter("client", "android"));
            iNetService = new NetService<>(activity);

            String url;
            if (IworkerApplication.mNewUrlFlag == 1) {
                //专属云
                url = Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip") + "/apiv4/" + URLConstants.SOFTWARE_PRIVATE_VERSION_URL;
                postParameters.add(new PostParameter("consumer_key", IworkerApplication.mPrivateCloudKey));

            } else {
                //云端
                url = URLConstants.getUrl(URLConstants.SOFTWARE_VERSION_URL);
            }
            iNetService.getRequest(url, VersionEntity.class, postParameters, new Response.Listener<VersionEntity>() {
                @Override
                public void onResponse(VersionEntity versionEntity) {
                    if (versionEntity.getData() != null && StringUtils.isNotBlank(versionEntity.getData().getVersion())) {
                        String versionName = AppUtils.getVersionName(activity);
                        if (isNewer(versionEntity.getData().getVersion(), versionName)) {
                            PromptManager.showNewVersionAppCanDownload(activity, versionEntity.getData(), R.string.is_download_positive_btn);
                            // Recorded only when a newer version was found and the prompt shown.
                            PreferencesUtils.putHasCheckedUpdate(IworkerApplication.getContext());
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        } else {
            ToastUtils.showShort(R.string.is_show_no_sdCardTips);
        }
    }


}
