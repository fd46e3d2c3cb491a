/*
 * Provides the same three operations as FlowAuditConfigHelper, but over flow configuration entries
 * whose non-placeholder levels each list several users. getCustomerLeave expands each such level
 * into one MyFlowAudit per user, all reset to state 0. getFlowImageNameStr always prints
 * placeholder text for types 11, 12 and 13 and joins every configured user's name for the rest.
 * The activity is used only for string resources.
 */
package com.jw.iworker.module.flow.ui.helper;

import android.app.Activity;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfigEntry;
import com.jw.iworker.module.flow.ui.model.EntrysModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowConfigHelper {
    private List<CreateFlowConfigEntry> mEntrysModel;
    private Activity activity;
    public FlowConfigHelper(List<CreateFlowConfigEntry> entrysModel,Activity activity) {
        this.mEntrysModel=entrysModel;
        this.activity=activity;
    }
    /**
     * Returns null for a null or empty list. Types 11 and 12 give one user-less entry each, and
     * null entries are skipped.
     */
    public List<MyFlowAudit> getCustomerLeave(){
        if(CollectionUtils.isNotEmpty(mEntrysModel)){
            List<MyFlowAudit> myFlowAudits =new ArrayList<>();
            // The loop reads each CreateFlowConfigEntry through its EntrysModel type.
            for(EntrysModel auditsText : mEntrysModel){
                if(auditsText!=null) {
                    // types 11 and 12 are copied without a user
                    if (auditsText.getAudit_type() == 11|| auditsText.getAudit_type() == 12){
                        if(auditsText.getAudit_type() == 11){
                            MyFlowAudit modelEntrys = new MyFlowAudit();
                            modelEntrys.setAudit_type(auditsText.getAudit_type());
                            modelEntrys.setLevel(auditsText.getLevel());
                            modelEntrys.setState(0);
                            myFlowAudits.add(modelEntrys);
                        }else if(auditsText.getAudit_type() == 12){
                            MyFlowAudit modelEntrys = new MyFlowAudit();
                            modelEntrys.setAudit_type(auditsText.getAudit_type());
                            modelEntrys.setLevel(auditsText.getLevel());
                            modelEntrys.setState(0);
                            myFlowAudits.add(modelEntrys);
                        }
                    }else {
                        // one audit entry per configured user
                        for (MyUser userDTO : auditsText.getAudit_user()) {
                            // Example: a level 2 entry with users P and Q gives two entries, both
                            // at level 2, one for P and one for Q.
                            MyFlowAudit modelEntrys = new MyFlowAudit();
                            modelEntrys.setAudit_type(auditsText.getAudit_type());
                            modelEntrys.setLevel(auditsText.getLevel());
                            modelEntrys.setUser(userDTO);
                            modelEntrys.setState(0);
                            myFlowAudits.add(modelEntrys);
                        }
                    }
                }
            }
            return myFlowAudits;
        }else {
            return null;
        }
    }

    /**
     * Returns 0 for an empty list or when every level is at most 0; levels 1, 3, 2 give 3.
     */
    public int getAllLevle(){
        int maxLevle=0;
        if(!CollectionUtils.isEmpty(mEntrysModel)){
            for(EntrysModel myFlowAudit :mEntrysModel){
                if(maxLevle<=myFlowAudit.getLevel()){
                    maxLevle=myFlowAudit.getLevel();
                }
            }
        }
        return maxLevle;
    }
    public String getFlowImageNameStr(){
        if(CollectionUtils.isNotEmpty(mEntrysModel)){
            StringBuffer stringBuffer=new StringBuffer();
            for(EntrysModel myFlowAudit : mEntrysModel){
                if(myFlowAudit!=null) {
                    int audits_type = myFlowAudit.getAudit_type();
                    switch (audits_type) {
                        // Unlike FlowAuditConfigHelper, types 11 to 13 show the placeholder text
                        // even when users are configured.
                        case 11:
                            stringBuffer.append(activity.getResources().getString(R.string.act_customer_for_start));
                            stringBuffer.append(",");
                            break;
                        case 12:
                            stringBuffer.append(activity.getResources().getString(R.string.act_customer_for_before));
                            stringBuffer.append(",");
                            break;
                        case 13:
                            stringBuffer.append(activity.getResources().getString(R.string.act_customer_for_project_manage));
                            stringBuffer.append(",");
                            break;
                        default:
                            // Each user's name is followed by a comma, and a null user list adds
                            // nothing, so it leaves no empty slot. Users P and Q followed by a
                            // type 11 entry give "P,Q," then the start placeholder text.
                            List<MyUser> users = myFlowAudit.getAudit_user();
                            if (users != null) {
                                for (MyUser user : users) {
                                    stringBuffer.append(UserManager.getName(user));
                                    stringBuffer.append(",");
                                }
                            }
                            break;
                    }
                }
            }
            // Only the single trailing comma is removed.
            if(stringBuffer.toString().endsWith(",")){
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            return stringBuffer.toString();
        }else {
            return "";
        }
    }

}
