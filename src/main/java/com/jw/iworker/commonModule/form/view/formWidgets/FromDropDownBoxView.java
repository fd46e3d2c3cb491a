/*
 * A drop-down form widget that wraps a BaseFromDropDownBoxView and keeps the display text of the
 * current choice in data, which is also the widget's result. initWidgetView builds the inner view,
 * wires its callbacks and then applies item_config through detailItemConfig: fetch method, post
 * URL, search, display and id fields, default value, cached options and a suggestion variable.
 * Values arrive through backAction, setViewData and the inner view's callbacks, and each runs the
 * item value control for the choice. To load options by URL, getDataByUrlPrepare either posts
 * event code 5 with the post-data models or refreshes page 1 directly. setSelectItems applies the
 * resolved parameters and opens the popup.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel;
import com.jw.iworker.commonModule.form.view.ToolsViewCommonHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FromDropDownBoxView extends BaseFormView<String> {
    private BaseFromDropDownBoxView baseFromDropDownBoxView;

    /**
     * Display text of the current choice, returned by getResultValues. While it is non-blank, both
     * dispatchDefaultValue overloads and getDataFromIdView do nothing.
     */
    private String data;

    /**
     * Options from cache_data or setCacheList. setViewData matches its value against their names.
     */
    private List<FormDropDownValueModel> cacheList = new ArrayList<>();

    public FromDropDownBoxView(Context context) {
        super(context);

    }

    public FromDropDownBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FromDropDownBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void initWidgetView(TemplateViewItemBean viewItemBean) {
        baseFromDropDownBoxView = new BaseFromDropDownBoxView(getContext());
        baseFromDropDownBoxView.setBackResultModel(getBackResultModel());
        baseFromDropDownBoxView.setLeftTitleTv(viewItemBean.getName());
        addView(baseFromDropDownBoxView);
        // After a choice in the inner view, target items are updated first and then the item value
        // control runs on data. The setData callback is what keeps data in step with the inner
        // view.
        baseFromDropDownBoxView.setDispatchListener(new BaseFromDropDownBoxView.DispatchTragetItemListener() {
            @Override
            public void dispatchTargetItems(BackResultModel backResultModel) {
                ToolsControlsConfigCenter.handleTargetItems(getTemplateLayout(), getFormWidgetModel(), backResultModel);
                detailItemValControl(data,data);
            }

            @Override
            public void setData(String data) {
                FromDropDownBoxView.this.data=data;
            }
        });
        // Must run after the inner view exists, because every setting in item_config is pushed
        // into it.
        detailItemConfig();
        baseFromDropDownBoxView.setIsRequireFlag(viewItemBean.isNeed_data());
        baseFromDropDownBoxView.setDataPropertyListener(new BaseFromDropDownBoxView.GetDataByUrlListener() {
            @Override
            public void getDataByUrl() {
                getDataByUrlPrepare();
            }
        });
    }

    @Override
    protected void backAction(String dataStr) {

        // If dataStr is JSON holding the display field, only that field is shown and stored. For
        // example, {"name":"A"} with display field "name" gives data "A", and the whole JSON goes
        // to the value control. If dataStr is JSON without that field, nothing changes. If it is
        // not JSON, the parse throws and the raw string is shown.
        if(StringUtils.isNotBlank(dataStr)){
            try{
                JSONObject data= JSONObject.parseObject(dataStr);
                if(data!=null){
                    if(data.containsKey(baseFromDropDownBoxView.getDisplayField())){
                        this.data = data.getString(baseFromDropDownBoxView.getDisplayField());
                        baseFromDropDownBoxView.setDownBoxTv(this.data);
                        detailItemValControl(dataStr,this.data);
                    }
                }
            }catch(Exception e){
                this.data = dataStr;
                baseFromDropDownBoxView.setDownBoxTv(this.data);
                JSONObject object=new JSONObject();
                object.put(baseFromDropDownBoxView.getDisplayField(),this.data);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getResultValues() {
        return data;
    }

    public FromDropDownItemAdapter getFromDropDownItemAdapter() {
        return baseFromDropDownBoxView.getFromDropDownItemAdapter();
    }

    private void detailItemConfig() {
        TemplateViewItemBean viewItemBean = getFormWidgetModel();
        if (viewItemBean == null) {
            return;
        }
        String itemConfig = viewItemBean.getItem_config();
        try {
            // A parse failure or a null config makes a later step throw into the outer catch, and
            // the remaining settings are then not applied.
            JSONObject object = JSONObject.parseObject(itemConfig);
            try{
                // get_data_method names a field of the item bean whose String value becomes the
                // method key. It also causes post_url to be read.
                if (object.containsKey("get_data_method")) {
                    String method = object.getString("get_data_method");
                    getMethodKey(method);
                    getPostUrl();
                    baseFromDropDownBoxView.setGetDataMethod(method);
                }
                // Input type 6 always forces the "variable" method, even when get_data_method set
                // another one.
                if(viewItemBean.getInput_type() == 6){
                    baseFromDropDownBoxView.setGetDataMethod("variable");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            if (object.containsKey("search_field")) {
                String searchField = object.getString("search_field");
                baseFromDropDownBoxView.setSearchField(searchField);
            }
            if (object.containsKey("display_field")) {
                // A blank display_field keeps the inner view's current display field.
                if (StringUtils.isNotBlank(object.getString("display_field"))) {
                    baseFromDropDownBoxView.setDisplayField(object.getString("display_field"));
                }
            }
            if (object.containsKey("suggest_id_field")) {
                if (StringUtils.isNotBlank(object.getString("suggest_id_field"))){
                    baseFromDropDownBoxView.setSuggestIdField(object.getString("suggest_id_field"));
                }
            }
            if (viewItemBean.getDefault_value() != null) {
                baseFromDropDownBoxView.setDefaultValue(viewItemBean.getDefault_value());
            }
            if(object.containsKey("suggest_all_data")){
                baseFromDropDownBoxView.setSelectAllObject(object.getString("suggest_all_data"));
            }
            // Show-all is on only when show_all is exactly the string "1".
            boolean showAll = object.containsKey("show_all") && "1".equals(object.getString("show_all"));
            baseFromDropDownBoxView.setShowAll(showAll);
            // This has to come after display_field and suggest_id_field are applied, since each
            // cached object is read by those keys. Each model takes its id and name from them and
            // keeps the raw object.
            if(object.containsKey("cache_data")){
                JSONArray jsonArray = object.getJSONArray("cache_data");
                if(jsonArray!=null){
                    int size = jsonArray.size();
                    // Cleared first so that applying the config again replaces the options rather
                    // than adding to them.
                    cacheList.clear();
                    for(int i=0;i<size;i++){
                        JSONObject obj = jsonArray.getJSONObject(i);
                        FormDropDownValueModel model = new FormDropDownValueModel();
                        if(obj.containsKey(baseFromDropDownBoxView.getSuggestIdField())){
                            model.setId(obj.getString(baseFromDropDownBoxView.getSuggestIdField()));
                        }
                        if(obj.containsKey(baseFromDropDownBoxView.getDisplayField())){
                            model.setName(obj.getString(baseFromDropDownBoxView.getDisplayField()));
                        }
                        model.setValueObject(obj);
                        cacheList.add(model);
                    }
                    baseFromDropDownBoxView.setCacheData(cacheList);
                }
            }
            // With the variable method, suggest_variable names an entry in the template info for
            // this view key. Only a non-empty looked-up value is passed on.
            if("variable".equals(baseFromDropDownBoxView.getGetDataMethod()) && object.containsKey("suggest_variable")){
                String suggest_variable = object.getString("suggest_variable");
                String variableValue = null;
                if(!TextUtils.isEmpty(suggest_variable)){
                    variableValue = ToolsUtils.getTemplateInfoData(getFormWidgetModel().getView_key(), suggest_variable);
                }
                if(!TextUtils.isEmpty(variableValue)){
                    setSuggestVariable(variableValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflection looks only at fields declared on the bean's runtime class itself, not inherited
     * ones. A missing field or a value that is not a String leaves the method key unchanged.
     */
    private void getMethodKey(String methodKey){
        if(StringUtils.isNotBlank(methodKey)){
            TemplateViewItemBean viewItemBean = getFormWidgetModel();
            try {
                Field field = viewItemBean.getClass().getDeclaredField(methodKey);
                field.setAccessible(true);
                Object object = field.get(viewItemBean);
                if(object instanceof String){
                    String urlName = (String) object;
                    baseFromDropDownBoxView.setMethodKeyData(urlName);
                }
            }catch(Exception e){

            }
        }
    }

    /**
     * Parses item_config again on its own and passes post_url through as it is, including a null
     * value.
     */
    private void getPostUrl(){
        TemplateViewItemBean viewItemBean = getFormWidgetModel();
        if(viewItemBean == null){
            return;
        }
        String config = viewItemBean.getItem_config();
        if(StringUtils.isBlank(config)){
            return;
        }
        JSONObject object = JSONObject.parseObject(config);
        if(object == null){
            return;
        }
        if(object.containsKey("post_url")){
            String postUrl = object.getString("post_url");
            baseFromDropDownBoxView.setPostUrl(postUrl);
        }
    }

    /**
     * Stores and shows viewData as it is. The value control then runs once for each cached option
     * whose name equals it, using that option's raw JSON. For example, "A" matching an option
     * {"id":"1","name":"A"} passes that JSON. A non-blank value is then dispatched as
     * {displayField: viewData}.
     */
    @Override
    public void setViewData(String viewData) {
        this.data = viewData;
        baseFromDropDownBoxView.setDownBoxTv(viewData);
        if(cacheList != null){
            for(FormDropDownValueModel model : cacheList){
                String name = model.getName();
                if(name != null && name.equals(data)){
                    detailItemValControl(JSON.toJSONString(model.getValueObject()),this.data);
                }
            }
        }
        JSONObject object = new JSONObject();
        object.put(baseFromDropDownBoxView.getDisplayField(),viewData);
        if(StringUtils.isBlank(viewData)){
            return;
        }
        baseFromDropDownBoxView.dispatchDefaultValue(object);
    }

    /**
     * A null or empty list is ignored and the previous options stay. Otherwise the items are
     * copied into this view's own list before being handed to the inner view.
     */
    public void setCacheList(List<FormDropDownValueModel> cacheList){
        if(CollectionUtils.isNotEmpty(cacheList)){
            this.cacheList.clear();
            this.cacheList.addAll(cacheList);
            baseFromDropDownBoxView.setInfoData(this.cacheList);
        }
    }

    @Override
    public void setSuggestVariable(String params) {
        baseFromDropDownBoxView.setSuggestVariable(params);
    }

    /**
     * The configured default is applied only while nothing is chosen yet.
     */
    @Override
    public void dispatchDefaultValue() {
        if(StringUtils.isNotBlank(data)){
            return;
        }
        if(baseFromDropDownBoxView == null){
            return;
        }
        baseFromDropDownBoxView.dispatchDefaultValue(baseFromDropDownBoxView.getDefaultObject());
    }

    @Override
    public void dispatchDefaultValue(JSONObject defaultValue) {
        if(StringUtils.isNotBlank(data)){
            return;
        }
        if(baseFromDropDownBoxView == null){
            return;
        }
        baseFromDropDownBoxView.dispatchDefaultValue(defaultValue);
    }

    public void setDownBoxTv(String data){
        baseFromDropDownBoxView.setDownBoxTv(data);
    }

    public void setSelectModel(FormDropDownValueModel model){
        baseFromDropDownBoxView.setSelectModel(model);
    }

    public FormDropDownValueModel getSelectModel(){
        return baseFromDropDownBoxView.getSelectFromIdAndNameModel();
    }

    public void setGetDataMethod(String method){
        baseFromDropDownBoxView.setGetDataMethod(method);
    }

    @Override
    public boolean validForm() {
        return false;
    }

    public void dismissPopupWindow(){
        baseFromDropDownBoxView.dismissPopupWindow();
    }

    public void setLeftTitle(String title){
        if(StringUtils.isBlank(title)){
            return;
        }
        if(baseFromDropDownBoxView == null){
            return;
        }
        baseFromDropDownBoxView.setLeftTitleTv(title);
    }

    /**
     * After detailDataProperty runs, a non-empty toolsPostDataModels is posted on the EventBus as
     * event code 5. With no post-data models, page 1 is loaded right away.
     */
    public void getDataByUrlPrepare() {
        detailDataProperty();
        if(CollectionUtils.isNotEmpty(toolsPostDataModels)){
            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
            eventBusModel.setEventCode(5);
            eventBusModel.setEventObject(toolsPostDataModels);
            EventBus.getDefault().post(eventBusModel);
        }else{
            baseFromDropDownBoxView.onRefresh(1);
        }
    }

    /**
     * When results is non-empty, it is matched against toolsPostDataModels to build URL
     * parameters. A null outcome keeps the earlier parameters. The popup opens in every case, even
     * with no results.
     */
    @Override
    public void setSelectItems(List<SelectKeyResultModel> results) {
        if(CollectionUtils.isNotEmpty(results)){
            Map<String,Object> currentParams
                    = ToolsViewCommonHelper.judgeDataStandard(toolsPostDataModels,results);
            if(currentParams != null){
                baseFromDropDownBoxView.setUrlParams(currentParams);
            }
        }
        baseFromDropDownBoxView.urlShowPop();
    }

    /**
     * Fills an empty choice from another widget's id. item_config is read under
     * wrap_data_property, then target_items, then the suggest id field, to get that widget's item
     * key. Its result is then dispatched as the id. For example, with suggest id field "id", a
     * target widget returning "42" dispatches {"id":"42"}. A blank value at any step stops the
     * lookup.
     */
    public void getDataFromIdView(){

        if(!StringUtils.isBlank(data)){
            return;
        }
        TemplateViewItemBean viewItemBean = getFormWidgetModel();
        if(viewItemBean == null){
            return;
        }
        String itemConfig = viewItemBean.getItem_config();
        if(StringUtils.isBlank(itemConfig)){
            return;
        }
        JSONObject itemObject = JSONObject.parseObject(itemConfig);
        String suggestIdField = baseFromDropDownBoxView.getSuggestIdField();
        String itemKey =
                JSONParseUtils.getJsonObjString(itemObject,"wrap_data_property",
                        "target_items",suggestIdField);
        if(StringUtils.isBlank(itemKey)){
            return;
        }
        if(getTemplateLayout() == null){
            return;
        }
        BaseFormView baseFormView = getTemplateLayout().getToolsViewForItemKey(itemKey);
        if(baseFormView == null){
            return;
        }
        String selectId = baseFormView.getResultValues();
        if(StringUtils.isBlank(selectId)){
            return;
        }
        JSONObject selectObject = new JSONObject();
        selectObject.put(suggestIdField,selectId);
        baseFromDropDownBoxView.dispatchDefaultValue(selectObject);
    }

    @Override
    public void setBottomLineVisible(boolean isShow) {
        if(baseFromDropDownBoxView != null){
            baseFromDropDownBoxView.setBottomLineVisible(isShow);
        }
    }
}
