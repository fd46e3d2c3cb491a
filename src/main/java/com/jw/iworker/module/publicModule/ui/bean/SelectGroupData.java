/*
 * Holds three optional lists of id and name pairs, read from the keys org, group and project of a
 * JSON result by parse. The element types are inner (non-static) classes, so every element needs
 * an enclosing SelectGroupData instance. parse creates a temporary one for each element, while
 * getNewOrg uses the instance it is called on. A list stays null when its key is absent, so
 * callers must check for null before iterating.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupData {
    private List<group> group;
    private List<org> org;
    private List<project> project;

    public List<SelectGroupData.group> getGroup() {
        return group;
    }

    public void setGroup(List<SelectGroupData.group> group) {
        this.group = group;
    }

    public List<SelectGroupData.org> getOrg() {
        return org;
    }

    public void setOrg(List<SelectGroupData.org> org) {
        this.org = org;
    }

    public List<SelectGroupData.project> getProject() {
        return project;
    }

    public void setProject(List<SelectGroupData.project> project) {
        this.project = project;
    }



    /**
     * Null input gives null. Each present key's array is read in order, and each element becomes
     * an object holding its name and id. A present but empty array gives an empty list, while an
     * absent key leaves that list null. getIntValue gives 0 for a missing or null id, and
     * getString gives null for a missing name. Example: {"org":[{"id":5,"name":"Sales"}]} gives
     * one org with id 5 and name Sales, with the group and project lists left null.
     */
    public static SelectGroupData parse(JSONObject resultObject) {
        if (resultObject==null){
            return  null;
        }
        SelectGroupData obj = new SelectGroupData();
        if (resultObject.containsKey("org")){
            JSONArray jsonArray = resultObject.getJSONArray("org");
            List<org> orgList = new ArrayList<>();
            for (int i = 0 ; i < jsonArray.size() ; i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The outer instance is needed only because org is an inner class; the temporary
                // SelectGroupData is not used otherwise.
                SelectGroupData.org org = new SelectGroupData().new org();
                org.setName(jsonObject.getString("name"));
                org.setId(jsonObject.getIntValue("id"));
                orgList.add(org);
            }
            obj.setOrg(orgList);
        }
        if (resultObject.containsKey("group")){
            JSONArray jsonArray = resultObject.getJSONArray("group");
            List<group> groupList = new ArrayList<>();
            for (int i = 0 ; i < jsonArray.size() ; i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SelectGroupData.group group = new SelectGroupData().new group();
                group.setName(jsonObject.getString("name"));
                group.setId(jsonObject.getIntValue("id"));
                groupList.add(group);
            }
            obj.setGroup(groupList);
        }
        if (resultObject.containsKey("project")){
            JSONArray jsonArray = resultObject.getJSONArray("project");
            List<project> projects = new ArrayList<>();
            for (int i = 0 ; i < jsonArray.size() ; i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SelectGroupData.project project = new SelectGroupData().new project();
                project.setName(jsonObject.getString("name"));
                project.setId(jsonObject.getIntValue("id"));
                projects.add(project);
            }
            obj.setProject(projects);
        }
        return obj;
    }

    /**
     * Builds one org bound to this instance without adding it to the org list.
     */
    public org getNewOrg(int id,String name) {
        org org = new org();
        org.setId(id);
        org.setName(name);
        return org;
    }

    /**
     * group, org and project share the same shape, an int id and a name. They are distinct types,
     * so an element of one cannot be put in another's list.
     */
    public class group{
        private int id ;
        private String name ;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public class org{
        private int id ;
        private String name ;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public class project{
        private int id ;
        private String name ;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


}
