package com.jw.iworker.module.mySchedule.ui;

/**
 * 日程详情
 */
public class ScheduleDetailActivity {
}
