/*
 * Builds one display string naming the auditors of a project expense, for text that renders HTML,
 * since auditors in state 1 are wrapped in a colored font tag.
 */
package com.jw.iworker.module.flow;

import com.jw.iworker.db.model.pbcModel.MyProjectExpenseAuditModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class FlowHelper {

    public static String showExpenseAuditUser(List<MyProjectExpenseAuditModel> auditModels){

        StringBuffer sb = new StringBuffer();

        if (CollectionUtils.isNotEmpty(auditModels)){
            for (int i = 0 ; i< auditModels.size() ; i ++ ){
                MyProjectExpenseAuditModel mModel = auditModels.get(i);
                // Each name ends with one space in either branch, so two users yield a trailing
                // space. A null or empty list returns an empty string.
                if (mModel.getState() == 1){
                    sb.append(
                            "<font color=#4a90e2>" + mModel.getUser().getName() + "</font>"
                    ).append(" ");
                }else {
                    sb.append(
                            mModel.getUser().getName() + " "
                    );
                }
            }
        }

        return sb.toString();
    }

}
