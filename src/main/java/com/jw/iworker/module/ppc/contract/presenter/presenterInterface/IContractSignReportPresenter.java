/*
 * Declares a report presenter that fetches data from a parameter map.
 */
package com.jw.iworker.module.ppc.contract.presenter.presenterInterface;

import java.util.Map;

public interface IContractSignReportPresenter {
    void getReportData(Map<String, Object> map);
}
