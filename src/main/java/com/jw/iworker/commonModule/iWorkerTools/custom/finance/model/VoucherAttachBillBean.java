/*
 * Represents one bill linked to a voucher and builds a list of them from a server JSON object.
 * parseAttachBills reads comma-separated id and number strings together with one shared key and
 * name. It pairs ids with numbers in reverse order and gives every resulting bean the same key and
 * name. It returns an empty list, never null, when the input is missing or the two lists cannot be
 * paired.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoucherAttachBillBean implements Serializable {
	/**
	 * 关联单据ID
	 */
	private long billID;

	/**
	 * 关联单据编号
	 */
	private String billNumber;

	/**
	 * 关联单据类型
	 */
	private String objectName;

	/**
	 * 关联单据类型key
	 */
	private String objectKey;

	public long getBillID() {
		return billID;
	}

	public void setBillID(long billID) {
		this.billID = billID;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	/**
	 * {"related_object_key":"orders","related_object_name":"销售单","related_bill_id":"45968,55899","related_bill_number":"S-20170222-0002,S-20170221-0002"}
	 * 解析返回的Json内容, 包含单据编号, 类型, 关联类型 ID
	 * @param object 需要解析的JSONObject
	 * @return 解析后的实体类列表
	 */
	public static final List<VoucherAttachBillBean> parseAttachBills(JSONObject object) {
		List<VoucherAttachBillBean> billBeanList = new ArrayList<>();
		if (object == null) {
			return billBeanList;
		}
		String billKey = null;
		// A missing key leaves its local variable null; a null key or name is then copied into
		// every bean.
		if (object.containsKey("related_object_key")) {
			billKey = object.getString("related_object_key");
		}

		String billIdString = null;
		if (object.containsKey("related_bill_id")) {
			billIdString = object.getString("related_bill_id");
		}

		String billName = null;
		if (object.containsKey("related_object_name")) {
			billName = object.getString("related_object_name");
		}

		String billNumberString = null;
		if (object.containsKey("related_bill_number")) {
			billNumberString = object.getString("related_bill_number");
		}

		String[] billIdArray = null;
		// split(",") keeps empty inner parts, so "1,,3" gives three entries with an empty middle
		// one; trailing empty parts are dropped.
		if (StringUtils.isNotBlank(billIdString)) {
			billIdArray = billIdString.split(",");
		}
		String[] billNumberArray = null;
		if (StringUtils.isNotBlank(billNumberString)) {
			billNumberArray = billNumberString.split(",");
		}

		List<String> billIdList = null;
		if (billIdArray != null) {
			billIdList = new ArrayList<>(Arrays.asList(billIdArray));
		}
		List<String> billNumberList = null;
		if (billNumberArray != null) {
			billNumberList = new ArrayList<>(Arrays.asList(billNumberArray));
		}

		// Both lists must be non-empty; a null or blank id string or number string ends the parse
		// with an empty list.
		if (CollectionUtils.isEmpty(billIdList) || CollectionUtils.isEmpty(billNumberList)) {
			return billBeanList;
		}
		// Ids and numbers are paired by position, so lists of different lengths cannot be matched
		// and give an empty list.
		if (billIdList.size() != billNumberList.size()) {
			return billBeanList;
		}
		// ID列表与编号列表顺序相反
		for(int i = 0, J = billNumberList.size(); i < J; i ++){
			VoucherAttachBillBean bean = new VoucherAttachBillBean();
			String billNumber = billNumberList.get(i);
			// Reverse pairing: with ids "10,20" and numbers "S-1,S-2", i=0 pairs S-1 with 20 and
			// i=1 pairs S-2 with 10.
			String billID = billIdList.get(J - i - 1);
			long id = 0;
			// A blank id part leaves the id at 0. Parts are not trimmed, so an id string such as
			// "10, 20" or any other non-numeric part makes Long.valueOf throw
			// NumberFormatException, which this method does not catch.
			if(StringUtils.isNotBlank(billID)){
				id = Long.valueOf(billID);
			}
			bean.setBillID(id);
			bean.setBillNumber(billNumber);
			bean.setObjectKey(billKey);
			bean.setObjectName(billName);
			billBeanList.add(bean);
		}
		return billBeanList;
	}
}
