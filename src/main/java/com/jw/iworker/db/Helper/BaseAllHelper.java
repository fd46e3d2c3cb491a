/*
 * Turns the server's base-settings JSON into a MyBaseAll object, either as a fresh replacement or
 * merged onto the stored one. Both public entry points pass the object to upDataWithDictionary,
 * which copies only the keys present in the JSON and hands nested arrays and objects to per-type
 * helpers such as BaseOptionHelper and BaseProjectTypeHelper. Those helpers open their own Realm
 * to look up existing records, so nested items also merge with what is stored. MyBaseAll is never
 * written back to Realm here, and the caller receives an unmanaged object.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyBusinessSource;
import com.jw.iworker.db.model.New.ProjectType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class BaseAllHelper extends DbHelper {


    /**
     * Full replacement: takes the version from the JSON, removes every stored MyBaseAll row, then
     * builds a new object so no stale field survives. Keys absent from the JSON stay at the
     * model's defaults.
     */
    public static MyBaseAll baseAllWithDictionary(JSONObject jsonObject) {
        String version = jsonObject.getString("version");
        Realm realm = getRealm();
        MyBaseAll baseAll;
        try {
            // The delete runs in its own committed transaction before any parsing, so the stored
            // rows are already gone even if the parsing below throws.
            realm.beginTransaction();
            realm.delete(MyBaseAll.class);
            realm.commitTransaction();
            baseAll = new MyBaseAll();
            baseAll.setVersion(version);
            upDataWithDictionary(baseAll, jsonObject);
        } finally {
            // Placed in finally so the Realm reaches closeReadRealm even when parsing fails.
            closeReadRealm(realm);
        }
        return baseAll;

    }

    /**
     * Incremental merge: starts from a detached copy of the first stored MyBaseAll, or a new one
     * with version "0" when nothing is stored, and overwrites only the keys the JSON carries. The
     * version is never touched by the merge, so the result keeps the stored version (or "0").
     */
    public static MyBaseAll baseAllKeysWithDictionary(JSONObject jsonObject) {
        Realm realm = getRealm();
        RealmResults<MyBaseAll> baseAlls = realm.where(MyBaseAll.class).findAll();
        MyBaseAll baseAllInRealm = null;
        if (baseAlls.size() > 0) {
            baseAllInRealm = baseAlls.get(0);
        }
        MyBaseAll baseAll = null;
        if (baseAllInRealm == null) {
            baseAll = new MyBaseAll();
            baseAll.setVersion("0");
        } else {
            // copyFromRealm returns an unmanaged copy, so the setters below change only the
            // in-memory object and need no transaction.
            baseAll = realm.copyFromRealm(baseAllInRealm);
        }
        upDataWithDictionary(baseAll, jsonObject);
        closeReadRealm(realm);
        return baseAll;
    }

    /**
     * Each top-level key is applied only when present, so an absent key leaves the field as it
     * was. For a present key with a JSON null value, getBooleanValue yields false and getString
     * yields null.
     */
    private static void upDataWithDictionary(MyBaseAll baseAll, JSONObject jsonObject) {
        if (jsonObject.containsKey("can_send_company")) {
            baseAll.setCan_send_company(jsonObject.getBooleanValue("can_send_company"));
        }
        if (jsonObject.containsKey("can_invite_ext")) {
            baseAll.setCan_invite_ext(jsonObject.getBooleanValue("can_invite_ext"));
        }
        if (jsonObject.containsKey("share_schedule")) {
            baseAll.setShare_schedule(jsonObject.getBooleanValue("share_schedule"));
        }
        if (jsonObject.containsKey("attend")) {
            // getString on a nested object or array returns its JSON text, so attend is stored as
            // a serialized string.
            baseAll.setAttendBaseData(jsonObject.getString("attend"));
        }
        if (jsonObject.containsKey("project_types")) {
            JSONArray projectTypeArray = jsonObject.getJSONArray("project_types");
            // A present but null array leaves the old list, while an empty array replaces it with
            // an empty list; business_phase and the keys after it treat an empty array
            // differently.
            if (projectTypeArray != null) {
                RealmList<ProjectType> projectTypes = new RealmList<>();
                for (int i = 0; i < projectTypeArray.size(); i++) {
                    ProjectType projectType = BaseProjectTypeHelper.projectTypeWihtDictionary(projectTypeArray.getJSONObject(i));
                    projectTypes.add(projectType);
                }
                baseAll.setProject_types(projectTypes);
            }
        }

        if (jsonObject.containsKey("workplan_setting")) {
            baseAll.setWorkplan_setting(jsonObject.getString("workplan_setting"));
        }

        if (jsonObject.containsKey("base_options")) {
            JSONArray baseOptionArray = jsonObject.getJSONArray("base_options");
            if (baseOptionArray != null) {
                RealmList<BaseOption> baseOptions = new RealmList<>();
                for (int i = 0; i < baseOptionArray.size(); i++) {
                    BaseOption baseOption = BaseOptionHelper.optionWithDictionary(baseOptionArray.getJSONObject(i));
                    baseOptions.add(baseOption);
                }
                baseAll.setBase_options(baseOptions);
            }
        }

        if (jsonObject.containsKey("business_def")) {
            baseAll.setBusiness_def(jsonObject.getString("business_def"));
        }
        if (jsonObject.containsKey("customer_def")) {
            baseAll.setCustomer_def(jsonObject.getString("customer_def"));
        }
        if (jsonObject.containsKey("flows_new")) {
            JSONArray flowsTemplates = jsonObject.getJSONArray("flows_new");
            if (flowsTemplates != null) {
                // Raw RealmList whose elements come from FlowsTemplateHelper; custom_flows below
                // uses the same conversion.
                RealmList sendFlowsTemplates = new RealmList<>();
                for (int i = 0; i < flowsTemplates.size(); i++) {
                    sendFlowsTemplates.add(FlowsTemplateHelper.sendFlowsTemplateWithDictionary(flowsTemplates.getJSONObject(i)));
                }
                baseAll.setFlows_new(sendFlowsTemplates);
            }
        }
        if (jsonObject.containsKey("schedule")) {
            JSONObject schedule = jsonObject.getJSONObject("schedule");
            // The weekend flags are read from the parsed object with getBoolean, which, unlike
            // getBooleanValue, can return null.
            if (schedule != null) {
                if (schedule.containsKey("sunnday")) {
                    baseAll.setSunday(schedule.getBoolean("sunnday"));
                }
                if (schedule.containsKey("saturday")) {
                    baseAll.setSaturday(schedule.getBoolean("saturday"));
                }
            }
            // Runs even when schedule is null, and the whole object is also kept as JSON text, so
            // a null schedule stores null text.
            baseAll.setSchedule(jsonObject.getString("schedule"));

        }
        if (jsonObject.containsKey("custom_flows")) {
            JSONArray flowsTemplates = jsonObject.getJSONArray("custom_flows");
            if (flowsTemplates != null) {
                RealmList sendFlowsTemplates = new RealmList<>();
                for (int i = 0; i < flowsTemplates.size(); i++) {
                    sendFlowsTemplates.add(FlowsTemplateHelper.sendFlowsTemplateWithDictionary(flowsTemplates.getJSONObject(i)));
                }
                baseAll.setCustom_flows(sendFlowsTemplates);
            }
        }
        if (jsonObject.containsKey("task_setting")) {
            JSONObject taskSetting = jsonObject.getJSONObject("task_setting");
            // task_type and task_config sit inside task_setting and are applied independently;
            // null entries in either array are skipped rather than converted.
            if (taskSetting != null) {
                if (taskSetting.containsKey("task_type")) {
                    JSONArray taskTypes = taskSetting.getJSONArray("task_type");
                    if (taskTypes != null) {
                        RealmList realmTaskTypes = new RealmList<>();
                        for (int i = 0; i < taskTypes.size(); i++) {
                            JSONObject taskTyepJson = taskTypes.getJSONObject(i);
                            if (taskTyepJson != null) {
                                realmTaskTypes.add(MyTaskTypeHelp.taskTypeWithDictionary(taskTyepJson));
                            }
                        }
                        baseAll.setTask_type(realmTaskTypes);
                    }
                }
                if (taskSetting.containsKey("task_config")) {
                    JSONArray jsondata = taskSetting.getJSONArray("task_config");
                    if (jsondata != null) {
                        RealmList realmTaskConfigs = new RealmList<>();
                        for (int i = 0; i < jsondata.size(); i++) {
                            JSONObject sendTaskConfig = jsondata.getJSONObject(i);
                            if (sendTaskConfig != null) {
                                realmTaskConfigs.add(SendTaskConfigHelper.sendTaskConfigWithDictionary(sendTaskConfig));
                            }
                        }
                        baseAll.setTask_config(realmTaskConfigs);
                    }
                }
            }
        }
        if(jsonObject.containsKey("module_setting")){
            baseAll.setModule_setting(jsonObject.getString("module_setting"));
        }
        if (jsonObject.containsKey("business_phase")) {
            JSONArray datasJsons = jsonObject.getJSONArray("business_phase");

            // An empty array is skipped here, so an empty business_phase keeps the previous
            // phases; back_section, business_source and taskflows follow the same rule.
            if (datasJsons != null && datasJsons.size() > 0) {
                RealmList<MyBusinessPhase> businessPhases = new RealmList<>();
                for (int i = 0; i < datasJsons.size(); i++) {
                    JSONObject phaseJson = datasJsons.getJSONObject(i);
                    if (phaseJson != null) {
                        MyBusinessPhase phase = BussinessPhaseHelper.businessPhaseWithDictionary(phaseJson);
                        businessPhases.add(phase);
                    }
                }
                baseAll.setBusiness_phase(businessPhases);
            }
        }

        if (jsonObject.containsKey("back_section")) {
            JSONArray datasJsons = jsonObject.getJSONArray("back_section");
            if (datasJsons != null && datasJsons.size() > 0) {
                RealmList backConfigs = new RealmList<>();
                for (int i = 0; i < datasJsons.size(); i++) {
                    JSONObject backSecreateJson = datasJsons.getJSONObject(i);
                    if (backSecreateJson != null) {
                        backConfigs.add(SendBackConfigHelper.configWithDictionary(backSecreateJson));
                    }
                }
                baseAll.setBack_section(backConfigs);
            }
        }
        if (jsonObject.containsKey("company")) {
            JSONObject company = jsonObject.getJSONObject("company");
            if (company != null) {
                baseAll.setCompany(CompanyHelper.companyWithDictionary(company));
            }
        }
        if (jsonObject.containsKey("business_source")) {
            JSONArray datasJsons = jsonObject.getJSONArray("business_source");
            if (datasJsons != null && datasJsons.size() > 0) {
                RealmList<MyBusinessSource> businessSources = new RealmList<>();
                for (int i = 0; i < datasJsons.size(); i++) {
                    JSONObject businessSourceJson = datasJsons.getJSONObject(i);
                    if (businessSourceJson != null) {
                        MyBusinessSource source = BussinessSourceHelper.businessSourceWithDictionary(businessSourceJson);
                        businessSources.add(source);
                    }
                }
                baseAll.setBusiness_source(businessSources);
            }
        }
        if (jsonObject.containsKey("taskflows")) {
            JSONArray datasJsons = jsonObject.getJSONArray("taskflows");
            if (datasJsons != null && datasJsons.size() > 0) {
                RealmList taskFlowTypes = new RealmList<>();
                for (int i = 0; i < datasJsons.size(); i++) {
                    JSONObject businessSourceJson = datasJsons.getJSONObject(i);
                    if (businessSourceJson != null) {
                        taskFlowTypes.add(TaskFlowTypeHelper.taskFlowTypeWithDictionary(businessSourceJson));
                    }
                }
                baseAll.setTaskflows(taskFlowTypes);
            }
        }
        if(jsonObject.containsKey("customer_types")){
            JSONArray types = jsonObject.getJSONArray("customer_types");
            if(types!=null){
                // Only this block catches exceptions: a failing element leaves customer_types
                // unchanged, and the remaining keys are still applied.
                try {
                    RealmList customerTypeList = new RealmList<>();
                    for(int i=0;i<types.size();i++){
                        customerTypeList.add(CustomerTypeHelper.customerTypeWithDictionary(types.getJSONObject(i)));
                    }
                    baseAll.setCustomer_types(customerTypeList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if (jsonObject.containsKey("user")) {
            JSONObject localUser = jsonObject.getJSONObject("user");
            if (localUser != null) {
                baseAll.setUser(UserHelper.userWithDictionary(localUser));
            }
        }

        // ex_rights is a list of flag strings. Each of the three flags is reset to false when its
        // string is missing, and a null list clears all three. Example: ["bi_front"] gives
        // is_bifront true and both is_notifys and is_party false.
        if (jsonObject.containsKey("ex_rights")) {
            JSONArray jsonArray = jsonObject.getJSONArray("ex_rights");
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            if (jsonArray.contains("notifys")) {
                baseAll.setIs_notifys(true);
            } else {
                baseAll.setIs_notifys(false);
            }
            // The URL keys are top-level, not inside ex_rights, and are read only when ex_rights
            // itself is present.
            if (jsonObject.containsKey("notifys_url")) {
                baseAll.setNotifys_url(jsonObject.getString("notifys_url"));
            }
            if (jsonArray.contains("bi_front")) {
                baseAll.setIs_bifront(true);
            } else {
                baseAll.setIs_bifront(false);
            }
            if (jsonObject.containsKey("bi_url")) {
                baseAll.setBi_url(jsonObject.getString("bi_url"));
            }
            if (jsonArray.contains("party_front")) {
                baseAll.setIs_party(true);
            } else {
                baseAll.setIs_party(false);
            }
            if (jsonObject.containsKey("party_url")) {
                baseAll.setParty_url(jsonObject.getString("party_url"));
            }
        }
    }
}
