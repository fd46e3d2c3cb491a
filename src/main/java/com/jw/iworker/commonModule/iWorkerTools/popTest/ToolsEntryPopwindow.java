/*
 * Shows a popup of editable entry rows, each a StoreToolsEntryItemView built from the same
 * template bean list and stored in viewMap under a tag model made from structure and a counter.
 * initIntent copies the launching Intent's extras into fields, creates the presenter, reads
 * customer and store ids from the header data, and adds one blank row when there are none.
 * detailSelectData rebuilds the rows from a JSON array of chosen goods and fills each row's
 * widgets by database field name. Adding a row, and the row delete callback, give the event-bus
 * center a fresh tag-to-layout map so incoming events reach the current rows. getSendEntryData
 * turns the rows, in sorted tag order, into a JSON string, and submit posts it on the default
 * EventBus inside backResultModel.
 */
package com.jw.iworker.commonModule.iWorkerTools.popTest;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormBatchNumberView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsEntryPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ToolsEntryPopwindow extends BaseToolsEntryPopwindow {
    protected boolean isForTabs;
    protected TextView addTemplateTv;
    protected ScrollView entryScrollContainer;
    private int isEntry = 0;
    public LinearLayout customTopLayout;
    public LinearLayout templateViewLayout;
    /**
     * Rows keyed by tag model; lookups and deletes match keys through
     * ToolsUtils.compareTemplateTagNumber rather than relying on map equality alone.
     */
    protected Map<TemplateLayoutTagModel, StoreToolsEntryItemView> viewMap = new HashMap<>();
    /**
     * Structure name used to build every tag model and as the key of the delete block in the sent
     * JSON; initIntent must set it before any row is added.
     */
    protected String structure = "";
    protected BackResultModel backResultModel;
    protected boolean onlyShow;
    public static final String SELECT_DATA = "select_data";
    public static final String ENTRY_STRUCTURE = "entry_structure";
    public static final String ENTRY_IS_FOR_TABS = "entry_is_for_tabs";
    public static final String ENTRY_IS_ALLOW_DEL = "entry_is_allow_del";
    public static final String ENTRY_IS_ALLOW_ADD = "entry_is_allow_add";
    public static final String ENTRY_TITLE = "entry_name";
    public static final String ENTRY_TEMPLATE_DATA = "entry_template_data";
    public static final String VIEW_KEY = "view_key";
    public static final String ITEM_VAL_CONTROL_MODEL = "item_val_control_model";
    public static final String HEADER_SEND_DATA = "header_send_data";
    public static final String ONLY_SHOW = "only_show";
    /**
     * Starting value of tag; detailSelectData resets tag to it, so the first selected row gets
     * number 11.
     */
    private int defaultInt = 10;
    /**
     * 控制编号的变量
     */
    protected int tag = 10;
    protected boolean isShowAddBtn = true;
    protected boolean isShowDelBtn = true;
    protected String viewKey;
    protected List<TemplateViewItemBean> entryItemBeanList;
    /**
     * Ids of goods loaded by detailSelectData; getSendEntryData removes the ids of rows still
     * present and reports the rest as deleted.
     */
    protected List<Long> entryIds = new ArrayList<Long>();
    protected ToolsEventBusManagementCenter toolsEventBusManagementCenter;
    protected List<ToolsHeaderControlEntryModel> toolsHeaderControlEntryModels;
    protected String headerSendData;
    /**
     * When false, onMessageEvent drops every incoming event.
     */
    protected boolean is_need_event = true;
    protected long storeId;
    protected long memberId;
    protected JSONArray selectAllObject;
    protected ToolsEntryPresenter toolsEntryPresenter;

    public ToolsEntryPopwindow(Context context, View anchorView) {
        super(context, anchorView);
        init();
    }

    private void init() {
        // The shared title view is hidden; the rows, the add button and the top area are looked up
        // once and kept in fields.
        View contentView = View.inflate(context, R.layout.iworker_tools_entry_template_layout, null);
        addViews(contentView);
        View viewById = contentView.findViewById(R.id.title);
        viewById.setVisibility(View.GONE);
        customTopLayout = (LinearLayout)contentView.findViewById(R.id.custom_top_layout);
        templateViewLayout = (LinearLayout)contentView.findViewById(R.id.template_view_fill_layout);
        addTemplateTv = (TextView)contentView.findViewById(R.id.add_new_tempalte_layout);
        entryScrollContainer = (ScrollView)contentView.findViewById(R.id.tools_entry_layout_scroll_container);
        toolsEventBusManagementCenter = new ToolsEventBusManagementCenter();

        addTemplateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTemplateLayout(true);
            }
        });
        // Called by the event center for a multi-select result: it adds a row and returns the tag
        // model for the counter value that addTemplateLayout has just set. A null object adds
        // nothing and returns null.
        toolsEventBusManagementCenter.setToolsMoreSelectTemplateJson(new ToolsEventBusManagementCenter.ToolsMoreSelectTemplateJson() {
            @Override
            public TemplateLayoutTagModel handleItemTemplagetJson(JSONObject object) {
                if(object != null) {
                    addTemplateLayout(true);
                    TemplateLayoutTagModel templateLayoutTagModel = ToolsHelper.getTemplateLayoutTagModel(structure, tag);
                    return templateLayoutTagModel;
                }
                return  null;
            }
        });
    }

    /**
     * Each flag keeps its field default unless its extra is present. Order matters: structure and
     * entryItemBeanList must be read before initEntryPresenter and the default row, which both use
     * them.
     */
    public void initIntent(Intent intent) {
        if(intent == null){
            return;
        }
        if(intent.hasExtra(ENTRY_IS_ALLOW_DEL)){
            isShowDelBtn = intent.getBooleanExtra(ENTRY_IS_ALLOW_DEL, true);
        }
        if(intent.hasExtra(ONLY_SHOW)){
            onlyShow = intent.getBooleanExtra(ONLY_SHOW, false);
        }
        if(intent.hasExtra(ENTRY_IS_ALLOW_ADD)){
             isShowAddBtn = intent.getBooleanExtra(ENTRY_IS_ALLOW_ADD, true);

        }
        // Checked after both flags are read, so either one hides the add button.
        if(onlyShow || !isShowAddBtn){
            addTemplateTv.setVisibility(View.GONE);
        }
        if(intent.hasExtra(ENTRY_IS_FOR_TABS)){
            isForTabs = intent.getBooleanExtra(ENTRY_IS_FOR_TABS, false);
            // Tab mode is applied only when its extra is present; with the extra set to false,
            // changeEntryToTabsOperate does nothing.
            changeEntryToTabsOperate();
        }
        if(intent.hasExtra(ENTRY_TITLE)){
            setTitle(intent.getStringExtra(ENTRY_TITLE));
        }
        if(intent.hasExtra(ENTRY_STRUCTURE)){
            structure =  intent.getStringExtra(ENTRY_STRUCTURE);
        }
        if(intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if(intent.hasExtra(VIEW_KEY)){
            viewKey = intent.getStringExtra(VIEW_KEY);
            toolsEventBusManagementCenter.setViewKey(viewKey);
        }
        if(intent.hasExtra(HEADER_SEND_DATA)){
            headerSendData = intent.getStringExtra(HEADER_SEND_DATA);
        }
        if(intent.hasExtra(ITEM_VAL_CONTROL_MODEL)){
            toolsHeaderControlEntryModels = (List<ToolsHeaderControlEntryModel>) intent.getSerializableExtra(ITEM_VAL_CONTROL_MODEL);
        }
        if(intent.hasExtra(ENTRY_TEMPLATE_DATA)){
            entryItemBeanList = (List<TemplateViewItemBean>) intent.getSerializableExtra(ENTRY_TEMPLATE_DATA);
        }


        // The presenter copies structure and the bean list only when first created, so it has to
        // come after those extras are read.
        initEntryPresenter();
        /**
         * 如果是添加选择进去的
         */
        if(!onlyShow){
            // Fills memberId and storeId from headerSendData, which must already be read; memberId
            // is later passed to the customer picker.
            getCustomerIdAndStoreId();
        }
        /**
         * 如果当前的模板里面没有控件
         */
        if(CollectionUtils.isEmpty(viewMap)){
            // Adds a single blank row when none exist; with an empty bean list addTemplateLayout
            // adds nothing and the popup stays empty.
            initTemplateData();
        }
    }

    /**
     * Any exception while building the default row is printed and swallowed, so the popup still
     * opens without a row.
     */
    private void initTemplateData() {
        try{
            /**
             * 添加一个默认模板
             */
            addTemplateLayout(true);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * 添加一个模板
     * @param isConnectItemVal
     */
    protected void addTemplateLayout(boolean isConnectItemVal){
        // Without template beans no row is built and tag stays unchanged.
        if(CollectionUtils.isNotEmpty(entryItemBeanList)){
            // tag is raised before the tag model is built, so starting from 10 the first row is
            // number 11, the next 12.
            tag++;
            TemplateLayoutTagModel tagModel = ToolsHelper.getTemplateLayoutTagModel(structure, tag);
            StoreToolsEntryItemView itemView = new StoreToolsEntryItemView(context, onlyShow, isForTabs, isShowDelBtn);
            // For a widget whose input type is 16 and object key is "bill_order_customer", the
            // picker is given the memberId read from the header data before it handles the click;
            // the plugin returns false in every case.
            itemView.getTemplateLayout().setPreClickPlugin(new IToolsViewPreClickPlugin() {
                @Override
                public boolean onClickAndIsIntercept(BaseFormView view) {
                    TemplateViewItemBean formWidgetModel = view.getFormWidgetModel();
                    if(view.getBackResultModel().getInput_type() == 16 && "bill_order_customer".equals(formWidgetModel.getObject_key())){
                        ((FormGoodPickerView) view).setMemberId(memberId);
                    }
                    return false;
                }
            });

            // Builds the row's widgets from the shared bean list under this row's tag model.
            itemView.setTemplateValue(entryItemBeanList, tagModel, 1);
            itemView.setDeleteBackInterface(new StoreToolsEntryItemView.DeleteBackInterface() {
                @Override
                public void detailDeleteItem(TemplateLayoutTagModel templateLayoutTagModel) {
                    // The loop stops right after the remove, since continuing to iterate a HashMap
                    // key set after removing from it would throw ConcurrentModificationException.
                    // The event center then gets a map without the deleted row.
                    for(TemplateLayoutTagModel key: viewMap.keySet()){
                        if(ToolsUtils.compareTemplateTagNumber(key, templateLayoutTagModel)){
                            viewMap.remove(key);
                            initEventManagerCenter();
                            break;
                        }
                    }
                }
            });
            // The row is put into viewMap before initEventManagerCenter so that the rebuilt layout
            // map already contains it.
            viewMap.put(tagModel, itemView);
            templateViewLayout.addView(itemView);
            initEventManagerCenter();
            if(isConnectItemVal){
                detailToolsItemValControlModel(itemView, tagModel);
            }
        }
    }

    /**
     * 处理头部控件的控制
     * @param itemView
     * @param tagModel
     */
    protected void detailToolsItemValControlModel(StoreToolsEntryItemView itemView, TemplateLayoutTagModel tagModel) {
        // Each header control model's item-value controls are applied to the new row in list
        // order, so a later model can undo an earlier one for the same key.
        if(CollectionUtils.isNotEmpty(toolsHeaderControlEntryModels)){
            for(ToolsHeaderControlEntryModel model : toolsHeaderControlEntryModels){
                List<ToolsItemValControlModel> toolsItemValControlModels = model.getToolsItemValControlModels();
                dealWithControlModels(toolsItemValControlModels, itemView, tagModel);
            }
        }
    }

    /**
     * item_key may name several widgets; StringUtils.converStrToList splits it. For each widget in
     * this row, action 0 hides it, action 1 shows it unless it is a FormBatchNumberView, and
     * action 2 or 9 sets the widget's post values from the control's values object. Any other
     * action, a blank key or a key with no widget in this row is skipped.
     */
    private void dealWithControlModels(List<ToolsItemValControlModel> toolsItemValControlModels, StoreToolsEntryItemView itemView, TemplateLayoutTagModel tagModel){
        if(CollectionUtils.isNotEmpty(toolsItemValControlModels)){
            for(ToolsItemValControlModel controlModel : toolsItemValControlModels){
                String item_key = controlModel.getItem_key();
                if(!StringUtils.isNotBlank(item_key)){
                    continue;
                }
                List<String> objectKeys = StringUtils.converStrToList(item_key);
                for(String objectKey : objectKeys) {
                    BaseFormView toolsViewForItemKey = itemView.getTemplateLayout().getToolsViewForItemKey(tagModel, objectKey);
                    int action = controlModel.getAction();
                    if(toolsViewForItemKey == null){
                        continue;
                    }
                    if(action == 0){

                        toolsViewForItemKey.setVisibility(View.GONE);
                        continue;
                    }
                    if(action == 1){
                        if(toolsViewForItemKey instanceof FormBatchNumberView){
                            continue;
                        }
                        toolsViewForItemKey.setVisibility(View.VISIBLE);
                        continue;
                    }
                    if(action == 2
                            || action == 9){
                        //设置选择范围

                        BackResultModel backResultModel1 = toolsViewForItemKey.getBackResultModel();
                        backResultModel1.setPostValues(controlModel.getValuesObject());
                        toolsViewForItemKey.setBackModel(backResultModel1);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * add不仅需要继续刷新布局，而且instance中的key需要重新赋值
     */
    public void initEventManagerCenter() {
        // Rebuilds the map from viewMap each time, so the center never keeps layouts of rows that
        // have been removed.
        toolsEventBusManagementCenter.setTemplateLayoutMap(getTemplateLayoutMap());
        toolsEventBusManagementCenter.setViewKey(viewKey);
    }

    /**
     * Returns a new map holding each row's TemplateLayout, and also pushes headerSendData to the
     * event center.
     */
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        Map<TemplateLayoutTagModel, TemplateLayout> layoutMap = new HashMap<>();
        if(viewMap != null && viewMap.size() > 0){
            for (TemplateLayoutTagModel key : viewMap.keySet()){
                layoutMap.put(key, viewMap.get(key).getTemplateLayout());
            }
        }
         toolsEventBusManagementCenter.setHeaderSendData(headerSendData);
        return layoutMap;
    }

    @Override
    public void addSelectGoodsView(View view) {
        // Extra views go into the area above the rows, not into the row list.
        customTopLayout.addView(view);
    }



    private void changeEntryToTabsOperate(){
        if(isForTabs){
            // In tab mode the scroll padding is removed and the add button is hidden, even when
            // adding is allowed.
            entryScrollContainer.setPadding(0,0,0,0);
            addTemplateTv.setVisibility(View.GONE);
        }
    }



    @Override
    public void setTemplateTitle(String moduleName) {

    }

    @Override
    public void networkSuccessfully(JSONObject resultObject) {

    }

    @Override
    public void networkFailure() {

    }
    /**
     * 初始化 is_free 为 1 的商品
     * @param goodItem
     */
    protected void initIsFreeGoods(JSONObject goodItem){
    }

    /**
     * 选择界面回传的数据
     */
    public void detailSelectData(JSONArray selectAllObject){
        // A null array leaves the current rows alone; otherwise every row is dropped and the
        // counter reset before the goods are added. Example: three goods give length 13, i runs 11
        // to 13 and reads indexes 0 to 2; each addTemplateLayout call raises tag to 11, 12 and 13
        // in turn, matching i.
        if(selectAllObject != null){
            viewMap.clear();
            templateViewLayout.removeAllViews();
            tag = defaultInt;
            int length = selectAllObject.size() + defaultInt;
            for(int i = (defaultInt + 1); i <= length; i++){
                JSONObject goodItem = selectAllObject.getJSONObject(i - (defaultInt + 1));
                // A null item ends the whole load, so the goods after it get no rows.
                if(goodItem == null){
                   return;
                }
                long currentGoodsId = 0;
                if(goodItem.containsKey("id")){
                   String id = goodItem.getString("id");
                    if(StringUtils.isNotBlank(id)){
                        // A non-numeric id throws NumberFormatException. Each id is recorded once,
                        // including ids of free goods that get no row.
                        currentGoodsId = Long.valueOf(id);
                        if(!entryIds.contains(currentGoodsId)){
                            entryIds.add(currentGoodsId);
                        }
                    }
                }
                /**
                 * is_free 为 1 的商品单独处理
                 */
                if(goodItem.containsKey("is_free") && goodItem.getIntValue("is_free") == 1){
                    initIsFreeGoods(goodItem);
                    // A free good adds no row and does not raise tag, so later rows keep
                    // consecutive numbers.
                    continue;
                }
                /**
                 * 每条数据新增一个条目模板
                 */
                if(i >= defaultInt + 1 ){
                    addTemplateLayout(true);
                }
                // This lookup uses tag, which addTemplateLayout has just set to the new row's
                // number.
                TemplateLayoutTagModel templateLayoutTagModel = ToolsHelper.getTemplateLayoutTagModel(structure, tag);
                StoreToolsEntryItemView layoutByTagModel = getLayoutByTagModel(templateLayoutTagModel);
                if(layoutByTagModel == null){
                    // If no row matches the current tag, the load stops here.
                    return;
                }
                layoutByTagModel.setDataObject(goodItem);
                layoutByTagModel.setGoodsId(currentGoodsId);
                TemplateLayout templateLayout = layoutByTagModel.getTemplateLayout();
                if(onlyShow){
                    // In read-only mode the whole goods object is handed to the template as well
                    // as being set on each widget.
                    templateLayout.setTemplateObject(goodItem);
                }
                List<BaseFormView> listBaseFormView = templateLayout.getListBaseFormView();
                if(CollectionUtils.isNotEmpty(listBaseFormView) && goodItem != null){
                    for(BaseFormView item : listBaseFormView){
                        initDetailView(item, goodItem);
                    }
                }
            }
        }
    }

    /**
     * A widget is filled when its db field name is a key of the goods object; a "sku_name" widget
     * also gets the goods picture. Input type 127 widgets are set up for batch numbers only when
     * the popup is editable.
     */
    protected void initDetailView(BaseFormView baseFormView, JSONObject goodItem){
        TemplateViewItemBean formWidgetModel = baseFormView.getFormWidgetModel();
        if(formWidgetModel != null){
            String dbName = formWidgetModel.getDb_field_name();
            if(StringUtils.isNotBlank(dbName) && goodItem.containsKey(dbName)) {
                baseFormView.setViewData(goodItem.getString(dbName));
                if(dbName.equals("sku_name")){
                    detailEntryNoDbView(baseFormView, goodItem);
                }
            }
            if(!onlyShow && formWidgetModel.getInput_type() == 127){
                detailBatchView(baseFormView, goodItem);
            }
        }
    }

    protected void detailEntryNoDbView(BaseFormView baseFormView, JSONObject goodItem){
        // The picture is set only when the widget is a FormGoodPickerView; other widget types
        // ignore sku_pic.
        if(goodItem.containsKey("sku_pic")){
            String sku_pic = goodItem.getString("sku_pic");
            if(baseFormView instanceof FormGoodPickerView){
                ((FormGoodPickerView) baseFormView).setPicData(sku_pic);
            }
        }
    }


    /**
     * sku_is_open_batch may be numeric or boolean text: "1" gives true, "0" false, and "true",
     * which fails integer parsing, falls back to Boolean.valueOf and gives true. A missing key, a
     * blank value or false leaves the widget unchanged.
     */
    protected void detailBatchView(BaseFormView baseFormView, JSONObject goodItem){
        if(goodItem.containsKey("sku_is_open_batch")){
            String sku_is_open_batch = goodItem.getString("sku_is_open_batch");
            boolean isOpenBatch = false;
            if(StringUtils.isNotBlank(sku_is_open_batch) ){
                try
                {
                    isOpenBatch = Integer.parseInt(sku_is_open_batch) == 1 ? true : false;
                }
                catch (Exception e){
                    isOpenBatch =  Boolean.valueOf(sku_is_open_batch);
                }
            }
            if(isOpenBatch){
                long sku_batch_rule_id = 0;
                if(goodItem.containsKey("sku_batch_number_rule_id")){
                    String ruleIdStr = goodItem.getString("sku_batch_number_rule_id");
                    if(StringUtils.isNotBlank(ruleIdStr)){
                        // A blank or missing rule id is sent as 0; a non-numeric one throws
                        // NumberFormatException.
                        sku_batch_rule_id = Long.parseLong(ruleIdStr);
                    }
                }
                ((FormBatchNumberView) baseFormView).setIsOpenBatch(isOpenBatch, sku_batch_rule_id);
            }
        }
    }


    /**
     * headerSendData is a JSON array of objects with db_field_name and value. A later customer_id
     * or store_id entry overwrites an earlier one, and a value that cannot be read as a long sets
     * the id to 0.
     */
    protected void getCustomerIdAndStoreId(){
        if(StringUtils.isNotBlank(headerSendData)){
            JSONArray headerSendArray = JSON.parseArray(headerSendData);
            int size = headerSendArray.size();
            for(int i = 0 ; i < size; i++){
                JSONObject item = headerSendArray.getJSONObject(i);
                String keyName = item.getString("db_field_name");
                if (StringUtils.isNotBlank(keyName) && keyName.equals("customer_id")) {
                    try{
                        memberId = item.getLongValue("value");
                    }catch (Exception e){
                        memberId = 0;
                    }
                } else if (StringUtils.isNotBlank(keyName) && keyName.equals("store_id")) {
                    try{
                        storeId = item.getLongValue("value");
                    }catch (Exception e){
                        storeId = 0;
                    }
                }
            }
        }
    }
    /**
     * Created only once; later calls just refresh the header data on the existing presenter.
     */
    private void initEntryPresenter() {
        if(toolsEntryPresenter == null){
            IWorkerTemplateManager templateManager = IWorkerTemplateManager.getInstance();
            toolsEntryPresenter = new ToolsEntryPresenter(this, templateManager);
            toolsEntryPresenter.setStructure(structure);
            toolsEntryPresenter.setTemplateViewItemBeans(entryItemBeanList);
        }
        toolsEntryPresenter.setHeardSendData(headerSendData);
    }

    /**
     * Scans every key and keeps the last match by tag number, so it returns null when no row has
     * that number.
     */
    private StoreToolsEntryItemView getLayoutByTagModel(TemplateLayoutTagModel templateLayoutTagModel) {
        StoreToolsEntryItemView returnFragment = null ;
        for(TemplateLayoutTagModel key: viewMap.keySet()){
           if(ToolsUtils.compareTemplateTagNumber(templateLayoutTagModel, key)){
               returnFragment = viewMap.get(key);
           }
        }
        return returnFragment;
    }



    public void onMessageEvent(ToolsEventBusModel model){
        if(toolsEventBusManagementCenter != null && is_need_event){
            toolsEventBusManagementCenter.handleToolsEvent(model);
        }
    }

    /**
     * 获得当前需要发送的数据
     * @return
     */
    public String getSendEntryData(){
        // Builds {"data": [...], "structure": ..., "delete": {structure: [ids]}}, with delete
        // present only when ids remain.
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        jsonObject.put("data", array);
        jsonObject.put("structure", structure);
        // With no rows or a blank structure the user is told no goods are selected and only empty
        // data and the structure are returned.
        if(viewMap == null || viewMap.size() <= 0 || !StringUtils.isNotBlank(structure)){
            ToastUtils.showShort("没有选择商品");
            return jsonObject.toJSONString();
        }
        Set<TemplateLayoutTagModel> tagSet = viewMap.keySet();
        ArrayList<TemplateLayoutTagModel> arrayList = new ArrayList<TemplateLayoutTagModel>(tagSet);
        // Sorting by the tag model's natural order puts rows in the JSON in tag order, and the
        // LinkedHashSet keeps that order while iterating.
        Collections.sort(arrayList);
        Set<TemplateLayoutTagModel> treeSet = new LinkedHashSet<>(arrayList);
        Iterator<TemplateLayoutTagModel> iterator = treeSet.iterator();
        while(iterator.hasNext()){
            JSONObject goodsJsonObj = new JSONObject();
            TemplateLayoutTagModel tagModel = iterator.next();
            StoreToolsEntryItemView layout = viewMap.get(tagModel);
            long goodsId = layout.getGoodsId();
            if(goodsId > 0){
                goodsJsonObj.put("id", goodsId);
            }
            JSONObject dataObject = layout.getDataObject();
            if(dataObject != null){
                // The row's stored goods object replaces the new one, so the id put above is kept
                // only when there is no data object; later puts write into that stored object
                // itself.
                goodsJsonObj = dataObject;
            }

            if(entryIds.size() > 0 && entryIds.contains(goodsId)){
                // Long.valueOf makes this remove by value; passing the primitive long would not
                // compile as List.remove(int), and an int would remove by index. The removal
                // persists, so later calls keep the shorter list.
                entryIds.remove(Long.valueOf(goodsId));
            }
            if(layout != null){
                TemplateLayout templateLayout = layout.getTemplateLayout();
                List<BackResultModel> backResultModels = templateLayout.getReturnResultModel().getData();
                for(BackResultModel backResultModel : backResultModels){
                    String db_field_name = backResultModel.getDb_field_name();
                    String values = backResultModel.getValues();
                    // An id field whose value parses to 0 is skipped so it cannot overwrite the
                    // goods id; a non-numeric id value throws NumberFormatException.
                    if(db_field_name != null && db_field_name.equals("id") && StringUtils.isNotBlank(values) && Long.parseLong(values) == 0){
                        continue;
                    }
                    // Widget values overwrite goods keys of the same name.
                    goodsJsonObj.put(db_field_name, values);
                }
            }
            array.add(goodsJsonObj);
        }
        jsonObject.put("data", array);
        /**
         * 把entry_ids中剩下的都是需要删除的
         */
        if(entryIds != null &&  entryIds.size() > 0){
            int size = entryIds.size();
            JSONArray jsonArray = new JSONArray();
            for(int i = 0 ; i < size; i++){
                jsonArray.add(entryIds.get(i));
            }
            JSONObject deleteObject = new JSONObject();
            deleteObject.put(structure, jsonArray);
            jsonObject.put("delete", deleteObject);
        }
        String result = jsonObject.toJSONString();
        return result;
    }

    /**
     * Requires backResultModel from the RETURN_RESULT_MODEL extra. The entry JSON is stored as its
     * post values and posted with event code 2 to every subscriber on the default EventBus.
     */
    public void submit() {
        String sendEntryData = getSendEntryData();
        backResultModel.setPostValues(sendEntryData);
        ToolsEventBusModel model = new ToolsEventBusModel();
        model.setEventCode(2);
        model.setEventObject(backResultModel);
        EventBus.getDefault().post(model);
    }




}
