/*
 * Groups the model and view interfaces for the business-flow and task-flow lists. Each model
 * fetches a list for a request parameter map and reports through a ModelCallBack. Each view
 * receives the parsed list to display, with BizFlowListItemBean for business flows and MyTaskFlow
 * for task flows.
 */
package com.jw.iworker.module.businessFlow.contract;

import com.jw.iworker.commons.ModelCallBack;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.businessFlow.bean.BizFlowListItemBean;

import java.util.List;
import java.util.Map;

public class BizFlowContract {
    public interface BizFlowListModel {
        void getBizFlowList(Map<String, Object> map, ModelCallBack callBack);
    }

    public interface TaskFlowListModel {
        void getTaskFlowList(Map<String, Object> map, ModelCallBack callBack);
    }

    public interface BizFlowListView extends IView {
        void showListData(List<BizFlowListItemBean> list);
    }

    public interface TaskFlowListView extends IView {
        void showListData(List<MyTaskFlow> list);
    }
}
