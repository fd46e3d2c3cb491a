/*
 * Parses a filter template JSON string into a FilterModel and builds a FilterLayout from its
 * groups. getFilterLayout creates a new layout on each call, filled and reset only when parsing
 * worked.
 */
package com.jw.iworker.module.filter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.module.filter.model.FilterModel;
import com.jw.iworker.module.filter.view.FilterLayout;

/**
 * 功能：筛选器
 */
public class FilterController {

	private Context mContext;
	
	private FilterModel model;
	
	private String key;

	public FilterController(Context context, String json){
		mContext = context;
		parse(json);
	}
	
	/**
	 * Parse errors are printed and swallowed, so the previous model, null on first use, is
	 * returned and later gives an empty layout.
	 */
	public FilterModel parse(String json){
		try{
			model = JSON.parseObject(json, FilterModel.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		return model;
	}
	
	public FilterLayout getFilterLayout() {
		FilterLayout layout = new FilterLayout(mContext);
		if (model != null) {
			layout.setFilterItemModels(model.getGroups());
			layout.reset(false);
		}
		return layout;
	}
	
	
}
