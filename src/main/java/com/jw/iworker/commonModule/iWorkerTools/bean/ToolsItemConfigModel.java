/*
 * Holds the automation settings of one item: an item_val_control string, a search_type string, and
 * a TargetItem carrying current and new target item strings. This class only stores them; nothing
 * here parses the strings.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * 标识是否有设置可以连接其他的自动化处理的配置设置
 **/

public class ToolsItemConfigModel implements Serializable {
    private String item_val_control;//值
    private String search_type; //数据源结构的 对应的value
    private TargetItem wrap_data_property;//数据源构建者相关的信息设置

    public TargetItem getWrap_data_property() {
        return wrap_data_property;
    }

    public void setWrap_data_property(TargetItem wrap_data_property) {
        this.wrap_data_property = wrap_data_property;
    }

    public String getItem_val_control() {
        return item_val_control;
    }

    public void setItem_val_control(String item_val_control) {
        this.item_val_control = item_val_control;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    /**
     * TargetItem is a non-static inner class, so each instance is tied to an enclosing
     * ToolsItemConfigModel and must be created as outer.new TargetItem(). Serializing a TargetItem
     * also serializes that outer object.
     */
    public class TargetItem implements Serializable {

        private String target_items;
        private String new_target_items;

        public String getTarget_items() {
            return target_items;
        }

        public void setTarget_items(String target_items) {
            this.target_items = target_items;
        }

        public String getNew_target_items() {
            return new_target_items;
        }

        public void setNew_target_items(String new_target_items) {
            this.new_target_items = new_target_items;
        }
    }

}
