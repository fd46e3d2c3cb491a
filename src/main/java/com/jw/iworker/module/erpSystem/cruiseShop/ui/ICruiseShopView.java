/*
 * Declares what a cruise-shop screen offers on top of ILoadViewInterface: opening a patrol's
 * record list, building store sign-in parameters, refreshing the current store, showing a
 * selection dialog, the patrol types and the store list, and permission messages.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStoreBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStorePatrolBean;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.List;
import java.util.Map;

public interface ICruiseShopView extends ILoadViewInterface {
    void jumpCruiseShopRecordListActivity(CruiseStorePatrolBean cruiseStorePatrolBean);

    /**
     * Returns the sign-in parameters and also takes a callback that receives such a map.
     */
    Map<String, Object> getSaveStoreSignParams(boolean isContinueSign, CallBack<Map<String, Object>> callBack);

    void refreshCurrentShopView();

    void showSelectDialog(String url, String hintValue, final OnDialogClickInvoke
            onDialogClickInvoke);

    void showCruiseType(CruiseStorePatrolBean cruiseStorePatrolBean);

    void showShopList(List<CruiseStoreBean> storeList);

    void showPermissionMessage(String message);
}
