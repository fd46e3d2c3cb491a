/*
 * Describes one form field as a Realm record: its name, type code, required and disabled flags,
 * length, scale, option values, level and order, the entered value, and the ids of the company,
 * post and workflow it belongs to. It can also link to one Customer and one Project object. The
 * class only stores and returns what is set, and it applies no validation between type, length and
 * value.
 */
package com.jw.iworker.db.model;

import com.jw.iworker.module.flow.dao.Customer;
import com.jw.iworker.module.flow.dao.Project;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class FieldsModel extends RealmObject implements Serializable {

	/**
	 * Realm key; each field record needs its own id, because fileld_id is a separate String column
	 * with no uniqueness rule.
	 */
	@PrimaryKey
	private long id;
	private String field_name;
	private int field_type;
	/**
	 * Flags such as is_required and is_disable, and sizes such as scale and field_length, are
	 * Strings, so callers compare text and parse numbers themselves; an unset one reads as null,
	 * not false or 0.
	 */
	private String is_required;
	private String scale;
	private String field_length;
	private String option_value;
	private int level;
	private String company_id;
	private String is_disable;
	private String fileld_id;
	private String post_id;
	private String workerflow_id;
	private String order;
	private String fild_value;

	/**
	 * Linked records; each is null when nothing is linked.
	 */
	private Customer customer;

	private Project project;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public int getField_type() {
		return field_type;
	}

	public void setField_type(int field_type) {
		this.field_type = field_type;
	}

	public String getIs_required() {
		return is_required;
	}

	public void setIs_required(String is_required) {
		this.is_required = is_required;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getField_length() {
		return field_length;
	}

	public void setField_length(String field_length) {
		this.field_length = field_length;
	}

	public String getOption_value() {
		return option_value;
	}

	public void setOption_value(String option_value) {
		this.option_value = option_value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getIs_disable() {
		return is_disable;
	}

	public void setIs_disable(String is_disable) {
		this.is_disable = is_disable;
	}

	public String getFileld_id() {
		return fileld_id;
	}

	public void setFileld_id(String fileld_id) {
		this.fileld_id = fileld_id;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public String getWorkerflow_id() {
		return workerflow_id;
	}

	public void setWorkerflow_id(String workerflow_id) {
		this.workerflow_id = workerflow_id;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getFild_value() {
		return fild_value;
	}

	public void setFild_value(String fild_value) {
		this.fild_value = fild_value;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}
}
