/*
 * Converts a JSON object's "field_data" array into ExpenseItem objects with fastjson, and returns
 * an empty list when the key is missing or parsing fails.
 */
package com.jw.iworker.module.flow.ui.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;

import java.util.ArrayList;
import java.util.List;

public class ExpenseCreateHelper {
	private Context activity;
	private ExpenseItem expenseItem;

	public ExpenseCreateHelper(ExpenseItem expenseItem,Context activity) {
		this.expenseItem=expenseItem;
		this.activity=activity;
	}

	/**
	 * The constructor's fields play no part here, so this can be called without an instance.
	 */
	public static List<ExpenseItem> getExpenseView(JSONObject jsonObject){
		try {
			if(jsonObject.containsKey("field_data")){
				JSONArray jsonArray=jsonObject.getJSONArray("field_data");
				return JSONArray.parseArray(jsonArray.toJSONString(),ExpenseItem.class);
			}
		} catch (Exception e) {
			return new ArrayList<>();
		}
		return new ArrayList<>();
	}
	
}
