/*
 * Describes one flow template entry as a Realm row: its name, ids, folder, company, creator,
 * state, attach flag and system flag. FlowTypeModel nests these entries in its template list.
 * There is no primary key, so identical entries can coexist. Besides the public no-argument
 * constructor, every member is a plain getter or setter with no validation.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class FlowTypeItemModel extends RealmObject {
    /**
     * Realm needs a public no-argument constructor to build instances when reading rows back.
     */
    public FlowTypeItemModel() {
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    /**
     * folder_id and folder_name are plain copies; nothing ties them to the FlowTypeModel whose
     * list holds this entry, so they can drift apart.
     */
    private String folder_id ;
    private String folder_name ;
    private String company_id;
    private boolean have_attach;
    private String app_type;
    private String name ;
    private int folder_type ;
    private int state ;
    /**
     * template_id is an int while wf_template_key is a String; they are set separately, and an
     * unset template_id reads 0.
     */
    private int template_id;
    private String creator_name;
    private String type;
    private String creator_id;
    /**
     * is_system is stored as an int, not a boolean, so an unset row reads 0.
     */
    private int is_system ;
    private String creator_time;
    private String wf_template_key;

    /**
     * Both isHave_attach and getHave_attach return the same field, so either getter gives the same
     * answer.
     */
    public boolean isHave_attach() {
        return have_attach;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_name(){
        return  folder_name ;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setHave_attach(boolean have_attach) {
        this.have_attach = have_attach;
    }

    public boolean getHave_attach() {
        return have_attach;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setFolder_type(int folder_type) {
        this.folder_type = folder_type;
    }

    public int getFolder_type() {
        return folder_type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setCreator_time(String creator_time) {
        this.creator_time = creator_time;
    }

    public String getCreator_time() {
        return creator_time;
    }

    public String getWf_template_key() {
        return wf_template_key;
    }

    public void setWf_template_key(String wf_template_key) {
        this.wf_template_key = wf_template_key;
    }
}
