/*
 * Loads a template by its root view key and turns its parsed item groups into one flat list for
 * the batch view. getTemplateData fetches the template through M and merges every group of
 * TemplateViewItemBean in order. When a filter has been set, it keeps only items whose full_char
 * is in canSelectData. If exactly one item survives, it goes straight to V.jumpToOtherActivity;
 * otherwise the list goes to V.initTemplateLayout. The callback reads canSelectData when the
 * response arrives, so setCanSelectData must run before then for the filter to apply.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.FromErpBatchViewInterface;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormErpBatchViewPresenter extends BasePresenter<FromErpBatchViewInterface,IWorkerTemplateManager> implements TemplatePresenterInterface {
    /**
     * Allowed full_char values. Null disables filtering, while an empty list filters out every
     * item and leaves an empty list for V.initTemplateLayout.
     */
    private List<String> canSelectData;
    public FormErpBatchViewPresenter(FromErpBatchViewInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }
    public void setCanSelectData(List<String> canSelectData) {
        this.canSelectData = canSelectData;
    }
    @Override
    public void getTemplateData(String rootViewKey) {
        M.getTemPlateByRootViewKeyForNet(rootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean data) {
                // A null template or blank view_items ends the callback without any V call.
                if (data != null){
                    try {
                        String view_items = data.getView_items();
                        String view_key = data.getView_key();
                        if (StringUtils.isNotBlank(view_items)){
                            // view_items parses into a list of item groups, and the groups are
                            // appended in order to adapterData, so the grouping is lost before the
                            // view sees the data.
                            List<List<TemplateViewItemBean>> templates = TemplateBeanHelper.getTemplateViewForNet(view_items);
                            List<TemplateViewItemBean> adapterData = new ArrayList<>();
                            int size = templates.size();
                            for (int i = 0; i <size ; i++) {
                                List<TemplateViewItemBean> templates1 = templates.get(i);
                                // With a filter, items with a blank full_char are dropped even
                                // though the view key was already set on them; the key update runs
                                // on every item, kept or not.
                                if (canSelectData != null){
                                    for (TemplateViewItemBean viewItemBean : templates1) {
                                        int system_type = viewItemBean.getInput_type();
                                        // items of input type 65 take the template's view key
                                        if (system_type == 65){
                                            viewItemBean.setView_key(view_key);
                                        }
                                        String full_char = viewItemBean.getFull_char();
                                        if (StringUtils.isNotBlank(full_char)){
                                            if (canSelectData.contains(full_char)){
                                                adapterData.add(viewItemBean);
                                            }
                                        }

                                    }
                                }else {
                                    // Without a filter the whole group is added after the key
                                    // update, including items whose full_char is blank.
                                    for (TemplateViewItemBean viewItemBean : templates1) {
                                        if (viewItemBean.getInput_type() == 65){
                                            viewItemBean.setView_key(view_key);
                                        }
                                    }
                                    adapterData.addAll(templates1);
                                }

                            }
                            // Example: filter ["a"] with items "a" and "b" leaves one item, so the
                            // list screen is skipped and that item's lookup root view key, name
                            // and full_char are passed on; zero, two or more items go to
                            // V.initTemplateLayout.
                            if (adapterData.size() == 1){
                                TemplateViewItemBean tb = adapterData.get(0);
                                String childRootViewKey = tb.getLookup_root_view_key();
                                V.jumpToOtherActivity(childRootViewKey, tb.getName(), tb.getFull_char());
                            }else {
                                V.initTemplateLayout(adapterData);
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void getTemplateDataFail(String message) {

            }
        });
    }
    /**
     * Parses a children key string the same way view_items is parsed; returns null for a blank
     * key.
     */
    private List<List<TemplateViewItemBean>> initTemplatesData(String children_key){
        if (StringUtils.isNotBlank(children_key)){
            return TemplateBeanHelper.getTemplateViewForNet(children_key);
        }
        return null;
    }
    /**
     * The remaining TemplatePresenterInterface methods have empty bodies in this presenter.
     */
    @Override
    public void initData() {

    }

    @Override
    public void getTemplateData(String object_key, int object_id) {

    }

    @Override
    public void getTemplateData(Map<String, Object> maps) {

    }

    @Override
    public void sendBillToNet(Object item, ToolsBusinessFlowNodeLayout flowNodeLayout, ToolsBullAuditLayout auditLayout) {

    }

    @Override
    public void saveBillToNet(Object item, ToolsBusinessFlowNodeLayout flowNodeLayout, ToolsBullAuditLayout auditLayout, String operate) {

    }

    @Override
    public void getBillListData(Map<String, Object> params) {

    }
}
