/*
 * Detail screen for feeding records that swaps in a ToolsFeedingDetailPresenter and sends template
 * loading through it, passing the inherited dataId and objectKey.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.production;

import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsAllTemplePresenter;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsFeedingDetailPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;

public class ToolsFeedingDetailActivity extends ToolsAllTemplateDetailActivity {

    @Override
    protected void getTemplateByDataId() {
        // The instanceof test also rejects null, so if initPresenter ever returns another
        // presenter type, no template request is made and the screen stays unloaded.
        if(toolsAllTemplePresenter != null && toolsAllTemplePresenter instanceof ToolsFeedingDetailPresenter){
            ((ToolsFeedingDetailPresenter)toolsAllTemplePresenter).getTemplateByDataId(dataId, objectKey);
        }
    }

    @Override
    protected ToolsAllTemplePresenter initPresenter() {
        return new ToolsFeedingDetailPresenter(this, IWorkerTemplateManager.getInstance());
    }

}
