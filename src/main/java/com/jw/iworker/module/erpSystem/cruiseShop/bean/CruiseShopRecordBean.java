/*
 * Carries one store patrol record: who built it and when, which store, template and patrol plan it
 * belongs to, the arrival and leave attendance texts, an object key and a delete flag. Each field
 * has a plain getter and setter with no checks.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

public class CruiseShopRecordBean {

	/**
	 * builder_id : 14933
	 * source : app;windows;
	 * build_date : 1501653426.018
	 * id : 916061129
	 * user_id : 744407
	 * user_name :
	 * store_id : 225989733
	 * store_name :
	 * template_id : 1
	 * template_name :
	 * patrol_plan_id : 14315
	 * patrol_plan_name : 3、巡检计划
	 * arrive_attend : 签到13:51
	 * leave_attend : 签退13:50
	 * object_key :
	 * is_delete : false
	 */

	private long builder_id;
	/**
	 * One string holding several values; in the sample each one ends with a semicolon, and any
	 * splitting is left to callers.
	 */
	private String source;
	/**
	 * A double so the fractional part shown in the sample survives; a long would drop it.
	 */
	private double build_date;
	private long id;
	private long user_id;
	private String user_name;
	private long store_id;
	private String store_name;
	private long template_id;
	private String template_name;
	private long patrol_plan_id;
	private String patrol_plan_name;
	/**
	 * Free display text rather than a parsed time, as the sample shows.
	 */
	private String arrive_attend;
	private String leave_attend;
	private String object_key;
	private boolean is_delete;
	/**
	 * Not in the sample block above but filled the same way as the other fields.
	 */
	private String builder_name;

	public long getBuilder_id() {
		return builder_id;
	}

	public String getSource() {
		return source;
	}

	public double getBuild_date() {
		return build_date;
	}

	public long getId() {
		return id;
	}

	public void setBuilder_id(long builder_id) {
		this.builder_id = builder_id;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setBuild_date(double build_date) {
		this.build_date = build_date;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public long getStore_id() {
		return store_id;
	}

	public void setStore_id(long store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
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

	public long getPatrol_plan_id() {
		return patrol_plan_id;
	}

	public void setPatrol_plan_id(long patrol_plan_id) {
		this.patrol_plan_id = patrol_plan_id;
	}

	public String getPatrol_plan_name() {
		return patrol_plan_name;
	}

	public void setPatrol_plan_name(String patrol_plan_name) {
		this.patrol_plan_name = patrol_plan_name;
	}

	public String getArrive_attend() {
		return arrive_attend;
	}

	public void setArrive_attend(String arrive_attend) {
		this.arrive_attend = arrive_attend;
	}

	public String getLeave_attend() {
		return leave_attend;
	}

	public void setLeave_attend(String leave_attend) {
		this.leave_attend = leave_attend;
	}

	public String getObject_key() {
		return object_key;
	}

	public void setObject_key(String object_key) {
		this.object_key = object_key;
	}

	/**
	 * Named is_delete() rather than a standard getter form, so code looking for a getIs_delete or
	 * isIs_delete method will not find it.
	 */
	public boolean is_delete() {
		return is_delete;
	}

	public void setIs_delete(boolean is_delete) {
		this.is_delete = is_delete;
	}

	public String getBuilder_name() {
		return builder_name;
	}

	public void setBuilder_name(String builder_name) {
		this.builder_name = builder_name;
	}
}
