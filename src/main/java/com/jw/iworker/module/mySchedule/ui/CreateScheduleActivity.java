package com.jw.iworker.module.mySchedule.ui;

//日程，新建日程页面
public class CreateScheduleActivity {
}
