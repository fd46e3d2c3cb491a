/*
 * Serializable bean with plain getters and setters only. Nothing here parses childrenData, checks
 * children or links the two, and every reference field stays null until it is set. The nested
 * PatrolChildren bean describes one field and is held in the children list.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A module of the store patrol template with its fields; childrenData holds the JSON text of the data already entered for it.
 */
public class PatrolTemplateData implements Serializable {

    private long id;
    private String name;
    private long company_id;
    private long template_id;
    private String template_name;
    private List<PatrolChildren> children;
    /**
     * Kept as raw text that callers parse and write themselves; it is null until set.
     */
    private String childrenData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(long template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public List<PatrolChildren> getChildren() {
        return children;
    }

    public void setChildren(List<PatrolChildren> children) {
        this.children = children;
    }

    public String getChildrenData() {
        return childrenData;
    }

    public void setChildrenData(String childrenData) {
        this.childrenData = childrenData;
    }

    /**
     * A field of the module to fill in (is_require "1" when required).
     */
    public static class PatrolChildren implements Serializable {

        /**
         * The field's own id, separate from the module id of the enclosing class.
         */
        private long id;
        private String name;
        /**
         * Kept as text, so callers compare strings rather than numbers; a null value fails any
         * equality check against "1".
         */
        private String is_require;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_require() {
            return is_require;
        }

        public void setIs_require(String is_require) {
            this.is_require = is_require;
        }
    }
}
