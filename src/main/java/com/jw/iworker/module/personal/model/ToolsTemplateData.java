/*
 * Holds one parsed view template as plain fields with getters and setters: string metadata, a
 * nested list of TemplateViewItemBean items, and a free-form info JSON object.
 * PersonalRecordsDetailActivity reads info to decide whether entry sections are shown, and passes
 * the whole object to ToolsTemplateHelper, which extracts the header and entry items.
 */
package com.jw.iworker.module.personal.model;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

import java.util.List;

public class ToolsTemplateData {

    /**
     * Every scalar field, ids and is_ flags included, is a String; nothing in this class converts,
     * validates or defaults them, so each stays null until its setter is called.
     */
    private String id;
    private String company_id;
    private String name;
    private String show_name;
    private String is_newest;
    private String is_system;
    private String is_across_company;
    private String filter;
    private String api;
    private String object_key;
    private String object_data_key;
    private String is_release;
    private String view_config;
    private String view_key;
    private String is_delete;
    private String view_type;
    private String parent_view_key;
    private String root_view_key;
    private String operator_name;
    private String operator_id;
    private String operate_date;
    /**
     * Nested list: the outer list holds groups and each inner list holds TemplateViewItemBean
     * items. It may be null if never set.
     */
    private List<List<TemplateViewItemBean>> view_items;
    /**
     * Untyped extra data. The activity treats a null info, or one without an hr_employee_right
     * object, as show_all being off.
     */
    private JSONObject info;
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
    public String getCompany_id() {
        return company_id;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }
    public String getShow_name() {
        return show_name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }
    public String getObject_key() {
        return object_key;
    }

    public void setObject_data_key(String object_data_key) {
        this.object_data_key = object_data_key;
    }
    public String getObject_data_key() {
        return object_data_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }
    public String getView_key() {
        return view_key;
    }

    public void setRoot_view_key(String root_view_key) {
        this.root_view_key = root_view_key;
    }
    public String getRoot_view_key() {
        return root_view_key;
    }

    public void setParent_view_key(String parent_view_key) {
        this.parent_view_key = parent_view_key;
    }
    public String getParent_view_key() {
        return parent_view_key;
    }

    public void setIs_newest(String is_newest) {
        this.is_newest = is_newest;
    }
    public String getIs_newest() {
        return is_newest;
    }

    public void setIs_system(String is_system) {
        this.is_system = is_system;
    }
    public String getIs_system() {
        return is_system;
    }

    public void setIs_across_company(String is_across_company) {
        this.is_across_company = is_across_company;
    }
    public String getIs_across_company() {
        return is_across_company;
    }

    public void setIs_release(String is_release) {
        this.is_release = is_release;
    }
    public String getIs_release() {
        return is_release;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }
    public String getView_type() {
        return view_type;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
    public String getFilter() {
        return filter;
    }

    public void setApi(String api) {
        this.api = api;
    }
    public String getApi() {
        return api;
    }

    public void setView_config(String view_config) {
        this.view_config = view_config;
    }
    public String getView_config() {
        return view_config;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }
    public String getIs_delete() {
        return is_delete;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }
    public String getOperator_name() {
        return operator_name;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }
    public String getOperate_date() {
        return operate_date;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * object's items.
     */
    public List<List<TemplateViewItemBean>> getView_items() {
        return view_items;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show through
     * this getter.
     */
    public void setView_items(List<List<TemplateViewItemBean>> view_items) {
        this.view_items = view_items;
    }

    /**
     * Returns the same JSONObject that was set, so reading keys from it sees any later change made
     * through that reference.
     */
    public JSONObject getInfo() {
        return info;
    }

    /**
     * Stores the reference as given; passing null makes the activity's showAll check return false.
     */
    public void setInfo(JSONObject info) {
        this.info = info;
    }


}
