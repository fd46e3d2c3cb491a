/*
 * Holds a voucher's debit total, credit total and overall total as Strings. Each getter turns a
 * value judged blank by StringUtils.isBlank into an empty string, so callers can display the
 * result without checking for null.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

import com.jw.iworker.util.StringUtils;

public class VoucherAdapterHeaderBean {
	
	/**
	 * 借方合计
	 */
	private String debitTotal;

	/**
	 * 贷方合计
	 */
	private String creditTotal;
	
	/**
	 * 合计
	 */
	private String totalAmount;
	
	

	public String getDebitTotal() {
	    // A value judged blank by StringUtils.isBlank is returned as "" instead of as stored;
	    // other values are returned unchanged.
	    if(StringUtils.isBlank(debitTotal)){
	        return "";
        }
		return debitTotal;
	}

	public void setDebitTotal(String debitTotal) {
		this.debitTotal = debitTotal;
	}

	public String getCreditTotal() {
        if(StringUtils.isBlank(creditTotal)){
            return "";
        }
		return creditTotal;
	}

	public void setCreditTotal(String creditTotal) {
		this.creditTotal = creditTotal;
	}

	public String getTotalAmount() {
        if(StringUtils.isBlank(totalAmount)){
            return "";
        }
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public VoucherAdapterHeaderBean() {
		super();
	}

	/**
	 * Stores the arguments as given; blank values are normalised only when they are read, not
	 * here.
	 */
	public VoucherAdapterHeaderBean( String debitTotal, String creditTotal,String totalAmount) {
		super();
		this.debitTotal = debitTotal;
		this.creditTotal = creditTotal;
		this.totalAmount= totalAmount;
	}
}
