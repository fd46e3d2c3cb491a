/*
 * Intent keys, message types and the storage paths that place each app's web bundle at files
 * dir/hybridApp/id/index.html.
 */
package com.jw.iworker.module.application.hybridApp;

import com.jw.iworker.IworkerApplication;

public interface HybridAppConstants {
    String WEB_PATH = "/hybridApp/";
    /**
     * Evaluated when the interface is first used, so the application context must exist by then.
     */
    String INTERNAL_STORAGE_WEB_PATH = IworkerApplication.getContext().getFilesDir() + WEB_PATH;
    String LOAD_WEB_PATH = "file:///" + INTERNAL_STORAGE_WEB_PATH;
    String HYBIRD_PATH = "hybird_path";
    String INTENT_APP_ID = "intent_app_id";

    String DEFAULT_PAGE = "/index.html";

    String MESSAGE_TYPE_APPLICATION = "application";

    String IS_CHANGE_APPLICATION_MOUDLE = "is_change_application_moudle";
}
