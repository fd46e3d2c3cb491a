/*
 * View callbacks for a goods list screen: a network failure, a loaded page of goods as
 * ErpGoodsListModel, and search results as a list of goods.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import com.android.volley.VolleyError;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;

import java.util.List;

public interface ToolsGoodsListInterface extends IView {
    void failToNet(VolleyError volleyError);

    void successfulToNet(ErpGoodsListModel listModel);

    void searchSuccessfulToNet(List<ErpGoodsModel> listModels);
}
