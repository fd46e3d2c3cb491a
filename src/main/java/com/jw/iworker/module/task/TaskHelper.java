/*
 * Joins task assignees' names into one string for display, wrapping each assignee whose state is 1
 * in a blue font tag.
 */
package com.jw.iworker.module.task;

import com.jw.iworker.db.model.TaskAssignModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class TaskHelper {
    public static String showTaskDoUser(List<TaskAssignModel> mAssignModelList) {
        StringBuffer sb=new StringBuffer();
        if(CollectionUtils.isNotEmpty(mAssignModelList)){
            for(TaskAssignModel mModel:mAssignModelList){
                // state 1: assignee is highlighted
                if(mModel.getState()==1){
                    // Every name is followed by a space, so A with state 1 and B with state 0 give
                    // "<font color=#4a90e2>A</font> B ".
                    sb.append("<font color=#4a90e2>"+mModel.getUser().getName()+"</font>").append(" ");
                }else{
                    sb.append(mModel.getUser().getName()+" ");
                }

            }
        }
        return sb.toString();
    }
}
