/*
 * Hands a tools-list view and model, both typed by ToolsListContract, to BasePresenter. initData,
 * getListTemplate and getListData make no calls and change no state.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.jw.iworker.commonModule.iWorkerTools.contract.ToolsListContract;
import com.jw.iworker.module.base.BasePresenter;

public class ToolsListPresenter extends BasePresenter<ToolsListContract.IToolsListView,ToolsListContract.IToolsListModel> {

    public ToolsListPresenter(ToolsListContract.IToolsListView iToolsListView,ToolsListContract.IToolsListModel iToolsListModel) {
        super(iToolsListView,iToolsListModel);
    }

    @Override
    public void initData() {

    }


    public void getListTemplate() {

    }

    public void getListData() {

    }
}
