/*
 * Models one row of a patrol template, either a module heading or an item under it, plus values
 * filled in on the device such as photo file names and a text record. Most flags and numbers are
 * kept as strings, while ids are longs and is_edit is a boolean. Accessors are plain, with two
 * getters returning the same is_edit value.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import java.util.List;

public class PatrolChildrenData {

	/**
	 * is_delete : false
	 * create_time : 2017-08-10 14:15:35.443
	 * filed_name : test
	 * parentid : 16037
	 * is_require : 0
	 * id : 16039
	 * data_id : 1
	 * module_id : 0
	 * min_value : 0
	 * company_id : 62208
	 * max_value : 0
	 * photo_record : 1
	 * is_edit : 1
	 * possible_deduction : 10.5
	 * score : 8.4
	 *
	 * //本地数据
	 * photo : ["photo_00601b612ec7c6bb5a0e5b875f9ee19b.jpeg","photo_74c32f129159feccc7e4ec00c39574d1.jpeg"]
	 * text_record : 测试福娃
	 */

	private long company_id;
	/**
	 * A string flag, such as "0" in the sample, not a boolean, so checks must compare text.
	 */
	private String is_require;
	private String text_record;
	/**
	 * Scores and limits are strings; comparing them as text puts "10" before "9", so parse them
	 * first.
	 */
	private String score;
	private String template_id;
	private String is_delete;
	/**
	 * In the store sample, a top-level module row has parentid -1 and each child row carries its
	 * parent's id, for example 16037.
	 */
	private String parentid;
	private long id;
	private long data_id;
	private String template_name;
	private long module_id;
	/**
	 * Spelled filed_name here and in the sample data, so the key must keep that spelling.
	 */
	private String filed_name;
	private String photo_record;
	private String max_value;
	private String module_name;
	private String interval_value;
	private String min_value;
	/**
	 * A boolean, while the other flags in this class are strings.
	 */
	private boolean is_edit;

	/**
	 * Local data only: the sample lists image file names here.
	 */
	private List<String> photo;
	/**
	 * Paired with photo_record_value; nothing in this class keeps the two lists the same length.
	 */
	private List<String> photo_record_key;
	private List<String> photo_record_value;

	public List<String> getPhoto_record_key() {
		return photo_record_key;
	}

	public void setPhoto_record_key(List<String> photo_record_key) {
		this.photo_record_key = photo_record_key;
	}

	public boolean is_edit() {
		return is_edit;
	}

	public void setIs_edit(boolean is_edit) {
		this.is_edit = is_edit;
	}

	public List<String> getPhoto_record_value() {
		return photo_record_value;
	}

	public void setPhoto_record_value(List<String> photo_record_value) {
		this.photo_record_value = photo_record_value;
	}

	public List<String> getPhoto() {
		return photo;
	}

	public void setPhoto(List<String> photo) {
		this.photo = photo;
	}

	public long getCompany_id() {
		return company_id;
	}

	public void setCompany_id(long company_id) {
		this.company_id = company_id;
	}

	public String getIs_require() {
		return is_require;
	}

	public void setIs_require(String is_require) {
		this.is_require = is_require;
	}

	public String getText_record() {
		return text_record;
	}

	public void setText_record(String text_record) {
		this.text_record = text_record;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTemplate_id() {
		return template_id;
	}

	public void setTemplate_id(String template_id) {
		this.template_id = template_id;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getData_id() {
		return data_id;
	}

	public void setData_id(long data_id) {
		this.data_id = data_id;
	}

	public String getTemplate_name() {
		return template_name;
	}

	public void setTemplate_name(String template_name) {
		this.template_name = template_name;
	}

	public long getModule_id() {
		return module_id;
	}

	public void setModule_id(long module_id) {
		this.module_id = module_id;
	}

	public String getFiled_name() {
		return filed_name;
	}

	public void setFiled_name(String filed_name) {
		this.filed_name = filed_name;
	}

	public String getPhoto_record() {
		return photo_record;
	}

	public void setPhoto_record(String photo_record) {
		this.photo_record = photo_record;
	}

	public String getMax_value() {
		return max_value;
	}

	public void setMax_value(String max_value) {
		this.max_value = max_value;
	}

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public String getInterval_value() {
		return interval_value;
	}

	public void setInterval_value(String interval_value) {
		this.interval_value = interval_value;
	}

	public String getMin_value() {
		return min_value;
	}

	public void setMin_value(String min_value) {
		this.min_value = min_value;
	}

	/**
	 * Returns the same field as is_edit(); either accessor works.
	 */
	public boolean getIsEdit(){
		return is_edit;
	}
}
