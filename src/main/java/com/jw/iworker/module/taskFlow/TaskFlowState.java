/*
 * Integer codes for a task flow's state: in progress, finished or paused.
 */
package com.jw.iworker.module.taskFlow;

public class TaskFlowState {

    public static final int INPROGRESS = 0;  //进行中
    public static final int HASFINISHED = 1; //已完成
    public static final int INPAUSEED = 2;   //已暂停

}
