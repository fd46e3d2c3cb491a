/*
 * Serializable holder for one template view item as parsed from the network. JSON-valued parts
 * such as item_config, list_data, target_items and input_items are kept as raw JSON text.
 * TemplateBeanHelper.updateTemplateViewForNet fills it key by key from a JSON object, and the same
 * helper later reads input_type and item_config to filter items and find report URLs. There is no
 * behaviour beyond getters and setters, so a field whose key was not in the incoming JSON stays at
 * its Java default.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * Desc
 * 选项结果返回的数据键值对、列表数据(定义数据键值对、基础数据键值对、单/多选列表)

 * 编辑时需要返回给服务器的键值对
 */

public class TemplateViewItemBean  implements Serializable{

    private long id; /** ID */
    private long company_id; /** 公司标识 */

    /**
     * iWorkerTools视图 公共部分

     * 视图Key
     */
    private String view_key;

    private String item_key; /** 元素标识 */

    private String root_item_key; /** 顶层容器元素标识 */

    private String parent_item_key; /** 父容器元素标识 */

    private int order_index; /** 排序号 */

    private String name; /** 显示名 */

    private String first_char; /** 首字母(拼音) */

    private String full_char; /** 全拼(拼音) */

    /**
     * Set from either the integer key is_visible (true only for 1) or the boolean key visible; the
     * latter wins when both are sent.
     */
    private boolean is_visible;

    /**
     * TemplateBeanHelper keeps items with input_type 128 in report filters and reads their
     * define_template_url from item_config.
     */
    private int input_type; /** 元素类型(参照枚举:input_type) */

    /**
     * Filled from the boolean key need_data; false when the key is missing.
     */
    private boolean need_data;

    /**
     * iWorkerTools视图 普通数据输入项

     数据结构
     */

    private String structure; /** 输入类型(如:String、Int.etc.) */

    /**
     * 列表选择输入项

     操作
     */

    private String action; /** 操作回调key */

    /**
     * 列表选择输入项

     列表数据
     */

    private String list_data;

    /**
     * 列表选择输入项

     默认值
     */

    private String default_value;

    /**
     * 定义数据项

     目标项
     */

    private String target_items;

    /**
     * 定义数据项

     顶层视图KEY
     */

    private String lookup_root_view_key;

    /**
     * 定义数据项

     配置(包含通用配置以及不同input_type的具体属性)
     */

    private String item_config;

    /**
     * 视图元素(基础数据键值对)

     db_field_name
     */

    private String db_field_name;

    /**
     * 视图元素(基础数据键值对)

     对象数据Key
     */

    private String object_data_key;

    /**
     * 视图元素(定义数据键值对)

     input_items
     */

    private String input_items;

    /**
     * 视图元素(基础数据键值对)

     数据属性
     */

    private String data_property;

    /**
     * 视图元素(基础数据键值对)

     字段所属对象标识
     */

    private String object_key;

    /**
     * 视图元素(基础数据键值对)

     时间种类显示项名称(today-今天.etc.)
     */

    private String show_value;

    /**
     * Not filled by TemplateBeanHelper's JSON parsing, so it stays 0 unless a caller sets it.
     */
    private int viewItemConfigOrderIndex; //排布顺序，备用。用于给直接目标项排布


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getView_key() {
        return view_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getRoot_item_key() {
        return root_item_key;
    }

    public void setRoot_item_key(String root_item_key) {
        this.root_item_key = root_item_key;
    }

    public String getParent_item_key() {
        return parent_item_key;
    }

    public void setParent_item_key(String parent_item_key) {
        this.parent_item_key = parent_item_key;
    }

    public int getOrder_index() {
        return order_index;
    }

    public void setOrder_index(int order_index) {
        this.order_index = order_index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public boolean is_visible() {
        return is_visible;
    }

    public void setIs_visible(boolean is_visible) {
        this.is_visible = is_visible;
    }

    public int getInput_type() {
        return input_type;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    public boolean isNeed_data() {
        return need_data;
    }

    public void setNeed_data(boolean need_data) {
        this.need_data = need_data;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getList_data() {
        return list_data;
    }

    public void setList_data(String list_data) {
        this.list_data = list_data;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getTarget_items() {
        return target_items;
    }

    public void setTarget_items(String target_items) {
        this.target_items = target_items;
    }

    public String getLookup_root_view_key() {
        return lookup_root_view_key;
    }

    public void setLookup_root_view_key(String lookup_root_view_key) {
        this.lookup_root_view_key = lookup_root_view_key;
    }

    /**
     * Raw JSON text that TemplateBeanHelper parses on every read for parent_container_type and
     * define_template_url. Unparsable text drops the item from the "42" filters and makes
     * getReportUrl throw.
     */
    public String getItem_config() {
        return item_config;
    }

    /**
     * Accepts any string; the value is only checked for blankness and parsed later, when a helper
     * reads it.
     */
    public void setItem_config(String item_config) {
        this.item_config = item_config;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public String getObject_data_key() {
        return object_data_key;
    }

    public void setObject_data_key(String object_data_key) {
        this.object_data_key = object_data_key;
    }

    /**
     * JSON text of the input_items value. TemplateBeanHelper.handleEntryInputItems reads
     * input_items from the raw node JSON, not from this field.
     */
    public String getInput_items() {
        return input_items;
    }

    public void setInput_items(String input_items) {
        this.input_items = input_items;
    }

    public String getData_property() {
        return data_property;
    }

    public void setData_property(String data_property) {
        this.data_property = data_property;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getShow_value() {
        return show_value;
    }

    public void setShow_value(String show_value) {
        this.show_value = show_value;
    }

    public int getViewItemConfigOrderIndex() {
        return viewItemConfigOrderIndex;
    }

    public void setViewItemConfigOrderIndex(int viewItemConfigOrderIndex) {
        this.viewItemConfigOrderIndex = viewItemConfigOrderIndex;
    }
}
