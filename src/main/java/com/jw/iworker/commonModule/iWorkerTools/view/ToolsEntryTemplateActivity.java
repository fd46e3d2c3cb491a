/*
 * Edits a list of detail rows, each a StoreToolsEntryItemView built from the same template field
 * list and stored in viewMap under a TemplateLayoutTagModel derived from structure and a row
 * counter. initData reads the intent extras and builds the presenter. It then turns the
 * SELECT_DATA JSON array into one filled row per non-free item, and if no row results it tries to
 * add one default row. Rows are added through the add button or the more-select callback and
 * removed through each row's delete callback; each change re-runs initEventManagerCenter. The
 * confirm button serialises the rows in sorted tag order into a JSON string with data, structure
 * and delete parts. When a BackResultModel was passed in, it stores that string there and posts it
 * on EventBus with event code 2. The static headBaseForViews list lets header fields supply
 * decimal settings and is cleared in onDestroy.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormBatchNumberView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDateSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailSingleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model.SimpleListTemplate;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsEntryPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsEntryInterface;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ToolsEntryTemplateActivity extends ToolsBaseActivity implements ToolsEntryInterface {

    /**
     * The add-row button; initData hides it in view-only mode or when adding is disallowed, and
     * tabs mode hides it as well.
     */
    protected TextView addTemplateTv;
    /**规格结构*/
    protected String structure ="";
    /**
     * Sort configuration loaded from the template cache for viewKey; sortListEntryModel reads it
     * to reorder entryItemBeanList.
     */
    protected String viewItemConfig;
    /**
     * JSON array string of header fields, each with db_field_name and value; it is passed to the
     * presenter and to every row's TemplateLayout, and it supplies memberId and storeId.
     */
    protected String headerSendData;
    /**
     * Header-driven control rules; dealWithControlModels applies them to every row added with
     * isAddByHistory set to true.
     */
    protected List<ToolsHeaderControlEntryModel> toolsHeaderControlEntryModels;
    /**
     * Template field definitions shared by every row; while this is null or empty,
     * addTemplateLayout adds nothing.
     */
    protected List<TemplateViewItemBean> entryItemBeanList;
    /**
     * A HashMap, so iteration order is not row order; getSendEntryData sorts the keys before
     * serialising.
     */
    protected Map<TemplateLayoutTagModel, StoreToolsEntryItemView> viewMap = new HashMap<>();

    /**
     * Intent extra keys read in initData; callers must use these exact names.
     */
    public static final String ENTRY_TITLE = "entry_name";
    public static final String ENTRY_STRUCTURE = "entry_structure";
    public static final String ENTRY_STRUCTURE_DEFAULT_INT = "entry_structure_default_int";
    public static final String ITEM_VAL_CONTROL_MODEL = "item_val_control_model";
    public static final String ENTRY_TEMPLATE_DATA = "entry_template_data";
    public static final String SELECT_DATA = "select_data";
    public static final String HEADER_SEND_DATA = "header_send_data";

    /**
     * Base row number. Rows built from select data get numbers defaultInt+1 through defaultInt+n,
     * so with the default 10 and three items they are 11, 12 and 13.
     */
    private int defaultInt = 10;
    /**
     * Number of the most recently created row. It is incremented before each new row and never
     * decremented, so a deleted row's number is not reused.
     */
    protected int tag = 10;
    public static final String ONLY_SHOW = "only_show";
    /**
     * View-only mode: hides the add button, skips reading the customer and store ids, and loads
     * item objects straight into each row's template.
     */
    protected  boolean onlyShow;

    public static final String ENTRY_IS_ALLOW_ADD = "entry_is_allow_add";

    protected  boolean isShowAddBtn = true;


    public static final String ENTRY_IS_ALLOW_DEL = "entry_is_allow_del";

    protected  boolean isShowDelBtn = true;
    protected long memberId;
    protected long storeId;

    /**商品残库*/
    public static final String RESIDUAL_STOCK_ERROR_MODEL = "residual_stock_error_model";
    /**
     * Negative-stock errors; each getRow value is compared with the 1-based position of an item in
     * the select data (i - defaultInt in detailSelectData).
     */
    private List<ToolsNegativeStockErrorModel> negativeErrorModelList;

    public static final String ENTRY_IS_FOR_TABS = "entry_is_for_tabs";
    /**
     * Set from ENTRY_IS_FOR_TABS; when true the scroll padding is removed and the add button
     * hidden.
     */
    protected boolean isForTabs;
    public static final String VIEW_KEY = "view_key";
    public LinearLayout customTopLayout;
    public LinearLayout templateViewLayout;
    protected ScrollView entryScrollContainer;
    protected ToolsEntryPresenter toolsEntryPresenter;


    /**表头处理数据**/
    public static List<BaseFormView> headBaseForViews;

    /**
     * The field result that opened this screen; on confirm it receives the serialised rows and is
     * posted back. If it is absent, confirm only closes the screen.
     */
    protected BackResultModel backResultModel;
    /**
     * Parsed SELECT_DATA array, kept after the rows have been built from it.
     */
    protected JSONArray selectAllObject;
    /**
     * 添加新的模版布局
     */
    protected void addTemplateLayout(boolean isAddByHistory,final boolean defaultBottomView) {
        // Bumps tag and derives the new row's key from structure and tag, so with tag 10 the new
        // row becomes number 11. It builds the row, registers it, appends it to templateViewLayout
        // and re-runs initEventManagerCenter so event wiring includes it. defaultBottomView lets
        // the row apply its defaults, and isAddByHistory applies the header control rules to it.
        if(CollectionUtils.isNotEmpty(entryItemBeanList)){
            tag ++;
            TemplateLayoutTagModel templateLayoutTagModel = ToolsHelper.getTemplateLayoutTagModel(structure, tag);
            final StoreToolsEntryItemView storeToolsEntryItemView = new StoreToolsEntryItemView(this, onlyShow,isForTabs, isShowDelBtn);

            TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
            templateLayout.setTempalteViewKey(viewKey);
            // Runs before a field in this row handles a click; only fields with input type 16 are
            // affected.
            templateLayout.setPreClickPlugin(new IToolsViewPreClickPlugin() {
                @Override
                public boolean onClickAndIsIntercept(BaseFormView view) {
                    TemplateViewItemBean formWidgetModel = view.getFormWidgetModel();
                    int input_type = view.getBackResultModel().getInput_type();
                    // The customer picker field needs the member id that getCustomerIdAndStoreId
                    // read from the header data.
                    if(input_type == 16 && "bill_order_customer".equals(formWidgetModel.getObject_key())){
                        FormGoodPickerView formGoodPickerView = (FormGoodPickerView) view;
                        formGoodPickerView.setMemberId(memberId);
                    }
                    if(input_type == 16){
                        String item_config = formWidgetModel.getItem_config();
                        if(StringUtils.isNotBlank(item_config)){
                            JSONObject jsonObject = JSONObject.parseObject(item_config);
                            // When item_config lists mobile_carry_items, the matching template
                            // fields are collected and posted as a sticky EventBus event, so a
                            // subscriber that registers afterwards still receives them.
                            if(jsonObject != null && jsonObject.containsKey("mobile_carry_items") && StringUtils.isNotBlank(jsonObject.getString("mobile_carry_items"))){
                                SimpleListTemplate simpleListTemplate = new SimpleListTemplate();
                                ArrayList<TemplateViewItemBean> simpleTemplates = new ArrayList<>();

                                String mobileCattyItems = jsonObject.getString("mobile_carry_items");
                                // A plain substring test on the raw setting string; each matching
                                // template field is added to the list.
                                if(mobileCattyItems.contains("usually_qty")){
                                    for (TemplateViewItemBean bean :
                                            entryItemBeanList) {
                                        if("usually_qty".equals(bean.getDb_field_name())){
                                            simpleTemplates.add(bean);
                                        }
                                    }
                                }
                                if(mobileCattyItems.contains("usually_price")){
                                    for (TemplateViewItemBean bean :
                                            entryItemBeanList) {
                                        if("usually_price".equals(bean.getDb_field_name())){
                                            simpleTemplates.add(bean);
                                        }
                                    }
                                }
                                // Nothing is posted when neither usually_qty nor usually_price is
                                // found among the template fields.
                                if(CollectionUtils.isNotEmpty(simpleTemplates)){
                                    simpleListTemplate.setSimpleTemplates(simpleTemplates);
                                    EventBusUtils.postSticky(simpleListTemplate);
                                }
                            }
                        }
                    }
                    // The result is always false whatever the field, so this hook only prepares
                    // data for the click.
                    return false;
                }
            });
            templateLayout.setHeaderSendData(headerSendData);

            // getEntryTag returns the value set in onCreate (1 for this class).
            storeToolsEntryItemView.setTemplateValue(entryItemBeanList,templateLayoutTagModel,getEntryTag());
            storeToolsEntryItemView.setDeleteBackInterface(new StoreToolsEntryItemView.DeleteBackInterface() {
                @Override
                public void detailDeleteItem(TemplateLayoutTagModel templateLayoutTagModel) {
                    // Finds the entry whose tag number matches the deleted row and removes it. The
                    // loop breaks straight after remove because continuing to iterate the HashMap
                    // key set after changing the map would throw ConcurrentModificationException.
                    for (TemplateLayoutTagModel model :
                            viewMap.keySet()) {
                        boolean b = ToolsUtils.compareTemplateTagNumber(model, templateLayoutTagModel);
                        if(b){
                            viewMap.remove(model);
                            initEventManagerCenter();
                            onTemplatedeleteAction();
                            break;
                        }
                    }
                }
            });
            // Subclass hook that runs before the row is registered and shown.
            addTemplateLayoutBefore(storeToolsEntryItemView);
            viewMap.put(templateLayoutTagModel, storeToolsEntryItemView);
            templateViewLayout.addView(storeToolsEntryItemView);

            // Re-run after each insertion so the event center sees the current set of rows.
            initEventManagerCenter();

            if (defaultBottomView) {
                templateLayout.dispatchDefault();
            }
            // Rows created from history, from the add button or from more-select get the header
            // control rules.
            if (isAddByHistory) {
                detailToolsItemValControlModel(storeToolsEntryItemView, templateLayoutTagModel);
            }
        }
    }

    /**
     * Shows the header container even when view is null, and returns it so callers can add further
     * views.
     */
    protected LinearLayout addHeaderView(View view) {
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_entry_template_layout);
        headerLayout.setVisibility(View.VISIBLE);
        if(view != null){
            headerLayout.addView(view);
        }
        return headerLayout;
    }

    @Override
    public void setTemplateTitle(String formEntity) {

    }

    /**
     * Builds a new map from viewMap on every call. As a side effect it pushes the current
     * headerSendData into the event center.
     */
    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        Map<TemplateLayoutTagModel, TemplateLayout> map = new HashMap<>();
        if (viewMap != null && viewMap.size() > 0) {
            for (TemplateLayoutTagModel templateLayoutTagModel :
                    viewMap.keySet()) {
                StoreToolsEntryItemView templateView = viewMap.get(templateLayoutTagModel);
                TemplateLayout templateLayout = templateView.getTemplateLayout();
                map.put(templateLayoutTagModel, templateLayout);
            }
        }
        toolsEventBusManagementCenter.setHeaderSendData(headerSendData);
        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place during the base class's
        // setup; addTemplateLayout passes it to every row.
        setEntryTag(1);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        customTopLayout = (LinearLayout) findViewById(R.id.custom_top_layout);
        templateViewLayout = (LinearLayout) findViewById(R.id.template_view_fill_layout);
        addTemplateTv = (TextView) findViewById(R.id.add_new_tempalte_layout);
        entryScrollContainer = (ScrollView) findViewById(R.id.tools_entry_layout_scroll_container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.iworker_tools_entry_template_layout;
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // onRightClick runs before serialisation so subclasses can adjust rows first. The screen
        // closes whether or not a result was posted.
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
                String sendEntryData = getSendEntryData();
                if(backResultModel != null){
                    backResultModel.setPostValues(sendEntryData);
                    ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                    eventBusModel.setEventCode(2);
                    eventBusModel.setEventObject(backResultModel);
                    EventBus.getDefault().post(eventBusModel);
                }
                finish();
            }
        });

        // Adds a row with defaults and header rules, then calls the subclass hook.
        addTemplateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTemplateLayout(true, true);
                onTemplateAddAction();
            }
        });

        // Adds a row for a non-null JSON object and returns its key, which can be rebuilt from tag
        // because addTemplateLayout has just set tag to the new row's number. Null input adds
        // nothing and returns null.
        toolsEventBusManagementCenter.setToolsMoreSelectTemplateJson(new ToolsEventBusManagementCenter.ToolsMoreSelectTemplateJson() {
            @Override
            public TemplateLayoutTagModel handleItemTemplagetJson(JSONObject jsonObject) {
                if (jsonObject != null) {
                    addTemplateLayout(true, true);
                    return ToolsHelper.getTemplateLayoutTagModel(structure, tag);
                }
                return null;
            }

        });
    }

    /**
     * Order matters here: structure, defaultInt, headerSendData and entryItemBeanList must be read
     * before initEntryPresenter and detailSelectData, because both use them.
     */
    @Override
    protected void initData() {
        templateViewLayout.removeAllViews();
        Intent intent = getIntent();

        if(intent.hasExtra(RESIDUAL_STOCK_ERROR_MODEL)){
            negativeErrorModelList = (List<ToolsNegativeStockErrorModel>) intent.getSerializableExtra(RESIDUAL_STOCK_ERROR_MODEL);
        }

        if(intent.hasExtra(ENTRY_IS_ALLOW_DEL)){
            isShowDelBtn = intent.getBooleanExtra(ENTRY_IS_ALLOW_DEL, true);
        }

        if(intent.hasExtra(ONLY_SHOW)){
            onlyShow = intent.getBooleanExtra(ONLY_SHOW,false);
        }

        if(intent.hasExtra(ENTRY_IS_ALLOW_ADD)){
            isShowAddBtn = intent.getBooleanExtra(ENTRY_IS_ALLOW_ADD, true);
        }
        // The add button stays hidden in view-only mode or when adding is disallowed.
        if(onlyShow || !isShowAddBtn){
            addTemplateTv.setVisibility(View.GONE);
        }
        // Tabs mode also hides the add button, regardless of ENTRY_IS_ALLOW_ADD.
        if(intent.hasExtra(ENTRY_IS_FOR_TABS)){
            isForTabs = intent.getBooleanExtra(ENTRY_IS_FOR_TABS, false);
            changeEntryToTabsOperate();
        }

        if (intent.hasExtra(ENTRY_TITLE)) {
            String name = intent.getStringExtra(ENTRY_TITLE);
            setText(name);
        }

        if (intent.hasExtra(ENTRY_STRUCTURE)) {
            structure = intent.getStringExtra(ENTRY_STRUCTURE);
        }

        // tag is reset to the base so that the rows built from select data start at defaultInt+1.
        if (intent.hasExtra(ENTRY_STRUCTURE_DEFAULT_INT)) {
            defaultInt = intent.getIntExtra(ENTRY_STRUCTURE_DEFAULT_INT, 10);
            tag = defaultInt;
        }
        if(intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }

        // The view key selects the cached sort configuration and is also handed to the event
        // center.
        if (intent.hasExtra(VIEW_KEY)) {
            viewKey = intent.getStringExtra(VIEW_KEY);
            viewItemConfig = ToolsCacheTemplateHelp.getCacheSortTemplate(viewKey);
            toolsEventBusManagementCenter.setViewKey(viewKey);
        }


        if (intent.hasExtra(HEADER_SEND_DATA)) {
            headerSendData = intent.getStringExtra(HEADER_SEND_DATA);
        }

        if (intent.hasExtra(ITEM_VAL_CONTROL_MODEL)) {
            toolsHeaderControlEntryModels = (List<ToolsHeaderControlEntryModel>) intent.getSerializableExtra(ITEM_VAL_CONTROL_MODEL);
        }

        if (intent.hasExtra(ENTRY_TEMPLATE_DATA)) {
            entryItemBeanList = (List<TemplateViewItemBean>) intent.getSerializableExtra(ENTRY_TEMPLATE_DATA);
        }

        initEntryPresenter();

        // A parse error or an exception thrown while building rows is printed and swallowed. Any
        // rows added before the failure stay on screen.
        if (intent.hasExtra(SELECT_DATA)) {
            String stringExtra = intent.getStringExtra(SELECT_DATA);
            try {
                selectAllObject = JSONArray.parseArray(stringExtra);
                detailSelectData(selectAllObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The customer and store ids are needed only when editing.
        if(!onlyShow){
            getCustomerIdAndStoreId();
        }


        // This covers the cases with no select data, only free items, or a failure before the
        // first row; it then tries to add one default row.
        if (CollectionUtils.isEmpty(viewMap)) {
            initTemplateData();
        }
    }

    private void changeEntryToTabsOperate() {
        // Removes the scroll padding so the list fits inside a tab.
        if(isForTabs){
            entryScrollContainer.setPadding(0,0,0,0);
            addTemplateTv.setVisibility(View.GONE);
        }
    }

    private void initEntryPresenter() {
        // The presenter receives structure, header data and template fields as they are at this
        // moment, so it must be created after initData has read them.
        toolsEntryPresenter = new ToolsEntryPresenter(this, IWorkerTemplateManager.getInstance());
        toolsEntryPresenter.setStructure(structure);
        toolsEntryPresenter.setHeardSendData(headerSendData);
        toolsEntryPresenter.setTemplateViewItemBeans(entryItemBeanList);
    }

    private void detailSelectData(JSONArray selectData) {
        // Loop counter i runs from defaultInt+1 to defaultInt+n and maps to index
        // i-(defaultInt+1); with defaultInt 10 and three items, i is 11, 12, 13 and the indices
        // are 0, 1, 2. A null element ends the loop.
        if (selectData != null) {
            int growCount = defaultInt + selectData.size();
            for (int i = defaultInt + 1; i <= growCount; i++) {
                JSONObject jsonObject;
                int selectIndex = i - (defaultInt + 1);
                jsonObject = selectData.getJSONObject(selectIndex);
                if (jsonObject == null) {
                    break;
                }
                long goodsId = 0;
                // Each id is recorded in entryIds; getSendEntryData later removes the ids of rows
                // still present, and whatever remains becomes the delete list. A non-numeric id
                // throws here and ends processing through the catch in initData.
                if (jsonObject.containsKey("id")) {
                    String goodsIdStr = jsonObject.getString("id");
                    if (StringUtils.isNotBlank(goodsIdStr)) {
                        goodsId = Long.valueOf(goodsIdStr);
                        entryIds.add(goodsId);
                    }
                }

                // Free items (is_free == 1) get no row here and go to the subclass hook. They
                // still use up a value of i, so later negative-stock positions count them.
                if (jsonObject.containsKey("is_free") && jsonObject.getIntValue("is_free") == 1) {
                    initIsFreeGoods(jsonObject);//赠品单独处理
                }else{
                    if (i >= defaultInt + 1) {
                        addTemplateLayout(true, false);
                    }
                    // This finds the row just built by tag, which addTemplateLayout has just set
                    // to the new row's number. If no row carries that tag, the loop stops and the
                    // remaining items are not shown.
                    StoreToolsEntryItemView storeView = getLayoutByTagModel(ToolsHelper.getTemplateLayoutTagModel(structure, tag));
                    if (storeView == null) {
                        break;
                    }

                    // The raw object and id are kept on the row; getSendEntryData builds the
                    // submitted item starting from this object.
                    storeView.setDataObject(jsonObject);
                    storeView.setGoodsId(goodsId);
                    TemplateLayout templateLayout = storeView.getTemplateLayout();
                    if(CollectionUtils.isNotEmpty(negativeErrorModelList)){
                        // The 1-based position in the select data, for example 1 for the first
                        // item, is matched against each error's row.
                        handleNegativeStock(templateLayout, i - defaultInt);
                    }
                    if (onlyShow) {
                        templateLayout.setTemplateObject(jsonObject);
                    }
                    boolean isOpenBatch = false;
                    // Batch is on only for the string "1". Expiry is on when its flag is "1" or an
                    // expire value is present. These two flags control the row's scan and batch
                    // views.
                    if (jsonObject.containsKey("sku_is_open_batch") && "1".equals(jsonObject.getString("sku_is_open_batch"))) {
                        isOpenBatch = true;
                    }
                    boolean isOpenExpire = false;
                    if("1".equals(jsonObject.getString("sku_is_open_expire_manager")) || StringUtils.isNotBlank(jsonObject.getString("expire"))) {
                        isOpenExpire = true;
                    }
                    ToolsEventBusManagementCenter.setScanPatchItemViewVisible(templateLayout, viewKey, isOpenBatch, isOpenExpire);

                    // Each field takes its value from the item object by its db_field_name.
                    List<BaseFormView> listBaseFormView = templateLayout.getListBaseFormView();

                    if (CollectionUtils.isNotEmpty(listBaseFormView)) {
                        for (BaseFormView view :
                                listBaseFormView) {
                            initDetailView(view, jsonObject);

                        }
                    }
                    // Runs after the fields are filled, so these steps work on the loaded values.
                    storeView.getTemplateLayout().getDataByIdView();

                    storeView.getTemplateLayout().dispatchDefault();
                    // In view-only mode, fields with input type 14 re-run their value control with
                    // their own value as both old and new value.
                    if(onlyShow){
                        for (BaseFormView view :
                                listBaseFormView) {
                            if(view.getInputType() == 14){
                                String values = view.getBackResultModel().getValues();
                                view.detailItemValControl(values,values,true);
                            }
                        }
                    }

                    // Any field bound to a header control rule re-applies that rule with its
                    // loaded value.
                    for (BaseFormView view :
                            listBaseFormView) {
                       if(view.toolsHeaderControlEntryModel != null){
                           String values = view.getBackResultModel().getValues();
                           view.detailItemValControl(values,values,true);
                       }
                    }



                    detailSingleViewDecimal(storeView.getTemplateLayout());

                }
            }

            // Runs once after all rows are built to adjust the last row's bottom line.
            TemplateLayout.setLastBottomLineGone(templateViewLayout);
        }
    }

    /**
     * getToDoDecimal maps the item key of a field whose value is a count of decimal places to the
     * field that should be formatted with it.
     */
    public void detailSingleViewDecimal(TemplateLayout templateLayout){
        Map<String, BaseFormView> toDoDecimal = templateLayout.getToDoDecimal();
        if(toDoDecimal != null && toDoDecimal.size() > 0){
            for (String s :
                    toDoDecimal.keySet()) {
                BaseFormView formWidgetView  = toDoDecimal.get(s);
                handleDecimal(templateLayout, formWidgetView, s);
            }
        }
    }

    private void handleDecimal(TemplateLayout templateLayout, BaseFormView formWidgetView, String s) {
        // The decimal count is looked up in the row first and then in the static header field
        // list. If neither has it, nothing changes.
        BaseFormView toolsViewForItemKey = templateLayout.getToolsViewForItemKey(s);
        if(toolsViewForItemKey == null && headBaseForViews != null){
            for (BaseFormView view :
                    headBaseForViews) {
                if(view.getBackResultModel().getKey().equals(s)){
                    toolsViewForItemKey = view;
                    break;
                }
            }
        }
        if(toolsViewForItemKey == null){
            return;
        }
        BackResultModel backResultModel = toolsViewForItemKey.getBackResultModel();
        String values = backResultModel.getValues();
        try {
            // A value of "2" gives setDecimalForLayout(2, the field's current value from the row
            // JSON). A non-numeric value throws and is only printed.
            int decimal = Integer.parseInt(values);
            if(formWidgetView instanceof FormDetailSingleView){
                JSONObject currentValueJson = templateLayout.getCurrentValueJson();
                FormDetailSingleView detailSingleView = (FormDetailSingleView) formWidgetView;
                detailSingleView.setDecimalForLayout(decimal,currentValueJson.getString(detailSingleView.getDbFieldName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理负库存
     */
    protected void handleNegativeStock(TemplateLayout templateLayout, int currentIndex) {
        // Colours the sku_name field red for each error whose row equals currentIndex. The
        // hasHandle flag makes each error apply only once, so a later call with the same index
        // recolours nothing.
        if(templateLayout != null){
            for (ToolsNegativeStockErrorModel errorModel :
                    negativeErrorModelList) {
                if(errorModel == null || errorModel.isHasHandle()){
                    continue;
                }
                int row = errorModel.getRow();
                if(currentIndex == row){
                    BaseFormView toolsViewForDbFieldName = templateLayout.getToolsViewForDbFieldName("sku_name");
                    if(toolsViewForDbFieldName != null){
                        toolsViewForDbFieldName.handleViewContentToColor(R.color.red);
                    }
                    errorModel.setHasHandle(true);
                }

            }
        }
    }

    /**
     * 初始化详情数据
     *
     * @param view
     * @param jsonObject
     */
    protected void initDetailView(BaseFormView view, JSONObject jsonObject) {
        // Fields with no matching key in the item object keep their current content. The sku_name
        // field also receives the item picture.
        TemplateViewItemBean formWidgetModel = view.getFormWidgetModel();
        if(formWidgetModel != null){
            String db_field_name = formWidgetModel.getDb_field_name();
            if (StringUtils.isNotBlank(db_field_name) && jsonObject.containsKey(db_field_name)) {
                view.updateViewData(jsonObject.getString(db_field_name));
                if (db_field_name.equals("sku_name")) {
                    detailEntryNoDbView(view, jsonObject);
                }
            }
            // Edit mode only: input type 127 fields get batch settings, and blank produce or
            // expire dates in the data are written as empty strings into the date views. A missing
            // key counts as blank.
            if(!onlyShow){
                if(formWidgetModel.getInput_type() == 127){
                    detailBatchView(view, jsonObject);
                }else if("produce_date".equals(db_field_name) || "expire_date".equals(db_field_name)){
                    if(view instanceof FormDateSelectView){
                        if(StringUtils.isBlank(jsonObject.getString(db_field_name))){
                            view.updateViewData("");
                        }
                    }
                }
            }

        }
    }

    protected void detailEntryNoDbView(BaseFormView view, JSONObject jsonObject) {
        // The picture is applied only when the view is a FormGoodPickerView.
        if (jsonObject.containsKey("sku_pic")) {
            String skuPic = jsonObject.getString("sku_pic");
            if(view instanceof FormGoodPickerView){
                ((FormGoodPickerView) view).setPicData(skuPic);
            }
        }

    }

    protected void detailBatchView(BaseFormView view, JSONObject jsonObject) {
        // The flag accepts "1" or a boolean string: "1" and "true" enable batch, while "0" and
        // "false" do not. The cast below requires input type 127 fields to be FormBatchNumberView,
        // and a non-numeric rule id throws out of this method.
        if (jsonObject.containsKey("sku_is_open_batch")) {
            String sku_is_open_batch = jsonObject.getString("sku_is_open_batch");
            boolean isOpenBatch = false;
            if (StringUtils.isNotBlank(sku_is_open_batch)) {
                try {
                    int open_batch = Integer.parseInt(sku_is_open_batch);
                    isOpenBatch = open_batch == 1;
                } catch (Exception e) {
                    isOpenBatch = Boolean.valueOf(sku_is_open_batch);
                }
            }
            if (isOpenBatch) {
                long sku_batch_number_rule_id = 0;
                if (jsonObject.containsKey("sku_batch_number_rule_id")) {
                    String sku_batch_number_rule_id_str = jsonObject.getString("sku_batch_number_rule_id");
                    if (StringUtils.isNotBlank(sku_batch_number_rule_id_str)) {
                        sku_batch_number_rule_id = Long.parseLong(sku_batch_number_rule_id_str);
                    }
                }
                ((FormBatchNumberView) view).setIsOpenBatch(isOpenBatch, sku_batch_number_rule_id);
            }
        }
    }

    private void initTemplateData() {
        // Exceptions while building the default row are printed and not rethrown, so the screen
        // still opens.
        try {
            addTemplateLayout(true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按缓存的排序配置对明细组件排序
     */
    private void sortListEntryModel() {
        // Each configured field gets 10000 - order_index and the list is sorted descending, so
        // order_index 1 (9999) comes before order_index 3 (9997). The parent key is taken from the
        // first field only.
        if (StringUtils.isNotBlank(viewItemConfig) && CollectionUtils.isNotEmpty(entryItemBeanList)) {
            String parentItemKey = entryItemBeanList.get(0).getParent_item_key();
            JSONObject sortList = getSortList(viewItemConfig, parentItemKey);
            if (sortList != null) {
                for (String key :
                        sortList.keySet()) {
                    JSONObject sortItem = sortList.getJSONObject(key);
                    int orderIndex = sortItem.getIntValue("order_index");
                    String itemKey = sortItem.getString("item_key");
                    for (TemplateViewItemBean bean :
                            entryItemBeanList) {
                        if (itemKey.equals(bean.getItem_key())) {
                            bean.setViewItemConfigOrderIndex(10000 - orderIndex);
                            break;
                        }
                    }
                }
            }
            // Descending comparison on the configured index; Collections.sort is stable, so fields
            // with equal indexes keep their relative order.
            Collections.sort(entryItemBeanList, new Comparator<TemplateViewItemBean>() {
                @Override
                public int compare(TemplateViewItemBean first, TemplateViewItemBean second) {
                    if (first.getViewItemConfigOrderIndex() > second.getViewItemConfigOrderIndex()) {
                        return -1;
                    }
                    if (first.getViewItemConfigOrderIndex() < second.getViewItemConfigOrderIndex()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * 递归查找指定父组件的排序配置
     */
    private JSONObject getSortList(String config, String parentItemKey) {
        // If the top level holds parentItemKey, its sons string is parsed and returned, and null
        // is returned when parsing fails. Otherwise the search recurses depth-first into each
        // entry's sons string and the first match wins. Every top-level value must be a JSON
        // object.
        JSONObject configJson = JSONObject.parseObject(config);
        if (configJson.containsKey(parentItemKey)) {
            String sons = configJson.getJSONObject(parentItemKey).getString("sons");
            try {
                return JSON.parseObject(sons);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        for (String key :
                configJson.keySet()) {
            String sons = configJson.getJSONObject(key).getString("sons");
            if (StringUtils.isNotBlank(sons)) {
                JSONObject sortList = getSortList(sons, parentItemKey);
                if (sortList != null) {
                    return sortList;
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        headBaseForViews = null;
    }

    protected void detailToolsItemValControlModel(StoreToolsEntryItemView storeView, TemplateLayoutTagModel templateLayoutTagModel) {
        // Every header control entry's rule list is applied to this one row.
        if (CollectionUtils.isNotEmpty(toolsHeaderControlEntryModels)) {
            for (ToolsHeaderControlEntryModel toolsHeaderControlEntryModel :
                    toolsHeaderControlEntryModels) {
                List<ToolsItemValControlModel> toolsItemValControlModels = toolsHeaderControlEntryModel.getToolsItemValControlModels();
                dealWithControlModels(toolsItemValControlModels, storeView, templateLayoutTagModel);
            }
        }
    }

    private void dealWithControlModels(List<ToolsItemValControlModel> toolsItemValControlModels, StoreToolsEntryItemView storeView, TemplateLayoutTagModel templateLayoutTagModel) {
        // item_key may list several keys. Actions: 0 hides, 1 shows (batch number views are left
        // unchanged), 2 and 9 write values, 3 disables, 4 enables, 7 triggers linkage; other codes
        // do nothing. Keys not found in the row are skipped.
        if (CollectionUtils.isNotEmpty(toolsItemValControlModels)) {
            for (ToolsItemValControlModel controlModel :
                    toolsItemValControlModels) {
                String item_key = controlModel.getItem_key();
                if (StringUtils.isNotBlank(item_key)) {
                    List<String> strings = StringUtils.converStrToList(item_key);
                    for (String itemKey :
                            strings) {
                        BaseFormView toolsViewForItemKey = storeView.getTemplateLayout().getToolsViewForItemKey(templateLayoutTagModel, itemKey);
                        int action = controlModel.getAction();
                        if (toolsViewForItemKey == null) {
                            continue;
                        }
                        if (action == 0) {
                            toolsViewForItemKey.setVisibility(View.GONE);
                        } else if (action == 1) {
                            if (toolsViewForItemKey instanceof FormBatchNumberView) {
                                continue;
                            }
                            toolsViewForItemKey.setVisibility(View.VISIBLE);
                        } else if (action == 2 || action == 9) {
                            Object valuesObject = controlModel.getValuesObject();
                            try {

                                // With a view config, the field is written only when its current
                                // value is blank. Otherwise the value goes through wrapDataHandle,
                                // which writes nothing for fields without a wrap mapping. If that
                                // call throws, the raw string is written directly.
                                if (controlModel.isViewConfig()) {
                                    BackResultModel backResultModel = toolsViewForItemKey.getBackResultModel();
                                    String values = backResultModel.getValues();
                                    if (StringUtils.isBlank(values)) {
                                        toolsViewForItemKey.setViewData(values);
                                    }
                                } else {
                                    wrapDataHandle(toolsViewForItemKey, String.valueOf(valuesObject));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (controlModel.isViewConfig()) {
                                    BackResultModel backResultModel = toolsViewForItemKey.getBackResultModel();
                                    String values = backResultModel.getValues();
                                    if (StringUtils.isBlank(values)) {
                                        toolsViewForItemKey.setViewData(values);
                                    }
                                } else {
                                    toolsViewForItemKey.setViewData(String.valueOf(valuesObject));
                                }
                            }
                        } else if (action == 3) {
                            toolsViewForItemKey.setEnabledBySelf(false);
                        } else if (action == 4) {
                            toolsViewForItemKey.setEnabledBySelf(true);
                        } else if (action == 7) {
                            handleEventAction7(toolsViewForItemKey, templateLayoutTagModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * 联动控制
     * @param view
     * @param templateLayoutTagModel
     */
    public void handleEventAction7(BaseFormView view,TemplateLayoutTagModel templateLayoutTagModel) {
        // Reads the field's linkage rules from item_config, converts them with
        // ToolsControlsConfigCenter and posts them for this row.
        TemplateViewItemBean itemBean = view.getFormWidgetModel();
        String item_config = itemBean.getItem_config();
        List<LinkageControlModel> linkageList = null;
        // A field without item_config or without linkage_control does nothing.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(item_config);
        if (jsonObject != null && jsonObject.containsKey("linkage_control")) {
            JSONArray linkage_control = jsonObject.getJSONArray("linkage_control");
            linkageList = ToolsControlsConfigCenter.handleLinkageControl(linkage_control);
        }
        if(CollectionUtils.isEmpty(linkageList)){
            return;
        }
        handleLinkageModel(linkageList,templateLayoutTagModel);
    }

    private static void handleLinkageModel(List<LinkageControlModel> linkageList,TemplateLayoutTagModel templateLayoutTagModel) {
        // One event with code 8 is posted per rule, each tagged with the row's key so that
        // receivers can act on that row.
        if(CollectionUtils.isNotEmpty(linkageList)){
            for (LinkageControlModel linkageControlModel :
                    linkageList) {
                linkageControlModel.setTemplateLayoutTagModel(templateLayoutTagModel);
                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                eventBusModel.setEventCode(8);
                eventBusModel.setEventObject(linkageControlModel);
                EventBus.getDefault().post(eventBusModel);
            }
        }
    }

    /**
     * 根据不同的模型组装数据
     * */
    private void wrapDataHandle(BaseFormView toolsViewForItemKey, String valuesObject) {
        // The value is a JSON object keyed by source name, and data_property.tabs lists the source
        // names in order. For each source present, every mapping under new_target_items copies
        // source fields into fields of the same row: with tabs ["a"], the value
        // {"a":{"source_quality":"5"}} and the mapping {"g":{"source_quality":"quality"}}, the
        // field quality is set to "5". A later tab overwrites the same target.
        JSONObject tagetJson = (JSONObject) JSONObject.parse(valuesObject);
        JSONObject itemConfig = (JSONObject) JSON.parse(toolsViewForItemKey.getFormWidgetModel().getItem_config());
        JSONObject newTargetItems = JSONParseUtils.getJsonObj(itemConfig,"wrap_data_property","new_target_items");//多目标字段对应源字段的映射
        if (newTargetItems == null)
            return;
        String data_property = toolsViewForItemKey.getFormWidgetModel().getData_property();
        if (TextUtils.isEmpty(data_property)) {
            return;
        }
        JSONObject dataPropertyJson = (JSONObject) JSON.parse(data_property);
        if (dataPropertyJson.size() == 0) {
            return;
        }
        if (!dataPropertyJson.containsKey("tabs")) {
            return;
        }
        JSONArray sourceSortJsons = dataPropertyJson.getJSONArray("tabs");//sortKey数组，用于顺序执行的key
        if (sourceSortJsons != null && sourceSortJsons.size() > 0) {
            for (int m = 0; m < sourceSortJsons.size(); m++) {
                String sourceItem = sourceSortJsons.getString(m);
                if (tagetJson.containsKey(sourceItem)) {
                    JSONObject currentSource = tagetJson.getJSONObject(sourceItem);//源对象
                    Set<Map.Entry<String, Object>> entries = newTargetItems.entrySet();
                    Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> targetMap = iterator.next();

                        JSONObject targetSortJson = (JSONObject) targetMap.getValue();
                        Set<Map.Entry<String, Object>> entries1 = targetSortJson.entrySet();//目标属性
                        Iterator<Map.Entry<String, Object>> iterator1 = entries1.iterator();
                        // Mappings with an empty key or target, or with no value in the source,
                        // are skipped. Every mapping group must be a JSON object, or the cast
                        // throws into the caller's fallback.
                        do {
                            if (!iterator1.hasNext())
                                break;
                            Map.Entry<String, Object> target = iterator1.next();
                            String itemKey = target.getKey();//例如source_quality
                            String targetItemKey = (String) target.getValue();//例如quality

                            String textData = currentSource.getString(itemKey);

                            if (TextUtils.isEmpty(itemKey) || TextUtils.isEmpty(targetItemKey) || textData == null) {
                                continue;
                            }

                            BaseFormView viewForItemKey = toolsViewForItemKey.getTemplateLayout().getToolsViewForItemKey(targetItemKey);
                            if (viewForItemKey != null) {
                                viewForItemKey.setViewData(textData);
                            }

                        } while (true);
                    }

                }

            }
        }
    }

    /**
     * 获取明细提交的数据
     *
     * @return
     */
    public String getSendEntryData() {

        // The output shape is {"data":[items],"structure":structure} plus
        // "delete":{structure:[ids]} when some loaded ids are no longer present. With no rows or a
        // blank structure, a toast is shown and data stays empty.
        JSONObject jsonObject = new JSONObject();
        JSONArray goodsJsonArray = new JSONArray();
        jsonObject.put("data", goodsJsonArray);
        jsonObject.put("structure", structure);
        if (viewMap != null && viewMap.size() > 0 && StringUtils.isNotBlank(structure)) {
            Set<TemplateLayoutTagModel> tagModels = viewMap.keySet();
            List<TemplateLayoutTagModel> sortList = new ArrayList<>(tagModels);
            // Sorting uses the natural order of TemplateLayoutTagModel, so items are submitted in
            // row order rather than HashMap order.
            Collections.sort(sortList);
            Set<TemplateLayoutTagModel> templateLayoutTagModels = new LinkedHashSet<>(sortList);
            for (TemplateLayoutTagModel layoutTagModel :
                    templateLayoutTagModels) {
                JSONObject goodItem = new JSONObject();
                StoreToolsEntryItemView layout = viewMap.get(layoutTagModel);
                long parentId = layout.getGoodsId();
                if (parentId > 0) {
                    goodItem.put("id", parentId);
                }
                JSONObject dataObject = layout.getDataObject();
                // When the row holds its original object, that object replaces goodItem and the id
                // put above is dropped. The field values below are then written into that same
                // stored object.
                if (dataObject != null) {
                    goodItem = dataObject;
                }
                if (entryIds != null && entryIds.size() > 0) {
                    // parentId is a long, so this boxes to Long and calls remove(Object), removing
                    // the id value rather than an index.
                    if (entryIds.contains(parentId)) {
                        entryIds.remove(parentId);
                    }
                }


                if (layout != null) {
                    ReturnResultModel returnResultModel = layout.getTemplateLayout().getReturnResultModel();
                    List<BackResultModel> data = returnResultModel.getData();
                    for (BackResultModel model : data) {
                        String db_field_name = model.getDb_field_name();
                        String values = model.getValues();
                        if (db_field_name != null && !"".equals(db_field_name)) {
                            // An id field whose value parses to zero is left out so it does not
                            // overwrite the item's id. A non-numeric id value throws here.
                            if (db_field_name.equals("id") && StringUtils.isNotBlank(values) && Long.parseLong(values) == 0) {
                            } else {
                                goodItem.put(db_field_name, values);
                            }
                        }
                    }
                }
                goodsJsonArray.add(goodItem);
            }
            jsonObject.put("data", goodsJsonArray);
            if (entryIds != null && entryIds.size() > 0) {
                int size = entryIds.size();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    jsonArray.add(entryIds.get(i));
                }
                JSONObject deleteJsonObject = new JSONObject();
                deleteJsonObject.put(structure, jsonArray);
                jsonObject.put("delete", deleteJsonObject);
            }
            return jsonObject.toJSONString();
        } else {
            ToastUtils.showShort("没有选择商品");
        }

        return jsonObject.toJSONString();
    }

    /**
     * Subclass hook that runs before the rows are serialised on confirm.
     */
    protected void onRightClick() {

    }

    /**
     * Ids of items loaded from select data; getSendEntryData shrinks it to the ids of deleted
     * rows.
     */
    protected List<Long> entryIds = new ArrayList<>();

    protected void getCustomerIdAndStoreId() {
        // Each header element supplies db_field_name and value. The last customer_id and store_id
        // entries win, and an unparseable value sets the id to 0.
        if(StringUtils.isNotBlank(headerSendData)){
            JSONArray objects = JSON.parseArray(headerSendData);
            int size = objects.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = objects.getJSONObject(i);
                String db_field_name = jsonObject.getString("db_field_name");
                if(StringUtils.isNotBlank(db_field_name) && db_field_name.equals("customer_id")){
                    try {
                        memberId = jsonObject.getLongValue("value");
                    } catch (Exception e) {
                        memberId = 0;
                    }
                }else if(StringUtils.isNotBlank(db_field_name) && db_field_name.equals("store_id")){
                    try {
                        storeId = jsonObject.getLongValue("value");
                    } catch (Exception e) {
                        storeId = 0;
                    }
                }
            }
        }
    }

    protected void onTemplateAddAction() {
    }

    protected void onTemplatedeleteAction() {
    }

    @Override
    public void addSelectGoodsView(View rightLayout) {
        customTopLayout.addView(rightLayout);
    }

    /**
     * Checks every key, so if several share a number the last one in HashMap order wins. Returns
     * null when no row matches.
     */
    private StoreToolsEntryItemView getLayoutByTagModel(TemplateLayoutTagModel tagLayoutModel) {
        StoreToolsEntryItemView view = null;
        for (TemplateLayoutTagModel model :
                viewMap.keySet()) {
            boolean b = ToolsUtils.compareTemplateTagNumber(tagLayoutModel, model);
            if (b) {
                view = viewMap.get(model);
            }
        }
        return view;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.EntryTemplateActivity;
    }

    protected void addTemplateLayoutBefore(StoreToolsEntryItemView view) {
    }

    /**
     * Free items get no row in this class; subclasses decide how to show them.
     */
    protected void initIsFreeGoods(JSONObject jsonObject) {

    }

    @Override
    public void networkFailure() {
    }

    @Override
    public void networkSuccessfully(JSONObject jsonObject) {
    }

}
