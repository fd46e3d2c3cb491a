/*
 * Presenter contract: load initial data, and attach, detach and fetch a typed view.
 */
package com.jw.iworker.module.base.baseInterface;

/**
 * <p>
 * des:基Presenter的接口
 * </p>
 */

public interface IPresenter<V extends IView> {
    /**
     * 实现IPresenter的同时要重写此方法获取默认数据
     */
    void initData();

    V getIView();

    void attachView(V view);

    void detachView(V view);
}
