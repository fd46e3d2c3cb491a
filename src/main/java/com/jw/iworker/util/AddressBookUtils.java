/*
 * Collects user ids for an organization from the local database. It gathers all members, or only
 * the managers, and keeps those that pass checkMyUserIsValid. Both id methods take the main
 * manager id and the comma-separated other-manager ids from MyOrganization. They skip ids already
 * collected, so each id appears at most once.
 */
package com.jw.iworker.util;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class AddressBookUtils {

    /**
     * Adds the valid members whose organization is orgId, then the main manager, then each other
     * manager, in that order. A manager who is already a member is not added twice.
     */
    public static List<Long> getSubOrgAllMemberId(long orgId){
        List<Long> statisticsUserIdList = new ArrayList<>();
        try {
            RealmResults<MyUser> memberListTemp = (RealmResults<MyUser>) DbHandler.findResultByOrgID(MyUser.class, orgId);
            for(MyUser user :memberListTemp){
                boolean checkMember = checkMyUserIsValid(user, false);
                if(checkMember){
                    statisticsUserIdList.add(user.getId());
                }
            }
            MyOrganization myOrganization = (MyOrganization) DbHandler.findById(MyOrganization.class, "id", orgId);
            if(myOrganization != null){
                long manager_id = myOrganization.getManager_id();
                // A manager id of 0 means there is no main manager.
                if(manager_id!= 0 && !statisticsUserIdList.contains(manager_id)){
                    MyUser myManager = (MyUser) DbHandler.findById(MyUser.class, "id", manager_id);
                    if(myManager != null){
                        if(checkMyUserIsValid(myManager,false)){
                            statisticsUserIdList.add(myManager.getId());
                        }
                    }
                }

                String otherManager = myOrganization.getOtherManager();
                if(StringUtils.isNotBlank(otherManager)){
                    // otherManager holds user ids separated by commas. For example, "12,15" looks
                    // up users 12 and 15.
                    StringTokenizer st = new StringTokenizer(otherManager, ",");
                    while (st.hasMoreTokens()) {
                        MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, Long.parseLong(st.nextToken()));
                        if(myUser != null){
                            if(statisticsUserIdList.contains(myUser.getId())){
                                continue;
                            }
                            if(checkMyUserIsValid(myUser,false)){
                                statisticsUserIdList.add(myUser.getId());
                            }

                        }
                    }
                }
            }

        } catch (Exception e) {

        }

        // Any exception, such as a token that is not a number, stops the lookup without notice.
        // The ids collected before it are still returned.
        return statisticsUserIdList;
    }

    /**
     * A user is valid when not null and their state is not -1, -3 or 0. Non-external users always
     * pass; external users pass only when checkIsExternal is true.
     */
    public static boolean checkMyUserIsValid(MyUser user,boolean checkIsExternal){
        boolean isValid = false;
        if(user != null){
            if(user.getState() != -1 && user.getState() != -3 && user.getState() != 0){
                if(checkIsExternal || !user.getIs_external() ){
                    isValid = true;
                }
            }
        }
        return isValid;
    }


    /**
     * Same manager lookup as getSubOrgAllMemberId, but without the plain members.
     */
    public static List<Long> getSubOrgManagerIds(long orgId) {
        List<Long> statisticsUserIdList = new ArrayList<>();
        try {

            MyOrganization myOrganization = (MyOrganization) DbHandler.findById(MyOrganization.class, "id", orgId);
            if(myOrganization != null){
                long manager_id = myOrganization.getManager_id();
                if(manager_id!= 0 && !statisticsUserIdList.contains(manager_id)){
                    MyUser myManager = (MyUser) DbHandler.findById(MyUser.class, "id", manager_id);
                    if(myManager != null){
                        if(checkMyUserIsValid(myManager,false)){
                            statisticsUserIdList.add(myManager.getId());
                        }
                    }
                }

                String otherManager = myOrganization.getOtherManager();
                if(StringUtils.isNotBlank(otherManager)){
                    StringTokenizer st = new StringTokenizer(otherManager, ",");
                    while (st.hasMoreTokens()) {
                        MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, Long.parseLong(st.nextToken()));
                        if(myUser != null){
                            if(statisticsUserIdList.contains(myUser.getId())){
                                continue;
                            }
                            if(checkMyUserIsValid(myUser,false)){
                                statisticsUserIdList.add(myUser.getId());
                            }

                        }
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions are logged, and the ids gathered so far are returned.
            e.printStackTrace();
        }

        return statisticsUserIdList;
    }
}
