/*
 * Wipes the app's local data. cleanBySelf first clears data owned by models and closes the read
 * Realm. clearData then empties the cache and databases directories under the app data directory.
 * With cleanAll it also empties shared_prefs and files; without it, only the Realm file is
 * deleted.
 */
package com.jw.iworker.db;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.New.BasicDataStateModel;
import com.jw.iworker.module.workplan.presenter.CreateWorkPlanPersenter;

import io.realm.Realm;

import java.io.File;

public class FilesCleanUtils {
    public static void clearData(boolean cleanAll) {
        // The parent of getFilesDir is the app's private data directory, so every path below is
        // one of its subdirectories.
        String rootPath = IworkerApplication.getContext().getFilesDir().getParent();
        cleanBySelf();
        if (cleanAll) {
            cleanFile(rootPath + "/shared_prefs");
            cleanFile(rootPath + "/files");
        }else{
            Realm.deleteRealm(DbHandler.getRealmConfiguration());
        }

        cleanFile(IworkerApplication.getContext().getCacheDir());
        cleanFile(rootPath + "/databases");
    }

    //请管好自己的数据，下次登录不想要 主动清除一下
    public static void cleanBySelf() {
        DbHandler.deleteDB(BasicDataStateModel.class);
        CreateWorkPlanPersenter.cleanWorkPlanCacheData();
        DbHandler.closeReadRealm();
    }

    public static void cleanFile(String path) {
        cleanFile(new File(path));
    }

    // 递归删除目录下的文件，目录本身保留
    public static void cleanFile(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    cleanFile(files[i]);
                }
            } else {
                file.delete();
            }
        }
    }
}
