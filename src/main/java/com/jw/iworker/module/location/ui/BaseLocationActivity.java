/*
 * Base for location-aware screens and photo capture. startLocationBase asks GdLocationUtils for a
 * location and passes each non-null result to the onLocationChanged hook, which subclasses
 * override. getPicFromCapture creates an empty image file, stores its path in tmpPath and launches
 * a system camera app for that file with startActivityForResult. The caller keeps the returned
 * path, or reads tmpPath, when the result comes back.
 */
package com.jw.iworker.module.location.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.MediaStore;

import com.amap.api.location.AMapLocation;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLocationActivity extends BaseActivity {
    protected static final int REFRESH_UI = 0;

    /**
     * Path of the most recent photo file. It is reset to empty when capture setup throws; the
     * no-SD-card branch returns empty but leaves this field unchanged.
     */
    protected String tmpPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void startLocationBase(){
        GdLocationUtils utils = new GdLocationUtils(activity);
        utils.getListModel(new CallBack<AMapLocation>() {
            @Override
            public void callBack(AMapLocation location){
                // Null locations are dropped, so onLocationChanged never receives null.
                if(location != null){
                    onLocationChanged(location);
                }
            }
        });
    }

    /**
     * Default does nothing; subclasses override it to react to each location result.
     */
    protected void onLocationChanged(AMapLocation location){}

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 调用拍照功能获取图片并存储在SD卡中
     * @param requestCode  标示
     * @return 图片存储路径
     */
    public String getPicFromCapture(int requestCode) {
        if(!FileUtils.checkSDCardExist()){
            ToastUtils.showShort("没有SD卡");
            return "";
        }
        try {
            File photo = new File(FileUtils.BASE_DISK_IMAGE_DIR, ImageUtils.getPhotoFileName());
            // The path is recorded before the camera launches so it is still available when the
            // result returns.
            tmpPath = photo.getPath();
            if(!photo.exists()){
                photo.getParentFile().mkdirs();
                photo.createNewFile();
            }
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> titleInfos = packageManager.queryIntentActivities(intentFromCapture,0);
            List<ApplicationInfo> packageInfos = new ArrayList<>();
            for (ResolveInfo titleInfo : titleInfos) {
                ApplicationInfo packageInfo = packageManager.getApplicationInfo(titleInfo.activityInfo.packageName, 0);
                // Only packages flagged as system apps are kept as camera candidates.
                if (packageInfo!=null&&(packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {  //只保留系统相机
                    packageInfos.add(packageInfo);
                }
            }
            // When no system camera is found, nothing is launched, but the path is still returned
            // and the empty file stays on disk.
            if(CollectionUtils.isNotEmpty(packageInfos)) {
                intentFromCapture = ImageUtils.getPicFromCapture(this, photo);
                // When several system cameras match, the last one in the query order is used.
                intentFromCapture.setPackage(packageInfos.get(packageInfos.size()-1).packageName);
                startActivityForResult(intentFromCapture, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tmpPath = "";
        }
        return tmpPath;
    }

}
