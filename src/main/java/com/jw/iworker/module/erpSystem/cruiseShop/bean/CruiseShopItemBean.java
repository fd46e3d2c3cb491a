/*
 * Holds one checked module from a store patrol: its name, numeric id and a qualified percentage.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

public class CruiseShopItemBean {

	/**
	 * module_name : 门店设备①
	 * module_id : 6469
	 * qualified_percent : 33.3
	 */

	private String module_name;
	private long module_id;
	/**
	 * Kept as text, so callers must parse it before any arithmetic or comparison.
	 */
	private String qualified_percent;

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public long getModule_id() {
		return module_id;
	}

	public void setModule_id(long module_id) {
		this.module_id = module_id;
	}

	public String getQualified_percent() {
		return qualified_percent;
	}

	public void setQualified_percent(String qualified_percent) {
		this.qualified_percent = qualified_percent;
	}
}
