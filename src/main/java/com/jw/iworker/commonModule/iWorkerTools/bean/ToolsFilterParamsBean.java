/*
 * Describes one filter condition for a server query: the field, the where part, the value, how it
 * joins the next condition, and whether it is needed. Instances come either from the setters or
 * from the nested Build, whose build() copies fields, val, where and relation into a fresh bean.
 * allParamsIsNotNull then reports whether where, val and fields are all valid strings.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.jw.iworker.util.StringUtils;

import java.io.Serializable;

/**
 * 构建者类型的筛选参数筛选类
 **/

public class ToolsFilterParamsBean implements Serializable {
    /**
     * Build has no setter for this field or for structrue, so beans made by build() always start
     * with need false and structrue null.
     */
    private boolean need;
    private String structrue;// 筛选字段的语结构类型；left 或right
    private String relation;//与下个筛选条件之间的关系
    private String fields;//筛选字段唯一标识
    private String where;
    private String val; //  筛选字段向服务器fetch数据时候的值

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public String getStructrue() {
        return structrue;
    }

    public void setStructrue(String structrue) {
        this.structrue = structrue;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }


    public static class Build {
        private String fields;//筛选字段唯一标识
        private String val; //  筛选字段向服务器fetch数据时候的值
        /**
         * Defaults to AND, so a built bean gets AND when setRelation is never called. Passing null
         * to setRelation replaces that default with null.
         */
        private String relation = "AND";//与下个筛选条件之间的关系
        private String where;

        public Build setWhere(String where) {
            this.where = where;
            return this;
        }

        public Build setVal(String val) {
            this.val = val;
            return this;
        }

        public Build setFields(String fields) {
            this.fields = fields;
            return this;
        }

        public Build setRelation(String relation) {
            this.relation = relation;
            return this;
        }

        /**
         * Each call makes a new bean from the current builder values. One builder can therefore
         * produce several beans, and later setter calls do not change beans already built.
         */
        public ToolsFilterParamsBean build() {
            ToolsFilterParamsBean bean = new ToolsFilterParamsBean();
            bean.setFields(this.fields);
            bean.setVal(this.val);
            bean.setWhere(this.where);
            bean.setRelation(this.relation);
            return bean;
        }
    }

    /**
     * where、val、fields是否均为有效字符串
     */
    public boolean allParamsIsNotNull() {
        // The && chain stops at the first value that checkStrIsValid rejects. relation, need and
        // structrue are never checked.
        return StringUtils.checkStrIsValid(where) && StringUtils.checkStrIsValid(val) && StringUtils.checkStrIsValid(fields);
    }
}
