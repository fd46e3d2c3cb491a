/*
 * Serializable entry for a list filter. Its kind is fixed at construction from LIST_TYPE, while id
 * and name are set afterwards.
 */
package com.jw.iworker.module.ppc.contract.model;

import java.io.Serializable;

/**
 * 发票列表类型
 */

public class BillListTypeModel implements Serializable{
    public LIST_TYPE getType() {
        return type;
    }

    /**
     * There is no setter, so the type passed to the constructor stays for the object's whole life.
     */
    private LIST_TYPE type;
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BillListTypeModel(LIST_TYPE type) {
        this.type = type;
    }

    /**
     * Each constant carries a fixed key string that getParam returns. For example, CUSTOMER gives
     * "customer_id" and ALL gives "all".
     */
    public enum LIST_TYPE{
        ALL("all"),
        CUSTOMER("customer_id"),
        PROJECT("project_id"),
        BUSINESS("business_id"),
        SALESMAN("salesman_id"),
        CONTRACT("contract_id"),
        EXPECTED_RETURN("expected_return_id"),
        ACTUAL_RETURN("actual_return_id");


        private String param;
        LIST_TYPE(String param){
            this.param = param;
        }

        public String getParam() {
            return param;
        }
    }
}
