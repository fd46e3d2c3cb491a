/*
 * Contract that the bill-detail screen calls to load a bill from the cache or the network, refresh
 * its workflow comments and delete one comment.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill.presenter;

import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;

/*****************************************************
 *
 * 主要功能: 展示具体某一种单据详情的控制器
 *******************************************************/
public interface BillPresenter {
    void getDataFromLoc(long id);
    void getDataFromNet (long data_id,ErpCommonEnum.BillType billType);
    void refreshComments(MyFlow flow);
    void replayDeleteWay(long postId, long comm_id);
}
