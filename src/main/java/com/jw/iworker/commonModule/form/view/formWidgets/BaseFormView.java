/*
 * Base class for form widgets that are built from a template item. setData copies the item's key,
 * title, field name and input type into a BackResultModel, shows or hides the view, and has the
 * subclass build its UI through initWidgetView. It then reads item_config for item_val_control
 * rules and picker_storage_type. A returned value enters through setBackModel, which runs
 * ToolsControlsConfigCenter, the subclass's backAction and the set-value callback plugin of the
 * owning TemplateLayout. detailItemValControl turns the parsed rules and the current value into
 * control models and posts them on EventBus. getBackResultModel builds a fresh snapshot that
 * postReturnResultModelToPage attaches to an Intent before starting a page.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsPostDataModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * BM is the type that setBackModel casts the returned post values to before it hands them to
 * backAction; each subclass fixes it, for example String.
 */
public abstract class BaseFormView<BM> extends FrameLayout {

    protected TemplateViewItemBean templateViewItemBean;
    /**
     * Filled with template metadata by setData and given a tag model by the two-argument setData;
     * setBackResultModel replaces the whole object.
     */
    private BackResultModel backResultModel=new BackResultModel<BM>();

    /**
     * Intent extra key that subclasses use to pass the template object key to the pages they open.
     */
    public static  String OBJECT_KEY = "object_key";

    /**
     * Intent extra key under which postReturnResultModelToPage stores the getBackResultModel
     * snapshot.
     */
    public static  String RETURN_RESULT_MODEL = "return_result_model";

    protected OnValueListener onValueListener;

    protected OnTemplateDataListener onTemplateDataListener;

    protected OnTemplateViewListener onTemplateViewListener;

    /**
     * Taken from the picker_storage_type key of item_config; stays null when the key is absent or
     * the config cannot be parsed.
     */
    protected String pickerStorageType;

    /**
     * Owning layout; onDetachedFromWindow clears it, so getTemplateLayout returns null after
     * detach until it is set again.
     */
    private TemplateLayout templateLayout;

    protected long widgetId;

    private String dbFieldName = null;

    private int inputType;
    /**
     * Recomputed by each detailDataProperty call; subclasses read it right after that call.
     */
    public List<ToolsPostDataModel> toolsPostDataModels;
    /**
     * Built once from item_val_control. While it is non-null, initItemValControl returns at once,
     * so a later setData keeps the first rules.
     */
    public ToolsHeaderControlEntryModel toolsHeaderControlEntryModel;
    protected IToolsViewPreClickPlugin preClickPlugin;

    //控制是否整个表格类没有点击事件
    private boolean enable;
    //是否永久隐藏，与setVisible隐藏不同，
    private boolean foreverGone;

    //控制该控件是否有点击，不做全局性
    private View coverView;

    //控制组件栈数据
    private int isEntry=0;

    //区分是单据还是报表
    private int toolsType;

    public BaseFormView(Context context) {
        super(context);
        initView();
    }

    public BaseFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs from every constructor, inside the super call and before subclass field initializers.
     * Widgets therefore start hidden until setData picks a visibility. Overrides must call super
     * and must not rely on subclass fields that have initializers.
     */
    protected void initView() {
        //特别注意，不要删除如下代码
        setVisibility(GONE);
    }

    public TemplateLayout getTemplateLayout(){
        return templateLayout;
    }

    public void setTemplateLayout(TemplateLayout templateLayout){
        this.templateLayout=templateLayout;
    }

    /**
     * Called by setData after the shared metadata has been copied and before item_config is
     * parsed.
     */
    protected abstract void initWidgetView(TemplateViewItemBean formWidgetModel);

    /**
     * Receives the post values of the model passed to setBackModel, cast to BM without a check.
     */
    protected abstract void backAction(BM data);

    /**
     * Hook that setBackResultModel runs after it replaces the model; by default it does nothing.
     */
    protected void backRefreshView(BackResultModel<BM> backResultModel){

    }

    /**
     * A null model only hides the view. Otherwise the order is: copy metadata, set visibility,
     * initWidgetView, initItemValControl, and last the key override for input type 65.
     */
    public void setData(TemplateViewItemBean formWidgetModel) {
        this.templateViewItemBean = formWidgetModel;
        if (formWidgetModel != null) {
            widgetId = formWidgetModel.getId();
            dbFieldName = formWidgetModel.getDb_field_name();
            inputType = formWidgetModel.getInput_type();
            ((Boolean) PreferencesUtils.getPreferenceValue("is_tools_debug_show_all_WIDGET", false)).booleanValue();
             // This goes through the overridden setVisibility, so the view stays GONE while
             // foreverGone is set.
             if (!formWidgetModel.is_visible()) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            this.backResultModel.setKey(formWidgetModel.getItem_key());
            this.backResultModel.setTitle(formWidgetModel.getName());
            this.backResultModel.setDb_field_name(formWidgetModel.getDb_field_name());
            this.backResultModel.setObject_data_key(formWidgetModel.getObject_data_key());
            this.backResultModel.setStructure(formWidgetModel.getStructure());
            this.backResultModel.setInput_type(formWidgetModel.getInput_type());
            this.backResultModel.setNeed_data(formWidgetModel.isNeed_data());
            initWidgetView(formWidgetModel);
            //初始化触发
            initItemValControl();

            // For input type 65, the key is replaced by the current time in milliseconds followed
            // by "key", so each setData call gives a different key. This runs after
            // initItemValControl, and the rules entry keeps the template's own item key.
            if (formWidgetModel.getInput_type() == 65) {
                String key = System.currentTimeMillis() + "key";
                this.backResultModel.setKey(key);
            }
        }else {
            setVisibility(View.GONE);
        }

        debugModeHandle();


    }

    /**
     * @Description 设置控件的时候，带控件dataTag
     * @param formWidgetModel
     * @param templateLayoutTagModel
     */
    public void setData(TemplateViewItemBean formWidgetModel,TemplateLayoutTagModel templateLayoutTagModel){
           // The tag has to be stored first. The one-argument setData never touches it, so it
           // survives, is read by detailDataProperty and is copied into every getBackResultModel
           // snapshot.
           if (backResultModel!=null){
               backResultModel.setTagNumModel(templateLayoutTagModel);
           }
           setData(formWidgetModel);
    }

    /**
     * 详细的dataProperty的数据,比如根据type判断,选人选择组件的数据
     */
    public void detailDataProperty(){
        // Builds the post models from the template item and the tag model stored by the
        // two-argument setData.
        List<ToolsPostDataModel> toolsPostDataModels = ToolsControlsConfigCenter.detailDataProperty(getFormWidgetModel(),backResultModel.getTagNumModel());
        this.toolsPostDataModels=toolsPostDataModels;

    }


    /**
     *@Description 初始化组件值时的特殊性的触发
     */
    private void initItemValControl() {
        if (toolsHeaderControlEntryModel != null) {
            return;
        }
        // Only reached from the non-null branch of setData, so the template item is present here.
        String itemConfigStr = getFormWidgetModel().getItem_config();
        // Any failure during parsing is caught and printed. This leaves the rules entry and the
        // picker storage type unset.
        try {
            JSONObject itemConfigJson = JSONObject.parseObject(itemConfigStr);
            // Rules are built only when the key holds an array. The picker storage type is still
            // read from the same object, and handlepickerStorageType does its own null check.
            if (itemConfigJson != null && itemConfigJson.containsKey("item_val_control")) {
                JSONArray jsonArray = itemConfigJson.getJSONArray("item_val_control");
                if (jsonArray != null) {
                    toolsHeaderControlEntryModel = new ToolsHeaderControlEntryModel();
                    List<ToolsItemValControlModel> toolsItemValControlModels = JSONArray.parseArray(jsonArray.toJSONString(),ToolsItemValControlModel.class);
                    toolsHeaderControlEntryModel.setToolsItemValControlModels(toolsItemValControlModels);
                    // Uses the template's item key, not the key that may later be replaced for
                    // input type 65.
                    toolsHeaderControlEntryModel.setItemKey(templateViewItemBean.getItem_key());
                }
            }
            handlepickerStorageType(itemConfigJson);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void handlepickerStorageType(JSONObject itemConfigJson) {
        if(itemConfigJson == null){
            return;
        }
        if (itemConfigJson.containsKey("picker_storage_type")){
                pickerStorageType = itemConfigJson.getString("picker_storage_type");
        }
    }

    /**
     * Passes judge as false, so every rule is considered whatever its status.
     */
    public void detailItemValControl(String currentVal, String valuesObject){
        detailItemValControl(currentVal, valuesObject, false);
    }


    /**
     * item_val_control 的详细处理
     */
    public void detailItemValControl(String currentVal,String valuesObject,boolean judge){
        // Without parsed rules or a current value there is nothing to apply and no event is
        // posted.
        if (toolsHeaderControlEntryModel==null){
            return;
        }
        if (currentVal == null) {
            return;
        }
        // Collects the rules that apply; each one gets its values object set below before it is
        // added.
        List<ToolsItemValControlModel> toolsItemValControlModels=new ArrayList<>();
        for (ToolsItemValControlModel toolsItemValControlModel:toolsHeaderControlEntryModel.getToolsItemValControlModels()) {
            // With judge set, only rules whose status is 1 are applied.
            if (judge && toolsItemValControlModel.getStatus() != 1){
                continue;
            }
                // The rule objects from the parsed entry are changed in place, so the input type
                // and values object set here stay on them for later calls.
                toolsItemValControlModel.setInputType(getInputType());
                String setOtherValue=toolsItemValControlModel.getSet_val();
                String setInfoValue = toolsItemValControlModel.getSet_info_val();
                String equValue=toolsItemValControlModel.getEqu_val();
                // A rule with a non-blank equ_val applies only when valuesObject equals it
                // exactly; for example, equ_val "2" applies to "2" and skips "3".
                if (StringUtils.isNotBlank(equValue) && !equValue.equals(valuesObject)) continue;
                String value = null;
                if (StringUtils.isNotBlank(setOtherValue)){
                    // A set_val written as [[key]] refers to another item. The substring drops the
                    // first two and last two characters, so "[[amount]]" gives "amount"; this
                    // assumes the brackets sit at the very start and end.
                    if (setOtherValue.contains("[[") &&
                            setOtherValue.contains("]]")){
                        String itemKey = setOtherValue.substring("[[".length(),
                                setOtherValue.length()-"]]".length());
                        // A reference to this widget itself uses currentVal when the rule's target
                        // item has the same input type as this widget, and valuesObject otherwise.
                        // value stays null, so the rule is not added a second time below.
                        if (getFormWidgetModel().getItem_key().equals(itemKey)){
                            if (compareInputTypeByItemKey(templateViewItemBean.getInput_type(),templateViewItemBean.getView_key(),toolsItemValControlModel.getItem_key())) {
                                toolsItemValControlModel.setValuesObject(currentVal);
                                toolsItemValControlModels.add(toolsItemValControlModel);
                            }else {
                                toolsItemValControlModel.setValuesObject(valuesObject);
                                toolsItemValControlModels.add(toolsItemValControlModel);
                            }
                        }else{

                            // The referenced item's value is read from the owning layout under its
                            // tag model; if that value is null, the rule is dropped.
                            value = getTemplateLayout().getToolsViewValForItemKey(getTemplateLayout().getTagNumModel(),
                                    itemKey);
                        }
                    }else {
                        // A set_val without brackets is used as a literal value.
                        value=setOtherValue;
                    }
                    if (value!=null){
                        toolsItemValControlModel.setValuesObject(value);
                        toolsItemValControlModels.add(toolsItemValControlModel);
                    }
                }
                else if ((StringUtils.isNotBlank(setInfoValue))){
                    // set_info_val is looked up in the template info data for this view key; the
                    // rule is added even when the lookup returns null.
                    Object object = ToolsUtils.getTemplateInfoData(getFormWidgetModel().getView_key(),
                            setInfoValue);
                    toolsItemValControlModel.setValuesObject(object);
                    toolsItemValControlModels.add(toolsItemValControlModel);
                } else {
                // When neither set_val nor set_info_val is given, the same input-type comparison
                // as for a self reference chooses between currentVal and valuesObject.
                if (compareInputTypeByItemKey(templateViewItemBean.getInput_type(), templateViewItemBean.getView_key(), toolsItemValControlModel.getItem_key())) {
                    toolsItemValControlModel.setValuesObject(currentVal);
                    toolsItemValControlModels.add(toolsItemValControlModel);
                }else {
                    toolsItemValControlModel.setValuesObject(valuesObject);
                    toolsItemValControlModels.add(toolsItemValControlModel);
                }

            }
        }
        handleItemControlBus(toolsItemValControlModels);
    }

    /**
     * Finds the target item's input type in the cached template for templateKey and returns true
     * only when it equals currentInputType.
     */
    private boolean compareInputTypeByItemKey(int currentInputType,String templateKey,String itemKey){
        int targetInputType = ToolsCacheTemplateHelp.getInputTypeByItemKeyForModel(itemKey,
                ToolsCacheTemplateHelp.getCacheTemplateModel(templateKey));
        if (targetInputType == currentInputType){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Current value of the widget; getBackResultModel and handleSetValueCallback both read it.
     */
    protected abstract String getResultValues();

    /**
     * Default: no delete values, so snapshots carry null unless a subclass overrides this.
     */
    protected String getDeleteValues(){
        return null;
    }

    /**
     * The steps run in this order: target items, backAction with the post values cast to BM,
     * eventHandle, then the set-value callback. An exception in any step is printed and the
     * remaining steps are skipped.
     */
    public void setBackModel(BackResultModel backModel) {
        try {
            ToolsControlsConfigCenter.handleTargetItems(getTemplateLayout(), getFormWidgetModel(), backModel);
            backAction((BM) backModel.getPostValues());
            ToolsControlsConfigCenter.eventHandle((getFormWidgetModel()), backModel);
            handleSetValueCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @Description 把items_val_control的bus发送出去
     */
    private void handleItemControlBus(List<ToolsItemValControlModel> toolsItemValControlModels) {
        // No event is posted when no rule was kept.
        if (CollectionUtils.isEmpty(toolsItemValControlModels)){
            return;
        }
        // The event carries a new entry that holds only the kept rules, under the item key of the
        // parsed entry.
        ToolsHeaderControlEntryModel controlEntryModel = new ToolsHeaderControlEntryModel();
        controlEntryModel.setToolsItemValControlModels(toolsItemValControlModels);
        controlEntryModel.setItemKey(toolsHeaderControlEntryModel.getItemKey());
        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
        // Event code 1 is used for item_val_control results, and the event is stamped with the
        // current getEntryTag value.
        toolsEventBusModel.setEventCode(1);
        toolsEventBusModel.setEntryTag(getEntryTag());
        toolsEventBusModel.setEventObject(controlEntryModel);
        EventBus.getDefault().post(toolsEventBusModel);
    }

    /**
     * Each call returns a new model, so callers never hold the internal one. Values and delete
     * values come from the subclass at call time; post values are not copied.
     */
    public BackResultModel getBackResultModel() {
        BackResultModel backResultModelNew = new BackResultModel();
        backResultModelNew.setKey(backResultModel.getKey());
        backResultModelNew.setTagNumModel(backResultModel.getTagNumModel());
        backResultModelNew.setDb_field_name(backResultModel.getDb_field_name());
        backResultModelNew.setStructure(backResultModel.getStructure());
        backResultModelNew.setInput_type(backResultModel.getInput_type());
        backResultModelNew.setTitle(backResultModel.getTitle());
        backResultModelNew.setObject_data_key(backResultModel.getObject_data_key());
        backResultModelNew.setValues(getResultValues());
        backResultModelNew.setDeleteValues(getDeleteValues());
        backResultModelNew.setNeed_data(backResultModel.isNeed_data());
        return backResultModelNew;
    }

    /**
     * Later snapshots are built from this model, including its key and tag.
     */
    public void setBackResultModel(BackResultModel<BM> backResultModel) {
        this.backResultModel = backResultModel;
        backRefreshView(backResultModel);
    }

    /**
     * A null intent is ignored. Otherwise a fresh snapshot is attached and the page is started
     * from the widget's context.
     */
    public void postReturnResultModelToPage(Intent intent) {
        if (intent != null) {
            BackResultModel backResultModel = getBackResultModel();
            intent.putExtra(RETURN_RESULT_MODEL, backResultModel);
            getContext().startActivity(intent);
        }
    }

    public TemplateViewItemBean getFormWidgetModel() {
        return templateViewItemBean;
    }

    /**
     * Requires that setData has been called with a non-null item; otherwise this dereferences
     * null.
     */
    public String getObjectKey() {
        return templateViewItemBean.getObject_key();
    }

    /**
     * Unlike setViewData alone, this also reports the new value to the layout's set-value plugin.
     */
    public void updateViewData(String data) {
        setViewData(data);
        handleSetValueCallback();
    }


    public void setPreClickPlugin(IToolsViewPreClickPlugin preClickPlugin) {
        this.preClickPlugin = preClickPlugin;
    }

    /**
     *@Description 用作主页面不用进出详情
     */
    public void setBaseFormViewEnable() {
        // Nothing here resets the flag, so once set, onInterceptTouchEvent takes every touch and
        // no child receives one.
        enable=true;

        // Children also cannot take focus, so input widgets inside stay inactive.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // 让这个view无行为 就是取消掉系统的
        setOnClickListener(null);

        //背景设成0 不画
        setBackgroundResource(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the whole gesture to this view instead of its children.
        if (enable){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public abstract void setViewData(String data);

    public abstract boolean validForm();

    /**
     * 获取当前第几次进来状态
     * @return
     */
    public  int getEntryTag(){
        // Starts at 0 until setEntryTag is called; handleItemControlBus copies it into each event.
        return isEntry;
    }

    public void setEntryTag(int isEntry){
        this.isEntry=isEntry;
    }

    /**
     * 对当前数据返回存储的数据json
     */
    public String getStorageJson() {
        // Default is an empty string; subclasses that store JSON override this.
        return "";
    }


    public void dispatchDefaultValue() {

    }


    public void handleViewContentToColor(int color){
        // TODO子类去处理
    }

    public void setBottomLineVisible(boolean b){
        // TODO子类去处理
    }

    /**
     * Never returns null; the result is an empty string when the item had no field name.
     */
    public String getDbFieldName(){
        if (!TextUtils.isEmpty(dbFieldName)) {
            return dbFieldName;
        }
        return "";
    }

    public int getInputType(){
        return inputType;
    }

    public interface OnTemplateDataListener{
        boolean onDataListener();
    }

    public interface OnTemplateViewListener{
        boolean onViewListener();
    }

    private void debugModeHandle(){
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the layout reference on detach. After this, handleSetValueCallback returns
        // early until a layout is set again.
        if (templateLayout != null){
            templateLayout = null;
        }
    }

    public int getToolsType() {
        return toolsType;
    }

    public void setToolsType(int toolsType) {
        this.toolsType = toolsType;
    }

    public void dispatchDefaultValue(JSONObject jsonObject) {
    }

    /**
     * Skipped when there is no layout, no plugin, or no field name. Otherwise the plugin gets this
     * widget, the field name and getResultValues.
     */
    private void handleSetValueCallback(){
         if (getTemplateLayout() == null){
             return;
         }
        ToolsSetValueCallbackPlugin setValueCallbackPlugin = getTemplateLayout().getSetValueCallbackPlugin();
         if (setValueCallbackPlugin == null){
             return;
         }
         if (TextUtils.isEmpty(getDbFieldName())){
             return;
         }
        String resultValues = getResultValues();
        setValueCallbackPlugin.onSetValue(this,dbFieldName,resultValues);
    }

    public void setSuggestVariable(String suggestVariable) {

    }

    public void setSelectItems(List<SelectKeyResultModel> suggestVariable) {

    }

    /**
     * true removes the cover. false adds a full-size, almost transparent overlay as the last
     * child, so it sits on top and its empty click listener takes the taps meant for the children.
     * The null checks stop covers from stacking over repeated calls.
     */
    public void setEnabledBySelf(boolean enable) {
       if (enable){
           if (coverView != null){
               removeView(coverView);
               coverView = null;
           }
       }else {
           if (coverView == null){
                coverView = new View(getContext());
               FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
               coverView.setLayoutParams(layoutParams);
               // Nearly transparent black, so the covered widget stays visible.
               coverView.setBackgroundColor(Color.parseColor("#05000000"));
               coverView.setOnClickListener(new OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       return;
                   }
               });
               addView(coverView);
           }
       }
    }

    /**
     * 永久隐藏，可用于特殊业务需求
     * @param foreverGone
     */
    public void setForeverGone(boolean foreverGone) {
        // The flag is stored before setVisibility, so the override already sees it; passing false
        // makes the view VISIBLE whatever its earlier state.
        this.foreverGone = foreverGone;
        if (foreverGone){
            this.setVisibility(GONE);
        }else {
            this.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // While foreverGone is set, every visibility request, including the one in setData, ends
        // as GONE.
        if (foreverGone){
            super.setVisibility(View.GONE);
            return;
        }
        super.setVisibility(visibility);

    }

    public interface OnValueListener{
        boolean onValueChange();
    }

    public void setOnValueListener(OnValueListener onValueListener) {
        this.onValueListener = onValueListener;
    }

    public void setOnTemplateDataListener(OnTemplateDataListener onTemplateDataListener){
        this.onTemplateDataListener = onTemplateDataListener;
    }

    /**
     * Calls the data listener if one is set; its boolean result is ignored.
     */
    public void OnTemplateDataFinish(){
       if (onTemplateDataListener == null){
           return;
       }
       onTemplateDataListener.onDataListener();
    }

    public void setOnTemplateViewListener(OnTemplateViewListener onTemplateViewListener){
        this.onTemplateViewListener = onTemplateViewListener;
    }

    /**
     * Calls the view listener if one is set; its boolean result is ignored.
     */
    public void OnTemplateViewFinish(){
        if (onTemplateViewListener == null){
            return;
        }
        onTemplateViewListener.onViewListener();
    }

    /**
     * Null unless item_config held picker_storage_type when setData ran.
     */
    public String getPickerStorageType(){
        return pickerStorageType;
    }
}
