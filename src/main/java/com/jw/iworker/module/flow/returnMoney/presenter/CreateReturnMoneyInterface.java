/*
 * Receives the finance-module flag and approval config pushed by CreateReturnMoneyPresenter.
 */
package com.jw.iworker.module.flow.returnMoney.presenter;

import com.jw.iworker.db.model.New.SendBackConfig;

public interface CreateReturnMoneyInterface {
    void openFinanceModel(boolean isFinanceOpen);
    void setBackConfig(SendBackConfig backConfig);
}
