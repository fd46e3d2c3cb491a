/*
 * Serializable result of a form field handed back to a caller. It holds the field's key, title,
 * input type, database and structure names, text values and a typed postValues payload. The
 * accessors only store and return, so validation and null handling are left to callers. fastjson
 * serialization omits postValues because its getter is marked serialize = false, while the setter
 * remains for deserialization and direct use.
 */
package com.jw.iworker.commonModule.form.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;

import java.io.Serializable;

public class BackResultModel<T> implements Serializable{

	private String key;
	private String title;
	private int input_type;
	/**
	 * Java serialization of the whole model still includes this payload. It fails with
	 * NotSerializableException if the stored object is not Serializable.
	 */
	private  T postValues;
	private String values;
	private String db_field_name;
	private String object_data_key;
	private String postListValue;
	private String structure;
	private String deleteValues;
	private TemplateLayoutTagModel tagNumModel;
	/**
	 * False until set, like the other primitive fields, and input_type starts at 0.
	 */
	private boolean need_data;

	public boolean isNeed_data() {
		return need_data;
	}

	public void setNeed_data(boolean need_data) {
		this.need_data = need_data;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getInput_type() {
		return input_type;
	}

	public void setInput_type(int input_type) {
		this.input_type = input_type;
	}

	@JSONField(serialize = false)
	public T getPostValues() {
		return postValues;
	}

	public void setPostValues(T postValues) {
		this.postValues = postValues;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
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

	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public TemplateLayoutTagModel getTagNumModel() {
		return tagNumModel;
	}

	public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
		this.tagNumModel = tagNumModel;
	}

	public String getPostListValue() {
		return postListValue;
	}

	public void setPostListValue(String postListValue) {
		this.postListValue = postListValue;
	}

	public String getDeleteValues() {
		return deleteValues;
	}

	public void setDeleteValues(String deleteValues) {
		this.deleteValues = deleteValues;
	}
}
