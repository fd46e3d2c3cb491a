/*
 * Constants for the two custom URL schemes and for the places where web pages are kept: assets,
 * and the app's private files directory.
 */
package com.jw.iworker.hybrid.config;

import com.jw.iworker.IworkerApplication;

/**
 * Description : hybrid 配置文件
 * <br/>
 */

public class HybridConfig {
    //iworker hybrid协议使用
    public static final String SCHEME = "iworker";
    public static final String PATH_SCHEME = "iworker-path";
    //web pages local install path, 安装在私有目录中
    public static final String WEB_PATH = "/webapp/";
    /**
     * Both file-dir paths are computed once at class load from the application context, so that
     * context must exist before this class is first used.
     */
    public static final String LOAD_WEB_PATH = "file:///" + IworkerApplication.getContext().getFilesDir() + WEB_PATH;
    public static final String LOCAL_ASSETS_WEB_PATH = "file:///android_asset"+WEB_PATH;
    public static final String INTERNAL_STORAGE_WEB_PATH =  IworkerApplication.getContext().getFilesDir() + WEB_PATH;

    //action动作前缀
    public static final String ACTIONPRE = "iworker.hybrid.";

}
