/*
 * Builds the home-screen message entries, one per message type. homeMessageWithDictionary finds
 * the stored MyMessageInfo with the same "type", or creates one, and copies the JSON fields onto
 * it. setLogoAndTitle then fills in the display name, icon resource and hidden flag for that type.
 * Unlike the other helpers this class does not extend DbHelper, so it calls DbHelper's static
 * methods by class name. The display fields are set on every call from resources and current
 * permissions, so stored name, logo and is_gone values are always replaced.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.Realm;

public class MyMessageInfoHelper {

    /**
     * 按 type 取出已有记录或新建, 更新字段后再设置名称、图标和是否隐藏
     */
    public static MyMessageInfo homeMessageWithDictionary(JSONObject dict){
        String type = dict.getString("type");
        Realm realm = DbHelper.getRealm();
        MyMessageInfo myMessageInfo = (MyMessageInfo) DbHelper.findByElement(realm,MyMessageInfo.class,"type",type);
        MyMessageInfo messageInfo;
        if(myMessageInfo == null){
            messageInfo = new MyMessageInfo();
            messageInfo.setType(type);
        }else{
            // The copy is detached, so edits are not written to Realm by this method.
            messageInfo = realm.copyFromRealm(myMessageInfo);
        }

        updateHomeWithDict(messageInfo,dict);
        // A null or unrecognised type leaves the defaults of setLogoAndTitle in place.
        setLogoAndTitle(messageInfo, type);
        DbHelper.closeReadRealm(realm);
        return messageInfo;
    }

    private static void updateHomeWithDict(MyMessageInfo messageInfo,JSONObject dict){
        if(dict.containsKey("number")){
            // These are boxed getters: a key present with a JSON null sets number or date to null
            // rather than 0.
            Integer number = dict.getInteger("number");
            messageInfo.setNumber(number);
        }

        if(dict.containsKey("message")){
            String message = dict.getString("message");
            messageInfo.setMessage(message);
        }

        if(dict.containsKey("date")){
            Double date = dict.getDouble("date");
            messageInfo.setDate(date);
        }

        if(dict.containsKey("company_id")){
            long company_id= dict.getLongValue("company_id");
            messageInfo.setCompany_id(company_id);
        }

        if(dict.containsKey("user_id")){
            String user_id= dict.getString("user_id");
            messageInfo.setUser_id(user_id);
        }


        if(dict.containsKey("ext_url")){
            String ext_url= dict.getString("ext_url");
            messageInfo.setExt_url(ext_url);
        }
    }

    /**
     * Maps a message type to its display name, icon and visibility through a chain of exact string
     * comparisons. Types not listed keep an empty name, the default application icon and isGone
     * false, so they stay visible.
     */
    public static void setLogoAndTitle(MyMessageInfo messageInfo,String type){
        String name = "";
        int  logo = R.mipmap.home_application_default;
        boolean isGone = false;
        // Both permission checks read the current user id from preferences, defaulting to 0L, and
        // they run for every type although only flow and workplan use them. basicInfo holds the
        // isExternal result.
        boolean basicInfo = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        boolean isFreeUser = PermissionUtils.isFreeUser((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        if("private".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_MyprivateMessage);
            logo = R.mipmap.iworker_msg_logo;
            // isGone is the negation of isModuleVisible for the module key, so the entry is hidden
            // exactly when that check returns false.
            isGone = !PermissionUtils.isModuleVisible("private.status.disable");

        }else if("notifications".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.sys_notify_string);
            logo = R.mipmap.iworker_system_notic_logo;

        }else if("flow".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_flow);
            logo = R.mipmap.application_flow_btn;
            // Flow is hidden for a free user, for an external user, or when its module check
            // fails; any one of the three is enough.
            if(isFreeUser || basicInfo || !PermissionUtils.isModuleVisible("flow.status.disable")){
                isGone = true;
            }
        }else if("invite".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_invite);
            logo = R.mipmap.iworker_invite_logo;

        }else if("task".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_task);
            logo = R.mipmap.iworker_task_logo;
            isGone = !PermissionUtils.isModuleVisible("schedule.task.disable");

        }else if("post".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_trender);
            logo = R.mipmap.iworker_dynamic_logo;
            isGone = !PermissionUtils.isModuleVisible("post.message.disable");
        }else if("workplan".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_workplan);
            logo = R.mipmap.application_workplan_btn;
            // Unlike flow, a free user still sees workplan. Only an external user or a failed
            // workplan module check hides it.
            if(  basicInfo || !PermissionUtils.isModuleVisible("schedule.workplan.disable")){
                isGone = true;
            }
        }else if("platform".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_platform_title);
            logo = R.mipmap.iworker_home_platform_logo;
            isGone = !PermissionUtils.isModuleVisible("platform.status.disable");
        }else if("taskflow".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_task_flow_title);
            logo = R.mipmap.iworker_home_taskflow_logo;
            isGone = !PermissionUtils.isModuleVisible("flow.taskflow.disable");
        }else if("pending".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.app_name_attendance_manage);
            logo = R.mipmap.iworker_home_to_do_logo;
        }else if("mobile_report".equals(type)){
            // This is the only branch with a literal name rather than a string resource.
            logo = R.mipmap.application_moble_analysis_btn;
            name = "移动分析";
        }
        else if("group_notice".equals(type)){
            name =  IworkerApplication.getContext().getResources().getString(R.string.is_home_group_notice);
            // Group notices and notices share the same announcement icon.
            logo = R.mipmap.application_announcement_btn;
        }else if("warn_notifications".equals(type)){
            name = IworkerApplication.getContext().getResources().getString(R.string.app_name_warn_notify);
            logo = R.mipmap.iworker_warning_notify;
        }
        else if("notice".equals(type)){
            name = IworkerApplication.getContext().getResources().getString(R.string.app_name_real_announcement);
            logo = R.mipmap.application_announcement_btn;
        }

        messageInfo.setName(name);
        messageInfo.setLogo(logo);
        messageInfo.setIs_gone(isGone);
    }

}
