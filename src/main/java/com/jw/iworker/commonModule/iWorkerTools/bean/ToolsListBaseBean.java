/*
 * Holds the basic data of one row in a bill list. This includes ids, the template view keys for
 * the list, add and detail screens, builder details, the build date as text, object id and key, a
 * default-value expression, and a map of custom fields. Every value is a string, and all fields
 * start null except the custom field map, which is created on first read.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 单据列表基本信息类
 **/

public class ToolsListBaseBean implements Serializable{
    private String id;//id
    private String view_key;//模板的view_key
    private String source;//类别source： SYS 模板为拥有的为SYS标识
    private String builder_id;// 构建者id
    private String builder_name;// 构建者名称
    private String build_date;// "建提时间"

    /**
     * Keys and values are both strings, so custom values of other types must be turned into text
     * before they are put here.
     */
    private Map<String, String> toolsCustomeFileds;//自定义字段( key  value)
    private String object_id;
    private String object_key;
    // add_view_key 添加时使用的view_key
    // detail_view_key 详情页时候使用的view_key
    // data_id 单据的id
    private String add_view_key;
    private String detail_view_key;
    private String data_id;
    /**
     * Kept as raw text; nothing in this class evaluates the expression.
     */
    private String initial_data;// 基本信息 默认值表达式

    public String getInitial_data() {
        return initial_data;
    }

    public void setInitial_data(String initial_data) {
        this.initial_data = initial_data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getView_key() {
        return view_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }

    public String getBuilder_id() {
        return builder_id;
    }

    public void setBuilder_id(String builder_id) {
        this.builder_id = builder_id;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public String getBuild_date() {
        return build_date;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
    }

    public Map<String, String> getToolsCustomeFileds() {
        // Creates an empty HashMap on first access, so this getter never returns null and callers
        // can put entries straight into the returned map. After setToolsCustomeFileds(null), the
        // next call replaces the field with a new empty map.
        if(toolsCustomeFileds==null){
            toolsCustomeFileds = new HashMap<>();
        }
        return toolsCustomeFileds;
    }

    public void setToolsCustomeFileds(Map<String, String> toolsCustomeFileds) {
        // Stores the given map itself, not a copy, so later changes made by the caller show up
        // here.
        this.toolsCustomeFileds = toolsCustomeFileds;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getAdd_view_key() {
        return add_view_key;
    }

    public void setAdd_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    public String getDetail_view_key() {
        return detail_view_key;
    }

    public void setDetail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }
}
