/*
 * View contract for a bill detail screen: bill action buttons by position, the builder user,
 * comments, reply deletion and the convert layout, plus the base template callbacks.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;

import java.util.List;

public interface ToolsBillDetailInterface extends TemplateViewInterface {

    void initAction(final ErpButton button, final ToolsBillDetailModel billDetailModel, final int position);

    void initBuilderUser(MyUser user, final String erpId);

    void initComments(final List<MyComment> comments);

    /**
     * Receives an int authority, the long id of a reply and a string type.
     */
    void initRepalyDelete(final int authority, final long replyId, final String type);

    void initConvertLayout(List<ToolsConvertBean> list, final String function, final long tId);
}
