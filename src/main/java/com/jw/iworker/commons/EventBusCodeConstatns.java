package com.jw.iworker.commons;

/**
 * 使用EventBus 消息通知
 * <p/>
 * 类型
 * <p/>
 * 800001: 待审核任务动态列表
 * <p/>
 * 800002: 应用中心代办信息
 */
public interface EventBusCodeConstatns {
    /**
     * 800001: 待审核任务动态列表
     */
    int EVENT_CODE_REFRESH_TASKFLOW_LIST = 800001;

    int EVENT_CODE_REFRESH_TOOLS_LIST = 800002;
}
