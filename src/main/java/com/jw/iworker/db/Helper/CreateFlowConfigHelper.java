/*
 * Builds a plain CreateFlowConfig from JSON without any Realm access, converting each element of
 * "entrys" with EntrysModelHelper.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfig;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfigEntry;

import java.util.ArrayList;
import java.util.List;

public class CreateFlowConfigHelper {

    /**
     * jsonObject must be non-null, since containsKey is called on it directly. A new entity is
     * always returned, with absent keys left at their defaults.
     */
    public static CreateFlowConfig configPartWithJson(JSONObject jsonObject){
        CreateFlowConfig entity = new CreateFlowConfig();
        if(jsonObject.containsKey("level")){
            entity.setLevel(jsonObject.getString("level"));
        }
        if(jsonObject.containsKey("pau_org")){
            entity.setPay_org(jsonObject.getString("pau_org"));
        }
        if(jsonObject.containsKey("wf_name")){
            entity.setWf_name(jsonObject.getString("wf_name"));
        }
        if(jsonObject.containsKey("audit_scope")){
            entity.setAudit_scope(jsonObject.getString("audit_scope"));
        }
        // Whenever "entrys" is present, the entity gets a list, which is empty when the value is
        // null or empty. Null elements are skipped, so three elements with one null yield two
        // entries.
        if(jsonObject.containsKey("entrys")){
            JSONArray entrys = jsonObject.getJSONArray("entrys");
            List<CreateFlowConfigEntry> createFlowConfigEntryList = new ArrayList<>();
            if(entrys != null&&entrys.size()>0){
                for (int i=0;i<entrys.size();i++){
                    JSONObject object = entrys.getJSONObject(i);
                    if(object != null){
                        CreateFlowConfigEntry addEntry = EntrysModelHelper.entrysPastWithJson(object);
                        createFlowConfigEntryList.add(addEntry);
                    }
                }
            }
            entity.setEntrys(createFlowConfigEntryList);
        }
        return entity;
    }
}
