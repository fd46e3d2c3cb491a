/*
 * Counts how often a flow type is chosen. preferFlowTypeIncreasing loads the stored record for
 * that type as a detached copy, or creates one. It overwrites the name and template key, adds one
 * to the click count, releases the read Realm and passes the result to add.
 */
package com.jw.iworker.db.Helper;

import com.jw.iworker.db.model.New.PreferFlowTypeModel;

import io.realm.Realm;

public class PreferFlowTypeModelHelper extends DbHelper {

    public static void preferFlowTypeIncreasing(long flowType,String key,String wf_template_key) {

        Realm realm = getRealm();
        PreferFlowTypeModel model = null;
        PreferFlowTypeModel findModel = findById(realm,PreferFlowTypeModel.class,flowType);
        if(findModel != null) {
            model = realm.copyFromRealm(findModel);
        }else {
            model = new PreferFlowTypeModel();
            model.setId(flowType);
        }

        model.setName(key);
        model.setWf_template_key(wf_template_key);
        model.setClickCount(model.getClickCount() + 1);

        closeReadRealm(realm);
        add(model);
    }
}
