/*
 * Serializable filter rule with a nested option type. A rule keeps its options in data, and each
 * option carries its own checked flag, so the selection state lives in the options, not in the
 * rule.
 */
package com.jw.iworker.module.member.model;

import java.io.Serializable;
import java.util.List;

/**
 * A filter of the member list: the request key, its name, whether several options may be chosen, and the options.
 */
public class FilterRuleModel implements Serializable {

    private String key;
    private String name;
    /**
     * The name is spelled as it stands, and so are its accessors isIs_mutli and setIs_mutli.
     * Nothing in this class limits how many options are checked, whatever this flag holds.
     */
    private boolean is_mutli;
    /**
     * The option list is kept by reference and is null until setData is called.
     */
    private List<RuleOptionModel> data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_mutli() {
        return is_mutli;
    }

    public void setIs_mutli(boolean is_mutli) {
        this.is_mutli = is_mutli;
    }

    public List<RuleOptionModel> getData() {
        return data;
    }

    public void setData(List<RuleOptionModel> data) {
        this.data = data;
    }

    /**
     * One option of a filter rule.
     */
    public static class RuleOptionModel implements Serializable {

        /**
         * The option id is a String, unlike the numeric ids of the other member models.
         */
        private String id;
        private String name;
        /**
         * Defaults to false, so a new option starts unchecked until setChecked(true).
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
