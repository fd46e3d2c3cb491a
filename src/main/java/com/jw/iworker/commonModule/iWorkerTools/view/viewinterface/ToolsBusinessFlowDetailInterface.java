/*
 * View contract for a business-flow detail screen, covering actions for a flow model, the convert
 * layout, comments, the builder user, flow nodes and bill values.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;

import java.util.List;

public interface ToolsBusinessFlowDetailInterface extends TemplateViewInterface {

    void initAction(final ToolsBusinessFlowModel flowModel);

    void initConvertLayout(List<ToolsConvertBean> list, final String function, final long tId);

    void initComments(final List<MyComment> comments);

    void initBuilderUser(MyUser user, final String erpId);

    void getBillDetailForNet();

    void addNodeView(final List<ToolsBusinessFlowNodeModel> list);

    /**
     * Here a node change is keyed by a string node id only.
     */
    void changeBusinessFlowNode(final String nodeId);

    /**
     * This no-argument overload sits beside the inherited networkSuccessfully(JSONObject), so
     * implementers must provide both.
     */
    void networkSuccessfully();

    @Override
    void networkFailure();

    boolean getBillValue(final ToolsBillDetailModel data, final TemplateBean templateModel);
}
