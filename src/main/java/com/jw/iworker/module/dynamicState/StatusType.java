package com.jw.iworker.module.dynamicState;

/**
 * 首页动态
 */

public class StatusType {

    /**
     * 动态消息
     */
    public static final int STATUS = 1;
    /**
     * 投票
     */
    public static final int VOTE = 8;

    /**
     * 问卷调查
     */
    public static final int SURVEY = 9;
}
