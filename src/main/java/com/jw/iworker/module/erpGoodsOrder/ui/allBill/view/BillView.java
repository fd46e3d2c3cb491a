/*
 * Declares the two callbacks a bill screen implements: one receives the loaded bill detail model
 * and one receives its comment list.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill.view;

import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModel;

import java.util.List;

public interface BillView {

    void loadBillUi(ErpDetailModel erpDetailModel);
    void loadCommentUi(List<MyComment> commentList);
}
