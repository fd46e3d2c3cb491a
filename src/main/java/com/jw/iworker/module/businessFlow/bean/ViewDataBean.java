package com.jw.iworker.module.businessFlow.bean;

import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;

/**
 * Wraps the ErpFlowModel header of a list item's view data.
 */
public class ViewDataBean {
    private ErpFlowModel header;

    public ErpFlowModel getHeader() {
        return header;
    }

    public void setHeader(ErpFlowModel header) {
        this.header = header;
    }
}
