/*
 * Returns a list of MyUser records from one of two sources, picked by UserDataSourceType: the list
 * held by the application instance, or a DbHandler lookup. A null or unmatched type yields null
 * rather than an empty list, so callers must check the result.
 */
package com.jw.iworker.module.publicModule.userList;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;

import java.util.List;

public class ObtainUserListEngine {
    public List<MyUser> getUserList(UserDataSourceType dataSourceType){
        if(dataSourceType == null){
            return null;
        }
        switch (dataSourceType){
            case FROM_PREVIOUS_DATA:
                return getPreviousData();
            case FROM_LOACTION_DATA:
                return getLocationData();
        }
        return null;
    }

    private List<MyUser> getPreviousData(){
        return IworkerApplication.getInstance().getReplaceUserModel();
    }

    private List<MyUser> getLocationData(){
        // Looks up MyUser with the names state and is_external, the value 1 and the flag false, as
        // DbHandler interprets them.
        return DbHandler.findResultByNamesValue(MyUser.class,"state","is_external",1,false);
    }
    public void closeDB(){

    };
}
