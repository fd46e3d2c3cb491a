/*
 * Groups the view and model contracts of a tools list screen. The model loads a list template by
 * object key, view key or root view key, and loads list rows from a parameter map, each call
 * answering through an HttpResponseListener; the view exposes showListData for rendering.
 */
package com.jw.iworker.commonModule.iWorkerTools.contract;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.base.baseInterface.IView;

import java.util.List;
import java.util.Map;

public class ToolsListContract {
    public interface IToolsListView extends IView{
        public void showListData();
    }

    public interface IToolsListModel{
        public void getListTemplateByObjKey(String objKey, HttpResponseListener<TemplateBean> httpResponseListener);
        public void getListTemplateByViewKey(String view_key, HttpResponseListener<TemplateBean> httpResponseListener);
        public void getListTemplateByRootViewKey(String view_key, HttpResponseListener<TemplateBean> httpResponseListener);
        public void getListData(Map<String, Object> paramsMap, HttpResponseListener<List<ToolsListBaseBean>> httpResponseListener);
    }
}
