/*
 * Presenter for a statement screen that asks the template manager for a template by root view key
 * or by object key and data id. Its view and manager types are passed to BasePresenter, and it
 * implements ToolsStatementPFace.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsStatementInterface;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsStatementPFace;
import com.jw.iworker.module.base.BasePresenter;

public class ToolsStatementPresenter extends BasePresenter<ToolsStatementInterface,IWorkerTemplateManager> implements ToolsStatementPFace{

    public ToolsStatementPresenter(ToolsStatementInterface toolsStatementInterface,IWorkerTemplateManager iWorkerTemplateManager) {
        super(toolsStatementInterface,iWorkerTemplateManager);
    }

    @Override
    public void initData() {

    }

    /**
     * Passes the root view key straight to the network lookup. The callback's success and failure
     * handlers do nothing with the result, so the view is not updated.
     */
    public void getTemplateByRootViewKey(String rootViewKey) {
        M.getTemPlateByRootViewKeyForNet(rootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean template) {

            }

            @Override
            public void getTemplateDataFail(String message) {

            }
        });
    }

    /**
     * Looks up a template by object key and an int data id. As with the root-key lookup, both
     * callback handlers leave the view unchanged.
     */
    public void getTemplateByObjectKey(String objectKey, int dataId) {
        M.getTemPlateByObjectKeyForNet(objectKey, dataId, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean template) {

            }

            @Override
            public void getTemplateDataFail(String message) {

            }
        });
    }

}
