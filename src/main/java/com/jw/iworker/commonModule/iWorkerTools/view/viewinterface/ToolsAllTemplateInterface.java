/*
 * Combined view contract for a bill screen with business-flow support. It merges the bill-detail
 * callbacks (actions by position, builder user, comments, convert layout) with flow-node
 * callbacks. Several setters push template header, tab and entry data into a detail data-volume
 * view. Implementers also inherit the title and network callbacks of TemplateViewInterface.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;

import java.util.List;

public interface ToolsAllTemplateInterface extends TemplateViewInterface {

    void initBillAction(final ErpButton button, final ToolsBillDetailModel billDetailModel, final int position);

    void initBuilderUser(MyUser user, final String erpId);

    void initComments(final List<MyComment> comments);

    void initConvertLayout(List<ToolsConvertBean> list, final String function, final long tId);

    /**
     * Unlike the flow-detail contract, addNodeView here also takes the bill type, and
     * changeBusinessFlowNode takes both a node name and a numeric id.
     */
    void addNodeView(final List<ToolsBusinessFlowNodeModel> list, final long billType);

    void changeBusinessFlowNode(final String nodeName, final long nodeId);

    void setToolsDetailDataVolumeViewHeaderData(TemplateBean templateModel, final JSONObject headerData);

    void initDetailHeaderView(TemplateBean templateModel, final JSONObject headerData);

    void setToolsDetailDataVolumeViewTabsData(final JSONObject tabsData);

    void setToolsDetailDataVolumeViewEntryData(final String key, final JSONArray entryData);

    void setToolsDetailDataVolumeViewData(final TemplateBean templateModel, boolean getData);

    /**
     * The two boolean methods below return a value to the caller rather than only updating the
     * view, so every implementer must compute and return one.
     */
    boolean getBusinessValue(final ToolsBusinessFlowModel flowModel);

    boolean getBillValue(final ToolsBillDetailModel detailModel, TemplateBean templateModel);

    void initAction(final ToolsBusinessFlowModel flowModel);
}
