/*
 * Serializable pair of store lists, in_store and see_store, each set and read independently by
 * reference and null until set. Java serialization of this object also needs every list element to
 * be serializable.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;
import java.util.List;

public class ErpMyStoreModel implements Serializable{
	private List<ErpUserInfoStoresModel> in_store ;
	private List<ErpUserInfoStoresModel> see_store;

	public List<ErpUserInfoStoresModel> getIn_store() {
		return in_store;
	}

	public void setIn_store(List<ErpUserInfoStoresModel> in_store) {
		this.in_store = in_store;
	}

	public List<ErpUserInfoStoresModel> getSee_store() {
		return see_store;
	}

	public void setSee_store(List<ErpUserInfoStoresModel> see_store) {
		this.see_store = see_store;
	}
}
