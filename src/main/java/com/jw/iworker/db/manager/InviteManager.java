/*
 * Static yes/no checks over invite data and stored preferences, keeping no state of their own.
 * isInviteItemCanClick builds on the private completeness check and adds the requirement that the
 * invite state is 0.
 */
package com.jw.iworker.db.manager;

import android.content.Context;

import com.jw.iworker.db.model.InviteModel;
import com.jw.iworker.util.PreferencesUtils;

/**
 * 邀请相关
 */
public class InviteManager {

    /**
     * Only the exact value 1 counts; 0, 2 or -1 all give false.
     */
    public static boolean isVip(int is_vip){
        return is_vip == 1;
    }

    public static boolean isSystemUser(long system_id){
        return system_id == 0;
    }

    public static boolean isExternal(int is_external){
        return is_external == 1;
    }


    /**
     * 邀请条件验证
     * @param pContext
     * @return
     */
    public static boolean isCanInvite(Context pContext){
        // Short-circuit: when the admin flag is true, the outside-invite preference is never read.
        return PreferencesUtils.getIsCompanyAdmin(pContext) || PreferencesUtils.getCanInviteOutSide(pContext);

    }


    /**
     * A company id of 0 counts as missing, and only null names fail, so empty strings pass.
     */
    private static boolean isInviteInfoExist(InviteModel inviteModel){
        if(
                inviteModel != null &&
                        inviteModel.getCompanyId() != 0 &&
                        inviteModel.getCompanyName() != null &&
                        inviteModel.getInviteUserName() != null
                ){
            return true;
        }
        return false;
    }

    /**
     * 可以点击不同意和同意
     * @param inviteModel
     * @return
     */
    public static boolean isInviteItemCanClick(InviteModel inviteModel){
        // A null model yields false without reaching getInviteState, because the completeness
        // check fails first.
        if( isInviteInfoExist(inviteModel) && inviteModel.getInviteState() == 0) {
            return true;
        }
        return false;
    }
}
