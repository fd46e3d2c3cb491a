/*
 * Presenter contract: load a goods page by object key, or search goods.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

public interface ToolsGoodsListPI {
    void getGoodsListForNet(String objectKey,int page);

    void searchGoodsForNet(String searchText, boolean showPrice);
}
