/*
 * Maps the ActionMethod callbacks onto one customer, project or business-opportunity record. Each
 * action passes the record id to a MyProjectDetailEngine built from the detail activity. The app
 * type picks the edit screen and is also passed when following or unfollowing.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.module.ppc.engine.MyProjectDetailEngine;
import com.jw.iworker.module.ppc.ui.CreateCustomerActivity;
import com.jw.iworker.module.ppc.ui.CreateProjectActivity;
import com.jw.iworker.module.ppc.ui.MyProjectDetailActivity;
import com.jw.iworker.util.PromptManager;

public class ProjectActionInvoke extends ActionMethod {
    private MyProjectDetailEngine mMyProjectDetailEngine;
    /**
     * -1 means no record. Only restartInvoke checks for it.
     */
    private long id = -1;
    private BaseActivity mBaseActivity;
    private int mAppType;

    public ProjectActionInvoke(MyProjectDetailActivity pMyProjectDetailActivity, long id, int pAppType) {
        this.mBaseActivity = pMyProjectDetailActivity;
        mMyProjectDetailEngine = new MyProjectDetailEngine(pMyProjectDetailActivity);
        this.id = id;
        this.mAppType = pAppType;
    }

    @Override
    public void restartInvoke() {
        if (this.id != -1) {
            mMyProjectDetailEngine.restartStatus(id);
        }
    }

    @Override
    public void deleteInvoke() {
        // The delete runs only after the user confirms; cancelling does nothing.
        PromptManager.showMessageWithBtnDialog(mBaseActivity, "提示", "是否删除", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                mMyProjectDetailEngine.deleteStatus(id);
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    @Override
    public void editInvoke() {
        // App types other than 4, 5 and 13 make edit do nothing.
        if (mAppType == 4) {// 客户跳转
            mMyProjectDetailEngine.jumpToOtherActivity(CreateCustomerActivity.class, id);
        } else if (mAppType == 5) {// 项目跳转
            mMyProjectDetailEngine.jumpToOtherActivity(CreateProjectActivity.class, id);
        } else if (mAppType == 13) {// 商机跳转
            mMyProjectDetailEngine.jumpToOtherActivity(CreateBusinessOpportunityActivity.class, id);
        }
    }

    @Override
    public void addAttend() {
        // Flag 1 here and 0 in cancelAttend; both pass the app type through.
        mMyProjectDetailEngine.attention(id, 1, mAppType);
    }

    @Override
    public void cancelAttend() {

        mMyProjectDetailEngine.attention(id, 0, mAppType);
    }

    @Override
    public void close() {
        mMyProjectDetailEngine.closeProject(id);
    }

}
