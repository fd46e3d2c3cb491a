package com.jw.iworker.commons;

import com.jw.iworker.IworkerApplication;

/**
 * 功能权限配置
 * <p/>
 * 1.生华私有代码逻辑集中
 * 2.工作圈权限管理配置集中
 */
public class PermissionConfig {
    /*生华私有判断接口 */
    public static boolean isShengHuaPrivate() {
        return IworkerApplication.mShenhuaFlag == 1;
    }

    /**
     * 新版url
     * 是 true
     * 否 false
     */
    public static boolean isPrivate() {
        return IworkerApplication.mNewUrlFlag == 1;
    }

}
