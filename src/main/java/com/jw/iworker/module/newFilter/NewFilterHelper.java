/*
 * Loads the new-filter template from the server, splits its classify_items into per-type item
 * lists kept in filterTemplateItemMap, and rewrites the TemplateBean so its view_items hold only
 * the items of one chosen type. The caller attaches a public layout and a selected-type layout
 * through setTemplateLayout. switchType then reconfigures the public layout and rebuilds the
 * selected one from the stored lists, and getFilterInfo merges the values of both layouts into one
 * request object. Tree drop-down data for the flow and taskflow fields is fetched once and cached,
 * so it can be applied whenever the matching layout is built. switchType returns false until a
 * template response has arrived, and getFilterInfo expects both layouts to be set.
 */
package com.jw.iworker.module.newFilter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormNewFilterDateRangeView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTreeDropBoxView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ReflectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFilterHelper {
    /**
     * Parsed template from the last successful response; its view_items are overwritten each time
     * a type is extracted.
     */
    private TemplateBean templateBean;
    /**
     * Raw last response, kept so handleViewConfig can re-apply its view configuration after each
     * type switch.
     */
    private JSONObject response;
    /**
     * Item lists keyed by the classify_items keys, which extractTemplate looks up by the
     * FILTER_TEMPLATE_TYPE_* strings below.
     */
    private Map<String, List<TemplateViewItemBean>> filterTemplateItemMap = new HashMap<>();
    public static final String FILTER_TEMPLATE_TYPE_ALL = "all";
    public static final String FILTER_TEMPLATE_TYPE_POST = "post";
    public static final String FILTER_TEMPLATE_TYPE_TASK = "task";
    public static final String FILTER_TEMPLATE_TYPE_WORKPLAN = "workplan";
    public static final String FILTER_TEMPLATE_TYPE_FLOW = "flow";
    public static final String FILTER_TEMPLATE_TYPE_TASKFLOW = "taskflow";
    public static final String FILTER_TEMPLATE_TYPE_PUBLIC = "public";

    /**
     * Tree drop-down data for the taskflow_name and flow_name widgets; null until the matching
     * request succeeds, and a non-null value stops getTreeDropListData from requesting it again.
     */
    private List<FormTreeDropBoxView.DropIdNameBean> taskflowCacheData;
    private List<FormTreeDropBoxView.DropIdNameBean> flowCacheData;

    /**
     * On a non-null response it stores the response, saves the bean's info to the database,
     * narrows view_items to defaultFilterType and hands the bean to the callback; view config and
     * tree data are loaded even when the bean could not be parsed. A network error only reaches
     * the callback, as the error message.
     */
    public void getNewFilterTemplateForNet(final String defaultFilterType, final IWorkerTemplateManager.TemplateDataCallBack templateDataCallBack){
        long companyId = GlobalVariableUtils.getCompanyId();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("company_id", companyId);
        paramsMap.put("root_view_key", "ezsfuavn");

        NetworkLayerApi.getTemPlateForNewFilterTempate(paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject dictionaryResult) {
                if (null != dictionaryResult) {
                    response = dictionaryResult;
                    // If parsing yields null, the callback gets neither success nor failure.
                    templateBean = TemplateBeanHelper.inviteTemplateWithDic(dictionaryResult);
                    if (templateBean != null){
                        TemplateBeanHelper.setInfoToDB(templateBean.getView_key(), templateBean.getInfo());
                        // Runs before the callback so the bean it receives already holds only the
                        // items for defaultFilterType.
                        templateBean = replaceTempateItemViews(defaultFilterType, templateBean, dictionaryResult);
                        if(templateDataCallBack != null){
                            templateDataCallBack.getTemplateDataSuccessful(templateBean);
                        }
                    }

                    handleViewConfig();
                    getTreeDropListData();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(templateDataCallBack != null){
                    templateDataCallBack.getTemplateDataFail(error.getMessage());
                }
            }
        });
    }

    public void handleViewConfig() {
        if (response != null){
            ToolsControlsConfigCenter.getViewConfig(response);
        }
    }

    /**
     * Each classify_items entry is read as a list of TemplateViewItemBean; an entry that cannot be
     * converted is printed and skipped, leaving the other types usable. Items with input type 112
     * become 11200, the value combinTemplateLayoutParams reads through a
     * FormNewFilterDateRangeView. view_items then become one inner array inside an outer one, e.g.
     * [[item, item]].
     */
    private TemplateBean replaceTempateItemViews(final String defaultType,TemplateBean bean, JSONObject response){
        if (response != null && response.containsKey("classify_items")){
            JSONObject jsonObject = response.getJSONObject("classify_items");
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                try {
                    List<TemplateViewItemBean> temp = jsonObject.getJSONArray(key).toJavaList(TemplateViewItemBean.class);
                    // The list is stored before its input types are rewritten, but it is the same
                    // list object, so the stored items carry the new type too.
                    filterTemplateItemMap.put(key, temp);
                    for (TemplateViewItemBean itemBean : temp) {
                        if (itemBean.getInput_type() == 112){
                            itemBean.setInput_type(11200);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        // The outer list makes view_items an array of item groups holding a single group.
        List<List<TemplateViewItemBean>> allTemplate = new ArrayList<>();
        List<TemplateViewItemBean> filterType = extractTemplate(defaultType);
        allTemplate.add(filterType);
        bean.setView_items(JSONArray.toJSONString(allTemplate));
        return bean;
    }

    /**
     * Same narrowing as replaceTempateItemViews but applied to the stored bean; returns null
     * before the first successful response, and otherwise changes the shared bean as a side
     * effect.
     */
    public TemplateBean getTemplateBean(String templateType){
        if (templateBean != null){
            List<List<TemplateViewItemBean>> allTemplate = new ArrayList<>();
            List<TemplateViewItemBean> filterType = extractTemplate(templateType);
            allTemplate.add(filterType);
            templateBean.setView_items(JSONArray.toJSONString(allTemplate));
        }
        return templateBean;
    }

    /**
     * Returns a new list copying the stored items for the type; an empty map, a type absent from
     * the response, or a string matching none of the seven constants (compared case-sensitively)
     * gives an empty list.
     */
    public List<TemplateViewItemBean> extractTemplate(String templateType){
        List<TemplateViewItemBean> filterType = new ArrayList<>();
        if (CollectionUtils.isEmpty(filterTemplateItemMap)){
            return filterType;
        }
        switch (templateType){
            case FILTER_TEMPLATE_TYPE_PUBLIC:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_PUBLIC);
                break;
            case FILTER_TEMPLATE_TYPE_ALL:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_ALL);
                break;
            case FILTER_TEMPLATE_TYPE_POST:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_POST);
                break;
            case FILTER_TEMPLATE_TYPE_TASK:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_TASK);
                break;
            case FILTER_TEMPLATE_TYPE_WORKPLAN:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_WORKPLAN);
                break;
            case FILTER_TEMPLATE_TYPE_FLOW:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_FLOW);
                break;
            case FILTER_TEMPLATE_TYPE_TASKFLOW:
                addViewsForTemplateType(filterType,FILTER_TEMPLATE_TYPE_TASKFLOW);
                break;
        }
        return filterType;
    }

    private void addViewsForTemplateType(List<TemplateViewItemBean> filterType,String templateType){
        List<TemplateViewItemBean> pubView = filterTemplateItemMap.get(templateType);
        if(pubView != null){
            filterType.addAll(pubView);
        }
    }

    /**
     * Returns false when there is no template yet or the type is empty; otherwise it adjusts the
     * public layout, rebuilds the selected layout for the type and re-applies the stored view
     * config. getTemplateBean runs before the checks, so view_items are narrowed even when false
     * is returned.
     */
    public boolean switchType(String filterType,TemplateLayout publicTemplateLayout,TemplateLayout mTemplateLayout){
        TemplateBean templateBean = getTemplateBean(filterType);
        if(TextUtils.isEmpty(filterType)||  templateBean == null){
            return false;
        }
        handlePublicTypeTempalteLayout(filterType,publicTemplateLayout);
        handleSelectedTypeTemplateLayout(filterType,mTemplateLayout);
        handleViewConfig();
        return true;
    }

    /**
     * Both requests send only company_id. On success the parsed list is cached and, if the
     * selected layout already holds the matching tree widget, pushed into it;
     * handleSelectedTypeTemplateLayout covers the other order, when data arrives before the layout
     * is rebuilt. Failures are only printed, leaving the cache null so the next template load
     * requests it again.
     */
    private void getTreeDropListData() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("company_id", GlobalVariableUtils.getCompanyId());
        if(taskflowCacheData == null){
            NetworkLayerApi.getTaskFlowTreeDropDataResult(paramsMap, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray array) {
                    try {
                        taskflowCacheData = JSONArray.parseArray(array.toJSONString(), FormTreeDropBoxView.DropIdNameBean.class);
                        if(selectedTemplateLayout != null){
                            BaseFormView formView = selectedTemplateLayout.getToolsViewForDbFieldName("taskflow_name");
                            if(formView != null && formView instanceof FormTreeDropBoxView){
                                ((FormTreeDropBoxView)formView).setDropListData(taskflowCacheData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            });
        }

        if(flowCacheData == null){
            NetworkLayerApi.getFlowTreeDropDataResult(paramsMap, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray array) {
                    try {
                        flowCacheData = JSONArray.parseArray(array.toJSONString(), FormTreeDropBoxView.DropIdNameBean.class);
                        if(selectedTemplateLayout != null){
                            BaseFormView formView = selectedTemplateLayout.getToolsViewForDbFieldName("flow_name");
                            if(formView != null && formView instanceof FormTreeDropBoxView){
                                ((FormTreeDropBoxView)formView).setDropListData(flowCacheData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            });
        }
    }

    private void handlePublicTypeTempalteLayout(String templateType,TemplateLayout publicTemplateLayout){
        //send_time
        BaseFormView formView = publicTemplateLayout.getToolsViewForDbFieldName("send_time");
        // post and all show the send time and make the keyword required; task, workplan, flow and
        // taskflow hide it and make the keyword optional; any other type, such as public, shows it
        // with the keyword optional.
        switch (templateType){
            case FILTER_TEMPLATE_TYPE_POST:
            case FILTER_TEMPLATE_TYPE_ALL:
                setTimeWidgetIsVisibility(formView,View.VISIBLE);
                setKeywordWidgetIsRequired(true,publicTemplateLayout);
                break;
            case FILTER_TEMPLATE_TYPE_TASK:
            case FILTER_TEMPLATE_TYPE_WORKPLAN:
            case FILTER_TEMPLATE_TYPE_FLOW:
            case FILTER_TEMPLATE_TYPE_TASKFLOW:
                setTimeWidgetIsVisibility(formView,View.GONE);
                setKeywordWidgetIsRequired(false,publicTemplateLayout);
                break;
            default:
                setTimeWidgetIsVisibility(formView,View.VISIBLE);
                setKeywordWidgetIsRequired(false,publicTemplateLayout);
                break;
        }
    }

    /**
     * The value is cleared before visibility changes, so a time picked under an earlier type does
     * not stay in the widget, shown or hidden.
     */
    private void setTimeWidgetIsVisibility(BaseFormView formView,int visibility){
        if (formView != null){
            formView.setViewData("");
            formView.setVisibility(visibility);
        }
    }

    /**
     * Sets need_data on the post_keyword widget's model, then re-runs the widget's private
     * initWidgetView by reflection with that model so the widget is set up again with the new
     * flag. Any exception on the way is printed and swallowed, so the type switch still completes.
     */
    private void setKeywordWidgetIsRequired(boolean isRequired, TemplateLayout templateLayout){
        if (templateLayout == null) return;
        try {
            BaseFormView formView = templateLayout.getToolsViewForDbFieldName("post_keyword");
            TemplateViewItemBean templateViewItemBean = formView.getFormWidgetModel();
            templateViewItemBean.setNeed_data(isRequired);
            ReflectUtils.invokePrivateMethod(formView, "initWidgetView", new Class[]{TemplateViewItemBean.class},new Object[]{templateViewItemBean});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the layout with the type's items and applies its defaults, then gives the tree
     * widget the cached flow or taskflow data, which may still be null if its request has not
     * returned. Only the first FormNewFilterDateRangeView found is wired; a layout without one
     * stops here.
     */
    private void handleSelectedTypeTemplateLayout(final String type,final TemplateLayout mTemplateLayout){
        List<TemplateViewItemBean> all = extractTemplate(type);
        mTemplateLayout.removeAllViews();
        mTemplateLayout.setItemDataAndTag(all,mTemplateLayout.getTagNumModel(),false,0);
        mTemplateLayout.dispatchDefault();
        if (FILTER_TEMPLATE_TYPE_TASKFLOW.equals(type)){
            BaseFormView formView = mTemplateLayout.getToolsViewForDbFieldName("taskflow_name");
            if(formView != null && formView instanceof FormTreeDropBoxView){
                ((FormTreeDropBoxView)formView).setDropListData(taskflowCacheData);
            }
        } else if (FILTER_TEMPLATE_TYPE_FLOW.equals(type)){
            BaseFormView formView = mTemplateLayout.getToolsViewForDbFieldName("flow_name");
            if(formView != null && formView instanceof FormTreeDropBoxView){
                ((FormTreeDropBoxView)formView).setDropListData(flowCacheData);
            }
        }
        FormNewFilterDateRangeView dateRangeView = null;
        for (BaseFormView baseFormView : mTemplateLayout.getListBaseFormView()){
            if (baseFormView instanceof FormNewFilterDateRangeView){
                dateRangeView = (FormNewFilterDateRangeView) baseFormView;
                break;
            }
        }
        if (dateRangeView == null){
            return;
        }
        if (FILTER_TEMPLATE_TYPE_TASKFLOW.equals(type) || FILTER_TEMPLATE_TYPE_TASK.equals(type)){
            // Only task and taskflow enable choosing the date type; other types leave the view's
            // own setting.
            dateRangeView.setAllowSetDateType(true);
        }
        // Set for every type, but it writes only for taskflow and task, copying the chosen time
        // type as a string, e.g. 2 becomes "2", into taskflow_time_type or task_time_type.
        dateRangeView.setOnTimeTypeChangeListener(new FormNewFilterDateRangeView.OnTimeTypeChangeListener() {
            @Override
            public void onTimeTypeChange(int timeType) {
                BaseFormView baseFormView = null;
                if (FILTER_TEMPLATE_TYPE_TASKFLOW.equals(type)){
                    baseFormView = mTemplateLayout.getToolsViewForDbFieldName("taskflow_time_type");
                } else if (FILTER_TEMPLATE_TYPE_TASK.equals(type)){
                    baseFormView = mTemplateLayout.getToolsViewForDbFieldName("task_time_type");
                }
                if (baseFormView != null){
                    baseFormView.setViewData(String.valueOf(timeType));
                }
            }
        });
    }

    /**
     * The public layout is merged first and the selected layout second, so when both give the same
     * key the selected layout's value wins.
     */
    public JSONObject getFilterInfo(){
        JSONObject requestParam = new JSONObject();
        combinTemplateLayoutParams(pubTemplateLayout,requestParam);
        combinTemplateLayoutParams(selectedTemplateLayout,requestParam);
        return requestParam;
    }

    /**
     * Items of input type 11200 are read from their date range view, found by item key, and stored
     * as a JSON object under that view's db field name; other items are skipped when their db
     * field name is empty or their values are null, and otherwise stored under that name.
     */
    private void combinTemplateLayoutParams(TemplateLayout mTemplateLayout, JSONObject requestParam){
        ReturnResultModel params = mTemplateLayout.getReturnResultModel();
        if(params == null || CollectionUtils.isEmpty(params.getData())){
            return;
        }
        for(BackResultModel model : params.getData()){
            int input_type = model.getInput_type();
            String db_field_name = model.getDb_field_name();
            String item_key = model.getKey();
            if(input_type == 11200){
                FormNewFilterDateRangeView newFilterDateRangeView = (FormNewFilterDateRangeView) mTemplateLayout.getToolsViewForItemKey(item_key);
                if (newFilterDateRangeView == null) continue;
                JSONObject resultJSON = newFilterDateRangeView.getResultMap();
                requestParam.put(newFilterDateRangeView.getDbFieldName(),resultJSON);
            }else if(TextUtils.isEmpty(db_field_name)){
                continue;
            } else if(model.getValues() != null){
                requestParam.put(db_field_name,model.getValues());
            }
        }
    }

    /**
     * Set only through setTemplateLayout; getFilterInfo, lockFilterType and the tree-data
     * callbacks read them.
     */
    private TemplateLayout pubTemplateLayout;
    private TemplateLayout selectedTemplateLayout ;

    public void setTemplateLayout(TemplateLayout publicTemplateLayout,TemplateLayout mTemplateLayout){
        this.pubTemplateLayout = publicTemplateLayout;
        this.selectedTemplateLayout = mTemplateLayout;
    }

    /**
     * Returns false for an unknown type or when no public layout is set. Matching is
     * case-insensitive, so "TASK" finds TASK; its display name goes into the widget with item key
     * fkznry, which is then disabled, and its post_type string into the post_type widget.
     */
    public boolean lockFilterType(String type){
        NewFilterType filterType = NewFilterType.findFilterType(type);
        if (filterType == null) return false;
        if (pubTemplateLayout == null) return false;
        BaseFormView formView = pubTemplateLayout.getToolsViewForItemKey("fkznry");
        if (formView != null){
            formView.setViewData(filterType.getPost_name());
            formView.setEnabledBySelf(false);
        }
        formView = pubTemplateLayout.getToolsViewForDbFieldName("post_type");
        formView.setViewData(filterType.getPost_type());
        return true;
    }

    public TemplateLayout getPubTemplateLayout(){
        return pubTemplateLayout;
    }

    public TemplateLayout getSelectedTemplateLayout(){
        return selectedTemplateLayout;
    }
}
