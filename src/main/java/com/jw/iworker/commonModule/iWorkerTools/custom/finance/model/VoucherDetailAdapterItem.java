/*
 * Models one entry row of a voucher detail view and parses the server's entry array into a list of
 * these rows. parseAdapterItem clears the caller's list and copies each entry's fields into a new
 * item. It turns the item_names JSON text into auxiliary items and uses entry_dc_id to choose
 * whether the original-currency debit or credit amount fills the currency amount column.
 * setAuxiliaryItems builds the accounting column's display text from those items. String getters
 * return an empty string for blank values, and the parser's boolean result tells whether any row
 * had auxiliary items.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;

public class VoucherDetailAdapterItem {
    /**
     * 摘要列内容
     */
    private String abstractString;

    /**
     * 科目列内容
     */
    private String subjectString;

    /**
     * 核算项目列内容
     */
    private String accountingString;

    /**
     * 借方金额
     */
    private String debitAmount;

    /**
     * 贷方金额
     */
    private String creditAmount;

    /**
     * 币别列内容
     */
    private String currencyString;

    /**
     * 汇率列内容
     */
    private String currencyRateString;

    /**
     * 外币列内容
     */
    private String currencyAmountString;

    /**
     * 是否是借方
     */
    private boolean isDebit;

    /**
     * 科目编号
     */
    private String accountNumber;

    /**
     * 此科目下的核算项目列表
     */
    private JSONArray auxiliaryItems;

    public VoucherDetailAdapterItem() {
        super();
    }


    /**
     * Like every String getter in this class, a null or blank field, as judged by
     * StringUtils.isBlank, comes back as "" and never as null.
     */
    public String getAbstractString() {
        if (StringUtils.isBlank(abstractString)) {
            return "";
        }
        return abstractString;
    }

    public void setAbstractString(String abstractString) {
        this.abstractString = abstractString;
    }

    public String getSubjectString() {
        if (StringUtils.isBlank(subjectString)) {
            return "";
        }
        return subjectString;
    }

    public void setSubjectString(String subjectString) {
        this.subjectString = subjectString;
    }

    /**
     * parseAdapterItem fills this field only through setAuxiliaryItems; a later call to
     * setAuxiliaryItems overwrites anything stored with setAccountingString.
     */
    public String getAccountingString() {
        if (StringUtils.isBlank(accountingString)) {
            return "";
        }
        return accountingString;
    }

    public void setAccountingString(String accountingString) {
        this.accountingString = accountingString;
    }

    public String getCreditAmount() {
        if (StringUtils.isBlank(creditAmount)) {
            return "";
        }
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getDebitAmount() {
        if (StringUtils.isBlank(debitAmount)) {
            return "";
        }
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getCurrencyString() {
        if (StringUtils.isBlank(currencyString)) {
            return "";
        }
        return currencyString;
    }

    public void setCurrencyString(String currencyString) {
        this.currencyString = currencyString;
    }

    public String getCurrencyRateString() {
        if (StringUtils.isBlank(currencyRateString)) {
            return "";
        }
        return currencyRateString;
    }

    public void setCurrencyRateString(String currencyRateString) {
        this.currencyRateString = currencyRateString;
    }

    public String getCurrencyAmountString() {
        if (StringUtils.isBlank(currencyAmountString)) {
            return "";
        }
        return currencyAmountString;
    }

    public void setCurrencyAmountString(String currencyAmountString) {
        this.currencyAmountString = currencyAmountString;
    }

    public void setIsDebit(boolean isDebit) {
        this.isDebit = isDebit;
    }

    /**
     * Defaults to false, so a row whose entry_dc_id is neither "1" nor "-1" reads as a credit row
     * with a blank currency amount.
     */
    public boolean getIsDebit() {
        return isDebit;
    }

    public String getAccountNumber() {
        if (StringUtils.isBlank(accountNumber)) {
            return "";
        }
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Returns the stored array as it is, possibly null; the display text built from it is kept in
     * accountingString.
     */
    public JSONArray getAuxiliaryItems() {
        return auxiliaryItems;
    }

    /**
     * Stores the array and rebuilds accountingString from it at that moment, so later changes made
     * to the same array are not reflected in the text.
     */
    public void setAuxiliaryItems(JSONArray auxiliaryItems) {
        this.auxiliaryItems = auxiliaryItems;
        // A null or empty array clears the accounting column to "".
        if (CollectionUtils.isEmpty(auxiliaryItems)) {
            this.accountingString = "";
        } else {
            int size = auxiliaryItems.size();
            // With a single item only its value_name is shown; if that object is null or has no
            // value_name, accountingString keeps its previous value.
            if (size == 1) {
                JSONObject object = auxiliaryItems.getJSONObject(0);
                if (object != null) {
                    if (object.containsKey("value_name")) {
                        String accountingString = object.getString("value_name");
                        this.accountingString = accountingString;
                    }
                }
            } else if (size > 1) {
                // Several items are shown as name:value pairs joined by commas, so
                // [{name:"Region",value_name:"North"},{name:"Project",value_name:"A"}] gives
                // "Region:North,Project:A". A missing key prints as "null", and a null element
                // throws NullPointerException.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < size; i ++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    JSONObject object = auxiliaryItems.getJSONObject(i);
                    String name = object.getString("name");
                    String valueName = object.getString("value_name");
                    sb.append(name + ":" + valueName);
                }
                this.accountingString = sb.toString();
            }
        }
    }

    /**
     * Refills itemList from responseArray with one item per non-null JSON object and skips null
     * elements. Returns false if itemList is null, in which case nothing is touched, or if
     * responseArray is empty after the list has been cleared. Otherwise it returns true only when
     * at least one row had a non-empty item_names array.
     */
    public static final boolean parseAdapterItem(JSONArray responseArray, List<VoucherDetailAdapterItem> itemList) {
        if (itemList == null) {
            return false;
        }
        // Clearing happens before the emptiness check, so an empty response still empties the
        // caller's list.
        itemList.clear();
        if (CollectionUtils.isEmpty(responseArray)) {
            return false;
        }
        boolean hasHedgeItems = false;// 默认没有核算项目
        int arrayCount = responseArray.size();
        for (int i = 0; i < arrayCount; i ++) {
            VoucherDetailAdapterItem item = new VoucherDetailAdapterItem();
            JSONObject data = responseArray.getJSONObject(i);
            if (data != null) {
                if (data.containsKey("abstract")) {
                    String abstractString = data.getString("abstract");
                    item.setAbstractString(abstractString);
                }
                if (data.containsKey("account_name")) {
                    String subjectString = data.getString("account_name");
                    item.setSubjectString(subjectString);
                }
                // The basic_ amounts fill the debit and credit columns; the unprefixed
                // debit_amount and credit_amount read below are used only for the currency amount
                // column.
                if (data.containsKey("basic_credit_amount")) {
                    String creditString = data.getString("basic_credit_amount");
                    item.setCreditAmount(creditString);
                }
                if (data.containsKey("basic_debit_amount")) {
                    String debitString = data.getString("basic_debit_amount");
                    item.setDebitAmount(debitString);
                }
                if (data.containsKey("currency_name")){
                    String currencyString = data.getString("currency_name");
                    item.setCurrencyString(currencyString);
                }
                if (data.containsKey("currency_exchange_rate")) {
                    String rateString = data.getString("currency_exchange_rate");
                    item.setCurrencyRateString(rateString);
                }
                if (data.containsKey("account_number")) {
                    String accountNumber = data.getString("account_number");
                    item.setAccountNumber(accountNumber);
                }

                String entryDcId = null;
                if(data.containsKey("entry_dc_id")){
                    entryDcId = data.getString("entry_dc_id");//借贷标记 -1或者1
                }

                String credit = null;
                if (data.containsKey("credit_amount")) {
                    credit = data.getString("credit_amount");//原币贷方金额
                }

                String debit = null;
                if (data.containsKey("debit_amount")) {
                    debit = data.getString("debit_amount");//原币借方金额
                }

                // item_names arrives as JSON text and is parsed here. Blank text passes null,
                // which clears the accounting column, and malformed text makes
                // JSONArray.parseArray throw.
                if (data.containsKey("item_names")) {
                    String itemNamesString = data.getString("item_names");
                    JSONArray itemNames = null;
                    if (StringUtils.isNotBlank(itemNamesString)) {
                        itemNames = JSONArray.parseArray(itemNamesString);
                    }
                    item.setAuxiliaryItems(itemNames);
                    // Once any row has items the flag stays true; later rows without items never
                    // reset it.
                    if (!hasHedgeItems && CollectionUtils.isNotEmpty(itemNames)) {// 如果之前没有启用过核算项目, 在这里判定
                        hasHedgeItems = true;
                    }
                }

                // Direction picks the currency amount: "1" marks a debit row that shows
                // debit_amount, and "-1" marks a credit row that shows credit_amount. Any other or
                // missing value leaves isDebit false and the currency column blank.
                if ("1".equals(entryDcId)) {
                    item.setIsDebit(true);
                    item.setCurrencyAmountString(debit);
                } else if ("-1".equals(entryDcId)){
                    item.setIsDebit(false);
                    item.setCurrencyAmountString(credit);
                }
                itemList.add(item);
            }
        }

        return hasHedgeItems;
    }
}
