/*
 * Holds one store's patrol setup as received: company and store ids, the store name, and three
 * JSON payloads kept as raw strings. Nothing here parses them, so consumers must decode
 * interval_json, json_data and patrol_store_plan themselves. Implementing Serializable lets the
 * whole object be written with Java serialization, which needs every field to be serializable too;
 * all of these are primitives or Strings.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import java.io.Serializable;

public class CruiseStoreBean implements Serializable {

	/**
	 * company_id : 62208
	 * interval_json : [{"score":0,"is_transfer_task":{"is_require":1,"state":0},"interval_text":"0-100","end_index":100,"start_index":0,"is_text_record":{"is_require":1,"state":0},"is_photo_record":{"is_require":1,"state":0}},{"score":21,"is_transfer_task":{"is_require":0,"state":0},"interval_text":"100-60","end_index":60,"start_index":100,"is_text_record":{"is_require":0,"state":0},"is_photo_record":{"is_require":1,"state":1}}]
	 * json_data : [{"is_delete":"false","create_time":"2017-08-10 14:15:35.713","parentid":"-1","template_id":"12","id":"16037","module_name":"文件名称","data_id":"1","module_id":"6387","company_id":"62208"},{"is_delete":"false","create_time":"2017-08-10 14:15:35.713","filed_name":"test","parentid":"16037","is_require":"0","id":"16038","data_id":"1","module_id":"0","min_value":"1","company_id":"62208","max_value":"0","photo_record":"1","is_edit":1},{"is_delete":"false","create_time":"2017-08-10 14:15:35.443","filed_name":"test","parentid":"16037","is_require":"0","id":"16039","data_id":"1","module_id":"0","min_value":"0","company_id":"62208","max_value":"0","photo_record":"1","is_edit":0}]
	 * patrol_store_plan : {"company_district_id":200287,"company_id":62208,"is_enable":"false","is_end":"false","patorl_setting_id":14330,"store_id":225989733,"template_id":9,"text_record":1,"the_cycle":"每天","the_status":"依次进行","the_times":"1次","the_type":"按日期","user_or_department_id":744228,"zan_count":0}
	 * store_id : 225989733
	 * store_name :
	 */
	private long company_id;
	/**
	 * JSON array text; in the sample each entry has the same keys as PatrolTemplateType (score,
	 * start and end index, interval text and three state objects).
	 */
	private String interval_json;
	/**
	 * JSON array text whose entries in the sample use the same keys as PatrolChildrenData, mixing
	 * top-level module rows with their child item rows.
	 */
	private String json_data;
	/**
	 * JSON object text for the store's patrol plan, kept unparsed.
	 */
	private String patrol_store_plan;
	private long store_id;
	private String store_name;

	public long getCompany_id() {
		return company_id;
	}

	public void setCompany_id(long company_id) {
		this.company_id = company_id;
	}

	public String getInterval_json() {
		return interval_json;
	}

	public void setInterval_json(String interval_json) {
		this.interval_json = interval_json;
	}

	public String getJson_data() {
		return json_data;
	}

	public void setJson_data(String json_data) {
		this.json_data = json_data;
	}

	public String getPatrol_store_plan() {
		return patrol_store_plan;
	}

	public void setPatrol_store_plan(String patrol_store_plan) {
		this.patrol_store_plan = patrol_store_plan;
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
}
