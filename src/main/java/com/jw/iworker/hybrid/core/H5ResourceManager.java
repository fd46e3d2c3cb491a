/*
 * Keeps installed H5 modules in step with the server. Local versions are rows in the database, and
 * the server list comes from the report_update request. checkAllModuleH5Version compares the two
 * and the installed files. When a module is outdated or missing, it runs H5ResourceUpdateTask,
 * whose success adds the new version row.
 */
package com.jw.iworker.hybrid.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.hybrid.param.H5ResourceVersionParam;
import com.jw.iworker.hybrid.util.WebViewUtils;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5ResourceManager {

    public static List<H5ResourceVersionParam> getLocalH5VersionInfos() {
        return DbHandler.findAll(H5ResourceVersionParam.class);
    }

    public static void getServerH5VersionInfos(final CallBack<List<H5ResourceVersionParam>> callback){
        Map<String, Object> map = new HashMap<>();
        // Credentials come from preferences, with defaults of 0L and "" when they are absent.
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        map.put("action", "report_update");
        map.put("identity_token", PreferencesUtils.getPreferenceValue("iworker.token",""));
        NetworkLayerApi.postReportUpdate(map, new Response.Listener<JSONArray>() {
                      @Override
                      public void onResponse(JSONArray jsonArray) {
                          // A null or empty array never calls the callback, and the error listener
                          // does nothing either. Callers therefore hear nothing at all when there
                          // is no data.
                          if (jsonArray != null && jsonArray.size() > 0) {
                              List<H5ResourceVersionParam> paramList = JSON.parseArray(jsonArray.toJSONString(), H5ResourceVersionParam.class);
                              callback.callBack(paramList);
                          }
                      }
                  }, new Response.ErrorListener() {
                      @Override
                      public void onErrorResponse(VolleyError volleyError) {
                      }
                  }
        );

    }

    /**
     * report is the module name to match, and reportHomePath is the file whose presence in
     * internal storage shows the module is installed.
     */
    public static void checkAllModuleH5Version(final String report,final String reportHomePath){
        getServerH5VersionInfos(new CallBack<List<H5ResourceVersionParam>>() {
            @Override
            public void callBack(List<H5ResourceVersionParam> paramList) {
                for (H5ResourceVersionParam param : paramList) {
                    // Only server entries whose name equals report are considered.
                    if (!param.getName().equals(report)) continue;
                    // A download starts when the versions differ or the file is missing. For
                    // example, server 3 and local 2 gives checkVersion true. Local 3 with no file
                    // gives checkH5ModuleFile false. Both cases download.
                    boolean checkVersion = !checkModuleH5Version(param);
                    boolean checkH5ModuleFile = checkModuleH5VersionForPath(reportHomePath);
                    if (checkVersion || !checkH5ModuleFile) {
                        downloadH5ModuleResTask(param);
                    }
                }
            }
        });
    }

    public static boolean checkModuleH5Version(H5ResourceVersionParam versionParam){
        List<H5ResourceVersionParam> list = getLocalH5VersionInfos();
        for (H5ResourceVersionParam resourceVersionParam : list){
            if (resourceVersionParam.getName().equals(versionParam.getName())){
                // The first local row with the same name decides the result. With no row, the
                // method returns false, so a module that was never recorded is always downloaded.
                return resourceVersionParam.getVersion() == versionParam.getVersion();
            }
        }
        return false;
    }

    public static boolean checkModuleH5VersionForPath(String path){
        return WebViewUtils.checkInternalStorageFileIsExists(path);
    }

    public static void downloadH5ModuleResTask(final H5ResourceVersionParam versionParam){
        H5ResourceUpdateTask task = new H5ResourceUpdateTask(versionParam);
        task.setListener(new H5ResourceUpdateTask.H5UpdateListener() {
            @Override
            public void onSuccess(H5ResourceVersionParam param) {
                // Only a successful unzip records the version, so a failed update is retried on
                // the next check.
                DbHandler.add(param);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
        // run is called directly on the caller's thread. The task itself hands the download to a
        // background executor and creates its Handler on this thread.
        task.run();
    }

}
