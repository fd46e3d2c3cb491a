package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.interfaces;

/**
 * describe: 公用的接口类
 */
public interface StockView {
}
