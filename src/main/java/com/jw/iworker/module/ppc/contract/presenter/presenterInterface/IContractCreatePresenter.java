/*
 * Declares the two calls a contract-creation presenter must provide.
 */
package com.jw.iworker.module.ppc.contract.presenter.presenterInterface;

public interface IContractCreatePresenter {
    /**
     * 获取模版
     */
    void getTemplate();

    /**
     * 提交合同
     */
    void submitContract();
}
