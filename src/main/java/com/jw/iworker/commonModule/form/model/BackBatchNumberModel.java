/*
 * Serializable carrier for one batch-number selection: the key of the originating view, the chosen
 * item as a JSON object, its layout tag model and an integer type. All are set and read through
 * plain accessors with no checks.
 */
package com.jw.iworker.commonModule.form.model;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;

import java.io.Serializable;

public class BackBatchNumberModel implements Serializable{

	private String viewKey;
	private JSONObject selectItem;
	private TemplateLayoutTagModel tagNumModel;
	/**
	 * Defaults to 0 until setType is called.
	 */
	private int type;

	public TemplateLayoutTagModel getTagNumModel() {
		return tagNumModel;
	}

	public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
		this.tagNumModel = tagNumModel;
	}

	public String getViewKey() {
		return viewKey;
	}

	public void setViewKey(String viewKey) {
		this.viewKey = viewKey;
	}

	public JSONObject getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(JSONObject selectItem) {
		this.selectItem = selectItem;

	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
