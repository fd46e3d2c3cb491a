/*
 * Holds one row of a profit statement. The row carries its label and level, the current-period and
 * year-to-date amounts together with a key, name and type string for each of them, and the year
 * and period. It is a plain bean whose getters return exactly what the setters stored. All values
 * are Strings except is_can_click, which is an int.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

/**
 * 利润表科目明细
 */
public class ProfitStatementItemModel {
    private String id;//利润表id
    private String data_id;//类型
    private String row_item_name;//行次
    private String level;//行次等级
    /**
     * Current-period and year-to-date values are parallel: each has a value, key, name and fx
     * field, set independently, and this class does not link them.
     */
    private String cur_item_value;//本期金额
    private String source;//填制来源
    private String ytd_item_value;//本年累计金额
    /**
     * gl_year has no note of its own; like gl_period it is a String, so it must be parsed before
     * any numeric comparison.
     */
    private String gl_year;
    private String gl_period;//会计期间
    private String cur_item_key;//本期key
    private String cur_item_name;//本期类名
    private String cur_item_fx;//本期类型
    private String ytd_item_key;//本年累计key
    private String ytd_item_name;//本年累计类名
    private String ytd_item_fx;//本年累计类型
    private String is_delete;
    /**
     * Primitive int, so a row built without calling setIs_can_click reads 0, which by the note
     * above means not clickable.
     */
    private int is_can_click;//是否能点击 1：能， 0： 不能

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getRow_item_name() {
        return row_item_name;
    }

    public void setRow_item_name(String row_item_name) {
        this.row_item_name = row_item_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCur_item_value() {
        return cur_item_value;
    }

    public void setCur_item_value(String cur_item_value) {
        this.cur_item_value = cur_item_value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getYtd_item_value() {
        return ytd_item_value;
    }

    public void setYtd_item_value(String ytd_item_value) {
        this.ytd_item_value = ytd_item_value;
    }

    public String getGl_year() {
        return gl_year;
    }

    public void setGl_year(String gl_year) {
        this.gl_year = gl_year;
    }

    public String getGl_period() {
        return gl_period;
    }

    public void setGl_period(String gl_period) {
        this.gl_period = gl_period;
    }

    public String getCur_item_key() {
        return cur_item_key;
    }

    public void setCur_item_key(String cur_item_key) {
        this.cur_item_key = cur_item_key;
    }

    public String getCur_item_name() {
        return cur_item_name;
    }

    public void setCur_item_name(String cur_item_name) {
        this.cur_item_name = cur_item_name;
    }

    public String getCur_item_fx() {
        return cur_item_fx;
    }

    public void setCur_item_fx(String cur_item_fx) {
        this.cur_item_fx = cur_item_fx;
    }

    public String getYtd_item_key() {
        return ytd_item_key;
    }

    public void setYtd_item_key(String ytd_item_key) {
        this.ytd_item_key = ytd_item_key;
    }

    public String getYtd_item_name() {
        return ytd_item_name;
    }

    public void setYtd_item_name(String ytd_item_name) {
        this.ytd_item_name = ytd_item_name;
    }

    public String getYtd_item_fx() {
        return ytd_item_fx;
    }

    public void setYtd_item_fx(String ytd_item_fx) {
        this.ytd_item_fx = ytd_item_fx;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * The setter accepts any int, so values other than the 1 and 0 named on the field are not
     * rejected here.
     */
    public int getIs_can_click() {
        return is_can_click;
    }

    public void setIs_can_click(int is_can_click) {
        this.is_can_click = is_can_click;
    }
}
