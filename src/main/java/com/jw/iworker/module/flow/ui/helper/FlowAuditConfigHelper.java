/*
 * Works over a list of MyFlowAudit approval entries given to the constructor, with the activity
 * used only for string resources. getCustomerLeave copies the entries into fresh ones reset to
 * state 0. getAllLevle finds the highest level. getFlowImageNameStr builds a comma-separated
 * approver string in which types 11, 12 and 13 fall back to placeholder text when no user is set.
 */
package com.jw.iworker.module.flow.ui.helper;

import android.app.Activity;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowAuditConfigHelper {
    private List<MyFlowAudit> entrysModel;
    private Activity activity;
    public FlowAuditConfigHelper(List<MyFlowAudit> entrysModel,Activity activity) {
        this.entrysModel=entrysModel;
        this.activity=activity;
    }
    /**
     * Returns null for a null or empty list. Otherwise it copies each non-null entry's type and
     * level in order, with state 0. Types 11 and 12 get no user, and every other type keeps the
     * same user reference.
     */
    public List<MyFlowAudit> getCustomerLeave(){
        if(CollectionUtils.isNotEmpty(entrysModel)){
            List<MyFlowAudit> myFlowAudits =new ArrayList<>();
            for(MyFlowAudit auditsText : entrysModel){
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
                        MyUser userDTO = auditsText.getUser();
	                        MyFlowAudit modelEntrys = new MyFlowAudit();
	                        modelEntrys.setAudit_type(auditsText.getAudit_type());
	                        modelEntrys.setLevel(auditsText.getLevel());
	                        modelEntrys.setUser(userDTO);
	                        modelEntrys.setState(0);
	                        myFlowAudits.add(modelEntrys);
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
        if(!CollectionUtils.isEmpty(entrysModel)){
            for(MyFlowAudit myFlowAudit :entrysModel){
                if(maxLevle<=myFlowAudit.getLevel()){
                    maxLevle=myFlowAudit.getLevel();
                }
            }
        }
        return maxLevle;
    }
    /**
     * Example: a type 11 entry with no user followed by a type 1 entry for user X gives the start
     * placeholder text, a comma, then X.
     */
    public String getFlowImageNameStr(){
        if(CollectionUtils.isNotEmpty(entrysModel)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (MyFlowAudit myFlowAudit : entrysModel) {
                if(myFlowAudit!=null) {
                    MyUser userDTO=myFlowAudit.getUser();
                    int audits_type = myFlowAudit.getAudit_type();
                    switch (audits_type) {
                        case 11:
                        	// A user whose id is 0 counts as no user, so the placeholder is shown.
                        	if(userDTO == null || userDTO.getId() == 0){
                        		stringBuffer.append(activity.getResources().getString(R.string.act_customer_for_start));
                        		stringBuffer.append(",");
                        		// continue moves to the next entry, which here does the same as
                        		// break.
                        		continue;
                        	}else {
        						stringBuffer.append(userDTO.getName());
        						stringBuffer.append(",");
        						continue;
                        	}
                        case 12:
                        	if(userDTO == null || userDTO.getId() == 0){
                        		stringBuffer.append(activity.getResources().getString(R.string.act_customer_for_before));
                        		stringBuffer.append(",");
                        		continue;
                        	}else {
        						stringBuffer.append(userDTO.getName());
        						stringBuffer.append(",");
        						continue;
                        	}	
                        case 13:
                        	if(userDTO == null || userDTO.getId() == 0){
                        		stringBuffer.append(activity.getResources().getString(R.string.act_customer_for_project_manage));
                        		stringBuffer.append(",");
                        		continue;
                        	}else {
        						stringBuffer.append(userDTO.getName());
        						stringBuffer.append(",");
        						continue;
                        	}
                        // Other types append a comma even when the user is null or has id 0, which
                        // leaves an empty slot such as "X,,Y".
                        default:
                        	MyUser user = myFlowAudit.getUser();
                        	if(user!=null && user.getId() != 0){
                        		stringBuffer.append(UserManager.getName(user));
                        	}
                        	stringBuffer.append(",");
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
