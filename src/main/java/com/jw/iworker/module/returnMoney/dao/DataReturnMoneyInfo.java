package com.jw.iworker.module.returnMoney.dao;

import com.jw.iworker.entity.BaseEntity;

import java.util.List;

/**
 * Response body of the return-money target request: one target row per user in data.
 */
public class DataReturnMoneyInfo extends BaseEntity {

    private List<DataReturnMoneyBean> data;

    public List<DataReturnMoneyBean> getData() {
        return data;
    }

    public void setData(List<DataReturnMoneyBean> data) {
        this.data = data;
    }

    /**
     * The target of one user (see module.flow.returnMoney.model.DataReturnMoneyBean).
     */
    public static class DataReturnMoneyBean extends com.jw.iworker.module.flow.returnMoney.model.DataReturnMoneyBean {
    }
}
