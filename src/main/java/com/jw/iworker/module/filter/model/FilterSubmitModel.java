package com.jw.iworker.module.filter.model;

import java.io.Serializable;
import java.util.List;

/**
 * What a filter screen submits: the filter key and one group per filled-in condition. The groups
 * are sent to the server as JSON (group_key, type, values).
 */
public class FilterSubmitModel implements Serializable {
    private String key;
    private List<SubmitItemModel> groups;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SubmitItemModel> getGroups() {
        return groups;
    }

    public void setGroups(List<SubmitItemModel> groups) {
        this.groups = groups;
    }

    /**
     * One condition: the group it belongs to, the widget type and the chosen values.
     */
    public static class SubmitItemModel implements Serializable {
        private String group_key;
        private String type;
        private List<String> values;

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
