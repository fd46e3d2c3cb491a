/*
 * Static helpers for a project form. One turns a JSON array into ProjectItem field definitions.
 * The other reads the project types stored on the first locally saved MyBaseAll record and turns
 * them into unselected wheel options.
 */
package com.jw.iworker.module.ppc.contract.helper;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.module.ppc.contract.model.ProjectItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ProjectCreateHelper {

    public static List<ProjectItem> getProjectView(JSONArray array){
        // Serializes the array back to text and parses it as ProjectItem objects. Any failure,
        // including a null array, returns an empty list instead of throwing.
        try {
            return JSONArray.parseArray(array.toJSONString(),ProjectItem.class);
        }catch (Exception e){
            return new ArrayList<>();
        }
    }

    public static List<SingleSelectInfo> setProjectTypeList(){
        List<SingleSelectInfo> timeData = new ArrayList<>();
        List<MyBaseAll> allList = DbHandler.findAll(MyBaseAll.class);
        // Only the first stored record is read. With no records, or no project types, the returned
        // list is empty.
        if(!CollectionUtils.isEmpty(allList)){
            MyBaseAll tempAll = allList.get(0);
            if(tempAll!=null){
                RealmList<ProjectType> tempProjectType = tempAll.getProject_types();
                if(tempProjectType!=null){
                    for(ProjectType projectType : tempProjectType){
                        // The id goes through String.valueOf and Integer.parseInt, so an id
                        // outside int range throws NumberFormatException, which nothing here
                        // catches.
                        timeData.add(new SingleSelectInfo(projectType.getName(),Integer.parseInt(String.valueOf(projectType.getId())),false));
                    }
                }
            }
        }
        return timeData;
    }


}
