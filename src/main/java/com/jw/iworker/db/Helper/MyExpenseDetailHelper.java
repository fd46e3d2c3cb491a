/*
 * Builds a detached MyExpenseDetail for one expense line from a JSON object. The stored detail
 * with the same "id" is copied out of Realm, or a new one is made with that id. Each key present
 * then overwrites its field. Every attribute, including amounts and dates, is kept as the string
 * that getString returns.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyExpenseDetail;

import io.realm.Realm;

public class MyExpenseDetailHelper extends DbHelper {
	public static MyExpenseDetail expenseParsWithJson(JSONObject object){
		MyExpenseDetail expenseDetail = null;
		// When "id" is missing, getLongValue returns 0, so any such JSON looks up and reuses the
		// record with id 0.
		long id = object.getLongValue("id");
		Realm realm = getRealm();
		MyExpenseDetail model = (MyExpenseDetail)findById(realm,MyExpenseDetail.class,id);
		if (model == null){
			expenseDetail = new MyExpenseDetail();
			expenseDetail.setId(id);
		}else{
			// The unmanaged copy can be changed by upDataExpenseParsWithJson without a write
			// transaction and stays valid after closeReadRealm.
			expenseDetail = realm.copyFromRealm(model);
		}
		upDataExpenseParsWithJson(expenseDetail,object);
		closeReadRealm(realm);
		return expenseDetail;
	}

	private static void upDataExpenseParsWithJson(MyExpenseDetail detail,JSONObject dic){
		if (dic.containsKey("afr_id")) {
		  detail.setAfr_id(dic.getString("afr_id")); 
		}
		if (dic.containsKey("post_id")) {
		  detail.setPost_id(dic.getString("post_id")); 
		}
		if (dic.containsKey("company_id")) {
		  detail.setCompany_id(dic.getString("company_id")); 
		}
		if (dic.containsKey("entry_id")) {
		  detail.setEntry_id(dic.getString("entry_id")); 
		}
		if (dic.containsKey("usage")) {
		  detail.setUsage(dic.getString("usage")); 
		}
		// Amounts stay text, so a JSON number 12.5 is stored as "12.5" with no rounding or
		// formatting here. A key holding JSON null stores null.
		if (dic.containsKey("amount")) {
		  detail.setAmount(dic.getString("amount")); 
		}
		if (dic.containsKey("begin_date")) {
		  detail.setBegin_date(dic.getString("begin_date")); 
		}
		if (dic.containsKey("end_date")) {
		  detail.setEnd_date(dic.getString("end_date")); 
		}
		if (dic.containsKey("remark")) {
		  detail.setRemark(dic.getString("remark")); 
		}
		if (dic.containsKey("afr_fee_type")) {
		  detail.setAfr_fee_type(dic.getString("afr_fee_type")); 
		}
		if (dic.containsKey("feeapply_fee_type")) {
		  detail.setFeeapply_fee_type(dic.getString("feeapply_fee_type")); 
		}
		if (dic.containsKey("can_use_amount")) {
		  detail.setCan_use_amount(dic.getString("can_use_amount")); 
		}
	}
}
