/*
 * Holds the response of the per-user detail request, which GetBackMoneyEngine.getUserBackMoney
 * makes with ReturnMoneyInfo.class as the response type. The single data field holds a Data, which
 * pairs a list of DetialsItem rows with one Total summary. Each row can carry a Customer, a
 * UserModel and a RelationData, and ReturnMoneyUserComparator orders the rows by amount. The
 * nested types are inner (non-static) classes, so creating one in code needs an enclosing
 * ReturnMoneyInfo instance.
 */
package com.jw.iworker.module.returnMoney.dao;

import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.flow.dao.Customer;

import java.util.List;

public class ReturnMoneyInfo extends BaseEntity {

    /**
     * Null until setData is called and never defaulted, so code that reaches getData().getDetail()
     * must check both levels for null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data pData) {
        data = pData;
    }

    /**
     * Two text fields attached to a detail row through relation_data; it has no behaviour of its
     * own.
     */
    public class RelationData{
        private String customer_name;
        private String text;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String pCustomer_name) {
            customer_name = pCustomer_name;
        }

        public String getText() {
            return text;
        }

        public void setText(String pText) {
            text = pText;
        }
    }

    /**
     * One row of the detail list; amount is the value ReturnMoneyUserComparator sorts on, largest
     * first.
     */
    public class DetialsItem{
        private double amount;
        private int apptype;
        /**
         * Held as a double rather than a long or a date type, so any conversion to a time is left
         * to whoever reads it.
         */
        private double back_date;
        private Customer customer;
        private int id;
        private UserModel user;
        /**
         * Stored separately from customer; nothing in this class keeps the flag and the customer
         * field consistent with each other.
         */
        private boolean link_customer;
        private RelationData relation_data;
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String pText) {
            text = pText;
        }

        public boolean isLink_customer() {
            return link_customer;
        }

        public void setLink_customer(boolean pLink_customer) {
            link_customer = pLink_customer;
        }

        public RelationData getRelation_data() {
            return relation_data;
        }

        public void setRelation_data(RelationData pRelation_data) {
            relation_data = pRelation_data;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double pAmount) {
            amount = pAmount;
        }

        public int getApptype() {
            return apptype;
        }

        public void setApptype(int pApptype) {
            apptype = pApptype;
        }

        public double getBack_date() {
            return back_date;
        }

        public void setBack_date(double back_date) {
            this.back_date = back_date;
        }

        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer pCustomer) {
            customer = pCustomer;
        }

        public int getId() {
            return id;
        }

        public void setId(int pId) {
            id = pId;
        }

        public UserModel getUser() {
            return user;
        }

        public void setUser(UserModel pUser) {
            user = pUser;
        }
    }

    /**
     * All figures here are Strings, including act, plan and rate, so arithmetic on them needs
     * parsing first, and parsing fails on null or non-numeric text.
     */
    public class Total{
        private String act;
        private String id;
        private String name;
        private String plan;
        private String rate;

        public String getAct() {
            return act;
        }

        public void setAct(String pAct) {
            act = pAct;
        }

        public String getId() {
            return id;
        }

        public void setId(String pId) {
            id = pId;
        }

        public String getName() {
            return name;
        }

        public void setName(String pName) {
            name = pName;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String pPlan) {
            plan = pPlan;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String pRate) {
            rate = pRate;
        }
    }

    /**
     * Both fields stay null until set; detail holds the rows that ReturnMoneyUserComparator can
     * order.
     */
    public class Data{
        private List<DetialsItem> detail;
        private Total total;

        public List<DetialsItem> getDetail() {
            return detail;
        }

        public void setDetail(List<DetialsItem> pDetail) {
            detail = pDetail;
        }

        public Total getTotal() {
            return total;
        }

        public void setTotal(Total pTotal) {
            total = pTotal;
        }
    }
}
